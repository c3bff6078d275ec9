/*
 * Holds runtime-permission helpers that take no state of their own. showCustomPermissionDialog
 * picks a title and message for the given permission and shows a common dialog with two actions.
 * The first action calls the caller's denial callback and the second calls the caller's request
 * callback, so the actual request is left to the caller. The has*Permission checks ask
 * PermissionUtils.hasSelfPermissions whether a group of permissions is granted, and it returns
 * true only when every listed permission is granted. Several checks choose their group by SDK
 * level, because the media and Bluetooth permissions differ between platform versions.
 */
package com.peldania.lib_widget.permission

import android.Manifest
import android.content.Context
import android.os.Build

import com.peldania.lib_widget.dialog.comm_dialog.entity.CommDialogAction
import com.peldania.lib_widget.dialog.comm_dialog.entity.TextContent
import com.peldania.lib_widget.dialog.comm_dialog.ext.showCommDialog
import com.peldania.resource.R

import permissions.dispatcher.PermissionUtils

object PermissionDialogUtils {

    /**
     * 自定义权限弹窗提示
     *
     * @param context 上下文
     * @param permission 权限字符串
     * @param onPermissionDenied 权限拒绝回调
     * @param requestPermission 请求权限回调
     */
    fun showCustomPermissionDialog(
        context: Context,
        permission: String,
        onPermissionDenied: () -> Unit,
        requestPermission: () -> Unit,
    ) {
        // The dialog is configured inside the builder lambda: the title and content chosen below,
        // then the two actions.
        context.showCommDialog {
            when (permission) {
                Manifest.permission.CAMERA -> {
                    title = context.getString(R.string.AA0065)
                    content = TextContent(context.getString(R.string.AA0066))
                }
                // Fine and coarse location share one text, so a request for either permission
                // shows the same dialog.
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                    title = context.getString(R.string.AA0069)
                    content = TextContent(context.getString(R.string.AA0070))
                }
                // This branch sets no title or content, so the dialog keeps whatever the builder
                // starts with and still gets both actions.
                Manifest.permission.RECORD_AUDIO -> {
                    // Do nothing
                }
                // READ_MEDIA_* are plain strings, so they can match here on any SDK level, not
                // only where the permission exists.
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO -> {
                    // The title is chosen by the running platform, not by the permission: Android
                    // 13 (TIRAMISU) and above uses one string and older versions use another,
                    // while the message is the same for both.
                    val resStr = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        R.string.AA0072
                    } else {
                        R.string.AA0693
                    }
                    title = context.getString(resStr)
                    content = TextContent(context.getString(R.string.AA0073))
                }
                // The older BLUETOOTH permission and the Android 12 split permissions all share
                // one text.
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_SCAN -> {
                    title = context.getString(R.string.AA0074)
                    content = TextContent(context.getString(R.string.AA0075))
                }
                else -> {
                    title = ""
                    content = TextContent("")
                }
            }
            // The actions are built after the when block, so every permission, including unmatched
            // ones, gets the same two buttons. The first calls onPermissionDenied and the second
            // calls requestPermission.
            actions = listOf(
                    CommDialogAction(
                        text = context.getString(R.string.AA0067),
                        onClick = { onPermissionDenied() }
                    ),
                    CommDialogAction(
                        text = context.getString(R.string.AA0010),
                        onClick = { requestPermission() }
                    )
                )
        }
    }

    /**
     * 判断相机权限
     *
     * @param context 上下文
     * @return 相机权限是否通过
     */
    fun hasCameraPermission(context: Context): Boolean =
        PermissionUtils.hasSelfPermissions(context, Manifest.permission.CAMERA)

    /**
     * 判断定位权限
     *
     * @param context 上下文
     * @return 定位权限是否通过
     */
    fun hasLocationPermission(context: Context): Boolean =
        PermissionUtils.hasSelfPermissions(
            context, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )


    /**
     * 判断相册权限
     *
     * @param context 上下文
     * @return 相册权限是否通过
     */
    fun hasAlbumPermission(context: Context): Boolean {
        // On Android 13 and above, both images and video must be granted. On older versions, the
        // single storage read permission covers the album.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.hasSelfPermissions(
                context, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            PermissionUtils.hasSelfPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * 判断图片权限
     *
     * @param context 上下文
     * @return 图片权限是否通过
     */
    fun hasPicturePermission(context: Context): Boolean {
        // Unlike hasAlbumPermission, only images are required on Android 13 and above.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.hasSelfPermissions(context, Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            PermissionUtils.hasSelfPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * 判断蓝牙权限
     *
     * @param context 上下文
     * @return 蓝牙权限是否通过
     */
    fun hasBluePermissions(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 (S) and above, connect, advertise and scan must all be granted.
            PermissionUtils.hasSelfPermissions(
                context,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_SCAN
            )
        } else {
            // Below Android 12, the check needs BLUETOOTH together with fine location, so a
            // missing location grant makes it return false.
            PermissionUtils.hasSelfPermissions(
                context,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }

}
