/*
 * Draws the control layer above a live video player: a bottom control bar, a zoom slider, a
 * definition popup, door and lock dialogs, a direction pad, a 3D gesture view and a panorama
 * function view. The ViewModel owns the state, and initLiveData turns each of its LiveData values
 * into view visibility, enabled state or a dialog. Button clicks are passed back to the ViewModel.
 * Camera commands go out through mPlayerUpperLayerCallback. A WeakHandler posts delayed messages
 * to handleMsg, which hide the control bar 5000 ms after it appears and remove the gesture view
 * 800 ms after a gesture succeeds. The device id read in onParseParams gates initData and most
 * device checks.
 */
package com.landalia.impl_monitor.ui.fragment

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModel

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.context.GwContextUtils
import com.landalia.base_statistics.ga.kits.GA
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.CommonDialog
import com.landalia.direction_control.CameraSteeringWheelView
import com.landalia.impl_monitor.databinding.FragmentPlayerLayerBinding
import com.landalia.impl_monitor.ui.widget.GMonitorDirectionControlView
import com.landalia.impl_monitor.ui.widget.LockPopWindow
import com.landalia.impl_monitor.ui.widget.PanoramaFunctionView
import com.landalia.impl_monitor.ui.widget.PanoramaModeView
import com.landalia.impl_monitor.ui.widget.ThreeDGestureView
import com.landalia.impl_monitor.ui.widget.guide_view.HxstMonitorGuideHelper
import com.landalia.impl_monitor.ui.widget.guide_view.MonitorGuideHelper
import com.landalia.impl_monitor.vm.PlayerUpperLayerFragmentVm
import com.landalia.input_password_dialog.InputPasswordDialog
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.list_popup.IoTListPopupWindow
import com.landalia.loading.LoadingDialog
import com.landalia.lib_utils.view.GwToast
import com.landalia.impl_monitor.R as R_2
import com.p2p.core.ThreeDGestureType
import kotlin.math.abs

/**
 * Player events arrive through the overridden callbacks. Delayed self-messages arrive through
 * handleMsg, which WeakHandler calls.
 */
class PlayerUpperLayerFragment : ABaseMVVMDBFragment<FragmentPlayerLayerBinding, PlayerUpperLayerFragmentVm>(),
    IPlayerUpperLayerFunction, WeakHandler.IHandler {
    companion object {
        private const val TAG = "PlayerUpperLayerFragment"
        /**
         * 最小值
         */
        private const val hxst_minY = 100f
        /**
         * Minimum drag distance in pixels that onSingleMove needs on both axes before it acts. For
         * example, a drag of 150 px right and 80 px down is ignored because 80 < 100. The Y limit
         * is checked on the same line.
         */
        private const val hxst_minX = 100f

        /**
         * 上锁框的高度
         */
        private const val lockHeight = 112

        /**
         * 底部控制item隐藏的消息
         */
        private const val MESSAGE_HIDE_CONTROL = 1

        /**
         * 底部控制item自动隐藏的时间
         */
        private const val HIDE_CONTROL_TIME = 5000L

        /**
         * 隐藏手势视图的消息
         */
        private const val MESSAGE_HIDE_GESTURE = 2

        /**
         * 延迟时间
         */
        private const val HIDE_GESTURE_TIME = 800L

        /**
         * 创建实例
         * @param deviceId String 设备ID
         * @param isSupportDoor Boolean
         * @return PlayerUpperLayerFragment
         */
        fun newInstance(deviceId: String, isSupportDoor: Boolean = false): PlayerUpperLayerFragment {
            // Stores the id and door flag under the Arguments keys, which onParseParams reads
            // back. Without the flag, door support defaults to false.
            val fragment = PlayerUpperLayerFragment()
            val bundle = Bundle()
            bundle.apply {
                putString(Arguments.DEVICE_ID, deviceId)
                putBoolean(Arguments.IS_SUPPORT_DOOR, isSupportDoor)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Keys shared by newInstance, which writes the bundle, and onParseParams, which reads it.
     * Renaming one side alone would leave mDeviceId null and finish the activity.
     */
    object Arguments {
        const val DEVICE_ID = "deviceId"
        const val IS_SUPPORT_DOOR = "isSupportDoor"
    }

    /**
     * Carries MESSAGE_HIDE_CONTROL (5000 ms) and MESSAGE_HIDE_GESTURE (800 ms) to handleMsg.
     * onDestroy clears every pending message so none runs against a destroyed view.
     */
    private var mUiHandler: WeakHandler = WeakHandler(this)

    /**
     * 监控引导帮助类
     */
    private val mHxstMonitorGuideHelper = HxstMonitorGuideHelper()

    /**
     * 回调
     */
    private var mPlayerUpperLayerCallback: IPlayerUpperLayerCallback? = null
    /**
     * Cancels any pending auto-hide at fade-in start, so an old timer cannot hide the bar while it
     * is appearing. It sets the bar VISIBLE here because showOrHideControl only starts the
     * animation. The full 5000 ms timer is restarted only when the fade-in ends.
     */
    private val mControlShowAnimaListener: Animation.AnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            RaltaraLogUtils.i(TAG, "mBottomControlShowAnimaListener onAnimationStart")
            mUiHandler.removeMessages(MESSAGE_HIDE_CONTROL)
            mViewBinding.rlBottomControl.visibility = View.VISIBLE
            if (mFgViewModel.isLandscape()) {
                if (com.landalia.impl_monitor.utils.DeviceUtils.isSupportPTZ(mDeviceId)) {
                    mViewBinding.ivDirectSwitch.visibility = View.VISIBLE
                } else {
                    mViewBinding.ivDirectSwitch.visibility = View.GONE
                }
            }
        }

        // The bar therefore stays on screen for HIDE_CONTROL_TIME counted from the end of the
        // fade-in, not from the tap.
        override fun onAnimationEnd(animation: Animation?) {
            RaltaraLogUtils.i(TAG, "mBottomControlShowAnimaListener onAnimationEnd")
            mUiHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_CONTROL, HIDE_CONTROL_TIME)
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }
    /**
     * Visibility is switched to GONE only when the fade-out ends, so the fade stays visible. A
     * definition popup that is still open is closed first, because it is anchored to a button
     * inside the bar.
     */
    private val mControlHideAnimaListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            RaltaraLogUtils.i(TAG, "mBottomControlHideAnimaListener onAnimationStart")
        }

        override fun onAnimationEnd(animation: Animation?) {
            RaltaraLogUtils.i(TAG, "mBottomControlHideAnimaListener onAnimationEnd")
            mDefinitionPopup?.apply {
                if (isShowing) {
                    // When the popup is showing, this call takes the toggle's dismiss branch,
                    // which also clears mDefinitionPopup.
                    showOrHideDefinitionPopup()
                }
            }
            mViewBinding.rlBottomControl.visibility = View.GONE
            mViewBinding.ivDirectSwitch.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }

    /**
     * Created lazily by initThreeDGestureView and reused across gestures. handleMsg only detaches
     * it from clRoot and never clears this field.
     */
    private var mThreeDGestureView: ThreeDGestureView? = null
    /**
     * Built once by loadPanoramaFunctionView. Single clicks and video timestamps are forwarded to
     * it only after it exists.
     */
    private var mPanoramaFunctionView: PanoramaFunctionView? = null

    /**
     * 清晰度弹出框
     */
    private var mDefinitionPopup: IoTListPopupWindow? = null
    /**
     * Kept so that showWirelessLockDialog can refuse to stack a second window and
     * resetWirelessLockState can update the one on screen.
     */
    private var mWirelessLockDialog: LockPopWindow? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Filled from the arguments in onParseParams. An empty or missing id finishes the host
     * activity.
     */
    var mDeviceId: String? = null
    private var mIsSupportDoor: Boolean = false

    /**
     * 启用/禁用 清晰度按钮
     * @param enabled Boolean
     */
    private fun enableTvDefinition(enabled: Boolean) {
        mViewBinding.tvDefinition.isEnabled = enabled
    }

    /**
     * 启用/禁用 View
     */
    private fun enableView(enable: Boolean) {
        // Bound to mViewEnableLd. The direction switch and pad follow the requested state only
        // when DeviceUtils.hasPTZPermission is true. Otherwise they are forced off even when
        // enable is true.
        mViewBinding.ivDoorControl.isEnabled = enable
        mViewBinding.ivFullScreen.isEnabled = enable
        mViewBinding.ivZoomAdd.isEnabled = enable
        mViewBinding.ivZoomControl.isEnabled = enable
        mViewBinding.ivZoomReduce.isEnabled = enable
        if (com.landalia.impl_monitor.utils.DeviceUtils.hasPTZPermission(mDeviceId)) {
            mViewBinding.ivDirectSwitch.isEnabled = enable
            mViewBinding.viewDirection.onViewEnabled(enable)
        } else {
            mViewBinding.ivDirectSwitch.isEnabled = false
            mViewBinding.viewDirection.onViewEnabled(false)
        }
        mPanoramaFunctionView?.onLayoutEnableChange(enable)
    }

    /**
     * 隐藏加载框
     */
    private fun hideLoadingDialog() {
        // Clears the field after dismissing, so the next showLoadingDialog builds a new dialog
        // instead of reusing a closed one.
        loadingDialog?.apply {
            dismiss()
            loadingDialog = null
        }
    }

    /**
     * 初始化3D手势视图
     */
    private fun initThreeDGestureView() {
        if (mThreeDGestureView == null) {
            mThreeDGestureView = ThreeDGestureView(context)
        }
    }

    private fun loadPanoramaFunctionView() {
        // Does nothing without a context. The view is created once, told whether the device is a
        // 360 panorama device, and attached to clRoot. The mode listener is set again on every
        // call, so repeated true emissions replace the listener instead of adding views. Mode
        // clicks go to the ViewModel.
        RaltaraLogUtils.i(TAG, "loadPanoramaFunctionView")
        context?.apply {
            if (null == mPanoramaFunctionView) {
                mPanoramaFunctionView = PanoramaFunctionView(this, mViewBinding.clRoot).also {
                    it.initViewToLayout(com.landalia.impl_monitor.utils.DeviceUtils.is360PanoramaDevice(mDeviceId))
                }
            }
            mPanoramaFunctionView?.also {
                it.setModeMenuSelectedListener(object : PanoramaModeView.OnItemModeClickListener {
                    override fun onItemClick(clickView: View, clickMode: Int) {
                        mFgViewModel.onPanoramaModeViewItemModeClicked(clickMode)
                    }
                })
            }
        }
    }

    /**
     * 重置无线锁状态
     * @param lockIndex Int
     */
    private fun resetWirelessLockState(lockIndex: Int) {
        // Acts only on a lock window that is currently showing. The observer filters out the -1
        // value before this is called.
        RaltaraLogUtils.i(TAG, "resetWirelessLockState(lockIndex = $lockIndex)")
        mWirelessLockDialog?.apply {
            if (isShowing) {
                resetLockState(lockIndex)
            }
        }
    }

    /**
     * 显示加载框
     */
    private fun showLoadingDialog() {
        // Dismisses any earlier dialog first, so at most one is shown. The loading text is hidden
        // and touches outside are ignored. After 10000 ms the ViewModel's onLoadingDialogTimeout
        // runs, so a lost response cannot leave the spinner up indefinitely.
        loadingDialog?.dismiss()
        if (!ActivityUtils.isActivityUsable(activity)) {
            return
        }

        loadingDialog = LoadingDialog(activity).also {
            it.visibleLoadTxt(false)
            it.setCanceledOnTouchOutside(false)
            it.showWithTimeout(10000L) { mFgViewModel.onLoadingDialogTimeout() }
        }
    }

    /**
     * 显示/隐藏 底部控制item
     * @param visible Boolean
     */
    private fun showOrHideControl(visible: Boolean) {
        // The callback is notified on every call. The fade animation starts only when the bar's
        // visibility actually changes, so repeated show calls do not restart it. In landscape the
        // full-screen button is hidden and the direction switch appears only for devices where
        // DeviceUtils.isSupportPTZ is true. In portrait the full-screen button shows and the
        // switch is hidden.
        RaltaraLogUtils.i(TAG, "showOrHideBottomControl visible:$visible")
        if (!ActivityUtils.isActivityUsable(activity)) {
            return
        }

        if (visible) {
            mPlayerUpperLayerCallback?.onShowControl()
            if (mViewBinding.rlBottomControl.visibility != View.VISIBLE) {
                val showAnim: Animation =
                    AnimationUtils.loadAnimation(context, R_2.anim.alpha_anim_in)
                showAnim.setAnimationListener(mControlShowAnimaListener)
                mViewBinding.rlBottomControl.startAnimation(showAnim)
            }
            if (mFgViewModel.isLandscape()) {
                mViewBinding.ivFullScreen.visibility = View.GONE
                if (com.landalia.impl_monitor.utils.DeviceUtils.isSupportPTZ(mDeviceId)) {
                    mViewBinding.ivDirectSwitch.visibility = View.VISIBLE
                } else {
                    mViewBinding.ivDirectSwitch.visibility = View.GONE
                }
            } else {
                mViewBinding.ivFullScreen.visibility = View.VISIBLE
                mViewBinding.ivDirectSwitch.visibility = View.GONE
            }
        } else {
            // On hide, the direction switch disappears at once. The bar itself goes GONE only in
            // mControlHideAnimaListener.onAnimationEnd.
            mViewBinding.ivDirectSwitch.visibility = View.GONE
            mPlayerUpperLayerCallback?.onHideControl()
            if (mViewBinding.rlBottomControl.visibility == View.VISIBLE) {
                val showAnim: Animation =
                    AnimationUtils.loadAnimation(context, R_2.anim.alpha_anim_out)
                showAnim.setAnimationListener(mControlHideAnimaListener)
                mViewBinding.rlBottomControl.startAnimation(showAnim)
            }
        }
    }

    /**
     * 显示或者隐藏清晰popup
     */
    private fun showOrHideDefinitionPopup() {
        // Works as a toggle and does nothing unless both the device id and the ViewModel's
        // definition list are set. The first call builds a 77 dp by 120 dp list with the current
        // selection and shows it. The next call dismisses it and clears the field, so a later open
        // is rebuilt with the selection current at that time.
        mDeviceId?.apply {
            mFgViewModel.mDefinitionSelectItemList?.apply {

                /**
                 * 选择下拉选择布局
                 */
                if (mDefinitionPopup == null) {
                    mDefinitionPopup = IoTListPopupWindow(
                        context, DensityUtil.dip2px(AppEnv.APP, 77),
                        DensityUtil.dip2px(AppEnv.APP, 120),
                        this,
                        mFgViewModel.getSelectedDefinitionItem()
                    )
                    mDefinitionPopup?.setOnItemSelectedListener {
                        mFgViewModel.onDefinitionPopupItemClicked(it)
                    }
                }
                mDefinitionPopup?.apply {
                    if (!isShowing) {
                        val margin = DensityUtil.dip2px(AppEnv.APP, 16)
                        // Shows the drop-down above the button instead of below it. The y offset
                        // is minus the popup height, minus the button height, minus 18 dp. For
                        // example, a 240 px popup, a 60 px button and 36 px for 18 dp give -336.
                        // The x offset is 16 dp.
                        showAsDropDown(
                            mViewBinding.tvDefinition,
                            margin,
                            -(mDefinitionPopup?.height ?: 0) - mViewBinding.tvDefinition.height
                                    - DensityUtil.dip2px_2(AppEnv.APP, 18f)
                        )
                    } else {
                        dismiss()
                        mDefinitionPopup = null
                    }
                }
            }
        }
    }

    /**
     * 显示有线锁操作框
     */
    private fun showWiredLockDialog() {
        // Builds a new confirmation each time mShowWiredLockDialogLd emits true. Only the right
        // button calls unlockWiredLock. Both buttons dismiss the dialog.
        mDeviceId?.apply {
            RaltaraLogUtils.i(TAG, "showWirelessLockDialog(), deviceId = ${this}, mLockState = ${mFgViewModel.mLockState}")
            val upLockDialog = CommonDialog.Builder(context)
                .title(getString(R_2.string.confirm_open_door))
                .leftBtn(getString(R_2.string.cancel_txt))
                .rightBtn(getString(R_2.string.confirm))
                .build()
            upLockDialog.setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
                override fun onLeftBtnClick() {
                    RaltaraLogUtils.i(TAG, "showWirelessLockDialog(), OnNoClickListener.onClicked()")
                    upLockDialog.dismiss()
                }

                override fun onRightBtnClick() {
                    RaltaraLogUtils.i(TAG, "showWirelessLockDialog(), OnYesClickListener.onClicked()")
                    mFgViewModel.unlockWiredLock()
                    upLockDialog.dismiss()
                }
            })
            upLockDialog.show()
        }
    }

    /**
     * 显示无线锁操作框
     */
    private fun showWirelessLockDialog() {
        mDeviceId?.apply {
            RaltaraLogUtils.i(TAG, "showWirelessLockDialog(), deviceId = $this, lockState = ${mFgViewModel.mLockState}")
            // When a previous lock window exists and is still showing, the method returns without
            // building a new one.
            mWirelessLockDialog?.also {
                if (it.isShowing) {
                    return
                }
            }
            // The lock window is lockHeight (112) dp tall, starts from the ViewModel's current
            // mLockState and the device id, and is shown at the bottom of the root view.
            LockPopWindow(
                activity, null, DensityUtil.dip2px(AppEnv.APP, lockHeight),
                mFgViewModel.mLockState, this
            ).also {
                it.setOnLockListener(object : LockPopWindow.OnLockListener {
                    // A tap on a lock opens a confirmation. Only confirming calls
                    // unlockWirelessLock with the tapped index.
                    override fun dealLockClick(v: ImageView, index: Int) {
                        val dialog = CommonDialog.Builder(context)
                            .leftBtn(getString(R_2.string.cancel_txt))
                            .rightBtn(getString(R_2.string.confirm))
                            .build()
                        // Looks up a user-given lock name stored under the key "lock" plus the
                        // device id, with the field set to the index. onOkClick in the long-press
                        // dialog writes to the same key and field.
                        val data = com.landalia.lib_sp_old.SPUtils_Old.getData("lock${this@apply}", "" + index)
                        // Used in the default title when no name is stored. Indexes below 1 are
                        // raised by one, so index 0 is shown as 1 and index 2 as 2.
                        val tempIndex = if (index < 1) index + 1 else index
                        if (!TextUtils.isEmpty(data))
                            dialog.also { it.setTitle(getString(R_2.string.is_open_lock) + data) }
                        else
                            dialog.also { it.setTitle(getString(R_2.string.is_open_lock) + getString(R_2.string.lock) + tempIndex) }
                        dialog.also { it.setLeftBtn(getString(R_2.string.cancel_txt)) }
                        dialog.also { it.setRightBtn(getString(R_2.string.confirm)) }
                        dialog.setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
                            override fun onLeftBtnClick() {
                                dialog.dismiss()
                            }

                            override fun onRightBtnClick() {
                                mFgViewModel.unlockWirelessLock(index)
                                dialog.dismiss()
                            }
                        })
                        dialog.show()
                    }

                    // A long press opens a rename dialog for that lock's label, with max-length
                    // arguments 100 and 128 passed to the dialog.
                    override fun dealLongLockClick(txt: TextView, index: Int) {
                        val dialog = InputPasswordDialog(context)
                        dialog.setType(0)
                        dialog.show()
                        dialog.settingDialog(
                            getString(R_2.string.custom_lock_name),
                            "",
                            getString(R_2.string.hint_input_lock_name),
                            100,
                            getString(R_2.string.confirm),
                            context!!.getString(R_2.string.cancel_txt),
                            128
                        )
                        dialog.setInputPasswordClickListener(object : InputPasswordDialog.InputPasswordClickListener {
                            override fun onCancelClick() {
                                dialog.dismiss()
                            }

                            // Rejected input (empty, or longer than 10 characters) shows a toast
                            // and leaves the dialog open. A valid name updates the label, is saved
                            // so later confirmations use it in their title, and closes the dialog.
                            override fun onOkClick(contactId: String, pwd: String) {
                                when {
                                    TextUtils.isEmpty((pwd)) -> GwToast.showShort(R_2.string.not_empty)
                                    pwd.length > 10 -> GwToast.showShort(getString(R_2.string.hint_input_error))
                                    else -> {
                                        txt.text = pwd
                                        com.landalia.lib_sp_old.SPUtils_Old.putData("lock${mDeviceId}", "" + index, pwd)
                                        GwToast.showShort(R_2.string.set_wifi_success)
                                        dialog.dismiss()
                                    }
                                }
                            }
                        })
                    }
                })
                it.showAtLocation(mViewBinding.root, Gravity.BOTTOM, 0, 0)
                // Stored only after showing, so the isShowing check at the top of the method sees
                // this window on later calls.
                mWirelessLockDialog = it
            }
        }
    }

    override fun initData() {
        super.initData()
        // Runs the ViewModel setup only when onParseParams found an id. It passes the orientation
        // at that moment; later rotations arrive through onConfigurationChanged.
        mDeviceId?.let { mFgViewModel.initData(it, mIsSupportDoor, this.resources.configuration.orientation) }
    }

    /**
     * Click handlers mostly forward to the ViewModel. The full-screen button logs an event and
     * forces the activity into landscape.
     */
    override  fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.ivDoorControl.setOnClickListener(mFgViewModel.mOnIvDoorControlClickedListener)
        mViewBinding.tvDefinition.setOnClickListener { mFgViewModel.onTvDefinitionBtClicked() }
        mViewBinding.ivFullScreen.setOnClickListener {
            GA.onEvent("monitor_vertical_to_full", "TJ_MONITOR_VERTICAL_TO_FULL")
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        // The selected state means the direction pad is shown, so a tap fades it out; otherwise it
        // fades in. The pad is made VISIBLE first so the fade-in can be seen. The selection is
        // flipped after the animation starts.
        mViewBinding.ivDirectSwitch.setOnClickListener {
            mViewBinding.viewDirection.visibility = View.VISIBLE
            if (mViewBinding.ivDirectSwitch.isSelected) {
                mViewBinding.viewDirection.alphaAnim(1f, 0f)
            } else {
                mViewBinding.viewDirection.alphaAnim(0f, 1f)
            }
            mViewBinding.ivDirectSwitch.isSelected = !mViewBinding.ivDirectSwitch.isSelected
        }

        mViewBinding.viewDirection.setDeviceType(
            com.landalia.impl_monitor.utils.DeviceUtils.isHXSTDevice(mDeviceId),
            2
        )
        // Direction-pad commands go straight to the player callback and are dropped if no callback
        // is set yet.
        mViewBinding.viewDirection
            .setDirectionControlCallback(object : GMonitorDirectionControlView.IDirectionControlCallback {
                override fun onPtzControl(control: Int, data: ByteArray?) {
                    mPlayerUpperLayerCallback?.onPtzControl(control, data)
                }
            })
        // Passes the slider's current progress to the ViewModel and restarts the 5000 ms
        // auto-hide, so the bar stays up while the user keeps zooming. Zoom-out below works the
        // same way.
        mViewBinding.ivZoomAdd.setOnClickListener {
            mFgViewModel.onIvZoomAddBtClicked(mViewBinding.seekbarZoom.progress)
            mUiHandler.removeMessages(MESSAGE_HIDE_CONTROL)
            mUiHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_CONTROL, HIDE_CONTROL_TIME)
        }
        mViewBinding.ivZoomReduce.setOnClickListener {
            mFgViewModel.onIvZoomReduceBtClicked(mViewBinding.seekbarZoom.progress)
            mUiHandler.removeMessages(MESSAGE_HIDE_CONTROL)
            mUiHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_CONTROL, HIDE_CONTROL_TIME)
        }
        mViewBinding.ivZoomControl.setOnClickListener { mFgViewModel.onZoomControlBtClicked() }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> =
        PlayerUpperLayerFragmentVm::class.java as Class<T>

    override fun getLayoutId(): Int = com.landalia.impl_monitor.R.layout.fragment_player_layer

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps the ViewModel's orientation current after the value given in initData.
        mFgViewModel.updateOrientation(newConfig.orientation)
    }

    override fun onDestroy() {
        super.onDestroy()
        mUiHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 双摄像头的焦距改变的调用
     * @param progress Int
     */
    override fun onFocusChange(progress: Int) {
        // The player side pushes the dual camera's focus progress here, and the slider mirrors it.
        mViewBinding.seekbarZoom.progress = progress
    }

    /**
     * getBoolean returns false when the door key is absent. An empty or missing device id finishes
     * the activity.
     */
    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        arguments?.apply {
            mDeviceId = getString(Arguments.DEVICE_ID)
            mIsSupportDoor = getBoolean(Arguments.IS_SUPPORT_DOOR)
        }
        if (TextUtils.isEmpty(mDeviceId)) {
            requireActivity().finish()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * 播放状态改变
     */
    override fun onPlayerStatusChange(status: MonitorConstants.MonitorStatus) {
        // READY and STOP re-enable the definition button. PAUSE disables the controls through the
        // ViewModel, which reaches enableView via mViewEnableLd.
        when (status) {
            MonitorConstants.MonitorStatus.READY -> {
                enableTvDefinition(true)
            }

            MonitorConstants.MonitorStatus.PLAYING -> {
                // PLAYING enables the controls and schedules the first auto-hide. Then, if the
                // activity is still usable, it shows a guide overlay: the helper instance for
                // isHXSTDevice devices, otherwise MonitorGuideHelper with a flag set by
                // isPanoramaDevice.
                mFgViewModel.setViewEnable(true)
                /**
                 * 延迟隐藏底部控制
                 */
                mUiHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_CONTROL, HIDE_CONTROL_TIME)
                if (!ActivityUtils.isActivityUsable(activity)) {
                    return
                }

                if (com.landalia.impl_monitor.utils.DeviceUtils.isHXSTDevice(mDeviceId)) {
                    mHxstMonitorGuideHelper.showGuideLayout(requireActivity(), mViewBinding.clRoot)
                } else {
                    if (com.landalia.impl_monitor.utils.DeviceUtils.isPanoramaDevice(mDeviceId)) {
                        MonitorGuideHelper.showGuideLayout(
                            context,
                            com.landalia.impl_monitor.utils.DeviceUtils.getDeviceById(mDeviceId),
                            mViewBinding.clRoot,
                            true
                        )
                    } else {
                        MonitorGuideHelper.showGuideLayout(
                            context,
                            com.landalia.impl_monitor.utils.DeviceUtils.getDeviceById(mDeviceId),
                            mViewBinding.clRoot,
                            false
                        )
                    }
                }
            }

            MonitorConstants.MonitorStatus.PAUSE -> {
                mFgViewModel.setViewEnable(false)
            }

            MonitorConstants.MonitorStatus.STOP -> {
                enableTvDefinition(true)
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        mFgViewModel.onResume()
    }

    override fun onDoubleClick(e: MotionEvent?) {

    }

    /**
     * With the gesture checkbox on and an isHXSTDevice device, a tap asks the gesture view for a
     * camera focus at the tap point. This happens only when hasPTZPermission is true. On success
     * the command option and data go to the callback, and the gesture view is removed 800 ms
     * later.
     */
    override fun onSingleClick(e: MotionEvent?) {
        RaltaraLogUtils.i(TAG, "onSingleClick")
        /**
         * 3D手势功能
         */
        if (com.landalia.impl_monitor.utils.DeviceUtils.isHXSTDevice(mDeviceId) && mViewBinding.cbSwitchGesture.isChecked) {
            if (com.landalia.impl_monitor.utils.DeviceUtils.hasPTZPermission(mDeviceId)) {
                initThreeDGestureView()
                mThreeDGestureView?.also {
                    it.showCameraFocus(
                        mViewBinding.clRoot,
                        e,
                        object : ThreeDGestureView.GestureMoveListener {
                            override fun onSuccess(type: CameraSteeringWheelView.CommandOption?, data: ByteArray?) {
                                RaltaraLogUtils.d(TAG, "showCameraFocus success")
                                type?.apply { mPlayerUpperLayerCallback?.onPtzControl(cmdOption,data) }
                                mUiHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_GESTURE, HIDE_GESTURE_TIME)
                            }

                            override fun onFailure() {
                                RaltaraLogUtils.e(TAG, "showCameraFocus failed")
                            }
                        })
                }
            }
        }
        /**
         * 通知全景视图单击
         */
        mPanoramaFunctionView?.onParentViewClick()
        showOrHideControl(mViewBinding.rlBottomControl.visibility != View.VISIBLE)
    }

    /**
     * Only diagonal drags of at least 100 px on both axes act. A drag down and to the right zooms
     * in, with the down point as (x, y) and the up point as (xPlus, yPlus). A drag up and to the
     * left zooms out, with the points swapped so (x, y) is still the top-left corner. For example,
     * down (200, 300) and up (450, 500) zooms in on that box. Mixed directions leave type null and
     * do nothing.
     */
    override fun onSingleMove(downEvent: MotionEvent, upEvent: MotionEvent) {
        RaltaraLogUtils.i(TAG, "onSingleMove")
        if (com.landalia.impl_monitor.utils.DeviceUtils.isHXSTDevice(mDeviceId) && mViewBinding.cbSwitchGesture.isChecked) {
            initThreeDGestureView()
            val xDistance = upEvent.x - downEvent.x
            val yDistance = upEvent.y - downEvent.y

            if (abs(xDistance) < hxst_minX || abs(yDistance) < hxst_minY) {
                return
            }
            var type: ThreeDGestureType? = null
            var x = 0f
            var y = 0f
            var xPlus = 0f
            var yPlus = 0f
            if (xDistance > 0 && yDistance > 0) {
                x = downEvent.x
                y = downEvent.y
                xPlus = upEvent.x
                yPlus = upEvent.y
                type = ThreeDGestureType.ZOOM_IN_PICTURE
            }
            if (xDistance < 0 && yDistance < 0) {
                x = upEvent.x
                y = upEvent.y
                xPlus = downEvent.x
                yPlus = downEvent.y
                type = ThreeDGestureType.ZOOM_OUT_PICTURE
            }

            if (type != null) {
                mThreeDGestureView?.also {
                    it.onZoomPicture(x, y, xPlus, yPlus, mViewBinding.clRoot, type,
                        16f / 9, object : ThreeDGestureView.GestureMoveListener {
                            override fun onSuccess(type: CameraSteeringWheelView.CommandOption?, data: ByteArray?) {
                                type?.apply { mPlayerUpperLayerCallback?.onPtzControl(cmdOption,data) }
                                mUiHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_GESTURE, HIDE_GESTURE_TIME)
                            }

                            override fun onFailure() {
                                RaltaraLogUtils.e(TAG, "onZoomPicture onFailure")
                            }

                        })
                }
            }
        }
    }

    /**
     * Forwards the frame timestamp to the panorama view. It is a no-op until that view is loaded.
     */
    override fun onVideoPTSChange(videoPts: Long) {
        mPanoramaFunctionView?.onVideoPtsChange(videoPts)
    }

    /**
     * The fragment keeps its own reference for direction commands and show/hide notices. The
     * ViewModel gets the same callback for its own use.
     */
    fun setPlayerUpperLayerCallback(callback: IPlayerUpperLayerCallback) {
        mPlayerUpperLayerCallback = callback
        mFgViewModel.setPlayerUpperLayerCallback(callback)
    }

    /**
     * 设置焦距状态
     * @param state Int
     */
    override fun setZoomFocusState(state: Int) {
        mFgViewModel.setZoomFocusState(state)
    }

    /**
     * Each observer maps one ViewModel value onto one view or dialog. Observers that open dialogs
     * act only on true, so a false emission never closes an open dialog.
     */
    override fun initLiveData(viewModel: PlayerUpperLayerFragmentVm, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // True shows a new loading dialog and false dismisses it and clears the field.
        mFgViewModel.mShowLoadingDialogLD.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        }
        mFgViewModel.mViewEnableLd.observe(this) {
            enableView(it)
        }
        // 2 shows the zoom-control button unselected and 1 shows it selected. Any other value
        // leaves the button unchanged.
        mFgViewModel.mDoubleCameraZoomLd.observe(this) {
            RaltaraLogUtils.i(TAG, "mDoubleCameraZoomLd = $it")
                when (it) {
                    2 -> {
                        mViewBinding.ivZoomControl.visibility = View.VISIBLE
                        mViewBinding.ivZoomControl.isSelected = false
                    }
                    1 -> {
                        mViewBinding.ivZoomControl.visibility = View.VISIBLE
                        mViewBinding.ivZoomControl.isSelected = true
                    }
                }
        }
        mFgViewModel.mShowIvDoorControlLd.observe(this) {
            mViewBinding.ivDoorControl.visibility = if (it) View.VISIBLE else View.GONE
        }
        mFgViewModel.mShowWiredLockDialogLd.observe(this) {
            if (it) {
                showWiredLockDialog()
            }
        }
        mFgViewModel.mShowWirelessLockDialogLd.observe(this) {
            if (it) {
                showWirelessLockDialog()
            }
        }
        mFgViewModel.mResetWirelessLockStateLd.observe(this) {
            if (it != -1) {
                resetWirelessLockState(it)
            }
        }
        // The popup toggles on each true emission, so two true values in a row open and then close
        // it.
        mFgViewModel.mShowOrHideDefinitionPopupLd.observe(this) {
            if (it) {
                showOrHideDefinitionPopup()
            }
        }
        mFgViewModel.mShowTvDefinitionLd.observe(this) {
            if (it) {
                mViewBinding.tvDefinition.visibility = View.VISIBLE
            } else {
                mViewBinding.tvDefinition.visibility = View.GONE
            }
        }
        mFgViewModel.mTvDefinitionTxtLd.observe(this) { mViewBinding.tvDefinition.text = it }
        mFgViewModel.mEnableTvDefinitionLd.observe(this) { enableTvDefinition(it) }
        mFgViewModel.mShowCbSwitchGestureLd.observe(this) {
            mViewBinding.cbSwitchGesture.visibility = if (it) View.VISIBLE else View.GONE
        }
        mFgViewModel.mShowRlZoomLd.observe(this) {
            mViewBinding.rlZoom.visibility = if (it) View.VISIBLE else View.GONE
        }
        // True attaches the ViewModel's seek listener and the thumb icon. False detaches the
        // listener and removes the thumb, so slider changes are no longer reported to the
        // ViewModel.
        mFgViewModel.mShowSeekbarZoom.observe(this) {
            if (it) {
                mViewBinding.seekbarZoom.setOnSeekBarChangeListener(mFgViewModel.mSeekBarChangeListener)
                mViewBinding.seekbarZoom.thumb = GwContextUtils.getDrawable(R_2.drawable.iot_progress_icon)
            } else {
                mViewBinding.seekbarZoom.setOnSeekBarChangeListener(null)
                mViewBinding.seekbarZoom.thumb = null
            }
        }
        mFgViewModel.mShowPanoramaFunctionViewLd.observe(this) {
            if (it) {
                loadPanoramaFunctionView()
            }
        }
        // Sends visibility requests from the ViewModel through the same animated path that taps
        // use.
        mFgViewModel.mShowControlLd.observe(this) { visible ->
            showOrHideControl(visible)
        }
        mFgViewModel.mShowDirectionViewLd.observe(this) {
            mViewBinding.viewDirection.visibility = if (it) View.VISIBLE else View.GONE
        }
        mFgViewModel.mSelectIvDirectSwitchLd.observe(this) {
            mViewBinding.ivDirectSwitch.isSelected = it
        }
    }

    /**
     * MESSAGE_HIDE_CONTROL fades the bar out. MESSAGE_HIDE_GESTURE detaches the gesture view from
     * clRoot if one was created. A null or unknown message only logs.
     */
    override fun handleMsg(msg: Message?) {
        RaltaraLogUtils.i(TAG, "receive message what:${msg?.what}")
        when (msg?.what) {
            MESSAGE_HIDE_CONTROL -> showOrHideControl(false)

            MESSAGE_HIDE_GESTURE -> mThreeDGestureView?.apply {
                mViewBinding.clRoot.removeView(mThreeDGestureView)
            }
        }
    }
}
