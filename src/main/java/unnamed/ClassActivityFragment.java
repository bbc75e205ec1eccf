/*
 * Shows a class's post feed. Arguments supply classId, color and allMemberCount, each read lazily.
 * A lazily built ClassActivityViewModel gets a PostRepository over ClassCollaborationStorage and
 * ClassesApi. onViewCreated wires the member count, the create button, pull-to-refresh and a
 * PostListAdapter over the fragment's own posts list, then starts loadPosts. The view model's
 * LiveData drive the rest: posts replaces the list contents, postLoading toggles the spinner,
 * deleteResult triggers a reload, and postError and deleteError open an error dialog.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AlertBuilderKt;
import org.jetbrains.anko.AndroidDialogsKt;

import whiz.dpu.uspark_pro_android.presentation.collaboration.activity.ClassActivityViewModel;
import whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create.CreatePostActivity;
import whiz.dpu.uspark_pro_android.presentation.collaboration.activity.post.PostDetailActivity;

/**
 * The Activity tab of a class: its posts feed, newest first. A new post opens CreatePostActivity and
 * the feed reloads when it returns RESULT_OK; a deleted post reloads it too.
 */
public final class ClassActivityFragment extends BaseFragment {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * One request code serves both CreatePostActivity and PostDetailActivity. onActivityResult
     * cannot tell them apart and reloads after RESULT_OK from either.
     */
    private final int requestCreatePost = 1;
    /**
     * The adapter holds this same list object, so updates must change it in place with clear and
     * addAll; assigning a new list would leave the adapter showing stale data.
     */
    private final List<ClassPost> posts = new ArrayList<>();
    private final Lazy viewModelLazy;
    private final Lazy classIdLazy;
    private final Lazy colorLazy;
    private final Lazy allMemberCountLazy;

    public ClassActivityFragment() {
        // Runs on first use and needs the fragment attached: a null activity throws a
        // NullPointerException.
        this.viewModelLazy = LazyKt.lazy((Function0) (new Function0() {
            public final ClassActivityViewModel invoke() {
                ClassActivityViewModel model = ViewModelProviders.of(ClassActivityFragment.this).get(ClassActivityViewModel.class);
                FragmentActivity activity = ClassActivityFragment.this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }
                // ViewModelProviders returns the model already kept for this fragment, if any, so
                // a retained model gets a fresh repository each time this lazy runs.
                model.repository = new PostRepository(new ClassCollaborationStorage(), new ClassesApi(activity));
                return model;
            }
        }));
        this.classIdLazy = LazyKt.lazy((Function0) (new Function0() {
            public final Object invoke() {
                Bundle arguments = ClassActivityFragment.this.getArguments();
                // With no arguments, the class id is 0; color defaults to Color.BLACK and the
                // member count to 0.
                return arguments != null ? arguments.getLong("classId", 0L) : 0L;
            }
        }));
        this.colorLazy = LazyKt.lazy((Function0) (new Function0() {
            public final Object invoke() {
                Bundle arguments = ClassActivityFragment.this.getArguments();
                return arguments != null ? arguments.getInt("color", Color.BLACK) : Color.BLACK;
            }
        }));
        this.allMemberCountLazy = LazyKt.lazy((Function0) (new Function0() {
            public final Object invoke() {
                Bundle arguments = ClassActivityFragment.this.getArguments();
                return arguments != null ? arguments.getInt("allMemberCount", 0) : 0;
            }
        }));
    }

    /**
     * The lazies hold boxed values, so these getters unbox them through Number.
     */
    private final ClassActivityViewModel getViewModel() {
        return (ClassActivityViewModel) this.viewModelLazy.getValue();
    }

    private final long getClassId() {
        return ((Number) this.classIdLazy.getValue()).longValue();
    }

    private final int getColor() {
        return ((Number) this.colorLazy.getValue()).intValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_class_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((TextView) this.findFragmentCachedView(R.id.tvMemberCount)).setText(this.getResources().getString(R.string.class_activity_member_count, ((Number) this.allMemberCountLazy.getValue()).intValue()));
        // The class id goes to CreatePostActivity as extra id and the class color as extra color.
        this.findFragmentCachedView(R.id.tvCreatePost).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                Intent intent = new Intent(ClassActivityFragment.this.getActivity(), CreatePostActivity.class);
                intent.putExtra("id", ClassActivityFragment.this.getClassId());
                intent.putExtra("color", ClassActivityFragment.this.getColor());
                ClassActivityFragment.this.startActivityForResult(intent, ClassActivityFragment.this.requestCreatePost);
            }
        });
        ((SwipeRefreshLayout) this.findFragmentCachedView(R.id.srlPost)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public final void onRefresh() {
                // Pull-to-refresh only calls loadPosts. The spinner is stopped by the postLoading
                // observer, not here.
                ClassActivityFragment.this.getViewModel().loadPosts(ClassActivityFragment.this.getClassId());
            }
        });
        RecyclerView rvPost = (RecyclerView) this.findFragmentCachedView(R.id.rvPost);
        rvPost.setLayoutManager(new LinearLayoutManager(rvPost.getContext(), LinearLayoutManager.VERTICAL, false));
        // Images take the screen's width and half of it in height.
        int width = this.getResources().getDisplayMetrics().widthPixels;
        // Seven callbacks are passed in order. The first and third ignore their events, and the
        // fourth and sixth both open the post detail.
        rvPost.setAdapter(new PostListAdapter(rvPost.getContext(), this.posts, width, width / 2,
                (Function1<Long, Unit>) id -> Unit.INSTANCE,
                (Function2<ImageView, Attachment, Unit>) (ivPost, attachment) -> {
                    AppNavigator.openAttachmentImage(this, ivPost, attachment, this.getColor());
                    return Unit.INSTANCE;
                },
                (Function1<ClassPost, Unit>) post -> Unit.INSTANCE,
                (Function1<ClassPost, Unit>) this::openPost,
                (Function1<Attachment, Unit>) attachment -> {
                    AppNavigator.openAttachment(this, attachment);
                    return Unit.INSTANCE;
                },
                (Function1<ClassPost, Unit>) this::openPost,
                (Function1<ClassPost, Unit>) post -> {
                    // Asks before deleting; the feed reloads once the delete succeeds.
                    AndroidDialogsKt.alert((Context) this.getActivity(), (CharSequence) this.getResources().getString(R.string.collaboration_delete_post_confirmation), null, (Function1) builder -> {
                        // Only the OK button deletes; cancel is handled by DeleteCancelHandler.
                        AlertBuilderKt.okButton((AlertBuilder) builder, (Function1) dialog -> {
                            // The outcome arrives through deleteResult or deleteError, observed in
                            // bindListeners and fetchData.
                            this.getViewModel().deletePost(this.getClassId(), post.id);
                            return Unit.INSTANCE;
                        });
                        AlertBuilderKt.cancelButton((AlertBuilder) builder, (Function1) DeleteCancelHandler.INSTANCE);
                        return Unit.INSTANCE;
                    }).show();
                    return Unit.INSTANCE;
                }));
        // Loads the feed each time the view is created.
        this.getViewModel().loadPosts(this.getClassId());
    }

    /**
     * Opens the post with its comments; a post deleted there reloads the feed on return.
     */
    private final Unit openPost(ClassPost post) {
        Intent intent = new Intent(this.getActivity(), PostDetailActivity.class);
        // The post travels as Gson JSON text under extra post, with the class color under extra
        // color.
        intent.putExtra("post", new Gson().toJson(post));
        intent.putExtra("color", this.getColor());
        this.startActivityForResult(intent, this.requestCreatePost);
        return Unit.INSTANCE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or any other request code, leaves the feed unchanged.
        if (requestCode == this.requestCreatePost && resultCode == Activity.RESULT_OK) {
            this.getViewModel().loadPosts(this.getClassId());
        }
    }

    @Override
    public void setupViews() {
        // Only a value equal to true shows the spinner; false or null hides it.
        this.getViewModel().state.postLoading.observe(this, (Observer) (new Observer() {
            public final void onChanged(Object it) {
                ((SwipeRefreshLayout) findFragmentCachedView(R.id.srlPost)).setRefreshing(Intrinsics.areEqual(it, true));
            }
        }));
    }

    @Override
    public void bindListeners() {
        this.getViewModel().posts.observe(this, (Observer) (new Observer() {
            public final void onChanged(Object it) {
                List list = (List) it;
                // A null list is ignored, so the feed keeps its last posts.
                if (list != null) {
                    posts.clear();
                    posts.addAll(list);
                    RecyclerView.Adapter adapter = ((RecyclerView) findFragmentCachedView(R.id.rvPost)).getAdapter();
                    if (adapter != null) {
                        // Notifies a full data change because the whole list was replaced.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }));
        this.getViewModel().deleteResult.observe(this, (Observer) (new Observer() {
            public final void onChanged(Object it) {
                // Any non-null result reloads, whatever it contains.
                if (it != null) {
                    getViewModel().loadPosts(getClassId());
                }
            }
        }));
    }

    @Override
    public void fetchData() {
        // One observer serves both error streams and skips null values.
        Observer errorObserver = new Observer() {
            public final void onChanged(Object it) {
                if (it != null) {
                    ErrorDialogs.showError(getActivity(), (ApiErrorResponse) it);
                }
            }
        };
        this.getViewModel().postError.observe(this, errorObserver);
        this.getViewModel().deleteError.observe(this, errorObserver);
    }

    /**
     * Companion has no members; its byte constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
