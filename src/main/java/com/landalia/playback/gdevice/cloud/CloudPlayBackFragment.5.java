package com.landalia.playback.gdevice.cloud;

import app.http.HttpMethods;

import app.http2.SubscriberCallback;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.alarm_adapter.GridEventAdapter;
import com.landalia.api_monitor.constants.VideoRecordConstants;
import com.landalia.api_operation.promotion.sa.IOperationSaMgrApi;
import com.landalia.api_webview.IWebViewApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.file.SaveImageUtils;
import com.landalia.base_statistics.ga.kits.GA;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.base_utils.time.TimeZoneUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.calendar_dialog.GwCalendarDialog;
import com.landalia.common.CommonDialog;
import com.landalia.compo_api_account.api.private_policy.PrivatePolicyApi;
import com.landalia.compo_api_shared.screenshot.IScreenshotApi;
import com.landalia.compo_api_user_center.IUserSettingApi;
import com.landalia.compo_impl_monitor_playback.mmkv.PlayBackSPUtils;
import com.landalia.compo_impl_monitor_playback.ui.widget.ruleview.TimeRuleView;
import com.landalia.compo_impl_monitor_playback.utils.CloudServiceUtils;
import com.landalia.confirm_dialog.ConfirmDialog;
import com.landalia.contact.Contact;
import com.landalia.lib_base_architecture.trash.mvp.BaseMvpFragment;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.screenshot.screen_shut_sound_utils.ScreenshotShutSoundUtils;
import com.landalia.mobile_flow_tip_view.MobileFlowTipView;
import com.landalia.pick_time_dialog.PickTimeDialog;
import com.landalia.playback.gdevice.PlayBackListActivity;
import com.landalia.playback.view.LandSpeedView;
import com.landalia.res_shared.R;
import com.landalia.snap_anim.SnapAnimView;
import com.landalia.snap_record_window.GwSnapRecordWindow;
import com.landalia.widget_common.date_recycle.DateScrollView;
import com.landalia.widget_common.guide_relayout.GuideRelayout;
import com.landalia.widget_event_type_view.EventTypeView;
import com.landalia.widget_free_event_dialog.FreeEventDialog;
import com.fenrano.IGWCloudPlayer;
import com.cydara.entity.ExpiringServiceDetail;
import com.cydara.entity.VasBaseResult;
import com.cydara.entity.VasPlayBackListResult;
import com.prinodex.library.adapter.base.BaseQuickAdapter;

import app.nordarel.LoadingDialog2;
import app.nordarel.CloudEventPresenter;
import app.nordarel.CloudEventView;
import device.DeviceCommandApi;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import event.DetectionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Cloud playback screen: plays stored events, drives the time ruler, speed, screenshots and
 * event-type grid, and shows service and coupon prompts.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class CloudPlayBackFragment extends BaseMvpFragment implements View.OnClickListener, CloudEventView, PlayBackListActivity.FragmentKeyEventListener, WeakHandler.IHandler, LandSpeedView.SpeedCallback, BaseQuickAdapter.j, DateScrollView.OnDateSelectListener, EventTypeView.EventTypeSelectedChangeListener, GwCalendarDialog.OnCalendarClickListener, PickTimeDialog.OnPickTimeListener {

    private Button btnStartCloudStorage;
    private GwCalendarDialog calendarDialog;
    private IGWCloudPlayer cloudPlayer;
    private Contact contact;

    //当前播放的事件
    private VasPlayBackListResult curPlayBackItem;

    //当前请求的时间
    private String curRequestTime;

    private String currentScreenShotFile;
    private long currentTimeMillis;
    private GridEventAdapter detectionAdapter;
    private LoadingDialog2 dialog;
    private long endTime;
    private MobileFlowTipView flowTipView;
    private GuideRelayout guide;
    private ViewGroup guideParent;
    private ImageView ivDefaultPlay;
    private ImageView ivLandscapeScreenShot;
    private ImageView ivScreenShot;
    private ImageView ivScreenShotBtn;
    private TextView landPlayFast;
    private GridLayoutManager layoutManager;
    private LinearLayout llLandscapeDownloadBar;
    private LinearLayout llLandscapeFunctionBar;
    private LinearLayout llNotCloudStoragePage;
    private PickTimeDialog pickTimeDialog;
    private TextView playFast;
    private ImageView play_iv;
    private ImageView play_land_iv;
    private CommonDialog retryDialog;
    private RelativeLayout rlDefaultBg;
    private LinearLayout rlDwonloadBar;
    private LinearLayout rlFunctionBar;
    private LinearLayout rlFunctionBar2;
    private RelativeLayout rlLandscapeHalfScreenTitle;
    private SnapAnimView snapAnimView;
    private TextView textView1;
    private TextView textView4;
    private TimeRuleView timebarView;
    /**
     * Extra offset added to the item start and the player position when the time ruler is
     * positioned.
     */
    private long timestamp;
    private TextView tvSpeed;
    private boolean isLandscape = false;
    private CloudEventPresenter presenter;

    //当前播放的事件是否播放结束
    private boolean isPlayFinished = false;

    private List<DetectionItem> detectionList;
    /**
     * Updated only after the player accepts a rate.
     */
    private int playSpeed;
    private ArrayList<Integer> allAlarmTypes;
    private boolean isPlaying = false;

    private void resumeVideoPlay() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "resumeVideoPlay()");
        // Resumes only a loaded item that has not reached its end; a finished item has to be
        // replayed another way.
        if ((null != curPlayBackItem) && cloudPlayer != null && !isPlayFinished) {
            RaltaraLogUtils.d("CloudPlayBackFragment", "resumeVideoPlay startPlay");
            cloudPlayer.start(0L);
            // The ruler shows absolute time: item start + offset into the item + timestamp, e.g.
            // start 1000, position 250, timestamp 0 gives 1250.
            timebarView.setCurrentMillisTime(curPlayBackItem.getStarttime() + cloudPlayer.position() + timestamp);
        }
    }

    /**
     * Static accessors let nested callbacks read and write these private fields.
     */
    public static String getCurRequestTime(CloudPlayBackFragment cloudPlayBackFragment) {
        return cloudPlayBackFragment.curRequestTime;
    }

    public static void setEndTime(CloudPlayBackFragment cloudPlayBackFragment, long j) {
        cloudPlayBackFragment.endTime = j;
    }

    /**
     * Does nothing until calendarDialog has been created; the time zone is applied before the day
     * is chosen.
     */
    private void showCalendarDialog(Long timeStamp, String useTimeZone) {
        if (calendarDialog == null) {
            return;
        }
        calendarDialog.setSelectTime(useTimeZone);
        // -1 means keep the day the dialog already holds. The argument is unboxed here, so a null
        // timeStamp throws instead of being skipped.
        if (timeStamp != -1L) {
            calendarDialog.setSelectDay(timeStamp);
        }
        if (!TextUtils.isEmpty(useTimeZone)) {
            calendarDialog.setSelectTime(useTimeZone);
        }

        calendarDialog.show();

    }

    private void showPlayFailedNotice() {
        // Not shown while playback is still running.
        if (cloudPlayer.isPlaying()) {
            return;
        }
        // Built once and reused; the listener is set again on every call.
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


    private void showFunctionBarLandscape() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "showFunctionBarLandscape()");
        // The landscape function bar and title replace the download bar; they are never shown
        // together.
        llLandscapeFunctionBar.setVisibility(View.VISIBLE);
        rlLandscapeHalfScreenTitle.setVisibility(View.VISIBLE);
        llLandscapeDownloadBar.setVisibility(View.GONE);
    }

    private void showFunctionBar() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "showFunctionBar()");
        if (!isLandscape) {
            rlFunctionBar.setVisibility(View.VISIBLE);
            rlFunctionBar2.setVisibility(View.VISIBLE);
        }
        // The download bar is hidden in both orientations, while the portrait bars appear only
        // outside landscape.
        rlDwonloadBar.setVisibility(View.GONE);
    }

    private void showNoVideoView() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "showNoVideoView()");
        rlDefaultBg.setVisibility(View.VISIBLE);
        llNotCloudStoragePage.setVisibility(View.VISIBLE);
        textView1.setVisibility(View.VISIBLE);
        textView1.setText(getResources().getString(R.string.no_video));
        textView4.setVisibility(View.GONE);
        btnStartCloudStorage.setVisibility(View.GONE);
    }

    private void showRotationAnimator() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "showRotationAnimator()");
        textView1.setVisibility(View.GONE);
        ivDefaultPlay.setVisibility(View.VISIBLE);
        ivDefaultPlay.setImageResource(R.drawable.anim_videoplay_loading);
        // The image must be set first, and the resource must be an animation list, or this cast
        // fails.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivDefaultPlay.getDrawable();
        animationDrawable.start();
    }

    private void showPlayingStatus() {
        play_iv.setImageResource(R.drawable.seekbar_pause);
        play_land_iv.setImageResource(R.drawable.seekbar_pause);
        // Screenshots are enabled only in the playing state and disabled again in showPauseStatus.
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

    private void showPickTimeDialog(String str, String str2) {
        // Does nothing until the dialog exists; str is the hour and str2 the minute.
        if (pickTimeDialog == null) {
            return;
        }
        pickTimeDialog.setSelectHour(str);
        pickTimeDialog.setSelectMin(str2);
        pickTimeDialog.show();

    }


    private void showResetDialog() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "showResetDialog()");
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        // The title joins the two strings with "!" and a line break.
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

    private void showFuncGuide() {
        RaltaraLogUtils.i("CloudPlayBackFragment", "showFuncGuide()");
        // Once the function guide has been shown, only the gesture guide is checked.
        if (hasShowFuncGuide()) {
            checkGestureGuide();
            return;
        }

        // The guide is attached to the activity's content root, above the fragment, and is found
        // again by its "cloud_guide" tag.
        guideParent = (ViewGroup) getActivity().findViewById(android.R.id.content);
        guide = (GuideRelayout) guideParent.findViewWithTag("cloud_guide");
        if (guide == null) {
            guide = (GuideRelayout) LayoutInflater.from(mContext).inflate(com.prinodex.impl_main.R.layout.playback_func_guide, null);
            LinearLayout getllLayout = (LinearLayout) guide.findViewById(com.prinodex.impl_main.R.id.get_ll);
            ImageView tvGuide = (ImageView) guide.findViewById(com.prinodex.impl_main.R.id.func_iv);
            tvGuide.setImageResource(R.drawable.cloud_playback_func_guide);
            getllLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    CloudPlayBackFragment.getGuide(CloudPlayBackFragment.this).setVisibility(View.GONE);
                    CloudPlayBackFragment fragment = CloudPlayBackFragment.this;
                    CloudPlayBackFragment.getGuideParent(fragment).removeView(CloudPlayBackFragment.getGuide(fragment));
                    CloudPlayBackFragment.callCheckGestureGuide(CloudPlayBackFragment.this);
                }
            });

        }
        guide.setTag("cloud_guide");
        guideParent.addView(guide);
    }


    /**
     * currentScreenShotFile must already hold the captured image before this runs, since it is
     * copied into the gallery as is.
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

        GwSnapRecordWindow window = GwSnapRecordWindow.INSTANCE;
        // Actions taken in the window are handed to onSnapRecordWindowAction with the same eventId
        // and seek-record flag.
        window.showWindow(requireActivity(), requireActivity(), type, true, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return onSnapRecordWindowAction(eventId, isSeekRecord);
            }
        });

        // The fly-in animation needs both the animation view and a source view; without them only
        // the window is shown.
        if (snapAnimView != null && view != null) {
            snapAnimView.setVisibility(View.VISIBLE);
            int orientation = requireActivity().getResources().getConfiguration().orientation;
            int[] location = new int[2];
            // 获取控件在屏幕上的坐标为（x，y）
            view.getLocationOnScreen(location);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape shifts the start 7dp left and 9dp up and aims at the window's own
                // location rather than the SD-card one.
                location[0] = (int) (location[0] - DensityUtil.dip2px(AppEnv.APP, 7));
                location[1] = (int) (location[1] - DensityUtil.dip2px(AppEnv.APP, 9));
                int[] windowLocation = window.getWindowLocation();
                snapAnimView.startLandscapeBezierAnim(location[0], location[1], windowLocation[0], windowLocation[1], () -> null);
            } else {
                // Portrait starts the fly-in 45dp right of and 80dp above the tapped view. At a
                // density of 3.0 a view at (100, 900) starts near (235, 660).
                location[0] = (int) (location[0] + DensityUtil.dip2px(AppEnv.APP, 45));
                location[1] = (int) (location[1] - DensityUtil.dip2px(AppEnv.APP, 80));
                int[] windowLocation = window.getSDCardWindowLocation();
                snapAnimView.startBezierAnim(location[0], location[1], windowLocation[0], windowLocation[1], () -> null);
            }

        }


    }

    private void setEventData() {
        // Sorts detectionList in place, so callers see the new order too.
        Collections.sort(detectionList);
        List<DetectionItem> mergedList = presenter.mergeLists(detectionList, allAlarmTypes);
        detectionAdapter.updateData(mergedList, true);
        // The lookup captures this call's mergedList, which is the list the adapter just received;
        // span sizes and rows stay in step only while both come from the same call.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                return CloudPlayBackFragment.callGetEventSpanSize(CloudPlayBackFragment.this, mergedList, position);
            }
        });

    }

    private void showFreeEventDialog() {
        GwCompoMediator.getInstance().getCompoApi(IOperationSaMgrApi.class).cloudEventPromotion("Promotion_PositionShow",
                "", "", "\u4e91\u56de\u653e\u9875_\u4f18\u60e0\u5238\u5217\u8868");
        FreeEventDialog freeEventDialog = new FreeEventDialog(mContext);
        // The dialog cannot be cancelled or dismissed by an outside touch, so it ends only through
        // get or close.
        freeEventDialog.setCancelable(false);
        freeEventDialog.setCanceledOnTouchOutside(false);
        freeEventDialog.setOnFreeEventClickListener(new FreeEventDialog.OnFreeEventClickListener() {
            @Override
            public void onGetClick() {
                GA.onEvent("01cloud_video_get", "cloud_video_get");
                GA.onEvent("get_free_events_cloud_video", "agree uploadImageCloud");
                GA.onEvent("agree_free_event_cloud", "agree uploadImageCloud");
                // Device upload is switched on before the coupon request, whatever that request
                // returns.
                DeviceCommandApi.getInstance().setCloudEventUpload(getContact(CloudPlayBackFragment.this).getRealContactID(), getContact(CloudPlayBackFragment.this).contactPassword, 1, getContact(CloudPlayBackFragment.this).getDeviceIp());
                if (getContact(CloudPlayBackFragment.this) != null) {
                    HttpMethods.getInstance().receiveFreeCoupon(getContact(CloudPlayBackFragment.this).contactId, TimeZoneUtils.getOffset(), 2, mContext.getPackageName(), "\u4e91\u56de\u653e\u9875_\u4f18\u60e0\u5238\u5217\u8868", new SubscriberCallback<VasBaseResult<String>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onNext(VasBaseResult<String> stringVasBaseResult) {
                            String error_code = stringVasBaseResult.getError_code();
                            // Any code other than "0" refreshes the presenter. Only "0" opens the
                            // coupon page, and only while a context and contact still exist.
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
                // Stores the close time in milliseconds as a string, keyed by the real contact ID.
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
     * If the player rejects the rate, the labels and playSpeed keep the previous speed, so
     * playSpeed always matches a rate the player accepted.
     */
    private void setSpeed(int speed) {
        RaltaraLogUtils.i("CloudPlayBackFragment", "setSpeed(" + speed + ")");
        if (!cloudPlayer.setPlayRate(speed)) {
            return;
        }
        tvSpeed.setVisibility(View.VISIBLE);
        // The speed tip is shown for one second after each accepted change.
        tvSpeed.postDelayed(this::hideSpeedTip, 1000L);
        setSpeedTxt(speed);
        playSpeed = speed;
    }

    /**
     * Only 1, 2, 4 and 8 have labels; any other value leaves all three labels unchanged.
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
     * A false stored playback-voice state opens voice and a true one closes it; keep this mapping
     * if the stored setting's meaning changes.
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
     * Whatever the expiring-service lookup returns, and on error, the flow tip ends up closed. The
     * only extra effect is the promotion event when the response succeeds with renewed == 0.
     * Nothing runs without a contact.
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
}
