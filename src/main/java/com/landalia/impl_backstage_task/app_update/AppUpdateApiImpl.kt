/*
 * Exposes the app update checks through the component interfaces by forwarding each call unchanged
 * to AppUpdateManager, which holds all of the logic.
 */
package com.landalia.impl_backstage_task.app_update

import android.app.Activity

import com.landalia.api_backstage_task.api.AppUpdateApi
import com.landalia.lib_compo_mediator.IBaseCompoApi

class AppUpdateApiImpl : IBaseCompoApi, AppUpdateApi {
    override fun appUpdateWithAppUpdateDialog(
        activity: Activity,
        appUpdateWithDialogCallback: AppUpdateApi.AppUpdateWithDialogCallback
    ) = AppUpdateManager.appUpdateWithAppUpdateDialog(activity, appUpdateWithDialogCallback)

    override fun checkAppUpdate(checkAppUpdateCallback: AppUpdateApi.CheckAppUpdateCallback) =
        AppUpdateManager.checkAppUpdate(checkAppUpdateCallback)

    /**
     * Returns true only when every condition checked in AppUpdateManager.shouldCheckNeedUpdateApp
     * holds for this device id.
     */
    override fun shouldCheckNeedUpdate(deviceId: String): Boolean =
        AppUpdateManager.shouldCheckNeedUpdateApp(deviceId)
}
