package com.landalia.playback.gdevice.cloud;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.entity.EventFilterLockType;
import com.landalia.api_monitor.api.IMonitorCompoApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.base_utils.ui.AllScreenUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.calendar_dialog.GwCalendarDialog;
import com.landalia.compo_impl_monitor_playback.ui.widget.ruleview.TimeRuleView;
import com.landalia.contact.Contact;
import com.landalia.lib_base_architecture.trash.mvp.BaseMvpFragment;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_permission.PermissionUtils;
import com.landalia.lib_utils.screenshot.screen_shut_sound_utils.ScreenshotShutSoundUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.password_error_dialog.PasswordErrorDialog;
import com.landalia.pick_time_dialog.PickTimeDialog;
import com.landalia.playback.gdevice.PlayBackListActivity;
import com.landalia.playback.gdevice.view.LineVedioScreenshotView;
import com.landalia.playback.view.LandSpeedView;
import com.landalia.widget_common.date_recycle.DateBean;
import com.landalia.widget_common.date_recycle.DateScrollView;
import com.landalia.widget_event_type_view.EventTypeView;
import com.fenrano.IGWCloudPlayer;
import com.cydara.entity.VasPlayBackListResult;
import com.prinodex.impl_main.R;
import com.prinodex.library.adapter.base.BaseQuickAdapter;

import androidx.annotation.Nullable;
import app.nordarel.CloudEventView;
import app.nordarel.LoadingDialog2;
import dimen.DimenUtils;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

/**
 * Plays cloud-stored recordings of one contact. It switches between portrait and landscape layouts
 * by moving a single time bar between two parents, and it reacts to the date, calendar,
 * time-picker, speed and event-type pickers.
 */
@TargetApi(14)
public class CloudPlayBackFragment extends BaseMvpFragment implements View.OnClickListener, CloudEventView, PlayBackListActivity.FragmentKeyEventListener, WeakHandler.IHandler, LandSpeedView.SpeedCallback, BaseQuickAdapter.OnItemClickListener, DateScrollView.OnDateSelectListener, EventTypeView.EventTypeSelectedChangeListener, GwCalendarDialog.OnCalendarClickListener, PickTimeDialog.OnPickTimeListener {
    private PlayBackListActivity activity;
    private IGWCloudPlayer cloudPlayer;
    private Contact contact;
    private VasPlayBackListResult curPlayBackItem;
    private long currentTimeMillis;
    private LoadingDialog2 dialog;
    private IntentFilter filter;
    private FrameLayout flTimeLineParent;
    private boolean isActive;
    private boolean isRegisteredReceiver;
    private ImageView ivScreenShot;
    private ImageView iv_playback_mute;
    private LandSpeedView landSpeedView;
    private LinearLayout llLandscapeDownloadBar;
    private LinearLayout llLandscapeFunctionBar;
    private FrameLayout llTimeLineLandscape;
    private LinearLayout ll_top;
    private boolean noVideoStatus;
    private PasswordErrorDialog passwordErrorDialog;
    private ImageView play_iv;
    private ImageView play_land_iv;
    private ImageView playback_mute;
    private FrameLayout playerLayout;
    private LinearLayout rlFunctionBar;
    private LinearLayout rlFunctionBar2;
    private RelativeLayout rlLandscapeHalfScreenTitle;
    private RelativeLayout rlVedioPlayerArea;
    private LineVedioScreenshotView screenshotView;
    private int showGestureCount;
    private RelativeLayout svLandscapeTimeLineParent;
    private WeakHandler timeOutHandler;
    private TimeRuleView timebarView;
    private long timestamp;
    private TextView tvFilterDate;
    private int screenOrientation;
    private boolean isLandscape;
    private boolean isShowFunc;
    private Calendar datePickerCalendar;
    private List<VasPlayBackListResult> curPlayBackListResult;
    private boolean isPlayFinished;
    private boolean mIsCloseVoice;
    private int playSpeed;
    private boolean recordPrepare;
    private boolean isPlaying;
    private BroadcastReceiver mReceiver;

    @Override
    public void onCancel() {
        dismissCalendarDialog();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_playback_screenshot_btn_landscape || id == R.id.iv_palyback_screenshot_btn) {
            // Request code 1 means screenshot. The same code is replayed from onActivityResult
            // after storage permission is granted.
            switchRequestCode(1, view);
            return;
        }
        if (id == R.id.iv_playback_mute || id == R.id.playback_mute) {
            if (mIsCloseVoice) {
                openVoice();
                return;
            }
            closeVoice();
            return;
        }
        if (id == R.id.iv_playback_download_landscape) {
            RaltaraLogUtils.i("CloudPlayBackFragment", "iv_playback_download_landscape clicked");
            recordPrepare = true;
            // Range selection starts only when the list has at least one recording. Otherwise a
            // message is shown and selection mode stays off.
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
        if (id == R.id.iv_palyback_dwonload_cancel) {
            RaltaraLogUtils.i("CloudPlayBackFragment", "iv_palyback_dwonload_cancel clicked");
            recordPrepare = false;
            timebarView.setIsSelectArea(false);
            showFunctionBar();
            return;
        }
        if (id == R.id.iv_palyback_dwonload_ok || id == R.id.iv_playback_landscape_ok) {
            // Request code 2 means download of the selected range. It is replayed from
            // onActivityResult after storage permission is granted.
            switchRequestCode(2, view);
            return;
        }
        if (id == R.id.tv_filter_date) {
            filteDate();
            return;
        }
        if (id == R.id.iv_half_screen) {
            RaltaraLogUtils.i("CloudPlayBackFragment", "iv_half_screen clicked");
            timebarView.setIsSelectArea(false);
            showFunctionBar();
            // 0 is SCREEN_ORIENTATION_LANDSCAPE; the layout itself is switched in
            // onConfigurationChanged.
            getActivity().setRequestedOrientation(0);
            return;
        }
        if (id == R.id.iv_portrait_screen || id == R.id.iv_exit_activity) {
            RaltaraLogUtils.i("CloudPlayBackFragment", "iv_portrait_screen or iv_exit_activity clicked");
            timebarView.setIsSelectArea(false);
            hideFunctionBarLandscape();
            // 1 is SCREEN_ORIENTATION_PORTRAIT.
            getActivity().setRequestedOrientation(1);
            return;
        }
        if (id == R.id.iv_playback_screenshot) {
            toImageSeeActivity();
            return;
        }
        if (id == R.id.iv_playback_landscape_cancel) {
            RaltaraLogUtils.i("CloudPlayBackFragment", "iv_playback_landscape_cancel clicked");
            recordPrepare = false;
            // Landscape cancel resumes playback that was paused when selection began.
            cloudPlayer.start(0L);
            timebarView.setIsSelectArea(false);
            showFunctionBarLandscape();
            return;
        }
        if (id == R.id.play_iv || id == R.id.play_land_iv) {
            RaltaraLogUtils.i("CloudPlayBackFragment", "play_iv or play_land_iv clicked, isPlayFinished = " + isPlayFinished);
            if (!isPlayFinished) {
                RaltaraLogUtils.d("CloudPlayBackFragment", "play_iv playing:" + cloudPlayer.isPlaying());
                if (!cloudPlayer.isPlaying()) {
                    cloudPlayer.start(0L);
                    // The time bar shows absolute time as item start plus the timestamp offset
                    // plus the player position. For example, start 1,000, offset 0 and position
                    // 2,500 place the cursor at 3,500 ms.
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
            startPlayVideo(curPlayBackItem.getUrl());
            RaltaraLogUtils.d("CloudPlayBackFragment", "getEndtime:" + curPlayBackItem.getEndtime() + ",10000");
            // With an end time of 60,000 and offset 0 the cursor is placed at 50,000 ms, ten
            // seconds before the item's end.
            timebarView.setCurrentMillisTime(curPlayBackItem.getEndtime() - 10000L + timestamp);
            if (!isLandscape) {
                if (isShowFunc) {
                    rlFunctionBar.setVisibility(View.VISIBLE);
                    rlFunctionBar2.setVisibility(View.VISIBLE);
                } else {
                    rlFunctionBar.setVisibility(View.GONE);
                    rlFunctionBar2.setVisibility(View.GONE);
                }
                // The bars are shown when the flag was true and hidden when it was false, then the
                // flag flips, so the next replay click does the opposite.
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
        if (id == R.id.tv_playback_fast_landscape) {
            RaltaraLogUtils.i("CloudPlayBackFragment", "tv_playback_fast_landscape clicked");
            landSpeedView.show();
            landSpeedView.setSpeed(playSpeed);
            llTimeLineLandscape.setVisibility(View.GONE);
            rlLandscapeHalfScreenTitle.setVisibility(View.GONE);
            llLandscapeFunctionBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RaltaraLogUtils.i("CloudPlayBackFragment", "onConfigurationChanged(..), newConfig = " + newConfig);
        screenOrientation = newConfig.orientation;
        // The screenshot preview is hidden on every orientation change.
        LineVedioScreenshotView lineVedioScreenshotView = screenshotView;
        if (lineVedioScreenshotView != null) {
            lineVedioScreenshotView.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams params = ll_top.getLayoutParams();
        ViewGroup.LayoutParams layoutParams = playerLayout.getLayoutParams();
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) cloudPlayer.videoView().getLayoutParams();
        // 1 is Configuration.ORIENTATION_PORTRAIT. Every other value, including undefined, takes
        // the landscape branch.
        if (newConfig.orientation == 1) {
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(DimenUtils.dp2px(83.0f), DimenUtils.dp2px(48.0f));
            layoutParams3.setMargins(DimenUtils.dp2px(10.0f), 0, 0, DimenUtils.dp2px(10.0f));
            // Rule 12 is ALIGN_PARENT_BOTTOM. The bottom margin is 10 dp in portrait and 80 dp in
            // landscape.
            layoutParams3.addRule(12);
            ivScreenShot.setLayoutParams(layoutParams3);
            llTimeLineLandscape.setVisibility(View.GONE);
            // A view can have only one parent, so the time bar is detached from the landscape
            // container before it is added to the portrait one; adding it while still attached
            // would throw.
            llTimeLineLandscape.removeAllViews();
            flTimeLineParent.removeAllViews();
            flTimeLineParent.addView(timebarView);
            exitFullScreen();
            isLandscape = false;
            rlLandscapeHalfScreenTitle.setVisibility(8);
            llLandscapeFunctionBar.setVisibility(8);
            llLandscapeDownloadBar.setVisibility(8);
            // -1 is MATCH_PARENT; the height follows getVideoHeight().
            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, getVideoHeight());
            rlVedioPlayerArea.setLayoutParams(layoutParams5);
            rlFunctionBar.setVisibility(0);
            rlFunctionBar2.setVisibility(0);
            svLandscapeTimeLineParent.setVisibility(View.VISIBLE);
            params.width = DensityUtil.getScreenWidth(mContext);
            params.height = getVideoHeight();
            ll_top.setLayoutParams(params);
            layoutParams.width = DensityUtil.getScreenWidth(mContext);
            layoutParams.height = getVideoHeight();
            playerLayout.setLayoutParams(layoutParams);
            // A Timer runs its task off the UI thread, so the views are changed through
            // runOnUiThread. The null check skips the work if the fragment is no longer attached
            // by the time 5 s have passed. The bars stay if the download bar is visible, so a
            // range selection is not hidden under the user.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    if (CloudPlayBackFragment.this.getActivity() != null) {
                        CloudPlayBackFragment.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (CloudPlayBackFragment.this.llLandscapeDownloadBar.getVisibility() == View.GONE) {
                                    CloudPlayBackFragment.this.rlFunctionBar.setVisibility(8);
                                    CloudPlayBackFragment.this.rlFunctionBar2.setVisibility(8);
                                }
                            }
                        });
                    }
                }
            }, 5000L);
        } else {
            RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(DimenUtils.dp2px(83.0f), DimenUtils.dp2px(48.0f));
            layoutParams6.setMargins(DimenUtils.dp2px(10.0f), 0, 0, DimenUtils.dp2px(80.0f));
            layoutParams6.addRule(12);
            ivScreenShot.setLayoutParams(layoutParams6);
            // The time bar is moved the other way here: it leaves the portrait parent before it
            // joins the landscape container.
            flTimeLineParent.removeAllViews();
            llTimeLineLandscape.setVisibility(View.VISIBLE);
            llTimeLineLandscape.removeAllViews();
            llTimeLineLandscape.addView(timebarView);
            // On all-screen devices the time line is lifted by the navigation bar height so the
            // bar does not cover it.
            if (AllScreenUtils.isAllScreen(mContext)) {
                ((RelativeLayout.LayoutParams) llTimeLineLandscape.getLayoutParams()).setMargins(0, 0, 0, AllScreenUtils.getNavigationBarHeight(mContext));
            }
            RaltaraLogUtils.i("CloudPlayBackFragment", "横屏了");
            // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN.
            getActivity().getWindow().setFlags(1024, 1024);
            params.width = -1;
            params.height = getVideoHeight();
            ll_top.setLayoutParams(params);
            LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(-1, DensityUtil.getScreenWidth(AppEnv.APP));
            rlVedioPlayerArea.setLayoutParams(layoutParams7);
            layoutParams.width = -1;
            layoutParams.height = getVideoHeight();
            playerLayout.setLayoutParams(layoutParams);
            // Panorama video is sized to the video height in width and centred (gravity 17 is
            // CENTER). Other video fills the width.
            if (isPanorama()) {
                layoutParams2.width = getVideoHeight();
            } else {
                layoutParams2.width = -1;
            }
            layoutParams2.height = -1;
            layoutParams2.gravity = 17;
            cloudPlayer.videoView().setLayoutParams(layoutParams2);
            rlFunctionBar.setVisibility(8);
            rlFunctionBar2.setVisibility(8);
            rlLandscapeHalfScreenTitle.setVisibility(0);
            llLandscapeFunctionBar.setVisibility(0);
            svLandscapeTimeLineParent.setVisibility(View.GONE);
            // After 5 s the landscape time line, title and function bar are hidden, unless the
            // download bar is showing.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    if (CloudPlayBackFragment.this.getActivity() != null) {
                        CloudPlayBackFragment.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (CloudPlayBackFragment.this.llLandscapeDownloadBar.getVisibility() == View.GONE) {
                                    CloudPlayBackFragment.this.llTimeLineLandscape.setVisibility(8);
                                    CloudPlayBackFragment.this.rlLandscapeHalfScreenTitle.setVisibility(8);
                                    CloudPlayBackFragment.this.llLandscapeFunctionBar.setVisibility(8);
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

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a contact the fragment cannot play anything, so the host activity is closed and
        // init is skipped. If the activity reference is null as well, the method just returns.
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
        // The handler is created once and kept across later calls.
        if (timeOutHandler == null) {
            timeOutHandler = new WeakHandler(this);
        }
        initCloudStatus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RaltaraLogUtils.i("CloudPlayBackFragment", "onActivityResult(requestCode = " + requestCode + ", resultCode = " + resultCode + ", intent)");
        if (PermissionUtils.checkStoragePermission(this)) {
            // Storage permission is now granted, so the request that asked for it is retried. Code
            // 1 is a screenshot and code 2 is a download, as in onClick. There is no view, so null
            // is passed.
            switchRequestCode(requestCode, null);
            return;
        }
        GwToast.showShort(PermissionUtils.getPermissonStr(AppEnv.APP, "android.permission.READ_EXTERNAL_STORAGE"));
    }

    @Override
    public void onDateSelect(DateBean dateBean) {
        // The label shows only the day of the month. The shared calendar is then updated in place
        // before it is passed on.
        tvFilterDate.setText(GwTimeUtils.dateFormatTime(dateBean.time, "dd"));
        datePickerCalendar.setTime(new Date(dateBean.time));
        onDateSelected(datePickerCalendar, false, false);
    }

    @Override
    public void onDestroy() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "onDestroy()");
        // The flag is cleared here without a call to unregisterReceiver.
        if (isRegisteredReceiver) {
            isRegisteredReceiver = false;
        }
        ScreenshotShutSoundUtils.getInstance().release();
        PasswordErrorDialog passwordErrorDialog = this.passwordErrorDialog;
        if (passwordErrorDialog != null && passwordErrorDialog.isShowing()) {
            this.passwordErrorDialog.dismiss();
        }
        WeakHandler weakHandler = this.timeOutHandler;
        if (weakHandler != null) {
            // Removing all callbacks and messages stops queued timeouts from reaching a fragment
            // that is being destroyed.
            weakHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onFragmentKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            getActivity().finish();
        }
        // This always returns false, so the key event is never consumed, even when the activity is
        // finished.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        RaltaraLogUtils.i("CloudPlayBackFragment", "onResume()");
        // In the no-video state playback is not resumed and isActive is left unchanged.
        if (noVideoStatus) {
            return;
        }
        resumeVideoPlay();
        isActive = true;
        setDefaultVolume();
    }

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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RaltaraLogUtils.i("CloudPlayBackFragment", "onDestroyView()");
        IGWCloudPlayer gWCloudPlayer = cloudPlayer;
        if (gWCloudPlayer != null) {
            // After release the field is set to null, so onPause and onHiddenChanged skip the
            // player from then on.
            gWCloudPlayer.release();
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        RaltaraLogUtils.i("CloudPlayBackFragment", "onHiddenChanged(..), hidden = " + hidden);
        if (hidden) {
            IGWCloudPlayer gWCloudPlayer = cloudPlayer;
            if (gWCloudPlayer != null) {
                RaltaraLogUtils.d("CloudPlayBackFragment", "pausePlay");
                cloudPlayer.pause();
                cancelTimeoutTask();
                showPauseStatus();
            }
            // The flag guards unregisterReceiver, which throws for a receiver that is not
            // registered.
            if (isRegisteredReceiver) {
                getActivity().unregisterReceiver(mReceiver);
                isRegisteredReceiver = false;
            }
            isActive = false;
            return;
        }
        setDefaultVolume();
        if (!isRegisteredReceiver) {
            // The receiver-flag overload exists from API 33 on; 2 is Context.RECEIVER_EXPORTED.
            // Older releases take the two-argument form.
            if (Build.VERSION.SDK_INT >= 33) {
                mContext.registerReceiver(mReceiver, filter, 2);
            } else {
                mContext.registerReceiver(mReceiver, filter);
            }
            isRegisteredReceiver = true;
        }
        // The timeout task is restarted only when an item is loaded, because the hide branch
        // cancelled it.
        if (curPlayBackItem != null) {
            startTimeoutTask();
        }
        isActive = true;
    }

    @Override
    public void onClose() {
        dismissPickTimeDialog();
        // Closing the time picker goes back to the calendar dialog.
        showCalendarDialog(-1L, "");
    }

    @Override
    public void onConfirm(long time) {
        dismissCalendarDialog();
        Calendar calendarTime = Calendar.getInstance();
        // The picked millisecond time is wrapped in a fresh Calendar instead of changing
        // datePickerCalendar.
        calendarTime.setTimeInMillis(time);
        onDateSelected(calendarTime, true, false);
    }

    @Override
    public void onLockedItemClick(int result, @NotNull EventFilterLockType lockType, @NotNull String key) {
        IMonitorCompoApi iMonitorCompoApi = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi.class);
        // If the monitor component is not registered with the mediator, a locked item click does
        // nothing.
        if (iMonitorCompoApi != null) {
            iMonitorCompoApi.onLockItemClick(activity, result, lockType, key, "key_cloud_lock_event");
        }
    }
}
