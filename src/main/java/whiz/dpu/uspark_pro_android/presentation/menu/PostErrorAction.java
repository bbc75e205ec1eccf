/*
 * A deferred step that copies the error from a menu result into MenuViewModel.errorMessage;
 * ResultObserver builds and runs it when a result carries no menu data.
 */
package whiz.dpu.uspark_pro_android.presentation.menu;

import android.arch.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;

final class PostErrorAction extends Lambda<Unit> implements Function0<Unit> {
    final DataWrapper dataWrapper;
    final ResultObserver resultObserver;

    @Override
    public final Unit invoke() {
        MutableLiveData<ApiErrorResponse> errorMessage = this.resultObserver.viewModel.errorMessage;
        DataWrapper dataWrapper = this.dataWrapper;
        // A null wrapper sets null, which clears any earlier error for observers; setValue must
        // run on the main thread.
        errorMessage.setValue(dataWrapper != null ? dataWrapper.error : null);
        // Returns Unit to satisfy Function0.
        return Unit.INSTANCE;
    }

    PostErrorAction(ResultObserver resultObserver, DataWrapper dataWrapper) {
        super(0);
        this.resultObserver = resultObserver;
        this.dataWrapper = dataWrapper;
    }
}
