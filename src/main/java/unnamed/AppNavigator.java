/*
 * Static helpers that start screens and external viewers from an activity, fragment or context.
 * restartSession ends a login session. createStartIntent and adfsLoginIntent only build intents
 * for the caller to start, while the remaining methods launch the image viewer, an attachment
 * viewer, the advisee menu or the settings screen directly. On Lollipop and later the image viewer
 * methods pass a scene transition bound to the tapped ImageView's transition name; below that they
 * start plainly. Fragment-based methods depend on the fragment being attached: openAppSettings
 * skips when it is not, while openAttachment and the transition branch of openAttachmentImage
 * throw.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.anko.internals.AnkoInternals;
import whiz.dpu.uspark_pro_android.USparkProApplication;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.advisee.info.menu.AdviseeMenuActivity;
import whiz.dpu.uspark_pro_android.presentation.app_setting.AppSettingActivity;
import whiz.dpu.uspark_pro_android.presentation.collaboration.activity.PostImageActivity;
import whiz.dpu.uspark_pro_android.presentation.login.AdfsLoginActivity;
import whiz.dpu.uspark_pro_android.presentation.welcome.WelcomeActivity;

/**
 * AppNavigator is for common navigation which is used across the app
 */
public final class AppNavigator {
    // Opens the logout page when an id token is stored, otherwise the login screen; then clears the session.
    public static final void restartSession(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "$receiver");

        // The token is read before clearSessionPreferences runs at the end, because the logout URL
        // needs it.
        String idToken = SessionStorageKt.loadIdToken(context);

        Intrinsics.checkExpressionValueIsNotNull(idToken, "idToken");

        // A blank or empty token leads to the login screen instead of the logout page.
        if (!StringsKt.isBlank(idToken)) {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            // The token is appended as-is to the logout URL from the application class, and the
            // result opens in a Custom Tab.
            customTabsIntent.launchUrl(context, Uri.parse(USparkProApplication.getLogoutUrl() + idToken));
        } else {
            AnkoInternals.internalStartActivity(context, AdfsLoginActivity.class, new Pair[0]);
        }

        // This runs in both branches after the launch call returns, so the stored session is
        // cleared whichever screen was opened.
        SessionStorageKt.clearSessionPreferences(context);
    }

    public static final Intent createStartIntent(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "$receiver");
        Intent intent = new Intent(context, WelcomeActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity already in the task, so the welcome
        // screen becomes the task's only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static final Intent adfsLoginIntent(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "$receiver");

        return new Intent(context, AdfsLoginActivity.class);

    }

    public static final void openPostImage(AppCompatActivity activity, ImageView ivPost, String profileImageUrl, String gender) {
        Intrinsics.checkParameterIsNotNull(activity, "$receiver");
        Intrinsics.checkParameterIsNotNull(ivPost, "ivPost");
        Intrinsics.checkParameterIsNotNull(profileImageUrl, "profileImageUrl");
        Intrinsics.checkParameterIsNotNull(gender, "gender");

        Intent intent = new Intent(activity, PostImageActivity.class);

        intent.putExtra("imageUrl", profileImageUrl);
        intent.putExtra("gender", gender);
        // This viewer always gets black as its color extra; openAttachmentImage lets the caller
        // choose it.
        intent.putExtra("color", Color.BLACK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The shared element is ivPost under its transition name, and the target screen has to
            // use the same name for the animation to connect.
            activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity)activity, (View)ivPost, ivPost.getTransitionName()).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    public static final void openAttachment(Fragment fragment, Attachment attachment) {
        Intrinsics.checkParameterIsNotNull(fragment, "$receiver");
        Intrinsics.checkParameterIsNotNull(attachment, "attachment");

        Intent intent;
        Uri uri;

        // Local files are shared as a content URI built by FileProvider with the authority given
        // below, which has to match the provider declared for the app. Remote attachments open
        // their URL directly.
        if (attachment.isLocal) {
            intent = new Intent("android.intent.action.VIEW");

            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                // This throws when the fragment is detached, since a context is needed to build
                // the content URI.
                Intrinsics.throwNpe();
            }
            Context context = activity;
            File file = attachment.localFile;
            if (file == null) {
                // A local attachment must carry its file; a null file throws here.
                Intrinsics.throwNpe();
            }
            uri = FileProvider.getUriForFile(context, "whiz.dpu.uspark_pro_android.prd.provider", file);

            intent.setData(uri);
        } else {
            intent = new Intent("android.intent.action.VIEW", Uri.parse(attachment.url));
        }

        // A chooser with a localized title is always shown instead of going straight to a default
        // app.
        Intent chooser = Intent.createChooser(intent, fragment.getResources().getString(R.string.class_detail_open_file));

        fragment.startActivity(chooser);
    }

    public static final void openAttachmentImage(Fragment fragment, ImageView ivPost, Attachment attachment, int color) {
        Intrinsics.checkParameterIsNotNull(fragment, "$receiver");
        Intrinsics.checkParameterIsNotNull(ivPost, "ivPost");
        Intrinsics.checkParameterIsNotNull(attachment, "attachment");

        Intent intent = new Intent((Context) fragment.getActivity(), PostImageActivity.class);

        if (attachment.isLocal) {
            File localFile = attachment.localFile;
            // A local attachment sends its file path under imagePath and a remote one sends its
            // URL under imageUrl, so the viewer gets one of the two keys. A null local file sends
            // a null path.
            intent.putExtra("imagePath", localFile != null ? localFile.getPath() : null);
        } else {
            intent.putExtra("imageUrl", attachment.url);
        }

        intent.putExtra("color", color);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            ActivityOptionsCompat option = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity)activity, (View)ivPost, ivPost.getTransitionName());

            fragment.startActivity(intent, option.toBundle());
        } else {
            fragment.startActivity(intent);
        }
    }

    public static final void openAdviseeMenu(AppCompatActivity activity, Student advisee) {
        Intrinsics.checkParameterIsNotNull(activity, "$receiver");
        Intrinsics.checkParameterIsNotNull(advisee, "advisee");

        AnkoInternals.internalStartActivity(activity, AdviseeMenuActivity.class, new Pair[]{ TuplesKt.to("advisee", advisee) });
    }

    public static final void openAppSettings(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "$receiver");

        FragmentActivity activity = fragment.getActivity();

        if (activity != null) {
            // Nothing happens when the fragment has no activity.
            AnkoInternals.internalStartActivity(activity, AppSettingActivity.class, new Pair[0]);
        }
    }
}
