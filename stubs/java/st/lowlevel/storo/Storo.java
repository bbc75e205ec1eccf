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

/**
 * Stand-in for Storo (st.lowlevel.storo, lowlevel-studios/storo), a small disk cache of objects
 * stored as JSON. The members the app calls: {@link #isInitialized()}, {@link #put}, {@link #get},
 * {@link #clear}.
 *
 * <p>Really stores: each entry is one file {@code <cacheDir>/storo/<sha1(key)>.json} holding
 * {@code {"key":..,"data":<the object as Gson JSON>}}. Unlike the library (a DiskLruCache) there
 * is no journal and no size limit. Entries survive re-initialisation over the same directory.
 */
public class Storo {

    private static File dir;
    private static final Gson gson = new Gson();
    private static boolean initialized;

    static synchronized void initialize(StoroBuilder builder) {
        File folder = new File(builder.cacheDir, "storo");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new RuntimeException("Storo instance could not be initialized!",
                    new IOException("Cache folder could not be created: " + folder));
        }
        dir = folder;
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

    /** Starts reading the object under {@code key} as {@code classOfT}; null when absent. */
    public static <T> Get<T> get(String key, Class<T> classOfT) {
        return new Get<>(key, classOfT);
    }

    /** Starts reading the object under {@code key} as {@code typeOfT} (e.g. a TypeToken type). */
    public static <T> Get<T> get(String key, Type typeOfT) {
        return new Get<>(key, typeOfT);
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

    // ---- storage, used by Put / Get ----

    static synchronized boolean internalPut(String key, Object object) {
        failIfNotInitialized();
        JsonObject entry = new JsonObject();
        entry.addProperty("key", key);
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
        return true;
    }

    /** The stored object, or null when absent or unreadable. */
    static synchronized <T> T internalGet(String key, Type typeOfT) {
        failIfNotInitialized();
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonElement element = JsonParser.parseReader(reader);
            if (!element.isJsonObject() || !element.getAsJsonObject().has("data")) {
                return null;
            }
            return gson.fromJson(element.getAsJsonObject().get("data"), typeOfT);
        } catch (Exception e) {
            return null;
        }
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
}
