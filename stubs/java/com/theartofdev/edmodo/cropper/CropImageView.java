package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Android-Image-Cropper 2.x's CropImageView
 * (com.theartofdev.edmodo:android-image-cropper): only the types the app uses, the
 * {@link Guidelines} enum and the {@link CropResult} base of {@link CropImage.ActivityResult}.
 * As a view it is an empty FrameLayout: no crop window is drawn and nothing is cropped.
 */
public class CropImageView extends FrameLayout {

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** When the crop window's guidelines are shown. */
    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }

    /** The outcome of a crop: the source and output image Uris, or the error. */
    public static class CropResult {

        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;
        private final Rect cropRect;
        private final int rotation;

        CropResult(Uri originalUri, Uri uri, Exception error, Rect cropRect, int rotation) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
            this.cropRect = cropRect;
            this.rotation = rotation;
        }

        public boolean isSuccessful() {
            return error == null;
        }

        /** The image the crop started from. */
        public Uri getOriginalUri() {
            return originalUri;
        }

        /** The file Uri of the cropped image (the stand-in: an unchanged copy of the original). */
        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        /** The crop rectangle; the stand-in does not know the image size and returns null. */
        public Rect getCropRect() {
            return cropRect;
        }

        public int getRotation() {
            return rotation;
        }
    }
}
