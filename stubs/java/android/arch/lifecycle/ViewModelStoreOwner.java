package android.arch.lifecycle;

/** Owns a {@link ViewModelStore} (FragmentActivity, Fragment). */
public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
