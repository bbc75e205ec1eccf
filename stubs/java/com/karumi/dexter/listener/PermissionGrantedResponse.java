package com.karumi.dexter.listener;

/** Stand-in for Dexter's PermissionGrantedResponse: one permission that is granted. */
public final class PermissionGrantedResponse {

    private final PermissionRequest requestedPermission;

    public PermissionGrantedResponse(PermissionRequest requestedPermission) {
        this.requestedPermission = requestedPermission;
    }

    public static PermissionGrantedResponse from(String permission) {
        return new PermissionGrantedResponse(new PermissionRequest(permission));
    }

    public PermissionRequest getRequestedPermission() {
        return requestedPermission;
    }

    public String getPermissionName() {
        return requestedPermission.getName();
    }
}
