package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Android-Image-Cropper 2.x's CropImage (com.theartofdev.edmodo.cropper):
 * {@code CropImage.activity().setGuidelines(..).start(activity)} starts
 * {@link CropImageActivity} for request code {@link #CROP_IMAGE_ACTIVITY_REQUEST_CODE} (203), and
 * {@code CropImage.getActivityResult(data)} reads its result in {@code onActivityResult}.
 *
 * <p>A plain stand-in: the crop screen crops nothing. It returns the image unchanged, copied to a
 * file in the app's cache dir, as RESULT_OK with a {@code file://} Uri; it first asks for the
 * image with an ACTION_GET_CONTENT "image/*" chooser, as the library asks with its own
 * camera/gallery chooser. Failure: result code
 * {@link #CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE} (204) with the error in the result.
 * {@link CropImageActivity} must be declared in the app manifest.
 */
public final class CropImage {

    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropImage() {
    }

    /** A crop that first lets the user pick the image. */
    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** The result in the crop activity's result Intent, or null. */
    public static ActivityResult getActivityResult(Intent data) {
        return data != null ? (ActivityResult) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
    }

    /** Starts {@link CropImageActivity}. */
    public static final class ActivityBuilder {

        private ActivityBuilder() {
        }

        /** The stand-in draws no guidelines, so it keeps none. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        /** Starts the crop for a result with request code 203. */
        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** The crop outcome carried in the result Intent; Parcelable as in the library. */
    public static final class ActivityResult extends CropImageView.CropResult implements Parcelable {

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                // Reads back in writeToParcel's order. Four fields only; the library's result also
                // carries crop points, crop and image rectangles, and sample size.
                Uri originalUri = in.readParcelable(Uri.class.getClassLoader());
                Uri uri = in.readParcelable(Uri.class.getClassLoader());
                Exception error = (Exception) in.readSerializable();
                int rotation = in.readInt();
                return new ActivityResult(originalUri, uri, error, rotation);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };

        public ActivityResult(Uri originalUri, Uri uri, Exception error, int rotation) {
            super(originalUri, uri, error, rotation);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(getOriginalUri(), flags);
            dest.writeParcelable(getUri(), flags);
            dest.writeSerializable(getError());
            dest.writeInt(getRotation());
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
