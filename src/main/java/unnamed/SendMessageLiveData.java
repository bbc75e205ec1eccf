/*
 * Posts a note for one advisee as soon as it is built. Its only value is the outcome, an ApiError
 * set by SendMessageSuccessConsumer; request errors set nothing.
 */
package unnamed;

import android.arch.lifecycle.LiveData;

public final class SendMessageLiveData extends LiveData<DataWrapper<? extends ApiError>> {
    final DetailRepositoryImpl repository;
    final long id;
    final String message;

    SendMessageLiveData(final DetailRepositoryImpl detailRepositoryImpl,
                        final long id,
                        final String message) {
        super();

        this.repository = detailRepositoryImpl;
        this.id = id;
        this.message = message;

        // Each instance posts the note once, at construction.
        detailRepositoryImpl.remoteSource.postAdviseeNote(id,
                        message)
                .subscribe(new SendMessageSuccessConsumer(this), SendMessageEmptyConsumer.INSTANCE);
    }

    public static final void setResult(final SendMessageLiveData sendMessageLiveData,
                                       final DataWrapper dataWrapper) {
        sendMessageLiveData.setValue(dataWrapper);
    }
}
