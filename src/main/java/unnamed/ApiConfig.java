/*
 * Process-wide static settings for HTTP calls made through Fuel's shared FuelManager and for
 * Storo's disk cache. ApiSetup.applyHeaders reads apiKey at call time, so setApiKey must run
 * before it for the x-api-key header to carry a value. Each applyHeaders call sets a complete new
 * base-header map on the singleton. initStorage configures Storo in the app's files directory once
 * per process. Loading this class loads the native "api-url" library.
 */
package unnamed;

import com.github.kittinunf.fuel.core.FuelManager;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import android.content.Context;

import st.lowlevel.storo.Storo;
import st.lowlevel.storo.StoroBuilder;

public final class ApiConfig {

    private static String backgroundColor = "#F0F0F0";
    public static final ApiSetup apiSetup = new ApiSetup();
    /**
     * 60000 ms is 60 seconds.
     */
    private static final int connectTimeoutMs = 60000;
    private static String apiKey = "";
    /**
     * The default callback does nothing and returns Unit, so invoking the callback is harmless
     * until setOnSessionExpired installs a real handler.
     */
    private static Function0<Unit> onSessionExpired = DefaultHandler.INSTANCE;

    public static final class ApiSetup {
        private ApiSetup() {}

        /**
         * A blank token (empty or whitespace only) drops the Authorization header; otherwise the
         * header is "bearer " plus the token, e.g. "abc" gives "bearer abc". The other three
         * headers are identical in both branches.
         */
        public static void applyHeaders(String token) {
            Intrinsics.checkNotNullParameter(token, "token");
            if (StringsKt.isBlank(token)) {
                FuelManager.Companion.getInstance().setBaseHeaders(MapsKt.mapOf(
                        TuplesKt.to("Content-Type", "application/json"),
                        TuplesKt.to("x-api-key", getApiKey()),
                        TuplesKt.to("Cache-Control", "no-cache")
                ));
                return;
            }
            FuelManager.Companion.getInstance().setBaseHeaders(MapsKt.mapOf(
                    TuplesKt.to("Authorization", "bearer " + token),
                    TuplesKt.to("Content-Type", "application/json"),
                    TuplesKt.to("x-api-key", getApiKey()),
                    TuplesKt.to("Cache-Control", "no-cache")
            ));
        }

        public static void initStorage(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The isInitialized guard makes repeated calls no-ops, so only the first call's
            // context and settings take effect.
            if (!Storo.isInitialized()) {
                StoroBuilder.configure(Long.MAX_VALUE)
                        .setCacheDirectory(context.getFilesDir())
                        .initialize();
            }
        }
    }

    public static final String getApiKey() {
        return apiKey;
    }

    public static final void setApiKey(String apiKey) {
        ApiConfig.apiKey = apiKey;
    }

    public static final String getBackgroundColor() {
        return backgroundColor;
    }

    public static final Function0<Unit> getOnSessionExpired() {
        return onSessionExpired;
    }

    public static final void setOnSessionExpired(Function0<Unit> callback) {
        onSessionExpired = callback;
    }

    private static final class DefaultHandler extends Lambda<Unit> implements Function0<Unit> {
        public static final DefaultHandler INSTANCE = new DefaultHandler();

        DefaultHandler() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            return Unit.INSTANCE;
        }
    }

    static {
        // Runs once when the class is first initialized; if the library cannot be found, an
        // UnsatisfiedLinkError is thrown and the class cannot be used.
        System.loadLibrary("api-url");
    }
}
