/*
 * Activity extensions for the Bluetooth setup flow: requesting the permissions it needs, opening
 * system settings screens, and showing one shared dialog that sends the user to the app's settings
 * page. requestBlePermission asks for location first. Only on Android 12 (API S) and later does it
 * also ask for the three Bluetooth runtime permissions, then reports one BlePermissionState code.
 * The dialog lives in a file-level variable, so it is built once and reused until
 * dismissPermissionDialog clears it.
 */
package com.landalia.compo_impl_confignet.utils

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.CommonTopImageDialog
import com.landalia.compo_impl_confignet.utils.BlePermissionState.BLE_PERMISSION_NEED_BLE_PERMISSION
import com.landalia.compo_impl_confignet.utils.BlePermissionState.BLE_PERMISSION_NEED_LOCATION_PERMISSION
import com.landalia.compo_impl_confignet.utils.BlePermissionState.BLE_PERMISSION_SUCCESS
import com.landalia.lib_permission.PermissionUtils
import com.landalia.res_shared.R

/**
 * Shared by every activity that calls these extensions. It holds the dialog until
 * dismissPermissionDialog sets it back to null.
 */
private var permissionDialog: CommonTopImageDialog? = null
fun AppCompatActivity.requestBlePermission(requestListener: (Int) -> Unit) {
    requestLocationPermission {
        if (it) {
            // Below S the Bluetooth runtime permissions are not requested, so location alone
            // decides success.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                requestBlueToothPermission {
                    if (it) {
                        requestListener(BLE_PERMISSION_SUCCESS)
                    } else {
                        requestListener(BLE_PERMISSION_NEED_BLE_PERMISSION)
                    }
                }
            } else {
                requestListener(BLE_PERMISSION_SUCCESS)
            }
        } else {
            // A location refusal ends the flow here, and Bluetooth is never asked for.
            requestListener(BLE_PERMISSION_NEED_LOCATION_PERMISSION)
        }
    }
}

fun AppCompatActivity.dismissPermissionDialog() {
    permissionDialog?.dismiss()
    permissionDialog = null
}

fun AppCompatActivity.requestBlueToothPermission(
    requestListener: (Boolean) -> Unit
) {
    // All three permissions are requested together. Only an ACCEPT result counts as granted; any
    // other result type gives false.
    PermissionUtils.getPermissionCombined(
        this,
        { request, resultType ->
            requestListener(PermissionUtils.PermissionResultType.ACCEPT == resultType)
        },
        *arrayOf(
            "android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_CONNECT",
            "android.permission.BLUETOOTH_ADVERTISE"
        )
    )
}

fun AppCompatActivity.requestLocationPermission(
    requestListener: (Boolean) -> Unit
) {
    PermissionUtils.getPermissionCombined(
        this,
        { request, resultType ->
            requestListener(PermissionUtils.PermissionResultType.ACCEPT == resultType)
        },
        *arrayOf(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )
    )
}

fun AppCompatActivity.goToBleSetting() {
    val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
    startActivity(intent)
}

fun AppCompatActivity.goToPermissionSetting() {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    val uri = Uri.fromParts("package", packageName, null)
    intent.data = uri
    this.startActivity(intent)
}

fun AppCompatActivity.showBlePermissionDialog(
    dialogType: Int,
    cancel: () -> Unit
) {
    // The dialog and its listener are created only on the first call; later calls reuse them. The
    // listener dismisses and clears the shared dialog before acting: which 0 runs cancel, 1 opens
    // the app settings page, and other values do nothing more.
    if (permissionDialog == null) {
        permissionDialog = CommonTopImageDialog.Builder(this)
            .topImageRes(R.drawable.icon_ble_permission)
            .dialogTheme(R.style.shape_14_dialog)
            .leftText(getString(R.string.cancel_txt))
            .rightText(getString(R.string.device_set))
            .gravity(Gravity.CENTER)
            .width(DensityUtil.getScreenWidth(AppEnv.APP) - DensityUtil.dip2px(AppEnv.APP, 56))
            .title(getString(R.string.AA3060))
            .msg(getString(R.string.go_to_setting_open_permission))
            .build() as CommonTopImageDialog?
        permissionDialog?.setOnConfirmCancelListener { which, _ ->
            dismissPermissionDialog()
            if (0 == which) {
                cancel()
            } else if (1 == which) {
                goToPermissionSetting()
            }
        }
    }


    // dialogType 0 selects the AA3060 title and the location image; any other value selects AA2687
    // and the Bluetooth image.
    permissionDialog?.setTitleTxt(
        if (dialogType == 0) {
            getString(R.string.AA3060)
        } else {
            getString(R.string.AA2687)
        }
    )
    permissionDialog?.setTopImage(
        if (dialogType == 0) {
            com.landalia.compo_impl_config_net.R.drawable.icon_location_permission
        } else {
            R.drawable.icon_ble_permission
        }
    )
    // A dialog that is already visible only gets its title and image updated and is not shown
    // again.
    if (permissionDialog?.isShowing == false) {
        permissionDialog?.show()
    }
}
