/*
 * Backs the monitor screen's title bar: it keeps the monitored device, exposes LiveData for the
 * title, the device-list popup, the viewer count and the bit rate, and turns title-bar clicks into
 * navigation. initData must run first, because the settings button, the visitor check and the
 * popup selection all read the deviceId and contact it stores. The host installs an EventCallback
 * through setEventCallback, and the VM uses it to stop the monitor and to register listeners whose
 * values are reposted into numberChangedLD and videoBitRateLD. When switching devices or going
 * back, the VM calls stopMonitor first and navigates 200 ms later.
 */
package com.landalia.impl_monitor.vm

import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.api.IMultiMonitorApi
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.base_utils.serializable_utils.SerializableUtils
import com.landalia.contact.Contact
import com.landalia.impl_monitor.player.INumberChangedListener
import com.landalia.impl_monitor.player.IVideoBitRateListener
import com.landalia.impl_monitor.ui.fragment.IMonitorTitleBarFunction
import com.landalia.impl_monitor.ui.widget.device_list_popup_window.ContactDevice
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_ap_config_net.kits.ApUtils
import com.landalia.lib_base_architecture.PageJumpData
import com.landalia.lib_base_architecture.ToastIntentData
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.impl_monitor.R as R_2

class MonitorTitleBarVM : ABaseVM(), IMonitorTitleBarFunction {
    companion object {
        private const val TAG = "MonitorTitleBarVM"
    }

    /**
     * Compared with each list entry to mark the selected device, and used to ignore clicks on the
     * device already being shown.
     */
    private var deviceId: String? = null
    /**
     * Set only when DeviceUtils finds the device and deepCopyObject returns non-null;
     * onIvSettingClicked does nothing while it is null.
     */
    private var contact: Contact? = null
    private var requestRecord: Boolean = false
    private var isFromMultiMonitor: Boolean = false
    private var multiMonitorDeviceList: ArrayList<String>? = null
    /**
     * Starts as true, so a device that is never found is treated as a visitor; it becomes false
     * only when initData finds a device whose addType is not 2.
     */
    private var isVisitor: Boolean = true


    val rootViewVisibilityLD = MutableLiveData(true)
    val updateTitleNameLD = MutableLiveData("")
    val titleNameSelectStatusLD = MutableLiveData(false)
    val showDeviceListPopupWindowLD = MutableLiveData(false)


    val numberChangedLD = MutableLiveData(0)
    /**
     * postValue lets the player report a new viewer count from any thread.
     */
    private val numberChangedListener = object : INumberChangedListener {
        override fun onNumberChanged(number: Int) {
            numberChangedLD.postValue(number)
        }
    }

    val videoBitRateLD = MutableLiveData(0)
    private val videoBitRateListener = object : IVideoBitRateListener {
        override fun onVideoBitRateChange(bitRate: Int) {
            videoBitRateLD.postValue(bitRate)
        }
    }

    val showLoadingDialogLD = MutableLiveData(false)

    private var eventCallback: IMonitorTitleBarFunction.EventCallback? = null

    /**
     * Stores the launch arguments, then resolves the device once to fill contact, isVisitor and
     * the title; an unknown or null deviceId leaves all three at their defaults.
     */
    fun initData(
        deviceId: String?,
        requestRecord: Boolean,
        fromMultiMonitor: Boolean,
        multiMonitorDeviceList: ArrayList<String>?
    ) {
        this.deviceId = deviceId
        this.requestRecord = requestRecord
        this.isFromMultiMonitor = fromMultiMonitor
        this.multiMonitorDeviceList = multiMonitorDeviceList
        DeviceUtils.getDeviceById(deviceId)?.let {
            SerializableUtils.deepCopyObject(it, 4096)?.let { device ->
                contact = device
                isVisitor = device.addType == 2
                updateTitleNameLD.postValue(device.contactName)
            }
        }
    }

    fun onDeviceListPopupWindowDismissed() {
        titleNameSelectStatusLD.postValue(false)
    }

    /**
     * Always closes the popup; picking the current device does nothing more. Any other device
     * stops this monitor and, 200 ms later on the main thread, opens a new monitor for that device
     * with recording off and the same multi-monitor context, then finishes this screen.
     */
    fun onDeviceListItemClicked(contactDevice: ContactDevice) {
        showDeviceListPopupWindowLD.postValue(false)
        if (contactDevice.contact.contactId != deviceId) {
            titleNameSelectStatusLD.postValue(false)
            eventCallback?.stopMonitor()
            Handler(Looper.getMainLooper()).postDelayed({
                val config = MonitorLaunchConfig.Builder()
                    .withDeviceId(contactDevice.contact.contactId)
                    .withRequestRecord(false)
                    .withIsFromMultiViewActivity(isFromMultiMonitor)
                    .withMultiMonitorDeviceList(multiMonitorDeviceList)
                    .build()
                GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                    ?.startMonitorActivity(application, config)
                finishActivityLD.postValue(true)
            }, 200)
        }
    }

    /**
     * Always finishes after the 200 ms delay. The multi-monitor screen is reopened on the current
     * device only when this screen came from it and a device list exists.
     */
    fun onIvBackClicked() {
        eventCallback?.stopMonitor()
        Handler(Looper.getMainLooper()).postDelayed({
            finishActivityLD.postValue(true)
            if (isFromMultiMonitor) {
                multiMonitorDeviceList?.let { list ->
                    GwCompoMediator.getInstance().getCompoApi(IMultiMonitorApi::class.java)
                        ?.startMultiMonitorActivity(application, list, deviceId)
                }
            }
        }, 200)
    }

    fun onRlDeviceNameAndTrafficClicked() {
        showDeviceListPopupWindowLD.postValue(true)
        titleNameSelectStatusLD.postValue(true)
    }

    /**
     * Landscape hides the whole title bar, so any open device popup is also forced closed.
     */
    @MainThread
    fun onOrientationChanged(isPortrait: Boolean) {
        rootViewVisibilityLD.postValue(isPortrait)
        if (!isPortrait) {
            showDeviceListPopupWindowLD.postValue(false)
        }
    }

    /**
     * Returns silently when there is no contact, no AP-mode API or no settings activity class. In
     * AP mode it first rewrites the contact's address and sends connectType 1 with type 7.
     * Otherwise it sends the device's own contactType, connectType 0 and the isMonitor flag.
     */
    fun onIvSettingClicked() {
        val device = contact ?: return
        val isApMode = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)
            ?.isApMode() ?: return
        val className =
            GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
                ?.getActivityClass(
                    "ACTIVITY_URL_G_SETTING"
                ) ?: return
        if (isApMode) {
            val intent = Intent()
            resetIpAddress(device)
            intent.putExtra("contact", device)
            intent.putExtra("connectType", 1)
            intent.putExtra("type", 7)
            RaltaraLogUtils.e(TAG, "intent" + intent.extras)
            intent.setClass(AppEnv.APP, className)
            pageJumpData.postValue(PageJumpData(pageIntent = intent))

        } else {
            val intent = Intent()
            intent.putExtra("contact", device)
            intent.putExtra("type", device.contactType)
            intent.putExtra("connectType", 0)
            intent.putExtra("isMonitor", true)
            intent.setClass(AppEnv.APP, className)
            pageJumpData.postValue(PageJumpData(pageIntent = intent))
        }
    }

    fun onLoadingDialogTimeout() {
        toastIntentData.postValue(ToastIntentData(strResId = R_2.string.other_was_checking))
    }

    /**
     * Acts only when deviceIp is 0. It then takes the AP device IP, converts it to an int with
     * NetAddressUtils and stores the InetAddress built by ApUtils in ipadressAddress.
     */
    private fun resetIpAddress(contact: Contact) {
        val deviceIp = contact.deviceIp
        RaltaraLogUtils.i(TAG, "resetIpAddress begin deviceIp:$deviceIp")
        if (deviceIp == 0) {
            val apDeviceIp = ApUtils.getApDeviceIpAdress(AppEnv.APP)
            val ipInt = NetAddressUtils.ipToIntValue(apDeviceIp)
            contact.ipadressAddress = ApUtils.intToInetAddress(ipInt)
            RaltaraLogUtils.i(TAG, "resetIpAddress ipInt:$ipInt")
        }
        RaltaraLogUtils.i(TAG, "resetIpAddress end deviceIp:${contact.deviceIp}")
    }

    /**
     * Wraps every device from DeviceUtils in a ContactDevice and flags the one matching deviceId
     * as selected; the result is empty when getDevList returns null.
     */
    fun getContactDeviceList(): List<ContactDevice> {
        val devList = mutableListOf<ContactDevice>()
        DeviceUtils.getDevList()?.forEach {
            devList.add(ContactDevice(it).apply { isSelected = it.contactId == deviceId })
        }
        return devList
    }

    override fun setEventCallback(eventCallback: IMonitorTitleBarFunction.EventCallback) {
        this.eventCallback = eventCallback
    }

    /**
     * Registration and removal depend on isVisitor, which changes only in initData, so a hide call
     * removes exactly what the matching show call added.
     */
    override fun showNumberAndTrafficInfo(show: Boolean) {
        if (show) {
            // 访客账号没有权限获取连接数
            if (isVisitor) {
                numberChangedLD.postValue(0)
            } else {
                eventCallback?.registerNumberChangedListener(numberChangedListener)
            }
            // The bit-rate listener is registered for every account type.
            eventCallback?.registerVideoBitRateListener(videoBitRateListener)
        } else {
            // 访客账号没有权限获取连接数
            if (!isVisitor) {
                eventCallback?.unregisterNumberChangedListener(numberChangedListener)
            }
            eventCallback?.unregisterVideoBitRateListener(videoBitRateListener)
            // Both displays are reset to 0 on hide, so stale numbers are not shown when the info
            // reappears.
            numberChangedLD.postValue(0)
            videoBitRateLD.postValue(0)
        }
    }
}
