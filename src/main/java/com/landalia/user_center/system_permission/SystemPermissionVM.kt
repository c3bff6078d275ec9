/*
 * Builds the rows of the system-permission screen, one per permission group, each with a title, a
 * subtitle and a status text showing whether the group is granted. Each row's status comes from
 * getPermissionStatus, which passes the row's permissions to PermissionUtils.hasPermissions. The
 * storage and album rows both take their permission set from getAlbumPermission, so they always
 * show the same status. Each call builds a new list, so every caller gets the current grant state.
 */
package com.landalia.user_center.system_permission

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.landalia.base_appenv.AppEnv
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_permission.PermissionUtils
import com.landalia.res_shared.R as R_2
import com.landalia.user_center.entity.PermissionType
import com.landalia.user_center.entity.SystemSettingEntity

class SystemPermissionVM : ABaseVM() {
    /**
     * Rows come in a fixed order: location, Bluetooth (Android 12 and later only), storage,
     * camera, album, microphone. For example, Android 11 yields five rows, while Android 12 and
     * later yield six.
     */
    fun initPermissionItems(activity: FragmentActivity): MutableList<SystemSettingEntity> {
        val list = mutableListOf<SystemSettingEntity>()
        // Only ACCESS_FINE_LOCATION is passed, so approximate-only location access does not count
        // as granted for this row.
        list.add(
            SystemSettingEntity(
                PermissionType.Location.type,
                AppEnv.APP.getString(R_2.string.permission_location), null,
                true,
                AppEnv.APP.getString(R_2.string.permission_location_suntitle),
                getPermissionStatus(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        )
        // BLUETOOTH_SCAN exists only from Android 12 (S). Below that, Bluetooth needs no runtime
        // grant, so the row is left out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list.add(
                SystemSettingEntity(
                    PermissionType.Bluetooth.type,
                    AppEnv.APP.getString(R_2.string.permission_bluetooth), null,
                    true,
                    AppEnv.APP.getString(R_2.string.permission_blurtooth_suntitle),
                    getPermissionStatus(
                        activity,
                        Manifest.permission.BLUETOOTH_SCAN
                    )
                )
            )
        }
        // The storage row, like the album row, picks its permissions by version: below Android 13
        // READ_EXTERNAL_STORAGE, which is never granted from 13 on, where media access stands for it.
        list.add(
            SystemSettingEntity(
                PermissionType.Storage.type,
                AppEnv.APP.getString(R_2.string.permission_storage), null,
                true,
                AppEnv.APP.getString(R_2.string.permission_storage_suntitle),
                getPermissionStatus(
                    activity,
                    *getAlbumPermission()
                )
            )
        )
        list.add(
            SystemSettingEntity(
                PermissionType.Camera.type,
                AppEnv.APP.getString(R_2.string.permission_camera), null,
                true,
                AppEnv.APP.getString(R_2.string.permission_camera_suntitle),
                getPermissionStatus(
                    activity,
                    Manifest.permission.CAMERA
                )
            )
        )

        // Shares getAlbumPermission with the storage row, so the two rows always show the same
        // status text.
        list.add(
            SystemSettingEntity(
                PermissionType.Album.type,
                AppEnv.APP.getString(R_2.string.album), null,
                true,
                AppEnv.APP.getString(R_2.string.permission_album_suntitle),
                getPermissionStatus(
                    activity,
                    *getAlbumPermission()
                ),
            )
        )

        list.add(
            SystemSettingEntity(
                PermissionType.Microphone.type,
                AppEnv.APP.getString(R_2.string.permission_microphone), null,
                true,
                AppEnv.APP.getString(R_2.string.permission_microphone_suntitle),
                getPermissionStatus(
                    activity,
                    Manifest.permission.RECORD_AUDIO
                )
            )
        )
        return list
    }

    /**
     * The vararg lets one row depend on several permissions. For example, on Android 13 the album
     * row passes READ_MEDIA_IMAGES and READ_MEDIA_VIDEO. It shows the AA1971 text only if
     * hasPermissions returns true for that pair, and open_permission_now otherwise.
     */
    private fun getPermissionStatus(activity: FragmentActivity, vararg permission: String): String {
        return if (PermissionUtils.hasPermissions(activity, *permission)) {
            activity.getString(R_2.string.AA1971)
        } else {
            activity.getString(R_2.string.open_permission_now)
        }
    }

    private fun getAlbumPermission(): Array<String> {
        // Versions are checked newest first, so Android 14 and later get only
        // READ_MEDIA_VISUAL_USER_SELECTED, and Android 13 gets the image and video pair.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {//14.0
            arrayOf(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    }
}
