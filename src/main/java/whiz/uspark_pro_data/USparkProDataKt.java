/*
 * Exposes two configuration strings read through native methods; each public method passes its
 * prefix argument through and returns the native result unchanged.
 */
package whiz.uspark_pro_data;

public final class USparkProDataKt {

    private static final native String getApiBaseURL(String prefix);

    private static final native String getApiKey(String prefix);

    public static final String apiKey(String prefix) {
        return getApiKey(prefix);
    }

    public static final String apiBaseUrl(String prefix) {
        return getApiBaseURL(prefix);
    }

}
