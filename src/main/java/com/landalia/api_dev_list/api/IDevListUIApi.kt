/*
 * Declares two UI calls, a firmware-update dialog check and a loading-dialog cancel, with the
 * implementation named by fully qualified class.
 */
package com.landalia.api_dev_list.api

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

/**
 * 设备列表提供者
 */
@CompoApiClass(apiImplPath = "com.landalia.impl_dev_list.impl.DevListUIApiImpl")
interface IDevListUIApi : IBaseCompoApi {


    /*是否能显示设备固件升级界面*/
    fun canShowDeviceFirmwareUpdateDialog(): Boolean
    fun cancelLoadingDialog()
}
