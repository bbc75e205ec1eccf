package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Stand-in for Glide 4's RequestManager: starts loads ({@code load(...)} returns a
 * {@link RequestBuilder}) with this manager's default options. See {@link Glide} for what loads do.
 */
public class RequestManager {

    private final Context context;
    private RequestOptions defaultOptions = new RequestOptions();

    RequestManager(Context context) {
        this.context = context;
    }

    /** Adds {@code options} to the defaults of the loads started from this manager. */
    public RequestManager applyDefaultRequestOptions(RequestOptions options) {
        defaultOptions.apply(options);
        return this;
    }

    /** Replaces the defaults of the loads started from this manager. */
    public RequestManager setDefaultRequestOptions(RequestOptions options) {
        defaultOptions = RequestOptions.copyOf(options);
        return this;
    }

    public RequestBuilder<Drawable> load(String string) {
        return newBuilder(string);
    }

    public RequestBuilder<Drawable> load(Uri uri) {
        return newBuilder(uri);
    }

    public RequestBuilder<Drawable> load(File file) {
        return newBuilder(file);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return newBuilder(resourceId);
    }

    public RequestBuilder<Drawable> load(Drawable drawable) {
        return newBuilder(drawable);
    }

    public RequestBuilder<Drawable> load(Bitmap bitmap) {
        return newBuilder(bitmap);
    }

    public RequestBuilder<Drawable> load(Object model) {
        return newBuilder(model);
    }

    /** Cancels the load into the view; the stand-in loads at once, so it only clears the image. */
    public void clear(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
    }

    private RequestBuilder<Drawable> newBuilder(Object model) {
        return new RequestBuilder<Drawable>(context, model, RequestOptions.copyOf(defaultOptions));
    }
}
