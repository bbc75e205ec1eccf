package com.karumi.dexter.listener;

/**
 * Stand-in for Dexter's PermissionDeniedResponse: one permission that is denied, and whether it
 * is denied for good ("don't ask again").
 */
public final class PermissionDeniedResponse {

    private final PermissionRequest requestedPermission;
    private final boolean permanentlyDenied;

    public PermissionDeniedResponse(PermissionRequest requestedPermission, boolean permanentlyDenied) {
        this.requestedPermission = requestedPermission;
        this.permanentlyDenied = permanentlyDenied;
    }

    public static PermissionDeniedResponse from(String permission, boolean permanentlyDenied) {
        return new PermissionDeniedResponse(new PermissionRequest(permission), permanentlyDenied);
    }

    public PermissionRequest getRequestedPermission() {
        return requestedPermission;
    }

    public String getPermissionName() {
        return requestedPermission.getName();
    }

    public boolean isPermanentlyDenied() {
        return permanentlyDenied;
    }
}
