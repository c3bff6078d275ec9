package com.landalia.playback.gdevice.cloud;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_debug.api.IDebugApi;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.calendar_dialog.GwCalendarDialog;
import com.landalia.compo_impl_monitor_playback.ui.widget.ruleview.TimeRuleView;
import com.landalia.contact.Contact;
import com.landalia.lib_base_architecture.trash.mvp.BaseMvpFragment;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.pick_time_dialog.PickTimeDialog;
import com.landalia.playback.gdevice.PlayBackListActivity;
import com.landalia.playback.view.LandSpeedView;
import com.landalia.res_shared.R;
import com.landalia.widget_common.date_recycle.DateBean;
import com.landalia.widget_common.date_recycle.DateScrollView;
import com.landalia.widget_event_type_view.EventTypeView;
import com.fenrano.GWCloudPlayer;
import com.fenrano.IGWCloudPlayer;
import com.prinodex.library.adapter.base.BaseQuickAdapter;

import app.nordarel.CloudEventPresenter;
import app.nordarel.CloudEventView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;


@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class CloudPlayBackFragment extends BaseMvpFragment implements View.OnClickListener, CloudEventView, PlayBackListActivity.FragmentKeyEventListener,
        WeakHandler.IHandler, LandSpeedView.SpeedCallback, BaseQuickAdapter.j,
        DateScrollView.OnDateSelectListener, EventTypeView.EventTypeSelectedChangeListener, GwCalendarDialog.OnCalendarClickListener, PickTimeDialog.OnPickTimeListener {
    private static final String TAG = "CloudPlayBackFragment";

    private LinearLayout ll_top;

    private LinearLayout rlFunctionBar;
    private LinearLayout rlDwonloadBar;
    private LinearLayout rlFunctionBar2;

    private RelativeLayout rlLandscapeHalfScreenTitle;
    private LinearLayout llLandscapeFunctionBar;
    private LinearLayout llLandscapeDownloadBar;

    private FrameLayout playerLayout;

    private IGWCloudPlayer cloudPlayer;
    private RelativeLayout rlVedioPlayerArea;

    private Contact contact;

    private GwCalendarDialog calendarDialog;

    private TextView tvFilterDate;
    private Calendar datePickerCalendar;
    private DateScrollView dateRv;
    private PickTimeDialog pickTimeDialog;
    private TimeRuleView timebarView;

    private CloudEventPresenter presenter;

    private void hideFunctionBar() {
        RaltaraLogUtils.i(TAG, "hideFunctionBar()");
        // Portrait: both function bars are hidden and the download bar is shown in their place.
        rlFunctionBar.setVisibility(View.GONE);
        rlFunctionBar2.setVisibility(View.GONE);
        rlDwonloadBar.setVisibility(View.VISIBLE);
    }

    private void hideFunctionBarLandscape() {
        RaltaraLogUtils.i(TAG, "hideFunctionBarLandscape()");
        // Landscape counterpart: the half-screen title and the function bar are hidden, and the
        // download bar is shown.
        rlLandscapeHalfScreenTitle.setVisibility(View.GONE);
        llLandscapeFunctionBar.setVisibility(View.GONE);
        llLandscapeDownloadBar.setVisibility(View.VISIBLE);
    }

    public static TimeRuleView getTimebarView(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.timebarView;
    }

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
        // Both the day and the HH:mm time default to the moment the dialog is built.
        calendarDialog.setSelectDay(System.currentTimeMillis());
        calendarDialog.setSelectTime(GwTimeUtils.formatTime(System.currentTimeMillis(), "HH:mm"));
        calendarDialog.setOnCalendarClickListener(this);
        // Building the calendar dialog also builds the time picker dialog.
        initPickTimeDialog();
    }

    private void initCloudPlayer() {
        RaltaraLogUtils.i(TAG, "initQPlayer");
        // The player is built at most once and only while an activity is attached. The listener
        // setup below still runs on every call.
        if (cloudPlayer == null && getActivity() != null) {
            IDebugApi debugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi.class);
            // Type 1 only when the debug API is present and enables it; otherwise type 2.
            int eType = debugApi != null && debugApi.isEnableQLPlayer() ? 1 : 2;
            // Built with the application context, not the activity.
            cloudPlayer = new GWCloudPlayer(getActivity().getApplicationContext(), eType);
            cloudPlayer.videoView().setId(getVideoViewID());
            playerLayout.addView(cloudPlayer.videoView());
            // This cast holds because addView without params gives the view
            // FrameLayout.LayoutParams from playerLayout.
            FrameLayout.LayoutParams videoViewLp = (FrameLayout.LayoutParams) cloudPlayer.videoView().getLayoutParams();
            videoViewLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoViewLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoViewLp.gravity = Gravity.CENTER;

            // Panorama devices size the top bar, the player area and the player container to the
            // full screen width and to getVideoHeight(). They use aspect ratio 2; other devices
            // use 1.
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


                // Overrides the MATCH_PARENT height set above, so the video view matches the
                // containers.
                videoViewLp.height = getVideoHeight();
                cloudPlayer.setAspectRatio(2);
            } else {
                cloudPlayer.setAspectRatio(1);
            }
            // The edited params only take effect once they are set back on the view.
            cloudPlayer.videoView().setLayoutParams(videoViewLp);
        }

        initPlayerListener();
    }

    /**
     * 获取云存状态
     */
    private void initCloudStatus() {
        long expiredTime = contact.vasExpireTime;

        // vasExpireTime is compared in seconds, so the current time is converted from
        // milliseconds.
        long currentTime = System.currentTimeMillis() / 1000;

        RaltaraLogUtils.i(TAG, "initCloudStatus(), vasExpireTime = " + expiredTime + ", currentTime = " + currentTime);

        // A renewal flag skips the expiry checks entirely and loads events even if the stored
        // expiry time has passed.
        if (contact.isVasReNew) {
            hideNotCloudStoragePage("");
            presenter.refresh();
            return;
        }
        // Zero gets its own page code (0). A past or current expiry time gets -1. Only a future
        // expiry loads events.
        if (expiredTime == 0) {
            showNotCloudStoragePage(0);
        } else if (expiredTime <= currentTime) {
            showNotCloudStoragePage(-1);
        } else {
            hideNotCloudStoragePage("");
            presenter.refresh();
        }
    }


    private void initDateRv() {
        ViewGroup.LayoutParams layoutParams = dateRv.getLayoutParams();
        int count = 7;
        // Integer division runs before the multiply, so a 1080 px screen gives 1080 / 7 = 154,
        // then 154 * 6 = 924 px, which is six of seven equal columns.
        int screenWidth = (DensityUtil.getScreenWidth(mContext) / count) * 6;
        layoutParams.width = screenWidth;
        dateRv.setLayoutParams(layoutParams);
        DensityUtil.getScreenWidth(mContext);
        datePickerCalendar.setTime(new Date(System.currentTimeMillis()));
        // The filter label shows only today's day of the month.
        tvFilterDate.setText(GwTimeUtils.dateFormatTime(System.currentTimeMillis(), "dd"));
        // Ninety day entries, ending today and going back 89 days.
        int dayCount = 30 * 3;
        // the last of the dayCount entries is today
        long start = System.currentTimeMillis() - (long) (dayCount - 1) * 24 * 60 * 60 * 1000;
        List<DateBean> list = new ArrayList<>();
        for (int i = 0; i < dayCount; i++) {
            DateBean bean = new DateBean();
            // Only the last entry, today, starts selected. isToday stays false on every entry.
            bean.select = i == (dayCount - 1);
            bean.isToday = false;
            bean.date = GwTimeUtils.dateFormatTime(start + (long) i * 24 * 60 * 60 * 1000, "MM/dd");
            bean.selectRes = com.landalia.widget_common.R.drawable.shape_select_date;
            // Stores the start of that day rather than the current time of day. The week label
            // below is derived from this value.
            bean.time = GwTimeUtils.getTodayStart(start + (long) i * 24 * 60 * 60 * 1000);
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
        // Zero-padded to two digits: "00" to "23" for hours, and "00" to "59" for minutes below.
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

}
