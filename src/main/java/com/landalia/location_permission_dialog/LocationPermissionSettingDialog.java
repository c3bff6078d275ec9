/*
 * Shows a dialog with a dimmed background that explains why location access is needed. It wires
 * three text buttons (go to settings, open GPS, confirm) to an optional OnSettingClick listener,
 * dispatching each click by view id.
 */
package com.landalia.location_permission_dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.landalia.widget_base_dialog.BaseDialog;
import com.fenrano.gw_dialog_business.R_2;

public class LocationPermissionSettingDialog extends BaseDialog implements View.OnClickListener {
    private Context context;

    private TextView tvReason1;
    private TextView tvReason2;
    private TextView tvGotoSetting;
    private TextView tvOpenGps;
    private TextView tvConfirm;
    private TextView tv_title;

    /**
     * This may stay null: every click branch checks it, so clicks do nothing until
     * setOnSettingClickListener supplies a listener.
     */
    OnSettingClick settingClick;

    public LocationPermissionSettingDialog(Context context) {
        super(context);
        setContentView(R_2.layout.dialog_location_permission_setting);
        this.context = context;
        initUI();
    }

    private void initUI() {
        // A dim amount of 0.5 only darkens the window behind the dialog once FLAG_DIM_BEHIND is
        // added below.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        tv_title = findViewById(R_2.id.tv_title);

        tvReason1 = findViewById(R_2.id.no_local_permission);
        tvReason2 = findViewById(R_2.id.no_open_gps);
        tvGotoSetting = findViewById(R_2.id.setting_local_permission);
        tvOpenGps = findViewById(R_2.id.open_gps);
        tvConfirm = findViewById(R_2.id.tv_confirm);

        tvGotoSetting.setOnClickListener(this);
        tvOpenGps.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        // Both reason texts come from the shared resource module and replace whatever the layout
        // declares for those views.
        String str_open_loc_permission = context.getString(com.landalia.res_shared.R_2.string.open_location_permission);
        String str_no_search_wifi_list1 = context.getString(com.landalia.res_shared.R_2.string.no_search_wifi_list1);

        tvReason1.setText(str_open_loc_permission);
        tvReason2.setText(str_no_search_wifi_list1);
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in initUI reach here. Any other id, such as the title or
        // reason texts, falls through silently.
        int id = v.getId();
        if (id == R_2.id.setting_local_permission) {
            if (settingClick != null)
                settingClick.onGotoSettingClick(v);
        } else if (id == R_2.id.open_gps) {
            if (settingClick != null)
                settingClick.onOpenGpsClick(v);
        } else if (id == R_2.id.tv_confirm) {
            if (settingClick != null)
                settingClick.onConfirmClick(v);
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns all three buttons into no-ops.
     */
    public void setOnSettingClickListener(OnSettingClick settingClick) {
        this.settingClick = settingClick;
    }

    public interface OnSettingClick {
        void onGotoSettingClick(View view);

        void onOpenGpsClick(View view);

        void onConfirmClick(View view);
    }
}
