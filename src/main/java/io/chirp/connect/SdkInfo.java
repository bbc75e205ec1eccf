package io.chirp.connect;

/**
 * Static helper methods to get information about the SDK.
 */
public final class SdkInfo {
    /**
     * Kept only as a singleton; every method here is static and ignores it.
     */
    public static final SdkInfo instance = new SdkInfo();

    /**
     * Returns the version of the SDK.
     * @return A String representing the version of the SDK.
     */
    public static String getVersion() {
        return ChirpConnectNativeStatic.instance.getVersion();
    }

    /**
     * Returns a String describing an SDK error code as returned by some API methods.
     * @return A String describing the SDK error.
     */
    public static String describeErrorCode(int code) {
        // Accepts any int; codes the native layer does not know are passed through unchecked.
        return ChirpConnectNativeStatic.instance.errorCodeToString(code);
    }

    /**
     * Returns build information about the SDK.
     * @return A String describing the build.
     */
    public static String getBuild() {
        return ChirpConnectNativeStatic.instance.getBuild();
    }

    private SdkInfo() {
    }
}
