/*
 * Shows the semester's class groups in a two-column grid with a date header and pull-to-refresh,
 * backed by a lazily created ClassListViewModel. onViewCreated sets up the views and calls
 * loadSemesters(false), and the swipe refresh calls it again with true. The view model's LiveData
 * then drives the screen: the loading flag toggles the spinner, each non-null Account retitles the
 * header and refills the shared classGroups list, and each error opens a dialog. Views are found
 * through a per-view cache that is cleared in onDestroyView.
 */
package unnamed;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import whiz.dpu.uspark_pro_android.presentation.collaboration.list.ClassListViewModel;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.uspark_pro_ui.widget.general.MainDateHeaderView;

public final class ClassListFragment extends BaseFragment {

  /**
   * Kotlin lazy holder: the first getValue runs ViewModelInitializer, and later calls return that
   * same model.
   */
  private final Lazy viewModelDelegate;

  /**
   * The ClassGroupAdapter holds this same list instance, and it is only cleared and refilled,
   * never reassigned, so the adapter sees each update once notified.
   */
  private final List<ClassGroup> classGroups;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_class_list, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);
    ImageView ivBackground = (ImageView) findFragmentCachedView(R.id.ivBackground);
    Intrinsics.checkExpressionValueIsNotNull(ivBackground, "ivBackground");
    ImageLoader.loadDefaultImage(ivBackground);
    MainDateHeaderView vDateHeader = (MainDateHeaderView) findFragmentCachedView(R.id.vDateHeader);
    String string = this.getResources().getString(R.string.class_list_header_title_default);
    Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.st…ist_header_title_default)");
    vDateHeader.setTitle(string);
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findFragmentCachedView(
        R.id.srlClass);
    swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    RecyclerView rvClass = ((RecyclerView) findFragmentCachedView(R.id.rvClass));
    // Two columns per grid row.
    rvClass.setLayoutManager(new GridLayoutManager(rvClass.getContext(), 2));
    rvClass.setAdapter(new ClassGroupAdapter(classGroups, new ClassDetailOpener(this)));
    // The initial load passes false, while a swipe refresh passes true through RefreshListener.
    this.getViewModel().loadSemesters(false);
  }

  @Override
  public void setupViews() {
    this.getViewModel().state.classCollaborationSemesterLoading.observe(this, (Observer) new Observer() {
      @Override
      public final void onChanged(Object o) {
        Boolean isLoading = (Boolean) o;
        SwipeRefreshLayout srlClass = (SwipeRefreshLayout) ClassListFragment.this.findFragmentCachedView(R.id.srlClass);
        Intrinsics.checkExpressionValueIsNotNull(srlClass, "srlClass");
        // Comparing with Boolean.TRUE makes a null value hide the spinner, just like false.
        srlClass.setRefreshing(Intrinsics.areEqual(isLoading, Boolean.TRUE));
      }
    });
  }

  @Override
  public void bindListeners() {
    this.getViewModel().classes.observe(this, (Observer) new Observer() {
      @Override
      public final void onChanged(Object o) {
        Account account = (Account) o;
        // A null account is ignored, leaving the current header and list as they were.
        if (account != null) {
          MainDateHeaderView vDateHeader = (MainDateHeaderView) ClassListFragment.this.findFragmentCachedView(
              R.id.vDateHeader);
          String string = ClassListFragment.this.getResources().getString(R.string.class_list_header_title,
              account.semester,
              NumberFormatter.toDisplayYear(account.year));
          Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.st…t.year.toLocalizedYear())");
          vDateHeader.setTitle(string);
          List list = ClassListFragment.this.classGroups;
          // The list is cleared and refilled in place so the adapter's shared reference shows the
          // new data. For example, 5 old groups followed by an account with 3 leaves exactly those
          // 3.
          list.clear();
          list.addAll(account.classGroups);
          RecyclerView rvClass = (RecyclerView) ClassListFragment.this.findFragmentCachedView(
              R.id.rvClass);
          Intrinsics.checkExpressionValueIsNotNull(rvClass, "rvClass");
          RecyclerView.Adapter adapter = rvClass.getAdapter();
          // The adapter is null only if none was set, in which case no redraw is requested.
          if (adapter != null) {
            adapter.notifyDataSetChanged();
          }
        }
      }
    });
  }

  @Override
  public void fetchData() {
    this.getViewModel().errors.observe(this, (Observer) new Observer() {
      @Override
      public final void onChanged(Object o) {
        ApiErrorResponse error = (ApiErrorResponse) o;
        // Null error values are skipped, so no empty dialog appears.
        if (error != null) {
          ErrorDialogs.showError(ClassListFragment.this.getActivity(), error);
        }
      }
    });
  }

  public static final class Companion {
    private Companion() {}

    public Companion(byte marker) {
      this();
    }
  }

  /**
   * Kotlin reflection metadata for the delegated viewModel property, naming its getter and return
   * type.
   */
  static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ClassListFragment.class), "viewModel",
      "getViewModel()Lwhiz/dpu/uspark_pro_android/presentation/collaboration/list/ClassListViewModel;"))};

  public static final Companion Companion = new Companion((byte) 0);

  public ClassListFragment() {
    // Creates the view model on first access and wires its repository
    final class ViewModelInitializer extends Lambda implements Function0 {
      @Override
      public final Object invoke() {
        // The provider scopes the model to this fragment, so a model kept across recreation gets a
        // fresh repository on each new fragment instance's first access.
        ClassListViewModel model = ViewModelProviders.of(ClassListFragment.this).get(ClassListViewModel.class);
        FragmentActivity activity = ClassListFragment.this.getActivity();
        // ClassesApi needs the activity, so touching the view model before the fragment is
        // attached throws a NullPointerException.
        if (activity == null) {
          Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        model.repository = new PostRepository(
            new ClassCollaborationStorage(),
            new ClassesApi(activity));
        return model;
      }

      ViewModelInitializer() {
        super(0);
      }
    }
    this.viewModelDelegate = LazyKt.lazy(new ViewModelInitializer());
    this.classGroups = new ArrayList<>();
  }

  private final ClassListViewModel getViewModel() {
    return (ClassListViewModel) this.viewModelDelegate.getValue();
  }

  private HashMap viewCache;

  /**
   * Returns null while the fragment has no view. A null lookup result is stored but looks like a
   * miss, so it is searched again on the next call.
   */
  @Override
  public View findFragmentCachedView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    // The int id is boxed to an Integer key for the HashMap.
    View view = (View) viewCache.get(id);
    if (view == null) {
      View root = getView();
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  @Override
  public void clearViewCache() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cached views belong to the destroyed hierarchy, so clearing stops them from being returned
    // once a new view is created.
    clearViewCache();
  }

  /**
   * Static accessors let RefreshListener reach the private view model and list from outside the
   * class.
   */
  public static final ClassListViewModel viewModelOf(ClassListFragment fragment) {
    return fragment.getViewModel();
  }

  public static final List classGroupsOf(ClassListFragment fragment) {
    return fragment.classGroups;
  }
}
