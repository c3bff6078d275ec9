/*
 * Extends BaseOnDialogClickCallback without adding members, giving a separate type.
 */
package com.kongzue.dialogx.interfaces;

public interface m extends BaseOnDialogClickCallback {
}
