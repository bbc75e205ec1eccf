/*
 * Holds the QR code screen's state. generateQrCode raises the generating flag in QrCodeState and
 * subscribes a QrCodeObserver to the repository's QR code LiveData. That observer lowers the flag
 * and fills qrContent or qrError. The repository is set by the activity after creation, and while
 * it is null generateQrCode does nothing.
 */
package whiz.dpu.uspark_pro_android.presentation.virtual_card;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ApiErrorResponse;
import unnamed.ProfileDataSource;

public final class VirtualCardViewModel extends ViewModel {
    final MutableLiveData<String> qrContent;
    final MutableLiveData<ApiErrorResponse> qrError;
    final QrCodeState qrState;
    ProfileDataSource qrRepository;

    public VirtualCardViewModel() {
        qrState = new QrCodeState(new MutableLiveData());
        qrContent = new MutableLiveData<>();
        qrError = new MutableLiveData<>();
    }

    public final void generateQrCode() {
        ProfileDataSource profileDataSource = qrRepository;
        if (profileDataSource != null) {
            qrState.qrCodeGenerating.setValue(true);
            // Every call adds a new observeForever subscription that is not tied to any lifecycle.
            profileDataSource.observeQrCode().observeForever(new QrCodeObserver(this));
        }
    }

    public static final class QrCodeState {
        final MutableLiveData<Boolean> qrCodeGenerating;

        public QrCodeState(MutableLiveData<Boolean> qrCodeGenerating) {
            Intrinsics.checkParameterIsNotNull(qrCodeGenerating, "qrCodeGenerating");
            this.qrCodeGenerating = qrCodeGenerating;
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj || ((obj instanceof QrCodeState) && Intrinsics.areEqual((Object) this.qrCodeGenerating, (Object) ((QrCodeState) obj).qrCodeGenerating));
        }

        @Override
        public final int hashCode() {
            // A null holder hashes to 0; otherwise the holder's own hash is used, which agrees
            // with equals comparing that single holder.
            if (qrCodeGenerating != null) {
                return qrCodeGenerating.hashCode();
            }
            return 0;
        }

        @Override
        public final String toString() {
            return "State(qrCodeGenerating=" + qrCodeGenerating + ")";
        }
    }
}
