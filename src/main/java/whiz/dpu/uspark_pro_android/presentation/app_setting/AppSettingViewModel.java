/*
 * Holds the observable state of the app-setting screen and starts three repository calls: saving
 * the user setting, and registering or unregistering a device token for notifications. Each call
 * first sets its own loading flag in AppSettingState to true. It then attaches a new callback
 * object with observeForever to the LiveData the repository returns. That callback clears the flag
 * and publishes either the returned data or the error response into one of this class's
 * MutableLiveData fields. The two repositories are package-visible fields assigned from outside,
 * and while one is null the calls that use it return without touching any state.
 */
package whiz.dpu.uspark_pro_android.presentation.app_setting;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ApiError;
import unnamed.ApiErrorResponse;
import unnamed.AppLanguage;
import unnamed.CredentialDataSource;
import unnamed.UserDataSource;

public final class AppSettingViewModel extends ViewModel {
    /**
     * Loading flags for the three operations; each holds no value until its operation first runs,
     * and the matching callback sets it to false on every result it receives.
     */
    final AppSettingState loadingState = new AppSettingState(new MutableLiveData<>(), new MutableLiveData<>(), new MutableLiveData<>());
    /**
     * Gets the save result when withNotification was true; this wins even if withoutNotification
     * is also true, because SaveAppSettingCallback checks withNotification first.
     */
    final MutableLiveData<ApiError> savedWithNotification = new MutableLiveData<>();
    /**
     * Gets the save result when both flags are false, which is what the static overload produces
     * whenever its withNotification argument is false.
     */
    final MutableLiveData<ApiError> savedSetting = new MutableLiveData<>();
    /**
     * Gets the save result only for withNotification false and withoutNotification true.
     */
    final MutableLiveData<ApiError> savedWithoutNotification = new MutableLiveData<>();
    final MutableLiveData<ApiError> registerNotificationResult = new MutableLiveData<>();
    final MutableLiveData<ApiError> unregisterNotificationResult = new MutableLiveData<>();
    /**
     * Filled with the wrapper's error response, or null, when a register result carries no data.
     */
    final MutableLiveData<ApiErrorResponse> registerNotificationError = new MutableLiveData<>();
    /**
     * Filled with the wrapper's error response, or null, when an unregister result carries no
     * data.
     */
    final MutableLiveData<ApiErrorResponse> unregisterNotificationError = new MutableLiveData<>();
    /**
     * Gets only the status code of a failed save, or null when there is no wrapper or no error
     * response.
     */
    final MutableLiveData<Integer> saveErrorStatusCode = new MutableLiveData<>();
    /**
     * Needed by saveSetting; while null, saveSetting neither sets the loading flag nor calls
     * anything.
     */
    UserDataSource repository;
    /**
     * Needed by both notification calls; while null, they neither set a loading flag nor call
     * anything.
     */
    CredentialDataSource notificationRepository;

    public AppSettingViewModel() {
    }

    /**
     * Two-flag form that always passes false for withoutNotification, so its result can reach
     * savedWithNotification or savedSetting but never savedWithoutNotification.
     */
    public static void saveSetting(AppSettingViewModel viewModel, AppLanguage userSetting, boolean withNotification) {
        viewModel.saveSetting(userSetting, withNotification, false);
    }

    public final void saveSetting(AppLanguage userSetting, boolean withNotification, boolean withoutNotification) {
        // Fails on a null setting before any loading flag changes.
        Intrinsics.checkParameterIsNotNull(userSetting, "userSetting");
        // Read once into a local so the null check and the call use the same reference.
        UserDataSource repository = this.repository;
        if (repository != null) {
            // Set before observeForever because LiveData delivers a value it already holds as soon
            // as an observer is attached; setting true afterwards could overwrite the callback's
            // false.
            loadingState.saveAppSettingLoading.setValue(true);
            // Each call attaches its own new observer, so two saves in a row each deliver through
            // their own callback with their own flags.
            repository.updateUser(userSetting).observeForever(new SaveAppSettingCallback(this, userSetting, withNotification, withoutNotification));
        }
    }

    /** Registers this device's push token (v1/notifications/register); RegisterNotificationCallback publishes the result. */
    public final void registerNotification(String deviceId, String token) {
        CredentialDataSource repository = this.notificationRepository;
        if (repository != null) {
            loadingState.registerNotificationLoading.setValue(true);
            // Same order as saveSetting: loading flag first, then a new observer that clears it on
            // each result.
            repository.registerNotification(deviceId, token).observeForever(new RegisterNotificationCallback(this, deviceId, token));
        }
    }

    /** Unregisters this device's push token (v1/notifications/unregister); UnregisterNotificationCallback publishes the result. */
    public final void unregisterNotification(String deviceId, String token) {
        CredentialDataSource repository = this.notificationRepository;
        if (repository != null) {
            loadingState.unregisterNotificationLoading.setValue(true);
            // Same order as registerNotification, using the unregister flag and
            // UnregisterNotificationCallback.
            repository.unregisterNotification(deviceId, token).observeForever(new UnregisterNotificationCallback(this, deviceId, token));
        }
    }

    /**
     * Groups the three loading flags; equals, hashCode and toString work on the MutableLiveData
     * objects themselves, not on the Boolean values they hold.
     */
    public static final class AppSettingState {
        final MutableLiveData<Boolean> saveAppSettingLoading;
        final MutableLiveData<Boolean> registerNotificationLoading;
        final MutableLiveData<Boolean> unregisterNotificationLoading;

        public AppSettingState(MutableLiveData<Boolean> saveAppSettingLoading, MutableLiveData<Boolean> registerNotificationLoading, MutableLiveData<Boolean> unregisterNotificationLoading) {
            Intrinsics.checkParameterIsNotNull(saveAppSettingLoading, "saveAppSettingLoading");
            Intrinsics.checkParameterIsNotNull(registerNotificationLoading, "registerNotificationLoading");
            Intrinsics.checkParameterIsNotNull(unregisterNotificationLoading, "unregisterNotificationLoading");
            this.saveAppSettingLoading = saveAppSettingLoading;
            this.registerNotificationLoading = registerNotificationLoading;
            this.unregisterNotificationLoading = unregisterNotificationLoading;
        }

        @Override
        public final boolean equals(Object other) {
            // Identical references are equal at once; otherwise all three fields must match in
            // order.
            if (this != other) {
                if (other instanceof AppSettingState) {
                    AppSettingState state = (AppSettingState) other;
                    if (Intrinsics.areEqual(saveAppSettingLoading, state.saveAppSettingLoading)) {
                        if (Intrinsics.areEqual(registerNotificationLoading, state.registerNotificationLoading)) {
                            if (Intrinsics.areEqual(unregisterNotificationLoading, state.unregisterNotificationLoading)) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            MutableLiveData<Boolean> saveLoading = this.saveAppSettingLoading;
            // Combines field hashes in declaration order with multiplier 31 and 0 for a null
            // field; for hashes a, b and c the result is (a*31 + b)*31 + c.
            int hash = (saveLoading != null ? saveLoading.hashCode() : 0) * 31;
            MutableLiveData<Boolean> registerLoading = this.registerNotificationLoading;
            int hash1 = (hash + (registerLoading != null ? registerLoading.hashCode() : 0)) * 31;
            MutableLiveData<Boolean> unregisterLoading = this.unregisterNotificationLoading;
            return hash1 + (unregisterLoading != null ? unregisterLoading.hashCode() : 0);
        }

        @Override
        public final String toString() {
            // Shows each LiveData object's own string form, not the current flag values.
            return "State(saveAppSettingLoading=" + this.saveAppSettingLoading + ", registerNotificationLoading=" + this.registerNotificationLoading + ", unregisterNotificationLoading=" + this.unregisterNotificationLoading + ")";
        }
    }
}
