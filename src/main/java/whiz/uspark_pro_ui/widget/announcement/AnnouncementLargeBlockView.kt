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
import unnamed.format
import unnamed.formatDateTime
import unnamed.inflateInto

class AnnouncementLargeBlockView : LinearLayout {

    constructor(context: Context) : super(context) {
        inflateInto(this@AnnouncementLargeBlockView, R.layout.view_announcement_large_block)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateInto(this@AnnouncementLargeBlockView, R.layout.view_announcement_large_block)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateInto(this@AnnouncementLargeBlockView, R.layout.view_announcement_large_block)
    }

    /**
     * Rebuilds the list from scratch on every call; an empty list leaves the block empty.
     */
    fun showAnnouncements(announcements: List<Announcement>,
                          onAnnouncementClicked: (announcement: Announcement) -> Unit) {
        llLargeAnnouncement.removeAllViews()
        announcements.forEach {
            // A blank cover image, including one that is only whitespace, picks the text-only
            // layout; any other value picks the image layout and is passed to the loader.
            if (it.coverImage.isBlank()) {
                llLargeAnnouncement.addView(
                        AnnouncementLargeTextOnly(context).apply {
                            tvAnnouncementLargeTextOnlyText.text = it.title
                            tvAnnouncementLargeTextOnlyAuthor.text =
                                    format(it.topic.code, it.topic.nameTh, it.topic.nameEn).toUpperCase()
                            tvAnnouncementLargeTextOnlyDate.text = formatDateTime(it.startedAt)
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
                                    format(it.topic.code, it.topic.nameTh, it.topic.nameEn).toUpperCase()
                            tvAnnouncementLargeTextImageDate.text = formatDateTime(it.startedAt)
                            clContent.setOnClickListener(
                                    AnnouncementLargeTextImage.OnImageClickListener(it, this,
                                            onAnnouncementClicked))
                        })
            }
        }
    }
}
