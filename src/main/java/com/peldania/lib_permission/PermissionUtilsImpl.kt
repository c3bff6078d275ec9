/*
 * Checks and requests Android runtime permissions by wrapping an Activity or Fragment in a
 * SettingItem and asking it whether permissions are granted or to request them. The public
 * overloads only adapt their arguments, using a request id of 0 when none is given. They all lead
 * into two private request paths and one private check. Request results arrive through
 * subscriptions held in one CompositeDisposable, so clearSubscription stops callbacks that are
 * still pending. Other helpers check overlay, install, camera, Wi-Fi and media access, and build
 * or launch the system app-details and location settings screens.
 */
package com.peldania.lib_permission

import permissions.SettingItem

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.peldania.lib_permission.listener.OnPermissionCombinedResult
import com.peldania.lib_permission.listener.OnPermissionEachResult
import com.landalia.base_utils.network_utils.NetworkUtils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class PermissionUtilsImpl : IPermissionUtils {
    /**
     * Holds every request subscription made by this instance, so clearing it stops listeners from
     * receiving results that are still pending.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    companion object {
        // Returns a new instance on each call, so each caller gets its own subscription set.
        fun create(): IPermissionUtils {
            return PermissionUtilsImpl()
        }
    }

    /**
     * Skips null disposables and does nothing once the composite is disposed. Adding to a disposed
     * CompositeDisposable would dispose the new item at once.
     */
    override fun addSubscription(disposable: Disposable?) {
        if (disposable != null && !disposables.isDisposed) {
            disposables.add(disposable)
        }
    }

    override fun checkFloatWindowPermission(activity: FragmentActivity): Boolean {
        return Settings.canDrawOverlays(activity)
    }

    /**
     * Checks the media read permission that matches the running Android version. On 33,
     * hasPermissions returns true only if both image and video access are granted.
     */
    override fun checkGalleryPermission(activity: FragmentActivity): Boolean {
        // 判断手机Android版本
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // 手机版本34以上（包括34），使用 READ_MEDIA_VISUAL_USER_SELECTED 权限进行判断
            hasPermissions(activity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 手机版本33以上（包括33），使用 READ_MEDIA_IMAGES、READ_MEDIA_VIDEO 权限进行判断
            hasPermissions(activity, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            // 手机版本33以下，使用 READ_EXTERNAL_STORAGE 权限进行判断
            hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * Returns true only if both write and read storage are granted. A failure while checking gives
     * false.
     */
    override fun checkStoragePermission(fragment: Fragment): Boolean {
        return hasPermissions(fragment, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    override fun checkStoragePermission(activity: FragmentActivity): Boolean {
        return hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * clear() disposes the current subscriptions but, unlike dispose(), leaves the composite able
     * to accept new ones, so the instance stays usable for later requests.
     */
    override fun clearSubscription() {
        if (!disposables.isDisposed) {
            disposables.clear()
        }
    }

    /**
     * Builds, without starting it, an intent for this app's system details page. The page is
     * addressed by a package URI made from the context's package name.
     */
    override fun getAppSettingPath(context: Context): Intent {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", context.packageName, null)
        return intent
    }

    override fun getPermissionCombined(fragment: Fragment,
                                       onResult: OnPermissionCombinedResult?,
                                       vararg permissions: String) {
        // Uses request id 0, which is passed back unchanged to the listener.
        getPermissionCombined(fragment, 0, onResult, *permissions)
    }

    override fun getPermissionCombined(
            fragment: Fragment, requestId: Int,
            onResult: OnPermissionCombinedResult?,
            vararg permissions: String) {
        // Wraps the fragment so that fragments and activities share one private request path.
        return getPermissionCombined(SettingItem(fragment), requestId,
                onResult, *permissions)
    }

    override fun getPermissionCombined(activity: FragmentActivity,
                                       onResult: OnPermissionCombinedResult?,
                                       vararg permissions: String) {
        getPermissionCombined(activity, 0, onResult, *permissions)
    }

    override fun getPermissionCombined(
            activity: FragmentActivity, requestId: Int,
            onResult: OnPermissionCombinedResult?,
            vararg permissions: String) {
        getPermissionCombined(SettingItem(activity), requestId,
                onResult, *permissions)
    }

    override fun getPermissionEach(fragment: Fragment,
                                   onResult: OnPermissionEachResult?,
                                   vararg permissions: String) {
        // Like the combined overloads, this uses request id 0 when the caller gives none.
        getPermissionEach(SettingItem(fragment), 0, onResult, *permissions)
    }

    override fun getPermissionEach(fragment: Fragment, requestId: Int,
                                   onResult: OnPermissionEachResult?,
                                   vararg permissions: String) {
        return getPermissionEach(SettingItem(fragment), requestId,
                onResult, *permissions)
    }

    override fun getPermissionEach(activity: FragmentActivity,
                                   onResult: OnPermissionEachResult?,
                                   vararg permissions: String) {
        getPermissionEach(SettingItem(activity), 0, onResult, *permissions)
    }

    override fun getPermissionEach(
            activity: FragmentActivity, requestId: Int,
            onResult: OnPermissionEachResult?,
            vararg permissions: String) {
        getPermissionEach(SettingItem(activity), requestId,
                onResult, *permissions)
    }

    /**
     * An Activity starts the details page for a result with request code 14. Other contexts need
     * FLAG_ACTIVITY_NEW_TASK because they have no task to start it in.
     */
    override fun goToAppSetting(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", context.packageName, null)
        if (context is Activity) {
            context.startActivityForResult(intent, 14)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Builds the same intent as getAppSettingPath, using the Settings constant instead of its
     * string value.
     */
    override fun goToAppSettingIntent(context: Context): Intent {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", context.packageName, null)
        return intent
    }

    /**
     * Opens the system location-source settings screen.
     */
    override fun goToOpenGps(context: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivity(intent)
    }

    override fun hasAudioPermission(): Boolean {
        return true
    }

    /**
     * Tests camera access by opening the default camera and writing its parameters back. Any
     * Exception while opening or configuring counts as no permission.
     */
    override fun hasCameraPermission(): Boolean {
        var camera: Camera? = null
        try {
            camera = Camera.open()
            val mParameters = camera.parameters
            camera.parameters = mParameters
        } catch (@Suppress("DEPRECATION") e: Exception) {
            camera?.release()
            return false
        } catch (e: Throwable) {
            camera?.release()
            throw e
        }
        camera?.release()
        return true
    }

    /**
     * Only valid from Android 8.0 (API 26), where the package manager reports whether this app may
     * request package installs.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun hasInstallPermission(context: Context): Boolean {
        return context.packageManager.canRequestPackageInstalls()
    }

    /**
     * Any Exception raised while wrapping the activity or checking is reported as not granted.
     */
    override fun hasPermissions(activity: FragmentActivity, vararg permissions: String): Boolean {
        try {
            return hasPermissions(SettingItem(activity), *permissions)
        } catch (e: Exception) {
            return false
        }
    }

    override fun hasPermissions(fragment: Fragment, vararg permissions: String): Boolean {
        try {
            return hasPermissions(SettingItem(fragment), *permissions)
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Returns false without fine location. When Wi-Fi is connected, it returns true only if the
     * connection info can be read. When Wi-Fi is not connected, it returns true.
     */
    override fun hasReadWifiPermission(activity: FragmentActivity): Boolean {
        return if (!hasPermissions(activity,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
            false
        } else if (NetworkUtils.isWifiConnected(activity)) {
            NetworkUtils.getConnectWifiInfo(activity) != null
        } else true
    }

    /**
     * Requests the same version-specific media permissions that checkGalleryPermission checks, as
     * one combined result with request id 0.
     */
    override fun requestGalleryPermission(context: FragmentActivity,
                                          result: OnPermissionCombinedResult?) {
        // 判断手机Android版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // 手机版本34以上（包括34），使用 READ_MEDIA_VISUAL_USER_SELECTED 权限进行判断
            getPermissionCombined(context, result, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 手机版本33以上（包括33），使用 READ_MEDIA_IMAGES、READ_MEDIA_VIDEO 权限进行判断
            getPermissionCombined(context, result, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            // 手机版本33以下，使用 READ_EXTERNAL_STORAGE 权限进行判断
            getPermissionCombined(context, result, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * Requests write and read storage together and passes the caller's request code through as the
     * request id.
     */
    override fun requestStoragePermission(context: FragmentActivity, requestCode: Int,
                                          result: OnPermissionCombinedResult?) {
        getPermissionCombined(context, requestCode, result,Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * An empty permission list counts as granted. Otherwise the loop stops at the first permission
     * that is not granted. For example, checking CAMERA and RECORD_AUDIO with only CAMERA granted
     * returns false at RECORD_AUDIO.
     */
    private fun hasPermissions(rxPermissions: SettingItem, vararg permissions: String)
            : Boolean {
        if (permissions.isEmpty()) return true
        for (permission in permissions) {
            if (!rxPermissions.isGranted(permission)) {
                return false
            }
        }
        return true
    }

    /**
     * Subscribes to one combined result for all the permissions and maps it to a single result
     * type. A denial is REFUSE_ONCE when a rationale should still be shown, and REFUSE_FOREVER
     * when not. The subscription is kept in disposables, so clearing it drops a callback that has
     * not yet arrived.
     */
    private fun getPermissionCombined(
            rxPermissions: SettingItem, requestId: Int,
            permissionListener: OnPermissionCombinedResult?,
            vararg permissions: String) {
        //将多个权限的结果做为一个结果返回(只有所有权限都为结果才是true)
        addSubscription(rxPermissions.requestEachCombined(*permissions)
                .subscribe{ permission ->
                    if (permission.granted) {
                        permissionListener?.onResult(requestId, PermissionUtils
                            .PermissionResultType.ACCEPT)
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 拒绝但再次申请
                        permissionListener?.onResult(requestId, PermissionUtils
                            .PermissionResultType.REFUSE_ONCE)
                    } else {
                        // 拒绝且不再提醒
                        permissionListener?.onResult(requestId, PermissionUtils
                            .PermissionResultType.REFUSE_FOREVER)
                    }
                })
    }

    /**
     * Collects one result per permission into three lists that belong to this call only. It calls
     * the listener once, when the number of collected results equals the number of permissions
     * requested.
     */
    private fun getPermissionEach(
            rxPermissions: SettingItem, requestId: Int,
            permissionListener: OnPermissionEachResult?,
            vararg permissions: String) {
        val acceptList: MutableList<String> = ArrayList()
        val refuseOnceList: MutableList<String> = ArrayList()
        val refuseForeverList: MutableList<String> = ArrayList()
        addSubscription(rxPermissions.requestEach(*permissions)
                .subscribe{
                    permission ->
                    when {
                        permission.granted -> {
                            // 同意
                            acceptList.add(permission.name)
                        }
                        permission.shouldShowRequestPermissionRationale -> {
                            // 拒绝但再次申请
                            refuseOnceList.add(permission.name)
                        }
                        else -> {
                            // 拒绝且不再提醒
                            refuseForeverList.add(permission.name)
                        }
                    }
                    // The overall type is the worst outcome: a permanent refusal outranks a
                    // one-time refusal, which outranks acceptance. For example, CAMERA granted,
                    // ACCESS_FINE_LOCATION denied with a rationale and READ_CONTACTS denied
                    // without one gives REFUSE_FOREVER, with lists [CAMERA],
                    // [ACCESS_FINE_LOCATION] and [READ_CONTACTS].
                    if (acceptList.size + refuseOnceList.size + refuseForeverList.size
                            == permissions.size) {
                        // 所有权限申请完毕才回调
                        permissionListener?.onResult(requestId,
                                if (refuseForeverList.isNotEmpty()) {
                                    PermissionUtils.PermissionResultType.REFUSE_FOREVER
                                } else if (refuseOnceList.isNotEmpty()) {
                                    PermissionUtils.PermissionResultType.REFUSE_ONCE
                                } else {
                                    PermissionUtils.PermissionResultType.ACCEPT
                                }, acceptList, refuseOnceList, refuseForeverList)
                    }
                })
    }

}
