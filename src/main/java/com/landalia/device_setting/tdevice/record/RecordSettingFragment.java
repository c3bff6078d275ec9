/*
 * Shows and edits one device's recording settings: record mode, loop recording, alarm record
 * length, schedule plan, cloud and card video resolution, audio recording, all-day recording and
 * card formatting. getArgumentsInfo loads the device's read-only, writable and constant snapshots
 * from DeviceInfoUtils, and initDifferentUi picks a card layout or a no-card layout from them.
 * Each user action stores the requested value in a field, shows a loading dialog and calls the
 * presenter. The presenter's view callbacks then commit that value into writable and push it back
 * with refreshInfo on code 0, or restore the previous value and toast the error code. Card
 * formatting is finished by an EventBus FormatTFEvent or by a 40-second WeakHandler timeout, and
 * RefreshTFEvent rebuilds the layout from fresh card info.
 */
package com.landalia.device_setting.tdevice.record;

import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_dev_list.api.IDevPayServerApi;
import com.landalia.api_webview.IWebViewApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_utils.byte_utils.ByteUtils;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.base_utils.local.LocalUtils;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.common.CommonDialog;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils;
import com.landalia.contact.Contact;
import com.landalia.device_setting.SwitchButton;
import com.landalia.impl_monitor.utils.DeviceUtils;
import com.landalia.lib_base_architecture.trash.base.IotBaseFragment;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonUtils;
import com.landalia.lib_skin.DynamicSkinHelper;
import com.landalia.lib_skin.SkinManager;
import com.landalia.lib_utils.bit.BitUtils;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.loading.LoadingDialog;
import com.landalia.res_shared.R;
import com.landalia.t_saas.bean.DevFunCode;
import com.landalia.t_saas.bean.ProConst;
import com.landalia.t_saas.bean.ProReadOnly;
import com.landalia.t_saas.bean.ProWritable;
import com.landalia.t_saas.event.FormatTFEvent;
import com.landalia.t_saas.event.RefreshTFEvent;
import com.landalia.wheel_pick_dialog.PickDialog;
import com.prinodex.impl_main.R.id;
import com.prinodex.impl_main.R.layout;

import app.nordarel.RecordTimeDialog;
import app.nordarel.ScheduleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements WeakHandler.IHandler so the format timeout message posted on weakHandler is delivered
 * to handleMsg.
 */
public class RecordSettingFragment extends IotBaseFragment<RecordSettingPresenter> implements WeakHandler.IHandler {
    private static final String TAG = "RecordSettingFragment";
    /**
     * Mode constants match the strings the radio listeners send to setRecordMode: manual is "0",
     * schedule is "1" and alarm is "2".
     */
    private static final int MANUAL_RECORD = 0;
    private static final int SCHEDULE_RECORD = 1;
    private static final int ALARM_RECORD = 2;
    private static final int HD = 0;
    private static final int SD = 1;

    /**
     * The only message handled by handleMsg; it is posted when a format starts and removed when
     * the format ends by any path.
     */
    private static final int MSG_FORMAT_SD_TIME_OUT = 0;
    /**
     * Format timeout in milliseconds: 40 * 1000 = 40000, so a format with no final event for 40
     * seconds is reported as failed.
     */
    private static final long TIME_OUT_FORMAT = 40 * 1000;

    private LinearLayout llContent;
    private ImageView ivBack;
    private TextView tvTitle;
    private ScrollView scrollView;
    private ConstraintLayout rlNoSD, clMemory, clCardError;
    private RadioButton rbManualRecord, rbAlarmRecord, rbScheduleRecord, rbQuality, rbSmooth, rbFHD, rbHD, rbLD;
    private LinearLayout llSDCard, llAlarmRecord, llScheduleRecord, llRecordQuality, llSDProgress, rlRecordAudio;
    private LinearLayout llTFRecordQuality;
    private LinearLayout rlFormatTFCard;
    private ProgressBar pbTFCard;
    private TextView tvTFCard, tvRecordTime, tvScheduleRecord, tvAllday, btnByVas;
    private ImageView ivAllday;
    private RadioGroup rgVideo;
    private RadioGroup rgTFVideo;
    private SwitchButton svLoopRecord, svRecordAudio;
    private RecordTimeDialog recordTimeDialog;
    private ScheduleDialog scheduleDialog;
    private Contact contact;
    private boolean isApSetting;

    /**
     * Requested record mode. It is set by the radio listeners before the request is sent, and on
     * failure onRecordModeResult copies the stored mode back into it.
     */
    private int recordMode = 0;
    /**
     * Requested cloud video resolution (0 or 1), kept and reverted the same way as recordMode,
     * against writable.recordRes.setVal.
     */
    private int videoRes = 0;
    private ProReadOnly readOnly;
    private ProWritable writable;
    private ProConst proConst;
    /**
     * Card details from readOnly. They stay null when the device reports no card info, so every
     * path that reads tfCardStatus checks this field first.
     */
    private ProReadOnly.TFCardInfo.CardInfo tfCardInfo;

    /**
     * True only when the value-added service is activated. When the device also supports traffic,
     * it is further narrowed to the SUPPORT_DEFINITION function bit in getArgumentsInfo.
     */
    private boolean isHaveVas = false;
    /**
     * Same Plan object that writable.recordParam.param holds, so the schedule listener's
     * setStart/setEnd/setWeekdayEn change writable's plan before the request result arrives.
     */
    private ProWritable.Plan plan;
    /**
     * Zero-padded picker labels, "00" to "23" and "00" to "59", built in initDialog.
     * getRealTimeStr produces the same format, so indexOf can map a stored time to a picker row.
     */
    private List<String> hours;
    private List<String> minutes;
    /**
     * Schedule times currently shown. setScheduleTxt reloads them from writable, and the schedule
     * listener overwrites them with the picked values.
     */
    private int startHour;
    private int startMin;
    private int endHour;
    private int endMin;
    private LoadingDialog formattingDialog;
    /**
     * Set while a format is in progress so refreshTF skips rebuilding the layout. It is cleared by
     * a failed result, a terminal FormatTFEvent or the timeout.
     */
    private boolean isFormating = false;

    private WeakHandler weakHandler;
    private AppCompatTextView tvErrorFormat;
    /**
     * recordTime is the alarm record length in seconds; it is shown as recordTime / 60 minutes.
     * allDayOpen mirrors writable's allDayEn (1 = open).
     */
    private int recordTime, allDayOpen;
    private TextView tvNoSDCardTips;
    private LinearLayout tvVasTips;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view or listener can post the format timeout.
        weakHandler = new WeakHandler(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending format timeout so handleMsg cannot touch dialogs or views after the view
        // is destroyed.
        weakHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return layout.fragment_record_setting;
    }

    @Override
    public void getArgumentsInfo() {
        // Argument keys must match the ones written in newInstance.
        contact = (Contact) getSerializable("put_contact");
        isApSetting = getBoolean("iot_ap_connect");
        // All three snapshots are required. If any is null the fragment pops before plan or card
        // info is read, because later code dereferences writable.recordParam without checks.
        readOnly = DeviceInfoUtils.getInstance().getProReadOnly(contact.contactId);
        writable = DeviceInfoUtils.getInstance().getProWritable(contact.contactId);
        proConst = DeviceInfoUtils.getInstance().getProConst(contact.contactId);
        IDevPayServerApi payServerApi = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi.class);
        // Defaults to not activated with no traffic support when the pay-server component is
        // absent, so isHaveVas ends up false.
        IDevPayServerApi.ServerType serverType = IDevPayServerApi.ServerType.NOT_ACTIVATED;
        boolean isSupportTraffic = false;
        if (payServerApi != null) {
            serverType = payServerApi.devVasServerStatus(contact.contactId);
            isSupportTraffic = payServerApi.devSupportTraffic(contact.contactId);
        }
        isHaveVas = serverType == IDevPayServerApi.ServerType.ACTIVATED;
        if (readOnly == null || writable == null || proConst == null) {
            pop();
            return;
        }

        // With traffic support and an active service, the VAS UI depends on the device's function
        // bits instead. For example, a devFunc value with the SUPPORT_DEFINITION bit set gives
        // getBitValue 1 and isHaveVas true. A missing devFunCode or func leaves it false.
        if (isSupportTraffic && serverType == IDevPayServerApi.ServerType.ACTIVATED) {
            isHaveVas = false;
            DevFunCode devFunCode = proConst.devFunCode;
            if (devFunCode != null) {
                Integer func = devFunCode.getDevFunc();
                if (func != null) {
                    isHaveVas = BitUtils.INSTANCE.getBitValue(func, DevFunCode.FunCode.SUPPORT_DEFINITION.getBit()) == 1;
                }
            }
        }

        plan = writable.recordParam.param.plan;
        // Card info is optional. Without it tfCardInfo stays null and initDifferentUi shows the
        // no-card layout.
        if (readOnly.tfCardInfo != null) {
            tfCardInfo = readOnly.tfCardInfo.info;
            DeviceInfoUtils.getInstance().notifyDevModel(contact.contactId, "ProReadonly.tfInfo");
        }
    }


    @Override
    public RecordSettingPresenter getPresenter() {
        // Every callback first dismisses the loading dialog opened before its request. Code 0 (or
        // error "0") means success: the requested value is written into writable and pushed with
        // refreshInfo. Other codes are shown through HttpErrorToastUtils.
        return new RecordSettingPresenter(new RecordSettingPresenter.RecordSettingView() {
            @Override
            public void onLoopRecordResult(int code, boolean isOpen) {
                dismissLoadingDialog_3();
                if (code == 0) {
                    // parseInt of "1" or "0" stores loop as 1 or 0, which setLoopRecord reads back
                    // as loop == 1.
                    writable.recordParam.param.loop = GwNumUtils.INSTANCE.parseInt(isOpen ? "1" : "0");
                    refreshInfo();
                    svLoopRecord.setOpened(isOpen);
                } else {
                    // On failure the switch is flipped back to the state before the user's toggle.
                    svLoopRecord.setOpened(!isOpen);
                    HttpErrorToastUtils.showErrorToast(String.valueOf(code));
                }
            }

            @Override
            public void onScheduleRecordResult(int code) {
                dismissLoadingDialog_3();
                if (code == 0) {
                    writable.recordParam.param.plan = plan;
                    refreshInfo();
                } else {
                    HttpErrorToastUtils.showErrorToast(String.valueOf(code));
                }
                // Runs on both outcomes and reloads the times from writable's plan, which is the
                // same object the schedule listener already changed.
                setScheduleTxt();
            }

            @Override
            public void onRecordModeResult(int code) {
                dismissLoadingDialog_3();
                if (code == 0) {
                    writable.recordParam.param.mode = recordMode;
                    refreshInfo();
                    // Switching to alarm mode while the stored length is 0 sends a second request
                    // for 60 seconds. Its result arrives in onAlarmRecordDurResult, which shows 60
                    // / 60 = 1 minute.
                    if (recordMode == ALARM_RECORD && writable.recordParam.param.dur == 0) {
                        showLoadingDialog_3();
                        recordTime = 60;
                        presenter.setAlarmRecordDur(String.valueOf(recordTime),isApSetting);
                    }
                } else {
                    // Restores the pending mode to the stored one so showRecordMode re-checks the
                    // radios to match the device.
                    recordMode = writable.recordParam.param.mode;
                    HttpErrorToastUtils.showErrorToast(String.valueOf(code));
                }
                showRecordMode();
            }

            @Override
            public void onRecordResResult(int code) {
                dismissLoadingDialog_3();
                if (code == 0) {
                    writable.recordRes.setVal = videoRes;
                    refreshInfo();
                } else {
                    // On failure the pending resolution goes back to the stored value, and
                    // showRecordRes re-checks the matching radio.
                    videoRes = writable.recordRes.setVal;
                    HttpErrorToastUtils.showErrorToast(String.valueOf(code));
                }
                showRecordRes();
            }

            @Override
            public void onAlarmRecordDurResult(int code) {
                dismissLoadingDialog_3();
                if (code == 0) {
                    writable.recordParam.param.dur = recordTime;
                    // Integer division to minutes, e.g. 180 seconds shows "3" followed by the
                    // minute string, and 90 shows "1".
                    tvRecordTime.setText(recordTime / 60 + getString(R.string.minute));
                    refreshInfo();
                } else {
                    HttpErrorToastUtils.showErrorToast(String.valueOf(code));
                }
            }

            @Override
            public void onFormatTfCardResult(int result) {
                // Only failures are handled here. A successful start keeps the formatting dialog
                // up until a FormatTFEvent or the timeout. Result 8000 shows the offline toast,
                // and any other non-zero result shows the format-failed toast.
                if (result != 0) {
                    isFormating = false;
                    dismissFormattingDialog();
                    if (8000 == result) {
                        GwToast.showShort(R.string.offline);
                    } else {
                        GwToast.showShort(R.string.sd_format_fail);
                    }
                }
            }

            @Override
            public void onTfVideoResResult(String error, int res) {
                dismissLoadingDialog_3();
                if ("0".equals(error)) {
                    writable.recordParam.param.tfVideoRes = res;
                    refreshInfo();
                } else {
                    HttpErrorToastUtils.showErrorToast(String.valueOf(error));
                }
                // Rebuilds the layout on both outcomes. Its radio checks come from getTFRecordRes,
                // so they show whatever the device cache holds.
                initDifferentUi();
            }

            @Override
            public void onRecordAudioResult(String error, boolean isOpen) {
                dismissLoadingDialog_3();
                // The switch is set to the requested state on both outcomes, and only a non-"0"
                // error shows a toast.
                svRecordAudio.setOpened(isOpen);
                if (!"0".equals(error)) {
                    HttpErrorToastUtils.showErrorToast(error);
                }
            }

            @Override
            public void onAllDayRecordResult(int code, boolean isOpen) {
                dismissLoadingDialog_3();
                if (code == 0) {
                    writable.recordParam.param.allDayEn = GwNumUtils.INSTANCE.parseInt(isOpen ? "1" : "0");
                    refreshInfo();
                    // Keeps allDayOpen in step so the all-day picker preselects the new value next
                    // time.
                    allDayOpen = writable.recordParam.param.allDayEn;
                    tvAllday.setText(getString(isOpen ? R.string.open : R.string.close));
                } else {
                    HttpErrorToastUtils.showErrorToast(String.valueOf(code));
                }
            }
        }, contact.contactId);
    }


    /**
     * Chooses between the card layout (scroll view) and the no-card panel, and fills the
     * card-resolution radios. Card status 1 or 3 counts as a card being present. Contacts that
     * support VAS can still get the normal layout without a card when the service is active and
     * cloud video is supported. In AP mode without a card they always get the no-card panel.
     */
    private void initDifferentUi() {
        final int res = DeviceInfoUtils.getInstance().getTFRecordRes(contact.contactId);
        RaltaraLogUtils.i(TAG, "res:" + res);
        // The card-resolution row is shown only when the device reports a resolution (any value
        // above -1). res 0, 1 and 2 check FHD, HD and LD respectively.
        llTFRecordQuality.setVisibility(res > -1 ? View.VISIBLE : View.GONE);
        // The LD option appears only when the device has at least VIDEO_RESOLUTION_COUNT_3 video
        // channels.
        rbLD.setVisibility(DeviceInfoUtils.getInstance().getVideoChanelSize(contact.contactId) >= ProReadOnly.DevInfo.VIDEO_RESOLUTION_COUNT_3 ? View.VISIBLE : View.GONE);
        rbFHD.setChecked(res == 0);
        rbHD.setChecked(res == 1);
        rbLD.setChecked(res == 2);
        if (contact.isSupportVas) {
            RaltaraLogUtils.i(TAG, "initView: " + (tfCardInfo == null) + ",isHaveVas:" + isHaveVas);
            if (tfCardInfo != null && (tfCardInfo.tfCardStatus == 1 || tfCardInfo.tfCardStatus == 3)) {
                setViewVisibility(true);
                // In AP mode the cloud-resolution row is never offered, even with an active
                // service.
                initNormalUI(!isApSetting && isHaveVas, true);
                rlRecordAudio.setVisibility(DeviceInfoUtils.getInstance().supportRecordAudioControl(contact.contactId) ? View.VISIBLE : View.GONE);
                // This early return skips the last line of the method, so the audio row visibility
                // is set here as well.
                return;
            }
            if (isApSetting) {
                setViewVisibility(false);
                btnByVas.setVisibility(View.GONE);
                initNoSDCardUI(true);
                return;
            }
            IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
            IDevPayServerApi payServerApi = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi.class);
            boolean isWifi4GDevice = false;
            boolean isSupportServer = false;
            if (devListApi != null) {
                isWifi4GDevice = devListApi.verifyIsWifi4GDevice(contact.contactId);
            }
            if (payServerApi != null) {
                isSupportServer = payServerApi.devSupportTraffic(contact.contactId);
            }
            boolean isSupportExceed = DeviceInfoUtils.getInstance().isSupportVsVideo(contact.contactId);
            // Wi-Fi/4G devices without traffic support lose cloud video support where the "cn"
            // locale is supported.
            if (isWifi4GDevice && !isSupportServer) {
                isSupportExceed = isSupportExceed && !LocalUtils.isLocalSupport("cn");
            }

            if (isHaveVas) {
                if (isSupportExceed) {
                    setViewVisibility(true);
                    initNormalUI(isHaveVas, false);
                } else {
                    setViewVisibility(false);
                    initNoSDCardUI(true);
                }
            } else {
                setViewVisibility(false);
                // The go-buy variant is chosen by whether the contact is a 4G device.
                initNoSDCardUI(DeviceUtils.INSTANCE.is4GDevice(contact));
            }
        } else {
            if (tfCardInfo != null && (tfCardInfo.tfCardStatus == 1 || tfCardInfo.tfCardStatus == 3)) {
                setViewVisibility(true);
                initNormalUI(isHaveVas, true);
            } else {
                setViewVisibility(false);
                initNoSDCardUI(true);
            }
        }
        rlRecordAudio.setVisibility(DeviceInfoUtils.getInstance().supportRecordAudioControl(contact.contactId) ? View.VISIBLE : View.GONE);
    }


    /**
     * Fills the no-card panel and always hides the card-resolution row. With isShowGoBuy true, the
     * tip joins two strings as "first\n(second)" and hides both the buy button and the VAS tips.
     * With false, it shows the other tip string and the VAS tips.
     */
    private void initNoSDCardUI(boolean isShowGoBuy) {
        llContent.setBackgroundResource(R.color.white_100);
        llTFRecordQuality.setVisibility(View.GONE);
        if (isShowGoBuy) {
            String noSDCardStr = getString(R.string.AA2044);
            String insertSDCardStr = getString(R.string.no_tfcard_str3);
            tvNoSDCardTips.setText(noSDCardStr + "\n(" + insertSDCardStr + ")");
            btnByVas.setVisibility(View.GONE);
            tvVasTips.setVisibility(View.GONE);
        } else {
            tvNoSDCardTips.setText(R.string.AA2046);
            tvVasTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the normal layout. The isHaveVas parameter shadows the field, so callers decide
     * whether the cloud-resolution row is considered. isHaveSDCard may be true only when
     * tfCardInfo is non-null, since its status is read directly. Both callers that pass true check
     * it first.
     */
    private void initNormalUI(boolean isHaveVas, boolean isHaveSDCard) {
        llContent.setBackgroundResource(R.color.white_backgound);
        showRecordMode();
        if (isHaveVas) {
            IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
            IDevPayServerApi payServerApi = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi.class);
            boolean isWifi4GDevice = false;
            boolean isSupportServer = false;
            if (devListApi != null) {
                isWifi4GDevice = devListApi.verifyIsWifi4GDevice(contact.contactId);
            }
            if (payServerApi != null) {
                isSupportServer = payServerApi.devSupportTraffic(contact.contactId);
            }
            boolean isSupportExceed = DeviceInfoUtils.getInstance().isSupportVsVideo(contact.contactId);
            // Same cloud video support rule as in initDifferentUi. The row is shown only when it
            // holds.
            if (isWifi4GDevice && !isSupportServer) {
                isSupportExceed = isSupportExceed && !LocalUtils.isLocalSupport("cn");
            }
            llRecordQuality.setVisibility(isSupportExceed ? View.VISIBLE : View.GONE);
            showRecordRes();
        } else {
            llRecordQuality.setVisibility(View.GONE);
        }

        if (isHaveSDCard) {
            // Status 3 replaces the card rows with the card-error row, whose format action is
            // bound in initListener.
            if (tfCardInfo.tfCardStatus == 3) {
                llSDCard.setVisibility(View.GONE);
                clMemory.setVisibility(View.GONE);
                llTFRecordQuality.setVisibility(View.GONE);
                clCardError.setVisibility(View.VISIBLE);
            } else {
                // llSDCard stays as it was on save-power devices; initView hides it for them.
                if (!DeviceInfoUtils.getInstance().supportSavePower(contact.contactId)) {
                    llSDCard.setVisibility(View.VISIBLE);
                }
                clMemory.setVisibility(View.VISIBLE);
                llTFRecordQuality.setVisibility(View.VISIBLE);
                llSDProgress.setVisibility(View.VISIBLE);
                clCardError.setVisibility(View.GONE);
                setTFInfo();
                setLoopRecord();
            }
        } else {
            llSDCard.setVisibility(View.GONE);
            llTFRecordQuality.setVisibility(View.GONE);
            clMemory.setVisibility(View.GONE);
        }
    }


    @Override
    public void initView(View view) {
        // Views are looked up here, and listeners are attached later in initListener.
        llContent = $(view, id.content_view);
        ivBack = $(view, id.back_btn);
        tvTitle = $(view, id.tv_setting);
        tvTitle.setText(R.string.record_control);
        scrollView = $(view, id.scroll_view);
        rlNoSD = $(view, id.cl_no_sd);
        clMemory = $(view, id.cl_card_memory);
        clCardError = $(view, id.cl_card_error);
        llSDCard = $(view, id.ll_sdcard);
        rbManualRecord = $(view, id.rb_record_mode1);
        rbAlarmRecord = $(view, id.rb_record_mode2);
        rbScheduleRecord = $(view, id.rb_record_mode3);
        svLoopRecord = $(view, id.sv_loop_record);
        llAlarmRecord = $(view, id.ll_alarm_record);
        llScheduleRecord = $(view, id.ll_schedule_recode);
        tvScheduleRecord = $(view, id.tv_schedule_record);
        llSDProgress = $(view, id.storage_ll);
        rlFormatTFCard = $(view, id.rl_sd_format);
        tvErrorFormat = $(view, id.tv_error_format);
        tvRecordTime = $(view, id.tv_alarm_record);
        llRecordQuality = $(view, id.record_quality_ll);
        pbTFCard = $(view, id.storage_pb);
        DynamicSkinHelper.INSTANCE.setProgressColors(pbTFCard, SkinManager.getPrimaryColor());
        tvTFCard = $(view, id.storage_tv);
        rgVideo = $(view, id.radio_group);
        rbQuality = $(view, id.radio_one);
        rbSmooth = $(view, id.radio_two);
        tvAllday = $(view, id.tv_all_day);
        ivAllday = $(view, id.iv_all_day);
        rgTFVideo = $(view, id.rg_sd_quality);
        llTFRecordQuality = $(view, id.ll_sd_quality);
        rbFHD = $(view, id.rb_record_fhd);
        rbHD = $(view, id.rb_record_hd);
        rbLD = $(view, id.rb_record_ld);
        rlRecordAudio = $(view, id.rl_record_audio);
        svRecordAudio = $(view, id.sv_record_audio);

        tvScheduleRecord.setText(R.string.repeate_not_set);
        // Pending values are seeded from writable before initDifferentUi, because showRecordMode
        // and showRecordRes read these fields.
        recordMode = writable.recordParam.param.mode;
        videoRes = writable.recordRes.setVal;
        allDayOpen = writable.recordParam.param.allDayEn;

        tvNoSDCardTips = $(view, id.textView4);
        btnByVas = $(view, id.tv_start_cloud_storage);
        tvVasTips = $(view, id.ll_cloud_tips);

        // initDialog runs after the layout is built. The dialogs must exist before initListener
        // attaches listeners to them.
        initDifferentUi();
        initDialog();
        // Shows open when allDayEn equals 1, and close for any other value.
        tvAllday.setText(getString(GwNumUtils.INSTANCE.parseInt("1") == allDayOpen ? R.string.open : R.string.close));

        // Hides the card row on save-power devices after initDifferentUi may have shown it.
        if (DeviceInfoUtils.getInstance().supportSavePower(contact.contactId)) {
            llSDCard.setVisibility(View.GONE);
        }
        final int recordAudioMode = DeviceInfoUtils.getInstance().getRecordAudioMode(contact.contactId);
        // The switch shows on for every audio mode except 2. The state is applied before the
        // listener below is attached.
        svRecordAudio.setOpened(2 != recordAudioMode);
        svRecordAudio.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchButton sb) {
                showLoadingDialog_3();
                presenter.setRecordAudio(false, isApSetting);
            }

            @Override
            public void toggleToOn(SwitchButton sb) {
                showLoadingDialog_3();
                presenter.setRecordAudio(true, isApSetting);
            }
        });

    }


    private void initDialog() {
        // Preselects the current length: dur of 60 seconds or more selects row dur / 60 - 1, e.g.
        // 180 gives row 2. Shorter durations keep the dialog's default row.
        recordTimeDialog = new RecordTimeDialog(_mActivity);
        if (writable != null && writable.recordParam.param != null) {
            int dur = writable.recordParam.param.dur;
            if (dur >= 60) {
                recordTimeDialog.selectItem((dur / 60) - 1);
            }
        }
        // Both pickers for start and end get the same hour and minute lists.
        scheduleDialog = new ScheduleDialog(_mActivity, 0);
        hours = new ArrayList<>();
        minutes = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            String hour = i < 10 ? "0" + i : i + "";
            hours.add(hour);
        }

        for (int i = 0; i < 60; i++) {
            String min = i < 10 ? "0" + i : i + "";
            minutes.add(min);
        }

        scheduleDialog.setPickerData(hours, minutes, hours, minutes);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        super.initListener();
        // Pops inside the activity when there is back-stack history. Otherwise it closes the whole
        // activity.
        ivBack.setOnClickListener(v -> {
            if (_mActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                pop();
                return;
            }
            _mActivity.finish();
        });

        tvAllday.setOnClickListener(v -> showOpenAllDayDialog());

        // Mode, alarm, schedule and format-row listeners are bound whether or not a card is
        // present now, since a later refresh can show these rows. The stored mode is checked
        // first, so showRecordMode in that refresh sends no request.
        rbManualRecord.setChecked(recordMode == MANUAL_RECORD);
        rbAlarmRecord.setChecked(recordMode == ALARM_RECORD);
        rbScheduleRecord.setChecked(recordMode == SCHEDULE_RECORD);
        rlFormatTFCard.setOnClickListener(v -> showErrorFormatDialog());
        // Each mode listener reacts only to being checked. It records the new mode, unchecks the
        // other two radios itself and sends the mode as a string.
        rbManualRecord.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                recordMode = MANUAL_RECORD;
                showLoadingDialog_3();
                rbAlarmRecord.setChecked(false);
                rbScheduleRecord.setChecked(false);
                presenter.setRecordMode("0",isApSetting);
            }
        });

        rbAlarmRecord.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                recordMode = ALARM_RECORD;
                showLoadingDialog_3();
                rbScheduleRecord.setChecked(false);
                rbManualRecord.setChecked(false);
                presenter.setRecordMode("2",isApSetting);
            }
        });

        rbScheduleRecord.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                recordMode = SCHEDULE_RECORD;
                showLoadingDialog_3();
                rbAlarmRecord.setChecked(false);
                rbManualRecord.setChecked(false);
                presenter.setRecordMode("1",isApSetting);
            }
        });

        llAlarmRecord.setOnClickListener(v -> recordTimeDialog.show());

        llScheduleRecord.setOnClickListener(v -> {
            // Maps the stored times to picker rows through the padded lists, e.g. startHour 7
            // becomes "07", which is row 7. The preselection follows the last values loaded by
            // setScheduleTxt or picked in the dialog.
            scheduleDialog.setScheduleTime(hours.indexOf(getRealTimeStr(startHour)),
                    minutes.indexOf(getRealTimeStr(startMin)), hours.indexOf(getRealTimeStr(endHour)),
                    minutes.indexOf(getRealTimeStr(endMin)));
            scheduleDialog.show();
        });

        tvErrorFormat.setOnClickListener(v -> showErrorFormatDialog());

        // The cloud-resolution listener is bound only if isHaveVas is true when listeners are set
        // up. A later change to the flag does not bind it.
        if (isHaveVas) {
            rgVideo.setOnCheckedChangeListener((group, checkedId) -> setRecordRes(checkedId));
        }

        svLoopRecord.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchButton sb) {
                showLoadingDialog_3();
                presenter.setLoopRecord(false, isApSetting);
            }

            @Override
            public void toggleToOn(SwitchButton sb) {
                showLoadingDialog_3();
                presenter.setLoopRecord(true,isApSetting);
            }
        });

        // The picked string goes to the presenter unchanged and is parsed into recordTime for the
        // result callback. That callback treats it as seconds.
        recordTimeDialog.setListener(s -> {
            recordTime = GwNumUtils.INSTANCE.parseInt(s);
            showLoadingDialog_3();
            presenter.setAlarmRecordDur(s,isApSetting);
        });

        scheduleDialog.setListener(new ScheduleDialog.ScheduleListener() {
            @Override
            public void onScheduleSelected(String startHour, String startMin, String endHour, String endMin, String cycle) {
                RecordSettingFragment.this.startHour = GwNumUtils.INSTANCE.parseInt(startHour);
                RecordSettingFragment.this.startMin = GwNumUtils.INSTANCE.parseInt(startMin);
                RecordSettingFragment.this.endHour = GwNumUtils.INSTANCE.parseInt(endHour);
                RecordSettingFragment.this.endMin = GwNumUtils.INSTANCE.parseInt(endMin);
                ProWritable.Plan.Time start = new ProWritable.Plan.Time();
                start.hour = RecordSettingFragment.this.startHour;
                start.minute = RecordSettingFragment.this.startMin;
                ProWritable.Plan.Time end = new ProWritable.Plan.Time();
                end.hour = RecordSettingFragment.this.endHour;
                end.minute = RecordSettingFragment.this.endMin;
                // Changes the shared plan directly. The weekday mask is always sent as 127, and
                // the whole plan goes out as JSON.
                plan.setStart(start);
                plan.setEnd(end);
                plan.setWeekdayEn(127);
                showLoadingDialog_3();
                presenter.setScheduleRecord(GsonUtils.entity2Json(plan), isApSetting);
            }
        });
        btnByVas.setOnClickListener(v -> {
            IWebViewApi webViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
            if (webViewApi != null) {
                webViewApi.openVasMainWebView(AppEnv.APP, contact.contactId, "recordSetting", null, null);
            }
        });
        rgTFVideo.setOnCheckedChangeListener((group, checkedId) -> {
            // Only user taps go through, so the programmatic setChecked calls in initDifferentUi
            // do not send a request. The mapping FHD 0, HD 1, LD 2 matches the one initDifferentUi
            // uses to check the radios.
            if (!getView().findViewById(checkedId).isPressed()) {
                RaltaraLogUtils.i(TAG, "radioBtn is not pressed");
                return;
            }
            showLoadingDialog_3();
            rgTFVideo.check(checkedId);
            if (checkedId == id.rb_record_fhd) {
                presenter.setTfVideoRes(0, isApSetting);
            } else if (checkedId == id.rb_record_hd) {
                presenter.setTfVideoRes(1, isApSetting);
            } else if (checkedId == id.rb_record_ld) {
                presenter.setTfVideoRes(2, isApSetting);
            }
        });
    }

    /**
     * Produces the same two-digit form as the picker lists, e.g. 5 becomes "05" and 12 stays "12".
     */
    private String getRealTimeStr(int time) {
        if (time < 10) {
            return "0" + time;
        }
        return String.valueOf(time);
    }

    /**
     * Confirms before formatting. On confirm it shows the formatting dialog, sends the format
     * request, raises isFormating and restarts the 40-second timeout. The old timeout is removed
     * first so that repeated formats do not stack timers.
     */
    private void showErrorFormatDialog() {
        CommonDialog dialog = new CommonDialog.Builder(_mActivity)
                .isNoTitle(true)
                .msg(getString(R.string.delete_sd_remind))
                .rightBtn(getString(R.string.format))
                .leftBtn(getString(R.string.cancel_txt))
                .build();
        dialog.setRightBtnColor(getResources().getColor(R.color.color_dialog_point_red));
        dialog.show();
        dialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            @Override
            public void onRightBtnClick() {
                showFormattingDialog();
                presenter.formatTfCard("1",isApSetting);
                isFormating = true;
                weakHandler.removeMessages(MSG_FORMAT_SD_TIME_OUT);
                weakHandler.sendEmptyMessageDelayed(MSG_FORMAT_SD_TIME_OUT, TIME_OUT_FORMAT);
            }

            @Override
            public void onLeftBtnClick() {

            }
        });

    }

    /**
     * Also cancels the format timeout, so every path that ends a format stops the timer.
     */
    private void dismissFormattingDialog() {
        if (formattingDialog != null && formattingDialog.isShowing()) {
            formattingDialog.dismiss();
        }
        weakHandler.removeMessages(MSG_FORMAT_SD_TIME_OUT);
    }

    /**
     * Reuses one LoadingDialog for all formats and shows it only if it is not already showing.
     */
    private void showFormattingDialog() {
        if (formattingDialog == null) {
            formattingDialog = new LoadingDialog(_mActivity);
        }
        formattingDialog.visibleLoadTxt(true);
        formattingDialog.setLoadingText(getString(R.string.format) + "...");
        formattingDialog.setLoadingTxtSize(15);
        if (!formattingDialog.isShowing()) {
            formattingDialog.show();
        }
    }


    /**
     * Offers open and close, preselects the label matching allDayOpen, and turns the picked label
     * back into a boolean by comparing it with the open string. The stored value changes only in
     * onAllDayRecordResult.
     */
    private void showOpenAllDayDialog() {
        final PickDialog dialog = new PickDialog(_mActivity);
        final List<String> timeTypes = new ArrayList<>();
        timeTypes.add(getString(R.string.open));
        timeTypes.add(getString(R.string.close));

        dialog.setTitle(getString(R.string.record_manual));
        dialog.setData(timeTypes);
        dialog.setCyclic(false);
        dialog.setSelected(timeTypes.indexOf(getString(allDayOpen == GwNumUtils.INSTANCE.parseInt("1") ? R.string.open : R.string.close)));
        dialog.setPickDataListener((data, position) -> {
            RaltaraLogUtils.i(TAG, "data:" + data + ",position:" + position);
            final String strValue = timeTypes.get(position);
            final boolean isSet = getString(R.string.open).equals(strValue);
            showLoadingDialog_3();
            presenter.setAllDayRecord(isSet,isApSetting);
        });
        dialog.show();
    }

    private void setScheduleTxt() {
        ProWritable.Plan plan = writable.recordParam.param.plan;
        startHour = plan.start.hour;
        startMin = plan.start.minute;
        endHour = plan.end.hour;
        endMin = plan.end.minute;
        String scheduleTxt;
        // Equal start and end times show the R.string.AA1953 text. Other plans show start
        // hour:minute and end hour:minute joined by "-", each part formatted by
        // GwTimeUtils.getTime.
        if (startHour == endHour && startMin == endMin) {
            scheduleTxt = getString(R.string.AA1953);
        } else {
            scheduleTxt = GwTimeUtils.getTime(startHour) + ":" + GwTimeUtils.getTime(startMin) + "-" + GwTimeUtils.getTime(endHour) + ":" + GwTimeUtils.getTime(endMin);
        }
        tvScheduleRecord.setText(scheduleTxt);
    }

    private void refreshInfo() {
        // Writes the changed writable snapshot back to the DeviceInfoUtils cache after each
        // successful request, so other screens and a later refreshTF see it.
        DeviceInfoUtils.getInstance().refreshProWritAble(contact.contactId, writable);
    }

    private void setLoopRecord() {
        if (writable != null && writable.recordParam.param != null) {
            int loop = writable.recordParam.param.loop;
            // The switch is on only for loop == 1.
            svLoopRecord.setOpened(loop == 1);
        }
    }

    /**
     * Fills the storage bar with used = |total| - remain and max = |total|, both cast to int. A
     * negative total switches the label to a percentage, e.g. total -1000 and remain 250 give used
     * 750 and 750 / 1000 * 100 = 75%. Otherwise the label shows used and total through ByteUtils
     * conversions as "xMB/yMB".
     */
    private void setTFInfo() {
        double total = Math.abs(tfCardInfo.totalSpace);
        pbTFCard.setMax((int) total);
        int used = (int) (total - tfCardInfo.remainSpace);
        pbTFCard.setProgress(used);
        if (tfCardInfo.totalSpace < 0) {
            int percent = (int) ((total - tfCardInfo.remainSpace) / total * 100);
            tvTFCard.setText(getString(R.string.tfcard_uesd, percent + "%"));
            return;
        }
        double mb = ByteUtils.kb2MbDouble((int) (total - tfCardInfo.remainSpace));
        int totalMB = ByteUtils.kb2MbInt((int) tfCardInfo.totalSpace);
        tvTFCard.setText(getString(R.string.tfcard_uesd, mb + "MB" + "/" + totalMB + "MB"));
    }

    private void showRecordRes() {
        // Value 1 checks the smooth radio, and any other value checks the quality radio.
        if (videoRes == 1) {
            rbSmooth.setChecked(true);
        } else {
            rbQuality.setChecked(true);
        }
    }

    /**
     * Called from the rgVideo listener. The radio id maps to resolution 0 or 1, which is stored as
     * pending in videoRes before the request, unlike the other requests, which pass no AP flag.
     */
    private void setRecordRes(int resId) {
        showLoadingDialog_3();
        if (resId == id.radio_one) {
            videoRes = 0;
            presenter.setRecordRes("0");
        } else if (resId == id.radio_two) {
            videoRes = 1;
            presenter.setRecordRes("1");
        }
    }

    private void showRecordMode() {
        // The all-day row shows only in manual mode, the length row only in alarm mode and the
        // schedule row only in schedule mode.
        rbManualRecord.setChecked(recordMode == MANUAL_RECORD);
        tvAllday.setVisibility(recordMode == MANUAL_RECORD ? View.VISIBLE : View.GONE);
        ivAllday.setVisibility(recordMode == MANUAL_RECORD ? View.VISIBLE : View.GONE);
        rbAlarmRecord.setChecked(recordMode == ALARM_RECORD);
        rbScheduleRecord.setChecked(recordMode == SCHEDULE_RECORD);
        llAlarmRecord.setVisibility(recordMode == ALARM_RECORD ? View.VISIBLE : View.GONE);
        llScheduleRecord.setVisibility(recordMode == SCHEDULE_RECORD ? View.VISIBLE : View.GONE);
        switch (recordMode) {
            case ALARM_RECORD:
                // Shows the stored alarm length in whole minutes, e.g. 120 seconds shows 2.
                tvRecordTime.setText((writable.recordParam.param.dur / 60) + getString(R.string.minute));
                break;
            case SCHEDULE_RECORD:
                setScheduleTxt();
                break;
            default:
                break;
        }
    }

    private void setViewVisibility(boolean hasSdcard) {
        // The scroll view and the no-card panel are shown one at a time.
        scrollView.setVisibility(hasSdcard ? View.VISIBLE : View.GONE);
        rlNoSD.setVisibility(hasSdcard ? View.GONE : View.VISIBLE);
    }

    /**
     * Creates the fragment with the two arguments getArgumentsInfo reads by the same keys.
     */
    public static RecordSettingFragment newInstance(Contact contact, boolean isApSetting) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("put_contact", contact);
        bundle.putBoolean("iot_ap_connect", isApSetting);
        RecordSettingFragment fragment = new RecordSettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void handleMsg(Message msg) {
        int what = msg.what;
        RaltaraLogUtils.i(TAG, "handleMsg msgId:" + what);
        // The timeout counts as a failure: the flag is cleared, the dialog is closed and the fail
        // toast is shown.
        if (what == MSG_FORMAT_SD_TIME_OUT) {
            isFormating = false;
            dismissFormattingDialog();
            GwToast.showShort(R.string.sd_format_fail);
        }
    }

    @Subscribe
    public void formatTF(FormatTFEvent event) {
        RaltaraLogUtils.i(TAG, "formatTF receive:" + ((event != null) ? event.formatStatus : "event is null"));
        if (event != null) {
            // Status 0 (success) and -1 (failure) end the format. Other statuses leave the flag,
            // dialog and timeout as they are.
            if (0 == event.formatStatus || -1 == event.formatStatus) {
                isFormating = false;
                weakHandler.removeMessages(MSG_FORMAT_SD_TIME_OUT);
            }
            if (event.formatStatus == 0) {
                dismissFormattingDialog();
                llSDProgress.setVisibility(View.VISIBLE);
                // After a successful format the remaining space is set to the full capacity, so
                // the bar shows 0 used without waiting for fresh card info. For example, total
                // 1000 sets remain to 1000 and used to 0.
                tfCardInfo.remainSpace = Math.abs(tfCardInfo.totalSpace);
                setTFInfo();
                GwToast.showShort(R.string.sd_format_success);
            } else if (event.formatStatus == -1) {
                dismissFormattingDialog();
                GwToast.showShort(R.string.sd_format_fail);
            }
        }
    }

    @Subscribe
    public void refreshTF(RefreshTFEvent event) {
        RaltaraLogUtils.i(TAG, "refreshTF receive, isFormating:" + isFormating);
        // While formatting, refreshes are ignored so the layout is not rebuilt under the
        // formatting dialog. isFormating is cleared by formatTF, a failed result or the timeout.
        if (isFormating) {
            return;
        }

        if (event != null && event.refresh) {
            // Reloads the read-only snapshot. A null readOnly or missing card info keeps the
            // previous tfCardInfo, and the layout is still rebuilt from it.
            readOnly = DeviceInfoUtils.getInstance().getProReadOnly(contact.contactId);
            RaltaraLogUtils.i(TAG, "refreshTF readOnly:" + ((readOnly != null && readOnly.tfCardInfo != null) ? readOnly.tfCardInfo.info.tfCardStatus : "is null"));
            if (readOnly != null && readOnly.tfCardInfo != null) {
                tfCardInfo = readOnly.tfCardInfo.info;
            }
            initDifferentUi();
        }
    }

}
