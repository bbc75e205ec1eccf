/*
 * Inflates the file-attachment layout into itself and binds one attachment's name, its uppercased
 * last-updated text and a tap callback.
 */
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
        tvLastUpdated.text = attachment.lastUpdated.toUpperCase()
        // Rebinding replaces the previous listener, so only the latest attachment is reported.
        setOnClickListener {
            onFileClicked(attachment)
        }
    }
}
