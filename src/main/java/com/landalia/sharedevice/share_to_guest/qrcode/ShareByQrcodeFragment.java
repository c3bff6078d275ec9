/*
 * Shows a QR code and a share link that let a guest get access to one device, using the device id,
 * source page and permission passed in as arguments. Device details are looked up first. An IoT
 * device then asks for a share token and any other device asks for an invite code. Either reply
 * stores the link in shareLink, draws it as a square bitmap in qrcode_iv and shows the expiry time
 * read from the link. parseArguments must run before initView and initData because the requests
 * need mDevInfo and mPermission, and initView must run before any reply arrives because replies
 * use the views and bitmapWidth.
 */
package com.landalia.sharedevice.share_to_guest.qrcode;

import app.http.HttpMethods;

import app.http2.SubscriberCallback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.share.ShareUtils;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.contact.Contact;
import com.landalia.lib_base_architecture.trash.BaseFragment;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_saas.utils.IoTDeviceUtils;
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.lib_utils.http.IoTAccountMgrHttp;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.loading.LoadingDialog;
import com.landalia.t_saas.bean.http.IoTShareQRCode;
import com.fenrano.libzxing.QRCodeManager;
import com.cydara.entity.GetInviteCodeResult;
import com.prinodex.component_modules.api_plugin.IPluginApi;
import com.prinodex.impl_main.R;

/**
 * Keeps the views, the latest link and the request inputs in fields, because the network callbacks
 * run later and read them from there.
 */
public class ShareByQrcodeFragment extends BaseFragment {
    private static final String TAG = "ShareByQrcodeFragment";

    private View view;

    private ImageView qrcode_iv;

    private LinearLayout invalid_qrcode_ll;

    private TextView shareLinkTv;

    private LinearLayout ll_share_link;

    private ImageView share_refresh_iv;

    private TextView tvInvalidTime;

    private TextView tvTips1;

    private TextView tvTips2;

    private TextView tvScanQrCode;

    private LinearLayout ll_qrcode_tips;

    /***二维码宽度*/
    private int bitmapWidth = 0;

    private Bitmap bitmap;

    private Animation operationAnim;

    /**
     * Holds the link from the latest successful reply. While it is empty, shareToThirdPart fetches
     * a link before it shares.
     */
    private String shareLink;

    private Activity activity;

    private int mFromPage;

    private String mDeviceId;

    /**
     * Set to -1 when the argument is missing. Every request path returns early on -1, so no code
     * is fetched.
     */
    private long mPermission;

    /**
     * Decides which request path is used, and its contactId identifies the device in both
     * requests.
     */
    private Contact mDevInfo;

    /**
     * The argument keys must match the keys read in parseArguments; with no fromPage the value
     * becomes 0, and with no permission it becomes -1.
     */
    public static ShareByQrcodeFragment newInstance(String deviceId, int fromPage, long permission) {
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        args.putInt("fromPage", fromPage);
        args.putLong("permission", permission);
        ShareByQrcodeFragment fragment = new ShareByQrcodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so parseArguments can already use this field to
        // finish the host.
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are parsed first because initData needs mDevInfo and mPermission.
        parseArguments();
        view = inflater.inflate(R.layout.fragment_share_qrcode, container, false);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing the dialog here and in onPause stops a loading dialog started by a request
        // from outliving the screen.
        dismissLoadingDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the rotation started by refreshLoad so it does not keep running on a destroyed
        // view.
        if (share_refresh_iv != null && operationAnim != null) {
            share_refresh_iv.clearAnimation();
        }
    }

    /**
     * On any failed check this finishes the host but does not return, so the rest of the method
     * still runs. initData checks mDevInfo again before it sends a request.
     */
    private void parseArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mDeviceId = arguments.getString("deviceId");
            // The device-list component is found through the mediator. If it is null, mDevInfo
            // stays null.
            IDevListApi apiMount = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
            if (apiMount != null) {
                mDevInfo = apiMount.obtainDevInfoWithDevId(mDeviceId);
                if (mDevInfo == null) {
                    RaltaraLogUtils.e(TAG, "mDevInfo is null");
                    activity.finish();
                }
            } else {
                RaltaraLogUtils.e(TAG, "IDevListApi not mount");
                activity.finish();
            }
            mFromPage = arguments.getInt("fromPage", 0);
            // -1 marks a missing permission for every later check.
            mPermission = arguments.getLong("permission", -1);
            RaltaraLogUtils.longLog(TAG, "mDeviceId = " + mDeviceId + ", mPermission = " + mPermission);
        } else {
            RaltaraLogUtils.e(TAG, "arguments is null");
            activity.finish();
        }
    }

    private void initView() {
        qrcode_iv = view.findViewById(R.id.qrcode_iv);
        invalid_qrcode_ll = view.findViewById(R.id.invalid_qrcode_ll);
        shareLinkTv = view.findViewById(R.id.send_share_link);
        ll_share_link = view.findViewById(R.id.ll_share_link);
        share_refresh_iv = view.findViewById(R.id.share_refresh_iv);
        tvInvalidTime = view.findViewById(R.id.tv_invalid_time);
        tvTips1 = view.findViewById(R.id.tv_qrcode_tip1);
        tvTips2 = view.findViewById(R.id.tv_qrcode_tip2);
        tvScanQrCode = view.findViewById(R.id.tv_scan_qr_code);
        ll_qrcode_tips = view.findViewById(R.id.ll_qrcode_tips);
        // The QR image is a square that is the screen width less 74dp. For example, on a
        // 1080px-wide screen at density 3, 74dp is about 222px, so the bitmap is about 858 by
        // 858px. The same width is used later to draw the bitmap.
        bitmapWidth = DensityUtil.getScreenWidth(AppEnv.APP) - DensityUtil.dip2px(AppEnv.APP, 74);
        ViewGroup.LayoutParams layoutParams = qrcode_iv.getLayoutParams();
        layoutParams.width = bitmapWidth;
        layoutParams.height = bitmapWidth;
        qrcode_iv.setLayoutParams(layoutParams);
        IPluginApi pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        // Only a non-Prinodex app hides the share link and the tips. If the plugin API is missing,
        // both stay visible.
        if (pluginApi != null && !pluginApi.isPrinodexApp()) {
            ll_share_link.setVisibility(View.GONE);
            ll_qrcode_tips.setVisibility(View.GONE);
        } else {
            ll_share_link.setVisibility(View.VISIBLE);
            ll_qrcode_tips.setVisibility(View.VISIBLE);
        }

    }

    private void initData() {
        IPluginApi pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        // The shared default app name is used unless the plugin component is present, in which
        // case its name replaces it.
        String appName = getString(com.landalia.res_shared.R.string.AA18);
        if (pluginApi != null) {
            appName = pluginApi.getAppName();
        }
        String useApkScanQrcode = getString(com.landalia.res_shared.R.string.use_app_scan_qrcode);
        // The app name fills the placeholder in each of the three tip strings.
        String scanQrcodeTip = GwStringUtils.formatStr(useApkScanQrcode, appName);
        tvScanQrCode.setText(scanQrcodeTip);
        String tip1=getString(com.landalia.res_shared.R.string.qr_code_share_step_1);
        String formatTip1 = GwStringUtils.formatStr(tip1, appName);
        tvTips1.setText(formatTip1);
        String tip2=getString(com.landalia.res_shared.R.string.qr_code_share_step_2);
        String formatTip2=GwStringUtils.formatStr(tip2, appName);
        tvTips2.setText(formatTip2);
        // Returning here also skips loading the animation and setting both click listeners, so
        // with a missing permission the refresh and share-link taps do nothing.
        if (mPermission == -1) {// 参数校验
            return;
        }
        if (mDevInfo == null) {
            RaltaraLogUtils.e(TAG, "initData devInfo is null, return and finish");
            activity.finish();
            return;
        }
        // The same IoT check chooses the request path here, on refresh and on share.
        boolean isSaaSDevice = IoTDeviceUtils.isIoTDevice(mDevInfo);
        if (isSaaSDevice) {
            getShareQRCode(mPermission, false, false);
        } else {
            // Sends validTime "1", and the logged text calls it the mode. No share or refresh
            // follows the reply.
            getInviteCode(String.valueOf(mPermission), "1");
        }
        // The animation is loaded after the first request has started, and refreshLoad checks it
        // for null.
        operationAnim = AnimationUtils.loadAnimation(activity, com.landalia.res_shared.R.anim.set_rotate_refresh);
        LinearInterpolator lin = new LinearInterpolator();
        operationAnim.setInterpolator(lin);
        // Tapping the invalid-code area asks for a new code with isRefresh set. It dims the
        // current image to half opacity until the reply sets the opacity back to full.
        invalid_qrcode_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPermission == -1) {
                    return;
                }
                if (IoTDeviceUtils.isIoTDevice(mDevInfo)) {
                    getShareQRCode(mPermission, false, true);
                } else {
                    getInviteCode(String.valueOf(mPermission), "1", false, true);
                }
                qrcode_iv.setAlpha(0.5f);
                refreshLoad();
            }
        });
        shareLinkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToThirdPart();
            }
        });
    }

    /**
     * 刷新动画
     */
    private void refreshLoad() {
        // Clearing and restarting makes a tap during a running spin start over. A repeat count of
        // 1 plays the rotation twice.
        if (operationAnim != null && share_refresh_iv != null) {
            if (operationAnim.hasStarted()) {
                share_refresh_iv.clearAnimation();
                operationAnim.setRepeatCount(1);
                share_refresh_iv.startAnimation(operationAnim);
            } else {
                operationAnim.setRepeatCount(1);
                share_refresh_iv.startAnimation(operationAnim);
            }
        }
    }

    private void setExpireTime() {
        // Takes the expiry from the link's ExpireTime query parameter, which is in seconds. If it
        // is missing or not numeric, the expiry text stays as it was.
        Uri uri = Uri.parse(shareLink);
        String expireTime = uri.getQueryParameter("ExpireTime");
        if (GwStringUtils.isNumeric(expireTime)) {
            // 秒转毫秒后格式化
            long expireTimeL = Long.parseLong(expireTime);
            // Seconds become milliseconds before formatting. For example, "60" becomes 60000.
            String timeFormatted = GwTimeUtils.formatTime(expireTimeL * 1000, "yyyy-MM-dd HH:mm");
            // The localized label comes first, followed by the formatted time.
            StringBuilder expireTimeBuilder = new StringBuilder(getString(com.landalia.res_shared.R.string.AA2516));
            expireTimeBuilder.append(timeFormatted);
            tvInvalidTime.setText(expireTimeBuilder);
        }
    }

    private void shareToThirdPart() {
        // When no link is cached, the request is sent with isShare true. Its reply sets shareLink
        // and calls back into this method, which then takes the first branch and shares.
        if (!TextUtils.isEmpty(shareLink)) {
            ShareUtils.shareLink(getContext(), shareLink);
        } else {
            // The permission is checked only on the fetch path, because sharing a cached link
            // needs no request.
            if (mPermission == -1) {// 参数校验
                return;
            }
            if (IoTDeviceUtils.isIoTDevice(mDevInfo)) {
                getShareQRCode(mPermission, true, false);
            } else {
                getInviteCode(String.valueOf(mPermission), "1", true, false);
            }
        }
    }

    /**
     * The reply for an IoT device carries the link inside qrCode. isShare shares the link as soon
     * as it arrives, and isRefresh restores the dimmed image.
     */
    private void getShareQRCode(long permission, boolean isShare, boolean isRefresh) {
        // SaaS设备产生分享二维码和链接
        IoTAccountMgrHttp.getShareQRCodeToKen(mDevInfo.contactId, permission, new SubscriberCallback() {
            @Override
            public void onStart() {
                // 30s转圈超时
                showLoadingDialog(30000L, () -> GwToast.showShort(com.landalia.res_shared.R.string.other_was_checking));
            }

            @Override
            public void onError(String code, Throwable throwable) {
                dismissLoadingDialog();
                // The error code from the HTTP layer picks the toast text.
                HttpErrorToastUtils.showErrorToast(code);
            }

            @Override
            public void onNext(Object result) {
                handleShareQRCodeResult((IoTShareQRCode) result);
            }

            private void handleShareQRCodeResult(IoTShareQRCode shareQRCode) {
                dismissLoadingDialog();
                // A fragment no longer attached (the screen was left) ignores a late result.
                if (!isAdded()) {
                    return;
                }
                if (shareQRCode != null && shareQRCode.qrCode != null) {
                    shareLink = shareQRCode.qrCode.shareLink;
                    // The share sheet opens before the bitmap is drawn, because shareToThirdPart
                    // needs only shareLink.
                    if (isShare) {
                        shareToThirdPart();
                    }
                    // 生成二维码
                    bitmap = QRCodeManager.getInstance().createQRCode(shareLink, bitmapWidth, bitmapWidth);
                    // 界面赋值
                    if (isRefresh) {
                        // Setting null first makes the view let go of the old bitmap before the
                        // new one is set. The opacity then goes back to full after the dimming
                        // done by the refresh tap.
                        qrcode_iv.setImageBitmap(null);
                        qrcode_iv.setImageBitmap(bitmap);
                        qrcode_iv.setAlpha(1f);
                    } else {
                        qrcode_iv.setImageBitmap(bitmap);
                    }
                    setExpireTime();
                }
            }
        });
    }

    private void getInviteCode(String permission, String validTime) {
        // Used only for the first load, so the reply neither shares nor restores the image
        // opacity.
        getInviteCode(permission, validTime, false, false);
    }

    private void getInviteCode(String permission, String validTime, boolean isShare, boolean isRefresh) {
        Log.d(TAG, "getInviteCode permission = " + permission + ","
                + "mode = " + validTime + "," + "share = " + isShare + ","
                + "refresh = " + isRefresh);
        // An empty permission string falls back to "61". The same callbacks handle the loading
        // dialog as in the IoT path.
        HttpMethods.getInstance().requestInviteCode(mDevInfo.contactId, TextUtils.isEmpty(permission) ? "61" : permission, validTime, new SubscriberCallback() {
            @Override
            public void onStart() {
                showLoadingDialog(30000L, new LoadingDialog.OnTimeoutListener() {
                    @Override
                    public void onTimeOut() {
                        GwToast.showShort(com.landalia.res_shared.R.string.other_was_checking);
                    }
                });
            }

            @Override
            public void onError(String code, Throwable throwable) {
                dismissLoadingDialog();
                // Errors here use the shared operator-error text with the code added, not the HTTP
                // toast table used in the IoT path.
                GwToast.showLong(ErrorCodeUtils.getErrorWithCode(com.landalia.res_shared.R.string.operator_error, code));
            }

            @Override
            public void onNext(Object result) {
                handleInviteCodeResult((GetInviteCodeResult) result);
            }

            private void handleInviteCodeResult(GetInviteCodeResult getInviteCodeResult) {
                dismissLoadingDialog();
                // A result flagged as a toast command shows its own message and skips the
                // error-code switch.
                if (ErrorCodeUtils.isToastCmd(getInviteCodeResult)) {
                    //不在走第二步,Toast提示错误信息
                    GwToast.showLong(ErrorCodeUtils.GetToastCMDString(getInviteCodeResult));
                    return;
                }
                // Error codes are compared as strings, and only "0" counts as success.
                switch (getInviteCodeResult.getError_code()) {
                    //获取成功
                    case "0":
                        //如果页面关闭则取消
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        DensityUtil.dip2px(AppEnv.APP, 265);
                        shareLink = getInviteCodeResult.getShareLink();
                        Log.d(TAG, "getInviteCodeByMode shareLink = " + shareLink);
                        // A successful reply with a null link draws nothing and shows no toast.
                        if (shareLink != null) {
                            if (isShare) {
                                shareToThirdPart();
                            }
                            bitmap = QRCodeManager.getInstance().createQRCode(shareLink, bitmapWidth, bitmapWidth);
                            if (isRefresh) {
                                qrcode_iv.setImageBitmap(null);
                                qrcode_iv.setImageBitmap(bitmap);
                                qrcode_iv.setAlpha(1f);
                            } else {
                                qrcode_iv.setImageBitmap(bitmap);
                            }
                            setExpireTime();
                        }
                        break;
                    default:
                        // Any non-zero code is shown using the same operator-error text as a
                        // failed request.
                        GwToast.showLong(ErrorCodeUtils.getErrorWithCode(com.landalia.res_shared.R.string.operator_error, getInviteCodeResult.getError_code()));
                        break;
                }
            }
        });
    }

}
