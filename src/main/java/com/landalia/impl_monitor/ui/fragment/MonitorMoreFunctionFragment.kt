/*
 * Turns the flags and values published by MonitorMoreFunctionVM into on-screen windows for a
 * function menu: the menu's own show and hide animations, a loading dialog with a timeout, a
 * profile select dialog, a two-button confirm dialog, a sensor list popup, a prepoint popup with a
 * delete confirmation, and a hand-off through ToMultiMonitorHelper. Arguments written by
 * newInstance are read back in onParseParams and handed to the view model in initData, together
 * with the current orientation. The view model holds the state; this fragment only shows or
 * dismisses views and reports clicks, timeouts and helper events back to it. Each dialog or popup
 * lives in a nullable field, so a new show can replace the previous window and a hide can release
 * it.
 */
package com.landalia.impl_monitor.ui.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.lifecycle.ViewModel

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.listener.OnToMultiMonitorEventListener
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.CommonDialog
import com.landalia.impl_monitor.databinding.FragmentMonitorMoreFunctionBinding
import com.landalia.impl_monitor.ui.widget.NoTitleDialog
import com.landalia.impl_monitor.ui.widget.prepoint.PrepointPopWindow
import com.landalia.impl_monitor.ui.widget.sensor_list_popup_window.SensorListPopupWindow
import com.landalia.impl_monitor.utils.ToMultiMonitorHelper
import com.landalia.impl_monitor.vm.MonitorMoreFunctionVM
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.loading.LoadingDialog
import com.landalia.profile_select_dialog.ProfileSelectDialog
import com.landalia.impl_monitor.R as R_2

/**
 * mFgViewModel and mViewBinding are not declared here, so they come from ABaseMVVMDBFragment,
 * which builds the view model from the class returned by loadViewModel.
 */
class MonitorMoreFunctionFragment :
    ABaseMVVMDBFragment<FragmentMonitorMoreFunctionBinding, MonitorMoreFunctionVM>() {
    /**
     * The same keys are used to write the bundle in newInstance and to read it in onParseParams.
     * Renaming one side only leaves the matching field at its default.
     */
    object Argument {
        const val DEVICE_ID = "device_id"
        const val FROM_MULTI_MONITOR = "fromMultiMonitor"
        const val MULTI_MONITOR_DEVICE_LIST = "multiMonitorDeviceList"
    }

    companion object {
        private const val TAG = "MonitorMoreFunctionFragment"
        /**
         * A value in dp. showSensorListPopupWindow converts it to pixels with DensityUtil.dip2px
         * before building the popup.
         */
        private const val SENSOR_LIST_POPUP_WINDOW_HIGHT = 107

        /**
         * A null multiMonitorDeviceList is stored as null and comes back as null in onParseParams.
         */
        fun newInstance(
            deviceId: String,
            fromMultiMonitor: Boolean,
            multiMonitorDeviceList: ArrayList<String>?
        ): MonitorMoreFunctionFragment {
            return MonitorMoreFunctionFragment().apply {
                val bundle = Bundle().apply {
                    putString(Argument.DEVICE_ID, deviceId)
                    putBoolean(Argument.FROM_MULTI_MONITOR, fromMultiMonitor)
                    putStringArrayList(Argument.MULTI_MONITOR_DEVICE_LIST, multiMonitorDeviceList)
                }
                arguments = bundle
            }
        }
    }

    /**
     * These three stay at null, false and null when no argument bundle is present.
     */
    private var deviceId: String? = null
    private var isFromMultiMonitor: Boolean = false
    private var multiMonitorDeviceList: ArrayList<String>? = null

    /**
     * Each show method dismisses any window still held in its field before it builds a new one, so
     * no two copies of the same window are open at once.
     */
    private var profileSelectDialog: ProfileSelectDialog? = null
    private var loadingDialog: LoadingDialog? = null
    private var expulsionDialog: CommonDialog? = null
    private var sensorListPopupWindow: SensorListPopupWindow? = null
    private var prepointPopWindow: PrepointPopWindow? = null
    /**
     * Set and cleared only by toMultiMonitorEventListener, so it is non-null only while the
     * helper's selection dialog is open.
     */
    private var multiMonitorDeviceSelectDialog: IMonitorCompoApi.IMultiMonitorDeviceSelectDialog? =
        null


    /**
     * Hands out the view model through the IMonitorMoreFunction type, so callers reach the menu
     * logic without depending on MonitorMoreFunctionVM.
     */
    fun getFunction(): IMonitorMoreFunction {
        return mFgViewModel
    }

    override fun getLayoutId(): Int {
        return com.landalia.impl_monitor.R.layout.fragment_monitor_more_function
    }

    /**
     * Depends on onParseParams having already filled the fields. Any orientation other than
     * portrait, including undefined, is sent here as false.
     */
    override fun initData() {
        super.initData()
        mFgViewModel.initData(deviceId, isFromMultiMonitor, multiMonitorDeviceList)
        mFgViewModel.onOrientationChanged(
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        )
    }

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        super.initView(rootView, savedInstanceState)
        // A null item is logged but is not passed on to the view model.
        mViewBinding.viewMoreFunctionPopupMenu.setOnItemClickedListener {
            RaltaraLogUtils.i(TAG, "更多控制弹窗中 的 这个按钮 被点击 了: $it")
            it?.let { mFgViewModel.onMoreFunctionPopupMenuItemClicked(it) }
        }
    }

    override fun onParseParams(bundle: Bundle?) {
        super.onParseParams(bundle)
        if (bundle != null) {
            deviceId = bundle.getString(Argument.DEVICE_ID)
            isFromMultiMonitor = bundle.getBoolean(Argument.FROM_MULTI_MONITOR)
            multiMonitorDeviceList = bundle.getStringArrayList(Argument.MULTI_MONITOR_DEVICE_LIST)
        }
    }

    /**
     * Only landscape and portrait reach the view model here. An undefined orientation leaves the
     * last value in place, whereas initData would have sent false for it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        //横屏
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            mFgViewModel.onOrientationChanged(false)
            //竖屏
        } else if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            mFgViewModel.onOrientationChanged(true)
        }
    }

    /**
     * Tied to the fragment's own destroy, not to the destruction of its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        mFgViewModel.onUIDestroy()
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // An unchecked cast. The base class uses this Class to create the view model, so it has to
        // stay MonitorMoreFunctionVM.
        return MonitorMoreFunctionVM::class.java as Class<T>
    }

    override fun initLiveData(vm: MonitorMoreFunctionVM, savedInstanceState: Bundle?) {
        super.initLiveData(vm, savedInstanceState)
        // Visibility codes: 2 slides the menu in and shows it, 1 hides it at once, 0 shows it at
        // once, and 3 slides it out. Any other value is ignored. Observers are bound to
        // viewLifecycleOwner, so they stop when the view is destroyed.
        mFgViewModel.visibilityLD.observe(viewLifecycleOwner) { visibility ->
            when (visibility) {
                2 -> {
                    val animation = AnimationUtils.loadAnimation(
                        activity,
                        R_2.anim.monitor_buttom_in_without_alpha
                    )
                    // showAnimationListener has empty callbacks, so the menu becomes visible
                    // through the lines below and not through the animation.
                    animation.setAnimationListener(showAnimationListener)
                    mViewBinding.viewMoreFunctionPopupMenu.startAnimation(animation)
                    mViewBinding.viewMoreFunctionPopupMenu.visibility = View.VISIBLE
                    mViewBinding.viewMoreFunctionPopupMenu.show(true)
                }

                1 -> {
                    mViewBinding.viewMoreFunctionPopupMenu.visibility = View.GONE
                    mViewBinding.viewMoreFunctionPopupMenu.show(false)
                }

                0 -> {
                    mViewBinding.viewMoreFunctionPopupMenu.visibility = View.VISIBLE
                    mViewBinding.viewMoreFunctionPopupMenu.show(true)
                }

                3 -> {
                    val animation = AnimationUtils.loadAnimation(
                        activity,
                        R_2.anim.monitor_buttom_out_without_alpha
                    )
                    // The menu is not set to GONE here. dismissAnimationListener keeps it visible
                    // while it slides out and hides it only when the animation ends.
                    animation.setAnimationListener(dismissAnimationListener)
                    mViewBinding.viewMoreFunctionPopupMenu.startAnimation(animation)
                    mViewBinding.viewMoreFunctionPopupMenu.show(false)
                }

                else -> {}
            }
        }

        mFgViewModel.menuItemListLD.observe(viewLifecycleOwner) {
            if (AppEnv.IS_DEBUG) {
                RaltaraLogUtils.i(TAG, "refresh menu: $it")
            }
            // The new list is set first and notifyData is called after it, so the menu redraws
            // with the current items.
            mViewBinding.viewMoreFunctionPopupMenu.setMenuList(it)
            mViewBinding.viewMoreFunctionPopupMenu.notifyData()
        }

        // This observer and the four "show…LD" observers below share one pattern: true opens the
        // window and false closes it.
        mFgViewModel.showLoadingDialogLD.observe(viewLifecycleOwner) {
            if (it) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        }

        mFgViewModel.showProfileSelectDialogLD.observe(viewLifecycleOwner) {
            if (it) {
                showProfileSelectDialog()
            } else {
                dismissProfileSelectDialog()
            }
        }

        mFgViewModel.showExpulsionDialogLD.observe(viewLifecycleOwner) {
            if (it) {
                showExpulsionDialog()
            } else {
                dismissExpulsionDialog()
            }
        }

        mFgViewModel.showSensorListPopupWindowLD.observe(viewLifecycleOwner) {
            if (it) {
                showSensorListPopupWindow()
            } else {
                hideSensorListPopupWindow()
            }
        }

        // Affects only a sensor popup that is already open; see onLoadedSensorListData.
        mFgViewModel.hasLoadedSensorListDataLD.observe(viewLifecycleOwner) {
            onLoadedSensorListData(it)
        }

        mFgViewModel.updateSensorItemLD.observe(viewLifecycleOwner) {
            onUpdatedSensorData(it)
        }


        mFgViewModel.showPrepointPopupWindowLD.observe(viewLifecycleOwner) {
            if (it) {
                showPrepointPopWindow()
            } else {
                dismissPrepointPopWindow()
            }
        }
        mFgViewModel.showConfirmDeletePrepointDialogLD.observe(viewLifecycleOwner) {
            // A negative value means there is nothing to confirm. Zero and above are treated as
            // the prepoint to delete.
            if (it >= 0) {
                showConfirmDeletePrepointDialog(it)
            }
        }

        mFgViewModel.deletePrepointInPrepointPopWindowLD.observe(viewLifecycleOwner) {
            deletePrepointInPrepointPopWindow(it)
        }

        mFgViewModel.addOnePointInPrepointPopWindowLD.observe(viewLifecycleOwner) {
            addOnePointInPrepointPopWindow(it)
        }


        // Only true starts the hand-off. False values are ignored.
        mFgViewModel.toMultiMonitorLD.observe(viewLifecycleOwner) {
            if (it) {
                toMultiMonitor()
            }
        }
        mFgViewModel.updateMonitorDeviceListLD.observe(viewLifecycleOwner) {
            // Replaces the list that was parsed from the arguments.
            this.multiMonitorDeviceList = it
        }

        mFgViewModel.multiMonitorDialogIsPortraitLD.observe(viewLifecycleOwner) {
            // The safe call does nothing when no selection dialog is open.
            multiMonitorDeviceSelectDialog?.resetWindowLayoutParams(it)
        }
    }

    /**
     * A new dialog is built only while the activity is attached and usable. The item click passes
     * the view type and the position within that type to the view model, and the dialog field is
     * not cleared by the click.
     */
    private fun showProfileSelectDialog() {
        profileSelectDialog?.dismiss()
        if (activity != null && ActivityUtils.isActivityUsable(requireActivity())) {
            activity?.let {
                profileSelectDialog =
                    ProfileSelectDialog(it).setOnDialogItemClick { _, profileViewType, positionInType ->
                        mFgViewModel.onProfileSelectDialogItemClicked(
                            profileViewType, positionInType
                        )
                    }.setContactPosition(0)

                profileSelectDialog?.show()
            }
        }
    }

    /**
     * If the dialog is still open after 10_000 ms, it calls onLoadingDialogTimeout, which lets the
     * view model recover when no hide signal ever arrives.
     */
    private fun showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
        }
        if (ActivityUtils.isActivityUsable(activity)) {
            loadingDialog = LoadingDialog(activity)
            loadingDialog?.visibleLoadTxt(false)
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.showWithTimeout(10_000) {
                mFgViewModel.onLoadingDialogTimeout()
            }
        }
    }

    /**
     * Both dismisses the dialog and drops the reference, so a later showLoadingDialog starts from
     * a new instance.
     */
    private fun hideLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog != null) {
                loadingDialog?.dismiss()
            }
            loadingDialog = null
        }
    }


    private fun dismissProfileSelectDialog() {
        profileSelectDialog?.dismiss()
        profileSelectDialog = null
    }


    private fun showExpulsionDialog() {
        expulsionDialog?.dismiss()
        // The dialog is built only while the activity is usable.
        if (ActivityUtils.isActivityUsable(activity)) {
            val dialog = CommonDialog.Builder(context)
                .title(getString(R_2.string.open_emergency_alarm))
                .msg(getString(R_2.string.open_emergency_alarm_prompt))
                .leftBtn(getString(R_2.string.cancel_txt))
                .rightBtn(getString(R_2.string.confirm))
                .build()
            // getDimension returns pixels as a float, and toInt truncates it before it is passed
            // as a size.
            dialog.setTitleSize(resources.getDimension(R_2.dimen.text_size_15).toInt())
            dialog.setMessageSize(resources.getDimension(R_2.dimen.text_size_14).toInt())
            // The right button means confirm and the left button means cancel. Each reports only
            // to the view model; closing the dialog is left to the showExpulsionDialogLD false
            // path.
            dialog.setCommonDialogClickListener(object :
                CommonDialog.OnCommonDialogClickListener {
                override fun onRightBtnClick() {
                    mFgViewModel.onExpulsionDialogConfirmButtonClicked()
                }

                override fun onLeftBtnClick() {
                    mFgViewModel.onExpulsionDialogCancelButtonClicked()
                }
            })
            dialog.show()
            // Stored after show so that dismissExpulsionDialog can close this exact instance.
            expulsionDialog = dialog

        }
    }

    private fun dismissExpulsionDialog() {
        expulsionDialog?.dismiss()
        expulsionDialog = null
    }

    private fun showSensorListPopupWindow() {
        sensorListPopupWindow?.dismiss()
        val height = SENSOR_LIST_POPUP_WINDOW_HIGHT
        val sensorList = mFgViewModel.getSensorList()
        // The loaded flag becomes an int, 1 when true and 0 when false, because getSensored takes
        // that form. The popup is anchored at the bottom of the menu view with zero offsets.
        val sensorsEnabled = mFgViewModel.hasLoadedSensorListData()
        val sensored = if (sensorsEnabled) 1 else 0
        sensorListPopupWindow = SensorListPopupWindow(
            activity,
            DensityUtil.dip2px(AppEnv.APP, height),
            sensorList,
        )
        sensorListPopupWindow?.let {
            it.getSensored(sensored)
            it.setOnItemClickedListener(sensorListPopupWindowListener)
            it.showAtLocation(mViewBinding.viewMoreFunctionPopupMenu, Gravity.BOTTOM, 0, 0)
        }
    }

    private fun hideSensorListPopupWindow() {
        if (sensorListPopupWindow != null) {
            if (sensorListPopupWindow != null) {
                sensorListPopupWindow?.dismiss()
            }
            sensorListPopupWindow = null
        }
    }

    /**
     * Unlike the other hide methods, this one keeps the reference. That is why the delete and add
     * paths check isShowing before they use it.
     */
    private fun dismissPrepointPopWindow() {
        if (prepointPopWindow != null) {
            prepointPopWindow?.dismiss()
        }
    }

    /**
     * The early return stops repeated true values from stacking a second popup on one that is
     * already showing.
     */
    private fun showPrepointPopWindow() {
        if (prepointPopWindow != null && prepointPopWindow!!.isShowing) {
            return
        }
        // Built from the view model's contact and its current prepoint data, with a status
        // listener that also belongs to the view model. It is shown 12 dp above the bottom of the
        // menu view.
        prepointPopWindow = PrepointPopWindow(
            activity, mFgViewModel.contact,
            mFgViewModel.getPrepointInByte()
        )
        prepointPopWindow?.setOnStatusChangedListener(mFgViewModel.onPrepointPopWindowStatusChangedListener)
        prepointPopWindow?.showAtLocation(
            mViewBinding.viewMoreFunctionPopupMenu,
            Gravity.BOTTOM, 0, DensityUtil.dip2px_2(AppEnv.APP, 12f)
        )
    }

    /**
     * A new dialog is built on every call and is not kept in a field. Its window is resized to 311
     * by 140 dp converted to pixels, and the !! assumes the dialog already has a window.
     */
    private fun showConfirmDeletePrepointDialog(prepointInByteToDelete: Int) {
        val dialog = NoTitleDialog(context)
        val dialogWindow: Window = dialog.window!!
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        lp.width = DensityUtil.dip2px_2(AppEnv.APP, 311f)
        lp.height = DensityUtil.dip2px_2(AppEnv.APP, 140f)
        dialogWindow.attributes = lp
        // Both buttons send the same prepoint value back, so the view model can tell which
        // deletion was confirmed or cancelled.
        dialog.setOnConfirmOrCancelListener(object : NoTitleDialog.OnconfirmOrCancelListener {
            override fun onConfirmClick() {
                mFgViewModel.onConfirmDeletePrepointDialogConfirmButtonClicked(
                    prepointInByteToDelete
                )
            }

            override fun onCancelClick() {
                mFgViewModel.onConfirmDeletePrepointDialogCancelButtonClicked(
                    prepointInByteToDelete
                )
            }
        })
        dialog.show()
    }

    /**
     * Acts only while the popup is showing. toByte keeps the low 8 bits, so 300 would arrive as
     * 44.
     */
    private fun deletePrepointInPrepointPopWindow(prepointInByteToDelete: Int) {
        if (prepointPopWindow != null) {
            prepointPopWindow?.let {
                if (it.isShowing) {
                    it.DeletePrepoint(prepointInByteToDelete.toByte())
                }
            }

        }
    }

    /**
     * Uses the same guard as the delete path, so an update that arrives while the popup is closed
     * is dropped.
     */
    private fun addOnePointInPrepointPopWindow(position: Int) {
        if (prepointPopWindow != null) {
            prepointPopWindow?.let {
                if (it.isShowing) {
                    it.addPrepoint(position)
                }
            }
        }
    }

    /**
     * deviceId is passed in both id positions, together with 500L. Every event from the helper
     * returns through toMultiMonitorEventListener.
     */
    private fun toMultiMonitor() {
        if (ActivityUtils.isActivityUsable(activity)) {
            ToMultiMonitorHelper.toMultiMonitor(
                requireActivity(),
                deviceId,
                deviceId,
                500L,
                toMultiMonitorEventListener
            )
        }
    }

    /**
     * Forwards the clicked position and sensor to the view model without changing them.
     */
    private val sensorListPopupWindowListener = SensorListPopupWindow.OnItemClickedListener {
            pos,
            sensor ->
        mFgViewModel.onSensorListItemClicked(pos, sensor)
    }

    private val showAnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }


    /**
     * Drives visibility code 3. The start callback keeps the menu visible for the slide-out, and
     * the end callback finally sets it to GONE.
     */
    private val dismissAnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            mViewBinding.viewMoreFunctionPopupMenu.visibility = View.VISIBLE
            mViewBinding.viewMoreFunctionPopupMenu.show(true)
        }

        override fun onAnimationEnd(animation: Animation) {
            mViewBinding.viewMoreFunctionPopupMenu.visibility = View.GONE
            mViewBinding.viewMoreFunctionPopupMenu.show(false)
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    /**
     * Does nothing when no sensor popup exists. Otherwise it refreshes the loaded flag, as 1 or 0,
     * and the full list from the view model.
     */
    private fun onLoadedSensorListData(hasLoadedSensorListData: Boolean) {
        sensorListPopupWindow?.apply {
            val sensored = if (hasLoadedSensorListData) 1 else 0
            getSensored(sensored)
            updateSensorList(mFgViewModel.getSensorList())
        }

    }

    /**
     * Redraws only the sensor at the given position rather than the whole list.
     */
    private fun onUpdatedSensorData(position: Int) {
        sensorListPopupWindow?.updateSensor(position)
    }

    /**
     * Keeps a reference to the helper's selection dialog while it is shown, so orientation changes
     * can relayout it. The selected device lists and the device count for a shortfall go to the
     * view model. The cancel and after-hand-off events only run the interface's default behaviour.
     */
    private val toMultiMonitorEventListener = object : OnToMultiMonitorEventListener {
        override fun onShowMultiMonitorDeviceSelectDialog(
            dialog: IMonitorCompoApi.IMultiMonitorDeviceSelectDialog
        ) {
            super.onShowMultiMonitorDeviceSelectDialog(dialog)
            multiMonitorDeviceSelectDialog = dialog
        }

        override fun beforeToMultiMonitor(selectedDeviceList: List<String>) {
            super.beforeToMultiMonitor(selectedDeviceList)
            mFgViewModel.onToMultiMonitorBeforeToMultiMonitor(selectedDeviceList)
        }

        override fun onStartDelayToMultiMonitor(selectedDeviceList: List<String>) {
            super.onStartDelayToMultiMonitor(selectedDeviceList)
            mFgViewModel.onToMultiMonitorStartDelayToMultiMonitor(selectedDeviceList)
        }

        override fun onDialogConfirmButtonClickedEvent(selectedDeviceList: List<String>) {
            super.onDialogConfirmButtonClickedEvent(selectedDeviceList)
            mFgViewModel.onToMultiMonitorDialogConfirmButtonClickedEvent(selectedDeviceList)
        }

        override fun onDialogCancelButtonClickedEvent() {
            super.onDialogCancelButtonClickedEvent()
        }

        override fun onDismissMultiMonitorDeviceSelectDialog(
            dialog: IMonitorCompoApi.IMultiMonitorDeviceSelectDialog
        ) {
            super.onDismissMultiMonitorDeviceSelectDialog(dialog)
            multiMonitorDeviceSelectDialog = null
        }

        override fun onNoEnoughDeviceEvent(deviceCount: Int) {
            super.onNoEnoughDeviceEvent(deviceCount)
            mFgViewModel.onToMultiMonitorNoEnoughDeviceEvent(deviceCount)
        }

        override fun afterToMultiMonitor() {
            super.afterToMultiMonitor()
        }
    }

}
