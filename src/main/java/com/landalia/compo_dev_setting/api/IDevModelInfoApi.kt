/*
 * Declares the per-device model API, where every method except removeAllDevModelInfo is keyed by a
 * device id string. Model data comes in through addDevModelInfo, the update and refresh calls,
 * notifyDevModel and disposeModelMsg. It is read back through getters and support or open checks,
 * which mostly return plain Boolean, Int, Float or String values. The whole-bundle getters return
 * nullable ModelInfo, ProConst, ProReadOnly, ProWritable and Action, so callers must handle null.
 */
package com.landalia.compo_dev_setting.api

import com.landalia.compo_dev_setting.listener.IDevStatusListener
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import com.landalia.t_saas.bean.Action
import com.landalia.t_saas.bean.DevFunCode
import com.landalia.t_saas.bean.ModelInfo
import com.landalia.t_saas.bean.ProConst
import com.landalia.t_saas.bean.ProReadOnly
import com.landalia.t_saas.bean.ProWritable
import com.landalia.t_saas.bean.action.CameraOnStatus
import com.landalia.t_saas.bean.prowritable.AiDetectType
import com.landalia.t_saas.bean.prowritable.ShowDetectType
import com.landalia.t_saas.bean.readonly.BatteryShowType

/**
 * The implementation is named by a string literal, so the compiler does not follow a rename or
 * move of that class, and this path must be edited by hand.
 */
@CompoApiClass(apiImplPath = "com.landalia.compo_impl_dev_setting.iotvideo.api_impl.DevModelInfoApiImpl")
interface IDevModelInfoApi : IBaseCompoApi {
    /**
     * Takes the whole ModelInfo for one device, while the update calls further down each take only
     * one part: version, ProWritable, ProConst, ProReadOnly or Action.
     */
    fun addDevModelInfo(deviceId: String,modelInfo: ModelInfo)

    /** 返回这个设备的执行器动作*/
    fun queryDevAction(deviceId: String):Action?

    fun devSupportVideoCall(deviceId: String):Boolean
    fun getPassAlertType(deviceId: String):Int
    fun isAlertOpen(deviceId: String):Boolean
    fun isSupportPWM(deviceId: String):Boolean
    fun isSupportLocalEvt(deviceId: String):Boolean
    fun trafficDevSupportVas(deviceId: String):Boolean
    fun getAudioMode(deviceId: String):Int
    fun isSupportAudioMode(deviceId: String):Boolean
    fun isUploadVideo(deviceId: String):Boolean
    fun isGunBallDevice(deviceId: String): Boolean
    fun isDigitalGunBallDevice(deviceId: String): Boolean
    fun getDevVideoCount(deviceId: String): Int
    fun getDevConfig(deviceId: String): Int
    fun isHumanDetectOpen(deviceId: String): Boolean
    /**
     * removeAllDevModelInfo, just below, is the only member of this interface that takes no device
     * id.
     */
    fun removeDevModelInfo(deviceId: String)
    fun removeAllDevModelInfo()
    fun getDevVersion(deviceId: String): String
    fun get4GModule(deviceId: String): String
    /**
     * May return null, unlike getDevVersion and get4GModule, which return a non-null String, so
     * callers need a null check here.
     */
    fun getDevMcuVersion(deviceId: String): String?
    fun queryDevWritable(deviceId: String): ProWritable?
    fun notifyDevModel(deviceId: String, path: String)
    fun isPanoDev(deviceId: String): Boolean

    fun isSupportBuzzer(deviceId: String): Boolean
    fun isSupportHumanDetect(deviceId: String): Boolean
    fun isSupportPetCheck(deviceId: String): Boolean
    fun isSupportCarCheck(deviceId: String): Boolean
    fun isSupportExpelCtrl(deviceId: String): Boolean
    fun supportPackageDetect(deviceId: String): Boolean
    fun getExpelCtrl(deviceId: String): Int
    fun isOpenCloseUpScreen(deviceId: String): Boolean
    fun isOpenScreenChangeAlarm(deviceId: String): Boolean
    fun enableWhiteLight(deviceId: String): Boolean
    fun isSupportWhiteLight(deviceId: String): Boolean
    /**
     * Returns a CameraOnStatus value rather than a Boolean, so a caller compares against that
     * type's values instead of testing true or false.
     */
    fun hasOpenCamera(deviceId: String): CameraOnStatus
    fun isSupportFireCheck(deviceId: String): Boolean
    fun isSupportSmoke(deviceId: String): Boolean
    fun getSignalRssi(deviceId: String): Int

    fun supportOpenLock(deviceId: String): Boolean
    fun getBatteryShowType(deviceId: String): BatteryShowType
    fun getDeviceCamCount(deviceId: String): Int
    fun getDeviceChargeMode(deviceId: String): Int
    fun getDevBatteryLevel(deviceId: String): Float
    fun queryDevNewVersion(deviceId: String): String
    fun updateDevVersion(deviceId: String, version: String)
    fun updateDevWritable(deviceId: String, writable: ProWritable)
    fun updateDevConst(deviceId: String, proConst: ProConst)
    fun updateDevProReadOnly(deviceId: String, data: ProReadOnly)

    fun getDevConst(deviceId: String): ProConst?
    fun getDevReadOnly(deviceId: String): ProReadOnly?
    fun getDevModelInfo(deviceId: String): ModelInfo?
    fun getProWritable(deviceId: String): ProWritable?
    fun getDevUpdateBatteryLevelThreshold(deviceId: String): Int
    fun ballBallDev(deviceId: String): Boolean
    fun deviceMoreThanOnePtz(deviceId: String): Boolean
    /** 设备是否支持电池概念*/
    fun isSupportBattery(deviceId: String): Boolean
    fun getDevConnectType(deviceId: String): Int
    fun supportFrame(deviceId: String): Boolean
    fun getSupportZoomWCamIds(deviceId: String): MutableList<Int>
    fun isShowZoomFocusW(deviceId: String): Boolean
    fun getVideoChanelSize(deviceId: String): Int
    fun supportWorkMode(deviceId: String): Boolean
    fun isBatteryDrainMode(deviceId: String): Boolean
    fun isSupportPtz(deviceId: String): Boolean
    /**
     * Unlike isSupportPtz, this asks about a single camera, chosen by camId.
     */
    fun isSupportPtzReset(deviceId: String, camId: Int): Boolean
    fun supportPtzWithCamId(deviceId: String): Boolean
    fun supportHumanDetect(deviceId: String): Boolean

    fun getWorkMode(deviceId: String): Int
    /**
     * Returns only the nested CardInfo of ProReadOnly.TFCardInfo, or null, while getSDCardStatus
     * gives an Int instead.
     */
    fun getSDInfo(deviceId: String): ProReadOnly.TFCardInfo.CardInfo?
    fun getWhiteLightPlan(deviceId: String): ProWritable.AutoWhiteLight?
    fun getPushIntervalTime(deviceId: String): Int
    fun getPushStatus(deviceId: String): Int
    fun isSupportLaserMode(deviceId: String): Boolean
    fun getLaserMode(deviceId: String): Int
    fun supportAutoWorkMode(deviceId: String): Boolean
    fun supportSavePower(deviceId: String): Boolean
    fun getSDCardStatus(deviceId: String): Int
    fun isSupportTalk(deviceId: String): Boolean
    fun getMinZoom(deviceId: String): Float
    fun getCurrentZoom(deviceId: String): Float
    fun getMaxZoom(deviceId: String): Float
    fun isSupportZoom(deviceId: String): Boolean
    fun isSupportZoomFocusA(deviceId: String): Boolean
    fun getFocusZoomWCurrentZoom(deviceId: String): Float
    /**
     * Takes the same ProWritable argument as updateDevWritable. refreshAction and updateDevAction
     * form the same pair for Action.
     */
    fun refreshProWritAble(deviceId: String, proWritable: ProWritable)
    fun isSupportAutoWhiteLight(deviceId: String): Boolean
    fun supportCarCheck(deviceId: String): Boolean
    fun isSupportAutoNightView(deviceId: String): Boolean
    fun getWifiSignal(deviceId: String): Int
    fun getPids(deviceId: String): Long
    /**
     * Parameter order differs from the rest of the interface: data and path come before deviceId,
     * so positional callers must not swap them. The listener may be null.
     */
    fun disposeModelMsg(data: String, path: String, deviceId: String, onDevStatusListener: IDevStatusListener?)
    /**
     * A generic check keyed by a DevFunCode.FunCode, offered alongside the many named support
     * methods.
     */
    fun querySupportByDevFunCode(deviceId: String, funCode: DevFunCode.FunCode): Boolean
    fun supportHumanFrame(deviceId: String): Boolean
    fun getMaxCells(deviceId: String): Int
    fun hasOpenCarShowFrame(deviceId: String): Boolean
    fun hasOpenMainSwitchShowFrame(deviceId: String): Boolean
    fun hasOpenPetDetect(deviceId: String): Boolean
    fun isSupportKeyCall(deviceId: String): Boolean
    /**
     * Returns an Int for one camera, where the other PTZ checks return a Boolean.
     */
    fun getPtzWithCamId(deviceId: String, cameraId: Int): Int
    /** 设备头像取自哪个镜头 */
    fun getAvatarCamId(deviceId: String): Int
    fun supportAutoOffline(deviceId: String): Boolean
    fun hasOpenHumanShowFrame(deviceId: String): Boolean
    fun supportTurnOnOff(deviceId: String): Boolean
    /**
     * bitType is a raw Int rather than an enum, so the compiler does not check which value is
     * passed.
     */
    fun supportNightModeWithType(deviceId: String,bitType: Int):Boolean
    fun getNightViewMode(deviceId: String): Int
    fun isSupportNightViewModeV2(deviceId: String): Boolean
    fun getNightViewModeV2(deviceId: String): Int
    fun refreshAction(deviceId: String, action: Action)
    fun updateDevAction(deviceId: String, action: Action)
    fun isSupport4G(deviceId: String): Boolean
    /**
     * Picks the detection kind by AiDetectType instead of needing one method per kind, such as
     * supportPetCheck or hasOpenCarDetect.
     */
    fun supportOrOpenDetectByType(deviceId: String, aiDetectType: AiDetectType): Boolean
    fun supportPetCheck(deviceId: String): Boolean
    fun hasOpenPackageDetect(deviceId: String): Boolean
    fun getExpelRemainingTime(deviceId: String): Long
    fun getShowFrameMode(deviceId: String): Int
    fun isSupportFocusZoomW(deviceId: String, channelId: Int): Boolean
    fun devSupportPtzNewAgreement(deviceId: String, cameraId: Int): Boolean
    fun getNewDevVersion(deviceId: String): String
    /**
     * Picks the show-frame kind by ShowDetectType, whereas hasOpenCarShowFrame,
     * hasOpenHumanShowFrame and hasOpenPetShowFrame each ask about a single kind.
     */
    fun hasOpenShowFrameByDetectType(deviceId: String, showDetectType: ShowDetectType): Boolean
    fun getAiDetectMode(deviceId: String): Int
    fun devSupportWaterMark(deviceId: String): Boolean
    fun isSupportNightView(deviceId: String): Boolean
    fun enablePtz(deviceId: String, channelId: Int):Boolean
    fun hasOpenPetShowFrame(deviceId: String): Boolean
    /**
     * Returns the same Action? type as queryDevAction near the top.
     */
    fun getAction(deviceId: String): Action?
    fun hasOpenCarDetect(deviceId: String): Boolean
    fun hasOpenFireDetect(deviceId: String): Boolean
}
