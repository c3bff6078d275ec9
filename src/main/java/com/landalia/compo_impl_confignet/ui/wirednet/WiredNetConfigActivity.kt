/*
 * Lists the devices found on the local wired network for a network-configuration entity passed in
 * the launching Intent, and sends the user onward when one is tapped. onContentViewLoad reads the
 * entity and finishes at once if it is absent; otherwise it builds the pull-to-refresh list and
 * shows a loading dialog. initData starts the view model's device query, and initLiveData renders
 * each deviceEvent result, then closes the refresh header and the loading dialog. A tapped device
 * either gets an ownership warning, opens the older pairing screen, or has its details copied into
 * the shared entity before the wait-online screen opens.
 */
package com.landalia.compo_impl_confignet.ui.wirednet

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrHandler
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.compo_impl_config_net.R_2
import com.landalia.compo_impl_config_net.databinding.ActivityWiredNetConfigBinding
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.entity.LocalDevice
import com.landalia.compo_impl_confignet.sa.ConfigNetSaMgr
import com.landalia.compo_impl_confignet.ui.old_add.AddContactNextActivity
import com.landalia.compo_impl_confignet.ui.waitonline.WaitDeviceOnlineActivity
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.contact.Contact
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMActivity
import com.landalia.loading.LoadingDialog
import com.landalia.widget_common.titleview.GwCommonTitleView
import `in`.srain.cube.views.ptr.PtrClassicDefaultHeader
import `in`.srain.cube.views.ptr.setLoadingType
import `in`.srain.cube.views.ptr.PtrFrameLayout

class WiredNetConfigActivity : ABaseMVVMActivity<WiredNetConfigVM>() {
    private lateinit var binding: ActivityWiredNetConfigBinding
    /**
     * Null means the Intent had no ConfigNetEntity, and the activity finishes. initLiveData,
     * initData and onDestroy then skip their work. gotoWaitDeviceOnline writes device fields into
     * this object before passing it on.
     */
    private var configNetEntity: ConfigNetEntity? = null
    private var adapter: LocalDeviceAdapter? = null
    private var resetDialog: ConfirmWithTitleDialog? = null
    private lateinit var mPtrClassicHeader: PtrClassicDefaultHeader
    private var loadingDialog: LoadingDialog? = null
    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        binding = DataBindingUtil.setContentView(this, R_2.layout.activity_wired_net_config)
        val entity = intent.getSerializableExtra(KEY_CONFIG_NET_ENTITY)
        // The safe cast turns a missing or wrongly typed extra into null rather than throwing.
        val checkEntity = entity as? ConfigNetEntity
        configNetEntity = checkEntity
        if (checkEntity != null) {
            initView()
            // The dialog stays open until the first deviceEvent arrives, where dismissLoadDialog
            // closes it.
            showLoadDialog()
        } else {
            finish()
        }
    }

    private fun initView() {
        binding.ctvTitle.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onRightClick(v: View) {
            }
        })
        mPtrClassicHeader = PtrClassicDefaultHeader(this)
        mPtrClassicHeader.setLoadingType(1)
        binding?.mPtrFrame?.apply {
            setLoadingMinTime(100)
            setDurationToCloseHeader(500)
            setResistance(1.7f)
            setRatioOfHeaderHeightToRefresh(1.2f)
            setDurationToClose(100)
            setPullToRefresh(false)
            setKeepHeaderWhenRefresh(true)
            headerView = mPtrClassicHeader
            addPtrUIHandler(mPtrClassicHeader)
            setPtrHandler(object : PtrHandler {
                override fun checkCanDoRefresh(
                    frame: PtrFrameLayout,
                    content: View,
                    header: View
                ): Boolean {
                    // A pull only starts when the content can be pulled down, which keeps the
                    // gesture from fighting the list's own scrolling.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                }

                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    // A pull runs the same query that initData starts. The result comes back
                    // through deviceEvent, whose observer calls refreshComplete to close the
                    // header.
                    mViewModel.queryDevice()
                }

                fun onPositionChange(change: Int) {
                }

                fun onRefreshComplete(frame: PtrFrameLayout) {
                }

                fun onUIRefresh(frame: PtrFrameLayout) {
                }
            })
        }
        binding.rvDevices.setLayoutManager(LinearLayoutManager(this))
        // The adapter starts with an empty list. Rows are filled later by replaceData or cleared
        // by setNewData.
        adapter = LocalDeviceAdapter(arrayListOf(), R_2.layout.item_local_device).also {
            binding.rvDevices.adapter = it
            it.setEmptyView(layoutInflater.inflate(R_2.layout.list_item_line_no_device, binding.rvDevices, false))
        }
        // The empty view is attached but stays hidden until a query returns no devices. This keeps
        // the "no device" layout from flashing before the first result.
        adapter?.isUseEmpty(false)
        adapter?.setOnItemClickListener { adapter, view, position ->
            val localDevice = adapter.data[position] as LocalDevice
            RaltaraLogUtils.i(TAG, "localDevice:$localDevice")
            // An owned device is not configured here; the user only sees the reset prompt.
            if( localDevice.hadOwner ){
                showResetDeviceDialog()
            }else {
                if (localDevice.deviceType == 2 || localDevice.deviceType == 11) {//走老对码流程
                    val contact = Contact()
                    contact.contactName = localDevice.deviceName
                    contact.ipadressAddress = localDevice.ipAddress
                    // The non-null assertion holds here, because this branch only runs when
                    // deviceType equals 2 or 11.
                    contact.contactType = localDevice.deviceType!!
                    contact.contactId = localDevice.deviceId
                    val deviceIpLong = localDevice.ipAddress?.hostAddress
                    val deviceIpEndWith =
                        deviceIpLong?.substring(deviceIpLong.lastIndexOf(".") + 1)
                    // lan device
                    AddContactNextActivity.startOldAddActivity(
                        this,
                        contact,
                        deviceIpEndWith,
                        deviceIpLong,
                        !localDevice.haveInitPwd
                    )
                } else {
                    // Every other device type goes through the shared entity to the wait-online
                    // screen.
                    gotoWaitDeviceOnline(localDevice = localDevice)
                }
            }
        }
        binding?.tvNoDevice?.setOnClickListener {
            // A new dialog is built on each tap, and its confirm button only dismisses it.
            val dialog = ConfirmWithTitleDialog.Builder(this)
                .title(getString(com.landalia.res_shared.R_2.string.AA2076))
                .msg(getString(com.landalia.res_shared.R_2.string.AA2077))
                .build()
            dialog.setMsgGravity(Gravity.START)
            dialog.show()
            dialog.addConfirmListener(object :ConfirmWithTitleDialog.OnConfirmListener{
                override fun onConfirm() {
                    dialog.dismiss()
                }
            })
        }
    }

    private fun showResetDeviceDialog() {
        // The dialog is built once and reused by later taps.
        if (resetDialog == null) {
            resetDialog = ConfirmWithTitleDialog.Builder(this)
                .title(getString(com.landalia.res_shared.R_2.string.prompt))
                .msg(getString(com.landalia.res_shared.R_2.string.AA2013))
                .build()
        }
        resetDialog?.addConfirmListener(object : ConfirmWithTitleDialog.OnConfirmListener {
            override fun onConfirm() {
                resetDialog?.dismiss()
            }
        })
        // Showing only when it is not already visible keeps repeated taps from calling show again.
        if (resetDialog != null && resetDialog?.isShowing == false) {
            resetDialog?.show()
        }
    }


    companion object {
        private const val KEY_CONFIG_NET_ENTITY = "key_config_net_entity"
        private const val TAG = "WiredNetConfigActivity"

        /**
         * context
         * configNetEntity: 配网实体类
         */
        @JvmStatic
        fun startActivity(context: Context, configNetEntity: ConfigNetEntity) {
            val intent = Intent(context, WiredNetConfigActivity::class.java).apply {
                putExtra(KEY_CONFIG_NET_ENTITY, configNetEntity)
                // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
                // not an Activity, such as an application or service context.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // The cast is unchecked, so callers must use WiredNetConfigVM as T.
        return WiredNetConfigVM::class.java as Class<T>
    }

    override fun getTitleView(): View? {
        return binding.ctvTitle
    }

    override fun initLiveData(viewModel: WiredNetConfigVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // With no entity, finish() has already been called, so no observers are registered.
        if (configNetEntity == null) return
        // Any string posted on the key_start_bind bus channel closes this screen. The observer is
        // tied to this activity's lifecycle.
        LiveEventBus.get<String>("key_start_bind").observe(this){
            finish()
        }
        mViewModel.deviceEvent.observe(this) {
            RaltaraLogUtils.i(TAG, "find device:${it.toTypedArray().contentToString()}")
            binding.mPtrFrame.refreshComplete()
            dismissLoadDialog()
            adapter?.apply {
                // The non-null assertion throws if the view model ever emits a null list.
                if (it!!.isEmpty()) {
                    // Clearing the data and turning on the empty view shows the no-device layout.
                    // A non-empty result replaces the whole list.
                    setNewData(null)
                    isUseEmpty(true)
                } else {
                    replaceData(it)
                }
            }
        }
    }

    override fun showLoadDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    override fun dismissLoadDialog() {
        // Dismisses only a dialog that was created and is still showing, so an early call does
        // nothing.
        if (loadingDialog != null && true == loadingDialog?.isShowing) {
            loadingDialog?.dismiss()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        configNetEntity?.apply {
            // apply works as a null check here, so the query only starts when the entity was
            // received.
            mViewModel.queryDevice()
        }
    }

    private fun gotoWaitDeviceOnline(localDevice: LocalDevice) {
        //埋点 点击后下一步
        ConfigNetSaMgr.configWifi(
            "AddDev_WiredConfigNextStepClick",
            103,
            101,
            configNetEntity?.devVersion
        )
        // The same entity object is reused, so if the user returns and picks another device, its
        // id, IP and password flag are overwritten.
        configNetEntity?.apply {
            mDeviceId = localDevice.deviceId
            deviceIp = localDevice.deviceIpInt
            haveInitPwd = localDevice.haveInitPwd
            RaltaraLogUtils.i(TAG, "configNetEntity:$this")
            WaitDeviceOnlineActivity.startActivity(
                this@WiredNetConfigActivity,
                configNetEntity = this
            )
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        configNetEntity?.apply {
            // The search is stopped under the same null check that gated starting the query.
            mViewModel.stopSearch()
        }
    }
}
