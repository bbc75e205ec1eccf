package unnamed;

import io.reactivex.Single;

/**
 * The virtual card's QR code.
 */
public interface NotificationApi {
    /** GET v1/qrcode/generate. */
    Single<ApiResponse> fetchNotifications();
}
