package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Android-Image-Cropper 2.x's CropImageActivity: shows no crop UI. It starts an
 * ACTION_GET_CONTENT "image/*" chooser (request code
 * {@link CropImage#PICK_IMAGE_CHOOSER_REQUEST_CODE}) and uses the picked Uri; a cancelled pick
 * finishes with RESULT_CANCELED. The image is copied byte for byte to {@code <cacheDir>/cropped<time>.<ext>} and returned as RESULT_OK with a {@code file://} Uri in a
 * {@link CropImage.ActivityResult}; a copy failure returns
 * {@link CropImage#CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE} with the error.
 * Must be declared in the app manifest (as the real one is).
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(Intent.createChooser(pick, "Select source"),
                CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                finishWithCopy(data.getData());
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void finishWithCopy(Uri image) {
        Intent result = new Intent();
        try {
            Uri output = copyToCache(image);
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(image, output, null, 0));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(image, null, e, 0));
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }

    private Uri copyToCache(Uri image) throws IOException {
        String name = image.getLastPathSegment();
        String ext = ".jpg";
        // Keeps the source's extension: IMG_1.png gives .png, photo or .nomedia gives .jpg. The
        // library re-encodes instead, to JPEG by default.
        if (name != null && name.lastIndexOf('.') > 0) {
            ext = name.substring(name.lastIndexOf('.'));
        }
        File out = new File(getCacheDir(), "cropped" + System.currentTimeMillis() + ext);
        try (InputStream in = open(image); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        }
        return Uri.fromFile(out);
    }

    private InputStream open(Uri image) throws IOException {
        if ("file".equals(image.getScheme()) || image.getScheme() == null) {
            return new FileInputStream(image.getPath());
        }
        InputStream in = getContentResolver().openInputStream(image);
        if (in == null) {
            throw new FileNotFoundException("Cannot open " + image);
        }
        return in;
    }
}
