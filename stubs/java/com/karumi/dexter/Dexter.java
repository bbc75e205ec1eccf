package com.karumi.dexter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Stand-in for Dexter (com.karumi:dexter 4.x/5.x), the runtime-permission helper:
 * {@code Dexter.withActivity(activity).withPermissions(list).withListener(listener).check()}.
 *
 * <p>The real library opens its own transparent activity, shows the system permission dialog for
 * the permissions not yet granted, and reports the user's answers. This stand-in shows no dialog:
 * {@link #check()} reads {@code activity.checkSelfPermission(p)} for each permission (under
 * Robolectric that follows {@code ShadowApplication.grantPermissions/denyPermissions}) and calls
 * {@code onPermissionsChecked(report)} at once, on the calling thread. It never calls
 * {@code onPermissionRationaleShouldBeShown}.
 */
public final class Dexter implements DexterBuilder, DexterBuilder.Permission,
        DexterBuilder.MultiPermissionListener {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private MultiplePermissionsListener multiListener;

    private Dexter(Activity activity) {
        this.activity = activity;
    }

    /** Starts a permission check for {@code activity}. */
    public static DexterBuilder.Permission withActivity(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity");
        }
        return new Dexter(activity);
    }

    @Override
    public DexterBuilder.MultiPermissionListener withPermissions(Collection<String> permissionNames) {
        permissions.clear();
        permissions.addAll(new LinkedHashSet<>(permissionNames));
        return this;
    }

    @Override
    public DexterBuilder withListener(MultiplePermissionsListener listener) {
        this.multiListener = listener;
        return this;
    }

    @Override
    public void check() {
        if (permissions.isEmpty()) {
            throw new IllegalArgumentException("Dexter has to be called with at least one permission");
        }
        MultiplePermissionsReport report = new MultiplePermissionsReport();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                report.addDeniedPermission();
            }
        }
        if (multiListener != null) {
            multiListener.onPermissionsChecked(report);
        }
    }
}
