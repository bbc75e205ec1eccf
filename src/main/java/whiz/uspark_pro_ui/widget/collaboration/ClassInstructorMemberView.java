/*
 * Custom LinearLayout that inflates the class instructor member layout into itself and holds a
 * participant list and a count. maxDisplayed is fixed at 2 by every constructor. Child views are
 * reached through a per-instance id cache.
 */
package whiz.uspark_pro_ui.widget.collaboration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;

import unnamed.ClassParticipant;
import unnamed.ViewUtilsKt;
import whiz.dpu.uspark_pro_android.prd.R;

public final class ClassInstructorMemberView extends LinearLayout {
    /**
     * Final and set to 2 in all three constructors, so no instance carries a different limit.
     */
    public final int maxDisplayed;
    public int count;
    /**
     * Starts null and count starts at 0; neither is set inside this class.
     */
    public List<ClassParticipant> members;
    private HashMap viewCache;

    /**
     * Creates the map lazily; after the first successful findViewById for an id, later calls
     * return the stored view. A null result is stored but causes a fresh search on the next call.
     */
    public final View findCachedViewById(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public ClassInstructorMemberView(Context context) {
        super(context);
        ViewUtilsKt.inflateInto(this, R.layout.view_class_instructor_member);
        // The limit is assigned after inflation, and constructors do not read it, so the order has
        // no effect here.
        this.maxDisplayed = 2;
    }

    public ClassInstructorMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewUtilsKt.inflateInto(this, R.layout.view_class_instructor_member);
        this.maxDisplayed = 2;
    }

    public ClassInstructorMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtilsKt.inflateInto(this, R.layout.view_class_instructor_member);
        this.maxDisplayed = 2;
    }
}
