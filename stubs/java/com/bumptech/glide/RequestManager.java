package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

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

    /** Replaces the defaults of the loads started from this manager. */
    public RequestManager setDefaultRequestOptions(RequestOptions options) {
        // Null gives empty defaults here, whereas Glide throws NullPointerException.
        defaultOptions = RequestOptions.copyOf(options);
        return this;
    }

    public RequestBuilder<Drawable> load(String string) {
        return newBuilder(string);
    }

    public RequestBuilder<Drawable> load(File file) {
        return newBuilder(file);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return newBuilder(resourceId);
    }

    private RequestBuilder<Drawable> newBuilder(Object model) {
        return new RequestBuilder<Drawable>(context, model, RequestOptions.copyOf(defaultOptions));
    }
}
