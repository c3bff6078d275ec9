/*
 * Hosts the device screen as two fragments, monitor above and home below, and acts as the bridge
 * that fragments and IoTMainCmd call into. onCreate has a host-specific HostDeviceInfo read the
 * device from the intent. The callback defined here then authorises with the cached accessId, or,
 * for any other success code, opens the page the host invoked. The remaining methods pass
 * orientation, zoom, care-bell and monitor commands to the fragments, open dialogs and screens,
 * and start IotMainViewModel cloud queries whose results are only logged.
 */
package com.peldelia.iotplugin.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.fenrevo.iotvideo.utils.rxjava.IResultListener
import com.landalia.iotvideo.init.IoTVideoInitializerState
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.constants.IotConstants
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginActivityIotMainBinding
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.ui.main.MainFragment
import com.peldelia.iotplugin.ui.main.monitor.MonitorFragment
import com.peldelia.iotplugin.ui.playback.PlaybackActivity
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.whitelist.AddWhiteListDialog
import com.peldelia.iotplugin.visitlog.VisitType
import kotlinx.coroutines.launch

class IoTMainActivity : AppBarActivity<XtPluginActivityIotMainBinding>() {

    companion object {
        private const val TAG = "IoTMainActivity"
        private const val ORIENTATION = "orientation"

        /**
         * The orientation extra is only logged by onCreate. A context that is not an Activity has
         * no task to join, hence NEW_TASK.
         */
        fun startActivity(context: Context, orientation: Int = 0) {
            val intent = Intent(context, IoTMainActivity::class.java)
            intent.putExtra(ORIENTATION, orientation)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Null until onCreate adds the fragments, so each forwarding method below uses safe calls.
     */
    var monitorFragment: MonitorFragment? = null
    private var mainFragment: MainFragment? = null
    var mAddWhiteListDialog: AddWhiteListDialog? = null
    var hostDeviceInfo: HostDeviceInfo? = null
    /**
     * Created on first use and scoped to this activity, so it survives configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this)[IotMainViewModel::class.java] }

    /** The cloud queries' results land in DeviceInfoCache; the listener only logs how they ended. */
    private fun logResult(what: String) = object : IResultListener<String> {
        override fun onStart() {}

        override fun onSuccess(t: String?) {
            RaltaraLogUtils.i(TAG, "$what: $t")
        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            RaltaraLogUtils.e(TAG, "$what failed: $errorCode $errorMsg")
        }
    }

    /**
     * Names IoTMainCmd as this screen's command class; the cast to Class<T> is unchecked.
     */
    override fun <T : AbstractPluginCmd?> getCmdObjClazz(): Class<T>? = IoTMainCmd::class.java as Class<T>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RaltaraLogUtils.i(TAG, "onCreate orientation:${intent.getIntExtra(ORIENTATION, 0)}")
        // The device the host opened comes in the intent; it is cached and authorised before the
        // fragments, which read it from DeviceInfoCache, are added.
        val host = if (PluginAppObj.hostJalvoVel()) JalvoVelDevice(deviceInfoCallback) else SmartHomeDevice(deviceInfoCallback)
        hostDeviceInfo = host
        host.disposeDeviceInfo(intent, this)
        val monitor = MonitorFragment()
        val main = MainFragment()
        monitorFragment = monitor
        mainFragment = main
        // replace puts each fragment into its own container. Committing with state loss allowed
        // lets the transaction go through even after state was saved, at the price of not being
        // restored from it.
        supportFragmentManager.beginTransaction()
            .replace(viewBinding.idMonitorLayout.id, monitor)
            .replace(viewBinding.idHomeLayout.id, main)
            .commitAllowingStateLoss()
    }

    /**
     * Zero until the layout has been measured.
     */
    fun getMonitorLayoutHeight(): Int = viewBinding.idMonitorLayout.height

    fun monitorLayoutZoom(zoom: Float) {
        val layout = viewBinding.idMonitorLayout
        val params = layout.layoutParams
        // The height is the width times zoom, truncated. For example, width 1080 and zoom 0.5625
        // give height 607.
        params.height = (layout.width * zoom).toInt()
        layout.layoutParams = params
    }

    fun changeOrientation(orientation: Int) {
        val portrait = orientation == Configuration.ORIENTATION_PORTRAIT
        // Landscape hides the home area so the monitor can take the screen. The fragments are then
        // told of the change as well.
        viewBinding.idHomeLayout.visibility = if (portrait) android.view.View.VISIBLE else android.view.View.GONE
        monitorFragment?.changeOrientation(orientation)
        mainFragment?.changeOrientation(orientation)
    }

    fun careBellChange(isCareBell: Boolean) {
        monitorFragment?.setCareBell(isCareBell)
    }

    fun stopMonitor() {
        monitorFragment?.stopMonitor()
    }

    fun showAddWhiteListDialog() {
        // The previous dialog is dismissed first, so only one stays open. Its callback collects
        // whitelist status in lifecycleScope, which is cancelled when the activity is destroyed.
        mAddWhiteListDialog?.dismiss()
        mAddWhiteListDialog = AddWhiteListDialog(this) {
            lifecycleScope.launch { collectWhiteListStatus(this@IoTMainActivity) }
        }.also { it.show() }
    }

    fun showAuthFailDialog() {
        AuthFailActivity.startActivity(this, 0)
    }

    fun authFlowExecuteFail(reason: String) {
        RaltaraLogUtils.e(TAG, "authFlowExecuteFail $reason")
        // The failure leads to the auth-fail screen with code 0.
        showAuthFailDialog()
    }

    /**
     * Opens what the host asked for with the device (invoke_intent): an alarm message opens its
     * playback. Done once; the entry then falls back to the default.
     */
    fun disposeInvoke(code: Int, type: Int) {
        RaltaraLogUtils.i(TAG, "disposeInvoke code:$code type:$type")
        // The loading dialog closes whether or not an invoked page follows.
        dismissLoadingDialog()
        val entity = DeviceInfoCache.getDeviceInfoEntity(false)
        if (entity.invoke == IotConstants.LOOK_ALARM_MSG) {
            entity.invoke = "defalut"
            val bundle = Bundle()
            bundle.putString("ALARM_ID", entity.alarmId)
            bundle.putBoolean(PlaybackActivity.FORCE_REFRESH, true)
            // The visit source is passed as the enum's ordinal, so the receiver must map it back
            // by position.
            bundle.putInt("INTENT_LAUNCH_VISIT_LOG_SOURCE", VisitType.PUSH_TO_PLAYBACK.ordinal)
            PlaybackActivity.startActivity(this, bundle)
        }
    }

    /**
     * Initialised with the activity object, so it exists before onCreate hands it to the host
     * reader.
     */
    private val deviceInfoCallback = object : HostDeviceInfoCallback {
        override fun initLocalLanguage() {
            this@IoTMainActivity.initLocalLanguage()
        }

        // The device info (1) is followed by the authorisation (0), which opens the invoked page.
        override fun onSuccess(code: Int) {
            RaltaraLogUtils.i(TAG, "device info onSuccess code:$code")
            if (code == HostDeviceInfo.DEVICE_INFO_SUCCESS) {
                hostDeviceInfo?.auth(DeviceInfoCache.getDeviceInfoEntity().accessId)
            } else {
                // A Jalvovel host signs the SDK in itself: when it is online already, the screen's link
                // starts now (the device's model and abilities load), as the call screen's does.
                if (PluginAppObj.hostJalvoVel() && DeviceTools.getSdkIsOnline()) {
                    MacroPluginCmd.onAppLinkStateChanged(IoTVideoInitializerState.ONLINE.value)
                }
                disposeInvoke(code, 0)
            }
        }

        override fun onFail(errorCode: Int, errorMsg: String) {
            RaltaraLogUtils.e(TAG, "device info onFail code:$errorCode msg:$errorMsg")
            // A failed device read shows the message and closes the screen, since the fragments
            // cannot work without the device.
            ToastTools.showToastLong(errorMsg)
            finish()
        }

        override fun skipAuthFailPage(code: Int) {
            AuthFailActivity.startActivity(this@IoTMainActivity, code)
        }

        override fun privacy(status: Int, isCheckPrivacy: Boolean) {
            RaltaraLogUtils.i(TAG, "privacy status:$status isCheckPrivacy:$isCheckPrivacy")
        }

        override fun privacyChange(type: Int, oldCameraPrivacy: Boolean, oldCameraPlanPrivacy: Boolean) {
            RaltaraLogUtils.i(TAG, "privacyChange type:$type")
        }

        // The host reader gets this activity's lifecycle through here.
        override fun getLifecycleOwner(): LifecycleOwner = this@IoTMainActivity
    }

    fun getCloudStatus() {
        RaltaraLogUtils.i(TAG, "getCloudStatus")
        // The listener only logs. Results are used through DeviceInfoCache.
        viewModel.getCloudStatus(this, logResult("getCloudStatus"))
    }

    fun goToMobileDesk() {
        // Sends the whole task to the background without finishing this activity.
        moveTaskToBack(true)
    }

    fun queryUserMsg() {
        RaltaraLogUtils.i(TAG, "queryUserMsg")
        // Passes no listener, unlike the two other queries.
        viewModel.queryUserMsg(this)
    }

    fun getDeviceListInfo() {
        RaltaraLogUtils.i(TAG, "getDeviceListInfo")
        viewModel.getDeviceListCloudServiceInfo(this, logResult("getDeviceListInfo"))
    }
}
