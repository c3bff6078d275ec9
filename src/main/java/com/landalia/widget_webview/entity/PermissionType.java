package com.landalia.widget_webview.entity;

/**
 * The permissions a web page asks for and is told about (PermissionEntity.permissionType).
 */
public enum PermissionType {
    PUSH(1);

    private final int type;

    PermissionType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
