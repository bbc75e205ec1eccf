/*
 * Custom ConstraintLayout that inflates the attendance class list layout into itself from any of
 * its three constructors and has no other behavior of its own. The viewCache field starts null and
 * is not read or written in this class.
 */
package whiz.uspark_pro_ui.widget.attendance.class_list;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import java.util.HashMap;

import unnamed.ViewUtilsKt;
import whiz.dpu.uspark_pro_android.prd.R;

public final class AttendanceClassListView extends ConstraintLayout {
    public HashMap viewCache;

    public AttendanceClassListView(Context context) {
        super(context);
        // Each constructor runs the matching super constructor first and then inflates, so XML
        // attributes and styles are applied before the children are added.
        ViewUtilsKt.inflateInto(this, R.layout.view_attendance_class_list);
    }

    public AttendanceClassListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewUtilsKt.inflateInto(this, R.layout.view_attendance_class_list);
    }

    public AttendanceClassListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtilsKt.inflateInto(this, R.layout.view_attendance_class_list);
    }
}
