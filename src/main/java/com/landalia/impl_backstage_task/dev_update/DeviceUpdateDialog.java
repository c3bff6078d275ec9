/*
 * Shows a dialog that asks whether to upgrade a device and then follows the upgrade. One base
 * layout holds two panels, the prompt panel and the updating panel. setState stores a state code,
 * and showContent then either switches which panel is visible or, for the failure and success
 * codes, replaces the whole content with a result view. At construction, UpdatingDeviceListManager
 * is checked so that a device already recorded as updating opens on the updating panel. Button
 * taps are reported to an optional listener; moving to the background records the device in the
 * manager, and cancelling removes it.
 */
package com.landalia.impl_backstage_task.dev_update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.res_shared.R;
import com.landalia.widget_base_dialog.BaseDialog;

import java.lang.ref.WeakReference;

public class DeviceUpdateDialog extends BaseDialog {
    //弹窗状态
    /**
     * 显示询问是否升级的面板
     */
    public static final int DIALOG_STATE_DEFAULT = 0;
    /**
     * 显示升级中面板
     */
    public static final int DIALOG_STATE_DOWNLOAD = 1;
    /**
     * 通知升级成功
     */
    public static final int DIALOG_DOWNLOAD_RESULT = 2;
    /**
     * 显示下载失败面板
     */
    public static final int DIALOG_DOWNLOAD_FAILED = 3;
    /**
     * 显示升级失败
     */
    public static final int DIALOG_UPDATE_FAILED = 4;
    /**
     * 显示升级成功
     */
    public static final int DIALOG_UPDATE_SUCCEED = 5;
    //升级类型
    /**
     * 设备升级
     */
    public static final int DEVICE_UPDATE = 0;
    /**
     * 应用更新
     */
    public static final int APP_UPDATE = 1;
    /**
     * When upgrade-now is tapped, SD_UPDATE behaves the same as DEVICE_UPDATE and switches to the
     * updating panel; any other type just dismisses.
     */
    public static final int SD_UPDATE = 2;
    private final static String TAG = "DeviceUpdateDialog";
    /**
     * 主界面面板控件
     */
    private RelativeLayout rlDefaultContent;
    /**
     * 标题控件
     */
    private TextView tvUpdateTitle;
    /**
     * 版本和版本信息控件
     */
    private TextView tvVersionInfo;
    /**
     * 立即升级控件
     */
    private TextView tvUpdateYes;
    /**
     * Visible only in the default state; showContent hides it while downloading, so the updating
     * panel cannot be closed through it.
     */
    private ImageView ivCloseDialog;

    /**
     * Views of the updating panel: the guide text, a toggle that acts as a confirmation checkbox,
     * and the background button that this toggle gates.
     */
    private RelativeLayout rlContentUpdating;
    private TextView tvUpdateGuide;
    private TextView tvIKnow;
    private TextView tvBackground;

    /**
     * 弹窗监听
     */
    private onUpdateDialogListener listener;
    /**
     * 弹窗状态
     */
    private int state = DIALOG_STATE_DEFAULT;

    /**
     * 下载百分比
     */
    private int progress;

    private boolean isKnow;

    /**
     * setVersionInfo reads this when it builds the text, so setVersionNumber must be called first
     * or the text shows this default.
     */
    private String versionNumber = "0.0.0.0";

    private String VersionInfo = "";

    private boolean isSelected;

    /**
     * Used for strings, resources and the finishing check; the show methods cast it to Activity,
     * so it must be an Activity by then.
     */
    private Context mContext;

    /**
     * Reset to false each time the download state is shown.
     */
    private boolean isLoadingFinish = false;

    /**
     * Stored by setUpdateFailStr; the result view takes its texts from fixed string resources
     * instead.
     */
    private String updateFailed;

    private String deviceId;

    /**
     * 升级类型，默认是设备升级
     */
    private int update_type = 0;

    /*界面可否取消*/
    private boolean canCancel = true;

    /**
     * Uses the transparent dialog style; deviceId is the key for the lookups in
     * UpdatingDeviceListManager.
     */
    public DeviceUpdateDialog(Context context,@NonNull String deviceId) {
        this(context, R.style.transparent_dialog,deviceId);
    }

    private DeviceUpdateDialog(Context context, int themeResId,String deviceId) {
        super(context, themeResId);
        // Must be assigned before init, because initUI calls isUpdating(deviceId).
        this.deviceId=deviceId;
        init(context);
    }

    /**
     * 隐藏界面时可以不隐藏的
     *
     * @param canCancel 默认true 可以隐藏
     */
    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }


    /**
     * True whenever a context was kept; showContent and every show method return early otherwise.
     */
    private boolean canShow() {
        if (mContext != null) {
            return true;
        } else {
            return false;
        }
    }

    private View createResultView() {
        RaltaraLogUtils.d(TAG, "CreateTipsView");
        // A fresh result layout is inflated on each call.
        View tipsView = View.inflate(mContext, com.landalia.impl_backstage_task.R.layout.dialog_update_result, null);

        TextView tvResultTitle = tipsView.findViewById(com.landalia.impl_backstage_task.R.id.tv_title);
        TextView tvResultMessage = tipsView.findViewById(com.landalia.impl_backstage_task.R.id.tv_message);
        TextView tvIGot = tipsView.findViewById(com.landalia.impl_backstage_task.R.id.tv_i_get);

        // This switches on the state field, not on showContent's argument; setState and
        // setDownLoadProgress both assign the field before showContent runs, so the two agree. Any
        // other state leaves the layout's own texts in place.
        switch (state) {
            case DIALOG_DOWNLOAD_FAILED:
                tvResultTitle.setText(R.string.AA2245);
                tvResultMessage.setText(R.string.AA2285);
                break;
            case DIALOG_UPDATE_FAILED:
                tvResultTitle.setText(R.string.AA2241);
                tvResultMessage.setText(R.string.AA2285);
                break;
            case DIALOG_UPDATE_SUCCEED:
                tvResultTitle.setText(R.string.AA2240);
                tvResultMessage.setText(R.string.AA2248);
                break;
            default:
                break;
        }

        // The listener is notified before the dialog is dismissed.
        tvIGot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIGotIt(DeviceUpdateDialog.this);
                }
                releaseDialog();
                isKnow = true;
            }
        });

        return tipsView;

    }

    private void init(Context context) {
        RaltaraLogUtils.d(TAG, "init");

        mContext = new WeakReference<>(context).get();

        //设置主布局
        setContentView(com.landalia.impl_backstage_task.R.layout.dialog_update_device_base);

        // Touching outside does not dismiss; leaving goes through the dialog's buttons.
        setCanceledOnTouchOutside(false);

        //界面初始化
        initUI();
    }

    private void initDefaultUI() {


        rlDefaultContent = findViewById(com.landalia.impl_backstage_task.R.id.rl_default);
        tvUpdateTitle = findViewById(com.landalia.impl_backstage_task.R.id.tv_update_title);//标题
        tvVersionInfo = findViewById(com.landalia.impl_backstage_task.R.id.tv_data);//版本、版本信息
        tvUpdateYes = findViewById(com.landalia.impl_backstage_task.R.id.tv_upgrade_now);//设备更新界面的now按钮

        ivCloseDialog = findViewById(com.landalia.impl_backstage_task.R.id.iv_close_device_update);
        ivCloseDialog.setVisibility(View.VISIBLE);
        //关闭弹窗，暂不升级
        ivCloseDialog.setOnClickListener(v -> {
            if (listener != null)
                listener.onNextTime(DeviceUpdateDialog.this);
            // The listener first gets onNextTime, then UpdateCancel removes the device from the
            // updating list and sends onCancel.
            UpdateCancel();
        });


        tvUpdateYes.setOnClickListener(v -> {
            if (listener != null)
                listener.onUpdateNow(DeviceUpdateDialog.this);
            // DEVICE_UPDATE and SD_UPDATE move to the updating panel; APP_UPDATE and any unknown
            // type dismiss the dialog.
            if (update_type == DEVICE_UPDATE) {
                setState(DIALOG_STATE_DOWNLOAD);
            } else if (update_type == SD_UPDATE) {
                setState(DIALOG_STATE_DOWNLOAD);
            } else {
                //app 更新
                releaseDialog();
            }
        });

    }

    private void initUI() {
        // Both panels must be bound before setState, because showContent touches views from both.
        initDefaultUI();
        initUpdatingUI();
        // Reopening for a device whose upgrade is in the manager's list resumes the updating
        // panel.
        if (UpdatingDeviceListManager.getInstance().isUpdating(deviceId)) {
            RaltaraLogUtils.d(TAG, "init DialogState_Download");
            setState(DIALOG_STATE_DOWNLOAD);
        } else {
            RaltaraLogUtils.d(TAG, "init DialogState_Default");
            setState(DIALOG_STATE_DEFAULT);
        }
    }

    private void initUpdatingUI() {
        rlContentUpdating = findViewById(com.landalia.impl_backstage_task.R.id.rl_content_updating);

        tvIKnow = findViewById(com.landalia.impl_backstage_task.R.id.tv_know);
        isSelected = tvIKnow.isSelected();
        tvBackground = findViewById(com.landalia.impl_backstage_task.R.id.tv_background);
        tvUpdateGuide = findViewById(com.landalia.impl_backstage_task.R.id.tv_update_guide);

        // Formats AA2260 with AA2236 inserted, then colors the inserted part red.
        String update_guide = mContext.getString(R.string.AA2260);
        String string = mContext.getString(R.string.AA2236);
        String format = GwStringUtils.formatStr(update_guide, string);
        int index;
        index = format.indexOf(string);

        RaltaraLogUtils.i(TAG, "index" + index);
        // Index -1 (not found) and index 0 (text at the start) both fall back to plain, unstyled
        // text.
        if (index <= 0) {
            tvUpdateGuide.setText(format);

        } else {
            // Spans: [0,index) black, [index,index+len) red, the rest black, plus one size span
            // over everything. Example: length 30, inserted at 10 with length 5 gives black 0–10,
            // red 10–15, black 15–30.
            int stringRed = string.length();
            SpannableStringBuilder ssb = new SpannableStringBuilder(format);
            ForegroundColorSpan span_black = new ForegroundColorSpan(
                    mContext.getResources().getColor(R.color.black2));
            ssb.setSpan(span_black, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan span_red = new ForegroundColorSpan(
                    mContext.getResources().getColor(R.color.dialog_btn_red));
            ssb.setSpan(span_red, index, index + stringRed, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan span_black_ = new ForegroundColorSpan(
                    mContext.getResources().getColor(R.color.black2));
            ssb.setSpan(span_black_, index + stringRed, format.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //字体大小
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) AppEnv.APP.getResources().getDimension(R.dimen.text_size_15));
            ssb.setSpan(sizeSpan, 0, format.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvUpdateGuide.setText(ssb);

        }

        // Each tap flips the selected flag, making this a checkbox.
        tvIKnow.setOnClickListener(v -> tvIKnow.setSelected(!tvIKnow.isSelected()));
        tvBackground.setOnClickListener(v -> {
            // Going to the background requires the toggle to be selected; otherwise a toast shows
            // for 2000 ms.
            if (tvIKnow.isSelected()) {
                updateBackground();
            } else {
                GwToast.show(mContext.getString(R.string.AA2250), 2000);
            }
        });
    }

    private void showUpdateResult() {
        View tipsView = createResultView();
        // Replaces the whole content view, so the prompt and updating panels leave the window.
        setContentView(tipsView);
    }

    /**
     * 转入后台升级，记录正在升级的设备
     */
    private void updateBackground() {
        // Records the device before dismissing, which starts the manager's timeout and lets a
        // later dialog for it open on the updating panel.
        UpdatingDeviceListManager.getInstance().addUpdatingDevice(deviceId);
        releaseDialog();
    }

    public void UpdateCancel() {
        RaltaraLogUtils.d(TAG, "UpadateCancel");
        // Removes the record and cancels its timeout; this does nothing when the device is not
        // recorded.
        UpdatingDeviceListManager.getInstance().deleteUpdatedDevice(deviceId);
        if (listener != null)
            listener.onCancel(DeviceUpdateDialog.this);
        releaseDialog();
    }

    public int getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public String getVersionInfo() {
        return VersionInfo;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public boolean hasDialog() {
        return isShowing();
    }

    public void releaseDialog() {
        dismiss();
    }

    /**
     * The second argument is a state code, not a flag, and is stored directly. Example: (40,
     * DIALOG_STATE_DOWNLOAD) keeps the updating panel, while (100, DIALOG_UPDATE_SUCCEED) shows
     * the success result. progress is only returned by getProgress; no view here displays it.
     */
    public void setDownLoadProgress(int progress, int txUpdateSuccess) {
        RaltaraLogUtils.d(TAG, "下载进度：" + progress);
        this.progress = progress;
        state = txUpdateSuccess;
        showContent(state);
    }

    public void setOnUpdateDialogListener(onUpdateDialogListener listener) {
        this.listener = listener;
    }

    public void setState(int state) {
        RaltaraLogUtils.d(TAG, "setState：" + state);
        this.state = state;
        showContent(state);
    }

    public void setUpdateFailStr(String updateFailed) {
        this.updateFailed = updateFailed;
    }

    @SuppressLint("SetTextI18n")
    public void setUpdateTitle(String update) {
        if (tvUpdateTitle != null) {
            // Appends the AA2269 text to the given title.
            tvUpdateTitle.setText(update + mContext.getString(R.string.AA2269));
        }
    }

    /**
     * 设置更新类型
     */
    public void setUpdate_type(int type) {
        this.update_type = type;
    }

    public void setVersionInfo(String info) {
        // A null or empty info is replaced by the AA2284 text.
        if (TextUtils.isEmpty(info)) {
            info = mContext.getString(R.string.AA2284);
        }
        VersionInfo = info;
        // Builds: version label + number, a newline, the info label, a newline, then the info.
        String versionStr = mContext.getString(R.string.version) + versionNumber + "\n"
                + mContext.getString(R.string.version_info) + "\n" + VersionInfo;
        if (tvVersionInfo != null) {
            tvVersionInfo.setText(versionStr);
        }
    }

    public void setVersionNumber(String number) {
        versionNumber = number;
    }

    public void showContent(int state) {
        RaltaraLogUtils.d(TAG, "showContent state:" + state);
        if (!canShow()) {
            return;
        }

        if (state == DIALOG_STATE_DEFAULT) {
            ivCloseDialog.setVisibility(View.VISIBLE);
            rlDefaultContent.setVisibility(View.VISIBLE);
            rlContentUpdating.setVisibility(View.GONE);
        } else if (state == DIALOG_STATE_DOWNLOAD) {
            isLoadingFinish = false;
            ivCloseDialog.setVisibility(View.GONE);
            rlDefaultContent.setVisibility(View.GONE);
            rlContentUpdating.setVisibility(View.VISIBLE);
        } else if (state == DIALOG_DOWNLOAD_RESULT) {
            if (listener != null) {
                listener.onUpdateSuccess(DeviceUpdateDialog.this);
            }
        } else if (state == DIALOG_DOWNLOAD_FAILED || state == DIALOG_UPDATE_FAILED || state == DIALOG_UPDATE_SUCCEED) {
            showUpdateResult();
        }

    }

    public void showDialog() {
        RaltaraLogUtils.d(TAG, "showDialog");
        if (!canShow()) {
            return;
        }
        // Always resets to the prompt panel, even for a device that is already updating.
        setState(DIALOG_STATE_DEFAULT);
        // The state is applied even when the Activity is finishing; only the show call is skipped.
        if (!((Activity) mContext).isFinishing()) {
            super.show();
        } else {
            RaltaraLogUtils.e(TAG, "showDialog  error");
        }
    }

    public void showDownloadDialog() {
        RaltaraLogUtils.d(TAG, "showDownloadDialog");
        if (!canShow()) {
            return;
        }

        setState(DIALOG_STATE_DOWNLOAD);
        if (!((Activity) mContext).isFinishing()) {
            super.show();
        } else {
            RaltaraLogUtils.e(TAG, "showDialog  error");
        }
    }

    public void showUpdateResultDialog() {

        RaltaraLogUtils.d(TAG, "showSuccessTipsDialog");
        if (!canShow()) {
            return;
        }
        // DIALOG_DOWNLOAD_RESULT only fires onUpdateSuccess, so whichever panel was visible stays
        // shown.
        setState(DIALOG_DOWNLOAD_RESULT);//显示升级结果
        if (!((Activity) mContext).isFinishing()) {
            super.show();
        } else {
            RaltaraLogUtils.e(TAG, "showDialog  error");
        }
    }


    /**
     * Callbacks for the dialog's buttons and result; each receives the dialog so the receiver can
     * act on it.
     */
    public interface onUpdateDialogListener {
        /*点击now*/
        void onUpdateNow(DeviceUpdateDialog updateDialog);

        /**
         * Called from UpdateCancel after the device's record is removed.
         */
        void onCancel(DeviceUpdateDialog updateDialog);

        /*
         * 点击结果面板的确认按钮
         * */
        void onIGotIt(DeviceUpdateDialog updateDialog);

        /**
         * Called when the close icon is tapped, before onCancel.
         */
        void onNextTime(DeviceUpdateDialog updateDialog);

        /**
         * 升级成功
         */
        void onUpdateSuccess(DeviceUpdateDialog updateDialog);
    }
}
