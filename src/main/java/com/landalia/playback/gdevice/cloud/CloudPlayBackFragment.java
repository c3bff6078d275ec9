package com.landalia.playback.gdevice.cloud;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import cloudplayback.CloudBackPresenter;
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

import detection.DetectionItem;

import analytics.TimePickerPopupWindow;

/**
 * Cloud playback page of the playback list activity. It acts as view for the presenter and as
 * listener for the calendar, time picker, date strip, event types, speed panel, key events and
 * handler messages.
 */
@TargetApi(14)
public class CloudPlayBackFragment extends BaseMvpFragment implements View.OnClickListener, CloudEventView, PlayBackListActivity.FragmentKeyEventListener,
        WeakHandler.IHandler, LandSpeedView.SpeedCallback, BaseQuickAdapter.j, DateScrollView.OnDateSelectListener, EventTypeView.EventTypeSelectedChangeListener,  GwCalendarDialog.OnCalendarClickListener, PickTimeDialog.OnPickTimeListener {


    private static final String TAG = "CloudPlayBackFragment";
    public static final int WHAT_GET_VETSION_TIMEOUT = 20000;
    private static final String VIEWTAG = "cloud_guide";

    private static final int DEFALUT_SWITCH_TIME = 700;

    private PlayBackListActivity activity;
    private Contact contact;
    private String userId;
    private ImageView play_iv;
    private ImageView play_land_iv;
    private ImageView ivRedPoint;
    private ImageView iv_playback_mute;
    private ImageView playback_mute;
    private Button btnStartCloudStorage;
    private LinearLayout llNotCloudStoragePage;
    private RecyclerView detectionRv;

    private RelativeLayout rlVedioPlayerArea;
    private RelativeLayout svLandscapeTimeLineParent;
    private ViewGroup guideParent;
    private ConstraintLayout ll_cloud_playback_page;

    //横竖屏view
    private RelativeLayout rlDefaultBg;
    private ImageView ivDefaultPlay;


    private GuideRelayout guide;
    private TimeRuleView timebarView;
    private PickTimeDialog pickTimeDialog;
    private TimePickerPopupWindow timePickerPopupWindow;
    private VideoProTextView tvCurTime;
    private MonitorTimeView timeView;
    private TextView textView1;
    private TextView textView4;
    private ValueAnimator valueAnimator;
    private GridLayoutManager layoutManager;



    //竖屏 下载按钮
    private TextView tvSpeed;
    private LinearLayout rlDwonloadBar;
    private LinearLayout ivDownloadCancel;
    private LinearLayout ivDownloadOK;
    private ImageView ivToDownload;
    private RelativeLayout rlDown;

    //横屏顶部相关
    private LinearLayout rlFunctionBar2;
    private RelativeLayout rlLandscapeHalfScreenTitle;
    private ImageView ivHalfScreen;
    private ImageView ivLandscapeScreenShot;
    private ImageView ivLandscapeExitActivity;
    private ImageView ivLandscapeExitHalfScreen;
    //横屏右侧时间轴
    private ImageView ivLandscapeDownload;
    private ImageView ivLandscapeDownloadCancel;
    private ImageView ivLandscapeDownloadOK;
    private FrameLayout llTimeLineLandscape;
    //横屏中间倍速文字提示
    private LinearLayout llLandscapeDownloadBar;
    private LinearLayout llLandscapeFunctionBar;
    private TextView playFast;
    //横屏底部秒级时间轴
    private FrameLayout flTimeLineParent;
    private LandSpeedView landSpeedView;
    private TextView landPlayFast;
    private ImageView ivScreenShot;
    //横屏底部下载按钮
    private LinearLayout rlFunctionBar;
    private ImageView ivScreenShotBtn;
    private SnapAnimView snapAnimView;
    private FrameLayout playerLayout;
    //竖屏底部日历与时间轴
    private TextView tvFilterDate;
    private LinearLayout ll_top;
    //竖屏事件录像回放时间轴
    private DateScrollView dateRv;
    private EventTypeView eventTypeView;

    private CommonDialog retryDialog;
    private IGWCloudPlayer cloudPlayer;



    private int screenWidth;
    private String imgurlPrefix;

    private final int FORCE_UPDATE_RULER_TIME_INTERVAL = 3000;//3秒
    private boolean isReload = true;
    private boolean isPrepare = false;
    private boolean isLandscape = false;
    private Timer playTimer;
    private TimerTask playTimeoutTask;
    private WeakHandler timeOutHandler;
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
    private boolean isTipWifi = false;
    private boolean isClickToStartBtn = false;

    //流量提示
    private MobileFlowTipView flowTipView;

    private String currentPlayUrl;

    /**
     * The presenter is built as a field initializer, so it receives this fragment during
     * construction, before any view exists.
     */
    private CloudBackPresenter presenter = new CloudBackPresenterImpl(this);

    // 日历
    private Calendar datePickerCalendar = Calendar.getInstance();
    private GwCalendarDialog calendarDialog;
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

    private TimeOption timeOption = new TimeOption();
    private List<CloudPlaybackMessage.PlayBack> playBackList = new ArrayList<>();
    private VasPlayBackListResult curPlayBackItem;


    //回访时间游标
    private long timestamp;
    private String currentScreenShotFile;
    private boolean isPlayFinished = false;
    private List<String> daysList = new ArrayList<>();
    private List<PlaybackVideoData> playbackVideoDataList = new ArrayList<>();
    private List<PlaybackVideoData> alarmVideoTimes = new ArrayList<>(); // 选中类型对应的数据
    // 移动侦测
    private List<DetectionItem> detectionList = new ArrayList<>();
    private GridEventAdapter detectionAdapter;
    private int videoWidth;
    private int videoHeight;
    private long currentTimeMillis;
    private long startTime;
    private long endTime;
    private long seekPosition;

    private boolean mIsCloseVoice = true;   //静音标示  默认静音
    private boolean isFirstIn = true;
    /**
     * -1 lies outside 0..23 and 0..59, so it cannot be taken for a picked hour or minute.
     */
    private byte chooseHour = -1;
    private byte chooseMinute = -1;
    private int playSpeed = 1;     //当前播放速度
    private final int MAX_SCROLL_DAYS = 90;

    private CloudPlaybackListener onCloudPlaybackListener;

    private LoadingDialog2 dialog;
    private boolean recordPrepare = false;

    private boolean isFirstPlay = true;
    private long needSeekDuration = -1;
    private boolean isSelectNeedSeek = false;
    // 网络失败次数
    private int netErrorCount = 0;
    private final int playFailedCount = 0;

    private ArrayList<Integer> allAlarmTypes = new ArrayList<>();


    private boolean isScroll = false;

    private boolean isPlaying = false;

    private PasswordErrorDialog passwordErrorDialog;


    /**
     * 侧边栏滑动控件当前是否展示
     */
    private boolean isShowSpeedWindow = false;


    private PasswordErrorDialog mPasswordErrorDialog;
    private LoadingDialog2 loadDialog;

    /**
     * 播放超时
     */
    private static final int PLAY_TIME_OUT = 18;
    /**
     * 10 * 1000 gives 10,000 ms, which is 10 seconds.
     */
    private static final int DELAY_TIME = 10 * 1000;
    private final int KEY_PLAY_TIME_OUT = 10 * 1000;

    /**
     * 手势引导动画
     */
    private ImageView gesture_iv;
    /**
     * The handler message codes 17, 18 and 19 must stay distinct so timeouts and the gesture guide
     * are not confused.
     */
    private static final int PLAY_GUSTURE_GUIDE = 19;

    private ConfirmDialog confirmDialog;

    private static final int TYPE_VAS_NOT_OPEN = 0;
    private static final int TYPE_VAS_EXPIRED = -1;
    private static final int TIME_OUT = 17;
    /**
     * These ids must match the request codes checked in permissionCombinedResult.
     */
    private static final int REQUEST_SCREENSHOT_PERMISSION_ID = 1;
    private static final int REQUEST_RECORD_VIDEO_PERMISSION_ID = 2;

    private IntentFilter filter;
    private boolean isRegisteredReceiver = false;


    private Long lastUpdateRulerTime = 0L;

    private int showGestureCount =0;//手势引导播放次数

    private boolean noVideoStatus = false;

    /**
     * Callback the host can set to be told of a cloud playback action.
     */
    public interface CloudPlaybackListener {
        void onAction();
    }

    private BroadcastReceiver mReceiver;

    /**
     * The receiver is created in the constructor so it exists before any registration. The
     * isRegisteredReceiver flag tracks whether it is registered.
     */
    public CloudPlayBackFragment() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Four broadcast actions arrive here, and each branch checks the device id itself,
                // because the receiver does not filter by device. In the first action, the
                // firmware version is stored only when a contact is set and its contactId matches
                // the broadcast.
                if ("com.prinodex.RET_GET_DEVICE_INFO".equals(intent.getAction())) {
                    if (CloudPlayBackFragment.getContact(CloudPlayBackFragment.this) != null) {
                        String cur_version = intent.getStringExtra("cur_version");
                        String contactId = intent.getStringExtra("contactId");
                        if (CloudPlayBackFragment.getContact(CloudPlayBackFragment.this).contactId.equals(contactId)) {
                            RaltaraLogUtils.d(TAG, "成功获取到固件版本信息了：contactid = " + contactId + "\tcur_version = " + cur_version);
                            VasGetInfoUtils.updateDeviceVersion(CloudPlayBackFragment.getContact(CloudPlayBackFragment.this), cur_version);
                            // The flag is cleared before the web view opens, so a second version
                            // broadcast for the same click does not open the page again.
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
                    // A null contact lets the ack through for any device. Otherwise only the
                    // contact's own deviceId is handled.
                    if (contact == null || deviceId.equals(contact.contactId)) {
                        LoadingDialog2 loadingDialog = CloudPlayBackFragment.getDialog(CloudPlayBackFragment.this);
                        if (result == 9999) {
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            if (CloudPlayBackFragment.getPasswordErrorDialog(CloudPlayBackFragment.this) == null) {
                                setPasswordErrorDialog(CloudPlayBackFragment.this, new PasswordErrorDialog(context));
                            }
                            // The password dialog is created once and reused. It is shown only
                            // when not already visible, so repeated failures do not stack dialogs.
                            // If it is already showing, the branch falls through and nothing else
                            // happens.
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
                    // Password-check results that arrive while the fragment is not active are
                    // dropped.
                    if (!isActive)
                        return;

                    int result = intent.getIntExtra("result", -1);
                    String checkId = intent.getStringExtra("deviceId");
                    Contact contact = CloudPlayBackFragment.getContact(CloudPlayBackFragment.this);
                    if (contact == null) {
                        return;
                    }
                    LoadingDialog2 loadingDialog = CloudPlayBackFragment.getDialog(CloudPlayBackFragment.this);
                    // Only a matching contactId leads to the purchase page. A mismatched id falls
                    // out of the chain with the loading dialog still shown.
                    if (result == 9997) {
                        if (checkId.equals(contact.contactId)) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                                // The dialog reference is cleared only when the dialog was
                                // showing. In the other case the stale reference stays.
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

                        // A match on either contactId or the IP mark counts as this device. The
                        // contact is known to be non-null here because of the check above.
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
                    Contact contact = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance()
                            .isContact(CloudPlayBackFragment.getContact(CloudPlayBackFragment.this).contactId);
                    CloudPlayBackFragment.setContactInfo(CloudPlayBackFragment.this, contact);
                    CloudPlayBackFragment.callInitCloudStatus(CloudPlayBackFragment.this);
                }
            }
        };
    }

    private boolean isActive;
    private boolean isClearData;
    private boolean isDragSeek;


    /**
     * These static accessors read or set private state on the fragment passed in, instead of
     * through an instance method.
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
     * Handles the two request ids below: 2 leads to download and 1 to screenshot. Only ACCEPT and
     * REFUSE_FOREVER do anything. Any other result is ignored.
     */
    PermissionUtils.OnPermissionCombinedResult permissionCombinedResult = new PermissionUtils.OnPermissionCombinedResult() {
        @Override
        public void onResult(int requestCode, PermissionUtils.PermissionResultType type) {
            RaltaraLogUtils.d(TAG, "permissionCombinedResult requestId:" + requestCode + "," + type);
            if (REQUEST_RECORD_VIDEO_PERMISSION_ID == requestCode) {
                switch (type) {
                    case ACCEPT:
                        // A grant that arrives during a fast double click is ignored, so one tap
                        // cannot start two downloads.
                        if (ViewClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        // Without Wi-Fi, the download starts only after the user confirms in the
                        // dialog. Cancel does nothing.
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
                    // The hint dialog is shown only when a non-empty description exists for the
                    // storage permission.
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



}
