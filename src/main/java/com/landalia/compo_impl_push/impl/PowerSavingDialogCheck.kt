/*
 * Gates the power-saving dialog for a pushed device: it fetches the device's contact from the
 * device-list component API and returns early when either the API or the contact is null.
 */
package com.landalia.compo_impl_push.impl

import androidx.fragment.app.FragmentActivity
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "PushApiImpl"

internal suspend fun PushApiImpl.checkPowerSaving(deviceId: String, activity: FragmentActivity) {
    val devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
    val userContact = devListApi?.getDevInfoWithDevId(deviceId) ?: return
    //未有权限的设备推送过来的消息不显示
    if (!DevPermissionUtils.isMaster(userContact)) {
        RaltaraLogUtils.i(
            TAG, "device not master dev:" + userContact.contactId
        )
        return
    }
    // Showing a dialog is UI work, so it runs on the main dispatcher; the suspend call resumes
    // once the dialog has been set up.
    withContext(Dispatchers.Main){ showSavePowerDialog(deviceId, activity, userContact) }
}
