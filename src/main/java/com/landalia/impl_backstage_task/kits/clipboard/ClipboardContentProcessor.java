/*
 * Checks the clipboard for a device share link and starts the matching share flow.
 * clipboardTextIsShareUrl parses the text through IGuestShareDevApi and ignores devices the
 * current user already owns as master. Older IoT share links go to iotScanQRCode, and any other
 * share link goes straight to ConfigDeviceApi. iotScanQRCode calls the QR-scan HTTP endpoint with
 * the invite code, shows a loading dialog during the request, and on success asks ConfigDeviceApi
 * to share the device. The static sIsShareNow flag, set from outside, blocks starting a new IoT
 * scan.
 */
package com.landalia.impl_backstage_task.kits.clipboard;

import app.http2.SubscriberCallback;

import android.app.Activity;
import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_share_dev.guest.IGuestShareDevApi;
import com.landalia.api_share_dev.guest.UrlShareInfo;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.clipboard.ClipboardUtils;
import com.landalia.compo_config_net.api.api.ConfigDeviceApi;
import com.landalia.contact.Contact;
import com.landalia.dev_permisssion.DevPermissionUtils;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.lib_utils.http.IoTAccountMgrHttp;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.loading.LoadingDialog;
import com.landalia.res_shared.R;
import com.landalia.t_saas.bean.http.ScanShareQRCode;
import com.landalia.t_saas.kits.GuestBindAndUnbindUtils;

/**
 * @class description 剪贴板内容处理类
 */
public class ClipboardContentProcessor {

    private static final String TAG = "ClipboardContentProcessor";

    /**
     * When true, clipboardTextIsShareUrl skips the IoT scan path; the other share path ignores
     * this flag.
     */
    private static boolean sIsShareNow;

    /**
     * 检查剪贴板文本是否分享链接
     */
    public static void clipboardTextIsShareUrl(Activity activity) {
        // The clipboard is read through the application context, not the activity; empty text ends
        // the check at once.
        String text = ClipboardUtils.getClipboardText(AppEnv.APP);
        RaltaraLogUtils.i(TAG, "clipboardTextIsShareUrl text:" + text);
        if (TextUtils.isEmpty(text))
            return;
        if (activity == null ||
                activity.isFinishing() ||
                activity.isDestroyed())
            return;
        IGuestShareDevApi guestShareDevApi = GwCompoMediator.getInstance().getCompoApi(IGuestShareDevApi.class);
        UrlShareInfo urlShareInfo = guestShareDevApi.analyzeUrl(text);
        RaltaraLogUtils.i(TAG, "clipboardTextIsShareUrl(..): urlShareInfo = " + urlShareInfo);
        if (urlShareInfo.isShareUrl()) {
            String deviceId = urlShareInfo.getDeviceId();
            IDevListApi devApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
            Contact contact = devApi.obtainDevInfoWithDevId(deviceId);
            // A share link for a device the user is already master of stays on the clipboard and
            // is ignored.
            if (contact != null && DevPermissionUtils.INSTANCE.isMaster(contact)) {
                RaltaraLogUtils.i(TAG, "clipboardTextIsShareUrl(..), current user is the master of this device");
                return;
            }
            // Only IoT links in the older format go through the HTTP scan. The clipboard is
            // cleared later, in the callbacks, so until the request finishes the same text is
            // still there on the next check.
            if (urlShareInfo.isIotShareUrl() && !urlShareInfo.isNewShareUrl()) {
                RaltaraLogUtils.i(TAG, "clipboardTextIsShareUrl, (urlShareInfo.isIotShareUrl() && !urlShareInfo.isNewShareUrl()) == true");
                if (!sIsShareNow)
                    iotScanQRCode(activity, urlShareInfo);
            } else {
                RaltaraLogUtils.i(TAG, "clipboardTextIsShareUrl, (urlShareInfo.isIotShareUrl() && !urlShareInfo.isNewShareUrl()) == false");
                // Clearing first means a later check finds an empty clipboard and does not start
                // the same invite again, whether or not ConfigDeviceApi exists.
                ClipboardUtils.clearClipboard(AppEnv.APP);
                ConfigDeviceApi configDeviceApi =
                        GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi.class);
                if (configDeviceApi != null) {
                    configDeviceApi.processDevShareInviteInfo(activity, urlShareInfo.getInviteCode(),
                            urlShareInfo.getSharerName(), urlShareInfo.getDeviceId(),
                            urlShareInfo.getPermission(), urlShareInfo.getExpireTime(),
                            true);
                }
            }
        }
    }

    /**
     * 扫描一体机二维码
     */
    private static void iotScanQRCode(Activity activity, UrlShareInfo urlShareInfo) {
        // The activity is checked again because it hosts the loading dialog and the invalid-code
        // dialog.
        if (activity == null ||
                activity.isFinishing() ||
                activity.isDestroyed())
            return;
        // The device id is registered under the key "tid" before the request is sent, so it is
        // recorded even if the scan then fails.
        GuestBindAndUnbindUtils.getInstance().addBindTid("tid", urlShareInfo.getDeviceId());
        LoadingDialog loadingdialog = new LoadingDialog(activity);
        IoTAccountMgrHttp.scanQRCode(urlShareInfo.getInviteCode(),
                new SubscriberCallback<ScanShareQRCode>() {
                    @Override
                    public void onError(String code, Throwable throwable) {
                        // Both outcomes clear the clipboard and close the dialog if it is showing,
                        // so the link is used up whether the scan succeeds or fails.
                        ClipboardUtils.clearClipboard(AppEnv.APP);
                        if(loadingdialog.isShowing()){
                            loadingdialog.dismiss();
                        }
                        // Code "11044" gets its own invalid-QR-code dialog; any other code gets
                        // the generic HTTP error toast.
                        if (code.equals("11044")) {
                            GwCompoMediator.getInstance().getCompoApi(IGuestShareDevApi.class)
                                    .showQRCodeInvalidDialog(activity);
                        } else {
                            HttpErrorToastUtils.showErrorToast(code);
                        }
                    }

                    @Override
                    public void onStart() {
                        loadingdialog.show();
                        // If loading is still going after 10000 ms, a short toast tells the user
                        // the check is still running.
                        loadingdialog.showWithTimeout(10000, () -> {
                            GwToast.showShort(R.string.other_was_checking);
                        });
                    }

                    @Override
                    public void onNext(ScanShareQRCode scanShareQRCode) {
                        ClipboardUtils.clearClipboard(AppEnv.APP);
                        if(loadingdialog.isShowing()){
                            loadingdialog.dismiss();
                        }

                        // A null response or a missing scan result only clears the clipboard and
                        // closes the dialog; otherwise the device id and remark name from the
                        // result are handed to ConfigDeviceApi.
                        if(scanShareQRCode != null){
                            ScanShareQRCode.ScanResult scanResult =
                                    scanShareQRCode.scanResult;
                            if (scanResult != null) {
                                String token = scanResult.token;
                                String deviceId = scanResult.deviceId;
                                String tid = scanResult.tid;
                                String remarkName = scanResult.remarkName;
                                ConfigDeviceApi configDeviceApi =
                                        GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi.class);
                                if (configDeviceApi != null) {
                                    configDeviceApi.shareTDevice(AppEnv.APP, deviceId,
                                            remarkName);
                                }
                            }
                        }
                    }

                });
    }

    /**
     * Written from outside this class; read here only by clipboardTextIsShareUrl.
     */
    public static void setIsShareNow(boolean isShareNow) {
        sIsShareNow = isShareNow;
    }
}
