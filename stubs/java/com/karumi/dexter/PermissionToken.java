package com.karumi.dexter;

/**
 * Stand-in for Dexter's PermissionToken (com.karumi:dexter): handed to a rationale callback to go
 * on with, or cancel, the permission request. The stand-in never asks for a rationale (see
 * {@link Dexter}), so both calls only mark the token as used.
 */
public interface PermissionToken {
    void continuePermissionRequest();

    void cancelPermissionRequest();
}
