package com.karumi.dexter;

import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.Collection;

/**
 * Stand-in for Dexter's DexterBuilder and its nested step interfaces:
 * {@code Dexter.withActivity(a)} is a {@link Permission}; {@code withPermission(s)} gives a
 * {@link SinglePermissionListener} / {@link MultiPermissionListener}; {@code withListener(l)}
 * gives the builder, and {@link #check()} runs the check.
 */
public interface DexterBuilder {

    DexterBuilder onSameThread();

    void check();

    interface Permission {
        SinglePermissionListener withPermission(String permission);

        MultiPermissionListener withPermissions(String... permissions);

        MultiPermissionListener withPermissions(Collection<String> permissions);
    }

    interface SinglePermissionListener {
        DexterBuilder withListener(PermissionListener listener);
    }

    interface MultiPermissionListener {
        DexterBuilder withListener(MultiplePermissionsListener listener);
    }
}
