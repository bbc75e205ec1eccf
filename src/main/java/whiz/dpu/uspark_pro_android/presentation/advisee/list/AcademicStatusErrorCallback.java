package whiz.dpu.uspark_pro_android.presentation.advisee.list;

import unnamed.ApiErrorResponse;
import unnamed.Callback0;
import unnamed.DataWrapper;
import unnamed.Lambda;
import unnamed.LiveValue;
import unnamed.Unit;

/**
 * Publishes the error of the status response, or null when there was no wrapper.
 */
final class AcademicStatusErrorCallback extends Lambda implements Callback0 {

    final AcademicStatusObserver observer;

    final DataWrapper dataWrapper;

    @Override
    public final Object invoke() {
        LiveValue<ApiErrorResponse> errorValue = this.observer.viewModel.academicStatusError;
        DataWrapper dataWrapper = this.dataWrapper;
        errorValue.setValue(dataWrapper != null ? dataWrapper.error : null);
        return Unit.a;
    }

    AcademicStatusErrorCallback(AcademicStatusObserver academicStatusObserver, DataWrapper dataWrapper) {
        super(0);
        this.observer = academicStatusObserver;
        this.dataWrapper = dataWrapper;
    }
}
