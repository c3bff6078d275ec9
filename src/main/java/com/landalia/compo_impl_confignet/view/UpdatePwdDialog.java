/*
 * Confirmation dialog for device-password and RTSP-password flows. It shows one of four variants,
 * fixed by the DialogType given at construction. initUI picks the button texts, the top image, the
 * vertical offsets and whether the description line shows for that variant, then sends all three
 * taps to onClick. The right and close taps call their optional listener and then dismiss, while
 * the left tap only calls its listener and leaves the dialog open. After construction, the setters
 * replace texts, and the listener setters return this so they can be chained.
 */
package com.landalia.compo_impl_confignet.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.res_shared.R_2;
import com.landalia.widget_base_dialog.BaseDialog;

public class UpdatePwdDialog extends BaseDialog implements View.OnClickListener {

    Context mContext;
    TextView contentMsgTV;
    String contentMsg;
    TextView leftOptionTV;
    TextView rightOptionTV;
    ImageView topImageIV;
    LinearLayout contentLLaout;
    ImageView closeImageIV;

    // 弹窗类型
    public enum DialogType {
        GO_TO_UPDATE_DIALOG, //带有去升级的弹窗
        UPDATE_SUCCESSFUL_DIALOG, //升级成功弹窗
        UPDATE_FAILURE_DIALOG, //升级失败弹窗
        UPDATE_RTSP_PWD //更新rtsp
    }

    DialogType dialogType;
    // 设置顶部图片和文字位置的值
    public static final int MARGIN_TOP1 = DensityUtil.dip2px(AppEnv.APP, 80);
    public static final int MARGIN_TOP2 = DensityUtil.dip2px(AppEnv.APP, 56);
    public static final int TEXT_MARGIN_TOP1 = DensityUtil.dip2px(AppEnv.APP, 73);
    public static final int TEXT_MARGIN_TOP2 = DensityUtil.dip2px(AppEnv.APP, 52);
    public static final int TEXT_MARGIN_BUTTOM = DensityUtil.dip2px(AppEnv.APP, 25);
    /**
     * Hidden for all variants except UPDATE_RTSP_PWD; setDescription shows it for any variant.
     */
    private TextView update_description;
    private String description;


    /**
     * Returns the last value given to setDescription, or null before any call.
     */
    public String getDescription() {
        return description;
    }

    View.OnClickListener onLeftClickListener;
    View.OnClickListener onRightClickListener;
    View.OnClickListener onCloseClickListener;

    public UpdatePwdDialog(Context context) {
        this(context, R_2.style.transparent_dialog, DialogType.GO_TO_UPDATE_DIALOG);
    }

    public UpdatePwdDialog(Context context, DialogType dialogType) {
        this(context, R_2.style.transparent_dialog, dialogType);
    }

    /**
     * The layout must be set before initUI, because initUI looks up its views by id.
     */
    public UpdatePwdDialog(Context context, int themeResId, DialogType type) {
        super(context, themeResId);
        this.mContext = context;
        dialogType = type;
        setContentView(com.landalia.compo_impl_config_net.R_2.layout.dialog_update_pwd);
        initUI();
    }

    public void initUI() {
        contentMsgTV = findViewById(com.landalia.compo_impl_config_net.R_2.id.content_msg_tv);
        leftOptionTV = findViewById(com.landalia.compo_impl_config_net.R_2.id.tv_left_option);
        rightOptionTV = findViewById(com.landalia.compo_impl_config_net.R_2.id.tv_right_option);
        topImageIV = findViewById(com.landalia.compo_impl_config_net.R_2.id.update_state_iv);
        closeImageIV = findViewById(com.landalia.compo_impl_config_net.R_2.id.close_dialog_iv);
        contentLLaout = findViewById(com.landalia.compo_impl_config_net.R_2.id.ll_content);
        update_description = findViewById(com.landalia.compo_impl_config_net.R_2.id.update_description);
        switch (dialogType) {
            case GO_TO_UPDATE_DIALOG:
                leftOptionTV.setText(mContext.getString(R_2.string.learn_more_info));
                rightOptionTV.setText(mContext.getString(R_2.string.now_update));
                topImageIV.setImageResource(com.landalia.compo_impl_config_net.R_2.drawable.update_pwd_hint);
                update_description.setVisibility(View.GONE);
                setMargins(contentLLaout, 0, MARGIN_TOP1, 0, 0);
                setMargins(contentMsgTV, 0, TEXT_MARGIN_TOP1, 0, TEXT_MARGIN_BUTTOM);
                break;
            case UPDATE_SUCCESSFUL_DIALOG:
                leftOptionTV.setText(mContext.getString(R_2.string.look_over_more_info));
                rightOptionTV.setText(mContext.getString(R_2.string.now_share_device));
                topImageIV.setImageResource(com.landalia.compo_impl_config_net.R_2.drawable.upate_device_pwd_successful_image);
                update_description.setVisibility(View.GONE);
                setMargins(contentLLaout, 0, MARGIN_TOP2, 0, 0);
                setMargins(contentMsgTV, 0, TEXT_MARGIN_TOP2, 0, TEXT_MARGIN_BUTTOM);
                break;
            case UPDATE_FAILURE_DIALOG:
                leftOptionTV.setText(mContext.getString(R_2.string.next_time));
                rightOptionTV.setText(mContext.getString(R_2.string.strong_retry));
                topImageIV.setImageResource(com.landalia.compo_impl_config_net.R_2.drawable.upate_device_pwd_failure_image);
                setMargins(contentLLaout, 0, MARGIN_TOP2, 0, 0);
                setMargins(contentMsgTV, 0, TEXT_MARGIN_TOP2, 0, TEXT_MARGIN_BUTTOM);
                update_description.setVisibility(View.GONE);
                break;
            case UPDATE_RTSP_PWD:
                leftOptionTV.setText(mContext.getString(R_2.string.set_pwd));
                rightOptionTV.setText(mContext.getString(R_2.string.close_rtsp));
                topImageIV.setImageResource(com.landalia.compo_impl_config_net.R_2.drawable.update_pwd_hint);
                setMargins(contentLLaout, 0, MARGIN_TOP1, 0, 0);
                setMargins(contentMsgTV, 0, TEXT_MARGIN_TOP1, 0, TEXT_MARGIN_BUTTOM);
                update_description.setVisibility(View.VISIBLE);
                break;
        }
        leftOptionTV.setOnClickListener(this);
        rightOptionTV.setOnClickListener(this);
        closeImageIV.setOnClickListener(this);
        // Back still cancels, since only outside touches are turned off here.
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The left option leaves the dialog open, so the caller's listener must dismiss it if
        // needed.
        if (id == com.landalia.compo_impl_config_net.R_2.id.tv_left_option) {
            if (onLeftClickListener != null) {
                onLeftClickListener.onClick(v);
            }
        } else if (id == com.landalia.compo_impl_config_net.R_2.id.tv_right_option) {
            if (onRightClickListener != null) {
                onRightClickListener.onClick(v);
            }
            // Dismisses even when no listener is set.
            dismiss();
        } else if (id == com.landalia.compo_impl_config_net.R_2.id.close_dialog_iv) {
            if (onCloseClickListener != null) {
                onCloseClickListener.onClick(v);
            }
            dismiss();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Unlike the String overload, this does not update the stored contentMsg field.
     */
    public void setContentMsg(SpannableStringBuilder spannableStringBuilder) {
        contentMsgTV.setText(spannableStringBuilder);
    }

    public void setContentMsg(String contentMsg) {
        this.contentMsg = contentMsg;
        contentMsgTV.setText(contentMsg);
    }

    public void setDescription(String description) {
        this.description = description;
        update_description.setText(description);
        // Forces the description visible whatever variant the dialog was built as.
        update_description.setVisibility(View.VISIBLE);
    }

    public void setGravity(int gravity) {
        contentMsgTV.setGravity(gravity);
    }

    public void setLeftOptionText(String leftOptionText) {
        leftOptionTV.setText(leftOptionText);
    }

    /**
     * Does nothing unless the view's params support margins. requestLayout is needed because
     * editing the params in place does not schedule a new layout pass.
     */
    public void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public UpdatePwdDialog setOnCloseClickListener(View.OnClickListener listener) {
        onCloseClickListener = listener;
        return this;
    }

    public UpdatePwdDialog setOnLeftClickListener(View.OnClickListener listener) {
        onLeftClickListener = listener;
        return this;
    }

    public UpdatePwdDialog setOnRightClickListener(View.OnClickListener listener) {
        onRightClickListener = listener;
        return this;
    }

    public void setRightOptionText(String rightOptionText) {
        rightOptionTV.setText(rightOptionText);
    }

    @Override
    public void setTitle(int titleId) {
        contentMsgTV.setText(titleId);
    }


}
