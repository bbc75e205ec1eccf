/*
 * Sends a new post when the create text is tapped. It reads the message and refuses an empty one
 * with an alert. It then collects the files of every selected attachment, shows the shared
 * progress dialog, and hands the message, the files and the intent's id to the view model's
 * repository. Upload progress reaches the dialog through an UploadProgressCallback built from the
 * dialog's bar and cancel text. The result is observed with observeForever, so that observer is
 * not tied to the activity's lifecycle.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import android.support.v7.app.AlertDialog;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.Attachment;
import org.jetbrains.anko.AndroidDialogsKt;
import unnamed.ProjectDataSource;

import whiz.dpu.uspark_pro_android.prd.R;

final class CreateClickListener
        implements View.OnClickListener
{
    final CreatePostActivity activity;

    CreateClickListener(CreatePostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        EditText etMessage = (EditText)this.activity.findCachedView(R.id.etMessage);
        Intrinsics.checkExpressionValueIsNotNull(etMessage, "etMessage");
        String message = etMessage.getText().toString();
        // An empty message stops here: nothing is uploaded and only the alert is shown. A message
        // made only of spaces is not empty and passes this check.
        if (((CharSequence)message).length() == 0)
        {
            AndroidDialogsKt.alert(this.activity, EmptyMessageDialogBuilder.INSTANCE).show();
            return;
        }

        @SuppressWarnings("unchecked")
        Iterable attachments = (Iterable)CreatePostActivity.attachmentsOf(this.activity);
        Collection selectedAttachments = (Collection)new ArrayList();
        // Only attachments flagged as selected are sent. Deselected ones stay in the activity's
        // list but are skipped.
        for (Object attachment : attachments)
        {
            if (((Attachment)attachment).selected) {
                selectedAttachments.add(attachment);
            }
        }
        Iterable selected = (Iterable)selectedAttachments;
        // The list is presized to the selected count when the selected items form a collection,
        // and to 10 otherwise.
        Collection files = (Collection)new ArrayList(CollectionsKt.collectionSizeOrDefault(selected, 10));
        Iterator iterator = selected.iterator();
        while (iterator.hasNext())
        {
            @SuppressWarnings("unchecked")
            Object item = iterator.next();
            File file = ((Attachment)item).file;
            // Every selected attachment must carry a file. One without a file throws a
            // NullPointerException here and aborts the send before any dialog appears.
            if (file == null) {
                Intrinsics.throwNpe();
            }
            files.add(file);
        }
        List fileList = (List)files;

        AlertDialog dialog = CreatePostActivity.dialogOf(this.activity);
        dialog.dismiss();
        dialog.show();
        // The dialog and its view are single shared instances, so every tap finds the same
        // progress bar and cancel text.
        ProgressBar progressBar = (ProgressBar)CreatePostActivity.dialogViewOf(this.activity).findViewById(R.id.pbLoading);
        TextView cancelView = (TextView)CreatePostActivity.dialogViewOf(this.activity).findViewById(R.id.tvCancel);
        CreatePostViewModel postViewModel = CreatePostActivity.viewModelOf(this.activity);
        long id = CreatePostActivity.idOf(this.activity);

        Function2 progressCallback = new UploadProgressCallback(this, progressBar, cancelView);
        ProjectDataSource repository = postViewModel.repository;
        // When the view model has no repository set, no request is made.
        if (repository != null) {
            repository.createPost(id, message, fileList, new CreatePostProgressListener(postViewModel, id, message, fileList, progressCallback))
                    .observeForever(new CreatePostResultListener(postViewModel, id, message, fileList, progressCallback));
        }
    }
}
