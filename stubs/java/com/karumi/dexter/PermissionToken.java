package com.karumi.dexter;

/**
 * Stand-in for Dexter's PermissionToken (com.karumi:dexter): handed to a rationale callback to go
 * on with the permission request. The stand-in never asks for a rationale (see {@link Dexter}), so
 * no token is ever handed out.
 */
public interface PermissionToken {
    void continuePermissionRequest();
}
