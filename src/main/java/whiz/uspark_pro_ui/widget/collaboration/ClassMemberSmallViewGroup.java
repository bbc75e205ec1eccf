/*
 * Custom LinearLayout that inflates the small member group layout into itself and holds the
 * participants, a count and a background color. Every constructor sets the color to Color.BLACK
 * after inflation. Child views come from a lazily filled id cache.
 */
package whiz.uspark_pro_ui.widget.collaboration;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;

import unnamed.ClassParticipant;
import unnamed.ViewUtilsKt;
import whiz.dpu.uspark_pro_android.prd.R;

public final class ClassMemberSmallViewGroup extends LinearLayout {
    /**
     * Starts null and count starts at 0; only code outside this class assigns them.
     */
    public List<ClassParticipant> members;
    public int count;
    /**
     * An ARGB int rather than a resource id, since every constructor assigns Color.BLACK to it
     * directly; it is only stored here and not applied to any view by this class.
     */
    public int backgroundColor;
    private HashMap viewCache;

    /**
     * On first use the map is created. Each id is looked up once with findViewById and then served
     * from the map; null results are stored but looked up again on the next call.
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

    public ClassMemberSmallViewGroup(Context context) {
        super(context);
        ViewUtilsKt.inflateInto(this, R.layout.view_class_small_member_group);
        // opaque black
        this.backgroundColor = Color.BLACK;
    }

    public ClassMemberSmallViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewUtilsKt.inflateInto(this, R.layout.view_class_small_member_group);
        // The same default as the one-argument constructor, so every construction path starts with
        // black.
        this.backgroundColor = Color.BLACK;
    }

    public ClassMemberSmallViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtilsKt.inflateInto(this, R.layout.view_class_small_member_group);
        this.backgroundColor = Color.BLACK;
    }
}
