package unnamed;

/**
 * Terms and conditions: body of GET v1/appsettings/terms. content is HTML.
 */
public final class Settings {
    /**
     * Null when the response body has no content field.
     */
    public String content;
}
