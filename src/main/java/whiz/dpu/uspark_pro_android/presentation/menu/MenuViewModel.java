/*
 * Holds the menu screen's observable data: a repository assigned from outside, a State pair of
 * loading and render-result holders, the loaded menu response and the last error response.
 * ResultObserver fills these when a repository result arrives, and State gives value semantics
 * over its two holders.
 */
package whiz.dpu.uspark_pro_android.presentation.menu;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;
import unnamed.MenuResponse;
import unnamed.StatusDataSource;

public final class MenuViewModel extends ViewModel {
    /**
     * Public and not set here, so it must be assigned before any code uses it.
     */
    public StatusDataSource menuRepository;
    /**
     * The constructor takes viewRendering first and menuLoading second; both start with no value.
     */
    public final State state = new State(new MutableLiveData(), new MutableLiveData());
    public final MutableLiveData<MenuResponse> menuData = new MutableLiveData();
    public final MutableLiveData<ApiErrorResponse> errorMessage = new MutableLiveData();

    public static final class State {
        public final MutableLiveData<Boolean> menuLoading;
        public final MutableLiveData<DataWrapper<Object>> viewRendering;

        public State(MutableLiveData<DataWrapper<Object>> viewRendering, MutableLiveData<Boolean> menuLoading) {
            Intrinsics.checkParameterIsNotNull(viewRendering, "viewRendering");
            Intrinsics.checkParameterIsNotNull(menuLoading, "menuLoading");
            this.viewRendering = viewRendering;
            this.menuLoading = menuLoading;
        }

        @Override
        public final boolean equals(Object other) {
            // After the identity check, a State is equal only when both holders match pairwise.
            if (this != other) {
                if (other instanceof State) {
                    State state = (State) other;
                    if (Intrinsics.areEqual(this.viewRendering, state.viewRendering)) {
                        if (Intrinsics.areEqual(this.menuLoading, state.menuLoading)) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            MutableLiveData<DataWrapper<Object>> rendering = this.viewRendering;
            int i = 0;
            // Combined as 31 times the first hash plus the second, with 0 for null; for example,
            // hashes 2 and 5 give 31*2+5 = 67.
            int hashCode = (rendering != null ? rendering.hashCode() : 0) * 31;
            MutableLiveData loading = this.menuLoading;
            if (loading != null) {
                i = loading.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public final String toString() {
            return "State(viewRendering=" + this.viewRendering + ", menuLoading=" + this.menuLoading + ")";
        }
    }
}
