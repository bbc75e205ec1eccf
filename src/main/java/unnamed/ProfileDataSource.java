package unnamed;

import android.arch.lifecycle.LiveData;

/**
 * The virtual card's QR code content.
 */
public interface ProfileDataSource {
    /**
     * Each call gives a LiveData of the QR code content with its status.
     */
    LiveData<DataWrapper<SettingsInfo>> observeQrCode();
}
