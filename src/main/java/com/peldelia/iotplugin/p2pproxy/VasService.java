/*
 * Declares the calls a client makes to a remote service for cloud events, playback, cloud storage,
 * face and AI data, earthquake alerts, paid packages and coupons. Each method carries an
 * @HttpViaP2PMethod giving the HTTP verb and a relative URL, and each value parameter carries an
 * @Field giving the request field name it fills. Every method returns void and takes an
 * IIoTCallback<String> last, so results arrive only through that callback as a string. Many URLs
 * are declared more than once as overloads that send different sets of fields, and Java picks the
 * overload from the number and types of the arguments.
 */
package com.peldelia.iotplugin.p2pproxy;

import com.google.gson.JsonArray;
import com.landalia.iotvideo.httpviap2p.Field;
import com.landalia.iotvideo.httpviap2p.HttpViaP2PClass;
import com.landalia.iotvideo.httpviap2p.HttpViaP2PMethod;
import com.landalia.iotvideo.player.api.IIoTCallback;

import java.util.List;

@HttpViaP2PClass(functionType = "vas")
public interface VasService {
    // 搜索历史事件列表
    @HttpViaP2PMethod(method = "POST", url = "vas/event/list")
    void getEventListWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, @Field("almTypeMask") int almTypeMask, @Field("pageSize") int pageSize, IIoTCallback<String> callback);

    /**
     * Same vas/event/list request as the five-field form above, plus a pageAlmId string field. It
     * is the only overload with seven parameters, so a call such as ("d1", 0L, 100L, 1, 20, "a9",
     * cb) resolves here. The five-field form sends no pageAlmId at all, not an empty one.
     */
    @HttpViaP2PMethod(method = "POST", url = "vas/event/list")
    void getEventListWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, @Field("almTypeMask") int almTypeMask, @Field("pageSize") int pageSize, @Field("pageAlmId") String pageAlmId, IIoTCallback<String> callback);

    /**
     * Adds a serviceId string to the seven-parameter form, giving eight parameters. The next
     * overload also has eight, but it differs in the fourth parameter, a List instead of an int,
     * and in the seventh, a boolean instead of a String. So an int mask with a String last value
     * lands here, and a list of masks lands below.
     */
    @HttpViaP2PMethod(method = "POST", url = "vas/event/list")
    void getEventListWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, @Field("almTypeMask") int almTypeMask, @Field("pageSize") int pageSize, @Field("pageAlmId") String pageAlmId, @Field("serviceId") String serviceId, IIoTCallback<String> callback);

    /**
     * Here the mask changes from a single int under almTypeMask to a List<Integer> under
     * almTypeMasks, a different field name. Callers moving between overloads therefore change the
     * request's key as well as its value type. For example, passing Arrays.asList(1, 2) sends
     * almTypeMasks as a list of two entries, and no almTypeMask field is sent. This form also adds
     * the validCloudStorage boolean.
     */
    @HttpViaP2PMethod(method = "POST", url = "vas/event/list")
    void getEventListWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, @Field("almTypeMasks") List<Integer> almTypeMasks, @Field("pageSize") int pageSize, @Field("pageAlmId") String pageAlmId, @Field("validCloudStorage") boolean validCloudStorage, IIoTCallback<String> callback);

    /**
     * Same as the list-mask form above, with a serviceId string appended after validCloudStorage.
     * Because the boolean sits before serviceId, argument order matters: swapping them fails to
     * compile rather than sending the wrong field.
     */
    @HttpViaP2PMethod(method = "POST", url = "vas/event/list")
    void getEventListWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, @Field("almTypeMasks") List<Integer> almTypeMasks, @Field("pageSize") int pageSize, @Field("pageAlmId") String pageAlmId, @Field("validCloudStorage") boolean validCloudStorage, @Field("serviceId") String serviceId, IIoTCallback<String> callback);

    /**
     * Extends the serviceId form with an int detail field. The next overload, with faceOpt, builds
     * on this one by adding exactly one more int, so the two differ only in arity, ten versus
     * eleven value parameters.
     */
    @HttpViaP2PMethod(method = "POST", url = "vas/event/list")
    void getEventListWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, @Field("almTypeMasks") List<Integer> almTypeMasks, @Field("pageSize") int pageSize, @Field("pageAlmId") String pageAlmId, @Field("validCloudStorage") boolean validCloudStorage, @Field("serviceId") String serviceId, @Field("detail") int detail, IIoTCallback<String> callback);

    // 搜索历史事件列表新接口
    @HttpViaP2PMethod(method = "POST", url = "vas/event/list")
    void getEventListWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, @Field("almTypeMasks") List<Integer> almTypeMasks, @Field("pageSize") int pageSize, @Field("pageAlmId") String pageAlmId, @Field("validCloudStorage") boolean validCloudStorage, @Field("serviceId") String serviceId, @Field("detail") int detail, @Field("faceOpt") int faceOpt, IIoTCallback<String> callback);

    // 获取有事件的日期列表
    @HttpViaP2PMethod(method = "POST", url = "vas/event/datelist")
    void getCloudEventExistDateList(@Field("devId") String devId, @Field("timeZone") int timeZone, IIoTCallback<String> callback);

    /**
     * Date-list query for events, as above, with an added serviceId field. The timeZone is an int
     * here, whereas the cloud-storage calls further down take it as a boxed Integer, which can be
     * null.
     */
    @HttpViaP2PMethod(method = "POST", url = "vas/event/datelist")
    void getCloudEventExistDateList(@Field("devId") String devId, @Field("timeZone") int timeZone, @Field("serviceId") String serviceId, IIoTCallback<String> callback);

    // 搜索历史视频列表
    @HttpViaP2PMethod(method = "POST", url = "vas/event/completelist")
    @Deprecated
    void getVideoEventListWithDeviceId(@Field("accessId") String accessId, @Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, IIoTCallback<String> callback);

    @HttpViaP2PMethod(method = "POST", url = "vas/event/completelist")
    void getVideoEventListWithDeviceId(@Field("tid") String tid, @Field("startTime") long startTime, @Field("endTime") long endTime, IIoTCallback<String> callback);

    // 根据时间段拉取事件列表
    @HttpViaP2PMethod(method = "POST", url = "vas/event/completelistv2")
    void getFullEventListWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, @Field("almTypeMasks") List<Integer> almTypeMasks, IIoTCallback<String> callback);

    /**
     * The completelistv2 overload that adds an accessId before devId and an allowNonCloud boolean
     * after the masks. The shorter overload sends neither field. With six value arguments the call
     * resolves here, and with four it resolves to the form above.
     */
    @HttpViaP2PMethod(method = "POST", url = "vas/event/completelistv2")
    void getFullEventListWithDeviceId(@Field("accessId") String accessId, @Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, @Field("almTypeMasks") List<Integer> almTypeMasks, @Field("allowNonCloud") boolean allowNonCloud, IIoTCallback<String> callback);

    // 获取视频有效的日期列表
    @HttpViaP2PMethod(method = "POST", url = "vas/playback/datelist")
    void getVideoDateListWithDeviceId(@Field("devId") String devId, @Field("timeZone") int timeZone, IIoTCallback<String> callback);

    /**
     * Playback date list for a device with a serviceId field added. Otherwise it is identical to
     * the two-field overload, devId and timeZone.
     */
    @HttpViaP2PMethod(method = "POST", url = "vas/playback/datelist")
    void getVideoDateListWithDeviceId(@Field("devId") String devId, @Field("timeZone") int timeZone, @Field("serviceId") String serviceId, IIoTCallback<String> callback);

    // 获取事件回放列表
    @HttpViaP2PMethod(method = "POST", url = "vas/playback/list")
    void getVideoPlayListWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, IIoTCallback<String> callback);

    /**
     * Playback list over a startTime to endTime range, with serviceId added. It uses the
     * vas/playback/list URL, not the listv2 URL used by getVideoPlayListv2WithDeviceId below.
     */
    @HttpViaP2PMethod(method = "POST", url = "vas/playback/list")
    void getVideoPlayListWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, @Field("serviceId") String serviceId, IIoTCallback<String> callback);

    // 获取事件回放列表
    @HttpViaP2PMethod(method = "POST", url = "vas/playback/listv2")
    void getVideoPlayListv2WithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, IIoTCallback<String> callback);

    // 获取回放地址
    @HttpViaP2PMethod(method = "POST", url = "vas/playback/play")
    @Deprecated
    void getVideoPlayAddressWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, @Field("serviceId") String serviceId, IIoTCallback<String> callback);

    // 获取回放地址
    @HttpViaP2PMethod(method = "POST", url = "vas/playback/play")
    @Deprecated
    void getVideoPlayAddressWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, @Field("serviceId") String serviceId, @Field("port") int port, IIoTCallback<String> callback);

    // 获取回放地址
    @HttpViaP2PMethod(method = "POST", url = "vas/playback/play")
    void getVideoPlayAddressWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, IIoTCallback<String> callback);

    // 获取回放地址
    @HttpViaP2PMethod(method = "POST", url = "vas/playback/playv2")
    void getVideoPlayUrl(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, @Field("serviceId") String serviceId, IIoTCallback<String> callback);

    // 获取倍速回放地址
    @HttpViaP2PMethod(method = "POST", url = "vas/speedplayback/play")
    void getVideoSpeedPlayUrl(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, @Field("speed") int speed, @Field("serviceId") String serviceId, IIoTCallback<String> callback);

    // 删除所有历史云视频
    @HttpViaP2PMethod(method = "POST", url = "vas/playback/removeall")
    void clearCloudVideo(@Field("accessId") String accessId, @Field("devId") String devId, IIoTCallback<String> callback);

    // 删除视频文件列表
    @HttpViaP2PMethod(method = "POST", url = "vas/playback/removelist")
    void removeCloudStorageList(@Field("accessId") String accessId, @Field("devId") String devId, @Field("list") JsonArray list, IIoTCallback<String> callback);

    // 获取设备云存储状态
    @HttpViaP2PMethod(method = "GET", url = "vas/cloudstorage/describe")
    void getCloudStatus(@Field("tid") String tid, @Field("chnNum") int chnNum, IIoTCallback<String> callback);

    /**
     * The cloud storage describe call without the chnNum field; the overload above sends tid plus
     * an int chnNum. Both use GET, unlike most calls in this interface, which use POST. How the
     * fields are placed for a GET request is up to the proxy that handles the annotation.
     */
    @HttpViaP2PMethod(method = "GET", url = "vas/cloudstorage/describe")
    void getCloudStatus(@Field("tid") String tid, IIoTCallback<String> callback);

    // 新增报警
    @HttpViaP2PMethod(method = "POST", url = "vas/album/add")
    void addAlbumEvent(@Field("accessId") String accessId, @Field("devId") String devId, @Field("alarmIds") JsonArray alarmIds, IIoTCallback<String> callback);

    // 获取报警列表
    @HttpViaP2PMethod(method = "POST", url = "vas/album/list")
    void getAlbumEventList(@Field("accessId") String accessId, @Field("devId") String devId, @Field("pageSize") int pageSize, @Field("pageAlmId") String pageAlmId, IIoTCallback<String> callback);

    // 报警云视频播放地址
    @HttpViaP2PMethod(method = "POST", url = "vas/album/play")
    void getAlbumPlay(@Field("accessId") String accessId, @Field("devId") String devId, @Field("alarmId") String alarmId, @Field("port") int port, IIoTCallback<String> callback);

    // 删除报警列表
    @HttpViaP2PMethod(method = "POST", url = "vas/album/remove")
    void delAlbumEvent(@Field("accessId") String accessId, @Field("devId") String devId, @Field("alarmIds") JsonArray alarmIds, IIoTCallback<String> callback);

    // 清空报警列表
    @HttpViaP2PMethod(method = "POST", url = "vas/event/clear")
    void eventClear(@Field("accessId") String accessId, @Field("devId") String devId, @Field("serviceId") long serviceId, IIoTCallback<String> callback);

    /**
     * Event clear without the serviceId field. In the overload above, serviceId is declared as a
     * long, while every other serviceId parameter in this interface is a String. A caller holding
     * a String id must use a String-typed method elsewhere or convert it for that overload.
     */
    @HttpViaP2PMethod(method = "POST", url = "vas/event/clear")
    void eventClear(@Field("accessId") String accessId, @Field("devId") String devId, IIoTCallback<String> callback);

    // 历史事件列表条件搜索
    @HttpViaP2PMethod(method = "POST", url = "vas/event/list")
    void eventList(@Field("accessId") String accessId, @Field("devId") String devId, @Field("endTime") long endTime, @Field("startTime") long startTime, @Field("pageAlmId") String pageAlmId, @Field("pageSize") int pageSize, @Field("almTypeMasks") JsonArray almTypeMasks, @Field("validCloudStorage") boolean validCloudStorage, @Field("serviceId") String serviceId, @Field("detail") int detail, @Field("faceOpt") int faceOpt, IIoTCallback<String> callback);

    // 批量删除事件
    @HttpViaP2PMethod(method = "POST", url = "vas/event/remove")
    void deleteEventsWithDeviceId(@Field("accessId") String accessId, @Field("devId") String devId, @Field("list") JsonArray list, IIoTCallback<String> callback);

    /**
     * Removes events by their ids, given as a List<String>, with no accessId field. The overload
     * above takes accessId, devId and a Gson JsonArray under the same list field. Both send the
     * key list, but the value types differ, so the caller picks by passing either a JsonArray or a
     * java.util.List.
     */
    @HttpViaP2PMethod(method = "POST", url = "vas/event/remove")
    void deleteEventsWithDeviceId(@Field("devId") String devId, @Field("list") List<String> list, IIoTCallback<String> callback);

    /**
     * Adds serviceId to the List<String> removal. It has the same parameter count as the JsonArray
     * overload, four including the callback, but the second parameter types differ (List<String>
     * versus String). So ("d1", ids, "s1", cb) resolves here without ambiguity.
     */
    @HttpViaP2PMethod(method = "POST", url = "vas/event/remove")
    void deleteEventsWithDeviceId(@Field("devId") String devId, @Field("list") List<String> list, @Field("serviceId") String serviceId, IIoTCallback<String> callback);

    // 根据开始时间批量删除事件
    @HttpViaP2PMethod(method = "POST", url = "vas/event/removebytime")
    void deleteEventsWithStartTime(@Field("devId") String devId, @Field("list") List<Long> list, IIoTCallback<String> callback);

    /**
     * Removal keyed by start times, a List<Long> under the list field, plus a serviceId string. It
     * posts to vas/event/removebytime, not to vas/event/remove, so the values in list are
     * timestamps rather than event id strings.
     */
    @HttpViaP2PMethod(method = "POST", url = "vas/event/removebytime")
    void deleteEventsWithStartTime(@Field("devId") String devId, @Field("list") List<Long> list, @Field("serviceId") String serviceId, IIoTCallback<String> callback);

    // 批量删除时间段内的视频
    @HttpViaP2PMethod(method = "POST", url = "vas/playback/remove")
    void deleteVideoFilesWithDeviceId(@Field("devId") String devId, @Field("startTime") long startTime, @Field("endTime") long endTime, IIoTCallback<String> callback);

    // 人脸识别开始
    @HttpViaP2PMethod(method = "POST", url = "vas/event/aiRecognition")
    void faceRecognition(@Field("accessId") String accessId, @Field("devId") String devId, @Field("serviceId") String serviceId, @Field("startTime") long startTime, @Field("endTime") long endTime, IIoTCallback<String> callback);

    // 查询进度
    @HttpViaP2PMethod(method = "POST", url = "vas/event/recognitionProgress")
    void recognitionProgress(@Field("accessId") String accessId, @Field("devId") String devId, IIoTCallback<String> callback);

    // 设备人脸列表
    @HttpViaP2PMethod(method = "GET", url = "vas/aiface/list")
    void getDeviceFaceList(@Field("accessId") String accessId, @Field("devId") String devId, @Field("pageSize") long pageSize, @Field("pageIndex") long pageIndex, IIoTCallback<String> callback);

    // 获取SVIP配置
    @HttpViaP2PMethod(method = "GET", url = "vas/event/svip/getconfig")
    void getSVIPConfig(@Field("accessId") String accessId, @Field("devId") String devId, IIoTCallback<String> callback);

    // 设置SVIP配置
    @HttpViaP2PMethod(method = "POST", url = "vas/event/svip/setconfig")
    void setSVIPConfig(@Field("accessId") String accessId, @Field("devId") String devId, @Field("autoAnalysis") int autoAnalysis, @Field("push") int push, @Field("pushFaceId") JsonArray pushFaceId, IIoTCallback<String> callback);

    // 获取地震预警配置
    @HttpViaP2PMethod(method = "GET", url = "openapi/app/alarm/earthquake/getConfig")
    void getEarthQuakeConfig(@Field("accessId") String accessId, @Field("devId") String devId, IIoTCallback<String> callback);

    // 设置地震预警配置
    @HttpViaP2PMethod(method = "POST", url = "openapi/app/alarm/earthquake/setConfig")
    void setEarthQuakeConfig(@Field("accessId") String accessId, @Field("devId") String devId, @Field("enable") int enable, @Field("position") String position, IIoTCallback<String> callback);

    // 获取地震预警默认配置
    @HttpViaP2PMethod(method = "GET", url = "openapi/app/alarm/earthquake/getDefaultPosition")
    void earthQuakeGetDefaultConfig(@Field("accessId") String accessId, @Field("devId") String devId, IIoTCallback<String> callback);

    // 合并人脸
    @HttpViaP2PMethod(method = "POST", url = "vas/aiface/merge")
    void mergeFaceInfo(@Field("accessId") String accessId, @Field("srcFaceId") long srcFaceId, @Field("dstFaceId") long dstFaceId, IIoTCallback<String> callback);

    // 人脸图片列表
    @HttpViaP2PMethod(method = "GET", url = "vas/aiface/imglist")
    void imglist(@Field("accessId") String accessId, @Field("faceId") long faceId, IIoTCallback<String> callback);

    // 编辑人脸
    @HttpViaP2PMethod(method = "POST", url = "vas/aiface/edit")
    void editFaceInfo(@Field("accessId") String accessId, @Field("faceId") long faceId, @Field("remarkName") String remarkName, @Field("faceResId") String faceResId, IIoTCallback<String> callback);

    // 解除关联
    @HttpViaP2PMethod(method = "POST", url = "vas/aiface/unmark")
    void unmarkFaceInfo(@Field("accessId") String accessId, @Field("faceId") long faceId, IIoTCallback<String> callback);

    // 选封面
    @HttpViaP2PMethod(method = "POST", url = "vas/aiface/selectcover")
    void selectcover(@Field("accessId") String accessId, @Field("faceId") long faceId, @Field("imgIndex") int imgIndex, IIoTCallback<String> callback);

    // 删除人脸
    @HttpViaP2PMethod(method = "POST", url = "vas/aiface/remove")
    void delFaceInfo(@Field("accessId") String accessId, @Field("devId") String devId, @Field("faceId") long faceId, IIoTCallback<String> callback);

    // 根据用户下的所有设备查询报警列表
    @HttpViaP2PMethod(method = "POST", url = "vas/event/listforalldev")
    void listAllDevEvent(@Field("devIds") List<Long> devIds, @Field("startTime") long startTime, @Field("endTime") long endTime, @Field("almTypeMasks") List<Long> almTypeMasks, @Field("validCloudStorage") boolean validCloudStorage, @Field("detail") int detail, @Field("faceOpt") int faceOpt, IIoTCallback<String> callback);

    /**
     * Posts devId and a single alarmId to vas/event/query. Unlike the list calls, it takes no time
     * range, paging or mask fields, so it addresses one event by its alarm id.
     */
    @HttpViaP2PMethod(method = "POST", url = "vas/event/query")
    void queryEventInfo(@Field("devId") String devId, @Field("alarmId") String alarmId, IIoTCallback<String> callback);

    // ===============AI相关的接口================
    // 设备AI模型能力查询
    @HttpViaP2PMethod(method = "GET", url = "vas/aimodel/support")
    void aiModelSupport(@Field("devPid") String devPid, IIoTCallback<String> callback);

    // 设备已购买模型列表
    @HttpViaP2PMethod(method = "GET", url = "vas/aimodel/list")
    void aiModelList(@Field("accessId") String accessId, @Field("devId") String devId, IIoTCallback<String> callback);

    // 添加AI模块
    @HttpViaP2PMethod(method = "POST", url = "vas/aimodel/add")
    void aiModelAdd(@Field("accessId") String accessId, @Field("devId") String devId, @Field("devPid") String devPid, @Field("aiModel") long aiModel, IIoTCallback<String> callback);

    // 删除AI模块
    @HttpViaP2PMethod(method = "POST", url = "vas/aimodel/remove")
    void aiModelRemove(@Field("accessId") String accessId, @Field("devId") String devId, @Field("aiModel") long aiModel, IIoTCallback<String> callback);

    // AI事件搜索
    @HttpViaP2PMethod(method = "POST", url = "vas/event/ailist")
    void ailist(@Field("accessId") String accessId, @Field("devId") String devId, @Field("serviceId") String serviceId, @Field("almTypeMasks") JsonArray almTypeMasks, @Field("startTime") long startTime, @Field("endTime") long endTime, @Field("pageSize") int pageSize, @Field("pageAlmId") String pageAlmId, @Field("validCloudStorage") boolean validCloudStorage, @Field("faceOpt") int faceOpt, @Field("faceId") long faceId, IIoTCallback<String> callback);

    // 云存VIP的查询接口
    // 查询商品详情
    @HttpViaP2PMethod(method = "GET", url = "openapi/app/vas/package/list")
    void vasList(@Field("countryCode") String countryCode, @Field("serviceType") String serviceType, IIoTCallback<String> callback);

    // 查询国家热销服务
    @HttpViaP2PMethod(method = "GET", url = "openapi/app/vas/package/listHotValue")
    void listHotValue(@Field("countryCode") String countryCode, IIoTCallback<String> callback);

    // 查询账号云存储的的概览信息
    @HttpViaP2PMethod(method = "GET", url = "openapi/app/vas/service/outline")
    void vasServiceOutline(@Field("devId") String devId, IIoTCallback<String> callback);

    // 查询服务概览
    @HttpViaP2PMethod(method = "GET", url = "openapi/app/vas/service/list")
    void vasServiceList(@Field("devId") String devId, IIoTCallback<String> callback);

    // 查询服务订单
    @HttpViaP2PMethod(method = "GET", url = "openapi/app/vas/order/list")
    void vasOrderList(@Field("devId") String devId, @Field("orderStatus") Integer orderStatus, IIoTCallback<String> callback);

    // 查询订单详情
    @HttpViaP2PMethod(method = "GET", url = "openapi/app/vas/order/Field")
    void vasOrderField(@Field("orderId") String orderId, IIoTCallback<String> callback);

    // 查询订单概览
    @HttpViaP2PMethod(method = "GET", url = "openapi/app/vas/order/overview")
    void vasOrderOverview(@Field("devId") String devId, IIoTCallback<String> callback);

    // 生产订单
    @HttpViaP2PMethod(method = "PUT", url = "openapi/app/vas/order/generate")
    void vasOrderGenerate(@Field("packageNo") String packageNo, @Field("devId") String devId, @Field("timezone") Integer timezone, @Field("couponCode") String couponCode, IIoTCallback<String> callback);

    // 查询订单
    @HttpViaP2PMethod(method = "PUT", url = "openapi/app/vas/payment/result")
    void vasOrderResult(@Field("orderId") String orderId, IIoTCallback<String>callback);

    // 生产交易码
    @HttpViaP2PMethod(method = "PUT", url = "openapi/app/vas/payment/generate")
    void vasPaymentGenerate(@Field("orderId") String orderId, @Field("payType") String payType, IIoTCallback<String> callback);

    // 可用优惠券
    @HttpViaP2PMethod(method = "GET", url = "openapi/app/coupon/avaliable/list")
    void couponAvailableList(@Field("packageNo") String packageNo, IIoTCallback<String> callback);

    // 个人优惠券列表
    @HttpViaP2PMethod(method = "GET", url = "openapi/app/coupon/ownerList")
    void couponOwnerList(IIoTCallback<String> callback);

    // 优惠码查询商品信息
    @HttpViaP2PMethod(method = "GET", url = "openapi/app/coupon/voucher/packInfo")
    void couponVoucherPackInfo(@Field("voucherCode") String voucherCode, IIoTCallback<String> callback);

    // 优惠码兑换
    @HttpViaP2PMethod(method = "PUT", url = "openapi/app/coupon/voucher/exchange")
    void couponVoucherExchange(@Field("voucherCode") String voucherCode, @Field("devId") String devId, @Field("timezone") Integer timezone, IIoTCallback<String> callback);

    // 弹窗推送查询
    @HttpViaP2PMethod(method = "GET", url = "openapi/app/coupon/popPromotion")
    void couponPopPromotion(@Field("promotionId") String promotionalId, IIoTCallback<String> callback);

    // 弹窗固定券领取
    @HttpViaP2PMethod(method = "GET", url = "openapi/app/coupon/receive")
    void couponPopReceive(@Field("couponIds") String couponIds, IIoTCallback<String> callback);

    // 弹窗指定券列表查询
    @HttpViaP2PMethod(method = "GET", url = "openapi/app/coupon/popAsignedPouponList")
    void couponPopAssignedCouponList(@Field("couponIds") String couponIds, IIoTCallback<String>callback);

    // 云存视频列表
    @HttpViaP2PMethod(method = "GET", url = "sdk/app/video/list")
    void cloudStorageList(@Field("orderId") String orderId, @Field("timeZone") Integer timeZone, IIoTCallback<String> callback);

    // 云存下载
    @HttpViaP2PMethod(method = "GET", url = "openapi/app/cloudstoage/download")
    void cloudStorageDownload(@Field("devId") String devId, @Field("timeZone") Integer timeZone, @Field("dateTime") long dateTime, IIoTCallback<String> callback);

    // 云存播放
    @HttpViaP2PMethod(method = "GET", url = "sdk/app/video/play")
    void cloudStoragePlayback(@Field("devId") String devId, @Field("timeZone") Integer timeZone, @Field("startTime") long startTime, @Field("endTime") long endTime, IIoTCallback<String> callback);

    // 倍速播放
    @HttpViaP2PMethod(method = "GET", url = "openapi/app/cloudstoage/speedPlay")
    void cloudStorageSpeedPlay(@Field("devId") String devId, @Field("startTime") long startTime, @Field("speed") Integer speed, IIoTCallback<String> callback);

    // 注册
    @HttpViaP2PMethod(method = "POST", url = "sdk/app/regist")
    void register(@Field("cunionId") String cunionId, IIoTCallback<String> callback);
}
