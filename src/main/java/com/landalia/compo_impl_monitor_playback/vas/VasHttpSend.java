/*
 * Wraps the account manager's HTTP service for cloud storage status, cloud playback and device
 * event queries. Each request turns the JSON response into a typed bean and hands it to a
 * SubscriberCallback. Callers obtain the singleton through getInstance, which also refreshes the
 * static account manager that every request method reads, so that call has to come first. Each
 * request method registers an anonymous SubscriberListener: on success it parses the JsonObject
 * with GsonKit and calls onNext, and on failure it turns the throwable into a code string through
 * getErrorCode and calls onError. The day playback list and the complete event list first pass
 * through HttpResultAdapter.transformVasResult. The playback list is then cut into pieces of at
 * most about thirty minutes by splitVideoRange.
 */
package com.landalia.compo_impl_monitor_playback.vas;

import app.http2.SubscriberCallback;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.compo_api_account.api.AccountMgrApi;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_impl_monitor_playback.utils.HttpResultAdapter;
import com.landalia.iotvideo.init.IoTVideoInitializer;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.t_saas.bean.http.CloudPlaybackAddress;
import com.landalia.t_saas.bean.http.CloudPlaybackDate;
import com.landalia.t_saas.bean.http.CloudPlaybackMessage;
import com.landalia.t_saas.bean.http.CloudStatus;
import com.landalia.t_saas.bean.http.EventDates;
import com.landalia.t_saas.bean.http.EventLabels;
import com.landalia.t_saas.bean.http.EventTimeInfo;
import com.landalia.t_saas.bean.http.IotAlarmInfo;
import com.landalia.t_saas.bean.http.IotEventInfo;
import com.cydara.entity.HttpResult;
import com.fenrevo.iotvideo.accountmgr.AccountMgr;
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance;
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener;

import java.util.List;
import java.util.TimeZone;

import kotlin.collections.ArrayDeque;

/**
 * Stateless request facade apart from the two static fields below; some methods forward onStart to
 * the caller's callback and others leave it empty.
 */
public class VasHttpSend {
    /**
     * Lazily created in getInstance under the class lock.
     */
    private static VasHttpSend INSTANCE = null;
    /**
     * Shared by every request method and overwritten on each getInstance call, so requests use
     * whichever account manager the latest getInstance call resolved.
     */
    private static AccountMgr prinodexAccountMgr;
    /**
     * Returned by getErrorCode whenever the throwable message cannot be read as an HttpResult, so
     * callers can tell a local or transport failure from a server code.
     */
    private static final String VAS_HTTP_SEND_ERROR_CODE = "-2020"; //vas Http发送失败时错误码
    private static final String TAG = "VasHttpSend";
    public static final int EVENT_LIST_MAX_SIZE = 50;
    /**
     * Also drives the merge threshold in splitVideoRange: integer division gives 1800 / 10 = 180
     * seconds.
     */
    private static final long SPLIT_VIDEO_DURATION = 1800L; // 点播视频分段时长（秒）
    private static final String HTTP_PROXY = "HTTP_PROXY/REQ";

    /**
     * Private so instances only come from getInstance.
     */
    private VasHttpSend() {
    }

    /**
     * 获取真实错误码
     *
     * @param throwable Throwable
     * @return String
     */
    private String getErrorCode(Throwable throwable) {
        // The failure path is expected to carry the server's JSON body in the throwable message;
        // parsing it back as HttpResult recovers the server's numeric code.
        HttpResult httpResult = GsonKit.Companion.jsonToEntity(
                throwable.getMessage(), HttpResult.class);
        // A null parse result falls back to the fixed local code. For example, a message such as
        // {"code":10001} yields "10001", while a null parse yields "-2020".
        if (httpResult != null) {
            return String.valueOf(httpResult.code);
        } else {
            return VAS_HTTP_SEND_ERROR_CODE;
        }
    }

    /**
     * Synchronized so concurrent first calls create only one instance and do not interleave the
     * account manager assignment.
     */
    public static synchronized VasHttpSend getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new VasHttpSend();
        }
        // The account component is looked up through the mediator on every call. When it is not
        // registered, the built-in AccountMgrInstance.YOSEE manager is used instead.
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        if (accountMgrApi != null) {
            prinodexAccountMgr = accountMgrApi.getAccountMgr();
        } else {
            prinodexAccountMgr = AccountMgrInstance.YOSEE.get();
        }
        return INSTANCE;
    }

    /**
     * 构建事件统计信息请求的Json
     *
     * @param deviceId    设备id
     * @param date        日期
     * @param eventFilter 事件过滤条件
     * @return Json格式
     */
    private String getStainJson(String deviceId, String date, int eventFilter) {
        // The request is wrapped as {"http":{url,type},"data":{...}}, an envelope naming the
        // endpoint path and method alongside the payload.
        JsonObject http = new JsonObject();
        http.addProperty("url", "/vas/event/stainfo");
        http.addProperty("type", "POST");

        JsonObject data = new JsonObject();

        // The access id comes from the currently active account. This chain reads it at build
        // time, so the JSON reflects whichever account is active when the method runs.
        data.addProperty("accessId", GwCompoMediator.getInstance()
                .getCompoApi(AccountSPApi.class)
                .getActiveAccountInfo().iotVideoAccessId);
        data.addProperty("devId", deviceId);
        data.addProperty("date", date);
        // Raw offset in milliseconds divided by 1000 gives seconds east of UTC, for example UTC+8
        // gives 28800000 / 1000 = 28800. The raw offset does not include daylight saving time.
        data.addProperty("timezone", TimeZone.getDefault().getRawOffset() / 1000);
        data.addProperty("eventFilter", eventFilter);

        JsonObject httpSend = new JsonObject();
        httpSend.add("http", http);
        httpSend.add("data", data);
        return httpSend.toString();
    }


    /**
     * 点播列表按三十分钟分隔
     *
     * @param playBackInfo 点播列表
     */
    private void splitVideoRange(CloudPlaybackMessage playBackInfo) {
        // Null info, a null list and an empty list are all left untouched, so a null parse result
        // passes straight through to the caller.
        if (playBackInfo != null && playBackInfo.playBackList != null && playBackInfo.playBackList.size() > 0) {
            // The kotlin ArrayDeque implements the mutable list interface, so it can replace
            // playBackList directly. Get(size - 1) below reads its last element.
            List<CloudPlaybackMessage.PlayBack> playBackListSplit = new ArrayDeque<>();
            for (CloudPlaybackMessage.PlayBack playBack : playBackInfo.playBackList) {
                // A segment of exactly 1800 seconds or less is kept as the same object. Only
                // longer segments are rebuilt as new PlayBack objects, and those carry only
                // startTime and endTime.
                if (playBack.endTime - playBack.startTime <= SPLIT_VIDEO_DURATION) {
                    playBackListSplit.add(playBack);
                    continue;
                }
                // start and end walk forward in 1800-second steps. For a segment longer than 1800
                // seconds, the first pass always takes the else branch, so at least one full piece
                // exists before the remainder is handled.
                long start = playBack.startTime;
                long end = start + SPLIT_VIDEO_DURATION;
                boolean flag = true;
                while (flag) {
                    CloudPlaybackMessage.PlayBack tem = new CloudPlaybackMessage.PlayBack();
                    // The last step has been reached. Example for 0..4000: pieces 0-1800 and
                    // 1800-3600 are added, then end 5400 >= 4000 and the remainder of 400 seconds
                    // becomes its own piece 3600-4000.
                    if (end >= playBack.endTime) {
                        // 剩余过短的片段并入上一段
                        if (playBack.endTime - start < SPLIT_VIDEO_DURATION / 10) {
                            if (playBackListSplit.size() > 0) {
                                CloudPlaybackMessage.PlayBack lastPlayBack
                                        = playBackListSplit.get(playBackListSplit.size() - 1);
                                // The last piece always ends at start here, so this sets its end
                                // to playBack.endTime. The break discards the unused tem and
                                // leaves the while loop for the next segment.
                                lastPlayBack.endTime = lastPlayBack.endTime + playBack.endTime - start;
                                break;
                            }
                        }
                        tem.startTime = start;
                        tem.endTime = playBack.endTime;
                        flag = false;
                    } else {
                        // A full 1800-second piece; start and end then advance by one step for the
                        // next pass.
                        tem.startTime = start;
                        tem.endTime = end;
                        start = end;
                        end = end + SPLIT_VIDEO_DURATION;
                    }
                    playBackListSplit.add(tem);
                }
            }
            // The split list replaces the server list inside the same CloudPlaybackMessage object
            // before that object is delivered.
            playBackInfo.playBackList = playBackListSplit;
        }
    }


    /**
     * Queries the dates that have cloud events for the given year. No onStart is forwarded, so the
     * caller only ever sees onNext or onError.
     */
    public void getCloudEventExistDateList(String accessId, int year, SubscriberCallback listener) {
        prinodexAccountMgr.getHttpService().getCloudEventExistDateList(accessId, year, new SubscriberListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                RaltaraLogUtils.d(TAG, "getCloudEventExistDateList success:" + jsonObject.toString());
                // The whole response object is parsed as EventDates without an adapter step.
                EventDates eventDates = GsonKit.Companion.jsonToEntity(jsonObject.toString(), EventDates.class);
                listener.onNext(eventDates);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                RaltaraLogUtils.e(TAG, "getCloudEventExistDateList failed:" + throwable.toString());
                listener.onError(getErrorCode(throwable), throwable);
            }
        });

    }

    /**
     * 获取云存状态
     *
     * @param deviceId 设备id
     */
    public void getCloudStatus(String deviceId, SubscriberCallback listener) {
        // Forwards onStart, so the caller can show progress before the status arrives.
        prinodexAccountMgr.getHttpService().getCloudStatus(deviceId,
                new SubscriberListener() {
                    @Override
                    public void onStart() {
                        listener.onStart();
                    }

                    @Override
                    public void onFail(@NonNull Throwable throwable) {
                        listener.onError(getErrorCode(throwable), throwable);
                    }

                    @Override
                    public void onSuccess(@NonNull JsonObject jsonObject) {
                        RaltaraLogUtils.d(TAG, "cloudStatus:" + jsonObject.toString());
                        CloudStatus cloudStatus
                                = GsonKit.Companion.jsonToEntity(jsonObject.toString(), CloudStatus.class);
                        listener.onNext(cloudStatus);
                    }
                });
    }

    /**
     * 获取日期列表
     *
     * @param deviceId           设备id
     * @param year               获取哪一年的日期列表
     * @param listenerSubscriber 回调接口
     */
    public void getDatesList(String deviceId, int year, SubscriberCallback listenerSubscriber) {
        // Date list for one year on one device. The response is parsed directly into
        // CloudPlaybackDate and onStart is not forwarded.
        prinodexAccountMgr.getHttpService().getVideoDateListWithDeviceId(deviceId, year,
                new SubscriberListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(@NonNull JsonObject jsonObject) {
                        CloudPlaybackDate cloudPlaybackDate = GsonKit.Companion
                                .jsonToEntity(jsonObject.toString(), CloudPlaybackDate.class);
                        listenerSubscriber.onNext(cloudPlaybackDate);
                    }

                    @Override
                    public void onFail(@NonNull Throwable throwable) {
                        listenerSubscriber.onError(getErrorCode(throwable), throwable);
                    }
                });
    }

    /**
     * 获取点播列表
     *
     * @param deviceId           设备id
     * @param start              开始时间
     * @param end                结束时间
     * @param listenerSubscriber 回调接口
     */
    public void getDayPlayBackList(String deviceId,
                                   long start,
                                   long end,
                                   SubscriberCallback listenerSubscriber) {
        // start and end are passed to the service as given. The result is normalised, parsed,
        // split and then delivered, in that order.
        prinodexAccountMgr.getHttpService().getVideoPlayListWithDeviceId(deviceId, start, end,
                new SubscriberListener() {
                    @Override
                    public void onStart() {
                        RaltaraLogUtils.d(TAG,"getDayPlayBackList onStart");
                        listenerSubscriber.onStart();
                    }

                    @Override
                    public void onSuccess(@NonNull JsonObject jsonObject) {
                        RaltaraLogUtils.d(TAG,"getDayPlayBackList onSuccess: " + jsonObject.toString());
                        // The adapter is keyed by the playback list path. Its output, not the raw
                        // response, is what gets parsed into CloudPlaybackMessage.
                        JsonElement responseJson = HttpResultAdapter
                                .transformVasResult("/vas/playback/list", jsonObject);
                        CloudPlaybackMessage playBackInfo
                                = GsonKit.Companion.jsonToEntity(responseJson.toString(),
                                CloudPlaybackMessage.class);
                        // Splitting has to happen before onNext because it replaces playBackList
                        // in place on the object the caller receives.
                        splitVideoRange(playBackInfo);
                        listenerSubscriber.onNext(playBackInfo);
                    }

                    @Override
                    public void onFail(@NonNull Throwable throwable) {
                        RaltaraLogUtils.e(TAG,"getDayPlayBackList onFail:" + throwable.toString());
                        listenerSubscriber.onError(getErrorCode(throwable), throwable);
                    }
                });
    }

    /**
     * 获取视频播放地址 的服务
     *
     * @param deviceId           设备id
     * @param startTime          开始时间
     * @param endTime            结束时间
     * @param subscriberListener 回调接口
     */
    public void getPlayAddress(String deviceId,
                               long startTime,
                               long endTime,
                               SubscriberCallback subscriberListener) {
        RaltaraLogUtils.d(TAG, GwStringUtils.formatStr("deviceId:%s,startTime:%s,endTime:%s",
                deviceId, startTime, endTime));

        // Both values are read from the P2P layer at call time: the terminal id is sent, as a
        // string, as the local port, and the HLS port is sent as the CDN port for the address
        // request.
        long localPort = IoTVideoInitializer.INSTANCE.getP2pAlgorithm().getTerminalId();
        int cdnPort = IoTVideoInitializer.INSTANCE.getP2pAlgorithm().getHLSPort();
        prinodexAccountMgr.getHttpService().getVideoPlayAddressWithDeviceId(deviceId,
                String.valueOf(localPort), cdnPort, startTime, endTime,
                new SubscriberListener() {
                    @Override
                    public void onStart() {
                        RaltaraLogUtils.d(TAG, "getPlayAddress start");
                        subscriberListener.onStart();
                    }

                    @Override
                    public void onSuccess(@NonNull JsonObject jsonObject) {
                        RaltaraLogUtils.d(TAG, "getPlayAddress success:" + jsonObject.toString());
                        CloudPlaybackAddress playBackAddress
                                = GsonKit.Companion.jsonToEntity(jsonObject.toString(),
                                CloudPlaybackAddress.class);
                        subscriberListener.onNext(playBackAddress);
                    }

                    @Override
                    public void onFail(@NonNull Throwable throwable) {
                        RaltaraLogUtils.e(TAG, "getPlayAddress failed:" + throwable.toString());
                        subscriberListener.onError(getErrorCode(throwable), throwable);
                    }
                });
    }

    /**
     * 获取报警视频
     *
     * @param deviceId           设备ID
     * @param start              开始时间
     * @param end                结束时间
     * @param page               页码
     * @param pageSize           一页的数量
     * @param subscriberListener 回调接口
     */
    public void getEventList(String deviceId,
                             long start,
                             long end,
                             int page,
                             int pageSize,
                             SubscriberCallback subscriberListener) {
        // Paged event query by device. onStart is only logged here, not forwarded to the caller.
        prinodexAccountMgr.getHttpService().getEventListWithDeviceId(deviceId, start, end,
                page, pageSize,
                new SubscriberListener() {
                    @Override
                    public void onStart() {
                        RaltaraLogUtils.d(TAG,"getEventList onStart: ");
                    }

                    @Override
                    public void onSuccess(@NonNull JsonObject jsonObject) {
                        IotEventInfo eventInfo = GsonKit.Companion.jsonToEntity(
                                jsonObject.toString(), IotEventInfo.class);
                        subscriberListener.onNext(eventInfo);
                    }

                    @Override
                    public void onFail(@NonNull Throwable throwable) {
                        RaltaraLogUtils.e(TAG,"getEventList onFail: " + throwable.toString());
                        subscriberListener.onError(getErrorCode(throwable), throwable);
                    }
                });
    }


    /**
     * 删除事件
     *
     * @param deviceId           设备id
     * @param eventIds           事件id
     * @param subscriberListener 回调
     */
    public void removeEvent(String deviceId,
                            List<String> eventIds,
                            SubscriberCallback subscriberListener) {
        // Deletes several events in one request. The server reply is handed on as a plain
        // HttpResult, so the caller checks its code.
        prinodexAccountMgr.getHttpService()
                .deleteEventsWithDeviceId(deviceId, eventIds, new SubscriberListener() {
                    @Override
                    public void onStart() {
                        subscriberListener.onStart();
                    }

                    @Override
                    public void onSuccess(@NonNull JsonObject object) {
                        HttpResult httpResult = GsonKit.Companion.jsonToEntity(object.toString(), HttpResult.class);
                        subscriberListener.onNext(httpResult);
                    }

                    @Override
                    public void onFail(@NonNull Throwable throwable) {
                        subscriberListener.onError(getErrorCode(throwable), throwable);
                    }
                });
    }

    /**
     * 查询事件详情
     *
     * @param deviceId           设备id
     * @param eventIds           事件ID
     * @param subscriberListener 回调接口
     */
    public void queryEvent(String deviceId,
                           String eventIds,
                           SubscriberCallback subscriberListener) {
        // The eventIds argument is a single string handed to queryEventInfo unchanged, and the
        // detail is parsed as IotAlarmInfo.
        prinodexAccountMgr.getHttpService().queryEventInfo(deviceId, eventIds,
                new SubscriberListener() {
                    @Override
                    public void onStart() {
                        subscriberListener.onStart();
                    }

                    @Override
                    public void onSuccess(@NonNull JsonObject jsonObject) {
                        RaltaraLogUtils.d(TAG,"queryEvent onSuccess: " + jsonObject.toString());
                        IotAlarmInfo iotAlarmInfo = GsonKit.Companion.jsonToEntity(jsonObject.toString(), IotAlarmInfo.class);
                        subscriberListener.onNext(iotAlarmInfo);
                    }

                    @Override
                    public void onFail(@NonNull Throwable throwable) {
                        subscriberListener.onError(getErrorCode(throwable), throwable);
                    }
                });

    }

    /**
     * The device number string is parsed to a long for the AI event endpoint. Labels and the
     * playback flag are both passed as null here, so no label filter is sent.
     */
    public void getEventList(String devNumber, long startTime, long endTime, int page, int pageSize, String types, SubscriberCallback listenerSubscriber) {
        prinodexAccountMgr.getHttpService().getAIEventList(GwNumUtils.INSTANCE.parseLong(devNumber), startTime, endTime, pageSize, types, null, null, new SubscriberListener() {
            @Override
            public void onStart() {
                RaltaraLogUtils.i(TAG, "getAIEventList.onStart");
                listenerSubscriber.onStart();
            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                RaltaraLogUtils.i(TAG, "getAIEventList.onSuccess" + jsonObject);
                IotEventInfo eventInfo = GsonKit.Companion.jsonToEntity(
                        jsonObject.toString(), IotEventInfo.class);
                listenerSubscriber.onNext(eventInfo);

            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                RaltaraLogUtils.i(TAG, "getAIEventList.onFail" + throwable);
                listenerSubscriber.onError(getErrorCode(throwable), throwable);
            }
        });
    }

    public void getEventList(String devNumber, long startTime, long endTime, boolean isInBox, int pageSize, String types, boolean includePlayback, SubscriberCallback listenerSubscriber) {
        // Only when isInBox is true is the request filtered to the single Video label; otherwise
        // labels stays null like the overload above.
        String[] labels = null;
        if (isInBox) {
            labels = new String[]{EventLabels.Video.getStr()};
        }
        // Unlike the page-based overload, this one forwards includePlayback to the service.
        prinodexAccountMgr.getHttpService().getAIEventList(GwNumUtils.INSTANCE.parseLong(devNumber), startTime, endTime, pageSize, types, labels, includePlayback, new SubscriberListener() {
            @Override
            public void onStart() {
                RaltaraLogUtils.i(TAG, "getAIEventList.onStart");
                listenerSubscriber.onStart();
            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                RaltaraLogUtils.i(TAG, "getAIEventList.onSuccess" + jsonObject);
                IotEventInfo eventInfo = GsonKit.Companion.jsonToEntity(
                        jsonObject.toString(), IotEventInfo.class);
                listenerSubscriber.onNext(eventInfo);

            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                RaltaraLogUtils.i(TAG, "getAIEventList.onFail" + throwable);
                listenerSubscriber.onError(getErrorCode(throwable), throwable);
            }
        });
    }

    public void getCompleteList(String deviceId, long start, long endTime, List<Integer> formatCons, SubscriberCallback listenerSubscriber) {


        // Complete event timeline for a device over start..endTime, with a null filter and false
        // as the last two service arguments.
        prinodexAccountMgr.getHttpService()
                .getAICompleteEventList(GwNumUtils.INSTANCE.parseLong(deviceId),
                        start, endTime, null, false, new SubscriberListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(@NonNull JsonObject jsonObject) {
                                // The adapter is keyed by the complete-list path before parsing
                                // into EventTimeInfo.
                                JsonElement responseJson = HttpResultAdapter
                                        .transformVasResult("/vas/event/completelistv2", jsonObject);
                                EventTimeInfo eventInfo = GsonKit.Companion
                                        .jsonToEntity(responseJson.toString(), EventTimeInfo.class);
                                if (eventInfo != null) {
                                    // A successful HTTP call can still carry a business error:
                                    // code 0 goes to onNext, and any other code goes to onError
                                    // with that code as a string and the server message wrapped in
                                    // a new Throwable.
                                    if (eventInfo.code == 0) {
                                        listenerSubscriber.onNext(eventInfo);
                                    } else {
                                        listenerSubscriber.onError(
                                                String.valueOf(eventInfo.code),
                                                new Throwable(eventInfo.msg));
                                    }
                                }

                            }

                            @Override
                            public void onFail(@NonNull Throwable throwable) {
                                // Transport failures take the same getErrorCode path as every
                                // other request.
                                listenerSubscriber.onError(getErrorCode(throwable), throwable);
                            }
                        });
    }
}
