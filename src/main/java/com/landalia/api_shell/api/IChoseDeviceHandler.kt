package com.landalia.api_shell.api

import com.landalia.contact.Contact

/**
 *描述 供外部调用处理 选择设备 的事务
 */
interface IChoseDeviceHandler {
    /**
     * onChose receives the selected Contact, and onDismiss handles the dialog closing.
     */
    fun showChoseDeviceDialog(onChose: (Contact) -> Unit,onDismiss: () -> Unit)
}
