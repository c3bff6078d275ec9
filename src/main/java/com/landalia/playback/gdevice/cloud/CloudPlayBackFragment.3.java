package com.landalia.playback.gdevice.cloud;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_shell.api.IAppShellApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.bitmap_utils.BitmapUtils;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.calendar_dialog.GwCalendarDialog;
import com.landalia.compo_api_shared.screenshot.IScreenshotApi;
import com.landalia.lib_base_architecture.trash.mvp.BaseMvpFragment;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.pick_time_dialog.PickTimeDialog;
import com.landalia.playback.gdevice.PlayBackListActivity;
import com.landalia.playback.view.LandSpeedView;
import com.landalia.res_shared.R;
import com.landalia.widget_common.date_recycle.DateScrollView;
import com.landalia.widget_event_type_view.EventTypeView;
import com.fenrano.IGWCloudPlayer;
import com.fenrano.plplayer.CloudPlayerListener;
import com.cydara.entity.VasPlayBackListResult;
import com.prinodex.library.adapter.base.BaseQuickAdapter;

import app.nordarel.CloudEventView;
import app.nordarel.LoadingDialog2;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@TargetApi(14)
public class CloudPlayBackFragment extends BaseMvpFragment implements View.OnClickListener, CloudEventView, PlayBackListActivity.FragmentKeyEventListener, WeakHandler.IHandler,
        LandSpeedView.SpeedCallback, BaseQuickAdapter.j, DateScrollView.OnDateSelectListener, EventTypeView.EventTypeSelectedChangeListener, GwCalendarDialog.OnCalendarClickListener,
        PickTimeDialog.OnPickTimeListener {


    private IGWCloudPlayer cloudPlayer;


    private long currentTimeMillis;
    private LoadingDialog2 dialog;



    /**
     * Routes all player callbacks into this fragment's state through its static accessors. Does
     * nothing when no player exists yet, so call it after the player is created.
     */
    private void initPlayerListener() {

        if(cloudPlayer == null) return ;
        cloudPlayer.setListener(new CloudPlayerListener() {
            @Override
            public void onClick(@NotNull View view, int extra) {
                RaltaraLogUtils.i("CloudPlayBackFragment", "PLPlayer.onClick(PLVideoTextureView)");
                // Taps are ignored while an area is being selected on the timebar.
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
                    // The flag is flipped after the views are set, so it always holds the state
                    // the next tap will apply.
                    setShowTimeLine(CloudPlayBackFragment.this, !isShowTimeLine(CloudPlayBackFragment.this));
                    return;
                }
                // In portrait, an open speed window swallows the tap and the function bars stay as
                // they are.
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

            @Override
            public void onComplete() {
                RaltaraLogUtils.i("CloudPlayBackFragment", "PLPlayer.onComplete()");
                IGWCloudPlayer cloudPlayer1 = getCloudPlayer(CloudPlayBackFragment.this);
                if (cloudPlayer1 != null) {
                    cloudPlayer1.pause();
                }
                // Marked finished before searching, and set back to false only when a following
                // clip is started.
                setPlayFinished(CloudPlayBackFragment.this, true);
                long playTimeMills = getTimebarView(CloudPlayBackFragment.this).getCurrentMillisTime()
                        - getTimeOffset(CloudPlayBackFragment.this);
                if (getPlayBackResultList(CloudPlayBackFragment.this) == null
                        || getPlayBackResultList(CloudPlayBackFragment.this).isEmpty()) {
                    RaltaraLogUtils.e("CloudPlayBackFragment", "onComplete failure:play list is empty");
                    callShowPauseStatus(CloudPlayBackFragment.this);
                    return;
                }
                for (int i = 0; i < getPlayBackResultList(CloudPlayBackFragment.this)
                        .size(); i++) {
                    VasPlayBackListResult vasPlayBackListResult = (VasPlayBackListResult) getPlayBackResultList(CloudPlayBackFragment.this)
                            .get(i);
                    // Picks the first entry, in list order, whose start lies after the stopped
                    // position. The timebar holds offset-shifted time, so the offset is subtracted
                    // first to compare against raw start times.
                    if (vasPlayBackListResult.getStarttime() > playTimeMills) {
                        VasPlayBackListResult currentPlayBackResult = getCurrentPlayResult(CloudPlayBackFragment.this);
                        //判断播放到的位置是否正常播放
                        if (currentPlayBackResult != null && currentPlayBackResult.getStarttime() ==
                                vasPlayBackListResult.getStarttime() && currentPlayBackResult.getEndtime() ==
                                vasPlayBackListResult.getEndtime()) {
                            //播放出错
                            RaltaraLogUtils.e("CloudPlayBackFragment", "onComplete failure:current play happen exception:" +
                                    getCurrentPlayResult(CloudPlayBackFragment.this).getUrl());
                            if (i < getPlayBackResultList(CloudPlayBackFragment.this).size() - 1) {
                                vasPlayBackListResult = (VasPlayBackListResult) getPlayBackResultList(CloudPlayBackFragment.this)
                                        .get(i + 1);
                            } else {
                                RaltaraLogUtils.e("CloudPlayBackFragment", "onComplete failure:no more data for play");
                                break;
                            }
                        }
                        RaltaraLogUtils.i("CloudPlayBackFragment", "onComplete(), play next: vasPlayBackListResult = " + vasPlayBackListResult);
                        setCurrentPlayBackResult(CloudPlayBackFragment.this, vasPlayBackListResult);
                        // The ruler is moved to the new clip's start, shifted by the offset,
                        // before its URL is started.
                        getTimebarView(CloudPlayBackFragment.this).setCurrentMillisTime(vasPlayBackListResult.getStarttime() +
                                getTimeOffset(CloudPlayBackFragment.this));
                        callStartPlayVideo(CloudPlayBackFragment.this, vasPlayBackListResult.getUrl());
                        setPlayFinished(CloudPlayBackFragment.this, false);
                        return;
                    }
                }
                callShowPauseStatus(CloudPlayBackFragment.this);
            }

            @Override
            public boolean onError(int errorCode, @Nullable String statusString, @Nullable String detailString) {
                RaltaraLogUtils.e("CloudPlayBackFragment", "PLPlayer.onError(errorCode = " + errorCode + ")");
                String errorType = statusString;
                String errorDetail = detailString;
                IAppShellApi iAppShellApi = GwCompoMediator.getInstance().getCompoApi(IAppShellApi.class);
                if (iAppShellApi != null) {
                    iAppShellApi.staticsPlayError(errorType, errorDetail);

                }
                // Always reports the error as handled. The status and detail strings are only
                // passed to the app shell statistics when that API is available.
                return true;
            }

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
                        callCancelRotationAnimator(CloudPlayBackFragment.this);
                        VasPlayBackListResult currentPlayBackResult = getCurrentPlayResult(CloudPlayBackFragment.this);
                        // The ruler is left alone while the user is dragging or the data is being
                        // cleared, so progress events cannot pull it back. The second argument is
                        // true once 3000 ms or more have passed since the last ruler update.
                        if (!isDragSeek(CloudPlayBackFragment.this) && !isClearData(CloudPlayBackFragment.this)
                                && currentPlayBackResult != null) {
                            long timeMillisecond = getCloudPlayer(CloudPlayBackFragment.this)
                                    .calcTimeStamp(currentPlayBackResult.getStarttime(), extra,
                                            getTimeOffset(CloudPlayBackFragment.this));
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
                        // Only video rendering start cancels the timeout task and closes the retry
                        // dialog; all three events cancel the rotation animator.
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
                            // Returning here also skips the super.onInfo call at the end of the
                            // method.
                            return;
                        }
                        if (3 == what || 10002 == what) {



                            if (getActivity() != null) {
                                // Seeking and ruler updates are posted to the UI thread. By the
                                // time the task runs the player may have been released, hence the
                                // null check inside.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getCloudPlayer(CloudPlayBackFragment.this) == null) return;
                                        if (GwTimeUtils.getTodayDate().equals(getCurRequestTime(CloudPlayBackFragment.this))
                                                && isFirstPlay(CloudPlayBackFragment.this)) {

                                            setFirstPlay(CloudPlayBackFragment.this, false);
                                            // Both video and audio rendering-start events reach
                                            // this block, so the flag is cleared before seeking;
                                            // otherwise the second event would seek again.
                                            // Example: a 300000 ms clip seeks to 240000, one
                                            // minute before its end; a clip of one minute or less
                                            // gives a non-positive value and stays at its start.
                                            long duration = getCloudPlayer(CloudPlayBackFragment.this).duration() - 1000 * 60;
                                            if (duration > 0) {
                                                getCloudPlayer(CloudPlayBackFragment.this).seekTo(duration);
                                                getTimebarView(CloudPlayBackFragment.this).setCurrentMillisTime(
                                                        getCurrentPlayResult(CloudPlayBackFragment.this).getStarttime()
                                                        + duration + getTimeOffset(CloudPlayBackFragment.this));
                                            }

                                        } else if (isDragSeek(CloudPlayBackFragment.this)) {

                                            setDragSeek(CloudPlayBackFragment.this, false);
                                            long pos = getNeedSeekDuration(CloudPlayBackFragment.this);

                                            // A negative position means no seek target; playback
                                            // still restarts from the current point.
                                            if (pos >= 0) {
                                                getCloudPlayer(CloudPlayBackFragment.this).seekTo(pos);

                                            }
                                            getCloudPlayer(CloudPlayBackFragment.this).start(0);


                                        }
                                        // This check is independent of the branches above, so it
                                        // can run in the same pass after a first-play or drag
                                        // seek. The time label gets start plus seek position
                                        // without the offset, while the ruler gets the offset
                                        // added.
                                        if (isSelectNeedSeek(CloudPlayBackFragment.this)) {
                                            setSelectNeedSeek(CloudPlayBackFragment.this, false);
                                            getCloudPlayer(CloudPlayBackFragment.this).seekTo(getSeekPosition(CloudPlayBackFragment.this));

                                            getCloudPlayer(CloudPlayBackFragment.this).start(0);





                                            VasPlayBackListResult result = getCurrentPlayResult(CloudPlayBackFragment.this);
                                            if (result != null) {
                                                getTimeView(CloudPlayBackFragment.this).setTime(GwTimeUtils.getDateTime(result.getStarttime() +
                                                        getSeekPosition(CloudPlayBackFragment.this)));
                                                getTimebarView(CloudPlayBackFragment.this).setCurrentMillisTime(
                                                        getCurrentPlayResult(CloudPlayBackFragment.this)
                                                                .getStarttime() + getSeekPosition(CloudPlayBackFragment.this) +
                                                        getTimeOffset(CloudPlayBackFragment.this));
                                            }

                                        }
                                    }
                                });
                            }
                            // These run at once on the callback thread, without waiting for the
                            // posted seek task above.
                            callShowPlayingStatus(CloudPlayBackFragment.this);
                            setPlayFinished(CloudPlayBackFragment.this, false);
                            getRlDefaultBg(CloudPlayBackFragment.this).setVisibility(View.GONE);
                            callCheckMobileFlow(CloudPlayBackFragment.this);

                        }
                        break;
                }
                super.onInfo(what, extra, bytes);
            }

            @Override
            public void onPrepare(int i) {
                RaltaraLogUtils.i("CloudPlayBackFragment", "PLPlayer.onPrepare(preparedTime = " + i + ")");
                callCancelRotationAnimator(CloudPlayBackFragment.this);
                // While data is being cleared the prepare result is dropped: no timeout cancel,
                // voice, rate or UI changes.
                if (isClearData(CloudPlayBackFragment.this)) {
                    RaltaraLogUtils.i("CloudPlayBackFragment", "PLPlayer.onPrepare(preparedTime = " + i + "), " +
                            "isClearData == true");
                    return;
                }
                if (getTimeOutHandler(CloudPlayBackFragment.this) != null) {
                    getTimeOutHandler(CloudPlayBackFragment.this).removeMessages(17);
                }
                // Voice and play rate are applied again on every prepare, so each newly loaded
                // clip keeps the user's current settings.
                if(isCloseVoice(CloudPlayBackFragment.this)) {
                    callCloseVoice(CloudPlayBackFragment.this);
                }else{
                    callOpenVoice(CloudPlayBackFragment.this);
                }
                getRlDefaultBg(CloudPlayBackFragment.this).setVisibility(View.GONE);
                hideLoadding();
                setPrepare(CloudPlayBackFragment.this, true);
                IGWCloudPlayer cloudPlayer1 = getCloudPlayer(CloudPlayBackFragment.this);
                if (cloudPlayer1 != null) {
                    cloudPlayer1.setPlayRate(getPlaySpeed(CloudPlayBackFragment.this));
                }
                // In portrait the function bars are shown, then hidden 5000 ms later unless the
                // download bar is visible. Each prepare schedules its own timer.
                if (!isLandscape(CloudPlayBackFragment.this)) {
                    getRlFunctionBar(CloudPlayBackFragment.this).setVisibility(View.VISIBLE);
                    getRlFunctionBar2(CloudPlayBackFragment.this).setVisibility(View.VISIBLE);
                    Timer timer = new Timer();
                    final TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // The timer fires off the UI thread, after the fragment may already be
                            // detached, so the activity is checked and the view changes are
                            // posted.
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
                // Stored video dimensions are kept for later layout and snapshot handling.
                setVideoWidth(CloudPlayBackFragment.this, width);
                setVideoHeight(CloudPlayBackFragment.this, height);
                RaltaraLogUtils.i("CloudPlayBackFragment", "player onSizeChanged(width = " + width + ", height = " + height + ")");
            }

            @Override
            public void onSnapShot(final int code, final String result, @NonNull List<String> posters,
                                   @NonNull View view) {

                getPlayBackListActivity(CloudPlayBackFragment.this).runOnUiThread(() -> {
                    // An empty path or any non-zero code counts as a failed capture.
                    if (TextUtils.isEmpty(result) || 0 != code) {
                        RaltaraLogUtils.i("CloudPlayBackFragment", "onSnapShot failure:code:" + code + "; result:" + result);
                        GwToast.showShort(R.string.capture_failed);
                        return;
                    }
                    // The path is stored before the result is shown so later actions on the
                    // screenshot find it.
                    setCurrentScreenShotFile(CloudPlayBackFragment.this, result);
                    callShowSnapShotResult(CloudPlayBackFragment.this, result, view);
                });
            }

            @Override
            public void onSnapShot(byte[] data) {
                RaltaraLogUtils.i("CloudPlayBackFragment", "PLPlayer.onSnapShot(imgData)");
                getPlayBackListActivity(CloudPlayBackFragment.this).runOnUiThread(() -> {
                    // A null buffer shows the same failure toast as a save error.
                    if (data == null) {
                        RaltaraLogUtils.i("CloudPlayBackFragment", "PLPlayer.onSnapShot(imgData), snapShot imgData is null");
                        GwToast.showShort(R.string.capture_failed);
                        return;
                    }
                    try {

                        // The target path is taken from the screenshot API for this device and
                        // channel; any exception while building the path, decoding or saving ends
                        // in the capture-failed toast.
                        setCurrentScreenShotFile(CloudPlayBackFragment.this, GwCompoMediator.getInstance().getCompoApi
                                (IScreenshotApi.class).getScreenShotPath(getDeviceId(CloudPlayBackFragment.this),
                                getChannelId(CloudPlayBackFragment.this), 0));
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


}
