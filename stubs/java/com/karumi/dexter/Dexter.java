package com.karumi.dexter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Stand-in for Dexter (com.karumi:dexter 4.x/5.x), the runtime-permission helper:
 * {@code Dexter.withActivity(activity).withPermission(s)(...).withListener(listener).check()}.
 *
 * <p>The real library opens its own transparent activity, shows the system permission dialog for
 * the permissions not yet granted, and reports the user's answers. This stand-in shows no dialog:
 * {@link #check()} reads {@code activity.checkSelfPermission(p)} for each permission (under
 * Robolectric that follows {@code ShadowApplication.grantPermissions/denyPermissions}) and calls
 * the listener at once, on the calling thread: {@code onPermissionGranted} /
 * {@code onPermissionDenied} (never permanently denied) for one permission,
 * {@code onPermissionsChecked(report)} for several. It never calls
 * {@code onPermissionRationaleShouldBeShown}.
 */
public final class Dexter implements DexterBuilder, DexterBuilder.Permission,
        DexterBuilder.SinglePermissionListener, DexterBuilder.MultiPermissionListener {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private PermissionListener singleListener;
    private MultiplePermissionsListener multiListener;
    private boolean single;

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
    public DexterBuilder.SinglePermissionListener withPermission(String permission) {
        permissions.clear();
        permissions.add(permission);
        single = true;
        return this;
    }

    @Override
    public DexterBuilder.MultiPermissionListener withPermissions(String... permissionNames) {
        return withPermissions(Arrays.asList(permissionNames));
    }

    @Override
    public DexterBuilder.MultiPermissionListener withPermissions(Collection<String> permissionNames) {
        permissions.clear();
        permissions.addAll(new LinkedHashSet<>(permissionNames));
        single = false;
        return this;
    }

    @Override
    public DexterBuilder withListener(PermissionListener listener) {
        this.singleListener = listener;
        return this;
    }

    @Override
    public DexterBuilder withListener(MultiplePermissionsListener listener) {
        this.multiListener = listener;
        return this;
    }

    /** The stand-in always reports on the calling thread; kept for the API. */
    @Override
    public DexterBuilder onSameThread() {
        return this;
    }

    @Override
    public void check() {
        if (permissions.isEmpty()) {
            throw new IllegalArgumentException("Dexter has to be called with at least one permission");
        }
        if (single) {
            String permission = permissions.get(0);
            if (singleListener == null) {
                return;
            }
            if (isGranted(permission)) {
                singleListener.onPermissionGranted(PermissionGrantedResponse.from(permission));
            } else {
                singleListener.onPermissionDenied(PermissionDeniedResponse.from(permission, false));
            }
            return;
        }
        MultiplePermissionsReport report = new MultiplePermissionsReport();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                report.addGrantedPermissionResponse(PermissionGrantedResponse.from(permission));
            } else {
                report.addDeniedPermissionResponse(PermissionDeniedResponse.from(permission, false));
            }
        }
        if (multiListener != null) {
            multiListener.onPermissionsChecked(report);
        }
    }

    private boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
