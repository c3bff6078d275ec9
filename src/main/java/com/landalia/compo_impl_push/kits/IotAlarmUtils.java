/*
 * Turns an incoming device alarm into either a doorbell-call screen or an online alarm
 * notification, and fetches the alarm's details first. getAlarmInfo asks the playback component
 * for the alarm record. On success it picks a numeric alarm type from the record's labels or its
 * type mask and passes it, with the image URL, to sendAlarmMessage. On error it retries through a
 * delayed handler message that comes back in handleMsg. The retry counter and the handler live on
 * the single shared instance, so every pending alarm uses the same counter, and bit 6 of the
 * caller's mask decides between the call screen and the notification path.
 */
package com.landalia.compo_impl_push.kits;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import androidx.annotation.Nullable;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_monitor_playback.api.IDevVasAndCloudApi;
import com.landalia.api_monitor_playback.listener.OnAlarmInfoListener;
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager;
import com.landalia.base_lifecycle.process_lifecycle.ProcessLifecycleManager;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.compo_api_push.api.IotAlarmUtilsApi;
import com.landalia.compo_api_push.api.OnlineAlarmApi;
import com.landalia.contact.Contact;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.t_saas.bean.http.EventLabels;
import com.landalia.t_saas.bean.http.IotAlarmInfo;
import com.prinodex.api_main.IMainApi;
import com.prinodex.component_modules.api_plugin.IPluginApi;

import java.util.List;

public class IotAlarmUtils implements WeakHandler.IHandler, IotAlarmUtilsApi {

    /**
     * Bundle key under which the retry message carries devCfg; the other three bundle keys are
     * private.
     */
    public static final String KEY_ALARM_DEVCFG = "key_alarm_devcfg";

    private static IotAlarmUtils INSTANCE;

    private static final String TAG = "IotAlarmUtils";

    /**
     * Created lazily in the first success or error callback, not in the constructor, so it stays
     * null until getAlarmInfo has received its first answer.
     */
    private WeakHandler weakHandler;

    private static final String KEY_TENCENT_ID = "key_tencent_id";
    private static final String KEY_ALARM_ID = "key_alarm_id";
    private static final String KEY_ALARM_TYPE = "key_alarm_type";

    private static final String ERROR_ALARM_NOT_EXIST = "14101"; // 告警消息不存在

    /**
     * Counts consecutive failed detail requests. Because the class is a singleton, this one count
     * is shared by all alarms, and it is reset to 0 on any success or once the limit is reached.
     */
    private int loadAlarmCount = 0;

    /**
     * With a limit of 3 and a 1000 ms delay, one alarm makes at most three requests: the first
     * call plus two retries about one second apart.
     */
    private static final int MAX_LOAD_ALARM_INFO_TIME = 3;
    private static final int TIME_DELAY_LOAD_ALARM_INFO = 1000;
    /**
     * The what code that handleMsg answers; handleMsg ignores any other code.
     */
    private static final int MSG_LOAD_ALARM_INFO_AGAIN = 1002;


    private IotAlarmUtils() {

    }

    /**
     * Synchronized so that two threads racing on the first call still end up sharing one instance.
     */
    public static synchronized IotAlarmUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new IotAlarmUtils();
        }
        return INSTANCE;
    }

    /**
     * isReceiveCall wins over alarmType: a doorbell call never reaches the notification path, and
     * alarmType and alarmId go unused in that case.
     */
    private void sendAlarmMessage(boolean isReceiveCall, String tencentId, int alarmType, String alarmId, String imgPath, int devCfg) {
        if (isReceiveCall) { // 门铃呼叫
            showReceiveCallActivity(tencentId, imgPath, devCfg);
            RaltaraLogUtils.i(TAG, "press call alarm");
        } else {
            showAlarmNotification(tencentId, imgPath, alarmType, alarmId);
        }
    }

    /**
     * Uses the same bit tests as the tail of getAlarmType(int), but without the checks for bits
     * 29, 27, 28, 25, 24, 6, 23 and 7. Bits are tested in priority order and the first set one
     * decides. For example, mask 0x20002 has bits 17 and 1 set and yields 54, not 63. A mask with
     * none of the tested bits set, such as 0, yields 2, the same result as bit 0.
     */
    public int getKeyboardAlarmType(int dwAlarmTypeMask) {
        if (((dwAlarmTypeMask >> 17) & 0x01) == 1) {
            return 54; // 门铃
        } else if (((dwAlarmTypeMask >> 1) & 0x01) == 1 || ((dwAlarmTypeMask >> 16) & 0x01) == 1 ) {
            return 63; // 人体
        } else if (((dwAlarmTypeMask >> 20) & 0x01) == 1) {
            return 104; // 宠物
        } else if (((dwAlarmTypeMask >> 21) & 0x01) == 1) {
            return 103; // 车辆告警
        } else {
            if (((dwAlarmTypeMask >> 0) & 0x01) == 1) {
                return 2; // 移动
            } else if (((dwAlarmTypeMask >> 19) & 0x01) == 1) {
                return 3; // 报警
            } else {
                return 2;
            }
        }
    }

    @Override
    public int getAlarmType(int dwAlarmTypeMask) {
        // Bits are checked one at a time from the highest priority down, and the first set bit
        // decides. Example: mask 0x20040 has bits 6 and 17 set; bit 6 is tested before bit 17, so
        // the result is 61 rather than 54. Bits 0 and 7 both map to 2, and a mask with no tested
        // bit set, such as 0, also yields 2.
        if (((dwAlarmTypeMask >> 29) & 0x01) == 1) {
            return 112; // 动物
        } else if (((dwAlarmTypeMask >> 27) & 0x01) == 1) {
            return 110; // 鸟
        } else if (((dwAlarmTypeMask >> 28) & 0x01) == 1) {
            return 111; // 松鼠
        } else {
            if (((dwAlarmTypeMask >> 25) & 0x01) == 1) {
                return 40; // 烟雾告警
            } else if (((dwAlarmTypeMask >> 24) & 0x01) == 1) {
                return 105; // 火焰告警
            } else if (((dwAlarmTypeMask >> 6) & 0x01) == 1) {
                return 61; // 呼叫告警
            } else if (((dwAlarmTypeMask >> 23) & 0x01) == 1) { /// 哭声告警
                return 106;
            } else if (((dwAlarmTypeMask >> 17) & 0x01) == 1) {
                return 54; // 门铃
            } else if (((dwAlarmTypeMask >> 1) & 0x01) == 1 || ((dwAlarmTypeMask >> 16) & 0x01) == 1 ) {
                return 63; // 人体
            } else if (((dwAlarmTypeMask >> 20) & 0x01) == 1) {
                return 104; // 宠物
            } else if (((dwAlarmTypeMask >> 21) & 0x01) == 1) {
                return 103; // 车辆告警
            } else {
                if (((dwAlarmTypeMask >> 0) & 0x01) == 1 || ((dwAlarmTypeMask >> 7) & 0x01) == 1) {
                    return 2; // 移动
                } else if (((dwAlarmTypeMask >> 19) & 0x01) == 1) {
                    return 3; // 报警
                } else {
                    return 2;
                }
            }
        }
    }

    @Override
    public int getAlarmType(List<String> labels) {
        // The label version of the mask mapping. It keeps the same priority order and adds two
        // label-only types, 107 and 108, placed before motion. A list holding both the Person and
        // Car label strings returns 63, because the person test comes first. Null, empty or
        // unmatched lists all return 2.
        if (labels != null && !labels.isEmpty()) {
            if (labels.contains(EventLabels.Animal.getStr())) {
                return 112; // 动物
            } else if (labels.contains(EventLabels.Bird.getStr())) {
                return 110; // 鸟
            } else if (labels.contains(EventLabels.Squirrel.getStr())) {
                return 111; // 松鼠
            } else if (labels.contains(EventLabels.Smoke.getStr())) {
                return 40; // 烟雾告警
            } else if (labels.contains(EventLabels.Fire.getStr())) {
                return 105; // 火焰告警
            } else if (labels.contains(EventLabels.Call.getStr())) {
                return 61; // 呼叫告警
            } else if (labels.contains(EventLabels.Cry.getStr())) {
                return 106; // 哭声
            } else if (labels.contains(EventLabels.Ring.getStr())) {
                return 54; // 门铃
            } else if (labels.contains(EventLabels.Person.getStr()) || labels.contains(EventLabels.Humanact.getStr())) {
                return 63; // 人体
            } else if (labels.contains(EventLabels.Pet.getStr())) {
                return 104; // 宠物
            } else if (labels.contains(EventLabels.Car.getStr())) {
                return 103; // 车辆告警
            } else if (labels.contains(EventLabels.Package.getStr())) { // 包裹
                return 107;
            } else if (labels.contains(EventLabels.Numberplate.getStr())) { // 车牌
                return 108;
            } else if (labels.contains(EventLabels.Motion.getStr()) || labels.contains(EventLabels.Evttest.getStr())) { // 移动
                return 2;
            } else if (labels.contains(EventLabels.Emergency.getStr()))  { // 紧急呼叫
                return 3;
            } else {
                return 2;
            }
        }
        return 2;
    }

    /**
     * These static accessors take the instance explicitly, so code outside this class can read or
     * replace the retry counter and the handler. Setting the counter changes how many retries
     * remain in the current failure streak.
     */
    public static int getLoadAlarmCount(IotAlarmUtils iotAlarmUtils) {
        return iotAlarmUtils.loadAlarmCount;
    }

    public static WeakHandler getWeakHandler(IotAlarmUtils iotAlarmUtils) {
        return iotAlarmUtils.weakHandler;
    }

    public static void setLoadAlarmCount(IotAlarmUtils iotAlarmUtils, int loadAlarmCount) {
        iotAlarmUtils.loadAlarmCount = loadAlarmCount;
    }

    public static void setWeakHandler(IotAlarmUtils iotAlarmUtils, WeakHandler weakHandler) {
        iotAlarmUtils.weakHandler = weakHandler;
    }

    /**
     * Public entry to the private routing step that skips the detail fetch; the caller supplies
     * the image path and the already resolved type.
     */
    public static void dispatchAlarmMessage(IotAlarmUtils iotAlarmUtils, boolean isReceiveCall, String tencentId, int alarmType, String alarmId, String alarmImgPath, int devCfg) {
        iotAlarmUtils.sendAlarmMessage(isReceiveCall, tencentId, alarmType, alarmId, alarmImgPath, devCfg);
    }

    /**
     * 显示设备在线状态下的通知
     *
     * @param tencentId 消息告警的设备ID
     * @param alarmImgUrl 消息告警图片
     * @param alarmType 消息告警类型
     */
    private void showAlarmNotification(String tencentId, String alarmImgUrl, final int alarmType, final String alarmId) {
        // Read before the asynchronous settings query, so this is the foreground state when the
        // alarm arrived, not when the callback runs.
        final boolean isForeground = ProcessLifecycleManager.isOnForeground();

        IMainApi mainApi = GwCompoMediator.getInstance().getCompoApi(IMainApi.class);
        // Without the main component the push setting cannot be read, so the alarm is dropped
        // without a log line.
        if (mainApi == null) {
            return;
        }
        mainApi.getOnlineEventPushEnable(isOnlineAlarmPushEnable -> {
            IPluginApi compoApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);

            // Defaults to true when the plugin component is absent, so a missing plugin does not
            // block the notification.
            boolean isPrinodexApp = true;
            if (compoApi != null) {
                isPrinodexApp = compoApi.isPrinodexApp();
            }

            RaltaraLogUtils.i(TAG, "receive alarm message. isForeground = " + isForeground + ", isOnlineEventPushEnable = " + isOnlineAlarmPushEnable + ", isPrinodexApp = " + isPrinodexApp);

            // Only notifies when the app is in background, isPrinodexApp is true and the online
            // event push setting is off. In every other case nothing is shown here.
            if ( !isForeground && isPrinodexApp && !isOnlineAlarmPushEnable) { //  App 处于后台就发送通知
                // The device ID is the fallback title and is replaced by the contact name when the
                // device list knows the device. String.valueOf turns a null ID into the text
                // "null".
                String showTitleName = String.valueOf(tencentId);
                IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
                Contact mContact = (devListApi != null) ? devListApi.obtainDevInfoWithDevId(tencentId) : null;
                if (mContact != null) {
                    showTitleName = mContact.contactName;
                }

                OnlineAlarmApi onlineAlarmApi = GwCompoMediator.getInstance().getCompoApi(OnlineAlarmApi.class);
                if (onlineAlarmApi != null) {
                    // 告警消息以秒为单位计算的，此处是以毫秒为单位，所以需要除以1000，做单位转换
                    onlineAlarmApi.alarmSendNotification(showTitleName, String.valueOf(tencentId), alarmType, System.currentTimeMillis() / 1000, alarmId);
                }
            }
            // The callback returns null on every path, whether or not a notification was sent.
            return null;
        });
    }

    /**
     * 显示物联网设备门铃呼叫界面
     *
     * @param tencentId 消息告警的设备ID
     * @param alarmImgUrl 消息告警图片
     */
    private void showReceiveCallActivity(String tencentId, String alarmImgUrl, int devCfg) {
        RaltaraLogUtils.i(TAG, "showReceiveCallActivity(..), deviceId = " + tencentId + ", alarmImgPath = " + alarmImgUrl);

        // Taken before the foreground check, but only passed on when at least one activity is
        // counted.
        Activity currActivity = ActivityLifecycleManager.getResumeActivity();
        IDevListApi compoApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        Contact contact = compoApi.obtainDevInfoWithDevId(tencentId);
        OnlineAlarmApi onlineAlarmApi1 = GwCompoMediator.getInstance().getCompoApi(OnlineAlarmApi.class);
        if (contact != null) {
            // Foreground here means the lifecycle manager counts at least one activity. This is a
            // different test from the process-level check used by showAlarmNotification.
            if (ActivityLifecycleManager.getActivityCount() > 0) { // App 前台
                RaltaraLogUtils.i(TAG, "showReceiveCallActivity(..), start ReceiveCallActivity");
                if (onlineAlarmApi1 != null) {
                    onlineAlarmApi1.startReceiveCallActivity(currActivity, contact, alarmImgUrl, devCfg);
                }

            } else { // App 后台
                RaltaraLogUtils.i(TAG, "showReceiveCallActivity(..), app is background show notification");
                if (onlineAlarmApi1 != null) {
                    onlineAlarmApi1.showReceiveCallNotification(contact, alarmImgUrl, devCfg);
                }
            }
        } else {
            // An unknown device gets neither the call screen nor a notification, only this log
            // line.
            RaltaraLogUtils.e(TAG, "showReceiveCallActivity(..), local db not have this device:" + tencentId);
        }
    }

    @Override
    public void onMount() {

    }

    @Override
    public void onUnmount() {

    }

    /**
     * 获取告警图片地址
     *
     * @param tencentId         设备ID
     * @param alarmId           告警消息ID
     * @param dwAlarmTypeMask   告警消息类型
     */
    @Override
    public void getAlarmInfo(String tencentId, String alarmId, int dwAlarmTypeMask, int devCfg) {
        RaltaraLogUtils.i(TAG, "getAlarmInfo(..), tid = " + tencentId + ", alarmId = " + alarmId + ", alarmType = " + dwAlarmTypeMask);

        // Computed from the caller's mask before the request, so the call-versus-notification
        // choice never depends on the fetched labels or type.
        boolean isReceiveCall = (((dwAlarmTypeMask >> 6) & 0x00000001) == 1); // 门铃呼叫

        IDevVasAndCloudApi devVasAndCloudApi = GwCompoMediator.getInstance().getCompoApi(IDevVasAndCloudApi.class);

        // Without the playback component nothing is fetched, retried or shown for this alarm.
        if (devVasAndCloudApi == null) {
            RaltaraLogUtils.e(TAG, "getAlarmInfo failure:obtain IDevVasAndCloudApi failed");
            return;
        }

        devVasAndCloudApi.getDevAlarmInfo(tencentId, alarmId, new OnAlarmInfoListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(@Nullable IotAlarmInfo iotAlarmInfo) {
                // A success ends the failure streak even if the record turns out to be empty.
                loadAlarmCount = 0;
                if (weakHandler == null) {
                    weakHandler = new WeakHandler(IotAlarmUtils.this);
                }

                if (iotAlarmInfo != null && iotAlarmInfo.getData() != null) {
                    RaltaraLogUtils.d(TAG,"getAlarmInfo: " + iotAlarmInfo);

                    IotAlarmInfo.Info info = iotAlarmInfo.getData();

                    /// alarmType 为消息类型，labels为消息标签
                    List<String> labels = info.labels;
                    int alarmType;
                    /// 如果有labels，使用labels获取告警类型，否则使用alarmType
                    if (labels != null && !labels.isEmpty()) {
                        alarmType = getAlarmType(info.labels);
                    } else {
                        alarmType = getAlarmType(info.alarmType);
                    }

                    sendAlarmMessage(isReceiveCall, tencentId, alarmType, alarmId, info.imgUrl, devCfg);
                } else {
                    // If the record has no data, fall back to the caller's mask and send with an
                    // empty image path.
                    sendAlarmMessage(isReceiveCall, tencentId, getAlarmType(dwAlarmTypeMask), alarmId, "", devCfg);
                }
            }

            @Override
            public void onError(String code, Throwable throwable) {
                RaltaraLogUtils.e(TAG, "getAlarmInfo error:" + code + ",throwable:" + throwable.getMessage());
                if (weakHandler == null) {
                    weakHandler = new WeakHandler(IotAlarmUtils.this);
                }
                // Trace with the limit of 3. The first failure makes the count 1 and schedules a
                // retry, and the second makes it 2 and retries again. The third makes it 3, resets
                // it to 0 and sends with the mask-derived type and no image.
                loadAlarmCount++;
                if (loadAlarmCount < MAX_LOAD_ALARM_INFO_TIME) {
                    // The bundle carries everything getAlarmInfo needs, so handleMsg can repeat
                    // the call one second later; isReceiveCall is recomputed from the mask at that
                    // point.
                    Bundle bundle = new Bundle();
                    bundle.putString(KEY_TENCENT_ID, tencentId);
                    bundle.putString(KEY_ALARM_ID, alarmId);
                    bundle.putInt(KEY_ALARM_TYPE, dwAlarmTypeMask);
                    bundle.putInt(KEY_ALARM_DEVCFG, devCfg);
                    Message msg = weakHandler.obtainMessage();
                    msg.what = MSG_LOAD_ALARM_INFO_AGAIN;
                    msg.setData(bundle);
                    weakHandler.sendMessageDelayed(msg, TIME_DELAY_LOAD_ALARM_INFO);
                } else {
                    loadAlarmCount = 0;
                    sendAlarmMessage(isReceiveCall, tencentId, getAlarmType(dwAlarmTypeMask), alarmId, "", devCfg);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void handleMsg(Message msg) {
        int what = msg.what;
        if (MSG_LOAD_ALARM_INFO_AGAIN == what) {
            Bundle bundle = msg.getData();
            String tencentId = bundle.getString(KEY_TENCENT_ID);
            String alarmId = bundle.getString(KEY_ALARM_ID);
            // Missing int entries default to 0. getAlarmType maps 0 to 2, and 0 never counts as a
            // doorbell call.
            int dwAlarmTypeMask = bundle.getInt(KEY_ALARM_TYPE, 0);
            int devCfg = bundle.getInt(KEY_ALARM_DEVCFG, 0);
            // Re-enters the full fetch, so the retried request gets the same success and error
            // handling, including further retries.
            getAlarmInfo(tencentId, alarmId, dwAlarmTypeMask, devCfg);
        }
    }
}
