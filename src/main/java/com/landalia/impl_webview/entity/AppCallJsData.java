/*
 * Builds the messages the app serializes with Gson for a web page's script: a msgType string plus
 * a generic msgContent payload, with nested classes for shared session context, device
 * descriptions, account phone data, device online state, reward-ad status, app install status,
 * points and an AI-box callback. A caller picks a TYPE_ constant and a payload, then constructs
 * AppCallJsData. The JSON keys come from the @SerializedName annotations rather than from the Java
 * field names. MessageContent fills most of its values from AppEnv, the default Locale and account
 * components reached through GwCompoMediator when it is constructed, so each instance is a
 * snapshot of that moment.
 */
package com.landalia.impl_webview.entity;

import uniqueid.UniqueIdUtils;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.landalia.api_webview.entity.VideoParam;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.local.LanguageUtils;
import com.landalia.compo_api_account.api.private_policy.PrivatePolicyApi;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_account.entity.Account;
import com.landalia.impl_webview.entity.js_param.AIDefinitionIes;
import com.landalia.impl_webview.entity.js_param.AIDetectBirdBis;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.IJsonEntity;
import com.landalia.widget_webview.entity.PermissionEntity;
import com.cydara.entity.AiBoxModel;
import com.cydara.entity.FourCardModel;
import com.cydara.entity.ICSModel;
import com.cydara.entity.IISModel;
import com.cydara.entity.VasModel;
import com.prinodex.component_modules.entity.ThemeColorConfigEntity;

import java.util.List;
import java.util.Locale;

/**
* @Des: app 与Js交互使用的信息bean
 **/
public class AppCallJsData<T> implements IJsonEntity {

    /**
     * 与js交互类型：
     * SESSION_STORAGE : 内嵌sessionStorage
     * TYPE_ENCRYPT : 加密
     * TYPE_CLICK: 点击事件
     * TYPE_REWARD_LOAD : 激励广告加载、播放情况
     * TYPE_DEV_ONLINE_STATUS : 设备在线状态的 variable
     * TYPE_RELOAD : 重新加载网页
     * TYPE_CLOSE_WEB : 关闭网页
     * TYPE_INSTALLED : app 安装情况通知
     * TYPE_CHANGE_SCREEN_ORIENTATION : 横竖屏变换
     * TYPE_GESTURE_UPDATE : 手势上传更新
     */
    public static final String TYPE_SESSION_STORAGE = "sessionStorage";
    /**
     * Only the string values reach the JSON; the constant names do not. Renaming a constant leaves
     * the output unchanged, but editing a value changes the mesgType the page receives.
     */
    public static final String TYPE_ENCRYPT = "setRequestSignatureInfo";
    /**
     * These three hold short key-like names (timestamp, secretId, secretKey) rather than message
     * names, and they sit next to the setRequestSignatureInfo type.
     */
    public static final String TYPE_ENCRYPT_TIMESTAMP = "timestamp";
    public static final String TYPE_ENCRYPT_SECRETID = "secretId";
    public static final String TYPE_ENCRYPT_SECRETKEY = "secretKey";
    public static final String TYPE_ENCRYPT_AI_BOX_MODEL = "aiBoxDownload";
    public static final String TYPE_CLICK = "click";
    public static final String TYPE_REWARD_LOAD = "integral";
    public static final String TYPE_DEV_ONLINE_STATUS = "setVDeviceOnlineStatus";
    public static final String TYPE_RELOAD = "reload";
    public static final String TYPE_CLOSE_WEB = "closeWeb";
    public static final String TYPE_INSTALLED = "appInstallStatus";
    public static final String TYPE_CHANGE_SCREEN_ORIENTATION = "changeScreenOrientation";
    public static final String TYPE_GESTURE_UPDATE = "gestureUpdate";
    public static final String TYPE_FIND_SOLUTION = "findSolution";
    public static final String TYPE_JUMPED_TO = "jumpedTo";
    public static final String TYPE_CHOOSE_IMAGE_VIDEO = "chooseImageVideo";
    public static final String TYPE_UPLOAD_RESULT = "uploadLogsResult";
    public static final String TYPE_SEND_PERMISSION_STATUS = "sendPermissionStatus";

    /**
     * One of these two values is written into MessageContent.paramsChannel, chosen by
     * AppEnv.IS_GOOGLE_FLAVOR.
     */
    public static final String CHANNEL_GOOGLE = "googleplay";
    public static final String CHANNEL_CHINA = "china";

    /**
     * Serialized under the key mesgType, not msgType. The annotation fixes the wire name, so
     * renaming the field is harmless, but changing the annotation changes what the page sees.
     */
    @SerializedName("mesgType")
    private String msgType;//消息类型
    /**
     * Any payload type fits here and is written under the key mesgContent; no check ties the
     * payload type to msgType.
     */
    @SerializedName("mesgContent")
    private T msgContent;

    /**
     * Shorthand that labels the payload TYPE_SESSION_STORAGE. Use the two-argument constructor for
     * every other message type.
     */
    public AppCallJsData(T msgContent) {
        this(TYPE_SESSION_STORAGE, msgContent);
    }

    /**
     * Neither argument is checked, so a null type or content is stored as given.
     */
    public AppCallJsData(String msgType, T msgContent) {
        this.msgType = msgType;
        this.msgContent = msgContent;
    }

    /**
     * Debug text prints the Java name msgType, not the JSON key mesgType.
     */
    @Override
    public String toString() {
        return "AppCallJsData{" +
                "msgType='" + msgType + '\'' +
                ", msgContent=" + msgContent +
                '}';
    }

    /**
     * Field initializers run on every constructor, before the constructor body, and read account
     * ids, token, user id, language, package, versions, locale country, channel and unique id at
     * that moment. Gson serializes these stored fields, so a later login or language change does
     * not reach an existing instance; build a new one to refresh.
     */
    public static class MessageContent implements IJsonEntity {
        @SerializedName("accessId")
        private String accessId = getAccount() == null ? "" : getAccount().iotVideoAccessId;
        @SerializedName("accessToken")
        private String accessToken = getAccount() == null ? "" : getAccount().iotVideoAccessToken;
        @SerializedName("appId")
        private String appId;
        @SerializedName("appToken")
        private String appToken;
        /**
         * appName and appOs hold the same constants their getters return. Neither has a setter, so
         * every instance carries them unchanged.
         */
        @SerializedName("appName")
        private String appName = "prinodex";
        @SerializedName("appOs")
        private int appOs = 3;
        @SerializedName("videoObj")
        private VideoParam videoParam;
        @SerializedName("appVersion")
        private String appVersion = AppEnv.VERSION_NAME;
        @SerializedName("androidVersion")
        private String androidVersion = Build.VERSION.RELEASE;
        @SerializedName("currentDevice")
        private CurrentDevice currentDevice;
        @SerializedName("deviceList")
        private List<CurrentDevice> deviceList;
        @SerializedName("currentTel")
        private CurrentTel currentTel;
        /**
         * Resolved through LanguageUtils with the application context in AppEnv.APP; getLanguage
         * recomputes it on each call instead of returning this field.
         */
        @SerializedName("language")
        private String language = LanguageUtils.getLanguage(AppEnv.APP);
        @SerializedName("packageName")
        private String packageName = AppEnv.APP.getPackageName();
        /**
         * token and userId are read without the null guard that getUserId applies, so constructing
         * MessageContent requires the mediator to return an AccountSPApi.
         */
        @SerializedName("token")
        private String token = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class).getToken();
        @SerializedName("userId")
        private String userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class).getUserId();
        @SerializedName("detectStatus")
        private String detectStatus;
        @SerializedName("fromPage")
        private String fromPage;
        @SerializedName("entry_source")
        private String entry_source;
        @SerializedName("promotion_id")
        private String promotion_id;
        @SerializedName("promotion_name")
        private String promotion_name;
        @SerializedName("regRegion")
        private String regRegion;
        /**
         * Both install flags start at 1, and this class has no setter for either, so each instance
         * reports 1.
         */
        @SerializedName("isWXAppInstalled")
        private int wxInstalled = 1; //微信是否安装，默认已安装
        @SerializedName("isAliPayAppInstalled")
        private int isAliPayInstalled = 1; //支付宝是否安装
        @SerializedName("permissions")
        private PermissionEntity[] permissionEntities;//权限数组，里面包含所有权限状态
        /**
         * Country part of the JVM default locale, for example US for en_US. It is an empty string
         * when the default locale carries no country.
         */
        @SerializedName("currentLocale")
        private String currentLocale = Locale.getDefault().getCountry();//当前地区
        @SerializedName("isShowFeedbackRecord")
        private String isShowFeedbackRecord = "1";//客户反馈记录列表入口开关
        /**
         * Resolved once per instance: IS_GOOGLE_FLAVOR true gives googleplay, false gives china.
         */
        @SerializedName("paramsChannel")
        private String paramsChannel = AppEnv.IS_GOOGLE_FLAVOR ? CHANNEL_GOOGLE : CHANNEL_CHINA;//渠道区分
        /**
         * Starts at 0 and is replaced only through setLoadReward, which stores any int without
         * checking it.
         */
        @SerializedName("loadReward")
        private int loadReward = 0;//激励广告加载状态
        /**
         * Taken from UniqueIdUtils at construction. Unlike the account-derived fields, it can be
         * replaced through setUniqueId, and getUniqueId returns the stored value.
         */
        @SerializedName("uniqueId")
        private String uniqueId = UniqueIdUtils.getInstance().getUniqueId();//唯一标识

        /**
         * Defaults are 1 for screenDirection and 0 for frontDebugMode; both setters store any int.
         */
        @SerializedName("screenDirection")
        private int screenDirection = 1;//屏幕方向
        @SerializedName("frontDebugMode")
        private int frontDebugMode = 0;// 是否前端调试模式
        /**
         * Serialized as a nested object under colors, while toString prints it through toH5JSStr
         * instead.
         */
        @SerializedName("colors")
        private ThemeColorConfigEntity uiThemeConfig;//换肤

        /**
         * Returns false when no PrivatePolicyApi is registered with the mediator, so a missing
         * component reads as not agreed.
         */
        private boolean agreePrivatePolicy() {
            PrivatePolicyApi privatePolicyApi = GwCompoMediator.getInstance().getCompoApi(PrivatePolicyApi.class);
            if (privatePolicyApi != null) {
                return privatePolicyApi.hasAgreedPrivatePolicy();
            } else {
                return false;
            }
        }

        /**
         * Re-reads the active account on every call instead of returning the accessId field. If
         * the account changed after construction, the result can differ from what gets serialized.
         * Returns an empty string when there is no account.
         */
        public String getAccessId() {
            return getAccount() == null ? "" : getAccount().iotVideoAccessId;
        }

        public String getAccessToken() {
            return getAccount() == null ? "" : getAccount().iotVideoAccessToken;
        }

        /**
         * Returns null when the mediator has no AccountSPApi, otherwise whatever
         * getActiveAccountInfo gives. Callers treat a null result as no account and fall back to
         * empty strings.
         */
        private Account getAccount() {
            AccountSPApi accountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
            if (accountSPApi != null) {
                return accountSPApi.getActiveAccountInfo();
            } else {
                return null;
            }
        }

        public String getAppId() {
            return appId;
        }

        /**
         * Returns the literal rather than the appName field. The same holds for getAppOs,
         * getAppVersion, getLanguage, getPackageName and getToken, which read their sources
         * afresh.
         */
        public String getAppName() {
            return "prinodex";
        }

        public int getAppOs() {
            return 3;
        }

        public String getAppToken() {
            return appToken;
        }

        public String getAppVersion() {
            return AppEnv.VERSION_NAME;
        }

        public CurrentDevice getCurrentDevice() {
            return currentDevice;
        }

        public CurrentTel getCurrentTel() {
            return currentTel;
        }

        public int getFrontDebugMode() {
            return frontDebugMode;
        }

        /**
         * Recomputed on each call, so it follows language changes that the serialized language
         * field, fixed at construction, does not.
         */
        public String getLanguage() {
            return LanguageUtils.getLanguage(AppEnv.APP);
        }

        public int getLoadReward() {
            return loadReward;
        }

        public String getPackageName() {
            return AppEnv.APP.getPackageName();
        }

        public PermissionEntity[] getPermissionEntities() {
            return permissionEntities;
        }

        public String getRegRegion() {
            return regRegion;
        }

        public int getScreenDirection() {
            return screenDirection;
        }

        /**
         * Calls the component without a null check, so it requires AccountSPApi to be registered.
         * It may return a newer token than the stored field.
         */
        public String getToken() {
            return GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class).getToken();
        }

        public ThemeColorConfigEntity getUiThemeConfig() {
            return uiThemeConfig;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        /**
         * Yields an empty string when the component is missing or reports no user id. getUserId is
         * called twice, so both reads go to the component.
         */
        public String getUserId() {
            AccountSPApi sp = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
            if (sp != null && sp.getUserId() != null) {
                return sp.getUserId();
            } else {
                return "";
            }
        }

        public VideoParam getVideoParam() {
            return videoParam;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAppToken(String appToken) {
            this.appToken = appToken;
        }

        public void setCurrentDevice(CurrentDevice currentDevice) {
            this.currentDevice = currentDevice;
        }

        /**
         * Stores the caller's list reference as given. Changes the caller later makes to that list
         * appear when this object is serialized.
         */
        public void setDeviceList(List<CurrentDevice> deviceList) {
            this.deviceList = deviceList;
        }

        public void setFrontDebugMode(int frontDebugMode) {
            this.frontDebugMode = frontDebugMode;
        }

        public void setLoadReward(int loadReward) {
            this.loadReward = loadReward;
        }

        /**
         * The array is kept by reference, like deviceList. Entries changed by the caller
         * afterwards show up in the output.
         */
        public void setPermissionEntities(PermissionEntity[] permissionEntities) {
            this.permissionEntities = permissionEntities;
        }

        public void setRegRegion(String regRegion) {
            this.regRegion = regRegion;
        }

        public void setScreenDirection(int screenDirection) {
            this.screenDirection = screenDirection;
        }

        public void setUiThemeConfig(ThemeColorConfigEntity uiThemeConfig) {
            this.uiThemeConfig = uiThemeConfig;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public void setVideoParam(VideoParam videoParam) {
            this.videoParam = videoParam;
        }

        /**
         * Logs only part of the state. appId, appToken, videoParam, regRegion, permissions,
         * loadReward, uniqueId, screenDirection and frontDebugMode are not printed, while the
         * stored token and access values are.
         */
        @Override
        public String toString() {
            return "MessageContent{" +
                    "accessId='" + accessId + '\'' +
                    ", accessToken='" + accessToken + '\'' +

                    ", appName='" + appName + '\'' +
                    ", appOs=" + appOs +
                    ", appVersion='" + appVersion + '\'' +
                    ", androidVersion='" + androidVersion + '\'' +

                    ", currentDevice=" + currentDevice +
                    ", deviceList=" + deviceList +

                    ", currentTel=" + currentTel +
                    ", language='" + language + '\'' +
                    ", packageName='" + packageName + '\'' +
                    ", token='" + token + '\'' +
                    ", userId='" + userId + '\'' +
                    ", detectStatus='" + detectStatus + '\'' +
                    ", fromPage='" + fromPage + '\'' +
                    ", entry_source='" + entry_source + '\'' +
                    ", promotion_id='" + promotion_id + '\'' +
                    ", promotion_name='" + promotion_name + '\'' +
                    ", wxInstalled=" + wxInstalled +
                    ", isAliPayInstalled=" + isAliPayInstalled +
                    ", currentLocale='" + currentLocale + '\'' +
                    ", isShowFeedbackRecord='" + isShowFeedbackRecord + '\'' +
                    ", paramsChannel='" + paramsChannel + '\'' +
                    ", colors='" + (uiThemeConfig == null ? null : uiThemeConfig.toH5JSStr()) + '\'' +
                    '}';
        }

        /**
         * Chains to the two-argument constructor first, so currentDevice, deviceList and
         * currentTel are set before the page-context fields. The environment snapshot has already
         * been taken by the field initializers by then.
         */
        public MessageContent(CurrentDevice currentDevice, List<CurrentDevice> deviceList, String detectStatus, String fromPage, String entry_source, String promotion_id, String promotion_name, ThemeColorConfigEntity uiThemeConfig) {
            this(currentDevice, deviceList);
            this.detectStatus = detectStatus;
            this.fromPage = fromPage;
            this.entry_source = entry_source;
            this.promotion_id = promotion_id;
            this.promotion_name = promotion_name;
            this.uiThemeConfig = uiThemeConfig;
        }

        /**
         * Creates a fresh CurrentTel. Since every constructor here does so and no setter exists,
         * currentTel is never null after construction.
         */
        public MessageContent(CurrentDevice currentDevice, List<CurrentDevice> deviceList) {
            this.currentDevice = currentDevice;
            this.deviceList = deviceList;
            currentTel = new CurrentTel();
        }

        /**
         * Leaves the device fields null; only the environment snapshot and currentTel are filled.
         */
        public MessageContent() {
            currentTel = new CurrentTel();
        }

        /**
         * Several JSON keys differ from the field names: version maps to deviceVersion, vss to
         * vasModel, iis to iisMode and productModel to productModule. Check the annotation before
         * matching a page key. Some fields are public and also have setters, and both paths write
         * the same field.
         */
        public static class CurrentDevice implements IJsonEntity {
            @SerializedName("addType")
            private String addType;

            @SerializedName("deviceId")
            private String deviceId;
            @SerializedName("deviceName")
            private String deviceName;
            @SerializedName("version")
            private String deviceVersion;
            @SerializedName("isIotDevice")
            private int isIotDevice;
            @SerializedName("online")
            private int online;
            @SerializedName("accessWay")
            private int accessWay;
            @SerializedName("support_4g")
            private int support_4g;
            /**
             * permission is a long. Like entId and linkType it is public, so it can be written
             * directly or through its setter.
             */
            @SerializedName("permission")
            public long permission;
            @SerializedName("entId")
            public String entId;
            /**
             * ies and bis start null and are filled only through setIes and setBis.
             */
            @SerializedName("ies")
            private AIDefinitionIes ies = null;

            @SerializedName("bis")
            private AIDetectBirdBis bis = null;
            @SerializedName("linkType")
            public int linkType;
            /**
             * Defaults to 0 until setMobileSupportAIQuality is called.
             */
            @SerializedName("mobileSupportAIQuality")
            private int mobileSupportAIQuality = 0;

            @SerializedName("vss")
            public VasModel vasModel;
            @SerializedName("fourCard")
            public FourCardModel fourCardModel;
            @SerializedName("devFuncCfg")
            public int devFuncCfg;
            @SerializedName("devFunCode")
            public int devFunCode;
            @SerializedName("aiBox")
            public AiBoxModel aiBox;
            /**
             * The field name iisMode differs both from the key iis and from the type IISModel; the
             * getter and setter keep the iisMode spelling.
             */
            @SerializedName("iis")
            public IISModel iisMode;

            @SerializedName("ics")
            public ICSModel icsModel;

            @SerializedName("aiDetectEn")
            private int aiDetectEn;
            /**
             * Written under productModel. It has no getter or setter, so the public field is the
             * only way to set it.
             */
            @SerializedName("productModel")
            public String productModule;

            /**
             * Leaves every int at 0 and every reference null until the setters or public fields
             * fill them.
             */
            public CurrentDevice() {
            }

            public int getAccessWay() {
                return accessWay;
            }

            public String getAddType() {
                return addType;
            }

            public int getAiDetectEn() {
                return aiDetectEn;
            }

            public AIDetectBirdBis getBis() {
                return bis;
            }

            public IISModel getIisMode() {
                return iisMode;
            }



            public AIDefinitionIes getIes() {
                return ies;
            }

            public int getDevFunCode() {
                return devFunCode;
            }

            public int getDevFuncCfg() {
                return devFuncCfg;
            }

            public AiBoxModel getAiBox() {
                return aiBox;
            }


            public String getDeviceId() {
                return deviceId;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public String getDeviceVersion() {
                return deviceVersion;
            }

            public int getIsIotDevice() {
                return isIotDevice;
            }

            public int getOnline() {
                return online;
            }

            public int getSupport_4g() {
                return support_4g;
            }

            public VasModel getVasModel() {
                return vasModel;
            }

            public int getMobileSupportAIQuality() {
                return mobileSupportAIQuality;
            }

            public ICSModel getIcsModel() {
                return icsModel;
            }

            public void setAccessWay(int accessWay) {
                this.accessWay = accessWay;
            }

            public void setAddType(String addType) {
                this.addType = addType;
            }

            public void setAiBox(AiBoxModel aiBox) {
                this.aiBox = aiBox;
            }

            public void setAiDetectEn(int aiDetectEn) {
                this.aiDetectEn = aiDetectEn;
            }

            public void setBis(AIDetectBirdBis bis) {
                this.bis = bis;
            }

            public void setIisMode(IISModel iisMode) {
                this.iisMode = iisMode;
            }



            public void setIes(AIDefinitionIes ies) {
                this.ies = ies;
            }

            public void setDevFunCode(int devFunCode) {
                this.devFunCode = devFunCode;
            }

            public void setDevFuncCfg(int devFuncCfg) {
                this.devFuncCfg = devFuncCfg;
            }


            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public void setDeviceVersion(String deviceVersion) {
                this.deviceVersion = deviceVersion;
            }

            public void setIsIotDevice(int isIotDevice) {
                this.isIotDevice = isIotDevice;
            }

            public void setOnline(int online) {
                this.online = online;
            }

            public void setSupport_4g(int support_4g) {
                this.support_4g = support_4g;
            }

            public long getPermission() {
                return permission;
            }

            public String getEntId() {
                return entId;
            }


            public int getLinkType() {
                return linkType;
            }

            public void setVasModel(VasModel vasModel) {
                this.vasModel = vasModel;
            }

            public void setMobileSupportAIQuality(int mobileSupportAIQuality) {
                this.mobileSupportAIQuality = mobileSupportAIQuality;
            }

            public void setFourCardModel(FourCardModel fourCardModel) {
                this.fourCardModel = fourCardModel;
            }

            public void setPermission(long permission) {
                this.permission = permission;
            }

            public void setEntId(String entId) {
                this.entId = entId;
            }


            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }

            public FourCardModel getFourCardModel() {
                return fourCardModel;
            }

            public void setIcsModel(ICSModel icsModel) {
                this.icsModel = icsModel;
            }

            /**
             * Omits ies, bis, linkType, devFunCode, iisMode, icsModel and aiDetectEn, so a log
             * line is not a full picture of the serialized device.
             */
            @Override
            public String toString() {
                return "CurrentDevice{" +
                        "deviceId='" + deviceId + '\'' +
                        ", deviceName='" + deviceName + '\'' +
                        ", deviceVersion='" + deviceVersion + '\'' +
                        ", isIotDevice=" + isIotDevice +
                        ", online=" + online +
                        ", accessWay=" + accessWay +
                        ", addType='" + addType + '\'' +
                        ", support_4g=" + support_4g +
                        ", permission=" + permission +
                        ", entId='" + entId + '\'' +
                        ", vasModel=" + vasModel +
                        ", fourCardModel=" + fourCardModel +
                        ", devFuncCfg=" + devFuncCfg +
                        ", aiBox=" + aiBox +
                        ", productModule=" + productModule +
                        ", mobileSupportAIQuality=" + mobileSupportAIQuality +
                        '}';
            }

            /**
             * Sets the six identity and status fields. addType, support_4g, permission, entId,
             * linkType and all model objects keep their defaults of null or 0 until set.
             */
            public CurrentDevice(String deviceId, String deviceName, String deviceVersion,
                                 int isIotDevice, int online, int accessWay) {
                this.deviceId = deviceId;
                this.deviceName = deviceName;
                this.deviceVersion = deviceVersion;
                this.isIotDevice = isIotDevice;
                this.online = online;
                this.accessWay = accessWay;
            }
        }



        /**
         * 当前用户信息
         */
        public static class CurrentTel implements IJsonEntity {
            /**
             * countryCode and phone are captured from the active account when CurrentTel is built,
             * falling back to an empty string when there is no account.
             */
            @SerializedName("countryCode")
            private String countryCode = getAccount() == null ? "" : getAccount().countryCode;
            @SerializedName("phone")
            private String phone = getAccount() == null ? "" : getAccount().phone;

            /**
             * Unlike MessageContent.getAccount, this calls the component directly, so it requires
             * AccountSPApi to be registered. Each field initializer above calls it twice.
             */
            private Account getAccount() {
                AccountSPApi sp = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
                return sp.getActiveAccountInfo();
            }

            public String getCountryCode() {
                return countryCode;
            }

            public String getPhone() {
                return phone;
            }

            @Override
            public String toString() {
                return "CurrentTel{" +
                        "countryCode='" + countryCode + '\'' +
                        ", phone='" + phone + '\'' +
                        '}';
            }
        }
    }//对于回调给js的信息内容
    /**
     * Serves only as a holder of string constants; interface fields are implicitly public, static
     * and final.
     */
    public interface JumpedToMsgContentType {
        String WECHAT = "wechat";
        String WEIBO_HOT_SEARCH = "weiboHotSearch";//微博热搜
    }


    /**
     * Pairs a device id with an int online flag. Both fields are public and set by the
     * constructor.
     */
    public static class DevOnlineEntity implements IJsonEntity {
        @SerializedName("deviceId")
        public String deviceId;
        @SerializedName("online")
        public int online;

        public DevOnlineEntity(String deviceId, int online) {
            this.deviceId = deviceId;
            this.online = online;
        }
    }

    /**
     * 三方（广告）积分交互
     */
    public static class ThirdPoints implements IJsonEntity {
        private String coin;//金币
        private String cash;//余额
        private String effDays;//余额待生效天数

        public ThirdPoints(String coin, String cash, String effDays) {
            this.coin = coin;
            this.cash = cash;
            this.effDays = effDays;
        }

        /**
         * Prints effDays under the label effDates; the JSON key is still effDays.
         */
        @Override
        public String toString() {
            return "ThirdPoints{" +
                    "coin='" + coin + '\'' +
                    ", cash='" + cash + '\'' +
                    ", effDates='" + effDays + '\'' +
                    '}';
        }
    }

    public static class RewardStatus implements IJsonEntity {
        /**
         * The codes are not ordered by lifecycle. A normal run goes -2 (start load), then 1
         * (loaded), then 2 (played), while -1 (load error) and 0 (closed by user) end it early.
         * Compare against these constants, not with greater-than or less-than.
         */
        public static final int STATUS_CLOSE_BY_USER = 0;//用户关闭了

        public static final int STATUS_LOAD_ERROR = -1;//加载失败了
        public static final int STATUS_LOAD_SUCCESS = 1;//加载成功了
        public static final int STATUS_START_LOAD = -2;//开始加载了
        public static final int STATUS_PLAY_SUCCESS = 2;//播放成功了

        @SerializedName("playStatus")
        public int playStatus;

        /**
         * Stores any int; nothing limits playStatus to the five codes above.
         */
        public RewardStatus(int playStatus) {
            this.playStatus = playStatus;
        }
    }

    //软件安装状态
    public static class AppInstallEntity implements IJsonEntity {
        /**
         * Written under appName and status; the meaning of the status int is not defined in this
         * class.
         */
        @SerializedName("appName")
        private String appName;//软件的名字
        @SerializedName("status")
        private int status;//安装状态

        public AppInstallEntity(String appName, int status) {
            this.appName = appName;
            this.status = status;
        }

        @Override
        public String toString() {
            return "AppInstallEntity{" +
                    "appName='" + appName + '\'' +
                    ", status=" + status +
                    '}';
        }
    }


    /**
     * All four values, including percent and aiEnable, are strings, and their JSON keys match the
     * field names.
     */
    public static class AiBoxCallBackEntity implements IJsonEntity {
        @SerializedName("sceneType")
        public String sceneType;
        @SerializedName("percent")
        public String percent;
        @SerializedName("type")
        public String type;
        @SerializedName("aiEnable")
        public String aiEnable;

        public AiBoxCallBackEntity(String sceneType, String percent, String type, String aiEnable) {
            this.sceneType = sceneType;
            this.percent = percent;
            this.type = type;
            this.aiEnable = aiEnable;
        }
    }
}
