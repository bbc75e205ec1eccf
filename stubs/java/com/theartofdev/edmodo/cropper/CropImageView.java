package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/**
 * Stand-in for Android-Image-Cropper 2.x's CropImageView
 * (com.theartofdev.edmodo:android-image-cropper): only the types the app uses, the
 * {@link Guidelines} enum and the {@link CropResult} base of {@link CropImage.ActivityResult}.
 * No layout holds the view, so it is no view here.
 */
public class CropImageView {

    /** When the crop window's guidelines are shown. */
    public enum Guidelines {
        /**
         * Only ON; the library's enum also has OFF and ON_TOUCH.
         */
        ON
    }

    /** The outcome of a crop: the source and output image Uris, or the error. */
    public static class CropResult {

        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;
        private final int rotation;

        CropResult(Uri originalUri, Uri uri, Exception error, int rotation) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
            this.rotation = rotation;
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

        public int getRotation() {
            return rotation;
        }
    }
}
