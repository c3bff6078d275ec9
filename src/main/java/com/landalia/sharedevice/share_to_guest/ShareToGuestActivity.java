package com.landalia.sharedevice.share_to_guest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.sharedevice.share_to_guest.account.ShareByAccountFragment;
import com.landalia.sharedevice.share_to_guest.qrcode.ShareByQrcodeFragment;
import com.prinodex.impl_main.R;

/**
 * Shares a device with a new guest, by account ("account") or by QR code ("qrcode"): holds the
 * fragment of that way, given the device, the page the share started from and the permission the
 * owner chose for the guest.
 */
public class ShareToGuestActivity extends BaseActivity {
    private static final String TAG = "ShareToGuestActivity";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_TYPE = "type";
    private static final String KEY_PERMISSION = "permission";
    private static final String KEY_FROM_PAGE = "fromPage";

    private TextView mTvArea;

    public static void startShareToGuestActivity(@NonNull Context context, String deviceId, String type, long permission, int fromPage) {
        Intent intent = new Intent(context, ShareToGuestActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_PERMISSION, permission);
        intent.putExtra(KEY_FROM_PAGE, fromPage);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_to_guest);
        Intent intent = getIntent();
        String deviceId = intent.getStringExtra(KEY_DEVICE_ID);
        String type = intent.getStringExtra(KEY_TYPE);
        long permission = intent.getLongExtra(KEY_PERMISSION, 0);
        int fromPage = intent.getIntExtra(KEY_FROM_PAGE, 0);
        RaltaraLogUtils.i(TAG, "params: deviceId = " + deviceId + ", type = " + type + ", permission = " + permission + ", fromPage = " + fromPage);

        ImageView backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvArea = findViewById(R.id.tv_area);

        // A fragment restored with the activity keeps its place.
        if (savedInstanceState == null) {
            Fragment fragment = "qrcode".equals(type)
                    ? ShareByQrcodeFragment.newInstance(deviceId, fromPage, permission)
                    : ShareByAccountFragment.newInstance(deviceId, fromPage, permission);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    /** The area line is shown while the account fragment's phone tab is selected. */
    public void setAreaVisibility(boolean visible) {
        mTvArea.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getActivityInfo_2() {
        return 153;
    }
}
