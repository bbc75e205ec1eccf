/*
 * Custom LinearLayout that inflates the class member layout into itself and lets callers recolor
 * two CardViews inside it. memberLimit is fixed at 5 and spanCount at 2 in every constructor. The
 * child cards are reached through a private id cache.
 */
package whiz.uspark_pro_ui.widget.collaboration;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import unnamed.ViewUtilsKt;
import whiz.dpu.uspark_pro_android.prd.R;

public final class ClassMemberView extends LinearLayout {
    /**
     * Both values are final and always 5 and 2; no shown method reads them.
     */
    private final int memberLimit;
    private final int spanCount;
    private HashMap viewCache;

    /**
     * This lookup is private here, unlike in the sibling views, so callers can reach the cards
     * only through the two color setters. It builds the map lazily, and a stored null is searched
     * again on the next call.
     */
    private View findCachedViewById(int id) {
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

    /**
     * Colors the cvBackgroundMember card rather than cvMember; the value is an ARGB int passed
     * straight to setCardBackgroundColor.
     */
    public final void setMemberBorderColor(int color) {
        ((CardView)this.findCachedViewById(R.id.cvBackgroundMember)).setCardBackgroundColor(color);
    }

    /**
     * Colors the inner cvMember card; the two setters are independent, so either can be called
     * first.
     */
    public final void setMemberBackgroundColor(int color) {
        ((CardView)this.findCachedViewById(R.id.cvMember)).setCardBackgroundColor(color);
    }

    public ClassMemberView(Context context) {
        super(context);
        // The setters work only after inflation has finished, because the cache searches the
        // inflated children.
        ViewUtilsKt.inflateInto(this, R.layout.view_class_member);
        this.memberLimit = 5;
        this.spanCount = 2;
    }

    public ClassMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewUtilsKt.inflateInto(this, R.layout.view_class_member);
        this.memberLimit = 5;
        this.spanCount = 2;
    }

    public ClassMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtilsKt.inflateInto(this, R.layout.view_class_member);
        this.memberLimit = 5;
        this.spanCount = 2;
    }
}
