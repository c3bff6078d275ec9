/*
 * Shows the devices found in AP mode in a pull-to-refresh list and passes item taps, pulls and
 * dialog choices to ApModeDevListVM. The view model reports back through LiveData that
 * initLiveData observes: device lists, Wi-Fi setup dialog state, refresh state and adapter-update
 * flags. Location permission and GPS checks go through a chain of dialogs that ends by re-running
 * the view model's data load. The activity registers itself as ApModeImpl.apiImplInUI so
 * exitApMode can be called from outside, and onDestroy clears that link and releases search and
 * repository state. The list observer uses the adapter that initView builds, so onContentViewLoad
 * must run before initLiveData delivers any list.
 */
package com.landalia.impl_ap_mode.ui

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrHandler
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.common.CommonDialog
import com.landalia.impl_ap_mode.adapter.RcApDevListAdapter
import com.landalia.impl_ap_mode.databinding.ActivityApModeDevListBinding
import com.landalia.impl_ap_mode.impl.ApModeImpl
import com.landalia.impl_ap_mode.protocol.IApDevListItemClickListener
import com.landalia.impl_ap_mode.protocol.IApModeApiImplInUI
import com.landalia.impl_ap_mode.repository.ApDevListRepository
import com.landalia.impl_ap_mode.vm.ApModeDevListVM
import com.landalia.lib_ap_config_net.LocalNetSearchManager
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_permission.PermissionUtils
import com.landalia.lib_permission.checkIfPermissionDialogShown
import com.landalia.lib_permission.checkPermissions
import com.landalia.lib_permission.dismissPermissionDialog
import com.landalia.lib_permission.getPermissionText
import com.landalia.lib_permission.goToPermissionSetting
import com.landalia.lib_permission.locationPermission
import com.landalia.lib_permission.requestPermissionResult
import com.landalia.lib_permission.showPermissionDialog
import com.landalia.lib_saas.entity.LocalDevice
import com.landalia.lib_utils.wifi.WifiUtils
import com.landalia.location_permission_dialog.LocationPermissionSettingDialog
import com.landalia.res_shared.R as R_2
import `in`.srain.cube.views.ptr.PtrClassicDefaultHeader
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.setTimeOut
import `in`.srain.cube.views.ptr.setTimeOutListener
import `in`.srain.cube.views.ptr.y

/**
 * ap 模式的设备列表页
 */
class ApModeDevListActivity : ABaseMVVMActivity<ApModeDevListVM>(),
    IApModeApiImplInUI {

    companion object {
        private const val TAG = "ApModeDevListActivity"
    }

    /**
     * Created in initView; any use before onContentViewLoad throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDevListAdapter: RcApDevListAdapter
    private lateinit var binding: ActivityApModeDevListBinding
    private var mExitConfirmDialog: CommonDialog? = null
    private var mPtrClassicHeader: PtrClassicDefaultHeader? = null
    /**
     * Built lazily on the first showConfigWifiDialog call and reused after that; the config state
     * observer dismisses it when the state becomes 1.
     */
    private var mConfigWifiDialog: CommonDialog? = null

    private fun initView() {
        mDevListAdapter = RcApDevListAdapter(this, mItemClickListener)

        binding.rcApDevList.adapter = mDevListAdapter
        binding.rcApDevList.layoutManager = LinearLayoutManager(this)

        binding.ivChangeMode.setOnClickListener {
            showExitApConfirmDialog()
        }

        // The header has to be pulled past 1.2 times its height, and refresh starts on release
        // rather than during the pull; the header stays visible while the refresh runs.
        mPtrClassicHeader = PtrClassicDefaultHeader(this)
        binding.mPtrFrame.setLoadingMinTime(100)
        binding.mPtrFrame.setDurationToCloseHeader(500)
        binding.mPtrFrame.setResistance(1.7f)
        binding.mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f)
        binding.mPtrFrame.setDurationToClose(100)
        binding.mPtrFrame.setPullToRefresh(false)
        binding.mPtrFrame.setKeepHeaderWhenRefresh(true)

        // The header is both set as the view and registered as a UI handler, so it gets the pull
        // and refresh callbacks that update what it shows.
        binding.mPtrFrame.headerView = mPtrClassicHeader
        binding.mPtrFrame.addPtrUIHandler(mPtrClassicHeader)

        binding.mPtrFrame.let {
            it.setPtrHandler(object : PtrHandler {
                override fun checkCanDoRefresh(
                    frame: PtrFrameLayout,
                    content: View,
                    header: View
                ): Boolean {
                    // Checks the RecyclerView rather than the passed content view, so a pull only
                    // starts once the list is scrolled to its top.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, binding.rcApDevList, header)
                }

                /**
                 * 下拉位置改变
                 */
                fun onPositionChange(percent: Int) {}

                // The header stays open until mRefreshState sends a value other than 1 or the 10
                // second timeout fires.
                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    RaltaraLogUtils.d(TAG, "onRefreshBegin")
                    mViewModel.onRefreshDevList()
                }

                fun onRefreshComplete(frame: PtrFrameLayout) {
                    RaltaraLogUtils.d(TAG, "onRefreshComplete")
                }

                fun onUIRefresh(frame: PtrFrameLayout) {
                    RaltaraLogUtils.d(TAG, "onUIReresh")
                    // The device list is also reloaded in onRefreshBegin.
                    mViewModel.onRefreshDevList()
                }
            })
        }

        // Acts as a guard if the view model never reports back; the listener makes the same y()
        // call as the refresh-state observer.
        binding.mPtrFrame.setTimeOut(10 * 1000L)
        binding.mPtrFrame.setTimeOutListener {
            RaltaraLogUtils.e(TAG, "refresh time out")
            binding.mPtrFrame.y()
        }
    }

    /**
     * Handed to the adapter; each callback forwards the tapped LocalDevice unchanged to the
     * matching view model method.
     */
    private val mItemClickListener = object : IApDevListItemClickListener {
        override fun onPlaybackClick(apDevInfo: LocalDevice) {
            mViewModel.onClickPlayback(apDevInfo)
        }

        override fun onHeaderViewClick(apDevInfo: LocalDevice) {
            mViewModel.onHeaderClick(apDevInfo)
        }

        override fun onSettingClick(apDevInfo: LocalDevice) {
            mViewModel.onClickSetting(apDevInfo)
        }

        override fun onDefenceClick(apDevInfo: LocalDevice) {
            mViewModel.setDevDefence(apDevInfo)
        }
    }

    /**
     * Returns false when Wi-Fi is off or location permission is missing, and shows the permission
     * dialog in the second case. With permission granted, an empty or null scan list is treated as
     * GPS being off: the dialog is shown but true is still returned.
     */
    private fun isPermissionOpen(): Boolean {
        if (!WifiUtils.getInstance().isOpen) {
            return false
        }

        if (!checkPermissions(*locationPermission())) {
            /**
             * 权限被拒绝
             */
            showOpenLocationPermissionDialog()
            return false
        } else {
            val scanResults = WifiUtils.getInstance().lists
            if (scanResults == null || scanResults.size == 0) {
                /**
                 * 有权限但是未开启Gps
                 */
                showOpenLocationPermissionDialog()
            }
        }

        return true
    }

    private fun requestLocationPermission() {
        // Requests coarse and fine location together; only ACCEPT reloads the view model data, and
        // other results do nothing here.
        PermissionUtils.getPermissionCombined(this, { _, resultType ->
            if (resultType === PermissionUtils.PermissionResultType.ACCEPT) {
                mViewModel.initVMData()
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    }

    /**
     * 定位权限设置对话框
     */
    private var settingDialog: LocationPermissionSettingDialog? = null

    /**
     * 显示配网wifi提示对话框
     */
    private fun showConfigWifiDialog() {
        RaltaraLogUtils.i(TAG, "showConfigWifiDialog")

        // Stops repeated state-2 emissions from stacking the dialog.
        if (mConfigWifiDialog?.isShowing == true) {
            return
        }

        // The first call builds and stores the dialog, and later calls show the stored one again.
        if (mConfigWifiDialog == null) {
            val dialog = CommonDialog.Builder(this)
                .title(getString(R_2.string.AA2031))
                .leftBtn(getString(R_2.string.cancel_txt))
                .rightBtn(getString(R_2.string.go_to_set))
                .build()

            dialog.setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
                override fun onLeftBtnClick() {
                    dialog.dismiss()
                }

                override fun onRightBtnClick() {
                    // Opens the system Wi-Fi settings screen so the user can join the device's
                    // network.
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    dialog.dismiss()
                }
            })
            mConfigWifiDialog = dialog
            if (dialog.isShowing) {
                return
            }
            dialog.show()
        } else {
            mConfigWifiDialog?.show()
        }
    }

    /**
     * Confirming dismisses the dialog before asking the view model to exit AP mode, and cancelling
     * only dismisses it.
     */
    private fun showExitApConfirmDialog() {
        if (mExitConfirmDialog == null) {
            val dialog = CommonDialog.Builder(this)
                .title(getString(R_2.string.confirm_exit))
                .leftBtn(getString(R_2.string.cancel_txt))
                .rightBtn(getString(R_2.string.confirm))
                .build()
            dialog.setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
                override fun onLeftBtnClick() {
                    dialog.dismiss()
                }

                override fun onRightBtnClick() {
                    dialog.dismiss()
                    mViewModel.onExitApClick()
                }
            })
            dialog.show()
        }
    }

    /**
     * 定位权限申请 Dialog 显示厂商权限申请页面
     * 这里也经过多次权限选择动态判断
     */
    private fun showLocalPermissionDialog() {
        // Only the first entry is used for both the shown-before check and the dialog text, so
        // locationPermission must return a non-empty array.
        val permissions: Array<String> = locationPermission()
        // Read before the dialog opens. On the first permanent refusal while this is true, the
        // flag is only cleared; a later permanent refusal sends the user to the permission
        // settings.
        var inApp = this.checkIfPermissionDialogShown(permissions[0])
        this.showPermissionDialog(R_2.drawable.icon_local_permission,
            this.getPermissionText(permissions[0])) { type: Int, _: View? ->
            if (type == 0) {
                //取消
                mViewModel.initVMData()
                // Cancelling still loads the view model data, just without location permission.
                this.dismissPermissionDialog()
            } else if (type == 1) {
                //确定
                requestPermissionResult(this, { _: Int, resultType: PermissionUtils.PermissionResultType ->
                    when (resultType) {
                        PermissionUtils.PermissionResultType.ACCEPT -> {
                            this.dismissPermissionDialog()
                            mViewModel.initVMData()
                        }
                        // A one-time refusal leaves the dialog open so the user can try again.
                        PermissionUtils.PermissionResultType.REFUSE_ONCE -> {}
                        PermissionUtils.PermissionResultType.REFUSE_FOREVER -> if (!inApp) {
                            this.goToPermissionSetting()
                        } else {
                            inApp = false
                        }
                    }
                }, *permissions
                )
            }
        }
    }

    /**
     * Goes to the request dialog when permission is missing; otherwise shows the settings dialog
     * offering app settings or turning on GPS.
     */
    private fun showOpenLocationPermissionDialog() {
        val permission = locationPermission()
        if (!checkPermissions(*permission)) {
            showLocalPermissionDialog()
            return
        }

        // A dialog that is already showing is left as it is instead of being replaced.
        if (settingDialog?.isShowing == true) {
            return
        }
        // A new dialog is built each time none is showing, and every button dismisses it.
        settingDialog = LocationPermissionSettingDialog(this).apply {
            setOnSettingClickListener(object : LocationPermissionSettingDialog.OnSettingClick {
                override fun onConfirmClick(view: View) {
                    settingDialog?.dismiss()
                }

                override fun onGotoSettingClick(view: View) {
                    PermissionUtils.goToAppSetting(this@ApModeDevListActivity)
                    settingDialog?.dismiss()
                }

                override fun onOpenGpsClick(view: View) {
                    PermissionUtils.goToOpenGps(this@ApModeDevListActivity)
                    settingDialog?.dismiss()
                }
            })
        }
        settingDialog?.show()
    }

    /**
     * Called through IApModeApiImplInUI. Finishing the activity leads to onDestroy, which runs the
     * rest of the exit cleanup.
     */
    override fun exitApMode() {
        val deleteDevice = false
        mViewModel.onExitApMode(deleteDevice)
        finish()
    }

    override fun getTitleView(): View = binding.tlTitle

    /**
     * The unchecked cast returns ApModeDevListVM for whatever T the caller asks for.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ApModeDevListVM::class.java as Class<T>
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The first device load, run after the base class has finished its own data setup.
        mViewModel.initVMData()
    }

    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        // Set before the content view so that no toolbar is added; getTitleView supplies
        // binding.tlTitle instead.
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        binding = DataBindingUtil.setContentView(this, com.landalia.impl_ap_mode.R_2.layout.activity_ap_mode_dev_list)
        initView()
    }

    override fun onDestroy() {
        // The view-model listener, local search and view model are torn down before
        // super.onDestroy. The UI link is cleared afterwards so later exitApMode calls no longer
        // reach this finished activity.
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.removeEventListener(mViewModel.backStateEventListener)
        LocalNetSearchManager.getInstance().release()
        mViewModel.onViewDestroy()
        super.onDestroy()
        ApModeImpl.apiImplInUI = null
        ApDevListRepository.onApModeExit()
        PermissionUtils.clearSubscription()
    }

    override fun onPause() {
        super.onPause()
        // Set on every pause; onResume then calls onViewResume on the view model.
        mViewModel.pauseToOtherPage = true
    }

    override fun onResume() {
        super.onResume()
        mViewModel.onViewResume()
    }

    override fun initLiveData(viewModel: ApModeDevListVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        RaltaraLogUtils.d(TAG, "initLiveData start")
        mViewModel.mApDevList.observe(this, {
            RaltaraLogUtils.d(TAG, "refresh dev list")
            // Every emitted list goes to the adapter first, even when the activity then finishes.
            mDevListAdapter.summitData(it)
            // Only a list of exactly one device is remembered. For example, after [A] is stored, a
            // later list of size 0 or 2 differs in size and closes the page; while nothing is
            // stored, the page never closes here.
            if (it.isNotEmpty() && it.size == 1) {
                viewModel.mApDevicesList = it
            }
            if (viewModel.mApDevicesList.isNotEmpty() && viewModel.mApDevicesList.size != it.size) {
                RaltaraLogUtils.i(TAG, "dev list size changed to ${it.size} from ${viewModel.mApDevicesList.size}")
                finish()
            }
        })

        // Lets outside code reach exitApMode; onDestroy resets this to null.
        ApModeImpl.apiImplInUI = this

        mViewModel.mConfigWifiDialogState.observe(this, {
            // A state of 2 shows the Wi-Fi setup dialog, 1 dismisses it, and any other value is
            // ignored.
            if (it == 2) {
                showConfigWifiDialog()
            } else if (it == 1) {
                mConfigWifiDialog?.dismiss()
            }
        })
        mViewModel.mRefreshState.observe(this, {
            // Every value except 1 makes the y() call on the refresh frame.
            if (it != 1) {
                binding.mPtrFrame.y()
            }
        })
        mViewModel.mNotifyAdapterUpdateValue.observe(this, {
            // true forces a full adapter redraw, and false is ignored.
            if (it) {
                mDevListAdapter.notifyDataSetChanged()
            }
        })
        RaltaraLogUtils.d(TAG, "initLiveData end")
    }
}
