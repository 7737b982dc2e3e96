// Stand-in for the Android Image Cropper library (not served): start() opens the system image
// picker for result instead of a crop screen; the round cut is ImageUtils.getCroppedBitmap's work.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    /** The extra under which a result intent carries the Exception of a failed pick. */
    public static final String CROP_IMAGE_EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    /**
     * Ignores uri, whereas the library crops that image or, when it is null, lets the user pick
     * one.
     */
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder();
    }

    /**
     * Returns the picked image and error of a result intent, or null when there is no intent.
     */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null)
            return null;
        // Takes the image from the intent's data, not from the result extra that the library's
        // crop screen writes.
        return new ActivityResult(data.getData(), (Exception) data.getSerializableExtra(CROP_IMAGE_EXTRA_ERROR));
    }

    /** The crop options have no screen to apply to; they are accepted and left unused. */
    public static class ActivityBuilder {

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            return this;
        }

        public ActivityBuilder setBorderCornerThickness(float thickness) {
            return this;
        }

        public ActivityBuilder setBorderLineColor(int color) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape shape) {
            return this;
        }

        public void start(Activity activity) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            activity.startActivityForResult(pick, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static class ActivityResult {

        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
