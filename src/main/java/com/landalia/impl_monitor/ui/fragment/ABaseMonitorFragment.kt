/*
 * Gives every monitoring fragment a shared base: it registers the fragment with
 * NotifyMonitorManager under the current device id and with DevPermissionUpdateEventMgr in
 * onPreViewCreate, and removes those registrations in onDestroyView. When a subclass opts in, a
 * sensor orientation listener turns each raw angle into one of four screen orientations. It then
 * requests that orientation on the activity, but only when system auto-rotate is on and
 * canChangeOrientation allows it. On a device switch, listeners for the new id are added at once
 * and those for the old id are removed about 333 ms later on the main thread. Every listener
 * callback is an empty default, so subclasses override only what they handle.
 */
package com.landalia.impl_monitor.ui.fragment

import android.content.pm.ActivityInfo
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.View
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_dev_setting.api.IStartNordaRelApi
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.direction_control.DirectionControlView
import com.landalia.direction_control.IoTChangeFocusView
import com.landalia.impl_monitor.entity.PlaybackStatus
import com.landalia.impl_monitor.manger.DownloadState
import com.landalia.impl_monitor.manger.NotifyMonitorManager
import com.landalia.impl_monitor.manger.OnMonitorStatusListener
import com.landalia.impl_monitor.manger.OnNotifyMonitorDataChangedListener
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.lib_base_architecture.protocol.IGwBaseVm
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.bean.event.DevPermissionUpdateEvent
import com.landalia.t_saas.bean.penetrate.PenetrateShakeHead
import com.landalia.t_saas.kits.DevPermissionUpdateEventMgr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 所有关联监控模块的fragment的基类
 * @param VB ViewBinding
 * @param VM ViewModel
 */
abstract class ABaseMonitorFragment<VB : ViewDataBinding, VM : IGwBaseVm> :
    ABaseMVVMDBFragment<VB, VM>(),
    OnNotifyMonitorDataChangedListener,
    DevPermissionUpdateEventMgr.DevPermissionUpdateEventListener, OnMonitorStatusListener {
    companion object {
        private val TAG = "ABaseMonitorFragment"
        /**
         * Compared with the value of Settings.System.ACCELEROMETER_ROTATION, where 1 means
         * auto-rotate is on.
         */
        private val SYS_ROTATION_OPEN_STATUS = 1
        const val KEY_MONITOR_CONFIG = "monitor_device_id"
    }

    /**
     * Created lazily by enableOrientationListener and set back to null by
     * disableOrientationListener, so enabling after a disable builds a new listener.
     */
    private var mOrientationEventListener: OrientationEventListener? = null

    /**
     * 是否支持自动跟随系统横竖屏切换
     * 默认不支持
     */
    open fun supportAutoChangeOrientation(): Boolean {
        // When this returns false, onPreViewCreate never enables the orientation listener, so
        // neither onRotation nor changeOrientation is ever called.
        return false
    }  /**
     * 是否可以跟随系统变化横竖屏
     * true 可以 false 不可以
     */
    open fun canChangeOrientation(): Boolean {
        // Checked on every orientation callback; returning false still lets onRotation run but
        // leaves requestedOrientation unchanged.
        return false
    }

    /**
     * 获取当前的监控设备Id
     */
    abstract fun getCurrentDeviceId(): String

    private fun addOnMonitorStatusListener(deviceId: String) {
        NotifyMonitorManager.addOnMonitorStatusListener(deviceId, this)
    }

    private fun addOnNotifyMonitorDataChangedListener(deviceId: String) {
        NotifyMonitorManager.addOnNotifyMonitorDataChangedListener(deviceId, this)
    }

    internal fun removeOnMonitorStatusListener(deviceId: String) {
        NotifyMonitorManager.removeOnMonitorStatusListener(deviceId, this)
    }

    internal fun removeOnNotifyMonitorDataChangedListener(deviceId: String) {
        NotifyMonitorManager.removeOnNotifyMonitorDataChangedListener(deviceId, this)
    }

    /**
     * 关闭云台引导
     */
    fun closePtzGuide() {
        // For each listener registered for the current device, hides the PTZ guide and saves the
        // closed flag, so the flag is written once per listener and not at all when the list is
        // empty.
        getNotifyMonitorDataChangedListenerList(getCurrentDeviceId()).forEach {
            it.showPtzGuide(false)
            //需要保存数据
            val userId = GwCompoMediator.getInstance()
                .getCompoApi(AccountSPApi::class.java)?.getUserId() ?: "1"
            // The user id falls back to "1" when the account API is absent or returns null, so the
            // flag is then stored under that id.
            MonitorSPUtils.instance.saveClosePtzGuide(userId)
        }
    }

    /**
     * 根据设备id，获取到该设备所对应的关联监控的回调列表
     */
    fun getNotifyMonitorDataChangedListenerList(deviceId: String?): ArrayList<OnNotifyMonitorDataChangedListener> {
        // A null device id yields a new empty list, so callers can iterate without a null check.
        return deviceId?.let {
            NotifyMonitorManager.getNotifyMonitorDataChangedListenerList(deviceId)
        } ?: arrayListOf()

    }

    fun getMonitorStatusListenerList(deviceId: String?): ArrayList<OnMonitorStatusListener> {
        return deviceId?.let {
            NotifyMonitorManager.getMonitorStatusListenerList(deviceId)
        } ?: arrayListOf()
    }

    /**
     * Does nothing when the id is null, when the device-list API or device info is missing, or
     * when DevPermissionUtils.isMaster rejects the contact.
     */
    fun gotoWorkMode(deviceId: String?) {
        deviceId?.let {
            val service = GwCompoMediator.getInstance()
                .getCompoApi(IDevListApi::class.java)
            val contact = service?.obtainDevInfoWithDevId(deviceId)
            contact?.let {
                // If the model-info API is missing this becomes false, which turns the
                // download-upgrade prompt on and auto work mode off; the two flags are always
                // opposites.
                val supportModelSetting = GwCompoMediator.getInstance()
                    .getCompoApi(IDevModelInfoApi::class.java)
                    ?.supportAutoWorkMode(contact.contactId)
                    ?: false
                if (DevPermissionUtils.isMaster(contact)) {
                    GwCompoMediator.getInstance()
                        .getCompoApi(IStartNordaRelApi::class.java)?.startTNordaRel(
                            appContext = AppEnv.APP,
                            contact = contact,
                            isShowDownloadUpgrade = !supportModelSetting,
                            supportAutoWorkMode = supportModelSetting
                        )
                }
            }
        }
    }

    /**
     * 开启方向监听
     */
    private fun enableOrientationListener() {
        // Reuses an existing listener, but enable is called on every call.
        if (mOrientationEventListener == null) {
            mOrientationEventListener =
                object : OrientationEventListener(AppEnv.APP) {
                    override fun onOrientationChanged(orientation: Int) {
                        // Android reports ORIENTATION_UNKNOWN (-1) when the device lies flat;
                        // getOrientationByRotation maps that to portrait.
                        changeOrientation(orientation)
                    }
                }
        }
        mOrientationEventListener?.enable()
    }

    private fun disableOrientationListener() {
        mOrientationEventListener?.disable()
        mOrientationEventListener = null
    }


    @CallSuper
    override fun onChangeMonitorDevice(deviceId: String) {
        // New listeners are added before old ones are removed, so there is no gap in which this
        // fragment is registered for neither device.
        addOnMonitorStatusListener(deviceId)
        addOnNotifyMonitorDataChangedListener(deviceId)
        // Read as the old id, so the subclass must still report the previous device here and
        // switch to the new one within the delay; otherwise the old listeners stay registered.
        val oldDeviceId = getCurrentDeviceId()
        /**
         * 需要先操作addListener，然后再延迟remove掉
         */
        MainScope().launch(Dispatchers.IO) {
            delay(333)
            launch(Dispatchers.Main) {
                // If the new id equals the old one, nothing is removed, so re-selecting the same
                // device keeps its registration.
                if (oldDeviceId != getCurrentDeviceId()) {
                    removeOnMonitorStatusListener(oldDeviceId)
                    removeOnNotifyMonitorDataChangedListener(oldDeviceId)
                }
            }

        }

    }

    /**
     * 应该在主线程中执行
     * 根据旋转角度切换横竖屏
     */
    private fun changeOrientation(rotation: Int) {
        //将具体角度变成4个旋转状态的一个
        val orientation = getOrientationByRotation(rotation)
        //获取当前的横竖屏状态
        val currentOrientation = activity?.requestedOrientation
        // Runs on every sensor callback, before and regardless of the decision to rotate.
        onRotation(rotation)
        //竖屏切换为横屏 横屏切换为竖屏 根据角度计算出来的结果跟当前横竖屏状态不相同时
        if (currentOrientation == null || orientation != currentOrientation) {
            //自动旋转开关状态
            if (SYS_ROTATION_OPEN_STATUS == getRotationStatus()) {
                // Example: rotation 270 maps to LANDSCAPE; if the activity currently requests
                // portrait and auto-rotate reads 1, landscape is requested.
                if (canChangeOrientation()) {
                    //设置横竖屏
                    activity?.requestedOrientation = orientation
                }
            }
        }
    }

    /**
     * 获取系统自动旋转是否开启
     * 0:关
     * 1:开
     */
    private fun getRotationStatus(): Int {
        // Stays 0, meaning off, when the setting cannot be found, so no rotation is requested in
        // that case.
        var rotationStatus = 0
        try {
            rotationStatus = Settings.System.getInt(
                AppEnv.APP.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION
            )
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        return rotationStatus
    }

    /**
     * 监听旋转角度
     * @param rotation 旋转角度  0~360
     */
    open fun onRotation(rotation: Int) {

    }

    /**
     * 根据角度判断横竖屏方向
     */
    open fun getOrientationByRotation(rotation: Int): Int {
        // Examples: 30 and 350 give PORTRAIT, 90 gives REVERSE_LANDSCAPE, 180 gives
        // REVERSE_PORTRAIT, 270 gives LANDSCAPE; 315 is still landscape and 316 is portrait.
        if (rotation in 0..45 || rotation > 315) {
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        if (rotation in 46..135) {
            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        }
        if (rotation in 136..225) {
            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
        }
        // Values outside 0..360, such as -1, fall through every range to PORTRAIT.
        return if (rotation in 226..315) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Removes only the registrations for the id reported now; a removal scheduled by
     * onChangeMonitorDevice may still run later.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        RaltaraLogUtils.i(TAG, "onDestroyView")
        disableOrientationListener()
        // Mirrors the three registrations made in onPreViewCreate so that the destroyed view
        // receives no further callbacks.
        removeOnNotifyMonitorDataChangedListener(getCurrentDeviceId())
        removeOnMonitorStatusListener(getCurrentDeviceId())
        DevPermissionUpdateEventMgr.removeDevPermissionUpdateEventListener(this)
    }

    override fun onPreViewCreate() {
        super.onPreViewCreate()
        // Registration happens in onPreViewCreate, so getCurrentDeviceId must already return a
        // valid id at this point.
        if (supportAutoChangeOrientation()){
            enableOrientationListener()
        }

        addOnNotifyMonitorDataChangedListener(getCurrentDeviceId())
        addOnMonitorStatusListener(getCurrentDeviceId())
        DevPermissionUpdateEventMgr.addDevPermissionUpdateEventListener(this)
    }

    /**********************************OnMonitorStatusListener**********************************/
    override fun onFinishMonitor(deviceId: String) {

    }

    /**
     * Like the other OnMonitorStatusListener methods below, this is an empty default that
     * subclasses override selectively.
     */
    override fun onNoEvent() {
    }

    override fun onPlayBack(
        eventInfo: EventInfo,
        isFirstEvent: Boolean,
        isLastEvent: Boolean
    ) {
    }

    override fun onMonitor() {
    }

    override fun onMonitorGuideFinish(deviceId: String) {
    }

    override fun onPlaying() {
    }

    override fun onPlaybackPlaying() {
    }

    override fun onPlaybackGuide(playbackView: View?, show: Boolean) {

    }

    override fun onEventPlayStatus(playbackStatus: PlaybackStatus) {

    }

    override fun onEventPlayDuration(
        currentProgress: Long,
        maxProgress: Long
    ) {
    }

    override fun onEventScrollHeight(scaleY: Float) {
    }

    override fun onEventScrollUp(scrollUp: Boolean) {
    }

    override fun onEventEmptyNotifyShowPtz() {

    }

    /**
     * Defaults to reporting that the camera was not switched on.
     */
    override suspend fun onSwitchCameraOn(): Boolean {
        return false
    }

    override fun onStartPlay() {
    }

    override fun onStopPlay() {
    }


    override fun showBirdSummon(show: Boolean) {
    }

    override fun showPanoramaMode(show: Boolean) {
    }

    override fun onPanoramaModeSelect(
        clickView: View,
        clickMode: Int
    ) {
    }

    override fun showWhiteLightView(isShow: Boolean) {

    }

    override fun showFunctionBar(show: Boolean) {


    }

    /**
     * The manager reaches these display callbacks only while this fragment is registered for the
     * current device.
     */
    override fun showPtzControl(
        show: Boolean,
        gunBallDevice: Boolean
    ) {
    }

    override fun showPtzGuide(show: Boolean) {
    }

    override fun gunBallDeviceDismissPtz() {
    }

    override fun shakeToPreset(
        camId: Int,
        presetId: Int
    ) {
    }

    override fun shakeHead(
        deviceId: String,
        direction: Int,
        camId: Int,
        touchType: PenetrateShakeHead.TouchType
    ) {
    }

    override fun setCamPtzDir(
        camId: Int,
        direction: DirectionControlView.SupportDirection
    ) {
    }

    override fun shakeToPresetReceive(presetId: Int) {

    }

    override fun callClick() {
    }

    override fun showTalkPopup() {
    }

    override fun startTalking() {

    }

    override fun stopTalking() {
    }

    override fun talkTouchUp() {
    }

    override fun talkTouchDown() {
    }

    override fun showPresetDialog() {
    }

    override fun openSmartAlert(
        deviceId: String,
        isOpen: Boolean,
        fromOpenFrame: Boolean
    ) {
    }

    override fun openCloud(
        deviceId: String,
        isOpen: Boolean,
        fromOpenFrame: Boolean,
        needShowAIFrame: Boolean
    ) {
    }

    override fun onDevShowFrameUpdate(deviceId: String, isOpen: Boolean) {

    }

    /**
     * The default never invokes listener, so a caller waiting on the snapshot result receives
     * nothing unless a subclass overrides this.
     */
    override fun presetSnap(
        path: String,
        resetPic: Boolean,
        camId: Int,
        listener: (Boolean, Boolean, String) -> Unit
    ) {

    }

    override fun changeWhiteLightStatus(
        deviceId: String,
        status: Boolean
    ) {
    }

    override fun onWhiteLightStatusChanged(
        deviceId: String,
        isOpen: Boolean
    ) {

    }

    override fun changeLaserStatus(deviceId: String, status: Boolean) {
    }

    override fun onLaserStatusChanged(deviceId: String, isOpen: Boolean) {

    }

    override fun changeExpelStatus(deviceId: String, status: Boolean) {
    }

    override fun onExpelStatusChanged(
        deviceId: String,
        status: Boolean,
        leftTime: String
    ) {
    }

    override fun onTalkModeChanged(deviceId: String) {

    }

    override fun onWorkModeChanged(deviceId: String) {

    }


    /**********************************OnNotifyMonitorDataChangedListener**********************************/
    override fun onNotifyDeviceInfoChange() {}

    /**
     * Permission events arrive here through the registration made in onPreViewCreate; the default
     * ignores them.
     */
    override fun onPermissionUpdated(devPermissionUpdate: DevPermissionUpdateEvent) {
    }

    override fun onNotifyWatchNumAndSpeed(watchNum: String, speed: CharSequence) {
    }

    override fun actionChangeFocusAndZoom(deviceId: String, type: IoTChangeFocusView.ActionType?) {

    }

    override fun onCloseUpChanged(deviceId: String) {

    }

    override fun onThreeCamPorVideoChanged(split: Boolean) {
    }

    /**
     * Like the other OnNotifyMonitorDataChangedListener methods that follow, this has an empty
     * body that subclasses override for the notifications they need.
     */
    override fun downloadEventResult(deviceId: String, downloadState: DownloadState) {

    }

    override fun onResetPtz() {
    }

    override fun changeFocus(focusAdd: Boolean) {
    }

    override fun overZoom(overMax: Boolean) {

    }

    override fun onResetDeviceName(deviceName: String) {
    }

    override fun onSnapSuccess(path: String, fileCount: Int, view: View?) {
    }

    override fun onRecordOrDownLoadSuccess(path: String, fileCount: Int, view: View?) {
    }

    override fun onVideoCallStatusChanged(deviceId: String, status: Boolean) {
    }

    override fun onVideoScale(scale: Float, isPlayBack: Boolean) {
    }

    override fun shareEvent() {
    }

    override fun deleteEvent() {
    }

    override fun downloadEvent(view: View?) {
    }

    override fun onChangeEvent(next: Boolean) {
    }

    override fun onDestroyActivity() {
    }

    /**
     * Empty default; a subclass that supports video calls must override this to act on the open
     * flag.
     */
    override fun startOrStopVideoCall(deviceId: String, open: Boolean) {
    }
}
