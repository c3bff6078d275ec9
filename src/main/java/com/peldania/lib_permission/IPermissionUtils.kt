/*
 * Declares the contract that PermissionUtils forwards to, so an implementation can be swapped in
 * through PermissionUtils.setInstance. Its members fall into three kinds. Boolean checks only
 * report the current grant state. Request methods report back through a nullable listener. Helpers
 * build or launch system settings screens. Request overloads come in Activity and Fragment forms,
 * each with and without a caller-supplied id, and take permissions as varargs.
 */
package com.peldania.lib_permission

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.peldania.lib_permission.listener.OnPermissionCombinedResult
import com.peldania.lib_permission.listener.OnPermissionEachResult

import io.reactivex.disposables.Disposable

/**
 * Every member has a same-named static wrapper on PermissionUtils, which is how callers normally
 * reach it.
 */
interface IPermissionUtils {

    fun checkGalleryPermission(activity: FragmentActivity): Boolean

    /**
     * Unlike requestStoragePermission, this takes no request code, so the id it uses is left to
     * the implementation.
     */
    fun requestGalleryPermission(context: FragmentActivity,result: OnPermissionCombinedResult?)

    fun requestStoragePermission(context: FragmentActivity, requestCode: Int, result: OnPermissionCombinedResult?)

    /**
     * The requestId overloads let the caller fix the id, and the others leave it to the
     * implementation. onResult is nullable, so a request can be made with no callback at all.
     */
    fun getPermissionCombined(
        activity: FragmentActivity,
        requestId: Int,
        onResult: OnPermissionCombinedResult?,
        vararg permissions: String,
    )

    /**
     * 获取权限 组合返回结果
     */
    fun getPermissionCombined(
        activity: FragmentActivity,
        onResult: OnPermissionCombinedResult?,
        vararg permissions: String,
    )

    /**
     * 获取权限 组合返回结果
     */
    fun getPermissionCombined(
        fragment: Fragment,
        onResult: OnPermissionCombinedResult?,
        vararg permissions: String,
    )

    /**
     * 获取权限 组合返回结果
     */
    fun getPermissionCombined(
        fragment: Fragment,
        requestId: Int,
        onResult: OnPermissionCombinedResult?,
        vararg permissions: String,
    )

    /**
     * 获取权限 逐一返回
     */
    fun getPermissionEach(
        activity: FragmentActivity,
        requestId: Int,
        onResult: OnPermissionEachResult?,
        vararg permissions: String,
    )

    /**
     * 获取权限 逐一返回
     */
    fun getPermissionEach(
        activity: FragmentActivity,
        onResult: OnPermissionEachResult?,
        vararg permissions: String,
    )

    /**
     * 获取权限 逐一返回
     */
    fun getPermissionEach(
        fragment: Fragment,
        requestId: Int,
        onResult: OnPermissionEachResult?,
        vararg permissions: String,
    )

    /**
     * 获取权限 逐一返回
     */
    fun getPermissionEach(
        fragment: Fragment,
        onResult: OnPermissionEachResult?,
        vararg permissions: String,
    )

    /**
     * 是否有权限
     */
    fun hasPermissions(activity: FragmentActivity, vararg permissions: String): Boolean

    fun hasPermissions(fragment: Fragment, vararg permissions: String): Boolean

    /**
     * 跳转到 app 的设置界面
     */
    fun goToAppSetting(context: Context)

    /**
     * Returns an Intent instead of launching it, so the caller can start it itself, for example as
     * a request for a result.
     */
    fun goToAppSettingIntent(context: Context): Intent

    fun getAppSettingPath(context: Context): Intent

    fun goToOpenGps(context: Context)

    /**
     * 存储权限
     * true:有权限    false:无权限
     */
    fun checkStoragePermission(activity: FragmentActivity): Boolean

    fun checkStoragePermission(fragment: Fragment): Boolean

    /**
     * 读取WiFi权限
     * true:有权限    false:无权限
     */
    fun hasReadWifiPermission(activity: FragmentActivity): Boolean


    /**
     * 悬浮窗口权限管理
     * true:有权限    false:无权限
     */
    fun checkFloatWindowPermission(activity: FragmentActivity): Boolean

    /**
     * 判断是否有安装权限
     */
    fun hasInstallPermission(context: Context): Boolean

    /** 是否具备拍照权限  */
    fun hasCameraPermission(): Boolean

    /** 是否具备录音权限  */
    fun hasAudioPermission(): Boolean

    /**
     * Accepts null, so a possibly absent Disposable can be passed straight in. clearSubscription
     * is the matching call for releasing what was added.
     */
    fun addSubscription(disposable: Disposable?)

    fun clearSubscription()
}
