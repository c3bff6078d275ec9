/*
 * Holds process-wide setup for third-party SDKs: WeChat registration, Facebook initialization and
 * the Line app id. The WeChat config and the Line id live in object fields, so getWechatConfig and
 * getLineAppID depend on the matching init call having run first. Without that call, WeChat falls
 * back to a built-in config while Line throws.
 */
package com.landalia.impl_third

import android.app.Application
import android.text.TextUtils
import com.facebook.FacebookSdk
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_third.entity.WeChatConfig
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.jvm.JvmStatic

/**
 * 功能描述: 三方平台sdk管理者
 */
object ThirdSdkKits {

    private const val TAG = "ThirdSDKInit"
    private var lineAppID: String? = null
    private var mWeChatConfig: WeChatConfig? =null

    /**
     * 初始化微信sdk
     */
    @JvmStatic
    fun initWechatSdk(app: Application,config: WeChatConfig){
        // A null or empty appId is logged and then stops initialization with a
        // NullPointerException, so no config is stored.
        if (TextUtils.isEmpty(config.appId)){
            RaltaraLogUtils.e(TAG,"wechat sdk init fail, config param is null")
            throw NullPointerException("WeChatConfig appId is null")
        }
        mWeChatConfig=config
        val api: IWXAPI =
            WXAPIFactory.createWXAPI(app, config.appId, true)
        api.registerApp(config.appId)
        // A non-empty appPayId is registered as a second app id on the same IWXAPI instance.
        if (!TextUtils.isEmpty(config.appPayId) && config.appPayId!!.length > 0) {
            api.registerApp(config.appPayId)
        }
    }

    /**
     * 获取微信配置，未初始化时使用默认配置
     */
    @JvmStatic
    fun getWechatConfig():WeChatConfig{
        // The default is built once and kept in mMeChatConfig, so later calls return that same
        // object until initWechatSdk replaces it.
        if (mWeChatConfig==null){
            RaltaraLogUtils.e(TAG,"mWeChatConfig is null, init default")
            mWeChatConfig= WeChatConfig.Builder().appId("YOUR_WECHAT_APP_ID")
                .appPayId("YOUR_WECHAT_PAY_APP_ID")
                .appSecret("YOUR_WECHAT_APP_SECRET")
                .build()
        }
        return requireNotNull(mWeChatConfig)
    }

    /**
     * 初始化facebook sdk
     */
    @JvmStatic
    fun initFaceBookSdk(app: Application) {
        FacebookSdk.setClientToken(app.getString(com.landalia.res_shared.R.string.facebook_token))
        FacebookSdk.sdkInitialize(app.applicationContext) { RaltaraLogUtils.i("ThirdSDKInit", "FacebookSdk onInitialized") }
    }

    @JvmStatic
    fun initLineSdk(appID:String){
        lineAppID=appID
    }
    @JvmStatic
    fun getLineAppID():String{
        // A null or empty id means initLineSdk was never called or was given an empty string.
        if (lineAppID.isNullOrEmpty()){
            throw NullPointerException("please init line sdk first")
        }
        return lineAppID!!
    }

}
