/*
 * Feeds a RecyclerView with announcement cards, choosing between an image layout and a text-only
 * layout per item. The item's view type comes from whether its cover image is blank.
 * onCreateViewHolder inflates the matching layout. onBindViewHolder repeats the same test to fill
 * that layout's own views. Every card shows the title, the uppercased course name and the
 * formatted start time. Tapping a card passes its announcement to the supplied callback.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

class AnnouncementAdapter(
        private val context: Context,
        private val announcements: List<Announcement>,
        internal val onAnnouncementClicked: (Announcement) -> Unit) : RecyclerView.Adapter<AnnouncementAdapter.AnnouncementViewHolder>() {

    /**
     * viewType is the value returned by getItemViewType, so 2 selects the image layout and any
     * other value selects the text-only one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnouncementViewHolder {
        if (viewType == ViewType.TEXT_IMAGE.value) {
            val view = LayoutInflater.from(context).inflate(R.layout.view_announcement_small_text_image, parent, false /* attachToRoot */)
            return AnnouncementViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.view_announcement_small_text_only, parent, false /* attachToRoot */)
            return AnnouncementViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: AnnouncementViewHolder, position: Int) {
        val announcement = announcements[position]
        val view = holder.itemView

        // The course label comes from the topic's three language names, passes through
        // CourseNameFormatter, and is uppercased before it is shown as the author line.
        val course = CourseNameFormatter.format(announcement.topic.nameEn,
                announcement.topic.nameTh,
                announcement.topic.nameCn).toUpperCase()

        // This test must agree with getItemViewType, because the two layouts use different view
        // IDs. If the holder held the other layout, findViewById would return null here.
        if (hasImage(position)) {
            view.findViewById<ImageView>(R.id.ivAnnouncementSmallTextImageView).let { imageView ->
                ImageLoader.loadImage(imageView, announcement.coverImage)
            }

            view.findViewById<TextView>(R.id.tvAnnouncementSmallTextImageTitle).let {
                it.text = announcement.title
            }

            view.findViewById<TextView>(R.id.tvAnnouncementSmallTextImageAuthor).let {
                it.text = course
            }

            view.findViewById<TextView>(R.id.tvAnnouncementSmallTextImageDate).let {
                it.text = DateFormatter.formatDateTime(announcement.startedAt)
            }
        } else {
            view.findViewById<TextView>(R.id.tvAnnouncementSmallTextOnlyTitle).let {
                it.text = announcement.title
            }

            view.findViewById<TextView>(R.id.tvAnnouncementSmallTextOnlyAuthor).let {
                it.text = course
            }

            view.findViewById<TextView>(R.id.tvAnnouncementSmallTextOnlyDate).let {
                it.text = DateFormatter.formatDateTime(announcement.startedAt)
            }
        }

        // The listener is replaced on every bind, so a recycled view reports the announcement now
        // at its position rather than the one it first showed.
        view.setOnClickListener {
            onAnnouncementClicked(announcement)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (hasImage(position)) ViewType.TEXT_IMAGE.value else ViewType.TEXT_ONLY.value
    }

    override fun getItemCount(): Int {
        return announcements.size
    }

    /**
     * Whitespace-only URLs count as missing, so a cover image of "  " produces the text-only card.
     */
    private fun hasImage(position: Int): Boolean {
        return announcements[position].coverImage.isNotBlank()
    }

    class AnnouncementViewHolder(private val view: View) : RecyclerView.ViewHolder(view)

    /**
     * The integers are the RecyclerView view-type keys. They must stay distinct so recycled views
     * are never handed to the wrong layout.
     */
    enum class ViewType(val value: Int) {
        TEXT_ONLY(1), TEXT_IMAGE(2)
    }
}
