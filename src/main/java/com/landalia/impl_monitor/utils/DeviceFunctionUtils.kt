/*
 * Decides whether device control features can be offered by combining a model capability flag from
 * IDevModelInfoApi with permission checks from DevPermissionUtils on the device found by
 * DeviceUtils. Lock, talk and video call accept either the old permission mode or category-2
 * permission. White light, expel and laser demand category-2 permission and also require that the
 * app is not in AP mode. A missing API, device or answer reads as false, so the feature is not
 * offered.
 */
package com.landalia.impl_monitor.utils

import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.lib_compo_mediator.GwCompoMediator

object DeviceFunctionUtils {

    /**
     * The device is looked up separately for each permission check; an unknown id makes both
     * checks false and so disables the lock whatever the model supports.
     */
    fun supportOpenLock(deviceId: String):Boolean{
        val supportOpenLock = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.supportOpenLock(deviceId)?:false
        val hasT2Permission = DeviceUtils.getDeviceById(deviceId)?.let { device ->
            DevPermissionUtils.hasTPermissionCategory2(device)
        } ?: false

        val isTOldPermissionMode = DeviceUtils.getDeviceById(deviceId)?.let { device ->
            DevPermissionUtils.isTOldPermissionMode(device)
        } ?: false

        return supportOpenLock && (isTOldPermissionMode || hasT2Permission)
    }



    fun supportTalk(deviceId: String):Boolean{
        val isSupportTalk = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isSupportTalk(deviceId) ?: false
        val hasT2Permission = DeviceUtils.getDeviceById(deviceId)?.let { device ->
            DevPermissionUtils.hasTPermissionCategory2(device)
        } ?: false

        val isTOldPermissionMode = DeviceUtils.getDeviceById(deviceId)?.let { device ->
            DevPermissionUtils.isTOldPermissionMode(device)
        } ?: false

        return isSupportTalk && (isTOldPermissionMode || hasT2Permission)
    }

    /**
     * Unlike the lock and talk checks, old permission mode alone is not enough here.
     */
    fun supportWhiteLight(deviceId: String):Boolean{
        val hasT2Permission = DeviceUtils.getDeviceById(deviceId)?.let { device ->
            DevPermissionUtils.hasTPermissionCategory2(device)
        } ?: false

        val inApMode = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode()?:false
        // Elvis binds tighter than &&, so the false default covers only a missing capability
        // answer, which is then combined with the permission and AP-mode terms.
        return GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isSupportWhiteLight(deviceId)?:false && hasT2Permission && !inApMode
    }
    fun supportExpel(deviceId: String):Boolean{
        val hasT2Permission = DeviceUtils.getDeviceById(deviceId)?.let { device ->
            DevPermissionUtils.hasTPermissionCategory2(device)
        } ?: false

        val inApMode = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode()?:false

        // Example: expel capability true and category-2 permission held, but AP mode on, gives
        // false.
        return GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isSupportExpelCtrl(deviceId)?: false && hasT2Permission && !inApMode

    }
    fun supportLaser(deviceId: String):Boolean{
        val hasT2Permission = DeviceUtils.getDeviceById(deviceId)?.let { device ->
            DevPermissionUtils.hasTPermissionCategory2(device)
        } ?: false

        val inApMode = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode()?:false
        return GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isSupportLaserMode(deviceId)?: false && hasT2Permission && !inApMode
    }

    fun supportVideoCall(deviceId: String):Boolean{
        val hasT2Permission = DeviceUtils.getDeviceById(deviceId)?.let { device ->
            DevPermissionUtils.hasTPermissionCategory2(device)
        } ?: false
        val isTOldPermissionMode = DeviceUtils.getDeviceById(deviceId)?.let { device ->
            DevPermissionUtils.isTOldPermissionMode(device)
        } ?: false

        // Same precedence as above: a null capability answer becomes false before the permission
        // terms are combined.
        return GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.devSupportVideoCall(deviceId)?: false && (isTOldPermissionMode || hasT2Permission)
    }

}
