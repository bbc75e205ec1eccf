package unnamed;

import io.reactivex.Single;

/**
 * The virtual card's QR code.
 */
public interface QrCodeApi {
    /** GET v1/qrcode/generate. */
    Single<ApiResponse> fetchQrCode();
}
