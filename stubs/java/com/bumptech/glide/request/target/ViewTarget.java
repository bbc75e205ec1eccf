package com.bumptech.glide.request.target;

import android.view.View;

/**
 * Stand-in for Glide 4's ViewTarget (com.bumptech.glide): the view a request was loaded into,
 * returned by {@code RequestBuilder.into(ImageView)}.
 */
public class ViewTarget<T extends View, Z> {

    protected final T view;

    public ViewTarget(T view) {
        if (view == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.view = view;
    }

    public T getView() {
        return view;
    }

    @Override
    public String toString() {
        return "Target for: " + view;
    }
}
