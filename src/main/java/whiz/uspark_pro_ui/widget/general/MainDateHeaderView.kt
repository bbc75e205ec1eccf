/*
 * Shows a date header: the weekday as the title, the date in a language-dependent format as the
 * subtitle, and the instructor's avatar. Each constructor inflates the layout into this view first
 * and then calls updateDate, because updateDate needs the child views to exist. setTitle can later
 * replace the weekday text. Child views are reached through a per-instance cache that is built on
 * first use.
 */
package whiz.uspark_pro_ui.widget.general

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import unnamed.CourseNameFormatter
import unnamed.DateFormatter
import unnamed.ImageLoader
import unnamed.R
import unnamed.inflateInto
import unnamed.loadInstructor

class MainDateHeaderView : LinearLayout {
    /**
     * Created on the first findCachedView call, so views found during construction are already
     * cached afterwards.
     */
    private var viewCache: HashMap<Int, View>? = null

    constructor(context: Context) : super(context) {
        inflateInto(R.layout.view_main_date_header)
        updateDate()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflateInto(R.layout.view_main_date_header)
        updateDate()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        inflateInto(R.layout.view_main_date_header)
        updateDate()
    }

    private fun updateDate() {
        // With no instructor loaded, every child keeps its layout defaults, including the avatar.
        val instructor = context.loadInstructor()
                ?: return
        val date = instructor.today
        // The format follows the language check rather than the default locale. Month names still
        // come from the default locale, and the whole result is upper-cased.
        findCachedView<TextView>(R.id.tvSubTitle).text = if (CourseNameFormatter.isThai()) {
            // The Thai branch moves the normalized date into the Buddhist era before formatting,
            // so the year printed is in that era.
            SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
                    .format(DateFormatter.toBuddhistEra(DateFormatter.normalizeGmtDate(date)!!))
        } else if (CourseNameFormatter.isChinese()) {
            SimpleDateFormat("yyyy年MM月d日", Locale.getDefault())
                    .format(DateFormatter.normalizeGmtDate(date))
        } else {
            SimpleDateFormat("MMMM d, yyyy", Locale.getDefault())
                    .format(DateFormatter.normalizeGmtDate(date))
        }.toUpperCase()
        // The weekday is taken from the raw date, while the subtitle uses the normalized one.
        findCachedView<TextView>(R.id.tvTitle).text = SimpleDateFormat("EEEE", Locale.getDefault())
                .format(date).toUpperCase()
        ImageLoader.loadDefaultCircularAvatar(findCachedView<CircleImageView>(R.id.ivProfile), instructor.photoUrl)
    }

    /**
     * Replaces the weekday written during construction. Nothing here re-runs updateDate.
     */
    fun setTitle(text: String) {
        findCachedView<TextView>(R.id.tvTitle).text = text
    }

    // Looks a child view up once and keeps it by id.
    private fun <T : View> findCachedView(id: Int): T {
        val cache = viewCache ?: hashMapOf<Int, View>().also { viewCache = it }
        // The cast is unchecked, so asking for the wrong view type for an id fails where the
        // result is used. A cached view is kept even if the hierarchy later changes.
        return (cache[id] ?: findViewById<T>(id).also { cache[id] = it }) as T
    }
}
