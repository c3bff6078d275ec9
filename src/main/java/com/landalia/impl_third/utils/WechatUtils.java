/*
 * Wraps the WeChat open SDK and the app's HTTP layer for four tasks: exchanging a login code for
 * an openId, asking the user to accept a subscription message, checking whether WeChat is
 * installed, and opening a mini program. Each method reads the app id from the WeChat config held
 * by ThirdSdkKits. The openId exchange also reads the app secret from that config.
 */
package com.landalia.impl_third.utils;

import app.http.HttpMethods;

import app.http2.SubscriberCallback;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.landalia.base_utils.package_utils.PackageUtils;
import com.landalia.impl_third.FollowCallback;
import com.landalia.impl_third.ThirdSdkKits;
import com.landalia.impl_third.WXMiddleLayer;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WechatUtils {
    //授权时的类型，固定值
    private final static String GRANT_TYPE_AUTH = "authorization_code";

    //指定微信的包名
    private final static String WX_PACKAGE_NAME = "com.tencent.mm";

    //code换取openID
    public static void code2OpenId(@NotNull String code, SubscriberCallback subscriberCallback) {
        // The result arrives only through subscriberCallback, and the grant type sent is always
        // the fixed authorization_code value.
        HttpMethods.getInstance().getOpenId(code, ThirdSdkKits.getWechatConfig().getAppId(), ThirdSdkKits.getWechatConfig().getAppSecret(), GRANT_TYPE_AUTH, subscriberCallback);
    }

    //调起微信订阅消息
    public static void followWechat(Context context, String tempId, int scene, String reserved, FollowCallback callback) {
        // Passing false turns off the SDK's app signature check for this handle.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, ThirdSdkKits.getWechatConfig().getAppId(), false);

        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.templateID = tempId;
        req.scene = scene;
        req.reserved = reserved;
        iwxapi.sendReq(req);

        // The callback is not carried by the request. It is stored on the shared WXMiddleLayer
        // instance after the request has been sent.
        WXMiddleLayer.getInstance().setFollowCallback(callback);
    }

    //判断微信是否安装
    public static boolean isWechatAvailable(Context context) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, ThirdSdkKits.getWechatConfig().getAppId(), false);

        // If the SDK reports WeChat as missing, the code scans the installed package list for
        // com.tencent.mm instead. An empty list, or no matching package name, gives false.
        if(iwxapi.isWXAppInstalled()) {
            return true;
        }else{
            List<PackageInfo> packInfos = PackageUtils.getPackageInfo();

            if(!packInfos.isEmpty()){
                for (PackageInfo info : packInfos) {
                    String pkgName = info.packageName;
                    if (WX_PACKAGE_NAME.equals(pkgName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 拉起微信小程序
     * @param context 调起方跳转传入 Context
     * @param type 要打开的小程序版本
     * @param path 要打开的小程序页面路径
     * @param uid 小程序用户名
     * @param data 拉起小程序页面的可带参额外数据
     */
    public static void launch(Context context, int type, String uid, String path, String data) {
        // This uses the two-argument factory overload, while the other methods pass false for the
        // signature check. uid is sent as the mini program's userName and type as miniprogramType.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, ThirdSdkKits.getWechatConfig().getAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = uid;
        req.path = path;
        req.extData = data;
        req.miniprogramType = type;
        wxApi.sendReq(req);
    }
}
