/*
 * Adds no members to BaseOnDialogClickCallback, serving only as a distinct subtype.
 */
package com.kongzue.dialogx.interfaces;

public interface l extends BaseOnDialogClickCallback {
}
