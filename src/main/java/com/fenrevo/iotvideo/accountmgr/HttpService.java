/*
 * Declares, on top of HttpServiceBase, one flat set of request methods with no bodies, so every
 * behaviour lives in whichever class implements it. Each method declared here returns a
 * kotlinx.coroutines Flow of HttpAction wrapping a Gson JsonObject, so a caller gets a result only
 * by collecting that flow and must read any fields out of the JsonObject itself. The methods share
 * no state and the code fixes no call order; they connect only through values a caller carries
 * from one call to the next, such as order numbers, event ids or share ids. Inputs arrive either
 * as typed positional parameters or as Map<String, Object> bundles whose keys the interface leaves
 * open.
 */
package com.fenrevo.iotvideo.accountmgr;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

/**
 * Extending HttpServiceBase means an implementing class must also supply that interface's methods,
 * and a reference typed as HttpService can call both sets.
 */
public interface HttpService extends HttpServiceBase{

    /**
     * The three login variants take the same password plus imgChkCode and imgChkId pair and differ
     * in the account identifier. Only mobileLogin adds a fifth argument, internationalCode, so
     * switching a call between them also means adding or dropping that argument.
     */
    Flow<HttpAction<JsonObject>> userIdLogin(String userId,
                                             String password,
                                             String imgChkCode,
                                             String imgChkId);

    Flow<HttpAction<JsonObject>> mobileLogin(String mobile,
                                             String password,
                                             String imgChkCode,
                                             String imgChkId,
                                             String internationalCode);

    Flow<HttpAction<JsonObject>> emailLogin(String email,
                                             String password,
                                             String imgChkCode,
                                             String imgChkId);

    /**
     * userModifyPwd names the account through userId, while modifyPwd further down takes only the
     * old and new password. Both are separate methods rather than overloads, so neither falls back
     * to the other.
     */
    Flow<HttpAction<JsonObject>> userModifyPwd(String userId,
                                                String oldPassword,
                                                String newPassword);

    /**
     * mobileResetPwd adds internationalCode as a fourth argument that emailResetPwd does not take.
     * All the arguments of both are Strings, so the compiler cannot catch password and verifyCode
     * being passed in swapped order.
     */
    Flow<HttpAction<JsonObject>> mobileResetPwd(String mobile,
                                                String password,
                                                String verifyCode,
                                                String internationalCode);

    Flow<HttpAction<JsonObject>> emailResetPwd(String email,
                                               String password,
                                               String verifyCode);

    Flow<HttpAction<JsonObject>> modifyPwd(String oldPwd, String newPwd);

    /**
     * newPwd and rePwd are both Strings placed side by side, so a swap compiles silently.
     * registerType is a primitive int and must always be given, 0 included, while every other
     * argument here is a reference type.
     */
    Flow<HttpAction<JsonObject>> forgotPwd(String account,
                                           String newPwd,
                                           String rePwd,
                                           String verifyCode,
                                           String internationalCode,
                                           int registerType,
                                           String language);

    /**
     * userLogout takes a token String and logout on the next declaration takes none. They have
     * different names, so removing the argument from a userLogout call does not turn it into a
     * logout call; it fails to compile.
     */
    Flow<HttpAction<JsonObject>> userLogout(String xiaottunToken);

    Flow<HttpAction<JsonObject>> logout();

    Flow<HttpAction<JsonObject>> userInfoQuery();

    /**
     * The fields to change travel as a Map<String, Object>. Nothing in the signature fixes its
     * keys or value types, so a renamed or mistyped key shows up only at run time. The same holds
     * for every Map-based method below.
     */
    Flow<HttpAction<JsonObject>> modifyInfo(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> rememberPwd(String internationalCode);

    Flow<HttpAction<JsonObject>> deviceList();

    /**
     * checkType is a boxed Integer, so null compiles here, unlike an int parameter. verifyCode
     * comes before mobile here, but emailCheckCode puts email before verifyCode; both are Strings,
     * so copying the argument order from one to the other compiles but swaps the values.
     */
    Flow<HttpAction<JsonObject>> mobileCheckCode(String verifyCode,
                                                String mobile,
                                                Integer checkType,
                                                String areaCode,
                                                String language);

    /**
     * unRegister and unregist differ in more than spelling. unRegister takes a token first and
     * password second, plus an int areaCode. unregist starts with password and has neither token
     * nor areaCode. Here areaCode is an int, while mobileCheckCode takes areaCode as a String.
     */
    Flow<HttpAction<JsonObject>> unRegister(String peldeLiaToken,
                                            String password,
                                            int registerType,
                                            int areaCode,
                                            int authType,
                                            String identifier);

    Flow<HttpAction<JsonObject>> unregist(String password,
                                          int registerType,
                                          int authType,
                                          String identifier);

    Flow<HttpAction<JsonObject>> checkMobileExist(
            String mobile,
            String internationalCode);

    /**
     * mobileRegister ends with a language argument that emailRegister, declared after it, does not
     * take. Both put invitingCode just before the end, so both orders must be kept exactly when
     * calls are edited.
     */
    Flow<HttpAction<JsonObject>> mobileRegister(
            String mobile,
            String password,
            String verifyCode,
            String internationalCode,
            String invitingCode,
            String language);

    Flow<HttpAction<JsonObject>> emailCheckCode(
            String email,
            String verifyCode,
            Integer checkType,
            String internationalCode,
            String language);

    Flow<HttpAction<JsonObject>> checkEmailExist(
            String email);

    Flow<HttpAction<JsonObject>> emailRegister(
            String email,
            String password,
            String verifyCode,
            String internationalCode,
            String invitingCode);

    /**
     * This overload and the one-argument getCloudStatus further down are chosen by arity. Adding
     * or dropping the int channel silently switches which declaration a call binds to.
     */
    Flow<HttpAction<JsonObject>> getCloudStatus(String deviceId,
                                                int channel);

    Flow<HttpAction<JsonObject>> pinCodeSupport(String deviceId);

    Flow<HttpAction<JsonObject>> pinCodeModify(String deviceId,
                                               @Nullable String oldPinCode,
                                               String newPinCode);

    Flow<HttpAction<JsonObject>> queryInfo();

    /**
     * pageIndex and pageSize are boxed Integers, so null compiles here, whereas
     * getEventListWithDeviceId takes its paging values as primitive ints. startTime and endTime
     * are primitive longs and must always be supplied.
     */
    Flow<HttpAction<JsonObject>> eventAlarmList(String deviceId,
                                                long startTime,
                                                long endTime,
                                                Integer pageIndex,
                                                Integer pageSize);

    /**
     * All ids go in as one String, unlike delAIEvent, addAlbumEvent and delAlbumEvent, which take
     * a String[]. The separator inside the string is not fixed by this signature.
     */
    Flow<HttpAction<JsonObject>> eventAlarmDelete(String eventIDs);

    /**
     * eventClear has two overloads. A call with two Strings binds to the later one, and adding a
     * long as a third argument selects this one. The second String is named channelId here and
     * channel there.
     */
    Flow<HttpAction<JsonObject>> eventClear(String deviceId,
                                            String channelId,
                                            long endTime);

    Flow<HttpAction<JsonObject>> queryMallSupport();

    Flow<HttpAction<JsonObject>> queryMallTicket();

    Flow<HttpAction<JsonObject>> queryUrl();

    Flow<HttpAction<JsonObject>> ownerInfo(String deviceId);

    Flow<HttpAction<JsonObject>> eventClear(String deviceId, String channel);

    Flow<HttpAction<JsonObject>> checkCloudDescribe(String deviceId);

    Flow<HttpAction<JsonObject>> getCloudStatus(String deviceId);

    Flow<HttpAction<JsonObject>> listHotValue(String deviceId);

    Flow<HttpAction<JsonObject>> listHeadUrl();

    /**
     * expireTime is a primitive long, so a caller must always supply a value; the signature does
     * not say in what unit.
     */
    Flow<HttpAction<JsonObject>> genShareQrcode(String deviceId,
                                                long expireTime);

    @Deprecated
    Flow<HttpAction<JsonObject>> acceptShare(String deviceId,
                                             String inviteCode,
                                             Integer permission);

    /**
     * The two cancelShare overloads take only Strings and are chosen by whether a third one is
     * passed. The compiler cannot catch deviceId, shareId and userId being swapped.
     */
    Flow<HttpAction<JsonObject>> cancelShare(String deviceId, String shareId);

    Flow<HttpAction<JsonObject>> cancelShare(String deviceId, String shareId, String userId);

    /**
     * The entries to remove arrive as a Gson JsonArray that the caller builds, not as a Java
     * collection, so their element layout is whatever the caller puts in.
     */
    Flow<HttpAction<JsonObject>> removeCloudStorageList(String deviceId,
                                                        String serviceId,
                                                        JsonArray deviceVideoFiles);

    Flow<HttpAction<JsonObject>> clearCloudVideo(String deviceId,
                                                 String channelId);

    /**
     * endDt is a boxed Integer, so it may be null and cannot exceed 2147483647, while most time
     * bounds elsewhere in this interface are longs.
     */
    Flow<HttpAction<JsonObject>> cloudStorageList(String deviceId,
                                                  Integer endDt);

    /**
     * storageId and storagePacketId are boxed Integers that may be null. classType, duration and
     * voucherId are primitive ints that always carry a value, so "none" can only be expressed as
     * some int such as 0 for them.
     */
    Flow<HttpAction<JsonObject>> cloudStorageCreate(Integer storageId,
                                                    String deviceId,
                                                    String payMode,
                                                    Integer storagePacketId,
                                                    int classType,
                                                    int duration,
                                                    int voucherId);

    /**
     * width is a boxed Integer that can be null, while downloadEndTime is a primitive long. The
     * two cloudStorage playback methods that follow mix the same two kinds.
     */
    Flow<HttpAction<JsonObject>> cloudStorageDownload(String deviceId,
                                                      Integer width,
                                                      long downloadEndTime);

    Flow<HttpAction<JsonObject>> cloudStoragePlayback(String deviceId,
                                                      Integer playbackWriteBackSpeed,
                                                      long startTimeValue,
                                                      long stopTimeValue);

    /**
     * The speed value comes last as a boxed Integer, after the single start time; there is no end
     * time, unlike cloudStoragePlayback.
     */
    Flow<HttpAction<JsonObject>> cloudStorageSpeedPlay(String deviceId,
                                                       long startTimeValue,
                                                       Integer value);

    /**
     * Takes the device id as a String, while ptDeviceUnbind further down takes a Map bundle
     * instead.
     */
    Flow<HttpAction<JsonObject>> deviceUnbind(String devId);

    Flow<HttpAction<JsonObject>> listGuest(String devId);

    Flow<HttpAction<JsonObject>> listRecentlyGuest();

    /**
     * permission is a long and wideAngle a boolean, so both must be given. modifyGuestPermission
     * takes the same devId, guestId, permission order but leaves out deviceName and wideAngle.
     */
    Flow<HttpAction<JsonObject>> shareGuest(String devId,
                                            String guestId,
                                            String deviceName,
                                            long permission,
                                            boolean wideAngle);

    Flow<HttpAction<JsonObject>> modifyGuestPermission(String devId,
                                                       String guestId,
                                                       long permission);

    /**
     * The two modifyDeviceName overloads take only Strings and differ by the optional third
     * channel_id, so a two-argument call always binds to the later declaration.
     */
    Flow<HttpAction<JsonObject>> modifyDeviceName(String devId, String name, String channel_id);

    Flow<HttpAction<JsonObject>> modifyDeviceName(String devId, String name);

    Flow<HttpAction<JsonObject>> modifyGuestName(String devId, String guestId, String alias);

    /**
     * Takes nineteen positional arguments, sixteen of them Strings, so swapping two neighbouring
     * Strings compiles without warning. authType is an int, projectId a long, and userTransFlag a
     * boxed Boolean that may be null. imgChkId comes before imgChkCode here, the reverse of the
     * login methods and feedbackSubmit.
     */
    Flow<HttpAction<JsonObject>> uploadTokenFlow(String devId,
                                                 String peldeliaToken,
                                                 String operateId,
                                                 String imgChkId,
                                                 String imgChkCode,
                                                 int authType,
                                                 String identifier,
                                                 String cocoToken,
                                                 String netcogToken,
                                                 long projectId,
                                                 String versionName,
                                                 String appId,
                                                 String packageName,
                                                 String oem,
                                                 String devSn,
                                                 String cocoAppId,
                                                 String language,
                                                 String phoneId,
                                                 Boolean userTransFlag);

    /**
     * The log is handed over as a java.io.File, so the file has to exist on local storage before
     * the call.
     */
    Flow<HttpAction<JsonObject>> uploadLog(File zipFile);

    /**
     * Here verifyCode is a boxed Integer, while elsewhere verification codes are Strings.
     * overSeaThirdLogin further down has exactly the same parameter list, so only the method name
     * decides which request a call makes.
     */
    Flow<HttpAction<JsonObject>> thirdLogin(Integer thirdId,
                                            String openId,
                                            String accessToken,
                                            Integer verifyCode);

    Flow<HttpAction<JsonObject>> getNotice(boolean global);

    /**
     * Deprecated. It shares the deviceBind name with the six- and seven-argument overloads further
     * down and is told apart from them by taking a boolean as its second and last argument.
     */
    @Deprecated
    Flow<HttpAction<JsonObject>> deviceBind(String serialNum, boolean wideAngle);

    /**
     * devSn2DevId and getDevInfoBySN both take only serialNum, so only the method name separates
     * them at a call site.
     */
    Flow<HttpAction<JsonObject>> devSn2DevId(String serialNum);

    Flow<HttpAction<JsonObject>> getDevInfoBySN(String serialNum);

    /**
     * The vas methods are tied together only by the values a caller passes along.
     * vasOrderOverview, vasPaymentGenerate, vasOrderQuery and vasOrderResult all take an orderNum
     * String that the caller must already hold.
     */
    Flow<HttpAction<JsonObject>> vasServiceList(String appId);

    Flow<HttpAction<JsonObject>> vasServiceOutline(String serviceCode);

    /**
     * usageStatus is a boxed Integer and may be null. devId is a String here, as in most device
     * calls.
     */
    Flow<HttpAction<JsonObject>> vasOrderList(String devId, Integer usageStatus);

    Flow<HttpAction<JsonObject>> vasOrderOverview(String orderNum);

    /**
     * contractLength is a boxed Integer that may be null. The other three arguments are Strings,
     * so their order is not checked by the compiler.
     */
    Flow<HttpAction<JsonObject>> vasOrderGenerate(String serviceCode,
                                                  String customerAppId,
                                                  Integer contractLength,
                                                  String inviteCode);

    Flow<HttpAction<JsonObject>> vasPaymentGenerate(String orderNum,
                                                    String tradeAppId);

    Flow<HttpAction<JsonObject>> vasOrderQuery(String orderNum);

    Flow<HttpAction<JsonObject>> vasOrderResult(String orderNum);

    Flow<HttpAction<JsonObject>> vasList(String customerAppId,
                                         String deviceId);

    /**
     * pushTokenBind, replaceToken and the later replaceTokenWithPhoneID are three separate names,
     * not overloads, so each call picks its request by name alone.
     */
    Flow<HttpAction<JsonObject>> pushTokenBind(String token);

    Flow<HttpAction<JsonObject>> replaceToken();

    /**
     * appId is a boxed Integer here but a String in vasServiceList and couponPopPromotion and a
     * primitive int in uploadFeedbackInfo, so one stored value may need converting per call.
     */
    Flow<HttpAction<JsonObject>> noticeList(Integer systemType, Integer appId);

    Flow<HttpAction<JsonObject>> noticeDetail(String noticeId);

    Flow<HttpAction<JsonObject>> setNoticeStatus(String noticeId, int status);

    Flow<HttpAction<JsonObject>> feedbackList();

    Flow<HttpAction<JsonObject>> feedbackDetail(String feedbackId);

    /**
     * faceThreshold is a boxed Integer that may be null, and the image arrives as a String in
     * imgData rather than as bytes or a File.
     */
    Flow<HttpAction<JsonObject>> feedbackSubmit(Integer faceThreshold,
                                                String imgData,
                                                String imgChkCode,
                                                String imgChkId);

    Flow<HttpAction<JsonObject>> findUser(String deviceId, String name);

    /**
     * devId is a primitive long here and in getTalkVoiceList, while most device ids in this
     * interface are Strings, so a String id has to be converted to a long before these calls.
     */
    Flow<HttpAction<JsonObject>> selectTalkVoice(long devId, int toneType);

    Flow<HttpAction<JsonObject>> getTalkVoiceList(long devId, String channel);

    /**
     * These three methods take only a Map bundle each, so the keys a caller puts in decide what is
     * sent.
     */
    Flow<HttpAction<JsonObject>> getHonorAuthInfo(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> getHonorPrivacyProtocol(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> setHonorPrivacyProtocol(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> getAuthInfo();

    Flow<HttpAction<JsonObject>> displayCoin(String goodsId);

    /**
     * timeZoneCode is an int and timeZoneName a String; both are required, and the signature does
     * not tie one to the other.
     */
    Flow<HttpAction<JsonObject>> deviceTimeZoneSyncFlow(String devId,
                                                        int timeZoneCode,
                                                        String timeZoneName);

    Flow<HttpAction<JsonObject>> deviceTimeZoneQueryFlow(String devId);

    /**
     * All four readings are primitive ints, including isCharging, so charging state is passed as a
     * number rather than a boolean.
     */
    Flow<HttpAction<JsonObject>> devicePowerRssiFlow(String devId,
                                                     int power,
                                                     int isCharging,
                                                     int networkTyp,
                                                     int rssi);

    Flow<HttpAction<JsonObject>> appUpgrade();

    Flow<HttpAction<JsonObject>> queryDeviceQRCodeFlow(String devId);

    Flow<HttpAction<JsonObject>> saveDevicePreparePageFlow(String productId);

    Flow<HttpAction<JsonObject>> getDevConnectInfo(String productId,
                                                   String devSn,
                                                   String devName);

    /**
     * records is typed as java.util.ArrayList, not List, so a List from Arrays.asList or List.of
     * does not compile here until it is copied into a new ArrayList. The same holds for the other
     * protocol methods that take an ArrayList.
     */
    Flow<HttpAction<JsonObject>> protocolGetFlow(ArrayList<String> records,
                                                 String name,
                                                 String lang,
                                                 String peldeLiaLang,
                                                 String autoSign);

    /**
     * categoryId is a primitive int here, while listDeviceV2 takes its categoryId as a long.
     */
    Flow<HttpAction<JsonObject>> protocolGetFlowFromPeldelia(ArrayList<String> records,
                                                            int categoryId,
                                                            String customTerminalId,
                                                            String inviteCode,
                                                            String lang);

    Flow<HttpAction<JsonObject>> protocolSignCreateFlow(ArrayList<String> protocolId,
                                                        String lang,
                                                        String region);

    /**
     * categoryId and clientCategoryId are neighbouring ints, so swapping them compiles; protocolId
     * must again be an ArrayList.
     */
    Flow<HttpAction<JsonObject>> protocolSignCreateFlowFromPeldelia(ArrayList<String> protocolId,
                                                                   String customTerminalId,
                                                                   String inviteCode,
                                                                   int categoryId,
                                                                   int clientCategoryId,
                                                                   String version,
                                                                   String region);

    /**
     * Takes several device ids at once as a primitive long[]. A List<Long> has to be unboxed into
     * an array first, and includeShare is a required boolean.
     */
    Flow<HttpAction<JsonObject>> getNewestEvent(boolean includeShare, long[] deviceId);

    /**
     * index and size are primitive ints, as they are in iisSearch, which adds a keyword between
     * lang and index.
     */
    Flow<HttpAction<JsonObject>> getHotSearchText(String lang,
                                                  int index,
                                                  int size);

    Flow<HttpAction<JsonObject>> iisSearch(String lang,
                                           String keyword,
                                           int index,
                                           int size);

    Flow<HttpAction<JsonObject>> getLinkInfo(String devId);

    Flow<HttpAction<JsonObject>> getLinkType(String devId);

    /**
     * Takes six Strings in a row, so the compiler cannot detect arguments passed out of order.
     */
    Flow<HttpAction<JsonObject>> accountBind(String customTerminalId,
                                             String peldeLiaToken,
                                             String inviteCode,
                                             String userName,
                                             String lang,
                                             String operateId);

    Flow<HttpAction<JsonObject>> replaceTokenWithPhoneID(String phoneId);

    Flow<HttpAction<JsonObject>> thirdIsExist(Map<String, Object> params);

    /**
     * Besides the typed arguments, it takes two separate Map bundles, orderInfo and authInfo, each
     * with keys the interface leaves open.
     */
    Flow<HttpAction<JsonObject>> thirdRegister(Integer thirdId,
                                               String openId,
                                               String accessToken,
                                               String inviteCode,
                                               String lang,
                                               Map<String, Object> orderInfo,
                                               Map<String, Object> authInfo);

    /**
     * replaceToken is a required boolean placed just before phoneId. thirdId is a boxed Integer
     * here but a primitive int in oneKeyLogin.
     */
    Flow<HttpAction<JsonObject>> thirdBindAccount(Integer thirdId,
                                                  String openId,
                                                  String accessToken,
                                                  String customTerminalId,
                                                  String inviteCode,
                                                  String userName,
                                                  String lang,
                                                  String operateId,
                                                  boolean replaceToken,
                                                  String phoneId);

    Flow<HttpAction<JsonObject>> thirdUnbind(Integer thirdId);

    Flow<HttpAction<JsonObject>> regionConfirm(String region);

    Flow<HttpAction<JsonObject>> queryCustomerSysUrl(String host,
                                                     String developerID,
                                                     String appSecret,
                                                     String deviceID);

    Flow<HttpAction<JsonObject>> getAccessToken(String secretId);

    Flow<HttpAction<JsonObject>> getCosCredential(String cosLabelGroup,
                                                  int opType);

    Flow<HttpAction<JsonObject>> saveOfflineConfig(int transMode);

    Flow<HttpAction<JsonObject>> queryOfflineConfig();

    Flow<HttpAction<JsonObject>> aimisreportv2(long devTime,
                                               String devRecId,
                                               String[] label,
                                               @Nullable String androidVersion,
                                               @Nullable String deviceModel,
                                               @Nullable String buildId,
                                               @Nullable String miType);

    Flow<HttpAction<JsonObject>> aimisreportv2(long devTime,
                                               int alarmType,
                                               String devRecId,
                                               String[] pushContent,
                                               String label,
                                               @Nullable String androidVersion,
                                               @Nullable String deviceModel,
                                               @Nullable String buildId,
                                               @Nullable String miType);

    /**
     * streamType and transModeAlias are longs in both getVideoPlayUrl overloads, while
     * getVideoSpeedPlayUrl and getVideoPlayAddressWithDeviceId take transModeAlias as an int. The
     * second overload only appends inviteCode.
     */
    Flow<HttpAction<JsonObject>> getVideoPlayUrl(String deviceId,
                                                 String channel,
                                                 int dispFormat,
                                                 long streamType,
                                                 long transModeAlias);

    Flow<HttpAction<JsonObject>> getVideoPlayUrl(String deviceId,
                                                 String channel,
                                                 int dispFormat,
                                                 long streamType,
                                                 long transModeAlias,
                                                 String inviteCode);

    /**
     * The deleteEventsWithStartTime overloads take start times as a List<Long>, and the
     * deleteEventsWithDeviceId pair takes recorder ids as a List<String>. Within each name the
     * overloads differ only by the trailing channelId.
     */
    Flow<HttpAction<JsonObject>> deleteEventsWithStartTime(String deviceId,
                                                           List<Long> startTime,
                                                           String channelId);

    Flow<HttpAction<JsonObject>> deleteEventsWithStartTime(String deviceId,
                                                           List<Long> startTime);

    Flow<HttpAction<JsonObject>> deleteEventsWithDeviceId(String deviceId,
                                                          List<String> recorderId,
                                                          String channelId);

    Flow<HttpAction<JsonObject>> deleteEventsWithDeviceId(String deviceId,
                                                          List<String> recorderId);

    /**
     * Seven overloads share this name. When paging comes as two ints, this one and the next two
     * add channel and recorderId step by step. Passing a List<Integer> fourth selects the group
     * that takes eventType, a single pageIndex, no pageSize and a boolean desc.
     */
    Flow<HttpAction<JsonObject>> getEventListWithDeviceId(String deviceId,
                                                          long startTime,
                                                          long endTime,
                                                          int pageIndex,
                                                          int pageSize,
                                                          String channel,
                                                          String recorderId);

    Flow<HttpAction<JsonObject>> getEventListWithDeviceId(String deviceId,
                                                          long startTime,
                                                          long endTime,
                                                          int pageIndex,
                                                          int pageSize,
                                                          String channel);

    Flow<HttpAction<JsonObject>> getEventListWithDeviceId(String deviceId,
                                                          long startTime,
                                                          long endTime,
                                                          int pageIndex,
                                                          int pageSize);

    /**
     * Here channel comes before the time range, while getEventListWithDeviceId puts channel after
     * it, so moving arguments between these families needs care.
     */
    Flow<HttpAction<JsonObject>> getFullEventListWithDeviceId(String deviceId,
                                                              String channel,
                                                              long startTime,
                                                              long endTime,
                                                              List<Integer> eventType);

    Flow<HttpAction<JsonObject>> getFullEventListWithDeviceId(String deviceId,
                                                              long startTime,
                                                              long endTime,
                                                              List<Integer> eventType);

    /**
     * Both this overload and the recorderId one above take seven arguments, but the fourth
     * argument's type, List<Integer> against int, keeps them apart at compile time.
     */
    Flow<HttpAction<JsonObject>> getEventListWithDeviceId(String deviceId,
                                                          long startTime,
                                                          long endTime,
                                                          List<Integer> eventType,
                                                          int pageIndex,
                                                          String channel,
                                                          boolean desc);

    Flow<HttpAction<JsonObject>> getEventListWithDeviceId(String deviceId,
                                                          long startTime,
                                                          long endTime,
                                                          List<Integer> eventType,
                                                          int pageIndex,
                                                          String channel,
                                                          boolean desc,
                                                          String recorderId);

    Flow<HttpAction<JsonObject>> getEventListWithDeviceId(String deviceId,
                                                          long startTime,
                                                          long endTime,
                                                          List<Integer> eventType,
                                                          int pageIndex,
                                                          String channel,
                                                          boolean desc,
                                                          String recorderId,
                                                          int iotVideoCount);

    Flow<HttpAction<JsonObject>> getAIEventList(long deviceId,
                                                long startTime,
                                                long endTime,
                                                int pageSize,
                                                @Nullable String lastEventId,
                                                @Nullable String[] eventTypes,
                                                @Nullable Boolean desc);

    /**
     * Has the same id, time range and nullable filters as getAIEventList but no pageSize or
     * lastEventId.
     */
    Flow<HttpAction<JsonObject>> getAICompleteEventList(long deviceId,
                                                        long startTime,
                                                        long endTime,
                                                        @Nullable String[] eventTypes,
                                                        @Nullable Boolean desc);

    Flow<HttpAction<JsonObject>> getAIEventInfo(long deviceId, String eventId);

    /**
     * Ids are passed as a String[], with the device as a primitive long.
     */
    Flow<HttpAction<JsonObject>> delAIEvent(long deviceId, String[] eventIds);

    Flow<HttpAction<JsonObject>> getAlbumEventList(String deviceId,
                                                   String channelId,
                                                   long startTime,
                                                   long endTime,
                                                   int pageSize,
                                                   String lastEventId);

    /**
     * addAlbumEvent and delAlbumEvent have identical parameter lists, so only the method name
     * decides whether ids are added or removed.
     */
    Flow<HttpAction<JsonObject>> addAlbumEvent(String deviceId, String channelId, String[] eventIds);

    Flow<HttpAction<JsonObject>> delAlbumEvent(String deviceId, String channelId, String[] eventIds);

    Flow<HttpAction<JsonObject>> getJalvovelConfig();

    /**
     * These SIM and service methods take Map bundles, except getSimCardStatus, which takes a typed
     * deviceId String.
     */
    Flow<HttpAction<JsonObject>> get4GService(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> get4GServiceInfo(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> setMajorSimCard(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> getSimCardInfo(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> getSimCardStatus(String deviceId);

    Flow<HttpAction<JsonObject>> batchSetPrivacyProtocol(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> getPrivacyProtocol(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> setPtPrivacyProtocol(Map<String, Object> params);

    /**
     * The Position methods here take Map bundles, while the prePosition methods further down take
     * typed arguments.
     */
    Flow<HttpAction<JsonObject>> deletePosition(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> listPosition(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> addPosition(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> modifyPosition(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> listAIFunc(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> deleteShare(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> refreshUserToken(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> ptDeviceUnbind(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> openFree(Map<String, Object> params);

    /**
     * scanQrCodeLogin takes two typed Strings, while loginScanQRCode on the next declaration takes
     * a Map, so the two cannot be called interchangeably.
     */
    Flow<HttpAction<JsonObject>> scanQrCodeLogin(String qrCode, String sessionId);

    Flow<HttpAction<JsonObject>> loginScanQRCode(Map<String, Object> params);

    /**
     * msgId is a primitive long here, but a String in msgDetailRead and readMsg, so one stored id
     * may need converting between calls.
     */
    Flow<HttpAction<JsonObject>> setUserMsgStatus(long msgId, int readStatus);

    /**
     * The map is keyed by Long, not String, and Java generics are invariant, so a Map<String,
     * Object> built for the other bundle methods does not compile here.
     */
    Flow<HttpAction<JsonObject>> batchUpdateUserMsgStatus(Map<Long, Object> params);

    Flow<HttpAction<JsonObject>> getUnReadMsgCount();

    /**
     * Takes both a page index and a lastMsgId, together with two required booleans, includeRead
     * and desc.
     */
    Flow<HttpAction<JsonObject>> getUserMsg(int pageIndex,
                                            int pageSize,
                                            boolean includeRead,
                                            boolean desc,
                                            long lastMsgId);

    Flow<HttpAction<JsonObject>> msgDetailRead(String msgId, String url);

    /**
     * readMsg takes a single long userId, while readActiveMsg on the next declaration takes a
     * long[] of them.
     */
    Flow<HttpAction<JsonObject>> readMsg(String msgId, long userId);

    Flow<HttpAction<JsonObject>> readActiveMsg(long[] userId);

    Flow<HttpAction<JsonObject>> deleteVideoFilesWithDeviceId(String devId, long startTime, long endTime);


    Flow<HttpAction<JsonObject>> getMsgInfoList(String name, long categoryId, int pageIndex);

    Flow<HttpAction<JsonObject>> getMsgList();

    /**
     * The int in this overload is a channel, while in the three-argument overload further down the
     * int is timezone and the channel is a String channelId.
     */
    Flow<HttpAction<JsonObject>> getCloudEventExistDateList(String devId, int channel);

    Flow<HttpAction<JsonObject>> getDeviceHistoryList();

    Flow<HttpAction<JsonObject>> changeNickName(String name);

    Flow<HttpAction<JsonObject>> changeAvatar(String portrait);

    /**
     * transModeAlias is an int here, placed between the timestamps and channel.
     */
    Flow<HttpAction<JsonObject>> getVideoSpeedPlayUrl(String deviceId,
                                                      long startTimestamp,
                                                      long endTimestamp,
                                                      int transModeAlias,
                                                      String channel);

    /**
     * The getVideoDateListWithDeviceId overloads differ only by the trailing channelId String.
     */
    Flow<HttpAction<JsonObject>> getVideoDateListWithDeviceId(String deviceId, int timezone);

    Flow<HttpAction<JsonObject>> getVideoEventListWithDeviceId(String deviceId, long startTime, long endTime);

    Flow<HttpAction<JsonObject>> getVideoPlayListWithDeviceId(String deviceId, long startTime, long endTime);

    Flow<HttpAction<JsonObject>> getVideoDateListWithDeviceId(String deviceId, int timezone, String channelId);

    /**
     * Deprecated. Its non-deprecated counterpart takes no channelId, and the three- and
     * four-argument getVideoPlayListWithDeviceId put channelId last instead of second.
     */
    @Deprecated
    Flow<HttpAction<JsonObject>> getVideoEventListWithDeviceId(String deviceId, String channelId, long startTime, long endTime);

    Flow<HttpAction<JsonObject>> getVideoPlayListWithDeviceId(String deviceId, long startTime, long endTime, String channelId);

    /**
     * Both overloads that pass the times before channelId are deprecated. The undeprecated one
     * takes channelId and an int transModeAlias before the two longs, and Java picks among the
     * three by argument types and order.
     */
    @Deprecated
    Flow<HttpAction<JsonObject>> getVideoPlayAddressWithDeviceId(String deviceId, long startTime, long endTime, String channelId);

    @Deprecated
    Flow<HttpAction<JsonObject>> getVideoPlayAddressWithDeviceId(String deviceId, long startTime, long endTime, String channelId, int transModeAlias);

    Flow<HttpAction<JsonObject>> getVideoPlayAddressWithDeviceId(String deviceId, String channelId, int transModeAlias, long startTime, long endTime);

    Flow<HttpAction<JsonObject>> playBackEntrance(String deviceId);

    Flow<HttpAction<JsonObject>> getCloudEventExistDateList(String deviceId, int timezone, String channelId);

    /**
     * The longest getEventListWithDeviceId overload appends an int timezone right after
     * iotVideoCount; two neighbouring ints can be swapped without a compile error.
     */
    Flow<HttpAction<JsonObject>> getEventListWithDeviceId(String deviceId, long startTime, long endTime, List<Integer> eventType, int pageIndex, String channel, boolean desc, String recorderId, int iotVideoCount, int timezone);

    /**
     * faceId values are longs while devId and channelId are Strings. mergeFaceInfo takes
     * targetFaceId before mergeFaceId, and both are longs, so their order is not checked.
     */
    Flow<HttpAction<JsonObject>> getDeviceFaceList(String devId, String channelId, long startTime, long endTime);

    Flow<HttpAction<JsonObject>> updateFaceInfo(String devId, String channelId, long faceId, String name, String imgUrl);

    Flow<HttpAction<JsonObject>> mergeFaceInfo(String devId, String channelId, long targetFaceId, long mergeFaceId);

    Flow<HttpAction<JsonObject>> delFaceInfo(String devId, String channelId, long faceId);

    /**
     * iesSupportBlockReport and iesSupportReport have the same parameter list, a String id then
     * three ints, while updateIisServiceStatus, iesTrial and queryIisServiceStatus take the device
     * id as a long.
     */
    Flow<HttpAction<JsonObject>> iesSupportBlockReport(String deviceId, int level, int start, int end);

    Flow<HttpAction<JsonObject>> updateIisServiceStatus(long deviceId, int status);

    Flow<HttpAction<JsonObject>> iesTrial(long deviceId);

    Flow<HttpAction<JsonObject>> iesSupportReport(String deviceId, int level, int start, int end);

    Flow<HttpAction<JsonObject>> queryIisServiceStatus(long deviceId);

    Flow<HttpAction<JsonObject>> iesSupportList(String deviceId);

    /**
     * devType is a primitive long here and in the two methods that follow.
     */
    Flow<HttpAction<JsonObject>> getInviteInfo(long devType, String lang);

    Flow<HttpAction<JsonObject>> getFourCardType(long devType);

    Flow<HttpAction<JsonObject>> getBleConfigTankey(long devType);

    Flow<HttpAction<JsonObject>> queryDeviceInfo(long deviceId);

    /**
     * configType and value are both ints, so swapping them compiles.
     */
    Flow<HttpAction<JsonObject>> changeDevConfig(long deviceId, int configType, int value);

    Flow<HttpAction<JsonObject>> apply4GWhiteListFlow(String devSn);

    Flow<HttpAction<JsonObject>> queryBirdRecImage(String deviceId, String channel);

    Flow<HttpAction<JsonObject>> queryBirdsSoundsList(String deviceId);

    Flow<HttpAction<JsonObject>> getNoticeList();

    /**
     * categoryId is a long here but an int in the protocol methods.
     */
    Flow<HttpAction<JsonObject>> listDeviceV2(String customTerminalId, long categoryId);

    Flow<HttpAction<JsonObject>> queryBirdRecAlarm(String deviceId, String channelId);

    Flow<HttpAction<JsonObject>> overSeaThirdLogin(Integer thirdId,
                                                    String openId,
                                                    String accessToken,
                                                    Integer verifyCode);

    /**
     * thirdId is a primitive int here, where thirdLogin and thirdRegister take a boxed Integer, so
     * null compiles only for those two.
     */
    Flow<HttpAction<JsonObject>> oneKeyLogin(int thirdId,
                                             String openId,
                                             String accessToken,
                                             String account,
                                             String inviteCode,
                                             String lang);

    /**
     * The two verifyCode overloads differ only in the type of the last argument, a String deviceId
     * here and an int scene in the next. An int picks the later one and a String or a literal null
     * picks this one.
     */
    Flow<HttpAction<JsonObject>> verifyCode(String account,
                                            String verifyCode,
                                            String customerTerminalId,
                                            int accountType,
                                            String deviceId);

    Flow<HttpAction<JsonObject>> verifyCode(String account,
                                            String verifyCode,
                                            String customerTerminalId,
                                            int accountType,
                                            int scene);

    Flow<HttpAction<JsonObject>> queryPurchaseUrl(String miniAppId);

    Flow<HttpAction<JsonObject>> queryAgentConfig(String productId);

    Flow<HttpAction<JsonObject>> getConfigNetToken(String productId, String deviceId, String devSn, int accountType);

    Flow<HttpAction<JsonObject>> confirmShare(String deviceId, String shareId);

    /**
     * prePositionAdd takes presetId as one String, while prePositionDelete and prePositionModify
     * take an int[], so ids move between these calls in different forms.
     */
    Flow<HttpAction<JsonObject>> prePositionAdd(String deviceId, String channelId, String presetId, String name, String type, String imgUrl);

    Flow<HttpAction<JsonObject>> prePositionDelete(int[] presetId, String deviceId, String channelId);

    Flow<HttpAction<JsonObject>> prePositionList(String deviceId, String channelId);

    Flow<HttpAction<JsonObject>> prePositionModify(int[] presetId, String deviceId, String channelId, String name, String type, String imgUrl, String point);

    Flow<HttpAction<JsonObject>> queryWallpaperList(String productId);

    Flow<HttpAction<JsonObject>> scanShareQrcode(String deviceId, String shareId);

    /**
     * Takes thirteen arguments. version is a long, status and feature are ints, and the rest are
     * Strings, so the compiler catches only a String placed where one of the numbers should be.
     */
    Flow<HttpAction<JsonObject>> deviceBindFlow(
            String deviceId,
            String name,
            String channelNo,
            long version,
            String expand,
            int status,
            String location,
            String identityNo,
            int feature,
            String extend,
            String keyInfo,
            String iccid,
            String sku);

    Flow<HttpAction<JsonObject>> firstBindFreeService(String deviceFreeServiceId);

    Flow<HttpAction<JsonObject>> confirmShowFreeService(String deviceId, String deviceFreeServiceId);

    Flow<HttpAction<JsonObject>> welfareShow(String productId);

    Flow<HttpAction<JsonObject>> getPeldeliaNotice(String language, String appId, String uiVersion);

    Flow<HttpAction<JsonObject>> queryFeedbackTypeFlow(String googleChannel);

    /**
     * The six- and seven-argument deviceBind overloads share everything but the trailing bindId
     * String. groupId is a long and bindType an int.
     */
    Flow<HttpAction<JsonObject>> deviceBind(String serialNumber, String bindKey, String channel, long groupId, String productId, int bindType);

    Flow<HttpAction<JsonObject>> deviceBind(String serialNumber, String bindKey, String channel, long groupId, String productId, int bindType, String bindId);

    Flow<HttpAction<JsonObject>> queryDeviceOnlineStatus(String sn);

    Flow<HttpAction<JsonObject>> queryDevOwner(String deviceId);

    /**
     * Takes a channel and recorderId but no device id, unlike the other event queries.
     */
    Flow<HttpAction<JsonObject>> queryEventInfo(String channel, String recorderId);

    Flow<HttpAction<JsonObject>> couponOwnerList();

    Flow<HttpAction<JsonObject>> couponPopPromotion(String appId);

    Flow<HttpAction<JsonObject>> couponAvailableList(String category);

    Flow<HttpAction<JsonObject>> couponVoucherPackInfo(String appId);

    Flow<HttpAction<JsonObject>> couponPopAssignedCouponList(String appId);

    /**
     * itemCount is a boxed Integer and may be null; the two ids before it are Strings.
     */
    Flow<HttpAction<JsonObject>> couponVoucherExchange(String appId, String flashActivityPurposeAppId, Integer itemCount);

    Flow<HttpAction<JsonObject>> getCouponInfo();

    /**
     * aimisreport takes a Map bundle, while the two aimisreportv2 overloads take typed arguments.
     */
    Flow<HttpAction<JsonObject>> aimisreport(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> firstBindTime(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> getHinLinkAuthInfo(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> getIntercomConfig(Map<String, Object> params);

    Flow<HttpAction<JsonObject>> getHwRefreshToken(Map<String, Object> params);

    /**
     * cooldownList takes a long deviceId and int channel, while proFloatList on the next
     * declaration takes a List<Long> of device ids.
     */
    Flow<HttpAction<JsonObject>> cooldownList(long deviceId, int channel);

    Flow<HttpAction<JsonObject>> proFloatList(List<Long> deviceIds);

    Flow<HttpAction<JsonObject>> ipAddrQuery();

    Flow<HttpAction<JsonObject>> downloadScenariosFile();

    /**
     * The two uploadFeedbackInfo overloads share thirteen parameters, and the later one appends
     * engineVersion. beginTime and endTime are Strings here rather than longs, and extra is a
     * List<String>.
     */
    Flow<HttpAction<JsonObject>> uploadFeedbackInfo(boolean isAnonymous,
                                                    long feedbackTime,
                                                    int appId,
                                                    int serviceId,
                                                    long customerSysId,
                                                    String phonePassword,
                                                    String phoneId,
                                                    String email,
                                                    String beginTime,
                                                    String endTime,
                                                    String contactSelect,
                                                    String appKind,
                                                    List<String> extra);

    Flow<HttpAction<JsonObject>> uploadFeedbackInfo(boolean isAnonymous,
                                                    long feedbackTime,
                                                    int appId,
                                                    int serviceId,
                                                    long customerSysId,
                                                    String phonePassword,
                                                    String phoneId,
                                                    String email,
                                                    String beginTime,
                                                    String endTime,
                                                    String contactSelect,
                                                    String appKind,
                                                    List<String> extra,
                                                    String engineVersion);

    /**
     * Like couponPopPromotion and couponVoucherPackInfo, takes a single appId String.
     */
    Flow<HttpAction<JsonObject>> couponPopReceive(String appId);

}
