/*
 * Declares the requests grouped under the vas function type, as abstract methods only. Their paths
 * cover cloud storage listing and playback, coupons and vouchers, packages, orders and payments,
 * event and album lists, face records, earthquake alarm settings and AI models. Each method names
 * an HTTP verb and a URL path in its HttpViaP2PMethod annotation and labels every data parameter
 * with a Field key. Every method returns void and takes a SubscriberListener as its last
 * parameter, so the call itself returns no result. Many paths are reached by several overloads
 * that declare more or fewer fields, so choosing an overload decides which keys a request
 * declares.
 */
package com.fenrevo.iotvideo.vas;

import com.google.gson.JsonArray;
import com.fenrevo.iotvideo.httpviap2p.Field;
import com.fenrevo.iotvideo.httpviap2p.HttpViaP2PClass;
import com.fenrevo.iotvideo.httpviap2p.HttpViaP2PMethod;
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener;

import java.util.List;

/**
 * As an interface with no default methods, VasService has no behavior of its own; an
 * implementation or proxy has to supply it, and this class-level functionType tag is shared by
 * every method below.
 */
@HttpViaP2PClass(functionType = "vas")
public interface VasService {
    /**
     * This path and the next two sit under sdk/app rather than openapi/app or vas. timeZone is a
     * boxed Integer, so a caller may pass null here, which an int parameter would reject at
     * compile time.
     */
    @HttpViaP2PMethod(method = "GET", url = "sdk/app/video/list")
    void cloudStorageList(@Field("orderId") String orderId, @Field("timeZone") Integer timeZone,
                          SubscriberListener l);

    /**
     * startTime and endTime are adjacent primitive longs, so swapping them still compiles; keep
     * the start-then-end order when calling.
     */
    @HttpViaP2PMethod(method = "GET", url = "/sdk/app/video/play")
    void cloudStoragePlayback(@Field("devId") String devId, @Field("timeZone") Integer timeZone,
                              @Field("startTime") long startTime, @Field("endTime") long endTime, SubscriberListener l);

    /**
     * The only POST under sdk/app; besides the listener it declares a single cunionId field.
     */
    @HttpViaP2PMethod(method = "POST", url = "/sdk/app/regist")
    void register(@Field("cunionId") String cunionId, SubscriberListener l);

    // ---------------------- vas接口 ----------------------

    @HttpViaP2PMethod(method = "GET", url = "/openapi/app/cloudstoage/download")
    void cloudStorageDownload(@Field("devId") String devId,@Field("timeZone") Integer timeZone,@Field("dateTime") long dateTime, SubscriberListener l);

    /**
     * speed is an Integer here but an int in getVideoSpeedPlayUrl, so only this form accepts null;
     * it also takes a start time with no end time.
     */
    @HttpViaP2PMethod(method = "GET", url = "/openapi/app/cloudstoage/speedPlay")
    void cloudStorageSpeedPlay(@Field("devId") String devId, @Field("startTime") long startTime,@Field("speed") Integer speed, SubscriberListener l);

    /**
     * The coupon methods from here through couponVoucherPackInfo each use one path under
     * openapi/app/coupon; couponOwnerList below is the only method in the interface with no Field
     * parameter at all.
     */
    @HttpViaP2PMethod(method = "GET", url = "/openapi/app/coupon/avaliable/list")
    void couponAvailableList(@Field("packageNo") String packageNo,SubscriberListener l);

    @HttpViaP2PMethod(method = "GET", url = "/openapi/app/coupon/ownerList")
    void couponOwnerList(SubscriberListener l);

    /**
     * couponIds is a single String, not a List or JsonArray as other id sets in this interface
     * are; couponPopReceive uses the same key and type.
     */
    @HttpViaP2PMethod(method = "GET", url = "/openapi/app/coupon/popAsignedPouponList")
    void couponPopAssignedCouponList(@Field("couponIds") String couponIds,SubscriberListener l);

    @HttpViaP2PMethod(method = "GET", url = "/openapi/app/coupon/popPromotion")
    void couponPopPromotion(@Field("promotionId") String promotionId,SubscriberListener l);

    @HttpViaP2PMethod(method = "GET", url = "/openapi/app/coupon/receive")
    void couponPopReceive(@Field("couponIds") String couponIds,SubscriberListener l);

    /**
     * The key here is spelled timezone in lowercase, as in vasOrderGenerate, while the cloud
     * storage methods use timeZone; copy the exact Field string when adding a similar method.
     */
    @HttpViaP2PMethod(method = "PUT", url = "/openapi/app/coupon/voucher/exchange")
    void couponVoucherExchange(@Field("voucherCode") String voucherCode, @Field("devId") String devId, @Field("timezone") Integer timezone,SubscriberListener l);

    @HttpViaP2PMethod(method = "GET", url = "/openapi/app/coupon/voucher/packInfo")
    void couponVoucherPackInfo(@Field("voucherCode") String voucherCode,SubscriberListener l);

    @HttpViaP2PMethod(method = "GET", url = "/openapi/app/vas/package/listHotValue")
    void listHotValue(@Field("countryCode") String countryCode,SubscriberListener l);

    /**
     * countryCode is the key shared with listHotValue above; serviceType is an extra String that
     * only this method declares.
     */
    @HttpViaP2PMethod(method = "GET", url = "/openapi/app/vas/package/list")
    void vasList(@Field("countryCode") String countryCode,@Field("serviceType") String serviceType,SubscriberListener l);

    @HttpViaP2PMethod(method = "GET", url = "/openapi/app/vas/order/Field")
    void vasOrderField(@Field("orderId") String orderId,SubscriberListener l);

    /**
     * A PUT with four fields; timezone is a boxed Integer and the other three are Strings, so from
     * Java's side any of them may be passed as null, couponCode included.
     */
    @HttpViaP2PMethod(method = "PUT", url = "/openapi/app/vas/order/generate")
    void vasOrderGenerate(@Field("packageNo") String packageNo, @Field("devId") String devId, @Field("timezone") Integer timezone,@Field("couponCode") String couponCode,SubscriberListener l);

    /**
     * orderStatus is a boxed Integer, so the call compiles with null for it as well as with a
     * concrete status value.
     */
    @HttpViaP2PMethod(method = "GET", url = "/openapi/app/vas/order/list")
    void vasOrderList(@Field("devId") String devId, @Field("orderStatus") Integer orderStatus,SubscriberListener l);

    @HttpViaP2PMethod(method = "GET", url = "/openapi/app/vas/order/overview")
    void vasOrderOverview(@Field("devId") String devId,SubscriberListener l);

    /**
     * The path sits under vas/payment beside vasPaymentGenerate; both are PUT requests and share
     * the orderId key.
     */
    @HttpViaP2PMethod(method = "PUT", url = "/openapi/app/vas/payment/result")
    void vasOrderResult(@Field("orderId") String orderId,SubscriberListener l);

    @HttpViaP2PMethod(method = "PUT", url = "/openapi/app/vas/payment/generate")
    void vasPaymentGenerate(@Field("orderId") String orderId,@Field("payType") String payType,SubscriberListener l);

    @HttpViaP2PMethod(method = "GET", url = "/openapi/app/vas/service/list")
    void vasServiceList(@Field("devId") String devId,SubscriberListener l);

    /**
     * The Java parameter is named deviceId but its Field key is devId, the same key the other
     * device methods use; the annotation string, not the parameter name, is what matches them.
     */
    @HttpViaP2PMethod(method = "GET", url = "/openapi/app/vas/service/outline")
    void vasServiceOutline(@Field("devId") String deviceId,SubscriberListener l);

    /**
     * addAlbumEvent and delAlbumEvent take identical parameters and differ only in path; alarmIds
     * is a Gson JsonArray, not a Java List.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/album/add")
    void addAlbumEvent(@Field("accessId") String accessId, @Field("devId") String devId,@Field("alarmIds") JsonArray alarmIds, SubscriberListener l);

    @HttpViaP2PMethod(method = "POST", url = "/vas/album/remove")
    void delAlbumEvent(@Field("accessId") String accessId, @Field("devId") String devId,@Field("alarmIds") JsonArray alarmIds, SubscriberListener l);

    /**
     * faceId is a primitive long here and in the other aiface methods, so it cannot be null.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/aiface/remove")
    void delFaceInfo(@Field("accessId") String accessId, @Field("devId") String devId,@Field("faceId") long faceId, SubscriberListener l);

    /**
     * Three overloads share vas/event/remove: this one adds accessId and takes the list as a
     * JsonArray, and the other two take a List<String>, one with an extra serviceId. A call such
     * as deleteEventsWithDeviceId(id, null, null, l) fits both this form and the serviceId form,
     * neither being more specific, so it does not compile unless one null is cast.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/event/remove")
    void deleteEventsWithDeviceId(@Field("accessId") String accessId, @Field("devId") String devId,@Field("list") JsonArray list, SubscriberListener l);

    @HttpViaP2PMethod(method = "POST", url = "/vas/event/remove")
    void deleteEventsWithDeviceId(@Field("devId") String devId, @Field("list") List<String> list, SubscriberListener l);

    @HttpViaP2PMethod(method = "POST", url = "/vas/event/remove")
    void deleteEventsWithDeviceId(@Field("devId") String devId, @Field("list") List<String> list, @Field("serviceId") String serviceId, SubscriberListener l);

    /**
     * Both overloads use vas/event/removebytime; the list holds Long values, unlike the String ids
     * sent to vas/event/remove, and the second form adds serviceId.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/event/removebytime")
    void deleteEventsWithStartTime(@Field("devId") String devId, @Field("list") List<Long> list, SubscriberListener l);

    @HttpViaP2PMethod(method = "POST", url = "/vas/event/removebytime")
    void deleteEventsWithStartTime(@Field("devId") String devId, @Field("list") List<Long> list, @Field("serviceId") String serviceId, SubscriberListener l);

    /**
     * Takes one startTime/endTime range instead of a list; both bounds are primitive long, so
     * neither can be left out or null.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/playback/remove")
    void deleteVideoFilesWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, SubscriberListener l);

    /**
     * Shares the openapi/app/alarm/earthquake prefix with getEarthQuakeConfig and
     * setEarthQuakeConfig, and, like the getter, declares only accessId and devId.
     */
    @HttpViaP2PMethod(method = "GET", url = "/openapi/app/alarm/earthquake/getDefaultPosition")
    void earthQuakeGetDefaultConfig(@Field("accessId") String accessId, @Field("devId") String devId,SubscriberListener l);

    /**
     * Declares no devId: the face is chosen by faceId together with accessId, and remarkName and
     * faceResId are Strings a caller may pass as null.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/aiface/edit")
    void editFaceInfo(@Field("accessId") String accessId, @Field("faceId") long faceId,@Field("remarkName") String remarkName, @Field("faceResId") String faceResId, SubscriberListener l);

    /**
     * Both overloads post to vas/event/clear. Here serviceId is a long, while every other
     * serviceId in this interface is a String, so a caller holding a String id must convert it to
     * use this form.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/event/clear")
    void eventClear(@Field("accessId") String accessId, @Field("devId") String devId,@Field("serviceId") long serviceId, SubscriberListener l);

    @HttpViaP2PMethod(method = "POST", url = "/vas/event/clear")
    void eventClear(@Field("accessId") String accessId, @Field("devId") String devId, SubscriberListener l);

    /**
     * The widest request to vas/event/list and the only one with accessId, sending almTypeMasks as
     * a JsonArray. Its parameters put endTime before startTime, the reverse of the
     * getEventListWithDeviceId overloads; both are long, so arguments copied from those calls
     * compile with the range swapped.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/event/list")
    void eventList(@Field("accessId") String accessId, @Field("devId") String devId,@Field("endTime") long endTime, @Field("startTime") long startTime,@Field("pageAlmId") String pageAlmId, @Field("pageSize") int pageSize,
                                       @Field("almTypeMasks") JsonArray almTypeMasks,@Field("validCloudStorage") boolean validCloudStorage,@Field("serviceId") String serviceId, @Field("detail") int detail,@Field("faceOpt") int faceOpt, SubscriberListener l);

    /**
     * startTime comes before endTime here, unlike eventList; recognitionProgress further down
     * posts to the sibling path vas/event/recognitionProgress with only accessId and devId.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/event/aiRecognition")
    void faceRecognition(@Field("accessId") String accessId, @Field("devId") String devId,@Field("serviceId") String serviceId, @Field("startTime") long startTime,@Field("endTime") long endTime, SubscriberListener l);

    /**
     * pageSize precedes pageAlmId here, the reverse of the event list methods; because one is int
     * and the other String, a swapped call fails to compile instead of passing silently.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/album/list")
    void getAlbumEventList(@Field("accessId") String accessId, @Field("devId") String devId,@Field("pageSize") int pageSize, @Field("pageAlmId") String pageAlmId,SubscriberListener l);

    /**
     * port is a primitive int, so every call must supply a value for it.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/album/play")
    void getAlbumPlay(@Field("accessId") String accessId, @Field("devId") String devId,@Field("alarmId") String alarmId, @Field("port") int port,SubscriberListener l);

    /**
     * Two overloads, the second adding serviceId; timeZone is a primitive int here, unlike the
     * boxed Integer of the cloud storage methods, so a value is always required.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/event/datelist")
    void getCloudEventExistDateList(@Field("devId") String devId,@Field("timeZone") int timeZone, SubscriberListener l);

    @HttpViaP2PMethod(method = "POST", url = "/vas/event/datelist")
    void getCloudEventExistDateList(@Field("devId") String devId,@Field("timeZone") int timeZone, @Field("serviceId") String serviceId, SubscriberListener l);

    /**
     * Names the device by tid rather than devId; the overload below omits chnNum, and since chnNum
     * is a primitive int, that overload is the only way to leave the field out.
     */
    @HttpViaP2PMethod(method = "GET", url = "/vas/cloudstorage/describe")
    void getCloudStatus(@Field("tid") String tid, @Field("chnNum") int chnNum, SubscriberListener l);

    @HttpViaP2PMethod(method = "GET", url = "/vas/cloudstorage/describe")
    void getCloudStatus(@Field("tid") String tid, SubscriberListener l);

    /**
     * Pages with numeric pageSize and pageIndex, both long, rather than the pageAlmId String used
     * by the event and album lists.
     */
    @HttpViaP2PMethod(method = "GET", url = "/vas/aiface/list")
    void getDeviceFaceList(@Field("accessId") String accessId, @Field("devId") String devId,@Field("pageSize") long pageSize, @Field("pageIndex") long pageIndex,SubscriberListener l);

    @HttpViaP2PMethod(method = "GET", url = "/openapi/app/alarm/earthquake/getConfig")
    void getEarthQuakeConfig(@Field("accessId") String accessId, @Field("devId") String devId,SubscriberListener l);

    /**
     * Seven overloads post to vas/event/list. The first three take one int under the key
     * almTypeMask and add pageAlmId and then serviceId in turn; the last four take a List<Integer>
     * under almTypeMasks and add serviceId, detail and faceOpt one at a time after
     * validCloudStorage.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/event/list")
    void getEventListWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime,
                                     @Field("endTime") long endTime, @Field("almTypeMask") int almTypeMask,
                                     @Field("pageSize") int pageSize, SubscriberListener l);

    @HttpViaP2PMethod(method = "POST", url = "/vas/event/list")
    void getEventListWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime,
                                     @Field("endTime") long endTime, @Field("almTypeMask") int almTypeMask,
                                     @Field("pageSize") int pageSize, @Field("pageAlmId") String pageAlmId, SubscriberListener l);

    @HttpViaP2PMethod(method = "POST", url = "/vas/event/list")
    void getEventListWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime,
                                     @Field("endTime") long endTime, @Field("almTypeMask") int almTypeMask,
                                     @Field("pageSize") int pageSize, @Field("pageAlmId") String pageAlmId,
                                     @Field("serviceId") String serviceId, SubscriberListener l);

    /**
     * From here the mask is a List<Integer> under the plural key almTypeMasks, replacing the
     * singular almTypeMask int above, and validCloudStorage appears as a primitive boolean.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/event/list")
    void getEventListWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime,
                                     @Field("endTime") long endTime, @Field("almTypeMasks") List<Integer> almTypeMasks,
                                     @Field("pageSize") int pageSize, @Field("pageAlmId") String pageAlmId,
                                     @Field("validCloudStorage") boolean validCloudStorage, SubscriberListener l);

    @HttpViaP2PMethod(method = "POST", url = "/vas/event/list")
    void getEventListWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime,
                                     @Field("almTypeMasks") List<Integer> almTypeMasks, @Field("pageSize") int pageSize, @Field("pageAlmId") String pageAlmId,
                                     @Field("validCloudStorage") boolean validCloudStorage, @Field("serviceId") String serviceId, SubscriberListener l);

    @HttpViaP2PMethod(method = "POST", url = "/vas/event/list")
    void getEventListWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime,
                                     @Field("almTypeMasks") List<Integer> almTypeMasks, @Field("pageSize") int pageSize, @Field("pageAlmId") String pageAlmId,
                                     @Field("validCloudStorage") boolean validCloudStorage, @Field("serviceId") String serviceId, @Field("detail") int detail, SubscriberListener l);

    /**
     * Declares the same keys as eventList except accessId, takes the masks as a List<Integer>
     * instead of a JsonArray, and puts startTime before endTime.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/event/list")
    void getEventListWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime,
                                     @Field("almTypeMasks") List<Integer> almTypeMasks, @Field("pageSize") int pageSize, @Field("pageAlmId") String pageAlmId,
                                     @Field("validCloudStorage") boolean validCloudStorage, @Field("serviceId") String serviceId, @Field("detail") int detail,
                                     @Field("faceOpt") int faceOpt, SubscriberListener l);

    /**
     * Two overloads share vas/event/completelistv2; this one alone adds accessId and
     * allowNonCloud, and the shorter form below declares only devId, the range and the masks.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/event/completelistv2")
    void getFullEventListWithDeviceId(@Field("accessId") String accessId, @Field("devId") String devId,
                                         @Field("startTime") long startTime, @Field("endTime") long endTime,
                                         @Field("almTypeMasks") List<Integer> almTypeMasks,
                                         @Field("allowNonCloud") boolean allowNonCloud, SubscriberListener l);

    @HttpViaP2PMethod(method = "POST", url = "/vas/event/completelistv2")
    void getFullEventListWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime,
                                         @Field("endTime") long endTime,
                                         @Field("almTypeMasks") List<Integer> almTypeMasks, SubscriberListener l);

    /**
     * The read side of setSVIPConfig further down; both declare accessId and devId under the
     * vas/event/svip path.
     */
    @HttpViaP2PMethod(method = "GET", url = "/vas/event/svip/getconfig")
    void getSVIPConfig(@Field("accessId") String accessId, @Field("devId") String devId,SubscriberListener listener);

    /**
     * Mirrors getCloudEventExistDateList but under vas/playback; the second overload adds
     * serviceId, and timeZone is again a primitive int.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/playback/datelist")
    void getVideoDateListWithDeviceId(@Field("devId") String devId,
                                         @Field("timeZone") int timeZone,
                                         SubscriberListener l);

    @HttpViaP2PMethod(method = "POST", url = "/vas/playback/datelist")
    void getVideoDateListWithDeviceId(@Field("devId") String devId,
                                         @Field("timeZone") int timeZone,
                                         @Field("serviceId") String serviceId, SubscriberListener l);

    /**
     * This deprecated form is keyed by accessId and devId; the non-deprecated overload below posts
     * to the same vas/event/completelist path but names the device with a single tid field.
     */
    @Deprecated
    @HttpViaP2PMethod(method = "POST", url = "/vas/event/completelist")
    void getVideoEventListWithDeviceId(@Field("accessId") String accessId,
                                          @Field("devId") String devId, @Field("startTime") long startTime,
                                          @Field("endTime") long endTime, SubscriberListener l);

    @HttpViaP2PMethod(method = "POST", url = "/vas/event/completelist")
    void getVideoEventListWithDeviceId(@Field("tid") String tid,
                                          @Field("startTime") long startTime, @Field("endTime") long endTime, SubscriberListener l);

    /**
     * Two of the three vas/playback/play overloads are deprecated, this one with serviceId and the
     * next with serviceId and port; the non-deprecated one declares only devId, startTime and
     * endTime.
     */
    @Deprecated
    @HttpViaP2PMethod(method = "POST", url = "/vas/playback/play")
    void getVideoPlayAddressWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, @Field("serviceId") String serviceId, SubscriberListener l);

    @Deprecated
    @HttpViaP2PMethod(method = "POST", url = "/vas/playback/play")
    void getVideoPlayAddressWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, @Field("serviceId") String serviceId, @Field("port") int port, SubscriberListener l);

    @HttpViaP2PMethod(method = "POST", url = "/vas/playback/play")
    void getVideoPlayAddressWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, SubscriberListener l);

    /**
     * Two overloads share vas/playback/list; the second adds serviceId after the time range.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/playback/list")
    void getVideoPlayListWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, SubscriberListener l);

    @HttpViaP2PMethod(method = "POST", url = "/vas/playback/list")
    void getVideoPlayListWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime,@Field("endTime") long endTime, @Field("serviceId") String serviceId, SubscriberListener l);

    /**
     * Declares the same four keys as the deprecated serviceId form of vas/playback/play, but posts
     * them to playv2.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/playback/playv2")
    void getVideoPlayUrl(@Field("devId") String devId, @Field("startTime") long startTime,@Field("endTime") long endTime, @Field("serviceId") String serviceId, SubscriberListener l);

    /**
     * speed is a primitive int here, so unlike cloudStorageSpeedPlay the call cannot pass null for
     * it.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/speedplayback/play")
    void getVideoSpeedPlayUrl(@Field("devId") String devId, @Field("startTime") long startTime,@Field("endTime") long endTime,@Field("speed") int speed, @Field("serviceId") String serviceId, SubscriberListener l);

    @HttpViaP2PMethod(method = "GET", url = "/vas/aiface/imglist")
    void imglist(@Field("accessId") String accessId, @Field("faceId") long faceId,SubscriberListener l);

    /**
     * Spans several devices at once: devIds is a List<Long> rather than a String devId, and
     * almTypeMasks is a List<Long> here but List<Integer> in getEventListWithDeviceId. No pageSize
     * or pageAlmId is declared.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/event/listforalldev")
    void listAllDevEvent(@Field("devIds") List<Long> devIds, @Field("startTime") long startTime,
                         @Field("endTime") long endTime, @Field("almTypeMasks") List<Long> almTypeMasks,
                         @Field("validCloudStorage") boolean validCloudStorage, @Field("detail") int detail,
                         @Field("faceOpt") int faceOpt, SubscriberListener l);

    /**
     * srcFaceId and dstFaceId are both long, so reversing them compiles; keep source first and
     * destination second.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/aiface/merge")
    void mergeFaceInfo(@Field("accessId") String accessId, @Field("srcFaceId") long srcFaceId, @Field("dstFaceId") long dstFaceId, SubscriberListener l);

    @HttpViaP2PMethod(method = "POST", url = "/vas/event/query")
    void queryEventInfo(@Field("devId") String devId, @Field("alarmId") String alarmId, SubscriberListener l);

    @HttpViaP2PMethod(method = "POST", url = "/vas/event/recognitionProgress")
    void recognitionProgress(@Field("accessId") String accessId, @Field("devId") String devId,SubscriberListener l);

    /**
     * Posts a JsonArray list to vas/playback/removelist; the other playback removal paths take a
     * time range (vas/playback/remove) or nothing beyond accessId and devId
     * (vas/playback/removeall).
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/playback/removelist")
    void removeCloudStorageList(@Field("accessId") String accessId, @Field("devId") String devId,@Field("list") JsonArray list, SubscriberListener l);

    /**
     * imgIndex is an int chosen together with faceId; no devId is declared.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/aiface/selectcover")
    void selectcover(@Field("accessId") String accessId, @Field("faceId") long faceId,@Field("imgIndex") int imgIndex, SubscriberListener l);

    /**
     * enable is an int and position a String; the matching getter takes only accessId and devId.
     */
    @HttpViaP2PMethod(method = "POST", url = "/openapi/app/alarm/earthquake/setConfig")
    void setEarthQuakeConfig(@Field("accessId") String accessId, @Field("devId") String devId,@Field("enable") int enable, @Field("position") String position, SubscriberListener l);

    /**
     * autoAnalysis and push are ints, while pushFaceId is a JsonArray rather than a Java List.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/event/svip/setconfig")
    void setSVIPConfig(@Field("accessId") String accessId, @Field("devId") String devId,@Field("autoAnalysis") int autoAnalysis, @Field("push") int push,
                                           @Field("pushFaceId") JsonArray pushFaceId, SubscriberListener l);

    /**
     * Declares only accessId and faceId, like imglist, with no device key.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/aiface/unmark")
    void unmarkFaceInfo(@Field("accessId") String accessId, @Field("faceId") long faceId, SubscriberListener l);

    /**
     * The aimodel methods share aiModel as a long; add also declares devPid, while aiModelSupport
     * declares only devPid, with no device or access id.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/aimodel/add")
    void aiModelAdd(@Field("accessId") String accessId, @Field("devId") String devId,@Field("devPid") String devPid,
                    @Field("aiModel") long aiModel, SubscriberListener l);

    @HttpViaP2PMethod(method = "GET", url = "/vas/aimodel/list")
    void aiModelList(@Field("accessId") String accessId, @Field("devId") String devId, SubscriberListener l);

    @HttpViaP2PMethod(method = "POST", url = "/vas/aimodel/remove")
    void aiModelRemove(@Field("accessId") String accessId, @Field("devId") String devId,@Field("aiModel") long aiModel, SubscriberListener l);

    @HttpViaP2PMethod(method = "GET", url = "/vas/aimodel/support")
    void aiModelSupport(@Field("devPid") String devPid, SubscriberListener l);

    /**
     * The ailist request places serviceId and almTypeMasks before the time range and ends with
     * faceId as a long after faceOpt, a key no other event list request declares.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/event/ailist")
    void ailist(@Field("accessId") String accessId, @Field("devId") String devId,@Field("serviceId") String serviceId,@Field("almTypeMasks") JsonArray almTypeMasks, @Field("startTime") long startTime,
                                    @Field("endTime") long endTime, @Field("pageSize") int pageSize, @Field("pageAlmId") String pageAlmId, @Field("validCloudStorage") boolean validCloudStorage,@Field("faceOpt") int faceOpt, @Field("faceId") long faceId, SubscriberListener l);

    /**
     * Declares only accessId and devId, with no list or time range, unlike the other vas/playback
     * removal paths.
     */
    @HttpViaP2PMethod(method = "POST", url = "/vas/playback/removeall")
    void clearCloudVideo(@Field("accessId") String accessId, @Field("devId") String devId,SubscriberListener l);

}
