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
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;
import java.io.InputStream;

/**
 * Stand-in for Glide 4's RequestBuilder: one load, its options ({@link #apply}) and its target
 * ({@link #into(ImageView)}). The load runs inside {@code into}, on the calling thread; see
 * {@link Glide} for what happens to local and remote models.
 */
public class RequestBuilder<TranscodeType> {

    private final Context context;
    private Object model;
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

    public RequestBuilder<TranscodeType> load(Object newModel) {
        this.model = newModel;
        return this;
    }

    /**
     * Loads into the view. As in Glide, it must be called on the main thread.
     *
     * @return the target wrapping the view
     */
    public ViewTarget<ImageView, TranscodeType> into(ImageView view) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
        if (view == null) {
            throw new NullPointerException("Argument must not be null");
        }
        if (model == null) {
            Drawable fallback = drawable(options.getFallbackDrawable(), options.getFallbackId());
            view.setImageDrawable(fallback != null ? fallback : failureDrawable());
            return new ViewTarget<ImageView, TranscodeType>(view);
        }
        Drawable placeholder = drawable(options.getPlaceholderDrawable(), options.getPlaceholderId());
        view.setImageDrawable(placeholder);
        Drawable result = loadLocal(model);
        view.setImageDrawable(result != null ? result : failureDrawable());
        return new ViewTarget<ImageView, TranscodeType>(view);
    }

    /** Error image, else placeholder, else null: what Glide shows after a failed load. */
    private Drawable failureDrawable() {
        Drawable error = drawable(options.getErrorPlaceholder(), options.getErrorId());
        if (error != null) {
            return error;
        }
        return drawable(options.getPlaceholderDrawable(), options.getPlaceholderId());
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

    /** The decoded local image, or null for a remote model or a failed decode. */
    private Drawable loadLocal(Object source) {
        try {
            if (source instanceof Drawable) {
                return (Drawable) source;
            }
            if (source instanceof Bitmap) {
                return bitmapDrawable((Bitmap) source);
            }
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
            if (source instanceof Uri) {
                return decodeUri((Uri) source);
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
        // http, https and anything else: no network in the stand-in, the load fails.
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
