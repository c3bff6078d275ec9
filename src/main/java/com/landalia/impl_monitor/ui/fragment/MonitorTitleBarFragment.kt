/*
 * Shows the monitor screen's title bar and keeps its view in step with MonitorTitleBarVM. Launch
 * arguments are read into fields, passed to the view model in initData along with the current
 * orientation, and later orientation changes are forwarded from onConfigurationChanged. Taps on
 * back, the device name area and settings go straight to the view model, whose LiveData then sets
 * the bar's visibility, device name text and selection, watcher count, bit rate and whether the
 * device list popup is open. Popup item clicks and dismissals are reported back to the view model,
 * so the popup opens or closes only when showDeviceListPopupWindowLD changes.
 */
package com.landalia.impl_monitor.ui.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow

import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.FragmentMonitorTitleBarBinding
import com.landalia.impl_monitor.ui.widget.device_list_popup_window.DeviceListPopupWindow
import com.landalia.impl_monitor.vm.MonitorTitleBarVM
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.loading.LoadingDialog

import androidx.lifecycle.ViewModel

class MonitorTitleBarFragment : ABaseMVVMDBFragment<FragmentMonitorTitleBarBinding, MonitorTitleBarVM>() {
    private var deviceId: String? = null
    private var isRequestRecord: Boolean = false
    private var isFromMultiMonitor: Boolean = false
    /**
     * Stays null when the bundle has no list under this key, and is then passed on to the view
     * model as null.
     */
    private var multiMonitorDeviceList: ArrayList<String>? = null

    private var deviceListPopupWindow: DeviceListPopupWindow? = null
    private var loadingDialog: LoadingDialog? = null


    override fun getLayoutId(): Int {
        return R_2.layout.fragment_monitor_title_bar
    }

    /**
     * With a null bundle every field keeps its default: null ids and lists, false flags.
     */
    override fun onParseParams(bundle: Bundle?) {
        super.onParseParams(bundle)
        bundle?.let {
            deviceId = it.getString(Argument.DEVICE_ID)
            isRequestRecord = it.getBoolean(Argument.REQUEST_RECORD)
            isFromMultiMonitor = it.getBoolean(Argument.FROM_MULTI_MONITOR)
            multiMonitorDeviceList = it.getStringArrayList(Argument.MULTI_MONITOR_DEVICE_LIST)
        }
    }

    override fun initData() {
        super.initData()
        mFgViewModel.initData(deviceId, isRequestRecord, isFromMultiMonitor, multiMonitorDeviceList)
        // Any orientation other than portrait, including undefined, is reported as false here, the
        // same as landscape.
        mFgViewModel.onOrientationChanged(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    override fun initView(view: View, bundle: Bundle?) {
        super.initView(view, bundle)

        mViewBinding.root.visibility = View.VISIBLE

        mViewBinding.ivBack.setOnClickListener {
            mFgViewModel.onIvBackClicked()
        }

        mViewBinding.rlDeviceNameAndTraffic.setOnClickListener {
            mFgViewModel.onRlDeviceNameAndTrafficClicked()
        }

        mViewBinding.ivSetting.setOnClickListener {
            mFgViewModel.onIvSettingClicked()
        }

        mViewBinding.mtvTraffic.screenType(1)
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return MonitorTitleBarVM::class.java as Class<T>
    }

    override fun initLiveData(viewModel: MonitorTitleBarVM, bundle: Bundle?) {
        super.initLiveData(viewModel, bundle)

        mFgViewModel.rootViewVisibilityLD.observe(viewLifecycleOwner) {
            mViewBinding.root.visibility = if (it) View.VISIBLE else View.GONE
        }

        mFgViewModel.updateTitleNameLD.observe(viewLifecycleOwner) {
            mViewBinding.tvDeviceName.text = it
        }

        mFgViewModel.titleNameSelectStatusLD.observe(viewLifecycleOwner) {
            mViewBinding.tvDeviceName.isSelected = it
        }

        mFgViewModel.numberChangedLD.observe(viewLifecycleOwner) {
            // Counts of zero or below are shown as 0 with the flag off; for example -2 gives
            // setWatchNumber(0, false) and 7 gives setWatchNumber(7, true).
            if (it <= 0) {
                mViewBinding.mtvTraffic.setWatchNumber(0, false)
            } else {
                mViewBinding.mtvTraffic.setWatchNumber(it, true)
            }
        }

        mFgViewModel.videoBitRateLD.observe(viewLifecycleOwner) {
            mViewBinding.mtvTraffic.setBitRate(it)
        }

        mFgViewModel.showDeviceListPopupWindowLD.observe(viewLifecycleOwner) {
            if (it) {
                showDeviceListPopupWindow()
            } else {
                dismissDeviceListPopupWindow()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only landscape and portrait are reported, so any other orientation value leaves the view
        // model with the last one it was given.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                mFgViewModel.onOrientationChanged(false)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                mFgViewModel.onOrientationChanged(true)
            }
        }
    }

    private fun showDeviceListPopupWindow() {
        if (!ActivityUtils.isActivityUsable(activity)) {
            return
        }
        // Returning early while the popup is showing stops a second showAsDropDown call on the
        // same window.
        if (deviceListPopupWindow != null && deviceListPopupWindow!!.isShowing) {
            return
        }

        val deviceList = mFgViewModel.getContactDeviceList()

        // The window is built only once, sized from the list at its first show. Later shows reuse
        // it and only replace the menu items. If three devices were present at first and five
        // later, it keeps the size 3 but gets all five items.
        if (deviceListPopupWindow == null) {
            deviceListPopupWindow = DeviceListPopupWindow(requireActivity(), deviceList.size)
        }

        deviceListPopupWindow?.let {
            it.setMenuList(deviceList)
            it.setOnItemClickedListener(deviceListPopupWindowOnItemClickedListener)
            it.setOnDismissListener(deviceListPopupWindowOnDismissListener)
            // Any dismissal of the popup reaches deviceListPopupWindowOnDismissListener, which
            // tells the view model that it closed.
            it.isOutsideTouchable = true
            it.isFocusable = true
            it.showAsDropDown(mViewBinding.root)
        }
    }

    private fun dismissDeviceListPopupWindow() {
        deviceListPopupWindow?.dismiss()
    }

    /**
     * An earlier dialog is dismissed first, so at most one is shown. If the activity is not
     * usable, the old reference is kept and no new dialog is made. After 10 * 1000 ms the view
     * model's timeout callback runs.
     */
    private fun showLoadingDialog() {
        loadingDialog?.apply {
            this.dismiss()
        }
        if (ActivityUtils.isActivityUsable(activity)) {
            loadingDialog = LoadingDialog(activity)
            loadingDialog?.apply {
                visibleLoadTxt(false)
                setCanceledOnTouchOutside(false)
                showWithTimeout(10 * 1000L) {
                    mFgViewModel.onLoadingDialogTimeout()
                }
            }
        }
    }

    /**
     * Clearing the reference means the next showLoadingDialog builds a fresh dialog.
     */
    private fun hideLoadingDialog() {
        loadingDialog?.apply {
            if (this != null) {
                this.dismiss()
            }
        }
        loadingDialog = null
    }

    /**
     * The listeners are fields created once, so every popup show attaches the same instances.
     */
    private val deviceListPopupWindowOnItemClickedListener = DeviceListPopupWindow.OnItemClickedListener {
        mFgViewModel.onDeviceListItemClicked(it)
    }

    private val deviceListPopupWindowOnDismissListener = PopupWindow.OnDismissListener {
        mFgViewModel.onDeviceListPopupWindowDismissed()
    }


    /**
     * These keys are shared by newInstance, which writes the bundle, and onParseParams, which
     * reads it.
     */
    object Argument {
        const val DEVICE_ID = "device_id"
        const val REQUEST_RECORD = "requestRecord"
        const val FROM_MULTI_MONITOR = "fromMultiMonitor"
        const val MULTI_MONITOR_DEVICE_LIST = "multiMonitorDeviceList"
    }

    companion object {
        private const val TAG = "MonitorTitleBarFragment"

        fun newInstance(
            deviceId: String,
            requestRecord: Boolean,
            fromMultiMonitor: Boolean,
            multiMonitorDeviceList: ArrayList<String>?
        ): MonitorTitleBarFragment {
            val fragment = MonitorTitleBarFragment()
            val bundle = Bundle()
            bundle.putString(Argument.DEVICE_ID, deviceId)
            bundle.putBoolean(Argument.REQUEST_RECORD, requestRecord)
            bundle.putBoolean(Argument.FROM_MULTI_MONITOR, fromMultiMonitor)
            // A null list is stored under its key as is and read back as null.
            bundle.putStringArrayList(Argument.MULTI_MONITOR_DEVICE_LIST, multiMonitorDeviceList)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Gives callers the view model through the IMonitorTitleBarFunction type, reading mFgViewModel
     * on each access.
     */
    val function: IMonitorTitleBarFunction
        get() = mFgViewModel


}
