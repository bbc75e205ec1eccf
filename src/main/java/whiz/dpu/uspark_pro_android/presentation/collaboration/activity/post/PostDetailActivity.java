/*
 * Builds the whole screen in onCreate: it decodes the post from the intent, wires a
 * PostDetailViewModel to a repository, adds a PostView with handlers for deleting and opening
 * attachments, and draws comments into a LinearLayout as they arrive. Deletion, comment loading
 * and errors flow through the view model's LiveData, which the activity observes before it
 * requests the comments.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.post;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import java.util.List;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AlertBuilderKt;
import org.jetbrains.anko.AndroidDialogsKt;

import unnamed.ApiErrorResponse;
import unnamed.AppNavigator;
import unnamed.Attachment;
import unnamed.BaseActivity;
import unnamed.ClassCollaborationStorage;
import unnamed.ClassPost;
import unnamed.ClassesApi;
import unnamed.DeleteCancelHandler;
import unnamed.ErrorDialogs;
import unnamed.PostCommentView;
import unnamed.PostRepository;
import unnamed.PostView;
import unnamed.StatusBarHelper;

import whiz.dpu.uspark_pro_android.prd.R;

/**
 * A post (extra "post", JSON of a ClassPost) with its comments. Deleting the post closes the screen
 * with RESULT_OK so the feed reloads.
 */
public final class PostDetailActivity extends BaseActivity {
    private PostDetailViewModel viewModel;

    /**
     * The three BaseActivity hooks are left empty; all setup happens in onCreate.
     */
    @Override
    public final void initViews() {
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_post_detail);
        StatusBarHelper.applyStatusBarColor(getWindow(), getIntent().getIntExtra("color", -16777216));
        final ClassPost post = new Gson().fromJson(getIntent().getStringExtra("post"), ClassPost.class);
        // The view model is kept across configuration changes, but its repository is replaced on
        // every onCreate.
        this.viewModel = ViewModelProviders.of(this).get(PostDetailViewModel.class);
        this.viewModel.repository = new PostRepository(new ClassCollaborationStorage(), new ClassesApi((Context) this));

        PostView postView = new PostView((Context) this);
        ((FrameLayout) findCachedView(R.id.flPost)).addView(postView);
        // The two size arguments are the screen width and half of it, e.g. a 1080-pixel-wide
        // screen gives 1080 and 540.
        int width = getResources().getDisplayMetrics().widthPixels;
        // The handlers are positional; only the third (delete) and the image tap do anything, the
        // rest return Unit and do nothing.
        postView.bind(post, width, width / 2,
                (Function1<Long, Unit>) id -> Unit.INSTANCE,
                (Function1<ClassPost, Unit>) it -> Unit.INSTANCE,
                (Function1<ClassPost, Unit>) it -> {
                    // Deletion happens only after the user confirms; the cancel button goes to
                    // DeleteCancelHandler and does not call deletePost.
                    AndroidDialogsKt.alert((Context) this, (CharSequence) getResources().getString(R.string.collaboration_delete_post_confirmation), null, (Function1) builder -> {
                        AlertBuilderKt.okButton((AlertBuilder) builder, (Function1) dialog -> {
                            this.viewModel.deletePost(post.id);
                            return Unit.INSTANCE;
                        });
                        AlertBuilderKt.cancelButton((AlertBuilder) builder, (Function1) DeleteCancelHandler.INSTANCE);
                        return Unit.INSTANCE;
                    }).show();
                    return Unit.INSTANCE;
                },
                (Function2<ImageView, Attachment, Unit>) (ivPost, attachment) -> {
                    // Opens the tapped attachment's URL with the tapped ImageView; the last
                    // argument is passed empty.
                    AppNavigator.openPostImage(this, ivPost, attachment.url, "");
                    return Unit.INSTANCE;
                },
                (Function1<ClassPost, Unit>) it -> Unit.INSTANCE,
                (Function1<ClassPost, Unit>) it -> Unit.INSTANCE,
                (Function1<Attachment, Unit>) it -> Unit.INSTANCE);

        this.viewModel.comments.observe(this, (Observer) it -> {
            List<ClassPost> comments = (List<ClassPost>) it;
            LinearLayout llComment = (LinearLayout) findCachedView(R.id.llComment);
            // Clearing first makes each emission replace the whole comment list rather than append
            // to it; a null list leaves it empty.
            llComment.removeAllViews();
            if (comments != null) {
                for (ClassPost comment : comments) {
                    PostCommentView commentView = new PostCommentView((Context) this);
                    commentView.bind(comment);
                    llComment.addView(commentView);
                }
            }
        });
        this.viewModel.deletedPost.observe(this, (Observer) it -> {
            if (it != null) {
                // -1 is Activity.RESULT_OK; any non-null value from deletedPost ends the screen.
                setResult(-1);
                finish();
            }
        });
        // One observer serves both the comment and the delete errors; null values are ignored, so
        // a cleared error shows no dialog.
        Observer errorObserver = (Observer) it -> {
            if (it != null) {
                ErrorDialogs.showError((Context) this, (ApiErrorResponse) it);
            }
        };
        this.viewModel.commentError.observe(this, errorObserver);
        this.viewModel.deletePostError.observe(this, errorObserver);
        // Requested last, after every observer is registered.
        this.viewModel.loadComments(post.id);
    }
}
