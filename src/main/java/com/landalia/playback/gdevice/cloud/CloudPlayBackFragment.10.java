package com.landalia.playback.gdevice.cloud;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_monitor.api.IMonitorCompoApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.calendar_dialog.GwCalendarDialog;
import com.landalia.contact.Contact;
import com.landalia.lib_base_architecture.trash.mvp.BaseMvpFragment;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.pick_time_dialog.PickTimeDialog;
import com.landalia.playback.gdevice.PlayBackListActivity;
import com.landalia.playback.view.LandSpeedView;
import com.landalia.widget_common.date_recycle.DateBean;
import com.landalia.widget_common.date_recycle.DateScrollView;
import com.landalia.widget_event_type_view.EventTypeView;
import com.prinodex.library.adapter.base.BaseQuickAdapter;
import contract.ICloudPlayBackView;
import java.util.TimerTask;

import util.DimensionUtil;

@TargetApi(14)
public class CloudPlayBackFragment extends BaseMvpFragment implements View.OnClickListener, ICloudPlayBackView,
        PlayBackListActivity.FragmentKeyEventListener, WeakHandler.IHandler, LandSpeedView.SpeedCallback, BaseQuickAdapter.j,
        DateScrollView.OnDateSelectListener, EventTypeView.EventTypeSelectedChangeListener, GwCalendarDialog.OnCalendarClickListener, PickTimeDialog.OnPickTimeListener {
    private static final String TAG = "CloudPlayBackFragment";
    private PlayBackListActivity activity;
    private ImageView ivRedPoint;
    private Contact contact;
    private boolean isRegisteredReceiver;

    public void startShowRedPointAnimate() {
        RaltaraLogUtils.i(TAG, "startShowRedPointAnimate()");
        ivRedPoint.setVisibility(View.VISIBLE);
        PropertyValuesHolder frameY = PropertyValuesHolder
                .ofFloat("TranslationY", 0f, -DensityUtil.getScreenHeight(AppEnv.APP) + DimensionUtil.dp2px(100f));
        PropertyValuesHolder frameX = PropertyValuesHolder
                .ofFloat("TranslationX", 0f, DimensionUtil.dp2px(100f));
        PropertyValuesHolder sX = PropertyValuesHolder
                .ofFloat("ScaleX", 1f, 3f, 2f, 1f, 0.5f);
        PropertyValuesHolder sY = PropertyValuesHolder
                .ofFloat("ScaleY", 1f, 3f, 2f, 1f, 0.5f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ivRedPoint, frameY, frameX, sX, sY);
        animator.setDuration(1000L);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                RaltaraLogUtils.i(TAG, "startShowRedPointAnimate(), Animator.AnimatorListener.onAnimationEnd(..)");
                CloudPlaybackListener listener = getOnCloudPlaybackListener(CloudPlayBackFragment.this);
                // The point is hidden only when a listener exists. Without one it stays visible,
                // shrunk to half size at its end position.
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
        // This only clears the flag, so repeated calls do nothing.
        if (isRegisteredReceiver) {
            isRegisteredReceiver = false;
        }
    }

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

    @Override
    public void onItemClick(int position, boolean selectState) {
        IMonitorCompoApi monitorCompoApi = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi.class);
        if (monitorCompoApi != null) {
            // This needs a non-null contact. Nothing happens if the monitor component is not
            // available.
            monitorCompoApi.onSelectTypeClick(contact.contactId, position, selectState);
        }
    }

    @Override
    public void onConfirm(@NonNull String time, @NonNull String state, @NonNull String selectTime) {
        // The time picker is closed before the calendar opens with the picked time.
        dismissPickTimeDialog();
        showCalendarDialog(-1L, time);
    }

    /**
     * The result is a span, not a position: start 1000 and end 4000 give 3000. It is negative when
     * end precedes start.
     */
    public long getSeekTo(long start, long end) {
        return end - start;
    }

    public class PlayTimeoutTask extends TimerTask {

        public void run() {
            // 如果还没有播放出画面，提示视频播放失败
            RaltaraLogUtils.i(TAG, "PlayTimeoutTimerTask run");
            CloudPlayBackFragment fragment = CloudPlayBackFragment.this;
            // This runs on the Timer thread, so the failure notice is posted to the UI thread.
            // Nothing is shown if playback has started or the fragment is detached.
            if (!CloudPlayBackFragment.isPlaying(fragment) && fragment.getActivity() != null) {
                Activity fragmentActivity = CloudPlayBackFragment.this.getActivity();
                CloudPlayBackFragment target = CloudPlayBackFragment.this;
                fragmentActivity.runOnUiThread(() -> CloudPlayBackFragment.callShowPlayFailedNotice(target));
            }
        }

    }

    public interface CloudPlaybackListener {
        void onAction();
    }
}
