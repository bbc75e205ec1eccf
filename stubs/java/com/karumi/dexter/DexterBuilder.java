package com.karumi.dexter;

import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.Collection;

/**
 * Stand-in for Dexter's DexterBuilder and its nested step interfaces:
 * {@code Dexter.withActivity(a)} is a {@link Permission}; {@code withPermissions(list)} gives a
 * {@link MultiPermissionListener}; {@code withListener(l)} gives the builder, and {@link #check()}
 * runs the check.
 */
public interface DexterBuilder {

    void check();

    interface Permission {
        MultiPermissionListener withPermissions(Collection<String> permissions);
    }

    interface MultiPermissionListener {
        DexterBuilder withListener(MultiplePermissionsListener listener);
    }
}
