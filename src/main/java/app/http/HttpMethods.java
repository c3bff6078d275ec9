/*
 * Gathers the app's HTTP requests behind one shared instance. Before a request method sends
 * anything, it picks a host group with updateServiceHub and then calls isServiceReady, which takes
 * the hub's next base path and rebuilds apiService on it through RetrofitManager. When the hub has
 * no path left, the method reports code 30401002 to the callback and sends nothing. Otherwise it
 * builds an ApiService observable, usually maps it through LoginResultMapper(0), wraps the
 * callback in a ProgressSubscriber and hands both to RetrofitManager.subscribeWithCallback.
 * serviceHub, hubServerType, hubServerPort and apiService are shared by all calls, and setContext
 * must run first because every request reads its language from context.
 */
package app.http;

import app.http2.LoginResultMapper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.local.LanguageUtils;
import com.cydara.entity.ChargeHttpResult;
import com.cydara.entity.DeviceSync;
import com.cydara.entity.DeviceVersionUpdateInfoResult;
import com.cydara.entity.FeedbackInfoResult;
import com.cydara.entity.RaltaraDevice;
import com.cydara.entity.OptionDeviceResult;
import com.cydara.entity.UploadPictureResult;
import com.cydara.entity.WXAccessAndRefreshToken;
import com.cydara.entity.WXSubscribeAccessToken;
import com.cydara.entity.WXSubscribePostReq;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.http2.ProgressSubscriber;
import app.http2.SubscriberCallback;
import app.http3.DeviceConfig;
import net.dravetec.Md5Digest;

/**
 * 网络请求所有方法集中在此类
 *
 */
public class HttpMethods {

    /**
     * One digester per instance, used by modifyLoginPassword and checkEmailVerCode to turn plain
     * strings into the values put on the wire.
     */
    public Md5Digest md5Digest = new Md5Digest();

    /**
     * Stored by setContext and read by each request method to get the language passed to
     * updateServiceHub; subscribe is the only method here that checks it for null.
     */
    public Context context;
    /**
     * Current host group. It is null until the first updateServiceHub call and is replaced there
     * only when its language, mark or server settings no longer match the request. isServiceReady
     * dereferences it, so it must always be called after updateServiceHub.
     */
    public ServiceHub serviceHub;
    /**
     * Recreated by initService each time isServiceReady gets a path. Request methods therefore
     * read it only after a true result from isServiceReady; before the first such result it is
     * null.
     */
    public ApiService apiService;

    /**
     * Server type the current hub was built with, 0 or 1. It starts at 0, so a first type-0
     * request rebuilds only because serviceHub is still null.
     */
    private int hubServerType;
    /**
     * Port recorded at the last rebuild. It is compared only when the requested type is 1, so with
     * a type-0 hub it can hold any value, for example 8 after modifyPermission rebuilds with (0,
     * 8).
     */
    private int hubServerPort;

    /**
     * Returns the single object held by InstanceHolder. Callers go through here so that all of
     * them share the same hub, service and context.
     */
    public static HttpMethods getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 修改设备（不含安全密钥）
     *
     * @param deviceSync 设备同步信息
     * @param callback   网络请求的回调接口
     */
    public void updateDevice(DeviceSync deviceSync, SubscriberCallback callback) {
        // Type 1 with port 8 is requested. A hub built earlier as type 0, for example by
        // getGuestList, fails the hubServerType test and is replaced here, and the next type-0
        // call replaces it again.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 1, 8);

        // Readiness gate used by every request: it takes the hub's next base path and rebuilds
        // apiService on it. When the hub gives null, the callback gets code 30401002 and no
        // observable is built.
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        // getRaltaraDevice must return non-null. Permission is taken from it; the other fields come
        // from deviceSync.
        RaltaraDevice raltaraDevice = deviceSync.getRaltaraDevice();
        // The map is untyped so that mixed value types fit. Unlike addDevice, no SecretKey entry
        // is added here.
        Map<String, Object> params = new HashMap<>();
        params.put("ModifyTime", deviceSync.getModifyTime());
        params.put("DeviceInfoVersion", deviceSync.getDeviceInfoVersion());
        params.put("GroupID", deviceSync.getGroupID());
        params.put("DeviceID", deviceSync.getDeviceID());
        params.put("Permission", raltaraDevice.permission);
        params.put("RemarkName", deviceSync.getRemarkName());
        // The OptionDeviceResult observable goes to the subscriber without LoginResultMapper, so
        // the callback receives the unmapped result type.
        Observable<OptionDeviceResult> observable = apiService.modifyDevice(params);
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // The retry reruns the whole method, so updateServiceHub and isServiceReady run again and
        // ask the hub for another path before the same map values are rebuilt and resent.
        subscriber.setRetryCallback(() -> updateDevice(deviceSync, callback));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 获取设备的访客列表
     *
     * @param deviceId 设备ID
     * @param callback 网络请求的回调接口
     */
    public void getGuestList(String deviceId, SubscriberCallback callback) {
        // Type 0 and port 0. If the current hub was built as type 1 by a call such as
        // updateDevice, it is rebuilt here with the two-argument ServiceHub constructor.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // The retry is registered before the observable exists; it captures only deviceId and the
        // callback and rebuilds everything on each attempt.
        subscriber.setRetryCallback(() -> getGuestList(deviceId, callback));
        // The response passes through LoginResultMapper(0) before ProgressSubscriber sees it. The
        // raw Observable type lets the mapped result reach the subscriber without a declared
        // element type.
        Observable observable = apiService.getGuestList(deviceId).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 获取设备分享链接
     *
     * @param deviceId   设备ID
     * @param remarkName 备注名
     * @param sharedId   分享ID
     * @param callback   网络请求的回调接口
     */
    public void requestInviteCode(String deviceId, String remarkName, String sharedId, SubscriberCallback callback) {
        // Same saas host group as getGuestList, so back-to-back calls with an unchanged language
        // keep the same hub and only ask it for another path.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> requestInviteCode(deviceId, remarkName, sharedId, callback));
        // deviceId, remarkName and sharedId are passed to getShareLink in that order; no value is
        // checked for null here.
        Observable observable = apiService.getShareLink(deviceId, remarkName, sharedId).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 获取视频下载地址
     *
     * @param deviceId   设备ID
     * @param eventId    事件ID
     * @param recordType 录像类型
     * @param callback   网络请求的回调接口
     */
    public void queryRecords(String deviceId, String eventId, String recordType, SubscriberCallback callback) {
        // Uses the vasIndex host group. Coming after a saasUrlIndex call, the hub mark differs, so
        // updateServiceHub builds a new hub before the path is taken.
        updateServiceHub(WebHostManager.vasIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        // No retry callback is set, so the subscriber has nothing to rerun. The same holds for
        // every other vasIndex request in this class.
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        Observable observable = apiService.getVideoDownloadUrl(deviceId, eventId, recordType).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 获取视频播放地址
     *
     * @param deviceId   设备ID
     * @param eventId    事件ID
     * @param recordType 录像类型
     * @param callback   网络请求的回调接口
     */
    public void queryCloudPlayback(String deviceId, String eventId, String recordType, SubscriberCallback callback) {
        // Same host group and readiness steps as queryRecords.
        updateServiceHub(WebHostManager.vasIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // Takes the same three arguments as queryRecords but sends them to getPlaybackList.
        Observable observable = apiService.getPlaybackList(deviceId, eventId, recordType).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 获取当前设备hub
     *
     * @return serviceHub
     */
    public ServiceHub getServiceHub() {
        // Returns the hub from the last updateServiceHub, or null if no request has run yet. The
        // field reference itself is returned, so the caller sees the live object.
        return serviceHub;
    }

    /**
     * 获取设备分享详情
     *
     * @param deviceId   设备ID
     * @param deviceName 设备名称
     * @param callback   网络请求的回调接口
     */
    public void getSharedDeviceInfo(String deviceId, String deviceName, SubscriberCallback callback) {
        // saas host group of type 0, so a hub left as type 1 by an earlier device call is rebuilt
        // first.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> getSharedDeviceInfo(deviceId, deviceName, callback));
        // deviceId and deviceName go to getSharedDeviceInfo as given, and the response passes
        // through LoginResultMapper(0).
        Observable observable = apiService.getSharedDeviceInfo(deviceId, deviceName).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 按时区获取设备事件列表
     *
     * @param timezone 时区
     * @param deviceId 设备ID
     * @param callback 网络请求的回调接口
     */
    public void updateTimezone(String timezone, String deviceId, SubscriberCallback callback) {
        // vas host group; with no retry callback, a failure is reported once through the
        // subscriber.
        updateServiceHub(WebHostManager.vasIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // The keys are sent exactly as written, timezone and device_id, in a String map.
        Map<String, String> params = new HashMap<>();
        params.put("timezone", timezone);
        params.put("device_id", deviceId);
        // The map is sent through getSmartDefenceEventList and the result is mapped with
        // LoginResultMapper(0).
        Observable results = apiService.getSmartDefenceEventList(params).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(results, subscriber);
    }

    /**
     * 查询设备AI支持情况
     *
     * @param callback 网络请求的回调接口
     * @param deviceId 设备ID
     */
    public void queryDevSupportAI(SubscriberCallback callback, String deviceId) {
        // Takes the callback before deviceId, unlike most methods here; the hub selection and
        // readiness gate still run before anything is built.
        updateServiceHub(WebHostManager.vasIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // Only deviceId is sent, through getDeviceAiSupport.
        Observable results = apiService.getDeviceAiSupport(deviceId).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(results, subscriber);
    }

    /**
     * 查询设备增值服务支持情况
     *
     * @param callback 网络请求的回调接口
     * @param deviceId 设备ID
     */
    public void querySupportVas(SubscriberCallback callback, String deviceId) {
        // Same shape as queryDevSupportAI, callback first, but the request goes to
        // getDeviceVasSupport.
        updateServiceHub(WebHostManager.vasIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // No retry callback, as with the other vasIndex calls.
        Observable results = apiService.getDeviceVasSupport(deviceId).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(results, subscriber);
    }

    /**
     * 获取访客信息
     *
     * @param deviceId   设备ID
     * @param deviceName 设备名称
     * @param callback   网络请求的回调接口
     */
    public void getVisitorInformation(String deviceId, String deviceName, SubscriberCallback callback) {
        // saas host group, type 0.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> getVisitorInformation(deviceId, deviceName, callback));
        // deviceId and deviceName go to getGuestInfo as given; the retry above resends the same
        // pair.
        Observable observable = apiService.getGuestInfo(deviceId, deviceName).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 获取微信上的access token
     *
     * @param code      授权码
     * @param appId     appid
     * @param secret    appSecret
     * @param grantType 授权类型
     * @param callback  网络请求的回调接口
     */
    public void getOpenId(String code, String appId, String secret, String grantType,
                                     SubscriberCallback callback) {
        // Uses the saas host group with type 0, so the WX token request goes to whatever base path
        // that hub hands out.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // The retry goes through retryWxAccessToken, which only calls back into getOpenId with the
        // same four strings, so each retry rebuilds the request from the start.
        subscriber.setRetryCallback(() -> retryWxAccessToken(code, appId, secret, grantType, callback));
        // The four values go into a String map under appid, secret, code and grant_type. HashMap
        // accepts null values, so null arguments are put into the map as they are.
        Map<String, String> params = new HashMap<>();
        params.put("appid", appId);
        params.put("secret", secret);
        params.put("code", code);
        params.put("grant_type", grantType);
        // No LoginResultMapper here; the subscriber receives the WXAccessAndRefreshToken object
        // unmapped.
        Observable<WXAccessAndRefreshToken> observable = apiService.getWxAccessAndRefreshToken(params);
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 获取微信订阅消息token
     *
     * @param grantType 授权类型
     * @param appId     appid
     * @param secret    appSecret
     * @param callback  网络请求的回调接口
     */
    public void getWechatSubscribeAccessToken(String grantType, String appId, String secret, SubscriberCallback callback) {
        // saas host group, type 0, like getOpenId.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // Unlike getOpenId, the retry calls this method directly.
        subscriber.setRetryCallback(() -> getWechatSubscribeAccessToken(grantType, appId, secret, callback));
        // Three entries only: grant_type, appid and secret, with no code value.
        Map<String, String> params = new HashMap<>();
        params.put("grant_type", grantType);
        params.put("appid", appId);
        params.put("secret", secret);
        // The typed WXSubscribeAccessToken observable is passed on without mapping.
        Observable<WXSubscribeAccessToken> observable = apiService.getWxSubscribeAccessToken(params);
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 设置全局Context
     *
     * @param context Context
     */
    public void setContext(Context context) {
        // The reference is kept for the life of the shared instance, so any context passed here
        // stays reachable as long as the singleton does. Call this before any request.
        this.context = context;
    }


    /**
     * Forwards to getOpenId and adds nothing else; getOpenId registers this method again as its
     * retry, so repeated retries keep going through the same pair.
     */
    public final void retryWxAccessToken(String code, String appId, String secret, String grantType,
                                         SubscriberCallback callback) {
        getOpenId(code, appId, secret, grantType, callback);
    }

    /**
     * 发送微信订阅消息
     *
     * @param openid   第一个请求参数
     * @param postReq  订阅消息请求体
     * @param callback 网络请求的回调接口
     */
    public void sendWechatSubscribeMessage(String openid, WXSubscribePostReq postReq, SubscriberCallback callback) {
        // saas host group, type 0.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> sendWechatSubscribeMessage(openid, postReq, callback));
        // openid and the request body go to subscribeWxTemplate in that order, and the result
        // passes through LoginResultMapper(0).
        Observable observable = apiService.subscribeWxTemplate(openid, postReq).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 上报信息，附带当前语言和app版本号
     *
     * @param data     第一个参数
     * @param pushId   第二个参数
     * @param time     整型参数
     * @param count    第四个参数
     * @param bundleId 第五个参数
     * @param callback 网络请求的回调接口
     */
    public void receiveFreeCoupon(String data, String pushId, int time, String count, String bundleId, SubscriberCallback callback) {
        // countryName is the value sent to the server, while the hub below reads the language
        // again with its own call.
        String countryName = LanguageUtils.getLanguage2(context);
        updateServiceHub(WebHostManager.vasIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // Seven arguments in a fixed order: data, pushId, time, count, bundleId, the language and
        // AppEnv.VERSION_NAME as the app version. No retry is set.
        Observable results = apiService.receiveFirstBindCoupon(data, pushId, time, count, bundleId, countryName, AppEnv.VERSION_NAME).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(results, subscriber);
    }

    /**
     * 上传反馈信息
     *
     * @param appVersion      app版本号
     * @param systemVersion   手机系统版本
     * @param feedbackTitle   反馈标题
     * @param feedbackContent 反馈详情
     * @param feedbackLink    反馈关联信息
     * @param imageExtra      图片附加信息
     * @param device          反馈设备ID
     * @param callback        网络请求的回调接口
     */
    public void submitFeedback(String appVersion, String systemVersion, String feedbackTitle, String feedbackContent, String feedbackLink, String imageExtra, String device, SubscriberCallback callback) {
        // Switching to noticeIndex with type 1 and port 8 replaces whatever hub a saas or vas call
        // left behind.
        updateServiceHub(WebHostManager.noticeIndex, LanguageUtils.getLanguage2(context), 1, 8);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // The retry captures all seven strings and resends them unchanged.
        subscriber.setRetryCallback(() -> submitFeedback(appVersion, systemVersion, feedbackTitle, feedbackContent, feedbackLink, imageExtra, device, callback));
        // The first argument to addFeedback is passed as null and the rest follow this method's
        // parameter order. The FeedbackInfoResult observable is not mapped.
        Observable<FeedbackInfoResult> observable = apiService.addFeedback(null, appVersion, systemVersion, feedbackTitle, feedbackContent, feedbackLink, imageExtra, device);
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 设置设备密钥
     *
     * @param deviceId  设备ID
     * @param deviceKey 主人密钥
     * @param guestKey  访客密钥
     * @param callback    回调
     */
    public void setDevicePwd(String deviceId, String deviceKey, String guestKey, SubscriberCallback callback) {
        // saas host group, type 0.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> setDevicePwd(deviceId, deviceKey, guestKey, callback));
        // The three values go under DeviceID, MasterKey and GuestKey; deviceKey is the value sent
        // as MasterKey.
        Map<String, String> params = new HashMap<>();
        params.put("DeviceID", deviceId);
        params.put("MasterKey", deviceKey);
        params.put("GuestKey", guestKey);
        Observable observable = apiService.setExtranetPassword(params).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 检查软件升级
     *
     * @param callback 回调
     */
    public void checkAppUpdate(SubscriberCallback callback) {
        // appUpdateIndex with type 1 and port 8, so the hub is rebuilt whenever the previous
        // request used another host group.
        updateServiceHub(WebHostManager.appUpdateIndex, LanguageUtils.getLanguage2(context), 1, 8);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> checkAppUpdate(callback));
        // appUpdate takes no arguments from this method; the retry needs only the callback.
        Observable observable = apiService.appUpdate().map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 获取访客分享链接
     *
     * @param callback        回调
     */
    public void addDeviceInfo(String softwareVersion, String hardwareVersion, String deviceId, String polltime, String filePath, String fileKey, String showTime, SubscriberCallback callback) {
        // saas host group, type 0.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> addDeviceInfo(softwareVersion, hardwareVersion, deviceId, polltime, filePath, fileKey, showTime, callback));
        // The seven strings go to getGuestShareLink in the same order as this method's parameters.
        Observable observable = apiService.getGuestShareLink(softwareVersion, hardwareVersion, deviceId, polltime, filePath, fileKey, showTime).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 上传推送参数，第五个请求参数固定为"1"
     *
     * @param callback      网络请求的回调接口
     */
    public void bindPushToken(String createId, String data, String custemServer, String pushId, String time, String count, String bundleId, String alertId, String badge, SubscriberCallback callback) {
        // saas host group, type 0.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> bindPushToken(createId, data, custemServer, pushId, time, count, bundleId, alertId, badge, callback));
        // The constant "1" is inserted as the fifth argument, between pushId and time, so
        // uploadPushParam receives ten values from this method's nine string parameters.
        Observable observable = apiService.uploadPushParam(createId, data, custemServer, pushId, "1", time, count, bundleId, alertId, badge).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);

    }

    /**
     * 修改密码，三个参数均经摘要后上传
     */
    public void modifyLoginPassword(String oldPassword, String newPassword, String confirmPassword, SubscriberCallback callback) {
        // If the readiness gate fails, none of the three passwords is digested or sent.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // The retry captures the plain strings, not the digested ones.
        subscriber.setRetryCallback(() -> modifyLoginPassword(oldPassword, newPassword, confirmPassword, callback));
        // Each of the three passwords is digested with md5Digest before it is sent. The retry
        // lambda holds the plain values and digests them again on each retry.
        Observable observable = apiService.modifyPassword(md5Digest.digestString(oldPassword), md5Digest.digestString(newPassword), md5Digest.digestString(confirmPassword)).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 修改权限
     *
     * @param safePassword   安全密码
     * @param deviceId       设备Id
     * @param secretKey      安全密钥
     * @param callback       网络请求的回调接口
     */
    public void modifyPermission(String safePassword, String deviceId, String secretKey, SubscriberCallback callback) {
        // Type 0 with port 8. The port is ignored when deciding on a rebuild, since the port test
        // applies only to type 1. After getGuestList (0, 0) the hub is kept and hubServerPort
        // stays 0; after updateDevice (1, 8) it is rebuilt with the two-argument constructor and
        // port 8 is recorded.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 8);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> modifyPermission(safePassword, deviceId, secretKey, callback));
        // Unlike modifyLoginPassword, safePassword is passed as given, without md5Digest.
        Observable observable = apiService.modifyPermission(safePassword, deviceId, secretKey).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 修改昵称
     */
    public void modifyUserNickname(String nickname, SubscriberCallback callback) {
        // saas host group, type 0.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> modifyUserNickname(nickname, callback));
        // The nickname string is passed to modifyNickname as given.
        Observable observable = apiService.modifyNickname(nickname).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 修改访客备注名
     */
    public void modifyVisitorRemarkName(String deviceId, String guestId, String deviceName, SubscriberCallback callback) {
        // saas host group, type 0.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> modifyVisitorRemarkName(deviceId, guestId, deviceName, callback));
        // deviceId, guestId and deviceName go to modifyGuestRemarkName in that order.
        Observable observable = apiService.modifyGuestRemarkName(deviceId, guestId, deviceName).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 本地服务器
     */
    public void setValueAddedHostOverride(String localServer) {
        // Sets an override host in RetrofitManager under the "0" flag. serviceHub is not touched,
        // so the next isServiceReady still calls setBaseUrl with the hub's path.
        RetrofitManager.getInstance().setAddedDebugHost("0", localServer);
    }

    /**
     * 设置调试服务器
     */
    public void setIndexHostOverride(String localServer) {
        // Same pattern as setValueAddedHostOverride, but through setDebugHost.
        RetrofitManager.getInstance().setDebugHost("0", localServer);
    }

    /**
     * Sends the int openWork through openAuthority; no range check is made here.
     */
    public void openDeviceAuthorityManagement(int openWork, SubscriberCallback callback) {
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> openDeviceAuthorityManagement(openWork, callback));
        Observable observable = apiService.openAuthority(openWork).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 获取设备权限列表
     *
     * @param deviceId     设备ID
     * @param callback     网络请求的回调接口
     */
    public void queryCloudStatus(String deviceId, SubscriberCallback callback) {
        // vas host group, no retry.
        updateServiceHub(WebHostManager.vasIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // The request goes to getDevicePermissionList with deviceId only.
        Observable results = apiService.getDevicePermissionList(deviceId).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(results, subscriber);
    }

    /**
     * 查询设备配置
     *
     * @param deviceId     设备ID
     * @param callback     网络请求的回调接口
     */
    public void queryCardConfig(String deviceId, SubscriberCallback callback) {
        // vas host group, no retry.
        updateServiceHub(WebHostManager.vasIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SREVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // Only deviceId is sent, through queryDevConfig.
        Observable results = apiService.queryDevConfig(deviceId).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(results, subscriber);
    }

    /**
     * 查询录像列表
     *
     * @param eventId      第一个请求参数
     * @param recordType   第二个请求参数
     * @param callback     网络请求的回调接口
     */
    public void getPlayableDates(String recordType, String eventId, SubscriberCallback callback) {
        // vas host group, no retry.
        updateServiceHub(WebHostManager.vasIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // Arguments reach getVideoList as eventId then recordType, the reverse of this method's
        // parameter order (recordType, eventId).
        Observable observable = apiService.getVideoList(eventId, recordType).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 添加设备（含安全密钥）
     *
     * @param deviceSync     设备同步信息
     * @param callback       网络请求的回调接口
     */
    public void addDevice(DeviceSync deviceSync, SubscriberCallback callback) {
        // Type 1 with port 8, the same settings as updateDevice and deleteDevice.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 1, 8);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        // getRaltaraDevice must return non-null, because both permission and secretKey are read
        // from it.
        RaltaraDevice raltaraDevice = deviceSync.getRaltaraDevice();
        Map<String, Object> params = new HashMap<>();
        params.put("ModifyTime", deviceSync.getModifyTime());
        params.put("DeviceInfoVersion", deviceSync.getDeviceInfoVersion());
        params.put("GroupID", deviceSync.getGroupID());
        params.put("DeviceID", deviceSync.getDeviceID());
        params.put("Permission", raltaraDevice.permission);
        // SecretKey is the entry that sets this map apart from the one in updateDevice. A null
        // secretKey is still put into the map.
        params.put("SecretKey", raltaraDevice.secretKey);
        params.put("RemarkName", deviceSync.getRemarkName());
        // The observable is created before the subscriber. Retrofit observables are cold, so
        // nothing goes out until subscribeWithCallback subscribes.
        Observable<OptionDeviceResult> observable = apiService.addDevice(params);
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> addDevice(deviceSync, callback));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * The call below has four arguments, so it resolves to the long keyId overload, with the int
     * literal 0 widened to 0L.
     */
    public void updateDevicePwd(DeviceConfig deviceConfig, int isSupport, SubscriberCallback callback) {
        // Callers that hold no key id update with key id 0.
        updateDevicePwd(deviceConfig, 0, isSupport, callback);
    }

    /**
     * 更新设备秘钥
     *
     * @param deviceConfig   设备配置
     * @param keyId          密钥ID
     * @param isSupport      是否支持
     * @param callback       网络请求的回调接口
     */
    public void updateDevicePwd(DeviceConfig deviceConfig, long keyId, int isSupport, SubscriberCallback callback) {
        // saas host group, type 0.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        // deviceConfig.getDeviceSync() and its RaltaraDevice must be non-null. The map adds
        // GuestKey, KeyID and IsSupport to the fields of updateDeviceWithKey and is sent to
        // switchOwner.
        Map<String, Object> params = new HashMap<>();
        DeviceSync deviceSync = deviceConfig.getDeviceSync();
        RaltaraDevice raltaraDevice = deviceSync.getRaltaraDevice();
        params.put("DeviceID", deviceSync.getDeviceID());
        params.put("ModifyTime", deviceSync.getModifyTime());
        params.put("DeviceInfoVersion", deviceSync.getDeviceInfoVersion());
        params.put("GroupID", deviceSync.getGroupID());
        params.put("Permission", raltaraDevice.permission);
        params.put("SecretKey", raltaraDevice.secretKey);
        params.put("GuestKey", deviceConfig.getGuestKey());
        params.put("RemarkName", deviceSync.getRemarkName());
        // keyId is boxed as a Long and isSupport as an Integer in the Object map.
        params.put("KeyID", keyId);
        params.put("IsSupport", isSupport);
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> updateDevicePwd(deviceConfig, keyId, isSupport, callback));
        // The map goes to switchOwner and the result through LoginResultMapper(0), unlike
        // addDevice, whose OptionDeviceResult is passed on unmapped.
        Observable observable = apiService.switchOwner(params).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 取消接收推送
     *
     * @param deviceId       设备ID
     * @param callback       网络请求的回调接口
     */
    public void cancelReceivePush(String deviceId, SubscriberCallback callback) {
        // saas host group, type 0.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> cancelReceivePush(deviceId, callback));
        // deviceId is passed to cancelReceivePush as given; the retry resends the same id.
        Observable observable = apiService.cancelReceivePush(deviceId).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 上传图片
     *
     * @param filePath           文件路径
     * @param callback           网络请求的回调接口
     */
    public void uploadPicture(String filePath, SubscriberCallback callback) {
        // The file is checked before the hub is touched. If the file is missing, the method logs
        // and reports an error through the callback.
        File file = new File(filePath);
        if (!file.exists()) {
            Log.e("HttpMethods", "file not exists");
            // Uses the same code 30401002 as the no-service case, so callers can tell the two
            // apart only by the Throwable message.
            callback.onError("30401002", new Throwable("file not exists"));
            return;
        }
        // uploadImageIndex with type 1 and port 8; reached only after the file check passes.
        updateServiceHub(WebHostManager.uploadImageIndex, LanguageUtils.getLanguage2(context), 1, 8);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // The retry reruns the existence check as well, so a file removed between attempts fails
        // without a request.
        subscriber.setRetryCallback(() -> uploadPicture(filePath, callback));
        // OkHttp reads the file when the body is written, not here, so the file must stay readable
        // until the upload completes.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The form field name aImage and the file name imageFile are fixed, so the server sees the
        // same file name for every upload.
        MultipartBody.Part body = MultipartBody.Part.createFormData("aImage", "imageFile", requestBody);
        // The first argument is passed as null, and the typed UploadPictureResult is not mapped.
        Observable<UploadPictureResult> observable = apiService.uploadPicture(null, body);
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 取消分享
     *
     * @param deviceId   设备ID
     * @param guestId    客人ID
     * @param callback   网络请求的回调接口
     */
    public void cancelShare(String deviceId, String guestId, SubscriberCallback callback) {
        // saas host group, type 0.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> cancelShare(deviceId, guestId, callback));
        // deviceId and guestId go to cancelShare in that order.
        Observable observable = apiService.cancelShare(deviceId, guestId).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * Each call asks the hub once for nextBasePath, so a retry that reruns a request method asks
     * again rather than reusing the earlier path. serviceHub must be non-null; updateServiceHub
     * ensures this because every caller here passes type 0 or 1.
     */
    public final boolean isServiceReady() {
        String changePath = serviceHub.nextBasePath();
        if (AppEnv.IS_DEBUG) {
            RaltaraLogUtils.d("HttpMethods", "changePath:" + changePath);
        }
        // On null, apiService keeps the service from the previous successful check, and the caller
        // returns after reporting 30401002.
        if (changePath == null) {
            return false;
        }
        // Only a non-null path reaches initService, so apiService is rebuilt on every successful
        // check and is never cached across requests.
        initService(changePath);
        return true;
    }

    /**
     * The base URL is set on RetrofitManager first, and ApiService is created from its retrofit
     * afterwards, so the service is built after the URL change.
     */
    public final void initService(String hostPath) {
        RetrofitManager.getInstance().setBaseUrl(hostPath);
        apiService = RetrofitManager.getInstance().getRetrofit().create(ApiService.class);
    }

    /**
     * Chooses the host group for the next request. The hub is rebuilt only when there is none,
     * when its language is null, empty or differs from countryName, when its mark differs from
     * hostIndex, or when serverType (and, for type 1, serverPort) differs from the one it was
     * built with. Otherwise the existing hub is kept, along with whatever paths it has already
     * handed out.
     */
    public final void updateServiceHub(int hostIndex, String countryName, int serverType, int serverPort) {
        // Debug-only trace of the requested values. It compares serviceHub with null but does not
        // dereference it, so it cannot fail before the first hub exists.
        if (AppEnv.IS_DEBUG) {
            RaltaraLogUtils.d("HttpMethods", "changeServiceHub "
                    + "type:" + hostIndex
                    + "language:" + countryName
                    + "getType:" + serverType
                    + "serviceCount:" + serverPort
                    + "null == serviceHub:" + (null == serviceHub)
            );
        }
        // The null checks come first so the later getLanguage and getMark calls never run on a
        // null hub or language. Example: getGuestList leaves a saas hub of type 0; checkAppUpdate
        // then passes appUpdateIndex, 1, 8, the mark differs and a type-1 hub is built; a later
        // getGuestList fails the hubServerType test and builds a type-0 hub again.
        if (null == serviceHub
                || serviceHub.getLanguage() == null
                || serviceHub.getLanguage().equals("")
                || !serviceHub.getLanguage().equals(countryName)
                || serviceHub.getMark() != hostIndex
                || hubServerType != serverType
                || (serverType == 1 && hubServerPort != serverPort)) {
            if (AppEnv.IS_DEBUG) {
                RaltaraLogUtils.d("HttpMethods", "serviceHub:" + ((null == serviceHub) ? "null" : serviceHub.toString()));
            }
            // Only types 0 and 1 are handled. Any other type leaves the old hub and the recorded
            // type and port unchanged, even when the test above called for a rebuild.
            if (serverType == 0) {
                // The two-argument constructor takes no type or port, so serverPort is recorded in
                // hubServerPort but never given to the hub.
                serviceHub = new ServiceHub(hostIndex, countryName);
                hubServerType = serverType;
                hubServerPort = serverPort;
            } else if (serverType == 1) {
                // Type 1 passes both type and port to the hub, for example (saasUrlIndex,
                // language, 1, 8) from updateDevice, addDevice and deleteDevice.
                serviceHub = new ServiceHub(hostIndex, countryName, serverType, serverPort);
                hubServerType = serverType;
                hubServerPort = serverPort;
            }
        }
    }

    /**
     * 查询用户充值状态接口
     *
     * @param token    第一个请求参数
     * @param language 第二个请求参数
     * @param callback 网络请求的回调接口
     */

    public void mobileLogin(String token, String language, SubscriberCallback callback) {
        // chargeIndex host group, type 0. The language argument sent to loginByMobile is the
        // caller's value, while the hub uses the language read from context.
        updateServiceHub(WebHostManager.chargeIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // The typed ChargeHttpResult is passed on unmapped, and no retry is set.
        Observable<ChargeHttpResult> observable = apiService.loginByMobile(token, language);
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 查询用户充值明细接口
     *
     * @param token    请求参数
     * @param callback 网络请求的回调接口
     */

    public void sendVerifyCode(String token, SubscriberCallback callback) {
        // chargeIndex host group, type 0, no retry.
        updateServiceHub(WebHostManager.chargeIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // token is passed as given, and the ChargeHttpResult is not mapped.
        Observable<ChargeHttpResult> observable = apiService.sendVerifyCode(token);
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 校验邮箱验证码，第一个参数经摘要后上传
     *
     * @param deviceID 第一个请求参数
     * @param useUTC   第二个请求参数
     * @param callback 网络请求的回调接口
     */
    public void checkEmailVerCode(String deviceID, String useUTC, String time, SubscriberCallback callback) {
        // saas host group, type 0.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> checkEmailVerCode(deviceID, useUTC, time, callback));
        // Only deviceID is digested; useUTC and time go as given. The retry keeps the plain
        // deviceID and digests it again on each attempt.
        Observable observable = apiService.checkMailCode(md5Digest.digestString(deviceID), useUTC, time).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 重置本地配置
     */
    public void resetServer() {
        // Passes flag "1" with an empty host to both override setters, where the setters above
        // pass "0" with a host. serviceHub and apiService are left as they are.
        RetrofitManager.getInstance().setDebugHost("1", "");
        RetrofitManager.getInstance().setAddedDebugHost("1", "");
    }

    /**
     * 删除事件
     *
     * @param deviceID   设备ID
     * @param controller 第二个请求参数
     * @param callback   网络请求的回调接口
     */
    public void deleteAlarms(String deviceID, String controller, SubscriberCallback callback) {
        // vas host group, no retry.
        updateServiceHub(WebHostManager.vasIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // deviceID and controller go to deleteEvent in that order.
        Observable observable = apiService.deleteEvent(deviceID, controller).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 删除设备
     *
     * @param deviceId   设备ID
     * @param modifyTime 修改时间
     * @param callback   网络请求的回调接口
     */
    public void deleteDevice(String deviceId, String modifyTime, SubscriberCallback callback) {
        // Type 1 and port 8, as in addDevice and updateDevice, so these calls keep one hub when
        // they run back to back under the same language.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 1, 8);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        // Only ModifyTime and DeviceID are sent.
        Map<String, Object> params = new HashMap<>();
        params.put("ModifyTime", modifyTime);
        params.put("DeviceID", deviceId);
        // OptionDeviceResult is passed on unmapped, the same as in addDevice and updateDevice.
        Observable<OptionDeviceResult> observable = apiService.deleteDevice(params);
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> deleteDevice(deviceId, modifyTime, callback));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 删除访客信息
     *
     * @param primaryDevice 第一个请求参数
     * @param slaveDevice   第二个请求参数
     * @param callback      网络请求的回调接口
     */
    public void deleteGuestInfo(String primaryDevice, String slaveDevice, SubscriberCallback callback) {
        // saas host group, type 0.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> deleteGuestInfo(primaryDevice, slaveDevice, callback));
        // primaryDevice and slaveDevice go to deleteGuestInfo in that order.
        Observable observable = apiService.deleteGuestInfo(primaryDevice, slaveDevice).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 删除主人信息
     *
     * @param token    第一个请求参数
     * @param deviceId 设备ID
     * @param callback 网络请求的回调接口
     */
    public void queryDeviceStatusById(String token, String deviceId, SubscriberCallback callback) {
        // saas host group, type 0.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> queryDeviceStatusById(token, deviceId, callback));
        // token and deviceId are sent through deleteOwnerInfo, and the result is mapped with
        // LoginResultMapper(0).
        Observable observable = apiService.deleteOwnerInfo(token, deviceId).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }


    /**
     * Six arguments with an int 0 in the keyId slot, so the call resolves to the long keyId
     * overload below.
     */
    public void bindDevice(DeviceConfig deviceConfig, int isSupport, boolean is4G, String region, SubscriberCallback callback) {
        // Callers that hold no key id bind with key id 0.
        bindDevice(deviceConfig, 0, isSupport, is4G, region, callback);
    }

    /**
     * 绑定设备主人
     *
     * @param deviceConfig 设备配置
     * @param keyId        密钥ID
     * @param isSupport    是否支持
     * @param is4G         是否通过4G绑定
     * @param region       区域
     * @param callback     网络请求的回调接口
     */
    public void bindDevice(DeviceConfig deviceConfig, long keyId, int isSupport, boolean is4G, String region, SubscriberCallback callback) {
        // saas host group, type 0. deviceConfig, its DeviceSync and that DeviceSync's
        // RaltaraDevice must all be non-null, because each is dereferenced below.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        DeviceSync deviceSync = deviceConfig.getDeviceSync();
        RaltaraDevice raltaraDevice = deviceSync.getRaltaraDevice();
        params.put("DeviceID", deviceSync.getDeviceID());
        // ModifyTime is read from raltaraDevice.modifyTime here, whereas updateDevice,
        // updateDeviceWithKey and updateDeviceSecret use deviceSync.getModifyTime().
        params.put("ModifyTime", raltaraDevice.modifyTime);
        params.put("DeviceInfoVersion", deviceSync.getDeviceInfoVersion());
        params.put("GroupID", deviceSync.getGroupID());
        params.put("Permission", raltaraDevice.permission);
        params.put("SecretKey", raltaraDevice.secretKey);
        params.put("GuestKey", deviceConfig.getGuestKey());
        params.put("RemarkName", deviceSync.getRemarkName());
        params.put("KeyID", keyId);
        // CustomID and MacAddr come from deviceConfig and are put into the map even when they are
        // null.
        params.put("CustomID", deviceConfig.getCustomId());
        params.put("MacAddr", deviceConfig.getMacAddr());
        params.put("IsSupport", isSupport);
        params.put("Region", region);
        // BindWay is present only for 4G binds. When is4G is false the key is left out rather than
        // given another value.
        if (is4G) {
            params.put("BindWay", "4G");
        }
        String configBit0Ret = deviceConfig.getConfigBit0Ret();
        // TextUtils.isEmpty is true for both null and "", so each configBit entry is added only
        // when it carries text. With configBit0Ret "" and configBit1Ret "x", only configBit1Ret is
        // sent.
        if (!TextUtils.isEmpty(configBit0Ret)) {
            params.put("configBit0Ret", configBit0Ret);
        }
        String configBit1Ret = deviceConfig.getConfigBit1Ret();
        if (!TextUtils.isEmpty(configBit1Ret)) {
            params.put("configBit1Ret", configBit1Ret);
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // The retry rebuilds the whole map from deviceConfig, so changes made to deviceConfig
        // before a retry are what gets sent.
        subscriber.setRetryCallback(() -> bindDevice(deviceConfig, keyId, isSupport, is4G, region, callback));
        // The bindOwner result passes through LoginResultMapper(0).
        Observable observable = apiService.bindOwner(params).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 下载场景文件，context为空时不请求
     *
     * @param callback 网络请求的回调接口
     */
    public void subscribe(SubscriberCallback callback) {
        // This is the only method that checks context. When context is null it returns without
        // calling the callback, so the caller gets neither a result nor an error.
        if (context == null) {
            return;
        }
        // saas host group, type 0.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // The raw ResponseBody observable is passed on unmapped, and no retry is set.
        Observable<ResponseBody> observable = apiService.downloadScenariosFile();
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 获取参数
     *
     * @param callback 网络请求的回调接口
     */
    public void getAccountInfo(SubscriberCallback callback) {
        // saas host group, type 0.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> getAccountInfo(callback));
        // Sends the fixed string "GetParam" through updateSafeSet.
        Observable observable = apiService.updateSafeSet("GetParam").map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 查询设备事件列表
     *
     * @param deviceId  设备ID
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param lastId    上一页最后一条的ID，为0时不传
     * @param size      数量
     * @param callback  网络请求的回调接口
     */
    public void getCloudEvents(String deviceId, long startTime, long endTime, long lastId, int size, SubscriberCallback callback) {
        // vas host group, no retry.
        updateServiceHub(WebHostManager.vasIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SREVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", deviceId);
        // startTime and endTime are boxed as Longs, and size later as an Integer, in the Object
        // map.
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // When lastId is 0 the key is left out, which marks the first page. For example, lastId 0
        // sends device_id, startTime, endTime and size; lastId 1234 adds lastId as a fifth entry.
        if (lastId != 0L) {
            params.put("lastId", lastId);
        }
        params.put("size", size);
        Observable observable = apiService.getEventList(params).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 查询设备绑定状态
     *
     * @param deviceId       设备ID
     * @param callback       网络请求的回调接口
     */
    public void getDeviceBindedStatus(String deviceId, SubscriberCallback callback) {
        // saas host group, type 0.
        updateServiceHub(WebHostManager.saasUrlIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> getDeviceBindedStatus(deviceId, callback));
        // Only deviceId is sent, through getBindedStatus; the retry resends the same id.
        Observable observable = apiService.getBindedStatus(deviceId).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 获取设备升级信息
     *
     * @param deviceId       设备ID
     * @param callback       网络请求的回调接口
     */
    public void getDeviceVersionUpdateInfo(String deviceId, SubscriberCallback callback) {
        // deviceUpdateIndex with type 1 and port 8, so a hub from any other host group is replaced
        // first.
        updateServiceHub(WebHostManager.deviceUpdateIndex, LanguageUtils.getLanguage2(context), 1, 8);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        subscriber.setRetryCallback(() -> getDeviceVersionUpdateInfo(deviceId, callback));
        // DeviceVersionUpdateInfoResult is passed on without mapping.
        Observable<DeviceVersionUpdateInfoResult> observable = apiService.getDeviceUpgradeInfo(deviceId);
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 播放事件
     *
     * @param deviceId 设备ID
     * @param alarmId  报警ID
     * @param timezone 时区
     * @param callback 网络请求的回调接口
     */
    public void getPlayUrl(String deviceId, String alarmId, String timezone, SubscriberCallback callback) {
        // vas host group, no retry.
        updateServiceHub(WebHostManager.vasIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // A String map with device_id, alarmId and timezone, sent to playEvent.
        Map<String, String> params = new HashMap<>();
        params.put("device_id", deviceId);
        params.put("alarmId", alarmId);
        params.put("timezone", timezone);
        Observable observable = apiService.playEvent(params).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(observable, subscriber);
    }

    /**
     * 获取即将到期的服务详情
     *
     * @param deviceID 设备ID
     * @param callback 网络请求的回调接口
     */
    public void getExpiringServiceDetail(String deviceID, SubscriberCallback callback) {
        // vas host group, no retry.
        updateServiceHub(WebHostManager.vasIndex, LanguageUtils.getLanguage2(context), 0, 0);
        if (!isServiceReady()) {
            callback.onError("30401002", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // Only deviceID is sent, through getExpiringServiceDetail, and the result is mapped with
        // LoginResultMapper(0).
        Observable results = apiService.getExpiringServiceDetail(deviceID).map(new LoginResultMapper(0));
        RetrofitManager.getInstance().subscribeWithCallback(results, subscriber);
    }

    /**
     * Holder for the shared instance. The JVM initializes this class once, with locking, on first
     * use, so concurrent first calls get the same object. Being abstract, the holder itself cannot
     * be instantiated.
     */
    public abstract static class InstanceHolder {
        /**
         * Created during holder initialization, that is, on the first getInstance call rather than
         * when HttpMethods is loaded.
         */
        public static final HttpMethods INSTANCE = new HttpMethods();

        /**
         * Returns the same object on every call; HttpMethods.getInstance delegates here.
         */
        public static HttpMethods getInstance() {
            return INSTANCE;
        }
    }

}
