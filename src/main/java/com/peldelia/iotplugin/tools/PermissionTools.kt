/*
 * Checks runtime and overlay permissions, opens the app's system settings page, and shows a
 * permission prompt dialog. Runtime permissions go through PermissionUtils, and pre-23 devices use
 * a reflective AppOpsManager query. Overlay permission uses Settings.canDrawOverlays, except on
 * API 26, where hasPermissionOnActivityResult tests it by adding a view. goToAppSetting passes
 * REQUEST_SETTING_PERMISSION_ID when given an Activity, so that Activity can match the code in its
 * result handler and re-check with hasPermissionOnActivityResult.
 */
package com.peldelia.iotplugin.tools

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager

import androidx.annotation.RequiresApi

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.ui.widget.dialog.PermissionsDialog

import permissions.dispatcher.PermissionUtils

object PermissionTools {
    private const val TAG = "PermissionTools"
    /**
     * Request code that goToAppSetting passes to startActivityForResult; the Activity's result
     * handler must compare against this same value.
     */
    const val REQUEST_SETTING_PERMISSION_ID = 14 //设置权限requestCode

    /**
     * 是否有相机权限
     */
    fun hasCameraPermission(context: Context): Boolean {
        return PermissionUtils.hasSelfPermissions(
            context,
            Manifest.permission.CAMERA
        )
    }


    /**
     * 是否有语音权限
     */
    fun hasAudioPermission(context: Context): Boolean {
        return PermissionUtils.hasSelfPermissions(
            context,
            Manifest.permission.RECORD_AUDIO
        )
    }

    /**
     * 是否有读写权限
     */
    fun hasExternalPermission(context: Context): Boolean {
        // Both storage permissions go into one call, so the result is true only when each of them
        // is granted.
        return PermissionUtils.hasSelfPermissions(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * 是否有地理位置权限
     */
    fun hasLocationPermission(context: Context): Boolean {
        return PermissionUtils.hasSelfPermissions(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * sdk < 23 权限判断
     */
    fun hasPermissionBelowMarshmallow(context: Context): Boolean {
        try {
            val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // checkOp is looked up by reflection with (int, int, String) parameters and called
            // with a fixed op code, the calling UID and the app's package name.
            val checkOpMethod = AppOpsManager::class.java.getMethod(
                "checkOp",
                Integer.TYPE, Integer.TYPE, String::class.java
            )
            val mode = checkOpMethod.invoke(
                appOpsManager,
                Integer.valueOf(24),
                Integer.valueOf(Binder.getCallingUid()),
                context.applicationContext.packageName
            ) as Int
            // Only MODE_ALLOWED counts as granted; any other mode, or any exception from the
            // service lookup, the reflection or the cast, falls through to false.
            if (mode == AppOpsManager.MODE_ALLOWED) {
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * sdk >= 23 权限判断
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun hasPermissionForO(context: Context): Boolean {
        try {
            val mgr = context.getSystemService(
                Context.WINDOW_SERVICE
            ) as WindowManager
            val viewToAdd = View(context)
            // The probe view is zero-size, transparent, non-focusable and non-touchable, so it is
            // never seen; its window type is TYPE_APPLICATION_OVERLAY from API 26 and
            // TYPE_SYSTEM_ALERT below that.
            val params = WindowManager.LayoutParams(
                0,
                0,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSPARENT
            )
            viewToAdd.setLayoutParams(params)
            // If addView succeeds, overlays are allowed and the view is removed at once; if it
            // throws, the exception is logged and false is returned.
            mgr.addView(viewToAdd, params)
            mgr.removeView(viewToAdd)
            return true
        } catch (ex: Exception) {
            RaltaraLogUtils.e("PermissionTools", ex.toString())
        }
        return false
    }

    /**
     * 判断需要设置权限的场景使用
     *
     * @param context 上下文
     */
    fun hasPermissionOnActivityResult(context: Context): Boolean {
        // The view-adding probe runs only on exactly API 26; every other level uses
        // Settings.canDrawOverlays.
        return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return hasPermissionForO(context)
        } else {
            Settings.canDrawOverlays(context)
        }
    }

    //判断是否有悬浮窗权限
    fun hasOverlaysPermission(context: Context): Boolean {
        return Settings.canDrawOverlays(context)
    }

    /**
     * 提示用户去应用设置界面手动开启权限
     */
    fun goToAppSetting(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        // An Activity starts settings for a result so it gets REQUEST_SETTING_PERMISSION_ID back;
        // any other context needs FLAG_ACTIVITY_NEW_TASK to start an activity and gets no result.
        if (context is Activity) {
            val fragActivity = context
            fragActivity.startActivityForResult(intent, REQUEST_SETTING_PERMISSION_ID)
            return
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun showPermissionDialog(
        context: Context,
        title: String,
        content: String,
        leftText: String,
        rightText: String,
        onLeftClick: () -> Unit,
        onRightClick: () -> Unit
    ): PermissionsDialog {
        val dialog =
            PermissionsDialog(context, title, content, leftText, rightText)
        dialog.setDialogBgColor(ResourceIds.color.transparent)
        // The dialog is made non-cancelable and is returned, so the caller keeps a reference to
        // dismiss it.
        dialog.setCancelable(false)
        dialog.setonClickListener(object : PermissionsDialog.onClickListener {
            override fun onLeftClick(v: View?) {
                onLeftClick()
            }

            override fun onRightClick(v: View?) {
                onRightClick()
            }
        })
        dialog.showDialg()
        return dialog
    }
}
