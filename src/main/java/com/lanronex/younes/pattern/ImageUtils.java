/*
 * Makes the round node images and keeps them on disk. getCroppedBitmap masks a bitmap to a circle,
 * saveToInternalStorage writes it as a PNG into the app's private imageDir folder and returns that
 * folder, and loadImageFromStorage reads a file back from a full path. Callers join the returned
 * folder and the file name themselves, as the tests do with dir + "/5img_".
 */
package com.lanronex.younes.pattern;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Cuts the node photos round and keeps them as PNG files in the app's private storage.
 */
public class ImageUtils {

    /**
     * Returns a copy of the image with everything outside the largest centred circle transparent.
     */
    public static Bitmap getCroppedBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The opaque circle is drawn first as a mask. Its radius comes from the shorter side, so a
        // 12 by 8 image gets radius 4 centred at (6, 4), and the ends of the long side stay
        // transparent.
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
        // SRC_IN keeps source pixels only where the mask is already opaque, so this mode must be
        // set after the circle is drawn and before the image is.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * Writes the image as a PNG file called name and returns the folder that holds it.
     */
    public static String saveToInternalStorage(Bitmap bitmap, String name, Context ctx) throws IOException {
        File directory = ctx.getDir("imageDir", Context.MODE_PRIVATE);
        try (FileOutputStream out = new FileOutputStream(new File(directory, name))) {
            // PNG keeps the transparent corners that the crop produced. The quality value is
            // ignored for this lossless format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the folder, not the file, so the name has to be appended again to reach the
        // image.
        return directory.getAbsolutePath();
    }

    /**
     * Returns the image in the file at path, or null when there is none.
     */
    public static Bitmap loadImageFromStorage(String path) {
        // A path that is not an existing file gives null at once, before the decoder is called.
        if (!new File(path).isFile())
            return null;
        return BitmapFactory.decodeFile(path);
    }
}
