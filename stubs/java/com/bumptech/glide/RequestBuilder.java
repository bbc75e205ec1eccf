/*
 * Carries one load from its model to an ImageView. into shows the placeholder first. It then
 * either fetches a remote URL on a daemon worker and posts the result back to the main thread, or
 * decodes a local model at once. show falls back to the error image, then to the placeholder.
 */
package com.bumptech.glide;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Glide 4's RequestBuilder: one load, its options ({@link #apply}) and its target
 * ({@link #into(ImageView)}). A local model is decoded inside {@code into}, a remote one on a
 * worker thread; see {@link Glide}.
 */
public class RequestBuilder<TranscodeType> {

    private static final ExecutorService REMOTE_LOADS = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "glide-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    /** The last load started into each view (main thread only): an older remote result is dropped. */
    private static final Map<ImageView, RequestBuilder<?>> LATEST = new WeakHashMap<>();

    private final Context context;
    private final Object model;
    private final RequestOptions options;

    RequestBuilder(Context context, Object model, RequestOptions options) {
        this.context = context;
        this.model = model;
        this.options = options;
    }

    /** Adds {@code requestOptions} to this load's options. */
    public RequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
        if (requestOptions != null) {
            options.apply(requestOptions);
        }
        return this;
    }

    /** Loads into the view. As in Glide, it must be called on the main thread. */
    public void into(ImageView view) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
        if (view == null) {
            throw new NullPointerException("Argument must not be null");
        }
        LATEST.put(view, this);
        view.setImageDrawable(drawable(options.getPlaceholderDrawable(), options.getPlaceholderId()));
        if (model instanceof String && (((String) model).startsWith("http://") || ((String) model).startsWith("https://"))) {
            Handler main = new Handler(Looper.getMainLooper());
            REMOTE_LOADS.execute(() -> {
                Bitmap bitmap = fetch((String) model);
                main.post(() -> {
                    if (LATEST.get(view) == this) {
                        show(view, bitmap == null ? null : bitmapDrawable(bitmap));
                    }
                });
            });
            return;
        }
        // Local models are decoded synchronously on the calling main thread here, whereas Glide
        // decodes them on a background thread and sets the image later.
        show(view, loadLocal(model));
    }

    /** The image, else the error image, else the placeholder, else none: what Glide shows after a failed load. */
    private void show(ImageView view, Drawable result) {
        if (result == null) {
            result = drawable(options.getErrorPlaceholder(), options.getErrorId());
        }
        view.setImageDrawable(result != null ? result : drawable(options.getPlaceholderDrawable(), options.getPlaceholderId()));
    }

    /** The decoded image at {@code url}, or null when the request or the decode fails. */
    private static Bitmap fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                // Here, remote and local images are all decoded at full size, while Glide by
                // default downsamples to the size of the target view.
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private Drawable drawable(Drawable drawable, int resourceId) {
        if (drawable != null) {
            return drawable;
        }
        if (resourceId != 0) {
            try {
                return context.getDrawable(resourceId);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    /** The decoded local image, or null for a null model, another scheme or a failed decode. */
    private Drawable loadLocal(Object source) {
        try {
            if (source instanceof Integer) {
                int id = (Integer) source;
                Drawable d = context.getDrawable(id);
                if (options.isCircleCrop() && d instanceof BitmapDrawable) {
                    return bitmapDrawable(((BitmapDrawable) d).getBitmap());
                }
                return d;
            }
            if (source instanceof File) {
                return decodeFile((File) source);
            }
            if (source instanceof String) {
                String s = (String) source;
                if (s.isEmpty()) {
                    return null;
                }
                if (s.startsWith("/")) {
                    return decodeFile(new File(s));
                }
                Uri uri = Uri.parse(s);
                if (uri.getScheme() == null) {
                    return decodeFile(new File(s));
                }
                return decodeUri(uri);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private Drawable decodeFile(File file) {
        if (!file.isFile()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        return bitmap == null ? null : bitmapDrawable(bitmap);
    }

    private Drawable decodeUri(Uri uri) throws Exception {
        String scheme = uri.getScheme();
        if ("file".equals(scheme)) {
            String path = uri.getPath();
            return path == null ? null : decodeFile(new File(path));
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    return null;
                }
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                return bitmap == null ? null : bitmapDrawable(bitmap);
            }
        }
        // any other scheme: the load fails.
        return null;
    }

    private Drawable bitmapDrawable(Bitmap bitmap) {
        Bitmap shown = options.isCircleCrop() ? circleCrop(bitmap) : bitmap;
        return new BitmapDrawable(context.getResources(), shown);
    }

    /** A square bitmap holding the centre of {@code source}, masked to a circle. */
    private static Bitmap circleCrop(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        if (size <= 0) {
            return source;
        }
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return out;
    }
}
