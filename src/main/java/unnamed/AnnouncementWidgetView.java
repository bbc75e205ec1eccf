package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The Today tab's widget of one announcement channel: header title, icon, the large block of
 * flagged announcements and the horizontal list of the others (filled by TodayFragment).
 */
public final class AnnouncementWidgetView extends LinearLayout {
    public AnnouncementWidgetView(Context context) {
        super(context);
        // Only a Context constructor exists, so this view is built in code and cannot be declared
        // in an XML layout.
        ViewUtilsKt.inflateInto(this, R.layout.view_widget_announcement);
    }
}
