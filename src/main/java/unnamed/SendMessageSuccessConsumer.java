/*
 * Turns the note-posting response into a result for SendMessageLiveData, judged by the status code
 * alone.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

import java.util.Date;

final class SendMessageSuccessConsumer<T> implements Consumer<ApiResponse<Unit>> {
    final SendMessageLiveData owner;

    @Override
    public final void accept(final ApiResponse<Unit> apiResponse) {
        // Example: status 200 gives a new ApiError built with true; any other code, such as 500,
        // gives null. The response's error is passed on either way.
        SendMessageLiveData liveData = this.owner;
        // the trailing numbers leave the marked arguments at their defaults
        final DataWrapper dataWrapper = new DataWrapper(apiResponse.statusCode == 200 ? new ApiError(true,
                null,
                2)
                : null,
                apiResponse.error,
                null,
                new Date(),
                Boolean.TRUE,
                DataSource.NETWORK,
                4);
        SendMessageLiveData.setResult(liveData, dataWrapper);
    }

    SendMessageSuccessConsumer(final SendMessageLiveData sendMessageLiveData) {
        this.owner = sendMessageLiveData;
    }
}
