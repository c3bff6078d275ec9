/*
 * Shows and edits one device's white-light time schedule, which arrives as a 48-byte buffer in the
 * "data" extra. On start the buffer is parsed into up to six WhiteLightScheduleInfo entries, which
 * are shown in a RecyclerView. Toggling an entry, deleting one, or returning from
 * AddWhiteLightScheduleActivity edits the arrays list. notifyDeviceChange then rebuilds the buffer
 * from that list and sends it to the device through DeviceCommandApi. The latest buffer is kept in
 * newData and handed back to the caller as "updateData" when the screen is left with the back
 * button or the system back key.
 */
package com.landalia.device_setting.whitelight;

import command.DeviceCommandApi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.common.CommonDialog;
import com.landalia.contact.Contact;
import com.landalia.device_setting.WhiteLightAdapter;
import com.landalia.device_setting.entity.WhiteLightScheduleInfo;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.switch_view.SwitchView;
import com.prinodex.impl_main.R;

import java.util.ArrayList;
import java.util.Collections;

public class WhiteLightActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "WhiteLightActivity";
    private ImageView back_btn;
    private Context mContext;
    private ImageView button_add;
    /**
     * Schedule entries in display order. It stays null until showWhiteLightSetting parses the
     * buffer or a child result replaces it, so code that reads it checks for null first.
     */
    private ArrayList<WhiteLightScheduleInfo> arrays;
    /**
     * Device schedule buffer made of six 8-byte records. notifyDeviceChange replaces it with a
     * freshly built array.
     */
    private byte[] data;
    public WhiteLightAdapter adapter;
    public static final int REQUESTCODE = 1;
    public static final int RESULTCODE = 2;
    private RecyclerView rl_whitelight;
    private static final int INIT = 0;
    private static final int RESET = 1;
    /**
     * Held statically and overwritten by each onCreate. notifyDeviceChange reads the contact's id,
     * password and IP from it.
     */
    private static Contact contact;
    private LinearLayout ll_add_new_whitelight;
    private LinearLayout ll_show_white_light;
    private ImageView img_add_whitelight_setting;
    /**
     * Cap on schedule entries, which is also the number of 8-byte records scanned when parsing the
     * buffer.
     */
    private static final int WHITELIGHTINFOMAXNUM = 6;
    /**
     * Buffer returned to the caller. It starts as the incoming data and follows each rebuild.
     */
    private byte[] newData;
    private int flag = 0;

    @Override
    public int getActivityInfo_2() {
        return 109;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_light);
        mContext = this;
        contact = (Contact) getIntent().getSerializableExtra("mContact");
        data = getIntent().getByteArrayExtra("data");
        // If the user changes nothing, the caller gets back the same array it sent.
        newData = data;
        initView();
    }


    /**
     * Passes the whole list so the add screen can build on it. The result comes back in
     * onActivityResult under REQUESTCODE.
     */
    private void addNewSetting() {
        Intent intent_add = new Intent(mContext, AddWhiteLightScheduleActivity.class);
        intent_add.putExtra("arrays", arrays);
        startActivityForResult(intent_add, REQUESTCODE);

    }

    private void initView() {
        back_btn = findViewById(R.id.back_btn);
        button_add = findViewById(R.id.button_add);
        img_add_whitelight_setting = findViewById(R.id.img_add_whitelight_setting);
        ll_add_new_whitelight = findViewById(R.id.ll_add_new_whitelight);
        ll_show_white_light = findViewById(R.id.ll_show_white_light);
        rl_whitelight = findViewById(R.id.rl_whitelight);
        rl_whitelight.setLayoutManager(new LinearLayoutManager(this));
        rl_whitelight.setHasFixedSize(true);//设置固定大小

        showView();
        back_btn.setOnClickListener(this);
        button_add.setOnClickListener(this);
        img_add_whitelight_setting.setOnClickListener(this);
    }

    /**
     * Only sets the result. Both back paths call it before the activity finishes, so the caller
     * receives the latest buffer.
     */
    private void onBack() {
        Intent intent = new Intent();
        intent.putExtra("updateData", newData);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        onBack();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_add_whitelight_setting) {
            addNewSetting();
        } else if (id == R.id.button_add) {
            // The header button refuses to open the add screen once six entries exist, matching
            // the six records the buffer can hold.
            if (arrays != null && arrays.size() >= WHITELIGHTINFOMAXNUM) {
                GwToast.showShort(getString(com.landalia.res_shared.R.string.white_settings_capped));
            } else {
                addNewSetting();
            }
        } else if (id == R.id.back_btn) {
            onBack();
            finish();
        }
    }


    private void showView() {//获取初始数据
        RaltaraLogUtils.i(TAG, "showView");

        // Byte 2 of the first record is 1 when an entry is present. Any other value, including the
        // 2 written for an empty list, shows the empty add layout instead of the list.
        if (data[2] != 1) {
            ll_add_new_whitelight.setVisibility(View.VISIBLE);
            ll_show_white_light.setVisibility(View.GONE);
        } else {
            showWhiteLightSetting(INIT);//点击显示设置
        }
    }

    /**
     * INIT rebuilds arrays from the buffer. RESET keeps the list already in arrays and only
     * recreates the adapter and its listeners. The parameter hides the field of the same name.
     */
    private void showWhiteLightSetting(int flag) {//显示白光灯设置
        ll_show_white_light.setVisibility(View.VISIBLE);
        ll_add_new_whitelight.setVisibility(View.GONE);

        //点击显示的设置INIT
        if (flag == INIT) {
            arrays = new ArrayList<WhiteLightScheduleInfo>() {
            };//初始化
            // Record i starts at byte i*8. For example, i = 2 reads its presence byte at 18 and
            // its five fields at 19 to 23. Records whose presence byte is 0 are skipped, so gaps
            // close up in the list.
            for (int i = 0; i < WHITELIGHTINFOMAXNUM; i++) {
                if (data[i * 8 + 2] != 0) {
                    arrays.add(new WhiteLightScheduleInfo(data[i * 8 + 3], data[i * 8 + 4], data[i * 8 + 5], data[i * 8 + 6], data[i * 8 + 7]));//数据的解析
                }
            }
        }
        adapter = new WhiteLightAdapter(mContext, arrays);
        adapter.setOnItemClickLinstener(new WhiteLightAdapter.WhiteLightItemListener() {
            @Override
            public void onSwitchClick(WhiteLightAdapter.ViewHolder holder, View v, int position) {
                //点击Item的switch按钮
                SwitchView modeSw = (SwitchView) v;
                // A switch status of 1 is treated as on, so a tap flips the entry's enable byte.
                // The row is redrawn and the whole schedule is resent at once.
                if (modeSw.getModeStatde() == 1) {
                    arrays.get(position).setScheduleON_EN((byte) 0);

                } else {
                    arrays.get(position).setScheduleON_EN((byte) 1);
                }
                adapter.showView(holder, arrays.get(position));
                notifyDeviceChange();
            }

            @Override
            public void onItemLongClick(View v, final int position) {
                final CommonDialog dialog1 = new CommonDialog.Builder(mContext)
                        .isNoTitle(true)
                        .msg(getString(com.landalia.res_shared.R.string.is_del_whitelight_timesetting))
                        .leftBtn(getString(com.landalia.res_shared.R.string.cancel_txt))
                        .rightBtn(getString(com.landalia.res_shared.R.string.confirm))
                        .build();
                dialog1.setLeftBtnColor(getResources().getColor(com.landalia.res_shared.R.color.text_color_blue));
                dialog1.setRightBtnColor(getResources().getColor(com.landalia.res_shared.R.color.radar_blue));
                dialog1.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
                    @Override
                    public void onLeftBtnClick() {
                        dialog1.dismiss();
                    }

                    @Override
                    public void onRightBtnClick() {
                        dialog1.dismiss();
                        // Removes the entry and switches to the empty layout when none remain. The
                        // rebuilt buffer then carries the empty-list marker.
                        arrays.remove(position);
                        adapter.notifyDataSetChanged();

                        if (arrays.size() == 0) {
                            ll_add_new_whitelight.setVisibility(View.VISIBLE);
                            ll_show_white_light.setVisibility(View.GONE);
                        }
                        notifyDeviceChange();
                        WhiteLightActivity.this.flag = RESET;
                    }
                });
                dialog1.show();


            }

            @Override
            public void onItemClick(int position) {
                RaltaraLogUtils.i(TAG, "onItemClick");
                updateWhiteLightInfo(position);
            }
        });


        //添加时间排列
        Collections.sort(arrays);

        rl_whitelight.setAdapter(adapter);

    }

    /**
     * Passes the index as "flag" so the add screen edits that entry instead of appending one. The
     * result returns through onActivityResult, as it does for an add.
     */
    private void updateWhiteLightInfo(int position) {
        RaltaraLogUtils.i(TAG, "arrays==null" + (arrays == null));
        Intent intent = new Intent(mContext, AddWhiteLightScheduleActivity.class);
        intent.putExtra("flag", position);
        intent.putExtra("arrays", arrays);
        startActivityForResult(intent, REQUESTCODE);
    }

    public ArrayList<WhiteLightScheduleInfo> getArrays() {
        return arrays;
    }

    /**
     * Rebuilds a zero-filled 48-byte buffer from arrays. Entry i fills bytes i*8 to i*8+7 with
     * 0xf9, 0, presence flag 1, then hour, minute, scheduleON, enable and index. Records past the
     * last entry stay zero. An empty list writes only the first record's first three bytes, with
     * flag 2. A null list leaves the whole buffer zero. The buffer becomes newData and is sent
     * with the contact's id, password and IP.
     */
    public void notifyDeviceChange() {
        data = new byte[48];
        if (arrays != null) {
            if (arrays.size() == 0) {
                data[0] = (byte) 0xf9;
                data[1] = 0;
                data[2] = 2;
            } else {
                for (int i = 0; i < arrays.size(); i++) {
                    data[i * 8] = (byte) 0xf9;
                    data[i * 8 + 1] = 0;
                    data[i * 8 + 2] = 1;
                    data[i * 8 + 3] = arrays.get(i).getHour();
                    data[i * 8 + 4] = arrays.get(i).getMin();
                    data[i * 8 + 5] = arrays.get(i).getScheduleON();
                    data[i * 8 + 6] = arrays.get(i).getScheduleON_EN();
                    data[i * 8 + 7] = arrays.get(i).getIndex();
                }
            }
        }
        newData = data;
        DeviceCommandApi.getInstance().setWhiteLightScheduleData(contact.getRealContactID(), contact.contactPassword, data, contact.getDeviceIp());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the child's own RESULTCODE carries an updated list. Any other result leaves the
        // current list and buffer as they were.
        if (requestCode == REQUESTCODE && resultCode == RESULTCODE) {//数据更新
            arrays = (ArrayList<WhiteLightScheduleInfo>) data.getSerializableExtra("arrays");
            // RESET keeps the returned list instead of re-parsing the old buffer. The device is
            // then updated from that list.
            showWhiteLightSetting(RESET);
            adapter.notifyDataSetChanged();
            notifyDeviceChange();
            flag = RESET;
        }
    }


}
