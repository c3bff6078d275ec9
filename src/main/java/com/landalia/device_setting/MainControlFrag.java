/*
 * Runs the settings page for one device. The Contact and the connection flags come in the fragment
 * arguments, and each row is shown or hidden from contact flags and from cached config. Device
 * queries go out through DeviceCommandApi, and their replies come back as broadcasts that the
 * single receiver br sorts by action, usually after matching the device id against mContact. Guard
 * settings and guard plans travel as raw byte arrays. The last guard reply is kept in
 * guardSettingData, and saveSettingStatus rebuilds its outgoing bytes from it, so a reply must
 * arrive before a guard switch is saved. Some toggles change local state first and then wait for a
 * reply to confirm or revert it, and most sub-pages open by broadcasting a REPLACE_ action with
 * isEnforce set.
 */
package com.landalia.device_setting;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonObject;
import com.raltara.loglibs.RaltaraLogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.landalia.api_ap_mode.api.EnterApMode;
import com.landalia.api_ap_mode.api.IApModeApi;
import com.landalia.api_backstage_task.api.IMessageCenterBackStageApi;
import com.landalia.api_debug.api.IDebugApi;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.api_webview.IWebViewApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_gw_utils.version.VersionUtils;
import com.landalia.base_statistics.ga.kits.GA;
import com.landalia.base_statistics.sa.kits.SA;
import com.landalia.base_utils.local.LanguageTypeUtil;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.base_utils.ui.TextViewUtils;
import com.landalia.common.CommonDialog;
import com.landalia.compo_api_account.api.AccountMgrApi;
import com.landalia.compo_api_account.api.private_policy.PrivatePolicyApi;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_user_center.FeedbackApi;
import com.landalia.compo_dev_setting.api.INordaRelApi;
import com.landalia.compo_dev_setting.event.GDeviceUploadEvent;
import com.landalia.compo_impl_dev_setting.mmkv.NordaRelSPUtils;
import com.landalia.compo_impl_monitor_playback.utils.CloudServiceUtils;
import com.landalia.compo_impl_monitor_playback.utils.VasGetInfoUtils;
import com.landalia.confirm_dialog.ConfirmDialog;
import com.landalia.contact.Contact;
import com.landalia.database_shared.olddb.apdevice.ApDevice;
import com.landalia.database_shared.olddb.apdevice.ApDeviceDB;
import com.landalia.device_setting.entity.GuardPlanScheduleInfo;
import com.landalia.device_setting.whitelight.WhiteLightModeActivity;
import com.landalia.g_saas.entity.ContactConfig;
import com.landalia.impl_backstage_task.dev_update.DeviceUpdateDialog;
import com.landalia.impl_backstage_task.dev_update.UpdatingDeviceListManager;
import com.landalia.impl_monitor.utils.MonitorScreenshotUtils;
import com.landalia.impl_third.ThirdSdkKits;
import com.landalia.impl_third.utils.WechatUtils;
import com.landalia.lib_base_architecture.trash.BaseFragment;
import com.landalia.loading.LoadingDialog;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_saas.utils.ApUtils2;
import com.landalia.lib_sp_old.SPUtils_Old;
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils;
import com.landalia.lib_utils.receiver.RegisterReceiverUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.password_error_dialog.PasswordErrorDialog;
import com.landalia.switch_view.SwitchView;
import com.landalia.widget_common.round_image_view.RoundImageView;
import com.cydara.entity.DeviceVersionUpdateInfoResult;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenrevo.iotvideo.accountmgr.AccountMgr;
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance;
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener;
import com.prinodex.impl_main.R;

import app.http2.SubscriberCallback;
import app.nordarel.LoadingDialog2;
import app.nordarel.OpenCloudDialog;
import app.http.HttpMethods;
import command.DeviceCommandApi;
import policy.PrivacyPolicyUrls;
import protocol.CommandHeader;
import protocol.CommandType;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment that also listens for clicks on every row wired in initComponent. onClick chooses its
 * branch by view id, so a new clickable row needs both a setOnClickListener(this) call in
 * initComponent and its own branch in onClick.
 */
public class MainControlFrag extends BaseFragment implements View.OnClickListener {
    /**
     * The what code handled by myHandler. checkObjectTrack posts it with a 500 ms delay while the
     * contact's cached config is still missing, and onDestroyView removes any message still
     * pending.
     */
    private static final int OBJECT_TRACTING_MSG = 0x12;
    private static final String TAG = "MainControlFrag";
    private RoundImageView header_img;
    private TextView tx_contact_name, tx_contact_id;
    private RelativeLayout ap_statechange, cloud_defence_rl, garage_light;
    private TextView tx_detection_sensitivity, tx_sensitivity_hint;
    private SeekBar seebar_alarm;
    private SwitchView sw_out_sensor, sw_cloud_defence, sw_motion_detection, sw_human_infrared, sw_wired_alarm_input, sw_object_track, sw_object_track2,
            sw_wired_alarm_output, sw_body_detect;
    private RelativeLayout rl_motion_detection, rl_human_infrared, rl_wired_alarm_output, rl_out_sensor, rl_wired_alarm_input, rl_vas, rl_object_track2;
    private LinearLayout out_ll, rl_object_track;
    private RelativeLayout rl_body_detect;
    private LinearLayout ll_detection_sensitivity;
    private LinearLayout ll_vas;
    private SwitchView sv_offline_notify;
    private RelativeLayout mRlCustomerService;
    private RelativeLayout time_contrl;
    private RelativeLayout record_control;
    private RelativeLayout remote_control;
    private RelativeLayout alarm_control;
    private RelativeLayout video_control;
    private RelativeLayout unbind;
    private RelativeLayout whitelight_control;
    private RelativeLayout net_control;
    private RelativeLayout vas_control;
    private RelativeLayout security_control;
    private RelativeLayout chekc_device_update;
    private RelativeLayout language_control;
    private RelativeLayout modify_wifipwd_control;
    private RelativeLayout scene_mode_control;
    private RelativeLayout ehome_control;
    private RelativeLayout defence_control;
    private RelativeLayout ftp_control;
    private RelativeLayout pirlight_control;
    private RelativeLayout device_info;
    private TextView tx_mode, update_text, tvAPmodeChange, tx_vas;
    private RelativeLayout ai_lab_rl;
    private ImageView iv_new_version, up_arrow;
    private RelativeLayout openWechat, unlock_permission;
    private ImageView img_alarm_control;
    private ImageView alarm_way_iv;
    private LoadingDialog2 dialog;
    /**
     * Copied from the "type" argument and passed on unchanged to PushSetActivity.
     */
    private int type;
    /**
     * isToSettingWifi is raised when the AP switch is confirmed and cleared when the wifi-setting
     * reply arrives. onPrivateClick is true while the privacy page is open from the open-cloud
     * dialog. During that time the device result in an upload status reply is not stored, so
     * uploadCloudPlaybackStatus keeps the value the dialog is about to send.
     */
    private boolean isToSettingWifi, onPrivateClick = false;
    private Contact mContact;
    /**
     * 0 selects the full layout with the network, update, unbind and VAS rows. Any other value
     * hides those rows and shows the wifi password row instead. The RTSP and visitor unlock
     * replies change rows only while it is 0.
     */
    private int connectType = 0;

    /**
     * Set by regFilter. The receiver's registration is bound to the fragment lifecycle passed to
     * RegisterReceiverUtils, and onDestroyView only resets this flag.
     */
    boolean isRegFilter = false;
    /**
     * Result of the last device update check, -1 until the first RET_CHECK_DEVICE_UPDATE for this
     * device arrives. toCheckUpdateVersion checks again on -1 or 58, reports the latest version on
     * 54, and otherwise opens the update flow. showUpdateDialog shows its offer only for 1 and 72.
     */
    private int updateResult = -1;
    private Context mContext;
    private DeviceUpdateDialog deviceUpdateDialog;
    /**
     * When true, a check reply of 1 or 72 runs toCheckUpdateVersion at once, so the update dialog
     * opens without a tap.
     */
    private boolean isAutoCheckUpdate;//是否是自动更新
    /**
     * Visitor unlock permission as last reported or requested: 1 allowed, 0 not allowed, -1 before
     * any reply. It is flipped before the set command goes out and flipped back if the set reply
     * reports failure.
     */
    int currentPermission = -1;
    private RelativeLayout guard_set_control, push_set_control, offline_control;
    private LinearLayout guard_plan_control, llResetDevice;
    private View vas_line;
    private MainControlActivity mActivity;
    /**
     * Raised by checkObjectTrack when the config reports split object tracing, or by a
     * RET_OBJECT_TRACKING broadcast for this device. While it is true, the tracking row inside the
     * guard settings stays hidden and rl_object_track2 is used instead; that row has its own get
     * and set commands.
     */
    private boolean newFireWare = false;
    /**
     * Set on every onResume and cleared by the first guard-setting reply that gets past the
     * parser's checks. That reply sends a one-time home-mode reset and then queries the out-mode
     * setting again.
     */
    private boolean firstReset;
    /**
     * Value of the cloud upload switch: -1 unknown, 0 off, 1 on, drawn by
     * updateUploadCloudPlayBackStatus. Clicks change it before the device or server confirms. The
     * device set reply flips it back on failure, and the dialog cancel buttons flip it back on
     * cancel.
     */
    private int uploadCloudPlaybackStatus = -1;
    /**
     * Property name passed to refreshContactProperty so that the device list cache stores the new
     * upload status.
     */
    private final String KEY_UPLOAD_CLOUD_STATUS = "uploadCLoudStatus";
    /**
     * Set only to true, in onResume, when the storage deadline lies in the future. While it is
     * true, the upload status reply shows the cloud row from the device result instead of from the
     * image-cloud config.
     */
    private boolean isOpenStorageService = false;
    /**
     * Marks that toCloudService asked for device info. RET_GET_DEVICE_INFO is ignored unless this
     * is set, so device info fetched for other reasons does not open the purchase flow.
     */
    private boolean isToGetVersion = false;
    /**
     * upAnim and downAnim each start the other when they end, which gives a coin bounce with no
     * end. onResume starts it and onPause clears it.
     */
    private Animation upAnim;
    private Animation downAnim;
    /**
     * Raw bytes of the last white light schedule reply, passed as they are to
     * WhiteLightModeActivity. The field is null until that reply arrives.
     */
    private byte[] whitelightdata;
    /**
     * RTSP password capability, taken from the cached config, from RET_GET_RTSP_TYPE, or from the
     * result code of ModifyRTSPPasswordActivity. Values 0 to 3 make the RTSP or security row
     * available, and -1 makes the RTSP row ignore clicks.
     */
    private int rtspState;
    private GuardPlanScheduleInfo info;
    /**
     * Guard plan entries parsed by callParseDate. A reply with byte 2 equal to 0 replaces this
     * list, and a reply with byte 2 equal to 1 appends to it.
     */
    private ArrayList<GuardPlanScheduleInfo> arrays = new ArrayList<GuardPlanScheduleInfo>();
    /**
     * Start and end of the timed guard range, taken from the plan entries and -1 while no complete
     * range is known. They seed TimerGuardDialog and are formatted by setCurrentTime.
     */
    private int currentSHour = -1;
    private int currentSMinute = -1;
    private int currentEHour = -1;
    private int currentEMinute = -1;
    /**
     * Built on the first click on the guard plan row, with the times known at that moment. Later
     * clicks reuse it and only show it again.
     */
    private TimerGuardDialog guardDialog;
    PasswordErrorDialog passwordErrorDialog;
    CommonDialog commonDialog;
    CommonDialog rtspDialog;
    private ImageView coinAnimationIv;
    private LinearLayout content_ll;
    private RelativeLayout rtsp_set;
    private SwitchView sv_unlock;
    /**
     * Last guard plan reply, logged and then parsed at once by callParseDate.
     */
    private byte[] guardPlanData;
    /**
     * Last guard setting reply. saveSettingStatus and the motion detection click read bytes 7 to
     * 14 from it to learn which features the device has. A reply of at least 14 bytes must
     * therefore have arrived before any guard switch is changed.
     */
    private byte[] guardSettingData;
    /**
     * WeChat API handle created by regToWx from initData. It stays null when the fragment starts
     * without a contact.
     */
    private IWXAPI api;
    /**
     * Object tracking state on newer firmware, 0 off and 1 on. rl_object_track2 sends the opposite
     * value, and this state flips only when RET_SET_OBJECT_TRACKING reports success.
     * sw_object_track2 shows mode 1 for on and mode 2 for off.
     */
    private int objectTrackingState;

    /**
     * One receiver for every action added in regFilter, with one branch per action; a new action
     * needs both an addAction there and a branch here. Many branches read mContact and the views
     * directly, so they rely on onCreateView having run.
     */
    BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RaltaraLogUtils.i(TAG, "action = " + intent.getAction());
            // Reply to the remote reboot sent from the reset row. It closes the 10 s loading
            // dialog, asks the monitor screen to exit, tells the user, closes this activity and
            // reports success to analytics.
            if (intent.getAction().equals("com.prinodex.ACK_RET_REMOTE_REBOOT")) {
                dismissLoadingDialog();
                //提示用户
                Intent exitIntent = new Intent();
                exitIntent.setAction("com.prinodex.EXIT_MONITOR");
                getActivity().sendBroadcast(exitIntent);
                GwToast.showLong(getString(com.landalia.res_shared.R.string.AA2026));
                getActivity().finish();
                // mContact can still be read after finish(), because finish() only schedules the
                // activity's teardown. The failure side of this report comes from the loading
                // timeout set up in initComponent.
                callMatRebootStatus(mContact.contactId, mContact.cur_version, "1", "");

            } else if (intent.getAction().equals("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")) {
                RaltaraLogUtils.d(TAG, "ACTION_REFRESH_WXAPP");
                // Registers the app id again when WeChat asks for a refresh. api must already
                // exist from regToWx.
                api.registerApp(ThirdSdkKits.getWechatConfig().getAppId());
            } else if (intent.getAction().equals("com.prinodex.RET_GET_UPLOAD_CLOUD_PLAYBACK")) {
                String id = intent.getStringExtra("deviceId");
                RaltaraLogUtils.e(TAG, "RET_GET_UPLOAD_CLOUD_PLAYBACK" + id);
                if (mContact.contactId.equals(id)) {
                    int result = intent.getIntExtra("result", -1);
                    // The device result is stored unless the privacy page was opened from the
                    // open-cloud dialog; in that case the pending value must survive until the
                    // user confirms or cancels.
                    if (!onPrivateClick) {
                        uploadCloudPlaybackStatus = result;
                    }
                    // With SaaS cloud the status comes from the contact, not from the device.
                    // uploadCLoudStatus 0 means upload is on, so it maps to status 1 and switch
                    // mode 1; any other value maps to status 0 and mode 2.
                    if (mContact.gSupportSaasCloud) {
                        RaltaraLogUtils.i(TAG,"mContact supportSaasCloud:"+mContact.contactId);
                        uploadCloudPlaybackStatus = mContact.uploadCLoudStatus != 0 ? 0 : 1;
                        cloud_defence_rl.setVisibility(View.VISIBLE);
                        updateUploadCloudPlayBackStatus(uploadCloudPlaybackStatus);
                    } else {
                        // Device storage applies when the VAS value is non-zero and either the
                        // device is not 4G and has isSupportVas set, or the device is 4G. For
                        // example, VAS 2 with isSupportVas false on a 4G device gives true.
                        boolean supportNVS =
                            (mContact.getSupportVas() != 0 && mContact.isSupportVas && !mContact.isSupport4G())
                                || (mContact.isSupport4G() && mContact.getSupportVas() != 0);
                        if (supportNVS) {
                            // With a purchased storage service, the row shows this reply's result.
                            // Without one, the row appears only when the cached config has image
                            // upload set to 1, and it then shows the stored status instead of this
                            // reply's value.
                            if (isOpenStorageService) {
                                RaltaraLogUtils.e(TAG, "开启云存储");
                                cloud_defence_rl.setVisibility(View.VISIBLE);
                                updateUploadCloudPlayBackStatus(result);
                            } else {
                                if (GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContactWithConfig(mContact.getRealContactID()) != null) {
                                    int uploadImageCloud = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContactWithConfig(mContact.getRealContactID()).getUploadImageCloud();
                                    RaltaraLogUtils.e(TAG, "图片上云开启状态:" + uploadImageCloud);
                                    if (uploadImageCloud==1) {
                                        cloud_defence_rl.setVisibility(View.VISIBLE);
                                        updateUploadCloudPlayBackStatus(uploadCloudPlaybackStatus);
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_RET_SET_UPLOAD_CLOUD_PLAYBACK")) {
                String id = intent.getStringExtra("deviceId");
                RaltaraLogUtils.d(TAG, "deviceId = " + id + ", " + mContact.contactId);
                if (mContact.contactId.equals(id)) {
                    int state = intent.getIntExtra("result", -1);
                    RaltaraLogUtils.d(TAG, "state = " + state);
                    // Reply to a set sent from the cloud switch or its dialogs. Success keeps the
                    // value chosen on the client. Any other result flips it back: a user who
                    // turned upload on (status 1) sees it return to 0 and the switch go to mode 2.
                    if (state == 0) {
                        updateUploadCloudPlayBackStatus(uploadCloudPlaybackStatus);
                        GwToast.showShort(com.landalia.res_shared.R.string.set_wifi_success);
                    } else {
                        if (uploadCloudPlaybackStatus == 0) {
                            uploadCloudPlaybackStatus = 1;
                        } else {
                            uploadCloudPlaybackStatus = 0;
                        }
                        updateUploadCloudPlayBackStatus(uploadCloudPlaybackStatus);
                        GwToast.showShort(com.landalia.res_shared.R.string.operator_error);
                    }
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_RET_SET_OBJECT_TRACKING")) {
                int state = intent.getIntExtra("result", -1);
                String id = intent.getStringExtra("deviceId");
                // Accepts the id "1" as well as this device's real id. The only result handled is
                // 9999, which is passed on as a settings password error broadcast.
                if ("1".equals(id) || (mContact != null && mContact.getRealContactID().equals(id))) {
                    if (state == 9999) {
                        //密码错误，重新输入。
                        Intent pwdErrorIntent = new Intent();
                        pwdErrorIntent.setAction("com.prinodex.CONTROL_SETTING_PWD_ERROR");
                        mContext.sendBroadcast(pwdErrorIntent);
                        return;
                    }
                }
            } else if (intent.getAction().equals("com.prinodex.RET_SET_OBJECT_TRACKING")) {
                // There is no device id check here. Success means the device applied the opposite
                // of objectTrackingState, which rl_object_track2 sent, so the local state flips to
                // match. Failure leaves both the state and the switch unchanged.
                int state = intent.getIntExtra("result", -1);
                if (state == 0) {
                    if (objectTrackingState == 0) {
                        objectTrackingState = 1;
                        sw_object_track2.setModeStatde(1);
                    } else {
                        objectTrackingState = 0;
                        sw_object_track2.setModeStatde(2);
                    }
                }
            } else if (intent.getAction().equals("com.prinodex.RET_GET_OBJECT_TRACKING")) {
                String callId = intent.getStringExtra("deviceId");
                int state = intent.getIntExtra("result", -1);
                // Result 0 is read as tracking off (state 0, switch mode 2). Every other value,
                // including the default -1, is read as on.
                if (state == 0) {
                    objectTrackingState = 0;
                    sw_object_track2.setModeStatde(2);
                } else {
                    objectTrackingState = 1;
                    sw_object_track2.setModeStatde(1);
                }
            } else if (intent.getAction().equals("com.prinodex.RET_GUARD_SET")) {
                // Stored before parsing so that saveSettingStatus and the motion detection click
                // can later copy the device's feature bytes.
                if(dialog!=null && dialog.isDialogShowing()){
                    dialog.dismissDialog();
                }
                guardSettingData = intent.getByteArrayExtra("data");
                RaltaraLogUtils.i(TAG, Arrays.toString(guardSettingData));
                callParseGuardData(guardSettingData);
            } else if (intent.getAction().equals("com.prinodex.RET_OBJECT_TRACKING")) {
                // Records that this device has the newer tracking firmware. The flag is raised in
                // any mode, but the separate tracking row is shown only outside AP mode.
                if (mContact == null) {
                    return;
                }
                String contactId = intent.getStringExtra("deviceId");
                boolean apMode = GwCompoMediator.getInstance().getCompoApi(IApModeApi.class).isApMode();
                if (!mContact.contactId.equals(contactId)) {
                    return;
                }
                newFireWare = true;
                if (!apMode) {
                    rl_object_track2.setVisibility(View.VISIBLE);
                }
            } else if (intent.getAction().equals("com.prinodex.RET_GUARD_PLAN")) {
                guardPlanData = intent.getByteArrayExtra("data");
                RaltaraLogUtils.i(TAG, Arrays.toString(guardPlanData));
                if(dialog!=null && dialog.isDialogShowing()){
                    dialog.dismissDialog();
                }
                // callParseDate fills the entry list and updates the plan label. When no full
                // start and end range is found, it also sends a plan close.
                callParseDate(guardPlanData);
            } else if ("com.prinodex.ACK_RET_SET_GUARD_PLAN".equals(intent.getAction())) {
                String contactId = intent.getStringExtra("deviceId");
                int result = intent.getIntExtra("result", -1);
                if(dialog!=null && dialog.isDialogShowing()){
                    dialog.dismissDialog();
                }
                // Only 9998 and 9995 produce a message; any other result just closes the loading
                // dialog.
                if (result == 9998) {
                    GwToast.showShort(com.landalia.res_shared.R.string.other_was_checking);
                } else if (result == 9995) {
                    GwToast.showShort(com.landalia.res_shared.R.string.device_offline);
                }
            } else if (intent.getAction().equals("com.prinodex.RET_GET_LANGUEGE")) {
                int languegecount = intent.getIntExtra("languegecount", -1);
                int curlanguege = intent.getIntExtra("curlanguege", -1);
                int[] langueges = intent.getIntArrayExtra("langueges");
                // The reply is forwarded only while the loading dialog opened by the language row
                // is still showing. If that dialog is already gone, the reply is dropped, so a
                // late answer does not open the language page unasked.
                if(dialog!=null && dialog.isDialogShowing()){
                    dialog.dismissDialog();
                }else{
                    return;
                }
                // Passes the language count, the current code and the code list to the
                // REPLACE_LANGUAGE_CONTROL handler, with isEnforce set like the other page
                // switches.
                Intent languageIntent = new Intent();
                languageIntent.setAction("com.prinodex.REPLACE_LANGUAGE_CONTROL");
                languageIntent.putExtra("isEnforce", true);
                languageIntent.putExtra("languegecount", languegecount);
                languageIntent.putExtra("curlanguege", curlanguege);
                languageIntent.putExtra("langueges", langueges);
                mContext.sendBroadcast(languageIntent);
            } else if (intent.getAction().equals("com.prinodex.RET_DEVICE_NOT_SUPPORT")) {

            } else if (intent.getAction().equals("com.prinodex.RET_GET_FTP_CONFIG_INFO")) {
                String iSrcID = intent.getStringExtra("iSrcID");
                byte data[] = intent.getByteArrayExtra("data");
                byte type = data[1];
            } else if (intent.getAction().equals("com.prinodex.ACK_GET_FTP_INFO")) {
                int state = intent.getIntExtra("state", -1);
                // 9998 resends the FTP config query with the same credentials.
                if (state == 9998) {
                    DeviceCommandApi.getInstance().getFtpConfigInfo(mContact.contactId, mContact.contactPassword, mContact.getDeviceIp());
                }
            } else if (intent.getAction().equals("com.prinodex.RET_SETPIRLIGHT")) {

            } else if (intent.getAction().equals("com.prinodex.RET_GET_DEFENCE_WORK_GROUP")) {
                String iSrcID = intent.getStringExtra("iSrcID");
                byte boption = intent.getByteExtra("boption", (byte) -1);
                byte data[] = intent.getByteArrayExtra("data");
                // Records defence group support in the cached config of the sending contact, and
                // creates a ContactConfig when none exists, so initUI can show the row from the
                // cache. Here the row is shown only for scene mode 0 on a contact that is not a
                // smart home contact.
                if (boption == 0 && !mContact.isSmartHomeContatct()) {
                    if (GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(String.valueOf(iSrcID)) != null) {
                        if(GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(String.valueOf(iSrcID)).getContactConfig() == null) {
                            ContactConfig contactConfig = new ContactConfig();
                            contactConfig.setSupportDefenceControl(1);
                            GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(String.valueOf(iSrcID)).setContactConfig(contactConfig);
                        }else{
                            GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(String.valueOf(iSrcID)).getContactConfig().setSupportDefenceControl(1);
                        }
                    }
                    if (mContact.sceneMode == 0) {
                        defence_control.setVisibility(View.VISIBLE);
                    }
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_GET_DEFENCE_WORK_GROUP")) {
                int state = intent.getIntExtra("state", -1);
                // 9998 resends the defence group query for this device.
                if (state == 9998) {
                    DeviceCommandApi.getInstance().getDefenceWorkGroup(mContact.getRealContactID(), mContact.contactPassword, mContact.getDeviceIp());
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_RET_CHECK_DEVICE_UPDATE")) {
                int result = intent.getIntExtra("result", -1);
            } else if (intent.getAction().equals("com.prinodex.RET_CHECK_DEVICE_UPDATE")) {
                int result = intent.getIntExtra("result", -1);
                RaltaraLogUtils.e(TAG, "检查设备升级状态 RET_CHECK_DEVICE_UPDATE: result:" + result);
                String contactId = intent.getStringExtra("contactId");
                String cur_version = intent.getStringExtra("cur_version");
                String updateVersion = intent.getStringExtra("upg_version");
                // Replies for other devices, or replies without an id, are dropped before any
                // state changes.
                if (contactId == null || !contactId.equals(mContact.contactId)) {
                    return;
                }
                RaltaraLogUtils.d(TAG, "RET_CHECK_DEVICE_UPDATE cur_version：" + cur_version + ",updateVersion:" + updateVersion);
                // The result and both versions are stored first. toCheckUpdateVersion and
                // showUpdateDialog can then work from this reply later, even when it opened
                // nothing.
                updateResult = result;
                mContact.cur_version = cur_version;
                mContact.up_version = updateVersion;
                update_text.setText(cur_version);
                // Result 1 shows the new-version marks and fetches the release notes for
                // up_version. 72 shows the marks without fetching. 54 hides them and removes the
                // device from the updating list. 58 shows a notice dialog.
                if (result == 1) {
                    //有新的升级信息
                    iv_new_version.setVisibility(View.VISIBLE);
                    up_arrow.setVisibility(View.VISIBLE);
                    //获取设备版本信息
                    getDeviceVersionUpdateInfo(mContact.up_version);
                    if (isAutoCheckUpdate) {
                        toCheckUpdateVersion();
                    }
                } else if (result == 72) {
                    iv_new_version.setVisibility(View.VISIBLE);
                    up_arrow.setVisibility(View.VISIBLE);
                    if (isAutoCheckUpdate) {
                        toCheckUpdateVersion();
                    }
                } else if (result == 54) {
                    iv_new_version.setVisibility(View.GONE);
                    up_arrow.setVisibility(View.INVISIBLE);
                    UpdatingDeviceListManager.getInstance().deleteUpdatedDevice(mContact.contactId);
                } else if (result == 58) {
                    RaltaraLogUtils.d(TAG, "device is updating");
                    ConfirmDialog dialog = new ConfirmDialog(mContext);
                    dialog.setTitle(com.landalia.res_shared.R.string.AA2230);
                    dialog.setOnComfirmClickListener(view -> dialog.dismiss());
                    dialog.show();
                } else {
                    // Any other code is shown, in brackets after the failure text, only for a
                    // check the user started. For example, a manual check answered with 30 shows
                    // the failure text followed by "(30)". The flag is cleared once the toast has
                    // been shown.
                    if (isManualUpdate) {
                        GwToast.showShort(getResources().getString(com.landalia.res_shared.R.string.update_failed) + "(" + result + ")");
                        isManualUpdate = false;
                    }
                }
            } else if (intent.getAction().equals("com.prinodex.RET_GET_AP_IS_WIFI_SETTING")) {
                String contactId = intent.getStringExtra("contactId");
                int option = intent.getIntExtra("option", -1);
                int isSetting = intent.getIntExtra("isSetting", -1);
                // Cleared by any reply, before the id check, so even a reply for another device
                // clears it.
                isToSettingWifi = false;
                if (!mContact.getRealContactID().equals(contactId) && !"1".equals(contactId)) {
                    return;
                }
                // Option 1 opens ApToSettingWifiActivity under request code 1; onActivityResult
                // turns its result into an AP mode switch, a dismiss or a finish. Any other option
                // switches the device to AP mode directly.
                if (option == 1) {
                    Intent apWifiIntent = new Intent(mContext, ApToSettingWifiActivity.class);
                    apWifiIntent.putExtra("contact", mContact);
                    apWifiIntent.putExtra("isSetting", isSetting);
                    startActivityForResult(apWifiIntent, 1);
                } else {
                    DeviceCommandApi.getInstance().setApMode(mContact.getRealContactID(), mContact.contactPassword, 1, mContact.getDeviceIp());
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_RET_GET_AP_IS_WIFI_SETTING")) {
                String contactId = intent.getStringExtra("contactId");
                int result = intent.getIntExtra("result", -1);
                if (mContact.getRealContactID().equals(contactId)) {
                    // 9998 resends the wifi-setting query for this device.
                    if (result == 9998) {
                        DeviceCommandApi.getInstance().getApIsWifiSetting(mContact.getRealContactID(), mContact.contactPassword, mContact.getDeviceIp());
                    }
                }
            } else if (intent.getAction().equals("com.prinodex.RADAR_SET_WIFI_SUCCESS")) {
                getActivity().finish();
            } else if (intent.getAction().equals("com.prinodex.RET_AP_MODESURPPORT")) {
                int result = intent.getIntExtra("result", 0);
                String id = intent.getStringExtra("id");
                if (id == null || mContact == null) {
                    return;
                }
                // EnterApMode.isEnterApMode lets a reply with a different id through. Result 0
                // hides the AP switch row and result 2 shows it. The result is also stored as the
                // row's tag, which onClick reads back as an int to build its dialog.
                if (id.equals(mContact.getRealContactID()) || EnterApMode.isEnterApMode) {
                    if (result == 0) {
                        //不显示ap切换的item
                        ap_statechange.setVisibility(View.GONE);
                    } else if (result == 2) {
                        ap_statechange.setVisibility(View.VISIBLE);
                        tvAPmodeChange.setText(com.landalia.res_shared.R.string.ap_modecahnge_ap);
                    }
                    ap_statechange.setTag(result);
                }
            } else if (intent.getAction().equals("com.prinodex.RET_SET_AP_MODE")) {
                if(dialog!=null && dialog.isDialogShowing()){
                    dialog.dismissDialog();
                }
                // Records the AP device under the logged-in user id, which is held in wifibssid.
                // An existing record for this contact name gets its AP mark set to 1; otherwise a
                // new record with mark 1 is inserted. Without a user id the lookup is skipped and
                // a new record is always inserted. The activity is closed afterwards.
                String wifibssid = "";
                ApDevice avApDevice = null;
                AccountSPApi accountApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
                if (null != accountApi && !TextUtils.isEmpty(accountApi.getUserId())) {
                    wifibssid = accountApi.getUserId();
                    avApDevice = ApDeviceDB.findApDeviceByActiveUserAndName(mContext, wifibssid, mContact.contactName);
                }
                if (null == avApDevice) {
                    avApDevice = new ApDevice(wifibssid, mContact.contactId, mContact.contactName, 1);
                    ApDeviceDB.insertApDevice(mContext, avApDevice);
                } else {
                    avApDevice.setApMark(1);
                    ApDeviceDB.updateApDevice(mContext, avApDevice);
                }
                ((MainControlActivity) mContext).finish();
            } else if (intent.getAction().equals("com.prinodex.ACK_RET_DO_DEVICE_UPDATE")) {
                int result = intent.getIntExtra("result", -1);

                // 9999 shows the password error dialog, reusing one instance and never stacking a
                // second one. 9998 sends the update command again.
                if (result == 9999) {
                    if (passwordErrorDialog == null) {
                        passwordErrorDialog = new PasswordErrorDialog(mContext);
                    }
                    if (!passwordErrorDialog.isShowing()) {
                        passwordErrorDialog.show();
                    }

                } else if (result == 9998) {
                    //net error 重发
                    RaltaraLogUtils.e(TAG, "设备升级网络错误 net error resend:do device update");
                    DeviceCommandApi.getInstance().doDeviceUpdate(mContact.contactId, mContact.contactPassword, mContact.getDeviceIp());
                }
            } else if (intent.getAction().equals("com.prinodex.RET_DO_DEVICE_UPDATE")) {
                int result = intent.getIntExtra("result", -1);
                int state = intent.getIntExtra("value", -1);
                String contactId = intent.getStringExtra("contactId");
                RaltaraLogUtils.e(TAG, result + "当前升级状态 :" + state);

                // Update progress reply. 1 moves an open update dialog to state 1. 65 broadcasts
                // success, sets state 2 when the reply is for this device, sets Update to -1 on
                // the cached contact and removes the device from the updating list. Any other
                // non-zero code shows the code in a toast, sets state 3, shows the result dialog
                // and removes the device. 0 changes nothing.
                if (result == 1) {
                    if (deviceUpdateDialog != null && deviceUpdateDialog.hasDialog()) {
                        deviceUpdateDialog.setState(1);
                    }
                } else if (result == 65) {
                    // onDestroyView removes this runnable if it has not run yet.
                    myHandler.post(updateRunnable);
                    if (!TextUtils.isEmpty(contactId) && contactId.equals(mContact.contactId)) {
                        DeviceUpdateDialog dialog = deviceUpdateDialog;
                        if (dialog != null) {
                            dialog.setState(2);
                        }
                    }
                    Contact contact = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(contactId);
                    if (contact != null) {
                        contact.Update = -1;
                    }
                    UpdatingDeviceListManager.getInstance().deleteUpdatedDevice(mContact.contactId);
                } else {
                    if (result != 0) {
                        GwToast.showShort(ErrorCodeUtils.getErrorWithCode(com.landalia.res_shared.R.string.update_failed, result));
                        DeviceUpdateDialog dialog = deviceUpdateDialog;
                        if (dialog != null) {
                            dialog.setState(3);
                            deviceUpdateDialog.showUpdateResultDialog();
                        }
                        UpdatingDeviceListManager.getInstance().deleteUpdatedDevice(mContact.contactId);
                    }
                }
            } else if (intent.getAction().equals("com.prinodex.RET_GET_RTSP_TYPE")) {
                String contactId = intent.getStringExtra("deviceId");
                if (contactId.equals(mContact.getRealContactID())) {
                    rtspState = intent.getIntExtra("result", -1);
                    RaltaraLogUtils.d(TAG, "rtspState：" + rtspState + ", addType:" + mContact.getAddType());
                    // Same rule as in initData. States 0 to 3 on a direct connection show the RTSP
                    // row for owner-added devices (add type 1) and the security row for add type
                    // 0. The deviceId extra is taken to be non-null.
                    if ((rtspState == 0 || rtspState == 1 || rtspState == 2 || rtspState == 3) && connectType == 0) {
                        if (mContact.getAddType() == 1) {
                            rtsp_set.setVisibility(View.VISIBLE);
                        } else if (mContact.getAddType() == 0) {
                            security_control.setVisibility(View.VISIBLE);
                        }

                    }
                }
            } else if (intent.getAction().equals("com.prinodex.RET_RTSP_TYPE_M3")) {
                int result = intent.getIntExtra("result", -1);
                if (result == 0) {
                    // Stores "1" under the "rtsp" store for this device; the RTSP row reads this
                    // marker to skip its confirmation next time. It then opens the password page
                    // under request code 2, so the new state comes back through onActivityResult.
                    SPUtils_Old.putData("rtsp", mContact.getRealContactID(), "1");
                    Intent rtspPwdIntent = new Intent(mContext, ModifyRTSPPasswordActivity.class);
                    rtspPwdIntent.putExtra("contact", mContact);
                    rtspPwdIntent.putExtra("rtspState", rtspState);
                    startActivityForResult(rtspPwdIntent, 2);
                } else {
                    GwToast.showShort(getResources().getString(com.landalia.res_shared.R.string.set_wifi_pwd_fail));
                }
            } else if (intent.getAction().equals("com.prinodex.RET_GET_SUPPORT_VISITOR_UNLOCK")) {
                //查询成功
                //result==1,允许,result==0不允许
                String id = intent.getStringExtra("deviceId");
                int result = intent.getIntExtra("result", -1);
                // The row is shown only for owner-added devices on a direct connection. Result 1
                // (allowed) shows mode 1 and result 0 shows mode 2; any other value leaves the
                // switch as it was.
                if (mContact.getAddType() == 1 && connectType == 0) {
                    if (id.equals(mContact.getRealContactID())) {
                        unlock_permission.setVisibility(View.VISIBLE);
                        currentPermission = result;
                        if (result == 1) {
                            sv_unlock.setModeStatde(1);
                        } else if (result == 0) {
                            sv_unlock.setModeStatde(2);
                        }
                    }
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_RET_SET_VISITOR_UNLOCK")) {
                String id = intent.getStringExtra("deviceId");
                int result = intent.getIntExtra("result", -1);
                if (id.equals(mContact.getRealContactID())) {
                    // 9998 resends with currentPermission, which already holds the requested
                    // value.
                    if (result == 9998) {
                        //重新设置
                        DeviceCommandApi.getInstance().setVisitorUnlock(mContact.getRealContactID(), mContact.getPassword(), currentPermission, mContact.getDeviceIp());
                    }
                }
            } else if (intent.getAction().equals("com.prinodex.RET_SET_VISITOR_UNLOCK")) {
                String id = intent.getStringExtra("deviceId");
                int result = intent.getIntExtra("result", -1);
                if (id.equals(mContact.getRealContactID())) {
                    // Success shows the requested value. Failure undoes the earlier flip: a
                    // request to allow (currentPermission 1) becomes 0 again, with the switch in
                    // mode 2.
                    if (result == 0) {
                        if (currentPermission == 1) {
                            sv_unlock.setModeStatde(1);
                        } else if (currentPermission == 0) {
                            sv_unlock.setModeStatde(2);
                        }
                    } else {
                        //失败显示之前的，并且弹出Toast提示
                        GwToast.showShort(com.landalia.res_shared.R.string.operator_error);
                        if (currentPermission == 1) {
                            currentPermission = 0;
                            sv_unlock.setModeStatde(2);
                        } else if (currentPermission == 0) {
                            currentPermission = 1;
                            sv_unlock.setModeStatde(1);
                        }
                    }
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_RET_GET_NPC_SETTINGS")) {
                int result = intent.getIntExtra("result", -1);
                RaltaraLogUtils.d(TAG, "ACK_RET_GET_NPC_SETTINGS result:" + result);
                // onResume and the security row both request NPC settings. Any reply other than
                // 9997 hides the control rows through hideControlView.
                if (result != 9997) {
                    hideControlView();
                }
            } else if (intent.getAction().equals("com.prinodex.RET_WHITELIGHT_SCHEDULETIMESETTING")) {
                // The schedule bytes are stored whichever device sent them, but the row appears
                // only for this device.
                whitelightdata = intent.getByteArrayExtra("data");
                String contactId = intent.getStringExtra("deviceId");
                if (mContact.getRealContactID().equals(contactId)) {
                    whitelight_control.setVisibility(View.VISIBLE);
                }
            } else if (intent.getAction().equals("com.prinodex.refresh.contants")) {
                // Replaces the whole contact with the one carried in the broadcast and rewrites
                // the id label. For mode 1, the shown id is derived from the contact name by
                // ApUtils2.
                Contact sCurContact = (Contact) intent.getSerializableExtra("contact");
                if (sCurContact != null) {
                    mContact = sCurContact;
                    tx_contact_id.setText(mContext.getString(com.landalia.res_shared.R.string.AA2122) + mContact.contactId);
                    if (mContact != null && mContact.mode == 1) {
                        tx_contact_id.setText(mContext.getString(com.landalia.res_shared.R.string.AA2122) + ApUtils2.wifiNameSubToContactID(mContact.contactName));
                    }
                }
            } else if (intent.getAction().equals("com.prinodex.RET_GET_DEVICE_INFO")) {
                // Runs only when toCloudService started the lookup. The flag is cleared so that
                // one reply opens the purchase flow once. The reported version is passed to
                // VasGetInfoUtils, together with the cached contact, before CloudServiceUtils is
                // called.
                if (!isToGetVersion) {
                    return;
                }
                if(dialog!=null && dialog.isDialogShowing()){
                    dialog.dismissDialog();
                }
                isToGetVersion=false;
                String curVersion = intent.getStringExtra("cur_version");
                String ContactId = intent.getStringExtra("contactId");
                RaltaraLogUtils.i(TAG, "成功获取到固件版本信息了：" + "contactid = " + ContactId + "\tcur_version = " + curVersion);
                VasGetInfoUtils.updateDeviceVersion(GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(ContactId), curVersion);
                CloudServiceUtils.toBuyCloudService(ContactId, "deviceSetting");
            } else if (intent.getAction().equals("update_device_time_out")) {
                // Update timeout for this device. Update is reset to -1 on both the cached and the
                // local contact, and an open update dialog is released with a 2 s failure toast.
                String cId = intent.getStringExtra("deviceId");
                if (!TextUtils.isEmpty(cId) && mContact != null && cId.equals(mContact.contactId)) {
                    Contact contact = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(cId);
                    if (contact != null) {
                        contact.Update = -1;
                    }
                    mContact.Update = -1;
                    DeviceUpdateDialog dialog = deviceUpdateDialog;
                    if (dialog != null && dialog.hasDialog()) {
                        deviceUpdateDialog.releaseDialog();
                        GwToast.show(getString(com.landalia.res_shared.R.string.update_failed), 2000);
                    }
                }
            }
        }
    };

    /**
     * Set when the user starts an update check, so the failure toast in the check reply appears
     * only for checks the user asked for. It is cleared once the toast has been shown.
     */
    boolean isManualUpdate = false;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment. It carries the tracking retry, the update success runnable, and the
     * delayed tasks from showUpdateDialog and toCloudService.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case OBJECT_TRACTING_MSG:
                    checkObjectTrack();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The success broadcast is limited by setPackage to this app's package and is sent through the
     * application context AppEnv.APP.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent();
            intent.setAction("com.prinodex.ACTION_UPDATE_SUCCESS");
            intent.setPackage(mContext.getPackageName());
            AppEnv.APP.sendBroadcast(intent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read before initComponent, because initComponent and initUI use
        // mContact without null checks. regFilter runs before initData so that the replies to the
        // queries initData sends are received.
        mContext = getActivity();
        mActivity= (MainControlActivity) getActivity();
        mContact = (Contact) getArguments().getSerializable("contact");
        connectType = getArguments().getInt("connectType");
        type = getArguments().getInt("type");
        View view = inflater.inflate(R.layout.fragment_control_main, container, false);
        initComponent(view);
        initUI();
        regFilter();
        initData();
        isAutoCheckUpdate = getArguments().getBoolean("isAutoCheckUpdate");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the AP wifi-setting page: result 1 switches the device to AP mode, 0 only
        // closes the loading dialog, and -1 (Activity.RESULT_OK) closes both the dialog and the
        // activity. Request 2 is the RTSP page, whose result code is the new RTSP state.
        if (requestCode == 1) {
            if (resultCode == 1) {
                DeviceCommandApi.getInstance().setApMode(mContact.getRealContactID(), mContact.contactPassword, 1, mContact.getDeviceIp());
            } else if (resultCode == 0) {
                if (dialog != null && dialog.isDialogShowing()) {
                    dialog.dismissDialog();
                }
            } else if (resultCode == -1) {
                if (dialog != null && dialog.isDialogShowing()) {
                    dialog.dismissDialog();
                }
                ((MainControlActivity) mContext).finish();
            }
        } else if (requestCode == 2) {
            rtspState = resultCode;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the flag is reset here; the receiver's registration is bound to the lifecycle given
        // in regFilter.
        if (isRegFilter){
            isRegFilter=false;
        }

        // Pending tracking retries and the update success runnable are removed so they do not run
        // against views that have been released.
        if (myHandler != null) {
            myHandler.removeCallbacks(updateRunnable);
            myHandler.removeMessages(OBJECT_TRACTING_MSG);
        }

        // An open password dialog is dismissed together with the view.
        if (null != passwordErrorDialog && passwordErrorDialog.isShowing()) {
            passwordErrorDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the coin bounce while paused; onResume starts it again from upAnim.
        coinAnimationIv.clearAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (upAnim != null) {
            coinAnimationIv.startAnimation(upAnim);
        }
        // Lets the next guard-setting reply send the home-mode reset again for this visit.
        firstReset = true;
        if (mContact != null) {
            RaltaraLogUtils.d(TAG, "onResume getNpcSettings");
            DeviceCommandApi.getInstance().getNpcSettings(mContact.getRealContactID(), mContact.getPassword(), mContact.getDeviceIp());
        }

        // The deadline string is parsed as a millisecond timestamp and compared with the current
        // time. For example, a deadline one day ahead gives a positive difference and marks the
        // service as open. A parse error is logged and leaves the flag unchanged.
        if (VasGetInfoUtils.isSupportVas()) {
            String deadLine = mContact.getStorageDeadline();
            RaltaraLogUtils.d(TAG, "supportVas deadLine:" + deadLine);
            if (!TextUtils.isEmpty(deadLine)) {
                try {
                    if ((GwNumUtils.INSTANCE.parseLong(deadLine) - System.currentTimeMillis()) > 0L
                        && ((GwNumUtils.INSTANCE.parseLong(deadLine) - System.currentTimeMillis()) > 0L || mContact.isVasReNew)) {
                        isOpenStorageService = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            RaltaraLogUtils.d(TAG, "supportVas isOpenStorageService:" + isOpenStorageService);
            if (tx_vas != null) {
                if (isOpenStorageService) {
                    tx_vas.setText(com.landalia.res_shared.R.string.already_purchased);
                } else {
                    tx_vas.setText(com.landalia.res_shared.R.string.not_purchased);
                }
            }
        }
    }

    /**
     * Looks up every view, wires the clicks and makes the first visibility pass from the contact.
     * It also creates the update dialog and the reset row. It must run after mContact is set,
     * because it uses the contact without null checks.
     */
    public void initComponent(View view) {
        cloud_defence_rl = view.findViewById(R.id.cloud_defence_rl);
        sw_cloud_defence = view.findViewById(R.id.sw_cloud_defence);
        content_ll = view.findViewById(R.id.content_ll);
        time_contrl = (RelativeLayout) view.findViewById(R.id.time_control);
        remote_control = (RelativeLayout) view.findViewById(R.id.remote_control);
        alarm_control = (RelativeLayout) view.findViewById(R.id.alarm_control);
        video_control = (RelativeLayout) view.findViewById(R.id.video_control);
        ap_statechange = (RelativeLayout) view.findViewById(R.id.ap_statechange);
        whitelight_control = (RelativeLayout) view.findViewById(R.id.whitelight_control);
        record_control = (RelativeLayout) view.findViewById(R.id.record_control);
        security_control = (RelativeLayout) view.findViewById(R.id.security_control);
        net_control = (RelativeLayout) view.findViewById(R.id.net_control);
        chekc_device_update = (RelativeLayout) view.findViewById(R.id.check_device_update);
        language_control = (RelativeLayout) view.findViewById(R.id.language_control);
        modify_wifipwd_control = view.findViewById(R.id.modify_wifipwd_control);
        scene_mode_control = view.findViewById(R.id.scene_mode_control);
        ehome_control = (RelativeLayout) view.findViewById(R.id.ehome_control);
        defence_control = view.findViewById(R.id.defence_control);
        ftp_control = view.findViewById(R.id.ftp_control);
        pirlight_control = view.findViewById(R.id.pirlight_control);
        device_info = (RelativeLayout) view.findViewById(R.id.device_info);
        vas_control = (RelativeLayout) view.findViewById(R.id.vas_control);
        ai_lab_rl = (RelativeLayout) view.findViewById(R.id.ai_lab_rl);
        guard_plan_control = (LinearLayout) view.findViewById(R.id.guard_plan_control);
        guard_set_control = view.findViewById(R.id.guard_set_control);
        push_set_control = view.findViewById(R.id.push_set_control);
        offline_control = view.findViewById(R.id.offline_control);
        vas_line = view.findViewById(R.id.vas_line);
        rl_vas =  view.findViewById(R.id.rl_vas);
        sv_offline_notify = (SwitchView) view.findViewById(R.id.sv_offline_notify);
        update_text = (TextView) view.findViewById(R.id.update_text);
        tvAPmodeChange = (TextView) view.findViewById(R.id.tx_apmodecange);
        iv_new_version = (ImageView) view.findViewById(R.id.iv_new_version);
        up_arrow = (ImageView) view.findViewById(R.id.up_arrow);
        unbind = (RelativeLayout) view.findViewById(R.id.unbind);
        garage_light = (RelativeLayout) view.findViewById(R.id.garage_light);
        openWechat = (RelativeLayout) view.findViewById(R.id.open_wechat);
        tx_contact_name = (TextView) view.findViewById(R.id.tx_contact_name);
        tx_contact_id = (TextView) view.findViewById(R.id.tx_contact_id);
        tx_mode = (TextView) view.findViewById(R.id.tx_mode);
        tx_vas = (TextView) view.findViewById(R.id.tx_vas);
        img_alarm_control = (ImageView) view.findViewById(R.id.img_alarm_control);
        alarm_way_iv = (ImageView) view.findViewById(R.id.alarm_way_iv);
        header_img = (RoundImageView) view.findViewById(R.id.header_img);
        rtsp_set = (RelativeLayout) view.findViewById(R.id.rtsp_set);
        coinAnimationIv = view.findViewById(R.id.iv_coin);
        // Glide caching is turned off both in memory and on disk, so the newest screenshot saved
        // at the same path is shown rather than an earlier copy. The header icon is shown while
        // loading and on error.
        if (mContact != null) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                    .load(MonitorScreenshotUtils.getImagePath(mContact.contactId))
                    .placeholder(com.landalia.res_shared.R.drawable.header_icon))
                    .error(com.landalia.res_shared.R.drawable.header_icon))
                    .skipMemoryCache(true))
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(header_img);
        }
        ll_vas = (LinearLayout) view.findViewById(R.id.ll_vas);
        unlock_permission = (RelativeLayout) view.findViewById(R.id.unlock_permission);
        sv_unlock = (SwitchView) view.findViewById(R.id.sv_unlock);
        rl_object_track = (LinearLayout) view.findViewById(R.id.rl_object_track);
        rl_object_track2 = view.findViewById(R.id.rl_object_track2);
        sw_object_track = (SwitchView) view.findViewById(R.id.sw_object_track);
        sw_object_track2 = view.findViewById(R.id.sw_object_track2);
        rl_object_track.setOnClickListener(this);
        rl_object_track2.setOnClickListener(this);

        ll_detection_sensitivity = (LinearLayout) view.findViewById(R.id.ll_detection_sensitivity);
        seebar_alarm = (SeekBar) view.findViewById(R.id.seebar_alarm);
        tx_sensitivity_hint = (TextView) view.findViewById(R.id.tx_sensitivity_hint);
        tx_detection_sensitivity = (TextView) view.findViewById(R.id.tx_detection_sensitivity);
        rl_motion_detection = (RelativeLayout) view.findViewById(R.id.rl_motion_detection);
        sw_motion_detection = (SwitchView) view.findViewById(R.id.sw_motion_detection);
        // The detection switches start in mode 0 and get their real state from the guard-setting
        // reply.
        sw_motion_detection.setModeStatde(0);

        rl_body_detect = (RelativeLayout) view.findViewById(R.id.rl_body_detect);
        sw_body_detect = (SwitchView) view.findViewById(R.id.sw_body_detect);
        sw_body_detect.setModeStatde(0);
        rl_human_infrared = (RelativeLayout) view.findViewById(R.id.rl_human_infrared);
        sw_human_infrared = (SwitchView) view.findViewById(R.id.sw_human_infrared);
        sw_human_infrared.setModeStatde(0);
        rl_wired_alarm_input = (RelativeLayout) view.findViewById(R.id.rl_wired_alarm_input);
        sw_wired_alarm_input = (SwitchView) view.findViewById(R.id.sw_wired_alarm_input);
        sw_wired_alarm_input.setModeStatde(0);
        rl_wired_alarm_output = (RelativeLayout) view.findViewById(R.id.rl_wired_alarm_output);
        sw_wired_alarm_output = (SwitchView) view.findViewById(R.id.sw_wired_alarm_output);
        sw_wired_alarm_output.setModeStatde(0);
        rl_out_sensor = (RelativeLayout) view.findViewById(R.id.rl_out_sensor);
        sw_out_sensor = (SwitchView) view.findViewById(R.id.sw_out_sensor);
        mRlCustomerService = view.findViewById(R.id.rl_customer_service);
        sw_out_sensor.setModeStatde(0);
        // Releasing the bar snaps it to one of three levels and saves at once. 0 to 25 becomes 0
        // (low), 26 to 75 becomes 50 (center), and above 75 becomes 100 (high). For example,
        // releasing at 60 shows center, and saveSettingStatus sends level 3.
        seebar_alarm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int y, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                RaltaraLogUtils.d(TAG, "onStopTrackingTouch progress:" + progress);
                if (progress <= 25) {
                    tx_sensitivity_hint.setText(getResources().getString(com.landalia.res_shared.R.string.sensitivity_low_hint));
                    tx_detection_sensitivity.setText(getResources().getString(com.landalia.res_shared.R.string.pir_numberlevel1));
                    progress = 0;
                } else if (progress > 25 && progress <= 75) {
                    tx_sensitivity_hint.setText(getResources().getString(com.landalia.res_shared.R.string.sensitivity_middle_hint));
                    tx_detection_sensitivity.setText(getResources().getString(com.landalia.res_shared.R.string.center));
                    progress = 50;
                } else if (progress > 75) {
                    tx_sensitivity_hint.setText(getResources().getString(com.landalia.res_shared.R.string.sensitivity_high_hint));
                    tx_detection_sensitivity.setText(getResources().getString(com.landalia.res_shared.R.string.pir_numberlevel3));
                    progress = 100;
                }
                seebar_alarm.setProgress(progress);
                saveSettingStatus();
            }
        });


        out_ll = (LinearLayout) view.findViewById(R.id.out_ll);
        ap_statechange.setOnClickListener(this);
        net_control.setOnClickListener(this);
        security_control.setOnClickListener(this);
        record_control.setOnClickListener(this);
        video_control.setOnClickListener(this);
        time_contrl.setOnClickListener(this);
        remote_control.setOnClickListener(this);
        alarm_control.setOnClickListener(this);
        whitelight_control.setOnClickListener(this);
        vas_control.setOnClickListener(this);
        ai_lab_rl.setOnClickListener(this);
        chekc_device_update.setOnClickListener(this);
        language_control.setOnClickListener(this);
        modify_wifipwd_control.setOnClickListener(this);
        scene_mode_control.setOnClickListener(this);
        defence_control.setOnClickListener(this);
        ftp_control.setOnClickListener(this);
        ehome_control.setOnClickListener(this);
        pirlight_control.setOnClickListener(this);
        device_info.setOnClickListener(this);
        unbind.setOnClickListener(this);
        push_set_control.setOnClickListener(this);
        guard_set_control.setOnClickListener(this);
        guard_plan_control.setOnClickListener(this);
        sv_offline_notify.setOnClickListener(this);
        garage_light.setOnClickListener(this);
        openWechat.setOnClickListener(this);
        rtsp_set.setOnClickListener(this);
        unlock_permission.setOnClickListener(this);
        rl_motion_detection.setOnClickListener(this);
        rl_body_detect.setOnClickListener(this);
        rl_human_infrared.setOnClickListener(this);
        rl_wired_alarm_input.setOnClickListener(this);
        rl_wired_alarm_output.setOnClickListener(this);
        rl_out_sensor.setOnClickListener(this);
        cloud_defence_rl.setOnClickListener(this);
        modifyFeatures(view);
        RaltaraLogUtils.d(TAG, "wechat:" + WechatUtils.isWechatAvailable(AppEnv.APP) + ", mode:" + mContact.mode);
        // The WeChat share row needs WeChat installed, a contact not in mode 1, a Chinese UI
        // language and a contact that is not a visitor.
        if (WechatUtils.isWechatAvailable(AppEnv.APP) && mContact.mode != 1
            && LanguageTypeUtil.isChineseLang(AppEnv.APP) && !mContact.isVisitor()) {
            openWechat.setVisibility(View.VISIBLE);
        }
        RaltaraLogUtils.d(TAG, "connectType:" + connectType + ",addedType:" + mContact.getAddType() + ",4G" + mContact.isSupport4G());
        // On a direct connection (connectType 0), add type 1 shows the unbind row and hides the
        // security row, add type 2 hides the security row, and any other type shows it. 4G devices
        // hide the network row.
        if (connectType == 0) {
            if (mContact.getAddType() == 1) {
                unbind.setVisibility(View.VISIBLE);
                security_control.setVisibility(View.GONE);
            } else if (mContact.getAddType() == 2) {
                security_control.setVisibility(View.GONE);
            } else {
                security_control.setVisibility(View.VISIBLE);
            }
            if (mContact != null) {
                if (mContact.isSupport4G()) {
                    net_control.setVisibility(View.GONE);
                } else {
                    net_control.setVisibility(View.VISIBLE);
                }
            }
            modify_wifipwd_control.setVisibility(View.GONE);
            modifyFeatures(view);
            if (mContact != null) {
                RaltaraLogUtils.i(TAG, "initComponent(SupportVas = " + mContact.getSupportVas() + ", " +
                        "isSupportVas = " + mContact.isSupportVas + ", isSupport4G = " + mContact.isSupport4G() + ", getSupportAI = " + mContact.getSupportAI() + ")");
                // The VAS group appears for devices with a non-zero VAS value that are either
                // non-4G with isSupportVas set or 4G, and also for AI support 1. Inside the group,
                // the storage row needs isSupportVas, VAS value 2 and no 4G. The AI row needs AI
                // support 1 and the AI service being available.
                if ((mContact.getSupportVas() != 0 && mContact.isSupportVas && !mContact.isSupport4G())
                        || mContact.getSupportAI() == 1 || (mContact.isSupport4G() && mContact.getSupportVas() != 0)) {
                    ll_vas.setVisibility(View.VISIBLE);
                    if (mContact.isSupportVas && mContact.getSupportVas() == 2 && !mContact.isSupport4G()) {
                        vas_control.setVisibility(View.VISIBLE);
                    } else {
                        vas_control.setVisibility(View.GONE);
                    }

                    if (PrivacyPolicyUrls.isAiServiceAvailable(AppEnv.APP)) {
                        if (mContact.getSupportAI() == 1) {
                            ai_lab_rl.setVisibility(View.VISIBLE);
                        } else {
                            ai_lab_rl.setVisibility(View.GONE);
                        }
                    } else {
                        ai_lab_rl.setVisibility(View.GONE);
                    }
                } else {
                    ll_vas.setVisibility(View.GONE);
                }
            }
        } else {
            // Any other connection type hides the network, update, unbind, offline and VAS rows
            // and shows the wifi password row.
            RaltaraLogUtils.d(TAG, "security_control GONE");
            security_control.setVisibility(View.GONE);
            net_control.setVisibility(View.GONE);
            chekc_device_update.setVisibility(View.GONE);
            unbind.setVisibility(View.GONE);
            modify_wifipwd_control.setVisibility(View.VISIBLE);
            offline_control.setVisibility(View.GONE);
            vas_line.setVisibility(View.GONE);
            rl_vas.setVisibility(View.GONE);
            vas_control.setVisibility(View.GONE);
            ll_vas.setVisibility(View.GONE);
        }

        // The scene mode row is shown only for smart home contacts; the e-home row below is hidden
        // in every case.
        if (mContact.isSmartHomeContatct()) {
            RaltaraLogUtils.d(TAG, "isSmartHomeContatct");
            scene_mode_control.setVisibility(View.VISIBLE);
        } else {
            scene_mode_control.setVisibility(View.GONE);
        }
        ehome_control.setVisibility(View.GONE);
        // The garage light row is shown for contacts that report function 8.
        if (null != mContact && mContact.isSupportFunction(8)) {
            RaltaraLogUtils.d(TAG, "garage_light VISIBLE");
            garage_light.setVisibility(View.VISIBLE);
        } else {
            garage_light.setVisibility(View.GONE);
        }
        //VAS存储
        if (mContact.contactType == 2) {
            RaltaraLogUtils.d(TAG, "NPC ll_vas GONE");
            ll_vas.setVisibility(View.GONE);
        }

        // TextViewUtils shortens the name to 12 characters.
        TextViewUtils.setTextWithLimit(tx_contact_name, mContact.contactName, 12);
        if (mContact.mode == 1) {
            tx_contact_id.setText(mContext.getString(com.landalia.res_shared.R.string.AA2122) + ApUtils2.wifiNameSubToContactID(mContact.contactName));
        } else {
            tx_contact_id.setText(mContext.getResources().getString(com.landalia.res_shared.R.string.AA2122) + mContact.contactId);
        }

        // Runs before the guard plan check below so that newFireWare can already be set from the
        // cached config.
        checkObjectTrack();
        // Function2 value 1 selects the guard plan layout. The plan, guard setting and push rows
        // replace the alarm row, the out-mode list starts collapsed, and the separate tracking row
        // follows newFireWare.
        boolean result = mContact.isSupportFunction2(1);
        if (result) {
            RaltaraLogUtils.d(TAG, "isSupportFunction2 SET_OPTIMIZATION newFire:" + newFireWare);
            guard_plan_control.setVisibility(View.VISIBLE);
            guard_set_control.setVisibility(View.VISIBLE);
            push_set_control.setVisibility(View.VISIBLE);
            alarm_control.setVisibility(View.GONE);
            out_ll.setVisibility(View.GONE);
            alarm_way_iv.setImageResource(com.landalia.res_shared.R.drawable.icon_arrow_down);
            if (newFireWare) {
                rl_object_track2.setVisibility(View.VISIBLE);
            } else {
                rl_object_track2.setVisibility(View.GONE);
            }
        } else {
            RaltaraLogUtils.d(TAG, "SET_OPTIMIZATION NOT SUPPORT");
            alarm_control.setVisibility(View.VISIBLE);
            guard_plan_control.setVisibility(View.GONE);
            guard_set_control.setVisibility(View.GONE);
            rl_object_track2.setVisibility(View.GONE);
        }

        // Created up front; showUpdateDialog builds a new one after the cancel path has cleared
        // it.
        deviceUpdateDialog = new DeviceUpdateDialog(mContext, mContact.contactId);

        // The custom service row stays visible only when the INordaRelApi component is present and
        // supports this contact; saShowCustomSystem is then called with the contact id and the
        // enterprise id.
        INordaRelApi nordaRelApi = GwCompoMediator.getInstance().getCompoApi(INordaRelApi.class);
        boolean supportCustom = mContact != null && nordaRelApi != null && nordaRelApi.supportCustom(mContact);
        if (supportCustom) {
            nordaRelApi.saShowCustomSystem(mContact.contactId, mContact.getEntId());
        } else {
            mRlCustomerService.setVisibility(View.GONE);
        }

        mRlCustomerService.setOnClickListener(v -> {
            if (mContact == null) {
                RaltaraLogUtils.e(TAG, "queryCustomerSysUrl failure:contact is invalid");
                return;
            }
            if (nordaRelApi != null) {
                nordaRelApi.saPressCustomSystem(mContact.contactId, mContact.getEntId());
                nordaRelApi.goToCustom(mContact);
            }
        });
        // Mode 1 hides the feedback row; otherwise the row opens feedback for this device id.
        if (1 != mContact.mode) {
            view.findViewById(R.id.rl_question_feed_back).setOnClickListener(v -> {
                GwCompoMediator.getInstance().getCompoApi(FeedbackApi.class).startFeedbackImpl(-1, mContact.contactId, 0L);
            });
        } else {
            view.findViewById(R.id.rl_question_feed_back).setVisibility(View.GONE);
        }
        llResetDevice = view.findViewById(R.id.ll_reset_device);
        // The reset row is shown only for online (state 1), owner-added (add type 1) devices.
        llResetDevice.setVisibility(1 == mContact.onLineState && 1 == mContact.getAddType() ? View.VISIBLE : View.GONE);
        llResetDevice.setOnClickListener(v -> {
            CommonDialog confirmDialog = new CommonDialog.Builder(mContext)
                    .isNoTitle(true)
                    .msg(getString(com.landalia.res_shared.R.string.AA2025))
                    .leftBtn(getString(com.landalia.res_shared.R.string.cancel_txt))
                    .rightBtn(getString(com.landalia.res_shared.R.string.AA2023))
                    .build();
            confirmDialog.setRightBtnColor(getResources().getColor(com.landalia.res_shared.R.color.color_dialog_point_red));
            confirmDialog.show();
            confirmDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
                @Override
                public void onLeftBtnClick() {
                    confirmDialog.dismiss();
                }

                // Sends the reboot behind a 10 s loading dialog. ACK_RET_REMOTE_REBOOT in br
                // closes the dialog and reports success. On timeout a notice is shown and the
                // failure is reported with its reason.
                @Override
                public void onRightBtnClick() {
                    // 发送P2P命令
                    showLoadingDialog(10000L, new LoadingDialog.OnTimeoutListener() {
                        @Override
                        public void onTimeOut() {
                            GwToast.showShort(com.landalia.res_shared.R.string.other_was_checking);
                            callMatRebootStatus(mContact.contactId, mContact.cur_version, "0", "P2P消息返回10s超时");
                        }
                    });
                    DeviceCommandApi.getInstance().remoteReboot(
                            mContact.getRealContactID(),
                            mContact.getPassword(),
                            mContact.getDeviceIp()
                    );
                }
            });
        });
    }

    /**
     * Contact type 3 hides the whole control frame, type 2 hides the update check row, and every
     * other type shows that row.
     */
    private void modifyFeatures(View view) {
        RaltaraLogUtils.d(TAG, "modifyFeatures");
        int contactType = mContact.contactType;
        if (contactType == 3) {
            view.findViewById(R.id.control_main_frame).setVisibility(View.GONE);
        } else if (contactType == 2) {
            chekc_device_update.setVisibility(View.GONE);
        } else {
            chekc_device_update.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works from the cached ContactConfig and returns at once when there is none. The
     * RET_GET_DEFENCE_WORK_GROUP and RET_AP_MODESURPPORT replies can set the same rows later.
     */
    private void initUI() {
        if (GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContactWithConfig(mContact.getRealContactID()) == null) {
            RaltaraLogUtils.d(TAG, "initUI isContactWithConfig is null");
            return;
        }
        RaltaraLogUtils.d(TAG, "getSupportDefenceControl：" + GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContactWithConfig(mContact.getRealContactID()).getSupportDefenceControl() + ",sceneMode:" + mContact.sceneMode);
        // The defence row needs config support 1 and scene mode 0, the same pair of conditions the
        // defence group reply checks.
        if (GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContactWithConfig(mContact.getRealContactID()).getSupportDefenceControl() == 1 && mContact.sceneMode == 0) {
            defence_control.setVisibility(View.VISIBLE);
        }
        int result = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContactWithConfig(mContact.getRealContactID()).getSupportApMode();
        RaltaraLogUtils.d(TAG, "initUI result:" + result);
        if (result == 0) {
            //不显示ap切换的item
            ap_statechange.setVisibility(View.GONE);
        } else if (result == 2) {
            ap_statechange.setVisibility(View.VISIBLE);
            tvAPmodeChange.setText(com.landalia.res_shared.R.string.ap_modecahnge_ap);
        }
        // -1 和 -2 时不设置tag
        if (result != -1 && result != -2) {
            ap_statechange.setTag(result);
        }
    }

    /**
     * With a cached config, split object tracing sets newFireWare and asks for the home guard
     * setting (selector 2). Otherwise, unless the device is in AP mode, it sends a home reset with
     * tracking mode 2 and sensitivity 0.
     */
    private void checkObjectTrack() {
        RaltaraLogUtils.d(TAG, "checkObjectTrack");
        ContactConfig config = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContactWithConfig(mContact.getRealContactID());
        if (config != null) {
            if (config.getSupportSpliteObjectTracing() == 1) {
                RaltaraLogUtils.d(TAG, "getSupportSpliteObjectTracing");
                newFireWare = true;
                getAllPlanModeHome();
            } else {
                RaltaraLogUtils.d(TAG, "closeAllPlanModeAtHome");
                if (!GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isApMode(mContact.getRealContactID())) { //if not ap mode ,closeAllPlanModeAtHome
                    closeAllPlanModeAtHome((byte) 2, (byte) 0);
                }
            }
        } else {
            RaltaraLogUtils.d(TAG, "contactWithConfig is null");
            //if null, send msg for 500ms and run again
            myHandler.sendEmptyMessageDelayed(OBJECT_TRACTING_MSG, 500);
        }
    }

    /**
     * A 49-byte plan with only the header and the command type set carries no enabled entries. The
     * label changes right away rather than waiting for a reply.
     */
    private void closeTimerGuard() {
        byte data[] = new byte[49];
        data[0] = (byte) CommandHeader.FLAG;
        data[1] = CommandType.GUARD_PLAN;
        DeviceCommandApi.getInstance().setGuardPlan(mContact.getRealContactID(), mContact.getPassword(), data, mContact.getDeviceIp());
        tx_mode.setText(getResources().getString(com.landalia.res_shared.R.string.repeate_not_set));
    }

    /**
     * Scans the enabled plan entries: mode 1 supplies the start time and mode 2 the end time. The
     * range is shown only when both hours are known; otherwise the four times are reset to -1 and
     * the plan on the device is closed. For example, entries at 22:00 (mode 1) and 6:30 (mode 2)
     * show "22:00-06:30".
     */
    private void getAtHomeAndOutTimer() {
        if (arrays.size() > 0) {
            for (int i = 0; i < arrays.size(); i++) {
                if (arrays.get(i).getScheduleEN() == 1) {
                    RaltaraLogUtils.i(TAG, "getScheduleEN");
                    if (arrays.get(i).getGuardPlanMode() == 1) {
                        currentSHour = arrays.get(i).getHour();
                        currentSMinute = arrays.get(i).getMin();
                        RaltaraLogUtils.i(TAG, "getScheduleEN" + currentSHour + ", " + currentSMinute);
                    } else if (arrays.get(i).getGuardPlanMode() == 2) {
                        currentEHour = arrays.get(i).getHour();
                        currentEMinute = arrays.get(i).getMin();
                        RaltaraLogUtils.i(TAG, "getScheduleEN" + currentEHour + ", " + currentEMinute);
                    }
                }
            }
            if (currentEHour != -1 && currentSHour != -1) {
                tx_mode.setText(setCurrentTime(currentSHour, currentSMinute, currentEHour, currentEMinute));
            } else {
                currentSHour = -1;
                currentSMinute = -1;
                currentEHour = -1;
                currentEMinute = -1;
                tx_mode.setText(getResources().getString(com.landalia.res_shared.R.string.repeate_not_set));
                closeTimerGuard();
            }
        } else {
            currentSHour = -1;
            currentSMinute = -1;
            currentEHour = -1;
            currentEMinute = -1;
            tx_mode.setText(getResources().getString(com.landalia.res_shared.R.string.repeate_not_set));
        }
    }

    /**
     * Adds a leading zero to each value with a single digit. For example, (8, 5, 17, 30) gives
     * "08:05-17:30".
     */
    private String setCurrentTime(int sHour, int sMin, int eHour, int eMin) {
        StringBuffer time = new StringBuffer();
        if (String.valueOf(sHour).length() == 1) {
            time.append("0");
            time.append(sHour);
            time.append(":");
        } else {
            time.append(sHour);
            time.append(":");
        }

        if (String.valueOf(sMin).length() == 1) {
            time.append("0");
            time.append(sMin);
            time.append("-");
        } else {
            time.append(sMin);
            time.append("-");
        }

        if (String.valueOf(eHour).length() == 1) {
            time.append("0");
            time.append(eHour);
            time.append(":");
        } else {
            time.append(eHour);
            time.append(":");
        }

        if (String.valueOf(eMin).length() == 1) {
            time.append("0");
            time.append(eMin);
        } else {
            time.append(eMin);
        }
        return time.toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cloud_defence_rl) {
            RaltaraLogUtils.e(TAG, "点击了云守护");
            // Clicks are ignored while the switch is in mode 0. updateUploadCloudPlayBackStatus
            // sets that mode for an unknown status, and this branch sets it while a change is
            // pending. A status of -1 also leads to no action.
            if (sw_cloud_defence.getModeStatde() != 0) {
                // Off to on: the status becomes 1 and the switch is set to pending. If the user
                // chose not to be reminded, the change is sent at once, over HTTP for SaaS cloud
                // or as device commands otherwise; if not, the confirmation dialog decides.
                if (uploadCloudPlaybackStatus == 0) {
                    GA.onEvent("switch_to_on_cloud", "SWITCH_TO_ON_CLOUD");
                    //变成打开
                    uploadCloudPlaybackStatus = 1;
                    RaltaraLogUtils.i(TAG, "守护打开");
                    sw_cloud_defence.setModeStatde(0);
                    if (NordaRelSPUtils.getInstance().getOpenDefenceRemind()) {
                        if (mContact.gSupportSaasCloud) {
                            httpUpdateUploadCloud(true);
                        } else {
                            DeviceCommandApi.getInstance().setUploadCloudPlayback(mContact.getRealContactID(), mContact.contactPassword, uploadCloudPlaybackStatus, mContact.getDeviceIp());
                            // Besides the new status, the device is asked to start a cloud upload,
                            // with value 1.
                            DeviceCommandApi.getInstance().triggerCloudUpload(mContact.getRealContactID(), mContact.contactPassword, 1, mContact.getDeviceIp());
                        }
                    } else {
                        showOpenCloudDefence();
                    }
                } else if (uploadCloudPlaybackStatus == 1) {

                    GA.onEvent("switch_to_off_cloud", "SWITCH_TO_OFF_CLOUD");

                    RaltaraLogUtils.i(TAG, "守护关闭");
                    uploadCloudPlaybackStatus = 0;
                    sw_cloud_defence.setModeStatde(0);
                    showCloseCloudDefence();
                }
            }
        } else if (id == R.id.ftp_control) {
            Intent intent = new Intent();
            intent.setAction("com.prinodex.REPLACE_FTP_CONTROL");
            intent.putExtra("isEnforce", true);
            mContext.sendBroadcast(intent);
        } else if (id == R.id.ehome_control) {
            Intent intent = new Intent();
            intent.setAction("com.prinodex.EHOME_FRAG");
            mContext.sendBroadcast(intent);
        } else if (id == R.id.device_info) {
            Intent intent = new Intent();
            intent.setAction("com.prinodex.REPLACE_DEVICE_INFO");
            intent.putExtra("isEnforce", true);
            mContext.sendBroadcast(intent);
        } else if (id == R.id.rl_object_track) {
            // The old-style tracking row toggles between modes 1 and 2 and then saves the whole
            // guard setting, which carries the other switches along.
            if (sw_object_track.getModeStatde() == 1) {
                sw_object_track.setModeStatde(2);
            } else if (sw_object_track.getModeStatde() == 2) {
                sw_object_track.setModeStatde(1);
            }
            //save data
            saveSettingStatus();
        } else if (id == R.id.rl_object_track2) {
            if (mContact == null) {
                return;
            }
            // Sends the opposite of objectTrackingState. The row only changes when the set reply
            // reports success.
            if (objectTrackingState == 0) {
                DeviceCommandApi.getInstance().setObjectTracking(mContact.getRealContactID(), mContact.getPassword(), 1, mContact.getDeviceIp());
            } else {
                DeviceCommandApi.getInstance().setObjectTracking(mContact.getRealContactID(), mContact.getPassword(), 0, mContact.getDeviceIp());
            }
        } else if (id == R.id.rl_out_sensor) {
            if (sw_out_sensor.getModeStatde() == 1) {
                sw_out_sensor.setModeStatde(2);
            } else if (sw_out_sensor.getModeStatde() == 2) {
                sw_out_sensor.setModeStatde(1);
            }
            //save data
            saveSettingStatus();
        } else if (id == R.id.rl_wired_alarm_output) {
            if (sw_wired_alarm_output.getModeStatde() == 1) {
                sw_wired_alarm_output.setModeStatde(2);
            } else if (sw_wired_alarm_output.getModeStatde() == 2) {
                sw_wired_alarm_output.setModeStatde(1);
            }
            //save data
            saveSettingStatus();
        } else if (id == R.id.rl_wired_alarm_input) {
            if (sw_wired_alarm_input.getModeStatde() == 1) {
                sw_wired_alarm_input.setModeStatde(2);
            } else if (sw_wired_alarm_input.getModeStatde() == 2) {
                sw_wired_alarm_input.setModeStatde(1);
            }
            //save data
            saveSettingStatus();
        } else if (id == R.id.rl_human_infrared) {
            if (sw_human_infrared.getModeStatde() == 1) {
                sw_human_infrared.setModeStatde(2);
            } else if (sw_human_infrared.getModeStatde() == 2) {
                sw_human_infrared.setModeStatde(1);
            }
            //save data
            saveSettingStatus();
        } else if (id == R.id.rl_body_detect) {
            if (sw_body_detect.getModeStatde() == 1) {
                sw_body_detect.setModeStatde(2);
            } else if (sw_body_detect.getModeStatde() == 2) {
                sw_body_detect.setModeStatde(1);
            }
            //save data
            saveSettingStatus();
        } else if (id == R.id.rl_motion_detection) {
            RaltaraLogUtils.i(TAG, "motion detection");
            // Turning motion detection off hides the rows that depend on it, and the save then
            // sends mode 2 in byte 7.
            if (sw_motion_detection.getModeStatde() == 1) {
                //隐藏
                sw_motion_detection.setModeStatde(2);
                ll_detection_sensitivity.setVisibility(View.GONE);
                rl_object_track.setVisibility(View.GONE);
                rl_body_detect.setVisibility(View.GONE);
            } else if (sw_motion_detection.getModeStatde() == 2) {
                //显示
                sw_motion_detection.setModeStatde(1);
                // Dependent rows reappear only where the last guard reply reported the feature.
                // Byte 8 equal to 7 means no sensitivity setting, byte 9 of 0 means no tracking,
                // and byte 14 exists only in replies of 15 bytes or more.
                if (guardSettingData[8] != 7) {
                    ll_detection_sensitivity.setVisibility(View.VISIBLE);
                }
                if (guardSettingData[9] != 0 && !newFireWare) {
                    rl_object_track.setVisibility(View.VISIBLE);
                }
                if (guardSettingData.length >= 15 && guardSettingData[14] != 0) {
                    rl_body_detect.setVisibility(View.VISIBLE);
                }
            }
            //save data
            saveSettingStatus();
        } else if (id == R.id.record_control) {
            GA.onEvent("record_control", "Recording settings");

            Intent intent = new Intent();
            intent.setAction("com.prinodex.REPLACE_RECORD_CONTROL");
            intent.putExtra("isEnforce", true);
            mContext.sendBroadcast(intent);

        } else if (id == R.id.video_control) {
            GA.onEvent("video_control", "Media settings");
            Intent intent = new Intent();
            intent.setAction("com.prinodex.REPLACE_VIDEO_CONTROL");
            intent.putExtra("isEnforce", true);
            mContext.sendBroadcast(intent);
        } else if (id == R.id.remote_control) {
            Intent intent = new Intent();
            intent.setAction("com.prinodex.REPLACE_REMOTE_CONTROL");
            intent.putExtra("isEnforce", true);
            mContext.sendBroadcast(intent);
        } else if (id == R.id.alarm_control) {
            // Alarm settings open only in scene mode 0.
            if (mContact.sceneMode == 0) {
                GA.onEvent("alarm_control", "Alarm settings");
                Intent intent = new Intent();
                intent.setAction("com.prinodex.REPLACE_ALARM_CONTROL");
                intent.putExtra("isEnforce", true);
                mContext.sendBroadcast(intent);
            }
        } else if (id == R.id.guard_set_control) {
            // Toggles the out-mode list. Expanding it queries the out-mode setting again, and
            // getAllPlanModeOut puts the switches in mode 0 until the reply arrives.
            if(out_ll.getVisibility() == View.VISIBLE){
                out_ll.setVisibility(View.GONE);
                alarm_way_iv.setImageResource(com.landalia.res_shared.R.drawable.icon_arrow_down);
            }else {
                out_ll.setVisibility(View.VISIBLE);
                alarm_way_iv.setImageResource(com.landalia.res_shared.R.drawable.icon_arrow_up);
                getAllPlanModeOut();
            }
        } else if (id == R.id.time_control) {
            GA.onEvent("time_control", "Time setting");
            Intent intent = new Intent();
            intent.setAction("com.prinodex.REPLACE_SETTING_TIME");
            intent.putExtra("isEnforce", true);
            mContext.sendBroadcast(intent);
        } else if (id == R.id.security_control) {
            GA.onEvent("security_control", "Security settings");
            Intent intent = new Intent();
            intent.setAction("com.prinodex.REPLACE_SECURITY_CONTROL");
            intent.putExtra("isEnforce", true);
            // NPC settings are requested along with the page switch, so the ACK reply goes through
            // the same hiding rule as it does on resume.
            DeviceCommandApi.getInstance().getNpcSettings(mContact.contactId, mContact.contactPassword, mContact.getDeviceIp());
            mContext.sendBroadcast(intent);
        } else if (id == R.id.net_control) {
            Intent intent = new Intent();
            intent.setAction("com.prinodex.REPLACE_NET_CONTROL");
            intent.putExtra("isEnforce", true);
            mContext.sendBroadcast(intent);
        } else if (id == R.id.check_device_update) {
            RaltaraLogUtils.i(TAG,"点击了");
            toCheckUpdateVersion();
        } else if (id == R.id.language_control) {
            // RET_GET_LANGUEGE checks that the loading dialog shown here is still open before it
            // forwards the reply.
            DeviceCommandApi.getInstance().getLanguage(mContact.contactId, mContact.contactPassword, mContact.getDeviceIp());
            dialog = new LoadingDialog2(mContext);
            dialog.setStyle(2);
            dialog.showDialog();
        } else if (id == R.id.modify_wifipwd_control) {
            Intent intent = new Intent();
            intent.setAction("com.prinodex.REPLACE_MODIFY_WIFI_PWD_CONTROL");
            intent.putExtra("isEnforce", true);
            mContext.sendBroadcast(intent);
        } else if (id == R.id.scene_mode_control) {
            Intent intent = new Intent();
            intent.setAction("com.prinodex.REPLACE_MODE_CONTROL");
            intent.putExtra("isEnforce", true);
            mContext.sendBroadcast(intent);
        } else if (id == R.id.defence_control) {
            Intent intent = new Intent();
            intent.setAction("com.prinodex.REPLACE_DEFENCE_CONTROL");
            intent.putExtra("isEnforce", true);
            mContext.sendBroadcast(intent);
        } else if (id == R.id.pirlight_control) {
            Intent intent = new Intent();
            intent.setAction("com.prinodex.PIRLIGHT_FRAG");
            mContext.sendBroadcast(intent);
        } else if (id == R.id.ap_statechange) {
            // The dialog depends on the tag set by initUI or by the AP support reply. Confirming
            // with tag 2 starts the wifi-setting query; its reply either opens
            // ApToSettingWifiActivity or switches to AP mode directly.
            int result = (int) v.getTag();
            dialog = new LoadingDialog2(mContext);
            if (result == 2) {
                dialog.setContentText(com.landalia.res_shared.R.string.ap_modecahnge_ap);
            }
            dialog.setTitleText(com.landalia.res_shared.R.string.ap_modecahnge);
            dialog.setLeftButtonText(com.landalia.res_shared.R.string.cancel_txt);
            dialog.setRightButtonText(com.landalia.res_shared.R.string.confirm);
            dialog.setStyle(1);
            dialog.showDialog();
            dialog.setConfirmListener(new LoadingDialog2.ConfirmListener() {
                @Override
                public void onConfirm() {
                    if (result == 2) {
                        isToSettingWifi = true;
                        DeviceCommandApi.getInstance().getApIsWifiSetting(mContact.getRealContactID(), mContact.contactPassword, mContact.getDeviceIp());
                    }
                    dialog.closeDialog();
                }
            });
        } else if (id == R.id.unbind) {
            mActivity.showUnbindDialog();
        } else if (id == R.id.whitelight_control) {
            Intent intent = new Intent();
            intent.putExtra("mContact", mContact);
            // The schedule bytes go to the white light page unchanged; they are null if no
            // schedule reply has arrived.
            intent.putExtra("data", whitelightdata);
            intent.setClass(mContext, WhiteLightModeActivity.class);
            getActivity().startActivity(intent);
        } else if (id == R.id.garage_light) {
            Intent intent = new Intent();
            intent.setClass(mContext, GarageLightSetActivity.class);
            intent.putExtra("contact", mContact);
            startActivity(intent);
        } else if (id == R.id.open_wechat) {
            Map<String, String> map = new HashMap<>();
            map.put("deviceid", mContact.contactId);
            SA.track("WechatMiniProgram_ShareButtonClick", map);
            sendData2WechatMini();
        } else if (id == R.id.vas_control) {
            toCloudService(mContact);
        } else if (id == R.id.ai_lab_rl) {
            IDebugApi debugApi=GwCompoMediator.getInstance().getCompoApi(IDebugApi.class);
            if (debugApi!=null){
                String url=debugApi.getWebServerUrl().getGAIUrl();
                toAIClab(url, mContact);
            }
        } else if (id == R.id.push_set_control) {
            Intent push_intent = new Intent();
            // The contact from the device list cache is passed when there is one; otherwise the
            // copy from the arguments is passed.
            Contact contact = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(mContact.contactId);
            if (contact != null) {
                push_intent.putExtra("mContact", contact);
            } else {
                push_intent.putExtra("mContact", mContact);
            }
            push_intent.putExtra("type", type);
            push_intent.putExtra("connectType", connectType);
            push_intent.setClass(mContext, PushSetActivity.class);
            getActivity().startActivity(push_intent);
        } else if (id == R.id.guard_plan_control) {
            // Opens the plan dialog seeded with the last parsed range, or with -1 values when none
            // is known.
            showTimerGuardDialog(currentSHour, currentSMinute, currentEHour, currentEMinute);
        } else if (id == R.id.rtsp_set) {
            // Needs a cached config and a known state. State 3 without the stored "1" marker first
            // asks for confirmation and sends setRtspType; the RET_RTSP_TYPE_M3 reply then stores
            // the marker and opens the password page. Otherwise, states 0 to 3 open the page
            // directly under request code 2.
            boolean hasConfig = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContactWithConfig(mContact.getRealContactID()) != null;
            if (!hasConfig) {
                return;
            }
            boolean isSetRtsp = "1".equals(SPUtils_Old.getData("rtsp", mContact.contactId));
            if (rtspState == -1) {
                return;
            }
            if (rtspState == 3 && !isSetRtsp) {
                showRTSPDialog();
                return;
            }
            if (rtspState == 0 || rtspState == 1 || rtspState == 2 || rtspState == 3) {
                Intent intent = new Intent();
                intent.putExtra("contact", mContact);
                intent.putExtra("rtspState", rtspState);
                intent.setClass(mContext, ModifyRTSPPasswordActivity.class);
                startActivityForResult(intent, 2);
            }
        } else if (id == R.id.unlock_permission) {
            // Mode 0 means a set is still waiting for its reply, so clicks are ignored until the
            // reply arrives.
            if (sv_unlock.getModeStatde() == 0) {
                //do nothing
            } else {
                showUnlockPermission();
            }
        }
    }

    /**
     * Confirmation dialog for turning upload on. It cannot be closed with back or by touching
     * outside, so one of its buttons settles the pending change.
     */
    private void showOpenCloudDefence() {
        OpenCloudDialog openCloudDialog = new OpenCloudDialog(mContext);
        openCloudDialog.setCancelable(false);
        openCloudDialog.setCanceledOnTouchOutside(false);
        openCloudDialog.setListener(new OpenCloudDialog.CloudDialogListener() {
            @Override
            public void onConfirmClick(boolean dontRemind) {
                // Stores the "do not remind" choice and sends the status that onClick has already
                // set: over HTTP for SaaS cloud, as device commands otherwise.
                onPrivateClick = false;
                //确认开启云守护
                GA.onEvent("ensure_on_cloud", "ENSURE_ON_CLOUD");
                NordaRelSPUtils.getInstance().setOpenDefenceRemind(dontRemind);
                if (mContact.gSupportSaasCloud) {
                    httpUpdateUploadCloud(true);
                } else {
                    DeviceCommandApi.getInstance().setUploadCloudPlayback(mContact.getRealContactID(), mContact.contactPassword, uploadCloudPlaybackStatus, mContact.getDeviceIp());
                    DeviceCommandApi.getInstance().triggerCloudUpload(mContact.getRealContactID(), mContact.contactPassword, 1, mContact.getDeviceIp());
                }
            }

            @Override
            public void onCancelClick() {
                // Cancel undoes the flip onClick made before confirmation and redraws the switch.
                onPrivateClick = false;
                GA.onEvent("cancel_on_cloud", "CANCEL_ON_CLOUD");
                if (uploadCloudPlaybackStatus == 0) {
                    uploadCloudPlaybackStatus = 1;
                } else {
                    uploadCloudPlaybackStatus = 0;
                }
                updateUploadCloudPlayBackStatus(uploadCloudPlaybackStatus);
            }

            @Override
            public void onPrivateClick() {
                // While the privacy page is open, the device result in upload status replies must
                // not overwrite the pending value. Confirm and cancel clear this flag.
                onPrivateClick = true;
                // 隐私政策界面
                PrivatePolicyApi api = GwCompoMediator.getInstance().getCompoApi(PrivatePolicyApi.class);
                if (null != api) {
                    api.gotoPrivacyPolicyPage();
                }
            }
        });
        openCloudDialog.show();
    }

    /**
     * Confirmation dialog for turning upload off; uploadCloudPlaybackStatus is already 0 when it
     * opens.
     */
    private void showCloseCloudDefence() {
        CommonDialog closeDialog = new CommonDialog.Builder(mActivity)
                .isNoTitle(true)
                .msg(getString(com.landalia.res_shared.R.string.off_cloud_alarm_tip))
                .leftBtn(getString(com.landalia.res_shared.R.string.cancel_txt))
                .rightBtn(getString(com.landalia.res_shared.R.string.close))
                .build();
        closeDialog.setRightBtnColor(getResources().getColor(com.landalia.res_shared.R.color.color_dialog_point_red));

        // 处理弹框两个按钮的点击事件
        closeDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            // Cancel flips the status back and redraws the switch.
            @Override
            public void onLeftBtnClick() {
                //点击取消
                closeDialog.dismiss();
                if (uploadCloudPlaybackStatus == 0) {
                    uploadCloudPlaybackStatus = 1;
                } else {
                    uploadCloudPlaybackStatus = 0;
                }
                updateUploadCloudPlayBackStatus(uploadCloudPlaybackStatus);
            }

            // Confirm sends status 0, over HTTP for SaaS cloud or as a device command otherwise.
            // The outcome arrives through the callbacks of httpUpdateUploadCloud or through
            // ACK_RET_SET_UPLOAD_CLOUD_PLAYBACK.
            @Override
            public void onRightBtnClick() {
                //确定
                closeDialog.dismiss();
                GA.onEvent("ensure_off_cloud", "ENSURE_OFF_CLOUD");
                if (mContact.gSupportSaasCloud) {
                    httpUpdateUploadCloud(false);
                } else {
                    DeviceCommandApi.getInstance().setUploadCloudPlayback(mContact.getRealContactID(), mContact.contactPassword, uploadCloudPlaybackStatus, mContact.getDeviceIp());
                }
            }
        });
        closeDialog.show();
    }

    /**
     * The server value has the opposite sense to the switch: opening sends 0 and closing sends 1.
     * On success the switch shows mode 1 after an open and mode 2 after a close. The local
     * contact, the device list cache and a GDeviceUploadEvent then all receive the server value.
     */
    private void httpUpdateUploadCloud(boolean open) {
        int uploadStatus = !open ? 1 : 0;
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        // The default account manager is replaced by the one from AccountMgrApi when that
        // component is present.
        AccountMgr accountMgr = AccountMgrInstance.YOSEE.get();
        if (accountMgrApi != null) {
            accountMgr = accountMgrApi.getAccountMgr();
        }
        if (mContact != null) {
            accountMgr.getHttpService().changeDevConfig(GwNumUtils.INSTANCE.parseLong(mContact.contactId), uploadStatus, 0, new SubscriberListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(@NonNull JsonObject response) {
                    int switchStatus = uploadStatus == 0 ? 1 : 0;
                    mContact.uploadCLoudStatus = uploadStatus;
                    updateUploadCloudPlayBackStatus(switchStatus);
                    IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
                    if (devListApi != null) {
                        Contact contact = devListApi.obtainDevInfoWithDevId(mContact.contactId);
                        if (contact != null) {
                            contact.uploadCLoudStatus = uploadStatus;
                            devListApi.refreshContactProperty(contact.getRealContactID(), KEY_UPLOAD_CLOUD_STATUS, uploadStatus, null);
                        }
                    }
                    LiveEventBus.get(GDeviceUploadEvent.class).post(new GDeviceUploadEvent(mContact.contactId, uploadStatus));
                }

                // Puts the switch back: a failed open (value 0) shows mode 2 again, and a failed
                // close (value 1) shows mode 1 again.
                @Override
                public void onFail(@NonNull Throwable e) {
                    // 失败时恢复开关原状态
                    updateUploadCloudPlayBackStatus(uploadStatus == 0 ? 0 : 1);
                }
            });
        }
    }

    /**
     * Confirmation before switching the RTSP type. Confirming sends setRtspType, and the
     * RET_RTSP_TYPE_M3 branch handles the reply.
     */
    private void showRTSPDialog() {
        if (rtspDialog != null && rtspDialog.isShowing()) {
            return;
        }
        CommonDialog rtspConfirmDialog = new CommonDialog.Builder(mContext)
                .msg(getString(com.landalia.res_shared.R.string.is_del_whitelight_timesetting))
                .leftBtn(getString(com.landalia.res_shared.R.string.cancel_txt))
                .rightBtn(getString(com.landalia.res_shared.R.string.confirm))
                .build();
        rtspConfirmDialog.setLeftBtnColor(getResources().getColor(com.landalia.res_shared.R.color.selector_gray_text_button));
        rtspConfirmDialog.setRightBtnColor(getResources().getColor(com.landalia.res_shared.R.color.selector_blue_text_button));
        rtspConfirmDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            @Override
            public void onLeftBtnClick() {
                rtspConfirmDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                rtspConfirmDialog.dismiss();
                DeviceCommandApi.getInstance().setRtspType(mContact.getRealContactID(), mContact.getPassword(), mContact.getDeviceIp());
            }
        });
        rtspConfirmDialog.show();
    }

    /**
     * In the dialog, cancel closes the plan on the device and confirm saves the chosen range.
     */
    private void showTimerGuardDialog(int startHour, int startMin, int endHour, int endMin) {
        RaltaraLogUtils.i(TAG, "sHour:" + startHour + "," + startMin + "," + endHour + "," + endMin);
        if (guardDialog == null) {
            guardDialog = new TimerGuardDialog(getActivity(), startHour, startMin, endHour, endMin);
            guardDialog.setListener(new TimerGuardDialog.TimerGuardListener() {
                @Override
                public void onCancel() {
                    //关闭定时布防
                    closeTimerGuard();
                }

                @Override
                public void onConfirm(int startHour, int startMinute, int endHour, int endMinute) {
                    //保存设置
                    saveTimerGuardSetting(startHour, startMinute, endHour, endMinute);
                }
            });
        }
        if (!guardDialog.isShowing()) {
            guardDialog.show();
        }
    }

    /**
     * Writes two plan entries seven bytes apart, the same layout callParseDate reads back. Each
     * entry holds its mode at its first byte, a flag of 1 four bytes in, the hour five bytes in
     * and the minute six bytes in: mode 1 (start) at offset 7 and mode 2 (end) at offset 14. For
     * example, 22:00 to 6:30 puts 22 and 0 in bytes 12 and 13, and 6 and 30 in bytes 19 and 20.
     */
    private void saveTimerGuardSetting(int startHour, int startMinute, int endHour, int endMinute) {
        if (mContact == null) {
            return;
        }
        byte data[] = new byte[49];
        data[0] = (byte) CommandHeader.FLAG;
        data[1] = CommandType.GUARD_PLAN;
        data[7] = 1;
        data[11] = 1;
        data[12] = (byte) startHour;
        data[13] = (byte) startMinute;
        data[14] = 2;
        data[18] = 1;
        data[19] = (byte) endHour;
        data[20] = (byte) endMinute;
        DeviceCommandApi.getInstance().setGuardPlan(mContact.getRealContactID(), mContact.getPassword(), data, mContact.getDeviceIp());

        showLoadingDialog();
    }

    /**
     * Reports a reboot attempt to analytics. isSuccess is "1" when it comes from the reboot reply
     * and "0" when it comes from the 10 s timeout.
     */
    private void callMatRebootStatus(String deviceid, String firmVersion, String isSuccess, String failReason) {
        Map<String, String> map = new HashMap<>();
        map.put("deviceid", deviceid);
        map.put("firm_version", firmVersion);
        map.put("is_success", isSuccess);
        map.put("fail_reason", failReason);
        SA.track("DevReboot_ButtonClick", map);
    }

    /**
     * Reads 7-byte entries starting at offset 7. Byte 2 equal to 0 replaces the list with every
     * entry whose first byte is non-zero. Byte 2 equal to 1 appends entries up to the first zero
     * entry. 0xFE recomputes from the current list and shows an error toast. A null reply or one
     * shorter than 5 bytes is ignored.
     */
    private void callParseDate(byte[] data) {
        RaltaraLogUtils.i(TAG, Arrays.toString(data));
        if (data != null && data.length >= 5) {
            if (data[2] == 0) {
                arrays.clear();
                for (int i = 7; i < data.length; i = i + 7) {
                    RaltaraLogUtils.i(TAG, "array.size" + i);
                    if (data[i] != 0 && data.length >= i + 6) {
                        info = new GuardPlanScheduleInfo(data[i + 5], data[i + 6], data[i + 4], data[i]);
                        arrays.add(info);
                    }
                }
                getAtHomeAndOutTimer();
            } else if (data[2] == 1) {
                for (int i = 7; i < data.length; i = i + 7) {
                    if (data[i] != 0 && data.length >= i + 6) {
                        info = new GuardPlanScheduleInfo(data[i + 5], data[i + 6], data[i + 4], data[i]);
                        arrays.add(info);
                    }
                    if (data[i] == 0) {
                        break;
                    }
                }
                getAtHomeAndOutTimer();
            } else if (data[2] == (byte) 0xFE) {
                getAtHomeAndOutTimer();
                GwToast.showShort(getResources().getString(com.landalia.res_shared.R.string.operator_error));
            }
        }
    }

    /**
     * Turns a guard-setting reply into switch modes and row visibility. Only a reply whose bytes 2
     * and 3 are both 1 and that has at least 14 bytes is parsed, and byte 2 equal to -126 shows an
     * error toast. A reply with byte 2 equal to 1 that fails the other checks returns before the
     * first-reply step at the end; every other reply of 5 or more bytes reaches that step.
     */
    private synchronized void callParseGuardData(byte[] data) {
        RaltaraLogUtils.i(TAG, Arrays.toString(data));
        if (data == null || data.length < 5) { //data error
            return;
        }
        if (data[2] != 0) {
            if (data[2] == 1) {
                if (data[3] != 1 || data.length < 14) {
                    return;
                }
                // Each byte from offset 7 onward stands for one feature. Byte 8 is the
                // sensitivity. The other bytes are row states: 0 hides the row, 1 sets its switch
                // to mode 1 and 2 sets it to mode 2. Bytes after 13 pass through without effect
                // here; byte 14 is read only when motion detection is on.
                for (int i = 7; i < data.length; i++) {
                    switch (i) {
                        case 8:
                            // Sensitivity bands: 7 hides the bar, 0 to 2 show low (0), 3 and 4
                            // show center (50), and 5 and 6 show high (100). For example, a byte
                            // of 4 sets the bar to 50.
                            if (data[i] == 7) {
                                ll_detection_sensitivity.setVisibility(View.GONE);
                            } else if (data[i] >= 0 && data[i] < 3) {
                                seebar_alarm.setProgress(0);
                                tx_sensitivity_hint.setText(getResources().getString(com.landalia.res_shared.R.string.sensitivity_low_hint));
                                tx_detection_sensitivity.setText(getResources().getString(com.landalia.res_shared.R.string.pir_numberlevel1));
                            } else if (data[i] >= 3 && data[i] < 5) {
                                seebar_alarm.setProgress(50);
                                tx_sensitivity_hint.setText(getResources().getString(com.landalia.res_shared.R.string.sensitivity_middle_hint));
                                tx_detection_sensitivity.setText(getResources().getString(com.landalia.res_shared.R.string.center));
                            } else if (data[i] >= 5 && data[i] < 7) {
                                seebar_alarm.setProgress(100);
                                tx_sensitivity_hint.setText(getResources().getString(com.landalia.res_shared.R.string.sensitivity_high_hint));
                                tx_detection_sensitivity.setText(getResources().getString(com.landalia.res_shared.R.string.pir_numberlevel3));
                            }
                            break;
                        default:
                            if (data[i] == 0) {
                                switch (i) {
                                    case 7:
                                        rl_motion_detection.setVisibility(View.GONE);
                                        break;
                                    case 9:
                                        rl_object_track.setVisibility(View.GONE);
                                        break;
                                    case 10:
                                        rl_human_infrared.setVisibility(View.GONE);
                                        break;
                                    case 11:
                                        rl_wired_alarm_input.setVisibility(View.GONE);
                                        break;
                                    case 12:
                                        rl_wired_alarm_output.setVisibility(View.GONE);
                                        break;
                                    case 13:
                                        rl_out_sensor.setVisibility(View.GONE);
                                        break;
                                    default:
                                        break;
                                }
                            } else if (data[i] == 0x01) {
                                switch (i) {
                                    case 7:
                                        sw_motion_detection.setModeStatde(1);
                                        // Turning motion detection on brings back the rows that
                                        // depend on it, each only if its feature byte allows it.
                                        // When byte 14 exists, detectHumanBody sets the body row
                                        // from it.
                                        if (data[8] != 7) {
                                            ll_detection_sensitivity.setVisibility(View.VISIBLE);
                                        }
                                        if (data[9] != 0 && !newFireWare) {
                                            rl_object_track.setVisibility(View.VISIBLE);
                                        }
                                        if(data.length >= 15){
                                            detectHumanBody(data[14]);
                                        }
                                        break;
                                    case 9:
                                        sw_object_track.setModeStatde(1);
                                        break;
                                    case 10:
                                        sw_human_infrared.setModeStatde(1);
                                        break;
                                    case 11:
                                        sw_wired_alarm_input.setModeStatde(1);
                                        break;
                                    case 12:
                                        sw_wired_alarm_output.setModeStatde(1);
                                        break;
                                    case 13:
                                        sw_out_sensor.setModeStatde(1);
                                    default:
                                        break;
                                }

                            } else if (data[i] == 0x02) {
                                // Turning motion detection off hides every dependent row, the body
                                // detection row included.
                                switch (i) {
                                    case 7:
                                        sw_motion_detection.setModeStatde(2);
                                        ll_detection_sensitivity.setVisibility(View.GONE);
                                        rl_object_track.setVisibility(View.GONE);
                                        //body detect
                                        rl_body_detect.setVisibility(View.GONE);
                                        if(data.length >= 15){
                                            if(data[14] == 7){
                                                sw_body_detect.setModeStatde(1);
                                            }else {
                                                sw_body_detect.setModeStatde(1);
                                            }
                                        }
                                        break;
                                    case 9:
                                        sw_object_track.setModeStatde(2);
                                        break;
                                    case 10:
                                        sw_human_infrared.setModeStatde(2);
                                        break;
                                    case 11:
                                        sw_wired_alarm_input.setModeStatde(2);
                                        break;
                                    case 12:
                                        sw_wired_alarm_output.setModeStatde(2);
                                        break;
                                    case 13:
                                        sw_out_sensor.setModeStatde(2);
                                    default:
                                        break;
                                }
                            }
                    }
                }
            } else if (data[2] == -126) {
                GwToast.showShort(getResources().getString(com.landalia.res_shared.R.string.operator_error));
            }
        }
        // First reply after onResume: the home mode is reset with the tracking switch mode and the
        // sensitivity byte just parsed, and then the out-mode setting is queried again.
        if (firstReset) {
            RaltaraLogUtils.i(TAG, "closeAllPlanModeAtHome");
            closeAllPlanModeAtHome((byte) sw_object_track.getModeStatde(), data[8]);
            getAllPlanModeOut();
            firstReset = false;
        }
    }

    /**
     * Builds a 15-byte out-mode setting (byte 3 equal to 1) from the switches, and keeps every
     * feature the last reply marked as absent: a 0 byte stays 0 and a sensitivity of 7 stays 7.
     * Every other row sends its switch's current mode. For example, if the last reply had byte 10
     * equal to 0, human infrared is sent as 0 whatever its switch shows.
     */
    private void saveSettingStatus() {
        try {
            byte data[] = new byte[15];
            data[0] = (byte) CommandHeader.FLAG;
            data[1] = CommandType.GUARD_SETTING;
            data[3] = 1;
            if (guardSettingData[7] == 0) {
                data[7] = 0;
            } else {
                data[7] = (byte) sw_motion_detection.getModeStatde();
            }
            // The bar positions 0, 50 and 100 map to device levels 0, 3 and 6, which fall inside
            // the low, center and high bands the parser uses. Any other position sends 0.
            if (guardSettingData[8] == 0x07) {
                data[8] = 7;
            } else {
                int sValue = 0;
                if (seebar_alarm.getProgress() == 0) {
                    sValue = 0;
                } else if (seebar_alarm.getProgress() == 50) {
                    sValue = 3;
                } else if (seebar_alarm.getProgress() == 100) {
                    sValue = 6;
                }
                data[8] = (byte) sValue;
            }
            if (guardSettingData[9] == 0) {
                data[9] = 0;
            } else {
                data[9] = (byte) sw_object_track.getModeStatde();
            }
            if (guardSettingData[10] == 0) {
                data[10] = 0;
            } else {
                data[10] = (byte) sw_human_infrared.getModeStatde();
            }
            if (guardSettingData[11] == 0) {
                data[11] = 0;
            } else {
                data[11] = (byte) sw_wired_alarm_input.getModeStatde();
            }
            if (guardSettingData[12] == 0) {
                data[12] = 0;
            } else {
                data[12] = (byte) sw_wired_alarm_output.getModeStatde();
            }
            if (guardSettingData[13] == 0) {
                data[13] = 0;
            } else {
                data[13] = (byte) sw_out_sensor.getModeStatde();
            }
            // Body detection on sends 7 and off sends 3, the values detectHumanBody reads as on
            // and off. Byte 14 stays 0 when the last reply was shorter than 15 bytes.
            if(guardSettingData.length >= 15){
                if(guardSettingData[14] == 0) {
                    data[14] = 0;
                } else{
                    int detectStatus = sw_body_detect.getModeStatde();
                    if(detectStatus == 1){
                        data[14] = 0x07;
                    } else if(detectStatus == 2){
                        data[14] = 3;
                    }
                }
            }
            RaltaraLogUtils.i(TAG,"temp[14] ="+data[14]);
            // Any exception while reading guardSettingData, for example before the first reply, is
            // caught, and nothing is sent.
            DeviceCommandApi.getInstance().setGuardSetting(mContact.getRealContactID(), mContact.getPassword(), data, mContact.getDeviceIp());
            showLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the guard setting with selector 2; checkObjectTrack uses this query for the home
     * mode.
     */
    private void getAllPlanModeHome() {
        if (mContact == null) {
            return;
        }
        DeviceCommandApi.getInstance().getGuardSetting(mContact.getRealContactID(), mContact.getPassword(), (byte) 2, mContact.getDeviceIp());
    }

    /**
     * Queries with selector 1 and puts every detection switch into mode 0 until callParseGuardData
     * applies the reply.
     */
    private void getAllPlanModeOut() {
        if (mContact == null) {
            return;
        }
        DeviceCommandApi.getInstance().getGuardSetting(mContact.getRealContactID(), mContact.getPassword(), (byte) 1, mContact.getDeviceIp());
        sw_out_sensor.setModeStatde(0);
        sw_motion_detection.setModeStatde(0);
        sw_object_track.setModeStatde(0);
        sw_body_detect.setModeStatde(0);
        sw_human_infrared.setModeStatde(0);
        sw_wired_alarm_input.setModeStatde(0);
        sw_wired_alarm_output.setModeStatde(0);
        sw_out_sensor.setModeStatde(0);
    }

    /**
     * Home-mode reset. Byte 3 is 2 here, where saveSettingStatus uses 1. Every row is set to mode
     * 2 and body detection to 3, while tracking and sensitivity take the values the caller passes.
     */
    private void closeAllPlanModeAtHome(byte state, byte sensitivity) {
        if (mContact == null) {
            return;
        }
        byte[] data = new byte[15];
        data[0] = (byte) CommandHeader.FLAG;
        data[1] = CommandType.GUARD_SETTING;
        data[3] = 2;
        data[7] = 0x02;
        data[8] = sensitivity;
        data[9] = state;
        data[10] = 2;
        data[11] = 2;
        data[12] = 2;
        data[13] = 2;
        data[14] = 3;
        DeviceCommandApi.getInstance().setGuardSetting(mContact.getRealContactID(), mContact.getPassword(), data, mContact.getDeviceIp());
    }

    /**
     * 0 hides the body row, 1 and 3 show it as off (mode 2), and 7 shows it as on (mode 1). Any
     * other value leaves the row as it is.
     */
    private void detectHumanBody(byte status){
        switch (status){
            case 0:
                rl_body_detect.setVisibility(View.GONE);
                break;
            case 0x01:
            case 0x03:
                rl_body_detect.setVisibility(View.VISIBLE);
                sw_body_detect.setModeStatde(2);
                break;
            case 0x07:
                rl_body_detect.setVisibility(View.VISIBLE);
                sw_body_detect.setModeStatde(1);
                break;
        }
    }

    /**
     * Shows at most one dialog at a time. The texts offer to allow unlocking when
     * currentPermission is 0 and to close it otherwise. Confirm flips currentPermission, sends the
     * new value and puts the switch in mode 0 until the set reply arrives; with -1, confirm only
     * closes the dialog.
     */
    private void showUnlockPermission() {
        if ((commonDialog != null && commonDialog.isShowing())) {
            return;
        }
        String title = "";
        String msg = "";
        if (currentPermission == 0) {
            title = getResources().getString(com.landalia.res_shared.R.string.allow_relative_friends_unlock) + "\n\n";
            msg = getResources().getString(com.landalia.res_shared.R.string.after_share_unlock_invalid);
        } else {
            title = getResources().getString(com.landalia.res_shared.R.string.confirm_close_unlock_permission) + "\n\n";
            msg = getResources().getString(com.landalia.res_shared.R.string.close_unlock_permission_invalid);
        }
        commonDialog = new CommonDialog.Builder(mContext)
                .title(title)
                .msg(msg)
                .leftBtn(getResources().getString(com.landalia.res_shared.R.string.think_again))
                .rightBtn(getResources().getString(com.landalia.res_shared.R.string.confirm))
                .build();
        commonDialog.setLeftBtnColor(getResources().getColor(com.landalia.res_shared.R.color.selector_blue_text_button));
        commonDialog.setRightBtnColor(getResources().getColor(com.landalia.res_shared.R.color.selector_gray_text_button));
        // 处理弹框两个按钮的点击事件
        commonDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            @Override
            public void onLeftBtnClick() {
                //点击取消
                commonDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                //确定
                commonDialog.dismiss();
                if (currentPermission == 1) {
                    // 发送命令关闭
                    currentPermission = 0;
                    DeviceCommandApi.getInstance().setVisitorUnlock(mContact.getRealContactID(), mContact.getPassword(), 0, mContact.getDeviceIp());
                    sv_unlock.setModeStatde(0);
                } else if (currentPermission == 0) {
                    // 发送命令打开
                    currentPermission = 1;
                    DeviceCommandApi.getInstance().setVisitorUnlock(mContact.getRealContactID(), mContact.getPassword(), 1, mContact.getDeviceIp());
                    sv_unlock.setModeStatde(0);
                }
            }
        });
        commonDialog.show();
    }

    /**
     * The parameter shadows the field of the same name. 0 shows mode 2, 1 shows mode 1, and any
     * other value shows mode 0, which blocks further clicks on the cloud row.
     */
    private void updateUploadCloudPlayBackStatus(int uploadCloudPlaybackStatus) {
        Log.e(TAG, "updateUploadCloudPlayBackStatus" + uploadCloudPlaybackStatus);
        if ( uploadCloudPlaybackStatus == 0) {
            sw_cloud_defence.setModeStatde(2);
        } else if (uploadCloudPlaybackStatus == 1) {
            sw_cloud_defence.setModeStatde(1);
        } else {
            sw_cloud_defence.setModeStatde(0);
        }
    }


    /**
     * Lists every action that br handles; the lifecycle passed to RegisterReceiverUtils sets how
     * long the registration lasts.
     */
    public void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        filter.addAction("com.prinodex.RET_OBJECT_TRACKING");
        filter.addAction("com.prinodex.RET_GET_LANGUEGE");
        filter.addAction("com.prinodex.RET_DEVICE_NOT_SUPPORT");
        filter.addAction("com.prinodex.RET_GET_FTP_CONFIG_INFO");
        filter.addAction("com.prinodex.ACK_GET_FTP_INFO");
        filter.addAction("com.prinodex.RET_SETPIRLIGHT");
        filter.addAction("com.prinodex.RET_GET_DEFENCE_WORK_GROUP");
        filter.addAction("com.prinodex.ACK_GET_DEFENCE_WORK_GROUP");
        filter.addAction("com.prinodex.ACK_RET_CHECK_DEVICE_UPDATE");
        filter.addAction("com.prinodex.RET_CHECK_DEVICE_UPDATE");
        filter.addAction("com.prinodex.RADAR_SET_WIFI_SUCCESS");
        filter.addAction("com.prinodex.RET_AP_MODESURPPORT");
        filter.addAction("com.prinodex.RET_SET_AP_MODE");
        filter.addAction("com.prinodex.RET_GET_AP_IS_WIFI_SETTING");
        filter.addAction("com.prinodex.ACK_RET_GET_AP_IS_WIFI_SETTING");
        filter.addAction("com.prinodex.RET_GET_RTSP_TYPE");
        filter.addAction("com.prinodex.ACK_RET_DO_DEVICE_UPDATE");
        filter.addAction("com.prinodex.RET_DO_DEVICE_UPDATE");
        filter.addAction("com.prinodex.RET_WHITELIGHT_SCHEDULETIMESETTING");
        filter.addAction("com.prinodex.RET_GET_SUPPORT_VISITOR_UNLOCK");
        filter.addAction("com.prinodex.ACK_RET_GET_NPC_SETTINGS");
        filter.addAction("com.prinodex.refresh.contants");
        filter.addAction("com.prinodex.RET_GET_DEVICE_INFO");
        filter.addAction("com.prinodex.RET_RTSP_TYPE_M3");
        filter.addAction("com.prinodex.RET_SET_VISITOR_UNLOCK");
        filter.addAction("com.prinodex.ACK_RET_SET_VISITOR_UNLOCK");
        filter.addAction("update_device_time_out");
        filter.addAction("com.prinodex.RET_GUARD_PLAN");
        filter.addAction("com.prinodex.ACK_RET_SET_GUARD_PLAN");
        filter.addAction("com.prinodex.RET_GET_OBJECT_TRACKING");
        filter.addAction("com.prinodex.RET_SET_OBJECT_TRACKING");
        filter.addAction("com.prinodex.ACK_RET_SET_OBJECT_TRACKING");
        filter.addAction("com.prinodex.RET_GUARD_SET");
        filter.addAction("com.prinodex.ACK_RET_GUARD_SETTING");
        filter.addAction("com.prinodex.RET_GET_UPLOAD_CLOUD_PLAYBACK");
        filter.addAction("com.prinodex.ACK_RET_SET_UPLOAD_CLOUD_PLAYBACK");
        filter.addAction("com.prinodex.ACK_RET_REMOTE_REBOOT");
        RegisterReceiverUtils.INSTANCE.autoRegisterDestroyBroadcastReceiver(mContext, br, filter, true, getLifecycle());
        isRegFilter = true;
    }

    /**
     * Shares a text message with the contact name to a WeChat chat, or with the id when the name
     * is empty.
     */
    private void sendData2Wechat(){
        WXTextObject textObj = new WXTextObject();
        textObj.text = GwStringUtils.formatStr(getResources().getString(com.landalia.res_shared.R.string.wechat_info), TextUtils.isEmpty(mContact.contactName) ? mContact.contactId : mContact.contactName);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = "Morning";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Shares a mini program card whose path carries the device id. The title and the description
     * use the same invite text, and the thumbnail comes from getThumb.
     */
    private void sendData2WechatMini() {
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        //webUrl
        miniProgramObject.webpageUrl = "https://mp.weixin.qq.com/a/placeholder";
        miniProgramObject.miniprogramType = 0;
        miniProgramObject.userName = "gh_placeholder";
        //小程序传入的参数
        miniProgramObject.path = " pages/index/index?deviceId=" + mContact.contactId;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.title = GwStringUtils.formatStr(getResources().getString(com.landalia.res_shared.R.string.invite_see_device),"\"" + mContact.contactName + "\"");
        msg.description = GwStringUtils.formatStr(getResources().getString(com.landalia.res_shared.R.string.invite_see_device),"\"" + mContact.contactName + "\"");
        msg.thumbData = getThumb(MonitorScreenshotUtils.getImagePath(mContact.contactId));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);

    }

    /**
     * Decodes the screenshot at half size (inSampleSize 2) and falls back to the header icon. It
     * then compresses to JPEG at lower and lower quality until the result fits in 128 KB. The
     * compound multiply truncates back to an int, so quality goes 100, 90, 81, 72.
     */
    private byte[] getThumb(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), com.landalia.res_shared.R.drawable.header_icon);
        }
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, localByteArrayOutputStream);
        int quality = 100;
        byte[] thumbDate = localByteArrayOutputStream.toByteArray();
        Log.d(TAG, "bytes before:" + thumbDate.length);
        while (thumbDate.length > 128 * 1024) {
            quality *= 0.9;
            localByteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, localByteArrayOutputStream);
            thumbDate = localByteArrayOutputStream.toByteArray();
        }
        Log.d(TAG, "bytes after:" + thumbDate.length);
        return thumbDate;
    }


    /**
     * Sends the first device queries: capability, status, FTP, defence group, update check and
     * white light schedule. Their answers arrive through br. The RTSP and cloud rows are then set
     * from the cache, the animations are prepared, and updateControlView runs last.
     */
    private void initData() {
        if (mContact != null) {
            regToWx();

            DeviceCommandApi.getInstance().queryDeviceCapability(mContact.getRealContactID(), mContact.getPassword(), mContact.getDeviceIp());
            DeviceCommandApi.getInstance().queryDeviceStatus(mContact.contactId, mContact.getPassword(), mContact.getDeviceIp());
            DeviceCommandApi.getInstance().getFtpConfigInfo(mContact.getRealContactID(), mContact.contactPassword, mContact.getDeviceIp());
            DeviceCommandApi.getInstance().getDefenceWorkGroup(mContact.getRealContactID(), mContact.contactPassword, mContact.getDeviceIp());
            RaltaraLogUtils.d(TAG, "update = " + UpdatingDeviceListManager.getInstance().isUpdating(mContact.contactId));
            // The update check is skipped while the device is in the updating list.
            if (!UpdatingDeviceListManager.getInstance().isUpdating(mContact.contactId)) {
                DeviceCommandApi.getInstance().checkDeviceUpdate(mContact.contactId, mContact.contactPassword, mContact.getDeviceIp());
            }
            byte[] data = new byte[48];
            data[0] = -7;
            DeviceCommandApi.getInstance().getScheduleTimeSetting(mContact.getRealContactID(), mContact.contactPassword, data, mContact.getDeviceIp());
            ContactConfig config = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContactWithConfig(mContact.getRealContactID());
            if (config != null) {
                rtspState = config.getSupportRtspPwd();
                RaltaraLogUtils.d(TAG, "rtspState：" + rtspState + ",connectType:" + connectType + "," + mContact.getAddType());
                if ((rtspState == 0 || rtspState == 1 || rtspState == 2 || rtspState == 3) && connectType == 0) {
                    if (mContact.getAddType() == 1) {
                        rtsp_set.setVisibility(View.VISIBLE);
                    } else if (mContact.getAddType() == 0) {
                        security_control.setVisibility(View.VISIBLE);
                    }
                }
            }

            // For SaaS cloud the switch starts from the contact: uploadCLoudStatus 0 shows on
            // (status 1), and any other value shows off.
            if (mContact.gSupportSaasCloud) {
                cloud_defence_rl.setVisibility(View.VISIBLE);
                uploadCloudPlaybackStatus = mContact.uploadCLoudStatus !=0 ? 0 : 1;
                updateUploadCloudPlayBackStatus(uploadCloudPlaybackStatus);
            }

        }
        // The animations are prepared even without a contact; onResume starts them.
        upAnim = AnimationUtils.loadAnimation(mContext, com.landalia.res_shared.R.anim.coin_up_animation);
        downAnim = AnimationUtils.loadAnimation(mContext, com.landalia.res_shared.R.anim.coin_down_animation);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        upAnim.setInterpolator(linearInterpolator);
        downAnim.setInterpolator(linearInterpolator);
        upAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                coinAnimationIv.startAnimation(downAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        downAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                coinAnimationIv.startAnimation(upAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Runs last, so its hiding wins over rows made visible above.
        updateControlView();
    }

    private void regToWx() {
        //第二个参数是指你应用在微信开放平台上的AppID
        api = WXAPIFactory.createWXAPI(mContext, ThirdSdkKits.getWechatConfig().getAppId(), true);
    }

    /**
     * Reuses the shared dialog, which may already exist from the language or AP rows, and shows it
     * only if it is not already showing.
     */
    public void showLoadingDialog() {
        if (mContext != null) {
            if (dialog == null) {
                dialog = new LoadingDialog2(mContext);
            }
            if (!dialog.isDialogShowing()) {
                dialog.showLoading();
            }
        }
    }


    /**
     * 获取设备版本升级信息
     *
     * @param version 设备版本
     */
    private void getDeviceVersionUpdateInfo(String version) {
        HttpMethods deviceVersionApi = HttpMethods.getInstance();
        deviceVersionApi.getDeviceVersionUpdateInfo(version, new SubscriberCallback<DeviceVersionUpdateInfoResult>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(DeviceVersionUpdateInfoResult result) {
                // Only error code "0" with a non-empty list stores the first entry's version and
                // notes. Errors are ignored, so showUpdateDialog uses whatever was stored before.
                switch (result.getError_code()) {
                    case "0":
                        List<DeviceVersionUpdateInfoResult.VersionInfoBean> versionInfo = result.getVersionInfo();
                        if (versionInfo.size() > 0) {
                            DeviceVersionUpdateInfoResult.VersionInfoBean bean = versionInfo.get(0);
                            //保存设备版本更新信息
                            NordaRelSPUtils.getInstance().setDeviceVersionInfo(bean.getVersion(), bean.getUpgradeInfo());
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(String s, Throwable t) {

            }
        });
    }

    /**
     * A device that is already updating goes straight to showUpdateDialog. Otherwise -1 and 58
     * start a new check marked as manual, and 54 reports the latest version. Other results depend
     * on the new-version mark: 1 and 72 set it, and a hidden mark means the device is on the
     * latest version. For example, a stored 3 with the mark hidden reports the latest version.
     */
    private void toCheckUpdateVersion() {
        RaltaraLogUtils.i(TAG,"isUpdating:"+UpdatingDeviceListManager.getInstance().isUpdating(mContact.contactId));
        if (UpdatingDeviceListManager.getInstance().isUpdating(mContact.contactId)) {
            showUpdateDialog();
        } else {
            RaltaraLogUtils.i(TAG,"updateResult:"+updateResult);
            // 如果之前没有检查过设备升级状态，那么先去检查状态
            if (updateResult == -1 || updateResult == 58) {
                RaltaraLogUtils.i(TAG,"------------1----");
                DeviceCommandApi.getInstance().checkDeviceUpdate(mContact.contactId, mContact.contactPassword, mContact.getDeviceIp());
                isManualUpdate = true;
            } else if (updateResult == 54) {
                RaltaraLogUtils.i(TAG,"------------2----");
                iv_new_version.setVisibility(View.GONE);
                up_arrow.setVisibility(View.INVISIBLE);
                GwToast.showLong(getResources().getString(com.landalia.res_shared.R.string.is_latest_version));
            } else {
                if (updateResult == 1 || updateResult == 72) {
                    //有新的升级信息
                    iv_new_version.setVisibility(View.VISIBLE);
                    up_arrow.setVisibility(View.VISIBLE);
                }
                // 如果没有新的升级信息
                if (iv_new_version.getVisibility() == View.GONE) {
                    RaltaraLogUtils.i(TAG,"------------3----");
                    GwToast.showLong(getResources().getString(com.landalia.res_shared.R.string.is_latest_version));
                } else {
                    showUpdateDialog();
                }
            }
        }
    }

    //显示设备升级对话框
    private void showUpdateDialog() {
        // Two paths. When the message center component supports the cloud update for the current
        // and target versions and the device is not 4G, that component shows the dialog and the
        // device is added to the updating list. Otherwise the local DeviceUpdateDialog is set up.
        if (mContact == null) {
            RaltaraLogUtils.e(TAG, "showUpdateDialog contact is null");
            return;
        }
        IMessageCenterBackStageApi msgApi = GwCompoMediator.getInstance().getCompoApi(IMessageCenterBackStageApi.class);
        if ((msgApi != null) && msgApi.supportGUpdateVCloudVersion(mContact.cur_version, mContact.up_version) && !mContact.isSupport4G()) {
            IDevListApi contactApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
            if(contactApi != null){
                contactApi.refreshContactUpVersion(mContact);
            }
            RaltaraLogUtils.i(TAG, "showUpdateDialog contact support g update v cloud");
            if (getActivity() != null) {
                if (UpdatingDeviceListManager.getInstance().isUpdating(mContact.contactId)) {
                    RaltaraLogUtils.i(TAG, "device is updating now");
                    ConfirmDialog dialog = new ConfirmDialog(mContext);
                    dialog.setTitle(com.landalia.res_shared.R.string.AA2230);
                    dialog.setOnComfirmClickListener(v -> dialog.dismiss());
                    dialog.show();
                    return;
                } else {
                    RaltaraLogUtils.i(TAG, "device not update");
                    msgApi.showUpdateDeviceDialog(mContact.contactId, getActivity());
                    UpdatingDeviceListManager.getInstance().addUpdatingDevice(mContact.contactId);
                }
            }
            return;
        }
        // The local dialog is rebuilt if cancel has cleared it. While updating it cannot be closed
        // by touching outside. It uses type 2 for result 72, and the notes are looked up by the
        // integer form of up_version.
        if (deviceUpdateDialog == null) {
            deviceUpdateDialog = new DeviceUpdateDialog(mContext, mContact.contactId);
        }
        if (UpdatingDeviceListManager.getInstance().isUpdating(mContact.contactId)) {
            deviceUpdateDialog.setCanceledOnTouchOutside(false);
        }

        if (mContact == null) {
            Log.e("updateTest", "check_device_update contact is null");
            return;
        }
        // 设置最新版本号
        deviceUpdateDialog.setVersionNumber(mContact.up_version);

        if (updateResult == 72) {
            deviceUpdateDialog.setUpdate_type(2);
        }

        // 设备升级信息
        String versionInfo = NordaRelSPUtils.getInstance().getDeviceVersionInfo(VersionUtils.syncGetIntStringVersionNoException(mContact.up_version));
        deviceUpdateDialog.setUpdateTitle("“" + mContact.contactName + "(" + mContact.contactId + ")”");
        deviceUpdateDialog.setVersionInfo(versionInfo);


        deviceUpdateDialog.setOnUpdateDialogListener(new DeviceUpdateDialog.onUpdateDialogListener() {
            @Override
            public void onUpdateNow(DeviceUpdateDialog dialog) {
                RaltaraLogUtils.i(TAG, "onUpdateNow doDeviceUpdate ");
                doDeviceUpdate(mContact);
            }

            // Cancel stops the update, drops the dialog and checks again after 1 s, so the marks
            // follow the device's new state.
            @Override
            public void onCancel(DeviceUpdateDialog dialog) {
                DeviceCommandApi.getInstance().cancelDeviceUpdate(mContact.contactId, mContact.contactPassword, mContact.getDeviceIp());
                deviceUpdateDialog = null;
                if (myHandler != null) {
                    myHandler.postDelayed(() -> {
                        DeviceCommandApi.getInstance().checkDeviceUpdate(mContact.contactId, mContact.contactPassword, mContact.getDeviceIp());
                    }, 1000);
                }
            }

            @Override
            public void onNextTime(DeviceUpdateDialog dialog) {

            }

            @Override
            public void onIGotIt(DeviceUpdateDialog dialog) {
                Intent intent = new Intent();
                intent.setAction("com.prinodex.REPLACE_BACK_MAINACTIVITY");
                mContext.sendBroadcast(intent);
            }

            @Override
            public void onUpdateSuccess(DeviceUpdateDialog dialog) {
            }
        });

        // A running update shows the download progress; otherwise the offer is shown only for
        // results 1 and 72.
        if (UpdatingDeviceListManager.getInstance().isUpdating(mContact.contactId)) {
            deviceUpdateDialog.showDownloadDialog();
        } else {
            if (updateResult == 1) {
                deviceUpdateDialog.showDialog();
            } else if (updateResult == 72) {
                deviceUpdateDialog.showDialog();
            }
        }
    }

    /**
     * Uses the given contact's id and password but mContact's device IP.
     */
    private void doDeviceUpdate(Contact sCurContact) {
        if (sCurContact != null) {
            RaltaraLogUtils.i(TAG,"doDeviceUpdate ");
            DeviceCommandApi.getInstance().doDeviceUpdate(sCurContact.contactId, sCurContact.contactPassword, mContact.getDeviceIp());
        } else {
            RaltaraLogUtils.e(TAG, "doDeviceUpdate contact is null");
        }
    }

    /**
     * Outside mode 1, the control rows are hidden for add type 2, for offline devices, and for
     * owner-added devices that cannot monitor.
     */
    private void updateControlView() {
        RaltaraLogUtils.d(TAG, "addType=" + mContact.getAddType() + ", mode=" + mContact.mode + ",state=" + mContact.onLineState + ",canMonitor=" + mContact.isCanMonitor());
        if (mContact != null && mContact.mode != 1) {
            if (mContact.getAddType() == 2 || mContact.onLineState == 0 || (mContact.getAddType() == 1 && !mContact.isCanMonitor())) {
                hideControlView();
            }
        }
    }

    /**
     * Nothing in this fragment shows content_ll again. Some replies, such as the white light
     * schedule, can show their own row again.
     */
    private void hideControlView() {
        RaltaraLogUtils.d(TAG, "hideControlView");
        time_contrl.setVisibility(View.GONE);
        video_control.setVisibility(View.GONE);
        record_control.setVisibility(View.GONE);
        whitelight_control.setVisibility(View.GONE);
        garage_light.setVisibility(View.GONE);
        ll_vas.setVisibility(View.GONE);
        content_ll.setVisibility(View.GONE);
        openWechat.setVisibility(View.GONE);
    }

    /**
     * Opens the AI page for this device and passes its motion detection support as text.
     */
    private void toAIClab(String url, Contact contact) {
        GA.onEvent("click_ai_service", "click ai service");
        if (contact != null) {
            Log.d("MainContorlFrag", "enter AI detactStatus = " + contact.getSupportMoveDetect());
            IWebViewApi iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
            if (iWebViewApi != null && mContext != null) {
                iWebViewApi.startWebActivity(mContext, url, contact.contactId, null, null, null, null,
                    null, contact.getSupportMoveDetect() + "", false, "", null);
            }
        }
    }

    /**
     * With vasAccessWay set, the storage web page opens at once. Otherwise a missing version, or a
     * version of "0" or "1", first asks the device for its info. The RET_GET_DEVICE_INFO reply
     * then opens the purchase flow, and a task delayed by 20 s closes the loading dialog and shows
     * a notice. Any other version opens the web page directly.
     */
    private void toCloudService(Contact sCurContact) {
        GA.onEvent("click_cloud_service", "click cloud service");

        String cur_version = sCurContact.cur_version;
        RaltaraLogUtils.d(TAG, "cur_version=" + cur_version);

        if (sCurContact.vasAccessWay) {
            IWebViewApi compoApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
            if (compoApi != null) {
                compoApi.openVasMainWebView(AppEnv.APP, sCurContact.contactId, "deviceSetting", null, null);
            }
        } else {
            RaltaraLogUtils.d(TAG, "Not Support GwToast cloud storage");
            if (TextUtils.isEmpty(cur_version) || "0".equals(cur_version) || "1".equals(cur_version)) {
                RaltaraLogUtils.i(TAG, "开始去搜索了");
                //判断如果固件版本不存在，或者版本为0或者1，则需要先获取设备信息
                isToGetVersion = true;
                DeviceCommandApi.getInstance().getDeviceInfo(sCurContact.contactId, sCurContact.contactPassword, sCurContact.getDeviceIp());
                //如果在20秒内没有则弹框提示
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(dialog!=null && dialog.isDialogShowing()){
                                        dialog.dismissDialog();
                                    }
                                    if (mContext != null) {
                                        GwToast.showShort(com.landalia.res_shared.R.string.other_was_checking);
                                    }
                                }
                            });
                        }
                    }
                }, 20000L);
            } else {
                IWebViewApi compoApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
                if (compoApi != null) {
                    compoApi.openVasMainWebView(AppEnv.APP, sCurContact.contactId, "deviceSetting", null, null);
                }
                RaltaraLogUtils.d(TAG, "Go to G cloud storage");
            }

        }
    }
}
