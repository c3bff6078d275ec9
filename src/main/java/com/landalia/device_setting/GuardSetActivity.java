/*
 * Shows and edits a device's guard settings for two modes, numbered 1 and 2 as noted at
 * currentMode. onCreate builds the views, requests mode 1 through DeviceCommandApi, shows a
 * loading dialog and registers mReceiver. Replies arrive as broadcasts: mReceiver stores an
 * accepted settings reply in guardSettingData and passes every reply to parseData, which maps its
 * bytes onto row visibility, switch states and the sensitivity bar. Tapping a mode tab resets all
 * switches and requests that mode, and tapping save builds a 15-byte set command from the switch
 * states and the stored reply. Switch state 1 means on and 2 means off, as parseData's comments
 * note, while 0 is the reset state.
 */
package com.landalia.device_setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.contact.Contact;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_utils.receiver.RegisterReceiverUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.password_error_dialog.PasswordErrorDialog;
import com.landalia.switch_view.SwitchView;
import com.prinodex.impl_main.R;
import com.prinodex.impl_main.R;

import command.DeviceCommandApi;
import app.nordarel.LoadingDialog2;
import protocol.MainCommand;
import protocol.SubCommand;

/**
 * 布防设置：外出/在家两种模式
 */

public class GuardSetActivity extends BaseActivity implements View.OnClickListener{
	private static final String TAG = "GuardSetActivity";
	/**
	 * Set to this activity in onCreate and used for resources, dialog creation and receiver
	 * registration.
	 */
	private Context context;
	/**
	 * Device passed in the intent extra "mContact". Its real id, password and IP go into every
	 * request, and its contactId filters acknowledgements.
	 */
	private Contact contact;
	/**
	 * Shown together with sw_content and ll_save only once a settings reply for the selected mode
	 * arrives. sw_content and ll_save are hidden again while another mode loads.
	 */
	private RelativeLayout ll_content;
	private RelativeLayout ll_save;
	/**
	 * Holds the sensitivity bar. It is hidden when byte 8 of the reply is 7 or when motion
	 * detection is off.
	 */
	private LinearLayout ll_detection_sensitivity;
    private LinearLayout  ll_home;//在家
    private LinearLayout  ll_out;//外出
	private RelativeLayout rl_motion_detection;
	private RelativeLayout rl_object_track;//移动跟踪
	private RelativeLayout rl_sensitivity;
	private RelativeLayout rl_detection_sensitivity;
	private RelativeLayout rl_human_infrared;
	private RelativeLayout rl_wired_alarm_input;
	private RelativeLayout rl_wired_alarm_output;
	private RelativeLayout rl_out_sensor;
    /**
     * Visibility comes from byte 14 of the reply through detectHumanBody, and the row is hidden
     * whenever motion detection is off.
     */
    private RelativeLayout rl_body_detect;
    private ScrollView sw_content;
	private ImageView img_out;
	private ImageView img_home;
	private TextView tx_save;
	private TextView tx_out;
	private TextView tx_home;
	private TextView tx_sensitivity_hint;
	private TextView tx_detection_sensitivity;
    private ImageView back_btn;
	/**
	 * Keeps only the values 0, 50 and 100. Drags snap to these, replies set one of them, and save
	 * maps them to levels 0, 3 and 6.
	 */
	private SeekBar seebar_alarm;
	private SwitchView sw_motion_detection;
	private SwitchView sw_object_track;//移动跟踪
	private SwitchView sw_human_infrared;
	private SwitchView sw_wired_alarm_input;
	private SwitchView sw_wired_alarm_output;
	private SwitchView sw_out_sensor;
    private SwitchView sw_body_detect;//人体侦测
	/**
	 * Last settings reply accepted for the selected mode. Save reads its bytes 7 to 14 to keep
	 * unsupported features at 0, and the motion toggle reads bytes 8, 9 and 14. It is not cleared
	 * on a mode change, so it holds the previous mode's reply until the new one arrives.
	 */
	byte[] guardSettingData;
	/**
	 * Set by regFilter and reset in onDestroy. Nothing else here reads it.
	 */
	private boolean isRegFilter = false;
	/**
	 * Sent as the mode byte of each request and written as byte 3 of the save command. Replies
	 * whose byte 3 differs are not applied.
	 */
	int currentMode=1;//1.外出,2.在家
	/**
	 * Created lazily by showLoadingDialog and reused for the first load, mode changes and saves.
	 */
	private LoadingDialog2 loadingDialog;
    /**
     * Created on the first password-error acknowledgement for a contact of add type 0, then
     * reused.
     */
    PasswordErrorDialog passwordErrorDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guard_set);
		contact=(Contact) getIntent().getSerializableExtra("mContact");
		context = this;
		// Views are bound before the request because its reply is applied to them.
		initView();
		initData();
		// The first load gets a 15 s timeout, while mode changes later use 10 s.
		showLoadingDialog();
		loadingDialog.setTimeout(15000L);
		regFilter();

	}

	private void initView() {
		seebar_alarm = (SeekBar) findViewById(R.id.seebar_alarm);
		img_out = (ImageView)findViewById(R.id.img_out);
		img_home = (ImageView)findViewById(R.id.img_home);
        back_btn = (ImageView)findViewById(R.id.back_btn);
		tx_out = (TextView) findViewById(R.id.tx_out);
		tx_home = (TextView) findViewById(R.id.tx_home);
		tx_save = (TextView) findViewById(R.id.tx_save);
		tx_sensitivity_hint = (TextView) findViewById(R.id.tx_sensitivity_hint);
        tx_detection_sensitivity = (TextView) findViewById(R.id.tx_detection_sensitivity);
        ll_out =(LinearLayout)findViewById(R.id.ll_out);
        ll_home =(LinearLayout)findViewById(R.id.ll_home);
        ll_detection_sensitivity = (LinearLayout)findViewById(R.id.ll_detection_sensitivity);
        ll_content = (RelativeLayout)findViewById(R.id.ll_content);
        ll_save = (RelativeLayout)findViewById(R.id.ll_save);
        rl_motion_detection = (RelativeLayout) findViewById(R.id.rl_motion_detection);
        rl_object_track = (RelativeLayout) findViewById(R.id.rl_object_track);
        rl_body_detect = (RelativeLayout) findViewById(R.id.rl_body_detect);
        rl_sensitivity = (RelativeLayout) findViewById(R.id.rl_sensitivity);
        rl_detection_sensitivity = (RelativeLayout) findViewById(R.id.rl_detection_sensitivity);
        rl_human_infrared = (RelativeLayout) findViewById(R.id.rl_human_infrared);
        rl_wired_alarm_input = (RelativeLayout) findViewById(R.id.rl_wired_alarm_input);
        rl_wired_alarm_output = (RelativeLayout) findViewById(R.id.rl_wired_alarm_output);
        rl_out_sensor = (RelativeLayout) findViewById(R.id.rl_out_sensor);
        sw_out_sensor = (SwitchView) findViewById(R.id.sw_out_sensor);
        sw_wired_alarm_output = (SwitchView) findViewById(R.id.sw_wired_alarm_output);
        sw_wired_alarm_input = (SwitchView) findViewById(R.id.sw_wired_alarm_input);
        sw_human_infrared = (SwitchView) findViewById(R.id.sw_human_infrared);
        sw_object_track = (SwitchView) findViewById(R.id.sw_object_track);
        sw_body_detect = (SwitchView) findViewById(R.id.sw_body_detect);
        sw_motion_detection = (SwitchView) findViewById(R.id.sw_motion_detection);
        sw_content =(ScrollView)findViewById(R.id.sw_content);
        // State 0 is the reset state. The row taps in onClick only flip between 1 and 2, so a
        // switch stays inert until parseData sets it.
        sw_motion_detection.setModeStatde(0);
        sw_out_sensor.setModeStatde(0);
        sw_wired_alarm_output.setModeStatde(0);
        sw_wired_alarm_input.setModeStatde(0);
        sw_human_infrared.setModeStatde(0);
        sw_object_track.setModeStatde(0);
        sw_body_detect.setModeStatde(0);
        sw_motion_detection.setModeStatde(0);

		ll_home.setOnClickListener(this);
		ll_out.setOnClickListener(this);
        back_btn.setOnClickListener(this);
		tx_save.setOnClickListener(this);
		rl_sensitivity.setOnClickListener(this);
		rl_motion_detection.setOnClickListener(this);
        rl_out_sensor.setOnClickListener(this);
        rl_object_track.setOnClickListener(this);
        rl_body_detect.setOnClickListener(this);
        rl_wired_alarm_output.setOnClickListener(this);
        rl_wired_alarm_input.setOnClickListener(this);
        rl_human_infrared.setOnClickListener(this);

        // Nothing happens while dragging; snapping and label updates happen only on release.
        seebar_alarm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps the released position to one of three steps and updates both labels. For
                // example, 30 falls in 26..75, shows the middle texts and moves the bar to 50,
                // while 76 moves it to 100.
                int progress = seekBar.getProgress();
                if (progress <= 25) {
                    tx_sensitivity_hint.setText(getResources().getString(R.string.sensitivity_low_hint));
                    tx_detection_sensitivity.setText(getResources().getString(R.string.pir_numberlevel1));

                    progress = 0;
                } else if (progress > 25 && progress <= 75) {
                    tx_sensitivity_hint.setText(getResources().getString( R.string.sensitivity_middle_hint));
                    tx_detection_sensitivity.setText(getResources().getString(R.string.center));

                    progress = 50;
                } else if (progress > 75) {

                    tx_sensitivity_hint.setText(getResources().getString( R.string.sensitivity_high_hint));
                    tx_detection_sensitivity.setText(getResources().getString(R.string.pir_numberlevel3));

                    progress = 100;
                }
                // Writing back the snapped value keeps progress at 0, 50 or 100, the only values
                // save maps to a level.
                seebar_alarm.setProgress(progress);
            }
        });
	}

	private void initData() {
		// Mode byte 0x01 matches the starting currentMode of 1, so the first reply passes the mode
		// check in mReceiver.
		DeviceCommandApi.getInstance().requestGuardSetting(contact.getRealContactID(),contact.getPassword(),(byte)0x01,contact.getDeviceIp());
	}

	/**
	 * Handles the two actions added in regFilter: settings replies and command acknowledgements.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The settings reply is applied without checking the device id. It also closes the
			// loading dialog. Only a settings reply for the selected mode is stored and reveals
			// the content and save rows.
			if (intent.getAction().equals("com.prinodex.RET_GUARD_SET")) {

				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}

				byte[] data=intent.getByteArrayExtra("data");
				// The 14-byte minimum covers indices up to 13, which save reads from
				// guardSettingData without further length checks. Byte 14 is checked separately
				// wherever it is used.
				if(data!=null&&data.length>=14&&data[2]==0x01&&data[3]==currentMode){
					ll_content.setVisibility(View.VISIBLE);
					sw_content.setVisibility(View.VISIBLE);
					ll_save.setVisibility(View.VISIBLE);
					guardSettingData=data;
				}
				// Called for every reply, not only accepted ones, so kind 0x00 and 0x82 replies
				// still show their toasts. parseData handles null and short data itself.
				parseData(data);
			} else if (intent.getAction().equals("com.prinodex.ACK_RET_GUARD_SETTING")) {
				String deviceId = intent.getStringExtra("deviceId");
				int result = intent.getIntExtra("result", -1);
				// Acknowledgements for other devices are ignored. Each of the four handled results
				// closes the loading dialog and reports through a toast or dialog. Any other
				// result leaves the dialog up until its timeout.
				if (contact.contactId.equals(deviceId)) {
					if (result == 9998) {
						GwToast.showShort(getString(R.string.net_error));
						if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
						}
					}else if(result==9999){
						if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
						}
						// Contacts with add type 0 get the password dialog, and any other add type
						// gets the insufficient-permissions toast.
						if(contact.getAddType()==0){
							// Created once and reused. The isShowing check stops a repeated
							// acknowledgement from showing it a second time.
							if (passwordErrorDialog==null)
								passwordErrorDialog = new PasswordErrorDialog(context);
							if (!passwordErrorDialog.isShowing())
								passwordErrorDialog.show();
						}else{
							GwToast.showShort(getString(R.string.insufficient_permissions));
						}
					} else if(result==9995){
						GwToast.showShort(getString(R.string.offline));
						if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
						}
					}else if(result==9996){
						GwToast.showShort(getString(R.string.insufficient_permissions));
						if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
						}
					}
				}
			}
			
		}
	};

    /**
     * Maps byte 14 of a settings reply to the body-detect row. 0 hides the row, 1 and 3 show it
     * switched off, 7 shows it switched on, and any other value leaves row and switch unchanged.
     * parseData calls this only when motion detection is on and the reply has at least 15 bytes.
     */
    private void detectHumanBody(byte flag) {
        switch (flag) {
		case 0x00:
            rl_body_detect.setVisibility(View.GONE);
			break;
		case 0x01:
			rl_body_detect.setVisibility(View.VISIBLE);
			sw_body_detect.setModeStatde(2);

			break;
		case 0x03:
			rl_body_detect.setVisibility(View.VISIBLE);
			sw_body_detect.setModeStatde(2);
			break;
		case 0x07:
            rl_body_detect.setVisibility(View.VISIBLE);
            sw_body_detect.setModeStatde(1);
			break;
		default:
			break;
		}
	}


	/**
	 * Applies a device reply by its kind byte at index 2. 0x00 shows the success toast, 0x82 shows
	 * the operator-error toast, and 0x01 applies settings for the selected mode. Null data or data
	 * shorter than 5 bytes is ignored.
	 */
	private void parseData(byte[] data) {
		if(data!=null&&data.length>=5){
			switch (data[2]) {
			case 0x00:
				GwToast.showShort(getResources().getString(R.string.set_wifi_success));
				break;
			case 0x01:
				if(data[3]==currentMode){
					// Bytes 7 to 13 each describe one row as 0 unsupported (hidden), 1 on or 2
					// off, except byte 8, which is a sensitivity level.
					if (data.length >= 14) {
						// Starting at 7 handles motion detection first. Its on case reveals rows
						// from bytes 8, 9 and 14, and a later 0 at byte 9 still hides object
						// tracking. Indices 14 and above match no row case, so byte 14 is read
						// only through the motion detection branches.
						for (int i = 7; i < data.length; i++) {
							if (i == 8) {
								byte a = data[i];
								// Level 7 means sensitivity is not adjustable, and levels 0 to 6
								// fall into three bands shown as 0, 50 and 100. For example, a
								// level of 4 shows the middle band, and save later sends 3 for it.
								// Values outside 0 to 7 leave the bar as it is.
								if (a == 7) {
                                    ll_detection_sensitivity.setVisibility(View.GONE);
								} else if (a >= 0 && a < 3) {
									seebar_alarm.setProgress(0);
									tx_sensitivity_hint.setText(getResources().getString(R.string.sensitivity_low_hint));
                                    tx_detection_sensitivity.setText(getResources().getString(R.string.pir_numberlevel1));
								} else if (a >= 3 && a < 5) {
									seebar_alarm.setProgress(50);
									tx_sensitivity_hint.setText(getResources().getString(R.string.sensitivity_middle_hint));
                                    tx_detection_sensitivity.setText(getResources().getString(R.string.center));
								} else if (a >= 5 && a < 7) {
									seebar_alarm.setProgress(100);
									tx_sensitivity_hint.setText( getResources().getString(R.string.sensitivity_high_hint));
                                    tx_detection_sensitivity.setText(getResources().getString(R.string.pir_numberlevel3));
								}
							} else {
								switch (data[i]) {
								case 0x00://不支持，隐藏
									switch (i) {
									case 0x07:
										rl_motion_detection.setVisibility(View.GONE);
										break;
									case 0x09:
                                        rl_object_track.setVisibility(View.GONE);
										break;
									case 0x0a:
                                        rl_human_infrared.setVisibility(View.GONE);
										break;
									case 0x0b:
                                        rl_wired_alarm_input.setVisibility(View.GONE);
										break;
									case 0x0c:
                                        rl_wired_alarm_output.setVisibility(View.GONE);
										break;
									case 0x0d:
                                        rl_out_sensor.setVisibility(View.GONE);
										break;
									default:
										break;
									}
									break;
								case 0x01://开启状态
									switch (i) {
									case 0x07:
                                        sw_motion_detection.setModeStatde(1);
										// Dependent rows appear only while motion detection is on:
										// the sensitivity row unless byte 8 is 7, and object
										// tracking unless byte 9 is 0.
										if(data[8]!=0x07){
                                            ll_detection_sensitivity.setVisibility(View.VISIBLE);
										}
										if(data[9]!=0x00){
                                            rl_object_track.setVisibility(View.VISIBLE);
										}
										if(data.length>=15){
                                            detectHumanBody(data[14]);
										}
										break;
									case 0x09:
                                        sw_object_track.setModeStatde(1);
										break;
									case 0x0a:
                                        sw_human_infrared.setModeStatde(1);
										break;
									case 0x0b:
                                        sw_wired_alarm_input.setModeStatde(1);
										break;
									case 0x0c:
                                        sw_wired_alarm_output.setModeStatde(1);
										break;
									case 0x0d:
                                        sw_out_sensor.setModeStatde(1);
										break;
									default:
										break;
									}
									break;
								case 0x02://关闭状态
									switch (i) {
									case 0x07:
                                        // Turning motion detection off hides its dependent rows.
                                        // The body switch is still set from byte 14, so save and a
                                        // later toggle on see the device's value.
                                        sw_motion_detection.setModeStatde(2);
                                        ll_detection_sensitivity.setVisibility(View.GONE);
                                        rl_object_track.setVisibility(View.GONE);
                                        rl_body_detect.setVisibility(View.GONE);
										if (data.length >= 15) {
											if (data[14] == 0x07) {
                                                sw_body_detect.setModeStatde(1);
											} else {
                                                sw_body_detect.setModeStatde(2);
											}
										}
										break;
									case 0x09:
                                        sw_object_track.setModeStatde(2);
										break;
									case 0x0a:
                                        sw_human_infrared.setModeStatde(2);
										break;
									case 0x0b:
                                        sw_wired_alarm_input.setModeStatde(2);
										break;
									case 0x0c:
                                        sw_wired_alarm_output.setModeStatde(2);
										break;
									case 0x0d:
                                        sw_out_sensor.setModeStatde(2);
										break;
									default:
										break;
									}
									break;
								default:
									break;
								}
							}
						}
					}
				}
				break;
			// The cast is needed because 0x82 as an int literal is outside the signed byte range
			// of data[2].
			case (byte)0x82:
				GwToast.showShort(getResources().getString(R.string.operator_error));
				
				break;
			default:
				break;
			}
		}
	}
	
	
	/**
	 * Routes taps to the two mode tabs, back, save, and the rows whose taps flip their switch
	 * between 1 and 2.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ll_out) {//外出
			// Acts only when leaving mode 2. The nested check repeats this, since currentMode is
			// only ever assigned 1 or 2.
			if(currentMode!=1){
				tx_out.setTextColor(context.getResources().getColor(R.color.bg_protocol_blue));
				tx_home.setTextColor(context.getResources().getColor(R.color.title_black));
				img_home.setVisibility(View.INVISIBLE);
				img_out.setVisibility(View.VISIBLE);

                // Switches go back to 0 so the other mode's values are not shown and row taps do
                // nothing until the new reply arrives.
                sw_motion_detection.setModeStatde(0);
                sw_out_sensor.setModeStatde(0);
                sw_wired_alarm_output.setModeStatde(0);
                sw_wired_alarm_input.setModeStatde(0);
                sw_human_infrared.setModeStatde(0);
                sw_object_track.setModeStatde(0);
                sw_body_detect.setModeStatde(0);
                sw_motion_detection.setModeStatde(0);

				if(currentMode==2){
					currentMode=1;
					showLoadingDialog();
					loadingDialog.setTimeout(10000L);
					// Hides the content and save row until a reply for the new mode makes them
					// visible again in mReceiver.
					sw_content.setVisibility(View.INVISIBLE);
					ll_save.setVisibility(View.INVISIBLE);
					DeviceCommandApi.getInstance().requestGuardSetting(contact.getRealContactID(),contact.getPassword(),(byte)0x01,contact.getDeviceIp());
				}
			}
		} else if (id == R.id.ll_home) {//在家
			if(currentMode!=2){
				tx_out.setTextColor(context.getResources().getColor(R.color.title_black));
				tx_home.setTextColor(context.getResources().getColor(R.color.bg_protocol_blue));
				img_home.setVisibility(View.VISIBLE);
				img_out.setVisibility(View.INVISIBLE);
                sw_motion_detection.setModeStatde(0);
                sw_out_sensor.setModeStatde(0);
                sw_wired_alarm_output.setModeStatde(0);
                sw_wired_alarm_input.setModeStatde(0);
                sw_human_infrared.setModeStatde(0);
                sw_object_track.setModeStatde(0);
                sw_body_detect.setModeStatde(0);
                sw_motion_detection.setModeStatde(0);
				if(currentMode==1){
					currentMode=2;
					showLoadingDialog();
					loadingDialog.setTimeout(10000L);
					sw_content.setVisibility(View.INVISIBLE);
					ll_save.setVisibility(View.INVISIBLE);
					// Same steps as the away tab, with mode byte 0x02.
					DeviceCommandApi.getInstance().requestGuardSetting(contact.getRealContactID(),contact.getPassword(),(byte)0x02,contact.getDeviceIp());
				}
			}
		} else if (id == R.id.back_btn) {
            finish();
		} else if (id == R.id.tx_save) {
			// Save command layout: byte 0 is the main command, byte 1 the sub command, byte 3 the
			// mode, and bytes 7 to 14 the settings. Bytes 2 and 4 to 6 stay 0.
			byte[] temp=new byte[15];
			//先赋初值
			temp[0]=(byte) MainCommand.GUARD_SETTING;
			temp[1]=SubCommand.SET_GUARD_SETTING;
			temp[3]=(byte) currentMode;
			// A feature the device reported as 0 (unsupported) is sent as 0. Otherwise the switch
			// state is sent: 1 or 2, or 0 if no reply set it.
			if(guardSettingData[7]==0x00){
				temp[7]=0x00;
			}else{
				temp[7]=(byte) sw_motion_detection.getModeStatde();
			}
			// Sensitivity 7 is kept as 7. Otherwise the bar's 0, 50 or 100 becomes level 0, 3 or
			// 6, and any other progress sends 0.
			if(guardSettingData[8]==0x07){
				temp[8]=0x07;
			}else {
				int modeValue = 0;
				if (seebar_alarm.getProgress() == 0) {
					modeValue = 0;
				} else if (seebar_alarm.getProgress() == 50) {
					modeValue = 3;
				} else if (seebar_alarm.getProgress() == 100) {
					modeValue = 6;
				}

				temp[8]=(byte) modeValue;
			}
			if(guardSettingData[9]==0x00){
				temp[9]=0x00;
			}else{
				temp[9]=(byte) sw_object_track.getModeStatde();
			}
			if(guardSettingData[10]==0x00){
				temp[10]=0x00;
			}else{
				temp[10]=(byte) sw_human_infrared.getModeStatde();
			}
			if(guardSettingData[11]==0x00){
				temp[11]=0x00;
			}else{
				temp[11]=(byte) sw_wired_alarm_input.getModeStatde();
			}
			if(guardSettingData[12]==0x00){
				temp[12]=0x00;
			}else{
				temp[12]=(byte) sw_wired_alarm_output.getModeStatde();
			}
			if(guardSettingData[13]==0x00){
				temp[13]=0x00;
			}else{
				temp[13]=(byte) sw_out_sensor.getModeStatde();
			}
			// Byte 14 is filled only when the stored reply had it. Switch state 1 is sent as 0x07
			// and 2 as 0x03, values detectHumanBody reads as on and off, and state 0 leaves it 0.
			if(guardSettingData.length>=15){
				if(guardSettingData[14]==0x00){
					temp[14]=0x00;
				}else{
					int modeState=sw_body_detect.getModeStatde();
					if(modeState==1){
						temp[14]=0x07;
					}else if(modeState==2){
						temp[14]=0x03;
					}
				}
			}
			RaltaraLogUtils.i(TAG,"temp[14] ="+temp[14]);
			// The device's answer comes back as a broadcast handled by mReceiver. The loading
			// dialog shown next closes on that reply or on a handled acknowledgement.
			DeviceCommandApi.getInstance().setGuardSetting(contact.getRealContactID(),contact.getPassword(),temp,contact.getDeviceIp());
			showLoadingDialog();

		} else if (id == R.id.rl_sensitivity) {
			// 无操作
		} else if (id == R.id.rl_motion_detection) {
			//先判断其状态
			if(sw_motion_detection.getModeStatde()==1){
				// Turning off hides the same rows parseData hides when byte 7 reports off.
				sw_motion_detection.setModeStatde(2);
                ll_detection_sensitivity.setVisibility(View.GONE);
                rl_object_track.setVisibility(View.GONE);
                rl_body_detect.setVisibility(View.GONE);

			} else if (sw_motion_detection.getModeStatde()==2){
				sw_motion_detection.setModeStatde(1);
                // This mirrors the visibility rules parseData uses when motion detection is on.
                // Here the body-detect row appears only when the stored reply is 15 bytes or longer
                // and byte 14 is not 0.
                if(guardSettingData[8]!=0x07){
                    ll_detection_sensitivity.setVisibility(View.VISIBLE);
                }
                if(guardSettingData[9]!=0x00){
                    rl_object_track.setVisibility(View.VISIBLE);
                }
				if(guardSettingData.length>=15&&guardSettingData[14]!=0x00){
                    rl_body_detect.setVisibility(View.VISIBLE);
				}
			}
		} else if (id == R.id.rl_out_sensor) {
			//先判断其状态
			if(sw_out_sensor.getModeStatde()==1){
				sw_out_sensor.setModeStatde(2);
			}else if(sw_out_sensor.getModeStatde()==2){
				sw_out_sensor.setModeStatde(1);
			}

		} else if (id == R.id.rl_object_track) {
			//先判断其状态
			if(sw_object_track.getModeStatde()==1){
				sw_object_track.setModeStatde(2);
			}else if(sw_object_track.getModeStatde()==2){
				sw_object_track.setModeStatde(1);
			}

		} else if (id == R.id.rl_body_detect) {
			//先判断其状态
			if(sw_body_detect.getModeStatde()==1){
				sw_body_detect.setModeStatde(2);
			}else if(sw_body_detect.getModeStatde()==2){
				sw_body_detect.setModeStatde(1);
			}

		} else if (id == R.id.rl_wired_alarm_output) {
		//先判断其状态
		if(sw_wired_alarm_output.getModeStatde()==1){
			sw_wired_alarm_output.setModeStatde(2);
		}else if(sw_wired_alarm_output.getModeStatde()==2){
			sw_wired_alarm_output.setModeStatde(1);
		}


		} else if (id == R.id.rl_wired_alarm_input) {
		//先判断其状态
		if(sw_wired_alarm_input.getModeStatde()==1){
			sw_wired_alarm_input.setModeStatde(2);
		}else if(sw_wired_alarm_input.getModeStatde()==2){
			sw_wired_alarm_input.setModeStatde(1);
		}

		} else if (id == R.id.rl_human_infrared) {
		//先判断其状态
		if(sw_human_infrared.getModeStatde()==1){
			sw_human_infrared.setModeStatde(2);
		}else if(sw_human_infrared.getModeStatde()==2){
			sw_human_infrared.setModeStatde(1);
		}

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only resets the flag. The receiver was registered in regFilter with the activity
		// lifecycle passed along.
		if (isRegFilter) {
			isRegFilter = false;
		}
        // Tears down the loading dialog and any password dialog so that neither is left showing
        // after the activity ends.
        if(this.loadingDialog != null) {
            loadingDialog.release();
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
        }
		if(passwordErrorDialog!=null&&passwordErrorDialog.isShowing()){
			passwordErrorDialog.dismiss();
		}

	}
	
	/**
	 * Registers mReceiver for the settings-reply and acknowledgement actions through
	 * RegisterReceiverUtils, passing this activity's lifecycle. onCreate calls it after the first
	 * request is sent.
	 */
	public void regFilter() {
		IntentFilter it = new IntentFilter();
		it.addAction("com.prinodex.RET_GUARD_SET");
		it.addAction("com.prinodex.ACK_RET_GUARD_SETTING");
		RegisterReceiverUtils.INSTANCE.autoRegisterDestroyBroadcastReceiver(context,mReceiver,it,true,getLifecycle());
		isRegFilter= true;
	}

    /**
     * Creates the dialog on first use and shows it only if hidden, so repeated calls share one
     * dialog. Callers that need a timeout set it after this returns.
     */
    public void showLoadingDialog(){
        if(this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog2(this);
        }
        if(!this.loadingDialog.isShowing())
            this.loadingDialog.show();
    }

	

    @Override
    public int getActivityInfo_2() {
        // Every instance reports the fixed value 0x90 to the base class.
        return 0x90;
    }
}
