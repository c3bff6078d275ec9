/*
 * Gives callers one static entry point for permission work by forwarding calls to a replaceable
 * IPermissionUtils held in a volatile field. Each forwarding function reads that field at call
 * time, so setInstance changes the behaviour of all later calls at once. @JvmStatic lets Java code
 * call the wrappers as PermissionUtils.method(). blePermission, locationPermission and
 * goToBleSetting are the exceptions: they build permission arrays or start a settings screen
 * directly, with no implementation involved.
 */
package com.peldania.lib_permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.peldania.lib_permission.listener.OnPermissionCombinedResult
import com.peldania.lib_permission.listener.OnPermissionEachResult

import io.reactivex.disposables.Disposable

object PermissionUtils {

    @Volatile
    private var instance: IPermissionUtils = PermissionUtilsImpl.create()

    /**
     * A compile-time constant, so Kotlin and Java call sites inline the value 14 instead of
     * reading the field.
     */
    const val REQUEST_SETTING_PERMISSION_ID: Int = 0x0e

    @JvmStatic
    fun setInstance(impl: IPermissionUtils) {
        instance = impl
    }

    /**
     * Permission 业务逻辑接口
     */
    @JvmStatic
    fun getInstance(): IPermissionUtils {
        return instance
    }

    /**
     * 权限请求结果
     */
    enum class PermissionResultType {
        ACCEPT, REFUSE_ONCE, REFUSE_FOREVER
    }

    /**
     * 判断有无拍照权限
     */
    @JvmStatic
    fun hasCameraPermission(): Boolean {
        return instance.hasCameraPermission()
    }

    @JvmStatic
    fun hasAudioPermission(): Boolean {
        return instance.hasAudioPermission()
    }

    fun blePermission(): Array<String>{
        // From API 31 (S) Bluetooth access uses the runtime permissions SCAN, ADVERTISE and
        // CONNECT. Older releases use the legacy pair plus fine location, which BLE scanning needs
        // there. For example, on API 30 the result is BLUETOOTH, BLUETOOTH_ADMIN,
        // ACCESS_FINE_LOCATION. A new array is built per call, and since there is no @JvmStatic,
        // Java reaches this through PermissionUtils.INSTANCE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }
    /**
     * Declared as a member extension, so it can only be called where PermissionUtils is an
     * implicit receiver, e.g. with(PermissionUtils) { activity.goToBleSetting() }. It opens the
     * system Bluetooth settings screen directly rather than through the instance.
     */
    fun AppCompatActivity.goToBleSetting(){
        startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
    }
    fun locationPermission(): Array<String>{
        // Asks for fine and coarse location together, returning a new array on each call.
        return arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * 存储权限
     * true:有权限    false:无权限
     */
    @JvmStatic
    fun checkStoragePermission(activity: FragmentActivity): Boolean {
        return instance.checkStoragePermission(activity)
    }

    /**
     * 判断是否有安装权限
     */
    @JvmStatic
    fun hasInstallPermission(context: Context): Boolean {
        return instance.hasInstallPermission(context)
    }

    /**
     * 是否具备悬浮窗口的权限
     */
    @JvmStatic
    fun checkFloatWindowPermission(activity: FragmentActivity): Boolean {
        return instance.checkFloatWindowPermission(activity)
    }

    /**
     * 判断是否有存储权限
     */
    @JvmStatic
    fun checkStoragePermission(fragment: Fragment): Boolean {
        return instance.checkStoragePermission(fragment)
    }


    /**
     * 读取wifi信息的权限
     * @param activity
     */
    @JvmStatic
    fun hasReadWifiPermission(activity: FragmentActivity): Boolean {
        return instance.hasReadWifiPermission(activity)
    }

    /**
     * 判断是否有相册权限
     */
    @JvmStatic
    fun checkGalleryPermission(activity: FragmentActivity): Boolean {
        return instance.checkGalleryPermission(activity)
    }

    /**
     * 返回是否有对应权限的有否get结果  组合判断
     */
    @JvmStatic
    fun hasPermissions(activity: FragmentActivity, vararg permissions: String): Boolean {
        // The spread operator passes the caller's varargs on to the implementation as individual
        // arguments.
        return instance.hasPermissions(activity, *permissions)
    }

    @JvmStatic
    fun hasPermissions(fragment: Fragment, vararg permissions: String): Boolean {
        return instance.hasPermissions(fragment, *permissions)
    }


    @JvmStatic
    fun goToOpenGps(context: Context) {
        instance.goToOpenGps(context)
    }

    /**
     * 打开手机 app Setting 界面
     * @param context
     */
    @JvmStatic
    fun goToAppSetting(context: Context) {
        instance.goToAppSetting(context)
    }

    /**
     * Unlike goToAppSetting, this only hands back the Intent and leaves starting it to the caller.
     */
    @JvmStatic
    fun goToAppSettingIntent(context: Context): Intent {
        return instance.goToAppSettingIntent(context)
    }

    @JvmStatic
    fun getAppSettingPath(context: Context): Intent {
        return instance.getAppSettingPath(context)
    }

    /*------------------------------------ combined ------------------------------------*/
    /**
     * 获取权限 组合返回结果
     */
    @JvmStatic
    fun getPermissionCombined(
        activity: FragmentActivity,
        requestId: Int,
        onResult: OnPermissionCombinedResult?,
        vararg permissions: String,
    ) {
        // The caller's requestId is passed through unchanged. The overload below, which has no id,
        // leaves the id to the implementation.
        instance.getPermissionCombined(activity, requestId, onResult, *permissions)
    }

    /**
     * 获取权限 组合返回结果
     */
    @JvmStatic
    fun getPermissionCombined(
        activity: FragmentActivity,
        onResult: OnPermissionCombinedResult?,
        vararg permissions: String,
    ) {
        instance.getPermissionCombined(activity, onResult, *permissions)
    }

    /**
     * 获取权限 组合返回结果
     */
    @JvmStatic
    fun getPermissionCombined(
        fragment: Fragment,
        onResult: OnPermissionCombinedResult?,
        vararg permissions: String,
    ) {
        instance.getPermissionCombined(fragment, onResult, *permissions)
    }

    /**
     * 获取权限 组合返回结果
     */
    @JvmStatic
    fun getPermissionCombined(
        fragment: Fragment,
        requestId: Int,
        onResult: OnPermissionCombinedResult?,
        vararg permissions: String,
    ) {
        instance.getPermissionCombined(fragment, requestId, onResult, *permissions)
    }

    /*------------------------------------ query ------------------------------------*/
    /**
     * 获取权限 逐一返回
     */
    @JvmStatic
    fun getPermissionEach(
        activity: FragmentActivity,
        requestId: Int,
        onResult: OnPermissionEachResult?,
        vararg permissions: String,
    ) {
        // Same forwarding pattern as the combined group, but results arrive through
        // OnPermissionEachResult.
        instance.getPermissionEach(activity, requestId, onResult, *permissions)
    }

    /**
     * 获取权限 逐一返回
     */
    @JvmStatic
    fun getPermissionEach(
        activity: FragmentActivity,
        onResult: OnPermissionEachResult?,
        vararg permissions: String,
    ) {
        instance.getPermissionEach(activity, onResult, *permissions)
    }

    /**
     * 获取权限 逐一返回
     */
    @JvmStatic
    fun getPermissionEach(
        fragment: Fragment,
        requestId: Int,
        onResult: OnPermissionEachResult?,
        vararg permissions: String,
    ) {
        instance.getPermissionEach(fragment, requestId, onResult, *permissions)
    }

    /**
     * 获取权限 逐一返回
     */
    @JvmStatic
    fun getPermissionEach(
        fragment: Fragment,
        onResult: OnPermissionEachResult?,
        vararg permissions: String,
    ) {
        instance.getPermissionEach(fragment, onResult, *permissions)
    }


    /**
     * 获取相册权限
     */
    @JvmStatic
    fun requestGalleryPermission(context: FragmentActivity,
        result: OnPermissionCombinedResult?,
    ) {
        instance.requestGalleryPermission(context, result)
    }

    @JvmStatic
    fun requestStoragePermission(context:FragmentActivity,requestCode: Int ,
        result: OnPermissionCombinedResult?
    ){
        instance.requestStoragePermission(context,requestCode,result)
    }


    /**
     * Disposables added here go to the instance that is current at that moment. If setInstance
     * runs before clearSubscription, the clear reaches the new instance, not the one holding them.
     */
    @JvmStatic
    fun addSubscription(disposable: Disposable?) {
        instance.addSubscription(disposable)
    }

    @JvmStatic
    fun clearSubscription() {
        instance.clearSubscription()
    }


}
