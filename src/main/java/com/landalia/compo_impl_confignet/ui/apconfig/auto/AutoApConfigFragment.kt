/*
 * Lists nearby device access points from the Wi-Fi scan list, joins the one the user taps, and
 * hands the target network's credentials to that device before opening the wait-for-online screen.
 * The flow starts with onParseParams, which reads the entity, and onPreViewCreate, which creates
 * the handler. initView then sets up the pull-to-refresh frame and the list. A tap starts a
 * connect and the MSG_LOOP_CHECK_WIFI polling in handleMsg. The loading dialog's 20-second timeout
 * and onDestroy both remove that message, which ends the loop. The shared configNetEntity receives
 * the device id parsed from the joined SSID and is passed on to the wait screen.
 */
package com.landalia.compo_impl_confignet.ui.apconfig.auto

import netconfig.ApWifiInfoPacker
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrHandler
import android.net.wifi.ScanResult
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.compo_impl_config_net.databinding.FragmentAutoApConfigBinding
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.ui.waitonline.WaitDeviceOnlineActivity
import com.landalia.compo_impl_confignet.utils.ConfigNetUtils
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.lib_ap_config_net.kits.ApUtils
import com.landalia.lib_base_architecture.view.ABaseMVVMFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_saas.utils.IoTDeviceUtils
import com.landalia.lib_utils.wifi.WifiUtils
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.component_modules.api_plugin.IPluginApi
import `in`.srain.cube.views.ptr.PtrClassicDefaultHeader
import `in`.srain.cube.views.ptr.setLoadingType
import `in`.srain.cube.views.ptr.PtrFrameLayout
import kotlin.jvm.JvmStatic

class AutoApConfigFragment : ABaseMVVMFragment<AutoApConfigVM>(), WeakHandler.IHandler {

    companion object {

        private const val TAG = "AutoApConfigFragment"

        /**
         * Bundle key written by newInstance and read back by onParseParams.
         */
        private const val KEY_CONFIG_NET_ENTITY = "key_config_net_entity"

        /**
         * 轮询检查当前wifi是否为G设备wifi
         */
        private const val MSG_LOOP_CHECK_WIFI = 1001

        /**
         * 间隔
         */
        private const val TIME_ONE_SECOND = 1000L

        /**
         * 构建AutoApConfigFragment
         */
        @JvmStatic
        fun newInstance(configNetEntity: ConfigNetEntity): AutoApConfigFragment {
            // The entity travels as a Serializable argument, so it is restored from the bundle
            // when the fragment is recreated.
            val args = Bundle()
            args.putSerializable(KEY_CONFIG_NET_ENTITY, configNetEntity)
            return AutoApConfigFragment().apply {
                arguments = args
            }
        }
    }


    /**
     * Assigned only in onContentViewLoad, so that method must run before initView touches any
     * view.
     */
    private lateinit var binding: FragmentAutoApConfigBinding

    /**
     * Filled from the arguments; its mDeviceId is overwritten once a device AP SSID yields an id.
     */
    private var configNetEntity: ConfigNetEntity? = null

    /**
     * Drives the once-per-second polling loop; it stays null until onPreViewCreate, so earlier
     * handler?. calls do nothing.
     */
    private var handler: WeakHandler? = null
    private var adapter: AutoApDeviceAdapter? = null

    private lateinit var mPtrClassicHeader: PtrClassicDefaultHeader

    /**
     * Created lazily on first show and reused, so its timeout callback always refers to this
     * fragment's handler.
     */
    private var loadingDialog: LoadingDialog? = null

    private var noDeviceDialog: ConfirmWithTitleDialog? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        mPtrClassicHeader = PtrClassicDefaultHeader(context)
        mPtrClassicHeader.setLoadingType(1)

        with(binding.mPtrFrame) {

            setLoadingMinTime(100)
            setDurationToCloseHeader(500)
            // Finger travel is divided by 1.7, so a 170 px pull moves the header about 100 px.
            resistance = 1.7f
            // Refresh triggers only once the header is pulled past 1.2 times its own height.
            setRatioOfHeaderHeightToRefresh(1.2f)
            setDurationToClose(100)
            // With pull-to-refresh off, the refresh starts on release rather than as soon as the
            // threshold is crossed.
            isPullToRefresh = false
            setKeepHeaderWhenRefresh(true)
            headerView = mPtrClassicHeader
            addPtrUIHandler(mPtrClassicHeader)
            setPtrHandler(object : PtrHandler {
                override fun checkCanDoRefresh(
                    frame: PtrFrameLayout,
                    content: View,
                    header: View
                ): Boolean {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                }

                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    // Refresh only waits 2 seconds on the handler and then re-reads the cached
                    // scan list; no new scan is requested here.
                    this@AutoApConfigFragment.handler?.postDelayed({
                        binding.mPtrFrame.refreshComplete()
                        // The served PtrFrameLayout has no completion hook on its handler.
                        onRefreshComplete(frame)
                    }, 2000)
                }

                // Non-empty results replace the adapter data; an empty result only turns
                // empty-view mode on and leaves the current data in place.
                fun onRefreshComplete(frame: PtrFrameLayout) {
                    dismissLoadDialog()
                    val deviceList = loadApDevice()
                    if (deviceList.isNotEmpty()) {
                        adapter?.replaceData(deviceList)
                        adapter?.isUseEmpty(false)
                    } else {
                        adapter?.isUseEmpty(true)
                    }
                }

                fun onPositionChange(change: Int) {

                }

                fun onUIRefresh(frame: PtrFrameLayout) {

                }

            })
        }

        // The back arrow closes the whole host activity, not just this fragment.
        binding.ctvTitle.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View) {
                activity?.finish()
            }

            override fun onRightClick(view: View) {

            }
        })

        binding.apRv.layoutManager = LinearLayoutManager(context)
        adapter = AutoApDeviceAdapter(com.landalia.compo_impl_config_net.R.layout.item_ap_device, ArrayList<ScanResult>())
        binding.apRv.adapter = adapter
        adapter?.setEmptyView(layoutInflater.inflate(com.landalia.compo_impl_config_net.R.layout.item_no_ap_device, binding.apRv, false))
        adapter?.isUseEmpty(false)
        // Showing the loading dialog arms the 20-second timeout before the connect is requested,
        // so polling is bounded from its first message.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as ScanResult
            RaltaraLogUtils.i(TAG, "click device:$item")
            try {
                showLoadDialog()
                WifiUtils.getInstance().connectWifi(item.SSID, "", 2, 2)
                // The first check runs immediately, and handleMsg re-posts itself until the SSID
                // matches.
                handler?.sendEmptyMessage(MSG_LOOP_CHECK_WIFI)
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "connectWifi error:${e.message}")
                // If connectWifi throws, the loop and the dialog are both torn down so no stale
                // poll remains.
                handler?.removeMessages(MSG_LOOP_CHECK_WIFI)
                dismissLoadDialog()
            }
        }

        binding.tvNoDevice.setOnClickListener {
            showNoDeviceDialog()
        }
        initApDevices()
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // Unchecked cast; the base class instantiates whatever class is returned here as
        // mFgViewModel.
        return AutoApConfigVM::class.java as Class<T>
    }

    override fun onContentViewLoad(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.landalia.compo_impl_config_net.R.layout.fragment_auto_ap_config,
            container,
            false
        )
        return binding.root
    }

    /**
     * The timeout is cancelled and the poll message removed so neither runs against a destroyed
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.cancelTimeout()
        handler?.removeMessages(MSG_LOOP_CHECK_WIFI)
        loadingDialog?.dismiss()
    }


    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        // Reads back the entity stored by newInstance under the same key.
        configNetEntity = arguments?.getSerializable(KEY_CONFIG_NET_ENTITY) as ConfigNetEntity
        RaltaraLogUtils.i(TAG, "onParseArguments configNetEntity:$configNetEntity")
    }

    override fun onPreViewCreate() {
        super.onPreViewCreate()
        handler = WeakHandler(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    /**
     * Polls once per message: while the current Wi-Fi is not a G device AP it re-posts itself
     * after one second, so the loop ends on a match, when the loading dialog times out and removes
     * the message, or when the fragment is destroyed.
     */
    override fun handleMsg(msg: Message?) {
        if (msg == null) return
        if (MSG_LOOP_CHECK_WIFI == msg.what) {
            val wifiSSID = ConfigNetUtils.getWifiSSID(activity)
            RaltaraLogUtils.i(TAG, "NET_WORK_TYPE_CHANGE,wifiSSID:$wifiSSID")
            // On a match the loop is not re-posted, so if no device id can be parsed from the
            // SSID, polling simply stops without navigating.
            if (ConfigNetUtils.isGWApWifi(wifiSSID)) {
                dismissLoadDialog()
                configNetEntity?.let {
                    val deviceId = ConfigNetUtils.getDeviceIdFromWifiSSID(wifiSSID)
                    if (deviceId != null) {
                        it.mDeviceId = deviceId
                        // IoT devices take the path that uses the AP gateway address; all others
                        // receive a packed credential payload.
                        if (IoTDeviceUtils.isIoTDevice(deviceId)) {
                            sendTDeviceInfo(deviceId)
                        } else {
                            configNetEntity?.apply {
                                val pwd = this.masterPwd[0]
                                // Packs the target network name, password and type together with
                                // the first masterPwd entry into the payload the view model sends.
                                val ipConfigParams = ApWifiInfoPacker.packWifiInfo(
                                    activity,
                                    "",
                                    wifiName,
                                    wifiPwd,
                                    wifiType,
                                    pwd
                                )
                                RaltaraLogUtils.i(TAG, "configNetEntity:$this")
                                activity?.let {
                                    mFgViewModel.searchAndSendGDeviceWifiInfo(
                                        it,
                                        ipConfigParams,
                                        true
                                    )
                                    go2WaitDeviceOnLineActivity(configNetEntity!!)
                                }
                            }
                        }
                    }
                }
            } else {
                // No match yet, so the check is retried one second later; the dialog timeout or
                // onDestroy are what end an unmatched loop.
                handler?.sendEmptyMessageDelayed(MSG_LOOP_CHECK_WIFI, TIME_ONE_SECOND)
            }
        }
    }

    /**
     * 跳转到给设备上线页面
     */
    private fun go2WaitDeviceOnLineActivity(configNetEntity: ConfigNetEntity) {
        activity?.let {
            WaitDeviceOnlineActivity.startActivity(it, configNetEntity)
            // Device searching is stopped after launch on both the IoT and the non-IoT paths,
            // since both end here.
            mFgViewModel.stopSearchGDevice()
        }
    }

    /**
     * Runs synchronously, so the loading dialog is shown and dismissed around a read of the
     * already cached list.
     */
    private fun initApDevices() {
        showLoadDialog()
        val deviceList = loadApDevice()
        if (deviceList.isNotEmpty()) {
            adapter?.replaceData(deviceList)
            adapter?.isUseEmpty(false)
        } else {
            // Unlike the refresh path, an empty first load also clears the adapter data so the
            // empty view can appear.
            adapter?.setNewData(null)
            adapter?.isUseEmpty(true)
        }
        dismissLoadDialog()
    }

    /**
     * 加载AP设备
     */
    private fun loadApDevice(): List<ScanResult> {
        // Uses the list WifiUtils already holds; a null list yields an empty result.
        val wifiList = WifiUtils.getInstance().lists
        val deviceList = ArrayList<ScanResult>()
        wifiList?.let {
            for (w in it) {
                // Keeps only SSIDs that match either device AP pattern and skips all other
                // networks.
                if (!ConfigNetUtils.isGDeviceAp(w.SSID) && !ConfigNetUtils.isTDeviceAp(w.SSID)) continue
                deviceList.add(w)
            }
        }
        return deviceList
    }

    /**
     * 向IoT设备发送wifi信息并跳转到等待设备上线页面
     */
    private fun sendTDeviceInfo(deviceId: String) {
        // While the phone is on the device's AP, this address identifies the device; it is
        // converted to an int for the view model call.
        val deviceIpAddress = ApUtils.getApDeviceIpAdress(AppEnv.APP)
        RaltaraLogUtils.i(TAG, "sendTDeviceInfo:${deviceId}, deviceIpAddress:${deviceIpAddress}")
        configNetEntity?.let {
            it.mDeviceId = deviceId
            mFgViewModel.sendTDeviceWifiInfo(
                it.mDeviceId,
                it,
                NetAddressUtils.ipToIntValue(deviceIpAddress)
            )
            go2WaitDeviceOnLineActivity(it)
        } ?: run {
            RaltaraLogUtils.e(TAG, "configNetEntity is null,please check")
            activity?.finish()
        }
    }

    fun showLoadDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context)
        }
        loadingDialog?.apply {
            visibleLoadTxt(false)
            // Each call restarts the 20-second timeout; when it fires, the poll message is removed
            // and connecting stops without an error being shown.
            showWithTimeout(20000) {
                handler?.removeMessages(MSG_LOOP_CHECK_WIFI)
            }
        }
    }

    fun dismissLoadDialog() {
        loadingDialog?.dismiss()
    }

    private fun showNoDeviceDialog() {
        // Built once, and only if a context is available; the message embeds the plugin's app
        // name, or an empty name when the plugin API is absent.
        if (noDeviceDialog == null) {
            context?.let {
                val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                val appName = pluginApi?.appName ?: ""
                noDeviceDialog = ConfirmWithTitleDialog.Builder(it)
                    .title(it.getString(R.string.no_ap_device))
                    .msg(it.getString(R.string.AA2151, appName))
                    .build()
                    .apply {
                        setMsgGravity(Gravity.START)
                    }
            }
        }

        noDeviceDialog?.apply {
            // Guards against calling show on a dialog that is already visible.
            if (!isShowing) {
                show()
            }
        }
        // Confirm only dismisses the dialog; the same instance is kept for the next tap.
        noDeviceDialog?.addConfirmListener(object : ConfirmWithTitleDialog.OnConfirmListener {
            override fun onConfirm() {
                noDeviceDialog?.dismiss()
            }
        })
    }
}
