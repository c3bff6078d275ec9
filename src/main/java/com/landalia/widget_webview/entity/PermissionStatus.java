package com.landalia.widget_webview.entity;

/**
 * Whether a permission is granted, as PermissionEntity.permissionStatus tells the web page.
 */
public enum PermissionStatus {
    DENY(0),
    ALLOW(1);

    private final int status;

    PermissionStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
