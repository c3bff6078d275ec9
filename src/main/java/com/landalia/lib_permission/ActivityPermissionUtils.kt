/*
 * Wraps PermissionUtils so activities and fragments can pick permission groups for the running
 * Android release, request them, and get the outcome through a callback. Each request helper first
 * passes the permissions to PermissionUtils.getPermissionCombined. It then starts a coroutine in
 * the activity's lifecycleScope that re-checks the grant every time the activity reaches RESUMED,
 * so a grant made in system settings is reported when the user comes back. When that coroutine
 * ends, PermissionUtils.clearSubscription is called. Bluetooth readiness is reduced to a
 * BlePermissionState by checking location and Bluetooth groups by SDK level, and one file-level
 * dialog slot backs the show, dismiss and query helpers.
 */
package com.landalia.lib_permission

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.bluetooth.BluetoothManager
import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.landalia.common.CommonTopImageDialog
import com.landalia.res_shared.R

object ActivityPermissionUtils {
    /**
     * Receives both the forwarded PermissionUtils result and the resume-time re-check, which
     * always reports requestId 1.
     */
    interface OnPermissionCombinedResult {
        fun onResult(requestId: Int, type: PermissionUtils.PermissionResultType)
    }
    fun requestPermissions(
        fragmentActivity: FragmentActivity,
        listener: OnPermissionCombinedResult?,
        vararg permissions: String,
    ) {
        // The result of the request itself is forwarded unchanged, and a null listener simply
        // drops it.
        PermissionUtils.getPermissionCombined(fragmentActivity, { requestId, type ->
            listener?.onResult(requestId, type)
        }, *permissions)
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so the finally block runs
        // at destruction and releases the PermissionUtils subscription.
        fragmentActivity.lifecycleScope.launch {
            try {
                fragmentActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Each resume reports on the gallery permission alone, independent of the
                    // permissions argument, and a missing grant is reported as REFUSE_FOREVER.
                    if (PermissionUtils.checkGalleryPermission(fragmentActivity)) {
                        listener?.onResult(1, PermissionUtils.PermissionResultType.ACCEPT)
                    } else {
                        listener?.onResult(
                            1,
                            PermissionUtils.PermissionResultType.REFUSE_FOREVER
                        )
                    }
                }
            } finally {
                PermissionUtils.clearSubscription()
            }
        }
    }
}

/**
 * Covers placing calls and reading phone state; the receiver activity is not used.
 */
fun AppCompatActivity.callPermission(): Array<String> {
    return arrayOf(
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_PHONE_STATE
    )
}

/**
 * Fine and coarse location, which requestBlePermissions checks only below Android 12.
 */
fun locationPermission(): Array<String> {
    return arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
}

fun blePermission(): Array<String> {
    // From Android 12 (S) the three runtime Bluetooth permissions are returned; older releases get
    // the legacy Bluetooth pair plus fine location.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT
        )
    } else {
        // Android 11
        // Manifest.permission.BLUETOOTH舊版連接藍芽設備必要權限
        // Manifest.permission.BLUETOOTH_ADMIN 舊版初始化藍芽設備必要權限
        // Manifest.permission.ACCESS_FINE_LOCATION 定位權限
        arrayOf(
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }
}

fun requestGalleryPermission(): String {
    // Returns one permission for gallery reads: partial visual media access from Android 14,
    // images only on Android 13, external storage before that.
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        }

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            Manifest.permission.READ_MEDIA_IMAGES
        }

        else -> {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }
}

/**
 * 圖庫需要權限
 */
fun AppCompatActivity.galleryPermission(): Array<String> {
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
            arrayOf(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        }

        // Unlike requestGalleryPermission, Android 13 here also asks for video access, so the two
        // helpers differ on that release only.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        }

        else -> {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
}

/**
 * 藍芽指令必要權限
 */
fun nearbyDevicePermission(): Array<String> {
    // Below Android 12 only the two location permissions are returned, without the legacy
    // Bluetooth pair that blePermission includes.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT
        )
    } else {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }
}

/**
 * 相機權限
 */
fun AppCompatActivity.cameraPermission(): String {
    return Manifest.permission.CAMERA
}

fun AppCompatActivity.checkIfPermissionDialogShown(permission: String): Boolean {
    // True only after the user has denied the permission without choosing not to be asked again;
    // it is false before the first request as well.
    return this.shouldShowRequestPermissionRationale(permission)
}

/**
 * 藍芽是否已開啟
 */
fun FragmentActivity.bleEnable(): Boolean {
    val bluetoothManager =
        this.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    // A device without a Bluetooth adapter has a null adapter and is reported as disabled.
    return bluetoothManager.adapter?.isEnabled ?: false
}


/**
 * 藍芽相關需要開啟權限
 */
fun AppCompatActivity.requestBlePermissions(requestListener: (state: BlePermissionState) -> Unit) {
    //先確認定位權限，Android 12 以下還要確認定位權限
    val locationPermissions = locationPermission()
    // Below Android 12 missing location yields NEED_LOCATION_PERMISSION; from Android 12 the
    // location check is skipped. Example: SDK 31 with BLUETOOTH_CONNECT missing gives
    // NEED_BLE_PERMISSION, and SDK 30 with location granted gives SUCCESS_LOCATION.
    if (!(checkPermissions(*locationPermissions) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) {
        requestListener.invoke(BlePermissionState.BLE_PERMISSION_NEED_LOCATION_PERMISSION)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val blePermission = blePermission()
        if (checkPermissions(*blePermission)) {
            requestListener.invoke(BlePermissionState.BLE_PERMISSION_SUCCESS_BLE)
        } else {
            requestListener.invoke(BlePermissionState.BLE_PERMISSION_NEED_BLE_PERMISSION)
        }
    } else {
        // Below Android 12 the legacy Bluetooth permissions are not checked, so granted location
        // alone counts as success.
        requestListener.invoke(BlePermissionState.BLE_PERMISSION_SUCCESS_LOCATION)
    }
}

/**
 * 確認權限
 */
fun AppCompatActivity.checkPermissions(vararg permissions: String): Boolean {
    return PermissionUtils.hasPermissions(this, *permissions)
}

fun AppCompatActivity.requestPermissionResult(
    listener: (code: Int, type: PermissionUtils.PermissionResultType) -> Unit,
    vararg permissions: String
) {
    PermissionUtils.getPermissionCombined(this, { code, type ->
        listener.invoke(code, type)
    }, *permissions)

    // ACCEPT is sent with code 1 on every resume while all permissions are held, so the listener
    // can receive it repeatedly; nothing is sent while any are missing.
    this.lifecycleScope.launch {
        // 回到前景時若已取得權限，回呼 ACCEPT
        try {
            this@requestPermissionResult.lifecycle.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                if (PermissionUtils.hasPermissions(this@requestPermissionResult, *permissions)) {
                    listener.invoke(1, PermissionUtils.PermissionResultType.ACCEPT)
                }
            }
        } finally {
            // 生命週期銷毀時清除訂閱
            PermissionUtils.clearSubscription()
        }
    }
}

/**
 * 需要的權限
 */
fun Fragment.fragmentRequestPermissionResult(
    listener: (code: Int, type: PermissionUtils.PermissionResultType) -> Unit,
    vararg permissions: String
) {
    // Must be called while the fragment is attached, because a null activity makes this cast fail.
    // The request and the resume check then follow the host activity's lifecycle, not the
    // fragment's.
    val fragmentActivity = activity as FragmentActivity
    PermissionUtils.getPermissionCombined(fragmentActivity,
        { code, type ->
            listener.invoke(code, type)
        },
        *permissions
    )

    fragmentActivity.lifecycleScope.launch {
        // 回到前景時若已取得權限，回呼 ACCEPT
        try {
            fragmentActivity.lifecycle.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                if (PermissionUtils.hasPermissions(fragmentActivity, *permissions)) {
                    listener.invoke(1, PermissionUtils.PermissionResultType.ACCEPT)
                }
            }
        } finally {
            // 生命週期銷毀時清除訂閱
            PermissionUtils.clearSubscription()
        }
    }
}

fun AppCompatActivity.requestPermissionResult(
    fragmentActivity: FragmentActivity?,
    listener: (code: Int, type: PermissionUtils.PermissionResultType) -> Unit,
    vararg permissions: String
) {
    // Works on the passed fragmentActivity instead of the receiver, and a null argument turns the
    // whole call into a no-op.
    fragmentActivity?.run {
        PermissionUtils.getPermissionCombined(this, { code, type ->
            listener.invoke(code, type)
        }, *permissions)

        this.lifecycleScope.launch {
            // 回到前景時若已取得權限，回呼 ACCEPT
            try {
                this@run.lifecycle.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                    if (PermissionUtils.hasPermissions(this@run, *permissions)) {
                        listener.invoke(1, PermissionUtils.PermissionResultType.ACCEPT)
                    }
                }
            } finally {
                // 生命週期銷毀時清除訂閱
                PermissionUtils.clearSubscription()
            }
        }
    }
}


/**
 * One slot shared across the process, so at most one permission dialog from these helpers is
 * tracked at a time.
 */
private var permissionDialog: CommonTopImageDialog? = null
fun AppCompatActivity.showPermissionDialog(
    @DrawableRes resId: Int,
    msg: String,
    listener: (state: Int, view: View?) -> Unit
) {

    // A second call while a dialog is showing is ignored, even when it comes from another
    // activity.
    if (permissionDialog?.isShowing == true) {
        return
    }

    permissionDialog =
        CommonTopImageDialog.Builder(this)
            .topImageRes(resId)
            .leftText(getString(R.string.cancel_txt))
            .rightText(getString(R.string.device_set))
            .gravity(Gravity.CENTER)
            .msg(msg)
            .build() as CommonTopImageDialog
    // The listener gets the dialog's state and view as given, and the caller decides what each
    // state means.
    permissionDialog?.setOnConfirmCancelListener { state, view ->
        listener.invoke(state, view)
    }
    permissionDialog?.show()
    // Captured so that destroying this activity dismisses only the dialog it created, not a newer
    // one stored in the slot later.
    val dialog = permissionDialog
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY && permissionDialog === dialog) {
            dismissPermissionDialog()
        }
    })
}

fun AppCompatActivity.dismissPermissionDialog() {
    permissionDialog?.dismiss()
    // Clearing the slot lets the next showPermissionDialog build a fresh dialog.
    permissionDialog = null
}

fun AppCompatActivity.isShowPermissionDialog(): Boolean {
    return permissionDialog?.isShowing ?: false
}

fun AppCompatActivity.goToPermissionSetting() {
    val intent = Intent()
    // Opens this app's details page in system settings, where denied permissions can be granted by
    // hand.
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    intent.data = Uri.fromParts("package", packageName, null)
    startActivity(intent)
}

fun AppCompatActivity.goToBleSetting() {
    val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
    startActivity(intent)
}

@Suppress("UNUSED")
fun AppCompatActivity.getPermissionText(permissions: String): String {
    return PermissionUtils.getPermissonStr(this, permissions)
}
