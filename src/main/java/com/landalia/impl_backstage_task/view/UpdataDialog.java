/*
 * Shows one shared update prompt. The prompt moves between a short version panel, a detail panel
 * with release notes, a download progress panel and a success tips panel. Callers get the instance
 * through getInstence and set the title, version, notes, update type and listener. They then call
 * a show method, which goes through setState and showContent to rebuild the content. Closing
 * actions report to onUpdateDialogListner and end in ReleaseDialog, which clears the static
 * instance so the next getInstence builds a fresh dialog. The static updateBackground flag
 * outlives instances: while it is set, a new instance opens in the download state and a dismissal
 * is not treated as a cancel.
 */
package com.landalia.impl_backstage_task.view;

import progress.CompanionHolder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.libconfigprogress.ConfigProgress;
import com.example.libconfigprogress.ConfigProgressRing;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.res_shared.R;
import com.landalia.widget_base_dialog.BaseDialog;

import java.lang.ref.WeakReference;

public class UpdataDialog extends BaseDialog {

    /**
     * The one live instance, created lazily by getInstence and set back to null by ReleaseDialog;
     * the dismiss listener compares against it to tell a release from a cancel.
     */
    private static UpdataDialog dialog = null;
    /**
     * Static, so it survives ReleaseDialog: set by UpdateBackground and cleared by UpadateCancel
     * and the tips OK button, it decides the starting state of the next instance.
     */
    public static boolean updateBackground = false;
    private static final String TAG = "UpdateDialog";
    private TextView title;
    private RelativeLayout rlContent;
    private LinearLayout llControl;
    private TextView txNextTime;
    private Button btnUpdateNow;

    //dialog state default value
    public static final int DialogState_Default = 0;
    public static final int DialogState_Default_NoVersionInfo = 1;
    public static final int DialogState_Detail = 2;
    public static final int DialogState_Download = 3;
    public static final int DialogState_SuccessTips = 4;
    /**
     * Holds whatever index was last passed to setState, even an unknown one; setState(7) stores 7
     * while showContent falls back to the default panel.
     */
    private int state = 0;
    private Context mContext;

    private String NewVersion = "0.0.0.0";
    private String VersionInfo = "";

    /**
     * init runs inside the constructor, so the starting state is fixed by updateBackground at
     * construction time.
     */
    private UpdataDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private UpdataDialog(Context context) {
        this(context, R.style.dialog);
    }

    private ConfigProgressRing downLoading = null;
    private boolean isLoadingFinish = false;

    private onUpdateDialogListner listner;


    /**
     * An existing instance is returned as is and the context argument is ignored; a new context
     * only takes effect after ReleaseDialog has cleared the instance.
     */
    public static UpdataDialog getInstence(Context context) {
        if (dialog == null) {
            dialog = new UpdataDialog(new WeakReference<Context>(context).get());
        }
        return dialog;
    }

    public static boolean hasDialog() {
        return dialog != null;
    }

    private void init(Context context) {
        // mContext must be set before initW, which reads the screen width through it.
        mContext = new WeakReference<Context>(context).get();
        // The layout must be inflated before initUI and the state panels look up their views by
        // id.
        setContentView(com.landalia.impl_backstage_task.R.layout.dialog_update_dev);
        initW();
        initUI();
        if (updateBackground) {
            setState(DialogState_Download);
        } else {
            setState(DialogState_Default);
        }

    }

    public String getNewVersion() {
        return NewVersion;
    }

    private int fremworkLocation = 0;

    public int getState() {
        return state;
    }

    public String getVersionInfo() {
        return VersionInfo;
    }

    public static final int DEVICE_UPDATE = 0;
    public static final int APP_UPDATE = 1;
    public static final int SD_UPDATE = 2;
    /**
     * Decides what "update now" does: DEVICE_UPDATE switches to the download panel, SD_UPDATE
     * shows the success tips, and any other value, APP_UPDATE included, just releases the dialog.
     */
    private int update_type = DEVICE_UPDATE;// 0 devices , 1 APP

    private boolean canShow() {
        return mContext != null;
    }

    /**
     * ui init
     */
    private void initUI() {
        title = findViewById(com.landalia.impl_backstage_task.R.id.tx_update_title);

        rlContent = findViewById(com.landalia.impl_backstage_task.R.id.rl_content);
        llControl = findViewById(com.landalia.impl_backstage_task.R.id.ll_update_control);
        // Every dismissal passes through here. A background download only drops the instance,
        // while any other dismissal not started by ReleaseDialog counts as a cancel and notifies
        // the listener.
        setOnDismissListener(dialog -> {
            if (updateBackground) {
                ReleaseDialog();
            } else if (UpdataDialog.dialog == UpdataDialog.this) {
                UpadateCancel();
            }
        });

    }

    private void initCancelControl() {

        TextView btnOK = new TextView(mContext);
        llControl.removeAllViews();
        llControl.addView(btnOK);
    }

    /**
     * Sets the dialog width to 80% of the screen width.
     */
    private void initW() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The cast truncates, so a 1080 pixel wide screen gives a width of 864 and a 1085 pixel
        // one gives 868.
        attributes.width = (int) (DensityUtil.getScreenWidth(mContext) * 0.8);
        getWindow().setAttributes(attributes);
    }


    public void setUpdate_type(int type) {
        update_type = type;
    }

    public void setDownLoadprogress(int position, int max) {
        // Progress is dropped unless the download panel is showing and its ring has been created,
        // so calls made before showDownloadDialog have no effect.
        if (state == DialogState_Download && downLoading != null) {
            downLoading.w(position, max);
        }
    }

    /**
     * update now
     */
    private void initUpdateControl() {
        txNextTime = findViewById(com.landalia.impl_backstage_task.R.id.tx_next);

        btnUpdateNow = findViewById(com.landalia.impl_backstage_task.R.id.btn_update);

        // findViewById returns null once the download or tips view has replaced the layout, so
        // both buttons are checked before wiring.
        if (txNextTime != null) {
            // The listener receives onNextTime and then, through UpadateCancel, onCancel as well.
            txNextTime.setOnClickListener(v -> {
                if (listner != null) listner.onNextTime(UpdataDialog.this);
                UpadateCancel();
            });
        }

        if (btnUpdateNow != null) {
            btnUpdateNow.setOnClickListener(v -> {
                if (listner != null) listner.onUpdateNow(UpdataDialog.this);

                if (update_type == DEVICE_UPDATE) {
                    setState(DialogState_Download);
                } else if (update_type == SD_UPDATE) {
                    showSuccessTipsDialog();
                } else {
                    ReleaseDialog();
                }
            });
        }
    }

    /**
     * The state is stored before showContent runs, so it changes even when canShow fails and
     * nothing is redrawn.
     */
    public void setState(int index) {
        state = index;
        showContent(index);
    }

    public void showContent(int index) {
        // Without a context nothing is built, since every panel creates views from mContext.
        if (!canShow()) return;
        switch (index) {
            case DialogState_Default_NoVersionInfo:
                showDefaultNoVersionContent();
                break;

            case DialogState_Default:

                showDefaultContent();
                break;

            case DialogState_Detail:
                showDetailContent();
                break;

            case DialogState_Download:
                // Cleared on every entry to the download state, so a finish from an earlier
                // download does not carry over.
                isLoadingFinish = false;
                showDownLoadingContent();
                break;
            case DialogState_SuccessTips:
                showTips();
                break;
            default:

                showDefaultContent();
                break;
        }
    }

    /**
     * show default msg pannel
     */
    private void showDefaultContent() {
        View copntent = CreateDefaultView();
        rlContent.removeAllViews();
        rlContent.setGravity(Gravity.CENTER);
        rlContent.addView(copntent);
        rlContent.setPadding(0, DensityUtil.dip2px(mContext, 14), 0, DensityUtil.dip2px(mContext, 22));
        // Tapping the version area of the default panel switches to the detail panel with the
        // release notes.
        rlContent.setOnClickListener(v -> setState(DialogState_Detail));

        initUpdateControl();
    }

    private void showDefaultNoVersionContent() {
        rlContent.removeAllViews();
        rlContent.setGravity(Gravity.CENTER);
        // The no-version panel leaves the content area empty and removes any detail click set by
        // the default panel.
        rlContent.setOnClickListener(null);

        initUpdateControl();
    }

    /**
     * show detail msg pannel
     */
    private void showDetailContent() {
        View copntent = CreateDetailView(VersionInfo);
        rlContent.setPadding(0, DensityUtil.dip2px(mContext, 14), 0, 0);
        rlContent.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The notes fill the width and are pinned to the left of the content area, unlike the
        // centred default panel.
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlContent.addView(copntent, params);

        initUpdateControl();
    }

    /**
     * show downloading pannel
     */
    private void showDownLoadingContent() {
        View copntent = CreateDownLoadView();
        // The whole content view is replaced, so the title, content area and control row found in
        // initUI are no longer shown.
        setContentView(copntent);
        // Stops an outside touch from dismissing during a download, which the dismiss listener
        // would otherwise treat as a cancel.
        setCanceledOnTouchOutside(false);
    }

    private void showTips() {
        View view = CreateTipsView();
        setContentView(view);
    }

    /**
     * The flag is set before the release, so the dismiss listener only releases and sends no
     * onCancel, and the next instance opens on the download panel.
     */
    private void UpdateBackground() {
        updateBackground = true;
        ReleaseDialog();
    }

    // ==================================方法调用============================================
    public void showDialog() {
        if (!canShow()) return;
        this.setState(DialogState_Default);
        // mContext must be an Activity or the cast throws; a finishing Activity is logged instead
        // of shown.
        if (!((Activity) mContext).isFinishing()) show();
        else RaltaraLogUtils.e(TAG, "showDialog  error");
    }

    public void showDialogNoversionInfo() {
        if (!canShow()) return;
        this.setState(DialogState_Default_NoVersionInfo);
        if (!((Activity) mContext).isFinishing()) show();
        else RaltaraLogUtils.e(TAG, "showDialog  error");
    }

    /**
     * Unlike the other show methods, this one calls show without checking whether the Activity is
     * finishing.
     */
    public void showDetail() {
        if (!canShow()) return;
        this.setState(DialogState_Detail);
        show();
    }

    public void showDownloadDialog() {
        if (!canShow()) return;
        this.setState(DialogState_Download);
        if (!((Activity) mContext).isFinishing()) show();
        else RaltaraLogUtils.e(TAG, "showDialog  error");
    }

    public void showSuccessTipsDialog() {
        if (!canShow()) return;
        this.setState(DialogState_SuccessTips);
        if (!((Activity) mContext).isFinishing()) show();
        else RaltaraLogUtils.e(TAG, "showDialog  error");
    }

    public void setUpdateTitle(String title) {
        if (this.title != null)
            this.title.setText(title);
    }

    public void setNewVersion(String newVersion) {
        NewVersion = newVersion;
    }

    public void setVersionInfo(String versioinfo) {
        this.VersionInfo = versioinfo;
    }

    public void setOnUpdateDialogListner(onUpdateDialogListner listner) {
        this.listner = listner;
    }

    /**
     * Callbacks fired by the buttons and the progress ring; each takes the dialog that raised it.
     */
    public interface onUpdateDialogListner {
        public void onCancel(UpdataDialog dialog);

        public void onNextTime(UpdataDialog dialog);

        public void onUpdateNow(UpdataDialog dialog);

        public void onUpdateSuccess(UpdataDialog dialog, int code);

        public void onIGotIt(UpdataDialog dialog);
    }

    //==================View==========================
    private TextView CreateTextVersion() {
        TextView info = new TextView(mContext);
        info.setText(R.string.version);
        info.append(NewVersion);
        info.setTextSize(14);
        info.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
        info.setGravity(Gravity.CENTER);
        return info;
    }

    private View CreateDefaultView() {
        LinearLayout view = new LinearLayout(mContext);
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(CreateTextVersion());
        view.addView(CreateBitmap());
        view.addView(CreateVersionClick());
        return view;
    }

    /**
     * Inner class so it can use the outer mContext for the pixel conversion.
     */
    public class MyScrollView extends ScrollView {

        public MyScrollView(Context context) {
            super(context);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height is capped at 200 dp with AT_MOST, so short notes wrap their text and
            // longer ones scroll; if dip2px maps 200 to 400, the notes never take more than 400
            // pixels.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(mContext, 200), MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);//高度的重新计算
        }
    }

    private View CreateVersionInfoView(String versioninfo) {
        MyScrollView scroll = new MyScrollView(mContext);
        scroll.setVerticalScrollBarEnabled(false);
        TextView versioninfot = new TextView(mContext);
        versioninfot.setGravity(Gravity.LEFT);
        versioninfot.setTextSize(12);
        versioninfot.setText(R.string.version_info);
        versioninfot.setTextColor(mContext.getResources().getColor(com.landalia.lib_base_architecture.R.color.black));
        versioninfot.append("\n\n");
        // Each "|" in the notes becomes a line break, so "fix a|fix b" shows as two lines; the
        // argument must be non-null because replace is called on it.
        versioninfo = versioninfo.replace("|", "\n");
        versioninfot.append(versioninfo);
        scroll.addView(versioninfot);
        return scroll;
    }

    private View CreateDetailView(String versioninfo) {

        LinearLayout view = new LinearLayout(mContext);
        view.setOrientation(LinearLayout.VERTICAL);

        TextView info = CreateTextVersion();
        info.setPadding(0, 0, 0, DensityUtil.dip2px(mContext, 19));

        view.addView(info);
        view.addView(CreateVersionInfoView(versioninfo));
        return view;
    }

    private TextView CreateVersionClick() {

        TextView tips = new TextView(mContext);
        tips.setText(R.string.version_info_tip);
        tips.append(">>");
        tips.setTextSize(12);
        tips.setTextColor(mContext.getResources().getColor(R.color.light_gray));
        tips.setGravity(Gravity.CENTER);

        return tips;
    }

    private ImageView CreateBitmap() {
        ImageView view = new ImageView(mContext);
        view.setImageResource(R.drawable.device_update_iv);
        view.setPadding(0, DensityUtil.dip2px(mContext, 28), 0, DensityUtil.dip2px(mContext, 15));

        return view;
    }

    private View CreateDownLoadView() {
        View view = View.inflate(mContext, com.landalia.impl_backstage_task.R.layout.layout_updating_dev_download, null);
        TextView cancel = view.findViewById(com.landalia.impl_backstage_task.R.id.tx_update_cancel);
        TextView backGround = view.findViewById(com.landalia.impl_backstage_task.R.id.tx_update_background);
        TextView title = view.findViewById(com.landalia.impl_backstage_task.R.id.tx_down_title);
        cancel.setOnClickListener(v -> UpadateCancel());
        backGround.setOnClickListener(v -> UpdateBackground());
        downLoading = view.findViewById(com.landalia.impl_backstage_task.R.id.load_update);
        downLoading.setProgrssType(1);
        downLoading.setProgressListner(new CompanionHolder() {
            @Override
            public void onFinish(ConfigProgress progress, int stage) {
                // Only a stage of 0 counts as finished, so onUpdateSuccess is always reported with
                // code 0; any other stage leaves isLoadingFinish false and calls nothing.
                isLoadingFinish = (stage == 0);
                if (listner != null && isLoadingFinish) {
                    listner.onUpdateSuccess(UpdataDialog.this, stage);
                }
            }
        });
        return view;
    }


    private View CreateTipsView() {
        View view = View.inflate(mContext, com.landalia.impl_backstage_task.R.layout.layout_update_dev_success, null);

        TextView tipsView = view.findViewById(com.landalia.impl_backstage_task.R.id.tx_updatesucess_tips);

        TextView okBtn = view.findViewById(com.landalia.impl_backstage_task.R.id.tx_update_cancel);

        // The flag is cleared before the release, so the dismiss listener sees neither a
        // background download nor a live instance and sends no onCancel.
        okBtn.setOnClickListener(v -> {
            if (listner != null) listner.onIGotIt(this);
            updateBackground = false;
            ReleaseDialog();
        });
        return view;
    }

    public void ReleaseDialog() {
        // The instance is cleared before dismiss so that the dismiss listener's identity check
        // fails and the release is not reported as a cancel.
        dialog = null;
        this.dismiss();
    }

    public void UpadateCancel() {
        // Clearing the flag first makes the dismiss that follows take the non-background path and
        // keeps the next instance from opening on the download panel.
        updateBackground = false;
        if (listner != null) listner.onCancel(this);
        ReleaseDialog();
        return;
    }
}
