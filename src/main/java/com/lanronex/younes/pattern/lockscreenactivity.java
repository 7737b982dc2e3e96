/*
 * Shows the lock screen with the customised node images and closes it when a drawn pattern matches
 * the saved password.
 */
package com.lanronex.younes.pattern;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.takwolf.android.lock9.Lock9View;

public class lockscreenactivity extends AppCompatActivity {

    Lock9View lock_9_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lockscreenactivity);

        lock_9_view=(Lock9View) findViewById(R.id.lock_9_view);
        PatternAdapter.AdaptPatternView(lock_9_view,this);

        // Only the saved pattern closes the lock screen.
        lock_9_view.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String password) {
                // The saved password is reloaded on every attempt; when none was set, LoadPassword
                // gives an empty string. A mismatch does nothing and the screen stays open.
                if (password.equals(PasswordAdapter.LoadPassword(lockscreenactivity.this)))
                    finish();
            }
        });



        lock_9_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
