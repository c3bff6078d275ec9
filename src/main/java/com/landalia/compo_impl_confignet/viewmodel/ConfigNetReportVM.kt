/*
 * Process-wide singleton that turns page-level tracking calls into ConfigNetReportRepository
 * calls. It is built directly rather than through a ViewModelProvider, so no ViewModelStore owns
 * or clears it. Its lifetime is controlled only by getShared and clearShared.
 */
package com.landalia.compo_impl_confignet.viewmodel

import androidx.lifecycle.ViewModel

import com.landalia.compo_impl_confignet.entity.GwPageName
import com.landalia.compo_impl_confignet.sa.ConfigNetReportRepository

class ConfigNetReportVM : ViewModel() {
    /**
     * Fetched once per instance, so every method of one instance talks to the same repository
     * object.
     */
    private val reportRepo = ConfigNetReportRepository.get()
    companion object {
        @Volatile
        private var instance: ConfigNetReportVM? = null

        fun getShared(): ConfigNetReportVM {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside synchronized stops two racing threads from each creating
            // one.
            return instance ?: synchronized(this) {
                instance ?: ConfigNetReportVM().also { instance = it }
            }
        }

        // 清理共享实例
        fun clearShared() {
            // The next getShared builds a new instance, but callers already holding the old one
            // keep using it.
            instance = null
        }
    }

    fun setDevErrorCode(code: String) {
        reportRepo.setDevErrorCode(code)
    }

    fun setCloudErrorCode(code: String) {
        reportRepo.setCloudErrorCode(code)
    }

    fun onPageEnter(pageName: GwPageName, addMode: String? = null) {
        // Only the page's pageName string reaches the repository, and addMode may stay null.
        reportRepo.startPage(pageName.pageName, addMode)
    }

    fun onPageBack() {
        reportRepo.onPageBack()
    }

    fun onPageError(errorCode:String,failReason:String) {
        // Result flag 0 marks a failed page end carrying the error code and reason; onPageNext
        // ends the page with 1 and both values null.
        reportRepo.endPage(0,errorCode,failReason)
    }

    fun onPageNext() {
        reportRepo.endPage(1,null,null)
    }

    fun setPermissions(locationPer: Int, bluetoothPer: Int, cameraPer: Int) {
        reportRepo.setPermissions(locationPer,bluetoothPer,cameraPer)
    }

    fun trackEvent(event: String, properties: Map<String, Any?> = emptyMap()) {
        reportRepo.sendEvent(event,properties)
    }

    fun startConfigNetTracking(devId: String, token: String) {
        // ✅ 清理旧数据
        ConfigNetReportRepository.clear()

        // ✅ 开始新的配网跟踪
        reportRepo.startConfigNet(devId,token)
    }

    fun submitReport(finalSuccess: Int) {
        reportRepo.submitReport(finalSuccess)
    }


}
