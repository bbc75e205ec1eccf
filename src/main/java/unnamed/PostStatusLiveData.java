/*
 * Sends an advising-status update for one id when constructed and exposes the server's reply,
 * parsed as an ApiError, as its single value; errors set nothing.
 */
package unnamed;

import android.arch.lifecycle.LiveData;

public final class PostStatusLiveData extends LiveData<DataWrapper<? extends ApiError>> {
    final DetailRepositoryImpl repository;
    final long id;
    final AdvisingStatus advisingStatus;

    PostStatusLiveData(final DetailRepositoryImpl detailRepositoryImpl,
                       final long id,
                       final AdvisingStatus advisingStatus) {
        super();

        this.repository = detailRepositoryImpl;
        this.id = id;
        this.advisingStatus = advisingStatus;

        // The request runs at construction, so each instance sends the update once, whether or not
        // it is observed.
        detailRepositoryImpl.remoteSource.updateAdvisee(id,
                        advisingStatus)
                .subscribe(new PostStatusSuccessConsumer(this), PostStatusEmptyConsumer.INSTANCE);
    }

    public static final void setResult(final PostStatusLiveData postStatusLiveData,
                                       final DataWrapper dataWrapper) {
        postStatusLiveData.setValue(dataWrapper);
    }
}
