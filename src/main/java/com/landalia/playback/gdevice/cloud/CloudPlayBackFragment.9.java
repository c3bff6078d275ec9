package com.landalia.playback.gdevice.cloud;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;
import com.hdl.ruler.bean.VideoType;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.calendar_dialog.GwCalendarDialog;
import com.landalia.compo_impl_monitor_playback.entity.PlaybackVideoData;
import com.landalia.compo_impl_monitor_playback.entity.TimeOption;
import com.landalia.compo_impl_monitor_playback.ui.widget.ruleview.TimeRuleView;
import com.landalia.confirm_dialog.ConfirmDialog;
import com.landalia.contact.Contact;
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord;
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecordDB;
import com.landalia.input_password_dialog.InputPasswordDialog;
import com.landalia.lib_base_architecture.trash.mvp.BaseMvpFragment;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.password_error_dialog.PasswordErrorDialog;
import com.landalia.pick_time_dialog.PickTimeDialog;
import com.landalia.playback.gdevice.PlayBackListActivity;
import com.landalia.playback.view.LandSpeedView;
import com.landalia.res_shared.R;
import com.landalia.widget_common.date_recycle.DateScrollView;
import com.landalia.widget_event_type_view.EventTypeView;
import com.fenrano.IGWCloudPlayer;
import com.cydara.entity.CloudEventListResult;
import com.cydara.entity.VasPlayBackListResult;
import com.prinodex.library.adapter.base.BaseQuickAdapter;

import app.nordarel.CloudEventPresenter;
import app.nordarel.CloudEventView;
import app.nordarel.ConfirmCallback;
import app.nordarel.LoadingDialog2;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import w3.DetectionInfo;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class CloudPlayBackFragment extends BaseMvpFragment
        implements View.OnClickListener, CloudEventView,
        PlayBackListActivity.FragmentKeyEventListener, WeakHandler.IHandler,
        LandSpeedView.SpeedCallback, BaseQuickAdapter.j ,DateScrollView.OnDateSelectListener,
        EventTypeView.EventTypeSelectedChangeListener, GwCalendarDialog.OnCalendarClickListener, PickTimeDialog.OnPickTimeListener {
    private static final String TAG = "CloudPlayBackFragment";


    private TimeRuleView timebarView;
    private LandSpeedView landSpeedView;
    private LinearLayout llNotCloudStoragePage;
    private Button btnStartCloudStorage;
    private LoadingDialog2 dialog;
    private Contact contact;
    private String userId;
    /*播放位置*/
    private long currentTimeMillis;

    /*云回放*/
    private IGWCloudPlayer cloudPlayer;

    private List<VasPlayBackListResult> curPlayBackListResult;
    private VasPlayBackListResult curPlayBackItem;
    private Map<String, List<VasPlayBackListResult>> palybackListForDate;
    private Map<String, CloudEventListResult> cloudEventData;
    private TimeOption timeOption;
    private List<DetectionInfo> detectionList;
    private List<PlaybackVideoData> playbackVideoDataList;
    private List<PlaybackVideoData> alarmVideoTimes;
    private String curRequestTime;
    private boolean isFirstIn;


    private long timestamp;
    private PasswordErrorDialog mPasswordErrorDialog;
    private byte chooseHour;
    private byte chooseMinute;
    private Calendar datePickerCalendar;
    private ConfirmDialog confirmDialog;
    private boolean noVideoStatus;
    private boolean isSelectNeedSeek;
    private long seekPosition;
    private ArrayList<Integer> allAlarmTypes;
    private String imgurlPrefix;
    private CloudPlaybackListener onCloudPlaybackListener;

    @Override
    public void onSelectTime() {
        dismissCalendarDialog();
        // Hour and minute of the ruler's current position, with the timestamp offset taken off so
        // they match the clip times.
        showPickTimeDialog(GwTimeUtils.formatTime(timebarView.getCurrentMillisTime() - timestamp, "HH"), GwTimeUtils.formatTime(timebarView.getCurrentMillisTime() - timestamp, "mm"));
    }

    //筛选报警后的返回
    @Override
    public void onSelectedItems(@NonNull List<Integer> allAlarmTypes) {

        // Copies the new selection into the field's own list, then redraws the event marks with
        // it.
        this.allAlarmTypes.clear();
        this.allAlarmTypes.addAll(allAlarmTypes);
        setEventData();
    }

    public interface CloudPlaybackListener {
        void onAction();
    }


    @Override
    public void onSpeed(int speed) {
        RaltaraLogUtils.i(TAG, "onSpeed(" + speed + ")");
        landSpeedView.hide();
        setSpeed(speed);
    }


    public void pausePlay() {
        RaltaraLogUtils.i(TAG, "pausePlay()");
        // Pauses only a player that exists and is playing; otherwise this does nothing.
        if (cloudPlayer != null && cloudPlayer.isPlaying()) {
            RaltaraLogUtils.d(TAG, "pausePlay");
            cloudPlayer.pause();
        }
    }

    @Override
    public void saveCloudEventListResult(String date, CloudEventListResult result) {
        RaltaraLogUtils.i(TAG, "saveCloudEventListResult(..)" + ", requestTime = " + date + ", CloudEventListResult = " + result);
        cloudEventData.put(date, result);
    }

    @Override
    public void savePlayBackReslt(String date, List<VasPlayBackListResult> result) {
        RaltaraLogUtils.i(TAG, "savePlayBackReslt(..)" + ", requestTime = " + date + ", CloudEventListResult = " + result);
        palybackListForDate.put(date, result);
    }


    public void selectedSeekToPosition(long seekToPosition, long currentTimeInMillisecond, VasPlayBackListResult playBackItem) {
        RaltaraLogUtils.i(TAG, "selectedSeekToPosition(..)" + ", seekToPosition = " + seekToPosition + ", currentTimeInMillisecond = " + currentTimeInMillisecond + ", playBackItem = " + playBackItem);
        RaltaraLogUtils.d(TAG, "videoPlayUrl = " + (cloudPlayer == null ? null : cloudPlayer.dataResource()) + ", playBackItemUrl = " + playBackItem.getUrl());
        // Switches only when the player already has a source and the chosen clip's URL is
        // different. Otherwise nothing changes, and no seek is recorded either.
        if (cloudPlayer != null && cloudPlayer.dataResource() != null && timebarView != null && !cloudPlayer.dataResource().equals(playBackItem.getUrl())) {
            curPlayBackItem = playBackItem;
            startPlayVideo(curPlayBackItem.getUrl());
            // The ruler works in clip time plus timestamp; clips and the player work without it.
            timebarView.setCurrentMillisTime(curPlayBackItem.getStarttime() + timestamp);
            // The offset into the clip is stored with a flag instead of seeking here.
            isSelectNeedSeek = true;
            this.seekPosition = seekToPosition;
        }
    }

    public void setContact(Contact contact) {
        if (contact == null) {
            RaltaraLogUtils.i(TAG, "setContact(..), contact = null");
        } else {
            RaltaraLogUtils.i(TAG, "setContact(..), contact.getRealContactID() = " + contact.getRealContactID());
        }
        // A null contact keeps the previous one.
        if (contact != null)
            this.contact = contact;

    }

    public void setOnCloudPlaybackListener(CloudPlaybackListener onCloudPlaybackListener) {
        this.onCloudPlaybackListener = onCloudPlaybackListener;
    }


    public void showGetSuccessDialog() {
        RaltaraLogUtils.i(TAG, "showGetSuccessDialog()");
        // Prevents stacking a second confirm dialog over one that is already showing.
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
                CloudEventPresenter presenter = CloudPlayBackFragment.getPresenter(CloudPlayBackFragment.this);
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

    @Override
    public void showMsg(String msgStr) {
        RaltaraLogUtils.i(TAG, "showMsg(..), msg = " + msgStr);
        // A toast is skipped once the fragment has no activity.
        if (getActivity() == null) return;
        GwToast.showShort(msgStr);
    }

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

    @Override
    public void showNotCloudStoragePage(int type) {
        RaltaraLogUtils.i(TAG, "showNotCloudStoragePage(..), type = " + type);
        hideLoadding();
        btnStartCloudStorage.setEnabled(true);
        llNotCloudStoragePage.setVisibility(View.VISIBLE);
        // Type 0 and type -1 each get their own notice; any other type shows only the bare page.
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

    public void showPasswordError(Contact contact) {
        RaltaraLogUtils.i(TAG, "showPasswordError(..)");
        // With no contact, one password-error dialog is reused and never shown twice. Add types 1
        // and 2 get their own dialogs; any other type gets a password prompt for the contact.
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

    @Override
    public synchronized void showTimeRuler(VasPlayBackListResult vasPlayBack, List<VasPlayBackListResult> playBackListResult) {
        noVideoStatus = false;
        curPlayBackListResult.clear();
        curPlayBackListResult.addAll(playBackListResult);
        RaltaraLogUtils.i(TAG, "showTimeRuler, isFirstIn:"+isFirstIn+", today:"+GwTimeUtils.getTodayDate());
        // On the first load for a day other than today, the picker moves to the day of the first
        // clip's end time and that day is requested again. Nothing is drawn on this pass.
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
        VasPlayBackListResult newppPlayBackItem = null;
        boolean hasVideo = false;
        long deviationTime = 0;
        long chooseTime = 0;
        // Hour and minute of -1 mean no time was picked. Today starts at the newest clip; any
        // other day starts at its first clip.
        if (chooseHour == -1 && chooseMinute == -1) {
            if (GwTimeUtils.getTodayDate().equals(curRequestTime)) {
                newppPlayBackItem = playBackListResult.get(playBackListResult.size() - 1);
            } else {
                newppPlayBackItem = playBackListResult.get(0);
            }
            curPlayBackItem = newppPlayBackItem;
        } else {
            // The day start comes from the first clip's midpoint, which lies inside the clip even
            // when the clip crosses midnight. Example: 14:30 adds 14*3600000 + 30*60000 = 52200000
            // ms.
            chooseTime = GwTimeUtils.getTodayStart((playBackListResult.get(0).getStarttime() + playBackListResult.get(0).getEndtime()) / 2);
            chooseTime += chooseHour * 60 * 60 * 1000 + chooseMinute * 60 * 1000;
            // Defaults to the last clip, which is kept when the chosen time is after every clip's
            // end.
            newppPlayBackItem = playBackListResult.get(playBackListResult.size() - 1);
            curPlayBackItem = newppPlayBackItem;
            RaltaraLogUtils.d(TAG, "showTimeRuler, chooseTime = " + chooseTime + ",curPlayItem = " + curPlayBackItem.getStarttime());
            if (playBackListResult.get(playBackListResult.size() - 1).getEndtime() < chooseTime) {
                //选中时间点不在范围内，无需查找视频片段
            } else {
                // Scans from the last clip backwards and stops at the first clip starting at or
                // before the chosen time. If the time is in a gap, that earlier clip is used with
                // no video flagged. If the time is before every clip, index 0 is left.
                for (int i = playBackListResult.size() - 1; i >= 0; i--) {
                    if (playBackListResult.get(i).getStarttime() > chooseTime) {
                        curPlayBackItem = playBackListResult.get(i);
                        continue;
                    } else {
                        curPlayBackItem = playBackListResult.get(i);
                        if (chooseTime >= playBackListResult.get(i).getStarttime()
                                && chooseTime < playBackListResult.get(i).getEndtime()) {
                            hasVideo = true;
                            // Offset into the clip. Example: a clip starting 10:00 and a pick of
                            // 10:05 give 300000 ms.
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
            // Resets the pick so the next load falls back to the default clip.
            chooseHour = -1;
            chooseMinute = -1;
            if (!hasVideo) {
                showMsg(getStringByResId(R.string.playback_vedio_not_found_tips));
            }
            // Option 4 makes the switch below position at the chosen time.
            timeOption.setOption(4, 6);
        }
        // Cleared before rebuilding, so repeated calls don't pile up parts or marks.
        playbackVideoDataList.clear();
        alarmVideoTimes.clear();
        detectionList.clear();

        // Index in the sorted alarm list where the next clip resumes scanning, since clips and
        // alarms are both sorted ascending.
        int flag = 0;
        if (curPlayBackListResult != null) {
            Collections.sort(curPlayBackListResult);
        }
        for (VasPlayBackListResult item : curPlayBackListResult) {
            // Every clip is clamped to the day containing the current clip's midpoint. A clip
            // crossing midnight is cut to that day's bounds before it is drawn.
            long detectionTimeInMac = (curPlayBackItem.getStarttime() + curPlayBackItem.getEndtime()) / 2;
            if (GwTimeUtils.getTodayEnd(detectionTimeInMac) < item.getEndtime()) {
                item.setEndtime(GwTimeUtils.getTodayEnd(detectionTimeInMac));
            }
            if(GwTimeUtils.getTodayStart(detectionTimeInMac)>item.getStarttime()){
                item.setStarttime(GwTimeUtils.getTodayStart(detectionTimeInMac));
            }
            // Each clip is first added as a plain recording part, type 2. Alarm parts are added on
            // top of it.
            playbackVideoDataList.add(new PlaybackVideoData(item.getStarttime()  + timestamp, item.getEndtime()  + timestamp, 2));
            // Cloud events are keyed by request date. The same day's list is fetched and sorted
            // again for each clip.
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
                for (int i = flag; i < listBeans.size(); i++) {
                    //当两个报警消息相差时间小于1分钟直接过滤掉后面的一个
                    AlarmRecord alarmRecord = transCloudEventToAlarmRecord(listBeans.get(i));
                    long alarmTime = GwNumUtils.INSTANCE.parseLong(alarmRecord.alarmTime);
                    long alarmEndTime = GwNumUtils.INSTANCE.parseLong(alarmRecord.alarmEndTime);
                    // An alarm within 60000 ms of the previous one is dropped. For example,
                    // 10:00:45 is dropped after 10:00:00.
                    if (preAlarmTime != 0 && Math.abs(alarmTime - preAlarmTime) <= 60 * 1000) {
                        continue;
                    }
                    // The alarm's start must fall inside the clip, both ends included.
                    if (item.getEndtime() >= alarmTime && alarmTime >= item.getStarttime()) {
                        DetectionInfo info = new DetectionInfo(VideoType.VIDEO_DEFAULT, GwTimeUtils.getTodayStart(detectionTimeInMac), item.getStarttime(), item.getEndtime());
                        PlaybackVideoData playbackVideoData = new PlaybackVideoData(item.getStarttime() + timestamp, item.getEndtime() + timestamp, 2);
                        info.setPicturePath(alarmRecord.alarmPictruePath);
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
                        // When an overlap case matches, the mark is trimmed to the clip and its
                        // type reset: 3 for type 63, otherwise 1. If no case matches, the mark
                        // keeps the whole clip range and the type set by the switch.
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
                        // Only parts with a type other than 2 go to the ruler's alarm list.
                        // Doorbell and force marks whose range wasn't trimmed stay type 2 and are
                        // left out.
                        if (playbackVideoData.getVideoType() != 2) {
                            alarmVideoTimes.add(playbackVideoData);
                        }
                        detectionList.add(info);
                        preAlarmTime = alarmTime;
                        hasMatched = true;
                    } else {
                        // After a match, the first alarm outside this clip ends the scan. The next
                        // clip resumes one index back.
                        if (hasMatched && i >= 1) {
                            flag = i - 1;
                            RaltaraLogUtils.i(TAG, "showTimeRuler, flag = " + flag);
                            break;
                        }
                        // A non-matching alarm still counts for the one-minute filter.
                        preAlarmTime = alarmTime;
                    }
                }
            } else {
                // With no cloud events for the date, the device's locally stored alarm records are
                // matched against each clip instead.
                List<AlarmRecord> alarmRecordList = AlarmRecordDB.findAlarmRecordByDeviceId(mContext, userId, contact.contactId);
                if (alarmRecordList != null && alarmRecordList.size() > 0) {
                    for (AlarmRecord alarmRecord : alarmRecordList) {
                        parseEventData(0, alarmRecord, item, detectionTimeInMac);
                    }
                }
            }
        }
        // Event data is set before the lists are handed to the ruler.
        setEventData();
        timebarView.setTimePartList(playbackVideoDataList);
        timebarView.setAlarmPartList(alarmVideoTimes);

        RaltaraLogUtils.i(TAG, "showTimeRuler option:" + timeOption.getOption());
        // Option 0 starts 10000 ms before the current clip's end. Options 2 and 3 start at the
        // first clip. Option 1 starts 10000 ms before the last clip's end. Option 4 uses the
        // chosen time, or the clip start when there is no video there.
        switch (timeOption.getOption()) {
            case 0: //播放开始，jump to end
                timebarView.setCurrentMillisTime(curPlayBackItem.getEndtime() - 10 * 1000 + timestamp);
                currentTimeMillis = curPlayBackItem.getEndtime();
                startPlayVideo(curPlayBackItem.getUrl());
                break;
            case 2:
            case 3:
                newppPlayBackItem = playBackListResult.get(0);
                curPlayBackItem = newppPlayBackItem;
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
                // This switches and records the seek only when the clip differs from what is
                // already playing.
                selectedSeekToPosition(deviationTime, chooseTime, curPlayBackItem);
            default:
                break;
        }
        // The position is kept without the timestamp offset, in the same time base as the clips.
        currentTimeMillis = timebarView.getCurrentMillisTime() - timestamp;
    }


    @Override
    public void startRedPoint() {
        startShowRedPointAnimate();
    }
}
