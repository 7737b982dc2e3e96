/*
 * Lets the user draw a new unlock pattern on the same layout that the lock screen uses, with node
 * images applied by PatternAdapter. When a drawing ends, the node sequence is stored through
 * PasswordAdapter, a toast confirms it, and the screen closes.
 */
package com.lanronex.younes.pattern;

import android.os.Bundle;
import android.widget.Toast;

import com.takwolf.android.lock9.Lock9View;

/**
 * Saves the pattern drawn over the nine node photos as the password.
 */
public class setPatternActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lockscreenactivity);

        Lock9View lock9View = (Lock9View) findViewById(R.id.lock_9_view);
        PatternAdapter.AdaptPatternView(lock9View, this);

        lock9View.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String password) {
                // Every finished pattern is stored as it was drawn, with no length check here:
                // drawing nodes 1, 4, 7, 8 stores "1478".
                PasswordAdapter.SavePassword(setPatternActivity.this, password);
                Toast.makeText(setPatternActivity.this, "Pattern saved", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
