package com.karumi.dexter;

import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;

import java.util.LinkedList;
import java.util.List;

/**
 * Stand-in for Dexter's MultiplePermissionsReport: the granted and denied permissions of one
 * multi-permission check.
 */
public final class MultiplePermissionsReport {

    private final List<PermissionGrantedResponse> grantedPermissionResponses = new LinkedList<>();
    private final List<PermissionDeniedResponse> deniedPermissionResponses = new LinkedList<>();

    public MultiplePermissionsReport() {
    }

    public List<PermissionGrantedResponse> getGrantedPermissionResponses() {
        return grantedPermissionResponses;
    }

    public List<PermissionDeniedResponse> getDeniedPermissionResponses() {
        return deniedPermissionResponses;
    }

    /** True when no requested permission was denied. */
    public boolean areAllPermissionsGranted() {
        return deniedPermissionResponses.isEmpty();
    }

    public boolean isAnyPermissionPermanentlyDenied() {
        for (PermissionDeniedResponse response : deniedPermissionResponses) {
            if (response.isPermanentlyDenied()) {
                return true;
            }
        }
        return false;
    }

    boolean addGrantedPermissionResponse(PermissionGrantedResponse response) {
        return grantedPermissionResponses.add(response);
    }

    boolean addDeniedPermissionResponse(PermissionDeniedResponse response) {
        return deniedPermissionResponses.add(response);
    }
}
