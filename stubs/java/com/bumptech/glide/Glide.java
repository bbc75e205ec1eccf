package com.bumptech.glide;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Glide 4 (com.bumptech.glide:glide), the entry point
 * {@code Glide.with(context|view).load(model).apply(options).into(imageView)}.
 *
 * <p>A plain stand-in that keeps no cache. On {@code into(ImageView)}, called on the main thread,
 * the view first gets the placeholder, then:
 * <ul>
 *   <li>a remote model ({@code http://} or {@code https://} String) is fetched on a worker thread
 *       with HttpURLConnection and decoded there; the image is set on the main thread (a load
 *       into the same view started later wins);</li>
 *   <li>a local model is decoded and set at once: a drawable resource id (Integer), a File, a
 *       file path String, a {@code file://}, {@code content://} or {@code android.resource://}
 *       String;</li>
 *   <li>circleCrop() crops a decoded bitmap to a circle;</li>
 *   <li>a null model, a load that fails and any other scheme end with the error image, else the
 *       placeholder, else no image.</li>
 * </ul>
 */
public class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        }
        // Unlike Glide, each call makes a new manager, so default options set earlier are lost.
        return new RequestManager(context);
    }

    public static RequestManager with(View view) {
        return with(view.getContext());
    }
}
