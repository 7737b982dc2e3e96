/*
 * Application subclass whose onCreate only calls the superclass and does no setup.
 */
package com.lanronex.younes.pattern;

import android.app.Application;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
