/*
 * Bridges a web page to native code. Page scripts call log to write tagged log lines and postMsg
 * to send a JSON envelope, which is queued on a WeakHandler and parsed later in handleMsg and
 * parseData. parseData reads the envelope's type and content object, handles a few types itself
 * and sends notificationOperation to switchNotifyOption, which picks an action from the content's
 * option field. Each action reads its own keys and calls one method of the WebViewJsCallback given
 * to the constructor. Parse failures are caught and logged, never thrown back to the page.
 */
package com.landalia.widget_webview.jsinterface;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.lib_json_kit.GsonUtils;
import com.landalia.widget_webview.entity.ChooseType;
import com.landalia.widget_webview.entity.CustomTitleBar;
import com.peldania.widget_webview.entity.CustomTitlebarIcon;
import com.landalia.widget_webview.entity.CustomWindowStatus;
import com.landalia.widget_webview.entity.PayResult;
import com.landalia.widget_webview.entity.PermissionEntity;
import com.landalia.widget_webview.entity.UploadLogs;
import com.landalia.widget_webview.entity.ValidationResult;
import com.landalia.widget_webview.entity.WebNotifyAiBoxDownloadInfo;
import com.landalia.widget_webview.entity.WebSendDevId;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Implements WeakHandler.IHandler so the handler built below, created with this instance, can
 * deliver queued messages back to handleMsg.
 */
public class WebViewJSInterface implements WeakHandler.IHandler {
    private static final String TAG = "WebViewJSInterface";

    /**
     * Receives every decoded action. parseData and switchNotifyOption both check it for null and
     * then return without acting, so messages are still parsed and logged when no callback is set.
     */
    private WebViewJsCallback jsCallBack;

    public static final String JS_INTERFACE_NAME = "nativeObj";

    /**
     * The only message code used. handleMsg ignores any other value.
     */
    private static final int MSG_SEND_MESSAGE = 0;

    /**
     * Envelope key for the message type, e.g.
     * {"mesgType":"notificationOperation","mesgContent":{"option":"close"}} reaches the close
     * branch of switchNotifyOption.
     */
    private static final String MESSAGE_TYPE = "mesgType";

    /**
     * Envelope key for the content object. Every message type must carry it as a JSON object, or
     * parseData throws and drops the message.
     */
    private static final String MESSAGE_CONTENT = "mesgContent";
    public static final String MESSAGE_DEVICE_ID = "deviceId";

    /**
     * Selects the switchNotifyOption branch and is read with getString, so a notificationOperation
     * content without it is dropped before any branch runs.
     */
    private static final String MESSAGE_OPTION = "option";

    /**
     * Lowercase key read by the openview and both share branches; the uppercase constant below is
     * a separate key.
     */
    public static final String MESSAGE_LOW_URL = "url";

    /**
     * Read only by openUrlInNative. JSON keys are case sensitive, so a page sending "url" there
     * has the branch fail and log.
     */
    public static final String MESSAGE_CAPITAL_URL = "URL";

    /**
     * Fallback for openview, used only when "url" is absent.
     */
    public static final String MESSAGE_DECODE_URL = "decodeUrl";

    public static final String MESSAGE_TITLE = "title";

    public static final String MESSAGE_MSG = "msg";

    /**
     * Optional for openFeedback; when absent the callback gets -1.
     */
    public static final String MESSAGE_QUESTION_TYPE = "questionType";

    /**
     * Optional for openFeedback; when absent the callback gets 0.
     */
    public static final String MESSAGE_QUESTION_TIME = "questionTime";

    public static final String MESSAGE_PAY_WAY = "payWay";
    public static final String MESSAGE_MOBILE = "mobile";
    public static final String MESSAGE_CODE = "code";
    public static final String MESSAGE_SIGN_DATA = "signData";

    public static final String MESSAGE_ORIENTATION = "orientation";

    public static final String MESSAGE_PAGE_NAME = "pageName";

    public static final String MESSAGE_VAS_ACTIVATION_CANCEL = "vasActivationCancel";

    public static final String MESSAGE_STATISTICS = "statisticsId";
    public static final String MESSAGE_USER_NAME = "userName";

    /**
     * Read with optInt, so a missing or non-numeric value becomes 0 instead of aborting
     * openWXMiniProgram.
     */
    public static final String MESSAGE_MINI_PROGRAM_TYPE = "miniProgramType";
    public static final String MESSAGE_PATH = "path";
    public static final String MESSAGE_EXTMSG = "extMsg";
    public static final String MESSAGE_CODE_TYPE = "codeType";
    public static final String MESSAGE_OPEN_TYPE = "openType";
    /**
     * Must hold a nested JSON object for openAppPage; its serialized text is what the callback
     * receives.
     */
    public static final String MESSAGE_DATA = "data";
    public static final String MESSAGE_RESULT = "result";
    public static final String MESSAGE_UPDATE_URL = "updateUrl";


    /**
     * Private, unlike most keys here, and read only by the showIcon branch, where getInt makes it
     * required.
     */
    private static final String MESSAGE_ICON_TYPE = "iconType";


    private Context context;

    /**不要过快连续跳转多次反馈*/
    private long lastOpenFeedbackTime = 0;

    /**
     * 用于日志打印
     */
    private String source;

    /**
     * Built with this instance as its IHandler, so messages sent through it come back to
     * handleMsg.
     */
    private final WeakHandler weakHandler= new WeakHandler(this);

    public WebViewJSInterface(Context context, @NotNull String source, @NotNull WebViewJsCallback jsCallBack) {
        this.context = context;
        this.source = source;
        this.jsCallBack = jsCallBack;
    }


    //=================================== JS交互 ============================================

    /**
     * 自定义log
     * @param level 日志等级
     * @param tag H5侧标签
     * @param log 日志详情
     */
    @JavascriptInterface
    public void log(String level, String tag, String log){
        // Wraps the page's tag and log under the source string, e.g. tag "pay" and log "ok" become
        // "[H5-pay] ok". The level string is passed through unchanged.
        RaltaraLogUtils.log(level, source, String.format("%s %s", "[H5-"+tag+"]", log));
    }

    /**
     * Callable from page scripts through the WebView bridge, which runs such methods on a
     * background thread. The raw string is handed to the handler so parsing and callbacks happen
     * on the handler's thread instead.
     */
    @JavascriptInterface
    public void postMsg(String data) {
        Message message = weakHandler.obtainMessage() ;
        message.what = MSG_SEND_MESSAGE ;
        // Carries the unparsed JSON text; nothing is validated until parseData runs.
        message.obj = data;
        weakHandler.sendMessage(message);
    }


    @Override
    public void handleMsg(Message msg) {
        // Only MSG_SEND_MESSAGE is handled; other codes fall through with no effect.
        switch (msg.what){
            case MSG_SEND_MESSAGE:
                parseData((String) msg.obj);
                break;
        }
    }

    private void parseData(String data) {
        try{
            // Text that is not a JSON object throws here and ends in the catch at the bottom,
            // which logs the exception.
            JSONObject jsonObject = new JSONObject(data);
            // optString logs an empty type when the key is missing; the getString on the next line
            // then throws for that case.
            RaltaraLogUtils.d(TAG, "postMsg messageType:"+jsonObject.optString(MESSAGE_TYPE));
            String messageType = jsonObject.getString(MESSAGE_TYPE);
            // An empty type string drops the message silently, before the content object is
            // required.
            if (TextUtils.isEmpty(messageType)) {
                return;
            }

            // Content is fetched before the callback check and before the type switch, so even
            // unknown types are rejected when it is missing or not an object.
            JSONObject messageContent = jsonObject.getJSONObject(MESSAGE_CONTENT);
            if (jsCallBack == null) {
                return;
            }

            switch (messageType){
                case "notificationOperation":
                    // The option is read here, outside switchNotifyOption's own try, so a missing
                    // option is logged by this method's catch instead.
                    switchNotifyOption(messageContent, messageContent.getString(MESSAGE_OPTION));
                    break;
                case "openview":
                    String openUrl ;
                    // "url" wins whenever present, even if empty. For {"url":"","decodeUrl":"x"}
                    // openUrl becomes "" and nothing is opened.
                    if (messageContent.has(MESSAGE_LOW_URL)) {
                        openUrl = messageContent.getString(MESSAGE_LOW_URL) ;
                    }else if (messageContent.has(MESSAGE_DECODE_URL)){
                        openUrl = messageContent.getString(MESSAGE_DECODE_URL) ;
                    }else {
                        openUrl = null;
                    }

                    // Covers both the empty string and the null set when neither key exists, so
                    // openInBrowser only ever receives a non-empty URL.
                    if (!TextUtils.isEmpty(openUrl)) {
                        jsCallBack.openInBrowser(openUrl);
                    }
                    break;
                case "motionDetectionSettings":
                    // Any option other than toCloseMotion does nothing, and deviceId is required
                    // only for toCloseMotion.
                    if ("toCloseMotion".equals(messageContent.getString(MESSAGE_OPTION))) {
                        String deviceId = messageContent.getString(MESSAGE_DEVICE_ID);
                        jsCallBack.closeMotion(deviceId);
                    }
                    break;
                case "showDialog":
                    jsCallBack.showDialog(messageContent);
                    break;
                case "share":
                    // msg is optional and defaults to "", while url and title use getString and
                    // are required.
                    String shareMsg = "";
                    if (messageContent.has(MESSAGE_MSG)) {
                        shareMsg = messageContent.getString(MESSAGE_MSG);
                    }

                    String shareUrl = messageContent.getString(MESSAGE_LOW_URL);
                    String shareTitle = messageContent.getString(MESSAGE_TITLE);

                    RaltaraLogUtils.d(TAG, String.format("messageType share,shareUrl:%s,shareTitle:%s,shareMsg:%s",shareUrl, shareTitle, shareMsg));
                    jsCallBack.share(shareUrl, shareTitle, shareMsg);
                    break;
                case "page":
                    String pageName = messageContent.getString(MESSAGE_PAGE_NAME);
                    jsCallBack.getPage(pageName);
                    break;
                case "pay":
                    String payWay = messageContent.getString(MESSAGE_PAY_WAY);
                    String signData = messageContent.getString(MESSAGE_SIGN_DATA);
                    jsCallBack.pay(payWay, signData);
                    break;
                case "configuration":
                    String orientation = messageContent.getString(MESSAGE_ORIENTATION);
                    jsCallBack.orientationChange(orientation);
                    break;
                // Unknown types are logged at debug level and otherwise ignored.
                default:
                    RaltaraLogUtils.d(TAG, "unKnow messageType:"+messageType);
                    break;
            }
        }catch (Exception e){
            RaltaraLogUtils.e(TAG, "jsInterface data exception:"+e.toString());
        }
    }


    /**
     * 指令分发
     */
    private void switchNotifyOption(JSONObject jsonObject ,String optionType) throws Exception{
        if (jsCallBack == null) {
            return;
        }

        RaltaraLogUtils.d(TAG, "notify option type:"+optionType);
        String url;
        long currentTime;
        try {

            switch (optionType) {
                case "close":
                    RaltaraLogUtils.d(TAG, "close dialog");
                    jsCallBack.close();
                    break;
                case "openUrlInNative":
                    // Reads the uppercase "URL" key; if it is missing, getString throws and the
                    // catch below logs only the option name.
                    url = jsonObject.getString(MESSAGE_CAPITAL_URL);
                    RaltaraLogUtils.d(TAG, "open webview:"+(!TextUtils.isEmpty(url)? url :"url is null"));
                    jsCallBack.openWebView(url);
                    break;
                case "update":
                    RaltaraLogUtils.d(TAG, "app update");
                    jsCallBack.appUpdate();
                    break;
                case "updateVersion":
                    String deviceId = jsonObject.getString(MESSAGE_DEVICE_ID);
                    RaltaraLogUtils.d(TAG, "device update");
                    jsCallBack.deviceUpdate(deviceId);
                    break;
                case "rejectNewAgreement":
                    RaltaraLogUtils.d(TAG, "reject new agreement");
                    jsCallBack.rejectNewAgreement();
                    break;
                case "deviceupdateNotRemind":
                    RaltaraLogUtils.d(TAG, "device update not remind");
                    jsCallBack.deviceUpdateNotRemind();
                    break;
                case "requestNewSessionStorageData":
                    RaltaraLogUtils.d(TAG, "request_new_session_storage_data");
                    jsCallBack.requestNewSessionStorage();
                    break;
                case "share":
                    String shareUrl = jsonObject.getString(MESSAGE_LOW_URL);
                    String shareTitle = jsonObject.getString(MESSAGE_TITLE);

                    String shareMsg = "";
                    if (jsonObject.has(MESSAGE_MSG)) {
                        shareMsg = jsonObject.getString(MESSAGE_MSG);
                    }

                    RaltaraLogUtils.d(TAG, String.format("optionType share,shareUrl:%s,shareTitle:%s,shareMsg:%s",shareUrl, shareTitle, shareMsg));
                    jsCallBack.share(shareUrl, shareTitle, shareMsg);
                    break;
                case "transfer":
                    String result = jsonObject.getString(MESSAGE_RESULT);
                    RaltaraLogUtils.d(TAG, "transfer,result:"+result);
                    jsCallBack.transferResult(result);
                    break;
                case "openCloudPlayback":
                    String cloudPlaybackDeviceId = jsonObject.getString(MESSAGE_DEVICE_ID);
                    RaltaraLogUtils.d(TAG, "open_cloud_playback,deviceId:"+cloudPlaybackDeviceId);
                    jsCallBack.openCloudPlayBack(cloudPlaybackDeviceId);
                    break;
                case "openWXMiniProgram":
                    // Uses opt reads, so missing fields become 0 or "" and the callback is still
                    // called.
                    int miniProgramType = jsonObject.optInt(MESSAGE_MINI_PROGRAM_TYPE);
                    String userName = jsonObject.optString(MESSAGE_USER_NAME);
                    String path = jsonObject.optString(MESSAGE_PATH);
                    String extMsg = jsonObject.optString(MESSAGE_EXTMSG);
                    RaltaraLogUtils.d(TAG, String.format("open_wx_mini_program,miniProgramType:%s,userName:%s,path:%s,extMsg:%s", miniProgramType, userName, path, extMsg));
                    jsCallBack.openWXProgram(miniProgramType, userName, path, extMsg);
                    break;
                case "sendVerifyCode":
                    String mobile = jsonObject.getString(MESSAGE_MOBILE);
                    jsCallBack.sendVerifyCode(mobile);
                    break;
                case "mobileloginVerify":
                    String loginMobile = jsonObject.getString(MESSAGE_MOBILE);
                    String code = jsonObject.getString(MESSAGE_CODE);
                    jsCallBack.mobileLoginVerify(loginMobile, code);
                    break;
                case "openFeedback":
                    // Each of the three fields is optional: defaults are -1, null and 0.
                    int questionType = -1;
                    if (jsonObject.has(MESSAGE_QUESTION_TYPE)) {
                        questionType = jsonObject.getInt(MESSAGE_QUESTION_TYPE);
                    }
                    String feedbackDeviceId = null;
                    if (jsonObject.has(MESSAGE_DEVICE_ID)) {
                        feedbackDeviceId = jsonObject.getString(MESSAGE_DEVICE_ID);
                    }
                    long questionTime = 0;
                    if (jsonObject.has(MESSAGE_QUESTION_TIME)) {
                        questionTime = jsonObject.getLong(MESSAGE_QUESTION_TIME);
                    }
                    currentTime = System.currentTimeMillis();
                    // Drops calls within one second of the last accepted one. With accepted calls
                    // at 5000 and 5800 ms, the second gives 800 and is dropped; a call at 6100
                    // gives 1100 and passes. Exactly 1000 apart is also dropped, because the test
                    // is strictly greater.
                    if ((currentTime - lastOpenFeedbackTime) > 1000) {
                        jsCallBack.openFeedBack(feedbackDeviceId, questionType, questionTime);
                        // Updated only for accepted calls, so dropped calls do not extend the
                        // quiet window. The first call passes because the field starts at 0.
                        lastOpenFeedbackTime = currentTime;
                    }
                    break;
                case "reloadWebView":
                    break;
                case "updateAppVer":
                    //应用内更新
                    String updateUrl = jsonObject.getString(MESSAGE_UPDATE_URL);
                    jsCallBack.updateAppVer(updateUrl);
                    break;
                case "loadRewardVideoAd":
                    jsCallBack.loadRewardVideoAd();
                    break;
                case "buyCloudStorage":
                    //开通云空间
                    String cloudStorageDeviceId = jsonObject.getString(MESSAGE_DEVICE_ID);
                    String cloudStorageCode = jsonObject.getString(MESSAGE_CODE);
                    String codeType = jsonObject.getString(MESSAGE_CODE_TYPE);
                    String openType = jsonObject.getString(MESSAGE_OPEN_TYPE);
                    // Argument order differs from read order: the callback gets deviceId,
                    // codeType, code, openType, so callers must not swap code and codeType.
                    jsCallBack.buyCloudStorage(cloudStorageDeviceId, codeType, cloudStorageCode, openType);
                    break;
                case "statistics":
                    //统计数据
                    String statisticsId = jsonObject.getString(MESSAGE_STATISTICS);
                    jsCallBack.statistics(statisticsId);
                    break;
                case "ClearADConfigurations":
                    //清除所有广告配置
                    jsCallBack.closeAllAD();
                    break;
                case "gToVUpgrade":
                    String vCloudDeviceId = jsonObject.getString(MESSAGE_DEVICE_ID);
                    jsCallBack.gUpdateVCloud(vCloudDeviceId);
                    break;
                case "fellowWechatOfficialAccount":
                    //关注微信公众号
                    jsCallBack.fellowWechatOfficialAccount();
                    break;
                case "gotoWeiboHotSearch":
                    //跳转至微博热搜
                    jsCallBack.gotoWeiboHotSearch();
                    break;
                case "showGainCoinsDialog":
                    //展示赚金币弹框
                    int gainedCoins = jsonObject.optInt(ShowGainCoinsDialogParamsKey.MESSAGE_GAIN_COINS);
                    int totalCoins = jsonObject.optInt(ShowGainCoinsDialogParamsKey.MESSAGE_TOTAL_COINS);
                    int minRewardCoins = jsonObject.optInt(ShowGainCoinsDialogParamsKey.MESSAGE_MIN_REWARD_COINS);
                    int maxRewardCoins = jsonObject.optInt(ShowGainCoinsDialogParamsKey.MESSAGE_MAX_REWARD_COINS);

                    jsCallBack.showGainCoinsDialog(gainedCoins, totalCoins, minRewardCoins, maxRewardCoins);
                    break;
                case "confirmShare":
                    //确认分享
                    String shareDeviceId = jsonObject.optString(ConfirmShareParamsKey.DEVICE_ID);
                    String inviteCode = jsonObject.optString(ConfirmShareParamsKey.INVITE_CODE);
                    jsCallBack.confirmShare(shareDeviceId, inviteCode);
                    break;
                case "showThirdPointPage":
                    //展示第三方页面
                    jsCallBack.showThirdPointPage();
                    break;
                case "initThirdPointSdk":
                    //初始化第三方SDK
                    jsCallBack.initThirdPointSdk();
                    break;
                case "getUserCoinAndCash":
                    //获取用户金币现金
                    jsCallBack.getUserCoinAndCash();
                    break;
                case "openAppPage":
                    //打开app页面
                    String data = jsonObject.getJSONObject(MESSAGE_DATA).toString();
                    RaltaraLogUtils.i(TAG, "data:"+data);
                    jsCallBack.openPage(data);
                    break;
                case "showIcon":
                    //展示图标
                    int iconType = jsonObject.getInt(MESSAGE_ICON_TYPE);
                    jsCallBack.showIcon(iconType);
                    break;
                case "showAd":
                    //广告展示操作
                    int operation = jsonObject.getInt(ShowAd.KEY_OPERATION);
                    jsCallBack.showAd(operation);
                    break;
                case "cloudServiceNotice":
                    //云服务状态通知
                    boolean isAuto = jsonObject.getBoolean(CloudServiceNotice.KEY_IS_AUTO);
                    long endTime = jsonObject.getLong(CloudServiceNotice.KEY_CLOUD_END_TIME);
                    String noticeDeviceId = jsonObject.getString(MESSAGE_DEVICE_ID);
                    jsCallBack.cloudServiceNotice(noticeDeviceId, isAuto, endTime);
                    break;
                case "sendEmail":
                    // All three email fields are required; any missing key skips sendEmail.
                    String emailReceiver = jsonObject.getString(SendEmail.KEY_EMAIL_RECEIVER);
                    String emailSubject = jsonObject.getString(SendEmail.KEY_EMAIL_SUBJECT);
                    String emailBody = jsonObject.getString(SendEmail.KEY_EMAIL_BODY);
                    jsCallBack.sendEmail(emailReceiver, emailSubject, emailBody);
                    break;
                case "customNavigationBar": {   //自定义标题栏
                    // The whole content object, including its option field, is serialized again
                    // and handed to GsonUtils.jsonToEntity to build the entity; the same pattern
                    // is used by every entity-mapped branch below.
                    CustomTitleBar customTitleBar = GsonUtils.jsonToEntity(jsonObject.toString(), CustomTitleBar.class);
                    jsCallBack.notifyCustomTitleBar(customTitleBar);
                    break;
                }
                case "showCustomNavigationBarIcon": {   //自定义标题栏图标
                    CustomTitlebarIcon customTitlebarIcon = GsonUtils.jsonToEntity(jsonObject.toString(), CustomTitlebarIcon.class);
                    jsCallBack.notifyTitleBarIcon(customTitlebarIcon);
                    break;
                }
                case "getRequestSignatureInfo":
                    jsCallBack.requestH5SecureKey();
                    break;
                case "aiPercent": // AI盒子文件下载进度
                    WebNotifyAiBoxDownloadInfo info = GsonUtils.jsonToEntity(jsonObject.toString(), WebNotifyAiBoxDownloadInfo.class);
                    jsCallBack.notifyAiBoxInfo(info);
                    break;
                case "getVDeviceOnlineStatus":
                    //查询设备在线状态
                    String onlineStatusDeviceId = jsonObject.getString(MESSAGE_DEVICE_ID);
                    jsCallBack.queryDevOnlineStatus(onlineStatusDeviceId);
                    break;
                case "requestPermission":
                    PermissionEntity entity = GsonUtils.jsonToEntity(jsonObject.toString(), PermissionEntity.class);
                    jsCallBack.requestPermission(entity);
                    break;
                case "validationTencent":
                    ValidationResult validationResult = GsonUtils.jsonToEntity(jsonObject.toString(), ValidationResult.class);
                    jsCallBack.onValidationFinish(validationResult);
                    break;
                case "cancelCollectInformation":
                    jsCallBack.cancelCollectInformation();
                    break;
                case "getShowKefuIcon":
                    //展示悬浮窗
                    CustomWindowStatus customWindowStatus = GsonUtils.jsonToEntity(jsonObject.toString(), CustomWindowStatus.class);
                    jsCallBack.showCustomWindow(customWindowStatus);
                    break;
                case "selectVoice":
                    // deviceId is required here; a missing key skips selectVoice.
                    jsCallBack.selectVoice(jsonObject.getString(MESSAGE_DEVICE_ID));
                    break;
                case "chooseImageVideo": // 选择图片或视频
                    ChooseType chooseType = GsonUtils.jsonToEntity(jsonObject.toString(), ChooseType.class);
                    jsCallBack.chooseImageVideo(chooseType);
                    break;
                case "uploadLogs": // 上传日志
                    UploadLogs uploadLogs = GsonUtils.jsonToEntity(jsonObject.toString(), UploadLogs.class);
                    jsCallBack.customNotifyUploadLog(uploadLogs);
                    break;
                case "goConfigNetPage":
                    RaltaraLogUtils.i(TAG, "goConfigNetPage()");
                    jsCallBack.goConfigNetPage();
                    break;
                case "apnConfig": // APN配置
                    RaltaraLogUtils.i(TAG, "apnConfig()");
                    jsCallBack.apnConfig();
                    break;
                case "payResult": // 支付结果
                    PayResult payResult = GsonUtils.jsonToEntity(jsonObject.toString(), PayResult.class);
                    jsCallBack.loadPayResult(payResult);
                    break;
                case "gotoSetupAIGesture": // 跳转ai手势设置页
                    WebSendDevId webSendDevId = GsonUtils.jsonToEntity(jsonObject.toString(), WebSendDevId.class);
                    jsCallBack.setupAIGesture(webSendDevId);
                    break;
                default:
                    RaltaraLogUtils.d(TAG, "unKnow optionType");
                    break;
            }

        }catch (Exception e){
            RaltaraLogUtils.e(TAG, "switchNotifyOption error:"+optionType);
        }
    }

    /**
     * Key names for sendEmail; the branch reads all three with getString, so each is required.
     */
    public static class SendEmail{
        public static final String KEY_EMAIL_RECEIVER = "emailReceiver";
        public static final String KEY_EMAIL_SUBJECT = "emailSubject";
        public static final String KEY_EMAIL_BODY = "emailBody";
    }

    /**
     * Key for showAd; read with getInt, so it must be present and numeric.
     */
    public static class ShowAd{
        public static final String KEY_OPERATION = "operation";
    }

    /**
     * Keys for cloudServiceNotice; both are required, along with deviceId.
     */
    public static class CloudServiceNotice {
        public static final String KEY_IS_AUTO = "isAuto";
        public static final String KEY_CLOUD_END_TIME = "endTime";
    }

    /**
     * 开通码类型
     */
    public static class CodeType{
        /**
         * Known codeType values. buyCloudStorage forwards whatever string it reads without
         * comparing it to these.
         */
        public static final String TYPE_CODE_4G = "4g";
        public static final String TYPE_CODE_CLOUD = "cloud";
    }

    /**
     * 开通方式
     */
    public static class OpenType{
        /**
         * Known openType values, also forwarded unchecked by buyCloudStorage.
         */
        public static final String TYPE_MAIN = "main";
        public static final String TYPE_REWARD = "reward";
    }

    /**
     * 确认分享按钮
     */
    public interface ConfirmShareParamsKey{
        /**
         * Same key text as MESSAGE_DEVICE_ID, but confirmShare reads it with optString, so here it
         * is optional.
         */
        String DEVICE_ID = "deviceId";
        String INVITE_CODE = "inviteCode";
    }

    /**展示赚金币弹框按钮*/
    public interface ShowGainCoinsDialogParamsKey{
        /**
         * All four are read with optInt in showGainCoinsDialog, so absent keys give 0.
         */
        String MESSAGE_GAIN_COINS = "gainedCoins";
        String MESSAGE_TOTAL_COINS = "totalCoins";
        String MESSAGE_MIN_REWARD_COINS = "minRewardCoins";
        String MESSAGE_MAX_REWARD_COINS = "maxRewardCoins";
    }

}
