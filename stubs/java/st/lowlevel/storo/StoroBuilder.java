package st.lowlevel.storo;

import java.io.File;

/**
 * Stand-in for Storo's StoroBuilder (st.lowlevel.storo, lowlevel-studios/storo): configures the
 * single Storo cache, {@code StoroBuilder.configure(maxBytes).setCacheDirectory(dir).initialize()}.
 * The cache itself is {@link Storo}; it keeps every entry, so the size given is not used.
 */
public class StoroBuilder {

    File cacheDir;

    private StoroBuilder() {
    }

    /** Starts the configuration. */
    public static StoroBuilder configure(long maxSize) {
        return new StoroBuilder();
    }

    /** Sets the directory the cache is kept under (in its "storo" subfolder). */
    public StoroBuilder setCacheDirectory(File cacheDir) {
        this.cacheDir = cacheDir;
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
        Storo.initialize(this);
    }
}
