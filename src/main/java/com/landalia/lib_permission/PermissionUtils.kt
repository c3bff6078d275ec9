/*
 * Wraps the shared permission requester behind this module's own result type and adds the refusal
 * hint. A combined request reports one result for all its permissions.
 * requestExternalStorePermission builds the hint text from the refused permissions with
 * getHintStr, which maps each to a group name through getPermissonStr, and shows it with
 * showHintDialog, whose confirm button opens the app's settings page. The checks and the settings
 * and GPS helpers pass straight through to the requester.
 */
package com.landalia.lib_permission

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.landalia.res_shared.R
import com.peldania.lib_permission.listener.OnPermissionCombinedResult as CombinedResult

/**
 * Runtime permissions: checks, requests with one combined result, and the hint shown when a
 * permission was refused. Requests run through the shared requester of lib_permission.
 */
object PermissionUtils {

    /**
     * The two refusal kinds choose the hint wording in requestExternalStorePermission: REFUSE_ONCE
     * asks to grant now, REFUSE_FOREVER points to the settings.
     */
    enum class PermissionResultType {
        ACCEPT, REFUSE_ONCE, REFUSE_FOREVER
    }

    fun interface OnPermissionCombinedResult {
        fun onResult(requestId: Int, type: PermissionResultType)
    }

    interface HintDialogCallBack {
        fun onCancel()

        fun onConfirm()
    }

    private val core = com.peldania.lib_permission.PermissionUtils

    /**
     * Adapts a listener of this module to the requester's listener, mapping the result type by
     * constant name, so both enums must keep the same names; valueOf throws for a name this enum
     * lacks. A null listener stays null.
     */
    private fun OnPermissionCombinedResult?.toCore(): CombinedResult? = this?.let { listener ->
        object : CombinedResult {
            override fun onResult(
                requestId: Int,
                type: com.peldania.lib_permission.PermissionUtils.PermissionResultType
            ) {
                listener.onResult(requestId, PermissionResultType.valueOf(type.name))
            }
        }
    }

    @JvmStatic
    fun hasPermissions(activity: FragmentActivity, vararg permissions: String): Boolean =
        core.hasPermissions(activity, *permissions)

    @JvmStatic
    fun hasPermissions(fragment: Fragment, vararg permissions: String): Boolean =
        core.hasPermissions(fragment, *permissions)

    /**
     * A null activity counts as not granted without asking the requester.
     */
    @JvmStatic
    fun checkStoragePermission(activity: FragmentActivity?): Boolean =
        activity != null && core.checkStoragePermission(activity)

    @JvmStatic
    fun checkStoragePermission(fragment: Fragment): Boolean = core.checkStoragePermission(fragment)

    @JvmStatic
    fun checkGalleryPermission(activity: FragmentActivity?): Boolean =
        activity != null && core.checkGalleryPermission(activity)

    /**
     * The overloads without requestId pass none to the requester; the listener may be null.
     */
    @JvmStatic
    fun getPermissionCombined(
        activity: FragmentActivity,
        onResult: OnPermissionCombinedResult?,
        vararg permissions: String
    ) = core.getPermissionCombined(activity, onResult.toCore(), *permissions)

    @JvmStatic
    fun getPermissionCombined(
        activity: FragmentActivity,
        requestId: Int,
        onResult: OnPermissionCombinedResult?,
        vararg permissions: String
    ) = core.getPermissionCombined(activity, requestId, onResult.toCore(), *permissions)

    @JvmStatic
    fun getPermissionCombined(
        fragment: Fragment,
        onResult: OnPermissionCombinedResult?,
        vararg permissions: String
    ) = core.getPermissionCombined(fragment, onResult.toCore(), *permissions)

    @JvmStatic
    fun getPermissionCombined(
        fragment: Fragment,
        requestId: Int,
        onResult: OnPermissionCombinedResult?,
        vararg permissions: String
    ) = core.getPermissionCombined(fragment, requestId, onResult.toCore(), *permissions)

    @JvmStatic
    fun requestStoragePermission(
        activity: FragmentActivity,
        requestCode: Int,
        onResult: OnPermissionCombinedResult?
    ) = core.requestStoragePermission(activity, requestCode, onResult.toCore())

    /**
     * Asks for storage and, when it is refused, shows the hint that leads to the settings page.
     */
    @JvmStatic
    fun requestExternalStorePermission(activity: FragmentActivity?) {
        // Without an activity nothing is asked and no hint is shown.
        activity ?: return
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // On any result but ACCEPT, REFUSE_ONCE picks the ask-now line and REFUSE_FOREVER the
        // settings line; both storage permissions map to one name, so the hint names storage once.
        getPermissionCombined(activity, { _, type ->
            if (type != PermissionResultType.ACCEPT) {
                showHintDialog(activity, getHintStr(activity, type == PermissionResultType.REFUSE_ONCE, *permissions))
            }
        }, *permissions)
    }

    @JvmStatic
    fun goToOpenGps(context: Context) = core.goToOpenGps(context)

    @JvmStatic
    fun goToAppSetting(context: Context) = core.goToAppSetting(context)

    @JvmStatic
    fun goToAppSettingIntent(context: Context): Intent = core.goToAppSettingIntent(context)

    @JvmStatic
    fun clearSubscription() = core.clearSubscription()

    /** The name of the permission's group, e.g. camera or storage; empty for others. */
    @JvmStatic
    fun getPermissonStr(context: Context, permission: String): String {
        // READ and WRITE storage and the media-read permissions share one group name, as do the
        // two location and the three Bluetooth permissions; any other permission returns an empty
        // string, which getHintStr drops.
        val resId = when (permission) {
            Manifest.permission.CAMERA -> R.string.permission_camera
            Manifest.permission.RECORD_AUDIO -> R.string.permission_microphone
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION -> R.string.permission_location
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO -> R.string.permission_storage
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE -> R.string.permission_bluetooth
            else -> return ""
        }
        return context.getString(resId)
    }

    /**
     * The hint for refused permissions: their names, each once, then the line asking to open them
     * now (refused once) or in the settings (refused for good).
     */
    @JvmStatic
    fun getHintStr(context: Context, refuseOnce: Boolean, vararg permissions: String): String {
        // For CAMERA, READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE the names are camera,
        // storage, storage; distinct leaves camera and storage, joined with "、" before the action
        // line.
        val names = permissions.map { getPermissonStr(context, it) }.filter { it.isNotEmpty() }.distinct()
        // With no known permission the hint is empty, and showHintDialog then shows nothing.
        if (names.isEmpty()) return ""
        val action = context.getString(if (refuseOnce) R.string.open_permission_now else R.string.save_permission_setting)
        return names.joinToString("、") + "\n" + action
    }

    /**
     * Both short overloads make the dialog cancelable; this one passes no callback.
     */
    @JvmStatic
    fun showHintDialog(context: Context, msg: String?) = showHintDialog(context, msg, true, null)

    @JvmStatic
    fun showHintDialog(context: Context, msg: String?, callBack: HintDialogCallBack?) = showHintDialog(context, msg, true, callBack)

    /**
     * A dialog with the hint; confirming opens this app's settings page.
     */
    @JvmStatic
    fun showHintDialog(context: Context, msg: String?, cancelable: Boolean, callBack: HintDialogCallBack?) {
        // Null or empty text shows no dialog and calls no callback.
        if (msg.isNullOrEmpty()) return
        AlertDialog.Builder(context)
            .setMessage(msg)
            .setCancelable(cancelable)
            .setNegativeButton(R.string.cancel_txt) { dialog, _ ->
                dialog.dismiss()
                // Only the cancel button calls onCancel; dismissing a cancelable dialog by back or
                // an outside touch does not.
                callBack?.onCancel()
            }
            .setPositiveButton(R.string.device_set) { dialog, _ ->
                dialog.dismiss()
                // The dialog is dismissed and the settings page opened before onConfirm runs.
                goToAppSetting(context)
                callBack?.onConfirm()
            }
            .show()
    }
}
