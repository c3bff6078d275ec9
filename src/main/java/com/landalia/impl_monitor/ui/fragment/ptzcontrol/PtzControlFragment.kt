/*
 * Drives a pan-tilt control panel for one monitored device: direction long-presses, focus/zoom
 * touches and reset requests go to PtzControlVM or to the listeners from
 * getNotifyMonitorDataChangedListenerList, and a preset dialog is filled asynchronously through
 * PresetMgr callbacks. The device id comes from the newInstance arguments and can be replaced by
 * onChangeMonitorDevice. The selected camera id lives in the view model and is reset to -1 on
 * preview creation and on device switch. Layout and enable state are recomputed from
 * IDevModelInfoApi and IApModeApi queries each time. Listeners added in onPreViewCreate and
 * initData are removed in onDestroyView.
 */
package com.landalia.impl_monitor.ui.fragment.ptzcontrol

import android.os.Bundle
import android.content.DialogInterface
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_backstage_task.api.ISaasEventApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.CommonDialog
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_dev_setting.entity.PresetItem
import com.landalia.confirm_or_cancel_dialog.ConfirmOrCancelDialog
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.direction_control.DirectionControlView
import com.landalia.direction_control.IoTChangeFocusView
import com.landalia.impl_monitor.databinding.FragmentPtzControlBinding
import com.landalia.impl_monitor.entity.ChildVMManagerVM
import com.landalia.impl_monitor.manger.OnMonitorStatusListener
import com.landalia.impl_monitor.preset.OnPresetItemChangedListener
import com.landalia.impl_monitor.preset.OnPresetItemListChangedListener
import com.landalia.impl_monitor.preset.PresetMgr
import com.landalia.impl_monitor.ui.fragment.ABaseMonitorFragment
import com.landalia.impl_monitor.ui.widget.preset.PresetDialog
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.impl_monitor.utils.MonitorScreenshotUtils
import com.landalia.input_nickname_dialog.InputNickNameDialog
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.impl_monitor.R as R_2
import com.landalia.t_saas.bean.penetrate.PenetrateShakeHead
import java.io.File

class PtzControlFragment : ABaseMonitorFragment<FragmentPtzControlBinding, PtzControlVM>(),
    OnMonitorStatusListener, IoTChangeFocusView.OnChangFocusTouchListener, DirectionControlView.OnDirectionPressListener,
    ISaasEventApi.OnDeviceInfoChangedListener, OnPresetItemListChangedListener, OnPresetItemChangedListener {

    /**
     * Set from the arguments in onParseParams and replaced in onChangeMonitorDevice; while it is
     * null, the device-specific actions below return early without effect.
     */
    private var mDeviceId :String? = null

    /**
     * Created once in initPresetDialog and then reused; every show, dismiss and data refresh goes
     * through this nullable reference, so they do nothing before the dialog exists.
     */
    private var presetDialog : PresetDialog? = null

    /**
     * Records that the user wants the preset dialog open, separately from isShowing.
     * onConfigurationChanged dismisses the dialog in landscape without clearing this flag, so it
     * can be reopened on the return to portrait; dismissPresetDialog clears it.
     */
    private var presetDialogIsShowing :Boolean = false

    private var inputDialog : InputNickNameDialog? = null

    private var deletePresetDialog : CommonDialog? = null

    private var loadingDialog : LoadingDialog? = null

    /**
     * Built lazily by showLowBatteryDisableDialog and reused for later refused shake attempts.
     */
    private var lowBatteryDisableDialog : ConfirmWithTitleDialog? = null

    //预置点弹框高度
    private var presetDialogHeight = DensityUtil.dip2px(AppEnv.APP, 366)

    /**
     * Scoped to the activity, so every fragment of the same activity that asks this way gets the
     * same instance; initLiveData registers this fragment's view model with it.
     */
    private val managerChildVM : ChildVMManagerVM by viewModels(ownerProducer = { requireActivity() })



    /**
     * Reset requests from the direction control go through the same confirmation dialog as the two
     * check buttons.
     */
    override fun onResetPtz() {
        showPtzResetDialog()
    }

    override fun getLayoutId(): Int {
        return com.landalia.impl_monitor.R.layout.fragment_ptz_control
    }

    /**
     * Acts only when camId differs from the stored id, so repeated calls for the same camera do
     * not touch the views; the -1 reset on device change and preview creation lets the next call
     * through. Both control views get the direction. Without a device id the function stops after
     * storing the id and directions, leaving enable state and buttons as they were. Check and
     * preset buttons become GONE in the single-camera layout but INVISIBLE in the multi-camera
     * one, where they keep their space.
     */
    override fun setCamPtzDir(camId: Int, direction: DirectionControlView.SupportDirection) {
        RaltaraLogUtils.i(TAG, "setCamPtzDir currentCamId:${currentCamId}, camId:${camId}")
        if (currentCamId != camId) {
            currentCamId = camId
            mViewBinding.ptzView.setDirection(camId, direction)
            mViewBinding.ptzGunball.setDirection(camId, direction)

            val deviceId = mDeviceId ?: return
            enablePtz()
            mViewBinding.tvPtzCheck.visibility = if (mFgViewModel.supportPtzCheck(deviceId, camId)) View.VISIBLE else View.GONE
            mViewBinding.tvPreset.visibility = if (mFgViewModel.supportPreset(deviceId, camId)) View.VISIBLE else View.GONE
            mViewBinding.tvPtzCheckGunball.visibility = if (mFgViewModel.supportPtzCheck(deviceId, camId)) View.VISIBLE else View.INVISIBLE
            mViewBinding.tvPresetGunball.visibility = if (mFgViewModel.supportPreset(deviceId, camId)) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Requests the list first; it arrives later through onPresetListChangedListener, which applies
     * it only while device and serverCamId still match. The show step runs only when the dialog
     * exists and is hidden, since isShowing == false is false for a null dialog.
     */
    override fun showPresetDialog() {
        mDeviceId?.let {
            //预置点数据请求
            PresetMgr.getPresetList(it, serverCamId)
        }
        if (presetDialog?.isShowing == false) {
            // The attributes are changed and then assigned back to the window so the current
            // presetDialogHeight, possibly changed by setPresetDialogHeight, takes effect.
            presetDialog?.window?.attributes?.apply {
                height = presetDialogHeight
            }.let {
                presetDialog?.window?.attributes = it
            }
            presetDialog?.show()
            // Remembered so that a rotation to landscape and back reopens the dialog.
            presetDialogIsShowing = true
        }
    }

    /**
     * Refreshes a preset's thumbnail after a move to that preset: a snapshot of the current camera
     * is requested with the second argument true, and on success the matching preset's image is
     * replaced through modifyPresetImg. When presetPath yields no path, nothing is requested.
     */
    override fun shakeToPresetReceive(presetId: Int) {
        RaltaraLogUtils.i(TAG, "shareToPresetReceive presetId:${presetId}")
        mDeviceId?.let {
            //设置预置点就先截图
            MonitorScreenshotUtils.presetPath(it)?.let { filePath ->
                //截图
                getNotifyMonitorDataChangedListenerList(deviceId = it).forEach { listener ->
                    listener.presetSnap(filePath, true, currentCamId) { isSuccess, isDelay, _filePath ->
                        RaltaraLogUtils.i(TAG, "shareToPresetReceive snap success:${_filePath}")
                        if (isSuccess) {
                            // If the dialog returns no item for this preset id, the callback ends
                            // without any change.
                            val item = presetDialog?.getPresetItemByPresetId(presetId) ?: return@presetSnap
                            mFgViewModel.modifyPresetImg(it, item.uniqueId, _filePath, serverCamId, item.name)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same forwarding as onActionDown and onActionUp, but with the caller's device id instead of
     * mDeviceId.
     */
    override fun actionChangeFocusAndZoom(deviceId: String, type: IoTChangeFocusView.ActionType?) {
        mFgViewModel.actionFocusZoom(deviceId, type)
    }

    /**
     * Returns an empty string while no device id has been set.
     */
    override fun getCurrentDeviceId(): String {
        return mDeviceId ?: ""
    }

    /**
     * Applies the zoom/focus visibility check for the argument device and subscribes to PresetMgr;
     * the matching removals are in onDestroyView.
     */
    override fun initData() {
        super.initData()
        //判断设备是否支持变焦A版本，显示聚焦和变焦的控件
        mDeviceId?.let { initPresetAndView(it) }
        PresetMgr.apply{
            addOnPresetItemListChangedListener(this@PtzControlFragment)
            addOnPresetItemChangedListener(this@PtzControlFragment)
        }
    }

    /**
     * Both control views report to this fragment, so the direction and focus callbacks below serve
     * the single- and multi-camera layouts alike.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        mViewBinding.ptzView.setOnChangFocusTouchListener(this)
        mViewBinding.ptzView.setOnDirectionPressListener(this)

        mViewBinding.ptzGunball.setOnChangFocusTouchListener(this)
        mViewBinding.ptzGunball.setOnDirectionPressListener(this)

        mViewBinding.tvPtzCheckGunball.setOnClickListener { showPtzResetDialog() }
        mViewBinding.tvPtzCheck.setOnClickListener { showPtzResetDialog() }

        mViewBinding.tvPreset.setOnClickListener { showPresetDialog() }
        mViewBinding.tvPresetGunball.setOnClickListener { showPresetDialog() }

        // Each listener for the current device gets showPtzControl(false, true) to hide the panel
        // and also a gunBallDeviceDismissPtz call.
        mViewBinding.ivPtzClose.setOnClickListener { view ->
            RaltaraLogUtils.i(TAG, "close ptz view")
            getNotifyMonitorDataChangedListenerList(deviceId = mDeviceId).forEach {
                it.showPtzControl(false, true)
                // 枪球关闭云台操作
                it.gunBallDeviceDismissPtz()
            }
        }

        // Picks the single- or multi-camera layout from the device's video count as soon as the
        // views exist.
        showUIWithDevice()

        mViewBinding.viewGuide.setOnClickListener {
            closePtzGuide()
        }
    }

    /**
     * Unchecked cast: the base class asks for a generic Class<T>, and this fragment supplies
     * PtzControlVM.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return PtzControlVM::class.java as Class<T>
    }

    /**
     * Press and release make the identical call with the reported type, so nothing at this layer
     * tells them apart beyond that value.
     */
    override fun onActionDown(type: IoTChangeFocusView.ActionType?) {
        val deviceId = mDeviceId ?: return
        mFgViewModel.actionFocusZoom(deviceId, type)
    }

    override fun onActionUp(type: IoTChangeFocusView.ActionType?) {
        val deviceId = mDeviceId ?: return
        mFgViewModel.actionFocusZoom(deviceId, type)

    }

    /**
     * Order matters: the old device's preset cache is removed while mDeviceId still holds the old
     * id, the camera id is reset to -1 so the next setCamPtzDir refreshes buttons for the new
     * device, and the preset dialog is closed because its list belongs to the old device.
     */
    override fun onChangeMonitorDevice(deviceId: String) {
        super.onChangeMonitorDevice(deviceId)
        mDeviceId?.let {
            PresetMgr.removePresetCache(it)
        }
        mDeviceId = deviceId
        currentCamId = -1
        //判断设备是否支持变焦A版本，显示聚焦和变焦的控件
        initPresetAndView(deviceId)
        showUIWithDevice()
        dismissPresetDialog()
    }

    override fun onCloseUpChanged(deviceId: String) {
        showUIWithDevice()
    }

    /**
     * Landscape calls dismiss directly rather than dismissPresetDialog, so presetDialogIsShowing
     * stays true and the portrait branch reopens the dialog with a fresh list request.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            if (presetDialog?.isShowing == true) {
                presetDialog?.dismiss()
            }
        } else if (presetDialogIsShowing) {
            showPresetDialog()
        }
    }

    override fun onCurrentZoomChanged(deviceId: String, zoom: Float) {
        super.onCurrentZoomChanged(deviceId, zoom)
    }

    /**
     * Undoes what the other hooks set up: the dialogs opened here, the view model, the
     * ISaasEventApi listener added in onPreViewCreate, the two PresetMgr listeners added in
     * initData, and the cached presets of the current device.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissPresetDialog()
        dismissLoading()
        dismissInputDialog()
        dismissDeleteDialog()
        mFgViewModel.releaseVM()
        GwCompoMediator.getInstance().getCompoApi(ISaasEventApi::class.java)
            ?.removeOnDeviceInfoChangedListener(this)
        PresetMgr.apply{
            removeOnPresetItemChangedListener(this@PtzControlFragment)
            removeOnPresetItemListChangedListener(this@PtzControlFragment)
        }
        mDeviceId?.let {
            PresetMgr.removePresetCache(it)
        }
    }

    override fun onDeviceBatteryChanged(deviceId: String) {
        super.onDeviceBatteryChanged(deviceId)
    }

    override fun onDeviceExpelChanged(deviceId: String) {
        super.onDeviceExpelChanged(deviceId)
    }

    override fun onDeviceLaserChanged(deviceId: String) {
        super.onDeviceLaserChanged(deviceId)
    }

    override fun onFormatSDResult(deviceId: String, result: Int) {
        super.onFormatSDResult(deviceId, result)
    }

    /**
     * Direction codes from the control view are remapped before sending: 0 becomes 2, 2 becomes 3,
     * 3 becomes 0 and 1 stays 1; for example a press with direction 2 sends shakeHead with 3. Any
     * other code is logged and sent as -1 rather than dropped.
     */
    override fun onLongPressedDown(camId: Int, direction: Int, x: Int, y: Int) {
        var direction_new : Int
        when (direction) {
            0 -> direction_new = 2
            2 -> direction_new = 3
            3 -> direction_new = 0
            1 -> direction_new = 1
            else -> {
                RaltaraLogUtils.e(TAG, "error Dir")
                direction_new = -1
            }
        }
        mDeviceId?.let {
            getNotifyMonitorDataChangedListenerList(it).forEach { listener ->
                listener.shakeHead(it, direction_new, camId, PenetrateShakeHead.TouchType.DOWN)
            }
        }
    }

    /**
     * Release sends direction 0 with TouchType.UP, whichever direction was pressed.
     */
    override fun onLongPressedUp(camId: Int, direction: Int, x: Int, y: Int) {
        mDeviceId?.let {
            getNotifyMonitorDataChangedListenerList(it).forEach { listener ->
                listener.shakeHead(it, 0, camId, PenetrateShakeHead.TouchType.UP)
            }
        }
    }

    /**
     * Pairs with newInstance, which stores the id under KEY_DEVICE_ID; a missing bundle leaves
     * mDeviceId null.
     */
    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        mDeviceId = arguments?.getString(KEY_DEVICE_ID)
    }

    /**
     * Controls are enabled while the stream plays; start and stop both disable them.
     */
    override fun onPlaying() {
        enableView(true)
    }

    /**
     * Registers for device info changes so onPtzInfoChanged can refresh the enable state, and
     * clears the camera id so the first setCamPtzDir call applies.
     */
    override fun onPreViewCreate() {
        super.onPreViewCreate()
        GwCompoMediator.getInstance().getCompoApi(ISaasEventApi::class.java)
            ?.addOnDeviceInfoChangedListener(this)
        currentCamId = -1
    }


    /**
     * Updates for another device or camera are ignored; the comparison uses serverCamId, which is
     * empty unless deviceMoreThanOnePtz returns true.
     */
    override fun onPresetItemChanged(deviceId: String, camId: String, presetItem: PresetItem) {
        RaltaraLogUtils.i(TAG, "presetItemChangedListener _deviceId = $deviceId, camId = $camId, presetItem = $presetItem")
        //判断刷新的deviceId是不是显示的Id
        if (deviceId == mDeviceId && serverCamId == camId) {
            presetDialog?.notifyDataChanged(presetItem)
        }
    }

    /**
     * Same filter as onPresetItemChanged, but the whole list in the dialog is replaced.
     */
    override fun onPresetListChangedListener(deviceId: String, camId: String, itemList: MutableList<PresetItem>) {
        RaltaraLogUtils.i(TAG, "presetItemChangedListener _deviceId = $deviceId, camId = $camId, presetItems = $itemList")
        //判断刷新的deviceId是不是显示的Id
        if (deviceId == mDeviceId && serverCamId == camId) {
            presetDialog?.notifyData(itemList)
        }
    }

    /**
     * Refreshes overlays and enable state only when the change concerns the shown device.
     */
    override fun onPtzInfoChanged(deviceId: String) {
        if (deviceId == mDeviceId) {
            enablePtz()
        }
    }

    override fun onStartPlay() {
        enableView(false)
    }

    override fun onStopPlay() {
        enableView(false)
    }

    /**
     * initPresetDialog needs an attached activity and returns without building the dialog
     * otherwise.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPresetDialog()
    }

    /**
     * 预览 -> 预置点添加功能
     */
    private fun addPreset() {
        // Takes a snapshot first and creates the preset only from its callback, passing the file
        // name and path so the preset has a thumbnail; the first boolean to presetSnap is false
        // here and true in shakeToPresetReceive. A failure toast shows when the snapshot fails or
        // presetPath returns null; the elvis branch catches only the null path, since forEach
        // yields Unit.
        mDeviceId?.let {
            //设置预置点就先截图
            MonitorScreenshotUtils.presetPath(it)?.let { filePath ->
                //截图
                getNotifyMonitorDataChangedListenerList(deviceId = it).forEach { listener ->
                    listener.presetSnap(filePath, false, currentCamId) { isSuccess, isDelay, _filePath ->
                        if (isSuccess) {
                            //截图成功，准备用截图地址设置预置点
                            val file = File(_filePath)
                            // Two camera ids are sent: getRealDeviceCamId for the device command,
                            // which is 0 unless supportPtzWithCamId returns true, and serverCamId
                            // for the server-side preset list.
                            mFgViewModel.addPreset(
                                it,
                                getRealDeviceCamId(it),
                                serverCamId,
                                file.name,
                                _filePath
                            )
                        } else {
                            GwToast.showShort(R_2.string.add_failed)
                        }
                    }
                }
            }?: let {
                GwToast.showShort(R_2.string.add_failed)
            }
        }
    }

    /**
     * 初始化预置点弹窗
     */
    private fun initPresetDialog() {
        // Without an attached activity no dialog is built, and every later presetDialog call does
        // nothing.
        val context = activity ?: return
        if (presetDialog == null) {
            presetDialog = PresetDialog(context, R_2.style.shape_14_dialog)
        }
        // The multi-camera flag is computed once, from the device id known at this point. The
        // height set below is overwritten by showPresetDialog with presetDialogHeight on each
        // show.
        presetDialog?.apply {
            isGunBallDevice(gunBallDev = mDeviceId?.let {
                DeviceUtils.deviceMoreThanOneCam(it, needOpenScreen = true)
            } ?: false)
            window?.attributes?.let{
                it.height = DensityUtil.dip2px(AppEnv.APP, 366)
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.gravity = Gravity.BOTTOM
            }
            setOnCancelListener {
                dismissPresetDialog()
            }
            // The system back key cancels the dialog without the listener above.
            setOnCancelListener(DialogInterface.OnCancelListener { presetDialogIsShowing = false })
            // Edit, delete, add, shake and select callbacks route back into helpers of this
            // fragment or its view model, each working on the current mDeviceId.
            setOnEditListener {
                RaltaraLogUtils.i(TAG, "editPreset:$it")
                showEditDialog(it)
            }
            setOnDeleteListener {
                RaltaraLogUtils.i(TAG, "deletePreset")
                mDeviceId?.let{ deviceId ->
                    showDeleteDialog(deviceId, it)
                }
            }
            setOnAddPresetListener {
                RaltaraLogUtils.i(TAG, "addPreset")
                addPreset()
            }
            // The shake is refused with the low-battery dialog only when IDevModelInfoApi is
            // present and enablePtz returns false; a missing API lets it through. The same real
            // camera id is used for the check and for shakeToPreset.
            setOnShakeListener {
                RaltaraLogUtils.i(TAG, "shake preset")
                mDeviceId?.let { deviceId ->
                    val realId = getRealDeviceCamId(deviceId)
                    if (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                            ?.enablePtz(deviceId, realId)?.not() == true) {
                        RaltaraLogUtils.i(TAG, "shake preset low battery")
                        showLowBatteryDisableDialog()
                    } else {
                        getNotifyMonitorDataChangedListenerList(deviceId = deviceId)
                            .forEach { listener ->
                                listener.shakeToPreset(realId, it.uniqueId)
                            }
                    }
                }
            }
            // The selection is handed to the view model together with the current serverCamId.
            setOnSelectListener {
                RaltaraLogUtils.i(TAG, "selectPreset:$it")
                mDeviceId?.let { deviceId ->
                    mFgViewModel.selectPreset(deviceId, serverCamId, it)
                }
            }
        }
    }

    /**
     * 获取该设备实际CamId
     * @param deviceId String
     */
    private fun getRealDeviceCamId(deviceId :String)=
        if(GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.supportPtzWithCamId(deviceId) == true) currentCamId else 0

    /**
     * 获取serverCamId
     */
    private val serverCamId
        get() = mDeviceId?.let { deviceId ->
            if (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.deviceMoreThanOnePtz(deviceId) == true) currentCamId.toString() else ""
        } ?: ""

    /**
     * 获取这个枪球上下文的cam Id
     */
    private var currentCamId
        get() = mFgViewModel.currentCamId
        set(value) {
            // Kept in the view model so that fragment and view model read the same camera id.
            mFgViewModel.currentCamId = value
        }

    /**
     * 判断设备是否支持变焦A版本，显示聚焦和变焦的控件
     */
    private fun initPresetAndView(deviceId: String) {
        // Focus and zoom controls show only when the model supports version A and the app is not
        // in AP mode; a missing API counts as unsupported. Only ptzView is configured here, not
        // ptzGunball.
        val isSupport = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.isSupportZoomFocusA(deviceId) ?: false
        val isApMode = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() ?: false
        mViewBinding.ptzView.setShowChangeFocus(isSupport && !isApMode)
    }

    /**
     * 启用云台控制
     */
    private fun enablePtz() {
        // A missing IDevModelInfoApi counts as enabled. Both disabled overlays share one
        // condition: shown only when PTZ is disabled outside AP mode. enableView gets enablePtz
        // alone, so with enablePtz false in AP mode the overlays stay GONE while the controls are
        // disabled at 0.3 alpha.
        mDeviceId?.let { deviceId ->
            val enablePtz = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.enablePtz(deviceId, currentCamId) ?: true
            val isApMode = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() ?: false
            RaltaraLogUtils.i(TAG, "enablePtz enablePtz:${enablePtz}")
            mViewBinding.llDisablePtzGunball.visibility =
                if (!enablePtz && !isApMode) View.VISIBLE else View.GONE
            mViewBinding.llDisablePtzNormal.visibility =
                if (enablePtz || isApMode) View.GONE else View.VISIBLE
            enableView(enablePtz)
        }
    }

    /**
     * 设置云台控件是否可用
     */
    private fun enableView(enable: Boolean) {
        // Controls of both layouts are set together, whichever layout is visible, and disabled
        // ones are drawn at 0.3 alpha.
        mViewBinding.ptzView.isEnabled = enable
        mViewBinding.tvPreset.isEnabled = enable
        mViewBinding.tvPtzCheck.isEnabled = enable
        mViewBinding.ptzView.alpha = if (enable) 1f else 0.3f
        mViewBinding.tvPreset.alpha = if (enable) 1f else 0.3f
        mViewBinding.tvPtzCheck.alpha = if (enable) 1f else 0.3f
        mViewBinding.ptzGunball.isEnabled = enable
        mViewBinding.tvPresetGunball.isEnabled = enable
        mViewBinding.tvPtzCheckGunball.isEnabled = enable
        mViewBinding.ptzGunball.alpha = if (enable) 1f else 0.3f
        mViewBinding.tvPresetGunball.alpha = if (enable) 1f else 0.3f
        mViewBinding.tvPtzCheckGunball.alpha = if (enable) 1f else 0.3f
    }

    /**
     * 设置预置点弹框高度
     */
    fun setPresetDialogHeight(_height :Int) {
        // Lets the host size the panel; the new height drives the multi-camera layout at once and
        // the dialog the next time showPresetDialog runs.
        presetDialogHeight = _height
        showUIWithDevice()
    }

    private fun dismissPresetDialog() {
        // The flag is cleared so that a later return to portrait does not reopen the dialog.
        presetDialogIsShowing = false
        presetDialog?.dismiss()
    }

    private fun dismissDeleteDialog() {
        deletePresetDialog?.dismiss()
    }

    private fun dismissInputDialog() {
        inputDialog?.dismiss()
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * A video count above 1, with a missing API counting as 1, selects the multi-camera layout.
     * There, a presetDialogHeight below 168 dp gives a compact 134 dp panel with the close button
     * at the top edge and a horizontal preset list; otherwise the panel takes presetDialogHeight
     * and the close button a 20 dp margin, so 366 dp yields a 366 dp panel.
     */
    private fun showUIWithDevice() {
        mDeviceId?.let {
            if ((GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getDevVideoCount(it) ?: 1) > 1) {
                mViewBinding.clGunballPtz.visibility = View.VISIBLE
                mViewBinding.clPtzLayout.layoutParams.apply {
                    val ivLp = mViewBinding.ivPtzClose.layoutParams as ConstraintLayout.LayoutParams
                    if (presetDialogHeight < DensityUtil.dip2px(AppEnv.APP, 168)) {
                        mViewBinding.ptzGunball.showSmallBg()
                        height = DensityUtil.dip2px(AppEnv.APP, 134)
                        ivLp.topMargin = 0
                        //预置点列表改为横向
                        presetDialog?.setHorizontalRv()
                    } else {
                        height = presetDialogHeight
                        ivLp.topMargin = DensityUtil.dip2px(AppEnv.APP, 20)
                    }
                    // Layout params are assigned back so the views apply the changed values.
                    mViewBinding.ivPtzClose.layoutParams = ivLp
                }.let {layoutParams ->
                    mViewBinding.clPtzLayout.layoutParams = layoutParams
                }
                mViewBinding.clPtzNormal.visibility = View.GONE
            } else {
                mViewBinding.clGunballPtz.visibility = View.GONE
                mViewBinding.clPtzNormal.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A new dialog is built per call and the device id is captured now, so a reset confirmed after
     * a device switch goes to the device shown when the dialog opened.
     */
    private fun showPtzResetDialog(){
        val deviceId = mDeviceId ?: return
        context?.let {
            val dialog = ConfirmOrCancelDialog(it)
            dialog.setLeftText(it.getString(R_2.string.cancel_txt))
            dialog.setRightText(it.getString(R_2.string.confirm))
            dialog.setTitle(it.getString(R_2.string.msg_reset_ptz_title))
            dialog.setOnLeftClickListener {
                dialog.dismiss()
            }
            dialog.setOnRightClickListener {
                mFgViewModel.ptzReset(deviceId)
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * 预置点编辑更改名字弹窗
     */
    private fun showEditDialog(selectItem :PresetItem) {
        // Created once, but the listener is replaced on every call so confirm acts on the item
        // passed most recently, and the field is prefilled with its name. Without a device id
        // confirm returns before dismissing; a null nickname closes the dialog with no change.
        if (inputDialog == null) inputDialog = InputNickNameDialog(context)
        inputDialog?.apply {
            setOnNickNameListener(object : InputNickNameDialog.OnNickNameListener {
                override fun onCancelClick() {
                    dismissInputDialog()
                }

                override fun onConfirmClick(nickName: String?) {
                    mDeviceId ?: return
                    dismissInputDialog()
                    nickName?.let {
                        mFgViewModel.modifyPresetName(mDeviceId ?: return, selectItem.uniqueId, it, serverCamId, selectItem.resId) }
                }
            })
        }?.setNameEt(selectItem.name)
        if (inputDialog?.isShowing == false) {
            inputDialog?.show()
        }
    }

    /**
     * 预置点删除弹框
     * @param deviceId String
     * @param selectItems MutableList<PresetItem>
     */
    private fun showDeleteDialog(deviceId :String, selectItems :List<PresetItem>) {
        // Built once, but the click listener is replaced on each call so deletion uses this call's
        // device and selection; the cancel button triggers nothing here.
        if (deletePresetDialog == null) {
            activity?.let { context ->
                deletePresetDialog = CommonDialog.Builder(context)
                    .isNoTitle(true)
                    .msg(context.getString(R_2.string.sure_to_delete))
                    .leftBtn(context.getString(R_2.string.cancel_txt))
                    .rightBtn(context.getString(R_2.string.delete)).build()
                deletePresetDialog?.setRightBtnColor(context.resources.getColor(R_2.color.color_dialog_point_red))
            }
        }
        deletePresetDialog?.setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener{
            override fun onRightBtnClick() {
                mFgViewModel.deletePreset(deviceId, selectItems, serverCamId, getRealDeviceCamId(deviceId))
            }

            override fun onLeftBtnClick() {}
        })
        if (deletePresetDialog?.isShowing == false) {
            deletePresetDialog?.show()
        }
    }

    /**
     * loading框
     */
    private fun showLoading() {
        // With an activity attached, any existing loading dialog is closed and a fresh one built
        // on each call; the timeout is 10 × 1000 = 10,000 ms.
        activity?.let {
            loadingDialog?.dismiss()
            loadingDialog = LoadingDialog(it)
            loadingDialog?.visibleLoadTxt(false)
        }
        if (loadingDialog?.isShowing == false) {
            loadingDialog?.showWithTimeout(10 * 1000L, null)
        }
    }

    /**
     * 因为设备低电量而设置【预置点】弹框
     */
    private fun showLowBatteryDisableDialog() {
        // Built once and reused; shown only when not already visible.
        activity?.let {
            if (lowBatteryDisableDialog == null) {
                lowBatteryDisableDialog = ConfirmWithTitleDialog.Builder(it)
                    .confirm(getString(R_2.string.i_get_it))
                    .msg(getString(R_2.string.low_power_disable_ptz))
                    .noTitle(true).build()
            }
            if (lowBatteryDisableDialog?.isShowing == false) {
                lowBatteryDisableDialog?.show()
            }
        }
    }

    /**
     * The view model is registered with the shared manager before observing. Load state 1 closes
     * the loading dialog; null and any other value open it.
     */
    override fun initLiveData(viewModel: PtzControlVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        managerChildVM.register(viewModel, this)
        mFgViewModel.obtainLoadDialogState().observe(this) {
            if (it == null || it != 1) showLoading()
            else dismissLoading()
        }
    }

    companion object {

        private const val TAG = "PtzControlFragment"
        private const val KEY_DEVICE_ID = "deviceId"

        /**
         * 通过设备ID 创建实例
         * @param deviceId String
         */
        @JvmStatic
        fun newInstance(deviceId: String): PtzControlFragment {
            // onParseParams reads the id back under the same key.
            val args = Bundle().apply {
                putString(KEY_DEVICE_ID, deviceId)
            }
            return PtzControlFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * 显示预置点引导图
     */
    override fun showPtzGuide(show: Boolean) {
        // The click listener set on viewGuide in initView closes the guide again.
        mViewBinding.viewGuide.visibility = if (show) View.VISIBLE else View.GONE
    }

}
