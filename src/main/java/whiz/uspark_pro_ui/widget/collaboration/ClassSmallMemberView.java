/*
 * Custom LinearLayout that inflates the small class member layout into itself and holds one
 * participant, its position and a count, with maxCount fixed at 5. Two setters recolor the
 * cvBackgroundMember and cvMember cards, which are found through a public id cache.
 */
package whiz.uspark_pro_ui.widget.collaboration;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import unnamed.ClassParticipant;
import unnamed.ViewUtilsKt;
import whiz.dpu.uspark_pro_android.prd.R;

public final class ClassSmallMemberView extends LinearLayout {
    /**
     * Final and 5 for every constructor; no method in this class reads it.
     */
    public final int maxCount;
    /**
     * The member starts null, and position and count start at 0; none of them is assigned inside
     * this class.
     */
    public ClassParticipant member;
    public int position;
    public int count;
    private HashMap viewCache;

    /**
     * Passes the ARGB int to the cvBackgroundMember card; the setter depends on the layout having
     * been inflated, which every constructor does.
     */
    public final void setMemberBorderColor(int color) {
        ((CardView)this.findCachedViewById(R.id.cvBackgroundMember)).setCardBackgroundColor(color);
    }

    /**
     * Recolors only the cvMember card and leaves cvBackgroundMember unchanged.
     */
    public final void setMemberBackgroundColor(int color) {
        ((CardView)this.findCachedViewById(R.id.cvMember)).setCardBackgroundColor(color);
    }

    /**
     * Creates the map lazily and stores each id's first findViewById result; later calls for that
     * id return the stored view unless it was null, in which case the search runs again.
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

    public ClassSmallMemberView(Context context) {
        super(context);
        ViewUtilsKt.inflateInto(this, R.layout.view_class_small_member);
        // Assigned after inflation, so every instance ends construction with the layout in place
        // and the limit at 5.
        this.maxCount = 5;
    }

    public ClassSmallMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewUtilsKt.inflateInto(this, R.layout.view_class_small_member);
        this.maxCount = 5;
    }

    public ClassSmallMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtilsKt.inflateInto(this, R.layout.view_class_small_member);
        this.maxCount = 5;
    }
}
