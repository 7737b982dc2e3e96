/*
 * Checks the settings storage without any activity. It covers the defaults that AppAdapter and
 * PasswordAdapter return when nothing is stored, the values that setters write and getters read
 * back, prefloader's parsing, and a round trip of an ImageUtils image through a file.
 */
package com.lanronex.younes.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void gettersFallBackToDefaultsWhenUnsetOrZero() {
        // An explicit 0 is treated like a missing value, so the time size still reads as the
        // default 45.
        AppAdapter.setTimeSize(0, app);

        assertEquals(1, AppAdapter.getSelectedFontNumber(app));
        assertEquals(45, AppAdapter.getTimeSize(app));
        assertEquals(28, AppAdapter.getDateSize(app));
        assertEquals(28, AppAdapter.getMsgSize(app));
        assertEquals(1, AppAdapter.getTimeColor(app));
        assertEquals(1, AppAdapter.getDateColor(app));
        assertEquals(1, AppAdapter.getMsgColor(app));
        assertEquals("Welcome", AppAdapter.getMsg(app));
        // The wallpaper number defaults to 0, while the font and colour numbers default to 1.
        assertEquals(0, AppAdapter.getSelectedWallpaperNumber(app));
        assertEquals("", PasswordAdapter.LoadPassword(app));
    }

    @Test
    public void settersStoreWhatGettersReturn() {
        AppAdapter.setTimeSize(60, app);
        AppAdapter.setDateColor(4, app);
        AppAdapter.setMsg("Hi", app);
        AppAdapter.SaveWallpaper(app, 3);
        PasswordAdapter.SavePassword(app, "357");

        assertEquals(60, AppAdapter.getTimeSize(app));
        assertEquals(4, AppAdapter.getDateColor(app));
        assertEquals("Hi", AppAdapter.getMsg(app));
        assertEquals(3, AppAdapter.getSelectedWallpaperNumber(app));
        assertEquals("357", PasswordAdapter.LoadPassword(app));
    }

    @Test
    public void prefloaderReadsMissingAsZeroOrEmptyAndTextAsZero() {
        prefloader.SavePrefString("word", "abc", app);

        assertEquals(0, prefloader.LoadPref("missing", app));
        assertEquals("", prefloader.LoadPrefString("missing", app));
        // Non-numeric text parses to 0 as well, the same result as a missing key.
        assertEquals(0, prefloader.LoadPref("word", app));
    }

    @Test
    public void imagesRoundTripThroughStorageAndMissingFileGivesNull() throws Exception {
        Bitmap photo = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        // For a 12 by 12 image the circle has radius 6 and centre (6, 6), so the centre pixel
        // keeps its colour and the corners turn transparent.
        Bitmap round = ImageUtils.getCroppedBitmap(photo);

        String dir = ImageUtils.saveToInternalStorage(round, "5img_", app);
        Bitmap loaded = ImageUtils.loadImageFromStorage(dir + "/5img_");

        // Cropping keeps the full size of the image; only the pixels outside the circle change.
        assertEquals(12, loaded.getWidth());
        assertEquals(Color.GREEN, loaded.getPixel(6, 6));
        // A path to a file that does not exist yields null instead of an error.
        assertNull(ImageUtils.loadImageFromStorage(dir + "/missing"));
    }
}
