/*
 * Copies the error response of a schedule result with no data into the view model's detailData,
 * which the activity turns into an error dialog.
 */
package whiz.dpu.uspark_pro_android.presentation.class_schedule;

import android.arch.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;

final class ScheduleLoadErrorPublisher extends Lambda implements Function0 {
    final ScheduleLoadCallback callback;
    final DataWrapper result;

    @Override
    public final Object invoke() {
        MutableLiveData<ApiErrorResponse> detailData = this.callback.viewModel.detailData;
        DataWrapper result = this.result;
        // A null wrapper publishes null, which the activity's detailData observer ignores.
        detailData.setValue(result != null ? result.error : null);
        // Returns Unit because the class implements Function0.
        return Unit.INSTANCE;
    }

    ScheduleLoadErrorPublisher(ScheduleLoadCallback callback, DataWrapper result) {
        super(0);
        this.callback = callback;
        this.result = result;
    }
}
