/*
 * Shows one device's cloud recordings for a single day. The screen has a player, a time ruler that
 * marks clips and alarm events, a date strip and calendar, an event grid, and controls for speed,
 * sound, screenshots and downloading a chosen range. The presenter loads playable dates, clip
 * lists and event lists for curRequestTime and reports back through initDatePickerData,
 * savePlayBackReslt, saveCloudEventListResult and showTimeRuler. showTimeRuler builds the ruler
 * segments and event cards, then picks a clip to start. Clip and event times are held without the
 * offset timestamp, while the ruler works with it added. Player callbacks move the ruler, chain to
 * the next clip on completion and apply pending seeks held in isDragSeek, needSeekDuration,
 * isSelectNeedSeek and seekPosition.
 */
package com.landalia.playback.gdevice.cloud;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.alarm_adapter.GridEventAdapter;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.base_utils.ui.ViewClickUtils;
import com.landalia.calendar_dialog.GwCalendarDialog;
import com.landalia.common.CommonDialog;
import com.landalia.compo_impl_monitor_playback.entity.PlaybackVideoData;
import com.landalia.compo_impl_monitor_playback.entity.TimeOption;
import com.landalia.compo_impl_monitor_playback.ui.widget.ruleview.TimeRuleView;
import com.landalia.compo_impl_monitor_playback.utils.VasGetInfoUtils;
import com.landalia.confirm_dialog.ConfirmDialog;
import com.landalia.contact.Contact;
import com.landalia.impl_webview.kits.OpenWebViewKits;
import com.landalia.lib_base_architecture.trash.mvp.BaseMvpFragment;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_permission.PermissionUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.mobile_flow_tip_view.MobileFlowTipView;
import com.landalia.monitor.monitor_time_view.MonitorTimeView;
import com.landalia.password_error_dialog.PasswordErrorDialog;
import com.landalia.pick_time_dialog.PickTimeDialog;
import com.landalia.playback.VideoProTextView;
import com.landalia.playback.gdevice.PlayBackListActivity;
import com.landalia.playback.gdevice.view.LineVedioScreenshotView;
import com.landalia.playback.gdevice.view.RefreshLoadView;
import com.landalia.playback.view.LandSpeedView;
import com.landalia.res_shared.R;
import com.landalia.snap_anim.SnapAnimView;
import com.landalia.t_saas.bean.http.CloudPlaybackMessage;
import com.landalia.widget_common.date_recycle.DateScrollView;
import com.landalia.widget_common.guide_relayout.GuideRelayout;
import com.landalia.widget_event_type_view.EventTypeView;
import com.fenrano.IGWCloudPlayer;
import com.cydara.entity.CloudEventListResult;
import com.cydara.entity.VasPlayBackListResult;
import com.cydara.entity.VasPlaybackableResult;
import com.prinodex.library.adapter.base.BaseQuickAdapter;

import com.landalia.base_utils.network_utils.NetworkUtils;

import app.nordarel.LoadingDialog2;
import app.nordarel.CloudBackPresenterImpl;
import app.nordarel.CloudEventView;
import app.nordarel.ConfirmCallback;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import cloudevent.CloudEvent;

import analytics.TimePickerPopupWindow;
import android.os.Build;
import android.view.Gravity;
import com.landalia.api_debug.api.IDebugApi;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.widget_common.date_recycle.DateBean;
import com.fenrano.GWCloudPlayer;
import app.nordarel.CloudEventPresenter;
import java.util.Date;
import android.graphics.BitmapFactory;
import androidx.annotation.NonNull;
import com.landalia.api_shell.api.IAppShellApi;
import com.landalia.base_utils.bitmap_utils.BitmapUtils;
import com.landalia.compo_api_shared.screenshot.IScreenshotApi;
import com.fenrano.plplayer.CloudPlayerListener;
import org.jetbrains.annotations.NotNull;
import com.hdl.ruler.bean.VideoType;
import com.landalia.alarm_adapter.entity.EventInfo;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.compo_api_album.ImageSeeApi;
import com.landalia.compo_api_user_center.IUserSettingApi;
import com.landalia.compo_dev_setting.api.IDevModelInfoApi;
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord;
import kotlin.Unit;
import event.EventItem;
import app.http.HttpMethods;
import app.http2.SubscriberCallback;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import com.landalia.api_monitor.constants.VideoRecordConstants;
import com.landalia.api_operation.promotion.sa.IOperationSaMgrApi;
import com.landalia.api_webview.IWebViewApi;
import com.landalia.base_gw_utils.file.SaveImageUtils;
import com.landalia.base_statistics.ga.kits.GA;
import com.landalia.base_utils.time.TimeZoneUtils;
import com.landalia.compo_api_account.api.private_policy.PrivatePolicyApi;
import com.landalia.compo_impl_monitor_playback.mmkv.PlayBackSPUtils;
import com.landalia.compo_impl_monitor_playback.utils.CloudServiceUtils;
import com.landalia.lib_utils.screenshot.screen_shut_sound_utils.ScreenshotShutSoundUtils;
import com.landalia.snap_record_window.GwSnapRecordWindow;
import com.landalia.widget_free_event_dialog.FreeEventDialog;
import com.cydara.entity.ExpiringServiceDetail;
import com.cydara.entity.VasBaseResult;
import command.DeviceCommandApi;
import java.util.Collections;
import kotlin.jvm.functions.Function0;
import android.animation.Animator;
import com.landalia.album.entity.filter_option.FilterOption;
import com.landalia.album.image_see.ImageSeeActivity;
import com.landalia.api_monitor.api.ISnapRecordDownloadUtilsApi;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_impl_monitor_playback.utils.CloudEventUtils;
import com.landalia.image.scale_img.LocalRecUtils;
import com.landalia.image.scale_img.entity.LocalRec;
import com.landalia.lib_base_architecture.trash.mvp.BasePresenter;
import app.nordarel.SpeedPopupWindow;
import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import android.os.Message;
import android.util.Log;
import com.landalia.alarm_adapter.EventGridItemDecoration;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_dev_list.entity.EventFilterEntity;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import com.landalia.api_dev_list.entity.EventFilterLockType;
import com.landalia.api_monitor.api.IMonitorCompoApi;
import com.landalia.base_utils.ui.AllScreenUtils;
import androidx.annotation.Nullable;
import dimen.DimenUtils;
import android.app.Dialog;
import android.content.DialogInterface;
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecordDB;
import com.landalia.input_password_dialog.InputPasswordDialog;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

/**
 * The fragment implements the date strip, event filter, calendar, time picker, landscape speed and
 * handler callbacks itself, so those views call straight back into it. The presenter talks to it
 * through CloudEventView.
 */
@TargetApi(14)
public class CloudPlayBackFragment extends BaseMvpFragment implements View.OnClickListener, CloudEventView, PlayBackListActivity.FragmentKeyEventListener,
        WeakHandler.IHandler, LandSpeedView.SpeedCallback, BaseQuickAdapter.OnItemClickListener, DateScrollView.OnDateSelectListener, EventTypeView.EventTypeSelectedChangeListener,  GwCalendarDialog.OnCalendarClickListener, PickTimeDialog.OnPickTimeListener {


    private static final String TAG = "CloudPlayBackFragment";
    public static final int WHAT_GET_VETSION_TIMEOUT = 20000;
    private static final String VIEWTAG = "cloud_guide";

    /**
     * Delay in milliseconds between frames of the gesture guide. checkGestureGuide uses it for the
     * first frame, and handleMsg reposts PLAY_GUSTURE_GUIDE after the same delay.
     */
    private static final int DEFALUT_SWITCH_TIME = 700;

    /**
     * Host activity, cast in initData, which also registers this fragment there for key events. It
     * anchors the portrait speed popup. It is null until initData runs.
     */
    private PlayBackListActivity activity;

    /**
     * Device being played back, supplied through setContact. initView, initData and
     * onActivityCreated finish the activity when it is null. A cloud-state broadcast can replace
     * it with a fresh lookup.
     */
    private Contact contact;

    /**
     * Account user id read in getLayoutResId. It names the screenshot path, and it selects local
     * alarm records when no cloud event list is cached for the day.
     */
    private String userId;
    private ImageView play_iv, play_land_iv;
    private ImageView ivRedPoint;
    private ImageView iv_playback_mute;
    private ImageView playback_mute;
    private Button btnStartCloudStorage;
    private LinearLayout llNotCloudStoragePage;
    private RecyclerView detectionRv;


    private RelativeLayout rlVedioPlayerArea;//视频播放页面区域
    /**
     * 半屏界面
     */
    private RelativeLayout svLandscapeTimeLineParent;//scroller的容器
    /**
     * Activity content root that the function guide overlay is added to and later removed from.
     */
    private ViewGroup guideParent;
    private ConstraintLayout ll_cloud_playback_page;

    //横竖屏view
    private RelativeLayout rlDefaultBg;
    private ImageView ivDefaultPlay;


    private GuideRelayout guide;
    /**
     * Time ruler, which works in clip time plus timestamp. It is a single view that
     * onConfigurationChanged moves between the portrait and landscape containers.
     */
    private TimeRuleView timebarView;

    private PickTimeDialog pickTimeDialog;
    private TimePickerPopupWindow timePickerPopupWindow;
    private VideoProTextView tvCurTime;
    private MonitorTimeView timeView; // 时间
    private TextView textView1, textView4;
    /**
     * Last panel animation started by translateYAnimator. The event list's scroll listener clears
     * isScroll only when this animator is no longer running.
     */
    private ValueAnimator valueAnimator;
    /**
     * Three-column grid for the event cards. setEventData replaces its span lookup each time the
     * list changes, so that titles take a full row.
     */
    private GridLayoutManager layoutManager;



    //竖屏 下载按钮
    private TextView tvSpeed;
    private LinearLayout rlDwonloadBar;//下载控制布局
    private LinearLayout ivDownloadCancel;//下载功能“取消”按钮
    private LinearLayout ivDownloadOK;//下载功能“确定”按钮
    private ImageView ivToDownload;//功能栏上的下载按钮
    private RelativeLayout rlDown;

    //功能栏
    private LinearLayout rlFunctionBar, rlFunctionBar2;
    private RelativeLayout rlLandscapeHalfScreenTitle;//半屏推出半屏布局
    private ImageView ivHalfScreen;//切换为半屏的按钮
    private ImageView ivLandscapeScreenShot;//全比例下截屏按钮
    private ImageView ivLandscapeExitActivity;//退出PlayBackListActivity
    private ImageView ivLandscapeExitHalfScreen;//退出半屏按钮
    //横屏右侧时间轴
    private ImageView ivLandscapeDownload;
    private ImageView ivLandscapeDownloadCancel;//半屏下载布局
    private ImageView ivLandscapeDownloadOK;//半屏下载布局
    private FrameLayout llTimeLineLandscape;
    //横屏中间倍速文字提示
    private LinearLayout llLandscapeDownloadBar;
    private LinearLayout llLandscapeFunctionBar;//半屏功能布局
    private TextView playFast;//标准比例播放布局倍速
    //横屏底部秒级时间轴
    private FrameLayout flTimeLineParent;
    private LandSpeedView landSpeedView;
    private TextView landPlayFast;//全比例播放布局倍速
    private ImageView ivScreenShot;//截屏按钮
    //横屏底部下载按钮
    private ImageView ivScreenShotBtn;//全比例布局下view布局截屏按钮
    private SnapAnimView snapAnimView;

    private FrameLayout playerLayout;

    //竖屏底部日历与时间轴
    private TextView tvFilterDate;
    private LinearLayout ll_top;

    //竖屏事件录像回放时间轴
    private DateScrollView dateRv;
    private EventTypeView eventTypeView;

    /**
     * Built once by showPlayFailedNotice and reused afterwards. The video-rendering-start callback
     * dismisses it if playback recovers.
     */
    private CommonDialog retryDialog;
    /*云回放*/
    private IGWCloudPlayer cloudPlayer;

    /**
     * Screen width captured in initView.
     */
    private int screenWidth;
    /**
     * Picture URL prefix taken from the current day's cloud event list in showTimeRuler. It must
     * be set before transCloudEventToAlarmRecord prepends it to each event's picture suffix.
     */
    private String imgurlPrefix;

    /**
     * Three seconds. The progress branch of the player's onInfo forces a ruler update once this
     * much wall time has passed since lastUpdateRulerTime; that branch writes the same value as a
     * literal.
     */
    private final int FORCE_UPDATE_RULER_TIME_INTERVAL = 3000;//3秒
    private boolean isReload = true;
    /**
     * Set in onPrepare. Once it is true, the TIME_OUT message no longer stops the loading
     * animation.
     */
    private boolean isPrepare;//是否loading
    /**
     * Set by onConfigurationChanged. It decides which set of bars the video taps, the hide timers
     * and the function-bar helpers act on.
     */
    private boolean isLandscape = false;
    /**
     * Created lazily by startTimeoutTask and kept for every later timeout task.
     */
    private Timer playTimer;
    /**
     * Pending PlayTimeoutTask, or null when none is scheduled. startTimeoutTask cancels any old
     * task before it schedules a fresh instance.
     */
    private TimerTask playTimeoutTask;
    /**
     * Dispatches to handleMsg and also runs the delayed reset of the speed-window flag. onDestroy
     * removes all its messages and callbacks.
     */
    private WeakHandler timeOutHandler = new WeakHandler(this);
    /**
     * Last orientation reported to onConfigurationChanged.
     */
    private int screenOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * 是否显示落标线
     */
    private boolean isShowTimeLine = true;

    private LineVedioScreenshotView screenshotView;//截屏视频

    /**
     * 上拉加载的view
     */
    private RefreshLoadView refreshLoadView;

    //全屏或半屏情况下是否显示功能布局
    private boolean isShowFunc = true;
    /**
     * checkMobileFlow sets this flag, so the mobile data tip appears at most once while this
     * fragment lives.
     */
    private boolean isTipWifi = false;
    /**
     * Set when the start-cloud-storage button is pressed. While it is set, the device version
     * reply opens the service web page and the 20 s version timeout shows its toast.
     */
    private boolean isClickToStartBtn = false;

    //流量提示
    private MobileFlowTipView flowTipView;

    /**
     * URL last passed to startPlayVideo. resetQPlayer restarts this URL on a freshly built player.
     */
    private String currentPlayUrl;

    /**
     * Presenter that loads dates, clips and events for curRequestTime and reports back through the
     * CloudEventView methods. bindPresenter hands it to the base fragment.
     */
    private CloudEventPresenter presenter = new CloudBackPresenterImpl(this);

    // 日历
    private Calendar datePickerCalendar = Calendar.getInstance();
    //选择日期
    private GwCalendarDialog calendarDialog;

    /**
     * Number of days in the current month, computed in initData from the current date together
     * with currentSelectMonth.
     */
    private int daysInMonth;

    private String currentSelectMonth;

    private int currentDay;
    private int scrolledPosition;

    // 事件
    private List<VasPlaybackableResult> playbackableList = new ArrayList<>();



    /**
     * 当前访问日期
     */
    private String curRequestTime;
    /**
     * 当前云存储回放列表
     */
    private List<VasPlayBackListResult> curPlayBackListResult = new ArrayList<>();
    /**
     * 月份云存储数据
     */
    private Map<String, List<VasPlayBackListResult>> palybackListForDate = new HashMap<>();

    /**
     * 事件数据
     */
    private Map<String, CloudEventListResult> cloudEventData = new HashMap<>();

    /**
     * Decides where showTimeRuler places the ruler and which clip it starts. onDateSelected sets
     * option 3 unless the option is already chosen. The chosen-time branch of showTimeRuler
     * switches it to option 4.
     */
    private TimeOption timeOption = new TimeOption();
    private List<CloudPlaybackMessage.PlayBack> playBackList = new ArrayList<>();
    //当前播放的事件
    private VasPlayBackListResult curPlayBackItem;

    /**
     * Offset read from GwTimeUtils.getTzSec(). Clip and event times are stored without it and
     * ruler times with it. It is added on the way to the ruler and subtracted on the way back.
     */
    private long timestamp;
    /**
     * Path of the latest screenshot. It is set before the snapshot is taken, then read when the
     * image is copied to the gallery and when the image viewer opens.
     */
    private String currentScreenShotFile;
    //当前播放的事件是否播放结束
    private boolean isPlayFinished = false;

    private List<String> daysList = new ArrayList<>();
    /**
     * Ruler segments, one per clip plus one per matched event. The same list instance is given to
     * timebarView, so showTimeRuler and clearData clear and refill it in place before passing it
     * again.
     */
    private List<PlaybackVideoData> playbackVideoDataList = new ArrayList<>();
    private List<PlaybackVideoData> alarmVideoTimes = new ArrayList<>(); // 选中类型对应的数据
    // 移动侦测
    private List<CloudEvent> detectionList = new ArrayList<>();
    /**
     * Adapter for the event grid. setEventData feeds it the merged and filtered list.
     */
    private GridEventAdapter detectionAdapter;
    /**
     * 分辨率
     */
    private int videoWidth;
    /**
     * Video size reported by the player's onSizeChanged. startScreenShot passes it to the
     * watermark overlay lookup.
     */
    private int videoHeight;

    /*播放位置*/
    private long currentTimeMillis;

    /**
     * 记录下区间开始时间
     */
    private long startTime;
    /**
     * 记录下区间结束时间
     */
    private long endTime;
    /**
     * Offset into a newly selected clip, to seek to once that clip's video starts rendering. It is
     * read only while isSelectNeedSeek is set.
     */
    private long seekPosition;

    private boolean mIsCloseVoice = true;   //静音标示  默认静音
    /**
     * True until the first showTimeRuler call. That call jumps to the day of the first clip when
     * the loaded day is not today.
     */
    private boolean isFirstIn = true;
    /**
     * Hour picked for the day, or -1 when none. onDateSelected always stores the calendar's hour
     * and minute, which run from 0 to 59 and so never equal -1. showTimeRuler consumes both and
     * resets them to -1.
     */
    private byte chooseHour = -1;
    private byte chooseMinute = -1;
    /**
     * Last rate the player accepted in setSpeed. onPrepare reapplies it to each new clip, and both
     * speed pickers highlight it.
     */
    private int playSpeed;
    private final int MAX_SCROLL_DAYS = 90;

    /**
     * Listener notified when the red point animation ends.
     */
    private CloudPlaybackListener onCloudPlaybackListener;

    /**
     * Loading dialog shown by toCloudService while the device version is requested. The device
     * broadcasts, onPause and the 20 s timer can dismiss it.
     */
    private LoadingDialog2 dialog;



    /**
     * True while the user is choosing a download range.
     */
    private boolean recordPrepare = false;

    /**
     * 是否是第一次播放
     */
    private boolean isFirstPlay;

    /**
     * Start offset in milliseconds for the next clip, or -1 for none. startPlayVideo starts the
     * clip at this offset and clears it when the player supports a start offset. Otherwise the
     * render callback seeks to it.
     */
    private long needSeekDuration = -1;
    /**
     * Set by selectedSeekToPosition. The render callback then seeks to seekPosition and clears the
     * flag.
     */
    private boolean isSelectNeedSeek = false;
    // 网络失败次数
    private int netErrorCount = 0;
    private final int playFailedCount = 0;

    /**
     * Event types to show in the grid. It starts as the device's supported types and is replaced
     * by the user's filter choice from onSelectedItems.
     */
    private ArrayList<Integer> allAlarmTypes = new ArrayList<>();


    /**
     * True while a panel animation runs. The event list's scroll listener ignores scrolls during
     * that time, so it does not start another animation.
     */
    private boolean isScroll = false;

    /**
     * 是否正在播放
     */
    private boolean isPlaying;

    /**
     * Password error dialog used by the device info receiver. showPasswordError keeps a separate
     * one in mPasswordErrorDialog.
     */
    private PasswordErrorDialog passwordErrorDialog;


    /**
     * 侧边栏滑动控件当前是否展示
     */
    private boolean isShowSpeedWindow = false;


    private PasswordErrorDialog mPasswordErrorDialog;
    //loading页面
    private LoadingDialog2 loadDialog;
    /**
     * Milliseconds PlayTimeoutTask waits before checking whether any frame has rendered.
     */
    private static final int PLAY_TIME_OUT = 10000;

    private static final int DELAY_TIME = 10 * 1000;
    private final int KEY_PLAY_TIME_OUT = 10 * 1000;

    /**
     * 手势引导动画
     */
    private ImageView gesture_iv;
    /**
     * Message id sent for each frame of the gesture guide animation.
     */
    private static final int PLAY_GUSTURE_GUIDE = 19;

    /**
     * Dialog created by showGetSuccessDialog. It is kept so that a second call while it is showing
     * does nothing.
     */
    private ConfirmDialog confirmDialog;

    /**
     * These values match the cases of showNotCloudStoragePage: 0 for a service never opened, -1
     * for an expired one.
     */
    private static final int TYPE_VAS_NOT_OPEN = 0;
    private static final int TYPE_VAS_EXPIRED = -1;
    /**
     * Message sent 60 s after an event card is clicked. onPrepare removes it. If it arrives before
     * the clip has prepared, handleMsg stops the loading animation.
     */
    private static final int TIME_OUT = 17;
    /**
     * These request ids equal REQ_SCREEN_SHOT and REQ_START_DOWNLOAD, so onActivityResult can pass
     * its request code straight to switchRequestCode.
     */
    private static final int REQUEST_SCREENSHOT_PERMISSION_ID = 1;
    private static final int REQUEST_RECORD_VIDEO_PERMISSION_ID = 2;

    /**
     * Built once in initData and reused when onHiddenChanged registers the receiver again.
     */
    private IntentFilter filter;

    private boolean isRegisteredReceiver = false; // 是否注册了广播

    /**
     * Wall time in milliseconds of the last ruler update made by smoothUpdateTime.
     */
    private Long lastUpdateRulerTime = 0L;

    //记录手势动画播放次数
    private int showGestureCount = 0;
    /**
     * While this is true, onResume returns before resuming playback. showTimeRuler clears it.
     */
    private boolean noVideoStatus = false;

    /**
     * Callback for the host, run when the red point animation ends.
     */
    public interface CloudPlaybackListener {
        void onAction();
    }

    /**
     * Receiver for device reply broadcasts. initData and onHiddenChanged register it; onDestroy
     * and onHiddenChanged unregister it.
     */
    private BroadcastReceiver mReceiver;

    /**
     * Builds the receiver, which runs on the main thread. It handles version replies, device info
     * acknowledgements, password check results and cloud state changes, checking the device id on
     * the first three.
     */
    public CloudPlayBackFragment() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A version reply for this device stores the firmware version. If the user had
                // pressed the start button, the flag is cleared and the cloud service page opens,
                // which completes the request sent by toCloudService.
                if ("com.prinodex.RET_GET_DEVICE_INFO".equals(intent.getAction())) {
                    if (CloudPlayBackFragment.getContact(CloudPlayBackFragment.this) != null) {
                        String cur_version = intent.getStringExtra("cur_version");
                        String contactId = intent.getStringExtra("contactId");
                        if (CloudPlayBackFragment.getContact(CloudPlayBackFragment.this).contactId.equals(contactId)) {
                            RaltaraLogUtils.d(TAG, "成功获取到固件版本信息了：contactid = " + contactId + "\tcur_version = " + cur_version);
                            VasGetInfoUtils.updateDeviceVersion(CloudPlayBackFragment.getContact(CloudPlayBackFragment.this), cur_version);
                            if (isClickToStartBtn) {
                                CloudPlayBackFragment.setClickToStartBtn(CloudPlayBackFragment.this, false);
                                OpenWebViewKits.INSTANCE.startVasWebView(AppEnv.APP, contactId, "cloudPlayBack", null, null);
                            }
                        }
                    }
                } else if ("com.prinodex.ACK_RET_GET_DEVICE_INFO".equals(intent.getAction())) {
                    String deviceId = intent.getStringExtra("deviceId");
                    int result = intent.getIntExtra("result", 0);
                    Contact contact = CloudPlayBackFragment.getContact(CloudPlayBackFragment.this);
                    // With no contact set, every acknowledgement is handled; otherwise only those
                    // for this device.
                    if (contact == null || deviceId.equals(contact.contactId)) {
                        LoadingDialog2 loadingDialog = CloudPlayBackFragment.getDialog(CloudPlayBackFragment.this);
                        // The first four result codes close the loading dialog first. 9999 shows
                        // the shared password error dialog, 9998 a network error toast, and 9996
                        // and 9995 show a toast and finish the activity. Any other code only hides
                        // the loading view.
                        if (result == 9999) {
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            if (CloudPlayBackFragment.getPasswordErrorDialog(CloudPlayBackFragment.this) == null) {
                                setPasswordErrorDialog(CloudPlayBackFragment.this, new PasswordErrorDialog(context));
                            }
                            if (!CloudPlayBackFragment.getPasswordErrorDialog(CloudPlayBackFragment.this).isShowing()) {
                                CloudPlayBackFragment.getPasswordErrorDialog(CloudPlayBackFragment.this).show();
                                return;
                            }
                        } else if (result == 9998) {
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            showMsg(getStringByResId(R.string.net_error));
                            return;
                        } else if(result == 9996){
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            GwToast.showLong(R.string.insufficient_permissions);
                            getActivity().finish();
                            return;
                        } else if(result == 9995){
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            showMsg(getStringByResId(R.string.device_offline));
                            getActivity().finish();
                            return;
                        } else {
                            hideLoadding();
                        }
                    }
                } else if ("com.prinodex.ACK_RET_CHECK_PASSWORD".equals(intent.getAction())) {
                    // Password check results are ignored while the fragment is paused or hidden.
                    if (!isActive)
                        return;

                    int result = intent.getIntExtra("result", -1);
                    String checkId = intent.getStringExtra("deviceId");
                    Contact contact = CloudPlayBackFragment.getContact(CloudPlayBackFragment.this);
                    if (contact == null) {
                        return;
                    }
                    LoadingDialog2 loadingDialog = CloudPlayBackFragment.getDialog(CloudPlayBackFragment.this);
                    // For this device, 9997 closes the loading dialog and goes to the purchase
                    // page, which also finishes the activity. 9999 shows the password error flow
                    // when the id matches the contact id or its IP mark. 9998 only closes the
                    // dialog, and 9996 closes it with a toast.
                    if (result == 9997) {
                        if (checkId.equals(contact.contactId)) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                                CloudPlayBackFragment.setDialog(CloudPlayBackFragment.this, null);
                            }
                            CloudPlayBackFragment.callToVasServiceBuyPage(CloudPlayBackFragment.this);
                            return;
                        }
                    } else if(result == 9999){
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            CloudPlayBackFragment.setDialog(CloudPlayBackFragment.this, null);
                        }

                        if(checkId.equals(CloudPlayBackFragment.getContact(CloudPlayBackFragment.this).contactId)
                                || checkId.equals(CloudPlayBackFragment.getContact(CloudPlayBackFragment.this).getIpMark())){
                            showPasswordError(CloudPlayBackFragment.getContact(CloudPlayBackFragment.this));
                        }
                        return;
                    }  else if(result == 9998){
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            CloudPlayBackFragment.setDialog(CloudPlayBackFragment.this, null);
                        }
                        return;
                    } else if(result == 9996){
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            CloudPlayBackFragment.setDialog(CloudPlayBackFragment.this, null);
                        }
                        GwToast.showShort(R.string.insufficient_permissions);
                        return;
                    }

                } else if ("g_platform_check_device_cloud".equals(intent.getAction())) {
                    // The contact is looked up again by id in the friend list and replaced by the
                    // result. The cloud status is then checked again, which may reload the day's
                    // data.
                    Contact contact = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance()
                            .isContact(CloudPlayBackFragment.getContact(CloudPlayBackFragment.this).contactId);
                    CloudPlayBackFragment.setContact(CloudPlayBackFragment.this, contact);
                    CloudPlayBackFragment.callInitCloudStatus(CloudPlayBackFragment.this);
                }
            }
        };
    }

    /**
     * True from onResume or being shown until onPause or being hidden.
     */
    private boolean isActive;
    /**
     * Set by clearData and cleared before each presenter load. While it is set, the player's
     * prepare, progress and render callbacks return early or skip their work.
     */
    private boolean isClearData;
    /**
     * 是否拖动时间条
     */
    private boolean isDragSeek;

    /**
     * Public static get, set and call helpers like this one let the receiver and the anonymous
     * listeners reach private fields and methods. Each helper reads or writes one field, or
     * forwards one call.
     */
    public static void setPasswordErrorDialog(CloudPlayBackFragment cloudPlayBackFragment, PasswordErrorDialog passwordErrorDialog) {
        cloudPlayBackFragment.passwordErrorDialog = passwordErrorDialog;
    }

    public static void setSelectNeedSeek(CloudPlayBackFragment cloudPlayBackFragment, boolean isSelectNeedSeek) {
        cloudPlayBackFragment.isSelectNeedSeek = isSelectNeedSeek;
    }

    public static boolean isDragSeek(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.isDragSeek;
    }

    public static boolean isFirstPlay(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.isFirstPlay;
    }

    public static boolean isClearData(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.isClearData;
    }

    public static void setShowFunc(CloudPlayBackFragment cloudPlayBackFragment, boolean isShowFunc) {
        cloudPlayBackFragment.isShowFunc = isShowFunc;
    }

    public static boolean isClickToStartBtn(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.isClickToStartBtn;
    }

    public static void setShowTimeLine(CloudPlayBackFragment cloudPlayBackFragment, boolean isShowTimeLine) {
        cloudPlayBackFragment.isShowTimeLine = isShowTimeLine;
    }

    public static boolean isActive(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.isActive;
    }


    /**
     * Handles the result of a storage permission request. On acceptance the pending action runs: a
     * download, after a confirmation when not on Wi-Fi, or a screenshot with no anchor view and
     * therefore no fly-in animation. A permanent refusal shows the permission hint.
     */
    PermissionUtils.OnPermissionCombinedResult permissionCombinedResult = new PermissionUtils.OnPermissionCombinedResult() {
        @Override
        public void onResult(int requestCode, PermissionUtils.PermissionResultType type) {
            RaltaraLogUtils.d(TAG, "permissionCombinedResult requestId:" + requestCode + "," + type);
            if (REQUEST_RECORD_VIDEO_PERMISSION_ID == requestCode) {
                switch (type) {
                    case ACCEPT:
                        // Guards against a second tap arriving during the same request.
                        if (ViewClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        if (!NetworkUtils.isWifiConnected(getFrgContext())) {
                            showNetTipDialog(getStringByResId(R.string.playback_vedio_wifi_tip), getStringByResId(R.string.playback_continue_dwonload), new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    CloudPlayBackFragment.callStartDownload(CloudPlayBackFragment.this);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });

                        } else {
                            CloudPlayBackFragment.callStartDownload(CloudPlayBackFragment.this);
                        }
                        break;
                    case REFUSE_FOREVER:
                        String permissonStr = PermissionUtils.getPermissonStr(mContext, "android.permission.READ_EXTERNAL_STORAGE");
                        if (!TextUtils.isEmpty(permissonStr)) {
                            PermissionUtils.showHintDialog(mContext, permissonStr);
                        }
                        break;
                      default:
                        break;
                }
            } else if (REQUEST_SCREENSHOT_PERMISSION_ID == requestCode) {
                switch (type) {
                    case ACCEPT:
                        if (ViewClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        CloudPlayBackFragment.callStartScreenShot(CloudPlayBackFragment.this, null);

                        break;
                    case REFUSE_FOREVER:
                        String permissonStr = PermissionUtils.getPermissonStr(mContext, "android.permission.READ_EXTERNAL_STORAGE");
                        if (!TextUtils.isEmpty(permissonStr)) {
                            PermissionUtils.showHintDialog(mContext, permissonStr);
                        }
                        break;
                  default:
                        break;
                }
            }
        }
    };




    /**
     * Enters portrait range selection: the function bars hide and the download confirm bar takes
     * their place.
     */
    private void hideFunctionBar() {
        RaltaraLogUtils.i(TAG, "hideFunctionBar()");
        rlFunctionBar.setVisibility(View.GONE);
        rlFunctionBar2.setVisibility(View.GONE);
        rlDwonloadBar.setVisibility(View.VISIBLE);
    }

    /**
     * Landscape form of hideFunctionBar, which also hides the title bar.
     */
    private void hideFunctionBarLandscape() {
        RaltaraLogUtils.i(TAG, "hideFunctionBarLandscape()");
        rlLandscapeHalfScreenTitle.setVisibility(View.GONE);
        llLandscapeFunctionBar.setVisibility(View.GONE);
        llLandscapeDownloadBar.setVisibility(View.VISIBLE);
    }

    public static TimeRuleView getTimebarView(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.timebarView;
    }

    /**
     * Builds the bottom calendar with a start-time row preset to now, then builds the time picker.
     * Both use requireActivity, so this must run after the fragment is attached; initView calls it
     * last.
     */
    private void initCalendarViewDialog() {
        int bg_res = R.drawable.icon_common_confirm_black;
        int close_res = R.drawable.icon_common_cancel_black;
        calendarDialog = new GwCalendarDialog.Builder(requireActivity())
                .closeRes(close_res)
                .confirmRes(bg_res)
                .gravity(Gravity.BOTTOM)
                .needSelectTime(true)
                .selectTimeText(getString(R.string.start_time))
                .build();
        calendarDialog.setAnimation(R.style.dialog_up_down);
        calendarDialog.setSelectDay(System.currentTimeMillis());
        calendarDialog.setSelectTime(GwTimeUtils.formatTime(System.currentTimeMillis(), "HH:mm"));
        calendarDialog.setOnCalendarClickListener(this);
        initPickTimeDialog();
    }

    /**
     * Creates the player once and puts its video view, under a fresh view id, into playerLayout.
     * For panorama devices, ll_top, the player area and playerLayout are sized to the screen width
     * by getVideoHeight, and the aspect ratio is 2; other devices use 1. The listener is set again
     * on every call, even when the player already exists.
     */
    private void initCloudPlayer() {
        RaltaraLogUtils.i(TAG, "initQPlayer");
        if (cloudPlayer == null && getActivity() != null) {
            IDebugApi debugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi.class);
            // The QL player only when the debug API is present and enables it; otherwise the GW
            // player.
            int playerType = debugApi != null && debugApi.isEnableQLPlayer() ? IGWCloudPlayer.PLAYER_TYPE_QL_PLAYER : IGWCloudPlayer.PLAYER_TYPE_GW_PLAYER;
            // The player is given the application context, not the activity.
            cloudPlayer = new GWCloudPlayer(getActivity().getApplicationContext(), playerType);
            cloudPlayer.videoView().setId(getVideoViewID());
            playerLayout.addView(cloudPlayer.videoView());
            FrameLayout.LayoutParams videoViewLp = (FrameLayout.LayoutParams) cloudPlayer.videoView().getLayoutParams();
            videoViewLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoViewLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoViewLp.gravity = Gravity.CENTER;

            // Only the contact's own flag is checked here. isPanorama also asks the model info
            // API.
            if (contact != null && contact.isPanorama()) {
                ViewGroup.LayoutParams layoutParams = ll_top.getLayoutParams();
                layoutParams.width = DensityUtil.getScreenWidth(mContext);
                layoutParams.height = getVideoHeight();
                ll_top.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams rlVedioPlayerAreaLp = rlVedioPlayerArea.getLayoutParams();
                rlVedioPlayerAreaLp.width = DensityUtil.getScreenWidth(mContext);
                rlVedioPlayerAreaLp.height = getVideoHeight();
                rlVedioPlayerArea.setLayoutParams(rlVedioPlayerAreaLp);

                ViewGroup.LayoutParams playerLayoutLp = playerLayout.getLayoutParams();
                playerLayoutLp.width = DensityUtil.getScreenWidth(mContext);
                playerLayoutLp.height = getVideoHeight();
                playerLayout.setLayoutParams(playerLayoutLp);


                videoViewLp.height = getVideoHeight();
                cloudPlayer.setAspectRatio(2);
            } else {
                cloudPlayer.setAspectRatio(1);
            }
            cloudPlayer.videoView().setLayoutParams(videoViewLp);
        }

        initPlayerListener();
    }

    /**
     * 获取云存状态
     */
    private void initCloudStatus() {
        // Both times are in seconds. A renewal flag skips the expiry test. Otherwise an expiry of
        // 0 shows the not-opened page (type 0), and an expiry at or before now shows the expired
        // page (type -1). A later expiry hides the page and asks the presenter to refresh. For
        // expiry 1000, a current time of 999 loads data and 1000 shows expired.
        long expiredTime = contact.vasExpireTime;

        long currentTime = System.currentTimeMillis() / 1000;

        RaltaraLogUtils.i(TAG, "initCloudStatus(), vasExpireTime = " + expiredTime + ", currentTime = " + currentTime);

        if (contact.isVasReNew) {
            hideNotCloudStoragePage("");
            presenter.refresh();
            return;
        }
        if (expiredTime == 0) {
            showNotCloudStoragePage(0);
        } else if (expiredTime <= currentTime) {
            showNotCloudStoragePage(-1);
        } else {
            hideNotCloudStoragePage("");
            presenter.refresh();
        }
    }


    /**
     * Sizes the date strip to six sevenths of the screen and fills it with 90 day entries, the
     * last one selected. For a 1080 px screen, 1080 / 7 = 154 and 154 * 6 = 924 px.
     */
    private void initDateRv() {
        ViewGroup.LayoutParams layoutParams = dateRv.getLayoutParams();
        int count = 7;
        int screenWidth = (DensityUtil.getScreenWidth(mContext) / count) * 6;
        layoutParams.width = screenWidth;
        dateRv.setLayoutParams(layoutParams);
        DensityUtil.getScreenWidth(mContext);
        datePickerCalendar.setTime(new Date(System.currentTimeMillis()));
        tvFilterDate.setText(GwTimeUtils.dateFormatTime(System.currentTimeMillis(), "dd"));
        int dayCount = 30 * 3;
        // the last of the dayCount entries is today
        long start = System.currentTimeMillis() - (long) (dayCount - 1) * 24 * 60 * 60 * 1000;
        List<DateBean> list = new ArrayList<>();
        for (int i = 0; i < dayCount; i++) {
            DateBean bean = new DateBean();
            bean.select = i == (dayCount - 1);
            bean.isToday = false;
            // Entry i is start plus i days, so entry 0 is 89 days back.
            bean.date = GwTimeUtils.dateFormatTime(start + (long) i * 24 * 60 * 60 * 1000, "MM/dd");
            bean.selectRes = com.landalia.widget_common.R.drawable.shape_select_date;
            bean.time = GwTimeUtils.getTodayStart(start + (long) i * 24 * 60 * 60 * 1000);
            // The weekday label comes from the presenter.
            bean.week = presenter.formatTime(bean.time);
            bean.weekNormalColor = getResources().getColor(R.color.black_40);
            bean.dateNormalColor = getResources().getColor(R.color.black_90);
            bean.weekSelectColor = getResources().getColor(R.color.color_2976FF);
            bean.dateSelectColor = getResources().getColor(R.color.white_100);
            list.add(bean);
        }
        dateRv.setNewData(list);
        dateRv.setOnDateSelectListener(this);
    }

    /**
     * Builds the start-time picker with zero-padded hours 00 to 23 and minutes 00 to 59. For
     * example, i = 7 becomes "07" and i = 12 stays "12".
     */
    private void initPickTimeDialog() {
        int bg_res = R.drawable.icon_common_confirm_black;
        int close_res = R.drawable.icon_common_cancel_black;

        pickTimeDialog = new PickTimeDialog.Builder(requireActivity())
                .theme(R.style.shape_top_14_dialog)
                .closeRes(close_res)
                .confirmRes(bg_res)
                .gravity(Gravity.BOTTOM)
                .titleRes(R.string.start_time)
                .build();
        List<String> hourList = new ArrayList<>();
        List<String> minuteList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hourList.add(i < 10 ? "0".concat(String.valueOf(i)) : String.valueOf(i));
        }

        for (int i = 0; i < 60; i++) {
            minuteList.add(i < 10 ? "0".concat(String.valueOf(i)) : String.valueOf(i));
        }

        pickTimeDialog.setData(hourList, minuteList);
        pickTimeDialog.setOnPickTimeListener(this);
        pickTimeDialog.setAnimation(R.style.dialog_up_down);
    }




    /**
     * Wires the player's callbacks to the ruler, the controls and the pending-seek flags. It does
     * nothing when there is no player.
     */
    private void initPlayerListener() {

        if(cloudPlayer == null) return ;
        cloudPlayer.setListener(new CloudPlayerListener() {
            // A tap on the video toggles the control bars, except while a download range is being
            // chosen. In landscape the speed view hides, and the title, timeline and function bars
            // follow isShowTimeLine, which then flips so the next tap does the opposite. Portrait
            // does the same with isShowFunc, but taps are ignored while the speed popup is open.
            @Override
            public void onClick(@NotNull View view, int extra) {
                RaltaraLogUtils.i("CloudPlayBackFragment", "PLPlayer.onClick(PLVideoTextureView)");
                if (getTimebarView(CloudPlayBackFragment.this).getIsSelectArea()) return;
                if (isLandscape(CloudPlayBackFragment.this)) {
                    if (getLandSpeedView(CloudPlayBackFragment.this).getVisibility() == View.VISIBLE) {
                        getLandSpeedView(CloudPlayBackFragment.this).hide();
                    }
                    if (isShowTimeLine(CloudPlayBackFragment.this)) {
                        getRlLandscapeHalfScreenTitle(CloudPlayBackFragment.this).setVisibility(View.VISIBLE);
                        getFlLandscapeBar(CloudPlayBackFragment.this).setVisibility(View.VISIBLE);
                        getLlLandscapeFunctionBar(CloudPlayBackFragment.this).setVisibility(View.VISIBLE);
                    } else {
                        getFlLandscapeBar(CloudPlayBackFragment.this).setVisibility(View.GONE);
                        getRlLandscapeHalfScreenTitle(CloudPlayBackFragment.this).setVisibility(View.GONE);
                        getLlLandscapeFunctionBar(CloudPlayBackFragment.this).setVisibility(View.GONE);
                    }
                    setShowTimeLine(CloudPlayBackFragment.this, !isShowTimeLine(CloudPlayBackFragment.this));
                    return;
                }
                if (isShowSpeedWindow(CloudPlayBackFragment.this)) {
                    RaltaraLogUtils.i("CloudPlayBackFragment", "PLPlayer.onClick(PLVideoTextureView), showSpeedWindow");
                    return;
                }
                if (isShowFunc(CloudPlayBackFragment.this)) {
                    getRlFunctionBar(CloudPlayBackFragment.this).setVisibility(View.VISIBLE);
                    getRlFunctionBar2(CloudPlayBackFragment.this).setVisibility(View.VISIBLE);
                } else {
                    getRlFunctionBar(CloudPlayBackFragment.this).setVisibility(View.GONE);
                    getRlFunctionBar2(CloudPlayBackFragment.this).setVisibility(View.GONE);
                }
                setShowFunc(CloudPlayBackFragment.this, !isShowFunc(CloudPlayBackFragment.this));
            }

            // At the end of a clip, pauses and chains to the next clip. The ruler time minus
            // timestamp gives the clip-time position, and the first clip starting after it is
            // played; if that is the clip already playing, the one after it is used. Example:
            // clips A from 0 to 60 s and B from 100 to 160 s, with A ending at 60 s. B starts
            // after 60 s, so the ruler jumps to 100 s plus timestamp and B plays. With no later
            // clip, pause status shows and isPlayFinished stays true.
            @Override
            public void onComplete() {
                RaltaraLogUtils.i("CloudPlayBackFragment", "PLPlayer.onComplete()");
                IGWCloudPlayer player = getCloudPlayer(CloudPlayBackFragment.this);
                if (player != null) {
                    player.pause();
                }
                setPlayFinished(CloudPlayBackFragment.this, true);
                long playTimeMills = getTimebarView(CloudPlayBackFragment.this).getCurrentMillisTime()
                        - getTimestamp(CloudPlayBackFragment.this);
                if (getCurPlayBackListResult(CloudPlayBackFragment.this) == null
                        || getCurPlayBackListResult(CloudPlayBackFragment.this).isEmpty()) {
                    RaltaraLogUtils.e("CloudPlayBackFragment", "onComplete failure:play list is empty");
                    callShowPauseStatus(CloudPlayBackFragment.this);
                    return;
                }
                for (int i = 0; i < getCurPlayBackListResult(CloudPlayBackFragment.this)
                        .size(); i++) {
                    VasPlayBackListResult vasPlayBackListResult = (VasPlayBackListResult) getCurPlayBackListResult(CloudPlayBackFragment.this)
                            .get(i);
                    if (vasPlayBackListResult.getStarttime() > playTimeMills) {
                        VasPlayBackListResult currentPlayBackResult = getCurPlayBackItem(CloudPlayBackFragment.this);
                        //判断播放到的位置是否正常播放
                        if (currentPlayBackResult != null && currentPlayBackResult.getStarttime() ==
                                vasPlayBackListResult.getStarttime() && currentPlayBackResult.getEndtime() ==
                                vasPlayBackListResult.getEndtime()) {
                            //播放出错
                            RaltaraLogUtils.e("CloudPlayBackFragment", "onComplete failure:current play happen exception:" +
                                    getCurPlayBackItem(CloudPlayBackFragment.this).getUrl());
                            if (i < getCurPlayBackListResult(CloudPlayBackFragment.this).size() - 1) {
                                vasPlayBackListResult = (VasPlayBackListResult) getCurPlayBackListResult(CloudPlayBackFragment.this)
                                        .get(i + 1);
                            } else {
                                RaltaraLogUtils.e("CloudPlayBackFragment", "onComplete failure:no more data for play");
                                break;
                            }
                        }
                        RaltaraLogUtils.i("CloudPlayBackFragment", "onComplete(), play next: vasPlayBackListResult = " + vasPlayBackListResult);
                        setCurPlayBackItem(CloudPlayBackFragment.this, vasPlayBackListResult);
                        getTimebarView(CloudPlayBackFragment.this).setCurrentMillisTime(vasPlayBackListResult.getStarttime() +
                                getTimestamp(CloudPlayBackFragment.this));
                        callStartPlayVideo(CloudPlayBackFragment.this, vasPlayBackListResult.getUrl());
                        setPlayFinished(CloudPlayBackFragment.this, false);
                        return;
                    }
                }
                callShowPauseStatus(CloudPlayBackFragment.this);
            }

            // Only reports the error to the app shell statistics and returns true. The play
            // timeout task is what informs the user.
            @Override
            public boolean onError(int errorCode, @Nullable String statusString, @Nullable String detailString) {
                RaltaraLogUtils.e("CloudPlayBackFragment", "PLPlayer.onError(errorCode = " + errorCode + ")");
                String errorType = statusString;
                String errorDetail = detailString;
                IAppShellApi iAppShellApi = GwCompoMediator.getInstance().getCompoApi(IAppShellApi.class);
                if (iAppShellApi != null) {
                    iAppShellApi.staticsPlayError(errorType, errorDetail);

                }
                return true;
            }

            // Handles player state and progress events. Only the listed codes are acted on. The
            // superclass is called after the switch, except when the render branch returns early
            // on cleared data.
            @Override
            public void onInfo(int what, int extra, long bytes) {
                switch (what) {
                    // MEDIA_INFO_STATE_CHANGED_PAUSED
                    case 30008:
                        RaltaraLogUtils.i("CloudPlayBackFragment", "PLPlayer.onInfo：MEDIA_INFO_STATE_CHANGED_PAUSED, extra = " +
                                extra);
                        callShowPauseStatus(CloudPlayBackFragment.this);
                        break;
                    // playback progress: move the time ruler along
                    case 10004:
                        // Progress event. The player converts extra into ruler time from the clip
                        // start and timestamp. The ruler is left alone while it is being dragged
                        // or the data is cleared. Otherwise smoothUpdateTime forces an update once
                        // three seconds have passed since the last one.
                        callCancelRotationAnimator(CloudPlayBackFragment.this);
                        VasPlayBackListResult currentPlayBackResult = getCurPlayBackItem(CloudPlayBackFragment.this);
                        if (!isDragSeek(CloudPlayBackFragment.this) && !isClearData(CloudPlayBackFragment.this)
                                && currentPlayBackResult != null) {
                            long timeMillisecond = getCloudPlayer(CloudPlayBackFragment.this)
                                    .calcTimeStamp(currentPlayBackResult.getStarttime(), extra,
                                            getTimestamp(CloudPlayBackFragment.this));
                            callSmoothUpdateTime(CloudPlayBackFragment.this, timeMillisecond,
                                    Math.abs(System.currentTimeMillis() -
                                    getLastUpdateRulerTime(CloudPlayBackFragment.this).longValue()) >= 3000l);
                            callShowPlayingStatus(CloudPlayBackFragment.this);
                        }
                        break;
                    // video rendering start, audio rendering start, connected
                    case 3:
                    case 10002:
                    case 200:
                        // First video frame: playback counts as started, so the timeout task is
                        // cancelled and any showing retry dialog is dismissed.
                        if (3 == what) {
                            RaltaraLogUtils.i("CloudPlayBackFragment", "PLPlayer.onInfo：what = MEDIA_INFO_VIDEO_RENDERING_START, extra = " +
                                    extra + " ms");
                            setPlaying(CloudPlayBackFragment.this, true);
                            callCancelTimeoutTask(CloudPlayBackFragment.this);
                            if (getRetryDialog(CloudPlayBackFragment.this) != null
                                    && getRetryDialog(CloudPlayBackFragment.this).isShowing()) {
                                getRetryDialog(CloudPlayBackFragment.this).dismiss();
                            }
                        }
                        if (10002 == what) {
                            RaltaraLogUtils.i("CloudPlayBackFragment", "PLPlayer.onInfo：what = MEDIA_INFO_AUDIO_RENDERING_START, extra = " +
                                    extra);
                        }
                        if (200 == what && AppEnv.IS_DEBUG) RaltaraLogUtils.i("CloudPlayBackFragment", "PLPlayer.onInfo：what" +
                                " = " + "MEDIA_INFO_CONNECTED" + ", extra = " + extra);
                        callCancelRotationAnimator(CloudPlayBackFragment.this);
                        if (isClearData(CloudPlayBackFragment.this)) {
                            RaltaraLogUtils.i("CloudPlayBackFragment", "PLPlayer.onInfo(what = " + what + ", extra" +
                                    " = " + extra + "), " + "isClearData == true");
                            return;
                        }
                        // Only the two rendering-start codes apply pending seeks and update
                        // status; the connected code stops before this point.
                        if (3 == what || 10002 == what) {



                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getCloudPlayer(CloudPlayBackFragment.this) == null) return;
                                        // First play of today: seeks to one minute before the
                                        // clip's end. For a 300000 ms clip the seek goes to 240000
                                        // ms and the ruler to clip start plus 240000 plus
                                        // timestamp. A clip of one minute or less stays at its
                                        // start.
                                        if (GwTimeUtils.getTodayDate().equals(getCurRequestTime(CloudPlayBackFragment.this))
                                                && isFirstPlay(CloudPlayBackFragment.this)) {

                                            setFirstPlay(CloudPlayBackFragment.this, false);
                                            long duration = getCloudPlayer(CloudPlayBackFragment.this).duration() - 1000 * 60;
                                            if (duration > 0) {
                                                getCloudPlayer(CloudPlayBackFragment.this).seekTo(duration);
                                                getTimebarView(CloudPlayBackFragment.this).setCurrentMillisTime(
                                                        getCurPlayBackItem(CloudPlayBackFragment.this).getStarttime()
                                                        + duration + getTimestamp(CloudPlayBackFragment.this));
                                            }

                                        } else if (isDragSeek(CloudPlayBackFragment.this)) {

                                            // Pending drag seek, for players without a start
                                            // offset: seek to needSeekDuration if it is not
                                            // negative, then start. When startPlayVideo has
                                            // already cleared isDragSeek, this branch is skipped.
                                            setDragSeek(CloudPlayBackFragment.this, false);
                                            long pos = getNeedSeekDuration(CloudPlayBackFragment.this);

                                            if (pos >= 0) {
                                                getCloudPlayer(CloudPlayBackFragment.this).seekTo(pos);

                                            }
                                            getCloudPlayer(CloudPlayBackFragment.this).start(0);


                                        }
                                        // Pending seek from selectedSeekToPosition: seek to
                                        // seekPosition, start, then move the time view and ruler
                                        // to clip start plus that offset.
                                        if (isSelectNeedSeek(CloudPlayBackFragment.this)) {
                                            setSelectNeedSeek(CloudPlayBackFragment.this, false);
                                            getCloudPlayer(CloudPlayBackFragment.this).seekTo(getSeekPosition(CloudPlayBackFragment.this));

                                            getCloudPlayer(CloudPlayBackFragment.this).start(0);





                                            VasPlayBackListResult result = getCurPlayBackItem(CloudPlayBackFragment.this);
                                            if (result != null) {
                                                getTimeView(CloudPlayBackFragment.this).setTime(GwTimeUtils.getDateTime(result.getStarttime() +
                                                        getSeekPosition(CloudPlayBackFragment.this)));
                                                getTimebarView(CloudPlayBackFragment.this).setCurrentMillisTime(
                                                        getCurPlayBackItem(CloudPlayBackFragment.this)
                                                                .getStarttime() + getSeekPosition(CloudPlayBackFragment.this) +
                                                        getTimestamp(CloudPlayBackFragment.this));
                                            }

                                        }
                                    }
                                });
                            }
                            // After a render start: playing controls are shown, the default
                            // background hides, and the one-time mobile data tip check runs.
                            callShowPlayingStatus(CloudPlayBackFragment.this);
                            setPlayFinished(CloudPlayBackFragment.this, false);
                            getRlDefaultBg(CloudPlayBackFragment.this).setVisibility(View.GONE);
                            callCheckMobileFlow(CloudPlayBackFragment.this);

                        }
                        break;
                }
                super.onInfo(what, extra, bytes);
            }

            // The clip is ready; the callback is ignored while data is cleared. It cancels the
            // TIME_OUT message, applies the mute state and playSpeed, and hides loading. In
            // portrait it shows the function bars and hides them again after 5 s unless the
            // landscape download bar is visible.
            @Override
            public void onPrepare(int preparedTime) {
                RaltaraLogUtils.i("CloudPlayBackFragment", "PLPlayer.onPrepare(preparedTime = " + preparedTime + ")");
                callCancelRotationAnimator(CloudPlayBackFragment.this);
                if (isClearData(CloudPlayBackFragment.this)) {
                    RaltaraLogUtils.i("CloudPlayBackFragment", "PLPlayer.onPrepare(preparedTime = " + preparedTime + "), " +
                            "isClearData == true");
                    return;
                }
                if (getTimeOutHandler(CloudPlayBackFragment.this) != null) {
                    getTimeOutHandler(CloudPlayBackFragment.this).removeMessages(TIME_OUT);
                }
                if(isCloseVoice(CloudPlayBackFragment.this)) {
                    callCloseVoice(CloudPlayBackFragment.this);
                }else{
                    callOpenVoice(CloudPlayBackFragment.this);
                }
                getRlDefaultBg(CloudPlayBackFragment.this).setVisibility(View.GONE);
                hideLoadding();
                setPrepare(CloudPlayBackFragment.this, true);
                IGWCloudPlayer player = getCloudPlayer(CloudPlayBackFragment.this);
                if (player != null) {
                    player.setPlayRate(getPlaySpeed(CloudPlayBackFragment.this));
                }
                if (!isLandscape(CloudPlayBackFragment.this)) {
                    getRlFunctionBar(CloudPlayBackFragment.this).setVisibility(View.VISIBLE);
                    getRlFunctionBar2(CloudPlayBackFragment.this).setVisibility(View.VISIBLE);
                    // A new Timer is created on each prepare. Its task switches to the UI thread
                    // before touching views.
                    Timer timer = new Timer();
                    final TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    if (getLlLandscapeDownloadBar(CloudPlayBackFragment.this).getVisibility() == View.GONE) {
                                        getRlFunctionBar(CloudPlayBackFragment.this).setVisibility(View.GONE);
                                        getRlFunctionBar2(CloudPlayBackFragment.this).setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                    };
                    timer.schedule(timerTask, 5000);
                }

            }

            @Override
            public void onSeekComplete() {
                super.onSeekComplete();
                RaltaraLogUtils.i("CloudPlayBackFragment", "PLPlayer.onSeekComplete()");
            }

            @Override
            public void onSizeChanged(int width, int height) {
                super.onSizeChanged(width, height);
                setVideoWidth(CloudPlayBackFragment.this, width);
                setVideoHeight(CloudPlayBackFragment.this, height);
                RaltaraLogUtils.i("CloudPlayBackFragment", "player onSizeChanged(width = " + width + ", height = " + height + ")");
            }

            // Snapshot written to a file by the player. A zero code with a non-empty path is a
            // success; anything else shows a capture failure toast.
            @Override
            public void onSnapShot(final int code, final String result, @NonNull List<String> posters,
                                   @NonNull View view) {

                getPlayBackListActivity(CloudPlayBackFragment.this).runOnUiThread(() -> {
                    if (TextUtils.isEmpty(result) || 0 != code) {
                        RaltaraLogUtils.i("CloudPlayBackFragment", "onSnapShot failure:code:" + code + "; result:" + result);
                        GwToast.showShort(R.string.capture_failed);
                        return;
                    }
                    setCurrentScreenShotFile(CloudPlayBackFragment.this, result);
                    callShowSnapShotResult(CloudPlayBackFragment.this, result, view);
                });
            }

            // Snapshot returned as bytes. It is decoded and saved to a new screenshot path, then
            // shown like a file result but with no anchor view, so without the fly-in animation. A
            // decode or save failure shows the capture failure toast.
            @Override
            public void onSnapShot(byte[] data) {
                RaltaraLogUtils.i("CloudPlayBackFragment", "PLPlayer.onSnapShot(imgData)");
                getPlayBackListActivity(CloudPlayBackFragment.this).runOnUiThread(() -> {
                    if (data == null) {
                        RaltaraLogUtils.i("CloudPlayBackFragment", "PLPlayer.onSnapShot(imgData), snapShot imgData is null");
                        GwToast.showShort(R.string.capture_failed);
                        return;
                    }
                    try {

                        setCurrentScreenShotFile(CloudPlayBackFragment.this, GwCompoMediator.getInstance().getCompoApi
                                (IScreenshotApi.class).getScreenShotPath(getContact(CloudPlayBackFragment.this),
                                getUserId(CloudPlayBackFragment.this), 0));
                        BitmapUtils.saveBitmapToSDCard(BitmapFactory.decodeByteArray(data, 0, data.length),
                                getCurrentScreenShotFile(CloudPlayBackFragment.this));
                        callShowSnapShotResult(CloudPlayBackFragment.this, getCurrentScreenShotFile(CloudPlayBackFragment.this), null);
                    } catch (Exception e) {
                        RaltaraLogUtils.i("CloudPlayBackFragment", "PLPlayer.onSnapShot(imgData), snapShot error:" + e.getMessage());
                        GwToast.showShort(R.string.capture_failed);
                    }
                });
            }
        });
    }




    /**
     * Sets up the ruler at scale 3 in cloud mode, at the current time, with the shared segment
     * list, and listens for drags, range selection and the range limit. Ruler callbacks report
     * seconds; each is turned into clip milliseconds as seconds * 1000 - timestamp.
     */
    private void initTimeBarView() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "initTimeBarView()");
        timebarView.setScaleLevel(3);
        timebarView.setIsSDCardTime(false);
        timebarView.setCurrentMillisTime(System.currentTimeMillis());
        timebarView.setTimePartList(playbackVideoDataList);
        timebarView.setOnTimeChangedListener(new TimeRuleView.OnTimeChangedListener() {
            // While dragging, playback pauses and the label shows the time under the cursor. For a
            // currentTime of 3600, the label formats 3600000 minus timestamp.
            @Override
            public void onMoving(int currentTime, boolean isMoveRight) {
                if (getCloudPlayer(CloudPlayBackFragment.this) != null && getCloudPlayer(CloudPlayBackFragment.this).isPlaying()) {
                    RaltaraLogUtils.i("CloudPlayBackFragment", "onMoving(..), pausePlay");
                    getCloudPlayer(CloudPlayBackFragment.this).pause();
                }
                tvCurTime.setShowArrow(true);
                tvCurTime.setCurText(isMoveRight, GwTimeUtils.getTime(currentTime * 1000L - timestamp));
            }

            // Marks a drag so that progress callbacks stop moving the ruler under the finger.
            // dragSeekToPosition or onScrollCancel clears the mark.
            @Override
            public void onScrollStart() {
                RaltaraLogUtils.i("CloudPlayBackFragment", "onScrollStart(..)");
                setDragSeek(CloudPlayBackFragment.this, true);
            }

            // At the end of a drag, the event panel expands and playback seeks to the dropped
            // time. A value of -1 gets the no-video message. With no clip loaded, playback pauses
            // and the same message shows.
            @Override
            public void onScrollFinished(int currentTime, int videoType, boolean isMoveRight) {
                RaltaraLogUtils.i("CloudPlayBackFragment", "onScrollFinished(..), currentTime = " + currentTime + ", videoType = " + videoType + ", hasMoveRight = " + isMoveRight);
                callTranslateYAnimator(CloudPlayBackFragment.this, false);
                tvCurTime.setShowArrow(true);
                tvCurTime.setCurText(!isMoveRight, GwTimeUtils.getTime(currentTime * 1000L - timestamp));
                if (curPlayBackItem != null) {
                    RaltaraLogUtils.i("CloudPlayBackFragment",
                            "onBarMoveFinish: " + GwTimeUtils.getTime(currentTime * 1000L - timestamp) + "The video start time:" + GwTimeUtils.getTime(curPlayBackItem.getStarttime()));
                    if (currentTime == -1) {
                        showMsg(getStringByResId(R.string.no_play_vedio));
                    } else {
                        callDragSeekToPosition(CloudPlayBackFragment.this, currentTime * 1000L - timestamp, curPlayBackListResult);
                    }
                } else {
                    if (getCloudPlayer(CloudPlayBackFragment.this) != null && getCloudPlayer(CloudPlayBackFragment.this).isPlaying()) {
                        RaltaraLogUtils.d("CloudPlayBackFragment", "pausePlay");
                        getCloudPlayer(CloudPlayBackFragment.this).pause();
                    }
                    showMsg(getStringByResId(R.string.no_play_vedio));
                }
            }

            // Keeps currentTimeMillis in clip time as the ruler moves.
            @Override
            public void onTimeChanged(int currentTime, int videoType) {
                currentTimeMillis = currentTime * 1000L - timestamp;
            }

            @Override
            public void onScrollCancel() {
                RaltaraLogUtils.i("CloudPlayBackFragment", "onScrollCancel(..)");
                setDragSeek(CloudPlayBackFragment.this, false);
            }

            // Range selection for download. Both ends are stored in clip time and shown as a
            // "start - end" label on the UI thread.
            @Override
            public void onSelectTime(long dStartTime, long dEndTime) {
                RaltaraLogUtils.i("CloudPlayBackFragment", "onSelectTime, dStartTime = " + dStartTime + ", dEndTime = " + dEndTime);
                try {
                    setStartTime(CloudPlayBackFragment.this, dStartTime - timestamp);
                    setEndTime(CloudPlayBackFragment.this, dEndTime - timestamp);
                    tvCurTime.setShowArrow(false);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            tvCurTime.setCurText(false, GwTimeUtils.getTime(getStartTime2(CloudPlayBackFragment.this)) + " - " + GwTimeUtils.getTime(getEndTime(CloudPlayBackFragment.this)));
                            RaltaraLogUtils.i("CloudPlayBackFragment", "onSelectTime format startTime:" + GwTimeUtils.getTime(getStartTime2(CloudPlayBackFragment.this)) + ", endTime:" + GwTimeUtils.getTime(getEndTime(CloudPlayBackFragment.this)));
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The range reached its longest allowed length. The toast is rate-limited by the
            // double-click guard.
            @Override
            public void onSelectMax() {
                RaltaraLogUtils.i("CloudPlayBackFragment", "TimeRuleView.OnTimeChangedListener.onSelectMax(..)");
                if (ViewClickUtils.isFastDoubleClick())
                    return;

                showMsg(getStringByResId(R.string.record_timie_limit));
            }
        });
    }

    /**
     * 判断是否是有效的时间时间
     *
     * @param startTime         开始时间
     * @param endTime           结束时间
     * @param curPlayBackResult 数据
     * @return 是否有效
     */
    private boolean isCanDownload(final long startTime, final long endTime, final List<VasPlayBackListResult> curPlayBackResult) {
        // Returns true when the range overlaps at least one clip: it starts inside a clip, ends
        // inside one, or encloses one. For a clip from 100 to 200, ranges 150–300 and 50–250 pass
        // and 210–300 fails. A null or empty list returns false.
        if (curPlayBackResult == null) {
            RaltaraLogUtils.i("CloudPlayBackFragment", "isCanDownload(..), start = " + startTime + ", end = " + endTime + ", datas == null");
            return false;
        } else {
            RaltaraLogUtils.i("CloudPlayBackFragment", "isCanDownload(..), start = " + startTime + ", end = " + endTime + ", datas.szie = " + curPlayBackResult.size());
        }

        int overlapCount = 0;
        for (VasPlayBackListResult item : curPlayBackResult) {
            //如果起始时间在items的内部   或者结束时间在items的内部 或者 起始时间和结束时间在items的外部则可以下载
            if ((item.getStarttime() <= startTime && startTime <= item.getEndtime()) || (item.getStarttime() <= endTime && endTime <= item.getEndtime()) || (startTime < item.getStarttime() && endTime > item.getEndtime())) {
                overlapCount++;
            }
        }
        RaltaraLogUtils.d("CloudPlayBackFragment", "count=" + overlapCount + "," + (overlapCount >= 1));
        return overlapCount >= 1;
    }

    /**
     * 判断当前设备是不是全景
     */
    private boolean isPanorama() {
        // The model info API decides first; the contact's own flag is the fallback.
        IDevModelInfoApi iDevModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
        if (iDevModelInfoApi != null && contact != null && iDevModelInfoApi.isPanoDev(contact.contactId)) {
            return true;
        } else return contact != null && contact.isPanorama();
    }

    /**
     * 判断设备是否支持云录像
     */
    private boolean isSupportVas() {
        return contact != null && VasGetInfoUtils.isSupportVas() && contact.getAddType() != 2 &&
                contact.contactType != 2 && contact.getSupportVas() == 2 &&
                contact.isSupportVas;
    }

    public static long getTimestamp(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.timestamp;
    }

    public static VideoProTextView getTvCurTime(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.tvCurTime;
    }

    public static PlayBackListActivity getPlayBackListActivity(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.activity;
    }

    public static String getUserId(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.userId;
    }

    /**
     * 点击事件后跳转到该事件的录像位置
     */
    private void onDetectionClick(int position, EventItem item, View view) {
        // A click on an event card expands the panel, schedules TIME_OUT 60 s ahead and seeks to
        // the event start, which is given in seconds: 3600 becomes 3600000 ms. Without a current
        // clip, playback pauses and the no-video message shows. Items that are not EventInfo, such
        // as titles, are ignored.
        RaltaraLogUtils.i("CloudPlayBackFragment", "onDetectionClick(..), curPlayBackItem = " + curPlayBackItem);
        if (item instanceof EventInfo) {
            translateYAnimator(false);
            if (timeOutHandler != null) {
                // The timeout message is scheduled 60 s after the jump.
                timeOutHandler.sendEmptyMessageDelayed(TIME_OUT, 60000L);
            }
            long eventStartTime = ((EventInfo) item).getStartTime() * 1000L;
            if (curPlayBackItem != null) {
                timebarView.setCurrentMillisTime(timestamp + eventStartTime);
                dragSeekToPosition(eventStartTime, curPlayBackListResult);
                return;
            }
            if (cloudPlayer != null && cloudPlayer.isPlaying()) {
                RaltaraLogUtils.i("CloudPlayBackFragment", "onDetectionClick(..), pausePlay");
                cloudPlayer.pause();
            }
            showMsg(getStringByResId(R.string.no_play_vedio));
        }
    }

    /**
     * Tapping the handle, which is shown after the panel shrinks, runs the opposite animation.
     */
    private void onCollapseClick(View view) {
        translateYAnimator(false);
    }

    /**
     * Runs one second after a speed change to hide the centre speed label.
     */
    private void hideSpeedText() {
        tvSpeed.setVisibility(View.GONE);
    }

    /**
     * Opens the image viewer for the path. It returns null because the snap window's callback type
     * expects Unit.
     */
    private Unit startImageSee(String imgPath, boolean isCloudStorage) {
        ImageSeeApi imageSeeApi = GwCompoMediator.getInstance().getCompoApi(ImageSeeApi.class);
        if (imageSeeApi != null) {
            imageSeeApi.startImageSeeActivity(contact.contactId, imgPath, isCloudStorage);
        }
        return null;
    }

    private void resetSpeedWindowFlag() {
        isShowSpeedWindow = false;
    }

    /**
     * Keeps isShowSpeedWindow set for 500 ms after the popup closes, so video taps during that
     * time still do not toggle the bars.
     */
    private void delayResetSpeedWindowFlag() {
        timeOutHandler.postDelayed(() -> {
            resetSpeedWindowFlag();
        }, 500);
    }

    /**
     * 动画更新时应用时间轴父布局的布局参数
     *
     * @param layoutParams 布局参数
     * @param valueAnimator 动画
     */
    private void updateLayoutParams(ConstraintLayout.LayoutParams layoutParams, ValueAnimator valueAnimator) {
        // The animated float is truncated to whole pixels before the timeline parent is laid out
        // again.
        layoutParams.height = ((Float) valueAnimator.getAnimatedValue()).intValue();
        svLandscapeTimeLineParent.setLayoutParams(layoutParams);
    }

    public static Button getBtnStartCloudStorage(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.btnStartCloudStorage;
    }

    public static ValueAnimator getValueAnimator(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.valueAnimator;
    }

    public static IGWCloudPlayer getCloudPlayer(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.cloudPlayer;
    }

    public static void setContact(CloudPlayBackFragment cloudPlayBackFragment, Contact contact) {
        cloudPlayBackFragment.contact = contact;
    }

    public static ConfirmDialog getConfirmDialog(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.confirmDialog;
    }

    public static void setCurPlayBackItem(CloudPlayBackFragment cloudPlayBackFragment, VasPlayBackListResult vasPlayBackListResult) {
        cloudPlayBackFragment.curPlayBackItem = vasPlayBackListResult;
    }

    /**
     * Loads or shows one day. It pauses playback, makes the day the request day and stores its
     * hour and minute for showTimeRuler. A cached non-empty clip list is shown at once, a cached
     * empty list gets the no-video message, and an uncached day is fetched with cleared-data mode
     * off. Option 3 is set unless isOptionType. For any non-null calendar, the strip and the day
     * label follow the chosen day.
     */
    private void onDateSelected(Calendar daySelectedCalendar, boolean isScroll, boolean isOptionType) {
        RaltaraLogUtils.i("CloudPlayBackFragment", "onDateSelected(..), daySelectedCalendar = " + daySelectedCalendar + ", autoScroll = " + isScroll + ", optionType = " + isOptionType);
        if (daySelectedCalendar == null) {
            return;
        }
        if (cloudPlayer != null) {
            cloudPlayer.pause();
        }

        String message = GwTimeUtils.getDateByCurrentTime(daySelectedCalendar.getTimeInMillis());
        RaltaraLogUtils.i("CloudPlayBackFragment", "onDateSelected(..), selectedDate = " + message);
        curRequestTime = message;

        // Calendar values run from 0 to 23 and 0 to 59, so after this call showTimeRuler always
        // takes its chosen-time branch.
        chooseHour = (byte) daySelectedCalendar.get(Calendar.HOUR_OF_DAY);
        chooseMinute = (byte) daySelectedCalendar.get(Calendar.MINUTE);
        List<VasPlayBackListResult> dateResult = palybackListForDate.get(curRequestTime);

        if (!isOptionType) {
            timeOption.setOption(3, 3);
        }
        RaltaraLogUtils.i("CloudPlayBackFragment", "onDateSelected(..), currentDay = " + currentDay);
        if (dateResult != null) {
            if (dateResult.size() > 0) {
                datePickerCalendar = daySelectedCalendar;
                RaltaraLogUtils.i("CloudPlayBackFragment", "onDateSelected(..), 存在了 就不用请求了");
                if (dateResult.size() == 0) {
                    GwToast.showShort(R.string.net_error);
                    return;
                } else {
                    showTimeRuler(dateResult.get(0), dateResult);
                }
            } else {
                RaltaraLogUtils.i("CloudPlayBackFragment", "onDateSelected(..), 存在了就不用请求了");
                showMsg(getStringByResId(R.string.no_play_vedio));
            }
        } else {
            RaltaraLogUtils.i("CloudPlayBackFragment", "onDateSelected(..), 不存在，找吧");
            isClearData = false;
            presenter.loadData();
        }
        tvFilterDate.setText(GwTimeUtils.dateFormatTime(daySelectedCalendar.getTimeInMillis(), "dd"));
        dateRv.setSelectDay(daySelectedCalendar.getTimeInMillis());
    }

    /**
     * Unmutes the player and updates both mute buttons. The saved setting is false for sound on
     * and true for muted, which is how setDefaultVolume reads it back.
     */
    private void openVoice() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "openVoice()");
        mIsCloseVoice = false;
        iv_playback_mute.setImageResource(R.drawable.selector_playback_voice_open);
        playback_mute.setImageResource(R.drawable.selector_playback_voice_open);
        cloudPlayer.setVolume(1.0f, 1.0f);
        IUserSettingApi compoApi = GwCompoMediator.getInstance().getCompoApi(IUserSettingApi.class);
        compoApi.setPlayBackVoiceState(false);
    }

    public static Contact getContact(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.contact;
    }

    public static void setCurrentScreenShotFile(CloudPlayBackFragment cloudPlayBackFragment, String screenShotFile) {
        cloudPlayBackFragment.currentScreenShotFile = screenShotFile;
    }

    /**
     * Fallback event builder from a locally stored alarm record, used when no cloud event list is
     * cached. An alarm inside the clip becomes a one-minute event ending at the alarm, or the
     * clip's first minute when the alarm comes less than a minute after the clip start. With clip
     * start 600000, alarm 930000 gives 870000 to 930000 and alarm 620000 gives 600000 to 660000.
     * Its one caller passes eventTime 0, so the interval test always passes.
     */
    private void parseEventData(long eventTime, AlarmRecord eventInfoData, VasPlayBackListResult curPlayBackItem, long oTodayStart) {
        long alarmTime = GwNumUtils.INSTANCE.parseLong(eventInfoData.alarmTime);
        long interval = 60 * 1000;
        if (eventTime == 0 || Math.abs(eventTime - alarmTime) > interval) {
            if (curPlayBackItem.getEndtime() >= alarmTime && curPlayBackItem.getStarttime() <= alarmTime) {
                CloudEvent detection = new CloudEvent(VideoType.VIDEO_DEFAULT, GwTimeUtils.getTodayStart(oTodayStart), curPlayBackItem.getStarttime(), curPlayBackItem.getEndtime());
                PlaybackVideoData playbackVideoData = new PlaybackVideoData(curPlayBackItem.getStarttime() + timestamp, curPlayBackItem.getEndtime() + timestamp, 2);
                detection.setAlarmPicturePath(eventInfoData.alarmPictruePath);
                detection.setLoad(eventInfoData.isLoad);
                // Alarm types 7, 13, 45, 63, 61 and 3 map to the listed video types. Types 45 and
                // 63 also set the ruler segment to type 1. Any other type becomes motion
                // detection.
                switch (eventInfoData.alarmType) {
                    case 7:
                        detection.setVideoType(VideoType.VIDEO_PIR);
                        break;
                    case 13://门铃
                        detection.setVideoType(VideoType.VIDEO_DOORBELL);
                        break;
                    case 45:
                        detection.setVideoType(VideoType.VIDEO_BODYDETECT);
                        playbackVideoData.setVideoType(1);
                        break;
                    case 63:
                        detection.setVideoType(VideoType.VIDEO_BODYDETECT);
                        playbackVideoData.setVideoType(1);
                        break;
                    case 61:
                        detection.setVideoType(VideoType.VIDEO_FORCE);
                        break;
                    case 3:
                        detection.setVideoType(VideoType.VIDEO_FORCE);
                        break;
                    default:
                        detection.setVideoType(VideoType.VIDEO_MD);
                }
                if (alarmTime >= curPlayBackItem.getStarttime() + 60 * 1000) {
                    long startTime = alarmTime - 60 * 1000;
                    detection.setStartTime(startTime);
                    detection.setEndTime(alarmTime);

                    playbackVideoData.setStartMillisClock(startTime + timestamp);
                    playbackVideoData.setEndMillisClock(alarmTime + timestamp);

                } else {
                    detection.setStartTime(curPlayBackItem.getStarttime());
                    detection.setEndTime(curPlayBackItem.getStarttime() + 60 * 1000);

                    playbackVideoData.setStartMillisClock(curPlayBackItem.getStarttime() + timestamp);
                    playbackVideoData.setEndMillisClock(curPlayBackItem.getStarttime() + 60 * 1000 + timestamp);
                }
                detection.setAlarmTime(eventInfoData.alarmTime);
                playbackVideoDataList.add(playbackVideoData);
                detectionList.add(detection);
            }
        }
    }

    public static VasPlayBackListResult getCurPlayBackItem(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.curPlayBackItem;
    }

    public static void setCurrentTimeMillis(CloudPlayBackFragment cloudPlayBackFragment, long currentTimeMillis) {
        cloudPlayBackFragment.currentTimeMillis = currentTimeMillis;
    }

    public static List getCurPlayBackListResult(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.curPlayBackListResult;
    }

    public static void setDialog(CloudPlayBackFragment cloudPlayBackFragment, LoadingDialog2 loadingDialog2) {
        cloudPlayBackFragment.dialog = loadingDialog2;
    }

    /**
     * 申请权限
     *
     * @param requestCode requestCode
     */
    private void requestStoragePermission(final int requestCode) {
        // With permission already granted, the action runs directly with no anchor view. Otherwise
        // the system request is made, and permissionCombinedResult runs the action on acceptance.
        if (PermissionUtils.checkStoragePermission(this)) {
            switchRequestCode(requestCode, null);
        } else {
            PermissionUtils.requestStoragePermission(getActivity(), requestCode, permissionCombinedResult);
        }
    }

    /**
     * Releases the player, removes its view, builds a new player and replays the last URL.
     */
    private void resetQPlayer() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "resetQPlayer");
        if (cloudPlayer != null) {
            cloudPlayer.release();
            playerLayout.removeAllViews();
            cloudPlayer = null;
        }
        initCloudPlayer();
        startPlayVideo(currentPlayUrl);
    }



    /**
     * Restarts playback only when a clip is loaded, a player exists and the clip has not finished.
     * It then puts the ruler at clip start plus player position plus timestamp.
     */
    private void resumeVideoPlay() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "resumeVideoPlay()");
        if ((null != curPlayBackItem) && cloudPlayer != null && !isPlayFinished) {
            RaltaraLogUtils.d("CloudPlayBackFragment", "resumeVideoPlay startPlay");
            cloudPlayer.start(0L);
            timebarView.setCurrentMillisTime(curPlayBackItem.getStarttime() + cloudPlayer.position() + timestamp);
        }
    }

    public static String getCurRequestTime(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.curRequestTime;
    }

    public static void setEndTime(CloudPlayBackFragment cloudPlayBackFragment, long endTime) {
        cloudPlayBackFragment.endTime = endTime;
    }

    /**
     * Does nothing until calendarDialog has been created; a non-empty time is applied after the day
     * is chosen.
     */
    private void showCalendarDialog(Long timeStamp, String useTimeZone) {
        if (calendarDialog == null) {
            return;
        }
        // -1 keeps the day the dialog already holds; the time picker's close and confirm pass it.
        if (timeStamp != -1L) {
            calendarDialog.setSelectDay(timeStamp);
        }
        if (!TextUtils.isEmpty(useTimeZone)) {
            calendarDialog.setSelectTime(useTimeZone);
        }

        calendarDialog.show();

    }

    /**
     * Shown by the play timeout when no frame has rendered. It is skipped while the player reports
     * playing, and its only button finishes the activity.
     */
    private void showPlayFailedNotice() {
        if (cloudPlayer.isPlaying()) {
            return;
        }
        if (retryDialog == null) {
            retryDialog = new CommonDialog.Builder(getContext())
                    .msg(getResources().getString(R.string.AA2565))
                    .rightBtn(getResources().getString(R.string.confirm)).build();
        }
        retryDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            @Override
            public void onLeftBtnClick() {
            }

            @Override
            public void onRightBtnClick() {
                requireActivity().finish();
            }
        });
        retryDialog.show();
    }


    /**
     * Leaves landscape range selection and restores the landscape bars.
     */
    private void showFunctionBarLandscape() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "showFunctionBarLandscape()");
        llLandscapeFunctionBar.setVisibility(View.VISIBLE);
        rlLandscapeHalfScreenTitle.setVisibility(View.VISIBLE);
        llLandscapeDownloadBar.setVisibility(View.GONE);
    }

    /**
     * Leaves range selection. The portrait function bars come back only in portrait; the download
     * bar always hides.
     */
    private void showFunctionBar() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "showFunctionBar()");
        if (!isLandscape) {
            rlFunctionBar.setVisibility(View.VISIBLE);
            rlFunctionBar2.setVisibility(View.VISIBLE);
        }
        rlDwonloadBar.setVisibility(View.GONE);
    }

    /**
     * Shows the empty state: the default background and the not-started page, reused with a
     * no-video message and no start button.
     */
    private void showNoVideoView() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "showNoVideoView()");
        rlDefaultBg.setVisibility(View.VISIBLE);
        llNotCloudStoragePage.setVisibility(View.VISIBLE);
        textView1.setVisibility(View.VISIBLE);
        textView1.setText(getResources().getString(R.string.no_video));
        textView4.setVisibility(View.GONE);
        btnStartCloudStorage.setVisibility(View.GONE);
    }

    /**
     * Loading animation on the default play icon. cancelRotationAnimator stops it when the player
     * prepares, reports progress or renders.
     */
    private void showRotationAnimator() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "showRotationAnimator()");
        textView1.setVisibility(View.GONE);
        ivDefaultPlay.setVisibility(View.VISIBLE);
        ivDefaultPlay.setImageResource(R.drawable.anim_videoplay_loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivDefaultPlay.getDrawable();
        animationDrawable.start();
    }

    /**
     * Screenshot buttons are enabled in playing status and disabled in pause status.
     */
    private void showPlayingStatus() {
        play_iv.setImageResource(R.drawable.seekbar_pause);
        play_land_iv.setImageResource(R.drawable.seekbar_pause);
        ivScreenShotBtn.setEnabled(true);
        ivScreenShot.setEnabled(true);
        ivLandscapeScreenShot.setEnabled(true);
    }

    private void showPauseStatus() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "showPauseStatus()");
        play_iv.setImageResource(R.drawable.seekbar_play);
        play_land_iv.setImageResource(R.drawable.seekbar_play);
        ivScreenShotBtn.setEnabled(false);
        ivScreenShot.setEnabled(false);
        ivLandscapeScreenShot.setEnabled(false);

    }

    private void showPickTimeDialog(String hour, String minute) {
        // Does nothing until the dialog exists.
        if (pickTimeDialog == null) {
            return;
        }
        pickTimeDialog.setSelectHour(hour);
        pickTimeDialog.setSelectMin(minute);
        pickTimeDialog.show();

    }


    /**
     * Used by showPasswordError for contacts of add type 1; its button only closes it.
     */
    private void showResetDialog() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "showResetDialog()");
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setTitle(getResources().getString(com.landalia.res_shared.R.string.insufficient_permissions) + "!\n" + getResources().getString(com.landalia.res_shared.R.string.master_reset_device));
        confirmDialog.setGravity(Gravity.CENTER);
        confirmDialog.setTxButton(getResources().getString(com.landalia.res_shared.R.string.i_get_it));
        confirmDialog.setOnComfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
            }
        });
        confirmDialog.show();
    }

    /**
     * Shows the function guide overlay once per device. When the stored flag says the guides were
     * shown, it goes straight to the gesture guide check. The overlay is looked up by tag first,
     * so repeated calls reuse it; tapping it removes it and starts the gesture guide.
     */
    private void showFuncGuide() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "showFuncGuide()");
        if (hasShowFuncGuide()) {
            checkGestureGuide();
            return;
        }

        guideParent = (ViewGroup) getActivity().findViewById(android.R.id.content);
        guide = (GuideRelayout) guideParent.findViewWithTag("cloud_guide");
        if (guide == null) {
            guide = (GuideRelayout) LayoutInflater.from(mContext).inflate(com.prinodex.impl_main.R.layout.playback_func_guide, null);
            LinearLayout getllLayout = (LinearLayout) guide.findViewById(com.prinodex.impl_main.R.id.get_ll);
            ImageView tvGuide = (ImageView) guide.findViewById(com.prinodex.impl_main.R.id.func_iv);
            tvGuide.setImageResource(R.drawable.cloud_playback_func_guide);
            getllLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CloudPlayBackFragment.getGuide(CloudPlayBackFragment.this).setVisibility(View.GONE);
                    CloudPlayBackFragment fragment = CloudPlayBackFragment.this;
                    CloudPlayBackFragment.getGuideParent(fragment).removeView(CloudPlayBackFragment.getGuide(fragment));
                    CloudPlayBackFragment.callCheckGestureGuide(CloudPlayBackFragment.this);
                }
            });

        }
        guide.setTag("cloud_guide");
        if (guide.getParent() == null) {
            guideParent.addView(guide);
        }
    }


    /**
     * Plays the shutter sound, copies the file to the gallery, shows a success toast and opens the
     * snap window with type 1.
     */
    private void showSnapShotResult(final String eventId, View view) {
        ScreenshotShutSoundUtils.getInstance().start(AppEnv.APP);
        SaveImageUtils.saveImgToGallery(currentScreenShotFile,
                0,
                new String[]{IScreenshotApi.SCREENSHOT_PATH,
                        VideoRecordConstants.getLOCAL_VIDEO_PATH()});
        showMsg(getStringByResId(R.string.capture_success));
        //only show snap window
        showSnapAndRecordWindow(eventId, 1, false, view);
    }

    //展示截图和录像窗口
    private void showSnapAndRecordWindow(final String eventId, final int type, final boolean isSeekRecord,
                                         View view) {

        // Opens the snap window; tapping it opens the image viewer for eventId. When an anchor
        // view is given, the snap animation flies from the anchor to the window. The start point
        // moves 7 dp left and 9 dp up in landscape, or 45 dp right and 80 dp up in portrait; at
        // density 3, 45 dp is 135 px.
        GwSnapRecordWindow window = GwSnapRecordWindow.INSTANCE;
        window.showWindow(requireActivity(), requireActivity(), type, true, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return startImageSee(eventId, isSeekRecord);
            }
        });

        if (snapAnimView != null && view != null) {
            snapAnimView.setVisibility(View.VISIBLE);
            int orientation = requireActivity().getResources().getConfiguration().orientation;
            int[] location = new int[2];
            // 获取控件在屏幕上的坐标为（x，y）
            view.getLocationOnScreen(location);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                location[0] = location[0] - DensityUtil.dip2px(AppEnv.APP, 7);
                location[1] = location[1] - DensityUtil.dip2px(AppEnv.APP, 9);
                int[] windowLocation = window.getWindowLocation();
                snapAnimView.startLandscapeBezierAnim(location[0], location[1], windowLocation[0], windowLocation[1], () -> null);
            } else {
                location[0] = location[0] + DensityUtil.dip2px(AppEnv.APP, 45);
                location[1] = location[1] - DensityUtil.dip2px(AppEnv.APP, 80);
                int[] windowLocation = window.getSDCardWindowLocation();
                snapAnimView.startBezierAnim(location[0], location[1], windowLocation[0], windowLocation[1], () -> null);
            }

        }


    }

    /**
     * Sorts the events, merges them with titles for the selected types and updates the grid. The
     * span lookup refers to the merged list, so it is replaced each time.
     */
    private void setEventData() {
        Collections.sort(detectionList);
        List<EventItem> mergedList = presenter.mergeLists(detectionList, allAlarmTypes);
        detectionAdapter.updateData(mergedList, true);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                return CloudPlayBackFragment.callGetEventSpanSize(CloudPlayBackFragment.this, mergedList, position);
            }
        });

    }

    /**
     * Offers free cloud events in a dialog that back and outside taps cannot dismiss. Accepting
     * turns on the device's cloud event upload and requests a coupon: a non-"0" error code
     * refreshes, while "0" opens the coupon web page. Closing stores the close time for the device
     * and refreshes.
     */
    private void showFreeEventDialog() {
        GwCompoMediator.getInstance().getCompoApi(IOperationSaMgrApi.class).cloudEventPromotion("Promotion_PositionShow",
                "", "", "\u4e91\u56de\u653e\u9875_\u4f18\u60e0\u5238\u5217\u8868");
        FreeEventDialog freeEventDialog = new FreeEventDialog(mContext);
        freeEventDialog.setCancelable(false);
        freeEventDialog.setCanceledOnTouchOutside(false);
        freeEventDialog.setOnFreeEventClickListener(new FreeEventDialog.OnFreeEventClickListener() {
            @Override
            public void onGetClick() {
                GA.onEvent("01cloud_video_get", "cloud_video_get");
                GA.onEvent("get_free_events_cloud_video", "agree uploadImageCloud");
                GA.onEvent("agree_free_event_cloud", "agree uploadImageCloud");
                DeviceCommandApi.getInstance().setCloudEventUpload(getContact(CloudPlayBackFragment.this).getRealContactID(), getContact(CloudPlayBackFragment.this).contactPassword, 1, getContact(CloudPlayBackFragment.this).getDeviceIp());
                if (getContact(CloudPlayBackFragment.this) != null) {
                    HttpMethods.getInstance().receiveFreeCoupon(getContact(CloudPlayBackFragment.this).contactId, TimeZoneUtils.getOffset(), 2, mContext.getPackageName(), "\u4e91\u56de\u653e\u9875_\u4f18\u60e0\u5238\u5217\u8868", new SubscriberCallback<VasBaseResult<String>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onNext(VasBaseResult<String> stringVasBaseResult) {
                            String error_code = stringVasBaseResult.getError_code();
                            if (!error_code.equals("0")) {
                                CloudEventPresenter cloudPresenter = getCloudPresenter(CloudPlayBackFragment.this);
                                if (cloudPresenter != null) {
                                    cloudPresenter.refresh();
                                }
                            } else {
                                if (mContext != null && getContact(CloudPlayBackFragment.this) != null) {
                                    IWebViewApi api = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
                                    if (api != null) {
                                        api.openVasMainWebView(AppEnv.APP, getContact(CloudPlayBackFragment.this).contactId,
                                                "cloud_playback_coupon_page", null, null);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(String error_code, Throwable throwable) {
                            CloudEventPresenter cloudPresenter = getCloudPresenter(CloudPlayBackFragment.this);
                            if (cloudPresenter != null) {
                                cloudPresenter.refresh();
                            }
                        }
                    });
                }
            }

            @Override
            public void onClose() {
                GA.onEvent("01cloud_video_close", "cloud_video_close");
                GA.onEvent("close_free_events_cloud", "CLOSE_FREE_EVENTS_CLOUD");
                GA.onEvent("close_free_event_cloud", "close uploadImageCloud");
                PlayBackSPUtils.getInstance().setCloudEventTime(getContact(CloudPlayBackFragment.this).getRealContactID(), "" + System.currentTimeMillis());
                getCloudPresenter(CloudPlayBackFragment.this).refresh();
            }

            @Override
            public void onPrivateClick() {
                GA.onEvent("cloud_record_private_policy_open", "PRIVATE_POLICY_OPENED");
                PrivatePolicyApi privacyPolicyApi = GwCompoMediator.getInstance().getCompoApi(PrivatePolicyApi.class);
                if (privacyPolicyApi != null) {
                    privacyPolicyApi.gotoPrivacyPolicyPage();
                }
            }
        });
        if (!freeEventDialog.isShowing()) {
            GA.onEvent("01cloud_video_show", "cloud_video_show");
            freeEventDialog.show();
        }
    }

    /**
     * Applies a rate only when the player accepts it. The centre label then shows for one second,
     * all labels update, and playSpeed records the rate.
     */
    private void setSpeed(int speed) {
        RaltaraLogUtils.i("CloudPlayBackFragment", "setSpeed(" + speed + ")");
        if (!cloudPlayer.setPlayRate(speed)) {
            return;
        }
        tvSpeed.setVisibility(View.VISIBLE);
        tvSpeed.postDelayed(this::hideSpeedText, 1000L);
        setSpeedTxt(speed);
        playSpeed = speed;
    }

    /**
     * Only rates 1, 2, 4 and 8 have labels; other values leave the text unchanged.
     */
    private void setSpeedTxt(int speed) {
        RaltaraLogUtils.i("CloudPlayBackFragment", "setSpeedTxt(" + speed + ")");
        switch (speed) {
            case 1:
                playFast.setText(R.string.one_speed);
                tvSpeed.setText(R.string.one_speed);
                landPlayFast.setText(R.string.one_speed);
                break;
            case 2:
                playFast.setText(R.string.two_speed);
                landPlayFast.setText(R.string.two_speed);
                tvSpeed.setText(R.string.two_speed);
                break;
            case 4:
                playFast.setText(R.string.four_speed);
                landPlayFast.setText(R.string.four_speed);
                tvSpeed.setText(R.string.four_speed);
                break;
            case 8:
                playFast.setText(R.string.eight_speed);
                landPlayFast.setText(R.string.eight_speed);
                tvSpeed.setText(R.string.eight_speed);
                break;

        }
    }

    /**
     * Restores the saved sound state, where true means muted.
     */
    private void setDefaultVolume() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "setDefaultVolume()");
        boolean isOpenVoice = GwCompoMediator.getInstance().getCompoApi(IUserSettingApi.class).getPlayBackVoiceState();
        if (!isOpenVoice) {
            openVoice();
        } else {
            closeVoice();
        }
    }

    /**
     * Updates the cloud service reminder, returning at once without a contact. Every other path
     * ends by closing the tip view. The expiring-service request only adds a promotion report when
     * the service is not renewed.
     */
    private void showRemindTip() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "showRemindTip()");
        if (contact == null) {
            return;
        }
        if (!CloudServiceUtils.showRemind(contact)) {
            flowTipView.close();
        } else {
            if (CloudServiceUtils.inTwentyFourHour(getFrgContext(), contact, 4)) {
                HttpMethods.getInstance().getExpiringServiceDetail(contact.contactId, new SubscriberCallback<VasBaseResult<ExpiringServiceDetail>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(VasBaseResult<ExpiringServiceDetail> expiringServiceDetailVasBaseResult) {
                        RaltaraLogUtils.i("CloudPlayBackFragment", "showRemindTip(), getExpiringServiceDetail().onNext(..), VasBaseResult<ExpiringServiceDetail> = " + expiringServiceDetailVasBaseResult);
                        if (null != expiringServiceDetailVasBaseResult) {
                            String error_code = expiringServiceDetailVasBaseResult.getError_code();
                            if (!error_code.equals("0")) {
                                getFlowTipView(CloudPlayBackFragment.this).close();
                                return;
                            }
                            ExpiringServiceDetail data = expiringServiceDetailVasBaseResult.getData();
                            if (data != null) {
                                if (data.getRenewed() == 0) {
                                    GwCompoMediator.getInstance().getCompoApi(IOperationSaMgrApi.class).cloudEventPromotion("Promotion_PositionShow",
                                            "", "", "云回放页_服务即将过期提醒");
                                    getFlowTipView(CloudPlayBackFragment.this).close();
                                } else {
                                    getFlowTipView(CloudPlayBackFragment.this).close();
                                }
                            } else {
                                getFlowTipView(CloudPlayBackFragment.this).close();
                            }
                        } else {
                            getFlowTipView(CloudPlayBackFragment.this).close();
                        }
                    }

                    @Override
                    public void onError(String error_code, Throwable throwable) {

                        RaltaraLogUtils.i("CloudPlayBackFragment", "showRemindTip(), getExpiringServiceDetail().onError(..), error_code = " + error_code + ", throwable = " + throwable);
                        getFlowTipView(CloudPlayBackFragment.this).close();
                    }
                });
            } else {
                flowTipView.close();
            }
        }
    }


    /**
     * Action codes for switchRequestCode, equal to the permission request ids.
     */
    private static final int REQ_SCREEN_SHOT = 1;
    private static final int REQ_START_DOWNLOAD = 2;
    @Override
    public BasePresenter bindPresenter() {
        return presenter;
    }

    /**
     * One-shot timeout that runs on the Timer thread. If no frame has rendered by then, it shows
     * the play failed dialog on the UI thread.
     */
    public class PlayTimeoutTask extends TimerTask {

        public void run() {
            // 如果还没有播放出画面，提示视频播放失败
            RaltaraLogUtils.i(TAG, "PlayTimeoutTimerTask run");
            CloudPlayBackFragment fragment = CloudPlayBackFragment.this;
            if (!CloudPlayBackFragment.isPlaying(fragment) && fragment.getActivity() != null) {
                Activity fragmentActivity = CloudPlayBackFragment.this.getActivity();
                CloudPlayBackFragment target = CloudPlayBackFragment.this;
                fragmentActivity.runOnUiThread(() -> CloudPlayBackFragment.callShowPlayFailedNotice(target));
            }
        }

    }

    /**
     * Opens the portrait speed popup anchored to the tapped label. The bars hide and isShowFunc
     * flips, so the next video tap after the popup closes shows them again.
     */
    private void showSpeedWindow(View anchorView) {
        RaltaraLogUtils.d(TAG, "showSpeedWindow,view is null:" + (anchorView == null));
        isShowSpeedWindow = true;
        SpeedPopupWindow speedWindow = new SpeedPopupWindow(activity);
        speedWindow.updateSpeedHighlight(playSpeed);
        speedWindow.setOnSpeedListener(this::setSpeed);
        speedWindow.showWithAnimation(anchorView);
        speedWindow.setOnDismissListener(this::delayResetSpeedWindowFlag);
        rlFunctionBar.setVisibility(View.GONE);
        rlFunctionBar2.setVisibility(View.GONE);
        isShowFunc = !isShowFunc;
    }

    /**
     * Besides returning the layout, this seeds state before the views exist: today's date as
     * curRequestTime, the timestamp offset and the user id.
     */
    @Override
    public int getLayoutResId() {
        curRequestTime = GwTimeUtils.getTodayDate();
        timestamp = GwTimeUtils.getTzSec();
        AccountSPApi accountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        if (accountSPApi != null) {
            userId = accountSPApi.getUserId();
        }
        RaltaraLogUtils.i(TAG, "getLayoutResId(), curRequestTime:" + curRequestTime + ",timeZone:" + (timestamp / 3600L));
        return com.prinodex.impl_main.R.layout.fragment_cloud_back;
    }

    /**
     * Request value for the current day. curRequestTime is parsed as yyyy-MM-dd at midnight GMT,
     * timestamp is subtracted, and the result is returned as a millisecond string. showTimeRuler
     * looks up the cached event list under this value. A parse failure falls back to today's
     * start.
     */
    @Override
    public String getRequestTime() {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        TimeZone gmt = TimeZone.getTimeZone("gmt");
        df.setTimeZone(gmt);
        try {
            Date date = df.parse(curRequestTime);
            long time = date.getTime();
            return String.valueOf((time - timestamp));
        } catch (ParseException e) {
            e.printStackTrace();
            return String.valueOf(GwTimeUtils.getTodayStart(System.currentTimeMillis()));
        }
    }

    /**
     * With the cache emptied, showTimeRuler falls back to local alarm records.
     */
    @Override
    public void getCloudEventDataFailure() {
        cloudEventData.clear();
    }

    /**
     * Returns an empty string when no contact is set.
     */
    @Override
    public String getContactId() {
        if (contact != null) {
            return contact.getContactId();
        }
        return "";
    }

    /**
     * A failed load empties the day through clearData.
     */
    @Override
    public void getDataFailureClearData() {
        RaltaraLogUtils.i(TAG, "getDataFailureClearData");
        clearData();
    }


    @Override
    public Context getFrgContext() {
        return getActivity();
    }

    /**
     * Returns an empty string when the fragment is detached from the activity.
     */
    @Override
    public String getStringByResId(int resId) {
        if (getActivity() != null) {
            return getActivity().getResources().getString(resId);
        }
        return "";
    }

    public void exitActivity() {
        RaltaraLogUtils.i(TAG, "exitActivity()");
        getActivity().finish();
    }

    /**
     * Used by showPasswordError for contacts of add type 2; its button only closes it.
     */
    private void showUnUseDialog() {
        RaltaraLogUtils.i(TAG, "showUnUseDialog()");
        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setTitle(getResources().getString(R.string.share_device_invalid));
        confirmDialog.setGravity(Gravity.CENTER);
        confirmDialog.setTxButton(getResources().getString(R.string.i_get_it));
        confirmDialog.setOnComfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
            }
        });
        confirmDialog.show();
    }

    /**
     * Sets the not-started page text for type -1.
     */
    private void showVasExpired() {
        RaltaraLogUtils.i(TAG, "showVasExpired()");
        textView1.setText(getResources().getString(R.string.cloud_service_expired));
        textView4.setText(getResources().getString(R.string.cloud_service_tips3));
    }

    /**
     * Sets the not-started page text for type 0.
     */
    private void showVasNotOpen() {
        RaltaraLogUtils.i(TAG, "showVasNotOpen()");
        textView1.setText(getResources().getString(R.string.cloud_service_no_opened));
        textView4.setText(getResources().getString(R.string.cloud_service_tips2));
    }


    /**
     * Moves the ruler and time view to a ruler time. Forced updates always apply; others apply
     * only within 10 s of the ruler, which reports seconds. With the ruler at 1000 s, 1005000 is
     * 5000 ms away and applies, while 1020000 is skipped unless forced.
     */
    private void smoothUpdateTime(long time, boolean force) {
        if (force) {
            RaltaraLogUtils.i(TAG, "force update time ruler");
            timebarView.setCurrentMillisTime(time);
            timeView.setTime(GwTimeUtils.getDateTime(time - timestamp));
            lastUpdateRulerTime = System.currentTimeMillis();
            return;
        }

        if (Math.abs(time - timebarView.getCurrentTime() * 1000L) <= 10000L) {
            timebarView.setCurrentMillisTime(time);
            timeView.setTime(GwTimeUtils.getDateTime(time - timestamp));
            lastUpdateRulerTime = System.currentTimeMillis();
        }
    }


    /**
     * Runs a screenshot or a download after a button tap or a permission grant. Both are
     * rate-limited, and a download off Wi-Fi asks before continuing.
     */
    private void switchRequestCode(int requestCode, View v) {
        RaltaraLogUtils.i(TAG, "switchRequestCode(requestCode = " + requestCode + ")");
        switch (requestCode) {
            case REQ_SCREEN_SHOT:
                if (ViewClickUtils.isFastDoubleClick()) {
                    return;
                }
                startScreenShot(v);
                break;
            case REQ_START_DOWNLOAD:
                if (ViewClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (!NetworkUtils.isWifiConnected(getFrgContext())) {
                    showNetTipDialog(getStringByResId(R.string.playback_vedio_wifi_tip), getStringByResId(R.string.playback_continue_dwonload), new ConfirmCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            startDownload();
                        }
                    });
                    return;
                }
                startDownload();
                break;
        }
    }

    /**
     * Checks that the selected range overlaps a clip, leaves range selection and hands the range
     * to the presenter in seconds: 3600000 and 3660000 ms become "3600" and "3660". Otherwise a
     * download tip toast appears.
     */
    private void startDownload() {
        RaltaraLogUtils.i(TAG, "startDownload()");
        recordPrepare = false;
        GA.onEvent("tj_download_cloud_playback", "cloud_playback_download");
        if (isCanDownload(startTime, endTime, curPlayBackListResult)) {
            timebarView.setIsSelectArea(false);
            tvCurTime.setShowArrow(false);
            tvCurTime.setCurText(false, GwTimeUtils.getTime(startTime) + " - " + GwTimeUtils.getTime(endTime));
            presenter.saveDeviceName(String.valueOf(startTime / 1000L), String.valueOf(endTime / 1000L));
            RaltaraLogUtils.d(TAG, "startDownload");
            showFunctionBar();
            if (isLandscape) {
                showFunctionBarLandscape();
            }
        } else {
            if (getFrgContext() != null) {
                showMsg(getFrgContext().getString(R.string.vas_download_tips));
            }
        }
    }

    /**
     * Needs the ruler, the player and a loaded clip list. It picks a new screenshot path and a
     * watermark for the current video size, then asks the player for a snapshot; the player's
     * onSnapShot callbacks report the outcome.
     */
    private void startScreenShot(View v) {
        RaltaraLogUtils.i(TAG, "startScreenShot()");
        if (timebarView != null && cloudPlayer != null) {
            if (curPlayBackListResult.size() > 0) {
                currentScreenShotFile = GwCompoMediator.getInstance().getCompoApi(IScreenshotApi.class)
                        .getScreenShotPath(contact, userId, 0);
                ISnapRecordDownloadUtilsApi snapRecordDownloadUtilsApi = GwCompoMediator.getInstance()
                        .getCompoApi(ISnapRecordDownloadUtilsApi.class);
                String waterOverlayPath = "";
                if (snapRecordDownloadUtilsApi != null) {
                    waterOverlayPath = snapRecordDownloadUtilsApi.getWaterOverlayPath(false, videoWidth, videoHeight, contact.contactId);
                }
                cloudPlayer.snapShot(currentScreenShotFile, waterOverlayPath, v);
            } else {
                showMsg(getStringByResId(R.string.no_play_vedio));
            }
        }
    }

    /**
     * Starts a clip. It shows loading, stops the old clip, sets the source and starts at
     * needSeekDuration or 0. If the player supports a start offset, the seek is done here and both
     * seek fields clear; otherwise the render callback applies them. isPlaying stays false until a
     * frame renders, which the timeout task checks.
     */
    private void startPlayVideo(@NonNull String playBackUrl) {
        showRotationAnimator();
        cloudPlayer.stop();

        RaltaraLogUtils.i(TAG, "startPlayVideo:" + playBackUrl);
        if (curPlayBackItem != null) {
            RaltaraLogUtils.i(TAG, "startPlayVideo play range from:" + curPlayBackItem.getStarttime() + " to " + curPlayBackItem.getEndtime());
        }
        currentPlayUrl = playBackUrl;
        isPlaying = false;

        cloudPlayer.setDataResource(playBackUrl);
        cloudPlayer.start(needSeekDuration <= 0 ? 0 : needSeekDuration);
        if (cloudPlayer.isSupportPlayOffset()) {
            needSeekDuration = -1;
            isDragSeek = false;
        }
        startTimeoutTask();
        ivScreenShotBtn.setEnabled(true);
        ivScreenShot.setEnabled(true);
        ivLandscapeScreenShot.setEnabled(true);
    }

    /**
     * Cancels any pending timeout, then schedules a new task on the shared timer, PLAY_TIME_OUT ms
     * later.
     */
    private void startTimeoutTask() {
        cancelTimeoutTask();
        if (playTimer == null) {
            playTimer = new Timer();
        }
        if (playTimeoutTask == null) {
            playTimeoutTask = new PlayTimeoutTask();
        }
        playTimer.schedule(playTimeoutTask, PLAY_TIME_OUT);
    }

    /**
     * Opens the cloud service page directly when the contact allows it. Otherwise a version that
     * needs checking is requested first and the receiver continues the flow. A known version goes
     * to the purchase page, which finishes the activity.
     */
    private void toCloudService() {
        RaltaraLogUtils.i(TAG, "toCloudService()");
        if (contact != null) {
            if (contact.vasAccessWay) {
                IWebViewApi webViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
                if (webViewApi != null) {
                    webViewApi.openVasMainWebView(AppEnv.APP, contact.contactId, "cloudPlayBack", null, null);
                }
                return;
            }

            String cur_version = contact.cur_version;
            // An empty, "0" or "1" version triggers a device version request. The loading dialog
            // cannot be dismissed by the user, and the 20 s task closes it and, if the version has
            // not arrived, shows a "checking" toast.
            if (TextUtils.isEmpty(cur_version) || "0".equals(cur_version) || "1".equals(cur_version)) {
                // The dialog is kept in the field so that the receiver and onPause can close it.
                dialog = new LoadingDialog2(mContext);
                dialog.showDialog();
                dialog.setDismissible(false);
                DeviceCommandApi.getInstance().requestDeviceVersion(contact.contactId, contact.contactPassword, contact.getDeviceIp());
                final Timer timer = new Timer();
                final TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // The timer is cancelled inside its own task, so the task runs once.
                        timer.cancel();
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialog != null && dialog.isShowingDialog()) {
                                        dialog.dismissDialog();
                                    }
                                    if (mContext != null && isClickToStartBtn) {
                                        GwToast.showShort(R.string.other_was_checking);
                                    }
                                }
                            });
                        }
                    }
                };
                timer.schedule(task, 20 * 1000L);
            } else if (contact != null) {
                toVasServiceBuyPage();
            }
        }
    }

    /**
     * Opens the image viewer on the latest screenshot, with every local screenshot of this device
     * as the browsable set.
     */
    private void toImageSeeActivity() {
        RaltaraLogUtils.i(TAG, "toImageSeeActivity()");
        FilterOption filterOption = new FilterOption();
        filterOption.setFilterDeviceId(contact.contactId);
        filterOption.setFilterResults(LocalRecUtils.getAllLocalImgById(contact.contactId, IScreenshotApi.SCREENSHOT_PATH));
        LocalRec localRec = new LocalRec();
        localRec.type = LocalRec.Type.TypeImage;
        localRec.setFile(new File(currentScreenShotFile));
        ImageSeeActivity.startActivity(AppEnv.APP, localRec, filterOption);
    }

    /**
     * Opens the cloud service page, then finishes the activity.
     */
    private void toVasServiceBuyPage() {
        IWebViewApi webViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
        if (webViewApi != null) {
            webViewApi.openVasMainWebView(AppEnv.APP, contact.contactId, "cloudPlayBack", null, null);
        }
        getActivity().finish();
    }

    /**
     * Turns a cloud event into an alarm record. Times arrive as strings in seconds and become
     * milliseconds by appending "000", so "3600" becomes "3600000". File type "0" marks the record
     * not loaded. Any exception while mapping the event type sets it to 2.
     */
    private AlarmRecord transCloudEventToAlarmRecord(CloudEventListResult.ListBean bean) {
        AlarmRecord record = new AlarmRecord();
        record.alarmTime = bean.getAlarmTime().concat("000");
        record.alarmEndTime = bean.getEndTime().concat("000");
        String eventType = bean.getEventType();
        record.alarmPictruePath = imgurlPrefix.concat(bean.getImgurlSuffix());
        if (bean.getFileType().equals("0")) {
            record.isLoad = false;
        } else {
            record.isLoad = true;
        }
        try {
            record.alarmType = CloudEventUtils.getGDevEventType(GwNumUtils.INSTANCE.parseInt(eventType));
        } catch (Exception e) {
            e.printStackTrace();
            record.alarmType = 2;
        }
        return record;
    }

    /**
     * Builds date labels padded with three empty entries in front and two behind, so two dates
     * give a list of seven entries.
     */
    private List<String> transMarkDates(List<Long> list) {
        List<String> mMarkDates = new ArrayList<>();
        mMarkDates.add("");
        mMarkDates.add("");
        mMarkDates.add("");
        for (int i = 0; i < list.size(); i++) {
            mMarkDates.add(GwTimeUtils.getDayMonthByCurrentTime(list.get(i)));
        }
        mMarkDates.add("");
        mMarkDates.add("");
        return mMarkDates;
    }

    /**
     * Animates the timeline parent's height over 500 ms. isDown shrinks it from 9/16 of the screen
     * width to 30 dp; otherwise it grows back. On a 1080 px screen the tall height is 1080 * 9 /
     * 16 = 607 px. At the end, isScroll clears if the event list is idle, and the handle rlDown
     * shows only after shrinking.
     */
    private void translateYAnimator(final boolean isDown) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) svLandscapeTimeLineParent.getLayoutParams();
        isScroll = true;
        if (isDown) {
            valueAnimator = ValueAnimator.ofFloat(DensityUtil.getScreenWidth(activity) * 9 / 16, DensityUtil.dip2px(activity, 30));
        } else {
            valueAnimator = ValueAnimator.ofFloat(DensityUtil.dip2px(AppEnv.APP, 30), DensityUtil.getScreenWidth(activity) * 9 / 16);
        }
        valueAnimator.addUpdateListener(animation -> updateLayoutParams(lp, animation));
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                int state = detectionRv.getScrollState();
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    isScroll = false;
                }
                rlDown.setVisibility(isDown ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setDuration(500);
        if (!valueAnimator.isRunning()) {
            valueAnimator.start();
        }
    }

    /**
     * TIME_OUT stops the loading animation unless the clip has prepared. The gesture guide
     * alternates images every 700 ms: the count goes 1, 2, 3, showing close, open, close. At the
     * next message, with the count at 3, the device's flag is stored, pending messages are removed
     * and the image hides.
     */
    @Override
    public void handleMsg(Message msg) {
        RaltaraLogUtils.i(TAG, "handleMsg(msg), msg.what = " + msg.what);
        switch (msg.what) {
            case TIME_OUT: {
                if (isPrepare) return;
                cancelRotationAnimator();
                hideLoadding();
            }
            return;
            case PLAY_GUSTURE_GUIDE:
                RaltaraLogUtils.d(TAG, "PLAY_GUSTURE_GUIDE：" + showGestureCount);
                if (showGestureCount >= 3) {
                    PlayBackSPUtils.getInstance().setNeedShowGesture(contact.contactId, true);
                    timeOutHandler.removeMessages(PLAY_GUSTURE_GUIDE);
                    gesture_iv.setVisibility(View.GONE);
                    return;
                }
                if (++showGestureCount % 2 == 0) {
                    gesture_iv.setImageResource(com.landalia.res_shared.R.drawable.playback_fingure_open);
                } else {
                    gesture_iv.setImageResource(com.landalia.res_shared.R.drawable.playback_fingure_close);
                }
                timeOutHandler.sendEmptyMessageDelayed(PLAY_GUSTURE_GUIDE, DEFALUT_SWITCH_TIME);
                break;
        }
    }


    /**
     * Dismisses the loading dialog if one is showing.
     */
    @Override
    public void hideLoadding() {
        RaltaraLogUtils.d(TAG, "hideLoadding() :" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()));
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * Hides the not-started page and disables its button; the order id is only logged.
     */
    public void hideNotCloudStoragePage(String orderId) {
        RaltaraLogUtils.i(TAG, "hideNotCloudStoragePage(..), orderId = " + orderId);
        hideLoadding();
        btnStartCloudStorage.setEnabled(false);
        llNotCloudStoragePage.setVisibility(View.GONE);
    }


    /**
     * Hooks key events, loads the device's supported event types into the filter, sizes the date
     * strip, registers the device receiver and sets up the event grid. A missing contact or device
     * list API finishes the activity.
     */
    @Override
    public void initData() {
        RaltaraLogUtils.i(TAG, "initData()");
        activity = (PlayBackListActivity) getActivity();
        activity.setFragmentKeyEventListener(this);

        // 查询设备支持的检测类型列表
        IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        if (contact == null || devListApi == null) {
            RaltaraLogUtils.e(TAG, "initData get contact is null, please make sure the data current");
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            // Supported types keyed by type id; the keys become the initial filter.
            Map<Integer, EventFilterEntity> typesMap = devListApi.getDevSupportEventType(contact.contactId);
            allAlarmTypes.addAll(typesMap.keySet());
            eventTypeView.setEventTypes(contact.contactId, typesMap);
        }


        ViewGroup.LayoutParams lp = dateRv.getLayoutParams();
        lp.width = DensityUtil.getScreenWidth(mContext) / 7 * 6;
        dateRv.setLayoutParams(lp);
        datePickerCalendar.setTime(new Date(System.currentTimeMillis()));
        long dateInMillis = datePickerCalendar.getTimeInMillis();
        Date currentDate = new Date(dateInMillis);
        currentSelectMonth = GwTimeUtils.getMonth(currentDate);
        daysInMonth = GwTimeUtils.getDaysOfMonth(currentDate);
        Log.e(TAG, "currentSelectMonth = "
                + currentSelectMonth + ", daysInMonth = "
                + daysInMonth + ",day = " + currentDay);
        // The receiver hears only these five actions.
        filter = new IntentFilter();
        filter.addAction("com.prinodex.RET_GET_DEVICE_INFO");
        filter.addAction("com.prinodex.RET_DEVICE_NOT_SUPPORT");
        filter.addAction("com.prinodex.ACK_RET_GET_DEVICE_INFO");
        filter.addAction("com.prinodex.ACK_RET_CHECK_PASSWORD");
        filter.addAction("g_platform_check_device_cloud");
        // 适配android 13 (Android 13,API 33+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 added the exported and not-exported flags; this receiver is registered as
            // exported.
            mContext.registerReceiver(mReceiver, filter,  Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
        isRegisteredReceiver = true;

        //检测类型列表初始化
        detectionAdapter = new GridEventAdapter();
        detectionRv.setAdapter(detectionAdapter);
        // Three columns; the span lookup in setEventData widens titles to all three.
        layoutManager = new GridLayoutManager(mContext, 3);
        detectionRv.setLayoutManager(layoutManager);
        detectionRv.addItemDecoration(new EventGridItemDecoration(detectionAdapter));
        detectionAdapter.setOnItemClickListener((position, settingItem, v) -> {
            onDetectionClick(position, settingItem, v);
        });
        IDevModelInfoApi devModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
        if (devModelInfoApi != null && contact != null) {
            detectionAdapter.setPanoramaDevice(devModelInfoApi.isPanoDev(contact.contactId));
        }

    }

    /**
     * Marks days with playable video on the strip and the calendar, and loads the last playable
     * day in the list. When no day is playable, only a toast shows. This needs the calendar dialog
     * built in initView.
     */
    @Override
    public void initDatePickerData(List calendarInfos) {
        List<VasPlaybackableResult> datePickerData = calendarInfos;
        RaltaraLogUtils.i(TAG, "initDatePickerData(..)");
        List<Long> markDates = new ArrayList<>();
        for (VasPlaybackableResult data : datePickerData) {
            if (data.isPlayable()) {
                RaltaraLogUtils.i("CloudPlayBack", "dateTime = " + data.getDateTime());
                markDates.add(data.getDateTime());
            }
        }
        if (markDates.size() > 0) {
            curRequestTime = GwTimeUtils.getDateByCurrentTime(markDates.get(markDates.size() - 1));
            RaltaraLogUtils.d(TAG, "curRequestTime = " + curRequestTime);
            isClearData = false;
            presenter.loadData();
        } else {
            GwToast.showShort(com.landalia.res_shared.R.string.no_play_vedio);
        }

        List<DateBean> dateBeans = dateRv.getData();
        for (DateBean dateBean : dateBeans) {
            for (long markDate : markDates) {
                // Days are compared as formatted date strings, so entries match whatever their
                // time of day.
                if (GwTimeUtils.getDateByCurrentTime(dateBean.time).equals(GwTimeUtils.getDateByCurrentTime(markDate))) {
                    dateBean.signHaveData = true;
                }
            }
        }

        dateRv.setNewData(dateBeans);
        calendarDialog.setMarkDates(markDates);
    }


    /**
     * Finds the views and wires their listeners. Order matters: the player needs playerLayout and
     * the player area, the ruler setup needs timebarView and tvCurTime, and the calendar is built
     * last.
     */
    @Override
    public void initView(View view) {
        RaltaraLogUtils.i(TAG, "initView()");
        if (contact == null) {
            getActivity().finish();
        }
        ll_cloud_playback_page = view.findViewById(R.id.ll_cloud_playback_page);
        ll_top = view.findViewById(R.id.ll_top);

        gesture_iv = view.findViewById(R.id.gesture_iv);
        play_iv = view.findViewById(R.id.play_iv);
        play_iv.setOnClickListener(this);
        play_land_iv = view.findViewById(R.id.play_land_iv);
        play_land_iv.setOnClickListener(this);
        textView1 = view.findViewById(R.id.textView1);
        textView4 = view.findViewById(R.id.textView4);
        dateRv = view.findViewById(R.id.dateRv);
        refreshLoadView = new RefreshLoadView(mContext);
        snapAnimView = view.findViewById(R.id.anim_snap);
        llNotCloudStoragePage = view.findViewById(R.id.ll_not_start_cloud_storage);
        btnStartCloudStorage = view.findViewById(R.id.btn_to_start_cloud_storage);
        // Pressing start records the tap, so the device replies can continue to the service page,
        // then starts the service flow.
        btnStartCloudStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnStartCloudStorage.getVisibility() == View.VISIBLE) {
                    RaltaraLogUtils.i(TAG, "btnStartCloudStorage clicked");
                    CloudPlayBackFragment fragment = CloudPlayBackFragment.this;
                    setClickToStartBtn(fragment, true);
                    callToCloudService(fragment);
                }
            }
        });
        flTimeLineParent = view.findViewById(R.id.fl_videoplayer_parent);
        ivScreenShotBtn = view.findViewById(R.id.iv_palyback_screenshot_btn);
        ivScreenShotBtn.setOnClickListener(this);
        ivScreenShotBtn.setEnabled(false);
        tvCurTime = view.findViewById(R.id.tv_curtime);
        tvCurTime.setShowArrow(true);
        playerLayout = view.findViewById(R.id.play_layout);
        rlVedioPlayerArea = view.findViewById(R.id.rl_vedioplayer_area);
        initCloudPlayer();
        rlDown = view.findViewById(R.id.rl_down);
        if (contact == null) {
            getActivity().finish();
        }
        iv_playback_mute = view.findViewById(R.id.iv_playback_mute);
        iv_playback_mute.setOnClickListener(this);
        playback_mute = view.findViewById(R.id.playback_mute);
        playback_mute.setOnClickListener(this);

        timebarView = view.findViewById(R.id.my_timebar_view);
        initTimeBarView();

        ivToDownload = view.findViewById(R.id.iv_playback_to_dwonload);
        ivToDownload.setOnClickListener(this);
        ivDownloadCancel = view.findViewById(R.id.iv_palyback_dwonload_cancel);
        ivDownloadCancel.setOnClickListener(this);
        ivDownloadOK = view.findViewById(R.id.iv_palyback_dwonload_ok);
        ivDownloadOK.setOnClickListener(this);
        rlFunctionBar = view.findViewById(R.id.rl_functin_bar);
        rlFunctionBar2 = view.findViewById(R.id.rl_functin_bar2);
        rlDwonloadBar = view.findViewById(R.id.rl_download_bar);
        tvFilterDate = view.findViewById(R.id.tv_filter_date);
        tvFilterDate.setOnClickListener(this);
        ivScreenShot = view.findViewById(R.id.iv_playback_screenshot);
        ivScreenShot.setOnClickListener(this);
        ivScreenShot.setEnabled(false);
        ivDefaultPlay = view.findViewById(R.id.iv_play);
        rlDefaultBg = view.findViewById(R.id.rl_default_bg);
        timePickerPopupWindow = new TimePickerPopupWindow(getActivity());

        ivHalfScreen = view.findViewById(R.id.iv_half_screen);
        ivHalfScreen.setOnClickListener(this);
        ivRedPoint = view.findViewById(R.id.iv_red_point);
        ivRedPoint.setOnClickListener(this);
        ivLandscapeExitHalfScreen = view.findViewById(R.id.iv_portrait_screen);//返回竖屏
        ivLandscapeExitHalfScreen.setOnClickListener(this);
        ivLandscapeExitActivity = view.findViewById(R.id.iv_exit_activity);//退出回放list界面
        ivLandscapeExitActivity.setOnClickListener(this);
        ivLandscapeScreenShot = view.findViewById(R.id.iv_playback_screenshot_btn_landscape);
        ivLandscapeScreenShot.setOnClickListener(this);
        ivLandscapeScreenShot.setEnabled(false);

        llLandscapeFunctionBar = view.findViewById(R.id.ll_playback_landscape_functionbar);
        llLandscapeDownloadBar = view.findViewById(R.id.ll_playback_landscape_dwonloadbar);
        rlLandscapeHalfScreenTitle = view.findViewById(R.id.rl_half_screen_title);
        svLandscapeTimeLineParent = view.findViewById(R.id.sv_videoplayer_half_screeen);
        ivLandscapeDownload = view.findViewById(R.id.iv_playback_download_landscape);
        ivLandscapeDownload.setOnClickListener(this);

        ivLandscapeDownloadOK = view.findViewById(R.id.iv_playback_landscape_ok);
        ivLandscapeDownloadOK.setOnClickListener(this);

        ivLandscapeDownloadCancel = view.findViewById(R.id.iv_playback_landscape_cancel);
        ivLandscapeDownloadCancel.setOnClickListener(this);

        llTimeLineLandscape = view.findViewById(R.id.ll_landscape_timeline);
        flowTipView = view.findViewById(R.id.mftv_monitor_mobile_flow_tip);
        timeView = view.findViewById(R.id.view_monitor_time);
        detectionRv = view.findViewById(R.id.detection_rv);
        screenWidth = DensityUtil.getScreenWidth(mContext);
        // Player area height from getVideoHeight, for example 607 px on a 1080 px wide screen for
        // a device that is not panorama.
        LinearLayout.LayoutParams vedioAreaLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getVideoHeight());
        rlVedioPlayerArea.setLayoutParams(vedioAreaLp);
        //回放手势引导
        showFuncGuide();

        flowTipView.setCloudPlayback(true);
        // Events from the mobile data tip. Closing a tip other than the data traffic one stores a
        // close for tip type 4. A timeout checks the service reminder, and the buy action opens
        // the purchase flow.
        flowTipView.setOnEventListener(new MobileFlowTipView.OnEventClickListener() {
            @Override
            public void onClose(int hintType) {
                RaltaraLogUtils.i(TAG, "MobileFlowTipView.OnEventClickListener.onClose(hintType = " + hintType + ")");
                String tipText = getFlowTipView(CloudPlayBackFragment.this).getTipText();
                if (!getResources().getString(com.landalia.res_shared.R.string.data_traffic_tips).equals(tipText)) {
                    CloudServiceUtils.putCloseCloudServiceTip(getFrgContext(), getContact(CloudPlayBackFragment.this), 4);
                }
            }

            @Override
            public void onFlowTimeOut() {
                RaltaraLogUtils.i(TAG, "MobileFlowTipView.OnEventClickListener.onFlowTimeOut()");
                callShowRemindTip(CloudPlayBackFragment.this);
            }

            @Override
            public void onToBuyCloud() {
                RaltaraLogUtils.i(TAG, "MobileFlowTipView.OnEventClickListener.onToBuyCloud()");
                CloudServiceUtils.toBuyCloudService(getContact(CloudPlayBackFragment.this).contactId, "cloudPlaybackMonitor");
            }
        });

        playFast = view.findViewById(R.id.tv_playback_fast);
        landPlayFast = view.findViewById(R.id.tv_playback_fast_landscape);
        playFast.setVisibility(View.VISIBLE);
        landPlayFast.setVisibility(View.VISIBLE);
        // The text speed labels replace the icon ones in both orientations.
        view.findViewById(R.id.iv_playback_fast).setVisibility(View.GONE);
        view.findViewById(R.id.iv_playback_fast_landscape).setVisibility(View.GONE);
        tvSpeed = view.findViewById(R.id.tv_speed);
        landSpeedView = view.findViewById(R.id.view_land_speed);
        landSpeedView.addSpeedCallback(this);
        playFast.setOnClickListener(this);
        landPlayFast.setOnClickListener(this);

        eventTypeView = view.findViewById(R.id.et_type);
        eventTypeView.setVisibility(View.GONE);
        eventTypeView.setEventTypeSelectedChangeListener(this);

        initDateRv();

        // The overlaid time view is shown only for panorama contacts.
        timeView.setVisibility(contact != null && contact.isPanorama() ? View.VISIBLE : View.GONE);
        rlDown.setOnClickListener(v -> {
            onCollapseClick(v);
        });
        // Scrolling the event list down shrinks the timeline area, and reaching the top grows it
        // back. Scrolls during an animation are ignored.
        detectionRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isScroll(CloudPlayBackFragment.this)) return;
                if (dy > 0) {
                    callTranslateYAnimator(CloudPlayBackFragment.this, true);
                } else if (!recyclerView.canScrollVertically(-1)) {
                    callTranslateYAnimator(CloudPlayBackFragment.this, false);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops after the animation has ended, isScroll clears;
                // onAnimationEnd covers the reverse order.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ValueAnimator scrollAnimator = getValueAnimator(CloudPlayBackFragment.this);
                    if (scrollAnimator != null && !scrollAnimator.isRunning()) {
                        setScroll(CloudPlayBackFragment.this, false);
                    }
                }
            }
        });
        initCalendarViewDialog();

    }

    /**
     * The calendar's cancel just closes it.
     */
    @Override
    public void onCancel() {
        dismissCalendarDialog();
    }

    /**
     * Dispatches clicks by view id.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_playback_screenshot_btn_landscape || id == R.id.iv_palyback_screenshot_btn) {
            // The same code is replayed from onActivityResult after storage permission is granted.
            switchRequestCode(REQ_SCREEN_SHOT, view);
            return;
        }
        // Mute buttons toggle between openVoice and closeVoice.
        if (id == R.id.iv_playback_mute || id == R.id.playback_mute) {
            if (mIsCloseVoice) {
                openVoice();
                return;
            }
            closeVoice();
            return;
        }
        // Enters landscape range selection. It needs loaded clips, pauses playback and turns on
        // range selection on the ruler; recordPrepare is set either way.
        if (id == R.id.iv_playback_download_landscape) {
            RaltaraLogUtils.i("CloudPlayBackFragment", "iv_playback_download_landscape clicked");
            recordPrepare = true;
            if (curPlayBackListResult.size() > 0) {
                RaltaraLogUtils.d("CloudPlayBackFragment", "pausePlay");
                cloudPlayer.pause();
                hideFunctionBarLandscape();
                timebarView.setIsSelectArea(true);
                return;
            }
            showMsg(getStringByResId(com.landalia.res_shared.R.string.no_play_vedio));
            return;
        }
        if (id == R.id.iv_playback_to_dwonload) {
            RaltaraLogUtils.i("CloudPlayBackFragment", "iv_playback_to_dwonload clicked");
            recordPrepare = true;
            if (curPlayBackListResult.size() > 0) {
                RaltaraLogUtils.d("CloudPlayBackFragment", "pausePlay");
                cloudPlayer.pause();
                hideFunctionBar();
                timebarView.setIsSelectArea(true);
                return;
            }
            showMsg(getStringByResId(com.landalia.res_shared.R.string.no_play_vedio));
            return;
        }
        // Portrait cancel leaves range selection but does not resume playback; the landscape
        // cancel below does.
        if (id == R.id.iv_palyback_dwonload_cancel) {
            RaltaraLogUtils.i("CloudPlayBackFragment", "iv_palyback_dwonload_cancel clicked");
            recordPrepare = false;
            timebarView.setIsSelectArea(false);
            showFunctionBar();
            return;
        }
        if (id == R.id.iv_palyback_dwonload_ok || id == R.id.iv_playback_landscape_ok) {
            // The selected range is downloaded. The code is replayed from onActivityResult after
            // storage permission is granted.
            switchRequestCode(REQ_START_DOWNLOAD, view);
            return;
        }
        if (id == R.id.tv_filter_date) {
            filteDate();
            return;
        }
        // Leaves range selection and requests landscape; onConfigurationChanged then lays out the
        // views again.
        if (id == R.id.iv_half_screen) {
            RaltaraLogUtils.i("CloudPlayBackFragment", "iv_half_screen clicked");
            timebarView.setIsSelectArea(false);
            showFunctionBar();
            // The layout itself is switched in onConfigurationChanged.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            return;
        }
        if (id == R.id.iv_portrait_screen || id == R.id.iv_exit_activity) {
            RaltaraLogUtils.i("CloudPlayBackFragment", "iv_portrait_screen or iv_exit_activity clicked");
            timebarView.setIsSelectArea(false);
            hideFunctionBarLandscape();
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        if (id == R.id.iv_playback_screenshot) {
            toImageSeeActivity();
            return;
        }
        // Landscape cancel resumes playback and restores the landscape bars.
        if (id == R.id.iv_playback_landscape_cancel) {
            RaltaraLogUtils.i("CloudPlayBackFragment", "iv_playback_landscape_cancel clicked");
            recordPrepare = false;
            cloudPlayer.start(0L);
            timebarView.setIsSelectArea(false);
            showFunctionBarLandscape();
            return;
        }
        // Play button, which does nothing without a clip. While the clip is unfinished it toggles
        // play and pause, restarting at the player's position.
        if (id == R.id.play_iv || id == R.id.play_land_iv) {
            RaltaraLogUtils.i("CloudPlayBackFragment", "play_iv or play_land_iv clicked, isPlayFinished = " + isPlayFinished);
            if (curPlayBackItem == null) {
                return;
            }
            if (!isPlayFinished) {
                RaltaraLogUtils.d("CloudPlayBackFragment", "play_iv playing:" + cloudPlayer.isPlaying());
                if (!cloudPlayer.isPlaying()) {
                    cloudPlayer.start(0L);
                    timebarView.setCurrentMillisTime(curPlayBackItem.getStarttime() + timestamp + cloudPlayer.position());
                    showPlayingStatus();
                    return;
                }
                pausePlay();
                showPauseStatus();
                return;
            }
            // Playback has finished: replay the last ten seconds of the current item
            showRotationAnimator();
            // Last ten seconds: for a clip from 0 to 300000 ms, needSeekDuration becomes 290000
            // and the ruler goes to 290000 plus timestamp.
            needSeekDuration = curPlayBackItem.getEndtime() - curPlayBackItem.getStarttime() - 10000L;
            isDragSeek = true;
            startPlayVideo(curPlayBackItem.getUrl());
            RaltaraLogUtils.d("CloudPlayBackFragment", "getEndtime:" + curPlayBackItem.getEndtime() + ",10000");
            timebarView.setCurrentMillisTime(curPlayBackItem.getEndtime() - 10000L + timestamp);
            if (!isLandscape) {
                if (isShowFunc) {
                    rlFunctionBar.setVisibility(View.VISIBLE);
                    rlFunctionBar2.setVisibility(View.VISIBLE);
                } else {
                    rlFunctionBar.setVisibility(View.GONE);
                    rlFunctionBar2.setVisibility(View.GONE);
                }
                isShowFunc = !isShowFunc;
                // Hide the portrait function bars after 5 s unless the download bar is shown
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (CloudPlayBackFragment.this.getActivity() != null) {
                            CloudPlayBackFragment.this.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (CloudPlayBackFragment.this.llLandscapeDownloadBar.getVisibility() == View.GONE) {
                                        CloudPlayBackFragment.this.rlFunctionBar.setVisibility(View.GONE);
                                        CloudPlayBackFragment.this.rlFunctionBar2.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }
                }, 5000L);
            }
            return;
        }
        if (id == R.id.tv_playback_fast) {
            showSpeedWindow(view);
            return;
        }
        // Landscape speed opens the side speed view at the current rate and hides the landscape
        // bars.
        if (id == R.id.tv_playback_fast_landscape) {
            RaltaraLogUtils.i("CloudPlayBackFragment", "tv_playback_fast_landscape clicked");
            landSpeedView.show();
            landSpeedView.setSpeed(playSpeed);
            llTimeLineLandscape.setVisibility(View.GONE);
            rlLandscapeHalfScreenTitle.setVisibility(View.GONE);
            llLandscapeFunctionBar.setVisibility(View.GONE);
        }
    }

    /**
     * Lays out the screen for the new orientation. The ruler view is removed from both containers
     * before being added to one, since a view can have only one parent. Portrait restores the
     * window, the portrait bars and the timeline area; landscape goes full screen, shows the
     * landscape bars and sizes the video for the device type. In both cases the visible bars hide
     * after 5 s unless the landscape download bar is visible.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RaltaraLogUtils.i("CloudPlayBackFragment", "onConfigurationChanged(..), newConfig = " + newConfig);
        screenOrientation = newConfig.orientation;
        LineVedioScreenshotView lineVedioScreenshotView = screenshotView;
        if (lineVedioScreenshotView != null) {
            lineVedioScreenshotView.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams params = ll_top.getLayoutParams();
        ViewGroup.LayoutParams layoutParams = playerLayout.getLayoutParams();
        // The player must exist here, since its video view's parameters are changed.
        FrameLayout.LayoutParams videoViewParams = (FrameLayout.LayoutParams) cloudPlayer.videoView().getLayoutParams();
        // Every value other than ORIENTATION_PORTRAIT, including undefined, takes the landscape
        // branch.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            RelativeLayout.LayoutParams screenShotParams = new RelativeLayout.LayoutParams(DimenUtils.dp2px(83.0f), DimenUtils.dp2px(48.0f));
            screenShotParams.setMargins(DimenUtils.dp2px(10.0f), 0, 0, DimenUtils.dp2px(10.0f));
            // The bottom margin is 10 dp in portrait and 80 dp in landscape.
            screenShotParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ivScreenShot.setLayoutParams(screenShotParams);
            llTimeLineLandscape.setVisibility(View.GONE);
            llTimeLineLandscape.removeAllViews();
            flTimeLineParent.removeAllViews();
            flTimeLineParent.addView(timebarView);
            exitFullScreen();
            isLandscape = false;
            rlLandscapeHalfScreenTitle.setVisibility(View.GONE);
            llLandscapeFunctionBar.setVisibility(View.GONE);
            llLandscapeDownloadBar.setVisibility(View.GONE);
            // The height follows getVideoHeight().
            LinearLayout.LayoutParams playerAreaParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getVideoHeight());
            rlVedioPlayerArea.setLayoutParams(playerAreaParams);
            rlFunctionBar.setVisibility(View.VISIBLE);
            rlFunctionBar2.setVisibility(View.VISIBLE);
            svLandscapeTimeLineParent.setVisibility(View.VISIBLE);
            params.width = DensityUtil.getScreenWidth(mContext);
            params.height = getVideoHeight();
            ll_top.setLayoutParams(params);
            layoutParams.width = DensityUtil.getScreenWidth(mContext);
            layoutParams.height = getVideoHeight();
            playerLayout.setLayoutParams(layoutParams);
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    if (CloudPlayBackFragment.this.getActivity() != null) {
                        CloudPlayBackFragment.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (CloudPlayBackFragment.this.llLandscapeDownloadBar.getVisibility() == View.GONE) {
                                    CloudPlayBackFragment.this.rlFunctionBar.setVisibility(View.GONE);
                                    CloudPlayBackFragment.this.rlFunctionBar2.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            }, 5000L);
        } else {
            RelativeLayout.LayoutParams screenShotParams = new RelativeLayout.LayoutParams(DimenUtils.dp2px(83.0f), DimenUtils.dp2px(48.0f));
            screenShotParams.setMargins(DimenUtils.dp2px(10.0f), 0, 0, DimenUtils.dp2px(80.0f));
            screenShotParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ivScreenShot.setLayoutParams(screenShotParams);
            flTimeLineParent.removeAllViews();
            llTimeLineLandscape.setVisibility(View.VISIBLE);
            llTimeLineLandscape.removeAllViews();
            llTimeLineLandscape.addView(timebarView);
            // On full-screen devices, the landscape timeline is lifted above the navigation bar.
            if (AllScreenUtils.isAllScreen(mContext)) {
                ((RelativeLayout.LayoutParams) llTimeLineLandscape.getLayoutParams()).setMargins(0, 0, 0, AllScreenUtils.getNavigationBarHeight(mContext));
            }
            RaltaraLogUtils.i("CloudPlayBackFragment", "横屏了");
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = getVideoHeight();
            ll_top.setLayoutParams(params);
            // In landscape, the player area height is the screen width as measured at this point.
            LinearLayout.LayoutParams playerAreaParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getScreenWidth(AppEnv.APP));
            rlVedioPlayerArea.setLayoutParams(playerAreaParams);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = getVideoHeight();
            playerLayout.setLayoutParams(layoutParams);
            // Panorama video is sized to the video height in width and centred. Other video fills
            // the width.
            if (isPanorama()) {
                videoViewParams.width = getVideoHeight();
            } else {
                videoViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            videoViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoViewParams.gravity = Gravity.CENTER;
            cloudPlayer.videoView().setLayoutParams(videoViewParams);
            rlFunctionBar.setVisibility(View.GONE);
            rlFunctionBar2.setVisibility(View.GONE);
            rlLandscapeHalfScreenTitle.setVisibility(View.VISIBLE);
            llLandscapeFunctionBar.setVisibility(View.VISIBLE);
            svLandscapeTimeLineParent.setVisibility(View.GONE);
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    if (CloudPlayBackFragment.this.getActivity() != null) {
                        CloudPlayBackFragment.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (CloudPlayBackFragment.this.llLandscapeDownloadBar.getVisibility() == View.GONE) {
                                    CloudPlayBackFragment.this.llTimeLineLandscape.setVisibility(View.GONE);
                                    CloudPlayBackFragment.this.rlLandscapeHalfScreenTitle.setVisibility(View.GONE);
                                    CloudPlayBackFragment.this.llLandscapeFunctionBar.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            }, 5000L);
            isLandscape = true;
        }
        RaltaraLogUtils.d("CloudPlayBackFragment", "onConfigurationChanged currentTimeMillis=" + GwTimeUtils.getDateTime(currentTimeMillis));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Finishes the activity when no contact was set. Otherwise it resets the gesture count, makes
     * sure the handler exists and checks the cloud status, which starts loading when the service
     * is active.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (contact == null) {
            RaltaraLogUtils.i("CloudPlayBackFragment", "onActivityCreated(..), contact == null");
            Activity activity = this.activity;
            if (activity != null) {
                activity.finish();
                return;
            }
            return;
        }
        RaltaraLogUtils.i("CloudPlayBackFragment", "onActivityCreated(..), deviceId = " + contact.getRealContactID());
        showGestureCount = 0;
        if (timeOutHandler == null) {
            timeOutHandler = new WeakHandler(this);
        }
        initCloudStatus();
    }

    /**
     * requestCode serves as the action code, 1 for screenshot and 2 for download. The action is
     * replayed with no anchor view once storage permission is granted; otherwise a permission
     * toast shows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RaltaraLogUtils.i("CloudPlayBackFragment", "onActivityResult(requestCode = " + requestCode + ", resultCode = " + resultCode + ", intent)");
        if (PermissionUtils.checkStoragePermission(this)) {
            switchRequestCode(requestCode, null);
            return;
        }
        GwToast.showShort(PermissionUtils.getPermissonStr(AppEnv.APP, "android.permission.READ_EXTERNAL_STORAGE"));
    }

    /**
     * A pick on the date strip: the label and the calendar follow it, and the day loads with
     * option 3.
     */
    @Override
    public void onDateSelect(DateBean dateBean) {
        tvFilterDate.setText(GwTimeUtils.dateFormatTime(dateBean.time, "dd"));
        datePickerCalendar.setTime(new Date(dateBean.time));
        onDateSelected(datePickerCalendar, false, false);
    }

    /**
     * Unregisters the receiver if registered, releases the shutter sound, closes the password
     * dialog and clears every handler message and callback before the base teardown.
     */
    @Override
    public void onDestroy() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "onDestroy()");
        // The receiver is unregistered here and the flag cleared.
        if (isRegisteredReceiver) {
            mContext.unregisterReceiver(mReceiver);
            isRegisteredReceiver = false;
        }
        ScreenshotShutSoundUtils.getInstance().release();
        PasswordErrorDialog passwordErrorDialog = this.passwordErrorDialog;
        if (passwordErrorDialog != null && passwordErrorDialog.isShowing()) {
            this.passwordErrorDialog.dismiss();
        }
        WeakHandler weakHandler = this.timeOutHandler;
        if (weakHandler != null) {
            weakHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Back key down finishes the activity; the method always returns false.
     */
    @Override
    public boolean onFragmentKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            getActivity().finish();
        }
        return false;
    }

    /**
     * Resumes playback, marks the fragment active and restores the sound state, unless
     * noVideoStatus is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        RaltaraLogUtils.i("CloudPlayBackFragment", "onResume()");
        if (noVideoStatus) {
            return;
        }
        resumeVideoPlay();
        isActive = true;
        setDefaultVolume();
    }

    /**
     * Marks the fragment inactive, pauses playback and closes the version loading dialog.
     */
    @Override
    public void onPause() {
        super.onPause();
        RaltaraLogUtils.i("CloudPlayBackFragment", "onPause()");
        isActive = false;
        if (cloudPlayer != null) {
            RaltaraLogUtils.d("CloudPlayBackFragment", "pausePlay");
            cloudPlayer.pause();
        }
        LoadingDialog2 loadingDialog2 = this.dialog;
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            this.dialog.dismiss();
        }
    }

    /**
     * The player is released with the view; initCloudPlayer creates a new one if the views are
     * built again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RaltaraLogUtils.i("CloudPlayBackFragment", "onDestroyView()");
        IGWCloudPlayer player = cloudPlayer;
        if (player != null) {
            player.release();
            cloudPlayer = null;
        }
        LoadingDialog2 loadingDialog2 = dialog;
        if (loadingDialog2 != null) {
            loadingDialog2.release();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Hiding pauses playback, cancels the timeout, shows pause status, unregisters the receiver
     * and marks the fragment inactive. Showing restores the sound state, registers the receiver
     * again, restarts the timeout when a clip is loaded and marks it active.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        RaltaraLogUtils.i("CloudPlayBackFragment", "onHiddenChanged(..), hidden = " + hidden);
        if (hidden) {
            IGWCloudPlayer player = cloudPlayer;
            if (player != null) {
                RaltaraLogUtils.d("CloudPlayBackFragment", "pausePlay");
                cloudPlayer.pause();
                cancelTimeoutTask();
                showPauseStatus();
            }
            if (isRegisteredReceiver) {
                getActivity().unregisterReceiver(mReceiver);
                isRegisteredReceiver = false;
            }
            isActive = false;
            return;
        }
        setDefaultVolume();
        if (!isRegisteredReceiver) {
            if (Build.VERSION.SDK_INT >= 33) {
                mContext.registerReceiver(mReceiver, filter, 2);
            } else {
                mContext.registerReceiver(mReceiver, filter);
            }
            isRegisteredReceiver = true;
        }
        // Only the timeout restarts here; playback itself is not restarted.
        if (curPlayBackItem != null) {
            startTimeoutTask();
        }
        isActive = true;
    }

    /**
     * Closing the time picker returns to the calendar on its current day.
     */
    @Override
    public void onClose() {
        dismissPickTimeDialog();
        showCalendarDialog(-1L, "");
    }

    /**
     * Calendar confirm: the chosen day and time load with option 3.
     */
    @Override
    public void onConfirm(long time) {
        dismissCalendarDialog();
        Calendar calendarTime = Calendar.getInstance();
        calendarTime.setTimeInMillis(time);
        onDateSelected(calendarTime, true, false);
    }

    /**
     * A locked filter type is passed to the monitor component with this page's lock key.
     */
    @Override
    public void onLockedItemClick(int result, @NotNull EventFilterLockType lockType, @NotNull String key) {
        IMonitorCompoApi iMonitorCompoApi = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi.class);
        if (iMonitorCompoApi != null) {
            iMonitorCompoApi.onLockItemClick(activity, result, lockType, key, "key_cloud_lock_event");
        }
    }

    /**
     * Opens the time picker preset to the ruler's hour and minute in clip time.
     */
    @Override
    public void onSelectTime() {
        dismissCalendarDialog();
        showPickTimeDialog(GwTimeUtils.formatTime(timebarView.getCurrentMillisTime() - timestamp, "HH"), GwTimeUtils.formatTime(timebarView.getCurrentMillisTime() - timestamp, "mm"));
    }

    //筛选报警后的返回
    @Override
    public void onSelectedItems(@NonNull List<Integer> allAlarmTypes) {

        // The chosen types replace the filter and the grid is rebuilt.
        this.allAlarmTypes.clear();
        this.allAlarmTypes.addAll(allAlarmTypes);
        setEventData();
    }

    /**
     * Landscape speed pick: the side view hides and the rate is applied.
     */
    @Override
    public void onSpeed(int speed) {
        RaltaraLogUtils.i(TAG, "onSpeed(" + speed + ")");
        landSpeedView.hide();
        setSpeed(speed);
    }


    /**
     * Pauses only while the player reports playing.
     */
    public void pausePlay() {
        RaltaraLogUtils.i(TAG, "pausePlay()");
        if (cloudPlayer != null && cloudPlayer.isPlaying()) {
            RaltaraLogUtils.d(TAG, "pausePlay");
            cloudPlayer.pause();
        }
    }

    /**
     * Caches the day's event list under the date the presenter passes; showTimeRuler reads it back
     * with getRequestTime().
     */
    @Override
    public void saveCloudEventListResult(String date, CloudEventListResult result) {
        RaltaraLogUtils.i(TAG, "saveCloudEventListResult(..)" + ", requestTime = " + date + ", CloudEventListResult = " + result);
        cloudEventData.put(date, result);
    }

    /**
     * Caches the day's clip list under its date string. onDateSelected looks it up with
     * curRequestTime, so later visits to the day skip the request.
     */
    @Override
    public void savePlayBackReslt(String date, List list) {
        List<VasPlayBackListResult> result = list;
        RaltaraLogUtils.i(TAG, "savePlayBackReslt(..)" + ", requestTime = " + date + ", CloudEventListResult = " + result);
        palybackListForDate.put(date, result);
    }


    /**
     * Switches to playBackItem and records the seek for the render callback. Nothing happens when
     * the player, its source or the ruler is missing, or when that clip's URL is already loaded.
     */
    public void selectedSeekToPosition(long seekToPosition, long currentTimeInMillisecond, VasPlayBackListResult playBackItem) {
        RaltaraLogUtils.i(TAG, "selectedSeekToPosition(..)" + ", seekToPosition = " + seekToPosition + ", currentTimeInMillisecond = " + currentTimeInMillisecond + ", playBackItem = " + playBackItem);
        RaltaraLogUtils.d(TAG, "videoPlayUrl = " + (cloudPlayer == null ? null : cloudPlayer.dataResource()) + ", playBackItemUrl = " + playBackItem.getUrl());
        if (cloudPlayer != null && cloudPlayer.dataResource() != null && timebarView != null && !cloudPlayer.dataResource().equals(playBackItem.getUrl())) {
            curPlayBackItem = playBackItem;
            startPlayVideo(curPlayBackItem.getUrl());
            timebarView.setCurrentMillisTime(curPlayBackItem.getStarttime() + timestamp);
            isSelectNeedSeek = true;
            this.seekPosition = seekToPosition;
        }
    }

    /**
     * A null contact is logged and ignored, so any earlier contact is kept.
     */
    public void setContact(Contact contact) {
        if (contact == null) {
            RaltaraLogUtils.i(TAG, "setContact(..), contact = null");
        } else {
            RaltaraLogUtils.i(TAG, "setContact(..), contact.getRealContactID() = " + contact.getRealContactID());
        }
        if (contact != null)
            this.contact = contact;

    }

    public void setOnCloudPlaybackListener(CloudPlaybackListener onCloudPlaybackListener) {
        this.onCloudPlaybackListener = onCloudPlaybackListener;
    }


    /**
     * Shows one success dialog at a time; its button closes it and refreshes the presenter.
     */
    public void showGetSuccessDialog() {
        RaltaraLogUtils.i(TAG, "showGetSuccessDialog()");
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        confirmDialog = new ConfirmDialog(mContext);
        confirmDialog.setTitle(getResources().getString(R.string.get_success) + "!" + getResources().getString(R.string.get_success_tip));
        confirmDialog.setGravity(Gravity.CENTER);
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setTxButton(getResources().getString(R.string.i_get_it));
        confirmDialog.setOnComfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = CloudPlayBackFragment.getConfirmDialog(CloudPlayBackFragment.this);
                if (dialog != null) {
                    dialog.dismiss();
                }
                CloudEventPresenter presenter = CloudPlayBackFragment.getCloudPresenter(CloudPlayBackFragment.this);
                if (presenter != null) {
                    presenter.refresh();
                }
            }
        });
        confirmDialog.show();
    }


    @Override
    public void showLoadding() {
        RaltaraLogUtils.i(TAG, "showLoadding()");
        try {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a toast only while attached to the activity.
     */
    @Override
    public void showMsg(String msgStr) {
        RaltaraLogUtils.i(TAG, "showMsg(..), msg = " + msgStr);
        if (getActivity() == null) return;
        GwToast.showShort(msgStr);
    }

    /**
     * Asks before a download off Wi-Fi. The confirm button runs callback.onConfirm and a cancel
     * runs onCancel; nothing shows when detached.
     */
    public void showNetTipDialog(String tipMsg, String continueBtnStr, ConfirmCallback callback) {
        RaltaraLogUtils.i(TAG, "showNetTipDialog(..), tipMsg = " + tipMsg + ", continueBtnStr = " + continueBtnStr);
        if (getFrgContext() != null) {
            LoadingDialog2 dialog = new LoadingDialog2(getFrgContext());
            dialog.setCancelable(false);
            dialog.setMessage(tipMsg);
            dialog.setTitle(getStringByResId(R.string.prompt));
            dialog.setConfirmText(continueBtnStr);
            dialog.setCancelText(getStringByResId(R.string.cancel_txt));
            dialog.setConfirmListener(new LoadingDialog2.ConfirmListener() {
                @Override
                public void onConfirm() {
                    callback.onConfirm();
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    callback.onCancel();
                }
            });
            dialog.show();
        }
    }

    /**
     * Shows the not-started page with the text for type 0 or -1; other types keep the current
     * text. The start button hides when the contact does not support cloud storage.
     */
    @Override
    public void showNotCloudStoragePage(int type) {
        RaltaraLogUtils.i(TAG, "showNotCloudStoragePage(..), type = " + type);
        hideLoadding();
        btnStartCloudStorage.setEnabled(true);
        llNotCloudStoragePage.setVisibility(View.VISIBLE);
        switch (type) {
            case 0:
                showVasNotOpen();
                break;
            case -1:
                showVasExpired();
                break;
            default:
                break;
        }
        if (mContext != null) {
            if (!contact.isSupportVas) {//不支持云存储
                btnStartCloudStorage.setVisibility(View.GONE);
            }
        }

    }

    /**
     * A null contact gets the shared password error dialog. Add type 1 gets the reset dialog, add
     * type 2 the invalid share dialog, and any other type the password input dialog.
     */
    public void showPasswordError(Contact contact) {
        RaltaraLogUtils.i(TAG, "showPasswordError(..)");
        if (contact == null) {
            if (mPasswordErrorDialog == null) {
                mPasswordErrorDialog = new PasswordErrorDialog(getActivity());
            }
            if (!mPasswordErrorDialog.isShowing()) {
                mPasswordErrorDialog.show();
            }
        } else {
            if (contact.getAddType() == 1) {
                showResetDialog();
            } else if (contact.getAddType() == 2) {
                showUnUseDialog();
            } else {
                final InputPasswordDialog inputPasswordDialog = new InputPasswordDialog(getActivity());
                inputPasswordDialog.setInputPasswordClickListener(new InputPasswordDialog.InputPasswordClickListener() {
                    @Override
                    public void onCancelClick() {
                        if (inputPasswordDialog != null) {
                            inputPasswordDialog.dismiss();
                        }
                    }

                    @Override
                    public void onOkClick(String password, String sid) {
                    }
                });
                inputPasswordDialog.setContactId(contact.contactId);
                inputPasswordDialog.show();
            }
        }
    }

    /**
     * Builds the day's ruler and event grid from the clip list and starts playback. It caches the
     * clips, may jump to another day on first entry, picks the clip, clamps and sorts the clips,
     * builds ruler segments and events, then places the ruler according to timeOption.
     */
    @Override
    public synchronized void showTimeRuler(VasPlayBackListResult vasPlayBack, List servers) {
        List<VasPlayBackListResult> playBackListResult = servers;
        noVideoStatus = false;
        curPlayBackListResult.clear();
        curPlayBackListResult.addAll(playBackListResult);
        RaltaraLogUtils.i(TAG, "showTimeRuler, isFirstIn:"+isFirstIn+", today:"+GwTimeUtils.getTodayDate());
        // On first entry for a day other than today, the day of the first clip's end is selected
        // instead and this call stops. That selection leads back here with isFirstIn false.
        if (isFirstIn) {
            isFirstIn = false;
            if (!GwTimeUtils.getTodayDate().equals(curRequestTime)) {
                datePickerCalendar.setTime(new Date(playBackListResult.get(0).getEndtime()));
                onDateSelected(datePickerCalendar, true, false);
                return;
            }
        }
        // 没有录相时提示用户
        if (playBackListResult.size() == 0) {
            GwToast.showShort(R.string.net_error);
            return;
        }
        showRotationAnimator();
        VasPlayBackListResult newPlayBackItem = null;
        boolean hasVideo = false;
        long deviationTime = 0;
        long chooseTime = 0;
        // No chosen time: today plays its last clip, and any other day plays its first.
        if (chooseHour == -1 && chooseMinute == -1) {
            if (GwTimeUtils.getTodayDate().equals(curRequestTime)) {
                newPlayBackItem = playBackListResult.get(playBackListResult.size() - 1);
            } else {
                newPlayBackItem = playBackListResult.get(0);
            }
            curPlayBackItem = newPlayBackItem;
        } else {
            // Chosen time: the day start taken from the first clip's midpoint, plus the hour and
            // minute. For 14:30, 14 * 3600000 + 30 * 60000 = 52200000 ms is added.
            chooseTime = GwTimeUtils.getTodayStart((playBackListResult.get(0).getStarttime() + playBackListResult.get(0).getEndtime()) / 2);
            chooseTime += chooseHour * 60 * 60 * 1000 + chooseMinute * 60 * 1000;
            newPlayBackItem = playBackListResult.get(playBackListResult.size() - 1);
            curPlayBackItem = newPlayBackItem;
            RaltaraLogUtils.d(TAG, "showTimeRuler, chooseTime = " + chooseTime + ",curPlayItem = " + curPlayBackItem.getStarttime());
            // A time after the last clip's end keeps the last clip and reports no video.
            if (playBackListResult.get(playBackListResult.size() - 1).getEndtime() < chooseTime) {
                //选中时间点不在范围内，无需查找视频片段
            } else {
                // Walks back to the last clip that starts at or before the chosen time; if the
                // time falls inside it, the offset is kept. For clips 32400000–33000000 and
                // 36000000–37200000, choice 36300000 gives the second clip at offset 300000.
                // Choice 34200000 gives the first clip with no video, and so does a choice before
                // every clip.
                for (int i = playBackListResult.size() - 1; i >= 0; i--) {
                    if (playBackListResult.get(i).getStarttime() > chooseTime) {
                        curPlayBackItem = playBackListResult.get(i);
                        continue;
                    } else {
                        curPlayBackItem = playBackListResult.get(i);
                        if (chooseTime >= playBackListResult.get(i).getStarttime()
                                && chooseTime < playBackListResult.get(i).getEndtime()) {
                            hasVideo = true;
                            deviationTime = chooseTime - curPlayBackItem.getStarttime();
                        } else {
                            hasVideo = false;
                        }
                        break;
                    }
                }
                RaltaraLogUtils.i(TAG, "showTimeRuler(..), curPlayBackItem : " + curPlayBackItem.toString());
            }
            RaltaraLogUtils.d(TAG, "showTimeRuler(..), chooseHour = " + chooseHour + ", chooseMinute = " + chooseMinute);
            chooseHour = -1;
            chooseMinute = -1;
            if (!hasVideo) {
                showMsg(getStringByResId(R.string.playback_vedio_not_found_tips));
            }
            // Chosen times are placed by option 4 below.
            timeOption.setOption(4, 6);
        }
        playbackVideoDataList.clear();
        alarmVideoTimes.clear();
        detectionList.clear();

        int flag = 0;
        if (curPlayBackListResult != null) {
            // Clips are sorted before the segments are built.
            Collections.sort(curPlayBackListResult);
        }
        for (VasPlayBackListResult item : curPlayBackListResult) {
            // Every clip is clamped to the day that contains the current clip's midpoint.
            long detectionTimeInMac = (curPlayBackItem.getStarttime() + curPlayBackItem.getEndtime()) / 2;
            if (GwTimeUtils.getTodayEnd(detectionTimeInMac) < item.getEndtime()) {
                item.setEndtime(GwTimeUtils.getTodayEnd(detectionTimeInMac));
            }
            if(GwTimeUtils.getTodayStart(detectionTimeInMac)>item.getStarttime()){
                item.setStarttime(GwTimeUtils.getTodayStart(detectionTimeInMac));
            }
            playbackVideoDataList.add(new PlaybackVideoData(item.getStarttime()  + timestamp, item.getEndtime()  + timestamp, 2));
            // Events come from the day's cached cloud list when present, otherwise from local
            // alarm records.
            CloudEventListResult cloudEventList = cloudEventData.get(getRequestTime());
            if (cloudEventList != null) {
                imgurlPrefix = cloudEventList.getImgurlPrefix();
                List<CloudEventListResult.ListBean> listBeans = cloudEventList.getList();
                if (listBeans == null || listBeans.size() <= 0) {
                    continue;
                }
                Collections.sort(listBeans);
                boolean hasMatched = false;
                long preAlarmTime = 0;
                // flag starts the event scan one entry before where the previous clip's scan
                // stopped, so the events are not rescanned from the top for each clip.
                for (int i = flag; i < listBeans.size(); i++) {
                    //当两个报警消息相差时间小于1分钟直接过滤掉后面的一个
                    AlarmRecord alarmRecord = transCloudEventToAlarmRecord(listBeans.get(i));
                    long alarmTime = GwNumUtils.INSTANCE.parseLong(alarmRecord.alarmTime);
                    long alarmEndTime = GwNumUtils.INSTANCE.parseLong(alarmRecord.alarmEndTime);
                    // An event within 60 s of the previous one is skipped.
                    if (preAlarmTime != 0 && Math.abs(alarmTime - preAlarmTime) <= 60 * 1000) {
                        continue;
                    }
                    // An event inside the clip adds an event card and a ruler segment. Both first
                    // span the whole clip, with the type from the switch.
                    if (item.getEndtime() >= alarmTime && alarmTime >= item.getStarttime()) {
                        CloudEvent info = new CloudEvent(VideoType.VIDEO_DEFAULT, GwTimeUtils.getTodayStart(detectionTimeInMac), item.getStarttime(), item.getEndtime());
                        PlaybackVideoData playbackVideoData = new PlaybackVideoData(item.getStarttime() + timestamp, item.getEndtime() + timestamp, 2);
                        info.setAlarmPicturePath(alarmRecord.alarmPictruePath);
                        info.setLoad(alarmRecord.isLoad);
                        switch (alarmRecord.alarmType) {
                            case 7:
                                //人体侦测是在移动侦测的基础上打上一个标签
                                info.setVideoType(VideoType.VIDEO_PIR);
                                playbackVideoData.setVideoType(1);
                                break;
                            case 13:
                                info.setVideoType(VideoType.VIDEO_DOORBELL);
                                break;
                            case 3:
                                info.setVideoType(VideoType.VIDEO_FORCE);
                                break;
                            case 63:
                                info.setVideoType(VideoType.VIDEO_BODYDETECT);
                                playbackVideoData.setVideoType(1);
                                break;
                            case 61:
                                info.setVideoType(VideoType.VIDEO_FORCE);
                                break;
                            default:
                                info.setVideoType(VideoType.VIDEO_MD);
                                break;
                        }
                        // The span is cut to the overlap of event and clip. In the matching cases,
                        // type 63 becomes segment type 3 with body detection, and all other types
                        // become segment type 1 with motion detection. If no case matches, the
                        // whole-clip span and the switch type stay.
                        if (alarmTime >= item.getStarttime() && alarmEndTime <= item.getEndtime()) {
                            info.setStartTime(alarmTime);
                            info.setEndTime(alarmEndTime);
                            playbackVideoData.setStartMillisClock(timestamp + alarmTime);
                            playbackVideoData.setEndMillisClock((alarmEndTime + timestamp));
                            playbackVideoData.setVideoType(alarmRecord.alarmType == 63 ? 3:1);
                            info.setVideoType(alarmRecord.alarmType == 63 ? VideoType.VIDEO_BODYDETECT:VideoType.VIDEO_MD);
                        } else if (alarmTime < item.getStarttime() && alarmEndTime <= item.getEndtime()) {
                            info.setStartTime(item.getStarttime());
                            info.setEndTime(alarmEndTime);
                            playbackVideoData.setStartMillisClock(item.getStarttime() + timestamp);
                            playbackVideoData.setEndMillisClock((alarmEndTime + timestamp));
                            playbackVideoData.setVideoType(alarmRecord.alarmType == 63 ? 3:1);
                            info.setVideoType(alarmRecord.alarmType == 63 ? VideoType.VIDEO_BODYDETECT:VideoType.VIDEO_MD);
                        } else if (alarmTime >= item.getStarttime() && alarmTime < item.getEndtime() && alarmEndTime > item.getEndtime()) {
                            info.setStartTime(alarmTime);
                            info.setEndTime(item.getEndtime());
                            playbackVideoData.setStartMillisClock(timestamp + alarmTime);
                            playbackVideoData.setEndMillisClock(item.getEndtime() + timestamp);
                            playbackVideoData.setVideoType(alarmRecord.alarmType == 63 ? 3:1);
                            info.setVideoType(alarmRecord.alarmType == 63 ? VideoType.VIDEO_BODYDETECT:VideoType.VIDEO_MD);
                        }
                        info.setAlarmTime(alarmRecord.alarmTime);
                        playbackVideoDataList.add(playbackVideoData);
                        // Segments of a type other than 2 are also drawn as alarm parts.
                        if (playbackVideoData.getVideoType() != 2) {
                            alarmVideoTimes.add(playbackVideoData);
                        }
                        detectionList.add(info);
                        preAlarmTime = alarmTime;
                        hasMatched = true;
                    } else {
                        // After a match, the first miss ends the scan and sets flag for the next
                        // clip.
                        if (hasMatched && i >= 1) {
                            flag = i - 1;
                            RaltaraLogUtils.i(TAG, "showTimeRuler, flag = " + flag);
                            break;
                        }
                        preAlarmTime = alarmTime;
                    }
                }
            } else {
                // Without a cached cloud list, local alarm records for this user and device are
                // used.
                List<AlarmRecord> alarmRecordList = AlarmRecordDB.findAlarmRecordByDeviceId(mContext, userId, contact.contactId);
                if (alarmRecordList != null && alarmRecordList.size() > 0) {
                    for (AlarmRecord alarmRecord : alarmRecordList) {
                        parseEventData(0, alarmRecord, item, detectionTimeInMac);
                    }
                }
            }
        }
        setEventData();
        timebarView.setTimePartList(playbackVideoDataList);
        timebarView.setAlarmPartList(alarmVideoTimes);

        RaltaraLogUtils.i(TAG, "showTimeRuler option:" + timeOption.getOption());
        // Options 0 and 1 start ten seconds before a clip's end, the current clip and the last
        // clip respectively. Options 2 and 3 play the first clip from its start. Option 4 moves to
        // the chosen time, or to the clip start when there is no video, and seeks through
        // selectedSeekToPosition.
        switch (timeOption.getOption()) {
            case 0: //播放开始，jump to end
                timebarView.setCurrentMillisTime(curPlayBackItem.getEndtime() - 10 * 1000 + timestamp);
                currentTimeMillis = curPlayBackItem.getEndtime();
                startPlayVideo(curPlayBackItem.getUrl());
                break;
            case 2:
            case 3:
                newPlayBackItem = playBackListResult.get(0);
                curPlayBackItem = newPlayBackItem;
                timebarView.setCurrentMillisTime(curPlayBackItem.getStarttime() + timestamp);
                startPlayVideo(curPlayBackItem.getUrl());
                break;
            case 1:
                if (playBackListResult.size() == 0) {
                    GwToast.showShort(R.string.net_error);
                    return;
                } else {
                    curPlayBackItem = playBackListResult.get(playBackListResult.size() - 1);
                    timebarView.setCurrentMillisTime(curPlayBackItem.getEndtime() - 10 * 1000 + timestamp);
                    startPlayVideo(curPlayBackItem.getUrl());
                }
                break;
            case 4:
                if (hasVideo) {
                    timebarView.setCurrentMillisTime(chooseTime + timestamp);
                } else {
                    timebarView.setCurrentMillisTime(curPlayBackItem.getStarttime() + timestamp);
                }
                selectedSeekToPosition(deviationTime, chooseTime, curPlayBackItem);
            default:
                break;
        }
        // currentTimeMillis follows the ruler in clip time.
        currentTimeMillis = timebarView.getCurrentMillisTime() - timestamp;
    }


    @Override
    public void startRedPoint() {
        startShowRedPointAnimate();
    }

    /**
     * Flies the red point up and to the right, scaling it through 1, 3, 2, 1 and 0.5 over one
     * second. At the end the listener runs, and the point hides only if a listener is set.
     */
    public void startShowRedPointAnimate() {
        RaltaraLogUtils.i(TAG, "startShowRedPointAnimate()");
        ivRedPoint.setVisibility(View.VISIBLE);
        PropertyValuesHolder frameY = PropertyValuesHolder
                .ofFloat("TranslationY", 0f, -DensityUtil.getScreenHeight(AppEnv.APP) + DimenUtils.dp2px(100f));
        PropertyValuesHolder frameX = PropertyValuesHolder
                .ofFloat("TranslationX", 0f, DimenUtils.dp2px(100f));
        PropertyValuesHolder scaleX = PropertyValuesHolder
                .ofFloat("ScaleX", 1f, 3f, 2f, 1f, 0.5f);
        PropertyValuesHolder scaleY = PropertyValuesHolder
                .ofFloat("ScaleY", 1f, 3f, 2f, 1f, 0.5f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ivRedPoint, frameY, frameX, scaleX, scaleY);
        animator.setDuration(1000L);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                RaltaraLogUtils.i(TAG, "startShowRedPointAnimate(), Animator.AnimatorListener.onAnimationEnd(..)");
                CloudPlaybackListener listener = getOnCloudPlaybackListener(CloudPlayBackFragment.this);
                if (listener != null) {
                    listener.onAction();
                    getIvRedPoint(CloudPlayBackFragment.this).setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public void unRegisterReceiver() {
        if (isRegisteredReceiver) {
            isRegisteredReceiver = false;
        }
    }

    /**
     * Only logs the text.
     */
    @Override
    public void updateDatePickerText(String text) {
        RaltaraLogUtils.i(TAG, "updateDatePickerText(..), text = " + text);
    }

    @Override
    public void onFirstVisibleItem(DateBean data) {

    }

    @Override
    public void onMonthChange(long millis) {

    }

    /**
     * A filter type tap is forwarded for this device.
     */
    @Override
    public void onItemClick(int position, boolean selectState) {
        IMonitorCompoApi monitorCompoApi = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi.class);
        if (monitorCompoApi != null) {
            monitorCompoApi.onSelectTypeClick(contact.contactId, position, selectState);
        }
    }

    /**
     * The picked time goes back to the calendar, on its current day, as the time text.
     */
    @Override
    public void onConfirm(@NonNull String time, @NonNull String state, @NonNull String selectTime) {
        dismissPickTimeDialog();
        showCalendarDialog(-1L, time);
    }

    /**
     * Offset of end from start: start 100 and end 250 give 150.
     */
    public long getSeekTo(long start, long end) {
        return end - start;
    }

    /**
     * Returns a fresh generated id on every call.
     */
    private int getVideoViewID() {
        return View.generateViewId();
    }

    /**
     * Height of the video area over the screen's short side: half of it for panorama video
     * (aspect ratio 2), 16:9 for other video.
     */
    private int getVideoHeight() {
        // With a short side of 1080 px, the result is 540 for panorama and 607 otherwise, after
        // integer division.
        int width = Math.min(DensityUtil.getScreenWidth(AppEnv.APP), DensityUtil.getScreenHeight(AppEnv.APP));
        return isPanorama() ? width / 2 : width * 9 / 16;
    }

    /**
     * Cancels the pending play timeout and drops the task, since a TimerTask runs only once.
     */
    private void cancelTimeoutTask() {
        if (playTimeoutTask != null) {
            playTimeoutTask.cancel();
            playTimeoutTask = null;
        }
    }

    /**
     * Stops the loading animation if the icon holds one, then hides the icon.
     */
    private void cancelRotationAnimator() {
        if (ivDefaultPlay.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) ivDefaultPlay.getDrawable()).stop();
        }
        ivDefaultPlay.setVisibility(View.GONE);
    }

    /**
     * Mutes the player when present, updates both buttons and saves true as the muted setting.
     */
    private void closeVoice() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "closeVoice()");
        mIsCloseVoice = true;
        iv_playback_mute.setImageResource(R.drawable.selector_playback_voice_mute);
        playback_mute.setImageResource(R.drawable.selector_playback_voice_mute);
        if (cloudPlayer != null) {
            cloudPlayer.setVolume(0f, 0f);
        }
        IUserSettingApi compoApi = GwCompoMediator.getInstance().getCompoApi(IUserSettingApi.class);
        compoApi.setPlayBackVoiceState(true);
    }

    private void dismissCalendarDialog() {
        if (calendarDialog != null && calendarDialog.isShowing()) {
            calendarDialog.dismiss();
        }
    }

    private void dismissPickTimeDialog() {
        if (pickTimeDialog != null && pickTimeDialog.isShowing()) {
            pickTimeDialog.dismiss();
        }
    }

    /**
     * Opens the calendar on the chosen day, at the ruler's time of day.
     */
    private void filteDate() {
        showCalendarDialog(datePickerCalendar.getTimeInMillis(), GwTimeUtils.formatTime(timebarView.getCurrentMillisTime() - timestamp, "HH:mm"));
    }

    /**
     * Clears the full-screen window mode set for landscape.
     */
    private void exitFullScreen() {
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * The function guide leads to the gesture guide, whose end stores the device's flag, so the
     * stored flag means both have been shown.
     */
    private boolean hasShowFuncGuide() {
        return contact != null && PlayBackSPUtils.getInstance().needShowGesture(contact.contactId);
    }

    /**
     * Starts the gesture guide (message 19) unless it has been shown for this device.
     */
    private void checkGestureGuide() {
        if (contact == null || PlayBackSPUtils.getInstance().needShowGesture(contact.contactId)) {
            return;
        }
        // The count starts over for each run of the guide.
        showGestureCount = 0;
        gesture_iv.setVisibility(View.VISIBLE);
        timeOutHandler.sendEmptyMessageDelayed(PLAY_GUSTURE_GUIDE, DEFALUT_SWITCH_TIME);
    }

    /**
     * The data-traffic tip is shown once, on the first play over mobile data.
     */
    private void checkMobileFlow() {
        if (!isTipWifi && !NetworkUtils.isWifiConnected(getFrgContext()) && NetworkUtils.isMobileConnected(getFrgContext())) {
            isTipWifi = true;
            flowTipView.show4GTip();
        }
    }

    /**
     * Drops the loaded day: playback stops and the ruler and event lists are emptied. isClearData
     * stays set, so player callbacks are ignored, until the next load resets it.
     */
    private void clearData() {
        isClearData = true;
        if (cloudPlayer != null) {
            cloudPlayer.pause();
        }
        curPlayBackItem = null;
        curPlayBackListResult.clear();
        playbackVideoDataList.clear();
        alarmVideoTimes.clear();
        detectionList.clear();
        // The emptied lists are passed again so the ruler redraws without segments.
        timebarView.setTimePartList(playbackVideoDataList);
        timebarView.setAlarmPartList(alarmVideoTimes);
        showPauseStatus();
        showNoVideoView();
    }

    /**
     * Seeks to position (clip time, without timestamp) in the clip of playBackList that holds it.
     * Inside the playing clip the player seeks at once; another clip is started at that offset
     * through needSeekDuration and isDragSeek. A position in no clip shows the no-video message.
     */
    private void dragSeekToPosition(long position, List<VasPlayBackListResult> playBackList) {
        for (VasPlayBackListResult item : playBackList) {
            // Both bounds count: a position equal to a clip's start or end plays that clip. For a
            // clip from 1000 to 5000 and position 3000, the seek offset is 2000.
            if (position >= item.getStarttime() && position <= item.getEndtime()) {
                long seekTo = getSeekTo(item.getStarttime(), position);
                // The same URL is already loaded, so the player seeks in place without reloading.
                if (cloudPlayer != null && item.getUrl() != null && item.getUrl().equals(cloudPlayer.dataResource())) {
                    isDragSeek = false;
                    cloudPlayer.seekTo(seekTo);
                    cloudPlayer.start(0);
                    showPlayingStatus();
                } else {
                    curPlayBackItem = item;
                    needSeekDuration = seekTo;
                    isDragSeek = true;
                    startPlayVideo(item.getUrl());
                }
                return;
            }
        }
        isDragSeek = false;
        showMsg(getStringByResId(R.string.no_play_vedio));
    }

    /**
     * Titles take the whole row of 3 spans, events one span each.
     */
    private int getEventSpanSize(List list, int position) {
        // A position past the end of the list also gets a full row.
        if (list.isEmpty() || position >= list.size() || list.get(position) instanceof com.landalia.alarm_adapter.entity.EventTitle) {
            return 3;
        }
        return 1;
    }

    public static void setClickToStartBtn(CloudPlayBackFragment cloudPlayBackFragment, boolean isClickToStartBtn) {
        cloudPlayBackFragment.isClickToStartBtn = isClickToStartBtn;
    }

    public static LoadingDialog2 getDialog(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.dialog;
    }

    public static PasswordErrorDialog getPasswordErrorDialog(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.passwordErrorDialog;
    }

    public static boolean isLandscape(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.isLandscape;
    }

    public static LandSpeedView getLandSpeedView(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.landSpeedView;
    }

    public static boolean isShowTimeLine(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.isShowTimeLine;
    }

    public static RelativeLayout getRlLandscapeHalfScreenTitle(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.rlLandscapeHalfScreenTitle;
    }

    /**
     * Returns the landscape timeline container, llTimeLineLandscape.
     */
    public static FrameLayout getFlLandscapeBar(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.llTimeLineLandscape;
    }

    public static LinearLayout getLlLandscapeFunctionBar(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.llLandscapeFunctionBar;
    }

    public static LinearLayout getLlLandscapeDownloadBar(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.llLandscapeDownloadBar;
    }

    public static boolean isShowSpeedWindow(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.isShowSpeedWindow;
    }

    public static boolean isShowFunc(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.isShowFunc;
    }

    public static LinearLayout getRlFunctionBar(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.rlFunctionBar;
    }

    public static LinearLayout getRlFunctionBar2(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.rlFunctionBar2;
    }

    public static void setPlayFinished(CloudPlayBackFragment cloudPlayBackFragment, boolean isPlayFinished) {
        cloudPlayBackFragment.isPlayFinished = isPlayFinished;
    }

    public static Long getLastUpdateRulerTime(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.lastUpdateRulerTime;
    }

    public static void setPlaying(CloudPlayBackFragment cloudPlayBackFragment, boolean isPlaying) {
        cloudPlayBackFragment.isPlaying = isPlaying;
    }

    public static boolean isPlaying(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.isPlaying;
    }

    public static CommonDialog getRetryDialog(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.retryDialog;
    }

    public static void setFirstPlay(CloudPlayBackFragment cloudPlayBackFragment, boolean isFirstPlay) {
        cloudPlayBackFragment.isFirstPlay = isFirstPlay;
    }

    public static void setDragSeek(CloudPlayBackFragment cloudPlayBackFragment, boolean isDragSeek) {
        cloudPlayBackFragment.isDragSeek = isDragSeek;
    }

    public static long getNeedSeekDuration(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.needSeekDuration;
    }

    public static boolean isSelectNeedSeek(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.isSelectNeedSeek;
    }

    public static long getSeekPosition(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.seekPosition;
    }

    public static MonitorTimeView getTimeView(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.timeView;
    }

    public static RelativeLayout getRlDefaultBg(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.rlDefaultBg;
    }

    public static WeakHandler getTimeOutHandler(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.timeOutHandler;
    }

    public static boolean isCloseVoice(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.mIsCloseVoice;
    }

    public static void setPrepare(CloudPlayBackFragment cloudPlayBackFragment, boolean isPrepare) {
        cloudPlayBackFragment.isPrepare = isPrepare;
    }

    public static int getPlaySpeed(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.playSpeed;
    }

    public static void setVideoWidth(CloudPlayBackFragment cloudPlayBackFragment, int videoWidth) {
        cloudPlayBackFragment.videoWidth = videoWidth;
    }

    public static void setVideoHeight(CloudPlayBackFragment cloudPlayBackFragment, int videoHeight) {
        cloudPlayBackFragment.videoHeight = videoHeight;
    }

    public static String getCurrentScreenShotFile(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.currentScreenShotFile;
    }

    public static void setStartTime(CloudPlayBackFragment cloudPlayBackFragment, long startTime) {
        cloudPlayBackFragment.startTime = startTime;
    }

    /**
     * Reads startTime, the start of the selected range in clip time.
     */
    public static long getStartTime2(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.startTime;
    }

    public static long getEndTime(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.endTime;
    }

    public static GuideRelayout getGuide(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.guide;
    }

    public static ViewGroup getGuideParent(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.guideParent;
    }

    public static CloudEventPresenter getCloudPresenter(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.presenter;
    }

    public static MobileFlowTipView getFlowTipView(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.flowTipView;
    }

    public static boolean isScroll(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.isScroll;
    }

    public static void setScroll(CloudPlayBackFragment cloudPlayBackFragment, boolean isScroll) {
        cloudPlayBackFragment.isScroll = isScroll;
    }

    public static CloudPlaybackListener getOnCloudPlaybackListener(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.onCloudPlaybackListener;
    }

    public static ImageView getIvRedPoint(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.ivRedPoint;
    }

    /**
     * Each call helper from here on forwards to one private method, for use from the listeners and
     * the receiver.
     */
    public static void callCancelRotationAnimator(CloudPlayBackFragment cloudPlayBackFragment) {
        cloudPlayBackFragment.cancelRotationAnimator();
    }

    public static void callCancelTimeoutTask(CloudPlayBackFragment cloudPlayBackFragment) {
        cloudPlayBackFragment.cancelTimeoutTask();
    }

    public static void callCheckGestureGuide(CloudPlayBackFragment cloudPlayBackFragment) {
        cloudPlayBackFragment.checkGestureGuide();
    }

    public static void callCheckMobileFlow(CloudPlayBackFragment cloudPlayBackFragment) {
        cloudPlayBackFragment.checkMobileFlow();
    }

    public static void callCloseVoice(CloudPlayBackFragment cloudPlayBackFragment) {
        cloudPlayBackFragment.closeVoice();
    }

    public static void callOpenVoice(CloudPlayBackFragment cloudPlayBackFragment) {
        cloudPlayBackFragment.openVoice();
    }

    public static void callDragSeekToPosition(CloudPlayBackFragment cloudPlayBackFragment, long position, List<VasPlayBackListResult> playBackList) {
        cloudPlayBackFragment.dragSeekToPosition(position, playBackList);
    }

    public static int callGetEventSpanSize(CloudPlayBackFragment cloudPlayBackFragment, List list, int position) {
        return cloudPlayBackFragment.getEventSpanSize(list, position);
    }

    public static void callInitCloudStatus(CloudPlayBackFragment cloudPlayBackFragment) {
        cloudPlayBackFragment.initCloudStatus();
    }

    public static void callShowPauseStatus(CloudPlayBackFragment cloudPlayBackFragment) {
        cloudPlayBackFragment.showPauseStatus();
    }

    public static void callShowPlayingStatus(CloudPlayBackFragment cloudPlayBackFragment) {
        cloudPlayBackFragment.showPlayingStatus();
    }

    public static void callShowPlayFailedNotice(CloudPlayBackFragment cloudPlayBackFragment) {
        cloudPlayBackFragment.showPlayFailedNotice();
    }

    public static void callShowRemindTip(CloudPlayBackFragment cloudPlayBackFragment) {
        cloudPlayBackFragment.showRemindTip();
    }

    public static void callShowSnapShotResult(CloudPlayBackFragment cloudPlayBackFragment, String eventId, View view) {
        cloudPlayBackFragment.showSnapShotResult(eventId, view);
    }

    public static void callSmoothUpdateTime(CloudPlayBackFragment cloudPlayBackFragment, long time, boolean force) {
        cloudPlayBackFragment.smoothUpdateTime(time, force);
    }

    public static void callStartDownload(CloudPlayBackFragment cloudPlayBackFragment) {
        cloudPlayBackFragment.startDownload();
    }

    public static void callStartPlayVideo(CloudPlayBackFragment cloudPlayBackFragment, String playBackUrl) {
        cloudPlayBackFragment.startPlayVideo(playBackUrl);
    }

    public static void callStartScreenShot(CloudPlayBackFragment cloudPlayBackFragment, View v) {
        cloudPlayBackFragment.startScreenShot(v);
    }

    public static void callToCloudService(CloudPlayBackFragment cloudPlayBackFragment) {
        cloudPlayBackFragment.toCloudService();
    }

    public static void callToVasServiceBuyPage(CloudPlayBackFragment cloudPlayBackFragment) {
        cloudPlayBackFragment.toVasServiceBuyPage();
    }

    public static void callTranslateYAnimator(CloudPlayBackFragment cloudPlayBackFragment, boolean isDown) {
        cloudPlayBackFragment.translateYAnimator(isDown);
    }

}
