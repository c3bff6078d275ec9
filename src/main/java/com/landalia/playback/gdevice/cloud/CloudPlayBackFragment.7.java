package com.landalia.playback.gdevice.cloud;

import app.nordarel.CloudEventPresenter;
import app.nordarel.CloudEventView;
import app.nordarel.LoadingDialog2;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.alarm_adapter.EventGridItemDecoration;
import com.landalia.alarm_adapter.GridEventAdapter;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_dev_list.entity.EventFilterEntity;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.calendar_dialog.GwCalendarDialog;
import com.landalia.compo_dev_setting.api.IDevModelInfoApi;
import com.landalia.compo_impl_monitor_playback.mmkv.PlayBackSPUtils;
import com.landalia.compo_impl_monitor_playback.ui.widget.ruleview.TimeRuleView;
import com.landalia.compo_impl_monitor_playback.utils.CloudServiceUtils;
import com.landalia.contact.Contact;
import com.landalia.lib_base_architecture.trash.mvp.BaseMvpFragment;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.mobile_flow_tip_view.MobileFlowTipView;
import com.landalia.monitor.monitor_time_view.MonitorTimeView;
import com.landalia.pick_time_dialog.PickTimeDialog;
import com.landalia.playback.VideoProTextView;
import com.landalia.playback.gdevice.PlayBackListActivity;
import com.landalia.playback.gdevice.view.RefreshLoadView;
import com.landalia.playback.view.LandSpeedView;
import com.landalia.snap_anim.SnapAnimView;
import com.landalia.widget_common.date_recycle.DateBean;
import com.landalia.widget_common.date_recycle.DateScrollView;
import com.landalia.widget_event_type_view.EventTypeView;
import com.cydara.entity.VasPlaybackableResult;
import com.prinodex.impl_main.R;
import com.prinodex.library.adapter.base.BaseQuickAdapter;

import analytics.TimePickerPopupWindow;

import com.landalia.base_utils.ui.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Cloud playback page for one device (contact). It holds the date strip, time bar, event list and
 * the download and screenshot controls for both portrait and landscape layouts. Delayed messages
 * come back through the WeakHandler into handleMsg.
 */
@TargetApi(14)
public class CloudPlayBackFragment extends BaseMvpFragment
        implements View.OnClickListener, CloudEventView, PlayBackListActivity.FragmentKeyEventListener, WeakHandler.IHandler, LandSpeedView.SpeedCallback, BaseQuickAdapter.j
        , DateScrollView.OnDateSelectListener, EventTypeView.EventTypeSelectedChangeListener, GwCalendarDialog.OnCalendarClickListener, PickTimeDialog.OnPickTimeListener {
    private ImageView gesture_iv;
    //记录手势动画播放次数
    private int showGestureCount = 0;
    private WeakHandler timeOutHandler = new WeakHandler(this);
    private TextView textView1, textView4;
    private ImageView play_iv, play_land_iv;
    private Button btnStartCloudStorage;
    private FrameLayout flTimeLineParent;
    private LinearLayout ll_top;
    private ConstraintLayout ll_cloud_playback_page;
    private static final String TAG = "CloudPlayBackFragment";
    private SnapAnimView snapAnimView;

    private RelativeLayout rlVedioPlayerArea;//视频播放页面区域
    private FrameLayout playerLayout;
    private DateScrollView dateRv;
    private RefreshLoadView refreshLoadView;
    private LandSpeedView landSpeedView;
    private RelativeLayout rlDefaultBg;
    private VideoProTextView tvCurTime;
    private TextView tvFilterDate, tvSpeed;
    private TextView playFast;//标准比例播放布局倍速
    private TextView landPlayFast;//全比例播放布局倍速
    private ImageView ivToDownload;//功能栏上的下载按钮
    private LinearLayout ivDownloadCancel;//下载功能“取消”按钮
    private LinearLayout ivDownloadOK;//下载功能“确定”按钮
    private ImageView ivRedPoint;
    private Contact contact;
    private MonitorTimeView timeView; // 时间
    /**
     * 半屏界面
     */
    private RelativeLayout svLandscapeTimeLineParent;//scroller的容器
    private LinearLayout llNotCloudStoragePage;
    private FrameLayout llTimeLineLandscape;
    private ImageView ivScreenShot;//截屏按钮
    private ImageView ivScreenShotBtn;//全比例布局下view布局截屏按钮
    private ImageView ivDefaultPlay;
    private ImageView iv_playback_mute;
    private ImageView playback_mute;
    private TimeRuleView timebarView;

    private boolean isClearData;
    private int currentDay;
    private long currentTimeMillis;
    //loading页面
    private LoadingDialog2 loadDialog;
    //功能栏
    private LinearLayout rlFunctionBar, rlFunctionBar2;
    private LinearLayout rlDwonloadBar;//下载控制布局
    private ImageView ivHalfScreen;//切换为半屏的按钮
    private ImageView ivLandscapeScreenShot;//全比例下截屏按钮
    private ImageView ivLandscapeExitHalfScreen;//退出半屏按钮
    private ImageView ivLandscapeExitActivity;//退出PlayBackListActivity
    private LinearLayout llLandscapeFunctionBar;//半屏功能布局
    private LinearLayout llLandscapeDownloadBar;//半屏下载布局
    private RelativeLayout rlLandscapeHalfScreenTitle;//半屏推出半屏布局
    private ImageView ivLandscapeDownload;//半屏下载布局
    private ImageView ivLandscapeDownloadOK;//半屏下载布局
    private ImageView ivLandscapeDownloadCancel;//半屏下载布局
    private RelativeLayout rlDown;
    private PlayBackListActivity activity;

    private int daysInMonth;

    private String currentSelectMonth;

    private Calendar datePickerCalendar;
    private TimePickerPopupWindow timePickerPopupWindow;
    //选择日期
    private GwCalendarDialog calendarDialog;

    private int screenWidth;
    private ArrayList<Integer> allAlarmTypes = new ArrayList<>();

    private MobileFlowTipView flowTipView;

    private EventTypeView eventTypeView;

    private boolean isPrepare;//是否loading
    private boolean isRegisteredReceiver = false; // 是否注册了广播

    private RecyclerView detectionRv;


    private GridLayoutManager layoutManager;

    private GridEventAdapter detectionAdapter;
    private String curRequestTime;//当前初始化分页列表时，第一次请求数据对应的日期时间

    private IntentFilter filter;

    private CloudEventPresenter presenter;

    private BroadcastReceiver mReceiver;

    @Override
    public void handleMsg(Message msg) {
        RaltaraLogUtils.i(TAG, "handleMsg(msg), msg.what = " + msg.what);
        switch (msg.what) {
            case 17: {
                // While isPrepare is set, this message leaves the rotation animation and the
                // loading dialog untouched.
                if (isPrepare) return;
                cancelRotationAnimator();
                hideLoadding();
            }
            return;
            case 19:
                RaltaraLogUtils.d(TAG, "PLAY_GUSTURE_GUIDE：" + showGestureCount);
                // After three frames the flag is stored for this contact, any queued repeat is
                // dropped and the hint image is hidden, which ends the loop.
                if (showGestureCount >= 3) {
                    PlayBackSPUtils.getInstance().setNeedShowGesture(contact.contactId, true);
                    timeOutHandler.removeMessages(19);
                    gesture_iv.setVisibility(View.GONE);
                    return;
                }
                // The counter is raised before the parity test, so the ticks show close, open,
                // close (counts 1, 2, 3). The fourth tick sees 3 and stops, about 2.1 s after the
                // first frame at 700 ms apart.
                if (++showGestureCount % 2 == 0) {
                    gesture_iv.setImageResource(com.landalia.res_shared.R.drawable.playback_fingure_open);
                } else {
                    gesture_iv.setImageResource(com.landalia.res_shared.R.drawable.playback_fingure_close);
                }
                // Each tick posts the next one, so the loop only ends through the count check
                // above.
                timeOutHandler.sendEmptyMessageDelayed(19, 700);
                break;
        }
    }


    @Override
    public void hideLoadding() {
        // Can be called at any time. It does nothing when the dialog is absent or not showing.
        RaltaraLogUtils.d(TAG, "hideLoadding() :" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()));
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void hideNotCloudStoragePage(String orderId) {
        RaltaraLogUtils.i(TAG, "hideNotCloudStoragePage(..), orderId = " + orderId);
        hideLoadding();
        // The button is disabled as well as hidden, so a later tap on it does nothing.
        btnStartCloudStorage.setEnabled(false);
        llNotCloudStoragePage.setVisibility(View.GONE);
    }


    @Override
    public void initData() {
        RaltaraLogUtils.i(TAG, "initData()");
        // The host must be PlayBackListActivity; any other activity fails this cast.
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
            Map<Integer, EventFilterEntity> typesMap = devListApi.getDevSupportEventType(contact.contactId);
            // Supported event type ids are appended rather than replaced, so a second call would
            // add duplicates.
            allAlarmTypes.addAll(typesMap.keySet());
            eventTypeView.setEventTypes(contact.contactId, typesMap);
        }


        ViewGroup.LayoutParams lp = dateRv.getLayoutParams();
        // Integer division runs first. On a 1080 px screen 1080 / 7 = 154, times 6 = 924 px,
        // slightly under six sevenths.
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
        // The receiver hears only these four actions.
        filter = new IntentFilter();
        filter.addAction("com.prinodex.RET_GET_DEVICE_INFO");
        filter.addAction("com.prinodex.RET_DEVICE_NOT_SUPPORT");
        filter.addAction("com.prinodex.ACK_RET_GET_DEVICE_INFO");
        filter.addAction("com.prinodex.ACK_RET_CHECK_PASSWORD");
        // 适配android 13 (Android 13,API 33+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, filter,  Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
        // Records the registration so that unregistering is done only after a register.
        // Unregistering a receiver that was never registered throws IllegalArgumentException.
        isRegisteredReceiver = true;

        //检测类型列表初始化
        detectionAdapter = new GridEventAdapter();
        detectionRv.setAdapter(detectionAdapter);
        // Three detection items per row.
        layoutManager = new GridLayoutManager(mContext, 3);
        detectionRv.setLayoutManager(layoutManager);
        detectionRv.addItemDecoration(new EventGridItemDecoration(detectionAdapter));
        detectionAdapter.setOnItemClickListener((position, settingItem, v) -> {
            onDetectionItemClick(position, settingItem, v);
        });
        IDevModelInfoApi devModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
        if (devModelInfoApi != null) {
            detectionAdapter.setPanoramaDevice(devModelInfoApi.isPanoDev(contact.contactId));
        }

    }

    @Override
    public void initDatePickerData(List<VasPlaybackableResult> datePickerData) {
        RaltaraLogUtils.i(TAG, "initDatePickerData(..)");
        List<Long> markDates = new ArrayList<>();
        for (VasPlaybackableResult data : datePickerData) {
            if (data.isPlayable()) {
                RaltaraLogUtils.i("CloudPlayBack", "dateTime = " + data.getDateTime());
                markDates.add(data.getDateTime());
            }
        }
        if (markDates.size() > 0) {
            // The last playable entry becomes the day of the first page request, so the order of
            // datePickerData decides which day loads first. isClearData is reset before loading.
            curRequestTime = GwTimeUtils.getDateByCurrentTime(markDates.get(markDates.size() - 1));
            RaltaraLogUtils.d(TAG, "curRequestTime = " + curRequestTime);
            isClearData = false;
            presenter.loadData();
        } else {
            // With no playable date nothing is loaded, and only the toast shows.
            GwToast.showShort(com.landalia.res_shared.R.string.no_play_vedio);
        }

        // Dates match by day string, so any time on the same day marks that date. Marks are only
        // ever set to true here, so a date marked by an earlier call stays marked.
        List<DateBean> dateBeans = dateRv.getData();
        for (DateBean dateBean : dateBeans) {
            for (long markDate : markDates) {
                if (GwTimeUtils.getDateByCurrentTime(dateBean.time).equals(GwTimeUtils.getDateByCurrentTime(markDate))) {
                    dateBean.signHaveData = true;
                }
            }
        }

        dateRv.setNewData(dateBeans);
        calendarDialog.setMarkDates(markDates);
    }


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
        // RefreshLoadView is created in code, not looked up in the layout.
        refreshLoadView = new RefreshLoadView(mContext);
        snapAnimView = view.findViewById(R.id.anim_snap);
        llNotCloudStoragePage = view.findViewById(R.id.ll_not_start_cloud_storage);
        btnStartCloudStorage = view.findViewById(R.id.btn_to_start_cloud_storage);
        btnStartCloudStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reacts only while the button is visible, then starts the cloud service flow for
                // this fragment.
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
        // All three screenshot buttons (this one, the function bar one and the landscape one)
        // start disabled; keep them matched when changing when they become usable.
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
        // The video area spans the full width and takes its height from getVideoHeight().
        LinearLayout.LayoutParams vedioAreaLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getVideoHeight());
        rlVedioPlayerArea.setLayoutParams(vedioAreaLp);
        //回放手势引导
        showFuncGuide();

        flowTipView.setCloudPlayback(true);
        flowTipView.setOnEventListener(new MobileFlowTipView.OnEventClickListener() {
            @Override
            public void onClose(int hintType) {
                RaltaraLogUtils.i(TAG, "MobileFlowTipView.OnEventClickListener.onClose(hintType = " + hintType + ")");
                String tipText = getFlowTipView(CloudPlayBackFragment.this).getTipText();
                // Closing the tip that shows the data traffic text is not remembered. Closing any
                // other tip is saved for this contact.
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
        // Speed is shown as text in both layouts, and the icon versions are hidden.
        playFast.setVisibility(View.VISIBLE);
        landPlayFast.setVisibility(View.VISIBLE);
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

        // The time view is shown only for panorama devices.
        timeView.setVisibility(contact != null && contact.isPanorama() ? View.VISIBLE : View.GONE);
        rlDown.setOnClickListener(v -> {
            onRlDownClick(v);
        });
        detectionRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While a translate animation is running, scroll events are ignored. Scrolling
                // down moves the panel with true. It moves back with false only once the list can
                // no longer scroll up, that is, at the top.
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
                // On idle the scroll flag is cleared only if the animator exists and has finished.
                // A running animation keeps it set.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ValueAnimator scrollAnimator = getScrollAnimator(CloudPlayBackFragment.this);
                    if (scrollAnimator != null && !scrollAnimator.isRunning()) {
                        setScroll(CloudPlayBackFragment.this, false);
                    }
                }
            }
        });
        // initDatePickerData calls setMarkDates on the calendar dialog, so this must have run
        // before date data arrives.
        initCalendarViewDialog();

    }
}
