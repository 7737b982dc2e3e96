// Stand-in for the Android Image Cropper library (not served): only the option enums that the
// app passes to CropImage.activity(); there is no crop view.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    /**
     * Only ON here; the library also has OFF and ON_TOUCH.
     */
    public enum Guidelines {
        ON
    }

    public enum CropShape {
        OVAL
    }
}
