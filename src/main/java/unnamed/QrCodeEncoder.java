package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Draws a text as a square QR code bitmap (ZXing core), black on white.
 */
public final class QrCodeEncoder {
    /**
     * The bitmap is size pixels wide, or the code's own minimum size when size is smaller; null
     * when the text cannot be encoded.
     */
    public static final Bitmap encodeAsBitmap(String content, int size) {
        BitMatrix matrix;
        try {
            // Both dimensions get size, so the result is square.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException e) {
            // Only WriterException is caught; any other exception from encode propagates.
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major order: pixel (x, y) sits at y * width + x; for example, x=3, y=2 in a 100-wide
        // matrix is index 203.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
