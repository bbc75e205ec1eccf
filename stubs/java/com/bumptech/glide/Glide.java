package com.bumptech.glide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for Glide 4 (com.bumptech.glide:glide), the entry point
 * {@code Glide.with(context|activity|fragment|view).load(model).apply(options).into(imageView)}.
 *
 * <p>A plain stand-in: it fetches nothing over the network and keeps no cache. On
 * {@code into(ImageView)}, on the calling (main) thread:
 * <ul>
 *   <li>a local model is really decoded and set: a drawable resource id (Integer), a File, a
 *       file path String, a {@code file://}, {@code content://} or {@code android.resource://}
 *       Uri/String, a Drawable or a Bitmap; circleCrop() crops a decoded bitmap to a circle;</li>
 *   <li>a remote model ({@code http://}, {@code https://} and any other scheme) is treated as a
 *       load that fails at once: the view gets the error image, else the placeholder, else is
 *       cleared; a local model that cannot be decoded ends the same way;</li>
 *   <li>a null model shows the fallback image, else the error image, else the placeholder.</li>
 * </ul>
 */
public class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        }
        return new RequestManager(context);
    }

    public static RequestManager with(Activity activity) {
        return with((Context) activity);
    }

    @SuppressWarnings("deprecation")
    public static RequestManager with(Fragment fragment) {
        return with(fragment.getActivity());
    }

    public static RequestManager with(View view) {
        return with(view.getContext());
    }
}
