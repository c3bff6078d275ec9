/*
 * Answers per-device model and capability questions for IDevModelInfoApi, with a device id string
 * as the key everywhere. Nearly every method passes its arguments unchanged to the object returned
 * by DeviceInfoUtils.getInstance() and returns that object's answer. Three other helpers are used:
 * version hints go to DeviceNewVersionUtils, raw model messages go to IotReadInfoUtils, and the
 * alert check reads AlertOpenUtils. The add, update, refresh and remove methods write through
 * those helpers and the get, is and support methods read through them, so the class keeps no state
 * of its own. Only getAvatarCamId and getPids work out their result here.
 */
package com.landalia.compo_impl_dev_setting.iotvideo.api_impl

import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_dev_setting.listener.IDevStatusListener
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceNewVersionUtils
import com.landalia.compo_impl_dev_setting.iotvideo.kits.IotReadInfoUtils
import com.landalia.compo_impl_dev_setting.utils.AlertOpenUtils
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
 * Declares no fields, so instances hold nothing of their own and differ in nothing; every result
 * depends only on the helper objects each method calls at that moment.
 */
class DevModelInfoApiImpl: IDevModelInfoApi {
    override fun ballBallDev(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().isBallBallDevice(deviceId)
    }

    override fun deviceMoreThanOnePtz(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().moreThanOnePtz(deviceId)
    }

    override fun devSupportVideoCall(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().devSupportVideoCall(deviceId)
    }

    override fun getDeviceCamCount(deviceId: String): Int {
        return DeviceInfoUtils.getInstance().getCamCount(deviceId)
    }

    /**
     * Calls enableWhiteLight on the helper, a different helper method from the one
     * isSupportWhiteLight further down calls, so the two may disagree for a device.
     */
    override fun enableWhiteLight(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().enableWhiteLight(deviceId)
    }

    /**
     * getPids reads this same model through getDeviceInfo and guards every step with safe calls,
     * so it copes with a null answer here.
     */
    override fun getDevModelInfo(deviceId: String): ModelInfo? {
        return DeviceInfoUtils.getInstance().getDeviceInfo(deviceId)
    }

    /**
     * Writes through DeviceNewVersionUtils, the same helper getNewDevVersion reads from, keyed by
     * the same device id.
     */
    override fun updateDevVersion(deviceId: String, version: String) {
        DeviceNewVersionUtils.addNewVersion(deviceId, version)
    }

    override fun getNewDevVersion(deviceId: String): String {
        return DeviceNewVersionUtils.getNewVersion(deviceId)
    }

    /**
     * The argument order changes on the way through: this method receives data, path, deviceId but
     * passes deviceId, path, data to updateDevModelInfo. Keep both signatures in step when either
     * one changes. A null listener is passed on unchanged.
     */
    override fun disposeModelMsg(data: String, path: String, deviceId: String, listener: IDevStatusListener?) {
        IotReadInfoUtils.updateDevModelInfo(deviceId, path, data, listener)
    }

    /**
     * Passes the camera index through to getPtzDirWithCamId, so the Int is whatever that helper
     * derives for that camera.
     */
    override fun getPtzWithCamId(deviceId: String, camId: Int): Int {
        return DeviceInfoUtils.getInstance().getPtzDirWithCamId(deviceId, camId)
    }

    /**
     * The model info names no avatar camera, so the avatar is the main camera's (0) picture.
     */
    override fun getAvatarCamId(deviceId: String): Int {
        return 0
    }

    /**
     * Unlike isSupportPtz, this check takes a camera index, so a multi-camera device can answer
     * per camera.
     */
    override fun enablePtz(deviceId: String, camId: Int): Boolean {
        return DeviceInfoUtils.getInstance().enablePtz(deviceId, camId)
    }

    override fun supportPtzWithCamId(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportPtzWithCamId(deviceId)
    }

    /**
     * Stores the ModelInfo under the device id. removeDevModelInfo drops one entry through
     * removeModelInfo, and removeAllDevModelInfo calls clear on the same helper.
     */
    override fun addDevModelInfo(deviceId: String, modelInfo: ModelInfo) {
        DeviceInfoUtils.getInstance().addModelInfo(deviceId, modelInfo)
    }

    override fun devSupportPtzNewAgreement(deviceId: String, camId: Int): Boolean {
        return DeviceInfoUtils.getInstance().ptzSupportNewAgreement(deviceId, camId)
    }

    /**
     * getDevReadOnly and updateDevProReadOnly form the read and write pair for the ProReadOnly
     * block, both going through DeviceInfoUtils.
     */
    override fun getDevReadOnly(deviceId: String): ProReadOnly? {
        return DeviceInfoUtils.getInstance().getProReadOnly(deviceId)
    }

    override fun updateDevProReadOnly(deviceId: String, data: ProReadOnly) {
        DeviceInfoUtils.getInstance().refreshReadOnly(deviceId, data)
    }

    override fun getSignalRssi(deviceId: String): Int {
        return DeviceInfoUtils.getInstance().getSignalRssi(deviceId)
    }

    override fun getDevConnectType(deviceId: String): Int {
        return DeviceInfoUtils.getInstance().getConnectType(deviceId)
    }

    override fun getDevBatteryLevel(deviceId: String): Float {
        return DeviceInfoUtils.getInstance().getDeviceBattery(deviceId)
    }

    /**
     * updateDevWritable and refreshProWritAble both call refreshProWritAble with the same two
     * arguments, so either interface name reaches the same write.
     */
    override fun updateDevWritable(deviceId: String, writable: ProWritable) {
        DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, writable)
    }

    override fun isSupportPWM(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().isSupportPWM(deviceId)
    }

    override fun isSupportLocalEvt(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().isSupportLocalEvt(deviceId)
    }

    override fun isSupportPtz(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().isSupportPtz(deviceId)
    }

    override fun isSupportWhiteLight(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().isSupportWhiteLight(deviceId)
    }

    override fun isSupportNightView(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().isSupportNightView(deviceId)
    }

    /**
     * This is the first night view reading. getNightViewModeV2 reads a separate value, and
     * isSupportNightViewModeV2 reports whether that second one applies.
     */
    override fun getNightViewMode(deviceId: String): Int {
        return DeviceInfoUtils.getInstance().getNightViewMode(deviceId)
    }

    override fun isSupportAutoNightView(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().isSupportAutoNightView(deviceId)
    }

    override fun isSupportKeyCall(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportKeyCall(deviceId)
    }

    override fun isSupportBattery(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().isSupportBattery(deviceId)
    }

    override fun getDevUpdateBatteryLevelThreshold(deviceId: String): Int {
        return DeviceInfoUtils.getInstance().getUpdateBatteryLevelThreshold(deviceId)
    }

    override fun supportAutoOffline(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportAutoOffline(deviceId)
    }

    override fun getDevConfig(deviceId: String): Int {
        return DeviceInfoUtils.getInstance().getDevConfig(deviceId)
    }

    override fun getWhiteLightPlan(deviceId: String): ProWritable.AutoWhiteLight? {
        return DeviceInfoUtils.getInstance().getAutoWhiteLight(deviceId)
    }

    override fun isSupportZoom(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportZoom(deviceId)
    }

    override fun isSupportZoomFocusA(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportZoomFocusA(deviceId)
    }

    /**
     * The list comes back exactly as the helper returns it; this method neither filters it nor
     * copies it.
     */
    override fun getSupportZoomWCamIds(deviceId: String): MutableList<Int> {
        return DeviceInfoUtils.getInstance().getSupportZoomWCamId(deviceId)
    }

    override fun isSupportFocusZoomW(deviceId: String, camId: Int): Boolean {
        return DeviceInfoUtils.getInstance().supportFocusZoomW(deviceId, camId)
    }

    /**
     * updateDevConst and getDevConst form the write and read pair for the ProConst block.
     */
    override fun updateDevConst(deviceId: String, pc: ProConst) {
        DeviceInfoUtils.getInstance().refreshProConst(deviceId, pc)
    }

    /**
     * The current, minimum and maximum zoom come from three separate helper calls. A caller that
     * needs all three reads them one after another and does not get them as one snapshot.
     */
    override fun getCurrentZoom(deviceId: String): Float {
        return DeviceInfoUtils.getInstance().getCurrentZoom(deviceId)
    }

    override fun getVideoChanelSize(deviceId: String): Int {
        return DeviceInfoUtils.getInstance().getVideoChanelSize(deviceId)
    }

    override fun getMinZoom(deviceId: String): Float {
        return  DeviceInfoUtils.getInstance().getMinZoom(deviceId)
    }

    override fun getMaxZoom(deviceId: String): Float {
        return DeviceInfoUtils.getInstance().getMaxZoom(deviceId)
    }

    override fun getExpelCtrl(deviceId: String): Int {
        return DeviceInfoUtils.getInstance().getExpelCtrl(deviceId)
    }

    override fun getExpelRemainingTime(deviceId: String): Long {
        return DeviceInfoUtils.getInstance().getExpelRemainingTime(deviceId)
    }

    override fun getDevConst(deviceId: String): ProConst? {
        return DeviceInfoUtils.getInstance().getProConst(deviceId)
    }

    override fun getAiDetectMode(deviceId: String): Int {
        return DeviceInfoUtils.getInstance().getAiDetectMode(deviceId)
    }

    /**
     * supportCarCheck and isSupportCarCheck both return the answer of the same helper method,
     * supportCarCheck.
     */
    override fun supportCarCheck(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportCarCheck(deviceId)
    }

    override fun isSupportCarCheck(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportCarCheck(deviceId)
    }

    override fun hasOpenCarDetect(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().openCarCheck(deviceId)
    }

    override fun hasOpenCarShowFrame(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().openCarShowFrame(deviceId)
    }

    /**
     * supportHumanDetect and isSupportHumanDetect both call the helper's supportHumanDetect.
     */
    override fun supportHumanDetect(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportHumanDetect(deviceId)
    }

    override fun isSupportHumanDetect(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportHumanDetect(deviceId)
    }

    override fun hasOpenHumanShowFrame(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().openHumanShowFrame(deviceId)
    }

    /**
     * supportPetCheck and isSupportPetCheck both call the helper's supportPetCheck.
     */
    override fun supportPetCheck(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportPetCheck(deviceId)
    }

    override fun hasOpenPetDetect(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().openPetCheck(deviceId)
    }

    override fun hasOpenPetShowFrame(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().openPetShowFrame(deviceId)
    }

    override fun supportPackageDetect(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportPackageCheck(deviceId)
    }

    override fun hasOpenPackageDetect(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().openPackageCheck(deviceId)
    }

    override fun hasOpenMainSwitchShowFrame(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().openMainSwitchDrawFrame(deviceId)
    }

    override fun supportFrame(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportFrame(deviceId)
    }

    override fun supportSavePower(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportSavePower(deviceId)
    }

    override fun supportWorkMode(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportWorkMode(deviceId)
    }

    override fun supportAutoWorkMode(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().isSupportAutoWorkMode(deviceId)
    }

    override fun getAudioMode(deviceId: String): Int {
        return DeviceInfoUtils.getInstance().getAudioMode(deviceId)
    }

    override fun getFocusZoomWCurrentZoom(deviceId: String): Float {
        return DeviceInfoUtils.getInstance().getFocusZoomWCurrentZoom(deviceId)
    }

    override fun getWorkMode(deviceId: String): Int {
        return DeviceInfoUtils.getInstance().getWorkMode(deviceId)
    }

    /**
     * refreshAction and updateDevAction both call refreshAction on the helper with the same
     * arguments.
     */
    override fun refreshAction(deviceId: String, action: Action) {
        DeviceInfoUtils.getInstance().refreshAction(deviceId, action)
    }

    override fun refreshProWritAble(deviceId: String, proWritable: ProWritable) {
        DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable)
    }

    /**
     * queryDevAction and getAction both call getAction on the helper, so they return the same
     * Action or null.
     */
    override fun queryDevAction(deviceId: String): Action? {
       return DeviceInfoUtils.getInstance().getAction(deviceId)
    }

    override fun hasOpenFireDetect(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().openFireCheck(deviceId)
    }

    override fun isSupportExpelCtrl(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportExpelCtrl(deviceId)
    }


    override fun isOpenCloseUpScreen(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().openCloseUpScreen(deviceId)
    }

    /**
     * getProWritable and queryDevWritable both return the helper's getProWritable for the device
     * id.
     */
    override fun getProWritable(deviceId: String): ProWritable? {
        return DeviceInfoUtils.getInstance().getProWritable(deviceId)
    }

    override fun updateDevAction(deviceId: String, action: Action) {
        DeviceInfoUtils.getInstance().refreshAction(deviceId,action)
    }

    override fun getDevMcuVersion(deviceId: String): String? {
        return DeviceInfoUtils.getInstance().getDevMcuVersion(deviceId)
    }

    /**
     * Reads the newer version through DeviceInfoUtils.getDeviceNewVersion, not through
     * DeviceNewVersionUtils. updateDevVersion and getNewDevVersion use the latter, so the two
     * reads come from different helpers.
     */
    override fun queryDevNewVersion(deviceId: String): String {
        return DeviceInfoUtils.getInstance().getDeviceNewVersion(deviceId)
    }

    override fun queryDevWritable(deviceId: String): ProWritable? {
        return DeviceInfoUtils.getInstance().getProWritable(deviceId)
    }

    /**
     * The function code is passed through unchanged; the support test for each DevFunCode.FunCode
     * is done by the helper.
     */
    override fun querySupportByDevFunCode(deviceId: String, devFunCode: DevFunCode.FunCode): Boolean {
        return DeviceInfoUtils.getInstance().querySupportByDevFunCode(deviceId, devFunCode)
    }

    override fun removeDevModelInfo(deviceId: String) {
        DeviceInfoUtils.getInstance().removeModelInfo(deviceId)
    }

    override fun getAction(deviceId: String): Action? {
        return DeviceInfoUtils.getInstance().getAction(deviceId)
    }

    override fun getDevVersion(deviceId: String): String {
        return DeviceInfoUtils.getInstance().getDeviceVersion(deviceId)
    }

    /**
     * Passes the device id and a path to the helper's notifyDevModel. The path plays the same role
     * as the path argument of disposeModelMsg.
     */
    override fun notifyDevModel(deviceId: String, path: String) {
        DeviceInfoUtils.getInstance().notifyDevModel(deviceId, path)
    }

    /**
     * Unlike removeDevModelInfo, this takes no device id: it calls clear, which affects every
     * device the helper holds.
     */
    override fun removeAllDevModelInfo() {
        DeviceInfoUtils.getInstance().clear()
    }

    override fun getPushStatus(deviceId: String): Int {
        return DeviceInfoUtils.getInstance().getPushStatus(deviceId)
    }

    override fun getLaserMode(deviceId: String): Int {
        return  DeviceInfoUtils.getInstance().getLaserMode(deviceId)
    }

    override fun isSupportAutoWhiteLight(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().isSupportAutoWhiteLight(deviceId)
    }

    /**
     * The answer comes from isNightViewModeV2Enable on the helper.
     */
    override fun isSupportNightViewModeV2(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().isNightViewModeV2Enable(deviceId)
    }

    override fun isBatteryDrainMode(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().isBatteryDrainMode(deviceId)
    }

    override fun getNightViewModeV2(deviceId: String): Int {
        return DeviceInfoUtils.getInstance().getNightViewModeV2(deviceId)
    }

    override fun isDigitalGunBallDevice(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().isDigitalGunBallDevice(deviceId)
    }

    override fun isPanoDev(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().isPanoDevice(deviceId)
    }

    override fun isSupportLaserMode(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportLaserMode(deviceId)
    }

    override fun getBatteryShowType(deviceId: String): BatteryShowType {
        return DeviceInfoUtils.getInstance().getBatteryShowType(deviceId)
    }

    override fun getMaxCells(deviceId: String): Int {
        return DeviceInfoUtils.getInstance().getMaxCells(deviceId)
    }



    override fun getSDCardStatus(deviceId: String): Int {
        return DeviceInfoUtils.getInstance().getDevSDCardStatus(deviceId)
    }

    override fun getPushIntervalTime(deviceId: String): Int {
       return DeviceInfoUtils.getInstance().getPushStatus(deviceId)
    }

    /**
     * Builds a 64-bit id. The high 32 bits come from the numeric device id and the low 32 bits
     * from the product id in the cached model's constant block. It returns -1 when that product id
     * is not positive.
     */
    override fun getPids(deviceId: String): Long {
        val deviceInfo = DeviceInfoUtils.getInstance().getDeviceInfo(deviceId)
        // A missing model, constant block, product info or product id each falls back to "0",
        // which leads to the -1 branch.
        var pid = deviceInfo?.deviceConst?.productInfo?.productID ?: "0"
        // String.toLong throws NumberFormatException when the product id is not a plain decimal
        // number. Nothing here catches it.
        val pidLong = pid.toLong()
        if (pidLong > 0) {
            // Keeps only the low 32 bits of the product id, so 4294967297 (2^32 + 1) becomes 1.
            val product = (pidLong and 0xffffffffL)
            // Parses the device id as a decimal Long, which throws NumberFormatException if it is
            // not one. The unsigned shift then brings its high 32 bits down to the bottom.
            var uid = (deviceId.toLong() ushr 32) and 0xffffffff
            // Shifts those bits back to the top half, leaving the low 32 bits zero for the product
            // id.
            uid = (uid shl 32)
            // Worked example: device id 21474836487 has high half 5 and low half 7. With product
            // id "1234", 5 shl 32 is 21474836480, and or 1234 gives 21474837714. The device id's
            // low half is replaced by the product id.
            return (uid or product)
        } else {
            // A zero or negative product id, including the "0" fallback, ends here before the
            // device id is ever parsed.
            return -1
        }
    }

    override fun isSupportFireCheck(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportFireCheck(deviceId)
    }

    override fun isSupport4G(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().isSupport4G(deviceId)
    }

    override fun get4GModule(deviceId: String): String {
        return DeviceInfoUtils.getInstance().get4GModule(deviceId)
    }

    /**
     * The answer comes from getPaasAlertType on the helper.
     */
    override fun getPassAlertType(deviceId: String): Int {
        return DeviceInfoUtils.getInstance().getPaasAlertType(deviceId)
    }

    /**
     * The answer comes from isSensitivityExplanationStatus on the helper. Read that method to see
     * which flag this returns.
     */
    override fun isOpenScreenChangeAlarm(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().isSensitivityExplanationStatus(deviceId)
    }

    override fun isHumanDetectOpen(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().humanDetectOpen(deviceId)
    }

    /**
     * The only check here that reads AlertOpenUtils; it does not go through DeviceInfoUtils.
     */
    override fun isAlertOpen(deviceId: String): Boolean {
        return AlertOpenUtils.hasOpenAlert(deviceId)
    }

    override fun getWifiSignal(deviceId: String): Int {
        return DeviceInfoUtils.getInstance().getWifiSignal(deviceId)
    }

    override fun getDevVideoCount(deviceId: String): Int {
        return DeviceInfoUtils.getInstance().getVideoViewCount(deviceId)
    }

    override fun isSupportTalk(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportTalk(deviceId)
    }

    override fun isSupportBuzzer(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportBuzzer(deviceId)
    }

    override fun getDeviceChargeMode(deviceId: String): Int {
       return DeviceInfoUtils.getInstance().getDeviceChargeMode(deviceId)
    }

    override fun getShowFrameMode(deviceId: String): Int {
        return DeviceInfoUtils.getInstance().getShowFrameMode(deviceId)
    }

    /**
     * The ShowDetectType picks which kind of detection frame to test. The helper's
     * hasOpenDetectTypeFrame does the test.
     */
    override fun hasOpenShowFrameByDetectType(deviceId: String, type: ShowDetectType): Boolean {
       return DeviceInfoUtils.getInstance().hasOpenDetectTypeFrame(deviceId, type)
    }

    /**
     * One call covers both support and on-state for the given AiDetectType, as the helper's
     * supportOrOpenDetectByType decides.
     */
    override fun supportOrOpenDetectByType(deviceId: String, type: AiDetectType): Boolean {
        return  DeviceInfoUtils.getInstance().supportOrOpenDetectByType(deviceId, type)
    }

    override fun supportHumanFrame(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportHumanFrame(deviceId)
    }


    override fun isUploadVideo(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().getUploadVideo(deviceId)
    }

    /**
     * Returns only the card entry the helper picks out of ProReadOnly.TFCardInfo, or null.
     */
    override fun getSDInfo(deviceId: String): ProReadOnly.TFCardInfo.CardInfo? {
        return DeviceInfoUtils.getInstance().getSDInfo(deviceId)
    }

    override fun isSupportPetCheck(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportPetCheck(deviceId)
    }

    /**
     * Takes a camera index, like enablePtz and devSupportPtzNewAgreement, so each camera can
     * answer separately.
     */
    override fun isSupportPtzReset(deviceId: String, camId: Int): Boolean {
        return DeviceInfoUtils.getInstance().supportPtzReset(deviceId, camId)
    }

    override fun devSupportWaterMark(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().devSupportWaterMark(deviceId)
    }

    override fun isSupportAudioMode(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportAudioMode(deviceId)
    }

    override fun isShowZoomFocusW(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().showZoomFocusW(deviceId)
    }

    /**
     * bitType is passed through unchanged. supportNightModeWithType on the helper decides how it
     * is matched.
     */
    override fun supportNightModeWithType(
        deviceId: String,
        bitType: Int
    ): Boolean {
        return DeviceInfoUtils.getInstance().supportNightModeWithType(deviceId, bitType)
    }

    override fun supportOpenLock(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportOpenLock(deviceId)
    }

    override fun trafficDevSupportVas(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().trafficSupportVas(deviceId)
    }

    /**
     * Returns a CameraOnStatus rather than a Boolean, so callers can tell apart whatever states
     * that type defines.
     */
    override fun hasOpenCamera(deviceId: String): CameraOnStatus {
        return DeviceInfoUtils.getInstance().hasOpenCamera(deviceId)
    }

    override fun isSupportSmoke(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportSmokeCheck(deviceId)
    }

    override fun isGunBallDevice(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().isGunBallDevice(deviceId)
    }

    override fun supportTurnOnOff(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportTurnOnOff(deviceId)
    }
}
