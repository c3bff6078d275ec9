/*
 * Waits the activity's fixed auto-show delay, then opens the permission dialog only if permissions
 * are still missing.
 */
package com.landalia.compo_impl_confignet.ui.scan

internal suspend fun ScanQRCodeActivity.autoShowPermissionDialogAfterDelay(viewModel: ScanQRCodeVM) {
    val delay = ScanQRCodeActivity.AUTO_SHOW_PERMISSION_DIALOG_DURATION
    kotlinx.coroutines.delay(delay)
    if (!viewModel.hasAllPermission()) {
        checkPermissionAndShowDialog()
    }
}
