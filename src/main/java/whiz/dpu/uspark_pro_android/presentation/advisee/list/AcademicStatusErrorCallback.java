/*
 * Publishes the error of a failed academic-status result: invoke sets the view model's
 * academicStatusError to the wrapper's error, or to null when the wrapper itself is null.
 * AcademicStatusObserver builds and runs it at once whenever a result carries no data list.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.list;

import android.arch.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;

final class AcademicStatusErrorCallback extends Lambda implements Function0 {

    final AcademicStatusObserver observer;

    final DataWrapper dataWrapper;

    @Override
    public final Object invoke() {
        MutableLiveData<ApiErrorResponse> errorValue = this.observer.viewModel.academicStatusError;
        DataWrapper dataWrapper = this.dataWrapper;
        errorValue.setValue(dataWrapper != null ? dataWrapper.error : null);
        return Unit.INSTANCE;
    }

    AcademicStatusErrorCallback(AcademicStatusObserver academicStatusObserver, DataWrapper dataWrapper) {
        super(0);
        this.observer = academicStatusObserver;
        this.dataWrapper = dataWrapper;
    }
}
