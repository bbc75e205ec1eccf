/*
 * Shows a list of announcements as stacked large cards inside llLargeAnnouncement. For each
 * announcement, showAnnouncements builds either a text-only card or a card with a cover image,
 * fills in the title, topic name and start time, and passes the click callback to the card's own
 * listener class.
 */
package whiz.uspark_pro_ui.widget.announcement

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import kotlinx.android.synthetic.main.view_announcement_large_block.view.*
import kotlinx.android.synthetic.main.view_announcement_large_text_image.view.*
import kotlinx.android.synthetic.main.view_announcement_large_text_only.view.*
import unnamed.Announcement
import unnamed.AnnouncementLargeTextImage
import unnamed.AnnouncementLargeTextOnly
import unnamed.ImageLoader
import unnamed.R
import unnamed.CourseNameFormatter
import unnamed.DateFormatter
import unnamed.inflateInto

/**
 * Every constructor inflates the same layout, so llLargeAnnouncement exists whether the view is
 * built in code or from XML.
 */
class AnnouncementLargeBlockView : LinearLayout {

    constructor(context: Context) : super(context) {
        inflateInto(R.layout.view_announcement_large_block)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateInto(R.layout.view_announcement_large_block)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateInto(R.layout.view_announcement_large_block)
    }

    fun showAnnouncements(announcements: List<Announcement>,
                          onAnnouncementClicked: (announcement: Announcement) -> Unit) {
        // The container is cleared first, so each call replaces the earlier cards instead of
        // appending to them; an empty list leaves the container empty.
        llLargeAnnouncement.removeAllViews()
        announcements.forEach {
            // A cover image that is empty or only whitespace selects the text-only card; any other
            // value is loaded into the image card.
            if (it.coverImage.isBlank()) {
                llLargeAnnouncement.addView(
                        AnnouncementLargeTextOnly(context).apply {
                            tvAnnouncementLargeTextOnlyText.text = it.title
                            tvAnnouncementLargeTextOnlyAuthor.text =
                                    CourseNameFormatter.format(it.topic.nameEn, it.topic.nameTh, it.topic.nameCn).toUpperCase()
                            tvAnnouncementLargeTextOnlyDate.text = DateFormatter.formatDateTime(it.startedAt)
                            // The listener receives the announcement, the card view being built,
                            // and the caller's callback.
                            cvContent.setOnClickListener(
                                    AnnouncementLargeTextOnly.OnTextClickListener(it, this,
                                            onAnnouncementClicked))
                        })
            } else {
                llLargeAnnouncement.addView(
                        AnnouncementLargeTextImage(context).apply {
                            ImageLoader.loadImage(ivAnnouncementLargeTextImageView, it.coverImage)
                            tvLargeAnnouncementTextImageTitle.text = it.title
                            tvAnnouncementLargeTextImageAuthor.text =
                                    CourseNameFormatter.format(it.topic.nameEn, it.topic.nameTh, it.topic.nameCn).toUpperCase()
                            tvAnnouncementLargeTextImageDate.text = DateFormatter.formatDateTime(it.startedAt)
                            clContent.setOnClickListener(
                                    AnnouncementLargeTextImage.OnImageClickListener(it, this,
                                            onAnnouncementClicked))
                        })
            }
        }
    }
}
