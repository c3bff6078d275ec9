/*
 * Wraps each account, device, sharing, cloud-storage, event, message and payment request of
 * HttpServiceAdapter as a Kotlin Flow of HttpAction<JsonObject>. Most methods follow the same
 * path: copy the arguments into a HashMap under the server's key names, turn it into a RequestBody
 * with the inherited getRequestBody, call the matching method on the inherited mHttpInterface, and
 * wrap that result with BusinessMapFlow.withActionBusiness. Some methods build a Gson JsonObject
 * instead, or pass their arguments straight to the interface. uploadLog and uploadFeedbackInfo
 * build their own bodies. downloadFile alone returns nothing and reports to an RxJava Observer.
 */
package com.fenrevo.iotvideo.accountmgr;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raltara.loglibs.RaltaraLogUtils;
import com.fenrevo.iotvideo.http.annotation.Field;
import com.fenrevo.iotvideo.http.annotation.HttpApi;
import com.fenrevo.iotvideo.http.interceptor.flow.BusinessMapFlow;
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * http请求的flow版本实现
 */
class HttpServiceFlowAdapter extends HttpServiceAdapter {
    /**
     * Tag for the log calls made on entry by confirmShare, getInviteInfo, modifyGuestPermission,
     * the privacy and auth pass-through methods, and by uploadLog when it rejects a file.
     */
    private static final String TAG = "HttpServiceFlowAdapter";

    /**
     * The accessId is handed to the HttpServiceAdapter constructor and not stored here. The
     * inherited accessId field is read by checkCloudDescribe and uploadFeedbackInfo. Many other
     * methods take their own accessId parameter, which shadows that field, so their bodies carry
     * the caller's value rather than the adapter's.
     */
    public HttpServiceFlowAdapter(String accessId) {
        super(accessId);
    }

    /**
     * Cursor value sent by deviceList. It starts at "0", and no method in this class assigns it,
     * so deviceList sends "0" on every call. listDeviceV2 is the form whose cursor comes from the
     * caller.
     */
    private String lastDeviceId = "0";

    /**
     * Sends the id as a String under "deviceId". queryDeviceInfo, getInviteInfo and iesTrial send
     * the same key as a long. The JSON value type therefore depends on which method the caller
     * picks, and a caller that switches methods should check what type the server expects.
     */
    @Override
    public Flow<HttpAction<JsonObject>> ownerInfo(String deviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.ownerInfoFlow(requestBody));
    }

    /**
     * Builds a Gson JsonObject directly, so getRequestBody is not involved. addProperty records a
     * null ownerId, devId or accept as an explicit JSON null member rather than leaving the key
     * out. The boxed accept is written as a number when it is non-null.
     */
    @Override
    @Deprecated
    @HttpApi("3.3分享邀请-接受分享")
    public Flow<HttpAction<JsonObject>> acceptShare(@Field(value = "ownerId") String ownerId,
                                                    @Field(value = "devId") String devId,
                                                    @Field(value = "accept", type = Integer.class) Integer accept) {
        JsonObject json = new JsonObject();
        json.addProperty("ownerId", ownerId);
        json.addProperty("devId", devId);
        json.addProperty("accept", accept);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.acceptShareFlow(json));
    }

    /**
     * All six strings go into the map whether or not they are null. Which of mobile or email
     * matters is left to the type argument, and this method does not check it. The password and
     * verification code travel in the same body.
     */
    @Override
    public Flow<HttpAction<JsonObject>> accountBind(String type,
                                                    String mobileArea,
                                                    String mobile,
                                                    String email,
                                                    String pwd,
                                                    String vcode) {
        Map<String, Object> body = new HashMap<>();
        body.put("type", type);
        body.put("mobileArea", mobileArea);
        body.put("mobile", mobile);
        body.put("email", email);
        body.put("pwd", pwd);
        body.put("vcode", vcode);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.accountBindFlow(requestBody));
    }

    /**
     * The accessId here is the parameter, not the inherited field. The alarmIds array is stored in
     * the map as an array, with no copy. The "saasVas" literal is passed as the first interface
     * argument, as in the other album, face and cloud-video calls in this class.
     */
    @Override
    public Flow<HttpAction<JsonObject>> addAlbumEvent(String accessId, String devId, String[] alarmIds) {
        Map<String, Object> body = new HashMap<>();
        body.put("accessId", accessId);
        body.put("devId", devId);
        body.put("alarmIds", alarmIds);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.addAlbumEventFlow("saasVas", requestBody));
    }

    /**
     * Pass-through. The caller's map is the whole body, so the key names and value types are the
     * caller's to get right. A null map reaches getRequestBody as null, in the same way as the
     * calls that have no fields.
     */
    @Override
    public Flow<HttpAction<JsonObject>> addPosition(Map<String, Object> body) {
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.addPositionFlow(requestBody));
    }

    /**
     * Pass-through like addPosition. The body is exactly the caller's map. aimisreportv2 builds a
     * typed body for the same kind of report and posts it to a different interface method.
     */
    @Override
    public Flow<HttpAction<JsonObject>> aimisreport(Map<String, Object> body) {
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.aimisreportFlow(requestBody));
    }

    /**
     * questionType is fixed at 10 in this overload. The nine-argument overload near the end of the
     * class takes questionType as a parameter and adds devPurpose.
     */
    @Override
    public Flow<HttpAction<JsonObject>> aimisreportv2(long deviceId, String alarmId, String[] misreportTags,
                                                      @Nullable String devProductType, @Nullable String devVersion,
                                                      @Nullable String otherReport, @Nullable String userDesiredSummary) {
        Map<String, Object> body = new HashMap<>();
        body.put("questionType", 10);
        body.put("deviceId", deviceId);
        body.put("alarmId", alarmId);
        body.put("misreportTags", misreportTags);
        // Put without a null check. A null userDesiredSummary is therefore still present as a map
        // entry, whereas the nine-argument overload adds this key only when it is non-null.
        body.put("userDesiredSummary", userDesiredSummary);
        // devProductType, devVersion and otherReport are each added only when non-null. Leaving
        // one of them null removes its key from the map instead of storing null.
        if (devProductType != null) {
            body.put("devProductType", devProductType);
        }
        if (devVersion != null) {
            body.put("devVersion", devVersion);
        }
        if (otherReport != null) {
            body.put("otherReport", otherReport);
        }
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.aimisreportv2Flow(requestBody));
    }

    /**
     * Has no caller fields. getRequestBody receives null, which is the convention used here by
     * appUpgrade, getCouponInfo, getMsgList, getUnReadMsgCount, listHeadUrl, replaceToken,
     * userInfoQuery and the other no-argument body calls.
     */
    @Override
    public Flow<HttpAction<JsonObject>> appUpgrade() {
        RequestBody requestBody = getRequestBody(null);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.upgradeFlow(requestBody));
    }

    /**
     * A one-key body holding "devId". The interface method has the same name as this one, and the
     * devId string is forwarded unchanged.
     */
    @Override
    public Flow<HttpAction<JsonObject>> apply4GWhiteListFlow(String devId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.apply4GWhiteListFlow(requestBody));
    }

    /**
     * Pass-through. The caller decides every key of the batch. Unlike batchUpdateUserMsgStatus,
     * this method reshapes nothing.
     */
    @Override
    public Flow<HttpAction<JsonObject>> batchSetPrivacyProtocol(Map<String, Object> body) {
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.batchSetPrivacyProtocolFlow(requestBody));
    }

    /**
     * Turns a map from message id to status into the server's list form. Example: {42L -> 1, 43L
     * -> 2} becomes {"list":[{"msgid":42,"status":1},{"msgid":43,"status":2}]}. The list order
     * follows the input map's iteration order, which for a HashMap need not match insertion order.
     * An empty map sends an empty list. A null map throws NullPointerException at entrySet before
     * any request is made.
     */
    @Override
    public Flow<HttpAction<JsonObject>> batchUpdateUserMsgStatus(Map<Long, Object> map) {
        Map<String, Object> body = new HashMap<>();
        List<Object> msgOperateStatus = new ArrayList<>();
        for (Map.Entry<Long, Object> entry : map.entrySet()) {
            // A new HashMap is made for each entry, so every element of the list is a separate
            // object. The status value is an Object and is passed on without conversion.
            Map<String, Object> info = new HashMap<>();
            info.put("msgid", entry.getKey());
            info.put("status", entry.getValue());
            msgOperateStatus.add(info);
        }
        // The wrapper key is "list". setUserMsgStatus depends on this method to produce the
        // single-message body as well.
        body.put("list", msgOperateStatus);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.setUserMsgStatusFlow(requestBody));
    }

    /**
     * The two-field form. The three-argument cancelShare near the end of the class adds
     * "inviteToken" and posts to the same cancelShareFlow, so the server sees the same call with
     * one more key.
     */
    @Override
    @HttpApi("3.6取消邀请")
    public Flow<HttpAction<JsonObject>> cancelShare(@Field(value = "devId") String devId,
                                                    @Field(value = "guestId") String guestId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("guestId", guestId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.cancelShareFlow(requestBody));
    }

    /**
     * Sends only "headUrl" to infoModifyFlow. changeNickName and userModifyPwd post to that same
     * interface method, so the set of keys in the body is the only thing that distinguishes the
     * three requests.
     */
    @Override
    public Flow<HttpAction<JsonObject>> changeAvatar(String headUrl) {
        Map<String, Object> body = new HashMap<>();
        body.put("headUrl", headUrl);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.infoModifyFlow(requestBody));
    }

    /**
     * deviceId is a long, and status and bit are ints. All three are forwarded without any range
     * check, so the caller must pass values the server accepts.
     */
    @Override
    public Flow<HttpAction<JsonObject>> changeDevConfig(long deviceId, int status, int bit) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("status", status);
        body.put("bit", bit);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.changeConfigFlow(requestBody));
    }

    /**
     * A single "nick" key posted to infoModifyFlow, the same call that changeAvatar and
     * userModifyPwd use.
     */
    @Override
    public Flow<HttpAction<JsonObject>> changeNickName(String nick) {
        Map<String, Object> body = new HashMap<>();
        body.put("nick", nick);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.infoModifyFlow(requestBody));
    }

    /**
     * This method reads the inherited accessId field rather than taking an accessId argument. The
     * body therefore always carries the adapter's own id next to the device id.
     */
    @Override
    @HttpApi("7.7 查询云存是否自动续费")
    public Flow<HttpAction<JsonObject>> checkCloudDescribe(String deviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("accessId", accessId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.checkCloudDescribeFlow(requestBody));
    }

    /**
     * No body is built. The email and the literal "NoNeedAccessid" go straight to the interface
     * method, whose annotations decide how they are placed in the request.
     */
    @Override
    @HttpApi("7.5 查询邮箱是否存在")
    public Flow<HttpAction<JsonObject>> checkEmailExist(String email) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.checkEmailExistFlow("NoNeedAccessid", email));
    }

    /**
     * Like checkEmailExist, this forwards the literal "NoNeedAccessid" first, followed by the area
     * code and the number as separate arguments, in that order.
     */
    @Override
    @HttpApi("7.6 查询手机是否存在")
    public Flow<HttpAction<JsonObject>> checkMobileExist(String mobileArea, String mobile) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.checkMobileExistFlow("NoNeedAccessid", mobileArea, mobile));
    }

    /**
     * Uses the accessId parameter, so the caller chooses which id the body carries. The device's
     * cloud video is addressed only by devId.
     */
    @Override
    public Flow<HttpAction<JsonObject>> clearCloudVideo(String accessId, String devId) {
        Map<String, Object> body = new HashMap<>();
        body.put("accessId", accessId);
        body.put("devId", devId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.clearCloudVideoFlow("saasVas", requestBody));
    }

    /**
     * Built as a JsonObject. cid and type are boxed Integers, so a null value is stored as a JSON
     * null member. startTime, endTime and storageLen are primitive ints and cannot be null. Note
     * that the times here are ints, while the cloud playback calls use long times.
     */
    @Override
    @HttpApi("4.15购买云存套餐")
    public Flow<HttpAction<JsonObject>> cloudStorageCreate(@Field(value = "cid") Integer cid,
                                                           @Field(value = "tid") String tid,
                                                           @Field(value = "pkgId") String pkgId,
                                                           @Field(value = "type") Integer type,
                                                           @Field(value = "startTime") int startTime,
                                                           @Field(value = "endTime") int endTime,
                                                           @Field(value = "storageLen") int storageLen) {
        JsonObject json = new JsonObject();
        json.addProperty("cid", cid);
        json.addProperty("tid", tid);
        json.addProperty("pkgId", pkgId);
        json.addProperty("type", type);
        json.addProperty("startTime", startTime);
        json.addProperty("endTime", endTime);
        json.addProperty("storageLen", storageLen);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.cloudStorageCreateFlow(json));
    }

    /**
     * Arguments are passed straight to the interface after "saasVas". timeZone is a boxed Integer
     * and dateTime a long, and neither is converted here.
     */
    @Override
    @HttpApi("4.14下载视频m3u8列表")
    public Flow<HttpAction<JsonObject>> cloudStorageDownload(@Field(value = "devId") String devId,
                                                             @Field(value = "timeZone", type = Integer.class) Integer timeZone,
                                                             @Field(value = "dateTime") long dateTime) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.cloudStorageDownloadFlow("saasVas", devId, timeZone, dateTime));
    }

    /**
     * Forwards orderId and the boxed timeZone. Any null handling is left to the interface method.
     */
    @Override
    @HttpApi("4.11获取云回放可回放列表")
    public Flow<HttpAction<JsonObject>> cloudStorageList(@Field(value = "orderId") String orderId,
                                                         @Field(value = "timeZone", type = Integer.class) Integer timeZone) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.cloudStorageListFlow("saasVas", orderId, timeZone));
    }

    /**
     * Forwards devId, timeZone and the long time range. A fixed 1234 is inserted as the third
     * argument; it is not derived from any parameter.
     */
    @Override
    @HttpApi("4.12云存回放列表")
    public Flow<HttpAction<JsonObject>> cloudStoragePlayback(@Field(value = "devId") String devId,
                                                             @Field(value = "timeZone", type = Integer.class) Integer timeZone,
                                                             @Field(value = "startTime", type = long.class) long startTime,
                                                             @Field(value = "endTime", type = long.class) long endTime) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.cloudStoragePlaybackFlow("saasVas", devId, 1234, timeZone, startTime, endTime));
    }

    /**
     * Passes devId, the long startTime and the boxed speed straight through. getVideoSpeedPlayUrl
     * sends a speed as well, but builds a body with an end time and a serviceId.
     */
    @Override
    @HttpApi("4.13倍速回放")
    public Flow<HttpAction<JsonObject>> cloudStorageSpeedPlay(@Field(value = "devId") String devId,
                                                              @Field(value = "startTime", type = long.class) long startTime,
                                                              @Field(value = "speed", type = Integer.class) Integer speed) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.cloudStorageSpeedPlayFlow("saasVas", devId, startTime, speed));
    }

    /**
     * Logs on entry, then sends the invite token together with a remark name. getInviteInfo reads
     * details for an inviteToken, and the three-argument cancelShare also carries one.
     */
    @Override
    public Flow<HttpAction<JsonObject>> confirmShare(String inviteToken, String remarkName) {
        RaltaraLogUtils.i(TAG, "confirmShare");
        Map<String, Object> body = new HashMap<>();
        body.put("inviteToken", inviteToken);
        body.put("remarkName", remarkName);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.confirmShareFlow(requestBody));
    }

    /**
     * Sends deviceId and msgId as strings. The free-service methods firstBindFreeService and
     * welfareShow each send only "deviceId".
     */
    @Override
    public Flow<HttpAction<JsonObject>> confirmShowFreeService(String deviceId, String msgId) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("msgId", msgId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.confirmShowFreeServiceFlow(requestBody));
    }

    /**
     * deviceId is a long and devType an int. Both are forwarded under their own names.
     */
    @Override
    public Flow<HttpAction<JsonObject>> cooldownList(long deviceId, int devType) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("devType", devType);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.cooldownListFlow(requestBody));
    }

    /**
     * Passes the package number directly after "saasVas". vasOrderGenerate takes the same
     * packageNo together with a couponCode.
     */
    @Override
    @HttpApi("5.5获取可用的优惠券列表")
    public Flow<HttpAction<JsonObject>> couponAvailableList(@Field(value = "packageNo") String packageNo) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.couponAvailableListFlow("saasVas", packageNo));
    }

    /**
     * No arguments and no body. The interface method is called without the "saasVas" literal that
     * the other coupon calls pass.
     */
    @Override
    @HttpApi("5.1查看用户已经领取的优惠券列表")
    public Flow<HttpAction<JsonObject>> couponOwnerList() {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.couponOwnerListFlow());
    }

    /**
     * couponIds is a single string. If several ids are needed, they must already be combined into
     * it, because the method does no joining.
     */
    @Override
    @HttpApi("5.3获取指定推送优惠券信息列表")
    public Flow<HttpAction<JsonObject>> couponPopAssignedCouponList(@Field(value = "couponIds") String couponIds) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.couponPopAssignedCouponListFlow("saasVas", couponIds));
    }

    /**
     * Forwards promotionId after "saasVas" with no conversion.
     */
    @Override
    @HttpApi("5.2推送促销活动的信息列表")
    public Flow<HttpAction<JsonObject>> couponPopPromotion(@Field(value = "promotionId") String promotionId) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.couponPopPromotionFlow("saasVas", promotionId));
    }

    /**
     * couponIds is one string, as in couponPopAssignedCouponList. Claiming several coupons depends
     * on the caller's string already holding them all.
     */
    @Override
    @HttpApi("5.4领取优惠券，支持一键领取多张")
    public Flow<HttpAction<JsonObject>> couponPopReceive(@Field(value = "couponIds") String couponIds) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.couponPopReceiveFlow("saasVas", couponIds));
    }

    /**
     * Uses "timezone" in lowercase, as vasOrderGenerate does, while most other calls send
     * "timeZone". The exact casing of each key must be kept when editing.
     */
    @Override
    @HttpApi("5.7兑换码兑换对应的商品（优惠活动的套餐信息）")
    public Flow<HttpAction<JsonObject>> couponVoucherExchange(@Field(value = "voucherCode") String voucherCode,
                                                              @Field(value = "devId") String devId,
                                                              @Field(value = "timezone", type = Integer.class) Integer timezone) {
        Map<String, Object> body = new HashMap<>();
        body.put("voucherCode", voucherCode);
        body.put("devId", devId);
        body.put("timezone", timezone);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.couponVoucherExchangeFlow("saasVas", requestBody));
    }

    /**
     * Only looks up the voucher code. couponVoucherExchange sends the same code together with
     * devId and timezone in a body.
     */
    @Override
    @HttpApi("5.6查询兑换码对应的商品（优惠活动的套餐信息）信息")
    public Flow<HttpAction<JsonObject>> couponVoucherPackInfo(@Field(value = "voucherCode") String voucherCode) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.couponVoucherPackInfoFlow("saasVas", voucherCode));
    }

    /**
     * devId is a long here, while delAlbumEvent and delFaceInfo send devId as a String. The id
     * array goes under "list".
     */
    @Override
    public Flow<HttpAction<JsonObject>> delAIEvent(long devId, String[] idArrays) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("list", idArrays);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.delAIEventFlow("saasVas", requestBody));
    }

    /**
     * The id array goes under the key "arrays", not "list" as in delAIEvent. The accessId
     * parameter, not the inherited field, fills "accessId".
     */
    @Override
    public Flow<HttpAction<JsonObject>> delAlbumEvent(String accessId, String devId, String[] arrays) {
        Map<String, Object> body = new HashMap<>();
        body.put("accessId", accessId);
        body.put("devId", devId);
        body.put("arrays", arrays);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.delAlbumEventFlow("saasVas", requestBody));
    }

    /**
     * The faceID parameter is sent under "faceId" with a lowercase d. The id is a long.
     */
    @Override
    public Flow<HttpAction<JsonObject>> delFaceInfo(String accessId, String devId, long faceID) {
        Map<String, Object> body = new HashMap<>();
        body.put("accessId", accessId);
        body.put("devId", devId);
        body.put("faceId", faceID);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.delFaceInfoFlow("saasVas", requestBody));
    }

    /**
     * The two-argument form. The overload that takes serviceId adds that key and posts to the same
     * interface method.
     */
    @Override
    public Flow<HttpAction<JsonObject>> deleteEventsWithDeviceId(String devId, List<String> eventIds) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("list", eventIds);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.deleteEventsWithDeviceIdFlow("saasVas", requestBody));
    }

    /**
     * Start times travel as a List<Long> under "startTimeList". The serviceId overload adds one
     * key to this same body.
     */
    @Override
    public Flow<HttpAction<JsonObject>> deleteEventsWithStartTime(String devId, List<Long> startTimeArray) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTimeList", startTimeArray);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.deleteEventsWithStartTimeFlow("saasVas", requestBody));
    }

    /**
     * Pass-through. The caller's map names the position to delete.
     */
    @Override
    public Flow<HttpAction<JsonObject>> deletePosition(Map<String, Object> body) {
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.deletePositionFlow(requestBody));
    }

    /**
     * Pass-through. cancelShare is the typed alternative that builds its own body.
     */
    @Override
    public Flow<HttpAction<JsonObject>> deleteShare(Map<String, Object> body) {
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.deleteShareFlow(requestBody));
    }

    /**
     * Deletes by time range. startTime and endTime are longs and are forwarded without any
     * ordering check.
     */
    @Override
    public Flow<HttpAction<JsonObject>> deleteVideoFilesWithDeviceId(String devId, long startTime, long endTime) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.deleteVideoFilesWithDeviceIdFlow("saasVas", requestBody));
    }

    /**
     * The serial code is passed straight to snCode2DevIdFlow. getDevInfoBySN sends a serial in a
     * body under "sn" instead.
     */
    @Override
    public Flow<HttpAction<JsonObject>> devSn2DevId(String snCode) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.snCode2DevIdFlow(snCode));
    }

    /**
     * The six-field bind. The seven-argument deviceBind adds "sn", and deviceBindFlow adds time,
     * location, network and product fields. All three post to the same deviceBindFlow interface
     * method.
     */
    @Override
    @HttpApi("7.1用户设备绑定")
    public Flow<HttpAction<JsonObject>> deviceBind(@Field(value = "devId") String devId,
                                                   @Field(value = "tid") String tid,
                                                   @Field(value = "remarkName") String remarkName,
                                                   @Field(value = "permission") long permission,
                                                   @Field(value = "bindToken") String bindToken,
                                                   @Field(value = "devType") int devType) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("tid", tid);
        body.put("remarkName", remarkName);
        body.put("permission", permission);
        body.put("bindToken", bindToken);
        body.put("devType", devType);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.deviceBindFlow(requestBody));
    }

    /**
     * Builds the largest bind body. latitude and longitude are strings, timeZone is an int, and
     * timeArea is a string. Every value is put into the map whether or not it is null.
     */
    @Override
    public Flow<HttpAction<JsonObject>> deviceBindFlow(String devId, String tid,
                                                       String remarkName, long permission,
                                                       String bindToken, int devType,
                                                       String sn, String timeArea, int timeZone,
                                                       String latitude, String longitude,
                                                       String ip, String productID) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("tid", tid);
        body.put("remarkName", remarkName);
        body.put("permission", permission);
        body.put("bindToken", bindToken);
        body.put("devType", devType);
        body.put("sn", sn);

        // The time zone and area are sent together, the same pair of keys deviceTimeZoneSyncFlow
        // uses.
        body.put("timeArea", timeArea);
        body.put("timeZone", timeZone);
        body.put("latitude", latitude);
        body.put("longitude", longitude);

        // The network and product fields come last. productID keeps its uppercase "ID" as the key.
        body.put("ip", ip);
        body.put("productID", productID);

        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.deviceBindFlow(requestBody));
    }

    /**
     * Has no body. The only argument is lastDeviceId, so the request does not vary between calls.
     */
    @Override
    @HttpApi("7.3查看设备列表")
    public Flow<HttpAction<JsonObject>> deviceList() {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.deviceListFlow(lastDeviceId));
    }

    /**
     * Every argument is forwarded under its own name. timeZoneMinute and the three int query and
     * time values are not converted.
     */
    @Override
    public Flow<HttpAction<JsonObject>> devicePowerRssiFlow(String deviceId, int queryType, int timeType, int timeValue, int timeZoneMinute) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("queryType", queryType);
        body.put("timeType", timeType);
        body.put("timeValue", timeValue);
        body.put("timeZoneMinute", timeZoneMinute);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.powerRssiFlow(requestBody));
    }

    /**
     * A single "devId" body for the time query. deviceTimeZoneSyncFlow writes the setting through
     * a different interface method.
     */
    @Override
    public Flow<HttpAction<JsonObject>> deviceTimeZoneQueryFlow(String devId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.timeQueryFlow(requestBody));
    }

    /**
     * timeZone is an int and timeArea a string. Both are sent with devId to timeSyncFlow.
     */
    @Override
    public Flow<HttpAction<JsonObject>> deviceTimeZoneSyncFlow(String devId, int timeZone, String timeArea) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("timeZone", timeZone);
        body.put("timeArea", timeArea);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.timeSyncFlow(requestBody));
    }

    /**
     * Only devId is sent. ptDeviceUnbind is the pass-through variant, whose body comes from the
     * caller.
     */
    @Override
    @HttpApi("7.2用户设备解绑定")
    public Flow<HttpAction<JsonObject>> deviceUnbind(@Field(value = "devId") String devId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.deviceUnbindFlow(requestBody));
    }

    /**
     * A one-key body. userId is forwarded as given.
     */
    @Override
    public Flow<HttpAction<JsonObject>> displayCoin(String userId) {
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.displayCoinFlow(requestBody));
    }

    /**
     * The one RxJava method in the class. It returns nothing and hands the raw Response with its
     * ResponseBody to the caller's Observer, which then owns reading and closing that body.
     */
    @Override
    public void downloadFile(String url, @Nullable Map<String,String> headers, Observer<Response<ResponseBody>> observer) {
        // A null headers map is replaced by an empty one, so the interface method never receives
        // null.
        if (headers == null) {
            headers = new HashMap<>();
        }
        // Both the request and its disposal run on the IO scheduler. observeOn moves every
        // Observer callback, including onError, to the Android main thread.
        mHttpInterface.downloadFile(url, headers)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public Flow<HttpAction<JsonObject>> downloadScenariosFile() {
        // A GET: the request carries no body.
        return BusinessMapFlow.withActionBusiness(mHttpInterface.downloadScenariosFileFlow());
    }

    /**
     * The flag parameter goes out under "type", with ticket and randstr forwarded next to it.
     * mobileCheckCode builds the same body shape for phones but posts to sendSmsCodeFlow instead
     * of sendEmailCodeFlow.
     */
    @Override
    @HttpApi("1.1.2邮箱获取验证码")
    public Flow<HttpAction<JsonObject>> emailCheckCode(@Field(value = "email") String email,
                                                       @Field(value = "pwd") String passwd,
                                                       @Field(value = "flag", type = Integer.class) Integer flag,
                                                       @Field(value = "ticket") String ticket,
                                                       @Field(value = "randstr") String randstr) {
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("pwd", passwd);
        body.put("type", flag);
        body.put("ticket", ticket);
        body.put("randstr", randstr);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.sendEmailCodeFlow(requestBody));
    }

    /**
     * Adds the fixed "loginMode" value "email". mobileLogin and userIdLogin post to the same
     * accountLoginFlow with "mobile" and "userId", so this key is what tells the three login
     * bodies apart.
     */
    @Override
    @HttpApi("1.3.1邮箱登录")
    public Flow<HttpAction<JsonObject>> emailLogin(@Field(value = "email") String email,
                                         @Field(value = "pwd") String passwd,
                                         @Field(value = "uniqueId") String uniqueId,
                                         @Field(value = "loginRegion") String loginRegion) {
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("loginMode", "email");
        body.put("pwd", passwd);
        body.put("uniqueId", uniqueId);
        body.put("loginRegion", loginRegion);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.accountLoginFlow(requestBody));
    }

    /**
     * Adds confirmVer set to 1, the same fixed value that mobileRegister, oneKeyLogin,
     * regionConfirm and thirdRegister send. Unlike mobileRegister, no "way" key is added, and the
     * request goes to emailRegistFlow.
     */
    @Override
    @HttpApi("1.2.2邮箱用户注册")
    public Flow<HttpAction<JsonObject>> emailRegister(@Field(value = "email") String email,
                                                      @Field(value = "pwd") String passwd,
                                                      @Field(value = "vcode") String vcode,
                                                      @Field(value = "uniqueId") String uniqueID,
                                                      @Field(value = "regRegion") String region) {
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("pwd", passwd);
        body.put("vcode", vcode);
        body.put("uniqueId", uniqueID);
        body.put("regRegion", region);
        body.put("confirmVer", 1);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.emailRegistFlow(requestBody));
    }

    /**
     * Built as a JsonObject with "way" set to "email". mobileResetPwd posts to the same
     * resetPwdFlow with "way" set to "mobile". forgotPwd instead uses a map, a numeric type and
     * the key "newPwd".
     */
    @Override
    @HttpApi("1.9.2邮箱重叠密码")
    public Flow<HttpAction<JsonObject>> emailResetPwd(@Field(value = "email") String email,
                                                      @Field(value = "pwd") String passwd,
                                                      @Field(value = "vcode") String vcode) {
        JsonObject json = new JsonObject();
        json.addProperty("way", "email");
        json.addProperty("email", email);
        json.addProperty("pwd", passwd);
        json.addProperty("vcode", vcode);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.resetPwdFlow(json));
    }

    /**
     * eventIds is one string stored as a single JSON string member. If several ids are deleted at
     * once, they must already be joined by the caller.
     */
    @Override
    @HttpApi("6.2事件删除")
    public Flow<HttpAction<JsonObject>> eventAlarmDelete(@Field(value = "eventIds") String eventIds) {
        JsonObject json = new JsonObject();
        json.addProperty("eventIds", eventIds);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.eventAlarmDeleteFlow(json));
    }

    /**
     * All five values are forwarded positionally. The boxed lastId and pageSize may be null and
     * are passed on as they are.
     */
    @Override
    @HttpApi("6.1事件列表查询")
    public Flow<HttpAction<JsonObject>> eventAlarmList(@Field(value = "devId") String devId,
                                          @Field(value = "startTime", type = long.class) long startTime,
                                          @Field(value = "endTime", type = long.class) long endTime,
                                          @Field(value = "lastId", type = Integer.class) Integer lastId,
                                          @Field(value = "pageSize", type = Integer.class) Integer pageSize) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.eventAlarmListFlow(devId, startTime, endTime, lastId, pageSize));
    }

    /**
     * Includes serviceId as a long. The two-argument eventClear further down sends the same body
     * without it.
     */
    @Override
    public Flow<HttpAction<JsonObject>> eventClear(String accessId, String devId, long serviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("accessId", accessId);
        body.put("devId", devId);
        body.put("serviceId", serviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.eventClearFlow("saasVas", requestBody));
    }

    /**
     * Forwards the id directly, with no body.
     */
    @Override
    @HttpApi("2.5查询反馈详情")
    public Flow<HttpAction<JsonObject>> feedbackDetail(@Field(value = "feedbackId") String feedbackId) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.feedbackDetailFlow(feedbackId));
    }

    /**
     * No arguments. The interface method is called as is.
     */
    @Override
    @HttpApi("2.4查询反馈信息列表")
    public Flow<HttpAction<JsonObject>> feedbackList() {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.feedbackListFlow());
    }

    /**
     * Built as a JsonObject. A null type, content, url or logUrl is stored as a JSON null member
     * rather than omitted.
     */
    @Override
    @HttpApi("2.3提交反馈信息")
    public Flow<HttpAction<JsonObject>> feedbackSubmit(@Field(value = "type", type = Integer.class) Integer type,
                                                       @Field(value = "content") String content,
                                                       @Field(value = "url") String url,
                                                       @Field(value = "logUrl") String logUrl) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("content", content);
        json.addProperty("url", url);
        json.addProperty("logUrl", logUrl);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.feedbackSubmitFlow(json));
    }

    /**
     * Both values go straight to the interface method. guestAccount is the single lookup string.
     */
    @Override
    @HttpApi("1.14根据手机或邮箱或用户id查找用户")
    public Flow<HttpAction<JsonObject>> findUser(@Field(value = "devId") String devId,
                                                 @Field(value = "guestAccount") String guestAccount) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.findUserFlow(devId, guestAccount));
    }

    /**
     * A one-key body with a String "deviceId", sent to firstBindFreeServiceFlow.
     */
    @Override
    public Flow<HttpAction<JsonObject>> firstBindFreeService(String deviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.firstBindFreeServiceFlow(requestBody));
    }

    /**
     * Pass-through. The body is entirely the caller's map.
     */
    @Override
    public Flow<HttpAction<JsonObject>> firstBindTime(Map<String, Object> body) {
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.firstBindTimeFlow(requestBody));
    }

    /**
     * email, mobile and mobileArea are all put whatever the int type is, so the unused ones are
     * still map entries, possibly null. The new password goes under "newPwd", not the "pwd" key of
     * the other password calls.
     */
    @Override
    @HttpApi("重置密码接口")
    public Flow<HttpAction<JsonObject>> forgotPwd(String email, String mobile, String mobileArea,
                                                  String newPwd, String uniqueId, int type, String vcode) {
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("mobile", mobile);
        body.put("mobileArea", mobileArea);
        body.put("newPwd", newPwd);
        body.put("uniqueId", uniqueId);
        body.put("type", type);
        body.put("vcode", vcode);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.forgotPwdFlow(requestBody));
    }

    /**
     * devId and the long permission go straight to the interface method, with no body.
     */
    @Override
    @HttpApi("3.4生成分享二维码")
    public Flow<HttpAction<JsonObject>> genShareQrcode(@Field(value = "devId") String devId,@Field(value = "permission") long permission) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.genShareQrcodeFlow(devId, permission));
    }

    /**
     * Pass-through body for the 4G service request.
     */
    @Override
    public Flow<HttpAction<JsonObject>> get4GService(Map<String, Object> body) {
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.get4GServiceFlow(requestBody));
    }

    /**
     * Pass-through. It differs from get4GService only in the interface method it calls.
     */
    @Override
    public Flow<HttpAction<JsonObject>> get4GServiceInfo(Map<String, Object> body) {
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.get4GServiceInfoFlow(requestBody));
    }

    /**
     * almLabelMasks and allowNonCloud are each added only when non-null. Passing null therefore
     * omits the key instead of sending null.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getAICompleteEventList(long devId, long startTime, long endTime,
                                                               @Nullable String[] almLabelMasks, @Nullable Boolean allowNonCloud) {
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
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getAICompleteEventListFlow("saasVas", requestBody));
    }

    /**
     * devId is a long here and alarmId a string. queryEventInfo sends the same two keys with a
     * String devId to a different interface method.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getAIEventInfo(long devId, String alarmId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("alarmId", alarmId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getAIEventInfoFlow("saasVas", requestBody));
    }

    /**
     * pageSize is always sent. pageAlmId, almLabelMasks and validCloudStorage are each added only
     * when non-null, so a request can leave any of them out entirely.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getAIEventList(long devId, long startTime, long endTime, int pageSize,
                                                       @Nullable String pageAlmId, @Nullable String[] almLabelMasks, @Nullable Boolean validCloudStorage) {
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
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getAIEventListFlow("saasVas", requestBody));
    }

    /**
     * Forwards uniqueId directly, with no body.
     */
    @Override
    @HttpApi("1.7获取用户accessToken")
    public Flow<HttpAction<JsonObject>> getAccessToken(@Field(value = "uniqueId") String uniqueId) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getAccessTokenFlow(uniqueId));
    }

    /**
     * pageAlmId is put even when null here, while getAIEventList leaves a null one out. The
     * accessId parameter, not the field, fills "accessId".
     */
    @Override
    public Flow<HttpAction<JsonObject>> getAlbumEventList(String accessId, String devId, long startTime, long endTime, int pageSize, String pageAlmId) {
        Map<String, Object> body = new HashMap<>();
        body.put("accessId", accessId);
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("pageSize", pageSize);
        body.put("pageAlmId", pageAlmId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getAlbumEventListFlow("saasVas", requestBody));
    }

    /**
     * No arguments and no body.
     */
    @Override
    @HttpApi("2.2APP获取上传到腾讯云存的cos的授权信息")
    public Flow<HttpAction<JsonObject>> getAuthInfo() {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getAuthInfoFlow());
    }

    /**
     * A one-key body holding a long "deviceId".
     */
    @Override
    public Flow<HttpAction<JsonObject>> getBleConfigTankey(long deviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getBleConfigTanKeyFlow(requestBody));
    }

    /**
     * The two-argument form. The serviceId overload posts the same body with one more key.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getCloudEventExistDateList(String devId, int timeZone) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("timeZone", timeZone);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getCloudEventExistDateListFlow("saasVas", requestBody));
    }

    /**
     * The channel form. getCloudStatus(devId) near the end of the class calls the interface method
     * of the same name without a channel.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getCloudStatus(String devId, int channel) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getCloudStatusFlow("saasVas", devId, channel));
    }

    /**
     * validityTime is sent under "expire" without conversion. accessId and termId come from the
     * parameters, not from inherited state.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getConfigNetToken(String accessId, String termId, String devId, int validityTime) {
        Map<String, Object> body = new HashMap<>();
        body.put("accessId", accessId);
        body.put("devId", devId);
        body.put("expire", validityTime);
        body.put("termId", termId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getConfigNetTokenFlow(requestBody));
    }

    /**
     * accessId and duration are forwarded as arguments. The inherited accessId field is not read.
     */
    @Override
    @HttpApi("6.7获取COS临时证书")
    public Flow<HttpAction<JsonObject>> getCosCredential(String accessId, int duration) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getCosCredentialFlow(accessId, duration));
    }

    /**
     * Has no caller fields, so getRequestBody receives null.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getCouponInfo() {
        RequestBody requestBody = getRequestBody(null);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getCouponInfoFlow(requestBody));
    }

    /**
     * All three values are strings, sent under "deviceId", "deviceType" and "region".
     */
    @Override
    public Flow<HttpAction<JsonObject>> getDevConnectInfo(String deviceId, String deviceType, String region) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("deviceType", deviceType);
        body.put("region", region);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getConnectInfoFlow(requestBody));
    }

    /**
     * A one-key body with "sn". devSn2DevId passes a serial directly instead of in a body.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getDevInfoBySN(String sn) {
        Map<String, Object> body = new HashMap<>();
        body.put("sn", sn);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getDevInfoBySNFlow(requestBody));
    }

    /**
     * Five arguments forwarded directly after "saasVas". The long times are not checked.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getDeviceFaceList(String accessId, String devId, long startTime, long endTime) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getDeviceFaceListFlow("saasVas", accessId, devId, startTime, endTime));
    }

    /**
     * No arguments and no body.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getDeviceHistoryList() {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getDeviceHistoryListFlow());
    }

    /**
     * Sends a single int almTypeMask. The later overloads switch to a List<Integer> under the
     * plural key "almTypeMasks". All overloads post to getEventListWithDeviceIdFlow and differ
     * only in the keys they add.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getEventListWithDeviceId(String devId, long startTime, long endTime, int almTypeMask, int pageSize, String pageAlmId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("almTypeMask", almTypeMask);
        body.put("pageSize", pageSize);
        body.put("pageAlmId", pageAlmId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getEventListWithDeviceIdFlow("saasVas", requestBody));
    }

    /**
     * A one-key body with a long "deviceId".
     */
    @Override
    public Flow<HttpAction<JsonObject>> getFourCardType(long deviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getFourCardTypeFlow(requestBody));
    }

    /**
     * The accessId form. The four-argument overload further down sends the same body without
     * "accessId".
     */
    @Override
    public Flow<HttpAction<JsonObject>> getFullEventListWithDeviceId(String accessId, String devId,
                                                                     long startTime, long endTime, List<Integer> almTypeMasks) {
        Map<String, Object> body = new HashMap<>();
        body.put("accessId", accessId);
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("almTypeMasks", almTypeMasks);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getFullEventListWithDeviceIdFlow("saasVas", requestBody));
    }

    /**
     * Pass-through. The caller's map is sent unchanged.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getHinLinkAuthInfo(Map<String, Object> body) {
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getHinLinkAuthInfoFlow(requestBody));
    }

    /**
     * Logs on entry, then sends the caller's map as the body.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getHonorAuthInfo(Map<String, Object> body) {
        RaltaraLogUtils.i(TAG, "getHonorAuthInfo");
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getHonorAuthInfoFlow(requestBody));
    }

    /**
     * Logs on entry. This is the read side of the protocol; the setter that logs on entry posts
     * through setPtPrivacyProtocolFlow.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getHonorPrivacyProtocol(Map<String, Object> body) {
        RaltaraLogUtils.i(TAG, "getHonorPrivacyProtocol");
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getHonorPrivacyProtocolFlow(requestBody));
    }

    /**
     * startTime and endTime are ints here, unlike the long times of the event-list calls.
     * iisSearch sends the same window plus a query.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getHotSearchText(String devId, int startTime, int endTime) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getHotSearchText(requestBody));
    }

    /**
     * Pass-through. The caller supplies every token field.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getHwRefreshToken(Map<String, Object> body) {
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getHwRefreshTokenFlow(requestBody));
    }

    /**
     * Pass-through body for the intercom configuration request.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getIntercomConfig(Map<String, Object> body) {
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getIntercomConfigFlow(requestBody));
    }

    /**
     * Logs on entry. deviceId is a long, and the token is sent under "inviteToken".
     */
    @Override
    public Flow<HttpAction<JsonObject>> getInviteInfo(long deviceId, String inviteToken) {
        RaltaraLogUtils.i(TAG, "getInviteInfo");
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("inviteToken", inviteToken);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getInviteInfoFlow(requestBody));
    }

    /**
     * Sends "deviceId", while getLinkType sends its id under "devId". The key must match the
     * method being edited.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getLinkInfo(String deviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getLinkInfo(requestBody));
    }

    /**
     * A single "devId" body for getLinkTypeFlow.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getLinkType(String devId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getLinkTypeFlow(requestBody));
    }

    /**
     * pageSize goes out under "size", and lastId is sent as a long under "lastId". The tag string
     * selects which messages are listed.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getMsgInfoList(String tag, long lastId, int pageSize) {
        Map<String, Object> body = new HashMap<>();
        body.put("tag", tag);
        body.put("lastId", lastId);
        body.put("size", pageSize);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getMsgInfoListFlow(requestBody));
    }

    /**
     * Has no caller fields, so getRequestBody receives null.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getMsgList() {
        RequestBody requestBody = getRequestBody(null);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getMsgListFlow(requestBody));
    }

    /**
     * The long id array goes under "deviceIds". The first interface argument is "SaasVasHeader",
     * not the "saasVas" literal that the other value-added calls pass.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getNewestEvent(boolean isLast, long[] devIdList) {
        Map<String, Object> body = new HashMap<>();
        body.put("isLast", isLast);
        body.put("deviceIds", devIdList);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.newestEventFlow("SaasVasHeader", requestBody));
    }

    /**
     * The boolean is passed straight through, with no body.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getNotice(boolean enable) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getNoticeFlow(enable));
    }

    /**
     * No arguments and no body.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getNoticeList() {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getNoticeListFlow());
    }

    /**
     * Pass-through. setPtPrivacyProtocol is the paired write call.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getPrivacyProtocol(Map<String, Object> body) {
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getPrivacyProtocolFlow(requestBody));
    }

    /**
     * Has no caller fields, so getRequestBody receives null.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getJalvovelConfig() {
        RequestBody requestBody = getRequestBody(null);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getJalvovelConfigFlow(requestBody));
    }

    /**
     * Pass-through. The caller's map describes the SIM query.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getSimCardInfo(Map<String, Object> bodyMap) {
        RequestBody requestBody = getRequestBody(bodyMap);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getSimCardInfoFlow(requestBody));
    }

    /**
     * Sends the key "iccid" in lowercase, while queryPurchaseUrl sends "iccId". Each method's
     * exact casing must be kept.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getSimCardStatus(String iccid) {
        Map<String, Object> body = new HashMap<>();
        body.put("iccid", iccid);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getSimCardStatusFlow(requestBody));
    }

    /**
     * lang goes out under "voiceLan", and deviceId is a long. selectTalkVoice uses the same
     * "deviceId" key together with an id.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getTalkVoiceList(long deviceId, String lang) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("voiceLan", lang);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getTalkVoiceList(requestBody));
    }

    /**
     * Has no caller fields, so getRequestBody receives null.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getUnReadMsgCount() {
        RequestBody requestBody = getRequestBody(null);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.unReadMsgCountFlow(requestBody));
    }

    /**
     * All five values are forwarded positionally. Both pageNo and lastId are passed, and the
     * interface decides how they are used.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getUserMsg(int pageNo, int pageSize, boolean withContent, boolean withExtInfo, long lastId) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getUserMsgFlow(pageNo, pageSize, withContent, withExtInfo, lastId));
    }

    /**
     * The two-argument form. The serviceId overload adds that key to the same request.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getVideoDateListWithDeviceId(String devId, int timeZone) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("timeZone", timeZone);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getVideoDateListWithDeviceIdFlow("saasVas", requestBody));
    }

    /**
     * The id is sent under "tid". The four-argument overload sends "accessId" and "devId" to the
     * same interface method.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getVideoEventListWithDeviceId(String tid, long startTime, long endTime) {
        Map<String, Object> body = new HashMap<>();
        body.put("tid", tid);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getVideoEventListWithDeviceIdFlow("saasVas", requestBody));
    }

    /**
     * Sends termId and port with the time range. The later overloads replace termId with
     * serviceId, and one of them also drops port.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getVideoPlayAddressWithDeviceId(String devId, String termId, int port, long startTime, long endTime) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("port", port);
        body.put("termId", termId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getVideoPlayAddressWithDeviceIdFlow("saasVas", requestBody));
    }

    /**
     * The three-argument form. The serviceId overload adds one key to the same body.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getVideoPlayListWithDeviceId(String devId, long startTime, long endTime) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getVideoPlayListWithDeviceIdFlow("saasVas", requestBody));
    }

    /**
     * Delegates to the six-argument getVideoPlayUrl with a null serviceId. Both forms therefore
     * reach getVideoPlayUrlFlow with the same set of keys.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getVideoPlayUrl(String devId, String termId, int port, long startTime, long endTime) {
        return getVideoPlayUrl(devId, termId, port, startTime, endTime, null);
    }

    /**
     * speed is an int, and serviceId is a string sent next to the long time range.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getVideoSpeedPlayUrl(String devId, long startTime, long endTime, int speed, String serviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("speed", speed);
        body.put("serviceId", serviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getVideoSpeedPlayUrlFlow("saasVas", requestBody));
    }

    /**
     * Forwards accessId, lang and region directly, with no body. The inherited accessId field is
     * not used.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getPeldeliaNotice(String accessId, String lang, String region) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getPeldeLiaNoticeFlow(accessId, lang, region));
    }

    /**
     * Reports one resolution as flat keys: width, height and cost. iesSupportReport instead nests
     * a similar record inside a one-element list.
     */
    @Override
    public Flow<HttpAction<JsonObject>> iesSupportBlockReport(String model, int width, int height, int cost) {
        Map<String, Object> body = new HashMap<>();
        body.put("model", model);
        body.put("width", width);
        body.put("height", height);
        body.put("cost", cost);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.iesSupportBlockReportFlow(requestBody));
    }

    /**
     * A single "model" body. This is the query side of the two report calls above and below.
     */
    @Override
    public Flow<HttpAction<JsonObject>> iesSupportList(String model) {
        Map<String, Object> body = new HashMap<>();
        body.put("model", model);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.iesSupportListFlow(requestBody));
    }

    /**
     * The config argument is sent as "status" inside a one-element list. Example: model "X", width
     * 1920, height 1080, config 1 produces
     * {"list":[{"width":1920,"height":1080,"status":1}],"model":"X"}.
     */
    @Override
    public Flow<HttpAction<JsonObject>> iesSupportReport(String model, int width, int height, int config) {
        Map<String, Object> body = new HashMap<>();
        Map<String, Object> listInfo = new HashMap<>();
        listInfo.put("width", width);
        listInfo.put("height", height);
        listInfo.put("status", config);
        // Collections.singletonList returns an immutable list, so the body always carries exactly
        // this one record.
        body.put("list", Collections.singletonList(listInfo));
        body.put("model", model);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.iesSupportReportFlow(requestBody));
    }

    /**
     * A one-key body with a long "deviceId".
     */
    @Override
    public Flow<HttpAction<JsonObject>> iesTrial(long deviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.iesTrialFlow(requestBody));
    }

    /**
     * The query string travels with an int time window. getHotSearchText sends the same window
     * without a query.
     */
    @Override
    public Flow<HttpAction<JsonObject>> iisSearch(String devId, String query, int startTime, int endTime) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("query", query);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.iisSearch(requestBody));
    }

    @Override
    public Flow<HttpAction<JsonObject>> ipAddrQuery() {
        // An empty map is passed, not null.
        RequestBody requestBody = getRequestBody(new HashMap<>());
        return BusinessMapFlow.withActionBusiness(mHttpInterface.ipAddrQueryFlow(requestBody));
    }

    /**
     * Pass-through. The caller's map selects which functions to list.
     */
    @Override
    public Flow<HttpAction<JsonObject>> listAIFunc(Map<String, Object> body) {
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.listAIFuncFlow(requestBody));
    }

    /**
     * The deviceId argument is sent under "lastDeviceId", the cursor key, together with region.
     * Unlike deviceList, the cursor here comes from the caller.
     */
    @Override
    public Flow<HttpAction<JsonObject>> listDeviceV2(String region, long deviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("region", region);
        body.put("lastDeviceId", deviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.listDeviceV2Flow(requestBody));
    }

    /**
     * Forwards devId directly, with no body.
     */
    @Override
    @HttpApi("3.1查询设备被分享给的用户列表")
    public Flow<HttpAction<JsonObject>> listGuest(@Field(value = "devId") String devId) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.listGuestFlow(devId));
    }

    /**
     * Has no caller fields, so getRequestBody receives null.
     */
    @Override
    public Flow<HttpAction<JsonObject>> listHeadUrl() {
        RequestBody requestBody = getRequestBody(null);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.listHeadUrlFlow(requestBody));
    }

    /**
     * Forwards countryCode after "saasVas". vasList adds a serviceType.
     */
    @Override
    @HttpApi("4.1热度值套餐列表查询")
    public Flow<HttpAction<JsonObject>> listHotValue(@Field(value = "countryCode") String countryCode) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.listHotValueFlow("saasVas", countryCode));
    }

    /**
     * Pass-through. The caller's map filters the position list.
     */
    @Override
    public Flow<HttpAction<JsonObject>> listPosition(Map<String, Object> body) {
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.listPositionFlow(requestBody));
    }

    /**
     * No arguments and no body.
     */
    @Override
    public Flow<HttpAction<JsonObject>> listRecentlyGuest() {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.listRecentlyGuestFlow());
    }

    /**
     * Pass-through. scanQrCodeLogin is the typed call that builds qrcodeToken and userId itself.
     */
    @Override
    public Flow<HttpAction<JsonObject>> loginScanQRCode(Map<String, Object> body) {
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.loginScanQRCodeFlow(requestBody));
    }

    /**
     * Sends an empty JsonObject, not null. userLogout is the separate call that names a
     * terminalId.
     */
    @Override
    @HttpApi("1.8终端用户登出")
    public Flow<HttpAction<JsonObject>> logout() {
        JsonObject j = new JsonObject();
        return BusinessMapFlow.withActionBusiness(mHttpInterface.logoutFlow(j));
    }

    /**
     * srcFaceId and dstFaceId are longs, kept in the order given. Nothing here checks that they
     * differ.
     */
    @Override
    public Flow<HttpAction<JsonObject>> mergeFaceInfo(String accessId, String devId, long srcFaceId, long dstFaceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("accessId", accessId);
        body.put("devId", devId);
        body.put("srcFaceId", srcFaceId);
        body.put("dstFaceId", dstFaceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.mergeFaceInfoFlow("saasVas", requestBody));
    }

    /**
     * Mirrors emailCheckCode for phones. flag goes under "type", ticket and randstr are forwarded,
     * and the request goes to sendSmsCodeFlow.
     */
    @Override
    @HttpApi("1.1.1手机获取验证码")
    public Flow<HttpAction<JsonObject>> mobileCheckCode(@Field(value = "mobileArea") String mobileArea,
                                                        @Field(value = "mobile") String mobile,
                                                        @Field(value = "flag", type = Integer.class) Integer flag,
                                                        @Field(value = "ticket") String ticket,
                                                        @Field(value = "randstr") String randstr) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobileArea", mobileArea);
        body.put("mobile", mobile);
        body.put("type", flag);
        body.put("ticket", ticket);
        body.put("randstr", randstr);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.sendSmsCodeFlow(requestBody));
    }

    /**
     * Adds the fixed "loginMode" value "mobile" and sends the area code as its own key. The
     * request goes to the accountLoginFlow that email and user-id logins share.
     */
    @Override
    @HttpApi("1.3.1手机登录登录")
    public Flow<HttpAction<JsonObject>> mobileLogin(@Field(value = "mobile") String mobile,
                                          @Field(value = "mobileArea") String mobileArea,
                                          @Field(value = "pwd") String passwd,
                                          @Field(value = "uniqueId") String uniqueId,
                                          @Field(value = "loginRegion") String loginRegion) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("loginMode", "mobile");
        body.put("mobileArea", mobileArea);
        body.put("pwd", passwd);
        body.put("uniqueId", uniqueId);
        body.put("loginRegion", loginRegion);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.accountLoginFlow(requestBody));
    }

    /**
     * Adds "way" set to "mobile" and confirmVer set to 1, then uses registerFlow. emailRegister
     * leaves out "way" and calls a different interface method.
     */
    @Override
    @HttpApi("1.2.1手机用户注册")
    public Flow<HttpAction<JsonObject>> mobileRegister(@Field(value = "mobileArea") String mobileArea,
                                                       @Field(value = "mobile") String mobile,
                                                       @Field(value = "pwd") String passwd,
                                                       @Field(value = "vcode") String vcode,
                                                       @Field(value = "uniqueId") String uniqueID,
                                                       @Field(value = "regRegion") String region) {
        Map<String, Object> body = new HashMap<>();
        body.put("way", "mobile");
        body.put("mobileArea", mobileArea);
        body.put("mobile", mobile);
        body.put("pwd", passwd);
        body.put("vcode", vcode);
        body.put("uniqueId", uniqueID);
        body.put("regRegion", region);
        body.put("confirmVer", 1);

        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.registerFlow(requestBody));
    }

    /**
     * The phone form of the reset. It is a JsonObject with "way" set to "mobile", posted to the
     * resetPwdFlow that emailResetPwd also uses.
     */
    @Override
    @HttpApi("1.9.1手机重置密码")
    public Flow<HttpAction<JsonObject>> mobileResetPwd(@Field(value = "mobileArea") String mobileArea,
                                                       @Field(value = "mobile") String mobile,
                                                       @Field(value = "pwd") String passwd,
                                                       @Field(value = "vcode") String vcode) {
        JsonObject json = new JsonObject();
        json.addProperty("way", "mobile");
        json.addProperty("mobileArea", mobileArea);
        json.addProperty("mobile", mobile);
        json.addProperty("pwd", passwd);
        json.addProperty("vcode", vcode);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.resetPwdFlow(json));
    }

    /**
     * The two-field rename. The overload that takes useTo adds that key and posts to the same
     * modifyRemarkNameFlow.
     */
    @Override
    @HttpApi("7.4 修改设备名称")
    public Flow<HttpAction<JsonObject>> modifyDeviceName(@Field(value = "devId") String devId,
                                                         @Field(value = "remarkName") String remarkName) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("remarkName", remarkName);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.modifyRemarkNameFlow(requestBody));
    }

    /**
     * Three strings, with the new name under "guestRemarkName". modifyGuestPermission addresses
     * the same guest by "guestId".
     */
    @Override
    @HttpApi("3.7 修改访客昵称")
    public Flow<HttpAction<JsonObject>> modifyGuestName(@Field(value = "guestId") String guestId,
                                                        @Field(value = "devId") String devId,
                                                        @Field(value = "guestRemarkName") String guestRemarkName) {
        Map<String, Object> body = new HashMap<>();
        body.put("guestId", guestId);
        body.put("devId", devId);
        body.put("guestRemarkName", guestRemarkName);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.modifyGuestNameFlow(requestBody));
    }

    /**
     * Logs on entry. hashId is sent under "guestId", the key that cancelShare and modifyGuestName
     * use. permit goes under "permission" as a long.
     */
    @Override
    public Flow<HttpAction<JsonObject>> modifyGuestPermission(String devId, String hashId, long permit) {
        RaltaraLogUtils.i(TAG, "modifyGuestPermission");
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("guestId", hashId);
        body.put("permission", permit);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.modifyGuestPermissionFlow(requestBody));
    }

    /**
     * Pass-through. The caller's infoMap is the body, so a null map is handled by getRequestBody.
     */
    @Override
    @HttpApi("1.11修改终端用户信息")
    public Flow<HttpAction<JsonObject>> modifyInfo(@Field(value = "infoMap", type = Map.class) Map<String, Object> infoMap) {
        RequestBody requestBody = getRequestBody(infoMap);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.modifyInfoFlow(requestBody));
    }

    /**
     * Pass-through. addPosition, deletePosition and listPosition follow the same pattern.
     */
    @Override
    public Flow<HttpAction<JsonObject>> modifyPosition(Map<String, Object> body) {
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.modifyPositionFlow(requestBody));
    }

    /**
     * The old password goes under "oldPwd" and the new one under "pwd", posted to modifyPwdFlow.
     * userModifyPwd sends the same two keys plus uniqueId to infoModifyFlow.
     */
    @Override
    @HttpApi("1.10修改密码")
    public Flow<HttpAction<JsonObject>> modifyPwd(@Field(value = "oldPwd") String oldPwd,
                                                  @Field(value = "pwd") String newPwd) {
        Map<String, Object> body = new HashMap<>();
        body.put("oldPwd", oldPwd);
        body.put("pwd", newPwd);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.modifyPwdFlow(requestBody));
    }

    /**
     * Sends visitorId and tag. readMsg marks messages read by tag and deviceId instead.
     */
    @Override
    public Flow<HttpAction<JsonObject>> msgDetailRead(String visitorId, String tag) {
        Map<String, Object> body = new HashMap<>();
        body.put("visitorId", visitorId);
        body.put("tag", tag);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.msgDetailRead(requestBody));
    }

    /**
     * Forwards noticeId directly, with no body.
     */
    @Override
    @HttpApi("2.7查询系统消息详情")
    public Flow<HttpAction<JsonObject>> noticeDetail(@Field(value = "noticeId") String noticeId) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.noticeDetailFlow(noticeId));
    }

    /**
     * page and size are forwarded positionally, with no body. The annotation names page
     * "currentPage", but the interface method decides the actual parameter names.
     */
    @Override
    @HttpApi("2.6查询系统消息列表")
    public Flow<HttpAction<JsonObject>> noticeList(@Field(value = "currentPage", type = Integer.class) Integer page,
                                                   @Field(value = "pageSize", type = Integer.class) Integer size) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.noticeListFlow(page, size));
    }

    /**
     * type, the two tokens, operator, pwd and uniqueId are sent as given, with confirmVer fixed at
     * 1.
     */
    @Override
    public Flow<HttpAction<JsonObject>> oneKeyLogin(int type, String token, String opToken,
                                          String operator, String pwd, String uniqueId) {
        Map<String, Object> body = new HashMap<>();
        body.put("type", type);
        body.put("token", token);
        body.put("opToken", opToken);
        body.put("operator", operator);
        body.put("pwd", pwd);
        body.put("uniqueId", uniqueId);
        body.put("confirmVer", 1);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.oneKeyLoginFlow(requestBody));
    }

    /**
     * Pass-through. The caller's map is the body.
     */
    @Override
    public Flow<HttpAction<JsonObject>> openFree(Map<String, Object> body) {
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.openFreeFlow(requestBody));
    }

    /**
     * Same body as thirdLogin, but it calls overSeaThirdLoginFlow and passes the literal
     * "ThirdAccount" as the first argument.
     */
    @Override
    @HttpApi("1.5海外第三方登录")
    public Flow<HttpAction<JsonObject>> overSeaThirdLogin(@Field(value = "thirdType", type = Integer.class) Integer thirdType,
                                                @Field(value = "uniqueId") String uniqueId,
                                                @Field(value = "thirdData") String thirdData,
                                                @Field(value = "timeZone", type = Integer.class) Integer timeZone) {
        Map<String, Object> body = new HashMap<>();
        body.put("thirdType", thirdType);
        body.put("uniqueId", uniqueId);
        body.put("thirdData", thirdData);
        body.put("timeZone", timeZone);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.overSeaThirdLoginFlow("ThirdAccount", requestBody));
    }

    /**
     * oldPincode may be null. In that case its key is left out and the body carries only devId and
     * newPincode.
     */
    @Override
    public Flow<HttpAction<JsonObject>> pinCodeModify(String devId, @Nullable String oldPincode, String newPincode) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        if (oldPincode != null) {
            body.put("oldPincode", oldPincode);
        }
        body.put("newPincode", newPincode);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.pinCodeModifyFlow(requestBody));
    }

    /**
     * A single "devId" body.
     */
    @Override
    public Flow<HttpAction<JsonObject>> pinCodeSupport(String devId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.pinCodeSupportFlow(requestBody));
    }

    /**
     * A single "deviceId" body, with the id as a String.
     */
    @Override
    public Flow<HttpAction<JsonObject>> playBackEntrance(String deviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.playBackEntranceFlow(requestBody));
    }

    @Override
    @HttpApi("6.4添加预置位")
    public Flow<HttpAction<JsonObject>> prePositionAdd(@Field(value = "devId") String devId,
                                                       @Field(value = "positionName") String positionName,
                                                       @Field(value = "region") String region,
                                                       @Field(value = "bucketName") String bucketName,
                                                       @Field(value = "imgName") String imgName,
                                                       String camId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("positionName", positionName);
        body.put("region", region);
        body.put("bucketName", bucketName);
        body.put("imgName", imgName);
        body.put("camId", camId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.prePositionAddFlow(requestBody));
    }

    /**
     * positionIds is an int array placed in the map directly, next to devId and camId.
     */
    @Override
    @HttpApi("6.6删除预置位")
    public Flow<HttpAction<JsonObject>> prePositionDelete(@Field(value = "positionIds") int[] positionIds,
                                                          @Field(value = "devId") String devId,
                                                          String camId) {
        Map<String, Object> body = new HashMap<>();
        body.put("positionIds", positionIds);
        body.put("devId", devId);
        body.put("camId", camId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.prePositionDeleteFlow(requestBody));
    }

    /**
     * Sends devId and camId. camId is put even when null.
     */
    @Override
    @HttpApi("6.3查询预置位列表")
    public Flow<HttpAction<JsonObject>> prePositionList(@Field(value = "devId") String devId, String camId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("camId", camId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.prePositionListFlow(requestBody));
    }

    /**
     * positionIds is an array although only one positionName is given. The image location fields
     * are the same three that prePositionAdd sends.
     */
    @Override
    @HttpApi("6.5修改预置位名称")
    public Flow<HttpAction<JsonObject>> prePositionModify(@Field(value = "positionIds") int[] positionIds,
                                                          @Field(value = "positionName") String positionName,
                                                          @Field(value = "devId") String devId,
                                                          @Field(value = "region") String region,
                                                          @Field(value = "bucketName") String bucketName,
                                                          @Field(value = "imgName") String imgName,
                                                          String camId) {
        Map<String, Object> body = new HashMap<>();
        body.put("positionIds", positionIds);
        body.put("devId", devId);
        body.put("positionName", positionName);
        body.put("region", region);
        body.put("bucketName", bucketName);
        body.put("imgName", imgName);
        body.put("camId", camId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.prePositionModifyFlow(requestBody));
    }

    /**
     * A List<Long> under "deviceList", forwarded unchanged.
     */
    @Override
    public Flow<HttpAction<JsonObject>> proFloatList(List<Long> deviceList) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceList", deviceList);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.proFloatListFlow(requestBody));
    }

    /**
     * activeBuySign is a String here but an int in the variant below. Both send it under the same
     * key, so the JSON value type differs between the two calls.
     */
    @Override
    public Flow<HttpAction<JsonObject>> protocolGetFlow(ArrayList<String> protocolKeyList, String activeBuySign,
                                                        String deviceId, String country, String language) {
        Map<String, Object> body = new HashMap<>();
        body.put("protocolKeyList", protocolKeyList);
        body.put("activeBuySign", activeBuySign);
        body.put("deviceId", deviceId);
        body.put("country", country);
        body.put("language", language);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.protocolGetFlow(requestBody));
    }

    /**
     * The accessId form. activeBuySign is an int, and accessId comes from the parameter, not the
     * inherited field.
     */
    @Override
    public Flow<HttpAction<JsonObject>> protocolGetFlowFromPeldelia(ArrayList<String> protocolKeyList, int activeBuySign,
                                                                   String accessId, String country, String language) {
        Map<String, Object> body = new HashMap<>();
        body.put("protocolKeyList", protocolKeyList);
        body.put("activeBuySign", activeBuySign);
        body.put("accessId", accessId);
        body.put("country", country);
        body.put("language", language);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.protocolGetFlowFromPeldelia(requestBody));
    }

    /**
     * Sends the content id list, signType as a string, and deviceId.
     */
    @Override
    public Flow<HttpAction<JsonObject>> protocolSignCreateFlow(ArrayList<String> protocolContentIdList, String signType,
                                                               String deviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("protocolContentIdList", protocolContentIdList);
        body.put("signType", signType);
        body.put("deviceId", deviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.protocolSignCreateFlow(requestBody));
    }

    /**
     * Here signType and terminalOS are ints, and the package, app version and region are sent
     * along with them. accessId is the parameter.
     */
    @Override
    public Flow<HttpAction<JsonObject>> protocolSignCreateFlowFromPeldelia(ArrayList<String> protocolContentIdList,
                                                                          String pkgName, String accessId,
                                                                          int signType, int terminalOS,
                                                                          String appVersion, String region) {
        Map<String, Object> body = new HashMap<>();
        body.put("protocolContentIdList", protocolContentIdList);
        body.put("pkgName", pkgName);
        body.put("accessId", accessId);
        body.put("signType", signType);
        body.put("terminalOS", terminalOS);
        body.put("appVersion", appVersion);
        body.put("region", region);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.protocolSignCreateFlowFromPeldelia(requestBody));
    }

    /**
     * Pass-through unbind. deviceUnbind is the typed form that sends only devId.
     */
    @Override
    public Flow<HttpAction<JsonObject>> ptDeviceUnbind(Map<String, Object> body) {
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.ptDeviceUnbindFlow(requestBody));
    }

    /**
     * A one-member JsonObject whose key is the parameter's own name.
     */
    @Override
    @HttpApi("1.15app注册推送token的绑定")
    public Flow<HttpAction<JsonObject>> pushTokenBind(@Field(value = "xingeToken") String xingeToken) {
        JsonObject json = new JsonObject();
        json.addProperty("xingeToken", xingeToken);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.pushTokenBindFlow(json));
    }

    /**
     * A single "deviceId" body, with the id as a String.
     */
    @Override
    public Flow<HttpAction<JsonObject>> queryAgentConfig(String deviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.queryAgentConfig(requestBody));
    }

    /**
     * devId and alarmId go straight to the interface after "saasVas", with no body.
     */
    @Override
    public Flow<HttpAction<JsonObject>> queryBirdRecAlarm(String devId, String alarmId) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.queryBirdRecAlarm("saasVas", devId, alarmId));
    }

    /**
     * The image key is "image_url", with an underscore, unlike the camelCase keys elsewhere. The
     * body is built inline as the call's argument.
     */
    @Override
    public Flow<HttpAction<JsonObject>> queryBirdRecImage(String devId, String imageUrl) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("image_url", imageUrl);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.queryBirdRecImage("saasVas", getRequestBody(body)));
    }

    /**
     * Unlike queryBirdRecImage, no "saasVas" argument is passed. Only the body is given.
     */
    @Override
    public Flow<HttpAction<JsonObject>> queryBirdsSoundsList(String devId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.queryBirdsSoundsList(getRequestBody(body)));
    }

    /**
     * The four strings follow the literal "customerSys" positionally. Their order must match the
     * interface method's parameters.
     */
    @Override
    public Flow<HttpAction<JsonObject>> queryCustomerSysUrl(String first, String second, String third, String fourth) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.queryCustomerSysUrlFlow("customerSys", first, second, third, fourth));
    }

    /**
     * Forwards devId directly, with no body.
     */
    @Override
    @HttpApi("3.8 查询设备主人")
    public Flow<HttpAction<JsonObject>> queryDevOwner(String devId) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.queryDevOwnerFlow(devId));
    }

    /**
     * A long "deviceId" body. ownerInfo sends the same key as a String.
     */
    @Override
    public Flow<HttpAction<JsonObject>> queryDeviceInfo(long deviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.queryDeviceInfoFlow(requestBody));
    }

    /**
     * Sends a token under "token". No device id is part of this body.
     */
    @Override
    public Flow<HttpAction<JsonObject>> queryDeviceOnlineStatus(String token) {
        Map<String, Object> body = new HashMap<>();
        body.put("token", token);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.queryDeviceOnlineStatusFlow(requestBody));
    }

    /**
     * The devId parameter is sent under "deviceId".
     */
    @Override
    public Flow<HttpAction<JsonObject>> queryDeviceQRCodeFlow(String devId) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", devId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.queryDeviceQRCodeFlow(requestBody));
    }

    /**
     * Sends a String devId with alarmId. getAIEventInfo uses the same keys with a long devId.
     */
    @Override
    public Flow<HttpAction<JsonObject>> queryEventInfo(String devId, String alarmId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("alarmId", alarmId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.queryEventInfoFlow("saasVas", requestBody));
    }

    /**
     * A single "language" body.
     */
    @Override
    public Flow<HttpAction<JsonObject>> queryFeedbackTypeFlow(String language) {
        Map<String, Object> body = new HashMap<>();
        body.put("language", language);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.queryFeedbackTypeFlow(requestBody));
    }

    /**
     * A long "deviceId" body. updateIisServiceStatus writes the setting that this method reads.
     */
    @Override
    public Flow<HttpAction<JsonObject>> queryIisServiceStatus(long deviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.queryIisServiceStatusFlow(requestBody));
    }

    /**
     * No arguments and no body. userInfoQuery is the variant that sends a null-derived body.
     */
    @Override
    @HttpApi("1.12查询终端用户信息")
    public Flow<HttpAction<JsonObject>> queryInfo() {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.queryInfoFlow());
    }

    /**
     * The body is built inline from null.
     */
    @Override
    public Flow<HttpAction<JsonObject>> queryMallSupport() {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.queryMallSupport(getRequestBody(null)));
    }

    /**
     * Built like queryMallSupport, with an inline body from null.
     */
    @Override
    public Flow<HttpAction<JsonObject>> queryMallTicket() {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.queryMallTicket(getRequestBody(null)));
    }

    /**
     * Has no caller fields. saveOfflineConfig writes the value under "devOfflineNotifyEna".
     */
    @Override
    public Flow<HttpAction<JsonObject>> queryOfflineConfig() {
        RequestBody requestBody = getRequestBody(null);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.queryOfflineConfig(requestBody));
    }

    /**
     * Sends "iccId" with a capital I. getSimCardStatus uses "iccid".
     */
    @Override
    public Flow<HttpAction<JsonObject>> queryPurchaseUrl(String iccId) {
        Map<String, Object> body = new HashMap<>();
        body.put("iccId", iccId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.queryPurchaseUrlFlow(requestBody));
    }

    /**
     * No arguments and no body.
     */
    @Override
    @HttpApi("1.16app获取升级地址"
    )
    public Flow<HttpAction<JsonObject>> queryUrl() {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.queryUrlFlow());
    }

    /**
     * A single "devId" body.
     */
    @Override
    public Flow<HttpAction<JsonObject>> queryWallpaperList(String devId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.queryWallpaperList(requestBody));
    }

    /**
     * A long id array under "list". Compare batchUpdateUserMsgStatus, whose "list" holds objects
     * instead of ids.
     */
    @Override
    public Flow<HttpAction<JsonObject>> readActiveMsg(long[] idArray) {
        Map<String, Object> body = new HashMap<>();
        body.put("list", idArray);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.readActiveMsgFlow(requestBody));
    }

    /**
     * Sends the tag with a long deviceId.
     */
    @Override
    public Flow<HttpAction<JsonObject>> readMsg(String tag, long deviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("tag", tag);
        body.put("deviceId", deviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.readMsgFlow(requestBody));
    }

    /**
     * Pass-through. The caller's map carries the token fields.
     */
    @Override
    public Flow<HttpAction<JsonObject>> refreshUserToken(Map<String, Object> body) {
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.refreshUserTokenFlow(requestBody));
    }

    /**
     * Sends regRegion with confirmVer fixed at 1, the same pair of keys the registration calls
     * send.
     */
    @Override
    public Flow<HttpAction<JsonObject>> regionConfirm(String regRegion) {
        Map<String, Object> body = new HashMap<>();
        body.put("regRegion", regRegion);
        body.put("confirmVer", 1);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.regionConfirmFlow(requestBody));
    }

    /**
     * A single "mobileType" body.
     */
    @Override
    public Flow<HttpAction<JsonObject>> rememberPwd(String mobileType) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobileType", mobileType);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.rememberPwdFlow(requestBody));
    }

    /**
     * arrays is a Gson JsonArray placed in the map under "list". How it is written into the body
     * is up to getRequestBody.
     */
    @Override
    public Flow<HttpAction<JsonObject>> removeCloudStorageList(String accessId, String devId, JsonArray arrays) {
        Map<String, Object> body = new HashMap<>();
        body.put("accessId", accessId);
        body.put("devId", devId);
        body.put("list", arrays);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.removeCloudStorageListFlow("saasVas", requestBody));
    }

    /**
     * Has no caller fields, so getRequestBody receives null. replaceTokenWithPhoneID posts to the
     * same replaceTokenFlow with one key.
     */
    @Override
    @HttpApi("1.13更新用户ivToken")
    public Flow<HttpAction<JsonObject>> replaceToken() {
        RequestBody requestBody = getRequestBody(null);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.replaceTokenFlow(requestBody));
    }

    /**
     * The key is "UniqueId" with a capital U, while the login calls use "uniqueId". The exact
     * spelling must be kept.
     */
    @Override
    @HttpApi("1.13更新用户ivToken")
    public Flow<HttpAction<JsonObject>> replaceTokenWithPhoneID(String phoneId) {
        Map<String, Object> body = new HashMap<>();
        body.put("UniqueId", phoneId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.replaceTokenFlow(requestBody));
    }

    /**
     * The devId parameter is sent under "deviceId".
     */
    @Override
    public Flow<HttpAction<JsonObject>> saveDevicePreparePageFlow(String devId) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", devId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.saveDevicePreparePageFlow(requestBody));
    }

    /**
     * The int status goes under "devOfflineNotifyEna". queryOfflineConfig reads that setting.
     */
    @Override
    public Flow<HttpAction<JsonObject>> saveOfflineConfig(int status) {
        Map<String, Object> body = new HashMap<>();
        body.put("devOfflineNotifyEna", status);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.saveOfflineConfig(requestBody));
    }

    /**
     * qrCodeToken is sent as "qrcodeToken" with a lowercase c, the key scanShareQrcode also uses,
     * together with userId.
     */
    @Override
    @HttpApi("7.8 扫描二维码实现PC登录")
    public Flow<HttpAction<JsonObject>> scanQrCodeLogin(String qrCodeToken, String userId) {
        Map<String, Object> body = new HashMap<>();
        body.put("qrcodeToken", qrCodeToken);
        body.put("userId", userId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.scanQrCodeLoginFlow(requestBody));
    }

    /**
     * The QR token and a remark name go to scanShareQrcodeFlow. confirmShare uses an inviteToken
     * instead.
     */
    @Override
    @HttpApi("3.5分享邀请-扫描二维码方式")
    public Flow<HttpAction<JsonObject>> scanShareQrcode(@Field(value = "qrcodeToken") String qrcodeToken,
                                              @Field(value = "remarkName") String remarkName) {
        Map<String, Object> body = new HashMap<>();
        body.put("qrcodeToken", qrcodeToken);
        body.put("remarkName", remarkName);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.scanShareQrcodeFlow(requestBody));
    }

    /**
     * The long devId parameter is sent as "deviceId", together with the int voice id.
     */
    @Override
    public Flow<HttpAction<JsonObject>> selectTalkVoice(long devId, int id) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", devId);
        body.put("id", id);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.selectTalkVoice(requestBody));
    }

    /**
     * Logs, then posts through setPtPrivacyProtocolFlow, the same interface method
     * setPtPrivacyProtocol calls. The two differ only in the log line.
     */
    @Override
    public Flow<HttpAction<JsonObject>> setHonorPrivacyProtocol(Map<String, Object> body) {
        RaltaraLogUtils.i(TAG, "setHonorPrivacyProtocol");
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.setPtPrivacyProtocolFlow(requestBody));
    }

    /**
     * Pass-through. The caller's map picks the SIM card.
     */
    @Override
    public Flow<HttpAction<JsonObject>> setMajorSimCard(Map<String, Object> bodyMap) {
        RequestBody requestBody = getRequestBody(bodyMap);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.setMajorSimCardFlow(requestBody));
    }

    /**
     * Wraps one {status, tag} record in a list under "list", with the type argument sent as "tag".
     * Example: type "alarm", status 0 produces {"list":[{"status":0,"tag":"alarm"}]}.
     */
    @Override
    public Flow<HttpAction<JsonObject>> setNoticeStatus(String type, int status) {
        Map<String, Object> body = new HashMap<>();
        List<Object> msgOperateStatusList = new ArrayList<>(1);
        Map<String, Object> detail = new HashMap<>();
        detail.put("status", status);
        detail.put("tag", type);
        msgOperateStatusList.add(detail);
        body.put("list", msgOperateStatusList);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.setNoticeStatusFlow(requestBody));
    }

    /**
     * Pass-through to setPtPrivacyProtocolFlow, with no logging.
     */
    @Override
    public Flow<HttpAction<JsonObject>> setPtPrivacyProtocol(Map<String, Object> body) {
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.setPtPrivacyProtocolFlow(requestBody));
    }

    /**
     * The single-message form. It builds a one-entry map and reuses batchUpdateUserMsgStatus, so
     * both produce the same body. Example: msgId 7, status 2 produces
     * {"list":[{"msgid":7,"status":2}]}.
     */
    @Override
    public Flow<HttpAction<JsonObject>> setUserMsgStatus(long msgId, int status) {
        Map<Long, Object> map = new HashMap<>();
        map.put(msgId, status);
        return batchUpdateUserMsgStatus(map);
    }

    /**
     * Sends both guestId and guestAccessId, a long permission and the boolean ifConfirm. Every
     * value is put even when null.
     */
    @Override
    @HttpApi("3.2分享邀请-账号方式")
    public Flow<HttpAction<JsonObject>> shareGuest(@Field(value = "devId") String devId,
                                         @Field(value = "guestId") String guestId,
                                         @Field(value = "guestAccessId") String guestAccessId,
                                         @Field(value = "permission") long permission,
                                         @Field(value = "ifConfirm") boolean ifConfirm) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("guestId", guestId);
        body.put("guestAccessId", guestAccessId);
        body.put("permission", permission);
        body.put("ifConfirm", ifConfirm);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.shareGuestFlow(requestBody));
    }

    /**
     * Ten values, including the boolean coverBind and unionIdToken. Every field is put even when
     * null, so the fields that do not apply to the chosen bindMode are still map entries.
     */
    @Override
    @HttpApi("1.5第三方绑定")
    public Flow<HttpAction<JsonObject>> thirdBindAccount(@Field(value = "thirdType", type = Integer.class) Integer thirdType,
                                               @Field(value = "uniqueId") String uniqueId,
                                               @Field(value = "bindMode") String bindMode,
                                               @Field(value = "mobileArea") String mobileArea,
                                               @Field(value = "mobile") String mobile,
                                               @Field(value = "email") String email,
                                               @Field(value = "userId") String userId,
                                               @Field(value = "pwd") String pwd,
                                               @Field(value = "coverBind") boolean coverBind,
                                               @Field(value = "unionIdToken") String unionIdToken) {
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
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.thirdBindAccountFlow(requestBody));
    }

    /**
     * The caller's map is nested under "mobileOKeyVo" rather than sent as the body itself.
     * thirdRegister nests a map under the same key.
     */
    @Override
    @HttpApi("6.11 校验一键绑定的手机号是否已使用")
    public Flow<HttpAction<JsonObject>> thirdIsExist(Map<String, Object> map) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobileOKeyVo", map);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.thirdIsExistFlow(requestBody));
    }

    /**
     * The domestic counterpart of overSeaThirdLogin. It builds the same body but calls
     * thirdLoginFlow, with no extra literal.
     */
    @Override
    @HttpApi("1.4第三方登录")
    public Flow<HttpAction<JsonObject>> thirdLogin(@Field(value = "thirdType", type = Integer.class) Integer thirdType,
                                                   @Field(value = "uniqueId") String uniqueId,
                                                   @Field(value = "thirdData") String thirdData,
                                                   @Field(value = "timeZone", type = Integer.class) Integer timeZone) {
        Map<String, Object> body = new HashMap<>();
        body.put("thirdType", thirdType);
        body.put("uniqueId", uniqueId);
        body.put("thirdData", thirdData);
        body.put("timeZone", timeZone);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.thirdLoginFlow(requestBody));
    }

    /**
     * Copies pwd into the caller's mobileCodeVo and mobileOKeyVo before nesting them. Those maps
     * are changed in place and must be mutable. A null map is skipped and then stored in the body
     * as null.
     */
    @Override
    @HttpApi("1.4第三方注册")
    public Flow<HttpAction<JsonObject>> thirdRegister(Integer thirdType,
                                                      String uniqueId,
                                                      String unionIdToken,
                                                      String region,
                                                      String pwd,
                                                      Map<String, Object> mobileCodeVo,
                                                      Map<String, Object> mobileOKeyVo) {
        Map<String, Object> body = new HashMap<>();
        if (mobileCodeVo != null) {
            mobileCodeVo.put("pwd", pwd);
        }
        if (mobileOKeyVo != null) {
            mobileOKeyVo.put("pwd", pwd);
        }
        body.put("thirdType", thirdType);
        body.put("uniqueId", uniqueId);
        body.put("unionIdToken", unionIdToken);
        body.put("regRegion", region);
        body.put("mobileCodeVo", mobileCodeVo);
        body.put("mobileOKeyVo", mobileOKeyVo);
        // confirmVer is fixed at 1, as in the other registration bodies.
        body.put("confirmVer", 1);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.thirdRegisterFlow(requestBody));
    }

    /**
     * A single "authType" body, taken from the boxed Integer.
     */
    @Override
    @HttpApi("1.6第三方解绑")
    public Flow<HttpAction<JsonObject>> thirdUnbind(@Field(value = "authType", type = Integer.class) Integer authType) {
        Map<String, Object> body = new HashMap<>();
        body.put("authType", authType);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.thirdUnbindFlow(requestBody));
    }

    /**
     * The values are renamed on the way out: cancelMode becomes "type", cancelReason becomes
     * "reasonType", and cancelDesc becomes "reasonDesc". userId and sessionId identify the
     * account.
     */
    @Override
    public Flow<HttpAction<JsonObject>> unRegister(String userId, String pwd, int sessionId,
                                         int cancelMode, int cancelReason, String cancelDesc) {
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("type", cancelMode);
        body.put("sessionId", sessionId);
        body.put("pwd", pwd);
        body.put("reasonType", cancelReason);
        body.put("reasonDesc", cancelDesc);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.unRegisterFlow(requestBody));
    }

    /**
     * The same body shape as unRegister but without userId and sessionId, posted to unregistFlow
     * instead.
     */
    @Override
    public Flow<HttpAction<JsonObject>> unregist(String pwd, int type, int reasonType, String reasonDesc) {
        Map<String, Object> body = new HashMap<>();
        body.put("pwd", pwd);
        body.put("type", type);
        body.put("reasonType", reasonType);
        body.put("reasonDesc", reasonDesc);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.unregistFlow(requestBody));
    }

    /**
     * newName is sent as "remarkName" and portraitFilePath as "iconUrl". The value is forwarded as
     * given, with no upload or path check.
     */
    @Override
    public Flow<HttpAction<JsonObject>> updateFaceInfo(String accessId, String devId, long faceId, String newName, String portraitFilePath) {
        Map<String, Object> body = new HashMap<>();
        body.put("accessId", accessId);
        body.put("devId", devId);
        body.put("faceId", faceId);
        body.put("remarkName", newName);
        body.put("iconUrl", portraitFilePath);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.updateFaceInfoFlow("saasVas", requestBody));
    }

    /**
     * The int disable goes out as given, together with a long deviceId.
     */
    @Override
    public Flow<HttpAction<JsonObject>> updateIisServiceStatus(long deviceId, int disable) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("disable", disable);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.updateIisServiceStatusFlow(requestBody));
    }

    /**
     * Delegates to the fourteen-argument uploadFeedbackInfo with an empty thirdFeedbackId.
     */
    @Override
    public Flow<HttpAction<JsonObject>> uploadFeedbackInfo(boolean anonymous, long deviceId, int moduleId, int problemId,
                                                           long happenTime, String describeUrl, String mobile,
                                                           String appVersionName, String appVersionCode, String pluginVersionName,
                                                           String devVersionName, String logFileUrl, List<String> devLogFileUrl) {
        return uploadFeedbackInfo(anonymous, deviceId, moduleId, problemId, happenTime, describeUrl, mobile,
                appVersionName, appVersionCode, pluginVersionName, devVersionName, logFileUrl, devLogFileUrl, "");
    }

    /**
     * Uploads one file as a multipart part, not as a JSON body.
     */
    @Override
    @HttpApi("2.1上传app日志文件")
    public Flow<HttpAction<JsonObject>> uploadLog(@Field(value = "logfile", type = File.class) File logFile) {
        // A null or missing file fails through failFlow, so no request is built and the caller
        // still receives a Flow of the same type.
        if (logFile == null || !logFile.exists()) {
            RaltaraLogUtils.e(TAG, "uploadLog invalid file");
            return BusinessMapFlow.failFlow(new Exception("uploadLog invalid file"));
        }

        // The empty JsonObject is the first interface argument. The log content travels only in
        // the multipart part.
        JsonObject jsonObject = new JsonObject();
        // The file is sent as text/plain whatever its extension. The part name "logfile" matches
        // the @Field value, and the file's own name is used as the filename.
        RequestBody requestBody = RequestBody.create(logFile, MediaType.parse("text/plain"));
        MultipartBody.Part file = MultipartBody.Part.createFormData("logfile", logFile.getName(), requestBody);

        return BusinessMapFlow.withActionBusiness(mHttpInterface.uploadLogFlow(jsonObject, file));
    }

    /**
     * Many values are renamed on the way out: lang becomes "language", os "terminalOS", version
     * "appVersion", timeZone "zone", osVersion "osVer", sdkVersion "sdkVer", mfrPushToken
     * "mfrPushId", manufacturer "mfrName", mfrModelCode "mfrDevModel" and override
     * "clearOtherTerm". timeZone is a long, and override is a boxed Boolean that may be null.
     */
    @Override
    public Flow<HttpAction<JsonObject>> uploadTokenFlow(String appId, String appName, String appToken, String lang, String pkgName, int os, String version,
                                                        String region, String termId, long timeZone, String osVersion,
                                                        String sdkVersion, String phoneId, String jpushId, String osPushId,
                                                        String mfrPushToken, String manufacturer, String mfrModelCode, Boolean override) {
        Map<String, Object> body = new HashMap<>();
        body.put("appId", appId);
        body.put("appName", appName);
        body.put("appToken", appToken);
        body.put("language", lang);
        body.put("pkgName", pkgName);
        body.put("terminalOS", os);
        body.put("appVersion", version);
        body.put("region", region);
        body.put("termId", termId);
        body.put("zone", timeZone);
        body.put("osVer", osVersion);
        body.put("sdkVer", sdkVersion);
        body.put("phoneId", phoneId);
        body.put("jpushId", jpushId);
        body.put("osPushId", osPushId);
        body.put("mfrPushId", mfrPushToken);
        body.put("mfrName", manufacturer);
        body.put("mfrDevModel", mfrModelCode);
        body.put("clearOtherTerm", override);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.uploadTokenFlow(requestBody));
    }

    /**
     * Adds the fixed "loginMode" value "userId" and posts to accountLoginFlow, alongside the email
     * and mobile forms.
     */
    @Override
    @HttpApi("1.3.2 用户ID登录")
    public Flow<HttpAction<JsonObject>> userIdLogin(@Field(value = "userId") String userId,
                                          @Field(value = "pwd") String passwd,
                                          @Field(value = "uniqueId") String uniqueId,
                                          @Field(value = "loginRegion") String loginRegion) {
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("loginMode", "userId");
        body.put("pwd", passwd);
        body.put("uniqueId", uniqueId);
        body.put("loginRegion", loginRegion);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.accountLoginFlow(requestBody));
    }

    /**
     * Has no caller fields, so getRequestBody receives null. queryInfo is the variant that sends
     * no body at all.
     */
    @Override
    public Flow<HttpAction<JsonObject>> userInfoQuery() {
        RequestBody requestBody = getRequestBody(null);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.userInfoQueryFlow(requestBody));
    }

    /**
     * Sends terminalId. logout sends an empty JsonObject to a different interface method.
     */
    @Override
    public Flow<HttpAction<JsonObject>> userLogout(String terminalId) {
        Map<String, Object> body = new HashMap<>();
        body.put("terminalId", terminalId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.userLogoutFlow(requestBody));
    }

    /**
     * Posts oldPwd, pwd and uniqueId to infoModifyFlow. modifyPwd sends the first two keys to
     * modifyPwdFlow.
     */
    @Override
    public Flow<HttpAction<JsonObject>> userModifyPwd(String oldPwd, String newPwd, String uniqueId) {
        Map<String, Object> body = new HashMap<>();
        body.put("oldPwd", oldPwd);
        body.put("pwd", newPwd);
        body.put("uniqueId", uniqueId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.infoModifyFlow(requestBody));
    }

    /**
     * countryCode and serviceType go straight to the interface after "saasVas".
     */
    @Override
    @HttpApi("4.2套餐列表查询")
    public Flow<HttpAction<JsonObject>> vasList(@Field(value = "countryCode") String countryCode,
                                                @Field(value = "serviceType") String serviceType) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.vasListFlow("saasVas", countryCode, serviceType));
    }

    /**
     * Sends "timezone" in lowercase, as couponVoucherExchange does. couponCode is put even when
     * null.
     */
    @Override
    @HttpApi("4.5生成订单")
    public Flow<HttpAction<JsonObject>> vasOrderGenerate(@Field(value = "packageNo") String packageNo,
                                                         @Field(value = "devId") String devId,
                                                         @Field(value = "timezone", type = Integer.class) Integer timezone,
                                                         @Field(value = "couponCode") String couponCode) {
        Map<String, Object> body = new HashMap<>();
        body.put("packageNo", packageNo);
        body.put("devId", devId);
        body.put("timezone", timezone);
        body.put("couponCode", couponCode);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.vasOrderGenerateFlow("saasVas", requestBody));
    }

    /**
     * Forwards devId and the boxed orderStatus, with no body.
     */
    @Override
    @HttpApi("4.7查询订单列表")
    public Flow<HttpAction<JsonObject>> vasOrderList(@Field(value = "devId") String devId,
                                                     @Field(value = "orderStatus", type = Integer.class) Integer orderStatus) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.vasOrderListFlow("saasVas", devId, orderStatus));
    }

    /**
     * Forwards devId after "saasVas".
     */
    @Override
    @HttpApi("4.8订单信息总览")
    public Flow<HttpAction<JsonObject>> vasOrderOverview(@Field(value = "devId") String devId) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.vasOrderOverviewFlow("saasVas", devId));
    }

    /**
     * Forwards orderId after "saasVas".
     */
    @Override
    @HttpApi("4.6查询订单详情")
    public Flow<HttpAction<JsonObject>> vasOrderQuery(@Field(value = "orderId") String orderId) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.vasOrderQueryFlow("saasVas", orderId));
    }

    /**
     * Forwards orderId after "saasVas". vasPaymentGenerate creates the payment that this call
     * reports on.
     */
    @Override
    @HttpApi("4.10获取支付结果")
    public Flow<HttpAction<JsonObject>> vasOrderResult(@Field(value = "orderId") String orderId) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.vasOrderResultFlow("saasVas", orderId));
    }

    /**
     * Sends orderId and payType in a body.
     */
    @Override
    @HttpApi("4.9生成支付签名信息")
    public Flow<HttpAction<JsonObject>> vasPaymentGenerate(@Field(value = "orderId") String orderId,
                                                           @Field(value = "payType") String payType) {
        Map<String, Object> body = new HashMap<>();
        body.put("orderId", orderId);
        body.put("payType", payType);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.vasPaymentGenerateFlow("saasVas", requestBody));
    }

    /**
     * Forwards devId after "saasVas".
     */
    @Override
    @HttpApi("4.4查询设备所有支持的服务详情列表")
    public Flow<HttpAction<JsonObject>> vasServiceList(@Field(value = "devId") String devId) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.vasServiceListFlow("saasVas", devId));
    }

    /**
     * Forwards devId after "saasVas".
     */
    @Override
    @HttpApi("4.3查询设备已购买服务的概要")
    public Flow<HttpAction<JsonObject>> vasServiceOutline(@Field(value = "devId") String devId) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.vasServiceOutlineFlow("saasVas", devId));
    }

    /**
     * mobileArea is an int here, so it is sent as a JSON number. The overload that takes a String
     * mobileArea sends the same keys with a string value.
     */
    @Override
    @HttpApi("1.1.1手机或邮箱验证码校验")
    public Flow<HttpAction<JsonObject>> verifyCode(@Field(value = "email") String email,
                                                   @Field(value = "mobile") String mobile,
                                                   @Field(value = "vcode") String vcode,
                                                   @Field(value = "type") int type,
                                                   @Field(value = "mobileArea") int mobileArea) {
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("mobile", mobile);
        body.put("vcode", vcode);
        body.put("type", type);
        body.put("mobileArea", mobileArea);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.verifyCodeFlow(requestBody));
    }

    /**
     * A single "deviceId" body, with the id as a String.
     */
    @Override
    public Flow<HttpAction<JsonObject>> welfareShow(String deviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.welfareShowFlow(requestBody));
    }

    /**
     * The form without a channel. It calls the interface method of the same name with only the
     * literal and devId.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getCloudStatus(String devId) {
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getCloudStatusFlow("saasVas", devId));
    }

    /**
     * The full form that the five-argument getVideoPlayUrl delegates to. serviceId, port and
     * termId travel with the long time range.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getVideoPlayUrl(String devId, String termId, int port, long startTime, long endTime, String serviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("serviceId", serviceId);
        body.put("port", port);
        body.put("termId", termId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getVideoPlayUrlFlow("saasVas", requestBody));
    }

    /**
     * Maps the method's parameters to the server's keys: moduleId becomes "questionType",
     * problemId "frequency", happenTime "occurrTime", describeUrl "description", mobile
     * "contactWay", appVersionCode "appOs" and pluginVersionName "pluginVersion". The body is then
     * serialized here with Gson.
     */
    @Override
    public Flow<HttpAction<JsonObject>> uploadFeedbackInfo(boolean anonymous, long deviceId, int moduleId, int problemId,
                                                           long happenTime, String describeUrl, String mobile,
                                                           String appVersionName, String appVersionCode, String pluginVersionName,
                                                           String devVersionName, String logFileUrl, List<String> devLogFileUrl,
                                                           String thirdFeedbackId) {
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("questionType", moduleId);
        body.put("frequency", problemId);
        body.put("occurrTime", happenTime);
        body.put("description", describeUrl);
        body.put("contactWay", mobile);
        body.put("appVersion", appVersionName);
        body.put("appOs", appVersionCode);
        body.put("pluginVersion", pluginVersionName);

        // A null or empty devVersionName is sent as "", so the key is always present.
        if (!TextUtils.isEmpty(devVersionName)) {
            body.put("devVersion", devVersionName);
        } else {
            body.put("devVersion", "");
        }
        // A null or empty logFileUrl is likewise sent as "".
        if (!TextUtils.isEmpty(logFileUrl)) {
            body.put("logResId", logFileUrl);
        } else {
            body.put("logResId", "");
        }
        // thirdFeedbackId is put as given. The default Gson below leaves map entries whose value
        // is null out of its output, so a null id is absent from the JSON.
        body.put("thirdFeedbackId", thirdFeedbackId);
        // A null devLogFileUrl becomes an empty list, so "picResId" is always a JSON array.
        if (devLogFileUrl != null) {
            body.put("picResId", devLogFileUrl);
        } else {
            body.put("picResId", new ArrayList<>());
        }
        getRequestBody(body);

        // accessId here is the inherited field, not a parameter.
        body.put("accessId", accessId);
        body.put("appVersion", appVersionName);
        // The body actually sent is this Gson output with an explicit UTF-8 JSON media type. The
        // key order follows HashMap iteration.
        Gson gson = new Gson();
        String jsonPara = gson.toJson(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonPara);
        // The first argument is "anonymous" when the flag is set and null otherwise.
        return BusinessMapFlow.withActionBusiness(mHttpInterface.uploadFeedbackInfoFlow(anonymous ? "anonymous" : null, requestBody));
    }

    /**
     * The form that adds inviteToken. It posts to the same cancelShareFlow as the two-argument
     * cancelShare.
     */
    @Override
    @HttpApi("3.6取消邀请")
    public Flow<HttpAction<JsonObject>> cancelShare(@Field(value = "devId") String devId,
                                                    @Field(value = "guestId") String guestId,
                                                    @Field(value = "inviteToken") String inviteToken) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("guestId", guestId);
        body.put("inviteToken", inviteToken);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.cancelShareFlow(requestBody));
    }

    /**
     * Adds serviceId to the event-id delete and uses the same interface method as the two-argument
     * form.
     */
    @Override
    public Flow<HttpAction<JsonObject>> deleteEventsWithDeviceId(String devId, List<String> eventIds, String serviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("list", eventIds);
        body.put("serviceId", serviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.deleteEventsWithDeviceIdFlow("saasVas", requestBody));
    }

    /**
     * Adds serviceId to the start-time delete. The body is otherwise the same as the two-argument
     * form's.
     */
    @Override
    public Flow<HttpAction<JsonObject>> deleteEventsWithStartTime(String devId, List<Long> startTimeArray, String serviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTimeList", startTimeArray);
        body.put("serviceId", serviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.deleteEventsWithStartTimeFlow("saasVas", requestBody));
    }

    /**
     * Adds serviceId to the date-list query. The timeZone is an int, as in the two-argument form.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getCloudEventExistDateList(String devId, int timeZone, String serviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("timeZone", timeZone);
        body.put("serviceId", serviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getCloudEventExistDateListFlow("saasVas", requestBody));
    }

    /**
     * Adds serviceId to the video date list. The rest of the body matches the two-argument form.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getVideoDateListWithDeviceId(String devId, int timeZone, String serviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("timeZone", timeZone);
        body.put("serviceId", serviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getVideoDateListWithDeviceIdFlow("saasVas", requestBody));
    }

    /**
     * Adds useTo to the rename. The request goes to the same modifyRemarkNameFlow as the
     * two-argument modifyDeviceName.
     */
    @Override
    public Flow<HttpAction<JsonObject>> modifyDeviceName(String devId, String remarkName, String useTo) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("remarkName", remarkName);
        body.put("useTo", useTo);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.modifyRemarkNameFlow(requestBody));
    }

    /**
     * The form without serviceId. It sends the accessId parameter and devId to eventClearFlow.
     */
    @Override
    public Flow<HttpAction<JsonObject>> eventClear(String accessId, String devId) {
        Map<String, Object> body = new HashMap<>();
        body.put("accessId", accessId);
        body.put("devId", devId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.eventClearFlow("saasVas", requestBody));
    }

    /**
     * Sends accessId and devId, whereas the three-argument form sends "tid". Both post to
     * getVideoEventListWithDeviceIdFlow.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getVideoEventListWithDeviceId(String accessId, String devId, long startTime, long endTime) {
        Map<String, Object> body = new HashMap<>();
        body.put("accessId", accessId);
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getVideoEventListWithDeviceIdFlow("saasVas", requestBody));
    }

    /**
     * Adds serviceId to the play-list query. The other keys match the three-argument form.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getVideoPlayListWithDeviceId(String devId, long startTime, long endTime, String serviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("serviceId", serviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getVideoPlayListWithDeviceIdFlow("saasVas", requestBody));
    }

    /**
     * The form without accessId. almTypeMasks is a List<Integer> under the plural key.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getFullEventListWithDeviceId(String devId, long startTime, long endTime,
                                                                     List<Integer> almTypeMasks) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("almTypeMasks", almTypeMasks);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getFullEventListWithDeviceIdFlow("saasVas", requestBody));
    }

    /**
     * Sends serviceId with the range, but no port and no termId.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getVideoPlayAddressWithDeviceId(String devId, long startTime, long endTime, String serviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("serviceId", serviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getVideoPlayAddressWithDeviceIdFlow("saasVas", requestBody));
    }

    /**
     * mobileArea is a String here, sent as a JSON string. The int overload sends it as a number.
     */
    @Override
    public Flow<HttpAction<JsonObject>> verifyCode(String email, String mobile, String vcode, int type, String mobileArea) {
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("mobile", mobile);
        body.put("vcode", vcode);
        body.put("type", type);
        body.put("mobileArea", mobileArea);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.verifyCodeFlow(requestBody));
    }

    @Override
    public Flow<HttpAction<JsonObject>> deviceBind(String devId, boolean displayUnbindDialog) {
        return BusinessMapFlow.emptyFlow();
    }

    /**
     * The form without a cursor. It sends the single int almTypeMask and pageSize, but no
     * "pageAlmId" key.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getEventListWithDeviceId(String devId, long startTime, long endTime, int almTypeMask, int pageSize) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("almTypeMask", almTypeMask);
        body.put("pageSize", pageSize);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getEventListWithDeviceIdFlow("saasVas", requestBody));
    }

    /**
     * The seven-field bind. It is the six-field deviceBind body plus "sn", posted to the same
     * interface method.
     */
    @Override
    public Flow<HttpAction<JsonObject>> deviceBind(String devId, String tid, String remarkName, long permission, String bindToken, int devType, String sn) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("tid", tid);
        body.put("remarkName", remarkName);
        body.put("permission", permission);
        body.put("bindToken", bindToken);
        body.put("devType", devType);
        body.put("sn", sn);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.deviceBindFlow(requestBody));
    }

    /**
     * questionType comes from the caller, and devPurpose is always put. The four nullable fields,
     * including userDesiredSummary, are added only when non-null.
     */
    @Override
    public Flow<HttpAction<JsonObject>> aimisreportv2(long deviceId, int questionType, String alarmId, String[] misreportTags, String devPurpose, @Nullable String devProductType, @Nullable String devVersion, @Nullable String otherReport, @Nullable String userDesiredSummary) {
        Map<String, Object> body = new HashMap<>();
        body.put("questionType", questionType);
        body.put("deviceId", deviceId);
        body.put("alarmId", alarmId);
        body.put("misreportTags", misreportTags);
        body.put("devPurpose", devPurpose);
        if (devProductType != null) {
            body.put("devProductType", devProductType);
        }
        if (devVersion != null) {
            body.put("devVersion", devVersion);
        }
        if (otherReport != null) {
            body.put("otherReport", otherReport);
        }
        if (userDesiredSummary != null) {
            body.put("userDesiredSummary", userDesiredSummary);
        }
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.aimisreportv2Flow(requestBody));
    }

    /**
     * The form that carries both serviceId and port, but no termId.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getVideoPlayAddressWithDeviceId(String devId, long startTime, long endTime, String serviceId, int port) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("serviceId", serviceId);
        body.put("port", port);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getVideoPlayAddressWithDeviceIdFlow("saasVas", requestBody));
    }

    /**
     * Adds serviceId to the six-argument single-mask form, keeping "almTypeMask" in the singular.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getEventListWithDeviceId(String devId, long startTime, long endTime, int almTypeMask, int pageSize, String pageAlmId, String serviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("almTypeMask", almTypeMask);
        body.put("pageSize", pageSize);
        body.put("pageAlmId", pageAlmId);
        body.put("serviceId", serviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getEventListWithDeviceIdFlow("saasVas", requestBody));
    }

    /**
     * Switches to a List<Integer> under "almTypeMasks" and sends needPlayInfo as
     * "validCloudStorage".
     */
    @Override
    public Flow<HttpAction<JsonObject>> getEventListWithDeviceId(String devId, long startTime, long endTime, List<Integer> almTypeMask, int pageSize, String pageAlmId, boolean needPlayInfo) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("almTypeMasks", almTypeMask);
        body.put("pageSize", pageSize);
        body.put("pageAlmId", pageAlmId);
        body.put("validCloudStorage", needPlayInfo);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getEventListWithDeviceIdFlow("saasVas", requestBody));
    }

    /**
     * The list-mask form with serviceId added.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getEventListWithDeviceId(String devId, long startTime, long endTime, List<Integer> almTypeMask, int pageSize, String pageAlmId, boolean needPlayInfo, String serviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("almTypeMasks", almTypeMask);
        body.put("pageSize", pageSize);
        body.put("pageAlmId", pageAlmId);
        body.put("validCloudStorage", needPlayInfo);
        body.put("serviceId", serviceId);
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getEventListWithDeviceIdFlow("saasVas", requestBody));
    }

    /**
     * Adds isEventSummary as the int key "detail".
     */
    @Override
    public Flow<HttpAction<JsonObject>> getEventListWithDeviceId(String devId, long startTime, long endTime, List<Integer> almTypeMask, int pageSize, String pageAlmId, boolean needPlayInfo, String serviceId, int isEventSummary) {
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
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getEventListWithDeviceIdFlow("saasVas", requestBody));
    }

    /**
     * The fullest event-list body. It adds aiTypeFilter under "faceOpt" on top of the "detail" and
     * serviceId keys.
     */
    @Override
    public Flow<HttpAction<JsonObject>> getEventListWithDeviceId(String devId, long startTime, long endTime, List<Integer> almTypeMask, int pageSize, String pageAlmId, boolean needPlayInfo, String serviceId, int isEventSummary, int aiTypeFilter) {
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
        RequestBody requestBody = getRequestBody(body);
        return BusinessMapFlow.withActionBusiness(mHttpInterface.getEventListWithDeviceIdFlow("saasVas", requestBody));
    }
}
