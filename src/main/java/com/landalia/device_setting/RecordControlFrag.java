/*
 * Shows a camera's recording settings and lets the user change them. These cover the record mode,
 * the remote record switch, the alarm record length, the timed record plan, pre-record, SD and USB
 * storage, SD record quality, cloud upload and record audio. Changes go to the device through
 * DeviceCommandApi, and the answers come back as broadcasts that one receiver dispatches by action
 * string. Most edits keep a committed value and a curModify value: the request sends the pending
 * value, and the reply either commits it or redraws the old one. The static get, set and call
 * helpers near the end let the anonymous receiver and listeners read and change the fragment's
 * private state.
 */
package com.landalia.device_setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_debug.api.IDebugApi;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.api_monitor_playback.api.IDevVasAndCloudApi;
import com.landalia.api_webview.IWebViewApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_statistics.ga.kits.GA;
import com.landalia.base_utils.listener.IBaseListener;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.base_utils.str_utils.PercentFormatUtils;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.common.CommonDialog;
import com.landalia.compo_impl_monitor_playback.utils.VasGetInfoUtils;
import com.landalia.confirm_dialog.ConfirmDialog;
import com.landalia.contact.Contact;
import com.landalia.device_setting.entity.DefenceWorkGroup;
import com.landalia.device_setting.view.ProgressSmallView;
import com.landalia.device_setting.view.ProgressTextView;
import com.landalia.g_saas.entity.ContactConfig;
import com.landalia.lib_base_architecture.trash.BaseFragment;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.receiver.RegisterReceiverUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.radio_dialog.RadioDialog;
import com.landalia.switch_view.SwitchView;
import com.prinodex.impl_main.R;

import command.DeviceCommandApi;
import app.nordarel.LoadingDialog2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the click listener for the record mode radios, the switches and the SD format row, so
 * one onClick routes every user edit. The device to talk to comes from the "contact" argument read
 * in onCreateView.
 */
public class RecordControlFrag extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "RecordControlFrag";
    private Context mContext;
    /**
     * Set true once regFilter has registered mReceiver, and reset to false in onDestroyView; the
     * lifecycle passed at registration governs the receiver itself.
     */
    private boolean isRegFilter = false;
    private String idOrIp;
    private ProgressSmallView pgsRecordMode;
    private RelativeLayout rlRecordMode1, rlRecordMode2, rlRecordMode3;
    private RadioButton rbRecordMode1, rbRecordMode2, rbRecordMode3;
    private SwitchView svRecordSwitch;
    private ImageView arrowAlarmRecordTime;
    private ProgressTextView ptAlarmRecordTime;
    private ImageView arrowTimedRecordTime;
    private ProgressTextView ptTimedRecordTime;
    private RadioDialog radioDialog;

    /**
     * Delay in milliseconds that toCloudService passes to Timer.schedule, so the loading dialog
     * waits 20000 ms, which is 20 seconds, for version info before it is dismissed.
     */
    public static final int WHAT_GET_VETSION_TIMEOUT = 20000;

    // 0为手动录像,1为闹钟录像,2为定时录像
    private int curRecordType;
    /**
     * Record type sent by the last setRecordType call; RET_SET_RECORD_TYPE copies it into
     * curRecordType only when the result is 0.
     */
    private int curModifyRecordType;
    /**
     * Last remote record state from the device: 1 and 0 pick switch modes 1 and 2 in
     * updateRemoteRecordState, and any other value, such as the -1 default for a missing extra,
     * gives mode 0.
     */
    private int curRemoteRecordState;
    /**
     * Value sent by setRemoteRecord; the set reply does not commit it but asks for device info
     * again instead.
     */
    private int curModifyRemoteRecordState;
    /**
     * Index of the alarm record length: 0, 1 and 2 are shown as 1, 2 and 3 minutes, and the same
     * index is the item position in the RadioDialog built in onClick.
     */
    private int curAlarmRecordTime;
    private int curModifyAlarmRecordTime;
    /**
     * Plan string reported by the device; timeToNewDefenceGroup cuts it at fixed offsets, so it
     * must hold at least 11 characters laid out as two-digit fields.
     */
    private String curPlanTime;
    private String curModifyPlanTime;
    private Contact contact;
    private TextView no_storage_tip;
    private TextView txUsbCapacity;
    private TextView txUsbSurplusCapacity;
    private RelativeLayout rlSdCapacity;
    private TextView txSdCapacity;
    private RelativeLayout rlSdSurplusCapacity;
    private TextView txSdSurplusCapacity;
    private RelativeLayout rlSdFormat;
    private RelativeLayout rlUsbCapacity;
    private RelativeLayout rlUsbSurplusCapacity;
    private CommonDialog sdFormatDialog;
    private RadioButton fastRbt, lowRbt;
    private LoadingDialog2 selectTimeDialog;
    /**
     * Start and end of the timed plan, rebuilt by each timeToNewDefenceGroup call; the time
     * selector receives timedTime.clone() instead of this object.
     */
    private DefenceWorkGroup timedTime;
    /**
     * Localised word for minutes, used in the 2 and 3 minute labels; it is loaded in onCreateView
     * after initComponent and initData have run.
     */
    private String minuteStr;
    /**
     * Non-cancelable loading dialog created by toCloudService while version info is awaited;
     * onPause dismisses it and onDestroyView releases it.
     */
    private LoadingDialog2 dialog;
    /**
     * Cloud playback quality last reported or assumed: 0 goes with the fast button and 1 with the
     * low button in the quality broadcast branches.
     */
    private int currentVideoQuality = 0;
    private ProgressSmallView pgs_record_format;
    /**
     * Set to 1 by checkSupportVas when the storage deadline lies ahead and the contact supports
     * VAS, and to 0 when it does not support VAS; when no SD card is found, 1 switches the
     * empty-state text to the local wording.
     */
    private int cloudeState = 0;
    private LinearLayout ll_record_set;
    /**
     * Lets the first check change on videoRg pass without sending a quality command.
     */
    private boolean firstIn = true;
    private RelativeLayout rl_loading;
    private ConstraintLayout rl_no_sd;
    private TextView tvStartStorage;
    private LinearLayout insertSDCardTip;
    private LinearLayout video_level_ll, sdcard_ll;
    /**
     * Upload switch state: -1 until a device reply arrives, then 0 or 1; the switch click and the
     * confirm dialog change it before sending.
     */
    private int uploadCloudPlaybackStatus = -1;
    private RadioGroup videoRg;

    /**
     * Each branch matches one action string, and most of them act only when the reply's deviceId
     * equals the current contact id.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "action = " + intent.getAction());
            // Switches the usage text to a percentage, worked out from the progress bar value
            // already set by the capacity reply.
            if (intent.getAction().equals("com.prinodex.RET_HIDE_SDCARD_INFO")) {
                String hideDeviceId = intent.getStringExtra("deviceId");
                Contact contact = getContact(RecordControlFrag.this);
                if (contact != null) {
                    String mConact = contact.contactId;
                    if (mConact != null && hideDeviceId.equals(mConact)) {
                        // Stored so that later capacity replies keep showing a percentage instead
                        // of megabyte figures.
                        setHasReceiveHideMsg(RecordControlFrag.this, true);
                        // Turns the 0 to 100 progress into a fraction; a progress of 37 becomes
                        // 0.37, which is formatted with 0 fraction digits.
                        float percentToFraction = 0.01f;
                        int fractionDigits = 0;
                        int progress = getStoragePb(RecordControlFrag.this).getProgress();
                        String hideProgressPro = PercentFormatUtils.format(fractionDigits, percentToFraction * progress);
                        Log.e(TAG, "当前容量：" + getStoragePb(RecordControlFrag.this).getProgress() + "," + hideProgressPro);
                        getStorageTv(RecordControlFrag.this).setText(GwStringUtils.formatStr(getResources().getString(com.landalia.res_shared.R.string.tfcard_uesd), hideProgressPro));
                    }
                }
            } else if (intent.getAction().equals("com.prinodex.RET_GET_UPLOAD_CLOUD_PLAYBACK")) {
                String deviceid = intent.getStringExtra("deviceId");
                // The status is stored before the redraw so that the next switch click toggles
                // from the device's value.
                if (getContact(RecordControlFrag.this).contactId.equals(deviceid)) {
                    int status = intent.getIntExtra("result", -1);
                    setUploadCloudPlaybackStatus(RecordControlFrag.this, status);
                    callUpdateUploadCloudPlayBackStatus(RecordControlFrag.this, status);
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_RET_SET_UPLOAD_CLOUD_PLAYBACK")) {
                String deviceid = intent.getStringExtra("deviceId");
                Log.d(TAG, "deviceId = " + deviceid + ", " + getContact(RecordControlFrag.this).contactId);
                if (getContact(RecordControlFrag.this).contactId.equals(deviceid)) {
                    int state = intent.getIntExtra("result", -1);
                    Log.d(TAG, "state = " + state);
                    // On success, the status already set by the click or the confirm dialog is
                    // drawn as final.
                    if (state == 0) {
                        callUpdateUploadCloudPlayBackStatus(RecordControlFrag.this, getUploadCloudPlaybackStatus(RecordControlFrag.this));
                        GwToast.showShort(com.landalia.res_shared.R.string.set_wifi_success);
                    } else {
                        // The click handler flipped the status before sending, so a failed set
                        // flips it back; a status of 1 that the device rejected returns to 0.
                        if (getUploadCloudPlaybackStatus(RecordControlFrag.this) == 0) {
                            setUploadCloudPlaybackStatus(RecordControlFrag.this, 1);
                        } else {
                            setUploadCloudPlaybackStatus(RecordControlFrag.this, 0);
                        }
                        callUpdateUploadCloudPlayBackStatus(RecordControlFrag.this, getUploadCloudPlaybackStatus(RecordControlFrag.this));
                        GwToast.showShort(com.landalia.res_shared.R.string.operator_error);
                    }
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_DOWNLOAD_VIDEO_QUALITY")) {
                String contactId = intent.getStringExtra("deviceId");
                if (getContact(RecordControlFrag.this).contactId.equals(contactId)) {
                    int state = intent.getIntExtra("result", -1);
                    // A result of 9997 hides the spinner and flips currentVideoQuality without
                    // touching the radio buttons.
                    if (state == 9997) {
                        getPgsRecordFormat(RecordControlFrag.this).setVisibility(View.GONE);
                        if (getCurrentVideoQuality(RecordControlFrag.this) == 0) {
                            setCurrentVideoQuality(RecordControlFrag.this, 1);
                        } else {
                            setCurrentVideoQuality(RecordControlFrag.this, 0);
                        }
                    } else if (state == 9998) {
                        if (getCurrentVideoQuality(RecordControlFrag.this) == 0) {
                            getFastRbt(RecordControlFrag.this).setChecked(true);
                            getLowRbt(RecordControlFrag.this).setChecked(false);
                        } else {
                            getFastRbt(RecordControlFrag.this).setChecked(false);
                            getLowRbt(RecordControlFrag.this).setChecked(true);
                        }
                        GwToast.showShort(com.landalia.res_shared.R.string.other_was_checking);
                    }
                }
            } else if (intent.getAction().equals("com.prinodex.RET_DOWNLOAD_VIDEO_QUALITY")) {
                String contactId = intent.getStringExtra("deviceId");
                RaltaraLogUtils.i(TAG, "RecordControlFrag  = " + getCloudeState(RecordControlFrag.this));
                if (getContact(RecordControlFrag.this).contactId.equals(contactId)) {
                    getPgsRecordFormat(RecordControlFrag.this).setVisibility(View.GONE);
                    int state = intent.getIntExtra("result", -1);
                    // A result of 0 selects the fast button and 1 selects the low button; any
                    // other result only hides the spinner.
                    if (state == 0) {
                        setCurrentVideoQuality(RecordControlFrag.this, 0);
                        getFastRbt(RecordControlFrag.this).setChecked(true);
                        getLowRbt(RecordControlFrag.this).setChecked(false);
                    } else if (state == 1) {
                        setCurrentVideoQuality(RecordControlFrag.this, 1);
                        getFastRbt(RecordControlFrag.this).setChecked(false);
                        getLowRbt(RecordControlFrag.this).setChecked(true);
                    }
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_RET_GET_NPC_SETTINGS")) {
                // This branch does not check the device id; a result of 9999 is passed on as the
                // CONTROL_SETTING_PWD_ERROR broadcast.
                int state = intent.getIntExtra("result", -1);
                if (state == 9999) {
                    Intent data = new Intent();
                    data.setAction("com.prinodex.CONTROL_SETTING_PWD_ERROR");
                    getHostContext(RecordControlFrag.this).sendBroadcast(data);
                }
            } else if (intent.getAction().equals("com.prinodex.RET_GET_RECORD_TYPE")) {
                // A missing "type" extra gives -1, and updateRecordType then shows the mode
                // spinner and hides the radio rows that showRadioLayout has just shown.
                int recordType = intent.getIntExtra("type", -1);
                setCurRecordType(RecordControlFrag.this, recordType);
                callShowRadioLayout(RecordControlFrag.this);
                getPgsRecordMode(RecordControlFrag.this).setVisibility(View.GONE);
                callUpdateRecordType(RecordControlFrag.this, getCurRecordType(RecordControlFrag.this));
            } else if (intent.getAction().equals("com.prinodex.RET_SET_RECORD_TYPE")) {
                // The rows are made focusable again and the spinner is hidden whatever the result;
                // a failure redraws the old curRecordType, undoing the early redraw done in
                // onClick.
                int result = intent.getIntExtra("result", -1);
                callSetAllRecodeRadioEnabled(RecordControlFrag.this, true);
                getPgsRecordMode(RecordControlFrag.this).setVisibility(View.GONE);
                if (result != 0) {
                    callUpdateRecordType(RecordControlFrag.this, getCurRecordType(RecordControlFrag.this));
                    GwToast.showShort(com.landalia.res_shared.R.string.operator_error);
                } else {
                    int type = getCurModifyRecordType(RecordControlFrag.this);
                    setCurRecordType(RecordControlFrag.this, type);
                    callUpdateRecordType(RecordControlFrag.this, type);
                    // Only the manual type keeps the remote record switch, so any other type turns
                    // the local remote state off without sending a command.
                    if (getCurRecordType(RecordControlFrag.this) != 0) {
                        callCloseRemoteRecordSwitch(RecordControlFrag.this);
                    }
                    GwToast.showShort(com.landalia.res_shared.R.string.set_wifi_success);
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_RET_SET_RECORD_TYPE")) {
                int result = intent.getIntExtra("result", -1);
                if (result == 9999) {
                    Intent data = new Intent();
                    data.setAction("com.prinodex.CONTROL_SETTING_PWD_ERROR");
                    getHostContext(RecordControlFrag.this).sendBroadcast(data);
                } else if (result == 9998) {
                    Log.e("my", "net error resend:set npc settings record type");
                }
            } else if (intent.getAction().equals("com.prinodex.RET_GET_RECORD_TIME")) {
                // A missing "time" extra gives -1, which updateAlarmRecordTime draws as an empty
                // label in mode 0.
                int time = intent.getIntExtra("time", -1);
                setCurAlarmRecordTime(RecordControlFrag.this, time);
                callUpdateAlarmRecordTime(RecordControlFrag.this, getCurAlarmRecordTime(RecordControlFrag.this));
            } else if (intent.getAction().equals("com.prinodex.RET_SET_RECORD_TIME")) {
                int result = intent.getIntExtra("result", -1);
                // A failed set redraws the old length over the blank label that onItemClick left
                // while the request was pending.
                if (result != 0) {
                    callUpdateAlarmRecordTime(RecordControlFrag.this, getCurAlarmRecordTime(RecordControlFrag.this));
                    GwToast.showShort(com.landalia.res_shared.R.string.operator_error);
                } else {
                    int time = getCurModifyAlarmRecordTime(RecordControlFrag.this);
                    setCurAlarmRecordTime(RecordControlFrag.this, time);
                    callUpdateAlarmRecordTime(RecordControlFrag.this, time);
                    GwToast.showShort(com.landalia.res_shared.R.string.set_wifi_success);
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_RET_SET_RECORD_TIME")) {
                int result = intent.getIntExtra("result", -1);
                if (result == 9999) {
                    Intent data = new Intent();
                    data.setAction("com.prinodex.CONTROL_SETTING_PWD_ERROR");
                    getHostContext(RecordControlFrag.this).sendBroadcast(data);
                } else if (result == 9998) {
                    Log.e("my", "net error resend:set npc settings record time");
                }
            } else if (intent.getAction().equals("com.prinodex.RET_GET_RECORD_PLAN_TIME")) {
                // The plan string is stored and then parsed, so the label and timedTime both
                // follow the device's value.
                String time = intent.getStringExtra("time");
                setCurPlanTime(RecordControlFrag.this, time);
                Log.e("time", getCurPlanTime(RecordControlFrag.this));
                callTimeToNewDefenceGroup(RecordControlFrag.this, getCurPlanTime(RecordControlFrag.this));
            } else if (intent.getAction().equals("com.prinodex.RET_SET_RECORD_PLAN_TIME")) {
                int result = intent.getIntExtra("result", -1);
                if (result == 0) {
                    String planTime = getCurModifyPlanTime(RecordControlFrag.this);
                    setCurPlanTime(RecordControlFrag.this, planTime);
                    // The text, curPlanTime and timedTime all take the new plan.
                    callTimeToNewDefenceGroup(RecordControlFrag.this, planTime);
                    GwToast.showShort(com.landalia.res_shared.R.string.set_wifi_success);
                } else {
                    // A failed set puts the old plan text back into the label; timedTime was never
                    // changed, so it already matches the old plan.
                    getPtTimedRecordTime(RecordControlFrag.this).setModeText(1,
                            getCurPlanTime(RecordControlFrag.this));
                    GwToast.showShort(com.landalia.res_shared.R.string.operator_error);
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_RET_SET_RECORD_PLAN_TIME")) {
                int result = intent.getIntExtra("result", -1);
                if (result == 9999) {
                    Intent data = new Intent();
                    data.setAction("com.prinodex.CONTROL_SETTING_PWD_ERROR");
                    getHostContext(RecordControlFrag.this).sendBroadcast(data);

                }
            } else if (intent.getAction().equals("com.prinodex.RET_GET_REMOTE_RECORD")) {
                // The state is stored first; the redraw below runs only when deviceId is "1" or
                // equals the contact id, and an empty deviceId returns with no redraw.
                setCurRemoteRecordState(RecordControlFrag.this, intent.getIntExtra("state", -1));
                String deviceId = intent.getStringExtra("deviceId");
                if ("1".equals(deviceId)) {
                    // In alarm or timed mode the remote record state is drawn as 0 whatever the
                    // device reported.
                    if (getCurRecordType(RecordControlFrag.this) != 0) {
                        setCurRemoteRecordState(RecordControlFrag.this, 0);
                    }
                    callUpdateRemoteRecordState(RecordControlFrag.this, getCurRemoteRecordState(RecordControlFrag.this));
                } else if (TextUtils.isEmpty(deviceId)) {
                    return;
                } else {
                    Contact contact = getContact(RecordControlFrag.this);
                    if (contact != null && deviceId.equals(contact.contactId)) {
                        if (getCurRecordType(RecordControlFrag.this) != 0) {
                            setCurRemoteRecordState(RecordControlFrag.this, 0);
                        }
                        callUpdateRemoteRecordState(RecordControlFrag.this, getCurRemoteRecordState(RecordControlFrag.this));
                    }
                }


            } else if (intent.getAction().equals("com.prinodex.RET_SET_REMOTE_RECORD")) {
                // A set reply does not redraw the switch; a fresh device info request follows
                // instead.
                intent.getIntExtra("state", -1);
                DeviceCommandApi.getInstance().requestDeviceInfo(getContact(RecordControlFrag.this).getRealContactID(), getContact(RecordControlFrag.this).contactPassword,
                        getContact(RecordControlFrag.this).getDeviceIp());
            } else if (intent.getAction().equals("com.prinodex.ACK_RET_SET_REMOTE_RECORD")) {
                int result = intent.getIntExtra("result", -1);
                if (result == 9999) {
                    Intent data = new Intent();
                    data.setAction("com.prinodex.CONTROL_SETTING_PWD_ERROR");
                    getHostContext(RecordControlFrag.this).sendBroadcast(data);

                } else if (result == 9998) {
                    Log.e("my", "net error resend:set remote record");
                }
            } else if (intent.getAction().equals("com.prinodex.RET_GET_PRE_RECORD")) {
                // Any pre-record reply marks pre-record as supported, and the row appears right
                // away only while the alarm type 1 is active; updateRecordType shows it on later
                // switches to type 1.
                setCurPreRecordState(RecordControlFrag.this, intent.getIntExtra("state", -1));
                setSupportPreRecored(RecordControlFrag.this, true);
                if (getCurRecordType(RecordControlFrag.this) == 1) {
                    getRlPreRecordSwitch(RecordControlFrag.this).setVisibility(View.VISIBLE);
                }
                callUpdatePreRecordState(RecordControlFrag.this, getCurPreRecordState(RecordControlFrag.this));
            } else if (intent.getAction().equals("com.prinodex.ACK_RET_SET_PRE_RECORD")) {
                // This branch reads the "state" extra, and a value of 9999 is passed on as the
                // CONTROL_SETTING_PWD_ERROR broadcast.
                int state = intent.getIntExtra("state", -1);
                if (state == 9999) {
                    Intent data = new Intent();
                    data.setAction("com.prinodex.CONTROL_SETTING_PWD_ERROR");
                    getHostContext(RecordControlFrag.this).sendBroadcast(data);

                }
            } else if (intent.getAction().equals("com.prinodex.RET_SET_PRE_RECORD")) {
                int result = intent.getIntExtra("result", -1);
                // A result of 0 commits the pending pre-record value; any other result redraws the
                // committed value and shows an error toast.
                if (result == 0) {
                    int preRecordState = getCurModifyPreRecordState(RecordControlFrag.this);
                    setCurPreRecordState(RecordControlFrag.this, preRecordState);
                    callUpdatePreRecordState(RecordControlFrag.this, getCurPreRecordState(RecordControlFrag.this));

                } else {
                    callUpdatePreRecordState(RecordControlFrag.this, getCurPreRecordState(RecordControlFrag.this));
                    GwToast.showShort(com.landalia.res_shared.R.string.operator_error);
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_GET_SD_CARD_CAPACITY")) {
                int state = intent.getIntExtra("result", -1);
                if (state == 9999) {
                    Intent data = new Intent();
                    data.setAction("com.prinodex.CONTROL_SETTING_PWD_ERROR");
                    getHostContext(RecordControlFrag.this).sendBroadcast(data);
                }
            } else if (intent.getAction().equals("com.prinodex.RET_GET_SD_CARD_CAPACITY")) {
                // 获取sd卡信息
                int total_capacity = intent.getIntExtra("total_capacity", -1);
                int remain_capacity = intent.getIntExtra("remain_capacity", -1);
                int State = intent.getIntExtra("state", -1);
                int SDcardID = intent.getIntExtra("SDcardID", -1);
                // A state of 1 marks a card as present; the capacity rows are filled only when
                // SDcardID is 16, the same id that formatSdCard is given in onClick.
                if (State == 1) {
                    setHaveSDCard(RecordControlFrag.this, true);
                    if (SDcardID == 16) {
                        getTxSdCapacity(RecordControlFrag.this).setText(total_capacity + "M");
                        getTxSdSurplusCapacity(RecordControlFrag.this).setText(remain_capacity + "M");
                        getRlMemoryCard(RecordControlFrag.this).setVisibility(View.VISIBLE);
                        getPgsMemoryCard(RecordControlFrag.this).setVisibility(View.GONE);
                        getStorageLl(RecordControlFrag.this).setVisibility(View.VISIBLE);

                        try {
                            // Percent used, by integer division: a total of 1000 M with 250 M left
                            // gives (750 * 100) / 1000 = 75. A total of 0 throws
                            // ArithmeticException, and the catch sets the bar to 0.
                            getStoragePb(RecordControlFrag.this).setProgress(((total_capacity - remain_capacity) * 100) / total_capacity);
                        } catch (Exception e) {
                            getStoragePb(RecordControlFrag.this).setProgress(0);
                            e.printStackTrace();
                        }

                        Log.e(TAG, "总容量：" + total_capacity + ",剩余容量：" + remain_capacity);
                        // With hidden SD info, the text is the bar's percentage; otherwise it
                        // reads used over total, such as "750M/1000M".
                        String mCurPro = isHideSdCard(RecordControlFrag.this) || isHasReceiveHideMsg(RecordControlFrag.this) ?
                                PercentFormatUtils.format(0, getStoragePb(RecordControlFrag.this).getProgress() * 0.01f) :
                                (total_capacity - remain_capacity) + "M/" + total_capacity + "M";
                        getStorageTv(RecordControlFrag.this).setText(GwStringUtils.formatStr(getResources().getString(com.landalia.res_shared.R.string.tfcard_uesd), mCurPro));
                        // The format row stays hidden for contactType 2.
                        if (getContact(RecordControlFrag.this).contactType != 2) {
                            getRlSdFormat(RecordControlFrag.this).setVisibility(View.VISIBLE);
                        }
                    }
                    getSdcardLl(RecordControlFrag.this).setVisibility(View.VISIBLE);
                    getLlRecordSet(RecordControlFrag.this).setVisibility(View.VISIBLE);
                    if (getContact(RecordControlFrag.this) != null) {
                        // The cached config of the contact drives the SD quality row and the audio
                        // row; a RecordNoAudio of 0 leaves the audio row as it is, 1 gives switch
                        // mode 2, and other values give mode 1.
                        Contact mContact = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(getContact(RecordControlFrag.this).contactId);
                        if (mContact != null) {
                            if (mContact.getContactConfig() != null) {
                                ContactConfig contactConfig = mContact.getContactConfig();
                                callInitSDQualityLayout(RecordControlFrag.this, contactConfig.getSdcardVideoQuality());
                                if (contactConfig.getRecordNoAudio() != 0) {
                                    getRlRecordAudio(RecordControlFrag.this).setVisibility(View.VISIBLE);
                                    getSvRecordAudio(RecordControlFrag.this).setModeStatde(1 == contactConfig.getRecordNoAudio() ? 2 : 1);
                                }
                            }
                        }
                    }
                } else {
                    // With no card, the storage rows are hidden, and the no-SD panel appears only
                    // while the cloud video level row is not visible.
                    getStorageLl(RecordControlFrag.this).setVisibility(View.GONE);
                    getRlMemoryCard(RecordControlFrag.this).setVisibility(View.GONE);
                    getRlSdFormat(RecordControlFrag.this).setVisibility(View.GONE);
                    getSdcardLl(RecordControlFrag.this).setVisibility(View.GONE);
                    if (getVideoLevelLl(RecordControlFrag.this).getVisibility() != View.VISIBLE) {
                        getRlNoSd(RecordControlFrag.this).setVisibility(View.VISIBLE);
                        // A cloudeState of 1 switches the empty-state text to the local wording.
                        if (getCloudeState(RecordControlFrag.this) == 1) {
                            callPresentLocalView(RecordControlFrag.this);
                        }
                    }
                    getLlSdCardQuality(RecordControlFrag.this).setVisibility(View.GONE);
                }
                // The loading view is hidden in both branches, so the page leaves its loading
                // state on the first capacity reply.
                getRlLoading(RecordControlFrag.this).setVisibility(View.GONE);


            } else if (intent.getAction().equals("com.prinodex.RET_GET_USB_CAPACITY")) {
                // 获取usb
                int total_capacity = intent.getIntExtra("total_capacity", -1);
                int remain_capacity = intent.getIntExtra("remain_capacity", -1);
                int State = intent.getIntExtra("state", -1);
                int SDcardID = intent.getIntExtra("SDcardID", -1);
                if (State == 1) {
                    // USB rows are filled only for SDcardID 0 with state 1.
                    if (SDcardID == 0) {
                        getRlMemoryCard(RecordControlFrag.this).setVisibility(View.VISIBLE);
                        getRlUsbCapacity(RecordControlFrag.this).setVisibility(View.VISIBLE);
                        getRlUsbSurplusCapacity(RecordControlFrag.this).setVisibility(View.VISIBLE);
                        getTxUsbCapacity(RecordControlFrag.this).setText(total_capacity + "M");
                        getTxUsbSurplusCapacity(RecordControlFrag.this).setText(remain_capacity + "M");
                    }
                } else {
                    // count counts the USB replies whose state is not 1; contactType 7 fires on
                    // the first of them and other types on the second. Since the check is for
                    // equality and count only grows, REPLACE_MAIN_CONTROL and the toast come at
                    // most once per fragment.
                    setCount(RecordControlFrag.this, getCount(RecordControlFrag.this) + 1);
                    if (getContact(RecordControlFrag.this).contactType == 7) {
                        if (getCount(RecordControlFrag.this) == 1) {
                            Intent data = new Intent();
                            data.setAction("com.prinodex.REPLACE_MAIN_CONTROL");
                            getHostContext(RecordControlFrag.this).sendBroadcast(data);
                            GwToast.showShort(com.landalia.res_shared.R.string.sd_no_exist);
                        }
                    } else {
                        if (getCount(RecordControlFrag.this) == 2) {
                            Intent data = new Intent();
                            data.setAction("com.prinodex.REPLACE_MAIN_CONTROL");
                            getHostContext(RecordControlFrag.this).sendBroadcast(data);
                            GwToast.showShort(com.landalia.res_shared.R.string.sd_no_exist);
                        }
                    }
                    getRlMemoryCard(RecordControlFrag.this).setVisibility(View.GONE);
                    getRlUsbCapacity(RecordControlFrag.this).setVisibility(View.GONE);
                    getRlUsbSurplusCapacity(RecordControlFrag.this).setVisibility(View.GONE);

                }
            } else if (intent.getAction().equals("com.prinodex.ACK_GET_SD_CARD_FORMAT")) {
                // sd卡格式化
                int result = intent.getIntExtra("result", -1);
                // A result of 9999 is passed on as the CONTROL_SETTING_PWD_ERROR broadcast, and
                // 9996 shows the insufficient_permissions toast.
                if (result == 9999) {
                    Intent data = new Intent();
                    data.setAction("com.prinodex.CONTROL_SETTING_PWD_ERROR");
                    getHostContext(RecordControlFrag.this).sendBroadcast(data);
                } else if (result == 9996) {
                    GwToast.showShort(com.landalia.res_shared.R.string.insufficient_permissions);
                }
            } else if (intent.getAction().equals("com.prinodex.RET_GET_SD_CARD_FORMAT")) {
                int state = intent.getIntExtra("result", -1);
                // Results 80, 81, 82 and 103 each pick their own toast, and 80 also asks for
                // device info again; other results show nothing.
                if (state == 80) {
                    // 格式化成功
                    DeviceCommandApi.getInstance().requestDeviceInfo(getContact(RecordControlFrag.this).getRealContactID(), getContact(RecordControlFrag.this).contactPassword,
                            getContact(RecordControlFrag.this).getDeviceIp());
                    GwToast.showShort(com.landalia.res_shared.R.string.sd_format_success);
                } else if (state == 81) {
                    GwToast.showShort(com.landalia.res_shared.R.string.sd_format_fail);
                } else if (state == 82) {
                    GwToast.showShort(com.landalia.res_shared.R.string.sd_no_exist);
                } else if (state == 103) {
                    GwToast.showShort(com.landalia.res_shared.R.string.being_video);
                }
                // SD info is requested after every format reply; its answer redraws the storage
                // rows that the format confirm hid.
                DeviceCommandApi.getInstance().requestSdCardInfo(getContact(RecordControlFrag.this).getRealContactID(), getContact(RecordControlFrag.this).contactPassword,
                        getContact(RecordControlFrag.this).getDeviceIp());
            } else if (intent.getAction().equals("com.prinodex.RET_GET_DEVICE_INFO")) {
                // Stores the reported firmware version for the contact. If the start-storage
                // button was pressed while the version was unknown, the flag is cleared and the
                // buy page opens.
                if (getContact(RecordControlFrag.this) != null) {
                    String curVersion = intent.getStringExtra("cur_version");
                    String contactid = intent.getStringExtra("contactId");
                    if (getContact(RecordControlFrag.this).contactId.equals(contactid)) {
                        RaltaraLogUtils.i(TAG, "成功获取到固件版本信息了：contactid = " + contactid + "" +
                                "\tcur_version = " + curVersion);
                        VasGetInfoUtils.updateDeviceVersion(getContact(RecordControlFrag.this), curVersion);
                        if (isClickToStartBtn(RecordControlFrag.this)) {
                            setClickToStartBtn(RecordControlFrag.this, false);
                            callToVasServiceBuyPage(RecordControlFrag.this);
                        }
                    }
                }
            } else if ("com.prinodexRET_OPEN_SDCARD_SD_RECORD".equals(intent.getAction())) {
                // The reported SD quality is written into the cached contact config and then
                // drawn: 1 checks the open button, 2 checks the close button, and any other value
                // hides the row.
                RaltaraLogUtils.i(TAG, "RET_SDCARD_QUALITY,contact is null:" + (getContact(RecordControlFrag.this) == null));
                if (getContact(RecordControlFrag.this) != null) {
                    String contactId = intent.getStringExtra("deviceId");
                    int result = intent.getIntExtra("result", 0);
                    RaltaraLogUtils.i(TAG, "RET_SDCARD_QUALITY,contactId:" + contactId + ",result:" + result);
                    if (contactId != null && contactId.equals(getContact(RecordControlFrag.this).contactId)) {
                        getPgsSdRecordQuality(RecordControlFrag.this).setVisibility(View.GONE);
                        Contact mContact = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(getContact(RecordControlFrag.this).contactId);
                        if (mContact != null) {
                            if (mContact.getContactConfig() != null) {
                                ContactConfig contactConfig = mContact.getContactConfig();
                                contactConfig.setSdcardVideoQuality(result);
                            }
                        }
                        callInitSDQualityLayout(RecordControlFrag.this, result);
                    }
                }
            } else if ("com.prinodexACK_SET_SDCARD_QUALITY".equals(intent.getAction())) {
                // A nonzero acknowledgement shows the try-again toast; device info is requested
                // again either way and the spinner is hidden.
                String contactId = intent.getStringExtra("deviceId");
                if (getContact(RecordControlFrag.this).contactId.equals(contactId)) {
                    int result = intent.getIntExtra("result", 0);
                    RaltaraLogUtils.i(TAG, "ACK_SET_SDCARD_QUALITY result:" + result);
                    if (result != 0) {
                        GwToast.showShort(com.landalia.res_shared.R.string.frequently_try_again);
                    }
                    DeviceCommandApi.getInstance().requestDeviceInfo(getContact(RecordControlFrag.this).getRealContactID(), getContact(RecordControlFrag.this).contactPassword,
                            getContact(RecordControlFrag.this).getDeviceIp());
                    getPgsSdRecordQuality(RecordControlFrag.this).setVisibility(View.GONE);
                }
            } else if ("com.prinodexRET_SET_RECORD_WITHOUT_AUDIO".equals(intent.getAction())) {
                String contactId = intent.getStringExtra("deviceId");
                // Returns when there is no contact, its id is empty or the reply is for another
                // device.
                if (getContact(RecordControlFrag.this) == null || TextUtils.isEmpty(getContact(RecordControlFrag.this).contactId) || !getContact(RecordControlFrag.this).contactId.equals(contactId)) {
                    return;
                }
                int state = intent.getIntExtra("result", 0);
                RaltaraLogUtils.i(TAG, "RET_SET_RECORD_WITHOUT_AUDIO deviceId:" + contactId + ",state:" + state);
                if (state != 0) {
                    GwToast.showShort(com.landalia.res_shared.R.string.frequently_try_again);
                }
                DeviceCommandApi.getInstance().requestDeviceInfo(getContact(RecordControlFrag.this).getRealContactID(), getContact(RecordControlFrag.this).contactPassword,
                        getContact(RecordControlFrag.this).getDeviceIp());
            } else if ("com.prinodexRET_RECORD_WITHOUT_AUDIO".equals(intent.getAction())) {
                String contactId = intent.getStringExtra("deviceId");
                int state = intent.getIntExtra("result", 0);
                RaltaraLogUtils.i(TAG, "RET_RECORD_WITHOUT_AUDIO,deviceId:" + contactId + ",result:" + state);
                if (getContact(RecordControlFrag.this) == null || TextUtils.isEmpty(getContact(RecordControlFrag.this).contactId) || !getContact(RecordControlFrag.this).contactId.equals(contactId)) {
                    return;
                }
                // The new state is written into the cached config so that later capacity replies
                // draw the same audio switch.
                Contact mContact = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(getContact(RecordControlFrag.this).contactId);
                 if (mContact != null) {
                     if (mContact.getContactConfig() != null) {
                         mContact.getContactConfig().setRecordNoAudio(state);
                     }
                 }

                // A nonzero state shows the audio row; 1 gives switch mode 2 and every other state
                // gives mode 1, so a state of 0 sets the mode without showing the row here.
                if (state != 0) {
                    getRlRecordAudio(RecordControlFrag.this).setVisibility(View.VISIBLE);
                }
                getSvRecordAudio(RecordControlFrag.this).setModeStatde(1 == state ? 2 : 1);
            }
        }
    };

    /**
     * Set true only by the RET_GET_PRE_RECORD branch; updateRecordType uses it to decide whether
     * alarm mode shows the pre-record row.
     */
    private boolean isSupportPreRecored;
    private RelativeLayout rlPreRecordSwitch;
    private SwitchView svPreRecordSwitch;

    private int curPreRecordState;// 0为关闭，1为开启
    /**
     * Pre-record value sent by setPreRecord; RET_SET_PRE_RECORD commits it on a result of 0.
     */
    private int curModifyPreRecordState;

    private LinearLayout storageLl;
    private ProgressBar storagePb;
    private TextView storageTv;

    /**
     * Number of USB capacity replies without state 1; it is never reset in this class.
     */
    private int count = 0;
    private RelativeLayout rlMemoryCard;

    private ProgressSmallView pgsMemoryCard;
    private LinearLayout llSDCardQuality;
    private RadioGroup rgSDQuality;
    private RadioButton rbOpenSDRecord;
    private RadioButton rbCloseSDRecord;
    /**
     * Set by the start-storage click and cleared when a device info reply opens the buy page; the
     * timeout in toCloudService reads it to decide whether to show its toast.
     */
    private boolean isClickToStartBtn = false;
    private ProgressSmallView pgsSDRecordQuality;
    private LinearLayout upload_cloud_ll;
    private TextView upload_tip_tv;
    private SwitchView uploadRecordSwitch;
    private RelativeLayout cloude_record_rl;
    /**
     * Set in initData from the contact config's hide flag; when it is true, capacity is shown as a
     * percentage only.
     */
    private boolean hideSDCard = false;
    private boolean hasReceiveHideMsg = false;
    private SwitchView svRecordAudio;
    private RelativeLayout rlRecordAudio;
    /**
     * Set true by a capacity reply with state 1; while it is false, initSDQualityLayout keeps the
     * quality row hidden whatever value it gets.
     */
    private boolean haveSDCard = false;
    private LinearLayout record_quality_ll;

    /**
     * With VAS support, the VAS state is refreshed first and the SD info request is sent from the
     * listener's completion or error callback; without it, the SD request goes out at once.
     */
    private void checkSupportVas(Contact contact) {
        if (VasGetInfoUtils.isSupportVas()) {
            loadVasPermission(new IBaseListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onCompleted() {
                    // The deadline is parsed as a millisecond timestamp and compared with the
                    // current time; a deadline 1000 ms ahead counts as open, while an empty or
                    // unparsable value counts as closed.
                    String storageDeadline = contact.getStorageDeadline();
                    boolean isOpen;
                    if (!TextUtils.isEmpty(storageDeadline)) {
                        try {
                            long deadLine = GwNumUtils.INSTANCE.parseLong(storageDeadline);
                            // 判断时效
                            isOpen = deadLine - System.currentTimeMillis() > 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                            isOpen = false;
                        }
                    } else {
                        isOpen = false;
                    }
                    RaltaraLogUtils.i(TAG, "RecorControlFrag isOpen = " + isOpen);
                    // When storage is not open, cloudeState keeps its previous value.
                    if (isOpen) {
                        if (getContact(RecordControlFrag.this).isSupportVas) {
                            setCloudeState(RecordControlFrag.this, 1);
                            // Only a config with getSupportCloudPlayBackQuality() equal to 1 shows
                            // the video level and record quality rows and asks the device for its
                            // cloud playback quality.
                            if (GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContactWithConfig(getContact(RecordControlFrag.this).getRealContactID()) != null) {
                                if (GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContactWithConfig(getContact(RecordControlFrag.this).getRealContactID()).getSupportCloudPlayBackQuality() == 1) {
                                    getVideoLevelLl(RecordControlFrag.this).setVisibility(View.VISIBLE);
                                    getRecordQualityLl(RecordControlFrag.this).setVisibility(View.VISIBLE);
                                    DeviceCommandApi.getInstance().requestCloudPlayBackQuality(getContact(RecordControlFrag.this).contactId, getContact(RecordControlFrag.this).getPassword(), getContact(RecordControlFrag.this).getDeviceIp());
                                }
                            }
                        } else {
                            setCloudeState(RecordControlFrag.this, 0);
                        }
                    }
                    // SD info is requested at the end of the VAS check, and the capacity reply
                    // then fills the storage section.
                    if (getContact(RecordControlFrag.this) != null) {
                        DeviceCommandApi.getInstance().requestSdCardInfo(getContact(RecordControlFrag.this).getRealContactID(), getContact(RecordControlFrag.this).contactPassword,
                                getContact(RecordControlFrag.this).getDeviceIp());
                    }
                }

                @Override
                public void onError(String message, Throwable e) {
                    if (getContact(RecordControlFrag.this) != null) {
                        DeviceCommandApi.getInstance().requestSdCardInfo(getContact(RecordControlFrag.this).getRealContactID(), getContact(RecordControlFrag.this).contactPassword,
                                getContact(RecordControlFrag.this).getDeviceIp());
                    }
                }
            });
        } else {
            if (contact != null) {
                DeviceCommandApi.getInstance().requestSdCardInfo(contact.getRealContactID(), contact.contactPassword,
                        contact.getDeviceIp());
            }
        }
    }

    /**
     * Sets all three buttons by hand so that only the first is checked; the next two methods do
     * the same for the second and third buttons.
     */
    private void rbRecordMode1Checked() {
        rbRecordMode1.setChecked(true);
        rbRecordMode2.setChecked(false);
        rbRecordMode3.setChecked(false);
    }

    private void rbRecordMode2Checked() {
        rbRecordMode1.setChecked(false);
        rbRecordMode2.setChecked(true);
        rbRecordMode3.setChecked(false);
    }

    private void rbRecordMode3Checked() {
        rbRecordMode1.setChecked(false);
        rbRecordMode2.setChecked(false);
        rbRecordMode3.setChecked(true);
    }

    /**
     * Changes the focusability of the mode rows; it is turned off while a type change is pending
     * and back on when RET_SET_RECORD_TYPE arrives.
     */
    private void setAllRecodeRadioEnabled(boolean bool) {
        rlRecordMode1.setFocusable(bool);
        rlRecordMode2.setFocusable(bool);
        rlRecordMode3.setFocusable(bool);
    }

    /**
     * Used when the record type is unknown, leaving only the mode spinner visible.
     */
    private void hidenRadioLayout() {
        rlRecordMode1.setVisibility(View.GONE);
        rlRecordMode2.setVisibility(View.GONE);
        rlRecordMode3.setVisibility(View.GONE);
    }

    /**
     * Changes only the local state and the switch drawing; no command is sent to the device.
     */
    private void closeRemoteRecordSwitch() {
        if (curRemoteRecordState == 1) {
            curRemoteRecordState = 0;
            svRecordSwitch.setModeStatde(2);
        }
    }

    /**
     * The alarm mode row stays hidden for smart home contacts.
     */
    private void showRadioLayout() {
        rlRecordMode1.setVisibility(View.VISIBLE);
        if (!contact.isSmartHomeContatct()) {
            rlRecordMode2.setVisibility(View.VISIBLE);
        }
        rlRecordMode3.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the controls that go with each type: the remote switch for 0, the alarm length and
     * pre-record for 1, and the plan time for 2. Any other value shows the spinner and hides the
     * mode rows.
     */
    private void updateRecordType(int type) {
        if (type == 0) {
            rbRecordMode1Checked();
            svRecordSwitch.setVisibility(View.VISIBLE);
            arrowAlarmRecordTime.setVisibility(View.GONE);
            ptAlarmRecordTime.setVisibility(View.GONE);
            rlPreRecordSwitch.setVisibility(View.GONE);
            arrowTimedRecordTime.setVisibility(View.GONE);
            ptTimedRecordTime.setVisibility(View.GONE);
        } else if (type == 1) {
            rbRecordMode2Checked();
            svRecordSwitch.setVisibility(View.GONE);
            if (!contact.isSmartHomeContatct()) {
                arrowAlarmRecordTime.setVisibility(View.VISIBLE);
                ptAlarmRecordTime.setVisibility(View.VISIBLE);
            }
            // Entering alarm mode resets pre-record to off locally, as switch mode 2 with
            // curPreRecordState 0.
            if (isSupportPreRecored) {
                svPreRecordSwitch.setModeStatde(2);
                curPreRecordState = 0;
                rlPreRecordSwitch.setVisibility(View.VISIBLE);
            }
            arrowTimedRecordTime.setVisibility(View.GONE);
            ptTimedRecordTime.setVisibility(View.GONE);
        } else if (type == 2) {
            rbRecordMode3Checked();
            svRecordSwitch.setVisibility(View.GONE);
            arrowAlarmRecordTime.setVisibility(View.GONE);
            ptAlarmRecordTime.setVisibility(View.GONE);
            rlPreRecordSwitch.setVisibility(View.GONE);
            arrowTimedRecordTime.setVisibility(View.VISIBLE);
            ptTimedRecordTime.setVisibility(View.VISIBLE);
        } else {
            pgsRecordMode.setVisibility(View.VISIBLE);
            hidenRadioLayout();
        }
    }

    /**
     * Maps 1 to switch mode 1 and 0 to mode 2; any other value, such as -1, sets mode 0, which the
     * click handler treats as pending and ignores.
     */
    private void updateRemoteRecordState(int state) {
        Log.e("MediaPlayer_test", "state:" + state);
        if (state == 1) {
            svRecordSwitch.setModeStatde(1);
        } else if (state == 0) {
            svRecordSwitch.setModeStatde(2);
        } else {
            svRecordSwitch.setModeStatde(0);
        }
    }

    /**
     * Index 0 uses the minute_sub text and indexes 1 and 2 use minuteStr, matching the order of
     * the RadioDialog items; other values give an empty label in mode 0.
     */
    private void updateAlarmRecordTime(int time) {
        if (time == 0) {
            ptAlarmRecordTime.setModeText(1,
                    String.valueOf(1) + " " + getResources().getString(com.landalia.res_shared.R.string.minute_sub));
        } else if (time == 1) {
            ptAlarmRecordTime.setModeText(1,
                    String.valueOf(2) + " " + minuteStr);
        } else if (time == 2) {
            ptAlarmRecordTime.setModeText(1,
                    String.valueOf(3) + " " + minuteStr);
        } else {
            ptAlarmRecordTime.setModeText(0, "");
        }
    }

    /**
     * Uses the same mapping as the remote switch: 1 gives mode 1, 0 gives mode 2, and anything
     * else gives mode 0.
     */
    private void updatePreRecordState(int preRecordState) {
        if (preRecordState == 1) {
            svPreRecordSwitch.setModeStatde(1);
        } else if (preRecordState == 0) {
            svPreRecordSwitch.setModeStatde(2);
        } else {
            svPreRecordSwitch.setModeStatde(0);
        }
    }

    /**
     * The start-storage button needs both the contact's and the app's VAS flags, an add type other
     * than 2, a mode other than 1 and no 4G support; this runs after detectLanguageToShowView and
     * can hide the button that presentCloudView showed.
     */
    private void initNoSdcardView(View view) {
        if (contact.isSupportVas && VasGetInfoUtils.isSupportVas()) {
            if (contact.getAddType() != 2
                    && contact.mode != 1
                    && !contact.isSupport4G()
            ) {
                tvStartStorage.setVisibility(View.VISIBLE);
                ContactConfig contactWithConfig = contact.getContactConfig();
                if (contactWithConfig != null) {
                    // With a nonzero RecordNoAudio, the audio row is drawn here already, using the
                    // mapping of the receiver branches: 1 gives mode 2 and others give mode 1.
                    if (contactWithConfig.getRecordNoAudio() != 0) {
                        rlRecordAudio.setVisibility(View.VISIBLE);
                        svRecordAudio.setModeStatde(1 == contactWithConfig.getRecordNoAudio() ? 2 : 1);
                    }
                }
                tvStartStorage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is set before toCloudService runs, so a device info reply that
                        // arrives later still knows to open the buy page.
                        setClickToStartBtn(RecordControlFrag.this, true);
                        callToCloudService(RecordControlFrag.this);
                    }
                });
            } else {
                tvStartStorage.setVisibility(View.GONE);
            }
        } else {
            tvStartStorage.setVisibility(View.GONE);
        }
    }

    /**
     * A quality of 1 checks the open button and 2 checks the close button; any other value, or no
     * card, hides the row.
     */
    private void initSDQualityLayout(int sdcardVideoQuality) {
        RaltaraLogUtils.i(TAG, "sdcardVideoQuality:" + sdcardVideoQuality + ",haveSDCard:" + haveSDCard);
        if (haveSDCard) {
            switch (sdcardVideoQuality) {
                case 1:
                    llSDCardQuality.setVisibility(View.VISIBLE);
                    rbOpenSDRecord.setChecked(true);
                    rbCloseSDRecord.setChecked(false);
                    break;
                case 2:
                    llSDCardQuality.setVisibility(View.VISIBLE);
                    rbOpenSDRecord.setChecked(false);
                    rbCloseSDRecord.setChecked(true);
                    break;
                default:
                    llSDCardQuality.setVisibility(View.GONE);
                    break;
            }
        } else {
            llSDCardQuality.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the upload status, starts the storage query chain, installs the two radio group
     * listeners and works out hideSDCard from the cached config.
     */
    private void initData() {
        uploadCloudPlaybackStatus = -1;
        if (contact != null) {
            // Contacts in mode 1 skip the VAS check and ask for SD info directly.
            if (contact.mode != 1) {
                checkSupportVas(contact);
            } else {
                DeviceCommandApi.getInstance().requestSdCardInfo(contact.getRealContactID(), contact.contactPassword,
                        contact.getDeviceIp());
            }
        }

        videoRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first check change after creation is swallowed without sending; it only
                // clears firstIn. Every later change from a pressed button shows the spinner and
                // sends 0 for the fast button or 1 for the low one.
                if (!isFirstIn(RecordControlFrag.this)) {
                    // Only a check change coming from a pressed button goes on, so the setChecked
                    // calls in the receiver branches do not send commands again.
                    View checkedView = group.findViewById(checkedId);
                    if (checkedView == null || !checkedView.isPressed()) {
                        return;
                    }
                    Log.e("RecordControl", "checkid = " + checkedId);
                    getPgsRecordFormat(RecordControlFrag.this).setVisibility(View.VISIBLE);
                    if (checkedId == getFastRbt(RecordControlFrag.this).getId()) {
                        getFastRbt(RecordControlFrag.this).setChecked(true);
                        getLowRbt(RecordControlFrag.this).setChecked(false);
                        if (getContact(RecordControlFrag.this) != null) {
                            DeviceCommandApi.getInstance().setVideoQuality(getContact(RecordControlFrag.this).contactId, getContact(RecordControlFrag.this).getPassword(), 0, getContact(RecordControlFrag.this).getDeviceIp());
                        }
                    } else if (checkedId == getLowRbt(RecordControlFrag.this).getId()) {
                        getLowRbt(RecordControlFrag.this).setChecked(true);
                        getFastRbt(RecordControlFrag.this).setChecked(false);
                        if (getContact(RecordControlFrag.this) != null) {
                            DeviceCommandApi.getInstance().setVideoQuality(getContact(RecordControlFrag.this).contactId, getContact(RecordControlFrag.this).getPassword(), 1, getContact(RecordControlFrag.this).getDeviceIp());
                        }
                    }
                } else {
                    setFirstIn(RecordControlFrag.this, false);
                }
            }
        });
        // Applies the same pressed-button test, then sends 1 when the open button is checked and 2
        // otherwise; the spinner stays until a quality broadcast hides it.
        rgSDQuality.setOnCheckedChangeListener((group, checkedId) -> {
            if (!getView().findViewById(checkedId).isPressed()) {
                RaltaraLogUtils.e(TAG, "not press set");
                return;
            }
            RaltaraLogUtils.i(TAG, "sdQuality check changed");
            pgsSDRecordQuality.setVisibility(View.VISIBLE);
            rbOpenSDRecord.setChecked(checkedId == rbOpenSDRecord.getId());
            rbCloseSDRecord.setChecked(checkedId != rbOpenSDRecord.getId());
            if (contact != null) {
                int sdQuality = rbOpenSDRecord.isChecked() ? 1 : 2;
                RaltaraLogUtils.i(TAG, "sdQuality check changed:" + sdQuality);
                DeviceCommandApi.getInstance().setSdCardQuality(contact.contactId, contact.getPassword(), sdQuality, contact.getDeviceIp());
            }
        });
        // AP mode clears the flag first and the config check runs after it, so a config hide value
        // of 1 wins.
        if (GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isApMode(contact.getRealContactID())) {
            hideSDCard = false;
        }
        ContactConfig contactWithConfig = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContactWithConfig(contact.getRealContactID());
        if (contactWithConfig != null && contactWithConfig.getHideSDCardInfo() == 1) {
            hideSDCard = true;
        }
    }

    /**
     * Needs a Serializable "contact" argument, because initComponent and initData both read it.
     * The receiver is registered before initData sends its requests, so their replies can be
     * delivered.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        Bundle mBundle = getArguments();
        contact = (Contact) mBundle.getSerializable("contact");
        idOrIp = contact.getContactId();
        View view = inflater.inflate(R.layout.fragment_record_control, container, false);
        // 初始化控件
        initComponent(view);
        // 注册广播接收者
        regFilter();
        // 初始化变量
        initData();
        minuteStr = mContext.getResources().getString(com.landalia.res_shared.R.string.minute);
        // Device info is also requested once at start, which fills the firmware version that
        // toCloudService checks.
        DeviceCommandApi.getInstance().requestDeviceInfo(contact.getRealContactID(), contact.contactPassword,
                contact.getDeviceIp());
        return view;
    }

    /**
     * Binds every view by id, picks the empty-state wording and then sets this fragment as the
     * click listener of the editable controls.
     */
    public void initComponent(View view) {
        pgsRecordMode = (ProgressSmallView) view.findViewById(R.id.pgs_record_mode);
        rlRecordMode1 = (RelativeLayout) view.findViewById(R.id.rl_record_mode1);
        rlRecordMode2 = (RelativeLayout) view.findViewById(R.id.rl_record_mode2);
        rlRecordMode3 = (RelativeLayout) view.findViewById(R.id.rl_record_mode3);

        rbRecordMode1 = (RadioButton) view.findViewById(R.id.rb_record_mode1);
        rbRecordMode2 = (RadioButton) view.findViewById(R.id.rb_record_mode2);
        rbRecordMode3 = (RadioButton) view.findViewById(R.id.rb_record_mode3);

        svRecordSwitch = (SwitchView) view.findViewById(R.id.sv_record_switch);
        arrowAlarmRecordTime = (ImageView) view.findViewById(R.id.arrow_alarm_record_time);
        ptAlarmRecordTime = (ProgressTextView) view.findViewById(R.id.pt_alarm_record_time);
        arrowTimedRecordTime = (ImageView) view.findViewById(R.id.arrow_timed_record_time);
        ptTimedRecordTime = (ProgressTextView) view.findViewById(R.id.pt_timed_record_time);

        // Both time labels get progress position 2 and are made non-clickable, so their taps reach
        // the mode radios through onClick.
        ptAlarmRecordTime.setProgressPosition(2);
        ptTimedRecordTime.setProgressPosition(2);

        rl_no_sd = view.findViewById(R.id.cl_no_sd);
        rl_loading = view.findViewById(R.id.rl_loading);
        ll_record_set = view.findViewById(R.id.ll_record_set);

        ptAlarmRecordTime.setIsNeedClickable(false);
        ptTimedRecordTime.setIsNeedClickable(false);

        rlPreRecordSwitch = (RelativeLayout) view.findViewById(R.id.rl_pre_record_switch);
        svPreRecordSwitch = (SwitchView) view.findViewById(R.id.sv_pre_record_switch);
        storageLl = (LinearLayout) view.findViewById(R.id.storage_ll);
        storagePb = (ProgressBar) view.findViewById(R.id.storage_pb);
        storageTv = (TextView) view.findViewById(R.id.storage_tv);
        rlMemoryCard = (RelativeLayout) view.findViewById(R.id.rl_memory_card);
        pgsMemoryCard = (ProgressSmallView) view.findViewById(R.id.pgs_memory_card);

        rlSdCapacity = (RelativeLayout) view.findViewById(R.id.rl_sd_capacity);
        txSdCapacity = (TextView) view.findViewById(R.id.tx_sd_capacity);
        rlSdSurplusCapacity = (RelativeLayout) view.findViewById(R.id.rl_sd_surplus_capacity);
        txSdSurplusCapacity = (TextView) view.findViewById(R.id.tx_sd_surplus_capacity);
        rlSdFormat = (RelativeLayout) view.findViewById(R.id.rl_sd_format);

        rlUsbCapacity = (RelativeLayout) view.findViewById(R.id.rl_usb_capacity);
        txUsbCapacity = (TextView) view.findViewById(R.id.tx_usb_capacity);
        rlUsbSurplusCapacity = (RelativeLayout) view.findViewById(R.id.rl_usb_surplus_capacity);
        txUsbSurplusCapacity = (TextView) view.findViewById(R.id.tx_usb_surplus_capacity);

        no_storage_tip = view.findViewById(R.id.textView4);
        tvStartStorage = (TextView) view.findViewById(R.id.tv_start_cloud_storage);
        insertSDCardTip = (LinearLayout) view.findViewById(R.id.ll_cloud_tips);
        video_level_ll = view.findViewById(R.id.video_level_ll);
        videoRg = (RadioGroup) view.findViewById(R.id.radio_group);
        fastRbt = (RadioButton) view.findViewById(R.id.radio_one);
        lowRbt = (RadioButton) view.findViewById(R.id.radio_two);
        sdcard_ll = view.findViewById(R.id.sdcard_ll);
        llSDCardQuality = (LinearLayout) view.findViewById(R.id.ll_sd_quality);
        rgSDQuality = (RadioGroup) view.findViewById(R.id.rg_sd_quality);
        rbCloseSDRecord = (RadioButton) view.findViewById(R.id.rb_close_sd);
        rbOpenSDRecord = (RadioButton) view.findViewById(R.id.rb_open_sd);
        pgsSDRecordQuality = (ProgressSmallView) view.findViewById(R.id.pgs_sd_quality);
        pgs_record_format = (ProgressSmallView) view.findViewById(R.id.pgs_record_format);
        upload_tip_tv = (TextView) view.findViewById(R.id.upload_tip_tv);
        cloude_record_rl = (RelativeLayout) view.findViewById(R.id.cloude_record_rl);
        uploadRecordSwitch = (SwitchView) view.findViewById(R.id.upload_record_switch);
        upload_cloud_ll = (LinearLayout) view.findViewById(R.id.upload_cloud_ll);
        record_quality_ll = (LinearLayout) view.findViewById(R.id.record_quality_ll);
        rlRecordAudio = view.findViewById(R.id.rl_record_audio);
        svRecordAudio = view.findViewById(R.id.sv_record_audio);
        // Cloud or local empty-state text is chosen here, before initNoSdcardView decides whether
        // the start-storage button stays.
        detectLanguageToShowView();
        // 没有内存卡时
        initNoSdcardView(view);
        // 注册监听器
        rbRecordMode1.setOnClickListener(this);
        rbRecordMode2.setOnClickListener(this);
        rbRecordMode3.setOnClickListener(this);
        svRecordSwitch.setOnClickListener(this);
        svPreRecordSwitch.setOnClickListener(this);
        svRecordAudio.setOnClickListener(this);
        rlSdFormat.setOnClickListener(this);
        uploadRecordSwitch.setOnClickListener(this);
    }

    /**
     * Lists every reply action the receiver dispatches on; an action left out here never reaches
     * its branch.
     */
    public void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.prinodex.ACK_RET_GET_NPC_SETTINGS");
        filter.addAction("com.prinodex.ACK_RET_SET_RECORD_TYPE");
        filter.addAction("com.prinodex.RET_SET_RECORD_TYPE");
        filter.addAction("com.prinodex.RET_GET_RECORD_TYPE");
        filter.addAction("com.prinodex.ACK_RET_SET_RECORD_TIME");
        filter.addAction("com.prinodex.RET_SET_RECORD_TIME");
        filter.addAction("com.prinodex.RET_GET_RECORD_TIME");
        filter.addAction("com.prinodex.ACK_RET_SET_RECORD_PLAN_TIME");
        filter.addAction("com.prinodex.RET_SET_RECORD_PLAN_TIME");
        filter.addAction("com.prinodex.RET_GET_RECORD_PLAN_TIME");
        filter.addAction("com.prinodex.ACK_RET_SET_REMOTE_RECORD");
        filter.addAction("com.prinodex.RET_SET_REMOTE_RECORD");
        filter.addAction("com.prinodex.RET_GET_REMOTE_RECORD");

        filter.addAction("com.prinodex.RET_GET_PRE_RECORD");
        filter.addAction("com.prinodex.ACK_RET_SET_PRE_RECORD");
        filter.addAction("com.prinodex.RET_SET_PRE_RECORD");

        filter.addAction("com.prinodex.ACK_GET_SD_CARD_CAPACITY");
        filter.addAction("com.prinodex.RET_GET_SD_CARD_CAPACITY");
        filter.addAction("com.prinodex.ACK_GET_SD_CARD_FORMAT");
        filter.addAction("com.prinodex.RET_GET_SD_CARD_FORMAT");
        filter.addAction("com.prinodex.RET_GET_USB_CAPACITY");
        filter.addAction("com.prinodex.RET_GET_DEVICE_INFO");
        filter.addAction("com.prinodex.RET_DOWNLOAD_VIDEO_QUALITY");
        filter.addAction("com.prinodex.ACK_DOWNLOAD_VIDEO_QUALITY");
        filter.addAction("com.prinodex.RET_GET_UPLOAD_CLOUD_PLAYBACK");
        filter.addAction("com.prinodex.ACK_RET_SET_UPLOAD_CLOUD_PLAYBACK");
        filter.addAction("com.prinodex.RET_HIDE_SDCARD_INFO");
        filter.addAction("com.prinodexRET_OPEN_SDCARD_SD_RECORD");
        filter.addAction("com.prinodexACK_SET_SDCARD_QUALITY");
        filter.addAction("com.prinodexRET_RECORD_WITHOUT_AUDIO");
        filter.addAction("com.prinodexRET_SET_RECORD_WITHOUT_AUDIO");
        // Registration is handed to RegisterReceiverUtils together with the fragment lifecycle.
        RegisterReceiverUtils.INSTANCE.autoRegisterDestroyBroadcastReceiver(mContext, mReceiver, filter, true, getLifecycle());
        isRegFilter = true;
    }

    /**
     * Choosing a mode other than the current one redraws at once, shows the spinner and sends
     * setRecordType. Choosing the current mode opens that mode's editor instead: the length dialog
     * for alarm mode, the time selector for timed mode.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rb_record_mode1) {

            GA.onEvent("TF_record_set_manual", "TF_record_set_manual");
            if (curRecordType != 0) {
                setAllRecodeRadioEnabled(false);
                curModifyRecordType = 0;
                updateRecordType(0);
                pgsRecordMode.setVisibility(View.VISIBLE);
                DeviceCommandApi.getInstance().setRecordType(contact.getRealContactID(), contact.contactPassword,
                        curModifyRecordType, contact.getDeviceIp());
            }

        } else if (id == R.id.rb_record_mode2) {

            GA.onEvent("TF_record_set_alarm", "TF_record_set_alarm");
            if (curRecordType != 1) {
                setAllRecodeRadioEnabled(false);
                curModifyRecordType = 1;
                updateRecordType(1);
                pgsRecordMode.setVisibility(View.VISIBLE);
                DeviceCommandApi.getInstance().setRecordType(contact.getRealContactID(), contact.contactPassword,
                        curModifyRecordType, contact.getDeviceIp());
            } else if (ptAlarmRecordTime.getModeStatde() != 0) {
                // The dialog is built once and reused; selectItem moves its check to the current
                // index on each later opening.
                if (radioDialog == null) {
                    String[] times =
                            {
                                    "1 " + getResources().getString(com.landalia.res_shared.R.string.minute_sub),
                                    "2 " + minuteStr,
                                    "3 " + minuteStr
                            };

                    radioDialog = new RadioDialog(mContext,
                            mContext.getResources().getString(com.landalia.res_shared.R.string.record_time_length), times, curAlarmRecordTime);
                    radioDialog.setOnItemClickListener(alarmTimesClickListener);
                } else {
                    radioDialog.selectItem(curAlarmRecordTime);
                }
                radioDialog.show();
            }

        } else if (id == R.id.rb_record_mode3) {

            GA.onEvent("TF_record_set_timing", "TF_record_set_timing");
            if (curRecordType != 2) {
                setAllRecodeRadioEnabled(false);
                curModifyRecordType = 2;
                updateRecordType(2);
                pgsRecordMode.setVisibility(View.VISIBLE);
                DeviceCommandApi.getInstance().setRecordType(contact.getRealContactID(), contact.contactPassword,
                        curModifyRecordType, contact.getDeviceIp());
            } else if (ptTimedRecordTime.getModeStatde() != 0) {
                if (selectTimeDialog == null) {
                    selectTimeDialog = new LoadingDialog2(mContext);
                    selectTimeDialog.setTimeSelectListener(timeSelectListner);
                }

                // The selector is given a clone of timedTime; timedTime itself changes only when a
                // plan string is parsed from a reply.
                DefenceWorkGroup tempTime = timedTime.clone();
                selectTimeDialog.showTimeSelector(-1, tempTime, 0);
            }

        } else if (id == R.id.sv_record_switch) {

            // Mode 0 blocks a second request while one is pending; the new state is drawn only
            // when a remote record report arrives.
            if (svRecordSwitch.getModeStatde() != 0) {
                if (curRemoteRecordState == 1) {
                    curModifyRemoteRecordState = 0;
                    DeviceCommandApi.getInstance().setRemoteRecord(contact.getRealContactID(), contact.contactPassword,
                            curModifyRemoteRecordState, contact.getDeviceIp());
                } else {
                    curModifyRemoteRecordState = 1;
                    DeviceCommandApi.getInstance().setRemoteRecord(contact.getRealContactID(), contact.contactPassword,
                            curModifyRemoteRecordState, contact.getDeviceIp());
                }
                svRecordSwitch.setModeStatde(0);
            }

        } else if (id == R.id.sv_pre_record_switch) {

            // Works like the remote switch: the opposite of the committed state is sent, the
            // switch goes to mode 0, and RET_SET_PRE_RECORD commits or redraws.
            if (svPreRecordSwitch.getModeStatde() != 0) {
                if (curPreRecordState == 1) {
                    curModifyPreRecordState = 0;
                    DeviceCommandApi.getInstance().setPreRecord(contact.getRealContactID(), contact.contactPassword,
                            curModifyPreRecordState, contact.getDeviceIp());
                } else {
                    curModifyPreRecordState = 1;
                    DeviceCommandApi.getInstance().setPreRecord(contact.getRealContactID(), contact.contactPassword,
                            curModifyPreRecordState, contact.getDeviceIp());
                }
                svPreRecordSwitch.setModeStatde(0);
            }

        } else if (id == R.id.upload_record_switch) {
            // Turning upload on from 0 sends at once, turning it off from 1 asks for confirmation
            // first, and a status of -1 does nothing.
            if (uploadRecordSwitch.getModeStatde() != 0) {
                if (uploadCloudPlaybackStatus == 0) {
                    uploadCloudPlaybackStatus = 1;
                    DeviceCommandApi.getInstance().setUploadCloudPlayback(contact.getRealContactID(), contact.contactPassword,
                            uploadCloudPlaybackStatus, contact.getDeviceIp());
                    uploadRecordSwitch.setModeStatde(0);
                } else if (uploadCloudPlaybackStatus == 1) {
                    showChangeUploadStatusDialog();
                }
            }


        } else if (id == R.id.rl_sd_format) {
            // Formatting needs confirmation in a dialog; the cancel button only closes it.
            final CommonDialog commonDialog = new CommonDialog.Builder(mContext)
                    .isNoTitle(true)
                    .msg(getString(com.landalia.res_shared.R.string.delete_sd_remind))
                    .leftBtn(getString(com.landalia.res_shared.R.string.cancel_txt))
                    .rightBtn(getString(com.landalia.res_shared.R.string.format))
                    .build();
            commonDialog.setLeftBtnColor(getResources().getColor(com.landalia.res_shared.R.color.selector_blue_text_button));
            commonDialog.setRightBtnColor(getResources().getColor(com.landalia.res_shared.R.color.color_dialog_point_red));
            commonDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
                @Override
                public void onLeftBtnClick() {
                    commonDialog.dismiss();
                }

                @Override
                public void onRightBtnClick() {
                    // Hides the capacity rows and shows the card spinner until the format reply
                    // leads to a new SD info answer.
                    commonDialog.dismiss();
                    getPgsMemoryCard(RecordControlFrag.this).setVisibility(View.VISIBLE);
                    getStorageLl(RecordControlFrag.this).setVisibility(View.GONE);
                    getRlSdCapacity(RecordControlFrag.this).setVisibility(View.GONE);
                    getRlSdSurplusCapacity(RecordControlFrag.this).setVisibility(View.GONE);
                    getRlSdFormat(RecordControlFrag.this).setVisibility(View.GONE);
                    DeviceCommandApi.getInstance().formatSdCard(getContact(RecordControlFrag.this).getRealContactID(), getContact(RecordControlFrag.this).contactPassword, 16, getContact(RecordControlFrag.this).getDeviceIp());
                }
            });
            commonDialog.show();
        } else if (id == R.id.sv_record_audio) {
            // Sends the switch's own mode, 1 or 2, as the new audio setting and sets the switch to
            // mode 0 until the reply; a switch already in mode 0 is ignored.
            int state = svRecordAudio.getModeStatde();
            RaltaraLogUtils.i(TAG, "state:" + state);
            if (state == 1) {
                DeviceCommandApi.getInstance().setRecordWithoutAudio(getContact(RecordControlFrag.this).getRealContactID(), getContact(RecordControlFrag.this).contactPassword, 1, getContact(RecordControlFrag.this).getDeviceIp());
                svRecordAudio.setModeStatde(0);
            } else if (state == 2) {
                DeviceCommandApi.getInstance().setRecordWithoutAudio(getContact(RecordControlFrag.this).getRealContactID(), getContact(RecordControlFrag.this).contactPassword, 2, getContact(RecordControlFrag.this).getDeviceIp());
                svRecordAudio.setModeStatde(0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Dismisses the cloud version loading dialog so that it is not left showing while the fragment
     * is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Tells other components, through the CONTROL_BACK broadcast, that the page has been
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Intent data = new Intent();
        data.setAction("com.prinodex.CONTROL_BACK");
        mContext.sendBroadcast(data);
    }

    /**
     * Clears the registration flag and releases the loading dialog, dismissing it if it is still
     * shown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isRegFilter) {
            isRegFilter = false;
        }
        if (dialog != null) {
            dialog.release();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    // 报警录像时长选择监听
    private RadioDialog.onItemClickListenr alarmTimesClickListener = new RadioDialog.onItemClickListenr() {
        @Override
        public void onItemClick(int position, String clickedText) {
            if (position == curAlarmRecordTime) {
                return;
            }
            curModifyAlarmRecordTime = position;
            DeviceCommandApi.getInstance().setAlarmRecordTime(contact.getRealContactID(), contact.contactPassword,
                    curModifyAlarmRecordTime, contact.getDeviceIp());
            radioDialog.dismiss();
            getPtAlarmRecordTime(RecordControlFrag.this).setModeText(0, "");
        }
    };

    // 定时录像时间段选择监听
    private LoadingDialog2.TimeSelectListener timeSelectListner = new LoadingDialog2.TimeSelectListener() {
        @Override
        public void onTimeSelected(AlertDialog dlg, DefenceWorkGroup workGrp, int result, int width) {

            if (selectTimeDialog != null && selectTimeDialog.isShowing()) {
                selectTimeDialog.dismiss();
            }

            curModifyPlanTime = GwTimeUtils.convertPlanTime(workGrp.getStartHour(), workGrp.getStartMinute(),
                    workGrp.getEndHour(), workGrp.getEndMinute());
            DeviceCommandApi.getInstance().setTimedRecordPlan(contact.getRealContactID(),
                    contact.contactPassword,
                    curModifyPlanTime, contact.getDeviceIp());
            getPtTimedRecordTime(RecordControlFrag.this).setModeText(0, "");
        }

        @Override
        public void onTimeItemChanged(TextView txView, int value, int iTimePart, DefenceWorkGroup workGrp) {
            // Parts 0 to 3 are the start hour, start minute, end hour and end minute, each cast to
            // byte; the label is rebuilt from the group even for other part values.
            switch (iTimePart) {
                case 0:
                    workGrp.setStartHour((byte) value);
                    break;
                case 1:
                    workGrp.setStartMinute((byte) value);
                    break;
                case 2:
                    workGrp.setEndHour((byte) value);
                    break;
                case 3:
                    workGrp.setEndMinute((byte) value);
                    break;
            }
            txView.setText(workGrp.getStartTimeText() + "-" + workGrp.getEndTimeText());
        }
    };

    /**
     * Status 0 draws the switch in mode 2 and shows the upload tip, 1 draws mode 1, and any other
     * value draws mode 0 with the tip hidden.
     */
    private void updateUploadCloudPlayBackStatus(int status) {
        if (status == 0) {
            uploadRecordSwitch.setModeStatde(2);
            upload_tip_tv.setVisibility(View.VISIBLE);
        } else if (status == 1) {
            uploadRecordSwitch.setModeStatde(1);
            upload_tip_tv.setVisibility(View.GONE);
        } else {
            uploadRecordSwitch.setModeStatde(0);
            upload_tip_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Only confirming sets the status to 0 and sends it; cancelling leaves the status and the
     * switch unchanged.
     */
    private void showChangeUploadStatusDialog() {
        LoadingDialog2 heartRateDialog = new LoadingDialog2(mContext,
                "",
                mContext.getResources().getString(com.landalia.res_shared.R.string.close_cloud_record_tip),
                mContext.getResources().getString(com.landalia.res_shared.R.string.confirm),
                mContext.getResources().getString(com.landalia.res_shared.R.string.cancel_txt));

        heartRateDialog.setConfirmListener(new LoadingDialog2.ConfirmListener() {

            @Override
            public void onConfirm() {
                uploadCloudPlaybackStatus = 0;
                DeviceCommandApi.getInstance().setUploadCloudPlayback(contact.getRealContactID(), contact.contactPassword,
                        uploadCloudPlaybackStatus, contact.getDeviceIp());
                uploadRecordSwitch.setModeStatde(0);
            }
        });
        heartRateDialog.setStyle(6);
        heartRateDialog.showConfirm();
    }

    /**
     * Owners, with add type 1, go straight to the buy page once a firmware version is known,
     * meaning a value other than empty, "0" or "1". Otherwise the page waits for a device info
     * reply, which opens it while the click flag is set. Other add types get a dialog linking to
     * help.
     */
    private void toCloudService() {
        if (contact != null) {
            if (contact.getAddType() == 1) {
                String current_version = contact.cur_version;
                if (!TextUtils.isEmpty(current_version) && !"0".equals(current_version) && !"1".equals(current_version)) {
                    //获取到了
                    toVasServiceBuyPage();
                } else {
                    //没有获取到
                    dialog = new LoadingDialog2(mContext);
                    dialog.show();
                    dialog.setCancelable(false);
                    DeviceCommandApi.getInstance().requestVasInfo(contact.contactId, contact.contactPassword, contact.getDeviceIp());
                    final Timer timer = new Timer();
                    // The task runs once after 20 seconds; it dismisses the loading dialog and, if
                    // no reply has cleared the click flag, shows the other_was_checking toast.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Cancelling inside run ends the Timer after its single task, and
                            // runOnUiThread moves the dialog and toast work off the timer thread.
                            timer.cancel();
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        if (getHostContext(RecordControlFrag.this) != null && isClickToStartBtn(RecordControlFrag.this)) {
                                            GwToast.showShort(com.landalia.res_shared.R.string.other_was_checking);
                                        }

                                    }
                                });
                            }
                        }
                    }, WHAT_GET_VETSION_TIMEOUT);
                }

            } else {
                ConfirmDialog dialog = new ConfirmDialog(mContext);
                dialog.setTitle(mContext.getResources().getString(com.landalia.res_shared.R.string.vas_no_master));
                dialog.setTxButton(mContext.getResources().getString(com.landalia.res_shared.R.string.vas_show_resolvent));
                dialog.setOnComfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The help page opens only when the web view component, the context and a
                        // non-empty help URL are all present; otherwise the button does nothing.
                        IWebViewApi iFunsdkWebApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
                        IDebugApi iDebugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi.class);
                        String helpUrl = null;
                        if (iDebugApi != null) {
                            helpUrl = iDebugApi.getWebServerUrl().getGVasHelpUrl();
                        }
                        if (iFunsdkWebApi != null &&
                                getHostContext(RecordControlFrag.this) != null &&
                                !TextUtils.isEmpty(helpUrl)) {
                            iFunsdkWebApi.startWebActivity(getHostContext(RecordControlFrag.this),
                                    helpUrl,
                                    null, null, null, null, null, null, null,
                                    false, "", null);
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Opens the VAS web view for this contact and then finishes the host activity, so the settings
     * screen does not stay behind the purchase page.
     */
    private void toVasServiceBuyPage() {
        IWebViewApi iFunsdkWebApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
        if (iFunsdkWebApi != null) {
            iFunsdkWebApi.openVasMainWebView(AppEnv.APP, contact.contactId, "recordSetting", null, null);
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Picks the wording from the contact's VAS, mode and 4G flags, not from the language; with no
     * context it does nothing.
     */
    private void detectLanguageToShowView() {
        if (mContext != null) {
            if (contact.isSupportVas && contact.mode != 1
                    && !contact.isSupport4G()
            ) {
                presentCloudView();
            } else {
                presentLocalView();
            }
        }
    }

    private void presentCloudView() {
        no_storage_tip.setText(com.landalia.res_shared.R.string.AA2046);
        tvStartStorage.setVisibility(View.VISIBLE);
        insertSDCardTip.setVisibility(View.VISIBLE);
    }

    /**
     * Joins the two strings as the first, a line break, and the second in brackets.
     */
    private void presentLocalView() {
        String phone = getString(com.landalia.res_shared.R.string.AA2044);
        String sd = getString(com.landalia.res_shared.R.string.no_tfcard_str3);
        no_storage_tip.setText(phone + "\n" + "(" + sd + ")");
        tvStartStorage.setVisibility(View.GONE);
        insertSDCardTip.setVisibility(View.GONE);
    }

    /**
     * Cuts the plan at fixed offsets 0 to 2, 3 to 5, 6 to 8 and 9 to 11, without checking the
     * separators. For "08:30-18:05" the parts are "08", "30", "18" and "05", and the values below
     * 10 are trimmed to "8" and "5".
     */
    private void timeToNewDefenceGroup(String string) {
        String startHour = "0";
        String startMinute = "0";
        String endHour = "0";
        String endMinute = "0";
        try {
            startHour = string.substring(0, 2);
            startMinute = string.substring(3, 5);
            endHour = string.substring(6, 8);
            endMinute = string.substring(9, 11);
            if (GwNumUtils.INSTANCE.parseInt(startHour) < 10) {
                startHour = string.substring(1, 2);
            }
            if (GwNumUtils.INSTANCE.parseInt(startMinute) < 10) {
                startMinute = string.substring(4, 5);
            }
            if (GwNumUtils.INSTANCE.parseInt(endHour) < 10) {
                endHour = string.substring(7, 8);
            }
            if (GwNumUtils.INSTANCE.parseInt(endMinute) < 10) {
                endMinute = string.substring(10, 11);
            }
        } catch (NumberFormatException e) {
            endMinute = "0";
            startHour = "0";
            startMinute = "0";
            endHour = "0";
        }

        Log.e("time", startHour + " " + startMinute);
        Log.e("time", endHour + " " + endMinute);

        timedTime = new DefenceWorkGroup();
        timedTime.setStartHour(Byte.parseByte(startHour));
        timedTime.setStartMinute(Byte.parseByte(startMinute));
        timedTime.setEndHour(Byte.parseByte(endHour));
        timedTime.setEndMinute(Byte.parseByte(endMinute));

        // The label is rebuilt from the parsed group through convertPlanTime, so it shows the same
        // times that the selector will start from.
        ptTimedRecordTime.setModeText(1,
                GwTimeUtils.convertPlanTime(
                        timedTime.getStartHour(),
                        timedTime.getStartMinute(),
                        timedTime.getEndHour(),
                        timedTime.getEndMinute()));

    }

    /**
     * Reports onStart, then either hands the listener to updateDevVasState or calls onCompleted at
     * once when the device id string is empty. If the VAS component is missing, the listener gets
     * no further callback, so checkSupportVas sends no SD request on that path.
     */
    private void loadVasPermission(IBaseListener baseListener) {
        if (baseListener != null) {
            baseListener.onStart();
        }
        String deviceIdsStr = VasGetInfoUtils.getDeviceIdsStr();
        if (!TextUtils.isEmpty(deviceIdsStr)) {
            IDevVasAndCloudApi iDevVasAndCloudApi = GwCompoMediator.getInstance().getCompoApi(IDevVasAndCloudApi.class);
            if (iDevVasAndCloudApi != null) {
                iDevVasAndCloudApi.updateDevVasState(deviceIdsStr, baseListener);
            }
        } else {
            if (baseListener != null) {
                baseListener.onCompleted();
            }
        }
    }

    /**
     * The static helpers from here on each take the fragment as an argument and read or write one
     * private field, or call one private method, for the receiver and the anonymous listeners.
     */
    public static int getCount(RecordControlFrag recordControlFrag) {
        return recordControlFrag.count;
    }

    public static void setCount(RecordControlFrag recordControlFrag, int count) {
        recordControlFrag.count = count;
    }

    public static boolean isClickToStartBtn(RecordControlFrag recordControlFrag) {
        return recordControlFrag.isClickToStartBtn;
    }

    public static void setClickToStartBtn(RecordControlFrag recordControlFrag, boolean clickToStartBtn) {
        recordControlFrag.isClickToStartBtn = clickToStartBtn;
    }

    public static ProgressSmallView getPgsMemoryCard(RecordControlFrag recordControlFrag) {
        return recordControlFrag.pgsMemoryCard;
    }

    public static LinearLayout getStorageLl(RecordControlFrag recordControlFrag) {
        return recordControlFrag.storageLl;
    }

    public static RelativeLayout getRlSdCapacity(RecordControlFrag recordControlFrag) {
        return recordControlFrag.rlSdCapacity;
    }

    public static RelativeLayout getRlSdSurplusCapacity(RecordControlFrag recordControlFrag) {
        return recordControlFrag.rlSdSurplusCapacity;
    }

    public static RelativeLayout getRlSdFormat(RecordControlFrag recordControlFrag) {
        return recordControlFrag.rlSdFormat;
    }

    public static ProgressBar getStoragePb(RecordControlFrag recordControlFrag) {
        return recordControlFrag.storagePb;
    }

    public static void callPresentLocalView(RecordControlFrag recordControlFrag) {
        recordControlFrag.presentLocalView();
    }

    public static int getCloudeState(RecordControlFrag recordControlFrag) {
        return recordControlFrag.cloudeState;
    }

    public static Context getHostContext(RecordControlFrag recordControlFrag) {
        return recordControlFrag.mContext;
    }

    public static RelativeLayout getRlUsbCapacity(RecordControlFrag recordControlFrag) {
        return recordControlFrag.rlUsbCapacity;
    }

    public static TextView getTxUsbSurplusCapacity(RecordControlFrag recordControlFrag) {
        return recordControlFrag.txUsbSurplusCapacity;
    }

    public static RelativeLayout getRlMemoryCard(RecordControlFrag recordControlFrag) {
        return recordControlFrag.rlMemoryCard;
    }

    public static RelativeLayout getRlPreRecordSwitch(RecordControlFrag recordControlFrag) {
        return recordControlFrag.rlPreRecordSwitch;
    }

    public static int getCurPreRecordState(RecordControlFrag recordControlFrag) {
        return recordControlFrag.curPreRecordState;
    }

    public static RelativeLayout getRlUsbSurplusCapacity(RecordControlFrag recordControlFrag) {
        return recordControlFrag.rlUsbSurplusCapacity;
    }

    public static int getCurRemoteRecordState(RecordControlFrag recordControlFrag) {
        return recordControlFrag.curRemoteRecordState;
    }

    public static void setCurRemoteRecordState(RecordControlFrag recordControlFrag, int curRemoteRecordState) {
        recordControlFrag.curRemoteRecordState = curRemoteRecordState;
    }

    public static RelativeLayout getRlLoading(RecordControlFrag recordControlFrag) {
        return recordControlFrag.rl_loading;
    }

    public static void callUpdateUploadCloudPlayBackStatus(RecordControlFrag recordControlFrag, int status) {
        recordControlFrag.updateUploadCloudPlayBackStatus(status);
    }

    public static int getCurModifyRecordType(RecordControlFrag recordControlFrag) {
        return recordControlFrag.curModifyRecordType;
    }

    public static boolean isFirstIn(RecordControlFrag recordControlFrag) {
        return recordControlFrag.firstIn;
    }

    public static void setFirstIn(RecordControlFrag recordControlFrag, boolean firstIn) {
        recordControlFrag.firstIn = firstIn;
    }

    public static ProgressSmallView getPgsRecordMode(RecordControlFrag recordControlFrag) {
        return recordControlFrag.pgsRecordMode;
    }

    public static void callUpdateRecordType(RecordControlFrag recordControlFrag, int currentRecordType) {
        recordControlFrag.updateRecordType(currentRecordType);
    }

    public static LinearLayout getLlRecordSet(RecordControlFrag recordControlFrag) {
        return recordControlFrag.ll_record_set;
    }

    public static LinearLayout getRecordQualityLl(RecordControlFrag recordControlFrag) {
        return recordControlFrag.record_quality_ll;
    }

    public static void setCloudeState(RecordControlFrag recordControlFrag, int cloudeState) {
        recordControlFrag.cloudeState = cloudeState;
    }

    public static RadioButton getFastRbt(RecordControlFrag recordControlFrag) {
        return recordControlFrag.fastRbt;
    }

    public static RadioButton getLowRbt(RecordControlFrag recordControlFrag) {
        return recordControlFrag.lowRbt;
    }

    public static LinearLayout getVideoLevelLl(RecordControlFrag recordControlFrag) {
        return recordControlFrag.video_level_ll;
    }

    public static ProgressSmallView getPgsSdRecordQuality(RecordControlFrag recordControlFrag) {
        return recordControlFrag.pgsSDRecordQuality;
    }

    public static ConstraintLayout getRlNoSd(RecordControlFrag recordControlFrag) {
        return recordControlFrag.rl_no_sd;
    }

    public static LinearLayout getSdcardLl(RecordControlFrag recordControlFrag) {
        return recordControlFrag.sdcard_ll;
    }

    public static void callSetAllRecodeRadioEnabled(RecordControlFrag recordControlFrag, boolean bool) {
        recordControlFrag.setAllRecodeRadioEnabled(bool);
    }

    public static int getCurAlarmRecordTime(RecordControlFrag recordControlFrag) {
        return recordControlFrag.curAlarmRecordTime;
    }

    public static int getCurModifyAlarmRecordTime(RecordControlFrag recordControlFrag) {
        return recordControlFrag.curModifyAlarmRecordTime;
    }

    public static void setCurAlarmRecordTime(RecordControlFrag recordControlFrag, int curAlarmRecordTime) {
        recordControlFrag.curAlarmRecordTime = curAlarmRecordTime;
    }

    public static void setCurModifyAlarmRecordTime(RecordControlFrag recordControlFrag, int curModifyAlarmRecordTime) {
        recordControlFrag.curModifyAlarmRecordTime = curModifyAlarmRecordTime;
    }

    public static ProgressTextView getPtAlarmRecordTime(RecordControlFrag recordControlFrag) {
        return recordControlFrag.ptAlarmRecordTime;
    }

    public static TextView getStorageTv(RecordControlFrag recordControlFrag) {
        return recordControlFrag.storageTv;
    }

    public static boolean isHasReceiveHideMsg(RecordControlFrag recordControlFrag) {
        return recordControlFrag.hasReceiveHideMsg;
    }

    public static void setHasReceiveHideMsg(RecordControlFrag recordControlFrag, boolean hasReceiveHideMsg) {
        recordControlFrag.hasReceiveHideMsg = hasReceiveHideMsg;
    }

    public static Contact getContact(RecordControlFrag recordControlFrag) {
        return recordControlFrag.contact;
    }

    public static int getCurRecordType(RecordControlFrag recordControlFrag) {
        return recordControlFrag.curRecordType;
    }

    public static void setCurRecordType(RecordControlFrag recordControlFrag, int curRecordType) {
        recordControlFrag.curRecordType = curRecordType;
    }

    public static LoadingDialog2 getSelectTimeDialog(RecordControlFrag recordControlFrag) {
        return recordControlFrag.selectTimeDialog;
    }

    public static String getCurModifyPlanTime(RecordControlFrag recordControlFrag) {
        return recordControlFrag.curModifyPlanTime;
    }

    public static SwitchView getSvRecordAudio(RecordControlFrag recordControlFrag) {
        return recordControlFrag.svRecordAudio;
    }

    public static void callCloseRemoteRecordSwitch(RecordControlFrag recordControlFrag) {
        recordControlFrag.closeRemoteRecordSwitch();
    }

    public static int getUploadCloudPlaybackStatus(RecordControlFrag recordControlFrag) {
        return recordControlFrag.uploadCloudPlaybackStatus;
    }

    public static void callToVasServiceBuyPage(RecordControlFrag recordControlFrag) {
        recordControlFrag.toVasServiceBuyPage();
    }

    public static void setCurrentVideoQuality(RecordControlFrag recordControlFrag, int currentVideoQuality) {
        recordControlFrag.currentVideoQuality = currentVideoQuality;
    }

    public static int getCurrentVideoQuality(RecordControlFrag recordControlFrag) {
        return recordControlFrag.currentVideoQuality;
    }

    public static boolean isHideSdCard(RecordControlFrag recordControlFrag) {
        return recordControlFrag.hideSDCard;
    }

    public static void setUploadCloudPlaybackStatus(RecordControlFrag recordControlFrag, int uploadCloudPlaybackStatus) {
        recordControlFrag.uploadCloudPlaybackStatus = uploadCloudPlaybackStatus;
    }

    public static void callTimeToNewDefenceGroup(RecordControlFrag recordControlFrag, String curPlanTime) {
        recordControlFrag.timeToNewDefenceGroup(curPlanTime);
    }

    public static ProgressTextView getPtTimedRecordTime(RecordControlFrag recordControlFrag) {
        return recordControlFrag.ptTimedRecordTime;
    }

    public static String getCurPlanTime(RecordControlFrag recordControlFrag) {
        return recordControlFrag.curPlanTime;
    }

    public static void setCurPlanTime(RecordControlFrag recordControlFrag, String curPlanTime) {
        recordControlFrag.curPlanTime = curPlanTime;
    }

    public static void setCurPreRecordState(RecordControlFrag recordControlFrag, int curPreRecordState) {
        recordControlFrag.curPreRecordState = curPreRecordState;
    }

    public static int getCurModifyPreRecordState(RecordControlFrag recordControlFrag) {
        return recordControlFrag.curModifyPreRecordState;
    }

    public static void setSupportPreRecored(RecordControlFrag recordControlFrag, boolean supportPreRecored) {
        recordControlFrag.isSupportPreRecored = supportPreRecored;
    }

    public static RadioDialog getRadioDialog(RecordControlFrag recordControlFrag) {
        return recordControlFrag.radioDialog;
    }

    public static void callShowRadioLayout(RecordControlFrag contains) {
        contains.showRadioLayout();
    }

    public static void setCurModifyPlanTime(RecordControlFrag recordControlFrag, String curModifyPlanTime) {
        recordControlFrag.curModifyPlanTime = curModifyPlanTime;
    }

    public static TextView getTxSdCapacity(RecordControlFrag recordControlFrag) {
        return recordControlFrag.txSdCapacity;
    }

    public static TextView getTxSdSurplusCapacity(RecordControlFrag recordControlFrag) {
        return recordControlFrag.txSdSurplusCapacity;
    }

    public static RelativeLayout getRlRecordAudio(RecordControlFrag recordControlFrag) {
        return recordControlFrag.rlRecordAudio;
    }

    public static void callUpdateRemoteRecordState(RecordControlFrag recordControlFrag, int type) {
        recordControlFrag.updateRemoteRecordState(type);
    }

    public static void callUpdateAlarmRecordTime(RecordControlFrag recordControlFrag, int curAlarmRecordTime) {
        recordControlFrag.updateAlarmRecordTime(curAlarmRecordTime);
    }

    public static void callUpdatePreRecordState(RecordControlFrag recordControlFrag, int preRecordState) {
        recordControlFrag.updatePreRecordState(preRecordState);
    }

    public static void setHaveSDCard(RecordControlFrag recordControlFrag, boolean hasSDCard) {
        recordControlFrag.haveSDCard = hasSDCard;
    }

    public static TextView getTxUsbCapacity(RecordControlFrag recordControlFrag) {
        return recordControlFrag.txUsbCapacity;
    }

    public static LinearLayout getLlSdCardQuality(RecordControlFrag recordControlFrag) {
        return recordControlFrag.llSDCardQuality;
    }

    public static ProgressSmallView getPgsRecordFormat(RecordControlFrag recordControlFrag) {
        return recordControlFrag.pgs_record_format;
    }

    public static void callToCloudService(RecordControlFrag recordControlFrag) {
        recordControlFrag.toCloudService();
    }

    public static void callInitSDQualityLayout(RecordControlFrag recordControlFrag, int result) {
        recordControlFrag.initSDQualityLayout(result);
    }
}
