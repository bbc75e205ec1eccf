package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Glide 4's RequestOptions (com.bumptech.glide): placeholder and error images and the
 * circle-crop transformation, the options the app sets. Setters change and return this instance,
 * as in Glide; the static factories make a new one.
 * See {@link com.bumptech.glide.Glide} for what the stand-in does with them.
 */
public class RequestOptions {

    Drawable placeholderDrawable;
    int placeholderId;
    Drawable errorDrawable;
    int errorId;
    boolean circleCrop;

    public RequestOptions() {
    }

    public static RequestOptions placeholderOf(int resourceId) {
        return new RequestOptions().placeholder(resourceId);
    }

    public static RequestOptions placeholderOf(Drawable placeholder) {
        return new RequestOptions().placeholder(placeholder);
    }

    /** Shown while loading (and on failure when no error image is set). Clears a drawable one. */
    public RequestOptions placeholder(int resourceId) {
        this.placeholderId = resourceId;
        this.placeholderDrawable = null;
        return this;
    }

    public RequestOptions placeholder(Drawable drawable) {
        this.placeholderDrawable = drawable;
        this.placeholderId = 0;
        return this;
    }

    /** Shown when the load fails. */
    public RequestOptions error(int resourceId) {
        this.errorId = resourceId;
        this.errorDrawable = null;
        return this;
    }

    public RequestOptions error(Drawable drawable) {
        this.errorDrawable = drawable;
        this.errorId = 0;
        return this;
    }

    /** Crops a loaded bitmap to a circle (placeholders and error images are left as they are). */
    public RequestOptions circleCrop() {
        this.circleCrop = true;
        return this;
    }

    /** Copies every option set in {@code other} over this one. */
    public RequestOptions apply(RequestOptions other) {
        // An option explicitly set to 0 or null is not copied here, whereas Glide copies any
        // option that was set.
        if (other.placeholderDrawable != null || other.placeholderId != 0) {
            placeholderDrawable = other.placeholderDrawable;
            placeholderId = other.placeholderId;
        }
        if (other.errorDrawable != null || other.errorId != 0) {
            errorDrawable = other.errorDrawable;
            errorId = other.errorId;
        }
        if (other.circleCrop) {
            circleCrop = true;
        }
        return this;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public Drawable getErrorPlaceholder() {
        return errorDrawable;
    }

    public int getErrorId() {
        return errorId;
    }

    RequestOptions copy() {
        return new RequestOptions().apply(this);
    }

    /** A copy of {@code options} (a fresh, empty set for null). */
    public static RequestOptions copyOf(RequestOptions options) {
        return options == null ? new RequestOptions() : options.copy();
    }
}
