package whiz.dpu.uspark_pro_android.presentation.announcement;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;
import unnamed.Function0;
import unnamed.Lambda;
import unnamed.MutableLiveData;
import unnamed.Unit;

final class DetailUpdater extends Lambda implements Function0 {
    final AnnouncementFetchCallback callback;
    final DataWrapper response;

    // Publishes the error of a response that carried no announcement.
    @Override
    public final Object invoke() {
        MutableLiveData<ApiErrorResponse> detail = this.callback.viewModel.announcementDetail;
        DataWrapper wrapper = this.response;
        // A null response publishes null, so observers still get an update but with no error
        // object.
        detail.setValue(wrapper != null ? wrapper.error : null);
        return Unit.INSTANCE;
    }

    DetailUpdater(AnnouncementFetchCallback callback, DataWrapper response) {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
        this.callback = callback;
        this.response = response;
    }
}
