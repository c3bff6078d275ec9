/*
 * Base view model for config-network pages: each subclass supplies pageName and may override
 * currentAddMode, and every tracking call is forwarded unchanged to one shared ConfigNetReportVM.
 * Because all pages write through that shared instance, page enter, next, back and error events
 * from the whole flow accumulate in the same report state.
 */
package com.landalia.compo_impl_confignet.viewmodel

import com.landalia.compo_impl_confignet.entity.GwPageName
import com.landalia.lib_base_architecture.vm.ABaseVM

abstract class ConfigBaseVM : ABaseVM() {

    open val trackingData: Map<String, Any?> get() = emptyMap()
    abstract val pageName: GwPageName


    /**
     * Used as the default addMode of onPageEnter and read at call time, so a subclass override is
     * picked up without passing it explicitly.
     */
    open val currentAddMode: String? = null
    /**
     * Captured once at construction: if ConfigNetReportVM.clearShared runs later, this view model
     * keeps reporting to the old instance while newly created ones get a fresh one.
     */
    val reportVM = ConfigNetReportVM.getShared()

    // 埋点事件统一经由共享的 reportVM 上报
    fun trackEvent(event: String, properties: Map<String, Any?> = emptyMap()) {
        reportVM.trackEvent(event, properties)
    }

    fun setPermissions(locationPer: Int, bluetoothPer: Int, cameraPer: Int) {
        reportVM.setPermissions(locationPer, bluetoothPer, cameraPer)
    }

    fun onPageEnter(addMode: String? = currentAddMode) {
        reportVM.onPageEnter(pageName, addMode)
    }

    fun onPageBack() {
        reportVM.onPageBack()
    }

    fun onPageError(errorCode: String, failReason: String) {
        reportVM.onPageError(errorCode, failReason)
    }

    fun onPageNext() {
        reportVM.onPageNext()
    }

    fun startConfigNetTracking(devId: String, token: String) {
        reportVM.startConfigNetTracking(devId, token)
    }

    fun submitReport(finalSuccess: Int) {
        reportVM.submitReport(finalSuccess)
    }
    fun setCloudErrorCode(code: String) {
        reportVM.setCloudErrorCode(code)
    }

    fun setDevErrorCode(code: String) {
        reportVM.setDevErrorCode(code)
    }

}
