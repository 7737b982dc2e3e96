/*
 * Exercises photoChanger, opened from MainActivity's imageView11. It covers picking and cropping a
 * photo for a node, keeping the tapped node across recreation, crop errors, and the editor dialogs
 * for the time, date and message texts. A successful pick stores the image's file path under img
 * plus the node number. The editor's size, colour and text go through AppAdapter, and the next
 * start of the screen applies them.
 */
package com.lanronex.younes.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class PhotoChangerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the controller rather than the activity, so a test can recreate the screen.
     */
    private ActivityController<photoChanger> open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.imageView11).performClick();
        return Robolectric.buildActivity(photoChanger.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private photoChanger start() {
        return open().get();
    }

    /** Taps the text view, then the editor's buttons and swatches in order; returns the dialog. */
    private static Dialog edit(photoChanger activity, int text, int... clicks) {
        activity.findViewById(text).performClick();
        // The editor is the last dialog shown after the tap, and its buttons and swatches are
        // looked up inside that dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int id : clicks)
            dialog.findViewById(id).performClick();
        return dialog;
    }

    @Test
    public void pickedPhotoIsCutRoundSavedAndShownOnItsNode() throws Exception {
        photoChanger activity = start();
        activity.findViewById(R.id.img3).performClick();
        // The pick uses CropImage's request code, so its result is handled as a crop outcome.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // Delivers a content URI with RESULT_OK. The activity cuts it round, saves it as 3img_ and
        // shows it on img3.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));

        assertTrue(prefloader.LoadPrefString("img3", activity).endsWith("/3img_"));
        Bitmap saved = PatternAdapter.getImgForPattern(3, activity);
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img3)).getDrawable()).getBitmap();
        // Equal widths show that the node view holds the same image that was stored.
        assertEquals(shown.getWidth(), saved.getWidth());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cropping successful"));
    }

    @Test
    public void pickedPhotoReachesTheTappedNodeAfterRecreation() {
        ActivityController<photoChanger> controller = open();
        controller.get().findViewById(R.id.img4).performClick();
        // The pick intent is kept so its result can be delivered to the recreated instance.
        Intent pick = shadowOf(controller.get()).getNextStartedActivityForResult().intent;

        // The result arrives only after recreation, so the new instance must still know that img4
        // was the node tapped.
        photoChanger activity = controller.recreate().get();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));

        assertTrue(prefloader.LoadPrefString("img4", activity).endsWith("/4img_"));
        assertTrue(((ImageView) activity.findViewById(R.id.img4)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void cropErrorShowsToast() {
        photoChanger activity = start();
        activity.findViewById(R.id.img1).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;

        // The error result code carries the exception under CROP_IMAGE_EXTRA_ERROR.
        shadowOf(activity).receiveResult(pick, CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_ERROR, new RuntimeException("no image")));

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cropping failed"));
        // A failed crop stores nothing for the node, so img1 stays unset.
        assertEquals("", prefloader.LoadPrefString("img1", activity));
    }

    @Test
    public void editorStoresTimeSizeAndColourAndScreenShowsThem() {
        photoChanger activity = start();
        // Two plus taps and one minus, starting from the unset default of 45, end at 47. Tapping
        // swatch cl3 selects colour number 3.
        edit(activity, R.id.time, R.id.pluse, R.id.pluse, R.id.moin, R.id.cl3, R.id.complete);

        assertEquals(47, AppAdapter.getTimeSize(activity));
        assertEquals(3, AppAdapter.getTimeColor(activity));
        TextView time = start().findViewById(R.id.time);
        assertEquals(ContextCompat.getColor(activity, R.color.cl3), time.getCurrentTextColor());
        // getTextSize returns pixels, and dividing by scaledDensity turns it back into the stored
        // sp value.
        assertEquals(47f, time.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }

    @Test
    public void editorStoresEditedMessage() {
        photoChanger activity = start();
        Dialog dialog = edit(activity, R.id.message);
        ((EditText) dialog.findViewById(R.id.editText)).setText("Hello");
        dialog.findViewById(R.id.complete).performClick();

        assertEquals("Hello", AppAdapter.getMsg(activity));
        assertEquals("Hello", ((TextView) start().findViewById(R.id.message)).getText().toString());
        // complete stores the text and also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void editorKeepsSizeWithinBounds() {
        // Seeds the sizes at the editor's bounds: plus at 120 and minus at 10 leave the values
        // unchanged.
        AppAdapter.setDateSize(120, app);
        AppAdapter.setMsgSize(10, app);
        photoChanger activity = start();

        edit(activity, R.id.date, R.id.pluse, R.id.complete);
        edit(activity, R.id.message, R.id.moin, R.id.complete);

        assertEquals(120, AppAdapter.getDateSize(activity));
        assertEquals(10, AppAdapter.getMsgSize(activity));
    }

    @Test
    public void unknownColourNumberFallsBackToFirstSwatch() {
        photoChanger activity = start();
        int first = ContextCompat.getColor(activity, R.color.cl1);

        // Colour numbers run from 1 to 10. Numbers outside that range, such as 0 and 11, give cl1,
        // while 10 gives cl10.
        assertEquals(first, activity.getColorForNumber(0));
        assertEquals(first, activity.getColorForNumber(11));
        assertEquals(ContextCompat.getColor(activity, R.color.cl10), activity.getColorForNumber(10));
    }
}
