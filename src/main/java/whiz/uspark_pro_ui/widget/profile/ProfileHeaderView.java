/*
 * Builds a screen header from the view_profile_header layout and, when a signed-in instructor with
 * an image address is stored, loads that image as a round avatar into the profile slot. The
 * setters reach the inflated children by id, so they work only after the constructor has inflated
 * the layout. Setting the tap callback again replaces the earlier listener on the image.
 */
package whiz.uspark_pro_ui.widget.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import unnamed.ImageLoader;
import unnamed.Instructor;
import unnamed.R;
import unnamed.SessionStorageKt;

/**
 * Screen header with a vertical bar, a title and subtitle, and the signed-in instructor's image;
 * inflated from view_profile_header.
 */
public final class ProfileHeaderView extends LinearLayout {

    /**
     * Only this two-argument constructor exists, so the header can be built from XML but not from
     * a context alone.
     */
    public ProfileHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_profile_header, this);
        // The instructor is read once, at construction: a later sign-in does not change the image.
        // With no stored instructor or no image address, the slot keeps whatever the layout gives
        // it.
        Instructor instructor = SessionStorageKt.loadInstructor(context);
        if (instructor != null && instructor.getAvatarUrl() != null) {
            ImageLoader.loadDefaultCircularAvatar((ImageView) findViewById(R.id.ivProfile), instructor.getAvatarUrl());
        }
    }

    /** Runs the callback when the image is tapped. */
    public final void setImageClickedCallback(final Function0 callback) {
        findViewById(R.id.ivProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whatever the callback returns is ignored.
                callback.invoke();
            }
        });
    }

    public final void setTitleColor(int color) {
        ((TextView) findViewById(R.id.tvTitle)).setTextColor(color);
    }

    public final void setSubTitleColor(int color) {
        ((TextView) findViewById(R.id.tvSubTitle)).setTextColor(color);
    }

    public final void setVerticalBarColor(int color) {
        findViewById(R.id.vVerticalBar).setBackgroundColor(color);
    }
}
