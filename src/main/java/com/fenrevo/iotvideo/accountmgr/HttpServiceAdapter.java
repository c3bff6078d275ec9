/*
 * Implements the callback form of HttpService. Each request packs its arguments into a JSON body,
 * or passes them as call arguments, calls the matching HttpInterface method and hands the
 * Observable to subscribe. subscribe runs the call on the IO scheduler and delivers results on the
 * Android main thread. It treats a non-zero "code" field as a failure, so the listener gets
 * onStart and then either onSuccess or onFail. The interface and access id come in through
 * package-private setters, and the interface must be set before any request. downloadFile alone
 * bypasses subscribe and its code check.
 */
package com.fenrevo.iotvideo.accountmgr;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raltara.loglibs.RaltaraLogUtils;
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * http请求的SubscriberListener版本实现
 */
abstract class HttpServiceAdapter implements HttpService {
    private static final String TAG = "HttpServiceAdapter";
    /**
     * Every JSON body is sent with this media type, so its charset is always UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One Gson with default settings, shared by all requests. Map entries whose value is null are
     * left out of the JSON, so a null argument drops its key instead of sending null. For example,
     * {devId:"a", guestId:null} goes out as {"devId":"a"}.
     */
    private static final Gson GSON = new Gson();

    /**
     * Set at construction and replaced through setAccessId. Only bodies that read this field, such
     * as checkCloudDescribe and uploadFeedbackInfo, use it; methods that take their own accessId
     * parameter shadow it.
     */
    protected String accessId;
    /**
     * Null until setHttpInterface runs. Every request method dereferences it, so calling one
     * earlier throws NullPointerException. It can be replaced at any time, and each call uses
     * whichever interface is set when that call runs.
     */
    protected HttpInterface mHttpInterface;

    HttpServiceAdapter(String accessId) {
        this.accessId = accessId;
    }

    /**
     * Package-private so that code in this package can swap the interface; AccountMgr does so
     * right after creating the service and again on every base URL change.
     */
    void setHttpInterface(HttpInterface httpInterface) {
        this.mHttpInterface = httpInterface;
    }

    void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    /**
     * A null map becomes the empty object {}, which lets the no-argument requests, such as
     * getCouponInfo and replaceToken, still send a JSON body.
     */
    protected RequestBody getRequestBody(Map<String, Object> body) {
        String json = body == null ? "{}" : GSON.toJson(body);
        return RequestBody.create(JSON, json);
    }

    @SuppressWarnings("unchecked")
    private RequestBody getRequestBodyOf(Map<String, ?> body) {
        return getRequestBody((Map<String, Object>) body);
    }

    /**
     * The listener may be null: each callback checks for it, and the request is made anyway.
     * onStart comes from onSubscribe, which runs on the calling thread before the IO work begins,
     * while onNext and onError arrive on the main thread.
     */
    protected void subscribe(Observable<JsonObject> observable, SubscriberListener listener) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        // As BusinessMapFlow.withBusiness: a non-zero "code" fails with the whole body as message.
                        if (jsonObject.get("code") != null && jsonObject.get("code").getAsInt() != 0) {
                            // A body with no "code" key, or with code 0, goes to onSuccess. A
                            // non-zero code is routed through onError below, so it is logged and
                            // reaches onFail just as a network failure would.
                            onError(new Throwable(jsonObject.toString()));
                        } else if (listener != null) {
                            listener.onSuccess(jsonObject);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Logs only the message text; for a failure based on the code, that text
                        // is the whole response body.
                        RaltaraLogUtils.e(TAG, "request failure:" + e.getMessage());
                        if (listener != null) {
                            listener.onFail(e);
                        }
                    }

                    // Completion is ignored; the listener hears only onStart, onSuccess and onFail
                    // from this observer.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void accountBind(String type, String mobileArea, String mobile, String email, String pwd, String vcode, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("type", type);
        body.put("mobileArea", mobileArea);
        body.put("mobile", mobile);
        body.put("email", email);
        body.put("pwd", pwd);
        body.put("vcode", vcode);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.accountBind(requestBody), listener);
    }

    @Override
    public void cancelShare(String devId, String guestId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("guestId", guestId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.cancelShare(requestBody), listener);
    }

    @Override
    public void changeDevConfig(long deviceId, int status, int bit, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("status", status);
        body.put("bit", bit);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.changeConfig(requestBody), listener);
    }

    @Override
    public void checkCloudDescribe(String deviceId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        // Reads the stored accessId field, so a value set through setAccessId is picked up by the
        // next call.
        body.put("accessId", accessId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.checkCloudDescribe(requestBody), listener);
    }

    @Override
    public void confirmShare(String inviteToken, String remarkName, SubscriberListener listener) {
        RaltaraLogUtils.i(TAG, "confirmShare");
        Map<String, Object> body = new HashMap<>();
        body.put("inviteToken", inviteToken);
        body.put("remarkName", remarkName);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.confirmShare(requestBody), listener);
    }

    @Override
    public void confirmShowFreeService(String deviceId, String msgId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("msgId", msgId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.confirmShowFreeService(requestBody), listener);
    }

    @Override
    public void deleteEventsWithDeviceId(String devId, List<String> eventIds, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("list", eventIds);
        RequestBody requestBody = getRequestBody(body);
        // The event ids go out as a JSON string array under "list". The fixed "saasVas" first
        // argument is shared by the event, video and cloud requests below.
        subscribe(mHttpInterface.deleteEventsWithDeviceId("saasVas", requestBody), listener);
    }

    @Override
    public void deleteVideoFilesWithDeviceId(String devId, long startTime, long endTime, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.deleteVideoFilesWithDeviceId("saasVas", requestBody), listener);
    }

    @Override
    public void deviceUnbind(String devId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.deviceUnbind(requestBody), listener);
    }

    @Override
    public void displayCoin(String userId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.displayCoin(requestBody), listener);
    }

    @Override
    public void emailCheckCode(String email, String passwd, Integer flag, String ticket, String randstr, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("pwd", passwd);
        body.put("type", flag);
        body.put("ticket", ticket);
        body.put("randstr", randstr);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.sendEmailCode(requestBody), listener);
    }

    @Override
    public void emailRegister(String email, String passwd, String vcode, String uniqueID, String region, SubscriberListener listener) {
        // region is sent under "regRegion", and a constant "confirmVer" of 1 is always added.
        // mobileRegister, thirdRegister and regionConfirm build their bodies the same way.
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("pwd", passwd);
        body.put("vcode", vcode);
        body.put("uniqueId", uniqueID);
        body.put("regRegion", region);
        body.put("confirmVer", 1);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.emailRegist(requestBody), listener);
    }

    @Override
    public void findUser(String devId, String guestAccount, SubscriberListener listener) {
        // Both values are passed straight to the interface call as arguments, with no JSON body.
        subscribe(mHttpInterface.findUser(devId, guestAccount), listener);
    }

    @Override
    public void firstBindFreeService(String deviceId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.firstBindFreeService(requestBody), listener);
    }

    @Override
    public void forgotPwd(String email, String mobile, String mobileArea, String newPwd, String uniqueId, int type, String vcode, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("mobile", mobile);
        body.put("mobileArea", mobileArea);
        body.put("newPwd", newPwd);
        body.put("uniqueId", uniqueId);
        body.put("type", type);
        body.put("vcode", vcode);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.forgotPwd(requestBody), listener);
    }

    @Override
    public void genShareQrcode(String devId,long permission, SubscriberListener listener) {
        // devId and permission are passed as call arguments, with no body.
        subscribe(mHttpInterface.genShareQrcode(devId, permission), listener);
    }

    @Override
    public void getAICompleteEventList(long devId, long startTime, long endTime, String[] almLabelMasks, Boolean allowNonCloud, SubscriberListener listener) {
        // The optional filters are added only when they are non-null, so leaving them out drops
        // the keys; the label masks go out as a JSON string array.
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        if (almLabelMasks != null) {
            body.put("almLabelMasks", almLabelMasks);
        }
        if (allowNonCloud != null) {
            body.put("allowNonCloud", allowNonCloud);
        }
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.getAICompleteEventList("saasVas", requestBody), listener);
    }

    @Override
    public void getAIEventInfo(long devId, String alarmId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("alarmId", alarmId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.getAIEventInfo("saasVas", requestBody), listener);
    }

    @Override
    public void getAIEventList(long devId, long startTime, long endTime, int pageSize, String pageAlmId, String[] almLabelMasks, Boolean validCloudStorage, SubscriberListener listener) {
        // pageAlmId, almLabelMasks and validCloudStorage are optional and added only when given;
        // devId, the time range and pageSize are always sent.
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("pageSize", pageSize);
        if (pageAlmId != null) {
            body.put("pageAlmId", pageAlmId);
        }
        if (almLabelMasks != null) {
            body.put("almLabelMasks", almLabelMasks);
        }
        if (validCloudStorage != null) {
            body.put("validCloudStorage", validCloudStorage);
        }
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.getAIEventList("saasVas", requestBody), listener);
    }

    @Override
    public void getBleConfigTankey(long deviceId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.getBleConfigTanKey(requestBody), listener);
    }

    @Override
    public void getCloudEventExistDateList(String devId, int timeZone, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        // timeZone is an int here and goes out as a JSON number; getVideoDateListWithDeviceId
        // builds the same body for a different endpoint.
        body.put("timeZone", timeZone);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.getCloudEventExistDateList("saasVas", requestBody), listener);
    }

    @Override
    public void getCosCredential(String accessId, int duration, SubscriberListener listener) {
        // Uses the accessId argument, not the stored field, and passes it with duration directly
        // as call arguments.
        subscribe(mHttpInterface.getCosCredential(accessId, duration), listener);
    }

    @Override
    public void getCouponInfo(SubscriberListener listener) {
        // Takes no arguments, so the body is {}.
        RequestBody requestBody = getRequestBody(null);
        subscribe(mHttpInterface.getCouponInfo(requestBody), listener);
    }

    @Override
    public void getDevConnectInfo(String deviceId, String deviceType, String region, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("deviceType", deviceType);
        body.put("region", region);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.getConnectInfo(requestBody), listener);
    }

    @Override
    public void getDevInfoBySN(String sn, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("sn", sn);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.getDevInfoBySN(requestBody), listener);
    }

    @Override
    public void getFourCardType(long deviceId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.getFourCardType(requestBody), listener);
    }

    @Override
    public void getInviteInfo(long deviceId, String inviteToken, SubscriberListener listener) {
        RaltaraLogUtils.i(TAG, "getInviteInfo");
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("inviteToken", inviteToken);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.getInviteInfo(requestBody), listener);
    }

    @Override
    public void getLinkType(String devId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.getLinkType(requestBody), listener);
    }

    @Override
    public void getMsgInfoList(String tag, long lastId, int pageSize, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("tag", tag);
        body.put("lastId", lastId);
        body.put("size", pageSize);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.getMsgInfoList(requestBody), listener);
    }

    @Override
    public void getNewestEvent(boolean isLast, long[] devIdList, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("isLast", isLast);
        // The long array is serialized as a JSON number array under "deviceIds". This call passes
        // "SaasVasHeader", not "saasVas", as its first argument.
        body.put("deviceIds", devIdList);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.newestEvent("SaasVasHeader", requestBody), listener);
    }

    @Override
    public void getNotice(boolean enable, SubscriberListener listener) {
        subscribe(mHttpInterface.getNotice(enable), listener);
    }

    @Override
    public void getVideoDateListWithDeviceId(String devId, int timeZone, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("timeZone", timeZone);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.getVideoDateListWithDeviceId("saasVas", requestBody), listener);
    }

    @Override
    public void getVideoPlayAddressWithDeviceId(String devId, String termId, int port, long startTime, long endTime, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("port", port);
        body.put("termId", termId);
        // termId and port are sent with the time range; the later overload sends serviceId instead
        // of termId.
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.getVideoPlayAddressWithDeviceId("saasVas", requestBody), listener);
    }

    @Override
    public void getVideoPlayListWithDeviceId(String devId, long startTime, long endTime, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.getVideoPlayListWithDeviceId("saasVas", requestBody), listener);
    }

    @Override
    public void listDeviceV2(String region, long deviceId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("region", region);
        body.put("lastDeviceId", deviceId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.listDeviceV2(requestBody), listener);
    }

    @Override
    public void listGuest(String devId, SubscriberListener listener) {
        subscribe(mHttpInterface.listGuest(devId), listener);
    }

    @Override
    public void mobileRegister(String mobileArea, String mobile, String passwd, String vcode, String uniqueID, String region, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        // Sets "way" to "mobile" and, like emailRegister, sends region as "regRegion" along with
        // "confirmVer" 1.
        body.put("way", "mobile");
        body.put("mobileArea", mobileArea);
        body.put("mobile", mobile);
        body.put("pwd", passwd);
        body.put("vcode", vcode);
        body.put("uniqueId", uniqueID);
        body.put("regRegion", region);
        body.put("confirmVer", 1);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.register(requestBody), listener);
    }

    @Override
    public void modifyDeviceName(String devId, String remarkName, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("remarkName", remarkName);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.modifyRemarkName(requestBody), listener);
    }

    @Override
    public void modifyGuestName(String guestId, String devId, String guestRemarkName, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("guestId", guestId);
        body.put("devId", devId);
        body.put("guestRemarkName", guestRemarkName);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.modifyGuestName(requestBody), listener);
    }

    @Override
    public void modifyGuestPermission(String devId, String hashId, long permit, SubscriberListener listener) {
        RaltaraLogUtils.i(TAG, "modifyGuestPermission");
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("guestId", hashId);
        body.put("permission", permit);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.modifyGuestPermission(requestBody), listener);
    }

    @Override
    public void modifyPwd(String oldPwd, String newPwd, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("oldPwd", oldPwd);
        body.put("pwd", newPwd);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.modifyPwd(requestBody), listener);
    }

    @Override
    public void oneKeyLogin(int type, String token, String opToken, String operator, String pwd, String uniqueId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("type", type);
        body.put("token", token);
        body.put("opToken", opToken);
        body.put("operator", operator);
        body.put("pwd", pwd);
        body.put("uniqueId", uniqueId);
        body.put("confirmVer", 1);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.oneKeyLogin(requestBody), listener);
    }

    @Override
    public void pinCodeSupport(String devId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.pinCodeSupport(requestBody), listener);
    }

    @Override
    public void playBackEntrance(String deviceId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.playBackEntrance(requestBody), listener);
    }

    @Override
    public void prePositionAdd(String devId, String positionName, String region, String bucketName, String imgName, String camId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("positionName", positionName);
        body.put("region", region);
        body.put("bucketName", bucketName);
        body.put("imgName", imgName);
        body.put("camId", camId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.prePositionAdd(requestBody), listener);
    }

    @Override
    public void prePositionDelete(int[] positionIds, String devId, String camId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("positionIds", positionIds);
        body.put("devId", devId);
        body.put("camId", camId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.prePositionDelete(requestBody), listener);
    }

    @Override
    public void prePositionList(String devId, String camId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("camId", camId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.prePositionList(requestBody), listener);
    }

    @Override
    public void prePositionModify(int[] positionIds, String positionName, String devId, String region, String bucketName, String imgName, String camId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        // Sends the same fields as prePositionAdd plus the ids, all at the top level of the body.
        body.put("positionIds", positionIds);
        body.put("devId", devId);
        body.put("positionName", positionName);
        body.put("region", region);
        body.put("bucketName", bucketName);
        body.put("imgName", imgName);
        body.put("camId", camId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.prePositionModify(requestBody), listener);
    }

    @Override
    public void proFloatList(List<Long> deviceList, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        // The Long list becomes a JSON number array under "deviceList".
        body.put("deviceList", deviceList);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.proFloatList(requestBody), listener);
    }

    @Override
    public void queryCustomerSysUrl(String first, String second, String third, String fourth, SubscriberListener listener) {
        // The four parts and the fixed "customerSys" are passed as call arguments, with no body.
        subscribe(mHttpInterface.queryCustomerSysUrl("customerSys", first, second, third, fourth), listener);
    }

    @Override
    public void queryDevOwner(String devId, SubscriberListener listener) {
        subscribe(mHttpInterface.queryDevOwner(devId), listener);
    }

    @Override
    public void queryDeviceInfo(long deviceId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.queryDeviceInfo(requestBody), listener);
    }

    @Override
    public void queryDeviceOnlineStatus(String token, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("token", token);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.queryDeviceOnlineStatus(requestBody), listener);
    }

    @Override
    public void queryEventInfo(String devId, String alarmId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("alarmId", alarmId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.queryEventInfo("saasVas", requestBody), listener);
    }

    @Override
    public void queryPurchaseUrl(String iccId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("iccId", iccId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.queryPurchaseUrl(requestBody), listener);
    }

    @Override
    public void readMsg(String tag, long deviceId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("tag", tag);
        body.put("deviceId", deviceId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.readMsg(requestBody), listener);
    }

    @Override
    public void rememberPwd(String mobileType, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobileType", mobileType);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.rememberPwd(requestBody), listener);
    }

    @Override
    public void replaceToken(SubscriberListener listener) {
        // Sends an empty {} body; replaceTokenWithPhoneID uses the same endpoint with a single
        // key.
        RequestBody requestBody = getRequestBody(null);
        subscribe(mHttpInterface.replaceToken(requestBody), listener);
    }

    @Override
    public void scanQrCodeLogin(String qrCodeToken, String userId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        // The key is spelled "qrcodeToken", matching scanShareQrcode.
        body.put("qrcodeToken", qrCodeToken);
        body.put("userId", userId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.scanQrCodeLogin(requestBody), listener);
    }

    @Override
    public void scanShareQrcode(String qrcodeToken, String remarkName, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("qrcodeToken", qrcodeToken);
        body.put("remarkName", remarkName);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.scanShareQrcode(requestBody), listener);
    }

    @Override
    public void setNoticeStatus(String type, int status, SubscriberListener listener) {
        // Wraps one status entry in a list: type "x" with status 1 gives
        // {"list":[{"status":1,"tag":"x"}]}. Key order inside the entry follows HashMap iteration
        // and is not fixed.
        Map<String, Object> body = new HashMap<>();
        List<Object> msgOperateStatusList = new ArrayList<>(1);
        Map<String, Object> detail = new HashMap<>();
        detail.put("status", status);
        detail.put("tag", type);
        msgOperateStatusList.add(detail);
        body.put("list", msgOperateStatusList);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.setNoticeStatus(requestBody), listener);
    }

    @Override
    public void setUserMsgStatus(long msgId, int status, SubscriberListener listener) {
        // Reuses the batch path with a single entry, so msgId 42 with status 1 is sent as
        // {"list":[{"msgid":42,"status":1}]}.
        Map<Long, Object> map = new HashMap<>();
        map.put(msgId, status);
        batchUpdateUserMsgStatus(map, listener);
    }

    @Override
    public void shareGuest(String devId, String guestId, String guestAccessId, long permission, boolean ifConfirm, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("guestId", guestId);
        body.put("guestAccessId", guestAccessId);
        // permission is a long and ifConfirm a boolean, so both are always present in the body.
        body.put("permission", permission);
        body.put("ifConfirm", ifConfirm);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.shareGuest(requestBody), listener);
    }

    @Override
    public void unRegister(String userId, String pwd, int sessionId, int cancelMode, int cancelReason, String cancelDesc, SubscriberListener listener) {
        // cancelMode is sent as "type", cancelReason as "reasonType" and cancelDesc as
        // "reasonDesc"; sessionId and pwd are sent as given.
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("type", cancelMode);
        body.put("sessionId", sessionId);
        body.put("pwd", pwd);
        body.put("reasonType", cancelReason);
        body.put("reasonDesc", cancelDesc);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.unRegister(requestBody), listener);
    }

    @Override
    public void uploadFeedbackInfo(boolean anonymous, long deviceId, int moduleId, int problemId, long happenTime, String describeUrl, String mobile, String appVersionName, String appVersionCode, String pluginVersionName, String devVersionName, String logFileUrl, List<String> devLogFileUrl, SubscriberListener listener) {
        // Delegates to the full form with an empty thirdFeedbackId.
        uploadFeedbackInfo(anonymous, deviceId, moduleId, problemId, happenTime, describeUrl, mobile,
                appVersionName, appVersionCode, pluginVersionName, devVersionName, logFileUrl, devLogFileUrl, "", listener);
    }

    @Override
    public void emailLogin(String email, String pwd, String uniqueId, String loginRegion, SubscriberListener listener) {
        // The three password logins share the accountLogin endpoint. They differ only in
        // "loginMode" ("email", "userId" or "mobile") and the identity key sent with it.
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("loginMode", "email");
        body.put("pwd", pwd);
        body.put("uniqueId", uniqueId);
        body.put("loginRegion", loginRegion);
        subscribe(mHttpInterface.accountLogin(getRequestBody(body)), listener);
    }

    @Override
    public void userIdLogin(String userId, String pwd, String uniqueId, String loginRegion, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("loginMode", "userId");
        body.put("pwd", pwd);
        body.put("uniqueId", uniqueId);
        body.put("loginRegion", loginRegion);
        subscribe(mHttpInterface.accountLogin(getRequestBody(body)), listener);
    }

    @Override
    public void thirdLogin(Integer thirdType, String uniqueId, String thirdData, Integer timeZone, SubscriberListener listener) {
        // thirdLogin and overSeaThirdLogin send the same body from thirdLoginBody; the overseas
        // form also passes "ThirdAccount" as its first call argument.
        subscribe(mHttpInterface.thirdLogin(getRequestBody(thirdLoginBody(thirdType, uniqueId, thirdData, timeZone))), listener);
    }

    @Override
    public void overSeaThirdLogin(Integer thirdType, String uniqueId, String thirdData, Integer timeZone, SubscriberListener listener) {
        subscribe(mHttpInterface.overSeaThirdLogin("ThirdAccount", getRequestBody(thirdLoginBody(thirdType, uniqueId, thirdData, timeZone))), listener);
    }

    private Map<String, Object> thirdLoginBody(Integer thirdType, String uniqueId, String thirdData, Integer timeZone) {
        // Boxed Integer arguments that are null are dropped from the JSON.
        Map<String, Object> body = new HashMap<>();
        body.put("thirdType", thirdType);
        body.put("uniqueId", uniqueId);
        body.put("thirdData", thirdData);
        body.put("timeZone", timeZone);
        return body;
    }

    @Override
    public void thirdBindAccount(Integer thirdType, String uniqueId, String bindMode, String mobileArea, String mobile, String email,
                                 String userId, String pwd, boolean coverBind, String unionIdToken, SubscriberListener listener) {
        // coverBind is a primitive, so it is always sent as true or false; the other fields are
        // left out when null.
        Map<String, Object> body = new HashMap<>();
        body.put("thirdType", thirdType);
        body.put("uniqueId", uniqueId);
        body.put("bindMode", bindMode);
        body.put("mobileArea", mobileArea);
        body.put("mobile", mobile);
        body.put("email", email);
        body.put("userId", userId);
        body.put("pwd", pwd);
        body.put("coverBind", coverBind);
        body.put("unionIdToken", unionIdToken);
        subscribe(mHttpInterface.thirdBindAccount(getRequestBody(body)), listener);
    }

    @Override
    public void thirdRegister(Integer thirdType, String uniqueId, String unionIdToken, String region, String pwd,
                              Map<String, Object> mobileCodeVo, Map<String, Object> mobileOKeyVo, SubscriberListener listener) {
        // As in the Flow form, the password goes into the given maps, not the top level.
        if (mobileCodeVo != null) {
            // The caller's maps are changed in place and keep the "pwd" entry after the call. A
            // map that rejects put, such as an unmodifiable one, makes this throw
            // UnsupportedOperationException before anything is sent.
            mobileCodeVo.put("pwd", pwd);
        }
        if (mobileOKeyVo != null) {
            mobileOKeyVo.put("pwd", pwd);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("thirdType", thirdType);
        body.put("uniqueId", uniqueId);
        body.put("unionIdToken", unionIdToken);
        body.put("regRegion", region);
        // A null map is left out of the JSON; a map that is given is nested as an object and now
        // holds pwd.
        body.put("mobileCodeVo", mobileCodeVo);
        body.put("mobileOKeyVo", mobileOKeyVo);
        body.put("confirmVer", 1);
        subscribe(mHttpInterface.thirdRegister(getRequestBody(body)), listener);
    }

    @Override
    public void thirdIsExist(Map<String, Object> map, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        // The caller's map is nested unchanged under "mobileOKeyVo"; a null map is dropped, which
        // leaves {}.
        body.put("mobileOKeyVo", map);
        subscribe(mHttpInterface.thirdIsExist(getRequestBody(body)), listener);
    }

    @Override
    public void regionConfirm(String regRegion, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("regRegion", regRegion);
        body.put("confirmVer", 1);
        subscribe(mHttpInterface.regionConfirm(getRequestBody(body)), listener);
    }

    @Override
    public void mobileLogin(String mobile, String mobileArea, String pwd, String uniqueId, String loginRegion,
                            SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("loginMode", "mobile");
        body.put("mobileArea", mobileArea);
        body.put("pwd", pwd);
        body.put("uniqueId", uniqueId);
        body.put("loginRegion", loginRegion);
        subscribe(mHttpInterface.accountLogin(getRequestBody(body)), listener);
    }

    @Override
    public void replaceTokenWithPhoneID(String phoneId, SubscriberListener listener) {
        // Sends the single key "UniqueId", with a capital U, to the endpoint that replaceToken
        // calls with {}. A null phoneId gives {}, because singletonMap accepts the null and it is
        // then dropped.
        subscribe(mHttpInterface.replaceToken(getRequestBody(Collections.singletonMap("UniqueId", phoneId))), listener);
    }

    @Override
    public void userInfoQuery(SubscriberListener listener) {
        subscribe(mHttpInterface.userInfoQuery(getRequestBody(null)), listener);
    }

    @Override
    public void userModifyPwd(String oldPwd, String newPwd, String uniqueId, SubscriberListener listener) {
        // This request and the next two share infoModify; each sends only the field it changes
        // plus uniqueId.
        Map<String, Object> body = new HashMap<>();
        body.put("oldPwd", oldPwd);
        body.put("pwd", newPwd);
        body.put("uniqueId", uniqueId);
        subscribe(mHttpInterface.infoModify(getRequestBody(body)), listener);
    }

    @Override
    public void changeNickName(String nick, String uniqueId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("nick", nick);
        body.put("uniqueId", uniqueId);
        subscribe(mHttpInterface.infoModify(getRequestBody(body)), listener);
    }

    @Override
    public void changeAvatar(String headUrl, String uniqueId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("headUrl", headUrl);
        body.put("uniqueId", uniqueId);
        subscribe(mHttpInterface.infoModify(getRequestBody(body)), listener);
    }

    @Override
    public void listHeadUrl(SubscriberListener listener) {
        subscribe(mHttpInterface.listHeadUrl(getRequestBody(null)), listener);
    }

    @Override
    public void getJalvovelConfig(SubscriberListener listener) {
        subscribe(mHttpInterface.getJalvovelConfig(getRequestBody(null)), listener);
    }

    @Override
    public void get4GService(Map<String, ?> params, SubscriberListener listener) {
        // Sends the caller's map as the whole body; a null map becomes {}.
        subscribe(mHttpInterface.get4GService(getRequestBodyOf(params)), listener);
    }

    @Override
    public void getUnReadMsgCount(SubscriberListener listener) {
        subscribe(mHttpInterface.unReadMsgCount(getRequestBody(null)), listener);
    }

    @Override
    public void getUserMsg(int size, int direction, boolean onlyUnReadMsg, boolean onlyMainMsg, long firstMsgId,
                           SubscriberListener listener) {
        // All five values are passed as call arguments, not as a body.
        subscribe(mHttpInterface.getUserMsg(size, direction, onlyUnReadMsg, onlyMainMsg, firstMsgId), listener);
    }

    @Override
    public void batchUpdateUserMsgStatus(Map<Long, ?> map, SubscriberListener listener) {
        // Each entry becomes {"msgid":key,"status":value}, in the map's iteration order, and
        // values keep whatever type the caller put in. A null or empty map sends {"list":[]}.
        List<Object> list = new ArrayList<>();
        if (map != null) {
            for (Map.Entry<Long, ?> entry : map.entrySet()) {
                Map<String, Object> info = new HashMap<>();
                info.put("msgid", entry.getKey());
                info.put("status", entry.getValue());
                list.add(info);
            }
        }
        subscribe(mHttpInterface.setUserMsgStatus(getRequestBody(Collections.singletonMap("list", list))), listener);
    }

    @Override
    public void uploadToken(String appId, String appName, String appToken, String language, String pkgName, int terminalOS,
                            String appVersion, String region, String termId, int zone, String osVer, String sdkVer,
                            String phoneId, String jpushId, String osPushId, String mfrPushId, String mfrName,
                            String mfrDevModel, boolean clearOtherTerm, SubscriberListener listener) {
        // Each parameter is copied under its own name. The int and boolean ones (terminalOS, zone,
        // clearOtherTerm) are always present, while String ones are dropped when null.
        Map<String, Object> body = new HashMap<>();
        body.put("appId", appId);
        body.put("appName", appName);
        body.put("appToken", appToken);
        body.put("language", language);
        body.put("pkgName", pkgName);
        body.put("terminalOS", terminalOS);
        body.put("appVersion", appVersion);
        body.put("region", region);
        body.put("termId", termId);
        body.put("zone", zone);
        body.put("osVer", osVer);
        body.put("sdkVer", sdkVer);
        body.put("phoneId", phoneId);
        body.put("jpushId", jpushId);
        body.put("osPushId", osPushId);
        body.put("mfrPushId", mfrPushId);
        body.put("mfrName", mfrName);
        body.put("mfrDevModel", mfrDevModel);
        body.put("clearOtherTerm", clearOtherTerm);
        subscribe(mHttpInterface.uploadToken(getRequestBody(body)), listener);
    }

    @Override
    public void userLogout(String terminalId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("terminalId", terminalId);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.userLogout(requestBody), listener);
    }

    @Override
    public void verifyCode(String email, String mobile, String vcode, int type, int mobileArea, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("mobile", mobile);
        body.put("vcode", vcode);
        body.put("type", type);
        body.put("mobileArea", mobileArea);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.verifyCode(requestBody), listener);
    }

    @Override
    public void getCloudStatus(String devId, SubscriberListener listener) {
        // devId is passed as a call argument after the fixed "saasVas", with no body.
        subscribe(mHttpInterface.getCloudStatus("saasVas", devId), listener);
    }

    @Override
    public void uploadFeedbackInfo(boolean anonymous, long deviceId, int moduleId, int problemId, long happenTime, String describeUrl, String mobile, String appVersionName, String appVersionCode, String pluginVersionName, String devVersionName, String logFileUrl, List<String> devLogFileUrl, String thirdFeedbackId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        // Several arguments go under other names: moduleId as "questionType", problemId as
        // "frequency", happenTime as "occurrTime", describeUrl as "description", mobile as
        // "contactWay" and appVersionCode as "appOs".
        body.put("deviceId", deviceId);
        body.put("questionType", moduleId);
        body.put("frequency", problemId);
        body.put("occurrTime", happenTime);
        body.put("description", describeUrl);
        body.put("contactWay", mobile);
        body.put("appVersion", appVersionName);
        body.put("appOs", appVersionCode);
        body.put("pluginVersion", pluginVersionName);
        // A null or empty device version is sent as "" rather than dropped, so the key is always
        // present; logResId below follows the same rule.
        if (!TextUtils.isEmpty(devVersionName)) {
            body.put("devVersion", devVersionName);
        } else {
            body.put("devVersion", "");
        }
        if (!TextUtils.isEmpty(logFileUrl)) {
            body.put("logResId", logFileUrl);
        } else {
            body.put("logResId", "");
        }
        body.put("thirdFeedbackId", thirdFeedbackId);
        // A null list becomes an empty JSON array under "picResId", so that key is always present
        // too.
        if (devLogFileUrl != null) {
            body.put("picResId", devLogFileUrl);
        } else {
            body.put("picResId", new ArrayList<>());
        }
        getRequestBody(body);
        // accessId comes from the stored field set through setAccessId.
        body.put("accessId", accessId);
        body.put("appVersion", appVersionName);
        Gson gson = new Gson();
        String jsonPara = gson.toJson(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonPara);
        // The literal "anonymous" is passed as the first argument only when anonymous is true, and
        // null otherwise; getUploadPath and reportResFileInfo do the same.
        subscribe(mHttpInterface.uploadFeedbackInfo(anonymous ? "anonymous" : null, requestBody), listener);
    }

    @Override
    public void modifyDeviceName(String devId, String remarkName, String useTo, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("remarkName", remarkName);
        body.put("useTo", useTo);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.modifyRemarkName(requestBody), listener);
    }

    @Override
    public void verifyCode(String email, String mobile, String vcode, int type, String mobileArea, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("mobile", mobile);
        body.put("vcode", vcode);
        body.put("type", type);
        body.put("mobileArea", mobileArea);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.verifyCode(requestBody), listener);
    }

    @Override
    public void getEventListWithDeviceId(String devId, long startTime, long endTime, int almTypeMask, int pageSize, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("almTypeMask", almTypeMask);
        body.put("pageSize", pageSize);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.getEventListWithDeviceId("saasVas", requestBody), listener);
    }

    @Override
    public void getEventListWithDeviceId(String devId, long startTime, long endTime, List<Integer> almTypeMask, int pageSize, String pageAlmId, boolean needPlayInfo, String serviceId, int isEventSummary, int aiTypeFilter, SubscriberListener listener) {
        // Arguments renamed here: needPlayInfo is sent as "validCloudStorage", isEventSummary as
        // "detail" and aiTypeFilter as "faceOpt". A null pageAlmId or serviceId is left out.
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("almTypeMasks", almTypeMask);
        body.put("pageSize", pageSize);
        body.put("pageAlmId", pageAlmId);
        body.put("validCloudStorage", needPlayInfo);
        body.put("serviceId", serviceId);
        body.put("detail", isEventSummary);
        body.put("faceOpt", aiTypeFilter);
        subscribe(mHttpInterface.getEventListWithDeviceId("saasVas", getRequestBody(body)), listener);
    }

    @Override
    public void getVideoPlayAddressWithDeviceId(String devId, long startTime, long endTime, String serviceId, int port, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("serviceId", serviceId);
        body.put("port", port);
        RequestBody requestBody = getRequestBody(body);
        subscribe(mHttpInterface.getVideoPlayAddressWithDeviceId("saasVas", requestBody), listener);
    }

    @Override
    public void appLinkType(String deviceId, int linkType, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("linkType", linkType);
        subscribe(mHttpInterface.appLinkType(getRequestBody(body)), listener);
    }

    @Override
    public void deviceBind(String devId, String tid, String remarkName, long permission, String bindToken, int devType,
                           String timeZoneId, int timeZone, String latitude, String longitude, int linkType,
                           String confirmKey, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        // Each argument goes under its own name. latitude and longitude are sent as the strings
        // given, and the int and long fields are always present.
        body.put("devId", devId);
        body.put("tid", tid);
        body.put("remarkName", remarkName);
        body.put("permission", permission);
        body.put("bindToken", bindToken);
        body.put("devType", devType);
        body.put("timeZoneId", timeZoneId);
        body.put("timeZone", timeZone);
        body.put("latitude", latitude);
        body.put("longitude", longitude);
        body.put("linkType", linkType);
        body.put("confirmKey", confirmKey);
        subscribe(mHttpInterface.deviceBind(getRequestBody(body)), listener);
    }

    @Override
    public void deviceTimeZoneQuery(String deviceId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        subscribe(mHttpInterface.deviceTimeZoneQuery(getRequestBody(body)), listener);
    }

    @Override
    public void deviceTimeZoneSync(String deviceId, int timeZone, String timeArea, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("timeZone", timeZone);
        body.put("timeArea", timeArea);
        subscribe(mHttpInterface.deviceTimeZoneSync(getRequestBody(body)), listener);
    }

    @Override
    public void getConfigNetToken(String accessId, String termId, String devId, int validityTime, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("accessId", accessId);
        body.put("devId", devId);
        body.put("expire", validityTime);
        body.put("termId", termId);
        subscribe(mHttpInterface.getConfigNetToken(getRequestBody(body)), listener);
    }

    @Override
    public void getConfigDevGiveInfo(String deviceId, int linkType, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("linkType", linkType);
        subscribe(mHttpInterface.getConfigDevGiveInfo(getRequestBody(body)), listener);
    }

    @Override
    public void getFullEventListWithDeviceId(String operType, String deviceId, long startTime, long endTime,
                                             List<String> watchedEventIds, boolean allowNonCloud,
                                             SubscriberListener vMSubscriber) {
        Map<String, Object> body = new HashMap<>();
        // deviceId is sent under "devId" and operType under its own name.
        body.put("operType", operType);
        body.put("devId", deviceId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        // A null watchedEventIds list is sent as [], so this key is never dropped.
        body.put("watchedEventIds", watchedEventIds == null ? Collections.emptyList() : watchedEventIds);
        body.put("allowNonCloud", allowNonCloud);
        subscribe(mHttpInterface.getFullEventListWithDeviceId("saasVas", getRequestBody(body)), vMSubscriber);
    }

    @Override
    public void getMsgList(String tag, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("tag", tag);
        subscribe(mHttpInterface.getMsgList(getRequestBody(body)), listener);
    }

    @Override
    public void getUploadPath(boolean anonymous, int resType, String fileName, String projectId, String[] deviceIds,
                              SubscriberListener listener) {
        // deviceIds becomes a JSON string array, and a null array leaves the key out.
        Map<String, Object> body = new HashMap<>();
        body.put("resType", resType);
        body.put("fileName", fileName);
        body.put("projectId", projectId);
        body.put("deviceIds", deviceIds);
        subscribe(mHttpInterface.getUploadPath(anonymous ? "anonymous" : null, getRequestBody(body)), listener);
    }

    @Override
    public void getVideoPlayListV2WithDeviceId(String devId, long startTime, long endTime, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        subscribe(mHttpInterface.getVideoPlayListV2WithDeviceId("saasVas", getRequestBody(body)), listener);
    }

    @Override
    public void iesSupportReport(String model, int width, int height, int config, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        // Sends a single list entry, with config under "status": width 1920, height 1080 and
        // config 2 give "list":[{"width":1920,"height":1080,"status":2}] next to "model".
        // iesSupportBlockReport sends the size fields flat, with "cost".
        Map<String, Object> listInfo = new HashMap<>();
        listInfo.put("width", width);
        listInfo.put("height", height);
        listInfo.put("status", config);
        body.put("list", Collections.singletonList(listInfo));
        body.put("model", model);
        subscribe(mHttpInterface.iesSupportReport(getRequestBody(body)), listener);
    }

    @Override
    public void iesSupportBlockReport(String model, int width, int height, int cost, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("model", model);
        body.put("width", width);
        body.put("height", height);
        body.put("cost", cost);
        subscribe(mHttpInterface.iesSupportBlockReport(getRequestBody(body)), listener);
    }

    @Override
    public void loginScanQRCode(Map<String, ?> params, SubscriberListener listener) {
        // Map-taking requests like this one send the caller's map as the whole body, and a null
        // map becomes {}.
        subscribe(mHttpInterface.loginScanQRCode(getRequestBodyOf(params)), listener);
    }

    @Override
    public void query4GNetWorkOperator(String deviceId, String iccId, String mccMnc, String hwVersion, String swVersion,
                                       SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        // The request is sent to query4GOperatorList, and every field goes under its own name.
        body.put("deviceId", deviceId);
        body.put("iccId", iccId);
        body.put("mccMnc", mccMnc);
        body.put("hwVersion", hwVersion);
        body.put("swVersion", swVersion);
        subscribe(mHttpInterface.query4GOperatorList(getRequestBody(body)), listener);
    }

    @Override
    public void queryCustomerUrl(String visitorId, String entId, String kefuId, SubscriberListener listener) {
        subscribe(mHttpInterface.queryCustomerUrl(visitorId, entId, kefuId), listener);
    }

    @Override
    public void queryDeviceFrequency(String deviceId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        subscribe(mHttpInterface.queryDeviceFrequency(getRequestBody(body)), listener);
    }

    @Override
    public void queryDeviceQRCode(String devId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        // devId is sent under "deviceId".
        body.put("deviceId", devId);
        subscribe(mHttpInterface.queryDeviceQRCode(getRequestBody(body)), listener);
    }

    @Override
    public void queryEntranceList(SubscriberListener listener) {
        subscribe(mHttpInterface.queryEntranceList(getRequestBody(null)), listener);
    }

    @Override
    public void queryFeedbackType(String language, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("language", language);
        subscribe(mHttpInterface.queryFeedbackType(getRequestBody(body)), listener);
    }

    @Override
    public void readCustomerMsg(String visitorId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("visitorId", visitorId);
        subscribe(mHttpInterface.readCustomerMsg(getRequestBody(body)), listener);
    }

    @Override
    public void reportPayErrorCode(String orderId, String tradeNo, String errorCode, String errorDesc,
                                   SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("orderId", orderId);
        body.put("tradeNo", tradeNo);
        body.put("errorCode", errorCode);
        body.put("errorDesc", errorDesc);
        subscribe(mHttpInterface.reportPayErrorCode(getRequestBody(body)), listener);
    }

    @Override
    public void reportResFileInfo(boolean anonymous, int resType, String uploadUrl, long crc32, int fileLength,
                                  String token, String uploadResultMsg, String uploadResultCode, int uploadRet,
                                  SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("resType", resType);
        body.put("uploadUrl", uploadUrl);
        // crc32 is a long and goes out as a plain JSON number, next to the other upload result
        // fields.
        body.put("crc32", crc32);
        body.put("fileLength", fileLength);
        body.put("token", token);
        body.put("uploadResultMsg", uploadResultMsg);
        body.put("uploadResultCode", uploadResultCode);
        body.put("uploadRet", uploadRet);
        subscribe(mHttpInterface.reportResFileInfo(anonymous ? "anonymous" : null, getRequestBody(body)), listener);
    }

    @Override
    public void tradePaymentNotice(String orderId, String tradeNo, int result, String msg, int payType,
                                   SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        // result and payType are ints, so they are always present; a null msg or tradeNo is
        // dropped.
        body.put("orderId", orderId);
        body.put("tradeNo", tradeNo);
        body.put("result", result);
        body.put("msg", msg);
        body.put("payType", payType);
        subscribe(mHttpInterface.tradePaymentNotice(getRequestBody(body)), listener);
    }

    @Override
    public void uploadVisitLog(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.uploadVisitLog(getRequestBodyOf(params)), listener);
    }

    @Override
    public void getVisitLogList(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.getVisitLogList(getRequestBodyOf(params)), listener);
    }

    @Override
    public void modifyDevInfo(long deviceId, String phoneModel, String productId, String deviceName, String roomName,
                              SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("phoneModel", phoneModel);
        body.put("productId", productId);
        body.put("deviceName", deviceName);
        body.put("roomName", roomName);
        subscribe(mHttpInterface.modifyDevInfo(getRequestBody(body)), listener);
    }

    @Override
    public void quakePosition(SubscriberListener listener) {
        // Takes no input at all, so there is neither a body nor any call arguments.
        subscribe(mHttpInterface.quakePosition(), listener);
    }

    @Override
    public void submitQut(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.submitQut(getRequestBodyOf(params)), listener);
    }

    @Override
    public void subscriptionPackage(String deviceId, String iccId, String mccMnc, String timeZone,
                                    SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        // timeZone is a String here and goes out as a JSON string, unlike the int timeZone in
        // getCloudEventExistDateList.
        body.put("deviceId", deviceId);
        body.put("iccId", iccId);
        body.put("mccMnc", mccMnc);
        body.put("timeZone", timeZone);
        subscribe(mHttpInterface.subscriptionPackage(getRequestBody(body)), listener);
    }

    @Override
    public void swapPosition(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.swapPosition(getRequestBodyOf(params)), listener);
    }

    @Override
    public void sendSmsCodeNew(String mobileArea, String mobile, int type, String ticket, String randstr,
                               SubscriberListener listener) {
        subscribe(mHttpInterface.sendSmsCodeNew(getSmsCodeBody(mobileArea, mobile, type, ticket, randstr)), listener);
    }

    @Override
    public void sendSmsCodeNewWithLogin(String mobileArea, String mobile, int type, String ticket, String randstr,
                                        SubscriberListener listener) {
        subscribe(mHttpInterface.sendSmsCodeNewWithLogin(getSmsCodeBody(mobileArea, mobile, type, ticket, randstr)),
                listener);
    }

    private RequestBody getSmsCodeBody(String mobileArea, String mobile, int type, String ticket, String randstr) {
        // Shared by both SMS requests, which differ only in the endpoint they call.
        Map<String, Object> body = new HashMap<>();
        body.put("mobileArea", mobileArea);
        body.put("mobile", mobile);
        body.put("type", type);
        body.put("ticket", ticket);
        body.put("randstr", randstr);
        return getRequestBody(body);
    }

    @Override
    public void addPosition(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.addPosition(getRequestBodyOf(params)), listener);
    }

    @Override
    public void aimisreport(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.aimisreport(getRequestBodyOf(params)), listener);
    }

    @Override
    public void deletePosition(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.deletePosition(getRequestBodyOf(params)), listener);
    }

    @Override
    public void deleteShare(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.deleteShare(getRequestBodyOf(params)), listener);
    }

    @Override
    public void firstBindTime(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.firstBindTime(getRequestBodyOf(params)), listener);
    }

    @Override
    public void getHinLinkAuthInfo(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.getHinLinkAuthInfo(getRequestBodyOf(params)), listener);
    }

    @Override
    public void getHwRefreshToken(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.getHwRefreshToken(getRequestBodyOf(params)), listener);
    }

    @Override
    public void getIntercomConfig(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.getIntercomConfig(getRequestBodyOf(params)), listener);
    }

    @Override
    public void getPrivacyProtocol(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.getPrivacyProtocol(getRequestBodyOf(params)), listener);
    }

    @Override
    public void getSimCardInfo(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.getSimCardInfo(getRequestBodyOf(params)), listener);
    }

    @Override
    public void listAIFunc(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.listAIFunc(getRequestBodyOf(params)), listener);
    }

    @Override
    public void listPosition(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.listPosition(getRequestBodyOf(params)), listener);
    }

    @Override
    public void modifyPosition(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.modifyPosition(getRequestBodyOf(params)), listener);
    }

    @Override
    public void openFree(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.openFree(getRequestBodyOf(params)), listener);
    }

    @Override
    public void ptDeviceUnbind(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.ptDeviceUnbind(getRequestBodyOf(params)), listener);
    }

    @Override
    public void refreshUserToken(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.refreshUserToken(getRequestBodyOf(params)), listener);
    }

    @Override
    public void setMajorSimCard(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.setMajorSimCard(getRequestBodyOf(params)), listener);
    }

    @Override
    public void setPtPrivacyProtocol(Map<String, ?> params, SubscriberListener listener) {
        subscribe(mHttpInterface.setPtPrivacyProtocol(getRequestBodyOf(params)), listener);
    }

    @Override
    public void getDeviceFaceList(String accessId, String devId, int pageSize, int pageFaceId, SubscriberListener listener) {
        // The accessId argument, not the stored field, is passed along with the other values as
        // call arguments after "saasVas".
        subscribe(mHttpInterface.getDeviceFaceList("saasVas", accessId, devId, pageSize, pageFaceId), listener);
    }

    @Override
    public void getPeldeliaNotice(String language, String deviceId, String pid, SubscriberListener listener) {
        subscribe(mHttpInterface.getPeldeLiaNotice(language, deviceId, pid), listener);
    }

    @Override
    public void getVideoSpeedPlayUrl(String devId, long startTime, long endTime, int speed, String serviceId, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("speed", speed);
        body.put("serviceId", serviceId);
        subscribe(mHttpInterface.getVideoSpeedPlayUrl("saasVas", getRequestBody(body)), listener);
    }

    @Override
    public void removeCloudStorageList(String accessId, String devId, JsonArray arrays, SubscriberListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("accessId", accessId);
        body.put("devId", devId);
        // The JsonArray is nested unchanged as the "list" value, since Gson writes its own tree
        // types as they are.
        body.put("list", arrays);
        subscribe(mHttpInterface.removeCloudStorageList("saasVas", getRequestBody(body)), listener);
    }

    @Override
    public void downloadFile(String url, Map<String, String> headers, Observer<Response<ResponseBody>> observer) {
        // Bypasses subscribe: there is no "code" check and no logging, and the caller's observer
        // gets the raw Response, including non-2xx ones, on the main thread.
        mHttpInterface.downloadFile(url, headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
