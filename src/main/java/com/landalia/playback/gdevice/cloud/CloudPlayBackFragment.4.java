package com.landalia.playback.gdevice.cloud;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltara.loglibs.RaltaraLogUtils;
import com.hdl.ruler.bean.VideoType;
import com.landalia.alarm_adapter.entity.EventInfo;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.base_utils.ui.ViewClickUtils;
import com.landalia.calendar_dialog.GwCalendarDialog;
import com.landalia.compo_api_album.ImageSeeApi;
import com.landalia.compo_api_user_center.IUserSettingApi;
import com.landalia.compo_dev_setting.api.IDevModelInfoApi;
import com.landalia.compo_impl_monitor_playback.entity.PlaybackVideoData;
import com.landalia.compo_impl_monitor_playback.entity.TimeOption;
import com.landalia.compo_impl_monitor_playback.ui.widget.ruleview.TimeRuleView;
import com.landalia.compo_impl_monitor_playback.utils.VasGetInfoUtils;
import com.landalia.confirm_dialog.ConfirmDialog;
import com.landalia.contact.Contact;
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord;
import com.landalia.lib_base_architecture.trash.mvp.BaseMvpFragment;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_permission.PermissionUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.pick_time_dialog.PickTimeDialog;
import com.landalia.playback.VideoProTextView;
import com.landalia.playback.gdevice.PlayBackListActivity;
import com.landalia.playback.view.LandSpeedView;
import com.landalia.res_shared.R;
import com.landalia.widget_common.date_recycle.DateScrollView;
import com.landalia.widget_event_type_view.EventTypeView;
import com.fenrano.IGWCloudPlayer;
import com.cydara.entity.VasPlayBackListResult;
import com.prinodex.library.adapter.base.BaseQuickAdapter;

import app.nordarel.LoadingDialog2;
import app.nordarel.CloudEventPresenter;
import app.nordarel.CloudEventView;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import event.EventItem;

import detection.DetectionItem;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class CloudPlayBackFragment extends BaseMvpFragment implements
        View.OnClickListener, CloudEventView,
        PlayBackListActivity.FragmentKeyEventListener, WeakHandler.IHandler, LandSpeedView.SpeedCallback, BaseQuickAdapter.j,
        DateScrollView.OnDateSelectListener, EventTypeView.EventTypeSelectedChangeListener, GwCalendarDialog.OnCalendarClickListener,
        PickTimeDialog.OnPickTimeListener {

    private Calendar datePickerCalendar;
    private LoadingDialog2 dialog;
    private PlayBackListActivity activity;
    private Contact contact;
    private WeakHandler timeOutHandler;
    private CloudEventPresenter presenter;
    private String userId;
    private String curRequestTime;
    private TimeRuleView timebarView;
    private long timestamp;
    private String currentPlayUrl;
    private FrameLayout playerLayout;
    private long currentTimeMillis;
    private IGWCloudPlayer cloudPlayer;
    private ValueAnimator valueAnimator;
    private Map<String, List<VasPlayBackListResult>> palybackListForDate;
    private List<VasPlayBackListResult> curPlayBackListResult;
    private int currentDay;
    private String currentScreenShotFile;
    private Button btnStartCloudStorage;
    private ConfirmDialog confirmDialog;
    private RelativeLayout svLandscapeTimeLineParent;
    private TimeOption timeOption;
    private boolean isClearData;
    private List<DetectionItem> detectionList;
    private VasPlayBackListResult curPlayBackItem;
    private List<PlaybackVideoData> playbackVideoDataList;
    private VideoProTextView tvCurTime;
    private boolean mIsCloseVoice;
    private ImageView iv_playback_mute;
    private ImageView playback_mute;
    private boolean isShowSpeedWindow;
    private TextView tvSpeed;
    private byte chooseHour;
    private byte chooseMinute;
    private DateScrollView dateRv;
    private TextView tvFilterDate;
    private boolean isPlaying;

    PermissionUtils.OnPermissionCombinedResult permissionCombinedResult;

    /**
     * Sets up the time ruler for cloud playback. The ruler works in absolute clock time, while
     * playback items and seek positions are offsets from timestamp, so every value that crosses
     * between them adds or subtracts timestamp.
     */
    private void initTimeBarView() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "initTimeBarView()");
        timebarView.setScaleLevel(3);
        timebarView.setIsSDCardTime(false);
        // The ruler starts at the current moment until a playback item is chosen.
        timebarView.setCurrentMillisTime(System.currentTimeMillis());
        timebarView.setTimePartList(playbackVideoDataList);
        timebarView.setOnTimeChangedListener(new TimeRuleView.OnTimeChangedListener() {
            @Override
            public void onMoving(int currentTime, boolean isMoveRight) {
                // Pause while the ruler is being dragged so playback does not move the position
                // under the finger.
                if (getCloudPlayer(CloudPlayBackFragment.this) != null && getCloudPlayer(CloudPlayBackFragment.this).isPlaying()) {
                    RaltaraLogUtils.i("CloudPlayBackFragment", "onMoving(..), pausePlay");
                    getCloudPlayer(CloudPlayBackFragment.this).pause();
                }
                tvCurTime.setShowArrow(true);
                // The ruler reports seconds. Multiplying by 1000L keeps the product in long,
                // because seconds since the epoch times 1000 overflows int. For example,
                // 1700000000 s becomes 1700000000000 ms, then timestamp is subtracted to get the
                // offset.
                tvCurTime.setCurText(isMoveRight, GwTimeUtils.getTime(currentTime * 1000L - timestamp));
            }

            @Override
            public void onScrollStart() {
                RaltaraLogUtils.i("CloudPlayBackFragment", "onScrollStart(..)");
                setDragSeek(CloudPlayBackFragment.this, true);
            }

            @Override
            public void onScrollFinished(int currentTime, int videoType, boolean isMoveRight) {
                RaltaraLogUtils.i("CloudPlayBackFragment", "onScrollFinished(..), currentTime = " + currentTime + ", videoType = " + videoType + ", hasMoveRight = " + isMoveRight);
                callTranslateYAnimator(CloudPlayBackFragment.this, false);
                tvCurTime.setShowArrow(true);
                tvCurTime.setCurText(!isMoveRight, GwTimeUtils.getTime(currentTime * 1000L - timestamp));
                if (curPlayBackItem != null) {
                    RaltaraLogUtils.i("CloudPlayBackFragment",
                            "onBarMoveFinish: " + GwTimeUtils.getTime(currentTime * 1000L - timestamp) + "The video start time:" + GwTimeUtils.getTime(curPlayBackItem.getStarttime()));
                    // A currentTime of -1 is handled as a position with no video: a message is
                    // shown and no seek happens.
                    if (currentTime == -1) {
                        showMsg(getStringByResId(R.string.no_play_vedio));
                    } else {
                        // Seeks by offset within the current list, so the same conversion as the
                        // label is used.
                        callDragSeekToPosition(CloudPlayBackFragment.this, currentTime * 1000L - timestamp, curPlayBackListResult);
                    }
                } else {
                    // With no current item there is nothing to seek into, so playback is only
                    // paused.
                    if (getCloudPlayer(CloudPlayBackFragment.this) != null && getCloudPlayer(CloudPlayBackFragment.this).isPlaying()) {
                        RaltaraLogUtils.d("CloudPlayBackFragment", "pausePlay");
                        getCloudPlayer(CloudPlayBackFragment.this).pause();
                    }
                    showMsg(getStringByResId(R.string.no_play_vedio));
                }
            }

            @Override
            public void onTimeChanged(int currentTime, int videoType) {
                // Keeps currentTimeMillis in the same offset form used for seeking, not in ruler
                // clock time.
                currentTimeMillis = currentTime * 1000L - timestamp;
            }

            @Override
            public void onScrollCancel() {
                RaltaraLogUtils.i("CloudPlayBackFragment", "onScrollCancel(..)");
                setDragSeek(CloudPlayBackFragment.this, false);
            }

            @Override
            public void onSelectTime(long dStartTime, long dEndTime) {
                RaltaraLogUtils.i("CloudPlayBackFragment", "onSelectTime, dStartTime = " + dStartTime + ", dEndTime = " + dEndTime);
                try {
                    // The selection bounds arrive in milliseconds already, so only timestamp is
                    // subtracted, without the *1000 used for currentTime.
                    setStartTime(CloudPlayBackFragment.this, dStartTime - timestamp);
                    setEndTime(CloudPlayBackFragment.this, dEndTime - timestamp);
                    tvCurTime.setShowArrow(false);
                    // The label is updated on the UI thread. When the fragment is detached the
                    // start and end are still stored, but the text is left unchanged.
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

            @Override
            public void onSelectMax() {
                RaltaraLogUtils.i("CloudPlayBackFragment", "TimeRuleView.OnTimeChangedListener.onSelectMax(..)");
                // Repeated hits on the limit within the fast-click window show the message only
                // once.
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
        // A null list means no data was loaded for the day, so nothing can be downloaded. An empty
        // list also gives false, because the loop never counts.
        if (curPlayBackResult == null) {
            RaltaraLogUtils.i("CloudPlayBackFragment", "isCanDownload(..), start = " + startTime + ", end = " + endTime + ", datas == null");
            return false;
        } else {
            RaltaraLogUtils.i("CloudPlayBackFragment", "isCanDownload(..), start = " + startTime + ", end = " + endTime + ", datas.szie = " + curPlayBackResult.size());
        }

        int mFlag = 0;
        for (VasPlayBackListResult item : curPlayBackResult) {
            //如果起始时间在items的内部   或者结束时间在items的内部 或者 起始时间和结束时间在items的外部则可以下载
            if ((item.getStarttime() <= startTime && startTime <= item.getEndtime()) || (item.getStarttime() <= endTime && endTime <= item.getEndtime()) || (startTime < item.getStarttime() && endTime > item.getEndtime())) {
                mFlag++;
            }
        }
        RaltaraLogUtils.d("CloudPlayBackFragment", "count=" + mFlag + "," + (mFlag >= 1));
        // One overlapping item is enough, so the count is only compared with 1.
        return mFlag >= 1;
    }

    /**
     * 判断当前设备是不是全景
     */
    private boolean isPanorama() {
        // The model-info component is asked first. If it is unavailable or says no, the contact's
        // own flag decides.
        IDevModelInfoApi iDevModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
        if (iDevModelInfoApi != null && iDevModelInfoApi.isPanoDev(contact.contactId)) {
            return true;
        } else return contact != null && contact.isPanorama();
    }

    /**
     * 判断设备是否支持云录像
     */
    private boolean isSupportVas() {
        // Every condition must hold. A null contact gives false.
        return contact != null && VasGetInfoUtils.isSupportVas() && contact.getAddType() != 2 &&
                contact.contactType != 2 && contact.getSupportVas() == 2 &&
                contact.isSupportVas;
    }

    /**
     * These static accessors give other classes direct access to the fragment's private state.
     * They return and store the same references.
     */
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
        RaltaraLogUtils.i("CloudPlayBackFragment", "onDetectionClick(..), curPlayBackItem = " + curPlayBackItem);
        if (item instanceof EventInfo) {
            translateYAnimator(false);
            if (timeOutHandler != null) {
                // Message 17 is scheduled 60 s after the jump.
                timeOutHandler.sendEmptyMessageDelayed(17, 60000L);
            }
            // Event start times are in seconds, so they are converted to milliseconds before use
            // as an offset.
            long eventStartTime = ((EventInfo) item).getStartTime() * 1000L;
            if (curPlayBackItem != null) {
                // The ruler takes clock time (timestamp plus offset), while the seek takes the
                // bare offset.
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

    private void onCollapseClick(View view) {
        translateYAnimator(false);
    }

    private void hideSpeedText() {
        tvSpeed.setVisibility(View.GONE);
    }

    private Unit startImageSee(String imgPath, boolean isCloudStorage) {
        ImageSeeApi imageSeeApi = GwCompoMediator.getInstance().getCompoApi(ImageSeeApi.class);
        if (imageSeeApi != null) {
            imageSeeApi.startImageSeeActivity(contact.contactId, imgPath, isCloudStorage);
        }
        // The result is always null, not Unit.INSTANCE.
        return null;
    }

    private void resetSpeedWindowFlag() {
        isShowSpeedWindow = false;
    }

    private void delayResetSpeedWindowFlag() {
        // The flag stays set for 500 ms after the speed window is handled.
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

    private void onDateSelected(Calendar daySelectedCalendar, boolean isScroll, boolean isOptionType) {
        RaltaraLogUtils.i("CloudPlayBackFragment", "onDateSelected(..), daySelectedCalendar = " + daySelectedCalendar + ", autoScroll = " + isScroll + ", optionType = " + isOptionType);
        // A null date is ignored and leaves the player and the stored state untouched.
        if (daySelectedCalendar == null) {
            return;
        }
        // Playback of the previous day is paused before the day is switched.
        if (cloudPlayer != null) {
            cloudPlayer.pause();
        }

        String message = GwTimeUtils.getDateByCurrentTime(daySelectedCalendar.getTimeInMillis());
        RaltaraLogUtils.i("CloudPlayBackFragment", "onDateSelected(..), selectedDate = " + message);
        // Day results are cached under this date string, so it must match the keys used when
        // palybackListForDate is filled.
        curRequestTime = message;

        // Hour 0–23 and minute 0–59 fit in a byte without loss.
        chooseHour = (byte) daySelectedCalendar.get(Calendar.HOUR_OF_DAY);
        chooseMinute = (byte) daySelectedCalendar.get(Calendar.MINUTE);
        List<VasPlayBackListResult> dateResult = palybackListForDate.get(curRequestTime);

        // The option is reset only when the change did not come from choosing an option type.
        if (!isOptionType) {
            timeOption.setOption(3, 3);
        }
        RaltaraLogUtils.i("CloudPlayBackFragment", "onDateSelected(..), currentDay = " + currentDay);
        // A cached non-empty list is shown directly from its first item. A cached empty list means
        // the day has no video. A missing entry triggers a load without clearing the current data.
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
        // The date label and the date strip follow the chosen day in every branch that does not
        // return early.
        tvFilterDate.setText(GwTimeUtils.dateFormatTime(daySelectedCalendar.getTimeInMillis(), "dd"));
        dateRv.setSelectDay(daySelectedCalendar.getTimeInMillis());
    }

    private void openVoice() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "openVoice()");
        mIsCloseVoice = false;
        iv_playback_mute.setImageResource(R.drawable.selector_playback_voice_open);
        playback_mute.setImageResource(R.drawable.selector_playback_voice_open);
        cloudPlayer.setVolume(1.0f, 1.0f);
        IUserSettingApi compoApi = GwCompoMediator.getInstance().getCompoApi(IUserSettingApi.class);
        // The stored state is false, meaning voice is not closed, which keeps it in step with
        // mIsCloseVoice.
        compoApi.setPlayBackVoiceState(false);
    }

    public static Contact getContact(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.contact;
    }

    public static void setCurrentScreenShotFile(CloudPlayBackFragment cloudPlayBackFragment, String str) {
        cloudPlayBackFragment.currentScreenShotFile = str;
    }

    /**
     * Adds at most one detection and one ruler segment per alarm. An alarm within 60 s of
     * eventTime is skipped as a duplicate, and an eventTime of 0 means no previous event, so the
     * alarm is never skipped for that reason.
     */
    private void parseEventData(long eventTime, AlarmRecord eventInfoData, VasPlayBackListResult curPlayBackItem, long oTodayStart) {
        long alarmTime = GwNumUtils.INSTANCE.parseLong(eventInfoData.alarmTime);
        long interval = 60 * 1000;
        if (eventTime == 0 || Math.abs(eventTime - alarmTime) > interval) {
            // Only alarms that fall inside the current item, bounds included, are added.
            if (curPlayBackItem.getEndtime() >= alarmTime && curPlayBackItem.getStarttime() <= alarmTime) {
                DetectionItem detection = new DetectionItem(VideoType.VIDEO_DEFAULT, GwTimeUtils.getTodayStart(oTodayStart), curPlayBackItem.getStarttime(), curPlayBackItem.getEndtime());
                PlaybackVideoData playbackVideoData = new PlaybackVideoData(curPlayBackItem.getStarttime() + timestamp, curPlayBackItem.getEndtime() + timestamp, 2);
                detection.setAlarmPicturePath(eventInfoData.alarmPictruePath);
                detection.setLoad(eventInfoData.isLoad);
                switch (eventInfoData.alarmType) {
                    case 7:
                        detection.setVideoType(VideoType.VIDEO_PIR);
                        break;
                    case 13://门铃
                        detection.setVideoType(VideoType.VIDEO_DOORBELL);
                        break;
                    case 45:
                        detection.setVideoType(VideoType.VIDEO_BODYDETECT);
                        // Only these two alarm types mark the ruler segment with type 1. All
                        // others keep type 2.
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
                // The marked span is the minute that ends at the alarm. If the alarm lies within
                // the item's first minute, the span is the item's first minute instead, so it
                // never starts before the item. For an item starting at 10:00:00, an alarm at
                // 10:05:00 gives 10:04:00–10:05:00, and an alarm at 10:00:30 gives
                // 10:00:00–10:01:00.
                if (alarmTime >= curPlayBackItem.getStarttime() + 60 * 1000) {
                    long startTime = alarmTime - 60 * 1000;
                    detection.setStartTime(startTime);
                    detection.setEndTime(alarmTime);

                    // Ruler segments are stored in clock time, so timestamp is added to the
                    // offsets.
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

    public static void setCurrentTimeMillis(CloudPlayBackFragment cloudPlayBackFragment, long j) {
        cloudPlayBackFragment.currentTimeMillis = j;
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
        // When permission is already granted, the request code is handled at once with a null
        // result.
        if (PermissionUtils.checkStoragePermission(this)) {
            switchRequestCode(requestCode, null);
        } else {
            PermissionUtils.requestStoragePermission(getActivity(), requestCode, permissionCombinedResult);
        }
    }

    private void resetQPlayer() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "resetQPlayer");
        if (cloudPlayer != null) {
            // The old player is released before its views are removed and the reference is
            // cleared, so initCloudPlayer builds a fresh one.
            cloudPlayer.release();
            playerLayout.removeAllViews();
            cloudPlayer = null;
        }
        initCloudPlayer();
        // Playback restarts from currentPlayUrl, the last URL that was set.
        startPlayVideo(currentPlayUrl);
    }

}
