/*
 * Shows and edits a device's timed guard-plan entries. On creation it reads the Contact passed in
 * the intent, registers the reply receiver, asks the device for its plan and shows a loading
 * dialog. The reply broadcast is decoded by parseDate into arrays, which showView and
 * showGuardPlan render through GuardPlanAdapter. Switch toggles, confirmed deletions and results
 * from AddWhiteLightScheduleActivity change arrays and then send the whole list back to the device
 * as a 49-byte buffer through notifyDeviceChange. The arrays list is both the adapter's data and
 * the source of the outgoing buffers, so its order and contents decide what the device receives.
 */
package com.landalia.device_setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.common.CommonDialog;
import com.landalia.contact.Contact;
import com.landalia.device_setting.entity.GuardPlanScheduleInfo;
import com.landalia.device_setting.whitelight.AddWhiteLightScheduleActivity;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_utils.receiver.RegisterReceiverUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.switch_view.SwitchView;
import com.prinodex.impl_main.R;

import command.DeviceCommandApi;
import app.nordarel.LoadingDialog2;
import protocol.OperationType;
import protocol.type;

import java.util.ArrayList;
import java.util.Collections;

public class GuardPlanActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Cap on entries, checked by onClick before the editor is opened; it matches the 49-byte set
     * buffer, whose six 7-byte records start at offsets 7, 14, 21, 28, 35 and 42 and end at byte
     * 48.
     */
    private static final int WHITELIGHTINFOMAXNUM = 6;
    /**
     * Result code the editor must return for onActivityResult to read its extras.
     */
    public static final int RESULTCODE = 4;
    /**
     * Request code used for both adding and editing entries.
     */
    public static final int REQUESTCODE = 3;
    private LinearLayout ll_no_guard_plan;
    private RelativeLayout ll_guard_plan;
    private ImageView button_add;
    private ImageView add_guard_plan;
    private ImageView back_btn;
    /**
     * Parsed entries; the adapter built in showGuardPlan holds this same list, and
     * onActivityResult replaces it with the list the editor returns.
     */
    private ArrayList<GuardPlanScheduleInfo> arrays = new ArrayList<>();
    /**
     * Static, so every instance of this activity shares it; set from the "mContact" extra in
     * onCreate.
     */
    private static Contact contact;
    private GuardPlanScheduleInfo info;
    private byte[] data;
    private RecyclerView rl_guard_plan;
    public GuardPlanAdapter adapter;
    private LoadingDialog2 loadingDialog;
    private Context mContext;
    private byte[] guardPlanData;
    private int flag = 0;
    private boolean isRegFilter = false;

    /**
     * initView runs before any reply can reach parseDate, because showView touches the views, and
     * regFilter runs before the query is sent so the reply broadcast has a registered receiver.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guard_plan);
        mContext = this;
        contact = (Contact) getIntent().getSerializableExtra("mContact");
        initView();
        regFilter();
        // Requires the "mContact" extra, since contact is dereferenced here without a null check.
        DeviceCommandApi.getInstance().getGuardPlan(contact.getRealContactID(), contact.getPassword(), contact.getDeviceIp());
        showLoadingDialog();
        // Apart from this timeout, the dialog is dismissed when either reply broadcast arrives, or
        // in onDestroy.
        loadingDialog.setTimeout(10000L);
    }

    private void initView() {
        back_btn = (ImageView) findViewById(R.id.back_btn);
        button_add = (ImageView) findViewById(R.id.button_add);
        add_guard_plan = (ImageView) findViewById(R.id.add_guard_plan);
        ll_guard_plan = (RelativeLayout) findViewById(R.id.ll_guard_plan);
        ll_no_guard_plan = (LinearLayout) findViewById(R.id.ll_no_guard_plan);
        rl_guard_plan = (RecyclerView) findViewById(R.id.rl_guard_plan);
        rl_guard_plan.setLayoutManager(new LinearLayoutManager(this));
        rl_guard_plan.setHasFixedSize(true);

        back_btn.setOnClickListener(this);
        button_add.setOnClickListener(this);
        add_guard_plan.setOnClickListener(this);
    }

    /**
     * Decodes a guard-plan reply. Byte 2 selects the case: 0 replaces arrays with the records
     * found, 1 appends them to arrays, 0xfe shows an error toast, and any other value is ignored;
     * replies shorter than 5 bytes or null are dropped.
     */
    private void parseDate(byte[] tempData) {
        if (tempData == null || tempData.length < 5) {
            return;
        }
        if (tempData[2] == 0) {
            arrays.clear();
            // Records are 7 bytes long and start at offset 7. A record is used only if its first
            // byte is non-zero and all 7 of its bytes lie inside the array. Example: a 21-byte
            // reply has records at 7 and 14, and the one at 14 is read because 21 > 20. The
            // offsets match notifyDeviceChange: mode at +0, enable flag at +4, hour at +5, minute
            // at +6.
            for (int i = 7; i < tempData.length; i += 7) {
                if (tempData[i] != 0) {
                    if (tempData.length > i + 6) {
                        info = new GuardPlanScheduleInfo(tempData[i + 5], tempData[i + 6], tempData[i + 4], tempData[i]);
                        arrays.add(info);
                    }
                }
            }
            showView();
        } else if (tempData[2] == 1) {
            for (int i = 7; i < tempData.length; i += 7) {
                if (tempData[i] != 0) {
                    if (tempData.length > i + 6) {
                        info = new GuardPlanScheduleInfo(tempData[i + 5], tempData[i + 6], tempData[i + 4], tempData[i]);
                        arrays.add(info);
                    }
                }
                // Unlike the replace case, which skips empty records and keeps going, an append
                // reply stops at the first record whose first byte is 0.
                if (tempData[i] == 0) {
                    break;
                }
            }
            showView();
        } else if (tempData[2] == (byte) 0xfe) {
            GwToast.showShort(getResources().getString(com.landalia.res_shared.R.string.operator_error));
        }
    }

    /**
     * Switches between the empty-state layout and the list; the list path builds a new adapter on
     * every call through showGuardPlan.
     */
    private void showView() {
        if (arrays.size() == 0) {
            ll_guard_plan.setVisibility(View.GONE);
            ll_no_guard_plan.setVisibility(View.VISIBLE);
        } else {
            ll_guard_plan.setVisibility(View.VISIBLE);
            ll_no_guard_plan.setVisibility(View.GONE);
            showGuardPlan();
        }
    }

    /**
     * 显示有设置信息时的UI
     */
    private void showGuardPlan() {
        // The adapter gets arrays itself rather than a copy, so the later sort and any change to
        // arrays reach the rows on the next bind.
        adapter = new GuardPlanAdapter(mContext, arrays);
        // The callbacks are stored in GuardPlanAdapter's static listener field, which each
        // ViewHolder reads in its constructor, so they must be set before setAdapter creates
        // holders.
        adapter.setOnItemClickLinstener(new GuardPlanAdapter.OnItemClickListener2() {
                                            @Override
                                            public void onSwitchClick(
                                                    final GuardPlanAdapter.ViewHolder holder, View view, int position) {
                                                // GuardPlanAdapter.showView shows state 1 for an
                                                // enabled entry, so a tap on an enabled row writes
                                                // enable 0 and any other state writes 1. The row is
                                                // then redrawn, and the full list is sent to the
                                                // device.
                                                if (((SwitchView) view).getModeStatde() == 1) {
                                                    arrays.get(position).setScheduleEN((byte) 0);
                                                } else {
                                                    arrays.get(position).setScheduleEN((byte) 1);
                                                }
                                                adapter.showView(holder, arrays.get(position));
                                                notifyDeviceChange();
                                            }

                                            @Override
                                            public void onDeleteRequest(View view, final int position) {

                                                // Reached by a long press on a row; only the right
                                                // button deletes.
                                                final CommonDialog dialog = new CommonDialog.Builder(mContext)
                                                        .title(getString(com.landalia.res_shared.R.string.is_del_whitelight_timesetting))
                                                        .leftBtn(getString(com.landalia.res_shared.R.string.cancel_txt))
                                                        .rightBtn(getString(com.landalia.res_shared.R.string.confirm))
                                                        .build();
                                                dialog.setLeftBtnColor(getResources().getColor(com.landalia.res_shared.R.color.text_color_blue));
                                                dialog.setRightBtnColor(getResources().getColor(com.landalia.res_shared.R.color.radar_blue));
                                                dialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
                                                    @Override
                                                    public void onLeftBtnClick() {
                                                        dialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onRightBtnClick() {
                                                        dialog.dismiss();
                                                        // The loading dialog stays up until the set
                                                        // acknowledgement broadcast arrives.
                                                        showLoadingDialog();
                                                        // The entry is dropped from the copy sent to the
                                                        // device, then from arrays, and the list is redrawn.
                                                        ArrayList<GuardPlanScheduleInfo> newInfos = new ArrayList<GuardPlanScheduleInfo>();
                                                        for (int i = 0; i < arrays.size(); i++) {
                                                            if (i != position) {
                                                                newInfos.add(arrays.get(i));
                                                            }
                                                        }
                                                        notifyDeviceChange(newInfos);
                                                        arrays.remove(position);
                                                        showView();
                                                        flag = 1;
                                                    }
                                                });
                                                dialog.show();
                                            }

                                            @Override
                                            public void onEditRequest(int position) {
                                                updateGuardPlanInfo(position);
                                            }
                                        }
        );
        // The list is sorted in place after being handed to the adapter, so the rows and later
        // outgoing buffers follow the sorted order, given by GuardPlanScheduleInfo's compareTo.
        Collections.sort(arrays);
        rl_guard_plan.setAdapter(adapter);
    }

    /**
     * Opens the shared schedule editor with type 2, the current list and the contact. Unlike
     * updateGuardPlanInfo, it adds no "flag" extra.
     */
    private void addNewGuardPlan() {
        Intent intent = new Intent(mContext, AddWhiteLightScheduleActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("arrays", arrays);
        intent.putExtra("contact", contact);
        startActivityForResult(intent, REQUESTCODE);
    }

    /**
     * 布防时间事件：编辑
     *
     * @param position 要编辑的条目位置
     */
    private void updateGuardPlanInfo(int position) {
        Intent intent = new Intent(mContext, AddWhiteLightScheduleActivity.class);
        intent.putExtra("type", 2);
        // The position being edited is passed as "flag".
        intent.putExtra("flag", position);
        intent.putExtra("arrays", arrays);
        intent.putExtra("contact", contact);
        startActivityForResult(intent, REQUESTCODE);
    }

    /**
     * Acts only on a RESULTCODE reply to REQUESTCODE. If arrays was empty, the list layout is
     * shown first.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE && resultCode == RESULTCODE) {
            if (arrays.size() == 0) {
                ll_guard_plan.setVisibility(View.VISIBLE);
                ll_no_guard_plan.setVisibility(View.GONE);
                showGuardPlan();
            }
            int newFlag = data.getIntExtra("flag", 0);
            // A non-zero "flag" in the result means the editor sent back a list. That list
            // replaces arrays, the adapter is rebuilt over it, and the whole list is sent to the
            // device; a zero or absent flag changes nothing.
            if (newFlag != 0) {
                arrays = (ArrayList<GuardPlanScheduleInfo>) data.getSerializableExtra("arrays");
                Log.e("GuardPlan", "onActivityResult: " + arrays.toString());
                showGuardPlan();
                adapter.notifyDataSetChanged();
                notifyDeviceChange();
            }
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add_guard_plan || id == R.id.button_add) {
            // Both add buttons share this six-entry cap.
            if (arrays != null && arrays.size() >= WHITELIGHTINFOMAXNUM) {
                GwToast.showShort(getString(com.landalia.res_shared.R.string.white_settings_capped));
                return;
            }
            addNewGuardPlan();
        } else if (id == R.id.back_btn) {
            this.finish();
        }
    }


    /**
     * Handles two broadcasts, each of which dismisses the loading dialog. The query reply passes
     * its "data" bytes to parseDate, and the set acknowledgement's "result" code picks a toast.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.prinodex.RET_GUARD_PLAN")) {
                guardPlanData = intent.getByteArrayExtra("data");
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                guardPlanData = intent.getByteArrayExtra("data");
                parseDate(guardPlanData);
            } else if ("com.prinodex.ACK_RET_SET_GUARD_PLAN".equals(intent.getAction())) {
                String id = intent.getStringExtra("deviceId");
                int result = intent.getIntExtra("result", -1);

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Only 9998 and 9995 get a message. The default -1, used when the extra is absent,
                // and any other code just leave the dialog dismissed.
                if (result == 9998) {
                    GwToast.showShort(com.landalia.res_shared.R.string.other_was_checking);
                } else if (result == 9995) {
                    GwToast.showShort(com.landalia.res_shared.R.string.device_offline);
                }
            }
        }
    };

    public void regFilter() {
        // 注册接收布防计划的查询与设置响应
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.prinodex.RET_GUARD_PLAN");
        filter.addAction("com.prinodex.ACK_RET_SET_GUARD_PLAN");
        // The receiver's lifetime is handed to RegisterReceiverUtils together with this activity's
        // Lifecycle, and onDestroy makes no unregister call of its own.
        RegisterReceiverUtils.INSTANCE.autoRegisterDestroyBroadcastReceiver(mContext,
                mReceiver,
                filter,
                true,
                getLifecycle());
        isRegFilter = true;
    }

    @Override
    public int getActivityInfo_2() {
        return 143;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegFilter) {
            isRegFilter = false;
        }
        if (loadingDialog != null) {
            loadingDialog.release();
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * 显示等待UI
     */
    public void showLoadingDialog() {
        // Creates the dialog on first use and reuses it afterwards; a call made while it is
        // showing does nothing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Encodes list into the 49-byte set command: byte 0 is the format type, byte 1 is SET, then
     * one record per entry at offset 7 + 7i with mode at +0, enable at +4, hour at +5 and minute
     * at +6. Example: entry 2 fills bytes 21, 25, 26 and 27. Unused records stay all zero, which
     * parseDate treats as empty. A seventh entry would start at byte 49 and throw
     * ArrayIndexOutOfBoundsException.
     */
    private void notifyDeviceChange(ArrayList<GuardPlanScheduleInfo> list) {
        byte[] buffer = new byte[49];
        buffer[0] = (byte) type.FormatGuard;
        buffer[1] = OperationType.SET;
        for (int i = 0; i < list.size(); i++) {
            buffer[i * 7 + 7] = list.get(i).getGuardPlanMode();
            buffer[i * 7 + 11] = list.get(i).getScheduleEN();
            buffer[i * 7 + 12] = list.get(i).getHour();
            buffer[i * 7 + 13] = list.get(i).getMin();
        }
        DeviceCommandApi.getInstance().setGuardPlan(contact.getRealContactID(), contact.getPassword(), buffer, contact.getDeviceIp());
    }

    /**
     * Same encoding as the list overload, applied to arrays in their current order.
     */
    private void notifyDeviceChange() {
        byte[] buffer = new byte[49];
        buffer[0] = (byte) type.FormatGuard;
        buffer[1] = OperationType.SET;
        for (int i = 0; i < arrays.size(); i++) {
            buffer[i * 7 + 7] = arrays.get(i).getGuardPlanMode();
            buffer[i * 7 + 11] = arrays.get(i).getScheduleEN();
            buffer[i * 7 + 12] = arrays.get(i).getHour();
            buffer[i * 7 + 13] = arrays.get(i).getMin();
        }
        DeviceCommandApi.getInstance().setGuardPlan(contact.getRealContactID(), contact.getPassword(), buffer, contact.getDeviceIp());
    }
}
