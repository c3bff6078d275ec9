/*
 * Delegates directly to the activity's checkPermissionAndShowDialog.
 */
package com.landalia.compo_impl_confignet.ui.scan

internal fun ScanQRCodeActivity.recheckPermissionAndShowDialog() {
    checkPermissionAndShowDialog()
}
