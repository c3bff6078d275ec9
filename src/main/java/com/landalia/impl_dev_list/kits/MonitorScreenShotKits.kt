/*
 * Resolves the path of the last screenshot taken before leaving monitoring for a user and contact
 * through the snap-record component, and checks whether that file exists.
 */
package com.landalia.impl_dev_list.kits

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.api.ISnapRecordDownloadUtilsApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import java.io.File

object MonitorScreenShotKits {
    private const val TAG = "MonitorScreenShotKits"

    /**
     * 获取监控退出截图path
     * @param userId 当前用户
     * @return 退出前最后1次截图存储地址
     */
    fun getMonitorExitScreenShotPath(userId: String, contactId: String): String {
        // An unregistered component or a null path yields an empty string.
        return GwCompoMediator.getInstance().getCompoApi(ISnapRecordDownloadUtilsApi::class.java)
            ?.getScreenshotPath(userId, contactId) ?: ""
    }

    /**
     * 监控退出截图文件是否存在
     * @param userId 当前用户
     * @param contactId contactId
     * @return 退出截图文件是否存在。true:存在，false:不存在
     */
    fun monitorExitScreenShotExist(userId: String, contactId: String): Boolean {
        val screenShotFilePath = getMonitorExitScreenShotPath(userId, contactId)
        // An empty path makes exists() return false. Any exception is logged and also reported as
        // false.
        return try {
            File(screenShotFilePath).exists()
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "monitorExitScreenShotExist, exception:${e.message}")
            false
        }
    }
}
