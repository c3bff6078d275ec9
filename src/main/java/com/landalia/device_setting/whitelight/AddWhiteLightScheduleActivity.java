/*
 * Adds or edits one entry in a schedule list that the caller passes in. The "type" extra picks one
 * of two modes: a white-light on/off schedule or a guard-plan mode schedule. onCreate reads the
 * list, the edited index and the contact from the intent, then initView fills the hour and minute
 * pickers and two single-choice lists from that entry or from defaults. Saving a white-light entry
 * updates the list in memory and returns it at once with result code 2. Saving a guard-plan entry
 * changes the list locally, sends the whole list to the device as a byte frame and waits for a
 * broadcast reply, which parseDate turns into result code 4 with a success or failure flag.
 */
package com.landalia.device_setting.whitelight;

import protocol.MainCommand;
import protocol.SubCommand;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.contact.Contact;
import com.landalia.device_setting.entity.GuardPlanScheduleInfo;
import com.landalia.device_setting.entity.WhiteLightScheduleInfo;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_utils.receiver.RegisterReceiverUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.widget_pick_view.PickView;
import com.prinodex.impl_main.R;

import command.DeviceCommandApi;
import app.nordarel.BellListAdapter;
import app.nordarel.LoadingDialog2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddWhiteLightScheduleActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AddWhiteLightScheduleActivity";

    private Button save;
    private ImageView back_btn;
    private PickView pickview_hour, pickview_minute;
    private ListView list_open_or_close, list_mode;
    private RelativeLayout net_type_bar;
    private BellListAdapter whiteLightAdapter,modeAdapter;
    /**
     * Picker values; both start at 0, so a new entry defaults to 00:00 until the user scrolls.
     */
    private byte currentHour = 0;
    private byte currentMin = 0;
    /**
     * 1 stands for the first row of the on/off list and 0 for the second; a new entry starts at 1.
     */
    private byte lightState = 1;

    /**
     * Guard-plan mode byte: 1 maps to the first row of the mode list and 2 to the second; any
     * other value read from an entry also selects the first row.
     */
    private byte modeState = 1;
    /**
     * Index into arrays of the entry being edited, or -1 when a new entry is added.
     */
    private int flag = -1;
    private int type = TYPEWHITELIGHTPLAN;
    /**
     * Raw list holding WhiteLightScheduleInfo or GuardPlanScheduleInfo items to match type. It is
     * null when the caller passes none, and it is handed back to the caller after changes.
     */
    private ArrayList arrays;
    /**
     * Set in onCreate after initView and read only by regFilter.
     */
    private Context mContext;
    private boolean isRegFilter = false;
    private Contact contact;
    private HashMap map;
    public static final int TYPEWHITELIGHTPLAN = 1;
    public static final int TYPEGUARDPLAN = 2;

    private LoadingDialog2 loadingDialog;
    private TextView tv_title;
    private LinearLayout ll_guard_plan , ll_white_light;///视图布局
    ///监听 安防模式的更改状态
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        // A RET_GUARD_PLAN reply is handled whatever device sent it: the dialog is closed and the
        // payload goes to parseDate, which may finish the screen.
        if (intent.getAction().equals("com.prinodex.RET_GUARD_PLAN")) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                byte[] gpio = intent.getByteArrayExtra("data");
                parseDate(gpio);
            } else if ("com.prinodex.ACK_RET_SET_GUARD_PLAN".equals(intent.getAction())) {////ACK_RET_SET_GUARD_PLAN
                String deviceIdString = intent.getStringExtra("deviceId");
                int result = intent.getIntExtra("result", -1);
                // Acknowledgements are only acted on when they name this contact. Result 9998
                // shows a toast; other results just close the dialog.
                if (deviceIdString.equals(contact.getContactId())) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (result == 9998) {
                        GwToast.showShort( com.landalia.res_shared.R.string.other_was_checking);
                    }
                }
            }
        }

    };


    /**
     * Must run after onCreate has read flag, type and arrays, because it reads the edited entry
     * from them to seed the pickers and lists.
     */
    private void initView() {
        save = findViewById(R.id.save);
        back_btn = findViewById(R.id.back_btn);
        tv_title = findViewById(R.id.tv_title);
        net_type_bar = findViewById(R.id.net_type_bar);
        save.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        // When editing, the stored hour, minute and on/off or mode byte replace the defaults
        // before any widget is set up.
        if (flag != -1) {
            if (type == TYPEWHITELIGHTPLAN) {
                tv_title.setText(com.landalia.res_shared.R.string.white_light_time_edit);
                WhiteLightScheduleInfo schedule = (WhiteLightScheduleInfo) arrays.get(flag);
                currentMin = schedule.getMin();
                currentHour = schedule.getHour();
                lightState = schedule.getScheduleON();
            }else if(type == TYPEGUARDPLAN){
                tv_title.setText(com.landalia.res_shared.R.string.settings_mode_control);
                GuardPlanScheduleInfo schedule = (GuardPlanScheduleInfo)arrays.get(flag);
                currentMin = schedule.getMin();
                currentHour = schedule.getHour();

                modeState = schedule.getGuardPlanMode();
            }
        }
        // Also applied to new guard-plan entries, where the block above is skipped. The save
        // button reads as confirm because saving here sends to the device.
        if(type == TYPEGUARDPLAN){
            tv_title.setText(com.landalia.res_shared.R.string.settings_mode_control);
            save.setText(com.landalia.res_shared.R.string.confirm);
        }
        pickview_hour = findViewById(R.id.pickview_hour);
        pickview_minute = findViewById(R.id.pickview_minute);

        List<String> hours = new ArrayList<String>();
        List<String> min = new ArrayList<String>();

        // Labels are zero-padded two-digit strings, so index i holds the text for value i: hour 7
        // is "07" at index 7, which lets setSelected take the byte directly.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
        }

        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                min.add("0" + i);
            } else {
                min.add("" + i);
            }
        }

        pickview_hour.setData(hours);
        pickview_hour.setSelected(currentHour);

        pickview_minute.setData(min);
        pickview_minute.setSelected(currentMin);

        pickview_minute.setOnSelectListener(new PickView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Byte.parseByte accepts the leading zero, so "08" gives 8.
                currentMin = Byte.parseByte(text);
            }
        });

        pickview_hour.setOnSelectListener(new PickView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                currentHour = Byte.parseByte(text);
            }
        });

        //初始化亮度状态
        list_open_or_close = findViewById(R.id.list_open_or_close);

        ArrayList<HashMap<String,String>> list = new ArrayList<>();

        map = new HashMap<>();
        map.put("bellName",getResources().getString(com.landalia.res_shared.R.string.white_light_open));
        map.put("bellId","0");
        list.add(map);
        map = new HashMap<>();
        map.put("bellName",getResources().getString(com.landalia.res_shared.R.string.white_light_close));
        map.put("bellId","1");
        list.add(map);
        whiteLightAdapter = new BellListAdapter(AddWhiteLightScheduleActivity.this,list,1);
        //默认选择开或者关
        if(lightState == 1) {
            whiteLightAdapter.setSelectedIndex(0) ;
        }else{
            whiteLightAdapter.setSelectedIndex(1) ;
        }

        list_open_or_close.setAdapter(whiteLightAdapter);
        list_open_or_close.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RaltaraLogUtils.i(TAG, "arg2:" + position);
                whiteLightAdapter.setSelectedIndex(position);
                whiteLightAdapter.notifyDataSetChanged();
                // Clicks map back to the state byte: row 0 gives 1, any other row gives 0.
                if(position == 0) {
                    lightState = (byte)1;
                }else {
                    lightState = (byte)0;
                }
            }
        });
        list_open_or_close.addFooterView(new View(AddWhiteLightScheduleActivity.this));


        //初始化模式选择
        list_mode = findViewById(R.id.list_mode);
        ArrayList<HashMap<String,String>> modeList = new ArrayList<>();
        map = new HashMap<>();
        map.put("bellName",getResources().getString(com.landalia.res_shared.R.string.mode_text_office));
        map.put("bellId","0");
        modeList.add(map);
        map = new HashMap<>();
        map.put("bellName",getResources().getString(com.landalia.res_shared.R.string.mode_text_home));
        map.put("bellId","1");
        modeList.add(map);
        modeAdapter = new BellListAdapter(AddWhiteLightScheduleActivity.this,modeList,1);
        // Mirrors the click mapping below: mode 2 is row 1, everything else row 0.
        if(modeState == 2) {
            modeAdapter.setSelectedIndex(1) ;
        }else{
            modeAdapter.setSelectedIndex(0) ;
        }

        list_mode.setAdapter(modeAdapter);
        list_mode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RaltaraLogUtils.i(TAG, "arg2:" + position);
                modeAdapter.setSelectedIndex(position);
                modeAdapter.notifyDataSetChanged();
                if(position == 1) {
                    modeState = (byte)2;
                }else {
                    modeState = (byte)1;
                }
            }
        });
        list_mode.addFooterView(new View(AddWhiteLightScheduleActivity.this));

        ///安防灯
        ll_guard_plan = (LinearLayout)findViewById(R.id.ll_guard_plan) ;
        ll_white_light = (LinearLayout)findViewById(R.id.ll_white_light) ;
        // Only one section is shown, and the net_type_bar is hidden just for the white-light mode.
        if(type == TYPEWHITELIGHTPLAN){
            ll_white_light.setVisibility(View.VISIBLE);
            ll_guard_plan.setVisibility(View.GONE);
            net_type_bar.setVisibility(View.GONE);
        }else if(type == TYPEGUARDPLAN) {
            ll_white_light.setVisibility(View.GONE);
            ll_guard_plan.setVisibility(View.VISIBLE);
        }


    }
    /**
     * Index of the first entry matching the picked time, set by isRepect only when it returns
     * true. Callers read it only after a true result, so a stale value from an earlier call is
     * never used.
     */
    private int sameIndex = -1;
    /**
     * The guard-plan entry changed by the last send, plus its fields before that change. A later
     * save uses them to undo the change when no reply has finished the screen.
     */
    private GuardPlanScheduleInfo sentSchedule;
    private byte sentOldHour, sentOldMin, sentOldMode;

    /**
     * Linear scan for an entry with the same hour and minute as the pickers. Other fields are
     * ignored, so 08:00 on and 08:00 off count as the same time. A null list has no duplicates.
     */
    private boolean isRepect() {
        if (arrays == null) return false;
        for (int i = 0; i < arrays.size(); i++) {
            if (type == TYPEWHITELIGHTPLAN ) {
                WhiteLightScheduleInfo schedule = (WhiteLightScheduleInfo) arrays.get(i);
                if (schedule.getHour() == currentHour && schedule.getMin() == currentMin) {
                    sameIndex = i;
                    return true;
                }
            } else if(type == TYPEGUARDPLAN){
                GuardPlanScheduleInfo schedule = (GuardPlanScheduleInfo)  arrays.get(i);
                if (schedule.getHour() == currentHour && schedule.getMin() == currentMin) {
                    sameIndex = i;
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Builds a 49-byte frame: byte 0 holds the main command, byte 1 the sub command, then each
     * entry gets a 7-byte slot from byte 7. Only slot offsets 0, 4, 5 and 6 are filled (mode,
     * enable byte, hour, minute); every other byte stays zero. Entry 0 uses bytes 7, 11, 12 and
     * 13, and entry 5 ends at byte 48, so the frame fits six entries.
     */
    private void notifyDeviceChange(ArrayList<GuardPlanScheduleInfo> times){
        byte[] data = new byte[49];
        data[0] = (byte)MainCommand.GUARD_PLAN;
        data[1] = SubCommand.SET_GUARD_PLAN;
        // each schedule entry takes 7 bytes
        for(int i = 0; i < times.size(); i++){
            data[i*7+7] = times.get(i).getGuardPlanMode();
            data[i*7+11] = times.get(i).getScheduleEN();
            data[i*7+12] = times.get(i).getHour();
            data[i*7+13] = times.get(i).getMin();
        }
        // showLoadingDialog creates the dialog when needed, so startTimeout below never sees null;
        // the timeout is 10000 ms.
        DeviceCommandApi.getInstance().setGuardPlan(contact.getRealContactID(), contact.getPassword(), data, contact.getDeviceIp());
        showLoadingDialog();
        loadingDialog.startTimeout(10000L);
    }

    /**
     * Acts on the status byte at index 2 of a reply at least five bytes long; null or shorter
     * payloads are ignored.
     */
    private void parseDate(byte[] pixel) {
        if (pixel != null && pixel.length >= 5) {
            // status byte of the device reply
            switch (pixel[2] & 0xFF) {

                // Status 1 leaves the screen open, so a later save goes through the undo step in
                // onClick.
                case 1:
                    break;
                // Status 0: the device took the list, so the locally changed list goes back with
                // result code 4 and flag 1.
                case 0:
                    GwToast.showShort(getResources().getString(com.landalia.res_shared.R.string.gpio_success));
                    Intent intent = new Intent();
                    intent.putExtra("arrays", arrays);
                    intent.putExtra("flag", 1);
                    setResult(4, intent);
                    finish();
                    break;
                // Status 254 reports failure with flag 0 and no list; other values match no case
                // and do nothing.
                case 254:
                    GwToast.showShort(getResources().getString(com.landalia.res_shared.R.string.operator_error));
                    intent = new Intent();
                    intent.putExtra("flag", 0);
                    setResult(4, intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.save) {
            if (type == TYPEWHITELIGHTPLAN) {
                if (flag != -1) {
                    WhiteLightScheduleInfo schedule = (WhiteLightScheduleInfo)arrays.get(flag);

                    // Rejects a time held by another entry, or an edit that changes nothing.
                    // Example: entry 2 is 08:00 on; switching it to off at 08:00 gives sameIndex 2
                    // equal to flag with a changed state, so it passes, while leaving it on is
                    // rejected.
                    if (isRepect()&&(sameIndex != flag||lightState==schedule.getScheduleON())) {
                        GwToast.showShort(getString(com.landalia.res_shared.R.string.the_timeset_already_exists));
                        return;
                    }
                    // The entry object inside arrays is changed in place, so the returned list
                    // carries the edit.
                    schedule.setHour(currentHour);
                    schedule.setMin(currentMin);
                    schedule.setScheduleON(lightState);

                } else {
                    // Built before the duplicate check but only added if the check passes.
                    WhiteLightScheduleInfo schedule = new WhiteLightScheduleInfo(currentHour,currentMin,lightState,(byte)1,(byte)0);
                    if (isRepect() ) {
                        GwToast.showShort(getString(com.landalia.res_shared.R.string.the_timeset_already_exists));
                        return;
                    }

                    if (arrays == null) {
                        arrays = new ArrayList();
                    }
                    arrays.add(schedule);
                }
                Intent intent = new Intent();
                intent.putExtra("arrays", arrays);
                // White-light changes are not sent from here; the whole list goes back with result
                // code 2.
                setResult(2, intent);
                finish();

            }else if(type == TYPEGUARDPLAN) {
                // A previous send did not finish the screen, so undo its local change first.
                if (sentSchedule != null) {
                    // Runs before the duplicate check so an unconfirmed earlier change does not
                    // count. After adding 09:00 with no success reply, a second save at 09:00
                    // would otherwise match the appended copy and be refused.
                    if (flag != -1) {
                        sentSchedule.setHour(sentOldHour);
                        sentSchedule.setMin(sentOldMin);
                        sentSchedule.setGuardPlanMode(sentOldMode);
                    } else {
                        arrays.remove(sentSchedule);
                    }
                    sentSchedule = null;
                }
                if (flag != -1) {
                    GuardPlanScheduleInfo schedule = (GuardPlanScheduleInfo)arrays.get(flag);

                    if (isRepect()&&(sameIndex != flag||modeState==schedule.getGuardPlanMode())) {
                        GwToast.showShort(getString(com.landalia.res_shared.R.string.the_timeset_already_exists));
                        return;
                    }
                    // Old values are saved before the in-place change so the undo step above can
                    // restore them.
                    sentOldHour = schedule.getHour();
                    sentOldMin = schedule.getMin();
                    sentOldMode = schedule.getGuardPlanMode();
                    sentSchedule = schedule;
                    schedule.setHour(currentHour);
                    schedule.setMin(currentMin);
                    schedule.setGuardPlanMode(modeState);

                } else {
                    GuardPlanScheduleInfo schedule = new GuardPlanScheduleInfo(currentHour,currentMin,(byte)1,modeState);
                    if (isRepect() ) {
                        GwToast.showShort(getString(com.landalia.res_shared.R.string.the_timeset_already_exists));
                        return;
                    }

                    if (arrays == null) {
                        arrays = new ArrayList();
                    }
                    arrays.add(schedule);
                    // Remembered so the undo step can remove this appended entry again.
                    sentSchedule = schedule;
                }
                // Without a contact nothing is sent; the screen ends with flag 0 and no list in
                // the result.
                if (contact != null) {
                    notifyDeviceChange((ArrayList<GuardPlanScheduleInfo>)arrays);
                } else {
                    GwToast.showShort(getResources().getString(com.landalia.res_shared.R.string.operator_error));
                    Intent intent = new Intent();
                    intent.putExtra("flag", 0);
                    setResult(4, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_white_light_schedule);

        // Order matters: flag, type and arrays must be set before initView reads them, and
        // mContext before regFilter uses it.
        flag = getIntent().getIntExtra("flag", -1);

        type = getIntent().getIntExtra("type", TYPEWHITELIGHTPLAN);
        contact = (Contact) getIntent().getSerializableExtra("contact");

        if(type == TYPEGUARDPLAN) {
            arrays = (ArrayList<GuardPlanScheduleInfo>) getIntent().getSerializableExtra("arrays");
        }else {
            arrays = (ArrayList<WhiteLightScheduleInfo>) getIntent().getSerializableExtra("arrays");
        }
        initView();
        mContext = this;
        regFilter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the flag is cleared here; regFilter passed the activity lifecycle along when it
        // registered the receiver.
        if (isRegFilter) {
            isRegFilter = false;
        }
        // The dialog exists only if a guard-plan send happened on this screen.
        if (loadingDialog != null) {
            loadingDialog.release();
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Registers mReceiver for both guard-plan actions and passes the activity lifecycle to the
     * helper; it needs mContext, which onCreate sets just before.
     */
    public void regFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.prinodex.RET_GUARD_PLAN");
        intentFilter.addAction("com.prinodex.ACK_RET_SET_GUARD_PLAN");
        RegisterReceiverUtils.INSTANCE.autoRegisterDestroyBroadcastReceiver(mContext,mReceiver,intentFilter,true,getLifecycle());
        isRegFilter = true;
    }




    /**
     * Creates the dialog lazily on the first send and reuses it after that; show is skipped when
     * it is already visible, so repeated saves do not stack dialogs.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(AddWhiteLightScheduleActivity.this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public int getActivityInfo_2() {
        return 109;
    }

}
