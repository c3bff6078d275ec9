package com.jalvovel.component_iotapi_plugin_opt.impl

import com.gw.gwiotapi.GWIoT
import com.peldania.cp_account.api.kapi.IUserInfo
import com.landalia.impl_backstage_task.t_message.IoTVideoMgr
import kotlinx.coroutines.CoroutineScope

/**
 * Logs the account into the SDK and registers for notifications.
 */
internal fun loginBlock(userInfo: IUserInfo): suspend CoroutineScope.() -> Unit = {
    // Wrapping the account data turns a null area or region into an empty string.
    val gwIoTUserInfo = GWIotOptImplLoginInfo(userInfo)
    GWIoT.login(gwIoTUserInfo)
    // Runs after the login call returns; the login result is not checked first.
    IoTVideoMgr.registerNotify()
}
