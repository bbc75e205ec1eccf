/*
 * Shows class posts in a RecyclerView, one PostView per row. The constructor stores the context,
 * the posts list by reference, a width and height, and seven callbacks: post read, post opened,
 * post deleted, like, comment, image tapped and file tapped. onCreateViewHolder builds a PostView
 * in code. onBindViewHolder hands the post at the position, both sizes and every callback to
 * PostView.bind, which does the per-row work. getItemCount follows the stored list, so changes to
 * it need the usual notify calls.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PostListAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<ClassPost> posts;
    private final int viewWidth;
    private final int viewHeight;
    private final Function1<Long, Unit> onPostRead;
    private final Function2<ImageView, Attachment, Unit> onImageClicked;
    private final Function1<ClassPost, Unit> onLikeClicked;
    private final Function1<ClassPost, Unit> onCommentClicked;
    private final Function1<Attachment, Unit> onFileClicked;
    private final Function1<ClassPost, Unit> onPostClicked;
    private final Function1<ClassPost, Unit> onPostDeleteClicked;

    public PostListAdapter(Context context, List<ClassPost> posts, int viewWidth, int viewHeight, Function1<? super Long, Unit> onPostRead, Function2<? super ImageView, ? super Attachment, Unit> onImageClicked, Function1<? super ClassPost, Unit> onLikeClicked, Function1<? super ClassPost, Unit> onCommentClicked, Function1<? super Attachment, Unit> onFileClicked, Function1<? super ClassPost, Unit> onPostClicked, Function1<? super ClassPost, Unit> onPostDeleteClicked) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(posts, "posts");
        Intrinsics.checkParameterIsNotNull(onPostRead, "onPostRead");
        Intrinsics.checkParameterIsNotNull(onImageClicked, "onImageClicked");
        Intrinsics.checkParameterIsNotNull(onLikeClicked, "onLikeClicked");
        Intrinsics.checkParameterIsNotNull(onCommentClicked, "onCommentClicked");
        Intrinsics.checkParameterIsNotNull(onFileClicked, "onFileClicked");
        Intrinsics.checkParameterIsNotNull(onPostClicked, "onPostClicked");
        Intrinsics.checkParameterIsNotNull(onPostDeleteClicked, "onPostDeleteClicked");


        this.context = context;
        this.posts = posts;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // The casts drop the wildcard bounds. These functions only take their arguments as inputs,
        // so calling them with the narrower types still matches what the caller supplied.
        this.onPostRead = ((Function1<Long, Unit>)onPostRead);
        this.onImageClicked = ((Function2<ImageView, Attachment, Unit>)onImageClicked);
        this.onLikeClicked = ((Function1<ClassPost, Unit>)onLikeClicked);
        this.onCommentClicked = ((Function1<ClassPost, Unit>)onCommentClicked);
        this.onFileClicked = ((Function1<Attachment, Unit>)onFileClicked);
        this.onPostClicked = ((Function1<ClassPost, Unit>)onPostClicked);
        this.onPostDeleteClicked = ((Function1<ClassPost, Unit>)onPostDeleteClicked);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        // The row is built in code with the adapter's context rather than inflated, so it has no
        // layout params until the next line sets them.
        PostView postView = new PostView(this.context);
        // Full width, height fits content.
        postView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PostListAdapter.PostViewHolder(postView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PostViewHolder holder = (PostViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(holder, "holder");

        // viewWidth and viewHeight are the same for every row; only the post varies by position.
        ClassPost post = this.posts.get(position);
        View itemView = holder.itemView;


        // A row that is not a PostView is left unbound, but onCreateViewHolder produces only
        // PostView rows.
        PostView postView = (PostView) (itemView instanceof PostView ? itemView : null);
        if (postView != null) {
            // bind takes the callbacks in a different order from the constructor, with post click
            // and delete before image, like, comment and file. A change to either signature has to
            // keep this mapping.
            postView.bind(post, this.viewWidth, this.viewHeight, this.onPostRead, this.onPostClicked, this.onPostDeleteClicked, this.onImageClicked, this.onLikeClicked, this.onCommentClicked, this.onFileClicked);
        }
    }

    @Override
    public final int getItemCount() {
        return this.posts.size();
    }

    public static final class PostViewHolder extends RecyclerView.ViewHolder {
        public PostViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");

        }
    }
}
