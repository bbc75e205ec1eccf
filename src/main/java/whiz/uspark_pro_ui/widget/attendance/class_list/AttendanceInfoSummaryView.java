/*
 * Custom ConstraintLayout that inflates the attendance info summary layout into itself and gives
 * id-based access to its children through a lazily built cache. Every constructor performs the
 * same inflation after its super call.
 */
package whiz.uspark_pro_ui.widget.attendance.class_list;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

import unnamed.ViewUtilsKt;
import whiz.dpu.uspark_pro_android.prd.R;

public final class AttendanceInfoSummaryView extends ConstraintLayout {
    private HashMap viewCache;

    /**
     * Creates the map on first use. On a miss it calls findViewById and stores the result under
     * the boxed id, so a second call with the same id returns the stored view without searching. A
     * stored null is treated as a miss and searched again.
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

    public AttendanceInfoSummaryView(Context context) {
        super(context);
        // Inflation runs after the super constructor, so findCachedView can only find children
        // after construction has finished.
        ViewUtilsKt.inflateInto(this, R.layout.view_attendance_info_summary);
    }

    public AttendanceInfoSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewUtilsKt.inflateInto(this, R.layout.view_attendance_info_summary);
    }

    public AttendanceInfoSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtilsKt.inflateInto(this, R.layout.view_attendance_info_summary);
    }
}
