/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.lanronex.younes.pattern;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.liquidzone.pattern.photo.lock.screen.permission.C2D_MESSAGE";
    }
}
