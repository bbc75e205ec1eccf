/*
 * Shrinks a photo file in place. compressImage first reads only the image bounds and from them
 * picks a power-of-two sample size. It then decodes the downsampled bitmap, turns it upright
 * through rotateBitmap using the EXIF orientation, and overwrites the same file with a JPEG at
 * quality 70. Any exception along the way ends the method without reporting the failure.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class ImageUtilsKt {
  public static final void compressImage(File file) {
    Intrinsics.checkParameterIsNotNull(file, "$receiver");
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      int sampleSize = 1;
      // In bounds-only mode no pixels are decoded, and outWidth and outHeight report the unscaled
      // image size.
      options.inJustDecodeBounds = true;
      options.inSampleSize = 6;
      FileInputStream stream = new FileInputStream(file);
      BitmapFactory.decodeStream(stream, null, options);
      stream.close();

      // Double the sample size while both halved sides stay at least 75 pixels
      while((options.outWidth / sampleSize / 2) >= 75 && (options.outHeight / sampleSize / 2) >= 75) {
        sampleSize *= 2;
      }
      options = new BitmapFactory.Options();
      options.inSampleSize = sampleSize;
      stream = new FileInputStream(file);
      Bitmap selectedBitmap = BitmapFactory.decodeStream(stream, null, options);
      stream.close();
      ExifInterface exif = new ExifInterface(file.getCanonicalPath());
      // If the file cannot be decoded, the bitmap is null and this check throws; the catch below
      // swallows it.
      Intrinsics.checkExpressionValueIsNotNull(selectedBitmap, "selectedBitmap");
      // getAttributeInt returns -1 when there is no orientation tag. That reaches rotateBitmap's
      // default branch, and the bitmap is kept as decoded.
      Bitmap bm = ImageUtilsKt.rotateBitmap(selectedBitmap, exif.getAttributeInt("Orientation", -1));
      // createNewFile does nothing when the file already exists. The FileOutputStream below
      // truncates the file before the JPEG is written.
      file.createNewFile();
      FileOutputStream outputStream = new FileOutputStream(file);
      bm.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
      outputStream.close();
    }
    catch(Exception ignored) {
      return;
    }
  }

  /**
   * Builds one matrix per EXIF flip or rotation and draws a transformed, filtered copy. Normal,
   * undefined or unknown orientations return the input bitmap itself.
   */
  private static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
    Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
    Matrix matrix = new Matrix();
    switch(orientation) {
      case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: {
        matrix.setScale(-1f, 1f);
        break;
      }
      case ExifInterface.ORIENTATION_ROTATE_180: {
        matrix.setRotate(180f);
        break;
      }
      case ExifInterface.ORIENTATION_FLIP_VERTICAL: {
        matrix.setRotate(180f);
        matrix.postScale(-1f, 1f);
        break;
      }
      case ExifInterface.ORIENTATION_TRANSPOSE: {
        matrix.setRotate(90f);
        matrix.postScale(-1f, 1f);
        break;
      }
      case ExifInterface.ORIENTATION_ROTATE_90: {
        matrix.setRotate(90f);
        break;
      }
      case ExifInterface.ORIENTATION_TRANSVERSE: {
        matrix.setRotate(-90f);
        matrix.postScale(-1f, 1f);
        break;
      }
      case ExifInterface.ORIENTATION_ROTATE_270: {
        matrix.setRotate(-90f);
        break;
      }
      default: {
        return bitmap;
      }
    }

    try {
      Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
      // The source is recycled only after the copy succeeds, so the caller must not touch the
      // bitmap it passed in.
      bitmap.recycle();
      return rotated;
    }
    catch(Exception ignored) {
      // On failure null comes back; compress on it then throws inside compressImage, where the
      // catch ends the method.
      return null;
    }
  }
}
