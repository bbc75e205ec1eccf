package unnamed;

/**
 * Virtual-card QR code: body of GET v1/qrcode/generate. content is the text put in the QR code.
 */
public final class SettingsInfo {
    /**
     * Null when the response body carries no content field.
     */
    public String content;
}
