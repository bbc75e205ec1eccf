/*
 * Holds one advisee's current enrollment semester. The cached semester is emitted first, with its
 * saved time, and a fetch follows when the caller prefers the network or nothing is cached. The
 * cached semester is handed to DetailsSuccessConsumer so the network result can tell whether a
 * cached value was shown.
 */
package unnamed;

import android.arch.lifecycle.LiveData;

public final class DetailsLiveData extends LiveData<DataWrapper<? extends EnrollmentSemester>> {
    final DetailRepositoryImpl repository;
    final long id;
    final boolean isNetworkPreferred;

    DetailsLiveData(final DetailRepositoryImpl detailRepositoryImpl,
                    final long id,
                    final boolean isNetworkPreferred) {
        super();

        this.repository = detailRepositoryImpl;
        this.id = id;
        this.isNetworkPreferred = isNetworkPreferred;

        final EnrollmentSemester session = detailRepositoryImpl.localSource.getSession(id);
        if (session != null) {
            setValue(new DataWrapper(session,
                    null,
                    null,
                    detailRepositoryImpl.localSource.getSessionSavedAt(id),
                    isNetworkPreferred,
                    DataSource.CACHE,
                    4));
        }

        // Example: a cached semester with isNetworkPreferred false gives one emission and no
        // request; with true it gives two emissions.
        if (isNetworkPreferred || session == null) {
            detailRepositoryImpl.remoteSource.fetchAdviseeSchedule(id)
                    .subscribe(new DetailsSuccessConsumer(this, session), DetailsEmptyConsumer.INSTANCE);
        }
    }

    public static final void setResult(final DetailsLiveData detailsLiveData,
                                       final DataWrapper dataWrapper) {
        detailsLiveData.setValue(dataWrapper);
    }
}
