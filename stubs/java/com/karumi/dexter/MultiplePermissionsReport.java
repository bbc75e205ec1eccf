package com.karumi.dexter;

/**
 * Stand-in for Dexter's MultiplePermissionsReport: whether every permission of one
 * multi-permission check was granted.
 */
public final class MultiplePermissionsReport {

    /**
     * Only a count; Dexter's report lists each granted and denied response.
     */
    private int deniedCount;

    /** True when no requested permission was denied. */
    public boolean areAllPermissionsGranted() {
        return deniedCount == 0;
    }

    void addDeniedPermission() {
        deniedCount++;
    }
}
