/*
 * Shows the device-connection progress screen during network setup and turns view-model updates
 * into status text, a percentage and success or failure handling. initData passes configNetEntity
 * and isWaitOnline to DevConnectVM, registers a Wi-Fi change callback, requests the device
 * location and starts a countdown whose expiry posts a timeout failure. initLiveData observes the
 * wired, BLE and AP phase LiveData; each phase sets the progress to its minimum, and BIND_SUCCESS
 * leads to devBindSuccess and the timezone step. When timezoneSetLD emits, the screen posts
 * navigation to the device-add page and asks the view model to finish. onDestroy undoes the
 * registrations made in initData.
 */
package com.gw.cp_config_net.ui.dev_connect

import android.app.Application
import android.content.Intent
import android.net.wifi.WifiInfo
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import com.gw.cp_config_net.databinding.ConfigActivityDevConnectBinding
import com.gw.cp_config_net.dev_connect.DevConnectVM
import com.gw.cp_config_net.entity.ApConfigPhase
import com.gw.cp_config_net.entity.BleConfigPhase
import com.gw.cp_config_net.entity.ConfigErrorEntity
import com.gw.cp_config_net.entity.ConfigErrorInfo
import com.gw.cp_config_net.entity.ConfigErrorState
import com.gw.cp_config_net.entity.ConfigNetEntity
import com.gw.cp_config_net.entity.WiredConfigPhase
import com.gw.cp_config_net.listener.INetworkCallback
import com.gw.cp_config_net.listener.kits.WifiChangeKits
import com.peldania.lib_base_architecture.PageJumpData
import com.peldania.lib_utils.ktx.loadUrl
import com.peldania.resource.R
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_statistics.sa.kits.SA
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlin.jvm.JvmField

@AndroidEntryPoint
class DevConnectActivity :
    Hilt_DevConnectActivity<ConfigActivityDevConnectBinding, DevConnectVM>() {

    /**
     * The injected Application is the context used to register the Wi-Fi receiver, so the
     * registration is not tied to this activity instance.
     */
    @Inject
    lateinit var app: Application

    companion object {
        private const val TAG = "DevConnectActivity"
    }

    /**
     * This is lateinit and is not injected here, so it must be assigned before initData or
     * initView read it; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var configNetEntity: ConfigNetEntity

    @JvmField
    var isWaitOnline: Boolean = false
    override val layoutId: Int
        get() = com.gw.cp_config_net.R.layout.config_activity_dev_connect


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Both values go to the view model before the location request and the countdown start.
        mViewModel.setConfigEntity(configNetEntity, isWaitOnline)
        RaltaraLogUtils.i(
            TAG,
            "configNetEntity $configNetEntity, isWaitOnline $isWaitOnline"
        )
        //配网时注册监听
        WifiChangeKits.getInstance().registerReceiver(app, networkCallback)
        //设置位置
        mViewModel.getDeviceLocation(this)

        // 配网倒计时，超时后上报超时错误
        mViewModel.countDownCoroutine(
            300,
            3,
            GlobalScope,
            {
                // The first lambda runs on each countdown tick and advances the progress value
                // that the currentProgressLD observer shows.
                mViewModel.progressUpdate()
            },
            {},
            {
                // When the countdown expires, this posts a BIND_OVERTIME_ERROR with code "9999".
                // postValue is used because the countdown runs in GlobalScope rather than on the
                // main thread. The configFailMsg observer then shows the failure layout.
                mViewModel.configFailMsg.postValue(
                    ConfigErrorEntity(
                        ConfigErrorState.BIND_OVERTIME_ERROR,
                        ConfigErrorInfo("9999", "配网超时")
                    )
                )
                // The failure observer also calls cancelTime, so this runs twice on a timeout.
                mViewModel.cancelTime()
            })

    }

    override fun initView() {
        // The device image loads only when both devConfigEntity and its URL are non-null;
        // otherwise the layout's default image stays.
        configNetEntity.devConfigEntity?.productImageURL_D?.let {
            mViewBinding.imgDev.loadUrl(it, R.drawable.peldania_icon_dev)
        }
        // The phase handlers hide this button and the failure observer shows it again. Tapping it
        // routes to the QR scan page.
        mViewBinding.btnScanAgain.setOnClickListener {
            TheRouter.build("jalvovel://config_net/scan_qrcode")
                .navigation()
        }

    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // The base class receives DevConnectVM's class whatever T is requested.
        return DevConnectVM::class.java as Class<T>
    }

    override fun onDestroy() {
        // The receiver registered in initData is removed with the same networkCallback instance,
        // so that object must stay the one passed to registerReceiver.
        super.onDestroy()
        //配网结束 注销监听
        WifiChangeKits.getInstance().unRegisterReceiver(networkCallback)
        mViewModel.destroyLocationListener()
        mViewModel.removeDeviceOnlineCallback()
    }

    override fun onRestart() {
        super.onRestart()
        // This runs each time the activity returns from the stopped state, so the AP check repeats
        // on every return.
        mViewModel.isManualApConnect()
    }

    override fun onViewLoadFinish() {
        setStatusBarColor()
    }

    /**
     * Every handler only logs. The object is held in a field so that one instance can be both
     * registered and unregistered.
     */
    private val networkCallback: INetworkCallback = object : INetworkCallback {
        override fun onConnectChange(netType: Int, wifiInfo: WifiInfo) {
            RaltaraLogUtils.i(TAG, "onConnectChange: netType $netType, wifiInfo $wifiInfo")
        }

        override fun onDisconnect() {
            RaltaraLogUtils.i(TAG, "onDisconnect")
        }

        override fun onAvailable() {
            RaltaraLogUtils.i(TAG, "onAvailable")
        }
    }

    override fun initLiveData(viewModel: DevConnectVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        mViewModel.wireConfigState.observe(this) {
            RaltaraLogUtils.i(TAG, "wireConfigState $it")
            // The progress jumps to the phase's minProgress before the labels change, so the
            // percentage never shows less than the phase floor when the phase arrives.
            mViewModel.setCurrentProgress(it.configPhaseEntity.minProgress)
            when (it) {
                WiredConfigPhase.BIND_DEVICE -> {
                    mViewBinding.tvState.text = getText(R.string.AA0081)
                    mViewBinding.tvNotice.text = getText(R.string.AA0082)
                    mViewBinding.btnScanAgain.visibility = View.GONE
                }

                WiredConfigPhase.BIND_SUCCESS -> {
                    devBindSuccess()
                }

                WiredConfigPhase.WAIT_ONLINE_NOTIFICATION -> {
                    mViewBinding.tvState.text = getText(R.string.AA0080)
                    mViewBinding.tvNotice.text = getText(R.string.AA0082)
                    mViewBinding.btnScanAgain.visibility = View.GONE
                }
            }
        }
        mViewModel.bleConfigState.observe(this) {
            // The BLE phases add SEND_CONFIG_INFO to the wired phase set, shown with the AA0079
            // label.
            mViewModel.setCurrentProgress(it.configPhaseEntity.minProgress)
            when (it) {
                BleConfigPhase.BIND_DEVICE -> {
                    mViewBinding.tvState.text = getText(R.string.AA0081)
                    mViewBinding.tvNotice.text = getText(R.string.AA0082)
                    mViewBinding.btnScanAgain.visibility = View.GONE
                }

                BleConfigPhase.BIND_SUCCESS -> {
                    devBindSuccess()
                }

                BleConfigPhase.WAIT_ONLINE_NOTIFICATION -> {
                    mViewBinding.tvState.text = getText(R.string.AA0080)
                    mViewBinding.tvNotice.text = getText(R.string.AA0082)
                    mViewBinding.btnScanAgain.visibility = View.GONE
                }

                BleConfigPhase.SEND_CONFIG_INFO -> {
                    mViewBinding.tvState.text = getText(R.string.AA0079)
                    mViewBinding.tvNotice.text = getText(R.string.AA0082)
                    mViewBinding.btnScanAgain.visibility = View.GONE
                }
            }
        }
        mViewModel.apConfigState.observe(this) {
            // In the AP flow, WAIT_CONNECT_AP uses AA0079, while SEND_CONFIG_INFO shares AA0080
            // with WAIT_ONLINE_NOTIFICATION.
            mViewModel.setCurrentProgress(it.configPhaseEntity.minProgress)
            when (it) {
                ApConfigPhase.BIND_DEVICE -> {
                    mViewBinding.tvState.text = getText(R.string.AA0081)
                    mViewBinding.tvNotice.text = getText(R.string.AA0082)
                    mViewBinding.btnScanAgain.visibility = View.GONE
                }

                ApConfigPhase.BIND_SUCCESS -> {
                    devBindSuccess()
                }

                ApConfigPhase.WAIT_ONLINE_NOTIFICATION -> {
                    mViewBinding.tvState.text = getText(R.string.AA0080)
                    mViewBinding.tvNotice.text = getText(R.string.AA0082)
                    mViewBinding.btnScanAgain.visibility = View.GONE
                }

                ApConfigPhase.SEND_CONFIG_INFO -> {
                    mViewBinding.tvState.text = getText(R.string.AA0080)
                    mViewBinding.tvNotice.text = getText(R.string.AA0082)
                    mViewBinding.btnScanAgain.visibility = View.GONE
                }

                ApConfigPhase.WAIT_CONNECT_AP -> {
                    mViewBinding.tvState.text = getText(R.string.AA0079)
                    mViewBinding.tvNotice.text = getText(R.string.AA0082)
                    mViewBinding.btnScanAgain.visibility = View.GONE
                }
            }
        }
        mViewModel.configFailMsg.observe(this) {
            RaltaraLogUtils.e(TAG, "configFailMsg $it")
            // The analytics mode is derived from configType: 1 maps to 1, 2 to 101 and 5 to 7. Any
            // other type, for example 64, becomes the string "WIRE", which is why the type is Any.
            val addMode: Any = when (configNetEntity.configType()) {
                1 -> 1
                2 -> 101
                5 -> 7
                else -> "WIRE"
            }
            SA.track(
                "AddDev_ConfigReturnResult",
                mapOf(
                    "deviceid" to configNetEntity.deviceId,
                    "add_path" to configNetEntity.addPath,
                    "add_mode" to addMode,
                    "is_success" to "0",
                    "error_code" to it.configErrorInfo.code,
                    "fail_reason" to it.configErrorInfo.msg
                )
            )
            //绑定设备失败
            mViewBinding.layoutNotice.visibility = View.GONE
            // The failure view replaces the animation and notice with the failure image, the error
            // layout and the formatted error code.
            mViewBinding.lottieConnecting.visibility = View.GONE
            mViewBinding.imgConnectFail.visibility = View.VISIBLE
            mViewBinding.layoutBindFail.visibility = View.VISIBLE
            mViewBinding.tvErrCode.text =
                getString(R.string.AA0483, it.configErrorInfo.code)
            mViewBinding.btnScanAgain.visibility = View.VISIBLE
            // The countdown is cancelled on every failure so that a later tick cannot post a
            // timeout over an error already shown.
            mViewModel.cancelTime()
            // The fix hint depends on configType. 64 uses AA0689, and 32768 joins four strings
            // with newlines. Every other type uses AA0477.
            when (configNetEntity.configType()) {
                64 -> {
                    mViewBinding.tvNoticeFix
                        .text = getString(R.string.AA0689)
                }

                32768 -> {
                    mViewBinding.tvNoticeFix.text =
                        getString(R.string.AA0084) + "\n" +
                                getString(R.string.AA0085) + "\n" +
                                getString(R.string.AA0086) + "\n" +
                                getString(R.string.AA0087)
                }

                else -> {
                    mViewBinding.tvNoticeFix
                        .text = getString(R.string.AA0477)
                }
            }
        }
        mViewModel.currentProgressLD.observe(this) {
            // The number is shown with a percent sign, so 45 is displayed as "45%".
            mViewBinding.tvProcess.text = "${it}%"
        }
        mViewModel.timezoneSetLD.observe(this) {
            RaltaraLogUtils.i(TAG, "timezoneSetLD $it")
            // The device-add page receives the whole configNetEntity under "param_config" and
            // opens with FLAG_ACTIVITY_NEW_TASK. The jump is posted through pageJumpData rather
            // than started here.
            mViewModel.pageJumpData.postValue(
                PageJumpData(
                    TheRouter.build("jalvovel://config_net/dev_add")
                        .withSerializable(
                            "param_config",
                            configNetEntity
                        )
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            )
            // taskId is this activity's task, passed so the view model can end the configuration
            // flow after the jump is posted.
            mViewModel.finishConfigNet(taskId)
        }
    }

    /**
     * devBindSuccess is reached from any of the three BIND_SUCCESS phases. It tracks the same
     * event and add_mode mapping as the failure path, without the error fields.
     */
    private fun devBindSuccess() {
        val addMode: Any = when (configNetEntity.configType()) {
            1 -> 1
            2 -> 101
            5 -> 7
            else -> "WIRE"
        }
        SA.track(
            "AddDev_ConfigReturnResult",
            mapOf(
                "deviceid" to configNetEntity.deviceId,
                "add_path" to configNetEntity.addPath,
                "add_mode" to addMode,
                "is_success" to "0"

            )
        )
        mViewModel.cancelTime()
        // The countdown is cancelled before the timezone step starts, as on the failure path.
        mViewModel.startSetDeviceTimezone()
    }

}
