/*
 * Shows and edits a device's alarm push settings: the alarm interval, local notify type, buzzer
 * duration, special sound and warning lights, the bound alarm email, and the set of accounts that
 * receive the device's alarm pushes. onCreate registers one broadcast receiver and then queries
 * the device through DeviceCommandApi; every device reply comes back as a broadcast that mReceiver
 * turns into view state. User actions in onClick and the dialogs send set commands, put the
 * affected control into a busy state, and wait for the matching reply to redraw it. The receiver
 * list lives in list_bind_data and is edited locally before each setBindAlarmId call, then rebuilt
 * from the device's answer. Account-side receive permission goes through HttpMethods, and so does
 * the guest list used to add receivers.
 */
package com.landalia.device_setting;

import command.DeviceCommandApi;
import app.http.HttpMethods;
import app.http2.SubscriberCallback;
import app.nordarel.AlarmChoiceDialog;
import app.nordarel.LoadingDialog2;
import app.nordarel.PeriodPickDialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_gw_utils.thread.ThreadUtils;
import com.landalia.base_statistics.ga.kits.GA;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.common.CommonDialog;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.contact.Contact;
import com.landalia.database_shared.olddb.contact.ContactDB;
import com.landalia.dev_permisssion.ContactPermissionUtils;
import com.landalia.device_setting.entity.AlarmEmailResult;
import com.landalia.device_setting.modify_bound_email.ModifyBoundEmailActivity;
import com.landalia.device_setting.view.ProgressSmallView;
import com.landalia.device_setting.view.ProgressTextView;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils;
import com.landalia.lib_utils.receiver.RegisterReceiverUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.radio_dialog.RadioDialog;
import com.landalia.res_shared.R;
import com.landalia.switch_view.SwitchView;
import com.landalia.widget_add_bar.AddBar;
import com.landalia.widget_add_bar.OnFootClickListener;
import com.landalia.widget_add_bar.OnLeftIconClickListener;
import com.cydara.entity.GetGuestListResult;
import com.cydara.entity.ModifyPermissionResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Click handling for every settings row runs through the single onClick below, which dispatches on
 * the view id; each branch either opens a dialog or sends a device command and shows a busy state.
 */
public class PushSetActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PushSetActivity";
    /**
     * Dialog that offers guest accounts to add as alarm receivers; nulled after the user picks an
     * entry.
     */
    RadioDialog addDialog;
    /**
     * Period labels, kept index-aligned with periodSeconds: the label at index i is the display
     * text for the number of seconds at index i in that list.
     */
    private List<String> periods = new ArrayList<>();
    /**
     * Alarm intervals in seconds, same order as periods; the device reports and accepts these raw
     * values.
     */
    private List<Integer> periodSeconds = new ArrayList<>();
    private RelativeLayout rl_alarm_period;
    private RelativeLayout rl_notify_type;
    private TextView tx_alarm_period;
    private TextView tx_notify_type;
    private TextView tx_alarm_period_hint;
    private ImageView back_btn;
    private RadioDialog radioDialog;
    /**
     * Buzzer duration label; blanked by showProgress while a set command is pending and refilled
     * by updateBuzzer.
     */
    private ProgressTextView buzzer_img;
    private Contact contact;
    private boolean isRegFilter = false;
    /**
     * Last buzzer state confirmed by the device: 0 means closed, 1 to 3 are minutes. Used to
     * preselect the dialog row and to restore the label when a set fails.
     */
    private int buzzer_switch;
    /**
     * Email binding state; stays null until the first email reply or result, and until then a
     * click on the email row does nothing.
     */
    AlarmEmailResult alarmEmailResult;
    private RelativeLayout change_email, rl_add_sensor;
    private TextView email_text;
    private int type;
    private boolean isSupportDoorBell;
    ProgressSmallView progress_email;
    /**
     * Four buzzer dialog labels: indices 0 to 2 mean 1 to 3 minutes and index 3 means closed,
     * matching the mapping in getSelectPositon.
     */
    private String[] buzzerDurations = new String[4];
    private Context context;
    private RelativeLayout layout_alarm_switch;
    private RelativeLayout add_alarm_item;
    private TextView tx_unbund;
    private TextView tx_alarm_num;
    SwitchView img_receive_alarm;
    AddBar addbar;
    /**
     * Account IDs currently bound for alarm pushes. Built fresh from each binding-list reply; the
     * click handlers change it before calling setBindAlarmId, so it may run ahead of the device
     * until the next reply.
     */
    Set<String> list_bind_data;
    /**
     * Number of rows in the receiver list, plus one when a footer row is added; expandItem and
     * shrinkItem multiply it by the item height to get the animated height.
     */
    int count;
    LinearLayout ll_addbar;
    ImageView iv_down;

    //最多把设备绑定到多少个接收账号
    int max_alarm_count;
    /**
     * Dialog used by ClearEmail and the guest-list request; onPause and onDestroy close this one.
     */
    private LoadingDialog2 loadingDialog;

    /**
     * Separate dialog for binding-list deletions; the set-bind reply and its 9999 acknowledgement
     * dismiss it and null it.
     */
    LoadingDialog2 dialog_loading;
    /**
     * Sent in setBuzzer and applied only when RET_SET_BUZZER reports result 0; same 0 to 3 scale
     * as buzzer_switch.
     */
    private int cur_modify_buzzer_state;//当前修改的蜂鸣状态
    /**
     * Message codes for mHandler: the two END codes finish an animation, EXPAND_OR_SHRINK carries
     * one intermediate height.
     */
    private static final int END_EXPAND = 18;
    private static final int END_SHRINK = 19;
    private static final int EXPAND_OR_SHRINK = 17;

    private RelativeLayout change_buzzer;
    private RelativeLayout special_buzzer;
    private RelativeLayout red_blue_light;
    private RelativeLayout white_light;
    /**
     * Device-reported states for the three toggles, 0 or 1. Each set reply flips the matching
     * state on success and the switch is redrawn from it either way.
     */
    private int redBlueLightState;
    SwitchView img_red_blue_light;
    private int specialAlarmState;
    SwitchView img_special_alarm;
    private int whiteAlarmLightState;
    SwitchView img_white_light;
    /**
     * From the launching intent, default 0; only 0 shows the email and receive-alarm rows, and
     * when it is 1 the binding-list reply is ignored.
     */
    private int connectType;

    private String userId = "";
    String[] new_data;
    /**
     * Whether the receiver list is shown open; flipped by expandItem and shrinkItem before their
     * animations run.
     */
    boolean isExpand = false;

    /**
     * Result code expected from ModifyBoundEmailActivity (request 1) before onActivityResult reads
     * its email result.
     */
    public static final int BOUND_SUCCESS = 3;
    /**
     * True between onResume and onPause; a failed set-bind reply shows its toast only while this
     * is true.
     */
    private boolean isRun = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prinodex.impl_main.R.layout.activity_push_set);
        AccountSPApi accountService = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        if (accountService != null && !TextUtils.isEmpty(accountService.getUserId())) {
            userId = accountService.getUserId();
        }
        // The contact must be present in the intent; nearly every method below reads it without a
        // null check.
        contact = (Contact) getIntent().getSerializableExtra("mContact");
        type = getIntent().getIntExtra("type", 0);
        connectType = getIntent().getIntExtra("connectType", 0);
        context = this;
        // The receiver is registered before initData sends the device queries, so their reply
        // broadcasts already have a handler when they arrive.
        regFilter();
        initData();
        initView();
    }

    /**
     * 初始化时间段
     */
    private void initData() {
        // Label order here must match the seconds order below; index 2, the ten-second entry, is
        // the fallback used by showAlarmPeriod and the default in the period picker.
        periods.add(context.getResources().getString(R.string.ten_minutes));
        periods.add(context.getResources().getString(R.string.thirty_minutes));
        periods.add(context.getResources().getString(R.string.ten_seconds));
        periods.add(context.getResources().getString(R.string.one_minutes));
        periods.add(context.getResources().getString(R.string.five_minutes));
        periodSeconds.add(600);
        periodSeconds.add(1800);
        periodSeconds.add(10);
        periodSeconds.add(1 * 60);
        periodSeconds.add(5 * 60);
        String minute_string = getResources().getString(R.string.minute);
        // Builds the buzzer labels: i 0 gives "1" with the minute_sub string, i 1 and 2 give "2"
        // and "3" with the minute string, and i 3 gives the close string. updateBuzzer uses the
        // same wording.
        for (int i = 0; i < buzzerDurations.length; i++) {
            if (i == 3) {
                buzzerDurations[i] = getResources().getString(R.string.close);
            } else if (i == 0) {
                buzzerDurations[i] = (i + 1) + " " + getResources().getString(R.string.minute_sub);
            } else {
                buzzerDurations[i] = (i + 1) + " " + minute_string;
            }
        }
        // Door-bell support read from the contact's stored config; a RET_443_DOORBELL_SUPPORT
        // reply with result 1 can also turn it on. The flag is only passed on to
        // DefenceAreaControlActivity.
        if (GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContactWithConfig(contact.getRealContactID()) != null &&
                GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContactWithConfig(contact.getRealContactID()).getSupport433Doorbell() == 1) {
            isSupportDoorBell = true;
        }
        // Three device queries; their answers come back as RET_GET_BUZZER,
        // RET_GET_ALARM_EMAIL_WITHSMTP and RET_GET_BIND_ALARM_ID broadcasts handled in mReceiver.
        DeviceCommandApi.getInstance().getBuzzer(contact.getContactId(), contact.getPassword(), contact.getDeviceIp());
        DeviceCommandApi.getInstance().getAlarmEmail(contact.getRealContactID(), contact.getPassword(), contact.getDeviceIp());
        DeviceCommandApi.getInstance().getBindAlarmId(contact.getRealContactID(), contact.getPassword(), contact.getDeviceIp());
    }

    private void initView() {
        rl_alarm_period = (RelativeLayout) findViewById(com.prinodex.impl_main.R.id.rl_alarm_period);
        rl_notify_type = (RelativeLayout) findViewById(com.prinodex.impl_main.R.id.rl_notify_type);
        rl_add_sensor = (RelativeLayout) findViewById(com.prinodex.impl_main.R.id.rl_add_sensor);
        change_buzzer = (RelativeLayout) findViewById(com.prinodex.impl_main.R.id.change_buzzer);
        change_email = (RelativeLayout) findViewById(com.prinodex.impl_main.R.id.change_email);
        special_buzzer = (RelativeLayout) findViewById(com.prinodex.impl_main.R.id.special_buzzer);
        red_blue_light = (RelativeLayout) findViewById(com.prinodex.impl_main.R.id.red_blue_light);
        white_light = (RelativeLayout) findViewById(com.prinodex.impl_main.R.id.white_light);
        layout_alarm_switch = (RelativeLayout) findViewById(com.prinodex.impl_main.R.id.layout_alarm_switch);
        add_alarm_item = (RelativeLayout) findViewById(com.prinodex.impl_main.R.id.add_alarm_item);
        back_btn = (ImageView) findViewById(com.prinodex.impl_main.R.id.back_btn);
        progress_email = (ProgressSmallView) findViewById(com.prinodex.impl_main.R.id.progress_email);
        tx_alarm_period = (TextView) findViewById(com.prinodex.impl_main.R.id.tx_alarm_period);
        tx_notify_type = (TextView) findViewById(com.prinodex.impl_main.R.id.tx_notify_type);
        tx_alarm_period_hint = (TextView) findViewById(com.prinodex.impl_main.R.id.tx_alarm_period_hint);
        buzzer_img = (ProgressTextView) findViewById(com.prinodex.impl_main.R.id.buzzer_img);
        email_text = (TextView) findViewById(com.prinodex.impl_main.R.id.email_text);
        tx_unbund = (TextView) findViewById(com.prinodex.impl_main.R.id.tx_unbund);
        tx_alarm_num = (TextView) findViewById(com.prinodex.impl_main.R.id.tx_alarm_num);
        addbar = (AddBar) findViewById(com.prinodex.impl_main.R.id.add_bar);
        ll_addbar = (LinearLayout) findViewById(com.prinodex.impl_main.R.id.ll_addbar);
        iv_down = (ImageView) findViewById(com.prinodex.impl_main.R.id.iv_down);
        img_receive_alarm = (SwitchView) findViewById(com.prinodex.impl_main.R.id.img_receive_alarm);
        img_red_blue_light = (SwitchView) findViewById(com.prinodex.impl_main.R.id.img_red_blue_light);
        img_special_alarm = (SwitchView) findViewById(com.prinodex.impl_main.R.id.img_special_alarm);
        img_white_light = (SwitchView) findViewById(com.prinodex.impl_main.R.id.img_white_light);
        // Email text stays hidden behind the small progress view, and the row disabled, until the
        // email reply or an activity result arrives.
        showProgress_email();
        // Notify type prefers the list's copy of the contact over the intent's copy; notifyType 0
        // shows accept_alarm, any other value no_accept_alarm.
        Contact info = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(contact.contactId);
        if (info != null) {
            if (info.notifyType == 0) {
                tx_notify_type.setText(context.getResources().getString(R.string.accept_alarm));
            } else {
                tx_notify_type.setText(context.getResources().getString(R.string.no_accept_alarm));
            }
        } else if (contact.notifyType == 0) {
            tx_notify_type.setText(context.getResources().getString(R.string.accept_alarm));
        } else {
            tx_notify_type.setText(context.getResources().getString(R.string.no_accept_alarm));
        }

        // The buzzer label is display-only; clicks are taken by the change_buzzer row around it.
        buzzer_img.setProgressPosition(2);
        buzzer_img.setIsNeedClickable(false);
        if (userId.equals("1234567")) {
            layout_alarm_switch.setVisibility(View.GONE);
        }
        // connectType 0 shows the email row and, except for account 1234567, the alarm switch row.
        // Any other value hides them together with the receiver list row.
        if (connectType == 0) {
            layout_alarm_switch.setVisibility(userId.equals("1234567") ? View.GONE : View.VISIBLE);
            change_email.setVisibility(View.VISIBLE);
        } else {
            layout_alarm_switch.setVisibility(View.GONE);
            add_alarm_item.setVisibility(View.GONE);
            change_email.setVisibility(View.GONE);
        }
        // The left icon of a receiver row deletes that account after confirmation; te is the
        // account ID shown in the row.
        addbar.setOnLeftIconClickListener(new OnLeftIconClickListener() {
            @Override
            public void onClick(View v, int position, final String te) {
                LoadingDialog2 tip = new LoadingDialog2(context, context.getResources().getString(R.string.delete_alarm_id),
                        context.getResources().getString(R.string.delete) + te + "?",
                        context.getResources().getString(R.string.confirm),
                        context.getResources().getString(R.string.cancel_txt));
                tip.setConfirmListener(new LoadingDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The loading dialog is created once and reused; the RET_SET_BIND_ALARM_ID
                        // reply dismisses it and sets it back to null.
                        if (dialog_loading == null) {
                            dialog_loading = new LoadingDialog2(context, context.getResources().getString(R.string.loading), "", "", "");
                            dialog_loading.setMode(2);
                        }
                        dialog_loading.show();
                        // The ID leaves the local set before the device confirms. If the set
                        // becomes empty, the placeholder array {"0"} is sent with count 1, so
                        // deleting the last of one ID sends one entry instead of zero.
                        list_bind_data.remove(te);
                        if (list_bind_data.size() == 0) {
                            String[] new_data = {"0"};
                            DeviceCommandApi.getInstance().setBindAlarmId(contact.getRealContactID(), contact.getPassword(), 1, new_data, contact.getDeviceIp());
                        } else {
                            DeviceCommandApi.getInstance().setBindAlarmId(contact.getRealContactID(), contact.getPassword(), list_bind_data.size(), list_bind_data.toArray(new String[list_bind_data.size()]), contact.getDeviceIp());

                        }
                    }
                });
                tip.show();
            }
        });
        // For permission-managed contacts the switch starts from permission index 8: mode 1 when
        // held, mode 2 when not. Other contacts get their state from the binding-list reply.
        if (contact.isStartPermissionManage()) {
            boolean hasPermission = contact.hasPermission(8);
            if (hasPermission) {
                img_receive_alarm.setModeStatde(1);
            } else {
                img_receive_alarm.setModeStatde(2);
            }

        }
        rl_alarm_period.setOnClickListener(this);
        rl_notify_type.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        rl_add_sensor.setOnClickListener(this);
        change_buzzer.setOnClickListener(this);
        change_email.setOnClickListener(this);
        layout_alarm_switch.setOnClickListener(this);
        // Both rows stay unclickable until the binding-list reply, which sets list_bind_data and
        // max_alarm_count that their click handlers rely on.
        layout_alarm_switch.setClickable(false);
        add_alarm_item.setOnClickListener(this);
        add_alarm_item.setClickable(false);
        tx_unbund.setOnClickListener(this);
        special_buzzer.setOnClickListener(this);
        white_light.setOnClickListener(this);
        red_blue_light.setOnClickListener(this);
        // When the config reports special-sound support as 0 or 1, the special-sound row replaces
        // the buzzer row; the RET_SPECIAL_ALARM_SOUND_ON reply makes the same swap.
        if (contact.getContactConfig() != null &&
                (contact.getContactConfig().getSupportSpecialAlarmSound() == 0 || contact.getContactConfig().getSupportSpecialAlarmSound() == 1)) {
            special_buzzer.setVisibility(View.VISIBLE);
            change_buzzer.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a new permission value for this user and device over HTTP. On success the value is
     * parsed to a long, stored on the contact and written to the list; every path that ends in
     * showRecieveAlarmUI also clears the busy mode 0 set by the caller.
     */
    private void modifyPermission(final String permission) {
        HttpMethods.getInstance().modifyPermission(contact.getRealContactID(), userId, permission, new SubscriberCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(Object value) {
                handleModifyResult((ModifyPermissionResult) value);
            }

            private void handleModifyResult(ModifyPermissionResult result) {
                // Toast-command results take precedence over error_code; the switch is redrawn
                // from the unchanged permission.
                if (ErrorCodeUtils.isToastCmd(result)) {
                    showRecieveAlarmUI();
                    GwToast.showLong(ErrorCodeUtils.GetToastCMDString(result));
                } else {
                    switch (result.getError_code()) {
                        case "0":
                            try {
                                if (contact != null) {
                                    // The permission string sent is parsed back here, so the
                                    // contact holds exactly the value the server accepted.
                                    contact.setPermission(GwNumUtils.INSTANCE.parseLong(permission));
                                    GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().update(contact);
                                    showRecieveAlarmUI();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                            break;
                        default:
                            showRecieveAlarmUI();
                            GwToast.showLong(ErrorCodeUtils.getErrorWithCode(R.string.operator_error, result.getError_code()));
                            break;
                    }
                }
            }

            @Override
            public void onError(String error, Throwable e) {
                // Network or server failure: the switch falls back to the permission held before
                // the request.
                if (contact != null) {
                    showRecieveAlarmUI();
                    GwToast.showLong(ErrorCodeUtils.getErrorWithCode(R.string.operator_error, error));
                }

            }
        });
    }

    /**
     * Maps permission index 8 to switch mode 1 when held and mode 2 when not; mode 0 is the busy
     * state set elsewhere.
     */
    private void showRecieveAlarmUI() {
        boolean hasPermission = contact.hasPermission(8);
        if (hasPermission) {
            img_receive_alarm.setModeStatde(1);
        } else {
            img_receive_alarm.setModeStatde(2);
        }
    }

    /**
     * Turns a device interval in seconds into its label. Example: 600 is at index 0 and shows the
     * ten-minute label; a value not in the list, including the -1 default for a missing extra,
     * shows the label at index 2.
     */
    private void showAlarmPeriod(Integer time) {
        int index = periodSeconds.indexOf(time);
        String periodStr;
        if (index > -1 && index < periodSeconds.size()) {
            periodStr = periods.get(index);
        } else {
            periodStr = periods.get(2);
        }
        tx_alarm_period.setText(periodStr);
        tx_alarm_period_hint.setText(GwStringUtils.formatStr(getString(R.string.alarm_period_hint), periodStr));
    }

    /**
     * Smart-home contacts use bit 1 of the reply and others use bit 0. Example: result 2 shows the
     * row for a smart-home contact and hides it for others; the -1 default has every bit set and
     * shows it for both.
     */
    private void showAddSensor(int bit) {
        if (contact.isSmartHomeContatct()) {
            if (((bit >> 1) & 1) == 1) {
                rl_add_sensor.setVisibility(View.VISIBLE);
            } else {
                rl_add_sensor.setVisibility(View.GONE);
            }
        } else {
            if ((bit & 1) == 1) {
                rl_add_sensor.setVisibility(View.VISIBLE);
            } else {
                rl_add_sensor.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Sets the list container height to item height times the given row count; a count of 0 also
     * hides the container.
     */
    public void setaddbarLParams(int addbar_count) {
        int itemHeight = (int) getResources().getDimension(R.dimen.item_set_height);
        int height = itemHeight * addbar_count;
        android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) ll_addbar.getLayoutParams();
        params.height = height;
        ll_addbar.setLayoutParams(params);
        if (height == 0) {
            ll_addbar.setVisibility(View.GONE);
        } else {
            ll_addbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2
                || (requestCode == 1 && resultCode == BOUND_SUCCESS)) {
            if (data != null) {
                alarmEmailResult = (AlarmEmailResult) data.getSerializableExtra("alarmEmailResult");
                if (alarmEmailResult != null) {
                    if (alarmEmailResult.isBound()) {
                        email_text.setText(alarmEmailResult.getReceiveEmail());
                    } else {
                        email_text.setText(getResources().getString(R.string.unbound));
                    }
                    showEmailText();
                }

            }

        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.prinodex.impl_main.R.id.rl_alarm_period) {
            final PeriodPickDialog periodDialog = new PeriodPickDialog(context);
            periodDialog.setListener(new PeriodPickDialog.OnPeriodSelectListener() {
                @Override
                public void onPeriodSelected(String period) {
                    tx_alarm_period.setText(period);
                    tx_alarm_period_hint.setText(GwStringUtils.formatStr(getString(R.string.alarm_period_hint), period));
                    // The selected label is mapped back to seconds by its position in periods.
                    // Example: the thirty-minute label is at index 1, giving 1800; a label not in
                    // the list keeps the 10-second default.
                    int index = periods.indexOf(period);
                    int alarmTime = 10;
                    if (index > -1 && index < periods.size()) {
                        alarmTime = periodSeconds.get(index);
                    }
                    Log.e(TAG, "alarmTime: receive_alarm_interval_" + alarmTime);
                    // The analytics event name carries the number of seconds, for example
                    // receive_alarm_interval_600.
                    GA.onEvent("receive_alarm_interval_" + alarmTime, "receive_alarm_interval");
                    // The outcome arrives as RET_SET_ALARM_INTERVAL, which only shows a toast; the
                    // label has already been changed.
                    DeviceCommandApi.getInstance().setAlarmInterval(contact.getRealContactID(), contact.getPassword(), alarmTime, contact.getDeviceIp());
                }
            });
            periodDialog.show();
        } else if (id == com.prinodex.impl_main.R.id.rl_notify_type) {
            final AlarmChoiceDialog choiceDialog = new AlarmChoiceDialog(context);
            choiceDialog.setChoiceListener(new AlarmChoiceDialog.AlarmChoiceListener() {
                @Override
                public void onAlarmChoice(int choice) {
                    // Notify type is a local setting: choice 0 means accept, anything else means
                    // do not accept. It is saved to ContactDB and no device command is sent.
                    if (choice == 0) {
                        tx_notify_type.setText(context.getResources().getString(R.string.accept_alarm));
                    } else {
                        tx_notify_type.setText(context.getResources().getString(R.string.no_accept_alarm));
                    }
                    IDevListApi apiIDevList = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
                    if (apiIDevList != null) {
                        if (contact != null) {
                            Contact md = apiIDevList.obtainDevInfoWithDevId(contact.contactId);
                            md.notifyType = choice;
                            ContactDB.updateContact(context, md);
                        }
                    }

                }
            });
            choiceDialog.show();
        } else if (id == com.prinodex.impl_main.R.id.back_btn) {
            finish();
        } else if (id == com.prinodex.impl_main.R.id.rl_add_sensor) {
            // Smart-home contacts open SmartDefenceAreaControlActivity with the type extra; others
            // open DefenceAreaControlActivity with the door-bell flag.
            if (contact.isSmartHomeContatct()) {
                Intent intentSmart = new Intent();
                intentSmart.putExtra("mContact", contact);
                intentSmart.putExtra("type", type);
                intentSmart.setClass(context, SmartDefenceAreaControlActivity.class);
                startActivity(intentSmart);
            } else {
                Intent intent = new Intent();
                intent.putExtra("mContact", contact);
                intent.putExtra("isSupportDoorBell", isSupportDoorBell);
                intent.setClass(context, DefenceAreaControlActivity.class);
                startActivity(intent);
            }

        } else if (id == com.prinodex.impl_main.R.id.change_buzzer) {
            /** 修改蜂鸣时长 */
            radioDialog = new RadioDialog(context, getResources()
                    .getString(R.string.buzzer_duration), buzzerDurations, getSelectPositon(buzzer_switch));
            // The dialog opens on the row for the last confirmed state, via
            // getSelectPositon(buzzer_switch).
            radioDialog.setOnItemClickListener(new RadioDialog.onItemClickListenr() {

                @Override
                public void onItemClick(int position, String result) {
                    if (radioDialog != null && radioDialog.isShowing()) {
                        radioDialog.dismiss();
                        radioDialog = null;
                    }

                    // Row to device state: row 3 is closed and sends 0, rows 0 to 2 send 1 to 3.
                    // Example: row 1 sends 2, meaning two minutes.
                    if (position == 3) {
                        cur_modify_buzzer_state = 0;
                    } else {
                        cur_modify_buzzer_state = position + 1;
                    }

                    DeviceCommandApi.getInstance().setBuzzer(contact.getRealContactID(), contact.getPassword(), cur_modify_buzzer_state, contact.getDeviceIp());
                    // The label is blanked until RET_SET_BUZZER, which applies the new state on
                    // success or restores buzzer_switch on failure.
                    showProgress();

                }
            });
            radioDialog.show();

        } else if (id == com.prinodex.impl_main.R.id.change_email) {
            // A bound email opens the modify screen as request 1, an unbound one opens the type
            // chooser as request 2; both results come back through onActivityResult.
            if (alarmEmailResult != null) {
                if (alarmEmailResult.isBound()) {
                    Intent modifyBoundIntent = new Intent(context, ModifyBoundEmailActivity.class);
                    modifyBoundIntent.putExtra("contact", contact);
                    modifyBoundIntent.putExtra("alarmEmailResult", alarmEmailResult);
                    modifyBoundIntent.putExtra("email", email_text.getText().toString());
                    startActivityForResult(modifyBoundIntent, 1);
                } else {
                    Intent intent = new Intent(context, ChooseEmailTypeActivity.class);
                    intent.putExtra("contact", contact);
                    intent.putExtra("alarmEmailResult", alarmEmailResult);
                    startActivityForResult(intent, 2);
                }
            }

        } else if (id == com.prinodex.impl_main.R.id.tx_unbund) {

            showClearEmail();
        } else if (id == com.prinodex.impl_main.R.id.add_alarm_item) {

            // With no bound IDs the list only opens when addType is 1, because that case adds a
            // footer row for adding accounts.
            if (list_bind_data.size() <= 0 && contact.getAddType() != 1) {
                return;
            }
            // The row stays unclickable until mHandler receives the END message of the animation,
            // so a second tap cannot start a competing animation thread.
            add_alarm_item.setClickable(false);
            if (isExpand) {
                shrinkItem();
                iv_down.setImageResource(R.drawable.arrow_right);
            } else {
                expandItem();
                iv_down.setImageResource(R.drawable.icon_down);
            }
        } else if (id == com.prinodex.impl_main.R.id.layout_alarm_switch) {
            // Mode 0 means a request is still pending, so the tap is ignored.
            if (img_receive_alarm == null || img_receive_alarm.getModeStatde() == 0) {
                return;
            }
            // Permission-managed contacts with addType other than 0 change an account permission
            // over HTTP instead of editing the binding list.
            if (contact.isStartPermissionManage() && contact.getAddType() != 0
            ) {
                boolean hasPermission = contact.hasPermission(8);
                if (hasPermission) {
                    showCloseAlarmConfirmDialog();
                } else {
                    // Asks ContactPermissionUtils for the permission value with index 8 given 1
                    // and sends it; the switch shows busy until the callback.
                    modifyPermission(String.valueOf(ContactPermissionUtils.getPermissionByIndex(contact.getPermission(), 8, 1)));
                    showProgress_receive_alarm();

                }

            } else {
                // List path: mode 2 adds this user's ID and sends the whole set; mode 1 asks for
                // confirmation before removing it.
                if (img_receive_alarm.getModeStatde() == 2) {
                    Set<String> data = list_bind_data;
                    // Example: with max_alarm_count 5 and five IDs bound, a toast is shown and
                    // nothing is sent.
                    if (data.size() >= max_alarm_count) {
                        GwToast.showShort(R.string.alarm_push_limit);
                        return;
                    } else {
                        list_bind_data.add(userId);
                    }
                    // Both rows stay disabled until the next binding-list reply re-enables them.
                    layout_alarm_switch.setClickable(false);
                    add_alarm_item.setClickable(false);
                    DeviceCommandApi.getInstance().setBindAlarmId(contact.getRealContactID(), contact.contactPassword, list_bind_data.size(), list_bind_data.toArray(new String[list_bind_data.size()]), contact.getDeviceIp());
                    showProgress_receive_alarm();

                } else if (img_receive_alarm.getModeStatde() == 1) {

                    showCloseAlarmConfirmDialog();
                }

            }
        } else if (id == com.prinodex.impl_main.R.id.special_buzzer) {
            /** 特殊提示音 */
            if (img_special_alarm == null || img_special_alarm.getModeStatde() == 0) {
                return;
            }
            // Mode 2 sends 1 and mode 1 sends 0; the switch then shows busy until
            // RET_SET_SPECIAL_ALARM_SOUND_ON redraws it from the flipped or unchanged state.
            if (img_special_alarm.getModeStatde() == 2) {
                DeviceCommandApi.getInstance().setSpecialAlarmSound(contact.getRealContactID(), contact.contactPassword, 1, contact.getDeviceIp());
            } else if (img_special_alarm.getModeStatde() == 1) {
                DeviceCommandApi.getInstance().setSpecialAlarmSound(contact.getRealContactID(), contact.contactPassword, 0, contact.getDeviceIp());
            }
            img_special_alarm.setModeStatde(0);
        } else if (id == com.prinodex.impl_main.R.id.white_light) {
            /** 白光灯闪烁 */
            if (img_white_light == null || img_white_light.getModeStatde() == 0) {
                return;
            }
            // Same pattern as the special sound: mode 2 sends 1, mode 1 sends 0, and
            // RET_SET_WHITE_ALARM_LIGHT_ON clears the busy mode.
            if (img_white_light.getModeStatde() == 2) {
                DeviceCommandApi.getInstance().setWhiteAlarmLight(contact.getRealContactID(), contact.contactPassword, 1, contact.getDeviceIp());
            } else if (img_white_light.getModeStatde() == 1) {
                DeviceCommandApi.getInstance().setWhiteAlarmLight(contact.getRealContactID(), contact.contactPassword, 0, contact.getDeviceIp());
            }
            img_white_light.setModeStatde(0);
        } else if (id == com.prinodex.impl_main.R.id.red_blue_light) {
            /** 红蓝灯闪烁 */
            if (img_red_blue_light == null || img_red_blue_light.getModeStatde() == 0) {
                return;
            }
            // Same pattern again; the reply arrives as RED_SET_BLUE_ALARM_LIGHT_ON.
            if (img_red_blue_light.getModeStatde() == 2) {
                DeviceCommandApi.getInstance().setRedBlueAlarmLight(contact.getRealContactID(), contact.contactPassword, 1, contact.getDeviceIp());
            } else if (img_red_blue_light.getModeStatde() == 1) {
                DeviceCommandApi.getInstance().setRedBlueAlarmLight(contact.getRealContactID(), contact.contactPassword, 0, contact.getDeviceIp());
            }
            img_red_blue_light.setModeStatde(0);
        }
    }

    /**
     * Inverse of the mapping in the buzzer dialog: state 0 gives row 3, any other state n gives
     * row n minus 1. Example: state 2 selects row 1.
     */
    private int getSelectPositon(int buzzerState) {
        if (buzzerState == 0) {
            return 3;
        } else {
            return buzzerState - 1;
        }
    }

    /**
     * Closes only loadingDialog; dialog_loading is handled by the binding replies.
     */
    public void hindLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Re-enables the email row after the email reply has been handled.
     */
    public void showEmailState() {
        change_email.setEnabled(true);
    }

    /**
     * Hides the email text behind the progress view and blocks the row until showEmailText and
     * showEmailState undo it.
     */
    public void showProgress_email() {
        email_text.setVisibility(View.GONE);
        progress_email.setVisibility(View.VISIBLE);
        change_email.setEnabled(false);
    }

    /**
     * Mode 0 is the busy state that the receive-alarm click handler refuses to act on.
     */
    public void showProgress_receive_alarm() {
        img_receive_alarm.setModeStatde(0);

    }

    /**
     * Blanks the buzzer label while a set command is pending.
     */
    public void showProgress() {
        buzzer_img.setProgressText(0, "");
    }

    /**
     * Records the state and labels it; any value outside 1 to 3, including the -1 default of a
     * missing extra, is stored as 0 and shown as closed.
     */
    public void updateBuzzer(int state) {
        if (state == 1) {
            buzzer_switch = 1;
            buzzer_img.setProgressText(1, state + " " + getResources().getString(R.string.minute_sub));
        } else if (state == 2) {
            buzzer_switch = 2;
            buzzer_img.setProgressText(1, state + " " + getResources().getString(R.string.minute));
        } else if (state == 3) {
            buzzer_switch = 3;
            buzzer_img.setProgressText(1, state + " " + getResources().getString(R.string.minute));
        } else {
            buzzer_switch = 0;
            buzzer_img.setProgressText(1, getResources().getString(R.string.close));
        }
    }

    /**
     * Shows the email text again; the row's enabled state is left to showEmailState.
     */
    public void showEmailText() {
        email_text.setVisibility(View.VISIBLE);
        progress_email.setVisibility(View.GONE);
    }

    /**
     * Shows a non-cancelable loading dialog and sends setAlarmEmail with the literal fields of the
     * chosen branch; the RET_SET_ALARM_EMAIL reply dismisses the dialog. showClearEmail calls it
     * with false.
     */
    public void ClearEmail(boolean needConfirm) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(context, context.getResources().getString(R.string.loading), "", "", "");
            loadingDialog.setMode(2);
        }
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        if (needConfirm) {
            DeviceCommandApi.getInstance().setAlarmEmail(contact.getRealContactID(), contact.getPassword(), (byte) 3, "0", 0, "", "0", "", "", "", (byte) 0, (byte) 0, 0, contact.getDeviceIp());
        } else {
            DeviceCommandApi.getInstance().setAlarmEmail(contact.getRealContactID(), contact.getPassword(), (byte) 3, "0", 11, "11", "11", "11", "11", "11", (byte) 11, (byte) 0, 0, contact.getDeviceIp());
        }

    }

    /**
     * The confirmation text uses whatever the email label shows at the time of the tap.
     */
    public void showClearEmail() {
        String mail = email_text.getText().toString();
        LoadingDialog2 tip = new LoadingDialog2(context, context.getResources().getString(R.string.unbind),
                context.getResources().getString(R.string.unbind) + " " + mail + "?",
                context.getResources().getString(R.string.confirm),
                context.getResources().getString(R.string.cancel_txt));
        tip.setConfirmListener(new LoadingDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {
                ClearEmail(false);
            }
        });
        tip.show();
    }

    /**
     * Registers mReceiver for every reply and acknowledgement action it handles; the receiver and
     * the activity lifecycle are passed together to RegisterReceiverUtils.
     */
    public void regFilter() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.prinodex.RET_GET_SUPPORT_ADDSENSOR");
        myIntentFilter.addAction("com.prinodex.RET_443_DOORBELL_SUPPORT");
        myIntentFilter.addAction("com.prinodex.RET_GET_ALARM_INTERVAL");
        myIntentFilter.addAction("com.prinodex.RET_SET_ALARM_INTERVAL");
        myIntentFilter.addAction("com.prinodex.RET_GET_BUZZER");
        myIntentFilter.addAction("com.prinodex.RET_SET_BUZZER");
        myIntentFilter.addAction("com.prinodex.ACK_RET_SET_BUZZER");
        myIntentFilter.addAction("com.prinodex.ACK_RET_GET_ALARM_EMAIL");
        myIntentFilter.addAction("com.prinodex.RET_SET_ALARM_EMAIL");
        myIntentFilter.addAction("com.prinodex.RET_GET_ALARM_EMAIL_WITHSMTP");
        myIntentFilter.addAction("com.prinodex.ACK_RET_SET_BIND_ALARM_ID");
        myIntentFilter.addAction("com.prinodex.ACK_RET_GET_BIND_ALARM_ID");
        myIntentFilter.addAction("com.prinodex.RET_SET_BIND_ALARM_ID");
        myIntentFilter.addAction("com.prinodex.RET_GET_BIND_ALARM_ID");
        myIntentFilter.addAction("com.prinodex.ACK_RET_GET_NPC_SETTINGS");
        myIntentFilter.addAction("com.prinodex.RED_BLUE_ALARM_LIGHT_ON");
        myIntentFilter.addAction("com.prinodex.RET_SPECIAL_ALARM_SOUND_ON");
        myIntentFilter.addAction("com.prinodex.RET_WHITE_ALARM_LIGHT_ON");
        myIntentFilter.addAction("com.prinodex.RED_SET_BLUE_ALARM_LIGHT_ON");
        myIntentFilter.addAction("com.prinodex.RET_SET_SPECIAL_ALARM_SOUND_ON");
        myIntentFilter.addAction("com.prinodex.RET_SET_WHITE_ALARM_LIGHT_ON");
        myIntentFilter.addAction("com.prinodex.ACK_SET_BLUE_ALARM_LIGHT_ON");
        myIntentFilter.addAction("com.prinodex.ACK_SET_WHITE_ALARM_LIGHT_ON");
        myIntentFilter.addAction("com.prinodex.ACK_SET_SPECIAL_ALARM_SOUND_ON");
        RegisterReceiverUtils.INSTANCE.autoRegisterDestroyBroadcastReceiver(context, mReceiver, myIntentFilter, true, getLifecycle());
        isRegFilter = true;
    }

    /**
     * Turns device replies into view state; each branch matches one action registered in regFilter
     * and reads its extras with defaults for missing values.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "action = " + intent.getAction());
            if (intent.getAction().equals("com.prinodex.RET_GET_SUPPORT_ADDSENSOR")) {
                // The raw result goes to showAddSensor, which picks the bit by contact kind.
                int result = intent.getIntExtra("result", -1);
                showAddSensor(result);
            } else if (intent.getAction().equals("com.prinodex.RET_443_DOORBELL_SUPPORT")) {
                int result = intent.getIntExtra("result", 0);
                if (result == 1) {
                    isSupportDoorBell = true;
                }
            } else if (intent.getAction().equals("com.prinodex.RET_GET_ALARM_INTERVAL")) {
                int result = intent.getIntExtra("result", -1);
                Log.e("zxy", "RET_GET_ALARM_INTERVAL: result:" + result);
                showAlarmPeriod(result);
            } else if (intent.getAction().equals("com.prinodex.RET_SET_ALARM_INTERVAL")) {
                int result = intent.getIntExtra("result", -1);
                if (result == 0) {
                    GwToast.showShort(R.string.set_wifi_success);
                } else {
                    GwToast.showShort(R.string.operator_error);
                }
            } else if (intent.getAction().equals("com.prinodex.RET_GET_BUZZER")) {
                // A buzzer reply also reveals the buzzer row; a missing state of -1 is shown as
                // closed.
                int state = intent.getIntExtra("buzzerState", -1);
                change_buzzer.setVisibility(View.VISIBLE);
                updateBuzzer(state);
            } else if (intent.getAction().equals("com.prinodex.RET_SET_BUZZER")) {
                // Success applies the requested state; failure redraws the last confirmed one.
                // Both clear the blank label set by showProgress.
                int result = intent.getIntExtra("result", -1);
                if (result == 0) {
                    updateBuzzer(cur_modify_buzzer_state);
                    showBuzzerTime();
                    GwToast.showShort(R.string.set_wifi_success);
                } else {
                    updateBuzzer(buzzer_switch);
                    showBuzzerTime();
                    GwToast.showShort(R.string.operator_error);
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_RET_SET_BUZZER")) {
                int result = intent.getIntExtra("result", -1);
                // Result 9999 is forwarded as the CONTROL_SETTING_PWD_ERROR broadcast; 9998 is
                // only logged. The other acknowledgement branches below follow the same pattern.
                if (result == 9999) {
                    Intent pwdErrorIntent = new Intent();
                    pwdErrorIntent.setAction("com.prinodex.CONTROL_SETTING_PWD_ERROR");
                    sendBroadcast(pwdErrorIntent);
                } else if (result == 9998) {//9998net error
                    Log.e("my", "net error resend:set npc settings buzzer");
                }
            } else if (intent.getAction().equals("com.prinodex.RET_GET_ALARM_EMAIL_WITHSMTP")) {
                // Builds a new AlarmEmailResult from the extras, shows the address or the unbound
                // text, and re-enables the email row.
                String callId = intent.getStringExtra("contactId");
                int bindingMail = intent.getIntExtra("result", 0);
                String receiveEmail = intent.getStringExtra("email");
                int encrypt = intent.getIntExtra("encrypt", -1);
                String[] SmptMessage = intent.getStringArrayExtra("SmptMessage");
                int smtpport = intent.getIntExtra("smtpport", -1);
                int isSupport = intent.getIntExtra("isSupport", -1);
                alarmEmailResult = new AlarmEmailResult(bindingMail, receiveEmail, SmptMessage, smtpport, encrypt, isSupport);
                if (alarmEmailResult.isBound()) {
                    email_text.setText(alarmEmailResult.getReceiveEmail());
                } else {
                    email_text.setText(getResources().getString(R.string.unbound));
                }
                showEmailText();
                showEmailState();
            } else if (intent.getAction().equals("com.prinodex.ACK_RET_GET_ALARM_EMAIL")) {

                int result = intent.getIntExtra("result", -1);
                if (result == 9999) {
                    Intent pwdErrorIntent = new Intent();
                    pwdErrorIntent.setAction("com.prinodex.CONTROL_SETTING_PWD_ERROR");
                    sendBroadcast(pwdErrorIntent);
                } else if (result == 9998) {//9998net error
                    Log.e("my", "net error resend:get alarm email");
                }
            } else if (intent.getAction().equals("com.prinodex.RET_SET_ALARM_EMAIL")) {
                int result = intent.getIntExtra("result", -1);
                Log.i("dxsemail", "result-->" + result);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // An even result, including 0, shows the unbound text; -1 is odd and reaches the
                // error toast; other odd results only close the loading dialog.
                if ((result & 1) == 0) {
                    email_text.setText(getResources().getString(R.string.unbound));
                    showEmailText();
                } else if (result == -1) {
                    GwToast.showShort(R.string.operator_error);
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_RET_GET_NPC_SETTINGS")) {
                int result = intent.getIntExtra("result", -1);
                if (result == 9999) {
                    Intent pwdErrorIntent = new Intent();
                    pwdErrorIntent.setAction("com.prinodex.CONTROL_SETTING_PWD_ERROR");
                    sendBroadcast(pwdErrorIntent);
                } else if (result == 9998) {//9998net error
                    Log.e("my", "net error resend:get npc settings");
                }

            } else if (intent.getAction().equals("com.prinodex.RET_GET_BIND_ALARM_ID")) {
                // Binding-list reply: rebuilds list_bind_data, the switch, the list rows, the
                // count and the expand state.
                String[] data = intent.getStringArrayExtra("data");
                int max_count = intent.getIntExtra("max_count", 0);
                if (connectType == 1) {

                } else {
                    // Duplicates in data collapse in the set, so the set size can be below
                    // data.length, which the count label uses.
                    list_bind_data = new HashSet<String>(Arrays.asList(data));
                    // The switch follows the list only when the contact is not permission-managed
                    // or has addType 0; the permission path sets it otherwise.
                    if (contact.isStartPermissionManage() == false || contact.getAddType() == 0) {
                        if (list_bind_data.contains(userId)) {
                            img_receive_alarm.setModeStatde(1);
                        } else {
                            img_receive_alarm.setModeStatde(2);
                        }
                    }
                    if (contact.isStartPermissionManage() && data.length == 0) {
                        add_alarm_item.setVisibility(View.GONE);
                        ll_addbar.setVisibility(View.GONE);
                    } else {
                        add_alarm_item.setVisibility(View.VISIBLE);
                        int size = data.length;
                        tx_alarm_num.setText(String.valueOf(size));
                    }
                    // Stored for the limit checks in onClick and the footer listener.
                    max_alarm_count = max_count;
                    addbar.removeAll();
                    addbar.setMax_count(max_count);
                    layout_alarm_switch.setClickable(true);
                    add_alarm_item.setClickable(true);
                    // Every row but the last is added with false; the last gets true unless
                    // addType is 1 without permission management.
                    for (int i = 0; i < data.length; i++) {
                        if (i == data.length - 1) {
                            if (contact.getAddType() == 1 && contact.isStartPermissionManage() == false) {
                                addbar.addItem(data[i], false);
                            } else {
                                addbar.addItem(data[i], true);
                            }
                        } else {
                            addbar.addItem(data[i], false);
                        }
                    }
                    // Example: three IDs with addType 1 and no permission management give count 4,
                    // because the footer row counts toward the animated height.
                    count = data.length;
                    if (contact.getAddType() == 1 && contact.isStartPermissionManage() == false) {
                        count++;
                        addbar.addFoot(listener);
                    }
                    // A non-empty list opens automatically; the arrow is hidden when there is
                    // nothing to show.
                    if (list_bind_data.size() > 0) {//数据大于0，显示展开按钮
                        expandItem();
                        iv_down.setImageResource(R.drawable.icon_down);
                        iv_down.setVisibility(View.VISIBLE);
                    } else {
                        iv_down.setVisibility(View.GONE);
                    }
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_RET_SET_BIND_ALARM_ID")) {
                // Besides the broadcast, result 9999 also closes and drops the deletion dialog.
                int result = intent.getIntExtra("result", -1);
                if (result == 9999) {
                    if (dialog_loading != null && dialog_loading.isShowing()) {
                        dialog_loading.dismiss();
                        dialog_loading = null;
                    }
                    Intent pwdErrorIntent = new Intent();
                    pwdErrorIntent.setAction("com.prinodex.CONTROL_SETTING_PWD_ERROR");
                    sendBroadcast(pwdErrorIntent);
                } else if (result == 9998) {//9998net error
                    Log.e("my", "net error resend:set alarm bind id");
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_RET_GET_BIND_ALARM_ID")) {
                int result = intent.getIntExtra("result", -1);
                if (result == 9999) {
                    Intent pwdErrorIntent = new Intent();
                    pwdErrorIntent.setAction("com.prinodex.CONTROL_SETTING_PWD_ERROR");
                    sendBroadcast(pwdErrorIntent);
                } else if (result == 9998) {//9998net error
                    Log.e("my", "net error resend:get alarm bind id");
                }
            } else if (intent.getAction().equals("com.prinodex.RET_SET_BIND_ALARM_ID")) {
                // On success the list is cleared, its height set to 0, and the list queried again,
                // so the next RET_GET_BIND_ALARM_ID reply redraws everything from the device. A
                // failure only shows a toast while the activity is resumed.
                int result = intent.getIntExtra("result", -1);
                if (dialog_loading != null && dialog_loading.isShowing()) {
                    dialog_loading.dismiss();
                    dialog_loading = null;
                }
                if (result == 0) {
                    addbar.removeAll();
                    setaddbarLParams(0);
                    DeviceCommandApi.getInstance().getBindAlarmId(contact.getRealContactID(), contact.getPassword(), contact.getDeviceIp());
                    GwToast.showShort(R.string.set_wifi_success);
                } else {
                    if (isRun){
                        GwToast.showShort(R.string.operator_error);
                    }
                }
            } else if (intent.getAction().equals("com.prinodex.RED_BLUE_ALARM_LIGHT_ON")) {
                // Device report: the row appears, 0 shows the switch as off (mode 2), 1 as on
                // (mode 1); other values leave the switch as it was.
                red_blue_light.setVisibility(View.VISIBLE);
                int result = intent.getIntExtra("result", -1);
                redBlueLightState = result;
                if (redBlueLightState == 0) {
                    img_red_blue_light.setModeStatde(2);
                } else if (redBlueLightState == 1) {
                    img_red_blue_light.setModeStatde(1);
                }
            } else if (intent.getAction().equals("com.prinodex.RET_SPECIAL_ALARM_SOUND_ON")) {
                special_buzzer.setVisibility(View.VISIBLE);
                change_buzzer.setVisibility(View.GONE);
                int result = intent.getIntExtra("result", -1);
                specialAlarmState = result;
                if (specialAlarmState == 0) {
                    img_special_alarm.setModeStatde(2);
                } else if (specialAlarmState == 1) {
                    img_special_alarm.setModeStatde(1);
                }
            } else if (intent.getAction().equals("com.prinodex.RET_WHITE_ALARM_LIGHT_ON")) {
                white_light.setVisibility(View.VISIBLE);
                int result = intent.getIntExtra("result", -1);
                whiteAlarmLightState = result;
                if (whiteAlarmLightState == 0) {
                    img_white_light.setModeStatde(2);
                } else if (whiteAlarmLightState == 1) {
                    img_white_light.setModeStatde(1);
                }

            } else if (intent.getAction().equals("com.prinodex.RET_SET_WHITE_ALARM_LIGHT_ON")) {
                // A success flips the stored state, a failure keeps it with a toast; either way
                // the switch is redrawn, clearing busy mode 0. Example: state 0 and result 0 give
                // state 1 and mode 1.
                int result = intent.getIntExtra("result", -1);
                if (result == 0) {
                    if (whiteAlarmLightState == 0) {
                        whiteAlarmLightState = 1;
                    } else {
                        whiteAlarmLightState = 0;
                    }
                } else {
                    GwToast.showShort(R.string.operator_error);
                }
                if (whiteAlarmLightState == 0) {
                    img_white_light.setModeStatde(2);
                } else {
                    img_white_light.setModeStatde(1);
                }

            } else if (intent.getAction().equals("com.prinodex.RET_SET_SPECIAL_ALARM_SOUND_ON")) {
                // Same flip-and-redraw rule for the special sound.
                int result = intent.getIntExtra("result", -1);
                if (result == 0) {
                    if (specialAlarmState == 0) {
                        specialAlarmState = 1;
                    } else {
                        specialAlarmState = 0;
                    }

                } else {
                    GwToast.showShort(R.string.operator_error);
                }
                if (specialAlarmState == 0) {
                    img_special_alarm.setModeStatde(2);
                } else {
                    img_special_alarm.setModeStatde(1);
                }

            } else if (intent.getAction().equals("com.prinodex.RED_SET_BLUE_ALARM_LIGHT_ON")) {
                // Same flip-and-redraw rule for the red-blue light.
                int result = intent.getIntExtra("result", -1);
                if (result == 0) {
                    if (redBlueLightState == 0) {
                        redBlueLightState = 1;
                    } else {
                        redBlueLightState = 0;
                    }

                } else {
                    GwToast.showShort(R.string.operator_error);
                }
                if (redBlueLightState == 0) {
                    img_red_blue_light.setModeStatde(2);
                } else {
                    img_red_blue_light.setModeStatde(1);
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_SET_WHITE_ALARM_LIGHT_ON")) {
                int result = intent.getIntExtra("result", -1);
                // An acknowledgement of 9998 for a toggle shows the other_was_checking toast;
                // other results are ignored.
                if (result == 9998) {
                    GwToast.showShort(R.string.other_was_checking);
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_SET_SPECIAL_ALARM_SOUND_ON")) {
                int result = intent.getIntExtra("result", -1);
                if (result == 9998) {
                    GwToast.showShort(R.string.other_was_checking);
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_SET_BLUE_ALARM_LIGHT_ON")) {
                int result = intent.getIntExtra("result", -1);
                if (result == 9998) {
                    GwToast.showShort(R.string.other_was_checking);
                }
            }
        }
    };

    /**
     * Makes the buzzer label visible after a set reply.
     */
    public void showBuzzerTime() {
        buzzer_img.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegFilter) {
            isRegFilter = false;
        }
        // Releases the shared loading dialog and closes it if it is still on screen.
        if (loadingDialog != null) {
            loadingDialog.release();
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public int getActivityInfo_2() {
        return 145;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the activity as running so failed set-bind replies may show a toast.
        isRun = true;

    }

    @Override
    public void onPause() {
        super.onPause();

        isRun = false;
        // Drops the running flag and closes loadingDialog before the activity goes to the
        // background.
        hindLoadingDialog();
    }

    /**
     *  显示添加用户dialog
     */
    private OnFootClickListener listener = new OnFootClickListener() {

        // Footer tap: refuses when the bound set has reached max_alarm_count, otherwise fetches
        // guest accounts to offer.
        @Override
        public void onFootClick(View v) {

            int alarm_count = list_bind_data.size();
            if (alarm_count >= max_alarm_count) {
                GwToast.showShort(R.string.alarm_push_limit);
                return;
            }
            getVisitorsList();

        }
    };

    CommonDialog closeAlarmDialg;

    /**
     * Confirms turning alarm pushes off; the left button confirms, the right one only closes the
     * dialog.
     */
    public void showCloseAlarmConfirmDialog() {
        closeAlarmDialg = new CommonDialog.Builder(this)
                .title(getString(R.string.close_alarm_push))
                .msg(getString(R.string.close_alarm_push_attention))
                .leftBtn(getString(R.string.confirm))
                .rightBtn(getString(R.string.cancel_txt))
                .build();
        closeAlarmDialg.setLeftBtnColor(getResources().getColor(R.color.selector_gray_text_button));
        closeAlarmDialg.setRightBtnColor(getResources().getColor(R.color.selector_blue_text_button));
        closeAlarmDialg.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            @Override
            public void onLeftBtnClick() {
                closeAlarmDialg.dismiss();
                // Permission path: asks for the value with index 8 given 0 and sends it over HTTP.
                if (contact.isStartPermissionManage() && contact.getAddType() != 0) {
                    modifyPermission(String.valueOf(ContactPermissionUtils.getPermissionByIndex(contact.getPermission(), 8, 0)));
                } else {

                    // List path: removes this user's ID; an emptied set gets the "0" placeholder
                    // so one entry is sent. Example: {userId} becomes {"0"} with count 1.
                    if (list_bind_data == null || list_bind_data.size() <= 0) {
                        return;
                    }
                    if (list_bind_data.contains(userId)) {
                        list_bind_data.remove(userId);
                    }
                    if (list_bind_data.size() == 0) {
                        list_bind_data.add("0");
                    }
                    layout_alarm_switch.setClickable(false);
                    add_alarm_item.setClickable(false);
                    DeviceCommandApi.getInstance().setBindAlarmId(contact.getRealContactID(), contact.contactPassword, list_bind_data.size(), list_bind_data.toArray(new String[list_bind_data.size()]), contact.getDeviceIp());
                }
                // Mode 0 is cleared by the modifyPermission callback on the permission path. On
                // the list path it is cleared by the binding-list reply.
                showProgress_receive_alarm();
            }

            @Override
            public void onRightBtnClick() {
                closeAlarmDialg.dismiss();
            }
        });
        closeAlarmDialg.show();
    }

    /**
     * Fetches the device's guest accounts with a loading dialog; result 0 with at least one guest
     * leads to showSelectAlarmPushAccount, anything else ends in a toast.
     */
    private void getVisitorsList() {
        HttpMethods.getInstance().getGuestList(contact.contactId, new SubscriberCallback() {
            @Override
            public void onStart() {
                // Timeout is 30 * 1000 ms, 30 seconds; when it expires only a toast is shown.
                showLoadingDialog(new LoadingDialog2.LoadingDialogTimeOutListener() {
                    @Override
                    public void onTimeOut() {
                        GwToast.showShort(R.string.other_was_checking);
                    }
                }, 30 * 1000);
            }

            @Override
            public void onNext(Object value) {
                handleGuestList((GetGuestListResult) value);
            }

            private void handleGuestList(GetGuestListResult result) {
                hindLoadingDialog();
                if (ErrorCodeUtils.isToastCmd(result)) {
                    GwToast.showLong(ErrorCodeUtils.GetToastCMDString(result));
                } else {
                    switch (result.getError_code()) {
                        case "0":
                            int guestCount = result.getGuestCount();
                            if (guestCount > 0) {
                                showSelectAlarmPushAccount(result);
                            } else {
                                GwToast.showShort(R.string.no_can_add_acount);
                            }
                            break;
                        default:
                            GwToast.showLong(ErrorCodeUtils.getErrorWithCode(R.string.operator_error, result.getError_code()));
                            break;
                    }
                }
            }

            @Override
            public void onError(String error, Throwable e) {
                e.printStackTrace();
                hindLoadingDialog();
                GwToast.showShort(ErrorCodeUtils.getErrorWithCode(R.string.operator_error, error));
            }
        });
    }

    /**
     * Offers guest IDs not already bound. Example: guests A, B, C and bound set {B} leave A and C;
     * if none are left, a toast is shown instead of the dialog.
     */
    private void showSelectAlarmPushAccount(GetGuestListResult result) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < result.getGuestList().size(); i++) {
            data.add(result.getGuestList().get(i).getGuestID());
        }
        if (list_bind_data != null && list_bind_data.size() > 0) {
            List<String> preNeedRemoved = new ArrayList<>(data);
            preNeedRemoved.retainAll(list_bind_data);
            data.removeAll(preNeedRemoved);
        }

        if (data.size() <= 0) {
            GwToast.showShort(R.string.no_can_add_acount);
            return;
        }
        // -1 starts the dialog with no row selected.
        addDialog = new RadioDialog(context, getResources().getString(R.string.add_alarm_push_account), data.toArray(new String[data.size()]), -1);
        addDialog.setOnItemClickListener(new RadioDialog.onItemClickListenr() {

            @Override
            public void onItemClick(int position, String result) {
                if (addDialog != null && addDialog.isShowing()) {
                    addDialog.dismiss();
                    addDialog = null;
                }
                // Only a new ID is added, and then the whole set is sent; the binding replies
                // refresh the list.
                if (list_bind_data != null && !list_bind_data.contains(result)) {
                    list_bind_data.add(result);
                    DeviceCommandApi.getInstance().setBindAlarmId(contact.getRealContactID(), contact.getPassword(), list_bind_data.size(), list_bind_data.toArray(new String[list_bind_data.size()]), contact.getDeviceIp());
                }

            }
        });
        addDialog.show();
    }

    /**
     * Background thread lowers the height by 10 px every 20 ms from item height times count down
     * to 0, posting each value to mHandler, then posts END_SHRINK. Example: item 50 and count 2
     * give 100 px in ten steps, about 200 ms.
     */
    public void shrinkItem() {
        isExpand = false;
        new Thread() {

            @Override
            public void run() {
                android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams)
                        ll_addbar.getLayoutParams();
                int itemHeight = (int) getResources().getDimension(R.dimen.item_set_height);
                int addbar_height = itemHeight * count;
                while (addbar_height > 0) {
                    addbar_height -= 10;
                    if (addbar_height <= 0) {
                        addbar_height = 0;
                    }
                    Message msg = new Message();
                    msg.what = EXPAND_OR_SHRINK;
                    msg.arg2 = addbar_height;
                    mHandler.sendMessage(msg);
                    ThreadUtils.sleepThread(20);
                }
                Message msg = new Message();
                msg.what = END_SHRINK;
                msg.arg2 = addbar_height;
                mHandler.sendMessage(msg);
                ThreadUtils.sleepThread(20);
            }
        }.start();
    }

    /**
     * Mirror of shrinkItem; the container is made visible first so the growing heights are drawn,
     * and END_EXPAND carries the final height.
     */
    public void expandItem() {
        isExpand = true;
        ll_addbar.setVisibility(View.VISIBLE);
        new Thread() {
            @Override
            public void run() {
                int itemHeight = (int) getResources().getDimension(R.dimen.item_set_height);
                int addbar_height = itemHeight * count;
                int now_height = 0;
                while (now_height < addbar_height) {
                    now_height += 10;
                    if (now_height > addbar_height) {
                        now_height = addbar_height;
                    }
                    Message msg = new Message();
                    msg.what = EXPAND_OR_SHRINK;
                    msg.arg2 = now_height;
                    mHandler.sendMessage(msg);
                    ThreadUtils.sleepThread(20);
                }
                Message msg = new Message();
                msg.what = END_EXPAND;
                msg.arg2 = now_height;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Created with the main thread's looper when the activity is built, so the animation threads
     * post here instead of touching views. Applies arg2 as the height; END messages re-enable the
     * row and END_SHRINK hides the container.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int height = msg.arg1;
            int barHeight = msg.arg2;
            android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) ll_addbar.getLayoutParams();
            params.height = barHeight;
            ll_addbar.setLayoutParams(params);
            if (msg.what == END_EXPAND || msg.what == END_SHRINK) {
                add_alarm_item.setClickable(true);
            }
            if (msg.what == END_SHRINK) {
                ll_addbar.setVisibility(View.GONE);
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * Reuses a loading dialog that is already showing; otherwise replaces loadingDialog with a new
     * one that has the given timeout listener and duration in milliseconds.
     */
    public void showLoadingDialog(LoadingDialog2.LoadingDialogTimeOutListener timeOutListener, long timeOut) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
        } else {
            loadingDialog = new LoadingDialog2(context);
            loadingDialog.setTimeOutListener(timeOutListener);
            loadingDialog.setTimeOut(timeOut);
            loadingDialog.showWithTimeout();
        }

    }
}
