package st.lowlevel.storo;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;

/**
 * Stand-in for Storo's StoroBuilder (st.lowlevel.storo, lowlevel-studios/storo): configures the
 * single Storo cache, {@code StoroBuilder.configure(maxBytes).setCacheDirectory(dir).initialize()}.
 * Same public members as the library; the cache itself is {@link Storo}.
 */
public class StoroBuilder {

    /** Where the cache lives: the app's internal cache dir, or the external one when usable. */
    public enum Storage {
        INTERNAL,
        PREFER_EXTERNAL
    }

    File cacheDir;
    Gson gson;
    long maxSize;
    double version;

    private StoroBuilder(long maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Starts the configuration.
     *
     * @param maxSize the most bytes the cache may hold; the oldest entries are dropped beyond it
     */
    public static StoroBuilder configure(long maxSize) {
        return new StoroBuilder(maxSize);
    }

    /** Sets the directory the cache is kept under (in its "storo" subfolder). */
    public StoroBuilder setCacheDirectory(File cacheDir) {
        this.cacheDir = cacheDir;
        return this;
    }

    /** Sets the cache directory from the context, internal or (when writable) external. */
    public StoroBuilder setCacheDirectory(Context context, Storage storage) {
        if (storage == Storage.PREFER_EXTERNAL) {
            File external = context.getExternalCacheDir();
            if (external != null && external.exists() && external.canWrite()) {
                return setCacheDirectory(external);
            }
            return setCacheDirectory(context.getCacheDir());
        }
        if (storage == Storage.INTERNAL) {
            return setCacheDirectory(context.getCacheDir());
        }
        throw new IllegalArgumentException("Invalid storage value: " + storage);
    }

    /** Sets the app's internal cache directory. */
    public StoroBuilder setDefaultCacheDirectory(Context context) {
        return setCacheDirectory(context, Storage.INTERNAL);
    }

    /** Sets the Gson instance that turns stored objects into JSON and back. */
    public StoroBuilder setGsonInstance(Gson gson) {
        this.gson = gson;
        return this;
    }

    /** Sets the version given to the default Gson instance ({@code GsonBuilder.setVersion}). */
    public StoroBuilder setVersion(double version) {
        this.version = version;
        return this;
    }

    /**
     * Opens the cache; later calls replace the configuration.
     *
     * @throws RuntimeException when no directory was set, or it cannot be created
     */
    public synchronized void initialize() {
        if (cacheDir == null) {
            throw new RuntimeException("No cache directory has been specified.");
        }
        if (gson == null) {
            gson = new GsonBuilder().setVersion(version).create();
        }
        Storo.initialize(this);
    }
}
