/*
 * Shows a virtual card as a QR code that expires and renews itself. On creation it requests a
 * code, fills in the stored instructor's photo, code and name, and wires the close and refresh
 * buttons. Observers on the view model show or hide a loading dialog, turn each new content string
 * into a QR bitmap and restart a 120-second countdown, and show an error dialog on failure. When
 * the countdown finishes, CountdownTimer requests a fresh code, so the cycle repeats until
 * onDestroy cancels the timer.
 */
package whiz.dpu.uspark_pro_android.presentation.virtual_card;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import unnamed.ApiErrorResponse;
import unnamed.BaseActivity;
import unnamed.CourseNameFormatter;
import unnamed.ErrorDialogs;
import unnamed.ImageLoader;
import unnamed.Instructor;
import unnamed.QrCodeApi;
import unnamed.ProfileDataSource;
import unnamed.QrCodeEncoder;
import unnamed.QrCodeRemote;
import unnamed.SessionStorageKt;
import unnamed.SettingsRepositoryImpl;

import whiz.dpu.uspark_pro_android.prd.R;

public final class VirtualCardQRCodeActivity extends BaseActivity {
    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VirtualCardQRCodeActivity.class), "viewModel", "getViewModel()Lwhiz/dpu/uspark_pro_android/presentation/virtual_card/VirtualCardViewModel;"))};
    /**
     * Created once per activity instance, on the first getViewModel call; the factory also
     * attaches a new repository built with this activity as its context.
     */
    private final Lazy viewModelLazy;
    /**
     * Lifetime of one code: 120,000 ms, shown as 120 seconds when the countdown starts.
     */
    private final long qrExpirationMillis = 120000;
    private final long tickIntervalMillis = 1000;
    private HashMap viewCache;
    private CountDownTimer countdownTimer;

    public VirtualCardQRCodeActivity() {
        viewModelLazy = LazyKt.lazy(new Function0<VirtualCardViewModel>() {
            @Override
            public final VirtualCardViewModel invoke() {
                // ViewModelProviders returns the view model kept for this activity across
                // configuration changes; only its repository is replaced here.
                VirtualCardViewModel viewModel = ((VirtualCardViewModel) ViewModelProviders.of(VirtualCardQRCodeActivity.this).get(VirtualCardViewModel.class));
                Context context = VirtualCardQRCodeActivity.this;
                Intrinsics.checkParameterIsNotNull(context, "context");
                // Without this assignment generateQrCode would do nothing, since it checks
                // qrRepository for null.
                viewModel.qrRepository = (ProfileDataSource) new SettingsRepositoryImpl(context, (QrCodeApi) new QrCodeRemote(context));
                return viewModel;
            }
        });
    }

    /**
     * Static bridge that CountdownTimer and RefreshClickListener use to reach the private
     * getViewModel.
     */
    public static final VirtualCardViewModel viewModelOf(VirtualCardQRCodeActivity activity) {
        return activity.getViewModel();
    }

    /**
     * Resets the display to the full 120 and replaces any running timer, so only one countdown
     * ticks at a time and a refresh always starts from the full lifetime.
     */
    public static final void startCountdown(VirtualCardQRCodeActivity activity) {
        TextView tvCountdown = (TextView) activity.findCachedView(R.id.tvCountdown);
        Intrinsics.checkExpressionValueIsNotNull(tvCountdown, "tvCountdown");
        tvCountdown.setText(String.valueOf(activity.qrExpirationMillis / 1000));
        if (activity.countdownTimer != null) {
            CountDownTimer countDownTimer = activity.countdownTimer;
            if (countDownTimer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timer");
            }
            // Cancelling first keeps the old timer from reaching onFinish and requesting another
            // code.
            countDownTimer.cancel();
        }
        activity.countdownTimer = new CountdownTimer(activity, activity.qrExpirationMillis, activity.tickIntervalMillis);
        CountDownTimer countDownTimer = activity.countdownTimer;
        if (countDownTimer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timer");
        }
        countDownTimer.start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_card_qrcode);
        // The code request starts before the profile views are filled; its result arrives through
        // the observers registered in initViews, setupListeners and loadData.
        getViewModel().generateQrCode();
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        // Sets the window's brightness attribute to 1.0, the top of its 0 to 1 range.
        window.getAttributes().screenBrightness = 1.0F;
        // With no stored instructor, the profile views keep their layout defaults.
        Instructor student = SessionStorageKt.loadInstructor(this);
        if (student != null) {
            String firstName = CourseNameFormatter.localizedText(student.firstName, student.firstNameEn, student.firstName, false, null, 24);
            String lastName = CourseNameFormatter.localizedText(student.lastName, student.lastNameEn, student.lastName, false, null, 24);
            ImageView imageView = (ImageView) findCachedView(R.id.ivProfile);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "ivProfile");
            ImageLoader.loadAvatarByGender(imageView, student.profileImageUrl, student.gender);
            TextView textView = (TextView) findCachedView(R.id.tvInstructorCode);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvInstructorCode");
            textView.setText(student.instructorCode);
            TextView tvName = (TextView) findCachedView(R.id.tvName);
            Intrinsics.checkExpressionValueIsNotNull(tvName, "tvName");
            tvName.setText(firstName + ' ' + lastName);
        }
        ((TextView) findCachedView(R.id.tvClose)).setOnClickListener(new CloseClickListener(this));
        ((TextView) findCachedView(R.id.tvRefresh)).setOnClickListener(new RefreshClickListener(this));
    }

    /**
     * The countdown is cancelled with the screen, so it no longer updates its views or requests
     * new codes once the screen is gone.
     */
    @Override
    protected final void onDestroy() {
        super.onDestroy();
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
    }

    @Override
    public final void initViews() {
        // Bound to this activity's lifecycle, so the dialog follows the generating flag only while
        // the screen is active; a null value counts as false and dismisses the dialog.
        getViewModel().qrState.qrCodeGenerating.observe((LifecycleOwner) this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean it) {
                if (Intrinsics.areEqual(it, true)) {
                    VirtualCardQRCodeActivity.this.getLoadingDialog().show();
                } else {
                    VirtualCardQRCodeActivity.this.getLoadingDialog().dismiss();
                }
            }
        });
    }

    @Override
    public final void setupListeners() {
        getViewModel().qrContent.observe((LifecycleOwner) this, new Observer<String>() {
            @Override
            public final void onChanged(String it) {
                // Null content leaves the current image and countdown as they are.
                if (it != null) {
                    // The countdown restarts with each new code, so the timer matches the image on
                    // screen.
                    VirtualCardQRCodeActivity.startCountdown(VirtualCardQRCodeActivity.this);
                    ImageView imageView = (ImageView) VirtualCardQRCodeActivity.this.findCachedView(R.id.ivQRCode);
                    Intrinsics.checkExpressionValueIsNotNull((Object) it, "it");
                    ImageView ivQRCode = (ImageView) VirtualCardQRCodeActivity.this.findCachedView(R.id.ivQRCode);
                    Intrinsics.checkExpressionValueIsNotNull(ivQRCode, "ivQRCode");
                    int measuredWidth = ivQRCode.getMeasuredWidth();
                    Intrinsics.checkParameterIsNotNull(it, "content");
                    // The bitmap is sized to the image view's measured width, in pixels.
                    imageView.setImageBitmap(QrCodeEncoder.encodeAsBitmap(it, measuredWidth));
                }
            }
        });
    }

    @Override
    public final void loadData() {
        getViewModel().qrError.observe((LifecycleOwner) this, new Observer<ApiErrorResponse>() {
            @Override
            public final void onChanged(ApiErrorResponse it) {
                if (it != null) {
                    ErrorDialogs.showError(VirtualCardQRCodeActivity.this, it);
                }
            }
        });
    }

    private final VirtualCardViewModel getViewModel() {
        return (VirtualCardViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Looks each id up with findViewById once and returns the stored view afterwards; a null
     * result is stored too, but the cache check treats it as missing, so it is looked up again on
     * the next call.
     */
    public final View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }
}
