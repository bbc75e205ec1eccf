package unnamed

import android.content.Context
import android.widget.LinearLayout
import kotlinx.android.synthetic.main.view_class_post_file.view.*

class AttachmentView(context: Context) : LinearLayout(context) {

    init {
        inflateInto(R.layout.view_class_post_file)
    }

    fun bindFile(attachment: Attachment, onFileClicked: (Attachment) -> Unit) {
        tvFileName.text = attachment.name
        // Drops the first character before uppercasing; an empty string throws here.
        tvLastUpdated.text = attachment.lastUpdated.substring(1).toUpperCase()
        // Replaced on every bind so a reused view reports its current attachment.
        setOnClickListener {
            onFileClicked(attachment)
        }
    }
}
