/*
 * Custom ConstraintLayout that inflates the attendance info list layout into itself and owns a
 * member list that starts empty. Children are reached through findCachedView, which caches each
 * id's lookup.
 */
package whiz.uspark_pro_ui.widget.attendance.info;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.Member;
import unnamed.ViewUtilsKt;
import whiz.dpu.uspark_pro_android.prd.R;

public final class AttendanceInfoListView extends ConstraintLayout {
    /**
     * Each instance gets its own empty ArrayList in its constructor, and the field is never
     * reassigned afterwards, so the contents can change but the list object stays the same.
     */
    public final List<Member> infos;
    private HashMap viewCache;

    /**
     * Builds the map on first use and remembers each id's view after the first findViewById; a
     * null result is stored but searched again on the next call.
     */
    public final View findCachedView(int id) {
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

    public AttendanceInfoListView(Context context) {
        super(context);
        ViewUtilsKt.inflateInto(this, R.layout.view_attendance_info_list);
        // The list is created after inflation, so it is empty until some caller adds members to
        // it.
        this.infos = new ArrayList<>();
    }

    public AttendanceInfoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewUtilsKt.inflateInto(this, R.layout.view_attendance_info_list);
        this.infos = new ArrayList<>();
    }

    public AttendanceInfoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtilsKt.inflateInto(this, R.layout.view_attendance_info_list);
        this.infos = new ArrayList<>();
    }
}
