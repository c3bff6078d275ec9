/*
 * Device-setting API in which the alert, upload and push switches go to AlertOpenUtils, with the
 * caller's listener passed straight through. Custom-system entry goes through CustomKit and its
 * analytics through NordaRelSAUtils. A 4G operator change cooldown is kept in NordaRelSPUtils,
 * where save4GOperatorChangeTime records a change and canChange4GOperator reads that record back
 * to gate the next change.
 */
package com.landalia.compo_impl_dev_setting.api_impl

import com.landalia.compo_dev_setting.api.INordaRelApi
import com.landalia.compo_dev_setting.listener.NordaRelListener
import com.landalia.compo_impl_dev_setting.iotvideo.kits.IotReadInfoUtils
import com.landalia.compo_impl_dev_setting.mmkv.NordaRelSPUtils
import com.landalia.compo_impl_dev_setting.sa.NordaRelSAUtils
import com.landalia.compo_impl_dev_setting.utils.AlertOpenUtils
import com.landalia.compo_impl_dev_setting.utils.CustomKit
import com.landalia.contact.Contact

/**
 * Stateless facade: each method forwards to a utility object or the shared NordaRelSPUtils
 * instance.
 */
class NordaRelApiImpl : INordaRelApi{

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    override fun hasOpenAlert(deviceId: String): Boolean {
        return AlertOpenUtils.hasOpenAlert(deviceId)
    }

    override fun hasOpenUpload(deviceId: String): Boolean {
        return AlertOpenUtils.hasOpenUpload(deviceId)
    }

    override fun alertSwitch(
        deviceId: String,
        position: Int,
        isOpen: Boolean,
        listener: NordaRelListener.OnOpenAlertListener
    ) {
        AlertOpenUtils.openOrCloseAlert(deviceId, position, isOpen, listener)
    }

    override fun openUploadVideo(
        deviceId: String,
        position: Int,
        isOpenPush: Boolean,
        listener: NordaRelListener.OnOpenAlertListener
    ) {
        AlertOpenUtils.openUploadVideo(deviceId, position, isOpenPush, listener)
    }

    override fun alertPushSwitch(
        deviceId: String,
        position: Int,
        isOpen: Boolean,
        listener: NordaRelListener.OnOpenPushListener
    ) {
        // Push switching takes an OnOpenPushListener, while the alert and upload switches above
        // take an OnOpenAlertListener.
        AlertOpenUtils.openOrClosePush(deviceId, position, isOpen, listener)
    }

    override fun setPushIntervalTime(deviceId: String) {
        IotReadInfoUtils.setPushIntervalTime(deviceId);
    }

    override fun supportCustom(contact: Contact): Boolean {
        return CustomKit.supportCustom(contact)
    }

    override fun goToCustom(contact: Contact) {
        CustomKit.goToCustom(contact)
    }

    override fun save4GOperatorChangeTime(deviceId: String, time: Long) {
        // The stored time is compared against System.currentTimeMillis in canChange4GOperator, so
        // callers are expected to pass epoch milliseconds.
        NordaRelSPUtils.instance.save4GOperatorChangeTime(deviceId,time);
    }

    override fun canChange4GOperator(deviceId: String): Boolean {
        val saveTime = NordaRelSPUtils.instance.get4GOperatorChangeTime(deviceId)
        // The window is 15 × 60 × 1000 = 900000 ms and the comparison is strict. For a save at
        // time T, a check at T + 900000 returns false and one at T + 900001 returns true. If the
        // clock moves behind the saved time, the difference is negative and the result is false.
        return System.currentTimeMillis() - saveTime > (15 * 60 * 1000L);
    }

    override fun saPressCustomSystem(deviceId: String, entId: String) {
        NordaRelSAUtils.saPressCustomSys(deviceId, entId);
    }

    override fun saShowCustomSystem(deviceId: String, entId: String) {
        NordaRelSAUtils.saShowCustomSys(deviceId, entId);
    }
}
