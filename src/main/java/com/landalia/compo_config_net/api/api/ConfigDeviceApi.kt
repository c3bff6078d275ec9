/*
 * Declares the network-configuration and device-sharing calls that other modules reach as an
 * IBaseCompoApi: opening the online, offline, 4G, BLE and ICCID setup screens, the password-update
 * flow, album-permission checks, share-invite handling and device-name change listeners. The
 * password-update calls go together: goToUpdatePwd takes a loading view and a dialog listener, and
 * returns an OnResultFromH5WebCallback that may be null, so callers must handle that case.
 * isUpdatingPwd reports whether the flow is in progress, and destroyUpdatePwd tears it down.
 */
package com.landalia.compo_config_net.api.api

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.landalia.api_webview.entity.ConfigNetData
import com.landalia.compo_config_net.api.entity.IConfigEntityData
import com.landalia.compo_config_net.api.listener.IUpdatePwdListener
import com.landalia.contact.DevLinkType
import com.landalia.g_saas.p2p_entity.GDevShareData
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import com.prinodex.cmp.api_compose.net_config.ScanBleEntity

/**
 * Default values declared here, such as isBleConfig = false and scanQRCode = false, are inherited
 * by implementing classes, and Kotlin does not let those classes declare them again. A call that
 * leaves out isBleConfig passes false.
 */
@CompoApiClass(apiImplPath = "com.landalia.compo_impl_confignet.api_impl.ConfigDeviceApiImpl")
interface ConfigDeviceApi : IBaseCompoApi {

    /**
     * 给插件返回开启下一步的配网动作：
     * 1、4G扫码跳转到设备已准备好配网界面
     */
    fun pluginConfigNext(configNetData: ConfigNetData)

    /**
     * A call with only a deviceId binds to this one-parameter overload, not to the three-parameter
     * one below, because Kotlin prefers a candidate that needs no default arguments.
     */
    fun onlineChangeConfigWifiType(deviceId: String)

    fun setConfigFailedUploadLog(upload: Boolean, maxUploadTimes: Int)

    fun saveAutoConnectDev(auto: Boolean)

    fun startAddOldDeviceActivity(context: Context, deviceId: String, ipFlag: String, ip: String, isCreatePassword: Boolean)

    /**
     * 开始进入设备配网新流程的检测页面
     */
    fun wifi4GDevStart4GDetectActivity(deviceId: String, configNetEntity: Any?, isBleConfig: Boolean = false)

    /*
    * 在线离线切换
     */
    fun onlineChangeConfigWifiType(deviceId: String, configNetEntity: Any?, isBleConfig: Boolean = false)

    /**
     * 离线流程： 进入确认已选配网方式界面
     */
    fun offlineChangeConfig4GWifiType(deviceId: String, configNetEntity: Any?, isBleConfig: Boolean = false)

    /**
     * 开始进入设备配网新流程的检测页面
     */
    fun startDeviceReadyActivity(data: IConfigEntityData)

    /**
     * 开始进入设备配网新流程的检测页面
     */
    fun wifi4GDevStartDevReadyActivity(deviceId: String, linkType: DevLinkType, devFuncCfg: Int)

    fun startInputICCIDActivity()

    /**
     * 启动重置密码的activity
     * @param activity
     * @param deviceId
     * @param loadingView
     * @param listener
     * @return
     */
    fun goToUpdatePwd(activity: Activity, deviceId: String, loadingView: IUpdatePwdListener.ILoadingView, listener: IUpdatePwdListener.OnUpdatePwdDialogListener): IUpdatePwdListener.OnResultFromH5WebCallback?

    /**
     * 销毁
     */
    fun destroyUpdatePwd()

    /**
     * 设置H5返回的密码广播
     */
    fun registerPwdBroadcast()

    /**
     * 是否有本地照片权限
     */
    fun hasAlbumPermission(): Boolean

    /**
     * 获取本地权限照片权限
     */
    fun queryAlbumPermission(context: Context, callback: PermissionCallback)

    /**
     * Passed to queryAlbumPermission, which reports through it whether the album permission was
     * granted or denied.
     */
    interface PermissionCallback {
        fun onPermissionGranted()
        fun onPermissionDenied()
    }

    /**
     * Listeners of this type are added with addDevNameChangeListener, removed with
     * removeDevNameChangeListener, and returned by getOnDevNameChangeListener.
     */
    interface OnDevNameChangeListener {
        fun onDevNameChange(deviceId: String, name: String, useTo: String)
    }

    /**
     * 是否正在更新密码
     * @return
     */
    fun isUpdatingPwd(): Boolean

    /**
     * 处理分享事件
     * @param context context
     * @param inviteCode 邀请码
     * @param masterName 主人名称
     * @param deviceId 设备id
     * @param permission 权限信息
     * @param expireTime 过期时间
     * @param scanQRCode 是否扫码
     */
    fun processDevShareInviteInfo(
        context: Context,
        inviteCode: String,
        masterName: String,
        deviceId: String,
        permission: Long,
        expireTime: Long,
        scanQRCode: Boolean = false,
    )

    /**
     *接收分享后保存设备
     *
     */
    fun receiveShareGDevice(context: Context,qrCodeStr:String)

    /**
     *接收分享后保存KMM设备（已添加接收分享界面）
     *
     */
    fun confirmShare(activity: FragmentActivity, deviceId:String?, inviteCode:String?, showLoadingDialog:Boolean)

    /**
     *扫描二维码
     *
     */
    fun startScanQRCode(context: Context)

    fun isConfigNetToDev():Boolean

    fun modifyDeviceName(context: Activity, deviceId: String)


    /*
    *
    *分享T SAAS 设备
     */
    fun shareTDevice(context:Context, deviceId:String, remarkName:String)

    /*
    *
    *T SAAS 密码错误弹窗
     */
    fun showPwdErrorDialog(context: Context, deviceId: String)


    /**
     * Here deviceIp is an Int, while startAddOldDeviceActivity takes its ip as a String.
     */
    fun startWaitDeviceOnLineActivity(context:Context, deviceId:String, haveInitPwd:Boolean, deviceIp:Int)


    fun openBleDialogConfigNet(bleEntity: ScanBleEntity)

    fun shareGDeviceModifyName(context: Context, gDevShareData: GDevShareData)

    fun showDevShareInviteInfoDialog(context: Context, gDevShareData: GDevShareData)

    fun startPermissionChangedInfoActivity(
        context: Context,
        deviceId: String,
        operateTime: Long,
        changedPermission: Long
    )

    fun addDevNameChangeListener(listener: OnDevNameChangeListener)

    fun removeDevNameChangeListener(listener: OnDevNameChangeListener)

    /**
     * Declared to return a MutableList, so callers receive a list type they are able to modify.
     */
    fun getOnDevNameChangeListener() : MutableList<OnDevNameChangeListener>

}
