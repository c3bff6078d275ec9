package com.landalia.impl_dev_list.protocol

/**
 * Declares UI hooks for dismissing the loading dialog and gating the firmware-update prompt.
 */
interface IDevListUIApiImplWithVM {

    fun cancelLoadingDialog()

    /**
     * 是否可以显示固件升级的提示框
     */
    fun canShowDeviceFirmwareUpdateDialog(): Boolean
}
