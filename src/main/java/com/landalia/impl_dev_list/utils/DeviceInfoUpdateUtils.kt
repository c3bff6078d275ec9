/*
 * Copies a device's value-added service, 4G and AI capability data from a DeviceSync onto the
 * matching Contact, in place. Nothing changes and false is returned when the two device IDs
 * differ. The VAS, 4G and AI blocks reset their flags when absent. The aiBox, fourGDev, iis, ics,
 * ies and bis blocks leave earlier values untouched when absent, so a partial sync keeps those
 * fields.
 */
package com.landalia.impl_dev_list.utils

import android.text.TextUtils

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.contact.Contact
import com.cydara.entity.AIModel
import com.cydara.entity.AiBoxModel
import com.cydara.entity.BISModel
import com.cydara.entity.Device4GPropertiesModel
import com.cydara.entity.DeviceSync
import com.cydara.entity.FourCardModel
import com.cydara.entity.ICSModel
import com.cydara.entity.IESModel
import com.cydara.entity.IISModel
import com.cydara.entity.VasModel

object DeviceInfoUpdateUtils {
    private const val TAG = "DeviceInfoUpdateUtils"

    /**
     * 更新设备的 4G VAS 状态.
     */
    fun updatePayServerInfo(devInfo: Contact, deviceSync: DeviceSync): Boolean {
        RaltaraLogUtils.i(TAG, "updateVasInfo(deviceSync), deviceSync = $deviceSync")
        val contactId = deviceSync.deviceID
        // TextUtils.equals treats two nulls as equal, so a null deviceID matches a Contact with a
        // null contactId. On a mismatch, the method returns before any field is written.
        if (!TextUtils.equals(devInfo.contactId, contactId)) {
            return false
        }

        val vasModel = deviceSync.vasModel
        if (vasModel != null) {
            // Integer flags count as true only when they equal 1; 0, 2 or any other value yields
            // false.
            devInfo.isSupportVas = 1 == vasModel.support
            devInfo.vasExpireTime = vasModel.vssExpireTime
            devInfo.isVasReNew = 1 == vasModel.vssRenew
            devInfo.vasCornerUrl = vasModel.cornerUrl
            devInfo.vasAccessWay = vasModel.accessWay == 1
            devInfo.vasType = vasModel.vasType
            val storageDuration = vasModel.storageDuration
            // A zero or negative duration keeps the previously stored storageDuration instead of
            // overwriting it.
            if (storageDuration > 0) {
                devInfo.storageDuration = storageDuration
            }
            devInfo.setVasPermanent(vasModel.permanent)
            devInfo.setHideVas(vasModel.hide)
        } else {
            // Only the support flag is cleared; expiry time, URLs, type and the other VAS fields
            // keep their earlier values.
            devInfo.isSupportVas = false
        }

        val fourCardModel = deviceSync.fourCardModel
        // The block being present is enough to set isRaltara4g, even when support is not 1.
        if (fourCardModel != null) {
            devInfo.isRaltara4g = true
            devInfo.isSupport4g = 1 == fourCardModel.support
            devInfo.fourGExpireTime = fourCardModel.fgExpireTime
            devInfo.is4gReNew = 1 == fourCardModel.fgRenew
            devInfo.fourGCornerUrl = fourCardModel.cornerUrl
            devInfo.fourGWebUrl = fourCardModel.purchaseUrl
            devInfo.surplusFlow = fourCardModel.surplusFlow
            devInfo.setFourGPermanent(fourCardModel.permanent)
        } else {
            // Both 4G flags are cleared, but expiry, renew, URLs and surplusFlow keep whatever the
            // Contact held before.
            devInfo.isRaltara4g = false
            devInfo.isSupport4g = false
        }

        val aiModel = deviceSync.aiModel
        if (aiModel != null) {
            devInfo.aiSupport = aiModel.aiSupport
            devInfo.aiInfo = aiModel.aiInfo
        } else {
            // A missing AI block zeroes both AI values.
            devInfo.aiInfo = 0
            devInfo.aiSupport = 0
        }

        // Unlike the blocks above, a missing aiBox block leaves the existing AI box fields as they
        // were. The same holds for the blocks that follow.
        val aiBox = deviceSync.aiBox
        if (aiBox != null) {
            devInfo.supportAiBox = aiBox.support
            devInfo.supportAiFunc = aiBox.supportFunc
            devInfo.unlockedAiFunc = aiBox.unlockFunc
            devInfo.enabledAiFunc = aiBox.enableFunc
            devInfo.aiBoxChargedRegion = aiBox.chargedRegion
        }

        val fourGDev = deviceSync.fourGDev
        if (fourGDev != null) {
            devInfo.switchMinSignal = fourGDev.switchMinSignal
            devInfo.networkAdvice = fourGDev.networkAdvice
            devInfo.triggerCaptchaSec = fourGDev.triggerCaptchaSec
        }

        // The iis, ics, ies and bis blocks share one pattern: support, status and end time are
        // copied only when the block is present.
        val iisModel = deviceSync.iis
        if (iisModel != null) {
            devInfo.iisSupport = iisModel.support
            devInfo.iisStatus = iisModel.status
            devInfo.iisEndTime = iisModel.endTime
        }

        val icsModel = deviceSync.ics
        if (icsModel != null) {
            devInfo.icsSupport = icsModel.support
            devInfo.icsStatus = icsModel.status
            devInfo.icsEndTime = icsModel.endTime
        }

        val iesModel = deviceSync.ies
        if (iesModel != null) {
            devInfo.iesSupport = iesModel.support
            devInfo.iesStatus = iesModel.status
            devInfo.iesEndTime = iesModel.endTime
            // Only the ies block also carries the remaining and total free-use counts.
            devInfo.iesLeftFreeTimes = iesModel.leftTimes
            devInfo.iesTotalFreeTimes = iesModel.totalTimes
        }

        val bisModel = deviceSync.bis
        if (bisModel != null) {
            devInfo.bisSupport = bisModel.support
            devInfo.bisStatus = bisModel.status
            devInfo.bisEndTime = bisModel.endTime
        }
        // True means the IDs matched and all present blocks were applied, even when every block
        // was null.
        return true
    }
}
