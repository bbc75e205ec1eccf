package com.karumi.dexter.listener;

/** Stand-in for Dexter's PermissionRequest: the name of one requested permission. */
public final class PermissionRequest {

    private final String name;

    public PermissionRequest(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Permission name: " + name;
    }
}
