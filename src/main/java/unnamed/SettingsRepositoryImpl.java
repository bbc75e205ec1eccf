package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;
import android.content.Context;

/**
 * Each observe call returns a new LiveData that fetches notifications immediately.
 */
public final class SettingsRepositoryImpl implements ProfileDataSource {
  private final Context context;
  final NotificationApi remoteSource;

  public SettingsRepositoryImpl(Context context, NotificationApi remoteSource) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(remoteSource, "remoteSource");
    this.context = context;
    this.remoteSource = remoteSource;
  }

  @Override
  public final LiveData<DataWrapper<SettingsInfo>> observeProfileInfo() {
    // A new request is made on every call; no result is cached.
    return (LiveData)(new SettingsLiveData(this));
  }
}
