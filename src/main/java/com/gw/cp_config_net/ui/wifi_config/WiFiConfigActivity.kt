/*
 * Lets the user pick the Wi-Fi network and password to pass on to a device during network setup.
 * initData hands the ConfigNetEntity to WiFiConfigVM, then starts the GPS check and the Wi-Fi
 * state registration. The GPS result gates the flow: location services must be on, and location
 * permission must be granted, before the generated permission check starts a scan and reads the
 * current Wi-Fi. Wi-Fi info and the stored password return through LiveData to fill the inputs.
 * The next button sends name, password and remember flag to goConnectDev. Scanning runs between
 * onResume and onPause.
 */
package com.gw.cp_config_net.ui.wifi_config

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.lifecycle.ViewModel
import com.gw.cp_config_net.databinding.ConfigActivityWifiConfigBinding
import com.gw.cp_config_net.entity.ConfigNetEntity
import com.gw.cp_config_net.utils.ConfigNetUtils
import com.peldania.lib_base_architecture.view.ABaseActivity
import com.peldania.lib_utils.ktx.loadUrl
import com.peldania.lib_widget.dialog.comm_dialog.entity.CommDialogAction
import com.peldania.lib_widget.dialog.comm_dialog.entity.TextContent
import com.peldania.lib_widget.dialog.comm_dialog.ext.showCommDialog
import com.peldania.lib_widget.permission.PermissionDialogUtils
import com.peldania.resource.R
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.location.LocationUtils
import permissions.dispatcher.PermissionRequest
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WiFiConfigActivity :
    Hilt_WiFiConfigActivity<ConfigActivityWifiConfigBinding, WiFiConfigVM>() {

    companion object {
        private const val TAG = "WiFiConfigActivity"
    }

    /**
     * Must be assigned before initData and initView, which both read it, or access throws;
     * wifiType on it is rewritten whenever new Wi-Fi info arrives.
     */
    lateinit var configNetEntity: ConfigNetEntity

    /**
     * Name for which the password field was last filled; starting empty makes the first real
     * network name trigger a fill.
     */
    private var mCurrentWifiName = ""

    override val layoutId: Int
        get() = com.gw.cp_config_net.R.layout.config_activity_wifi_config

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // Unchecked cast: the returned class has to match the WiFiConfigVM type argument of the
        // activity.
        return WiFiConfigVM::class.java as Class<T>
    }

    override fun onViewLoadFinish() {
        setStatusBarColor()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The entity is handed over first, before the GPS check whose result drives the permission
        // and Wi-Fi lookup chain.
        mViewModel.setConfigEntity(configNetEntity)
        mViewModel.isOpenGPS()
        mViewModel.registerWifiState()
        RaltaraLogUtils.i(TAG, "devImg ${configNetEntity.devConfigEntity?.productImageURL_C}")
        // A missing devConfigEntity passes null as the URL.
        mViewBinding.imgDev.loadUrl(configNetEntity.devConfigEntity?.productImageURL_C)
    }

    override fun initView() {
        mViewBinding.inputWifiName.setOnClickListener {
            // The name is not typed in: tapping opens the system Wi-Fi settings, and the field is
            // refilled from wifiInfoLiveData after the user returns.
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        }
        configNetEntity.devConfigEntity?.apply {
            // Falls back to devModel when productName is null; with no devConfigEntity the label
            // is left as laid out.
            mViewBinding.tvDevName.text = productName ?: configNetEntity.devModel
        }
        mViewBinding.tvDevWifi.text = if (configNetEntity.isDevSupport5G) {
            getString(R.string.AA0106)
        } else {
            getString(R.string.AA0105)
        }
        val clickProxy: ((View) -> Unit) = {
            mViewModel.wifiInfoLiveData.value?.apply {
                mViewModel.goConnectDev(
                    mViewModel.getWifiName(this),
                    mViewBinding.inputWifiPwd.getText(),
                    mViewBinding.cbRememberPwd.isChecked
                )
            } ?: RaltaraLogUtils.e(TAG, "wifiInfoLiveData is null")
        }
        mViewBinding.btnGoNext.setOnClickListener { clickProxy(it) }
        // Tapping the label toggles the checkbox as if the box itself were tapped.
        mViewBinding.tvRememberPwd.setOnClickListener { mViewBinding.cbRememberPwd.isChecked = !mViewBinding.cbRememberPwd.isChecked }
    }

    override fun initLiveData(viewModel: WiFiConfigVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        mViewModel.isOpenGpsLD.observe(this) {
            val isOpenLocation = it
            // Checks run in order and each failing one returns: location services off shows a
            // dialog whose second action opens location settings; missing permission shows the
            // custom permission dialog; only then does the permission check run.
            if (!isOpenLocation) {
                showCommDialog({
                    content = TextContent(getString(R.string.AA0442))
                    actions = listOf(
                        CommDialogAction(getString(R.string.AA0059)),
                        CommDialogAction(getString(R.string.AA0103), {
                            LocationUtils.toLocationSourceSettings(this@WiFiConfigActivity)
                        })
                    )
                })
                return@observe
            }
            if (!PermissionDialogUtils.hasLocationPermission(this)) {
                showLocationPermissionDialog()
                return@observe
            }
            requestConfigNetPermissionWithPermissionCheck()
        }
        mViewModel.wifiInfoLiveData.observe(this) {
            RaltaraLogUtils.i(TAG, "it = $it")
            // A null value clears the field through orEmpty; a non-null one also stores the
            // encryption mode found for its ssid before the display name is shown.
            mViewBinding.inputWifiName.text = it?.run {
                configNetEntity.wifiType = ConfigNetUtils.getWifiEncryptMode(this@WiFiConfigActivity, ssid)
                RaltaraLogUtils.i(TAG, "wifiType: ${configNetEntity.wifiType}")
                mViewModel.getWifiName(this)
            }.orEmpty()

        }
        // Observe Wi-Fi password changes; the password is filled in only when the Wi-Fi name changed
        mViewModel.wifiPwdLiveData.observe(this) {
            RaltaraLogUtils.i(TAG, "wifiPwdLiveData changed")
            // A repeated emission for the same network leaves whatever the user typed, e.g. name A
            // fills once, and later emissions while A is still shown change nothing; this relies
            // on the name field being updated before the password arrives.
            if (mCurrentWifiName != mViewBinding.inputWifiName.text.toString()) {
                mCurrentWifiName = mViewBinding.inputWifiName.text.toString()
                mViewBinding.inputWifiPwd.setText(it)
            }
        }
        // The second action continues to the connect page despite the warning; the first only
        // closes the dialog.
        mViewModel.devNotSupport5G.observe(this) {
            showCommDialog({
                content = TextContent(getString(R.string.AA0113))
                actions = listOf(
                    CommDialogAction(getString(R.string.AA0059)),
                    CommDialogAction(getString(R.string.AA0018), {
                        mViewModel.goToConnectPage()
                    })
                )
            })
        }
    }

    override fun onResume() {
        super.onResume()
        RaltaraLogUtils.i(TAG, "onResume")
        // Scanning runs only while the screen is in the foreground, paired with stopScan in
        // onPause.
        mViewModel.startScan()
    }

    override fun onRestart() {
        super.onRestart()
        RaltaraLogUtils.i(TAG, "onRestart")
        // Returning from the settings screens re-runs the GPS check and with it the whole observer
        // chain.
        mViewModel.isOpenGPS()
    }

    override fun onPause() {
        super.onPause()
        RaltaraLogUtils.i(TAG, "onPause")
        mViewModel.stopScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registerWifiState made in initData.
        mViewModel.unRegisterWifiState()
    }

    private fun showLocationPermissionDialog() {
        // The first callback is empty, so declining this dialog does nothing further; the second
        // starts the permission check.
        PermissionDialogUtils.showCustomPermissionDialog(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION,
            {

            },
            {
                RaltaraLogUtils.i(TAG, "showLocationPermissionDialog requestPermission")
                requestConfigNetPermissionWithPermissionCheck()
            })
    }

    /**
     * Called by the dispatcher once both location permissions are held, either at once or after
     * the user grants them.
     */
    fun requestConfigNetPermission() {
        RaltaraLogUtils.i(TAG, "ACCESS_FINE_LOCATION success")
        mViewModel.startScan()
        mViewModel.getCurrentWifi()
    }


    fun showLocationRationale(request: PermissionRequest) {
        RaltaraLogUtils.i(TAG, "ACCESS_FINE_LOCATION request")
        // No rationale is shown to the user; the system request is made straight away.
        request.proceed()
    }

    /**
     * Permission rejection handling
     */
    fun onLocationDenied() {
        RaltaraLogUtils.i(TAG, "ACCESS_FINE_LOCATION Denied")
    }

    /**
     * Permission rejection and no longer ask handling (OnNeverAskAgain)
     */
    fun onLocationNeverAskAgain() {
        RaltaraLogUtils.i(TAG, "ACCESS_FINE_LOCATION NeverAskAgain")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the dispatcher extension, which reacts only to request code 5.
        onRequestPermissionsResult(requestCode, grantResults);
    }
}
