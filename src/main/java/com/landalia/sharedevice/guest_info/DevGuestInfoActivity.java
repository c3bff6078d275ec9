/*
 * Shows one guest of a shared device and lets the user rename the guest, edit the guest's
 * permissions and delete the guest, sending each change to a server. onCreate checks the launch
 * intent in parseIntent. Then initView binds the views and initData builds a GuestPermission and
 * the PermissionItem list that GuestPermissionListAdapter displays. mIsIotDevice picks the
 * backend: the T requests go through IoTAccountMgrHttp and the G requests through HttpMethods, and
 * their result and error callbacks dismiss a loading dialog before acting. mSavedPermission and
 * mSaveGuestName hold the last confirmed values. The save button is enabled only while the edited
 * permission differs from mSavedPermission, and while it is enabled, back navigation asks whether
 * to save first.
 */
package com.landalia.sharedevice.guest_info;

import app.http.HttpMethods;

import app.http2.SubscriberCallback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.common.CommonDialog;
import com.landalia.contact.Contact;
import com.landalia.dev_permisssion.PermissionDescribeUtils;
import com.landalia.input_dialog.InputDialog;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_saas.utils.IoTDeviceUtils;
import com.landalia.lib_skin.DynamicSkinHelper;
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.lib_utils.http.IoTAccountMgrHttp;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.res_shared.R;
import com.landalia.sharedevice.entity.GuestItemData;
import com.landalia.sharedevice.entity.GuestPermission;
import com.landalia.sharedevice.entity.PermissionItem;
import com.cydara.entity.HttpResult;
import com.cydara.entity.ModifyPermissionResult;
import com.prinodex.component_modules.api_plugin.IPluginApi;

import app.nordarel.GuestPermissionUtils;
import app.nordarel.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

public class DevGuestInfoActivity extends BaseActivity {
    private final static String TAG = "DevGuestInfoActivity";

    private ImageView mBtBack;

    private TextView mTvSaveConfig;

    private TextView mTvDelete;

    private TextView mTvGuestName;
    private TextView mTvGuestId;


    private RecyclerView mRecyclerView;

    /**
     * Loading dialog for renaming. showLoadDialog creates it once and reuses it afterwards.
     */
    private LoadingDialog2 mLoadingDialog1;
    /**
     * Loading dialog for saving permissions and deleting. showLoadingDialog replaces it with a new
     * instance whenever it is not showing, and onDestroy stops its timer.
     */
    private LoadingDialog2 mLoadingDialog2;

    /**
     * Decided in parseIntent from the device id. It selects the backend, the starting permission
     * source and the way the permission list is built.
     */
    private boolean mIsIotDevice;
    /**
     * Set when the intent fails validation, so onDestroy and onBackPressed skip work on views and
     * dialogs that were never created.
     */
    private boolean mInvalidParams = false;
    private String mDeviceId;
    private Contact mDevInfo;
    private GuestItemData mGuestItemData;
    private GuestPermission mGuestPermission;
    /**
     * Permission value loaded at start or last accepted by the server. The save button stays
     * disabled while mGuestPermission.getPermission() equals it.
     */
    private long mSavedPermission = 0;
    /**
     * Name last accepted by the server. A rename request is sent only when the new input differs
     * from it.
     */
    private String mSaveGuestName = null;
    /**
     * Filled by createPermissionItemList and handed to the adapter. savePermission reads each
     * item's state back from it.
     */
    private final List<PermissionItem> mPermissionItemList = new ArrayList<>();
    private GuestPermissionListAdapter mGuestPermissionListAdapter;
    private InputDialog mModifyDialog;
    private CommonDialog mSaveDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On invalid input the activity finishes before setContentView, so no view field is ever
        // assigned. mInvalidParams records this for the later lifecycle callbacks.
        if (!parseIntent()) {
            mInvalidParams = true;
            finish();
            return;
        }
        setContentView(com.prinodex.impl_main.R.layout.activity_share_permission_set);

        // initView must run before initData, because initData attaches listeners and text to the
        // views that initView finds.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing was created when parsing failed, so there is nothing to clean up.
        if (!mInvalidParams) {
            if (mLoadingDialog2 != null) {
                // Stops the dialog's timer and dismisses it, so neither a timeout toast nor a
                // dialog window outlives the destroyed activity.
                mLoadingDialog2.cancelTimer();
                if (mLoadingDialog2.isShowing()) {
                    mLoadingDialog2.dismiss();
                }
            }
        }
    }

    /**
     * Returns true only when the extras form a valid pair: an IoT device needs dataType 2 with a
     * non-null tGuest, and any other device needs dataType 0 with a non-null gGuest. It also
     * requires a non-empty deviceId that the device-list component resolves to a Contact. It
     * stores mDeviceId, mIsIotDevice, mDevInfo and mGuestItemData as it goes, so they may be
     * partly set on failure.
     */
    public boolean parseIntent() {
        Intent intent = getIntent();
        mDeviceId = intent.getStringExtra("deviceId");
        if (TextUtils.isEmpty(mDeviceId)) {
            return false;
        }
        mIsIotDevice = IoTDeviceUtils.isIoTDevice(mDeviceId);

        IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        mDevInfo = devListApi.obtainDevInfoWithDevId(mDeviceId);
        if (mDevInfo == null) {
            return false;
        }

        GuestItemData guestData = (GuestItemData) intent.getSerializableExtra("guestInfo");
        mGuestItemData = guestData;
        if (guestData == null) {
            return false;
        }
        int dataType = guestData.dataType;
        if (dataType != 0 && dataType != 2) {
            return false;
        } else if (!mIsIotDevice && (dataType != 0 || guestData.gGuest == null)) {
            return false;
        } else if (!mIsIotDevice || (dataType == 2 && guestData.tGuest != null)) {
            RaltaraLogUtils.longLog(TAG, "parseIntent(), mDeviceId = " + mDeviceId + ", mIsIotDevice = " + mIsIotDevice + ", mDevInfo = " + mDevInfo + ", mGuestItemData = " + mGuestItemData);
            return true;
        }
        return false;
    }

    private void initView() {
        mBtBack = findViewById(com.prinodex.impl_main.R.id.back_btn);

        mTvDelete = findViewById(com.prinodex.impl_main.R.id.tx_delete);

        mTvGuestName = findViewById(com.prinodex.impl_main.R.id.share_nickname_tv);
        mTvGuestId = findViewById(com.prinodex.impl_main.R.id.account_tv);

        mRecyclerView = findViewById(com.prinodex.impl_main.R.id.recyclerView);

        mTvSaveConfig = findViewById(com.prinodex.impl_main.R.id.tv_save_config);
        mTvSaveConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePermission(false);
            }
        });
        // Starts disabled. Only an edit that moves the permission away from mSavedPermission
        // enables it.
        mTvSaveConfig.setEnabled(false);
    }

    private void initData() {
        mGuestPermissionListAdapter = new GuestPermissionListAdapter(this, mPermissionItemList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mGuestPermissionListAdapter);
        DynamicSkinHelper.bind(mRecyclerView);

        // The starting permission has three sources. An IoT guest supplies a string value. A G
        // guest on a device with a non-zero add type supplies its own value and support set. Any
        // other device gets a fixed 5 with the old default support set.
        if (mIsIotDevice) {
            // The string is parsed with 0 as the fallback for non-numeric text. A parsed value of
            // 1 is replaced by 117, so 1 never reaches GuestPermission or the save comparison.
            mSavedPermission = GwStringUtils.str2Long(mGuestItemData.tGuest.permission, 0L);
            if (mSavedPermission == 1) {
                mSavedPermission = 117;
            }
            mGuestPermission = new GuestPermission(1, mSavedPermission, GuestPermission.T_DEFAULT_SUPPORT_PERMISSION);
        } else if (mDevInfo.getAddType() != 0) {
            mSavedPermission = mGuestItemData.gGuest.getPermission();
            mGuestPermission = new GuestPermission(0, mSavedPermission, mGuestItemData.gGuest.getSupportPermission());
        } else {
            mSavedPermission = 5L;
            mGuestPermission = new GuestPermission(0, mSavedPermission, GuestPermission.G_OLD_DEFAULT_SUPPORT_PERMISSION);
        }
        if (mDevInfo != null) {
            createPermissionItemList();
            if (mGuestPermissionListAdapter != null) {
                mGuestPermissionListAdapter.notifyDataSetChanged();
            }
        }
        // A null name is shown and compared as empty text, so any later non-empty rename counts as
        // a change.
        mSaveGuestName = mGuestItemData.getGuestName();
        if (mSaveGuestName == null) {
            mSaveGuestName = "";
        }
        mTvGuestName.setText(mSaveGuestName);

        mGuestPermissionListAdapter.setOnItemClickListener(new GuestPermissionListAdapter.OnPermissionItemClickListener() {
            @Override
            public void onItemStateChanged(boolean state, PermissionItem item, int position) {
                // Writes the toggle into both the item and mGuestPermission, then compares the
                // whole value rather than counting toggles. Any sequence of toggles that brings
                // getPermission() back to mSavedPermission disables save again.
                item.setStateOn(state);
                mGuestPermission.setItemPermission(item.getIndex(), item.getState());
                if (mGuestPermission.getPermission() == mSavedPermission) {
                    mTvSaveConfig.setEnabled(false);
                } else {
                    mTvSaveConfig.setEnabled(true);
                }
            }
        });

        IPluginApi pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        if (pluginApi != null) {
            // When the plugin reports the account service as disabled, the account line is hidden.
            // With no plugin registered, the layout's own visibility stands.
            boolean disableAccountService = pluginApi.isDisableAccountService();
            mTvGuestId.setVisibility(disableAccountService ? View.GONE : View.VISIBLE);
        }

        // The label is the account string formatted with the app name, followed by ':' and the
        // guest id.
        String showAccount = GwStringUtils.formatStr(getResources().getString(R.string.appname_account), getAppName());
        mTvGuestId.setText(showAccount + ":" + mGuestItemData.getGuestId());

        mBtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While save is enabled there are unsaved edits. The prompt is opened with exit
                // set, so a successful save also closes the screen.
                if (mGuestPermissionListAdapter != null && mTvSaveConfig.isEnabled()) {
                    showSaveDialog(true);
                } else {
                    finish();
                }
            }
        });
        mTvGuestName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showModifyRemarkNameDialog();
            }
        });
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteVisitorDialog(mGuestItemData);
            }
        });
    }

    private void showModifyRemarkNameDialog() {
        RaltaraLogUtils.i(TAG, "showModifyRemarkNameDialog()");
        // Starts the editor from the displayed name, which mirrors mSaveGuestName after each
        // successful rename.
        String oldNickName = mTvGuestName.getText().toString();
        // Tapping the name while an editor is already open does nothing, so editors never stack.
        if (mModifyDialog != null && mModifyDialog.isShowing()) {
            return;
        }
        mModifyDialog = new InputDialog(this, InputDialog.SELECTOR_GARY_TEXT, InputDialog.SELECTOR_BLUE_TEXT);
        mModifyDialog.setText(getResources().getString(R.string.editor_nickname), getResources().getString(R.string.input_nickname), oldNickName, getResources().getString(R.string.cancel_txt), getResources().getString(R.string.confirm));
        // Caps input at 24 characters, and the dialog's separate length check is switched off.
        mModifyDialog.setEdiTestMaxLength(24);
        mModifyDialog.needCheckLength(false);
        mModifyDialog.setOnMyInputClickListener(new InputDialog.MyInputClickListener() {
            @Override
            public void onLeftClick(Dialog dialog, View v, String inputContent) {
                RaltaraLogUtils.i(TAG, "showModifyRemarkNameDialog().onLeftClick(..), input = " + inputContent);
                if (mModifyDialog != null && mModifyDialog.isShowing()) {
                    mModifyDialog.inputDialogDismiss();
                }
            }

            @Override
            public void onRightClick(Dialog dialog, View v, String inputContent) {
                RaltaraLogUtils.i(TAG, "showModifyRemarkNameDialog().onRightClick(..), input = " + inputContent);
                // Empty input keeps the dialog open and shows a hint toast instead of sending a
                // request.
                if (TextUtils.isEmpty(inputContent)) {
                    GwToast.showShort(R.string.input_nickname);
                    return;
                }

                if (mModifyDialog != null && mModifyDialog.isShowing()) {
                    mModifyDialog.inputDialogDismiss();
                }

                // An unchanged name just closes the dialog, with no request and no loading dialog.
                // Otherwise mLoadingDialog1 is shown before the backend request is sent.
                if (!TextUtils.equals(inputContent, mSaveGuestName)) {
                    showLoadDialog();
                    if (mIsIotDevice) {
                        requestTModifyGuestName(inputContent);
                    } else {
                        requestGModifyGuestName(inputContent);
                    }

                }
            }
        });
        mModifyDialog.show();
    }

    private void showDeleteVisitorDialog(GuestItemData guestItemData) {
        RaltaraLogUtils.i(TAG, "showDeleteVisitorDialog(guestItemData)");
        CommonDialog dialog = new CommonDialog.Builder(this)
                .isNoTitle(true)
                .msg(getResources().getString(R.string.delete_visitor_prompt))
                .leftBtn(getString(R.string.cancel_txt))
                .rightBtn(getString(R.string.delete))
                .build();
        dialog.setLeftBtnColor(getResources().getColor(R.color.selector_blue_text_button));
        dialog.setRightBtnColor(getResources().getColor(R.color.red_delete_tip));

        dialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            @Override
            public void onLeftBtnClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                RaltaraLogUtils.i(TAG, "showDeleteVisitorDialog(guestItemData), mDeleteDialog, OnYesClicked");
                dialog.dismiss();
                // The confirm dialog is dismissed first. The request's callbacks then handle the
                // loading dialog and closing the activity.
                if (mIsIotDevice) {
                    requestTDeleteGuest(guestItemData);
                } else {
                    requestGDeleteGuest(guestItemData);
                }
            }
        });
        dialog.show();
    }

    /**
     * Rebuilds mGuestPermission from every item in the list before comparing, so the value sent
     * matches the list as shown. exit decides whether a successful save also finishes the
     * activity.
     */
    private void savePermission(boolean exit) {
        for (int i = 0; i < mPermissionItemList.size(); i++) {
            PermissionItem item = mPermissionItemList.get(i);
            mGuestPermission.setItemPermission(item.getIndex(), item.getState());
        }
        // Only a real change reaches the server. An unchanged value just disables the button and
        // shows the success toast.
        if (mGuestPermission.getPermission() != mSavedPermission) {
            // The loading dialog is shown here because the onStart callbacks of both permission
            // requests do nothing.
            showLoadingDialog();
            if (mIsIotDevice) {
                requestTModifyGuestPermission(mGuestPermission.getPermission(), exit);
            } else {
                requestGModifyGuestPermission(mGuestPermission.getPermission(), exit);
            }
        } else {
            mTvSaveConfig.setEnabled(false);
            GwToast.showShort(R.string.set_wifi_success);
        }
    }

    /**
     * Reuses one dialog instance. Unlike showLoadingDialog, it sets no explicit timeout and only
     * attaches the toast to show when one fires.
     */
    private void showLoadDialog() {
        if (mLoadingDialog1 == null) {
            mLoadingDialog1 = new LoadingDialog2(this);
        }
        mLoadingDialog1.show();
        mLoadingDialog1.setTimeOutListener(new LoadingDialog2.LoadingDialogTimeOutListener() {
            @Override
            public void onTimeOut() {
                GwToast.showShort(R.string.other_was_checking);
            }
        });
    }

    private void showSaveDialog(boolean exit) {
        RaltaraLogUtils.i(TAG, "showSaveDialog(exit = " + exit + ")");
        CommonDialog dialog = new CommonDialog.Builder(this)
                .isNoTitle(true)
                .msg(getString(R.string.save_permission_setting))
                .leftBtn(getString(R.string.not_save))
                .rightBtn(getString(R.string.save))
                .build();
        dialog.setLeftBtnColor(getResources().getColor(R.color.selector_blue_text_button));
        dialog.setRightBtnColor(getResources().getColor(R.color.selector_gray_text_button));

        dialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            @Override
            public void onLeftBtnClick() {
                // Choosing not to save discards the edits by finishing directly, with no request.
                dialog.dismiss();
                finish();
            }

            @Override
            public void onRightBtnClick() {
                dialog.dismiss();
                // Passes exit through, so the activity finishes only after the server accepts the
                // change. A failed save leaves the screen open.
                savePermission(exit);
            }
        });
        dialog.show();
    }

    private void createPermissionItemList() {
        // IoT devices and devices with a non-zero add type get items built from mGuestPermission
        // and the device, and a null result leaves the list empty. Other devices get exactly one
        // fixed item with index 2, named by PermissionDescribeUtils.
        mPermissionItemList.clear();

        if (mIsIotDevice || mDevInfo.getAddType() != 0) {
            List<PermissionItem> list = GuestPermissionUtils.buildPermissionItems(mGuestPermission, mDevInfo);
            if (list != null) {
                mPermissionItemList.addAll(list);
            }
        } else {
            PermissionItem item = new PermissionItem(2, false, false, 1,
                    PermissionDescribeUtils.getGPermissionName(2),
                    null);
            mPermissionItemList.add(item);
        }
        RaltaraLogUtils.i(TAG, "analyzeData(), mPermissionItemList = " + mPermissionItemList);
    }

    /**
     * Falls back to a bundled string when no plugin component is registered.
     */
    private String getAppName() {
        IPluginApi pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        if (pluginApi != null) {
            return pluginApi.getAppName();
        }
        return getResources().getString(R.string.AA18);
    }

    /**
     * The extra keys must match those read in parseIntent. FLAG_ACTIVITY_NEW_TASK lets callers
     * pass a Context that is not an Activity.
     */
    public static void startDevGuestInfoActivity(@NonNull Context context, @NonNull String deviceId, @NonNull GuestItemData data) {
        Intent intent = new Intent(context, DevGuestInfoActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("guestInfo", data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Renames a G guest through HttpMethods, keyed by the device's real contact id and the guest
     * id. Success is error code "0" on the HttpResult.
     */
    private void requestGModifyGuestName(String guestName) {
        RaltaraLogUtils.i(TAG, "requestGModifyGuestName(guestItemData), guestName = " + guestName);
        HttpMethods.getInstance().modifyVisitorRemarkName(mDevInfo.getRealContactID(), mGuestItemData.getGuestId(), guestName, new SubscriberCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, Throwable e) {
                RaltaraLogUtils.e(TAG, "requestGModifyGuestName(guestItemData).deleteGuest(..).onError(..), error_code = " + code + ", throwable = " + e);
                // The error toast appears only while mLoadingDialog1 is still showing, together
                // with its dismissal.
                if (mLoadingDialog1 != null && mLoadingDialog1.isShowing()) {
                    mLoadingDialog1.dismiss();
                    GwToast.showLong(ErrorCodeUtils.getErrorWithCode(R.string.operator_error, code));
                }
            }

            @Override
            public void onNext(Object value) {
                handleHttpResult((HttpResult) value);
            }

            private void handleHttpResult(HttpResult httpResult) {
                RaltaraLogUtils.i(TAG, "requestGModifyGuestName(guestName).modifyVisitorRemarkName(..).onNext(..), httpResult = " + httpResult);
                // All result handling sits inside this showing check. A reply that arrives after
                // the dialog is gone leaves the label and mSaveGuestName unchanged.
                if (mLoadingDialog1 != null && mLoadingDialog1.isShowing()) {
                    mLoadingDialog1.dismiss();

                    // A toast command in the result takes precedence over the error code.
                    if (ErrorCodeUtils.isToastCmd(httpResult)) {
                        GwToast.showLong(ErrorCodeUtils.GetToastCMDString(httpResult));
                    } else {
                        switch (httpResult.getError_code()) {
                            case "0":
                                // Updates the label and mSaveGuestName together, so the next
                                // rename is compared against the new name.
                                mTvGuestName.setText(guestName);
                                mSaveGuestName = guestName;
                                break;
                            // This code gets its own string rather than the generic operator error
                            // that carries the code.
                            case "10905017":
                                GwToast.showShort(R.string.AA1169);
                                break;
                            default:
                                GwToast.showLong(ErrorCodeUtils.getErrorWithCode(R.string.operator_error, httpResult.getError_code()));
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Renames an IoT guest through IoTAccountMgrHttp with the guest id and the device's contactId.
     */
    private void requestTModifyGuestName(String guestName) {
        RaltaraLogUtils.i(TAG, "requestTModifyGuestName(guestItemData), guestName = " + guestName);
        IoTAccountMgrHttp.modifyVisitorName(mGuestItemData.getGuestId(), mDevInfo.contactId, guestName, new SubscriberCallback() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onError(String code, Throwable e) {
                RaltaraLogUtils.e(TAG, "requestTDeleteGuest(guestItemData).deleteGuest(..).onError(..), error_code = " + code + ", throwable = " + e);
                if (mLoadingDialog1 != null && mLoadingDialog1.isShowing()) {
                    mLoadingDialog1.dismiss();
                }

                HttpErrorToastUtils.showErrorToast(code);
            }

            @Override
            public void onNext(Object value) {
                handleHttpResult((HttpResult) value);
            }

            private void handleHttpResult(HttpResult httpResult) {
                RaltaraLogUtils.i(TAG, "requestTModifyGuestName(guestName).modifyVisitorName(..).onNext(..), httpResult = " + httpResult);
                if (mLoadingDialog1 != null && mLoadingDialog1.isShowing()) {
                    mLoadingDialog1.dismiss();
                }
                // Keeps the label and mSaveGuestName in step, as the G rename does on success.
                mTvGuestName.setText(guestName);
                mSaveGuestName = guestName;
            }
        });
    }

    /**
     * Deletes an IoT guest. onStart shows mLoadingDialog2, and a response delivered to onNext
     * closes the screen.
     */
    private void requestTDeleteGuest(GuestItemData guestItemData) {
        RaltaraLogUtils.i(TAG, "requestTDeleteGuest(guestItemData), guestItemData = " + guestItemData);
        IoTAccountMgrHttp.deleteGuest(mDevInfo.contactId, guestItemData.getGuestId(), new SubscriberCallback() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onError(String code, Throwable e) {
                RaltaraLogUtils.e(TAG, "requestTDeleteGuest(guestItemData).deleteGuest(..).onError(..), error_code = " + code + ", throwable = " + e);
                if (mLoadingDialog2 != null && mLoadingDialog2.isShowing()) {
                    mLoadingDialog2.dismiss();
                }

                // HttpErrorToastUtils turns the error code into a toast, and the activity stays
                // open.
                HttpErrorToastUtils.showErrorToast(code);
            }

            @Override
            public void onNext(Object value) {
                handleHttpResult((HttpResult) value);
            }

            private void handleHttpResult(HttpResult httpResult) {
                RaltaraLogUtils.i(TAG, "requestTDeleteGuest(guestItemData).deleteGuest(..).onNext(..), httpResult = " + httpResult);
                if (mLoadingDialog2 != null && mLoadingDialog2.isShowing()) {
                    mLoadingDialog2.dismiss();
                }

                finish();
            }
        });
    }

    /**
     * Deletes a G guest through HttpMethods with the device's contactId. The activity finishes
     * only when the error code is "0".
     */
    public void requestGDeleteGuest(GuestItemData guestItemData) {
        RaltaraLogUtils.i(TAG, "requestGDeleteGuest(guestItemData), guestItemData = " + guestItemData);
        HttpMethods.getInstance().deleteGuestInfo(mDevInfo.contactId, guestItemData.getGuestId(), new SubscriberCallback() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onError(String code, Throwable e) {
                RaltaraLogUtils.e(TAG, "requestGDeleteGuest(guestItemData).deleteGuestInfo(..).onError(..), error_code = " + code + ", throwable = " + e);
                if (mLoadingDialog2 != null && mLoadingDialog2.isShowing()) {
                    mLoadingDialog2.dismiss();
                }

                // Unlike the rename error path, this toast is not gated on the dialog's state, so
                // it appears on every error.
                GwToast.showLong(ErrorCodeUtils.getErrorWithCode(R.string.operator_error, code));
            }

            @Override
            public void onNext(Object value) {
                handleHttpResult((HttpResult) value);
            }

            private void handleHttpResult(HttpResult httpResult) {
                RaltaraLogUtils.i(TAG, "requestGDeleteGuest(guestItemData).deleteGuestInfo(..).onNext(..), httpResult = " + httpResult);
                if (mLoadingDialog2 != null && mLoadingDialog2.isShowing()) {
                    mLoadingDialog2.dismiss();
                }

                if (ErrorCodeUtils.isToastCmd(httpResult)) {
                    GwToast.showLong(ErrorCodeUtils.GetToastCMDString(httpResult));
                } else {
                    switch (httpResult.getError_code()) {
                        case "0":
                            finish();
                            break;
                        case "10905017":
                            GwToast.showShort(R.string.AA1169);
                            break;
                        default:
                            GwToast.showLong(ErrorCodeUtils.getErrorWithCode(R.string.operator_error, httpResult.getError_code()));
                    }
                }
            }
        });
    }

    /**
     * Sends the new G permission as its decimal string, so 117 becomes "117", keyed by the real
     * contact id and the guest id. onStart is empty because savePermission already showed
     * mLoadingDialog2.
     */
    private void requestGModifyGuestPermission(long permission, boolean exit) {
        RaltaraLogUtils.i(TAG, "requestGModifyGuestPermission(permission = " + permission + ", exit = " + exit + ")");
        String authority = String.valueOf(permission);
        HttpMethods.getInstance().modifyPermission(mDevInfo.getRealContactID(), mGuestItemData.getGuestId(), authority, new SubscriberCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String code, Throwable e) {
                RaltaraLogUtils.i(TAG, "requestGModifyGuestPermission(..).modifyPermission(..).onError(), error_code = " + code + ", throwable = " + e);
                if (mLoadingDialog2 != null && mLoadingDialog2.isShowing()) {
                    mLoadingDialog2.dismiss();
                    GwToast.showLong(ErrorCodeUtils.getErrorWithCode(R.string.operator_error, code));
                }
            }

            @Override
            public void onNext(Object value) {
                handleModifyPermissionResult((ModifyPermissionResult) value);
            }

            private void handleModifyPermissionResult(ModifyPermissionResult value) {
                RaltaraLogUtils.i(TAG, "requestGModifyGuestPermission(..).modifyPermission(..).onNext(), ModifyPermissionResult = " + value);
                // Results are processed only while mLoadingDialog2 is showing. A reply that
                // arrives after the dialog was dismissed leaves mSavedPermission unchanged and the
                // save button enabled.
                if (mLoadingDialog2 != null && mLoadingDialog2.isShowing()) {
                    mLoadingDialog2.dismiss();

                    if (ErrorCodeUtils.isToastCmd(value)) {
                        GwToast.showLong(ErrorCodeUtils.GetToastCMDString(value));
                    } else {
                        switch (value.getError_code()) {
                            case "0":
                                // Records the accepted value as the new baseline, so the next edit
                                // is measured against what the server holds.
                                mSavedPermission = mGuestPermission.getPermission();
                                mTvSaveConfig.setEnabled(false);
                                GwToast.showShort(R.string.set_wifi_success);
                                if (exit) {
                                    finish();
                                }
                                break;
                            // This code gets its own string, and the edits stay unsaved with the
                            // button still enabled.
                            case "10905017":
                                GwToast.showShort(R.string.AA1169);
                                break;
                            default:
                                GwToast.showLong(ErrorCodeUtils.getErrorWithCode(R.string.operator_error, value.getError_code()));
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the IoT permission as a long, keyed by mDeviceId rather than contactId. Success is
     * getCode() == 0 on the result.
     */
    private void requestTModifyGuestPermission(long permission, boolean exit) {
        RaltaraLogUtils.i(TAG, "requestTModifyGuestPermission(permission = " + permission + ", exit = " + exit + ")");
        IoTAccountMgrHttp.modifyGuestPermission(mDeviceId, mGuestItemData.getGuestId(), permission, new SubscriberCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String code, Throwable e) {
                RaltaraLogUtils.i(TAG, "requestTModifyGuestPermission(..).modifyGuestPermission(..).onError(), error_code = " + code + ", throwable = " + e);
                if (mLoadingDialog2 != null && mLoadingDialog2.isShowing()) {
                    mLoadingDialog2.dismiss();
                }
                GwToast.showLong(ErrorCodeUtils.getErrorWithCode(R.string.operator_error, code));
            }

            @Override
            public void onNext(Object value) {
                handleHttpResult((HttpResult) value);
            }

            private void handleHttpResult(HttpResult httpResult) {
                RaltaraLogUtils.i(TAG, "requestTModifyGuestPermission(..).modifyGuestPermission(..).onNext(), httpResult = " + httpResult);
                if (mLoadingDialog2 != null && mLoadingDialog2.isShowing()) {
                    mLoadingDialog2.dismiss();
                }
                if (httpResult != null && httpResult.getCode() == 0) {
                    // Success mirrors the G path: record the value, disable save, show the toast,
                    // and finish when exit was requested.
                    mSavedPermission = mGuestPermission.getPermission();
                    mTvSaveConfig.setEnabled(false);
                    GwToast.showShort(R.string.set_wifi_success);

                    if (exit) {
                        finish();
                    }
                } else {
                    GwToast.showLong(ErrorCodeUtils.getErrorWithCode(R.string.operator_error, httpResult.getCode()));
                }
            }
        });
    }


    /**
     * Keeps the existing dialog if one is showing, so repeated calls never stack dialogs.
     * Otherwise it creates a fresh one with a timeout of 30000 and a toast when it expires.
     */
    public void showLoadingDialog() {
        if (mLoadingDialog2 != null && mLoadingDialog2.isShowing()) {
            return;
        }
        mLoadingDialog2 = new LoadingDialog2(this);
        mLoadingDialog2.show();
        mLoadingDialog2.setTimeOut(30000L);
        mLoadingDialog2.setTimeOutListener(new LoadingDialog2.LoadingDialogTimeOutListener() {
            @Override
            public void onTimeOut() {
                GwToast.showShort(R.string.other_was_checking);
            }
        });
    }

    @Override
    public void onBackPressed() {
        RaltaraLogUtils.i(TAG, "onBackPressed()");
        // The activity is already finishing after a failed parse. Returning here avoids touching
        // views that were never bound.
        if (mInvalidParams) {
            return;
        }
        // Same unsaved-changes prompt as the back button, opened with exit set.
        if (mGuestPermissionListAdapter != null && mTvSaveConfig.isEnabled()) {
            showSaveDialog(true);
            return;
        }
        finish();
    }

    @Override
    public int getActivityInfo_2() {
        return 152;
    }

}
