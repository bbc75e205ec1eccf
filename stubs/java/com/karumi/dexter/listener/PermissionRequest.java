package com.karumi.dexter.listener;

/**
 * Stand-in for Dexter's PermissionRequest: only its type is used, in the rationale callback that
 * this stand-in never calls (see {@link com.karumi.dexter.Dexter}).
 */
public final class PermissionRequest {
}
