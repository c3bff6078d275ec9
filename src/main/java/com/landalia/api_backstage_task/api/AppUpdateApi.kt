/*
 * Declares app update checks in two forms. One is a plain check that reports an AppUpdateResult or
 * an error. The other is a dialog-driven flow that also reports the user's actions on the dialog.
 */
package com.landalia.api_backstage_task.api

import android.app.Activity
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import com.cydara.entity.AppUpdateResult

@CompoApiClass(apiImplPath = "com.landalia.impl_backstage_task.app_update.AppUpdateApiImpl")
interface AppUpdateApi : IBaseCompoApi{
    /**
     * 检查app更新
     */
    fun checkAppUpdate(checkAppUpdateCallback: CheckAppUpdateCallback)

    /**
     * 检查是否应该更新(只有返回检查更新结果后才触发)
     * @param deviceId
     */
    fun shouldCheckNeedUpdate(deviceId: String): Boolean

    fun appUpdateWithAppUpdateDialog(activity: Activity, appUpdateWithDialogCallback: AppUpdateWithDialogCallback)

    /**
     * All three methods are abstract, so a caller must handle success, an error code with a
     * possibly null throwable, and a session error.
     */
    interface CheckAppUpdateCallback {
        fun onSuccess(result: AppUpdateResult)
        fun onError(error_code: String, throwable: Throwable?)
        fun onSessionError()
    }

    /**
     * Only onSessionError is abstract; every other callback here does nothing by default.
     */
    interface AppUpdateWithDialogCallback {
        /**
         * 无新版本
         */
        fun onNoNewVersion() {}

        fun onError(error_code: String, throwable: Throwable?) {}
        /**
         * This is the one method every implementer must supply, so session errors are always
         * handled explicitly.
         */
        fun onSessionError()
        fun onAppUpdateDialogDismiss() {}
        fun onAppUpdateDialogCloseBtClicked() {}
        fun onAppUpdateDialogConfirmBtClicked() {}
    }
}
