/*
 * Confirms sharing a device with one guest and sends the share request. onCreate reads the device,
 * the permission value and the guest's identity from the intent's bundle, and shows the remark
 * name and account. The confirm button calls share, which chooses the request by whether the
 * device id belongs to an IoT device. A failure shows a toast and keeps the screen open; a success
 * shows a success toast and closes it.
 */
package com.landalia.sharedevice.share_to_guest.account;

import app.http.HttpMethods;

import app.http2.SubscriberCallback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.contact.Contact;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_saas.utils.IoTDeviceUtils;
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.lib_utils.http.IoTAccountMgrHttp;
import com.landalia.lib_utils.view.GwToast;
import com.cydara.entity.HttpResult;
import com.prinodex.impl_main.R;

/**
 * Shows the guest found by ShareByAccountFragment ("bundle" extra: permission, contact, user_id,
 * remark_name, invalid_time, and on the plugin path guest_access_id and avatar_url) and, on
 * confirm, shares the device with that guest: an IoT device through the account service's
 * shareGuest, any other device through the guest's own share link.
 */
public class ShareByAccountConfirmActivity extends BaseActivity {
    private static final String TAG = "ShareByAccountConfirmActivity";

    /**
     * The permission bits are passed on unchanged to either request; the non-IoT request sends
     * them as a decimal string.
     */
    private long mPermission;
    private Contact mDevInfo;
    private String mUserId;
    private String mRemarkName;
    private String mGuestAccessId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_by_account_confirm);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // getLong gives 0 for a missing key; each string read falls back to an empty string.
        mPermission = bundle.getLong("permission");
        mDevInfo = (Contact) bundle.getSerializable("contact");
        mUserId = bundle.getString("user_id", "");
        mRemarkName = bundle.getString("remark_name", "");
        mGuestAccessId = bundle.getString("guest_access_id", "");
        RaltaraLogUtils.i(TAG, "params: userId = " + mUserId + ", remarkName = " + mRemarkName
                + ", guestAccessId = " + mGuestAccessId + ", mPermission = " + mPermission + ", contact = " + mDevInfo);

        ImageView backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(v -> finish());
        TextView tvName = findViewById(R.id.tv_name);
        tvName.setText(mRemarkName);
        TextView tvAccount = findViewById(R.id.account_tv);
        tvAccount.setText(getGuestAccount());
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /** The user ID, or on the plugin path (empty user ID) the guest's access ID. */
    private String getGuestAccount() {
        // When both IDs are empty, the account shown and sent is empty too.
        return TextUtils.isEmpty(mUserId) ? mGuestAccessId : mUserId;
    }

    private void share() {
        RaltaraLogUtils.i(TAG, "share()");
        // The IoT route sends the guest account (user ID or access ID). The other route sends only
        // mUserId, so the access ID plays no part there.
        if (IoTDeviceUtils.isIoTDevice(mDevInfo.contactId)) {
            IoTAccountMgrHttp.shareGuest(mDevInfo.contactId, getGuestAccount(), mRemarkName, mPermission, new SubscriberCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onError(String code, Throwable e) {
                    RaltaraLogUtils.e(TAG, "shareGuest(..).onError(..), error_code = " + code + ", throwable = " + e);
                    // The error code becomes a toast and the screen stays open, so confirm can be
                    // tapped again.
                    HttpErrorToastUtils.showErrorToast(code);
                }

                @Override
                public void onNext(Object value) {
                    RaltaraLogUtils.i(TAG, "shareGuest(..).onNext(..), httpResult = " + value);
                    GwToast.showShort(com.landalia.res_shared.R.string.operation_success);
                    // finish runs only on success; after any failure the user stays here to retry.
                    finish();
                }
            });
        } else {
            HttpMethods.getInstance().addDeviceInfo(mDevInfo.contactId, String.valueOf(mPermission), mUserId, mRemarkName,
                    "", "", "", new SubscriberCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onError(String code, Throwable e) {
                            RaltaraLogUtils.e(TAG, "getGuestShareLink(..).onError(..), error_code = " + code + ", throwable = " + e);
                            GwToast.showLong(ErrorCodeUtils.getErrorWithCode(com.landalia.res_shared.R.string.operator_error, code));
                        }

                        @Override
                        public void onNext(Object value) {
                            HttpResult httpResult = (HttpResult) value;
                            RaltaraLogUtils.i(TAG, "getGuestShareLink(..).onNext(..), httpResult = " + httpResult);
                            // The body decides the outcome in this order: a toast command is shown
                            // first, then error code "0" counts as success, and any other code is
                            // shown as an operator error carrying that code.
                            if (ErrorCodeUtils.isToastCmd(httpResult)) {
                                GwToast.showLong(ErrorCodeUtils.GetToastCMDString(httpResult));
                            } else if ("0".equals(httpResult.getError_code())) {
                                GwToast.showShort(com.landalia.res_shared.R.string.operation_success);
                                finish();
                            } else {
                                GwToast.showLong(ErrorCodeUtils.getErrorWithCode(com.landalia.res_shared.R.string.operator_error, httpResult.getError_code()));
                            }
                        }
                    });
        }
    }

    @Override
    public int getActivityInfo_2() {
        return 157;
    }
}
