/*
 * Shows the guests of one device and lets the user start a new share or withdraw a pending one.
 * onCreate binds the views, reads the device Contact and source page from the Intent, and wires
 * the list adapter. Each onResume reloads the list from one of two back ends, chosen by
 * IoTDeviceUtils.isIoTDevice: requestTGuestList or requestGGuestList. Both fill the shared
 * mItemList, the count labels and mMaxShareCount, and toShare later reads that flag to pick the
 * limit dialog, the permission dialog or ShareToGuestActivity. Each of the four request methods
 * shows the shared mLoadDialog in onStart and dismisses it when its callbacks finish.
 */
package com.landalia.sharedevice.guest_list;

import app.http2.SubscriberCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.base_statistics.sa.kits.SA;
import com.landalia.base_utils.activity_utils.ActivityUtils;
import com.landalia.common.CommonDialog;
import com.landalia.confirm_dialog.ConfirmDialog;
import com.landalia.contact.Contact;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.lib_utils.http.IoTAccountMgrHttp;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.res_shared.R_2;
import com.landalia.sharedevice.entity.GuestItemData;
import com.landalia.sharedevice.entity.GuestPermission;
import com.landalia.sharedevice.entity.PermissionItem;
import com.landalia.sharedevice.guest_info.DevGuestInfoActivity;
import com.landalia.sharedevice.permission_config.dialog.PermissionConfigDialog;
import com.landalia.sharedevice.share_to_guest.ShareToGuestActivity;
import com.landalia.t_saas.bean.http.IoTListGuestResponse;
import com.landalia.t_saas.kits.IoTDeviceUtils;
import com.cydara.entity.GetGuestListResult;
import com.cydara.entity.HttpResult;
import com.prinodex.component_modules.api_plugin.GWIoTApiResult;
import com.prinodex.component_modules.api_plugin.HostAccountInfo;
import com.prinodex.component_modules.api_plugin.IPluginApi;
import com.prinodex.component_modules.api_plugin.PrinodexDeviceShareOption;
import com.prinodex.impl_main.R;

import app.nordarel.LoadingDialog2;
import app.nordarel.GuestPermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.http.HttpMethods;

public class ShareDeviceActivity extends BaseActivity {
    private static final String TAG = "ShareDeviceActivity";

    /**
     * Device whose guests are shown, read from the Intent in initData. initData runs inside
     * onCreate, before the first onResume, so every request method can rely on its contactId.
     */
    private Contact mDeviceInfo;

    /**
     * Extra key for the serialized Contact. startShareDeviceActivity writes it and initData reads
     * it, so the two must stay equal.
     */
    private static final String KEY_CONTACT = "contact";
    /**
     * Extra key for the source page code. initData reads it with a default of 0 when it is absent.
     */
    private static final String KEY_FROM_PAGE = "fromPage";



    private RecyclerView mRecyclerView;
    private TextView mTvShareNum;
    private ImageView mIvBack;
    private ConstraintLayout mClAccountShare;
    private ConstraintLayout mClQrcodeShare;

    private DevGuestListAdapter mDevGuestListAdapter;
    private ConfirmDialog mLimitDialog;

    private LoadingDialog2 mLoadDialog;

    /**
     * Kept in a field so showPermissionConfigDialog can refuse to open a second copy, and so
     * onDestroy can dismiss a dialog that is still showing.
     */
    private PermissionConfigDialog mGuestPermissionConfigDialog = null;

    /**
     * True when no more guests may be added. The G path sets it from canShareCount and the IoT
     * path from the list size against guestCount; toShare reads it before each share attempt.
     */
    private boolean mMaxShareCount = false;

    /**
     * Source page code from the Intent. It picks the analytics page title and is passed on to
     * ShareToGuestActivity.
     */
    private int mFromPage = 0;
    private int mShareCount = 0;
    private TextView mTvShareSum;

    /**
     * The adapter keeps this list by reference, so reloads must clear and refill it in place, then
     * call notifyDataSetChanged; assigning a new list would leave the adapter on the old data.
     */
    private final ArrayList<GuestItemData> mItemList = new ArrayList<>();

    /**
     * initView must run before initData, because initData uses mRecyclerView and mIvBack, which
     * are only set once initView has run findViewById.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_device);
        initView();
        initData();
    }

    /**
     * Dismisses any open dialogs so they do not stay attached to a window that is being destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadDialog != null) {
            mLoadDialog.release();
            if (mLoadDialog.isShowing()) {
                mLoadDialog.dismiss();
            }
        }

        if (mGuestPermissionConfigDialog != null && mGuestPermissionConfigDialog.isShowing()) {
            mGuestPermissionConfigDialog.dismiss();
        }
    }

    /**
     * The list reloads on every resume, not only on create, so it is fresh again after the user
     * returns from DevGuestInfoActivity or ShareToGuestActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (IoTDeviceUtils.INSTANCE.isIoTDevice(mDeviceInfo.contactId)) {
            requestTGuestList();
        } else {
            requestGGuestList();
        }
    }

    @Override
    public int getActivityInfo_2() {
        return 151;
    }

    /**
     * Only pending entries lead to a request: dataType 3 goes to the IoT delete and dataType 1 to
     * the G cancel. Entries of dataType 0 and 2 fall through with no effect.
     */
    private void deleteGuest(@NonNull GuestItemData guestItemData) {
        RaltaraLogUtils.i(TAG, "deleteGuest(guestItemData)");
        // dataType 3: IoT pre-guest, dataType 1: G pre-guest
        if (guestItemData.dataType == 3) {
            requestTDeletePreGuest(guestItemData);
        } else if (guestItemData.dataType == 1) {
            requestGDeletePreGuest(guestItemData);
        }
    }

    /**
     * Builds the starting choices for the permission dialog. IoT devices and other devices each
     * get their own fixed ability mask, capability index and default support set, and
     * GuestPermissionUtils.buildPermissionItems turns these, together with the device, into dialog
     * items.
     */
    private List<PermissionItem> generateDefaultPermissionItemList() {
        long ability;
        int showCapabilityIndex;
        boolean isIoTDevice = IoTDeviceUtils.INSTANCE.isIoTDevice(mDeviceInfo.contactId);
        if (isIoTDevice) {
            ability = 117L;
            showCapabilityIndex = 1;
        } else {
            ability = 61L;
            showCapabilityIndex = 0;
        }

        GuestPermission guestPermission = new GuestPermission(
                showCapabilityIndex,
                ability,
                isIoTDevice ? GuestPermission.T_DEFAULT_SUPPORT_PERMISSION : GuestPermission.G_DEFAULT_SUPPORT_PERMISSION
        );

        return GuestPermissionUtils.buildPermissionItems(guestPermission, mDeviceInfo);
    }

    /**
     * Reads the Intent extras, sends the page-open analytics event, then connects the adapter and
     * the click handlers to mItemList.
     */
    private void initData() {
        mDeviceInfo = (Contact) getIntent().getSerializableExtra(KEY_CONTACT);
        mFromPage = getIntent().getIntExtra(KEY_FROM_PAGE, 0);
        RaltaraLogUtils.i(TAG, "params: mFromPage = " + mFromPage + ", mDeviceInfo = " + mDeviceInfo);
        saMat(mDeviceInfo, mFromPage);

        mDevGuestListAdapter = new DevGuestListAdapter(this, mItemList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mDevGuestListAdapter);

        // onItemClicked removes an entry, and onDeleteClicked opens the guest details; each
        // callback's name does not match what it does.
        mDevGuestListAdapter.setItemOnclickListener(new DevGuestListAdapter.OnItemClickedListener() {
            @Override
            public void onItemClicked(GuestItemData guestItemData, int position) {
                RaltaraLogUtils.i(TAG, "onItemDeleteBtClicked(guestItemData, position), position = " + position
                        + ", guestItemData = " + guestItemData);

                if (guestItemData == null) {
                    return;
                }

                // A share that is already invalid is removed at once. A live one must first be
                // confirmed through showDeleteGuestDialog.
                if (guestItemData.isInvalidShare()) {
                    deleteGuest(guestItemData);
                } else {
                    showDeleteGuestDialog(guestItemData);
                }
            }

            @Override
            public void onDeleteClicked(GuestItemData guestItemData, int position) {
                RaltaraLogUtils.i(TAG, "onItemDetailBtClicked(guestItemData, position), position = " + position +
                        ", guestItemData = " + guestItemData);

                // dataType 0: G guest, dataType 2: IoT guest
                if (guestItemData.dataType == 0
                        && guestItemData.gGuest != null) {

                    // status 1 marks a new guest; opening the details marks it as seen (2)
                    int oldStatus = guestItemData.gGuest.getStatus();
                    // Status is set to 2 every time, but the list is redrawn only when it was 1.
                    // For example, an entry with status 1 loses its new-guest mark at once, while
                    // one already at 2 causes no redraw.
                    guestItemData.gGuest.setStatus(String.valueOf(2));
                    if (oldStatus == 1) {
                        mDevGuestListAdapter.notifyDataSetChanged();
                    }

                    // G and IoT guests open the same details page; the GuestItemData carries the
                    // dataType and payload that tell them apart.
                    DevGuestInfoActivity.startDevGuestInfoActivity(ShareDeviceActivity.this, mDeviceInfo.contactId, guestItemData);
                } else if (guestItemData.dataType == 2
                        && guestItemData.tGuest != null) {
                    DevGuestInfoActivity.startDevGuestInfoActivity(ShareDeviceActivity.this, mDeviceInfo.contactId, guestItemData);
                }
            }
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RaltaraLogUtils.i(TAG, "mIvBack clicked");
                finish();
            }
        });
    }

    /**
     * Looks up the views and registers the two share buttons. It also decides whether the
     * account-share row can be seen and which icon it shows.
     */
    private void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mTvShareNum = findViewById(R.id.share_num_tv);
        mIvBack = findViewById(R.id.back_btn);
        mClAccountShare = findViewById(R.id.cl_account_share);

        // The account row is shown only if the plugin reports an Account option with phone, email
        // or user ID turned on. If no plugin API is found, the row keeps the visibility set in the
        // layout.
        IPluginApi compoApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        if (compoApi != null) {
            boolean isAccountShareAvailable = false;
            List<PrinodexDeviceShareOption> deviceShareOptions = compoApi.getDeviceShareOptions();
            // The first Account option with any method turned on ends the search; non-Account
            // options are skipped.
            for (PrinodexDeviceShareOption option : deviceShareOptions) {
                if (!(option instanceof PrinodexDeviceShareOption.Account)) {
                    continue;
                }

                PrinodexDeviceShareOption.Account account = (PrinodexDeviceShareOption.Account) option;
                boolean isPhoneOpen = account.getPhone();
                boolean isEmailOpen = account.getEmail();
                boolean isUserIdOpen = account.getUserId();
                if (isPhoneOpen || isEmailOpen || isUserIdOpen) {
                    isAccountShareAvailable = true;
                    break;
                }
            }
            mClAccountShare.setVisibility(isAccountShareAvailable ? View.VISIBLE : View.GONE);
        }
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Callers can pass an icon resource under ACCOUNT_SHARE_ICON through the extra
                // bundle. The default of -1 means none was passed, and the layout's icon is kept.
                int shareIconResId = extras.getInt("ACCOUNT_SHARE_ICON", -1);
                if (shareIconResId != -1) {
                    ImageView imageView = findViewById(R.id.iv_account_share);
                    imageView.setImageResource(shareIconResId);
                }
            }
        }
        mClAccountShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTvAccountShareClicked(v);
            }
        });

        mClQrcodeShare = findViewById(R.id.cl_qrcode_share);
        mClQrcodeShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTvQrcodeShareClicked(v);
            }
        });
        mTvShareSum = findViewById(R.id.share_sum_tv);
    }

    /**
     * Adds nicknames and avatars from the plugin's host-account lookup to the IoT list built by
     * requestTGuestList, then commits that list and the limit to the screen. Once
     * requestTGuestList has called it, this method is what dismisses the loading dialog.
     */
    private void queryOEMGuestInfo(final List<GuestItemData> guestItemList, final int guestMax) {
        List<String> accessIdList = new ArrayList<>();
        for (GuestItemData guestItemData : guestItemList) {
            if (guestItemData == null) {
                continue;
            }
            // Entries are matched to lookup results through this same getGuestId(true) value, so
            // the IDs sent here must equal the ones compared below.
            String guestId = guestItemData.getGuestId(true);
            accessIdList.add(guestId);
        }

        IPluginApi compoApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        if (compoApi != null) {
            compoApi.requestHostAccountInfoByAccessId(accessIdList, (result) -> {
                // The lookup result is moved onto the main looper before views and mItemList are
                // touched, since they may only be changed on the UI thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (mLoadDialog != null && mLoadDialog.isShowing()) {
                        mLoadDialog.dismiss();
                    }

                    // A nickname fills remarkName only when the remark is null or empty, so a
                    // remark the user set is kept. The avatar URL is always replaced by the
                    // matched account's.
                    if (result instanceof GWIoTApiResult.Success) {
                        List<HostAccountInfo> infoList =
                                ((GWIoTApiResult.Success<List<HostAccountInfo>>) result).getData();
                        for (GuestItemData guestItemData : guestItemList) {
                            for (HostAccountInfo oemHostAccountInfo : infoList) {
                                if (oemHostAccountInfo.getAccessId().equals(guestItemData.getGuestId(true))) {
                                    if (guestItemData.dataType == 2) {
                                        if (guestItemData.tGuest.remarkName == null || guestItemData.tGuest.remarkName.isEmpty()) {
                                            guestItemData.tGuest.remarkName = oemHostAccountInfo.getNickName();
                                        }
                                    } else if (guestItemData.dataType == 3) {
                                        if (guestItemData.tPreGuest.remarkName == null || guestItemData.tPreGuest.remarkName.isEmpty()) {
                                            guestItemData.tPreGuest.remarkName = oemHostAccountInfo.getNickName();
                                        }
                                    }
                                    guestItemData.setHeadUrl(oemHostAccountInfo.getAvatarUrl());
                                    // Only the first account info whose access ID matches is used
                                    // for each guest.
                                    break;
                                }
                            }

                        }
                    } else {
                        // Any non-Success result is treated as an Error and only logged. The list
                        // is still shown below, just without the looked-up names and avatars.
                        GWIoTApiResult.Error errorResult = (GWIoTApiResult.Error) result;
                        RaltaraLogUtils.i(TAG, "queryOEMGuestInfo(..).onFailure(..)" + ", code = " + errorResult.getCode() + ", message = " + errorResult.getMessage());
                    }
                    // The list is committed whether or not the lookup worked, so the screen always
                    // updates once this callback runs.
                    mItemList.clear();
                    mItemList.addAll(guestItemList);
                    if (mDevGuestListAdapter != null) {
                        mDevGuestListAdapter.notifyDataSetChanged();
                    }

                    mTvShareNum.setText(String.valueOf(mItemList.size()));
                    mTvShareSum.setText("/" + guestMax);
                    // The limit counts both guests and pending entries. For example, with guestMax
                    // 5 and 3 guests plus 2 pending entries, the size is 5 and further sharing is
                    // blocked.
                    if (mItemList.size() >= guestMax) {
                        mMaxShareCount = true;
                    } else {
                        mMaxShareCount = false;
                    }
                });
                // The callback needs a return value; nothing reads it, so null is returned.
                return null;
            });
        }
    }

    /**
     * Withdraws a pending G invitation through cancelShare, using the guest ID from gPerGuest.
     * Entries without that payload are ignored.
     */
    private void requestGDeletePreGuest(@NonNull final GuestItemData guestItemData) {
        if (guestItemData.gPerGuest == null) {
            return;
        }
        RaltaraLogUtils.i(TAG, "requestGDeletePreGuest(guestItemData), guestItemData = " + guestItemData);

        // The callback's onStart opens the shared loading dialog; onError and onNext both close it
        // before showing anything else.
        HttpMethods.getInstance().cancelShare(mDeviceInfo.contactId, guestItemData.gPerGuest.getGuestID(), new SubscriberCallback<HttpResult>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onError(String error_code, Throwable throwable) {
                RaltaraLogUtils.e(TAG, "requestGDeletePreGuest().cancelShare().onError(..)"
                        + ", error_code = " + error_code
                        + ", throwable = " + throwable);

                if (mLoadDialog != null && mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                GwToast.showLong(ErrorCodeUtils.getErrorWithCode(R_2.string.operator_error, error_code));
            }

            @Override
            public void onNext(HttpResult httpResult) {
                RaltaraLogUtils.i(TAG, "requestGDeletePreGuest(..).cancelShare().onNext(), HttpResult = " + httpResult);

                if (mLoadDialog != null && mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                // A toast-command response wins over the error code, and its text is shown as-is.
                if (ErrorCodeUtils.isToastCmd(httpResult)) {
                    GwToast.showLong(ErrorCodeUtils.GetToastCMDString(httpResult));
                } else {
                    switch (httpResult.getError_code()) {
                        // This code has its own short message instead of the generic error text.
                        case "10905017":
                            GwToast.showShort(R_2.string.AA1169);
                            break;
                        // Removal uses the exact GuestItemData object that was clicked, then
                        // redraws and updates the count label; the "/max" label is left as it was.
                        case "0":
                            mItemList.remove(guestItemData);
                            mDevGuestListAdapter.notifyDataSetChanged();
                            mTvShareNum.setText(String.valueOf(mItemList.size()));
                            break;
                        default:
                            GwToast.showLong(ErrorCodeUtils.getErrorWithCode(R_2.string.operator_error, httpResult.getError_code()));
                            break;
                    }
                }
            }
        });
    }

    /**
     * Loads G guests and pending invitations. Any transport error, toast command or non-zero code
     * closes the page, so it never stays open without a list.
     */
    private void requestGGuestList() {
        RaltaraLogUtils.i(TAG, "requestGGuestList()");

        HttpMethods.getInstance().getGuestList(mDeviceInfo.contactId, new SubscriberCallback<GetGuestListResult>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onError(String error_code, Throwable throwable) {
                RaltaraLogUtils.e(TAG, "requestGGuestList().getGuestList().onError(..)"
                        + ", error_code = " + error_code
                        + ", throwable = " + throwable);

                if (mLoadDialog != null && mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                GwToast.showShort(ErrorCodeUtils.getErrorWithCode(R_2.string.operator_error, error_code));
                finish();
            }

            @Override
            public void onNext(GetGuestListResult httpResult) {
                RaltaraLogUtils.i(TAG, "requestGGuestList().getGuestList().onNext(), GetGuestListResult = " + httpResult);

                // The response can arrive after the activity has been finished or destroyed, and
                // then nothing may touch its views or dialogs.
                if (!ActivityUtils.isActivityUsable(ShareDeviceActivity.this)) {
                    return;
                }

                if (mLoadDialog != null && mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                if (ErrorCodeUtils.isToastCmd(httpResult)) {
                    GwToast.showLong(ErrorCodeUtils.GetToastCMDString(httpResult));
                    finish();
                } else {
                    switch (httpResult.getError_code()) {
                        case "0":
                            // Clearing first keeps repeated onResume reloads from adding the same
                            // entries twice.
                            mItemList.clear();

                            List<GetGuestListResult.GuestListBean> guestList = httpResult.getGuestList();
                            if (guestList != null && guestList.size() > 0) {
                                // Accepted guests (dataType 0) go first, then pending invitations
                                // (dataType 1), and the adapter shows them in that order.
                                for (GetGuestListResult.GuestListBean bean : guestList) {
                                    GuestItemData guestItemData = new GuestItemData();
                                    guestItemData.dataType = 0;
                                    guestItemData.gGuest = bean;
                                    mItemList.add(guestItemData);
                                }
                            }

                            List<GetGuestListResult.PreGuestListBean> preGuestList = httpResult.getPreGuestList();
                            if (preGuestList != null && preGuestList.size() > 0) {
                                for (GetGuestListResult.PreGuestListBean bean : preGuestList) {
                                    GuestItemData guestItemData = new GuestItemData();
                                    guestItemData.dataType = 1;
                                    guestItemData.gPerGuest = bean;
                                    mItemList.add(guestItemData);
                                }
                            }

                            // The labels show the entry count and the server's limit. For example,
                            // 3 entries and a guestMax of 10 read as "3" and "/10".
                            mTvShareNum.setText(String.valueOf(mItemList.size()));
                            mTvShareSum.setText("/" + httpResult.getGuestMax());

                            // Here the limit comes from the server's remaining count, not from the
                            // list size. A canShareCount of 0, or a negative one, blocks sharing.
                            if (httpResult.getCanShareCount() <= 0) {
                                mMaxShareCount = true;
                            } else {
                                mMaxShareCount = false;
                            }

                            if (mDevGuestListAdapter != null) {
                                mDevGuestListAdapter.notifyDataSetChanged();
                            }
                            RaltaraLogUtils.i(TAG, "requestGGuestList().getGuestList().onNext(), mItemList = "
                                    + mItemList);
                            break;
                        default:
                            GwToast.showLong(ErrorCodeUtils.getErrorWithCode(R_2.string.operator_error, httpResult.getError_code()));
                            finish();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Removes a pending IoT guest through deleteGuest, using tPreGuest.guestId. Entries without
     * that payload are ignored.
     */
    private void requestTDeletePreGuest(@NonNull final GuestItemData guestItemData) {
        if (guestItemData.tPreGuest == null) {
            return;
        }
        RaltaraLogUtils.i(TAG, "requestTDeletePreGuest(guestItemData), guestItemData = " + guestItemData);

        IoTAccountMgrHttp.deleteGuest(mDeviceInfo.contactId, guestItemData.tPreGuest.guestId, new SubscriberCallback<HttpResult>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onError(String error_code, Throwable throwable) {
                RaltaraLogUtils.e(TAG, "requestTDeletePreGuest(..).deleteGuest().onError(..)"
                        + ", error_code = " + error_code
                        + ", throwable = " + throwable);

                if (mLoadDialog != null && mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                GwToast.showLong(ErrorCodeUtils.getErrorWithCode(R_2.string.operator_error, error_code));
            }

            @Override
            public void onNext(HttpResult httpResult) {
                RaltaraLogUtils.i(TAG, "requestTDeletePreGuest(..).deleteGuest().onNext(), HttpResult = " + httpResult);

                if (mLoadDialog != null && mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                // Any response that reaches onNext is treated as success: the item is dropped and
                // the count label refreshed without checking a code.
                mItemList.remove(guestItemData);
                mDevGuestListAdapter.notifyDataSetChanged();
                mTvShareNum.setText(String.valueOf(mItemList.size()));
            }
        });
    }

    /**
     * Loads IoT guests (dataType 2) and pending guests (dataType 3) into a local list first.
     * mItemList is replaced only once all data is ready, either here or after queryOEMGuestInfo.
     */
    private void requestTGuestList() {
        RaltaraLogUtils.i(TAG, "requestTGuestList()");

        IoTAccountMgrHttp.listGuest(mDeviceInfo.contactId, new SubscriberCallback<IoTListGuestResponse>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onError(String error_code, Throwable throwable) {
                RaltaraLogUtils.e(TAG, "requestTGuestList().listGuest().onError(..)"
                        + ", error_code = " + error_code
                        + ", throwable = " + throwable);

                if (mLoadDialog != null && mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                HttpErrorToastUtils.showErrorToast(error_code);
                // A failed load closes the page, as on the G path, but the message comes from
                // HttpErrorToastUtils.
                finish();
            }

            @Override
            public void onNext(IoTListGuestResponse response) {
                RaltaraLogUtils.i(TAG, "requestTGuestList().listGuest().onNext(), IoTListGuestResponse = " + response);

                List<GuestItemData> guestItemList = new ArrayList<>();
                // When the response or its data is null, nothing is built or committed, and only
                // the final log line runs.
                if (response != null && response.data != null) {
                    List<IoTListGuestResponse.Data.Guest> guestList = response.data.guestList;
                    if (guestList != null && guestList.size() > 0) {
                        for (IoTListGuestResponse.Data.Guest guestBean : guestList) {
                            GuestItemData guestItemData = new GuestItemData();
                            guestItemData.dataType = 2;
                            guestItemData.tGuest = guestBean;
                            guestItemList.add(guestItemData);
                        }
                    }

                    List<IoTListGuestResponse.Data.PreGuest> preGuestList = response.data.preGuestList;
                    if (preGuestList != null && !preGuestList.isEmpty()) {
                        for (IoTListGuestResponse.Data.PreGuest preGuestBean : preGuestList) {
                            GuestItemData guestItemData = new GuestItemData();
                            guestItemData.dataType = 3;
                            guestItemData.tPreGuest = preGuestBean;
                            guestItemList.add(guestItemData);
                        }
                    }

                    IPluginApi compoApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
                    // The extra account lookup runs only when the plugin turns off the built-in
                    // share service, offers at least one share option and there is at least one
                    // guest. Then queryOEMGuestInfo takes over committing the list and dismissing
                    // the dialog, so this path returns early.
                    if (compoApi != null && compoApi.disableGWDevShareService() && !compoApi.getDeviceShareOptions().isEmpty() && !guestItemList.isEmpty()) {
                        queryOEMGuestInfo(guestItemList, response.data.guestCount);
                        return;
                    } else {
                        if (mLoadDialog != null && mLoadDialog.isShowing()) {
                            mLoadDialog.dismiss();
                        }
                        mItemList.clear();
                        mItemList.addAll(guestItemList);
                        if (mDevGuestListAdapter != null) {
                            mDevGuestListAdapter.notifyDataSetChanged();
                        }

                        mTvShareNum.setText(String.valueOf(mItemList.size()));
                        mTvShareSum.setText("/" + response.data.guestCount);
                        // guestCount is used as the limit against the list size. For example, 2
                        // entries and a guestCount of 2 set the flag, and toShare will then show
                        // the limit dialog.
                        if (mItemList.size() >= response.data.guestCount) {
                            mMaxShareCount = true;
                        } else {
                            mMaxShareCount = false;
                        }
                    }
                }
                RaltaraLogUtils.i(TAG, "requestTGuestList().listGuest().onNext(), mItemList = "
                        + mItemList);
            }
        });
    }

    /**
     * Sends the DevShare_ButtonClick analytics event with the device ID. For fromPage 1, 2 or 3 it
     * also adds a page_title; for 0 or any other value no title is sent.
     */
    private void saMat(Contact contact, int fromPage) {
        Map<String, String> map = new HashMap<>();
        map.put("deviceid", contact.contactId);
        switch (fromPage) {
            case 0:
            default:
                break;
            case 2:
                map.put("page_title", "设备列表页_设置");
                break;
            case 1:
                map.put("page_title", "添加设备成功页");
                break;
            case 3:
                map.put("page_title", "设备列表页_查看设备弹窗");
                break;
        }
        SA.track("DevShare_ButtonClick", map);
    }

    /**
     * Asks for confirmation before deleting. The right button closes the dialog and then calls
     * deleteGuest; the left button only closes it.
     */
    private void showDeleteGuestDialog(@NonNull final GuestItemData guestItemData) {
        RaltaraLogUtils.i(TAG, "showDeleteGuestDialog(guestItemData), guestItemData = " + guestItemData);

        final CommonDialog dialog = new CommonDialog.Builder(this)
                .isNoTitle(true)
                .msg(getString(R_2.string.delete_visitor_prompt2))
                .leftBtn(getString(R_2.string.cancel_txt))
                .rightBtn(getString(R_2.string.delete))
                .build();
        dialog.setLeftBtnColor(getResources().getColor(R_2.color.selector_blue_text_button));
        dialog.setRightBtnColor(getResources().getColor(R_2.color.red_delete_tip));

        dialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            @Override
            public void onLeftBtnClick() {
                RaltaraLogUtils.i(TAG, "showDeleteGuestDialog(guestItemData).OnNoClick()");
                dialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                RaltaraLogUtils.i(TAG, "showDeleteGuestDialog(guestItemData).OnYesClick()");
                dialog.dismiss();
                deleteGuest(guestItemData);
            }
        });
        dialog.show();
    }

    /**
     * type is "account" or "qrcode", coming from toShare. The dialog starts from the default
     * permission items, and Save turns the chosen items into a bit mask, which is passed with the
     * type and mFromPage to ShareToGuestActivity.
     */
    private void showPermissionConfigDialog(String type) {
        RaltaraLogUtils.i(TAG, "showPermissionConfigDialog(type = " + type + ")");
        List<PermissionItem> permissionItemList = generateDefaultPermissionItemList();

        // If the dialog is already showing, a second tap does nothing, so two copies never stack.
        if (mGuestPermissionConfigDialog != null && mGuestPermissionConfigDialog.isShowing()) {
            return;
        }

        mGuestPermissionConfigDialog = new PermissionConfigDialog(this, permissionItemList);
        mGuestPermissionConfigDialog.setTitle(GwContextUtils.getString(R_2.string.configure_permisson_on_visitor));
        mGuestPermissionConfigDialog.setSaveText(GwContextUtils.getString(R_2.string.confirm));
        mGuestPermissionConfigDialog.setCanceledOnTouchOutside(false);
        mGuestPermissionConfigDialog.setDialogListener(new PermissionConfigDialog.PermissionDialogListener() {
            @Override
            public void onSave(List<PermissionItem> permissionItemList) {
                RaltaraLogUtils.i(TAG, "showPermissionConfigDialog(type = " + type + ").onSaveBtClicked(..)" +
                        ", permissionItemList = " + permissionItemList);
                boolean isIoTDevice = IoTDeviceUtils.INSTANCE.isIoTDevice(mDeviceInfo.contactId);
                // The same isIoTDevice check as in generateDefaultPermissionItemList picks the
                // encoding, so the mask matches the items the dialog was built from.
                long permissions = GuestPermissionUtils.permissionItemsToLong(permissionItemList, isIoTDevice);
                ShareToGuestActivity.startShareToGuestActivity(
                        ShareDeviceActivity.this,
                        mDeviceInfo.contactId,
                        type,
                        permissions,
                        mFromPage
                );
            }

            @Override
            public void onCancel() {
                RaltaraLogUtils.i(TAG, "showPermissionConfigDialog(type = " + type + ").onCancelBtClicked()");
            }
        });
        mGuestPermissionConfigDialog.show();
    }

    /**
     * Tells the user the guest limit is reached. An already visible copy is reused rather than
     * opened again.
     */
    private void showVisitorLimitDialog() {
        RaltaraLogUtils.i(TAG, "showVisitorLimitDialog()");

        if (mLimitDialog != null && mLimitDialog.isShowing()) {
            return;
        }

        mLimitDialog = new ConfirmDialog(this);
        mLimitDialog.setTitle(getResources().getString(R_2.string.most_add_visitor));
        mLimitDialog.setGravity(Gravity.TOP);
        mLimitDialog.setTxButton(getResources().getString(R_2.string.i_get_it));
        mLimitDialog.show();

    }


    /**
     * Account sharing goes straight to toShare and sends no analytics event of its own.
     */
    public void onTvAccountShareClicked(View view) {
        RaltaraLogUtils.i(TAG, "onTvAccountShareClicked(..)");
        toShare("account");
    }

    /**
     * Sends the DevShare_ReturnResult analytics event before toShare. Unlike saMat, codes 0 and 2
     * and any unknown code all fall to the default title here.
     */
    public void onTvQrcodeShareClicked(View view) {
        RaltaraLogUtils.i(TAG, "onTvQrcodeShareClicked(..)");
        Map<String, String> map = new HashMap<>();
        map.put("deviceid", mDeviceInfo.contactId);
        String pageTitle;
        switch (mFromPage) {
            case 1:
                pageTitle = "添加设备成功页";
                break;
            case 3:
                pageTitle = "设备列表页_查看设备弹窗";
                break;
            default:
                pageTitle = "设备列表页_设置";
                break;
        }
        map.put("page_title", pageTitle);
        map.put("share_mode", "二维码分享");
        SA.track("DevShare_ReturnResult", map);
        toShare("qrcode");
    }

    /**
     * Picks the next step. If the limit is reached, the limit dialog opens. IoT devices always get
     * the permission dialog. Other devices with addType 0 skip the dialog and go straight to
     * ShareToGuestActivity with a fixed mask equal to the non-IoT default ability; any other
     * addType gets the dialog.
     */
    private void toShare(String type) {
        if (mMaxShareCount) {
            RaltaraLogUtils.i(TAG, "toShare(type = " + type + "), " + "but mMaxShareCount == true");
            showVisitorLimitDialog();
        } else {
            RaltaraLogUtils.i(TAG, "toShare(type = " + type + ")");
            if (IoTDeviceUtils.INSTANCE.isIoTDevice(mDeviceInfo.contactId)) {
                showPermissionConfigDialog(type);
            } else {
                if (mDeviceInfo.getAddType() == 0) {
                    long oldDevicePermission = 61L;
                    ShareToGuestActivity.startShareToGuestActivity(this, mDeviceInfo.contactId, type,
                            oldDevicePermission, mFromPage);
                } else {
                    showPermissionConfigDialog(type);
                }
            }
        }
    }

    /**
     * A new dialog is made only when none is showing, so overlapping requests share one. Nothing
     * is shown once the activity is no longer usable. After 30 s the dialog shows a toast through
     * its timeout listener.
     */
    public void showLoadingDialog() {
        if (ActivityUtils.isActivityUsable(this)) {
            if (mLoadDialog == null || !mLoadDialog.isShowing()) {
                mLoadDialog = new LoadingDialog2(this);
                mLoadDialog.show();

                mLoadDialog.setTimeOut(30000L);
                mLoadDialog.setTimeOutListener(new LoadingDialog2.LoadingDialogTimeOutListener() {
                    @Override
                    public void onTimeOut() {
                        GwToast.showShort(R_2.string.other_was_checking);
                    }
                });
            }
        }
    }

    /** Starts the device sharing page. */
    public static void startShareDeviceActivity(
            @NotNull Context context,
            @NotNull Contact contact,
            int fromPage,
            Bundle extraBundle
    ) {
        // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start this page.
        Intent intent = new Intent(context, ShareDeviceActivity.class);
        intent.putExtra(KEY_CONTACT, contact);
        intent.putExtra(KEY_FROM_PAGE, fromPage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra bundle is merged after the two keys, so a bundle entry with the same key
        // replaces them. It is also how ACCOUNT_SHARE_ICON reaches initView.
        if (extraBundle != null) {
            intent.putExtras(extraBundle);
        }
        context.startActivity(intent);
    }

    /** Starts the device sharing page. */
    public static void startShareDeviceActivity(
            @NotNull Context context,
            @NotNull Contact contact,
            int fromPage) {
        // Same as the full overload, without an extra bundle.
        startShareDeviceActivity(context, contact, fromPage, null);
    }

    /** Starts the device sharing page. */
    public static void startShareDeviceActivity(
            @NotNull Context context,
            @NotNull Contact contact,
            Bundle extraBundle
    ) {
        // Uses source page 0, which sends no page_title in saMat.
        startShareDeviceActivity(context, contact, 0, extraBundle);
    }

    /** Starts the device sharing page. */
    public static void startShareDeviceActivity(
            @NotNull Context context,
            @NotNull Contact contact
    ) {
        // Uses source page 0 and no extra bundle.
        startShareDeviceActivity(context, contact, 0);
    }
}
