/*
 * Base for activities that apply the user's chosen app language and share a few helpers. Before
 * the activity gets its context, attachBaseContext reads the stored user setting and wraps the
 * base context in a configuration with that locale. onResume applies the same language again to
 * the process default locale and the application. onCreate calls the subclass hooks initViews,
 * setupListeners and loadData in that order. findCachedView memoizes findViewById by id, and
 * getLoadingDialog builds a progress dialog on first use.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.HashMap;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import org.jetbrains.anko.AndroidDialogsKt;
import whiz.dpu.uspark_pro_android.USparkProApplication;
import whiz.dpu.uspark_pro_android.prd.R;

public abstract class BaseActivity extends AppCompatActivity {
   private HashMap viewCache;
   private final Lazy loadingDialogLazy;

   @Override
   protected void attachBaseContext(Context newBase) {
      Intrinsics.checkParameterIsNotNull(newBase, "newBase");
      Context context = newBase;
      Intrinsics.checkParameterIsNotNull(context, "context");
      // English is used whenever the setting, the parsed language or its code is null.
      UserSettingResponse userSettingResponse = SessionStorageKt.loadUserSetting(newBase);
      AppLanguage language = null;
      if(userSettingResponse != null) {
         AppLanguage parsedSetting = userSettingResponse.parseSetting();
         if(parsedSetting != null) {
            language = parsedSetting;
         }
      }

      AppLanguage setting = language;
      String langCode = "en";
      if(setting != null && setting.code != null) {
         langCode = setting.code;
      }


      Resources resources = newBase.getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
      Configuration config = resources.getConfiguration();
      Locale locale = new Locale(langCode);
      // The stored code cn maps to Locale.CHINA (Chinese, China). Every other code is used as a
      // bare language code with no country.
      if(Intrinsics.areEqual(langCode, "cn")) {
         Locale chinaLocale = Locale.CHINA;
         Intrinsics.checkExpressionValueIsNotNull(chinaLocale, "Locale.CHINA");
         locale = chinaLocale;
      }

      config.setLocale(locale);
      // From API 24 the locale list and the default locale list are set as well.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         LocaleList localeList = new LocaleList(new Locale[]{locale});
         LocaleList.setDefault(localeList);
         config.setLocales(localeList);
      }

      Locale.setDefault(locale);
      USparkProApplication.setLocale(locale);
      // Resources come from this derived context, so the language chosen here is fixed for this
      // activity instance. A later change reaches the resources only when an activity is attached
      // again.
      Context result = newBase.createConfigurationContext(config);
      Intrinsics.checkExpressionValueIsNotNull(result, "context.createConfigurationContext(configuration)");
      super.attachBaseContext(result);
   }

   static final KProperty[] delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseActivity.class), "loadingDialog", "getLoadingDialog()Landroid/app/ProgressDialog;"))};

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The hooks run in this order inside super.onCreate, so by the time a subclass's super call
      // returns, its views, listeners and data loading are already set up.
      super.onCreate(savedInstanceState);
      this.initViews();
      this.setupListeners();
      this.loadData();
   }

   @Override
   public void onResume() {
      super.onResume();
      // This repeats the lookup from attachBaseContext but updates only the default Locale and the
      // application's locale, not this activity's resources.
      UserSettingResponse userSettingResponse = SessionStorageKt.loadUserSetting(this);
      AppLanguage language = null;
      if(userSettingResponse != null) {
         AppLanguage parsedSetting = userSettingResponse.parseSetting();
         if(parsedSetting != null) {
            language = parsedSetting;
         }
      }

      AppLanguage setting = language;
      String langCode = "en";
      if(setting != null && setting.code != null) {
         langCode = setting.code;
      }

      Locale locale = new Locale(langCode);
      if(Intrinsics.areEqual(langCode, "cn")) {
         Locale chinaLocale = Locale.CHINA;
         Intrinsics.checkExpressionValueIsNotNull(chinaLocale, "Locale.CHINA");
         locale = chinaLocale;
      }

      Locale.setDefault(locale);
      USparkProApplication.setLocale(locale);
   }

   public abstract void initViews();

   public abstract void setupListeners();

   public abstract void loadData();

   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // A null result from findViewById is stored too, but get then returns null again and the
      // lookup repeats, so only views that were found stay cached. Nothing in this class clears
      // the map.
      View view = (View)this.viewCache.get(Integer.valueOf(id));
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   public final ProgressDialog getLoadingDialog() {
      return (ProgressDialog)this.loadingDialogLazy.getValue();
   }

   {
      final class LoadingDialogProvider extends Lambda implements Function0 {
         @Override
         public final Object invoke() {
            // The dialog is titled with the localized loading string and has no message;
            // LoadingDialogInit leaves it as built.
            return AndroidDialogsKt.progressDialog(BaseActivity.this, (CharSequence)BaseActivity.this.getResources().getString(R.string.loading_dialog_title), null, (Function1)LoadingDialogInit.INSTANCE);
         }

         LoadingDialogProvider() {
            super(0);
         }
      }

      // The dialog is created on the first getLoadingDialog call. This instance initializer runs
      // before attachBaseContext, when getResources could not be used yet.
      this.loadingDialogLazy = LazyKt.lazy((Function0)new LoadingDialogProvider());
   }
}
