package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import android.arch.lifecycle.Observer;
import android.support.v7.app.AlertDialog;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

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

/**
 * Checks the message, gathers the files of the selected attachments and starts the upload behind a
 * progress dialog.
 */
final class CreateClickListener
        implements View.OnClickListener
{
    final CreatePostActivity activity;

    CreateClickListener(CreatePostActivity paramCreatePostActivity)
    {
        this.activity = paramCreatePostActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        EditText localEditText = (EditText)this.activity.findCachedView(R.id.etMessage);
        Intrinsics.checkExpressionValueIsNotNull(localEditText, "etMessage");
        String message = localEditText.getText().toString();
        // An empty message stops here with an explanation dialog, and nothing is uploaded.
        if (((CharSequence)message).length() == 0)
        {
            AndroidDialogsKt.alert(this.activity, EmptyMessageDialogBuilder.INSTANCE).show();
            return;
        }

        @SuppressWarnings("unchecked")
        Iterable iterable1 = (Iterable)CreatePostActivity.attachmentsOf(this.activity);
        Collection collection1 = (Collection)new ArrayList();
        for (Object obj1 : iterable1)
        {
            if (((Attachment)obj1).selected) {
                collection1.add(obj1);
            }
        }
        Iterable iterable2 = (Iterable)collection1;
        Collection collection2 = (Collection)new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
        Iterator localIterator = iterable2.iterator();
        while (localIterator.hasNext())
        {
            @SuppressWarnings("unchecked")
            Object localObject = localIterator.next();
            File localFile = ((Attachment)localObject).file;
            // A selected attachment with no file throws a NullPointerException; every attachment
            // added by this screen carries a file.
            if (localFile == null) {
                Intrinsics.throwNpe();
            }
            collection2.add(localFile);
        }
        List fileList = (List)collection2;

        AlertDialog localAlertDialog = CreatePostActivity.dialogOf(this.activity);
        // Dismissing before showing makes a second tap reuse the same dialog instead of stacking
        // another one.
        localAlertDialog.dismiss();
        localAlertDialog.show();
        ProgressBar localProgressBar = (ProgressBar)CreatePostActivity.dialogViewOf(this.activity).findViewById(R.id.pbLoading);
        TextView localTextView = (TextView)CreatePostActivity.dialogViewOf(this.activity).findViewById(R.id.tvCancel);
        CreatePostViewModel postViewModel = CreatePostActivity.viewModelOf(this.activity);
        long l = CreatePostActivity.idOf(this.activity);

        Function2 progressCallback = (Function2)new UploadProgressCallback(this, localProgressBar, localTextView);
        ProjectDataSource repository = postViewModel.repository;
        // With no repository set, nothing is uploaded, yet the progress dialog stays open.
        if (repository != null) {
            repository.createPost(l, message, fileList, (Function3) new CreatePostProgressListener(postViewModel, l, message, fileList, progressCallback))
                    .observeForever((Observer) new CreatePostResultListener(postViewModel, l, message, fileList, progressCallback));
        }
    }
}
