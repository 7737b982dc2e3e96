/*
 * Names the keys that settings are stored under through prefloader, and each constant holds its
 * own name as its value. Code that writes a setting and code that reads it must use the same
 * constant, because a mistyped key reads as missing, which prefloader returns as 0 or an empty
 * string.
 */
package com.lanronex.younes.pattern;

/**
 * The preference keys that prefloader stores the settings under.
 */
public class Config {

    public static final String SelectedFontPref = "SelectedFontPref";
    public static final String FirstUsePref = "FirstUsePref";
    public static final String SoActivePref = "SoActivePref";
    public static final String VibratActivePref = "VibratActivePref";
    public static final String DActivePref = "DActivePref";
    public static final String TActivePref = "TActivePref";
    public static final String BateryActivePref = "BateryActivePref";
    public static final String SelectedWallpaper = "SelectedWallpaper";
    public static final String SelectedWallpaperbg = "SelectedWallpaperbg";
    public static final String ActivePref = "ActivePref";
    public static final String disableSystemLock = "disableSystemLock";
}
