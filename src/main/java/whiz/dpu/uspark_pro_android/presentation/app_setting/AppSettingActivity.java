/*
 * Runs a settings screen where the user picks an app language and turns push notifications on or
 * off. onCreate loads the stored user setting into the appSetting field, then builds one row per
 * language and binds the push switch. Every later step reads and edits appSetting. Flipping the
 * switch asks the view model to register or unregister the device. The result observers write the
 * new flag into appSetting and save it. The save observers copy the setting into session storage,
 * then keep the screen open, close it, or restart MainActivity.
 */
package whiz.dpu.uspark_pro_android.presentation.app_setting;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AlertBuilderKt;
import unnamed.AppLanguage;
import unnamed.AppLanguageItem;
import unnamed.ApiError;
import unnamed.ApiErrorResponse;
import unnamed.BaseActivity;
import unnamed.CredentialDataSource;
import unnamed.DeviceRepositoryImpl;
import org.jetbrains.anko.AndroidDialogsKt;
import unnamed.ErrorDialogs;
import unnamed.ErrorMessageKt;
import unnamed.JsonUtilsKt;
import unnamed.NotificationRemote;
import unnamed.AppLanguageItem.OnLanguageClickListener;
import unnamed.NotificationApi;
import unnamed.SettingsApi;
import unnamed.SessionStorageKt;
import unnamed.SettingsRemote;
import unnamed.UpdateStateBinder;
import unnamed.UserDataSource;
import unnamed.UserSettingRepositoryImpl;
import unnamed.UserSettingResponse;

import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.main.MainActivity;
import whiz.uspark_pro_ui.widget.profile.ProfileHeaderView;

public final class AppSettingActivity extends BaseActivity {
  
  /**
   * Returns the model held by viewModelLazy, so the first call creates it and wires its two
   * repositories.
   */
  private final AppSettingViewModel getViewModel() {
    return (AppSettingViewModel) viewModelLazy.getValue();
  }
  
  private final Lazy viewModelLazy;
  private final Lazy languageTitlesLazy;
  
  
  /**
   * Shared by all handlers, which edit its language and pushNotification in place before saving.
   * It is null until onCreate assigns it, and each reader throws
   * UninitializedPropertyAccessException if it runs earlier.
   */
  private AppLanguage appSetting;
  
  private final Lazy languagesLazy;
  /**
   * Drawable ids matched to language rows by position, so their order must follow the
   * app_languages array. populateLanguages reads one per title, so more than three titles throws
   * IndexOutOfBoundsException.
   */
  private final List<Integer> languageIcons;
  
  @Override
  public final void onCreate(final Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_app_setting);
    ((ProfileHeaderView) findCachedView(R.id.vProfile)).setImageClickedCallback(new Function0() {
      public final Object invoke() {
        // Tapping the profile image starts the same save as back press, with the flags false and
        // true.
        viewModelOf(AppSettingActivity.this).saveSetting(appSettingOf(AppSettingActivity.this), false, true);
        return Unit.INSTANCE;
      }
    });
    TextView textView = (TextView) findCachedView(R.id.tvLatestUpdated);
    Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tvLatestUpdated");
    // Shows the moment the screen was created as the last-updated time.
    UpdateStateBinder.showUpdatedTime(textView, new Date());
    // When nothing has been stored this returns null and parseSetting is never called.
    UserSettingResponse userSettingResponse = SessionStorageKt.loadUserSetting((Context) this);
    AppLanguage parsedSetting;
    // Falls back to default settings when nothing is stored or the stored value cannot be read
    if (userSettingResponse == null || (parsedSetting = userSettingResponse.parseSetting()) == null) {
      parsedSetting = new AppLanguage();
    }
    appSetting = parsedSetting;
    
    // Both calls read appSetting, so they must come after the assignment above.
    populateLanguages();
    setupPushNotification();
  }

  public static final AppSettingViewModel viewModelOf(AppSettingActivity appSettingActivity) {
    return appSettingActivity.getViewModel();
  }
  
  /**
   * Gives the anonymous listeners access to appSetting. It throws
   * UninitializedPropertyAccessException when called before onCreate assigns the field.
   */
  public static final AppLanguage appSettingOf(AppSettingActivity appSettingActivity) {
    AppLanguage appLanguage = appSettingActivity.appSetting;
    if (appLanguage == null)
      Intrinsics.throwUninitializedPropertyAccessException("appSetting");
    
    return appLanguage;
  }
  
  /**
   * Rebinds the switch from appSetting.pushNotification and attaches a fresh listener. The error
   * observers call it after detaching the old listener.
   */
  public static final void refreshPushSwitch(AppSettingActivity appSettingActivity) {
    appSettingActivity.setupPushNotification();
  }
  
  private final void populateLanguages() {
    LinearLayout linearLayout;
    AppLanguage appLanguage = appSetting;
    if (appLanguage == null) {
      Intrinsics.throwUninitializedPropertyAccessException("appSetting");
    }
    // The current code is captured once here. The click handlers compare against this copy, not
    // against later edits to appSetting.
    final String locale = appLanguage.code;
    ((LinearLayout) findCachedView(R.id.llLanguage)).removeAllViews();
    // Existing rows were removed just above, so calling this again replaces rows rather than
    // appending them. positionCounter indexes the parallel locale array and icon list.
    int positionCounter = 0;

    String rowLocale;
    for (String languageTitle : (String[]) languageTitlesLazy.getValue()) {
      // A row's locale sits in app_languages at the same index as its title in
      // settingscreen_item_language. If app_languages is shorter, the extra titles throw
      // ArrayIndexOutOfBoundsException.
      rowLocale = ((String[]) languagesLazy.getValue())[positionCounter];
      linearLayout = (LinearLayout)this.findCachedView(R.id.llLanguage);
      AppLanguageItem language = new AppLanguageItem((Context)this);
      Intrinsics.checkExpressionValueIsNotNull(languageTitle, "title");
      final String rowLanguage = rowLocale;
      final AppSettingActivity activity = this;
      
      Intrinsics.checkExpressionValueIsNotNull(rowLocale, "locale");
      Function1 onItemClicked = new Function1() {
        public Object invoke(Object clickedLanguage) {
          String language = (String) clickedLanguage;
          Intrinsics.checkParameterIsNotNull(language, "language");
          // Clicking the row for the language already in use does nothing. Any other row asks for
          // confirmation first.
          if (!Intrinsics.areEqual(locale, language)) {
            showLanguageChangeDialog(activity, language);
          }
          return Unit.INSTANCE;
        }
      };
      
      Intrinsics.checkParameterIsNotNull(languageTitle, "title");
      Intrinsics.checkParameterIsNotNull(rowLanguage, "language");
      Intrinsics.checkParameterIsNotNull(onItemClicked, "onItemClicked");
      ImageView imageView = (ImageView)language.findCachedView(R.id.ivLogo);
      Integer icon = (Integer)this.languageIcons.get(positionCounter);
      
      imageView.setImageResource(icon.intValue());
      TextView textView = (TextView)language.findCachedView(R.id.tvTitle);
      Intrinsics.checkExpressionValueIsNotNull(textView, "tvTitle");
      textView.setText((CharSequence)languageTitle);
      ImageView ivSelection = (ImageView)language.findCachedView(R.id.ivSelection);
      Intrinsics.checkExpressionValueIsNotNull(ivSelection, "ivSelection");
      // Example: when the stored code equals the second entry of app_languages, only the second
      // row shows its check mark.
      boolean isSelected = Intrinsics.areEqual(locale, rowLocale);
      // INVISIBLE rather than GONE, so unselected rows keep the space of the check
      // mark and the rows stay aligned.
      ivSelection.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
      language.setOnClickListener((View.OnClickListener)(new OnLanguageClickListener(onItemClicked, rowLocale)));
      linearLayout.addView((View)language);
      positionCounter = positionCounter + 1;
    }
  }

  private final void setupPushNotification() {
    // Device id and token are read once, when the switch is bound, and every later toggle reuses
    // them. If either was null, the toggle throws at its null check.
    final String deviceId = SessionStorageKt.loadDeviceId((Context)this);
    final String token = SessionStorageKt.loadFirebaseToken((Context)this);
    Switch switchCompat = (Switch) this.findCachedView(R.id.swPushNotification);
    Intrinsics.checkExpressionValueIsNotNull(switchCompat, "swPushNotification");
    AppLanguage appLanguage = this.appSetting;
    if (appLanguage == null) {
      Intrinsics.throwUninitializedPropertyAccessException("appSetting");
    }

    // The state is set before the listener is attached, so restoring it does not start a register
    // or unregister request.
    switchCompat.setChecked(appLanguage.pushNotification);
    ((Switch) this.findCachedView(R.id.swPushNotification)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // A toggle only starts the request. appSetting.pushNotification changes later, in the result
      // observers set up in setupListeners.
      public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if(isChecked) {
          AppSettingViewModel viewModel = viewModelOf(AppSettingActivity.this);
          Intrinsics.checkExpressionValueIsNotNull(deviceId, "deviceID");
          Intrinsics.checkExpressionValueIsNotNull(token, "token");
          viewModel.registerNotification(deviceId, token);
        } else {
          AppSettingViewModel viewModel = viewModelOf(AppSettingActivity.this);
          Intrinsics.checkExpressionValueIsNotNull(deviceId, "deviceID");
          Intrinsics.checkExpressionValueIsNotNull(token, "token");
          viewModel.unregisterNotification(deviceId, token);
        }
      }
    });
    ((RelativeLayout)this.findCachedView(R.id.rlPushNotification)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      // Tapping the whole row flips the switch, which fires the checked-change listener, so it
      // acts like tapping the switch itself. Both lookups return the same cached view.
      public final void onClick(View view) {
        Switch pushSwitch = (Switch)findCachedView(R.id.swPushNotification);
        Switch currentSwitch = (Switch)findCachedView(R.id.swPushNotification);

        pushSwitch.setChecked(!currentSwitch.isChecked());
      }
    }));
  }

  // Back press saves the current setting instead of closing the screen directly
  @Override
  public final void onBackPressed() {
    AppSettingViewModel viewModel = this.getViewModel();
    AppLanguage appLanguage = this.appSetting;
    if (appLanguage == null) {
      Intrinsics.throwUninitializedPropertyAccessException("appSetting");
    }
    // super.onBackPressed is not called, so back press alone never closes the screen. It closes
    // only when a save observer finishes it or the user picks discard in the save-error dialog.
    viewModel.saveSetting(appLanguage, false, true);
  }

  @Override
  public final void initViews() {
    // The three loading flags share one loading dialog.
    Iterator iter = CollectionsKt.listOf(new LiveData[]{this.getViewModel().loadingState.saveAppSettingLoading, this.getViewModel().loadingState.registerNotificationLoading, this.getViewModel().loadingState.unregisterNotificationLoading}).iterator();

    while(iter.hasNext()) {
      LiveData liveData = (LiveData)iter.next();
      liveData.observe((LifecycleOwner)this, new Observer() {
        public final void onChanged(Object value) {
          // Comparing with Boolean.TRUE treats null like false, so a null value also dismisses the
          // dialog.
          boolean isLoading = Intrinsics.areEqual((Boolean)value, (Object)Boolean.TRUE);
          if(isLoading) {
            getLoadingDialog().show();
          } else {
            getLoadingDialog().dismiss();
          }

        }
      });
    }
  }

  @Override
  public final void setupListeners() {
    // These observers act on any non-null value, whatever it holds. savedSetting copies appSetting
    // into session storage and keeps the screen open.
    this.getViewModel().savedSetting.observe((LifecycleOwner)this, new Observer() {
      public final void onChanged(Object value) {
        ApiError it = (ApiError)value;
        if(it != null) {
          saveAppSetting(AppSettingActivity.this);
        }
      }
    });
    // Copies the setting into session storage, then closes only this screen.
    this.getViewModel().savedWithoutNotification.observe((LifecycleOwner)this, new Observer() {
      public final void onChanged(Object value) {
        ApiError it = (ApiError)value;
        if(it != null) {
          saveAppSetting(AppSettingActivity.this);
          finish();
        }

      }
    });
    // Copies the setting into session storage, then opens MainActivity with isNavigatedToSetting
    // set. finishAffinity also finishes the activities below this one in the task that share its
    // affinity.
    this.getViewModel().savedWithNotification.observe((LifecycleOwner)this, new Observer() {
      public final void onChanged(Object value) {
        ApiError it = (ApiError)value;
        if(it != null) {
          saveAppSetting(AppSettingActivity.this);
          Activity receiver = (Activity)AppSettingActivity.this;
          Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
          Intent intent = new Intent((Context)receiver, MainActivity.class);
          intent.putExtra("isNavigatedToSetting", true);
          receiver.startActivity(intent);
          finishAffinity();
        }

      }
    });
    this.getViewModel().registerNotificationResult.observe((LifecycleOwner)this, new Observer() {
      public final void onChanged(Object value) {
        ApiError it = (ApiError)value;
        if(it != null) {
          // The flag changes only when a register result arrives, and is then saved with the flag
          // false. A failed request leaves appSetting unchanged.
          appSettingOf(AppSettingActivity.this).pushNotification = true;
          AppSettingViewModel.saveSetting(viewModelOf(AppSettingActivity.this), appSettingOf(AppSettingActivity.this), false);
        }
      }
    });
    this.getViewModel().unregisterNotificationResult.observe((LifecycleOwner)this, new Observer() {
      public final void onChanged(Object value) {
        ApiError it = (ApiError)value;
        if(it != null) {
          appSettingOf(AppSettingActivity.this).pushNotification = false;
          AppSettingViewModel.saveSetting(viewModelOf(AppSettingActivity.this), appSettingOf(AppSettingActivity.this), false);
        }
      }
    });
  }

  @Override
  public final void loadData() {
    // A failed register turns the switch back off with its listener detached, so the revert sends
    // no unregister request. refreshPushSwitch then sets the switch from
    // appSetting.pushNotification and reattaches the listener.
    this.getViewModel().registerNotificationError.observe((LifecycleOwner)this, new Observer() {
      public final void onChanged(Object value) {
        ApiErrorResponse it = (ApiErrorResponse)value;
        if(it != null) {
          Switch pushSwitch = (Switch)findCachedView(R.id.swPushNotification);
          pushSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
          pushSwitch.setChecked(false);
          refreshPushSwitch(AppSettingActivity.this);
          ErrorDialogs.showError((Context)AppSettingActivity.this, it);
        }

      }
    });
    // Same as the register case, for a failed unregister: the switch goes back on without starting
    // a register request.
    this.getViewModel().unregisterNotificationError.observe((LifecycleOwner)this, new Observer() {
      public final void onChanged(Object value) {
        ApiErrorResponse it = (ApiErrorResponse)value;
        if(it != null) {
          Switch pushSwitch = (Switch)findCachedView(R.id.swPushNotification);
          pushSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
          pushSwitch.setChecked(true);
          refreshPushSwitch(AppSettingActivity.this);
          ErrorDialogs.showError((Context)AppSettingActivity.this, it);
        }

      }
    });
    // A failed save arrives as an HTTP status code, which getHttpErrorMessage turns into the alert
    // text.
    this.getViewModel().saveErrorStatusCode.observe((LifecycleOwner)this, new Observer() {
      public final void onChanged(Object value) {
        Integer it = (Integer)value;
        if(it != null) {
          AppSettingActivity activity = AppSettingActivity.this;
          String message = ErrorMessageKt.getHttpErrorMessage(it.intValue(), (Context)AppSettingActivity.this);
          Intrinsics.checkExpressionValueIsNotNull(message, "it.toErrorMessage(this)");
          AndroidDialogsKt.alert(activity, (CharSequence)message, null, new Function1<AlertBuilder, Unit>() {
            public Unit invoke(AlertBuilder builder) {
              Intrinsics.checkParameterIsNotNull(builder, "$receiver");
              String retry = getResources().getString(R.string.general_alertchoice_retry);
              Intrinsics.checkExpressionValueIsNotNull(retry, "resources.getString(R.st…eneral_alertchoice_retry)");
              builder.positiveButton(retry, (Function1<? super DialogInterface, Unit>)(new Function1<DialogInterface, Unit>() {
                public Unit invoke(DialogInterface it) {
                  Intrinsics.checkParameterIsNotNull(it, "<anonymous parameter 0>");
                  // Retry repeats the save with the same appSetting object, including every edit
                  // already made to it.
                  AppSettingViewModel.saveSetting(viewModelOf(AppSettingActivity.this), appSettingOf(AppSettingActivity.this), false);
                  return Unit.INSTANCE;
                }
              }));
              String discard = getResources().getString(R.string.general_alertchoice_discard);
              Intrinsics.checkExpressionValueIsNotNull(discard, "resources.getString(R.st…eral_alertchoice_discard)");
              builder.negativeButton(discard, (Function1<? super DialogInterface, Unit>)(new Function1<DialogInterface, Unit>() {
                public Unit invoke(DialogInterface it) {
                  Intrinsics.checkParameterIsNotNull(it, "<anonymous parameter 0>");
                  // Discard closes the screen without copying appSetting into session storage, so
                  // in-memory edits that were not persisted are dropped.
                  finish();
                  return Unit.INSTANCE;
                }
              }));
              return Unit.INSTANCE;
            }
          }).show();
        }
      }
    });
  }

  /**
   * Confirmation step before a language change. The row click handlers call it with the clicked
   * row's locale.
   */
  public static final void showLanguageChangeDialog(final AppSettingActivity activity, final String language) {

    String message = activity.getResources().getString(R.string.settingscreen_alertmessage_changelanguage_title);
    Intrinsics.checkExpressionValueIsNotNull(message, "resources.getString(R.st…age_changelanguage_title)");
    AndroidDialogsKt.alert(activity, (CharSequence)message, null, new Function1() {
      public Object invoke(Object receiverArg) {
        AlertBuilder builder = (AlertBuilder)receiverArg;
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        AlertBuilderKt.okButton(builder, new Function1() {
          public Object invoke(Object dialog) {
            DialogInterface it = (DialogInterface)dialog;
            Intrinsics.checkParameterIsNotNull(it, "it");
            // OK writes the new language into the shared appSetting and saves with the flag true.
            // Cancel leaves appSetting untouched.
            appSettingOf(activity).setLanguage(language);
            AppSettingViewModel.saveSetting(viewModelOf(activity), appSettingOf(activity), true);
            return Unit.INSTANCE;
          }
        });

        AlertBuilderKt.cancelButton(builder, new Function1() {
          public Object invoke(Object dialog) {
            DialogInterface it = (DialogInterface)dialog;
            Intrinsics.checkParameterIsNotNull(it, "it");
            return Unit.INSTANCE;
          }
        });
        return Unit.INSTANCE;
      }
    }).show();
  }

  /**
   * Serializes appSetting to JSON and stores it inside the saved UserSettingResponse.
   */
  public static final void saveAppSetting(AppSettingActivity activity) {
    AppLanguage appLanguage = activity.appSetting;
    if(appLanguage == null) {
      Intrinsics.throwUninitializedPropertyAccessException("appSetting");
    }

    String newSetting = JsonUtilsKt.toNullableJson((Object)appLanguage);
    UserSettingResponse userSetting = SessionStorageKt.loadUserSetting((Context)activity);
    // When no UserSettingResponse has been stored, nothing is written and the change stays only in
    // memory.
    if(userSetting != null) {
      Intrinsics.checkExpressionValueIsNotNull(newSetting, "newSetting");
      userSetting.setSetting(newSetting);
      SessionStorageKt.saveUserSetting((Context)activity, userSetting);
    }

  }

  // Looks views up once and keeps them by id
  @Override
  public View findCachedView(int viewId) {
    // The map is created on first use.
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(Integer.valueOf(viewId));
    // findViewById returns null for an id that is not in the layout. That null is stored but reads
    // as a miss, so such an id is searched again on every call.
    if(view == null) {
      view = this.findViewById(viewId);
      this.viewCache.put(Integer.valueOf(viewId), view);
    }

    return view;
  }

  /**
   * Kotlin property references for the three lazy properties: viewModel, languageTitles and
   * languages.
   */
  static final KProperty[] propertyDelegates = new KProperty[] {(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppSettingActivity.class), "viewModel", "getViewModel()Lwhiz/dpu/uspark_pro_android/presentation/app_setting/AppSettingViewModel;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppSettingActivity.class), "languageTitles", "getLanguageTitles()[Ljava/lang/String;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppSettingActivity.class), "languages", "getLanguages()[Ljava/lang/String;"))};
  private HashMap viewCache;
  /**
   * Only the lazy holders are built here. Their bodies run on first access, once the activity is
   * attached and resources and ViewModelProviders can be used.
   */
  public AppSettingActivity() {
    viewModelLazy = LazyKt.lazy(new Function0() {
      public final Object invoke() {
        AppSettingViewModel model = ViewModelProviders.of(AppSettingActivity.this).get(AppSettingViewModel.class);
        Context context = (Context)AppSettingActivity.this;

        Intrinsics.checkParameterIsNotNull(context, "context");
        // ViewModelProviders can return a model kept from an earlier instance of this activity.
        // Its repositories are therefore replaced with ones built on this activity's context each
        // time the lazy runs.
        model.repository = (UserDataSource)(new UserSettingRepositoryImpl((SettingsApi)(new SettingsRemote(context))));

        model.notificationRepository = (CredentialDataSource)(new DeviceRepositoryImpl(context, (NotificationApi)(new NotificationRemote(context))));
        return model;
      }
    }
    );

    // Titles shown in the language rows, read from resources on first access.
    languageTitlesLazy = LazyKt.lazy((Function0<String[]>)(new Function0<String[]>() {
      public final String[] invoke() {
        return getResources().getStringArray(R.array.settingscreen_item_language);
      }
    }));

    languagesLazy = LazyKt.lazy((Function0<String[]>)(new Function0<String[]>() {
      public final String[] invoke() {
        return getResources().getStringArray(R.array.app_languages);
      }
    }));

    languageIcons = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.drawable.ic_english), Integer.valueOf(R.drawable.ic_thai), Integer.valueOf(R.drawable.ic_chinese)});
  }
}
