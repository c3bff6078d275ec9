/*
 * Lets the user share one device with another person by typing a phone number, email or app
 * account, looking that person up on a server and then opening ShareByAccountConfirmActivity with
 * the result. onCreateView reads the arguments and binds the views, then initData uses the
 * IPluginApi share options to choose the visible tabs, the input hint and the area row. The
 * confirm button checks the input, may prefix an area code and record an SA event, and then calls
 * getVisitorInformation, which sends IoT devices to getIotVisitorInfo and all others to
 * HttpMethods. Each lookup path shows the shared loading dialog while it runs, and after starting
 * the confirm screen it finishes the host activity.
 */
package com.landalia.sharedevice.share_to_guest.account;

import app.http.HttpMethods;

import app.http2.SubscriberCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.account.mmkv.AccountSPUtils;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_statistics.sa.kits.SA;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.compo_api_account.api.district_code_list.DistrictCodeListApi;
import com.landalia.contact.Contact;
import com.landalia.lib_base_architecture.trash.BaseFragment;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_district_code.DistrictCodeList;
import com.landalia.lib_district_code.DistrictCodeListManager;
import com.landalia.lib_district_code.DistrictCodeUtils;
import com.landalia.lib_district_code._DistrictCodeBeanKt;
import com.landalia.lib_saas.utils.IoTDeviceUtils;
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.lib_utils.http.IoTAccountMgrHttp;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.sharedevice.share_to_guest.ShareToGuestActivity;
import com.landalia.t_saas.bean.http.IoTUserInfo;
import com.cydara.entity.GetVisitorInformationResult;
import com.prinodex.component_modules.api_plugin.GWIoTApiResult;
import com.prinodex.component_modules.api_plugin.HostAccountInfo;
import com.prinodex.component_modules.api_plugin.IPluginApi;
import com.prinodex.component_modules.api_plugin.PrinodexDeviceShareOption;
import com.prinodex.impl_main.R;

import app.nordarel.LoadingDialog2;

import textutils.StrUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 账号
 */
public class ShareByAccountFragment extends BaseFragment {
    private static final String TAG = "ShareByAccountFragment";
    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult to be
     * called before the fragment is created. It handles the district picker opened from the area
     * row: only result code 100 with data is accepted, and a missing "key_district_bean" extra
     * leaves the current countryCode and label unchanged.
     */
    private ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == 100 && result.getData() != null) {
                    DistrictCodeList.DistrictCodeBean countryCodeBean = (DistrictCodeList.DistrictCodeBean) result.getData().getSerializableExtra("key_district_bean");
                    if (countryCodeBean == null) {
                        return;
                    }
                    // Replacing countryCode here changes the prefix used for later phone lookups
                    // and the district preselected the next time the picker opens.
                    countryCode = countryCodeBean;
                    this.country_code_tv.setText(_DistrictCodeBeanKt.getCountryNameAndCode(countryCodeBean));
                }
            });
    private EditText shar_user_et;
    private ImageView clear_user_iv;
    private TextView confirm_btn;
    private RadioGroup share_header_rg;
    private RadioButton account_rb, rbPhone;
    private RelativeLayout country_code_rl;
    private ImageView country_more_iv;
    private TextView country_code_tv;
    private View phoneView, accountView;
    private TextView tvAccountShareTitle;
    private LinearLayout ll_account_share_tips;
    private LinearLayout llShareHeader;


    /**
     * Root of the inflated layout. initView reads every child view from it, so it must be set
     * before initView runs.
     */
    private View view;
    /**
     * 是否是手机号码
     */
    private boolean isPhoneNum;
    /**
     * 当前国家码
     */
    private DistrictCodeList.DistrictCodeBean countryCode;
    /**
     * Set in initData by casting the host activity. Tab switches tell it whether to show its area
     * view, so the host must be a ShareToGuestActivity or the cast throws.
     */
    private ShareToGuestActivity shareTypeActivity;

    /**
     * Filled by initData from supportGWDevShareService. When false, IoT lookups go through
     * IPluginApi instead of IoTAccountMgrHttp, and phone numbers are sent without the area-code
     * prefix.
     */
    private boolean supportGWShare = false;

    /**
     * Created lazily by showLoadingDialog and shared by every lookup callback, which dismiss it
     * when a result arrives. The HttpMethods success path also uses its showing state to decide
     * whether a result still matters.
     */
    private LoadingDialog2 loadingdialog;
    /**
     * Captured in onAttach so showLoadingDialog and the area-row click have a context before the
     * view exists.
     */
    private Activity activity;
    private String mDeviceId;

    /**
     * Device record looked up from mDeviceId. Its real contact ID is the target of every lookup,
     * and it is passed on as "contact" to the confirm screen.
     */
    private Contact mDevInfo;
    private int mFromPage;
    private long mPermission;

    /**
     * The bundle keys written here must match the ones parseArguments reads. A missing fromPage or
     * permission value is read back as 0.
     */
    public static ShareByAccountFragment newInstance(String deviceId, int fromPage, long permission) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putInt("fromPage", fromPage);
        bundle.putLong("permission", permission);
        ShareByAccountFragment fragment = new ShareByAccountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs first in onCreateView, so mDevInfo and mPermission are ready before any listener that
     * uses them is attached.
     */
    private void parseArguments() {
        Bundle arguments = getArguments();
        mDeviceId = arguments.getString("deviceId");
        IDevListApi compoApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        // The device info comes from the IDevListApi component rather than from the bundle, so
        // only the ID travels in the arguments.
        mDevInfo = compoApi.obtainDevInfoWithDevId(mDeviceId);
        mFromPage = arguments.getInt("fromPage", 0);
        mPermission = arguments.getLong("permission", 0);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: the arguments come first, initView binds the views that initData and
        // getLocation then write to, and only after that is the view returned.
        parseArguments();
        view = inflater.inflate(R.layout.fragment_share_account, container, false);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The dialog is built on the activity, so it is closed here to keep it from staying on
        // screen after this fragment's view is gone.
        if (loadingdialog != null && loadingdialog.isShowing()) {
            loadingdialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Looks up the guest for an IoT device in one of two ways, depending on supportGWShare. Both
     * ways end by opening ShareByAccountConfirmActivity and finishing the host activity, but they
     * fill the bundle differently.
     */
    private void getIotVisitorInfo(String contactId, String account) {
        RaltaraLogUtils.i(TAG, "getIotVisitorInfo deviceId = " + contactId + ", account = " + account + ", supportGWShare = " + supportGWShare);
        // Plugin path. The plugin resolves the account to a HostAccountInfo, and the callback must
        // return a value, so every branch returns null.
        if (!supportGWShare) {
            IPluginApi compoApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
            if (compoApi == null) {
                RaltaraLogUtils.e(TAG, "getIotVisitorInfo compoApi == null");
                return;
            }
            // Shown here because the plugin call has no onStart hook, unlike the HTTP callbacks
            // below.
            showLoadingDialog();
            compoApi.requestHostAccountInfoByAccount(contactId, account, gwIoTApiResult -> {
                // The dismiss is posted to the main looper, which lets the callback run on any
                // thread. The rest of the callback runs directly, without waiting for that post.
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> {
                    if (loadingdialog != null && loadingdialog.isShowing()) {
                        loadingdialog.dismiss();
                    }
                });
                if (gwIoTApiResult instanceof GWIoTApiResult.Success) {
                    HostAccountInfo accountInfo = ((GWIoTApiResult.Success<HostAccountInfo>) gwIoTApiResult).getData();
                    if (accountInfo == null) {
                        RaltaraLogUtils.e(TAG, "accountInfo == null");
                        return null;
                    }
                    // An empty access ID means no matching account, so the user sees the same
                    // "account does not exist" toast as the other paths.
                    if (accountInfo.getAccessId().isEmpty()) {
                        RaltaraLogUtils.e(TAG, "accessId is empty");
                        GwToast.showShort(com.landalia.res_shared.R.string.account_no_exist);
                        return null;
                    }
                    final Activity activity = getActivity();
                    if (activity == null) {
                        RaltaraLogUtils.e(TAG, "obtain activity failed");
                        return null;
                    }
                    // On this path there is no user ID or expiry, so user_id is "" and
                    // invalid_time is 0. The guest is identified instead by guest_access_id and
                    // avatar_url, which only this path supplies.
                    Intent intent = new Intent(activity, ShareByAccountConfirmActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("permission", mPermission);
                    bundle.putSerializable("contact", mDevInfo);
                    bundle.putString("user_id", "");
                    bundle.putLong("invalid_time", 0);
                    bundle.putString("remark_name", accountInfo.getNickName());
                    bundle.putString("guest_access_id", accountInfo.getAccessId());
                    bundle.putString("avatar_url", accountInfo.getAvatarUrl());
                    intent.putExtra("bundle", bundle);
                    RaltaraLogUtils.i(TAG, "params: guest access id = " + accountInfo.getAccessId()
                            + ", remarkName = " + accountInfo.getNickName()
                            + ", avatarUrl = " + accountInfo.getAvatarUrl()
                            + ", mPermission = " + mPermission
                            + ", contact = " + mDevInfo);
                    startActivity(intent);
                    activity.finish();
                } else if (gwIoTApiResult instanceof GWIoTApiResult.Error) {
                    GWIoTApiResult.Error error = (GWIoTApiResult.Error) gwIoTApiResult;
                    RaltaraLogUtils.e(TAG, "getIotVisitorInfo error = " + error.getCode() + ", message = " + error.getMessage());
                    // Code -1 or an empty message falls back to the generic operator_error text.
                    // Otherwise the server's own message is shown as is.
                    if (error.getCode() == -1 || error.getMessage().isEmpty()) {
                        GwToast.showShort(com.landalia.res_shared.R.string.operator_error);
                    } else {
                        GwToast.showShort(error.getMessage());
                    }
                }
                return null;
            });
            return;
        }
        // GW share path. findUser's onStart shows the dialog, so this branch does not call
        // showLoadingDialog itself.
        IoTAccountMgrHttp.findUser(contactId, account, new SubscriberCallback() {
            @Override
            public void onError(String errorCode, Throwable e) {
                if (loadingdialog != null && loadingdialog.isShowing()) {
                    loadingdialog.dismiss();
                }
                // This error code gets the specific "account does not exist" toast. Every other
                // code is turned into a toast by HttpErrorToastUtils.
                if ("10902011".equals(errorCode)) {
                    GwToast.showShort(com.landalia.res_shared.R.string.account_no_exist);
                } else {
                    HttpErrorToastUtils.showErrorToast(errorCode);
                }
            }

            @Override
            public void onStart() {
                showLoadingDialog();
            }

            // Not an override: onNext casts the response and forwards it here.
            public void onSuccess(IoTUserInfo ioTUserInfo) {
                if (loadingdialog != null && loadingdialog.isShowing()) {
                    loadingdialog.dismiss();
                }
                IoTUserInfo.AccountData account = ioTUserInfo.account;
                if (account == null) {
                    RaltaraLogUtils.e(TAG, "ioTUserInfo.account == null");
                    return;
                }
                // Defaults come from the account itself. A non-empty field in the first userList
                // entry then wins. For example, if account.name is "Ann" and
                // userList[0].remarkName is "Mum", the remark name sent on is "Mum". An empty
                // field at either level keeps the earlier value.
                String userId = "", remarkName = "";
                if (!StrUtils.isEmpty(account.userId)) {
                    userId = account.userId;
                }
                if (!StrUtils.isEmpty(account.name)) {
                    remarkName = account.name;
                }
                List<IoTUserInfo.Account> userList = account.userList;
                if (userList != null && !userList.isEmpty()) {
                    IoTUserInfo.Account userData = userList.get(0);
                    if (userData != null) {
                        if (!StrUtils.isEmpty(userData.userId)) {
                            userId = userData.userId;
                        }
                        if (!StrUtils.isEmpty(userData.remarkName)) {
                            remarkName = userData.remarkName;
                        }
                    }
                }
                final Activity activity = getActivity();
                if (activity == null) {
                    RaltaraLogUtils.e(TAG, "obtain activity failed");
                    return;
                }
                Intent intent = new Intent(activity, ShareByAccountConfirmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("permission", mPermission);
                bundle.putSerializable("contact", mDevInfo);
                bundle.putString("user_id", userId);
                bundle.putString("remark_name", remarkName);
                // Only this path sends a real expiry, taken from account.expireTime.
                bundle.putLong("invalid_time", account.expireTime);
                intent.putExtra("bundle", bundle);
                RaltaraLogUtils.i(TAG, "params: userId = " + userId
                        + ", remarkName = " + remarkName
                        + ", mPermission = " + mPermission
                        + ", contact = " + mDevInfo);
                startActivity(intent);
                activity.finish();
            }

            @Override
            public void onNext(Object o) {
                // The callback delivers an untyped object, so it is cast to IoTUserInfo here. A
                // different type would throw ClassCastException.
                onSuccess((IoTUserInfo) o);
            }
        });
    }

    /**
     * Uses the plugin's app name when the plugin API exists, and otherwise the AA18 string
     * resource. The result fills the account tab label, the account hint and the share title.
     */
    private String getAppName() {
        String appName = "";
        IPluginApi compoApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        if (compoApi != null) {
            appName = compoApi.getAppName();
        } else {
            appName = getString(com.landalia.res_shared.R.string.AA18);
        }
        return appName;
    }

    /**
     * Chooses the starting district. If a login area code is saved, the saved login district is
     * looked up by name, or the area code is looked up by code when no district is saved, with the
     * "AD" entry as fallback. With no area code, DistrictCodeUtils supplies the current district.
     * The local flavor always overrides the result with getChinese.
     */
    private void getLocation() {
        String userLoginAreaCode = AccountSPUtils.getInstance().getUserLoginAreaCode();
        String userLoginDistrict = AccountSPUtils.getInstance().getUserLoginDistrict();
        if (!TextUtils.isEmpty(userLoginAreaCode)) {
            if (TextUtils.isEmpty(userLoginDistrict)) {
                countryCode = DistrictCodeListManager.getInstance().getDistrictCodeInfoByCode(userLoginAreaCode);
            } else {
                countryCode = DistrictCodeListManager.getInstance().getDistrictCodeInfo(userLoginDistrict);
            }
            // Guards against a saved value that no longer matches a list entry, so later calls to
            // countryCode.getDistrictCode do not fail on null.
            if (countryCode == null) {
                countryCode = DistrictCodeListManager.getInstance().getDistrictCodeInfo("AD");
            }
        } else {
            countryCode = DistrictCodeUtils.getCurrentDistrictCodeInfo();
        }
        if (AppEnv.IS_LOCAL_FLAVOR) {
            countryCode = DistrictCodeListManager.getInstance().getChinese();
        }
        RaltaraLogUtils.i(TAG, "countryCode = " + countryCode);
        country_code_tv.setText(_DistrictCodeBeanKt.getCountryNameAndCode(countryCode));
    }

    /**
     * Maps mFromPage to the page_title sent with SA events. Only 1 and 3 change the title; 0 and
     * any other value keep the default.
     */
    private String getType(int fromPage) {
        String page_title = "设备列表页_设置";
        switch (fromPage) {
            case 1:
                page_title = "添加设备成功页";
                break;
            case 3:
                page_title = "设备列表页_查看设备弹窗";
                break;
        }

        return page_title;
    }

    /**
     * Entry point for every lookup started by the confirm button. IoT devices go to
     * getIotVisitorInfo, and all other devices use HttpMethods, whose response carries its own
     * error_code.
     */
    private void getVisitorInformation(String contactId, String account) {
        RaltaraLogUtils.i(TAG, "getVisitorInformation contactId = " + contactId + ", account = " + account);
        if (IoTDeviceUtils.isIoTDevice(contactId)) {
            getIotVisitorInfo(contactId, account);
            return;
        }
        HttpMethods.getInstance().getVisitorInformation(contactId, account, new SubscriberCallback() {

            @Override
            public void onError(String errorCode, Throwable e) {
                // The error toast is shown only while the dialog is still showing, which is the
                // same condition onSuccess uses.
                if (loadingdialog != null && loadingdialog.isShowing()) {
                    loadingdialog.dismiss();
                    e.printStackTrace();
                    GwToast.showShort(ErrorCodeUtils.getErrorWithCode(com.landalia.res_shared.R.string.operator_error, errorCode));
                }
            }


            public void onSuccess(GetVisitorInformationResult visitorInformationResult) {
                // A result that arrives after the dialog has been closed, for example by
                // onDestroyView, is dropped without any toast or navigation.
                if (loadingdialog == null || !loadingdialog.isShowing()) {
                    return;
                }
                loadingdialog.dismiss();
                // Toast commands are checked before error_code, so such a response shows its own
                // text even when error_code would match a case below.
                if (ErrorCodeUtils.isToastCmd(visitorInformationResult)) {
                    GwToast.showLong(ErrorCodeUtils.GetToastCMDString(visitorInformationResult));
                    return;
                }
                // "0" opens the confirm screen. Three known codes map to specific toasts, and any
                // other code is shown in the generic operator_error text together with the code.
                switch (visitorInformationResult.getError_code()) {
                    case "0":
                        Intent intent = new Intent(getActivity(), ShareByAccountConfirmActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("permission", mPermission);
                        bundle.putSerializable("contact", mDevInfo);
                        bundle.putString("user_id", visitorInformationResult.getUserID());
                        bundle.putString("remark_name", visitorInformationResult.getRemarkName());
                        bundle.putLong("invalid_time", visitorInformationResult.getInviteExpireTime());
                        intent.putExtra("bundle", bundle);
                        RaltaraLogUtils.i(TAG, "params: userId = " + visitorInformationResult.getUserID()
                                + ", remarkName = " + visitorInformationResult.getRemarkName()
                                + ", mPermission = " + mPermission
                                + ", contact = " + mDevInfo);
                        startActivity(intent);
                        // Unlike the IoT paths, this uses getActivity() without a null check.
                        getActivity().finish();
                        break;
                    case "10902011":
                        GwToast.showShort(com.landalia.res_shared.R.string.account_no_exist);
                        break;
                    case "10905009":
                        GwToast.showLong(com.landalia.res_shared.R.string.already_master);
                        break;

                    case "10905010":
                        GwToast.showShort(com.landalia.res_shared.R.string.already_visitor);
                        break;

                    default:
                        GwToast.showLong(ErrorCodeUtils.getErrorWithCode(com.landalia.res_shared.R.string.operator_error, visitorInformationResult.getError_code()));
                }
            }

            @Override
            public void onNext(Object o) {
                onSuccess((GetVisitorInformationResult) o);
            }

            @Override
            public void onStart() {
                showLoadingDialog();
            }
        });
    }

    /**
     * Builds the initial tab state from the plugin share options and then attaches the listeners.
     * With no IPluginApi, supportAccountShare returns true but supportPhoneAndEmailShare returns
     * false, so only the account tab shows and the account-only branch below runs.
     */
    private void initData() {
        getLocation();
        // Phone mode is assumed until the account-only branch below turns it off.
        isPhoneNum = true;
        supportGWShare = supportGWDevShareService();
        boolean displayAreaForDeviceShare = isDisplayAreaForDeviceShare();
        account_rb.setVisibility(supportAccountShare() ? View.VISIBLE : View.GONE);
        rbPhone.setVisibility(supportPhoneAndEmailShare() ? View.VISIBLE : View.GONE);
        // At start the area row needs phone mode, GW share and the display-area flag. Switching to
        // the phone tab later checks supportGWShare and the display-area flag.
        country_code_rl.setVisibility(isPhoneNum && supportGWShare && displayAreaForDeviceShare ? View.VISIBLE : View.GONE);
        // Sets the phone hint first. The account-only branch replaces it.
        setShareAccountHint(true);
        // The checked-change listener is only attached further down, so these first selections do
        // not run it; the account-only branch sets isPhoneNum, the hint and the area row itself.
        if (!supportPhoneAndEmailShare()) {
            account_rb.setChecked(true);
            isPhoneNum = false;
            setShareAccountHint(false);
            country_code_rl.setVisibility(View.GONE);
        } else {
            // Styles the phone tab as selected by hand here, because the checked-change listener
            // that normally does this is not attached yet.
            rbPhone.setTypeface(Typeface.DEFAULT_BOLD);
            account_rb.setTypeface(Typeface.DEFAULT);
            phoneView.setSelected(true);
            accountView.setSelected(false);
            rbPhone.setChecked(true);
        }
        // From here on tab switches can call setAreaVisibility.
        shareTypeActivity = (ShareToGuestActivity) getActivity();
        account_rb.setText(GwStringUtils.formatStr(getResources().getString(com.landalia.res_shared.R.string.appname_account), getAppName()));
        // The tab header only appears when both tabs are visible. With a single tab there is
        // nothing to switch.
        llShareHeader.setVisibility(account_rb.getVisibility() == View.VISIBLE && rbPhone.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        share_header_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The hint follows the selected tab. Clearing the input on each switch also
                // disables the confirm button through the TextWatcher.
                setShareAccountHint(checkedId == R.id.phone_rb);
                if (checkedId == R.id.phone_rb) {
                    isPhoneNum = true;
                    country_code_rl.setVisibility(supportGWShare && displayAreaForDeviceShare ? View.VISIBLE : View.GONE);
                    shareTypeActivity.setAreaVisibility(true);
                    shar_user_et.setText("");
                    account_rb.setTextColor(getResources().getColor(com.landalia.res_shared.R.color.black_40));
                    rbPhone.setTextColor(getResources().getColor(com.landalia.res_shared.R.color.black_90));
                    rbPhone.setTypeface(Typeface.DEFAULT_BOLD);
                    account_rb.setTypeface(Typeface.DEFAULT);
                    phoneView.setSelected(true);
                    accountView.setSelected(false);
                } else if (checkedId == R.id.account_rb) {
                    country_code_rl.setVisibility(View.GONE);
                    shareTypeActivity.setAreaVisibility(false);
                    shar_user_et.setText("");
                    isPhoneNum = false;
                    account_rb.setTextColor(getResources().getColor(com.landalia.res_shared.R.color.black_90));
                    rbPhone.setTextColor(getResources().getColor(com.landalia.res_shared.R.color.black_40));
                    account_rb.setTypeface(Typeface.DEFAULT_BOLD);
                    rbPhone.setTypeface(Typeface.DEFAULT);
                    accountView.setSelected(true);
                    phoneView.setSelected(false);
                }
            }
        });
        // Keeps the clear icon and the confirm button in step with the input: both are active only
        // while the field has text.
        shar_user_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text still enables the button, but onClick trims it and then
                // does nothing.
                if (TextUtils.isEmpty(s)) {
                    clear_user_iv.setVisibility(View.GONE);
                    confirm_btn.setBackgroundResource(com.landalia.res_shared.R.drawable.shape_account_share_disable);
                    confirm_btn.setClickable(false);
                } else {
                    clear_user_iv.setVisibility(View.VISIBLE);
                    confirm_btn.setBackgroundResource(com.landalia.res_shared.R.drawable.shape_account_share_able);
                    confirm_btn.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The area row opens the district picker with the current countryCode preselected, and
        // launcher applies the choice. The local flavor keeps its fixed district, so the picker
        // never opens there.
        country_code_rl.setOnClickListener(v -> {
            if (AppEnv.IS_LOCAL_FLAVOR) {
                RaltaraLogUtils.i(TAG, "local flavor, not show district code list");
                return;
            }
            DistrictCodeListApi compoApi = GwCompoMediator.getInstance().getCompoApi(DistrictCodeListApi.class);
            if (compoApi != null && activity != null) {
                compoApi.startDistrictCodeListActivity(activity, launcher, countryCode,
                        false, false, true);
            }
        });
        // Empties the field and leaves the confirm button disabled, the same state the TextWatcher
        // sets for empty text.
        clear_user_iv.setOnClickListener(v -> {
            shar_user_et.setText("");
            confirm_btn.setBackgroundResource(com.landalia.res_shared.R.drawable.shape_account_share_disable);
            confirm_btn.setClickable(false);
        });
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming happens before every check and every request, so surrounding spaces
                // never reach the server.
                String account = shar_user_et.getText().toString().trim();
                if (!TextUtils.isEmpty(account)) {
                    IPluginApi compoApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
                    // Non-Prinodex apps skip all local format checks and send the trimmed input as
                    // is.
                    if (compoApi != null && !compoApi.isPrinodexApp()) {
                        getVisitorInformation(mDevInfo.getRealContactID(), account);
                    } else {
                        // In Prinodex builds, input must be all digits, an email, or start with '+';
                        // anything else is reported as a missing account without any request.
                        if (GwStringUtils.isNumeric(account) || GwStringUtils.isEmail_2(account) || account.charAt(0) == '+') {
                            // All-digit input up to 15 characters is handled by tab. Longer digit
                            // strings and input starting with '+' go to the email or mobile checks
                            // in the else branch.
                            if (GwStringUtils.isNumeric(account) && account.length() <= 15) {
                                if (isPhoneNum) {
                                    String userName = countryCode.getDistrictCode();
                                    String phoneAccount = account;
                                    // The area code is prefixed only when the district is not
                                    // "other" and GW share is on. For example, district code 44
                                    // and input 7700900123 are sent as "44-7700900123". Otherwise
                                    // the digits are sent unchanged.
                                    if (!countryCode.getDistrictName().equals("other") && supportGWShare) {
                                        phoneAccount = userName + "-" + account;
                                    }
                                    Map<String, String> map = new HashMap<>();
                                    map.put("deviceid", mDevInfo.getRealContactID());
                                    map.put("page_title", getType(mFromPage));
                                    map.put("share_mode", "账号分享_手机号");
                                    SA.track("DevShare_ReturnResult", map);
                                    getVisitorInformation(mDevInfo.getRealContactID(), phoneAccount);
                                } else {
                                    // On the account tab, digit input counts as an ID only if it
                                    // starts with '0' and has at most 10 characters. For example,
                                    // "0123456" is looked up, while "1234567" gets the "account
                                    // does not exist" toast without a request.
                                    if (account.length() <= 10 && account.charAt(0) == '0') {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("deviceid", mDevInfo.getRealContactID());
                                        map.put("page_title", getType(mFromPage));
                                        map.put("share_mode", "账号分享_示例ID");
                                        SA.track("DevShare_ReturnResult", map);
                                        getVisitorInformation(mDevInfo.getRealContactID(), account);
                                    } else {
                                        GwToast.showShort(com.landalia.res_shared.R.string.account_no_exist);
                                    }
                                }
                            } else {
                                // The email check comes first. Input that is not an email, such as
                                // one starting with '+', must pass isMobileNOAddCountryCode and is
                                // then sent without adding an area code.
                                if (GwStringUtils.isEmail_2(account)) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("deviceid", mDevInfo.getRealContactID());
                                    map.put("page_title", getType(mFromPage));
                                    map.put("share_mode", "账号分享_邮箱");
                                    SA.track("DevShare_ReturnResult", map);
                                    getVisitorInformation(mDevInfo.getRealContactID(), account);
                                } else {
                                    if (GwStringUtils.isMobileNOAddCountryCode(account)) {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("deviceid", mDevInfo.getRealContactID());
                                        map.put("page_title", getType(mFromPage));
                                        map.put("share_mode", "账号分享_手机号");
                                        SA.track("DevShare_ReturnResult", map);
                                        getVisitorInformation(mDevInfo.getRealContactID(), account);
                                    } else {
                                        GwToast.showShort(com.landalia.res_shared.R.string.account_no_exist);
                                    }
                                }
                            }
                        } else {
                            GwToast.showShort(com.landalia.res_shared.R.string.account_no_exist);
                        }
                    }
                }
            }

        });
    }

    /**
     * Chooses the input hint. On the phone tab in Prinodex mode, the hint names phone, email or
     * both, depending on the share options; if neither is supported, the current hint stays. Other
     * apps take the plugin's own hint text.
     */
    private void setShareAccountHint(boolean isPhoneTab) {
        if (isPhoneTab) {
            IPluginApi compoApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
            // A missing plugin API is treated as the Prinodex app. As a result, the non-Prinodex
            // branch below is reached only with a non-null compoApi.
            boolean isPrinoDexApp = compoApi != null ? compoApi.isPrinodexApp() : true;
            if (isPrinoDexApp) {
                boolean supportPhoneShare = supportPhoneShare();
                boolean supportEmailShare = supportEmailShare();
                if (supportPhoneShare && supportEmailShare) {
                    shar_user_et.setHint(getResources().getString(com.landalia.res_shared.R.string.input_share_phone_or_email));
                } else if (supportPhoneShare) {
                    shar_user_et.setHint(getResources().getString(com.landalia.res_shared.R.string.input_phone));
                } else if (supportEmailShare) {
                    shar_user_et.setHint(getResources().getString(com.landalia.res_shared.R.string.input_email));
                }
            } else {
                shar_user_et.setHint(compoApi.getAccountSharingInputHint());
            }
        } else {
            shar_user_et.setHint(GwStringUtils.formatStr(getString(com.landalia.res_shared.R.string.input_share_account), getAppName()));
        }
    }

    /**
     * True unless some Account option reports false for getUserId. With no plugin or no Account
     * options it is true, so the account tab shows by default.
     */
    private boolean supportAccountShare() {
        IPluginApi compoApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        if (compoApi != null) {
            for (PrinodexDeviceShareOption option : compoApi.getDeviceShareOptions()) {
                if (option instanceof PrinodexDeviceShareOption.Account && !((PrinodexDeviceShareOption.Account) option).getUserId()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True only when some Account option allows email. With no plugin it is false, unlike
     * supportAccountShare.
     */
    private boolean supportEmailShare() {
        IPluginApi compoApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        if (compoApi != null) {
            for (PrinodexDeviceShareOption option : compoApi.getDeviceShareOptions()) {
                if (option instanceof PrinodexDeviceShareOption.Account) {
                    PrinodexDeviceShareOption.Account account = (PrinodexDeviceShareOption.Account) option;
                    if (account.getEmail()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True unless the plugin disables the GW share service. With no plugin the GW path is used.
     */
    private boolean supportGWDevShareService() {
        IPluginApi compoApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        if (compoApi != null) {
            return !compoApi.disableGWDevShareService();
        }
        return true;
    }

    /**
     * This returns the plugin flag, or true when there is no plugin API.
     */
    private boolean isDisplayAreaForDeviceShare() {
        IPluginApi compoApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        if (compoApi != null) {
            return compoApi.isDisplayAreaForDeviceShare();
        }
        return true;
    }

    /**
     * Decides whether the phone tab exists: at least one Account option must allow phone or email.
     * With no plugin it is false.
     */
    private boolean supportPhoneAndEmailShare() {
        IPluginApi compoApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        if (compoApi != null) {
            for (PrinodexDeviceShareOption option : compoApi.getDeviceShareOptions()) {
                if (option instanceof PrinodexDeviceShareOption.Account) {
                    PrinodexDeviceShareOption.Account account = (PrinodexDeviceShareOption.Account) option;
                    if (account.getPhone() || account.getEmail()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Used only by setShareAccountHint. With no plugin it is false.
     */
    private boolean supportPhoneShare() {
        IPluginApi compoApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        if (compoApi != null) {
            for (PrinodexDeviceShareOption option : compoApi.getDeviceShareOptions()) {
                if (option instanceof PrinodexDeviceShareOption.Account) {
                    PrinodexDeviceShareOption.Account account = (PrinodexDeviceShareOption.Account) option;
                    if (account.getPhone()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Binds the views and applies the settings that do not depend on tab state. It must run before
     * initData, which reads llShareHeader and the radio buttons.
     */
    private void initView() {
        shar_user_et = view.findViewById(R.id.shar_user_et);
        clear_user_iv = view.findViewById(R.id.clear_user_iv);
        confirm_btn = view.findViewById(R.id.confirm_btn);
        share_header_rg = view.findViewById(R.id.share_header_rg);
        account_rb = view.findViewById(R.id.account_rb);
        rbPhone = view.findViewById(R.id.phone_rb);
        country_more_iv = view.findViewById(R.id.country_more_iv);
        country_code_rl = view.findViewById(R.id.country_code_rl);
        country_code_tv = view.findViewById(R.id.country_code_tv);
        phoneView = view.findViewById(R.id.view_phone);
        accountView = view.findViewById(R.id.view_account);
        tvAccountShareTitle = view.findViewById(R.id.tv_account_share_title);
        ll_account_share_tips = view.findViewById(R.id.ll_account_share_tips);
        IPluginApi compoApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        // The share tips block stays visible when there is no plugin API, and is hidden only for
        // non-Prinodex apps.
        if (compoApi != null && !compoApi.isPrinodexApp()) {
            ll_account_share_tips.setVisibility(View.GONE);
        }
        // The arrow next to the area row appears only in the Google flavor. The row stays
        // clickable in any flavor other than local.
        country_more_iv.setVisibility(AppEnv.IS_GOOGLE_FLAVOR ? View.VISIBLE : View.GONE);
        tvAccountShareTitle.setText(GwStringUtils.formatStr(getString(com.landalia.res_shared.R.string.account_share_tip), getAppName(), getAppName()));
        llShareHeader = view.findViewById(R.id.share_header_ll);
    }

    /**
     * Reuses one dialog built on the activity captured in onAttach. A dialog that is already
     * showing is dismissed and shown again, and the timeout listener is set again on each call to
     * show the other_was_checking toast.
     */
    public void showLoadingDialog() {
        if (loadingdialog == null) {
            loadingdialog = new LoadingDialog2(activity);
        }
        if (loadingdialog.isShowing()) {
            loadingdialog.dismiss();
        }
        loadingdialog.show();
        loadingdialog.setOnTimeoutListener(() -> GwToast.showShort(com.landalia.res_shared.R.string.other_was_checking));
    }
}
