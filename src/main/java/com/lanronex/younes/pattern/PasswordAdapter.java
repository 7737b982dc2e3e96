package com.lanronex.younes.pattern;

import android.content.Context;

public class PasswordAdapter {

    public static boolean PasswordSet = false;
    /**
     * save the app password shared prefrences
     *
     * @param ctx
     * @param Pass setPassword set to 1 , Password set to pass
     */
    public static void SavePassword(Context ctx, String Pass) {

        // The flag is stored as the string "1", but LoadPassword reads it back as an int and
        // returns "pass" only when that int is nonzero.
        prefloader.SavePref("PasswordSet", "1", ctx);

        prefloader.SavePref("pass", Pass, ctx);

    }
/** load the saved password, empty if never set
 * @param ctx
     */


    public static String Password;
    /**
     * Every call also overwrites the static Password field with the returned value.
     */
    public static String LoadPassword(Context ctx) {

        int PasswordSetter = prefloader.LoadPref("PasswordSet",ctx);

        if (PasswordSetter == 0)
            Password = "";

        else {
            Password = prefloader.LoadPrefString("pass",ctx);
                    }

        return Password;
    }

}
