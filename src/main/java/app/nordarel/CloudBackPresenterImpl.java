/*
 * Loads a device's cloud events and playback records for the day the view requests, and feeds them
 * back into that view. loadData resets the accumulated state and starts getCloudEvents, which
 * pages through events 200 at a time into the shared events list. Once paging ends or fails,
 * fetchPlaybackList asks for the day's recordings and drives the time ruler. refresh fills the
 * date picker, saveDeviceName records a download, and mergeLists turns event rows into hour
 * headers followed by their events. Every callback reaches the screen only through view, which
 * onDestroy sets to null.
 */
package app.nordarel;

import app.http2.SubscriberCallback;

import cloudevent.CloudEvent;

import com.raltara.loglibs.RaltaraLogUtils;
import com.hdl.ruler.bean.VideoType;
import com.landalia.alarm_adapter.entity.EventInfo;
import com.landalia.alarm_adapter.entity.EventTitle;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.database_shared.olddb.download_list.PlaybackDownload;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.res_shared.R;
import com.cydara.entity.CloudEventListResult;
import com.cydara.entity.VasBaseResult;
import com.cydara.entity.VasPlayBackListResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CloudBackPresenterImpl implements CloudEventPresenter {

    /**
     * Callbacks check this against null before touching the screen, because onDestroy clears it
     * while requests may still be in flight.
     */
    public CloudEventView view;

    /**
     * Stays null when no AccountSPApi is registered; it is copied into each PlaybackDownload that
     * saveDeviceName builds.
     */
    public String userId;

    public CloudPlaybackApi repository;

    /**
     * Pages of CloudEventListResult.ListBean collect here across the recursive getCloudEvents
     * calls; only loadData empties it.
     */
    public List events = new ArrayList();

    /**
     * Holds the raw result of the most recent full page of 200. If the next page comes back empty,
     * this is what gets cached, with the merged events as its list.
     */
    public CloudEventListResult cloudResult = null;


    public CloudBackPresenterImpl(CloudEventView view) {
        this.view = view;
        // The repository is created here and never replaced, so every query in this presenter goes
        // through this one instance.
        repository = new CloudPlaybackDownloader();

        // 获取当前登录用户的ID
        AccountSPApi compoApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        if (compoApi != null) {
            userId = compoApi.getUserId();
        }
    }


    /**
     * 时间戳转星期
     */
    @Override
    public String formatTime(long time) {
        Calendar calendar = Calendar.getInstance();//获得一个日历
        calendar.setTime(new Date(time));//设置为指定时间
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index of 0
        // to 6 into the seven strings below, with Sunday at index 0.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (week < 0) {
            week = 0;
        }
        String[] array =
                {AppEnv.APP.getString(R.string.AA2431),
                        AppEnv.APP.getString(R.string.AA2425),
                        AppEnv.APP.getString(R.string.AA2426),
                        AppEnv.APP.getString(R.string.AA2427),
                        AppEnv.APP.getString(R.string.AA2428),
                        AppEnv.APP.getString(R.string.AA2429),
                        AppEnv.APP.getString(R.string.AA2430)};
        return array[week];
    }

    @Override
    public void loadData() {
        // Both resets are needed before the first page: without them, events from an earlier day
        // or load would be merged into this one and cached with it.
        events.clear();
        cloudResult = null;
        getCloudEvents(0L);

    }

    /**
     * Fetches one page of up to 200 events after the lastId cursor (0 for the first page). A full
     * page makes it call itself with the last id of that page, and a shorter or empty page ends
     * the chain. The end of the chain, or any failure, goes on to fetchPlaybackList, so the
     * recordings load whether or not the events do.
     */
    public final void getCloudEvents(final long lastId) {

        try {

            // The request time is in milliseconds and the query wants seconds. For example,
            // "86400000" gives a window of 86400 to 172799, one day inclusive of both ends.
            long startTime = GwNumUtils.INSTANCE.parseLong(view.getRequestTime()) / 1000;
            //86400秒是一天
            RaltaraLogUtils.i("CloudBackPresenterImpl", "get cloud event startTime:" + startTime);
            repository.queryPlaybackRecords(view.getContactId(), startTime, startTime + 86399, lastId, 200, new SubscriberCallback() {
                public void onResult(VasBaseResult vasBaseResult) {
                    if (view != null) {
                        if (view.getFrgContext() != null) {
                            // Loading is hidden as soon as any page arrives, even if another page
                            // is about to be requested.
                            view.hideLoadding();

                        }

                        RaltaraLogUtils.i("CloudBackPresenterImpl", "成功拿到云事件结果了" + vasBaseResult.toString());
                        switch (vasBaseResult.getError_code()) {
                            case "0":
                                CloudEventListResult resultData = (CloudEventListResult) vasBaseResult.getData();
                                if (resultData != null) {
                                    List<CloudEventListResult.ListBean> list = resultData.getList();
                                    if (list != null && list.size() > 0) {
                                        events.addAll(list);
                                        // The merged copy is built from every page so far, not
                                        // just this one. If the prefix is null, it is saved with
                                        // neither prefix nor list set.
                                        CloudEventListResult result = new CloudEventListResult();
                                        //当前拼接好的数据，用于缓存本地，直接取
                                        if (resultData.getImgurlPrefix() != null) {
                                            result.setImgurlPrefix(resultData.getImgurlPrefix());
                                            result.setList(new ArrayList<>(events));
                                        }


                                        //判断是否需要继续加载数据
                                        if (list.size() < 200) {
                                            //加载回放列表
                                            fetchPlaybackList();
                                            //更新缓存数据
                                            view.saveCloudEventListResult(view.getRequestTime(), result);

                                        } else {
                                            //记录当前的数据结果
                                            cloudResult = resultData;

                                            // This local shadows the lastId parameter; it becomes
                                            // the cursor for the next page.
                                            String lastId = list.get(list.size() - 1).getId();
                                            //查询后续数据
                                            getCloudEvents(GwNumUtils.INSTANCE.parseLong(lastId));

                                        }
                                    } else {
                                        //加载回放列表
                                        fetchPlaybackList();
                                        if (cloudResult != null) {
                                            cloudResult.setList(new ArrayList<>(events));
                                        }
                                        //更新缓存数据
                                        view.saveCloudEventListResult(view.getRequestTime(), cloudResult);

                                    }
                                } else {
                                    fetchPlaybackList();
                                    // The result data is null in this branch, so the cache for
                                    // this request time is saved as null.
                                    view.saveCloudEventListResult(view.getRequestTime(), (CloudEventListResult) vasBaseResult.getData());
                                }
                                break;
                            default:
                                if (view != null) {
                                    view.getCloudEventDataFailure();
                                } else {

                                    return;
                                }
                        }
                    }
                }

                @Override
                public void onStart() {
                    if (view == null) {
                        return;
                    }
                    view.showLoadding();
                }

                @Override
                public void onError(String errorCode, Throwable t) {
                    //数据获取失败，继续查询回放数据
                    if (view != null) {
                        view.getCloudEventDataFailure();
                        fetchPlaybackList();
                        if (view.getFrgContext() != null) {

                            view.hideLoadding();
                        }

                    }
                }

                @Override
                public void onNext(Object o) {
                    // The callback forwards each emitted item here, so every delivery is treated
                    // as a VasBaseResult.
                    onResult((VasBaseResult) o);
                }


            });
        } catch (Exception e) {
            e.printStackTrace();
            if (view != null) {
                view.getCloudEventDataFailure();
                //数据获取失败，继续查询回放数据
                fetchPlaybackList();
            }
        }

    }


    /**
     * 是否报警类型数据在支持列表中
     * @param ddEventTypes 待对比列表
     * @param devSupportAlarmTypes 参照列表
     * */
    public final boolean hasAnyAlarmType(List ddEventTypes, List devSupportAlarmTypes) {
        // Compares by int value, so equal Integers that are different objects still match. It
        // returns true on the first shared value, and false when either list is empty.
        for (Integer devSupportType : (List<Integer>) devSupportAlarmTypes) {
            for (Integer ddType : (List<Integer>) ddEventTypes) {
                if (ddType.intValue() == devSupportType.intValue()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Formats epoch milliseconds to hour precision in the default time zone. mergeLists appends
     * ":00" and parses the result back with dateToStamp to round a time down to its hour.
     */
    public final String formatHour(long hour) {
        Date date = new Date(hour);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
        return simpleDateFormat.format(date);
    }

    public final void fetchPlaybackList() {
        RaltaraLogUtils.i("CloudBackPresenterImpl", "获取回放了" + view.getRequestTime());
        // The recordings are looked up by the same request time used for the events, so the ruler
        // and the event list cover the same day.
        repository.queryPlaybackDays(view.getContactId(), view.getRequestTime(), new SubscriberCallback() {
            public void onResult(VasBaseResult t) {
                RaltaraLogUtils.i("CloudBackPresenterImpl", "成功拿到结果了" + t);
                if (view != null) {
                    if (view.getFrgContext() != null) {
                        view.hideLoadding();
                        // A toast-command result is handled first: the view's data is cleared and
                        // the server text is shown, before the error code is looked at.
                        if (ErrorCodeUtils.isToastCmd(t)) {
                            view.getDataFailureClearData();
                            view.showMsg(ErrorCodeUtils.GetToastCMDString(t));
                            return;
                        }
                        switch (t.getError_code()) {
                            case "0":
                                //保存当前数据
                                view.savePlayBackReslt(view.getRequestTime(), (List<VasPlayBackListResult>) t.getData());
                                if (((List<VasPlayBackListResult>) t.getData()).size() > 0) {
                                    //显示时间尺
                                    view.updateDatePickerText(view.getRequestTime());
                                    // The first record goes in on its own alongside the full list.
                                    view.showTimeRuler(((List<VasPlayBackListResult>) t.getData()).get(0), (List<VasPlayBackListResult>) t.getData());
                                } else {
                                    //当前日期没有录像
                                    view.showMsg(view.getFrgContext().getString(R.string.no_play_vedio));
                                }
                                break;
                            case "10903001":
                                //未开通云存储
                                view.showNotCloudStoragePage(0);
                                break;
                            // Both codes share the empty-storage handling that the comment below
                            // describes.
                            case "10908102":
                            case "10908103":
                                //云存储里没有回放数据
                                view.getDataFailureClearData();
                                view.showMsg(view.getStringByResId(R.string.no_play_vedio));
                                break;
                            default:
                                RaltaraLogUtils
                                        .e("CloudBackPresenterImpl", "getClouBackListByTime error, code:" + t.getError_code());
                                view.getDataFailureClearData();
                                view.showMsg(view.getStringByResId(R.string.playback_vedio_error));
                                break;
                        }

                        view.hideLoadding();
                    }

                }
            }

            @Override
            public void onStart() {
                RaltaraLogUtils.i("CloudBackPresenterImpl", "getClouBackListByTime onStart");
            }

            @Override
            public void onError(String errorCode, Throwable t) {
                RaltaraLogUtils.e("CloudBackPresenterImpl", "getClouBackListByTime error:" + errorCode + "--" + t);
                if (view != null) {
                    if (view.getFrgContext() != null) {
                        view.showMsg(view.getStringByResId(R.string.playback_vedio_error));
                        view.hideLoadding();
                    }
                }

            }

            @Override
            public void onNext(Object o) {
                onResult((VasBaseResult) o);
            }


        });

    }

    @Override
    public void onDestroy() {
        this.view = null;
        // Only asks the runtime to collect; pending requests still finish, but their callbacks
        // find view null.
        System.gc();
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" in the default time zone to epoch milliseconds. A string that
     * fails to parse is logged and gives 0, so a caller gets the epoch rather than an exception.
     */
    public long dateToStamp(String time) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = simpleDateFormat.parse(time);
            return date.getTime();
        } catch (Exception e) {
            RaltaraLogUtils.e("CloudBackPresenterImpl", "dateToStamp error:" + e.getMessage());
        }
        return 0;
    }


    /**
     * 刷新窗口数据
     */
    @Override
    public void refresh() {
        RaltaraLogUtils.i("CloudBackPresenterImpl", "请求可回放日期列表了");

        // Loading is shown in onStart and hidden only once a usable result arrives or an error is
        // reported.
        repository.queryDeviceEvents(view.getContactId(), new SubscriberCallback() {
            public void onResult(VasBaseResult listVasBaseResult) {
                if (view == null || listVasBaseResult == null || view.getFrgContext() == null) {
                    RaltaraLogUtils.e("CloudBackPresenterImpl", "getPlaybackableList 某个为空了");
                    return;
                }
                view.hideLoadding();

                RaltaraLogUtils.i("CloudBackPresenterImpl", "listVasBaseResult = " + listVasBaseResult);

                switch (listVasBaseResult.getError_code()) {
                    case "0":
                        //云存储可回放天数
                        view.initDatePickerData((List) listVasBaseResult.getData());
                        break;
                    case "10903001":
                        //未开通
                        view.showNotCloudStoragePage(0);
                        break;
                    default:
                        // Unknown codes are shown as a raw toast with the code, not through the
                        // view.
                        GwToast.showLong(" error " + listVasBaseResult.getError_code());
                        break;
                }
            }

            @Override
            public void onStart() {
                if (view == null) {
                    return;
                }
                view.showLoadding();
            }

            @Override
            public void onError(String errorCode, Throwable t) {
                RaltaraLogUtils.e("CloudBackPresenterImpl", "getPlaybackableList onError, error_code:" + errorCode + ", msg:" + (t == null ? "null" :
                        t.getMessage()));
                if (view != null) {
                    if (view.getFrgContext() != null) {
                        view.showMsg(view.getStringByResId(R.string.playback_vedio_error));
                        view.hideLoadding();
                    }
                }

            }

            @Override
            public void onNext(Object o) {
                onResult((VasBaseResult) o);
            }


        });

    }

    /**
     * 保存下载的对象
     */
    @Override
    public void saveDeviceName(String startTime, String endTime) {
        // The repository's deleteAllDownloads runs before the query is sent, whatever the query
        // later returns.
        repository.deleteAllDownloads(view.getFrgContext());

        repository.queryCloudPlayback(view.getContactId(), startTime, endTime, new SubscriberCallback() {
            public void onResult(VasBaseResult objectResponse) {
                if (view == null) {
                    return;
                }
                RaltaraLogUtils.i("CloudBackPresenterImpl", "getDownloadUrl:" + objectResponse);
                if (view.getFrgContext() != null) {
                    view.hideLoadding();
                    if (ErrorCodeUtils.isToastCmd(objectResponse)) {
                        view.showMsg(ErrorCodeUtils.GetToastCMDString(objectResponse));
                        return;
                    }
                    switch (objectResponse.getError_code()) {
                        case "0":
                            //开启红状态
                            view.startRedPoint();

                            PlaybackDownload object = new PlaybackDownload();
                            object.setUrl((String) objectResponse.getData());
                            // New download records start with state 0.
                            object.setState(0);
                            // The range is kept as start and end joined by a hyphen. For example,
                            // "10:00" and "10:05" become "10:00-10:05".
                            object.setDownloadTime(startTime + "-" + endTime);
                            object.setDeviceId(view.getContactId());
                            object.setActiveUser(userId);

                            RaltaraLogUtils.i("CloudBackPresenterImpl", "下载对象" + object);
                            repository.updateDownload(view.getFrgContext(), object);

                            break;
                        case "10908103":
                            //为获取到回放视频
                            view.showMsg(view.getStringByResId(R.string.no_play_vedio));
                            break;
                        case "-1":
                            //超出下载区间
                            view.showMsg(view.getStringByResId(R.string.playback_beyond_download_area));
                            break;
                        default:

                            view.showMsg(view.getStringByResId(R.string.playback_download_failed));
                            break;
                    }
                }
            }

            @Override
            public void onStart() {
                view.showLoadding();

            }

            @Override
            public void onError(String errorCode, Throwable t) {
                if (view == null) {
                    return;
                }
                RaltaraLogUtils.e("CloudBackPresenterImpl", errorCode + "--" + t);
                if (view.getFrgContext() != null) {
                    view.showMsg(view.getStringByResId(R.string.playback_download_failed));
                    view.hideLoadding();
                }
            }

            @Override
            public void onNext(Object o) {
                onResult((VasBaseResult) o);
            }


        });



    }


    /**
     * 事件数据列表填充
     * EventTitle 和 EventInfo 合并为一个 list
     */
    @Override
    public List mergeLists(List list, List devSupportAlarmTypes) {

        RaltaraLogUtils.i("CloudBackPresenterImpl", "getEventEntity dev support alarmTypes:" + Arrays.toString(devSupportAlarmTypes.toArray()));

        List eventItems = new ArrayList();

        if (list != null && !list.isEmpty()) {
            // A reversed comparator sorts the hour keys newest first, so headers come out in
            // descending hour order.
            TreeMap<Integer, List<EventInfo>> timeLists = new TreeMap<>(new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    return o2.compareTo(o1);
                }
            });
            // A new list is created on each iteration, so every EventInfo gets its own instance.
            // The filter below reads it right after it is filled.
            List<Integer> alarmTypes = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                alarmTypes = new ArrayList<>();
                CloudEvent cloudEvent = (CloudEvent) list.get(i);
                // Rounds the event's start down to its hour and keeps that as epoch seconds in an
                // int. For example, an event at 10:47 is formatted as "… 10", becomes "… 10:00",
                // and parses back to the second at 10:00.
                int time = (int) (dateToStamp(formatHour(GwNumUtils.INSTANCE.parseLong(cloudEvent.getStartTime())) + ":00") / 1000);
                EventInfo eventInfo = new EventInfo();
                eventInfo.setImgUrl(cloudEvent.getImgUrl());
                eventInfo.setStartTime(GwNumUtils.INSTANCE.parseLong(cloudEvent.getStartTime()) / 1000);

                eventInfo.setEndTime(cloudEvent.getEndTime());
                //人体体态事件对应报警类型63，其余为2
                alarmTypes.add(cloudEvent.getVideoType() == VideoType.VIDEO_BODYDETECT ? 63 : 2);

                eventInfo.setAlarmTypes(alarmTypes);
                eventInfo.setSDCardPlayBack(false);
                eventInfo.setVideo(cloudEvent.getVideo());

                // This value only matters for events that fail the filter. For events that pass,
                // it is replaced by their position within their hour.
                eventInfo.setSpanIndex(i % 3);

                List hourEvents;
                if (timeLists.containsKey(time)) {
                    hourEvents = timeLists.get(time);
                } else {
                    hourEvents = new ArrayList<EventInfo>();
                }

                //只展示配置好的报文事件
                if (hasAnyAlarmType(eventInfo.getAlarmTypes(), devSupportAlarmTypes)) {
                    hourEvents.add(eventInfo);
                    // The span index is the event's position within its hour modulo 3. The 1st to
                    // 4th events of an hour get 0, 1, 2 and then 0 again.
                    int index = hourEvents.indexOf(eventInfo);
                    eventInfo.setSpanIndex(index % 3);
                    hourEvents.set(index, eventInfo);
                }

                // An hour is stored even when all of its events were filtered out, and the output
                // loop then skips its empty list.
                timeLists.put(time, hourEvents);
            }

            Set<Map.Entry<Integer, List<EventInfo>>> entrySet = timeLists.entrySet();
            for (Map.Entry<Integer, List<EventInfo>> entry : entrySet) {
                int time = (int) entry.getKey();
                List<EventInfo> infos = entry.getValue();
                if (infos != null && !infos.isEmpty()) {
                    // The int is widened to long before multiplying, since seconds times 1000
                    // would overflow an int.
                    String dateStr = formatHour((long) time * 1000);
                    EventTitle eventTitle = new EventTitle();
                    eventTitle.setTitle(dateStr + ":00");
                    eventItems.add(eventTitle);
                    // The flat output is one EventTitle per non-empty hour, followed by that
                    // hour's EventInfo items in input order.
                    eventItems.addAll(infos);
                }

            }


        }


        return eventItems;
    }
}
