/*
 * A dialog that tells the user a friend has shared a device with them. It builds its title from
 * the sharer's name, then either lists the granted permissions as rows with dividers or shows a
 * plain description line. Both the receive button and the close icon dismiss the dialog and then
 * notify an optional listener. All view setup happens once, in the constructor, so later changes
 * to the name or permission value are never reflected.
 */
package com.landalia.compo_impl_confignet.ui.device_share.invite_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.dev_permisssion.DevPermissionUtils;
import com.landalia.res_shared.R_2;
import com.landalia.widget_base_dialog.BaseDialog;

/**
 * 设备分享的由好友发送的对话框
 */
public class DevShareInviteInfoDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private TextView mTitleTv;
    private TextView mTvDescribe;
    private Button mBtReceive; // 接收到设备
    private ImageView mIvClose; // 关闭按钮

    /**
     * Container for every permission row; it is visible only when mPermission is non-zero, and it
     * hides the description text in that case.
     */
    private ConstraintLayout mClGPermissionInfo; // 权限信息
    private ConstraintLayout mClGPermissionMonitor;
    private ConstraintLayout mClGPermissionShakeHead;
    private ConstraintLayout mClGPermissionSpeak;
    private ConstraintLayout mClGPermissionPlayback;
    private ConstraintLayout mClGPermissionSetDefence;
    private ConstraintLayout mClGPermissionUnlock;
    private ConstraintLayout mClGPermissionAlarmMsg;

    /**
     * Divider views paired with the rows from monitor through unlock; the alarm-message row has no
     * divider because it is the last row.
     */
    private View mViewLineMonitor;
    private View mViewLineShakeHead;
    private View mViewLineSpeak;
    private View mViewLinePlayback;
    private View mViewLineSetDefence;
    private View mViewLineUnlock;


    private String mMasterName;
    /**
     * Permission value decoded by DevPermissionUtils, one check per row; zero means no rows are
     * listed and the description text is used instead.
     */
    private long mPermission;

    public DevShareInviteInfoDialog(Context context, String masterName, long permission) {
        // Uses the shared normal dialog style as the default theme.
        this(context, R_2.style.normaldialog, masterName, permission);
    }

    public DevShareInviteInfoDialog(Context context, int themeResId, String masterName, long permission) {
        super(context, themeResId);
        // The layout must be set before init() runs, otherwise every findViewById call there would
        // find nothing.
        setContentView(com.fenrano.gw_dialog_business.R_2.layout.dialog_dev_share_invite_info);
        this.mContext = context;
        this.mMasterName = masterName;
        this.mPermission = permission;
        // init() reads mMasterName and mPermission, so both must be assigned before this call.
        init();
    }

    private void init() {
        mTitleTv = findViewById(com.fenrano.gw_dialog_business.R_2.id.title_tv);
        mTvDescribe = findViewById(com.fenrano.gw_dialog_business.R_2.id.tv_describe);
        (mBtReceive = findViewById(com.fenrano.gw_dialog_business.R_2.id.bt_receive)).setOnClickListener(this);
        (mIvClose = findViewById(com.fenrano.gw_dialog_business.R_2.id.close_iv)).setOnClickListener(this);

        mClGPermissionInfo = findViewById(com.fenrano.gw_dialog_business.R_2.id.cl_g_permission_info);
        mClGPermissionMonitor = findViewById(com.fenrano.gw_dialog_business.R_2.id.cl_g_permission_monitor);
        mClGPermissionShakeHead = findViewById(com.fenrano.gw_dialog_business.R_2.id.cl_g_permission_shake_head);
        mClGPermissionSpeak = findViewById(com.fenrano.gw_dialog_business.R_2.id.cl_g_permission_speak);
        mClGPermissionPlayback = findViewById(com.fenrano.gw_dialog_business.R_2.id.cl_g_permission_playback);
        mClGPermissionSetDefence = findViewById(com.fenrano.gw_dialog_business.R_2.id.cl_g_permission_set_defence);
        mClGPermissionUnlock = findViewById(com.fenrano.gw_dialog_business.R_2.id.cl_g_permission_unlock);
        mClGPermissionAlarmMsg = findViewById(com.fenrano.gw_dialog_business.R_2.id.cl_g_permission_alarm_msg);

        mViewLineMonitor = findViewById(com.fenrano.gw_dialog_business.R_2.id.view_g_permission_monitor_line);
        mViewLineShakeHead = findViewById(com.fenrano.gw_dialog_business.R_2.id.view_g_permission_shake_head_line);
        mViewLineSpeak = findViewById(com.fenrano.gw_dialog_business.R_2.id.view_g_permission_speak_line);
        mViewLinePlayback = findViewById(com.fenrano.gw_dialog_business.R_2.id.view_g_permission_playback_line);
        mViewLineSetDefence = findViewById(com.fenrano.gw_dialog_business.R_2.id.view_g_permission_set_defence_line);
        mViewLineUnlock = findViewById(com.fenrano.gw_dialog_business.R_2.id.view_g_permission_unlock_line);

        // A null or empty name falls back to a generic "from a friend" title instead of formatting
        // an empty name into the template.
        if (TextUtils.isEmpty(mMasterName)) {
            mTitleTv.setText(GwContextUtils.getString(R_2.string.from_friend));
        } else {
            final String titleText = GwStringUtils.formatStr(GwContextUtils.getString(R_2.string.AA2574), mMasterName);
            mTitleTv.setText(titleText);
        }
        // A non-zero permission shows the permission list and hides the description, regardless of
        // whether a name was given.
        if (mPermission != 0) {
            mTvDescribe.setVisibility(View.GONE);
            mClGPermissionInfo.setVisibility(View.VISIBLE);
            final DevPermissionUtils instance = DevPermissionUtils.INSTANCE;
            final boolean hasGMonitorPermission = instance.hasGMonitorPermission(mPermission);
            final boolean hasGShakeHeadPermission = instance.hasGShakeHeadPermission(mPermission);
            final boolean hasGSpeakPermission = instance.hasGSpeakPermission(mPermission);
            final boolean hasGPlaybackPermission = instance.hasGPlaybackPermission(mPermission);
            final boolean hasGDefencePermission = instance.hasGDefencePermission(mPermission);
            final boolean hasGUnlockPermission = instance.hasGUnlockPermission(mPermission);
            final boolean hasGAlarmMsgPermission = instance.hasGAlarmMsgPermission(mPermission);

            mClGPermissionMonitor.setVisibility(hasGMonitorPermission ? View.VISIBLE : View.GONE);
            mClGPermissionShakeHead.setVisibility(hasGShakeHeadPermission ? View.VISIBLE : View.GONE);
            mClGPermissionSpeak.setVisibility(hasGSpeakPermission ? View.VISIBLE : View.GONE);
            mClGPermissionPlayback.setVisibility(hasGPlaybackPermission ? View.VISIBLE : View.GONE);
            mClGPermissionSetDefence.setVisibility(hasGDefencePermission ? View.VISIBLE : View.GONE);
            mClGPermissionUnlock.setVisibility(hasGUnlockPermission ? View.VISIBLE : View.GONE);
            mClGPermissionAlarmMsg.setVisibility(hasGAlarmMsgPermission ? View.VISIBLE : View.GONE);

            // A divider line is shown only when some permission row below it is visible
            final boolean flagSetDefenceLine = hasGAlarmMsgPermission || hasGUnlockPermission;
            // Each divider flag ORs together the rows that come after it, built from the bottom
            // row up. Example: with only monitor and playback granted, the set-defence and
            // playback flags are false, while the speak, shake-head and monitor flags become true.
            // So dividers appear under monitor, shake head and speak, and no divider trails the
            // last visible row.
            final boolean flagPlaybackLine = flagSetDefenceLine || hasGDefencePermission;
            final boolean flagSpeakLine = flagPlaybackLine || hasGPlaybackPermission;
            final boolean flagShakeHeadLine = flagSpeakLine || hasGSpeakPermission;
            final boolean flagMonitorLine = flagShakeHeadLine || hasGShakeHeadPermission;

            mViewLineMonitor.setVisibility(flagMonitorLine ? View.VISIBLE : View.GONE);
            mViewLineShakeHead.setVisibility(flagShakeHeadLine ? View.VISIBLE : View.GONE);
            mViewLineSpeak.setVisibility(flagSpeakLine ? View.VISIBLE : View.GONE);
            mViewLinePlayback.setVisibility(flagPlaybackLine ? View.VISIBLE : View.GONE);
            mViewLineSetDefence.setVisibility(flagSetDefenceLine ? View.VISIBLE : View.GONE);
            // The unlock divider depends only on the alarm-message row, the only row after unlock.
            mViewLineUnlock.setVisibility(hasGAlarmMsgPermission ? View.VISIBLE : View.GONE);
        } else {
            // With no permissions, the permission list is hidden and only the title and the
            // optional description remain.
            mClGPermissionInfo.setVisibility(View.GONE);
            // Without a name there is nothing to format into the share message, so the dialog
            // shows only the generic title.
            if (TextUtils.isEmpty(mMasterName)) {
                mTvDescribe.setVisibility(View.GONE);
            } else {
                mTvDescribe.setVisibility(View.VISIBLE);
                final String describeText = GwStringUtils.formatStr(GwContextUtils.getString(R_2.string.share_a_camera_to_you), mMasterName);
                mTvDescribe.setText(describeText);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id; only the receive button and the close icon are registered
        // in init().
        final int id = v.getId();
        if (id == com.fenrano.gw_dialog_business.R_2.id.bt_receive) {
            // The dialog is dismissed before the callback runs, and a missing listener still
            // closes it.
            dismiss();
            if (mListener != null) mListener.onReceive();
        } else if (id == com.fenrano.gw_dialog_business.R_2.id.close_iv) {
            dismiss();
            if (mListener != null) mListener.onClose();
        }
    }

    /**
     * Optional callback; it may be set at any time before a click, and when it is null, clicks
     * only dismiss the dialog.
     */
    private OnShareClickListener mListener;
    public void setOnShareClickListener(OnShareClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Receives the user's choice; exactly one method is called per click on the receive button or
     * the close icon.
     */
    public interface OnShareClickListener {
        void onReceive();
        void onClose();
    }
}
