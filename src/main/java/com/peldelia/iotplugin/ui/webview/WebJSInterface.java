/*
 * Bridges H5 page scripts to native code: the page calls log to write masked diagnostic lines, and
 * postMsg to send a JSON message that is parsed on the UI thread and routed by mesgType and then
 * option to WebJSCallBackImpl methods. Payment, transfer and exchange results that report success
 * trigger updateCloudInfo. It starts three independent requests whose lifecycle-bound observers
 * write cloud storage, device list and AI VIP data into DeviceInfoCache and FaceInfoCache, two of
 * them then notifying MacroPluginCmd. Some branches write cloud package state into DeviceInfoCache
 * directly, and resultUrl content is kept in a public field for other code to read.
 */
package com.peldelia.iotplugin.ui.webview;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.raltara.loglibs.RaltaraLogUtils;
import com.fenrevo.iotvideo.accountmgr.HttpServiceBase;
import com.peldelia.iotplugin.BasicCls;
import com.peldelia.iotplugin.PluginAppObj;
import com.peldelia.iotplugin.account.GwAccountManager;
import com.peldelia.iotplugin.data.DeviceInfoCache;
import com.peldelia.iotplugin.data.FaceInfoCache;
import com.peldelia.iotplugin.entity.AiVipData;
import com.peldelia.iotplugin.entity.BasicEntity;
import com.peldelia.iotplugin.entity.DeviceCloudInfoEntity;
import com.peldelia.iotplugin.entity.DeviceCloudInfoItemEntity;
import com.peldelia.iotplugin.entity.DeviceCloudStorageEntity;
import com.peldelia.iotplugin.p2pproxy.P2PProxyService;
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd;
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory;
import com.peldelia.iotplugin.tools.BasicTools;
import com.peldelia.iotplugin.tools.JsonTools;
import com.peldelia.iotplugin.tools.PtHttpTools;
import com.peldelia.iotplugin.ui.IoTMainCmd;
import com.peldelia.iotplugin.viewmodel.HttpResultObserver;
import com.peldelia.iotplugin.viewmodel.HttpVMCallback;
import com.peldelia.iotplugin.viewmodel.HttpVMSubscriber;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: web 页面的js对象映射类
 */
public class WebJSInterface {

    // 前端向Native发起请求
    public static final String MESSAGE_CAPITAL_URL = "URL";
    /**
     * Key read from mesgContent for openview and invoice; the uppercase MESSAGE_CAPITAL_URL key is
     * only the fallback for openUrlInNative.
     */
    public static final String MESSAGE_LOW_URL = "url";
    // ******** deviceUpdate ********
    public static final String MESSAGE_DEVICE_ID = "deviceId";
    // ******** payStatus ********
    public static final String PAY_WAY = "payWay";
    /**
     * payStatus reads PAY_WAY for 4G devices and PACKAGE_TYPE otherwise; both values then go
     * through the same EVS/VSS/wx switch.
     */
    public static final String PACKAGE_TYPE = "packageType";
    // ******** openWebView ********
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String IS_PAY_SUCCESS = "isPaySuccess";
    public static final String TYPE = "type";
    public static final String IS_TRANSFER_SUCCESS = "isTransferSuccess";
    public static final String IS_EXCHANGE_SUCCESS = "isExchangeSuccess";
    public static final String ICON_TYPE = "iconType";
    public static final String ICON_URL = "iconUrl";
    public static final String VIEW_ID = "viewId";
    public static final String RECEIVE = "receive";
    public static final String CLOSE = "close";
    /**
     * showIcon values: -1 and 0 are passed on with no URL, 2 is passed with the optional ICON_URL,
     * and any other value is ignored.
     */
    public static final int ICON_TYPE_HIDE = -1;
    public static final int ICON_TYPE_MORE = 0;
    public static final int ICON_TYPE_FEEDBACK_RECORD = 2;
    public static final String JS_INTERFACE_NAME = "nativeObj";
    private static final String TAG = "WebJSInterface";
    // ******** postMsg ********
    /**
     * {"mesgType":"openview","mesgContent":{"url":"http://www.baidu.com"}}
     */
    private static final String MESSAGE_CONTENT = "mesgContent";
    /**
     * Envelope keys for postMsg: mesgType picks the branch, mesgContent must be a JSON object, and
     * option inside it selects the notificationOperation action.
     */
    private static final String MESSAGE_TYPE = "mesgType";
    private static final String MESSAGE_OPTION = "option";

    /**
     * Receives every routed action; when null, postMsg still parses the message but performs no
     * action.
     */
    private WebJSCallBackImpl webJSCallBackImpl;
    /**
     * Supplies runOnUiThread for postMsg and the LifecycleOwner for the result observers; when
     * null, postMsg drops every message.
     */
    private FragmentActivity basicActivity;
    /**
     * 待处理的数据
     */
    public JSONObject waitDisposeJSONObject = null;

    public WebJSInterface(FragmentActivity activity, WebJSCallBackImpl webViewCallBackImpl) {
        this.basicActivity = activity;
        this.webJSCallBackImpl = webViewCallBackImpl;
    }

    /**
     * h5日志传递
     *
     * @param level 日志级别
     */
    @JavascriptInterface
    public void log(String level, String tag, String message) {
        // When the host check passes, the raw message is logged at the given level under a fixed
        // tag, skipping validation and masking entirely.
        if (PluginAppObj.INSTANCE.hostJalvoVel()) {
            RaltaraLogUtils.log(level, "jalvovel_plugin", "[H5-" + tag
                    + "] " + message);
            return;
        }

        // 屏蔽日志中的 accessId、accessToken、deviceId 等敏感字段
        StringReader stringReader = new StringReader(message);
        boolean valid;
        JsonReader jsonReader = new JsonReader(stringReader);
        // Messages that are not valid JSON are never logged; only a fixed failure line is written
        // under the caller's tag.
        valid = JsonTools.Companion.isJsonValid(jsonReader);
        if (!valid) {
            RaltaraLogUtils.i(tag, "json check fail");
        } else {
            // Unwraps JSON stringified inside a string field so its keys can be masked. Example:
            // {"a":"{\"deviceId\":\"x\"}"} becomes {"a":{\"deviceId\":\"x\"}} after the first two
            // replaces, then {"a":{"deviceId":"x"}} once backslashes are dropped. Every backslash
            // is removed, including ones inside ordinary string values.
            String replace1 = message
                    .replace("\"{", "{")
                    .replace("}\"", "}")
                    .replace("\\", "");
            JsonParser parser = new JsonParser();
            JsonElement jsonElement;
            // The rewritten text can fail to parse even though the original passed validation, so
            // a parse error ends the call without logging the message.
            try {
                jsonElement = parser.parse(replace1);
            } catch (RuntimeException e) {
                RaltaraLogUtils.i(tag, "json check fail");
                return;
            }
            // Values under these keys, at whatever depth replaceJsonNode reaches, are replaced by
            // asterisks before output.
            Map<String, String> map = new HashMap<>();
            map.put("accessId", "***********");
            map.put("accessToken", "***********");
            map.put("deviceId", "***********");
            map.put("devId", "***********");
            map.put("userId", "***********");

            String logMessage = JsonTools.Companion.replaceJsonNode(jsonElement, map).toString();
            // Levels 1 and 2 go to error, 3 to warn, 4 and 6 to info, 5 to debug; any other level
            // string drops the masked message silently.
            switch (level) {
                case "1":
                case "2":
                    RaltaraLogUtils.e(tag, logMessage);
                    break;
                case "3":
                    RaltaraLogUtils.w(tag, logMessage);
                    break;
                case "4":
                case "6":
                    RaltaraLogUtils.i(tag, logMessage);
                    break;
                case "5":
                    RaltaraLogUtils.d(tag, logMessage);
                    break;
                default:
                    break;
            }

        }
    }


    /**
     * H5 通过 JS 调用 postMsg(mesg)（mesg 的值为 JSON 字符串），在主线程按 mesgType 分发处理
     * mesgType：openview  mesgContent：{"url":"http://www.baidu.com"}
     * mesgType：notificationOperation  mesgContent：{"option":"","data":{}}
     *
     * @param data
     */
    @JavascriptInterface
    public void postMsg(String data) {
        // The full payload goes only to the debug log; the info line deliberately omits it.
        RaltaraLogUtils.d(TAG, "postMsg data:" + data);
        RaltaraLogUtils.i(TAG, "postMsg data");
        if (null != basicActivity) {
            // JavascriptInterface methods run on a WebView background thread, so parsing and every
            // callback are moved to the UI thread; a null activity drops the message.
            basicActivity.runOnUiThread(() -> {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    RaltaraLogUtils.d(TAG, "postMsg jsonObject:" + jsonObject.toString());

                    // getString and getJSONObject throw when mesgType or mesgContent is missing or
                    // has the wrong type; the catch below logs and discards the message.
                    String messageType = jsonObject.getString(MESSAGE_TYPE);
                    if (!TextUtils.isEmpty(messageType)) {
                        JSONObject content = jsonObject.getJSONObject(MESSAGE_CONTENT);
                        if (null != webJSCallBackImpl) {
                            switch (messageType) {
                                //open in browser
                                case "openview":
                                    final String url = content.getString(MESSAGE_LOW_URL);
                                    webJSCallBackImpl.openInBrowser(url);
                                    break;
                                // Accepted but has no effect.
                                case "configuration":
                                    break;
                                case "notificationOperation":
                                    // option is required; a missing option throws into the outer
                                    // catch before any action.
                                    String optionType = content.getString(MESSAGE_OPTION);
                                    switchNotifyOption(content, optionType);
                                    break;
                                default:
                                    RaltaraLogUtils.d(TAG, "unKnow messageType:" + messageType);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Also receives exceptions thrown out of switchNotifyOption, so a malformed
                    // message only produces this log line.
                    RaltaraLogUtils.e(TAG, "jsInterface data exception:" + e.toString());
                }
            });
        }
    }

    /**
     * Routes a notificationOperation by option; JSON errors outside the local try blocks propagate
     * to postMsg's catch, and actions already taken in that branch are not undone.
     */
    private void switchNotifyOption(JSONObject content, String optionType) throws Exception {
        if (null != webJSCallBackImpl) {
            RaltaraLogUtils.d(TAG, "notify option type:" + optionType);
            RaltaraLogUtils.i(TAG, "notify option type:" + optionType);
            switch (optionType) {
                // Prefers data.url; if data or its url is missing, the error is logged and the
                // top-level URL key is tried, which throws in turn if absent.
                case "openUrlInNative":
                    try {
                        JSONObject jsonData = content.getJSONObject("data");
                        webJSCallBackImpl.openWebView(jsonData.getString("url"));
                        return;
                    } catch (Throwable e) {
                        RaltaraLogUtils.e(TAG, "switchNotifyOption openUrlInNative = " + e.getMessage());
                    }
                    // data 解析失败时使用 URL 字段打开
                    final String url = content.getString(MESSAGE_CAPITAL_URL);
                    RaltaraLogUtils.d(TAG, "open webview:" + (TextUtils.isEmpty(url) ? "url is null" : url));
                    webJSCallBackImpl.openWebView(url);
                    break;
                case "reloadWebView":
                    //重新加载webview
                    webJSCallBackImpl.reload();
                    break;
                case "close":
                    // 关闭当前页面
                    RaltaraLogUtils.d(TAG, "close dialog");
                    webJSCallBackImpl.close();
                    break;
                case "jumpCloudServices":
                    // 跳转云服务
                    webJSCallBackImpl.jumpCloudServices(-1);
                    break;
                case "queryCloudServices":
                    //查询云服务
                    webJSCallBackImpl.queryCloudServices();
                    break;
                case "showIcon":
                    // Without ICON_TYPE nothing happens.
                    if (content.has(ICON_TYPE)) {
                        int iconType = content.getInt(ICON_TYPE);
                        String iconUrl = null;
                        if (iconType == ICON_TYPE_HIDE || iconType == ICON_TYPE_MORE) {
                            webJSCallBackImpl.showIcon(iconType, null);
                        } else if (iconType == ICON_TYPE_FEEDBACK_RECORD) {
                            if (content.has(ICON_URL)) {
                                iconUrl = content.getString(ICON_URL);
                            }
                            webJSCallBackImpl.showIcon(iconType, iconUrl);
                        }
                    }
                    break;
                case "monitorPageLayerClose":
                    // 关闭当前页面
                    content.getString(CLOSE);
                    webJSCallBackImpl.close();
                    break;
                case "monitorPageLayerReceive":
                    // 接收
                    content.getString(RECEIVE);
                    webJSCallBackImpl.skipWeb();
                    break;
                case "resultUrl":
                    // 保存待处理的数据
                    waitDisposeJSONObject = content;
                    break;
                case "update":
                    //android app Update
                    RaltaraLogUtils.d(TAG, "app update");
                    webJSCallBackImpl.appUpdate();
                    break;
                case "requestNewSessionStorageData":
                    // 请求新的 sessionStorage 数据
                    webJSCallBackImpl.requestNewSessionStorage();
                    break;
                case "updateVersion":
                    //板端固件升级
                    String deviceId = content.getString(MESSAGE_DEVICE_ID);
                    RaltaraLogUtils.d(TAG, "device update");
                    webJSCallBackImpl.deviceUpdate(deviceId);
                    break;
                case "share":
                    // A missing url or title is logged here instead of aborting through postMsg's
                    // catch.
                    try {// 分享
                        String imgUrl = content.getString("url");
                        String title = content.getString("title");
                        webJSCallBackImpl.share(imgUrl, title);
                    } catch (Exception e) {
                        RaltaraLogUtils.i(TAG, "share err: " + e.getMessage());
                    }
                    break;
                // Both options ask for download progress of the same numeric id.
                case "aiPercent":
                case "aiEquipmentOffline":
                    try {// Ai下载
                        int id = content.getInt("id");
                        webJSCallBackImpl.getAiDownloadProgress(id);
                    } catch (Exception e) {
                        RaltaraLogUtils.i(TAG, "aiPercent error");
                    }
                    break;
                case "jumpToNative":
                    // 跳转到云视频
                    if (content.has("viewId")) {
                        // Only viewId 0 opens cloud records; other values are ignored.
                        int type = content.getInt("viewId");
                        if (type == 0) {
                            webJSCallBackImpl.skipCloudRecord();
                        }
                    }
                    break;
                case "payStatus":
                    // 支付返回
                    RaltaraLogUtils.i(TAG, "payStatus");
                    // isPaySuccess is required; false ends the branch with no cache change or
                    // refresh.
                    boolean isPaySuccess = content.getBoolean(IS_PAY_SUCCESS);
                    String type = null;
                    if (BasicCls.Companion.is4GDevice()) {
                        type = content.getString(PAY_WAY);
                    } else {
                        type = content.getString(PACKAGE_TYPE);
                    }
                    if (isPaySuccess) {
                        RaltaraLogUtils.i(TAG, "play success packageType : " + type);
                        // EVS stores package type 2 and VSS type 1. wx on a 4G device only
                        // notifies the main command and returns without refreshing; on other
                        // devices wx falls through to default. Every other path ends in
                        // updateCloudInfo.
                        switch (type) {
                            case "EVS":
                                // 事件云
                                DeviceInfoCache.INSTANCE.getDeviceCloudStorage().setCurOrderPkgType(2);
                                break;
                            case "VSS":
                                // 连续云
                                DeviceInfoCache.INSTANCE.getDeviceCloudStorage().setCurOrderPkgType(1);
                                break;
                            case "wx":
                                if (BasicCls.Companion.is4GDevice()) {
                                    IoTMainCmd cmdOfCls = PluginCmdFactory.INSTANCE.getCmdOfCls(IoTMainCmd.class);
                                    // With no registered IoTMainCmd the payment success is
                                    // ignored.
                                    if (cmdOfCls == null) return;
                                    cmdOfCls.deviceAbilityChange();
                                    return;
                                }
                            default:
                        }
                        updateCloudInfo();
                    }
                    break;
                case "invoice":
                    //电子发票
                    String invoiceUrl = content.getString(MESSAGE_LOW_URL);
                    webJSCallBackImpl.skipInvoice(invoiceUrl);
                    break;
                case "transferStatus":
                    // 转移云存储
                    RaltaraLogUtils.i(TAG, "transferStatus");
                    int isTransferSuccess = content.getInt(IS_TRANSFER_SUCCESS);
                    // Only 1 counts as success; other values leave the cache untouched.
                    if (isTransferSuccess == 1) {
                        updateCloudInfo();
                    }
                    break;
                case "exchangeStatus":
                    //兑换云存储
                    RaltaraLogUtils.i(TAG, "exchangeStatus");
                    int isExchangeSuccess = content.getInt(IS_EXCHANGE_SUCCESS);
                    // Only 1 counts as success; other values leave the cache untouched.
                    if (isExchangeSuccess == 1) {
                        updateCloudInfo();
                    }
                    break;
                case "refreshToken":
                    //刷新token
                    RaltaraLogUtils.i(TAG, "token expire");
                    // Only logged; no token refresh is started here.
                    break;
                case "jumpCloudVideo":
                    try {
                        //1:事件云 2： 连续云
                        int typeInt = content.getInt("type");
                        if (typeInt == 1) {
                            DeviceInfoCache.INSTANCE.getDeviceCloudStorage().setStatusPaid(1);
                            DeviceInfoCache.INSTANCE.getDeviceCloudStorage().setCurOrderPkgType(2); //事件云
                        } else if (typeInt == 2) {
                            DeviceInfoCache.INSTANCE.getDeviceCloudStorage().setStatusPaid(1);
                            DeviceInfoCache.INSTANCE.getDeviceCloudStorage().setCurOrderPkgType(1); //连续云
                        }
                        webJSCallBackImpl.jumpCloudVideo();
                    } catch (Exception e) {
                        RaltaraLogUtils.i(TAG, "jumpCloudVideo e " + e.getMessage());
                    }
                    break;
                case "isHomePage":
                    try {
                        // A missing or non-integer isHomePage is treated as true; any integer
                        // other than 1 means false.
                        int isHomePage = content.getInt("isHomePage");
                        if (isHomePage == 1) {
                            webJSCallBackImpl.changeSettingStatus(true);
                        } else {
                            webJSCallBackImpl.changeSettingStatus(false);
                        }
                    } catch (Exception e) {
                        webJSCallBackImpl.changeSettingStatus(true);
                    }
                    break;
                default:
                    RaltaraLogUtils.d(TAG, "unKnow optionType");
            }
        }
    }

    /**
     * 刷新设备列表
     */
    private void refreshDeviceList() {
        // The observer is bound to basicActivity's lifecycle, so LiveData delivers results only
        // while that activity is active.
        HttpVMSubscriber<DeviceCloudInfoEntity> subscriber = new HttpVMSubscriber<>(DeviceCloudInfoEntity.class);
        subscriber.getMutableLiveData().observe(basicActivity, new HttpResultObserver<DeviceCloudInfoEntity>() {
            @Override
            public void onSuccess(@Nullable BasicEntity<DeviceCloudInfoEntity> result) {
                super.onSuccess(result);
                RaltaraLogUtils.i(TAG, "refreshDeviceList success data ");
                if (result == null) {
                    RaltaraLogUtils.e(TAG, "refreshDeviceList : data is null");
                    return;
                }
                DeviceCloudInfoEntity cloudStorageEntity = result.getData();
                RaltaraLogUtils.d(TAG, "refreshDeviceList success data cloudStorageEntity $cloudStorageEntity");
                if (cloudStorageEntity == null) {
                    RaltaraLogUtils.i(TAG, "cloudStorageEntity is null");
                    return;
                }
                // Code 0 is success: the first list entry whose devId string equals the cached
                // device id replaces the cached item and notifies MacroPluginCmd, and later
                // matches are skipped.
                if (result.getCode() == 0) {
                    try {
                        if (cloudStorageEntity.getDeviceList().size() > 0) {
                            // 只更新与当前设备匹配的第一条
                            for (DeviceCloudInfoItemEntity item : cloudStorageEntity.getDeviceList()) {
                                if (String.valueOf(item.getDevId()).equals(DeviceInfoCache.INSTANCE.getDeviceId())) {
                                    DeviceInfoCache.INSTANCE.changeDeviceCloudInfoItemEntity(item);
                                    MacroPluginCmd.INSTANCE.changeDeviceListInfo();
                                    break;
                                }
                            }
                        }
                    } catch (Throwable e) {
                        RaltaraLogUtils.i(TAG, "refreshDeviceList error e ${e.message}");
                    }
                } else {
                    RaltaraLogUtils.e(TAG, "refreshDeviceList : cloud storage is null code ${data.code}");
                }
                RaltaraLogUtils.e(TAG, "--------------------init  device list cloud info status end success-------------------");
            }
        }.getObserver());
        HashMap<String, Object> paramMap = new HashMap<>();
        // Asks for the list starting from lastDeviceId 0, narrowed to the current device id as
        // converted by toNumeric.
        paramMap.put("lastDeviceId", 0);
        paramMap.put("deviceId", BasicTools.Companion.toNumeric(DeviceInfoCache.INSTANCE.getDeviceId()));
        HttpServiceBase httpServiceBase = GwAccountManager.INSTANCE.getAccountHttpService();
        // Without an account service no request is sent and the observer never fires.
        if (httpServiceBase != null) {
            PtHttpTools.Companion companion = PtHttpTools.Companion;
            httpServiceBase.get4GService(companion.getCommonRequestParam(paramMap), subscriber);
        }

    }

    /**
     * 云套餐设置  设备列表
     */
    private void updateCloudInfo() {
        //云存储获取
        RaltaraLogUtils.i(TAG, "updateCloudInfo");
        // The three requests run independently with no order between their results; status and VIP
        // are sent after a 500 ms delay, the device list at once.
        refreshCloudStatus();
        refreshDeviceList();
        refreshAiVip();
    }

    private void refreshAiVip() {
        // ai
        String accessId = DeviceInfoCache.INSTANCE.getAccessStrId();
        String devId = DeviceInfoCache.INSTANCE.getDeviceId();
        HttpVMCallback<AiVipData> aiCallBack = new HttpVMCallback<>(AiVipData.class);
        aiCallBack.getMutableLiveData().observe(basicActivity, new HttpResultObserver<AiVipData>() {
            @Override
            public void onSuccess(@Nullable BasicEntity<AiVipData> result) {
                super.onSuccess(result);
                // Null result or data changes nothing; otherwise the VIP data is cached and
                // MacroPluginCmd is told the VIP config changed.
                if (result == null || result.getData() == null) {
                    RaltaraLogUtils.i(TAG, "data is null");
                } else {
                    RaltaraLogUtils.i(TAG, "vip refresh success");
                    FaceInfoCache.INSTANCE.setAiVipData(result.getData());
                    MacroPluginCmd.INSTANCE.vipConfigChange();
                }
            }
        }.getObserver());
        BasicCls.Companion.getHandler().postDelayed(() -> P2PProxyService.INSTANCE.getVasService()
                .getSVIPConfig(accessId, devId, aiCallBack), 500);

    }

    //查询云服务信息
    private void refreshCloudStatus() {
        // The result reaches the lifecycle-bound observer below through the callback's LiveData.
        HttpVMCallback<DeviceCloudStorageEntity> statusCallBack = new HttpVMCallback<>(DeviceCloudStorageEntity.class);
        statusCallBack.getMutableLiveData().observe(basicActivity, new HttpResultObserver<DeviceCloudStorageEntity>() {
            @Override
            public void onSuccess(@Nullable BasicEntity<DeviceCloudStorageEntity> result) {
                super.onSuccess(result);
                RaltaraLogUtils.i(TAG, "getCloudStatus success");
                if (result == null) {
                    RaltaraLogUtils.e(TAG, "getCloudStatus : data is null");
                    return;
                }
                DeviceCloudStorageEntity cloudStorageEntity = result.getData();
                if (cloudStorageEntity != null) {
                    RaltaraLogUtils.e(TAG, "getCloudStatus : cloud storage is null");
                    // Only code 0 with non-null data replaces the cached cloud storage entity;
                    // unlike the other two refreshes, no MacroPluginCmd notification follows.
                    if (result.getCode() == 0) {
                        RaltaraLogUtils.i(TAG, "updateCloudInfo result code " + result.getCode());
                        DeviceInfoCache.INSTANCE.changeDeviceCloudStorage(cloudStorageEntity);
                    } else {
                        RaltaraLogUtils.e(TAG, "getCloudStatus : cloud storage is null");
                    }
                } else {
                    RaltaraLogUtils.i(TAG, "cloudStorageEntity is null");
                }
            }

            // These overrides only delegate to the base observer.
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailed(int code, @Nullable String message, @Nullable String result) {
                super.onFailed(code, message, result);
            }
        }.getObserver());
        // The device id is captured before the 500 ms delay, so the request targets the device
        // current at call time.
        String did = DeviceInfoCache.INSTANCE.getDeviceId();
        BasicCls.Companion.getHandler().postDelayed(() -> P2PProxyService.INSTANCE.getVasService()
                .getCloudStatus(did, statusCallBack), 500);
    }

}
