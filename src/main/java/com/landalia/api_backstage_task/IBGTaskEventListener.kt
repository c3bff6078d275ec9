/*
 * Receives background task events. Every method has an empty default body, so an implementer
 * overrides only the events it needs.
 */
package com.landalia.api_backstage_task

/**
 * 后台任务事件监听
 */
interface IBGTaskEventListener {
    fun onProfileInfo(profileInfo: String) {}

    fun onTDevVersionInfo(devId: String, versionInfo: String) {}

    fun onTDevMcuVersionInfo(devId: String, mcuVersionInfo: String) {}

    fun onTDevStatusInfo(devId: String, onlineStatus: Int, offlineTime: Long) {}

    fun onGDevStatusInfo(devStatusInfo: String) {}

    fun onReceiveAppUpdateInfo(appUpdateInfo: String) {}

    /**
     * The list is typed List<*>, so receivers must cast its elements.
     */
    fun onSearchLocalDev(localDevs: List<*>) {}

    fun onHttpSessionError() {}
}
