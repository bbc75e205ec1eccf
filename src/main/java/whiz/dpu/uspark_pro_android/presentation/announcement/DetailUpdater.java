/*
 * A no-argument function that AnnouncementFetchCallback runs when a response has no announcement.
 * It writes the response's error, or null for a null response, into the view model's error
 * LiveData and returns Unit.
 */
package whiz.dpu.uspark_pro_android.presentation.announcement;

import android.arch.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;

final class DetailUpdater extends Lambda implements Function0 {
    final AnnouncementFetchCallback callback;
    final DataWrapper response;

    // Publishes the error of a response that carried no announcement.
    @Override
    public final Object invoke() {
        MutableLiveData<ApiErrorResponse> detail = this.callback.viewModel.announcementDetail;
        DataWrapper wrapper = this.response;
        // The value is set even when it is null, so observers are notified of every failed
        // emission.
        detail.setValue(wrapper != null ? wrapper.error : null);
        return Unit.INSTANCE;
    }

    DetailUpdater(AnnouncementFetchCallback callback, DataWrapper response) {
        // The arity of 0 matches Function0, because invoke takes no arguments.
        super(0);
        this.callback = callback;
        this.response = response;
    }
}
