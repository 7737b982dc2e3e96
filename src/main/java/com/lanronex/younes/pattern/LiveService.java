/*
 * Runs as a started service that waits for the screen to go off and then opens lockscreenactivity.
 * The receiver is registered in onCreate and removed in onDestroy, so this service opens the lock
 * screen only between those two calls. The static running flag follows the same lifetime and lets
 * StartServiceIfNotNull skip a start request while the service is up.
 */
package com.lanronex.younes.pattern;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * The lock service: while it runs, the screen turning off opens the lock screen.
 */
public class LiveService extends Service {

    /**
     * Ad unit ids that replace the stored ones when set; see AppCompatActivity.
     */
    public static String interstitialAdUnitId = "", bannerAdUnitId = "";

    /**
     * Set to true in onCreate and to false in onDestroy. Because it is a plain static, it
     * describes this process only.
     */
    static boolean running = false;

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent lock = new Intent(context, lockscreenactivity.class);
            // The receiver's context is not an activity, and starting an activity from such a
            // context needs a new task.
            lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(lock);
        }
    };

    public static void StartServiceIfNotNull(Context ctx) {
        // No request is sent while running is true. Otherwise startService creates the service,
        // and its onCreate sets the flag.
        if (!running)
            ctx.startService(new Intent(ctx, LiveService.class));
    }

    public static void StopService(Context ctx) {
        ctx.stopService(new Intent(ctx, LiveService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate. After this call, a screen-off broadcast opens
        // nothing, as the lock test checks.
        unregisterReceiver(screenOffReceiver);
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service can only be started; binding to it gives no interface.
        return null;
    }
}
