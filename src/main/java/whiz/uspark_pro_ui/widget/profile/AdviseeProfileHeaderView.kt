/*
 * Shows one advisee's avatar, code and upper-cased name in an inflated constraint layout. The
 * constructors only inflate, so the fields show layout defaults until bindAdvisee runs.
 * bindAdvisee can be called again to rebind the same child views. Children are looked up through a
 * cache keyed by view id, filled on first use.
 */
package whiz.uspark_pro_ui.widget.profile

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.util.HashMap
import unnamed.CourseNameFormatter
import unnamed.ImageLoader
import unnamed.R
import unnamed.Student
import unnamed.GenderKt

class AdviseeProfileHeaderView : ConstraintLayout {
    /**
     * Stays null until the first bind, then holds each child found so far.
     */
    private var viewCache: HashMap<Int, View>? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_advisee_profile_header, this)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_advisee_profile_header, this)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_advisee_profile_header, this)
    }

    fun bindAdvisee(advisee: Student) {
        // The student's gender text is parsed before the call, so the loader gets the parsed value
        // together with the photo URL.
        ImageLoader.loadAvatar(findCachedView<ImageView>(R.id.ivAdviseeProfile),
                advisee.photoUrl, GenderKt.parseGender(advisee.gender))
        findCachedView<TextView>(R.id.tvAdviseeCode).text = advisee.code
        // toUpperCase here follows the default locale's casing rules, so the displayed name can
        // differ by device language.
        findCachedView<TextView>(R.id.tvAdviseeName).text =
                CourseNameFormatter.formatName(advisee.firstName, advisee.lastName, advisee.firstName).toUpperCase()
    }

    // Looks a child view up once and keeps it by id.
    private fun <T : View> findCachedView(id: Int): T {
        val cache = viewCache ?: hashMapOf<Int, View>().also { viewCache = it }
        // Unchecked cast, so a mismatched view type surfaces at the caller. A view stays cached
        // for the life of this instance.
        return (cache[id] ?: findViewById<T>(id).also { cache[id] = it }) as T
    }
}
