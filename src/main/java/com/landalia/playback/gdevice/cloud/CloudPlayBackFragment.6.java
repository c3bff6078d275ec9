package com.landalia.playback.gdevice.cloud;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.album.entity.filter_option.FilterOption;
import com.landalia.album.image_see.ImageSeeActivity;
import com.landalia.api_monitor.api.ISnapRecordDownloadUtilsApi;
import com.landalia.api_webview.IWebViewApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_statistics.ga.kits.GA;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.base_utils.ui.ViewClickUtils;
import com.landalia.calendar_dialog.GwCalendarDialog;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_shared.screenshot.IScreenshotApi;
import com.landalia.compo_impl_monitor_playback.ui.widget.ruleview.TimeRuleView;
import com.landalia.compo_impl_monitor_playback.utils.CloudEventUtils;
import com.landalia.confirm_dialog.ConfirmDialog;
import com.landalia.contact.Contact;
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord;
import com.landalia.image.scale_img.LocalRecUtils;
import com.landalia.image.scale_img.entity.LocalRec;
import com.landalia.lib_base_architecture.trash.mvp.BaseMvpFragment;
import com.landalia.lib_base_architecture.trash.mvp.BasePresenter;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.mobile_flow_tip_view.MobileFlowTipView;
import com.landalia.monitor.monitor_time_view.MonitorTimeView;
import com.landalia.pick_time_dialog.PickTimeDialog;
import com.landalia.playback.VideoProTextView;
import com.landalia.playback.gdevice.PlayBackListActivity;
import com.landalia.playback.view.LandSpeedView;
import com.landalia.res_shared.R;
import com.landalia.widget_common.date_recycle.DateScrollView;
import com.landalia.widget_common.guide_relayout.GuideRelayout;
import com.landalia.widget_event_type_view.EventTypeView;
import com.fenrano.IGWCloudPlayer;
import com.cydara.entity.CloudEventListResult;
import com.cydara.entity.VasPlayBackListResult;
import com.prinodex.library.adapter.base.BaseQuickAdapter;

import devicecmd.DeviceCommandApi;

import com.landalia.base_utils.network_utils.NetworkUtils;

import app.nordarel.LoadingDialog2;
import app.nordarel.SpeedPopupWindow;
import app.nordarel.CloudEventPresenter;
import app.nordarel.CloudEventView;
import app.nordarel.ConfirmCallback;


import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class CloudPlayBackFragment extends BaseMvpFragment implements View.OnClickListener, CloudEventView, PlayBackListActivity.FragmentKeyEventListener, WeakHandler.IHandler, LandSpeedView.SpeedCallback, BaseQuickAdapter.j, DateScrollView.OnDateSelectListener, EventTypeView.EventTypeSelectedChangeListener, GwCalendarDialog.OnCalendarClickListener, PickTimeDialog.OnPickTimeListener {

    private static final String TAG = "CloudPlayBackFragment";
    /**
     * Timeout in milliseconds before an unplayed stream is reported as failed.
     */
    private static final int PLAY_TIME_OUT = 10000;

    /**
     * Request codes handled by switchRequestCode.
     */
    private static final int REQ_SCREEN_SHOT = 1;
    private static final int REQ_START_DOWNLOAD = 2;
    private String currentPlayUrl;

    private PlayBackListActivity activity;
    private Contact contact;
    private boolean isLandscape;//是否是横屏
    private boolean isShowFunc;//是否显示下部功能菜单

    private Timer playTimer;
    private TimerTask playTimeoutTask;
    private Map<String, CloudEventListResult> cloudEventData;
    private String imgurlPrefix;

    private int playSpeed;
    private String userId;
    private boolean isPlayFinished;

    private long timestamp;
    private String curRequestTime;

    /**
     * 是否拖动时间条
     */
    private boolean isDragSeek;

    /**
     * 记录下区间开始时间
     */
    private long startTime;
    /**
     * 记录下区间结束时间
     */
    private long endTime;
    private VasPlayBackListResult curPlayBackItem;

    /**
     * 分辨率
     */
    private int videoWidth;
    private int videoHeight;

    private LoadingDialog2 dialog;

    private IGWCloudPlayer cloudPlayer;
    private ValueAnimator valueAnimator;
    private String currentScreenShotFile;
    private Long lastUpdateRulerTime;
    private boolean isClickToStartBtn;
    private boolean isPrepare;
    private boolean isShowSpeedWindow;
    private boolean recordPrepare;
    private long needSeekDuration;

    private MonitorTimeView timeView;
    private TimeRuleView timebarView;
    private VideoProTextView tvCurTime;
    private RelativeLayout svLandscapeTimeLineParent;

    /**
     * 和presenter交互
     */
    private CloudEventPresenter presenter;
    private List<VasPlayBackListResult> curPlayBackListResult;

    @Override
    public BasePresenter bindPresenter() {
        return presenter;
    }

    /**
     * Runs on the Timer thread, not the UI thread. It only shows the failure notice if isPlaying
     * is still false after PLAY_TIME_OUT and the fragment still has an activity.
     */
    public class PlayTimeoutTask extends TimerTask {
        @Override
        public void run() {
            // 如果10s都还没有播放成功的话, 提示播放失败
            RaltaraLogUtils.i(TAG, "PlayTimeoutTimerTask run");
            if (!isPlaying && getActivity() != null) {
                getActivity().runOnUiThread(CloudPlayBackFragment.this::callShowPlayFailedNotice);
            }
        }
    }


    private void showSpeedWindow(View anchorView) {
        RaltaraLogUtils.d(TAG, "showSpeedWindow,view is null:" + (anchorView == null));
        isShowSpeedWindow = true;
        SpeedPopupWindow speedWindow = new SpeedPopupWindow(activity);
        speedWindow.updateSpeedHighlight(playSpeed);
        speedWindow.setOnSpeedListener(this::setSpeed);
        speedWindow.showWithAnimation(anchorView);
        speedWindow.setOnDismissListener(this::onSpeedWindowDismissed);
        rlFunctionBar.setVisibility(View.GONE);
        rlFunctionBar2.setVisibility(View.GONE);
        // This toggles isShowFunc instead of setting it, even though both bars were just hidden.
        isShowFunc = !isShowFunc;
    }

    private LinearLayout rlFunctionBar2;
    private LinearLayout rlFunctionBar;
    private ImageView ivScreenShotBtn;
    private ImageView ivScreenShot;
    private ImageView ivLandscapeScreenShot;
    private RecyclerView detectionRv;
    private TextView textView1;
    private TextView textView4;
    private GuideRelayout guide;
    private ViewGroup guideParent;
    private boolean isScroll;

    private MobileFlowTipView flowTipView;

    /**
     * 是否是第一次播放
     */
    private boolean isFirstPlay;

    /**
     * 是否正在播放
     */
    private boolean isPlaying;

    @Override
    public int getLayoutResId() {
        // Besides returning the layout, this sets today's request date, the timezone offset and
        // the user id. Later requests depend on these values.
        curRequestTime = GwTimeUtils.getTodayDate();
        timestamp = GwTimeUtils.getTzSec();
        AccountSPApi accountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        if (accountSPApi != null) {
            userId = accountSPApi.getUserId();
        }
        // timestamp / 3600 is logged as the timezone in hours, so timestamp is an offset in
        // seconds.
        RaltaraLogUtils.i(TAG, "getLayoutResId(), curRequestTime:" + curRequestTime + ",timeZone:" + (timestamp / 3600L));
        return com.prinodex.impl_main.R.layout.fragment_cloud_back;
    }

    /**
     * Parses curRequestTime as a "yyyy-MM-dd" date at GMT midnight and subtracts timestamp, the
     * value from getTzSec(). If parsing fails, it falls back to the start of today based on the
     * current clock.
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

    @Override
    public void getCloudEventDataFailure() {
        cloudEventData.clear();
    }

    @Override
    public String getContactId() {
        // Returns "" when no contact is set, not null.
        if (contact != null) {
            return contact.getContactId();
        }
        return "";
    }

    @Override
    public void getDataFailureClearData() {
        RaltaraLogUtils.i(TAG, "getDataFailureClearData");
        clearData();
    }


    @Override
    public Context getFrgContext() {
        return getActivity();
    }

    @Override
    public String getStringByResId(int resId) {
        // Returns "" when the fragment has no activity.
        if (getActivity() != null) {
            return getActivity().getResources().getString(resId);
        }
        return "";
    }

    public void exitActivity() {
        RaltaraLogUtils.i(TAG, "exitActivity()");
        // Requires the fragment to still be attached, because getActivity() is used without a null
        // check.
        getActivity().finish();
    }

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

    private void showVasExpired() {
        RaltaraLogUtils.i(TAG, "showVasExpired()");
        textView1.setText(getResources().getString(R.string.cloud_service_expired));
        textView4.setText(getResources().getString(R.string.cloud_service_tips3));
    }

    private void showVasNotOpen() {
        RaltaraLogUtils.i(TAG, "showVasNotOpen()");
        textView1.setText(getResources().getString(R.string.cloud_service_no_opened));
        textView4.setText(getResources().getString(R.string.cloud_service_tips2));
    }


    private void smoothUpdateTime(long time, boolean force) {
        // A forced update skips the 10 s window, so the ruler and time label can jump to any
        // position.
        if (force) {
            RaltaraLogUtils.i(TAG, "force update time ruler");
            timebarView.setCurrentMillisTime(time);
            timeView.setTime(GwTimeUtils.getDateTime(time - timestamp));
            lastUpdateRulerTime = System.currentTimeMillis();
            return;
        }

        // getCurrentTime() is multiplied by 1000, so the ruler is read in seconds and time is in
        // milliseconds. Only updates within 10 s of the ruler are applied. For example, with the
        // ruler at 1000 s, a time of 1,005,000 ms moves it, but 1,020,000 ms is ignored.
        if (Math.abs(time - timebarView.getCurrentTime() * 1000L) <= 10000L) {
            timebarView.setCurrentMillisTime(time);
            timeView.setTime(GwTimeUtils.getDateTime(time - timestamp));
            lastUpdateRulerTime = System.currentTimeMillis();
        }
    }


    private void switchRequestCode(int requestCode, View v) {
        RaltaraLogUtils.i(TAG, "switchRequestCode(requestCode = " + requestCode + ")");
        switch (requestCode) {
            case REQ_SCREEN_SHOT:
                // Fast repeated taps are dropped before any screenshot or download starts.
                if (ViewClickUtils.isFastDoubleClick()) {
                    return;
                }
                startScreenShot(v);
                break;
            case REQ_START_DOWNLOAD:
                if (ViewClickUtils.isFastDoubleClick()) {
                    return;
                }
                // On a non-Wi-Fi connection, downloading only starts if the user confirms the
                // dialog. Cancelling does nothing.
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

    private void startDownload() {
        RaltaraLogUtils.i(TAG, "startDownload()");
        recordPrepare = false;
        GA.onEvent("tj_download_cloud_playback", "cloud_playback_download");
        // When the range fails isCanDownload, only a tip is shown and the selection stays as it
        // is.
        if (isCanDownload(startTime, endTime, curPlayBackListResult)) {
            timebarView.setIsSelectArea(false);
            tvCurTime.setShowArrow(false);
            tvCurTime.setCurText(false, GwTimeUtils.getTime(startTime) + " - " + GwTimeUtils.getTime(endTime));
            // startTime and endTime are in milliseconds, and the request takes whole seconds. For
            // example, 3,600,999 ms is sent as "3600".
            presenter.requestCloudDownloadItem(String.valueOf(startTime / 1000L), String.valueOf(endTime / 1000L));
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

    private void startScreenShot(View v) {
        RaltaraLogUtils.i(TAG, "startScreenShot()");
        // Does nothing until both the time bar and the player exist. With an empty playback list,
        // it only shows a message.
        if (timebarView != null && cloudPlayer != null) {
            if (curPlayBackListResult.size() > 0) {
                currentScreenShotFile = GwCompoMediator.getInstance().getCompoApi(IScreenshotApi.class)
                        .getScreenShotPath(contact, userId, 0);
                ISnapRecordDownloadUtilsApi snapRecordDownloadUtilsApi = GwCompoMediator.getInstance()
                        .getCompoApi(ISnapRecordDownloadUtilsApi.class);
                // Stays empty when the snapshot API is unavailable, so the snapshot is taken
                // without a watermark path.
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

    private void startPlayVideo(@NonNull String playBackUrl) {
        showRotationAnimator();
        cloudPlayer.stop();

        RaltaraLogUtils.i(TAG, "startPlayVideo:" + playBackUrl);
        if (curPlayBackItem != null) {
            RaltaraLogUtils.i(TAG, "startPlayVideo play range from:" + curPlayBackItem.getStarttime() + " to " + curPlayBackItem.getEndtime());
        }
        currentPlayUrl = playBackUrl;
        // Cleared before the new source starts, so the timeout task treats this URL as not yet
        // playing until something sets isPlaying again.
        isPlaying = false;

        cloudPlayer.setDataResource(playBackUrl);
        // needSeekDuration uses -1, or any value up to 0, to mean "no pending seek", and in that
        // case playback starts at offset 0.
        cloudPlayer.start(needSeekDuration <= 0 ? 0 : needSeekDuration);
        // The pending seek is only used up when the player supports a start offset. Otherwise
        // needSeekDuration and isDragSeek are kept as they are.
        if (cloudPlayer.isSupportPlayOffset()) {
            needSeekDuration = -1;
            isDragSeek = false;
        }
        startTimeoutTask();
        ivScreenShotBtn.setEnabled(true);
        ivScreenShot.setEnabled(true);
        ivLandscapeScreenShot.setEnabled(true);
    }

    private void startTimeoutTask() {
        cancelTimeoutTask();
        if (playTimer == null) {
            playTimer = new Timer();
        }
        if (playTimeoutTask == null) {
            playTimeoutTask = new PlayTimeoutTask();
        }
        // A java.util.TimerTask can be scheduled only once, and scheduling a used instance throws
        // IllegalStateException. So this line needs playTimeoutTask to be null after
        // cancelTimeoutTask().
        playTimer.schedule(playTimeoutTask, PLAY_TIME_OUT);
    }

    private void toCloudService() {
        RaltaraLogUtils.i(TAG, "toCloudService()");
        if (contact != null) {
            // Devices with vasAccessWay open the web view directly and skip the version check.
            if (contact.vasAccessWay) {
                IWebViewApi webViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
                if (webViewApi != null) {
                    webViewApi.openVasMainWebView(AppEnv.APP, contact.contactId, "cloudPlayBack", null, null);
                }
                return;
            }

            String cur_version = contact.cur_version;
            // An empty, "0" or "1" version triggers a device version request. The loading dialog
            // cannot be dismissed by the user, and the 20 s task closes it and shows a "checking"
            // toast.
            if (TextUtils.isEmpty(cur_version) || "0".equals(cur_version) || "1".equals(cur_version)) {
                dialog = new LoadingDialog2(mContext);
                dialog.showDialog();
                dialog.setDismissible(false);
                DeviceCommandApi.getInstance().requestDeviceVersion(contact.contactId, contact.contactPassword, contact.getDeviceIp());
                Timer timer = new Timer();
                final TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialog != null && dialog.isShowingDialog()) {
                                        dialog.dismissDialog();
                                    }
                                    if (mContext != null) {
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

    private void toImageSeeActivity() {
        RaltaraLogUtils.i(TAG, "toImageSeeActivity()");
        FilterOption filterOption = new FilterOption();
        // contact and currentScreenShotFile must be set, so this only works after a screenshot has
        // been taken.
        filterOption.setFilterDeviceId(contact.contactId);
        filterOption.setFilterResults(LocalRecUtils.getAllLocalImgById(contact.contactId, IScreenshotApi.SCREENSHOT_PATH));
        LocalRec localRec = new LocalRec();
        localRec.type = LocalRec.Type.TypeImage;
        localRec.setFile(new File(currentScreenShotFile));
        ImageSeeActivity.startActivity(AppEnv.APP, localRec, filterOption);
    }

    private void toVasServiceBuyPage() {
        IWebViewApi webViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
        if (webViewApi != null) {
            webViewApi.openVasMainWebView(AppEnv.APP, contact.contactId, "cloudPlayBack", null, null);
        }
        // The activity is finished right after the web view is requested, even when IWebViewApi is
        // unavailable.
        getActivity().finish();
    }

    private AlarmRecord transCloudEventToAlarmRecord(CloudEventListResult.ListBean bean) {
        AlarmRecord record = new AlarmRecord();
        // Appending "000" turns a seconds string into a milliseconds string, for example "1500"
        // becomes "1500000". Both fields must be non-null.
        record.alarmTime = bean.getAlarmTime().concat("000");
        record.alarmEndTime = bean.getEndTime().concat("000");
        String eventType = bean.getEventType();
        record.alarmPictruePath = imgurlPrefix.concat(bean.getImgurlSuffix());
        // Only a fileType of exactly "0" marks the record as not loaded. Any other value counts as
        // loaded.
        if (bean.getFileType().equals("0")) {
            record.isLoad = false;
        } else {
            record.isLoad = true;
        }
        // If the event type cannot be parsed or mapped, alarmType falls back to 2.
        try {
            record.alarmType = CloudEventUtils.getGDevEventType(GwNumUtils.INSTANCE.parseInt(eventType));
        } catch (Exception e) {
            e.printStackTrace();
            record.alarmType = 2;
        }
        return record;
    }

    /**
     * The marked days are padded with three empty entries in front and two behind. Four dates give
     * nine entries, and the first real date is at index 3.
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

    private void translateYAnimator(final boolean isDown) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) svLandscapeTimeLineParent.getLayoutParams();
        isScroll = true;
        if (isDown) {
            // The height animates between the 16:9 video height at full screen width and 30 dp.
            // The integer division truncates, so a width of 1080 gives 1080 * 9 / 16 = 607.
            valueAnimator = ValueAnimator.ofFloat(DensityUtil.getScreenWidth(activity) * 9 / 16, DensityUtil.dip2px(activity, 30));
        } else {
            valueAnimator = ValueAnimator.ofFloat(DensityUtil.dip2px(AppEnv.APP, 30), DensityUtil.getScreenWidth(activity) * 9 / 16);
        }
        valueAnimator.addUpdateListener(animation -> onTranslateYUpdate(lp, animation));
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // isScroll is only cleared when the animation ends while the list is idle. If the
                // list is still scrolling, isScroll stays true.
                int state = detectionRv.getScrollState();
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    isScroll = false;
                }
                // After moving down, rlDown is shown; after moving up, it is hidden.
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
}
