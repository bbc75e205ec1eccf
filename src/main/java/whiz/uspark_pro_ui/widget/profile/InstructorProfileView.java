/*
 * Container for an instructor's profile whose constructors only inflate view_instructor_profile.
 * Its findCachedView is public, so code outside the class can fetch child views by id through the
 * same lazily built cache.
 */
package whiz.uspark_pro_ui.widget.profile;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.HashMap;

import unnamed.R;

public final class InstructorProfileView extends ConstraintLayout {

    /**
     * Created on the first findCachedView call and kept for the life of this view.
     */
    private HashMap viewCache;

    public InstructorProfileView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.view_instructor_profile, this);
    }

    public InstructorProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_instructor_profile, this);
    }

    public InstructorProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_instructor_profile, this);
    }

    /**
     * A missing id returns null, which is stored and looked up again on the next request.
     */
    public final View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
