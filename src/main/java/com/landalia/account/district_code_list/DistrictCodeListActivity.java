/*
 * Full-screen picker that groups district codes by first character in an ExpandableListView, with
 * a SortBar index beside it. An intent extra picks the source: the general district list by
 * default, or the phone-register area list in modify-phone mode. The list is sorted and given to
 * the adapter, and every group is expanded. Dragging on the sort bar jumps to the matching group
 * and shows the letter in a centred popup; releasing dismisses it. Picking a row broadcasts the
 * chosen bean and closes the screen.
 */
package com.landalia.account.district_code_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.account.widget.SortBar;
import com.landalia.compo_impl_account.R_2;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_district_code.DistrictCodeList;
import com.landalia.lib_district_code.DistrictCodeListManager;

import java.util.Collections;
import java.util.List;

public class DistrictCodeListActivity extends BaseActivity {
    private static final String TAG = "DistrictCodeListActivity";
    private static final String KEY_IS_MODIFY_PHONE = "key_is_modify_phone";

    private ImageView iv_back;

    private ExpandableListView district_code_list_view;
    private SortBar sort_bar;
    private DistrictCodeListAdapter mAdapter;
    private boolean mIsModifyPhone;

    /**
     * Adds NEW_TASK so a non-Activity context can launch the screen. It sets no extra, so
     * mIsModifyPhone falls back to false.
     */
    public static void startActivity(@NonNull Context context) {
        RaltaraLogUtils.d(TAG, "start DistrictCodeListActivity");

        Intent intent = new Intent(context, DistrictCodeListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(@NonNull Context context, boolean isModifyPhone) {
        RaltaraLogUtils.d(TAG, "start DistrictCodeListActivity: isModifyPhone = " + isModifyPhone);

        Intent intent = new Intent(context, DistrictCodeListActivity.class);
        intent.putExtra(KEY_IS_MODIFY_PHONE, isModifyPhone);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getActivityInfo_2() {
        return 23;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Intent intent = getIntent();
        // The flag is false when the extra is absent, as happens with the one-argument starter.
        mIsModifyPhone = intent.getBooleanExtra(KEY_IS_MODIFY_PHONE, false);

        setContentView(R_2.layout.activity_district_code_list);
        // Must run after setContentView, because initComponent looks up its views with
        // findViewById.
        initComponent();
    }

    public void initComponent() {
        iv_back = (ImageView) findViewById(R_2.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sort_bar = (SortBar) findViewById(R_2.id.sort_bar);
        district_code_list_view = (ExpandableListView) findViewById(R_2.id.district_code_list_view);

        // The default list is fetched first and then replaced when in modify-phone mode.
        List<DistrictCodeList.DistrictCodeBean> districtCodeList = DistrictCodeListManager.getInstance().getDistrictCodeList(false);
        if (mIsModifyPhone) {
            districtCodeList = DistrictCodeListManager.getInstance().getSupportPhoneRegisterAreaList();
        }
        // Sorts using the beans' natural ordering before the adapter groups them, so the children
        // within each group come out in that order.
        Collections.sort(districtCodeList);
        mAdapter = new DistrictCodeListAdapter(this, districtCodeList);
        district_code_list_view.setAdapter(mAdapter);
        // Every group is expanded so the list reads as one flat list under letter headers. The
        // group count is fixed once the adapter is built.
        for (int i = 0, length = mAdapter.getGroupCount(); i < length; i++) {
            district_code_list_view.expandGroup(i);
        }
        sort_bar.setOnTouchSortListener(new SortBar.OnTouchSortListener() {
            // The popup and its view live for as long as the listener does; layoutView and text
            // are set up once in the instance initializer.
            PopupWindow popupWindow;
            View layoutView;
            TextView text;

            {
                layoutView = LayoutInflater.from(DistrictCodeListActivity.this).inflate(R_2.layout.dialog_search_list_prompt, null);
                text = (TextView) layoutView.findViewById(R_2.id.content);
            }

            @Override
            public void onTouchAssortListener(String A) {
                // indexOfKey returns the group index for the letter, or -1 when no district falls
                // under it, in which case the list stays where it is.
                int position = mAdapter.getAssort().getHashList().indexOfKey(A);
                if (position != -1) {
                    district_code_list_view.setSelectedGroup(position);
                }
                if (popupWindow != null) {
                    text.setText(A);
                } else {
                    // The first touch of a drag creates and shows a 100x100 pixel popup centred on
                    // the window; later touches reuse it.
                    popupWindow = new PopupWindow(layoutView, 100, 100, false);
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
                text.setText(A);
            }

            @Override
            public void onTouchAssortUP() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Cleared so that the next drag builds and shows a fresh popup.
                popupWindow = null;
            }
        });
        mAdapter.setOnSelectedListener(new DistrictCodeListAdapter.onSelectedListener() {
            @Override
            public void onItemClick(DistrictCodeList.DistrictCodeBean info) {
                // The choice is delivered as a broadcast with the bean under the extra
                // "DistrictCodeBean", and this screen then closes. Callers learn of the choice
                // only by registering for this action.
                Intent intent = new Intent("com.prinodex.ACTION_DISTRICT_CHOOSE");
                intent.putExtra("DistrictCodeBean", info);
                sendBroadcast(intent);
                finish();
            }

            @Override
            public void onSelect(int position, String name) {
                // Keeps the sort bar highlight on the letter of the group whose first row was just
                // drawn.
                sort_bar.setSelect(name);
            }
        });
    }
}
