package st.lowlevel.storo;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Stand-in for Storo (st.lowlevel.storo, lowlevel-studios/storo), a small disk cache of objects
 * stored as JSON with an optional expiry time. Same public members as the library:
 * {@link #isInitialized()}, {@link #put}, {@link #get}, {@link #contains}, {@link #hasExpired},
 * {@link #delete}, {@link #clear}, {@link #bytesUsed}.
 *
 * <p>Really stores: each entry is one file {@code <cacheDir>/storo/<sha1(key)>.json} holding
 * {@code {"key":..,"expiry":..,"created":..,"data":<the object as Gson JSON>}}. Unlike the library
 * (a DiskLruCache) there is no journal; when the files pass the configured size the least recently
 * written are deleted. Entries survive re-initialisation over the same directory.
 */
public class Storo {

    /** Expiry value meaning "never expires". */
    public static final long NO_EXPIRY = 0;

    private static File dir;
    private static Gson gson;
    private static long maxSize;
    private static boolean initialized;

    Storo() {
    }

    static synchronized void initialize(StoroBuilder builder) {
        File folder = new File(builder.cacheDir, "storo");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new RuntimeException("Storo instance could not be initialized!",
                    new IOException("Cache folder could not be created: " + folder));
        }
        dir = folder;
        gson = builder.gson;
        maxSize = builder.maxSize;
        initialized = true;
    }

    static void failIfNotInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Storo instance is not initialized! You must call initialize() before calling any other methods.");
        }
    }

    /** True once {@code StoroBuilder...initialize()} has run. */
    public static boolean isInitialized() {
        return initialized;
    }

    /** Starts storing {@code object} under {@code key}; run it with {@code execute()}. */
    public static <T> Put<T> put(String key, T object) {
        failIfNotInitialized();
        return new Put<>(key, object);
    }

    /** Starts reading the object under {@code key} as {@code classOfT}; null when absent/expired. */
    public static <T> Get<T> get(String key, Class<T> classOfT) {
        return new Get<>(key, classOfT);
    }

    /** Starts reading the object under {@code key} as {@code typeOfT} (e.g. a TypeToken type). */
    public static <T> Get<T> get(String key, Type typeOfT) {
        return new Get<>(key, typeOfT);
    }

    /** Starts checking whether the entry has expired; its result is null when there is no entry. */
    public static Expired hasExpired(String key) {
        failIfNotInitialized();
        return new Expired(key);
    }

    /** True when an entry exists under {@code key}, expired or not. */
    public static synchronized boolean contains(String key) {
        failIfNotInitialized();
        return fileFor(key).isFile();
    }

    /** Deletes the entry under {@code key}; true unless the file could not be removed. */
    public static synchronized boolean delete(String key) {
        failIfNotInitialized();
        File file = fileFor(key);
        return !file.exists() || file.delete();
    }

    /** Deletes every entry; true when all files were removed. */
    public static synchronized boolean clear() {
        failIfNotInitialized();
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !file.delete()) {
                    ok = false;
                }
            }
        }
        return ok;
    }

    /** Bytes taken by the stored entries, or -1 if they cannot be counted. */
    public static synchronized long bytesUsed() {
        failIfNotInitialized();
        File[] files = dir.listFiles();
        if (files == null) {
            return -1;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        return total;
    }

    // ---- storage, used by Put / Get / Expired ----

    static synchronized boolean internalPut(String key, Object object, long expiry) {
        failIfNotInitialized();
        JsonObject entry = new JsonObject();
        entry.addProperty("key", key);
        entry.addProperty("expiry", expiry);
        entry.addProperty("created", System.currentTimeMillis());
        entry.add("data", gson.toJsonTree(object));
        File file = fileFor(key);
        File tmp = new File(dir, file.getName() + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            gson.toJson(entry, writer);
        } catch (Exception e) {
            tmp.delete();
            return false;
        }
        if (file.exists() && !file.delete()) {
            tmp.delete();
            return false;
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            return false;
        }
        trimToSize(file);
        return true;
    }

    /** The stored entry, or null when absent or unreadable. */
    static synchronized JsonObject internalGetEntry(String key) {
        failIfNotInitialized();
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonElement element = JsonParser.parseReader(reader);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    static <T> T internalGet(String key, Type typeOfT) {
        JsonObject entry = internalGetEntry(key);
        if (entry == null || !entry.has("data")) {
            return null;
        }
        try {
            return gson.fromJson(entry.get("data"), typeOfT);
        } catch (Exception e) {
            return null;
        }
    }

    static boolean isExpired(JsonObject entry) {
        long expiry = entry.has("expiry") ? entry.get("expiry").getAsLong() : NO_EXPIRY;
        return expiry != NO_EXPIRY && System.currentTimeMillis() > expiry;
    }

    private static File fileFor(String key) {
        if (key == null) {
            throw new NullPointerException("key");
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder(digest.length * 2 + 5);
            for (byte b : digest) {
                name.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return new File(dir, name.append(".json").toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops the least recently written entries (never {@code keep}) while over maxSize. */
    private static void trimToSize(File keep) {
        if (maxSize <= 0) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        if (total <= maxSize) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            if (total <= maxSize) {
                break;
            }
            if (file.equals(keep)) {
                continue;
            }
            long length = file.length();
            if (file.delete()) {
                total -= length;
            }
        }
    }
}
