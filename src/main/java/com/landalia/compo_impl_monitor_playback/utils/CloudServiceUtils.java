/*
 * Keeps a dismissal time for cloud storage tips, per device and per tip type, in PlayBackSPUtils.
 * From that time it decides whether a tip may show again. It also opens the purchase web view and
 * flags storage that expires within a week. putCloseCloudServiceTip writes the time that
 * inTwentyFourHour reads back for the same contactId and tip type.
 */
package com.landalia.compo_impl_monitor_playback.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.landalia.api_webview.IWebViewApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.compo_impl_monitor_playback.mmkv.PlayBackSPUtils;
import com.landalia.contact.Contact;
import com.landalia.lib_compo_mediator.GwCompoMediator;

/**
 * 云存类的工具类
 */

public class CloudServiceUtils {
    private static final String TAG = "CloudServiceUtils";

    public static boolean inTwentyFourHour(Context context, Contact contact, int cloudServiceTipType) {
        if (context != null && contact != null) {
            String lastClickCloseIconTime = PlayBackSPUtils.getInstance().getCloudSeverTipCloseTime(contact.contactId,cloudServiceTipType);
            if (TextUtils.isEmpty(lastClickCloseIconTime)) {//第一次点击关闭图标
                return true;
            } else {
                try {
                    long lastClickDig = GwNumUtils.INSTANCE.parseLong(lastClickCloseIconTime);
                    // True when more than 86,400,000 ms have passed since the stored time, or when
                    // the stored time lies in the future. For example, a close 2 hours ago gives
                    // false.
                    return ((System.currentTimeMillis() - lastClickDig) > 24 * 60 * 60 * 1000) || (lastClickDig - System.currentTimeMillis()) > 0;
                } catch (Exception e) {
                    Log.e(TAG, " abs time e:"+e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static void putCloseCloudServiceTip(Context context, Contact contact, int cloudServiceTipType) {
        if (context != null && contact != null) {
            // Stored as a decimal millisecond string, matching the parse in inTwentyFourHour.
            String clickTime = System.currentTimeMillis() + "";
            PlayBackSPUtils.getInstance().setCloudSeverTipCloseTime(contact.contactId, cloudServiceTipType, clickTime);
        }
    }


    public static void toBuyCloudService(String url, String productId) {
        IWebViewApi compoWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
        // Does nothing when no web view component is registered.
        if (compoWebViewApi!=null) {
            compoWebViewApi.openVasMainWebView(AppEnv.APP, url, productId, null, null);
        }
    }

    /**
     * 到期提醒标识
     *
     * @param contact 云存储相关的详情信息
     * @return true 显示红色标识
     */
    public static boolean showRemind(Contact contact) {
        if (null != contact) {
            String millsStr = contact.getStorageDeadline();
            if (!TextUtils.isEmpty(millsStr)) {
                try {
                    // 未过期且在7*24小时以内到期
                    if (GwNumUtils.INSTANCE.parseLong(millsStr) - System.currentTimeMillis() > 0 && GwNumUtils.INSTANCE.parseLong(millsStr) - System.currentTimeMillis() < 7 * 24 * 60 * 60 * 1000) {
                        return true;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
