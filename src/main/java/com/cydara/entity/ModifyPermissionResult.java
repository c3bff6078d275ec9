package com.cydara.entity;

/**
 * Answer of a guest permission change.
 */
public class ModifyPermissionResult extends HttpResult {
}
