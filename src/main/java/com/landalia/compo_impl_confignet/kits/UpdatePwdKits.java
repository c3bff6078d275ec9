/*
 * Replaces a device's visitor password with a freshly generated one and reports each stage through
 * dialogs. The constructor generates a mixed and a numeric password; the flow starts from the
 * dialog built by updateDevicePwd or from a page result routed through onResult into
 * comeBackFromH5Web. setVisitorPwd sends the numeric password to the device and arms a 40-second
 * timeout on the shared handler. The registered receiver cancels that timeout on the first zero
 * result and calls saveNewPwd, which updates the local contact and uploads an encrypted form of
 * the mixed password. The server reply picks the success or failure dialog. registerPwdBroadcast
 * must run before device results can arrive, and destroyManager undoes it and cancels the pending
 * timeout.
 */
package com.landalia.compo_impl_confignet.kits;

import command.DeviceCommandApi;

import app.http3.DeviceConfig;

import app.http2.SubscriberCallback;

import app.http.HttpMethods;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.api_dev_list.api.ISyncServerDevApi;
import com.landalia.api_share_dev.master.IMasterShareDevApi;
import com.landalia.base_statistics.ga.kits.GA;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_config_net.api.listener.IUpdatePwdListener;
import com.landalia.compo_dev_setting.update_pwd.UpdatePwdH5ActivityApi;
import com.landalia.compo_impl_confignet.utils.CheckRandomPwdUtil;
import com.landalia.compo_impl_confignet.view.UpdatePwdDialog;
import com.landalia.compo_impl_confignet.view.WaitUpdatePwdDialog;
import com.landalia.contact.Contact;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.res_shared.R;
import com.cydara.entity.DeviceSync;
import com.cydara.entity.UpdateDevicePwdResult;

/**
 * Implements the page-result callback, so onResult can feed a returned type straight into
 * comeBackFromH5Web.
 */
public class UpdatePwdKits implements IUpdatePwdListener.OnResultFromH5WebCallback {

    private static final String TAG = "UpdatePwdManger";
    /**
     * 40000 ms, or 40 seconds, that setVisitorPwd waits before visitorPwdRunnable checks whether
     * the device confirmed the new password.
     */
    private static final long SET_PWD_TIME_OUT = 40000;

    private boolean isSuperPwdSuccessful = false;
    private boolean isVisitorPwdSuccessful = false;

    /**
     * Set true only when the server returns error code "0". While it is true, saveNewPwd returns
     * before touching the contact, so the upload is not repeated.
     */
    private boolean isSavePwdSuccessful = false;
    private boolean isRoolbackSuperPwd = false;
    /**
     * Created with the no-argument Handler, so it is bound to the looper of the thread that builds
     * this object. The timeout therefore runs on that thread.
     */
    Handler modifyPwdHandler;
    /**
     * Timeout task. If the receiver has not marked the visitor password as set by the time this
     * runs, the attempt counts as failed. Both the receiver and destroyManager remove it.
     */
    Runnable visitorPwdRunnable = () -> {
        if (!isVisitorPwdSuccessful) {
            // 设置访问密码超时
            showUpdateFailureDialog();
        }
    };
    private static final long CHECK_IS_NEED_ROOLBACK_SUPER_PWD = 3 * 1000;
    Activity activity;
    Contact contact;

    private IUpdatePwdListener.OnUpdatePwdDialogListener closeListener;


    /**
     * Set only by the deprecated constructor and null otherwise. The failure and success dialogs
     * make it visible, and the wait dialog hides it.
     */
    @Deprecated
    View loadErrorView;

    /**
     * Set only by the other constructor. It is toggled the same way as loadErrorView: shown with
     * the result dialogs and hidden while waiting.
     */
    IUpdatePwdListener.ILoadingView loadingView;

    /**
     * 创建修改设备密码的对话框
     */
    UpdatePwdDialog startUpdateDialog;
    /**
     * Guards pwdReceiver against double registration in registerPwdBroadcast and against
     * unregistering a receiver that was never registered in destroyManager.
     */
    private boolean isRegister = false;

    /**
     * @param loadErrorView 加载中头部View
     */
    @Deprecated
    public UpdatePwdKits(Activity activity, Contact contact, View loadErrorView, IUpdatePwdListener.OnUpdatePwdDialogListener closeListener) {
        this.activity = activity;
        this.contact = contact;
        this.loadErrorView = loadErrorView;
        this.modifyPwdHandler = new Handler();
        this.closeListener = closeListener;
        // Generating the passwords here means both exist before any path can reach setVisitorPwd
        // or saveNewPwd.
        randomCreatePwd();
    }

    /**
     * Builds the 15dp dialog text around the contact's display name. If msg has "%s", the text
     * before it takes msgColor, the name takes nameColor and the rest takes msgColor again. For
     * example, "Set %s now" with name "Cam" gives "Set Cam now" with num 4: span 0..4 in msgColor,
     * 4..7 in nameColor and 7..11 in msgColor. Color.parseColor throws on a malformed color
     * string.
     */
    private SpannableStringBuilder getDialogMsg(String msg, String msgColor, String nameColor) {
        SpannableStringBuilder ssb;
        String name;
        // Falls back to contactId when the contact has no name, so the text always names the
        // device in some form.
        if (!TextUtils.isEmpty(contact.contactName)) {
            name = contact.contactName;
        } else {
            name = contact.contactId;
        }

        int num = -1;
        // num is found in the unformatted text. The spans below rely on the name starting at that
        // same index after formatting.
        if ((num = msg.indexOf("%s")) >= 0) {
            msg = GwStringUtils.formatStr(msg, name);

            String msyStr1 = "";
            String msgStr2 = msg.substring(num + 2);
            if (num > 0) {
                msyStr1 = msg.substring(0, num);
            } else {
                msyStr1 = "";
            }
            ssb = new SpannableStringBuilder(msg);
            // When "%s" is the very first token, num is 0 and the prefix is empty, so no prefix
            // spans are added.
            if (!TextUtils.isEmpty(msyStr1)) {
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor(msgColor)),
                        0, msyStr1.length()
                        , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ssb.setSpan(new AbsoluteSizeSpan(15, true)
                        , 0, msyStr1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }


            ssb.setSpan(new ForegroundColorSpan(Color.parseColor(nameColor))
                    , num, num + name.length()
                    , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(15, true)
                    , num, num + name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            ssb.setSpan(new ForegroundColorSpan(Color.parseColor(msgColor))
                    , num + name.length(), ssb.length()
                    , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(15, true)
                    , num + name.length(), ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        } else {
            // Without "%s", the name plus a space is placed in front in fixed blue and the message
            // follows in fixed black. The msgColor and nameColor arguments do not apply in this
            // branch.
            String nameStr = name + " ";
            ssb = new SpannableStringBuilder(nameStr);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#2e6dea"))
                    , 0, nameStr.length()
                    , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(15, true)
                    , 0, nameStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            ssb.append(msg);

            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#000000"))
                    , nameStr.length(), ssb.length()
                    , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(15, true)
                    , nameStr.length(), ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

    /**
     * These static accessors take the instance explicitly. The receiver and the server callback
     * call them with UpdatePwdKits.this.
     */
    public static boolean getVisitorPwdSuccessful(UpdatePwdKits updatePwdManger) {
        return updatePwdManger.isVisitorPwdSuccessful;
    }

    public static String getNewVisitorNumberPwd(UpdatePwdKits updatePwdManger) {
        return updatePwdManger.newVisitorNumberPwd;
    }

    public static void setSavePwdSuccessful(UpdatePwdKits updatePwdManger, boolean isSuccess) {
        updatePwdManger.isSavePwdSuccessful = isSuccess;
    }

    public static void setVisitorPwdSuccessful(UpdatePwdKits updatePwdManger, boolean isSuccess) {
        updatePwdManger.isVisitorPwdSuccessful = isSuccess;
    }

    private String newVisitorMixPwd;
    private String newVisitorNumberPwd;

    /**
     * Element 0 is the mixed password, which saveNewPwd encrypts and uploads. Element 1 is the
     * numeric password sent to the device. The pair is fixed for the life of this object, so
     * retries resend the same values.
     */
    private void randomCreatePwd() {
        String[] newPwds = CheckRandomPwdUtil.createRandomPassword(1);
        newVisitorMixPwd = newPwds[0];
        newVisitorNumberPwd = newPwds[1];
    }


    /**
     * 关闭所有弹出框
     */
    public void closeAllDialog() {
        // Covers the start, failure and success dialogs. waitUpdatePwdDialog is left as it is.
        if (startUpdateDialog != null && startUpdateDialog.isShowing()) {
            startUpdateDialog.dismiss();
        }
        if (updateFailureDialog != null && updateFailureDialog.isShowing()) {
            updateFailureDialog.dismiss();
        }
        if (updateSuccessfulDialog != null && updateSuccessfulDialog.isShowing()) {
            updateSuccessfulDialog.dismiss();
        }
    }

    //根据新版H5返回走对应的逻辑
    public void comeBackFromH5Web(int errorType) {
        // Type 1 closes the start dialog, then sends the password and shows the wait dialog. Type
        // 2 does the same through updatePwdStrong without touching the start dialog. Type 3 opens
        // device sharing. Any other value does nothing.
        switch (errorType) {
            case 1:
                if (startUpdateDialog != null && startUpdateDialog.isShowing()) {
                    startUpdateDialog.dismiss();
                }
                setVisitorPwd();
                showWaitUpdateDialog();
                break;
            case 2:
                updatePwdStrong();
                break;
            case 3:
                goToShareDevice();
                break;
        }
    }

    /**
     * Unregistering stops broadcasts reaching a receiver whose activity is gone. Removing the
     * runnable stops a late timeout from showing a failure dialog afterwards.
     */
    public void destroyManager() {
        if (isRegister) {
            activity.unregisterReceiver(pwdReceiver);
            isRegister = false;
        }
        if (visitorPwdRunnable != null) {
            modifyPwdHandler.removeCallbacks(visitorPwdRunnable);
        }
    }

    /**
     * 判断对话框是否正在显示
     *
     * @return 是否
     */
    public boolean dialogShowing() {
        // Unlike closeAllDialog, this also counts the wait dialog, so it reports true while the
        // device step is pending.
        if (startUpdateDialog != null && startUpdateDialog.isShowing()) {
            return true;
        } else if (updateFailureDialog != null && updateFailureDialog.isShowing()) {
            return true;
        } else if (updateSuccessfulDialog != null && updateSuccessfulDialog.isShowing()) {
            return true;
        } else if (waitUpdatePwdDialog != null && waitUpdatePwdDialog.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * 返回设备唯一标识
     */
    public String getDeviceId() {
        return contact.contactId;
    }

    /**
     * 跳转共享设备页面
     */
    public void goToShareDevice() {
        //设备共享
        GA.onEvent("device_list_share", "device list share");
        GwCompoMediator.getInstance().getCompoApi(IMasterShareDevApi.class).startShareDeviceActivity(activity, contact);
        // Finishes the hosting activity right after starting the share screen, so the flow ends
        // here for this activity.
        activity.finish();

    }

    /**
     * 接受配置系统修改密码后返回的结果
     */
    private BroadcastReceiver pwdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only on a zero result received while no success is recorded yet. Repeated zero
            // results are ignored, and non-zero results leave the timeout to decide.
            if (intent.getAction().equals("com.prinodex.RET_SET_VISITOR_DEVICE_PASSWORD")) {
                int result = intent.getIntExtra("result", -1);
                if (result == 0 && !getVisitorPwdSuccessful(UpdatePwdKits.this)) {
                    //修改密码成功
                    setVisitorPwdSuccessful(UpdatePwdKits.this, true);
                    modifyPwdHandler.removeCallbacks(visitorPwdRunnable);
                    saveNewPwd();
                    return;
                }
            } else if (intent.getAction().equals("com.prinodex.ACK_RET_SET_VISITOR_DEVICE_PASSWORD")) {
                int state = intent.getIntExtra("state", -1);
                int quoteID = intent.getIntExtra("msgId", 0);

                // 以这些状态返回时重新发送设置访问密码
                if (state == 9998 || state == 9995 || state == 9999) {
                    if (quoteID % 2 == 0) {
                        DeviceCommandApi.getInstance().setDevicePassword(contact.getRealContactID(), contact.contactPassword, getNewVisitorNumberPwd(UpdatePwdKits.this), contact.getDeviceIp());
                    } else {
                        DeviceCommandApi.getInstance().setDevicePassword(contact.getRealContactID(), contact.contactPassword, getNewVisitorNumberPwd(UpdatePwdKits.this), contact.getDeviceIp());
                    }
                }
            }


        }
    };


    UpdatePwdDialog updateFailureDialog;

    /**
     * 注册修改密码的广播
     */
    public void registerPwdBroadcast() {
        if (!isRegister) {

            IntentFilter filter = new IntentFilter();
            filter.addAction("com.prinodex.RET_SET_VISITOR_DEVICE_PASSWORD");//密码修改结果返回
            filter.addAction("com.prinodex.ACK_RET_SET_VISITOR_DEVICE_PASSWORD");
            // From API 33 (TIRAMISU) the receiver is registered as not exported, so broadcasts
            // from other apps are not delivered to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(pwdReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(pwdReceiver, filter);
            }
            isRegister = true;

        }
    }

    /**
     * 保存新密码
     */
    public void saveNewPwd() {
        String mThreeNum = "";
        AccountSPApi accountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        if (accountSPApi != null) {
            mThreeNum = accountSPApi.getUserId();
        }
        // The user id is required because it is the first input to encryptPassword below. Without
        // it, the method logs and returns before any local or server change.
        if (TextUtils.isEmpty(mThreeNum)) {
            RaltaraLogUtils.e(TAG, "user Id is empty");
            return;
        }
        RaltaraLogUtils.d(TAG, "saveNewPwd mThreeNum" + mThreeNum);

        if (isSavePwdSuccessful) {
            return;
        }
        contact.setPermission(271L);
        // The modify time is stored in whole seconds. For example, 12345678 ms becomes "12345".
        String timeString = String.valueOf(System.currentTimeMillis() / 1000);
        contact.setModifyTime(timeString);

        if (contact != null) {
            // The local list is updated before the server call, so the contact keeps its new
            // permission and time even if the upload then fails.
            GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().update(contact);
        }
        ISyncServerDevApi iSyncServerDevApi = GwCompoMediator.getInstance().getCompoApi(ISyncServerDevApi.class);
        if (iSyncServerDevApi != null) {
            DeviceSync deviceSync = iSyncServerDevApi.localDev2ServerDev(contact);
            if (deviceSync != null) {
                // Only the encrypted mixed password leaves the device here. The numeric password
                // was already sent to the device itself.
                String md5Passwd = DeviceCommandApi.getInstance().encryptPassword(mThreeNum, newVisitorMixPwd, 128);
                DeviceConfig deviceConfig = new DeviceConfig(md5Passwd, deviceSync, contact.getCustomId(), contact.getMac());
                HttpMethods deviceVersionApi = HttpMethods.getInstance();
                deviceVersionApi.updateDevicePwd(deviceConfig, 1, new SubscriberCallback<UpdateDevicePwdResult>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onNext(UpdateDevicePwdResult updateDevicePwdResult) {
                        Log.d("get_stest_onError", "updateDevicePwdResult:" + updateDevicePwdResult.toString());
                        // Error code "0" records success and moves to the success dialog. Any
                        // other code shows a toast built from that code, then the failure dialog.
                        // Resetting the flag to false lets a retry upload again.
                        switch (updateDevicePwdResult.getError_code()) {
                            case "0":
                                GA.onEvent("id_and_pwd_update_success", "id and pwd update success");
                                setSavePwdSuccessful(UpdatePwdKits.this, true);
                                updatePwdSuccessful();
                                break;
                            default:
                                setSavePwdSuccessful(UpdatePwdKits.this, false);
                                String msg = ErrorCodeUtils.getErrorWithCode(R.string.operator_error, updateDevicePwdResult.getError_code());
                                GwToast.showLong(msg);
                                showUpdateFailureDialog();
                                break;
                        }
                    }

                    @Override
                    public void onError(String s, Throwable throwable) {
                        RaltaraLogUtils.d("get_stest_onError", "error_code:" + s);
                        // A transport error is handled like a rejected code: the flag stays false
                        // and the failure dialog offers a retry.
                        setSavePwdSuccessful(UpdatePwdKits.this, false);
                        showUpdateFailureDialog();
                    }
                });
            } else {
                RaltaraLogUtils.e(TAG, "saveNewPwd error, device is null");
            }
        } else {
            RaltaraLogUtils.e(TAG, "saveNewPwd error, ISyncServerDevApi is null");
        }
    }


    /**
     * 设置访问密码
     */
    public void setVisitorPwd() {
        GA.onEvent("id_and_pwd_update_start", "id and pwd start update");
        // Resetting the flag first lets the receiver accept the next zero result and lets the
        // timeout judge this attempt. removeCallbacks in the receiver or in destroyManager cancels
        // every pending post of the runnable.
        isVisitorPwdSuccessful = false;
        DeviceCommandApi.getInstance().setDevicePassword(contact.getRealContactID(), contact.contactPassword, newVisitorNumberPwd, contact.getDeviceIp());
        //超时未成功则提示失败
        modifyPwdHandler.postDelayed(visitorPwdRunnable, SET_PWD_TIME_OUT);
    }

    WaitUpdatePwdDialog waitUpdatePwdDialog;


    UpdatePwdDialog updateSuccessfulDialog;


    /**
     * @param loadingView 只用来显示隐藏
     */
    public UpdatePwdKits(Activity activity, Contact contact, IUpdatePwdListener.ILoadingView loadingView, IUpdatePwdListener.OnUpdatePwdDialogListener closeListener) {
        this.activity = activity;
        this.contact = contact;
        this.loadingView = loadingView;
        this.modifyPwdHandler = new Handler();
        this.closeListener = closeListener;

        // Same setup as the deprecated constructor, but it keeps a loading view instead of a
        // header view.
        randomCreatePwd();
    }

    /**
     * 更新设备password
     */
    public void updateDevicePwd() {

        GA.onEvent("id_and_pwd_update_devices", "id and pwd update devices num");

        // The dialog and its listeners are built only once. Later calls just dismiss it if it is
        // showing and show it again. Close codes reported to closeListener are 1 from this dialog,
        // 2 from failure, 3 from success and 4 from the wait dialog.
        if (startUpdateDialog == null) {
            startUpdateDialog = new UpdatePwdDialog(activity, UpdatePwdDialog.DialogType.GO_TO_UPDATE_DIALOG);

            startUpdateDialog.setOnLeftClickListener(v -> {
                //前往H5页面修改设备密码
                UpdatePwdH5ActivityApi updateApi = GwCompoMediator.getInstance().getCompoApi(UpdatePwdH5ActivityApi.class);
                if (updateApi != null) {
                    // The left button leaves the device step to the page. The page's answer comes
                    // back through onResult.
                    updateApi.startUpdatePwdH5ActivityForResult(activity, 1, contact, 2);
                }
            }).setOnRightClickListener(v -> {
                //直接设置访问密码
                setVisitorPwd();
                showWaitUpdateDialog();
            }).setOnCloseClickListener(v -> {
                if (closeListener != null) {
                    closeListener.onCloseBTClick(1);
                }
            });
        } else {
            if (startUpdateDialog.isShowing()) {
                startUpdateDialog.dismiss();
            }
        }
        startUpdateDialog.show();

    }

    /**
     * Shared by the type 2 page result and the failure dialog's retry button. Both resend the same
     * generated password.
     */
    public void updatePwdStrong() {
        setVisitorPwd();
        showWaitUpdateDialog();
    }

    public void updatePwdSuccessful() {
        if (waitUpdatePwdDialog != null && waitUpdatePwdDialog.isShowing()) {
            waitUpdatePwdDialog.dismiss();
        }
        showUpdateSuccessfulDialog();
    }

    /**
     * Can be reached from the timeout runnable or from the server callbacks. It dismisses the wait
     * dialog first and shows again the views that showWaitUpdateDialog hid.
     */
    public void showUpdateFailureDialog() {

        if (waitUpdatePwdDialog != null && waitUpdatePwdDialog.isShowing()) {
            waitUpdatePwdDialog.dismiss();
        }
        if (updateFailureDialog == null) {
            updateFailureDialog = new UpdatePwdDialog(activity, UpdatePwdDialog.DialogType.UPDATE_FAILURE_DIALOG);

            updateFailureDialog.setOnRightClickListener(v -> {
                //重试
                updatePwdStrong();
            }).setOnLeftClickListener(v -> {
                //停止更新，退出
                closeAllDialog();
                if (closeListener != null) {
                    closeListener.onCloseBTClick(2);
                }
            }).setOnCloseClickListener(v -> {
                if (closeListener != null) {
                    closeListener.onCloseBTClick(2);
                }
            });
        } else {
            if (updateFailureDialog.isShowing()) {
                updateFailureDialog.dismiss();
            }
        }
        if (loadErrorView != null) {
            loadErrorView.setVisibility(View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setLoadingViewVisibility(View.VISIBLE);
        }
        // The message is rebuilt on each call, so it reflects the contact's current name.
        updateFailureDialog.setContentMsg(getDialogMsg(activity.getString(R.string.update_pwd_failure_hint_infos), "#000000", "#2e6dea"));
        updateFailureDialog.show();
    }

    public void showUpdateSuccessfulDialog() {

        if (updateSuccessfulDialog == null) {
            // Right opens device sharing, which also finishes the activity. Left opens the page
            // with request value 3 instead of 1.
            updateSuccessfulDialog = new UpdatePwdDialog(activity, UpdatePwdDialog.DialogType.UPDATE_SUCCESSFUL_DIALOG);
            updateSuccessfulDialog.setOnRightClickListener(v -> {
                goToShareDevice();
            }).setOnLeftClickListener(view -> {
                UpdatePwdH5ActivityApi updateApi = GwCompoMediator.getInstance().getCompoApi(UpdatePwdH5ActivityApi.class);
                if (updateApi != null) {
                    updateApi.startUpdatePwdH5ActivityForResult(activity, 3, contact, 2);
                }
            }).setOnCloseClickListener(view -> {
                if (closeListener != null) {
                    closeListener.onCloseBTClick(3);
                }
            });
        } else {
            if (updateSuccessfulDialog.isShowing()) {
                updateSuccessfulDialog.dismiss();
            }
        }

        if (loadErrorView != null) {
            loadErrorView.setVisibility(View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setLoadingViewVisibility(View.VISIBLE);
        }

        updateSuccessfulDialog.setContentMsg(getDialogMsg(activity.getString(R.string.update_pwd_successful_hint_infos), "#000000", "#2e6dea"));

        updateSuccessfulDialog.show();
    }

    /**
     * 加载对话框
     */
    public void showWaitUpdateDialog() {

        // The stop listener is set again on every call and reports close code 4 after closing the
        // other dialogs.
        if (waitUpdatePwdDialog == null) {
            waitUpdatePwdDialog = new WaitUpdatePwdDialog(activity);
        } else {
            if (waitUpdatePwdDialog.isShowing()) {
                waitUpdatePwdDialog.dismiss();
            }
        }
        if (loadErrorView != null && loadErrorView.getVisibility() == View.VISIBLE) {
            loadErrorView.setVisibility(View.GONE);
        }
        if (loadingView != null && loadingView.getLoadingViewVisibility() == View.VISIBLE) {
            loadingView.setLoadingViewVisibility(View.GONE);
        }

        waitUpdatePwdDialog.setOnStopClickListener(v -> {
            closeAllDialog();
            if (closeListener != null) {
                closeListener.onCloseBTClick(4);
            }
        });
        waitUpdatePwdDialog.show();

        // The content is set after show(), and the message uses a light base color with the name
        // in blue.
        SpannableStringBuilder ssb = getDialogMsg(activity.getString(R.string.nowing_update_device), "#f7f7f7", "#2e6dea");

        waitUpdatePwdDialog.setContentMsg(ssb);
    }


    @Override
    public void onResult(int type) {
        // Delegates directly, so page results follow the same branches as comeBackFromH5Web.
        comeBackFromH5Web(type);
    }
}
