/*
 * Reads and writes the app's display and first-run settings through prefloader, using Config keys
 * or literal key names. Numbers are stored as strings with SavePref and read back as ints with
 * LoadPref. Most getters treat a loaded 0 as unset and return a default instead. The message text
 * uses the separate string pair SavePrefString and LoadPrefString.
 */
package com.lanronex.younes.pattern;

import android.content.Context;
import android.util.Log;

public class AppAdapter {




    /**
     * A loaded 0 maps to font 1, so font numbers start at 1 and 0 cannot be chosen.
     */
    public static int getSelectedFontNumber(Context ctx) {
        int f = prefloader.LoadPref(Config.SelectedFontPref, ctx);

        int fn = 1;
        if (f != 0)
            fn = f;

        return fn;

    }

    /**
     * Returns true until SetFirstUseTrue has stored 1 under FirstUsePref; any non-zero value
     * counts as already used.
     */
    public static boolean IsFirstUse(Context ctx) {

        int t = prefloader.LoadPref(Config.FirstUsePref, ctx);


        return t == 0;
    }

    /**
     * Marks first use as done and switches on each of the five listed feature flags by storing
     * "1".
     */
    public static void SetFirstUseTrue(Context ctx) {

        prefloader.SavePref(Config.FirstUsePref, "1", ctx);

        // intial values
        prefloader.SavePref(Config.SoActivePref, "1", ctx);
        prefloader.SavePref(Config.VibratActivePref, "1", ctx);
        prefloader.SavePref(Config.DActivePref, "1", ctx);
        prefloader.SavePref(Config.TActivePref, "1", ctx);
        prefloader.SavePref(Config.BateryActivePref, "1", ctx);

    }

    /**
     * No default is substituted, so a loaded 0 is returned as is; CustomGridView saves the
     * zero-based position of the tapped grid item here.
     */
    public static int getSelectedWallpaperNumber(Context ctx) {

        int f = prefloader.LoadPref(Config.SelectedWallpaper, ctx);

        return f;
    }

    public static int getSelectedWallpaperBgNumber(Context ctx) {

        int f = prefloader.LoadPref(Config.SelectedWallpaperbg, ctx);

        return f;
    }


    public static void SaveWallpaper(Context ctx, int n) {

        Log.e("SaveWallpaper", "" + n);

        prefloader.SavePref(Config.SelectedWallpaper, n + "", ctx);

    }


    /**
     * A loaded 0 becomes 45, so setTimeSize(0) reads back as 45.
     */
    public static int getTimeSize(Context ctx) {

        int f = prefloader.LoadPref("timeSize", ctx);

        if (f == 0)
            f = 45;

        return f;
    }

    public static void setTimeSize(int timeSize, Context ctx) {


        prefloader.SavePref("timeSize", timeSize + "", ctx);


    }


    /**
     * A loaded 0 becomes color 1; the date and message color getters below follow the same rule.
     */
    public static int getTimeColor(Context ctx) {

        int f = prefloader.LoadPref("timeColor", ctx);

        if (f == 0)
            f = 1;

        return f;
    }

    public static void setTimeColor(int clrNumber, Context ctx) {


        prefloader.SavePref("timeColor", clrNumber + "", ctx);


    }

    /**
     * A loaded 0 becomes 28; the message size uses the same default.
     */
    public static int getDateSize(Context ctx) {

        int f = prefloader.LoadPref("DateSize", ctx);

        if (f == 0)
            f = 28;

        return f;
    }

    public static void setDateSize(int dateSize, Context ctx) {


        prefloader.SavePref("DateSize", dateSize + "", ctx);


    }


    public static int getDateColor(Context ctx) {

        int f = prefloader.LoadPref("DateColor", ctx);

        if (f == 0)
            f = 1;

        return f;
    }

    public static void setDateColor(int clrNumber, Context ctx) {


        prefloader.SavePref("DateColor", clrNumber + "", ctx);


    }

    public static int getMsgSize(Context ctx) {

        int f = prefloader.LoadPref("MsgSize", ctx);

        if (f == 0)
            f = 28;

        return f;
    }

    public static void setMsgSize(int msgSize, Context ctx) {


        prefloader.SavePref("MsgSize", msgSize + "", ctx);


    }


    public static int getMsgColor(Context ctx) {

        int f = prefloader.LoadPref("MsgColor", ctx);

        if (f == 0)
            f = 1;

        return f;
    }

    public static void setMsgColor(int clrNumber, Context ctx) {


        prefloader.SavePref("MsgColor", clrNumber + "", ctx);


    }

    /**
     * String concatenation turns a null msg into the text "null" before it is stored.
     */
    public static void setMsg(String msg, Context ctx) {


        prefloader.SavePrefString("msg", msg + "", ctx);


    }

    /**
     * An empty stored message is returned as "Welcome".
     */
    public static String getMsg(Context ctx) {

        String f = prefloader.LoadPrefString("msg", ctx);

        if (f.equals(""))
            f = "Welcome";

        return f;
    }

}
