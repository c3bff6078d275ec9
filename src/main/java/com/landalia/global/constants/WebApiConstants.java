/*
 * Builds the addresses of the app's web pages, choosing a debug or release host from
 * AppConfig.httpMode and, for the value-added, 4G and points pages, swapping a default path
 * segment for a grey-level path read from the notice component. The nested interfaces hold the
 * fixed address strings. Most static methods just pick one of a debug/release pair. The grey-level
 * methods look up INoticeMgrApi through GwCompoMediator on every call, and the exchange builders
 * append an exchange code only after that replacement. The computed AddedServer fields are
 * evaluated once, when that interface is first initialised.
 */
package com.landalia.global.constants;

import app.http.WebHostManager;

import android.content.Context;
import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.local.LanguageTypeUtil;
import com.landalia.compo_api_shared.constants.AppConfig;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.fenrano.api_msg_center.notice.INoticeMgrApi;
import com.cydara.entity.HttpMode;

/**
 * 路径地址
 */
public class WebApiConstants {
    private static final String TAG = "WebApiConstants";

    /**
     * Debug and release variants come in pairs and differ only in host. The HELP_ISSUE pair ends
     * in "questionType=" so getHelpIssueUrl can append the value and the further query parameters
     * directly.
     */
    public interface HelpUrl {
        String HELP_ISSUE_DEBUG_URL = "https://trade-dev.shop.example/h5/views/helpCenter/issuesList?questionType=";
        String GRAPHIC_CAPTCHA_DEBUG_URL = "https://trade-dev.shop.example/h5/BulletFrame/pages/captcha/index.html";
        String HELP_ISSUE_RELEASE_URL = "https://trade.shop.example/h5/views/helpCenter/issuesList?questionType=";
        String GRAPHIC_CAPTCHA_RELEASE_URL = "https://trade.shop.example/h5/BulletFrame/pages/captcha/index.html";
        String NEW_HELP_RELEASE_URL = "https://trade.shop.example/h5/views/helpCenter/helpFeedback";
        String NEW_HELP_DEBUG_URL = "https://trade-dev.shop.example/h5/views/helpCenter/helpFeedback";
        String HELP_QUESTION_TEST_URL = "https://trade-dev.shop.example/h5/BulletFrame/pages/video/index.html";
        String HELP_QUESTION_RELEASE_URL = "https://trade.shop.example/h5/BulletFrame/pages/video/index.html";
        String NEW_HELP_FEEDBACK_LIST_DEBUG_URL = "https://trade-dev.shop.example/h5/views/helpCenter/feedbackRecord";
        String NEW_HELP_FEEDBACK_LIST_RELEASE_URL = "https://trade.shop.example/h5/views/helpCenter/feedbackRecord";
        String NEW_HELP_FEEDBACK_DETAIL_DEBUG_URL = "https://trade-dev.shop.example/h5/views/helpCenter/feedbackDetails";
        String NEW_HELP_FEEDBACK_DETAIL_RELEASE_URL = "https://trade.shop.example/h5/views/helpCenter/feedbackDetails";
        String HELP_LIGHT_NOT_FLICKER_DEBUG_URL = "https://trade-dev.shop.example/h5/views/scan";
        String HELP_LIGHT_NOT_FLICKER_RELEASE_URL = "https://trade.shop.example/h5/views/scan";

    }

    public static final String KEY_HELP_URL_DEFAULT = "/help/app.html";

    /**
     * Besides its literal strings, this interface has fields computed at class-initialisation
     * time, so touching any of them runs WebHostManager and getVPlatformVasUrl once.
     */
    public interface AddedServer {
        String KEY_IOT_ADDED_SERVER_URL = "https://trade.shop.example/h5/vas/default/#/";
        String KEY_IOT_ADDED_SERVER_TEST_URL = "https://trade-dev.shop.example/h5/vas/default/#/";
        String KEY_IOT_ADDED_SERVER_PAY_RESULT_TEST_URL = "https://trade-dev.shop.example/h5/vas/#/payresult";

        String KEY_FOUR_CARD_SERVER_URL = "https://trade.shop.example/h5/4g/default/#/";
        String KEY_FOUR_CARD_SERVER_TEST_URL = "https://trade-dev.shop.example/h5/4g/default/#/";
        /**
         * This 4G test address uses the "compatible" path rather than "default", so grey-level
         * replacement of KEY_FOUR_CARD_DEFAULT never matches it.
         */
        String KEY_FOUR_CARD_SERVER_TEST_URL_ANDROID6 = "https://trade-dev.shop.example/h5/4g/compatible/#/";


        String URL_BAOJI_RECHARGE_URL = "https://www.topup.example/appTopup";

        String KEY_WEB_DIALOG_DOMAIN = "https://trade.shop.example/h5/BulletFrame/";
        String KEY_WEB_DIALOG_DOMAIN_TEST = "https://trade-dev.shop.example/h5/BulletFrame/";
        String KEY_VALUEADDED_COUPON = "https://trade-dev.shop.example/h5/views/card/pack";
        String KEY_VALUEADDED_COUPON_RELEASE = "https://trade.shop.example/h5/views/card/pack";
        String KEY_IMG_OPEN_CLOUD_URL = "https://trade.shop.example/h5/BulletFrame/cloud/pictureView.html";
        String KEY_IMG_OPEN_CLOUD_TEST_URL = "https://trade-dev.shop.example/h5/BulletFrame/cloud/pictureView.html";
        String KEY_OPEN_AI_URL = "https://trade.shop.example/h5/BulletFrame/cloud/AI.html";
        String KEY_OPEN_AI_TEST_URL = "https://trade-dev.shop.example/h5/BulletFrame/cloud/AI.html";
        String URL_G_UPDATE_V_CLOUD_DIALOG_RELEASE = "https://trade.shop.example/h5/BulletFrame/cloud/update.html?type=";
        String URL_G_UPDATE_V_CLOUD_DIALOG_DEVELOP = "https://trade-dev.shop.example/h5/BulletFrame/cloud/update.html?type=";
        String URL_ISS_DEVELOP = "https://trade-dev.shop.example/h5/views/intelligent/main";
        String URL_ISS_RELEASE = "https://trade.shop.example/h5/views/intelligent/main";

        String URL_AI_BAI_BOX_TEST = "https://trade-dev.shop.example/h5/views/ai/aiBox";
        String URL_AI_BAI_BOX_RELEASE = "https://trade.shop.example/h5/views/ai/aiBox";
        String KEY_CLOUD_PLAYBACK_NEWCOMER_BENEFITS_URL = "https://trade.shop.example/h5/vas/default/#/cloudplayback";
        String KEY_CLOUD_PLAYBACK_NEWCOMER_BENEFITS_TEST_URL = "https://trade-dev.shop.example/h5/vas/default/#/cloudplayback";


        //gray level
        String KEY_V_PLATFORM_VAS_DOMAIN = "https://trade.shop.example/h5/vas";
        /**
         * With the release prefix above it, this is one of the two prefixes replaceGrayUrl checks
         * with contains() to decide that a URL is a value-added page needing VAS grey-level
         * replacement.
         */
        String KEY_V_PLATFORM_VAS_TEST_DOMAIN = "https://trade-dev.shop.example/h5/vas";
        /**
         * The two 4G prefixes are checked first in replaceGrayUrl. A URL containing either takes
         * the 4G branch, even if it would also match a later branch.
         */
        String KEY_4G_DOMAIN = "https://trade.shop.example/h5/4g";
        String KEY_4G_TEST_DOMAIN = "https://trade-dev.shop.example/h5/4g";


        /**
         * The host is read from WebHostManager once, when AddedServer initialises, and every
         * KEY_VALUEADDED_* field below is built from this value. A host change after that point is
         * not reflected in these constants.
         */
        String KEY_VALUEADDED_BASE_URL = WebHostManager.getInstance().getVasUrl( ) + "/vas/";
        String KEY_VALUEADDED_HOME = KEY_VALUEADDED_BASE_URL + "index.html";
        String KEY_VALUEADDED_HOME_VI = KEY_VALUEADDED_BASE_URL + "pages/vietnam/index.html";
        String KEY_IOT_ADDED_SERVER_PAY_RESULT_URL = getVPlatformVasUrl( ) + "payresult";
        String KEY_VALUEADDED_MY_ORDER = KEY_VALUEADDED_BASE_URL + "pages/order/myorder.html";
        String KEY_VALUEADDED_UPDATE_PHONE = KEY_VALUEADDED_BASE_URL + "pages/package/phone_num.html";
        String KEY_VALUEADDED_MY_COUPON = KEY_VALUEADDED_BASE_URL + "pages/coupon/";
        String KEY_VALUEADDED_HELE_ADD = KEY_VALUEADDED_BASE_URL + "pages/help/reset-add.html";
        String KEY_KNOW_ABOUT_CLOUD_STORAGE = KEY_VALUEADDED_BASE_URL + "pages/playback/index.html";
        String KEY_CLOUD_STORAGE_ACTIVATION = KEY_VALUEADDED_BASE_URL + "pages/dialogs/activate/index.html";
        String KEY_CLOUD_AI = KEY_VALUEADDED_BASE_URL + "pages/AI/index.html";
        String KEY_VERIFY_PHONE_CODE = KEY_VALUEADDED_BASE_URL + "pages/safecheck/index.html";
        String KEY_TAB_DISCOVER = KEY_VALUEADDED_BASE_URL + "pages/find/index.html";
        String KEY_CHARGE_AUTH = KEY_VALUEADDED_BASE_URL + "pages/auth/index.html";
    }

    //权益路径用这个
    private static final String KEY_VAS_URL_DEFAULT = "/h5/vas/default/#/";
    //查询流量使用这个
    public static final String KEY_FOUR_CARD_DEFAULT = "/h5/4g/default/#/";
    /**
     * This segment and the private VAS and 4G defaults above are the exact substrings that
     * grey-level methods replace. They must stay identical to the matching part of the full URLs,
     * or replacement silently does nothing.
     */
    public static final String KEY_INTEGRAL_HOME_DEFAULT = "/h5/credit/default/index.html#/";

    /**
     * Returns serverUrl unchanged when the notice API is not registered. Otherwise serverUrl must
     * be non-null, since contains() is called on it before any empty check. At most one branch
     * runs, in this order: 4G, value-added, points.
     */
    public static String replaceGrayUrl(String serverUrl){
        RaltaraLogUtils.i(TAG, "replaceGrayUrl:" + serverUrl);
        // This is the only grey-level method here that tolerates a missing notice API. The others
        // call it without a null check.
        INoticeMgrApi api = GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi.class);
        if (api != null) {
            if (serverUrl.contains(AddedServer.KEY_4G_DOMAIN) || serverUrl.contains(AddedServer.KEY_4G_TEST_DOMAIN)) {
                String grayLevel = api.getFourCardGrayLevel();
                RaltaraLogUtils.i(TAG, "replace4G GrayUrl:" + grayLevel);
                if (!TextUtils.isEmpty(grayLevel)) {
                    //对4G的灰度链接地址，这里进行替换
                    if (!TextUtils.isEmpty(serverUrl) && serverUrl.contains(KEY_FOUR_CARD_DEFAULT)) {
                        serverUrl = serverUrl.replaceAll(KEY_FOUR_CARD_DEFAULT, grayLevel);
                    }
                }
            } else if(serverUrl.contains(AddedServer.KEY_V_PLATFORM_VAS_DOMAIN) || serverUrl.contains(AddedServer.KEY_V_PLATFORM_VAS_TEST_DOMAIN)){
                //权益灰度前缀需要替换
                String grayLevel = api.getVasGrayLevel();
                RaltaraLogUtils.i(TAG, "replaceVas GrayUrl:" + grayLevel);
                if (!TextUtils.isEmpty(grayLevel) && serverUrl.contains(KEY_VAS_URL_DEFAULT)) {
                    // The whole default segment, including the "#/" hash route prefix, is swapped,
                    // so the grey level has to supply its own leading path and trailing "#/".
                    serverUrl = serverUrl.replaceAll(KEY_VAS_URL_DEFAULT, grayLevel);
                }
            } else if (serverUrl.contains(CoinsUrl.URL_COINS_RELEASE) || serverUrl.contains(CoinsUrl.URL_COINS_DEVELOP)) {
                //积分灰度前缀需要替换
                String grayLevel = api.getIntegralHomeGrayLevel();
                RaltaraLogUtils.i(TAG, "replaceIntegral GrayUrl:" + grayLevel);
                if (!TextUtils.isEmpty(grayLevel)){
                    // There is no contains() guard here. The branch is only reached for the two
                    // points URLs, which both hold the default segment. Inside the pattern, '.' is
                    // a regex wildcard that also matches itself.
                    serverUrl = serverUrl.replaceAll(KEY_INTEGRAL_HOME_DEFAULT, grayLevel);
                }
            }
        }



        return serverUrl;
    }


    /**
     * 灰度的链接
     */
    public static String getVPlatformVasUrl(){
        // Unlike replaceGrayUrl, this assumes the notice API is registered. A null from the
        // mediator would throw at getVasGrayLevel.
        String url;
        if (AppConfig.httpMode.equals(HttpMode.DEBUG)) {
            url = AddedServer.KEY_IOT_ADDED_SERVER_TEST_URL;
        } else {
            url = AddedServer.KEY_IOT_ADDED_SERVER_URL;
        }
        INoticeMgrApi api = GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi.class);
        String grayLevel = api.getVasGrayLevel();
        if (!TextUtils.isEmpty(grayLevel)) {
            url = url.replaceAll(KEY_VAS_URL_DEFAULT, grayLevel);
        }
        return url;
    }


    /**
     * 灰度获取积分的链接
     */
    public static String getCoinsUrl(){
        String url;
        // Putting the constant first means a null httpMode selects the release URL here, whereas
        // the receiver-first comparisons elsewhere would throw.
        if (HttpMode.DEBUG.equals(AppConfig.httpMode)) {
            url = CoinsUrl.URL_COINS_DEVELOP;
        } else {
            url = CoinsUrl.URL_COINS_RELEASE;
        }
        INoticeMgrApi api = GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi.class);
        // This uses the points grey level, not the VAS one, and has the same requirement that the
        // notice API be registered.
        String grayLevel = api.getIntegralHomeGrayLevel();
        if (!TextUtils.isEmpty(grayLevel)) {
            url = url.replaceAll(KEY_INTEGRAL_HOME_DEFAULT, grayLevel);
        }
        return url;
    }


    public interface Wechat {
        String URL_WECHAT_OFFICIAL_ACCOUNT_QRCODE_RELEASE = "https://help.shop.example/help/wechatDialog.html";
        String URL_WECHAT_OFFICIAL_ACCOUNT_QRCODE_DEBUG = "https://help-test.shop.example/help/wechatDialog.html";
    }

    public interface CoinsUrl {
        String URL_COINS_RELEASE = "https://trade.shop.example/h5/credit/default/index.html#/";
        String URL_COINS_DEVELOP = "https://trade-dev.shop.example/h5/credit/default/index.html#/";
        String URL_EXCHANGE_G_CLOUD_STORAGE_RELEASE = "https://vasapi.shop.example:10443/vas/pages/exchange/index.html";
        String URL_EXCHANGE_G_CLOUD_STORAGE_DEVELOP = "https://vasapi.shop.example:10443/vas/pages/exchange/index.html";

        String URL_EXCHANGE_G_VI_CLOUD_STORAGE_RELEASE = "https://vasapi.shop.example:10443/vas/pages/vietnam/test.html";
        String URL_EXCHANGE_G_VI_CLOUD_STORAGE_DEVELOP = "https://vasapi-test.shop.example:10443//vas/pages/vietnam/test.html";

        String URL_EXCHANGE_V_CLOUD_STORAGE_RELEASE = "https://trade.shop.example/h5/vas/default/#/exchange";
        String URL_EXCHANGE_V_CLOUD_STORAGE_DEVELOP = "https://trade-dev.shop.example/h5/vas/default/#/exchange";

        //4G换流量
        String URL_EXCHANGE_4G_RELEASE = "https://trade.shop.example/h5/4g/default/#/exchange";
        String URL_EXCHANGE_4G_DEVELOP = "https://trade-dev.shop.example/h5/4g/default/#/exchange";
        String KEY_CONCAT_CODE = "?excode=";
    }

    public interface InvoiceServer {
        String KEY_INVOICE_RELEASE_URL = "https://trade.shop.example/h5/views/invoice/manage";
        String KEY_INVOICE_DEBUG_URL = "https://trade-dev.shop.example/h5/views/invoice/manage";
    }

    public interface InformationUrl {
        String URL_PERMISSION_INFORMATION = "https://personalinfo.shop.example/pages/protocol/privacy/device.html";
        String URL_THIRD_SDK_INFORMATION = "https://personalinfo.shop.example/pages/protocol/privacy/permission.html";
    }

    public interface CustomSystem {
        String URL_CUSTOM_SYSTEM_RELEASE = "https://trade.shop.example/h5/views/chat/robot";
        String URL_CUSTOM_SYSTEM_DEBUG = "https://trade-dev.shop.example/h5/views/chat/robot";
    }

    /**
     * These are plain int codes with no behaviour attached in this class. Keep the existing
     * numbers stable, because callers may persist or compare them.
     */
    public interface GUpdateVType {
        int TYPE_USE_VAS_NOW_UPDATE = 1;
        int TYPE_VAS_EXPIRE_UPDATE = 2;
        int TYPE_LOCATION_NOT_SUPPORT_UPDATE = 3;
    }

    /**
     * This is the same 4G replacement as the first branch of replaceGrayUrl, but with no domain
     * check, so any URL containing the 4G default segment is rewritten. A null or empty serverUrl
     * is returned unchanged, but the notice API must be present.
     */
    public static String getFourCardServerUrl(String serverUrl) {
        //灰度升级
        INoticeMgrApi api = GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi.class);
        String grayLevel = api.getFourCardGrayLevel();
        if (!TextUtils.isEmpty(grayLevel)) {
            //对4G的灰度链接地址，这里进行替换
            if (!TextUtils.isEmpty(serverUrl) && serverUrl.contains(KEY_FOUR_CARD_DEFAULT)) {
                serverUrl = serverUrl.replaceAll(KEY_FOUR_CARD_DEFAULT, grayLevel);
            }
        }
        return serverUrl;
    }

    public static String getPlaybackNewComerUrl() {
        return AppConfig.httpMode.equals(HttpMode.DEBUG) ? AddedServer.KEY_CLOUD_PLAYBACK_NEWCOMER_BENEFITS_TEST_URL : AddedServer.KEY_CLOUD_PLAYBACK_NEWCOMER_BENEFITS_URL;
    }

    public static String getImgOpenCloudUrl() {
        return AppConfig.httpMode.equals(HttpMode.DEBUG) ? AddedServer.KEY_IMG_OPEN_CLOUD_TEST_URL : AddedServer.KEY_IMG_OPEN_CLOUD_URL;
    }

    public static String getOpenAIUrl() {
        return AppConfig.httpMode.equals(HttpMode.DEBUG) ? AddedServer.KEY_OPEN_AI_TEST_URL : AddedServer.KEY_OPEN_AI_URL;
    }

    public static String getCouponUrl() {
        return AppConfig.httpMode.equals(HttpMode.DEBUG) ? AddedServer.KEY_VALUEADDED_COUPON : AddedServer.KEY_VALUEADDED_COUPON_RELEASE;
    }

    public static String getFeedbackListServerUrl() {
        return AppConfig.httpMode.equals(HttpMode.DEBUG) ? HelpUrl.NEW_HELP_FEEDBACK_LIST_DEBUG_URL : HelpUrl.NEW_HELP_FEEDBACK_LIST_RELEASE_URL;
    }

    public static String getFeedbackDetailsServerUrl() {
        return AppConfig.httpMode.equals(HttpMode.DEBUG) ? HelpUrl.NEW_HELP_FEEDBACK_DETAIL_DEBUG_URL : HelpUrl.NEW_HELP_FEEDBACK_DETAIL_RELEASE_URL;
    }

    /**
     *
     * @param type 1、人员 2、第三方
     */
    public static String getInformationUrl(InformationType type) {
        // This is an identity comparison on the enum. Any value other than PERSON, including null,
        // maps to the third-party SDK page. Both targets are fixed and do not depend on httpMode.
        return InformationType.PERSON == type ? InformationUrl.URL_PERMISSION_INFORMATION : InformationUrl.URL_THIRD_SDK_INFORMATION;
    }

    public static String getNewHelpServerUrl() {
        return AppConfig.httpMode.equals(HttpMode.DEBUG) ? HelpUrl.NEW_HELP_DEBUG_URL : HelpUrl.NEW_HELP_RELEASE_URL;
    }



    public static String getQuestionUrl() {
        return HttpMode.DEBUG.equals(AppConfig.httpMode) ? HelpUrl.HELP_QUESTION_TEST_URL : HelpUrl.HELP_QUESTION_RELEASE_URL;
    }

    public static String getIISServiceUrl() {
        return AppConfig.httpMode.equals(HttpMode.DEBUG) ? AddedServer.URL_ISS_DEVELOP : AddedServer.URL_ISS_RELEASE;
    }

    public static String getInvoiceUrl() {
        return AppConfig.httpMode.equals(HttpMode.DEBUG) ? InvoiceServer.KEY_INVOICE_DEBUG_URL : InvoiceServer.KEY_INVOICE_RELEASE_URL;
    }

    public static String getLightNotFlickerUrl() {
        return AppConfig.httpMode.equals(HttpMode.DEBUG) ? HelpUrl.HELP_LIGHT_NOT_FLICKER_DEBUG_URL : HelpUrl.HELP_LIGHT_NOT_FLICKER_RELEASE_URL;
    }

    public static String getGraphicCaptchaUrl() {
        return AppConfig.httpMode.equals(HttpMode.DEBUG) ? HelpUrl.GRAPHIC_CAPTCHA_DEBUG_URL : HelpUrl.GRAPHIC_CAPTCHA_RELEASE_URL;
    }

    public static String getHelpIssueUrl(int questionType, String deviceId, long questionTime) {
        return AppConfig.httpMode.equals(HttpMode.DEBUG) ? HelpUrl.HELP_ISSUE_DEBUG_URL + questionType + "&deviceId=" + deviceId + "&questionTime=" + questionTime : HelpUrl.HELP_ISSUE_RELEASE_URL + questionType + "&deviceId=" + deviceId + "&questionTime=" + questionTime;
    }

    public static String getAiBoxUrl() {
        return AppConfig.httpMode.equals(HttpMode.DEBUG) ? AddedServer.URL_AI_BAI_BOX_TEST : AddedServer.URL_AI_BAI_BOX_RELEASE;
    }

    public static String getOfficialAccountQrcodeUrl() {
        return AppConfig.httpMode.equals(HttpMode.DEBUG) ? WebApiConstants.Wechat.URL_WECHAT_OFFICIAL_ACCOUNT_QRCODE_DEBUG : WebApiConstants.Wechat.URL_WECHAT_OFFICIAL_ACCOUNT_QRCODE_RELEASE;
    }

    /**
     * The 4G grey level is applied before the code is appended, so the code can never be altered
     * by the replacement. The code is added only when hme is non-empty.
     */
    public static String get4GExchangeUrl(String hme) {
        String url;
        if (AppConfig.httpMode.equals(HttpMode.DEBUG)) {
            url = CoinsUrl.URL_EXCHANGE_4G_DEVELOP;
        } else {
            url = CoinsUrl.URL_EXCHANGE_4G_RELEASE;
        }

        //灰度替换
        INoticeMgrApi api = GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi.class);
        String grayLevel = api.getFourCardGrayLevel();
        if (!TextUtils.isEmpty(grayLevel)) {
            url = url.replaceAll(KEY_FOUR_CARD_DEFAULT, grayLevel);
        }
        if (!TextUtils.isEmpty(hme)) {
            url += CoinsUrl.KEY_CONCAT_CODE + hme;
        }
        return url;
    }

    /**
     * This builds the value-added exchange address with the same order of steps as
     * get4GExchangeUrl, but uses the VAS grey level and the VAS default segment.
     */
    public static String getVPlatformVasExchangeUrl(String code) {
        String url;
        if (AppConfig.httpMode.equals(HttpMode.DEBUG)) {
            url = CoinsUrl.URL_EXCHANGE_V_CLOUD_STORAGE_DEVELOP;
        } else {
            url = CoinsUrl.URL_EXCHANGE_V_CLOUD_STORAGE_RELEASE;
        }
        //灰度替换
        INoticeMgrApi api = GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi.class);
        String grayLevel = api.getVasGrayLevel();
        if (!TextUtils.isEmpty(grayLevel)) {
            url = url.replaceAll(KEY_VAS_URL_DEFAULT, grayLevel);
        }
        if (!TextUtils.isEmpty(code)) {
            url += CoinsUrl.KEY_CONCAT_CODE + code;
        }
        return url;
    }

    /**
     * No grey-level replacement applies here. The page depends only on build mode and on whether
     * the given context reports Vietnamese. The code, when non-empty, is appended as "?excode="
     * plus the code.
     */
    public static String getGPlatformVasExchangeUrl(Context context, String code) {
        String url;
        if (AppConfig.httpMode.equals(HttpMode.DEBUG)) {
            if (LanguageTypeUtil.isViLang( context)) {
                url = CoinsUrl.URL_EXCHANGE_G_VI_CLOUD_STORAGE_DEVELOP;
            } else {
                url = CoinsUrl.URL_EXCHANGE_G_CLOUD_STORAGE_DEVELOP;
            }
        } else {
            if (LanguageTypeUtil.isViLang( context)) {
                url = CoinsUrl.URL_EXCHANGE_G_VI_CLOUD_STORAGE_RELEASE;
            } else {
                url = CoinsUrl.URL_EXCHANGE_G_CLOUD_STORAGE_RELEASE;
            }
        }
        if (!TextUtils.isEmpty(code)) {
            url += CoinsUrl.KEY_CONCAT_CODE + code;
        }
        return url;
    }

    /**
     * The language check uses the application-wide AppEnv.APP context rather than a caller's
     * context. Both candidate URLs come from AddedServer, so calling this triggers that
     * interface's one-time initialisation.
     */
    public static String getGPlatformVasUrl() {
        String url = AddedServer.KEY_VALUEADDED_HOME;
        if (LanguageTypeUtil.isViLang( AppEnv.APP)) {
            url = AddedServer.KEY_VALUEADDED_HOME_VI;
        }
        return url;
    }
}
