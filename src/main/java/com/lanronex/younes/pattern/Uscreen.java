/*
 * Caches the display width in pixels in a static field. The field stays 0 until Init is called
 * with an activity.
 */
package com.lanronex.younes.pattern;

import android.app.Activity;

/**
 * The screen size that the screens size their views from.
 */
public class Uscreen {

    public static int width;

    public static void Init(Activity activity) {
        width = activity.getResources().getDisplayMetrics().widthPixels;
    }
}
