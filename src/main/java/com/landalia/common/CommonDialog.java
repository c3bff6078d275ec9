/*
 * Shows a two-button confirmation dialog, built from a Builder that holds the title, message,
 * button texts, optional button color resources, height and flags for hiding the title and showing
 * a "no remind" checkbox. The constructor copies the Builder's values and then runs initView,
 * which inflates the layout, fills the views, sizes the window and attaches the click listeners.
 * The view references and window layout params it stores there are what the public setters later
 * change, so those setters take effect after construction. Both buttons dismiss the dialog before
 * calling the registered click listener, and the checkbox reports each checked change to the
 * no-remind listener.
 */
package com.landalia.common;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.res_shared.R_2;
import com.landalia.widget_base_dialog.BaseDialog;

public class CommonDialog extends BaseDialog {

    /**
     * Set to the screen width in initView and not read again; setWidth changes the window width
     * without updating it.
     */
    private int width;
    private int height;

    private boolean isNoTitle;
    private RelativeLayout rlCancel;
    private View rlDiv;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private TextView tvMsg;
    private LinearLayout rlNoRemind;
    private TextView tvCancel;
    private TextView tvOk;
    private View viewLine;
    private CheckBox cbNoRemind;
    private TextView tvNoRemind;
    private LinearLayout ll_dialog;
    private LinearLayout llBottom;
    private Context context;
    private String title;
    private String msg;
    private String cancel;
    private String ok;
    private boolean noRemind;

    private WindowManager.LayoutParams layoutParams;

    private OnCommonDialogClickListener commonDialogClickListener;
    private OnNoRemindListener remindListener;
    /**
     * Color resource id, or -1 when none was given, in which case the layout's own color stays.
     */
    @ColorRes
    private int rightTextColor = -1;
    @ColorRes
    private int leftBtnTxtColor = -1;

    /**
     * Each value is copied before initView, because initView reads these fields while binding the
     * views.
     */
    public CommonDialog(Context context, Builder builder) {
        super(context, R_2.style.transparent_dialog);
        this.context = context;
        title = builder.title;
        msg = builder.msg;
        height = builder.height;
        cancel = builder.leftBtnTxt;
        ok = builder.rightBtnTxt;
        rightTextColor = builder.rightBtnTxtColor;
        leftBtnTxtColor = builder.leftBtnTxtColor;
        isNoTitle = builder.isNoTitle;
        noRemind = builder.noRemind;
        initView();
    }

    private void initListener() {
        // Listener fields are read at click time, not when the handler is attached, so a listener
        // set after construction is still called.
        tvOk.setOnClickListener(view -> {
            // The dialog is dismissed first, so a listener that shows another dialog runs after
            // this one is closed.
            dismiss();
            if (commonDialogClickListener != null)
                commonDialogClickListener.onRightBtnClick();

        });
        tvCancel.setOnClickListener(view -> {
            dismiss();
            if (commonDialogClickListener != null)
                commonDialogClickListener.onLeftBtnClick();
        });
        // 不再提示
        cbNoRemind.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // With no listener registered, checking or unchecking the box only changes its own
            // state.
            if (remindListener == null) {
                return;
            }
            remindListener.onNoRemind(isChecked);
        });

    }

    /**
     * Called once from the constructor; every view field and layoutParams is assigned here, and
     * the later setters rely on them being set.
     */
    private void initView() {
        setContentView(com.fenrano.gw_dialog_business.R_2.layout.dialog_common);
        ll_dialog = findViewById(com.fenrano.gw_dialog_business.R_2.id.ll_dialog);
        rlTitle = findViewById(com.fenrano.gw_dialog_business.R_2.id.dialog_title);
        tvTitle = findViewById(com.fenrano.gw_dialog_business.R_2.id.title_text);
        tvMsg = findViewById(com.fenrano.gw_dialog_business.R_2.id.content_text);
        tvCancel = findViewById(com.fenrano.gw_dialog_business.R_2.id.button2_text);
        rlCancel = findViewById(com.fenrano.gw_dialog_business.R_2.id.rl_cancel);
        rlDiv = findViewById(com.fenrano.gw_dialog_business.R_2.id.rl_div);
        viewLine = findViewById(com.fenrano.gw_dialog_business.R_2.id.view_line);
        tvOk = findViewById(com.fenrano.gw_dialog_business.R_2.id.button1_text);
        rlNoRemind = findViewById(com.fenrano.gw_dialog_business.R_2.id.rl_no_remind);
        cbNoRemind = findViewById(com.fenrano.gw_dialog_business.R_2.id.cb_choose);
        tvNoRemind = findViewById(com.fenrano.gw_dialog_business.R_2.id.tv_no_remind);
        llBottom = findViewById(com.fenrano.gw_dialog_business.R_2.id.ll_bottom);

        tvTitle.setText(title);
        tvMsg.setText(msg);
        tvOk.setText(ok);

        // -1 marks an unset color, so only a resource id from the Builder is resolved through
        // context.getColor.
        if (rightTextColor != -1)
            tvOk.setTextColor(context.getColor(rightTextColor));

        if (leftBtnTxtColor != -1)
            tvCancel.setTextColor(context.getColor(leftBtnTxtColor));

        tvCancel.setText(cancel);

        // Runs before the window is sized because it adjusts the message's top margin, which
        // depends on whether the title shows.
        setNoTitle(isNoTitle);

        if (rlNoRemind != null)
            rlNoRemind.setVisibility(noRemind ? View.VISIBLE : View.GONE);

        initListener();

        //设置窗口属性
        layoutParams = getWindow().getAttributes();
        width = DensityUtil.getScreenWidth(context);
        layoutParams.width = width;
        getWindow().setAttributes(layoutParams);
        // The default WRAP_CONTENT leaves the window height alone; any other value, for example
        // height(600), sets both the window and ll_dialog to 600 pixels.
        if (height != WindowManager.LayoutParams.WRAP_CONTENT)
            setHeight(height);
        getWindow().setWindowAnimations(R_2.style.dialog_normal);

        // Touches outside the dialog do not close it, so it ends through its buttons or other
        // code.
        setCanceledOnTouchOutside(false);

    }

    /**
     * Gives callers the message view directly, for changes the setters here do not cover.
     */
    public TextView getMsgTv() {
        return tvMsg;
    }

    public void isTvLeftBtnBold(boolean isBold) {
        tvCancel.setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
    }

    public void isTvOkBold(boolean isBold) {
        tvOk.setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * 弹出确认、取消Dialog 按钮的点击监听
     */
    public void setCommonDialogClickListener(OnCommonDialogClickListener commonDialogClickListener) {
        this.commonDialogClickListener = commonDialogClickListener;
    }

    /**
     * The same value goes to the window attributes and to the root ll_dialog, so the content fills
     * the window height.
     */
    public void setHeight(int height) {
        layoutParams.height = height;
        getWindow().setAttributes(layoutParams);
        ViewGroup.LayoutParams layoutParams = ll_dialog.getLayoutParams();
        layoutParams.height = height;
        ll_dialog.setLayoutParams(layoutParams);
    }

    public void setLeftBtn(String btnTxt) {
        if (tvCancel == null) return;
        tvCancel.setText(btnTxt);
    }

    /**
     * Takes a resolved color value, unlike the Builder, which takes a color resource id.
     */
    public void setLeftBtnColor(@ColorInt int colorId) {
        if (tvCancel == null) return;
        tvCancel.setTextColor(colorId);
    }

    public void setLeftTvSize(int size) {
        tvCancel.setTextSize(size);
    }

    /**
     * heightDp is passed through DensityUtil.dip2px before it becomes the layout height.
     */
    public void setLlBottomHeight(int heightDp) {
        ViewGroup.LayoutParams layoutParams = llBottom.getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(context, heightDp);
        llBottom.setLayoutParams(layoutParams);
    }

    public void setMessageSize(int size) {
        if (tvMsg == null) return;
        tvMsg.setTextSize(size);
    }

    public void setMsg(String msg) {
        if (tvMsg == null) return;
        tvMsg.setText(msg);
    }

    public void setMsgGravity(int gravity) {
        if (tvMsg == null) return;
        tvMsg.setGravity(gravity);
    }

    /**
     * Updates the stored flag and the row's visibility; the checkbox state and listener stay as
     * they are.
     */
    public void setNoRemind(boolean boo) {
        noRemind = boo;
        if (rlNoRemind != null)
            rlNoRemind.setVisibility(boo ? View.VISIBLE : View.GONE);
    }

    /**
     * Has no effect while the row is hidden, so call setNoRemind(true) before this.
     */
    public void setNoRemindGravity(int gravity) {
        if (rlNoRemind != null && rlNoRemind.getVisibility() == View.VISIBLE) {
            rlNoRemind.setGravity(gravity);
        }
    }

    public void setNoTitle(boolean isNoTitle) {
        this.isNoTitle = isNoTitle;
        if (rlTitle != null) {
            rlTitle.setVisibility(isNoTitle ? View.GONE : View.VISIBLE);
        }

        // The message view must sit in a RelativeLayout, or this cast throws a ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvMsg.getLayoutParams();
        if (isNoTitle) {
            // Without a title the message gets a top margin from 48 - 16 = 32, in place of 16 when
            // the title shows.
            layoutParams.topMargin = DensityUtil.dip2px(context, 48 - 16);
        } else {
            layoutParams.topMargin = DensityUtil.dip2px(context, 16);
        }
    }

    public void setOnNoRemindListener(OnNoRemindListener listener) {
        remindListener = listener;
    }

    public void setRightBtn(String btnTxt) {
        if (tvOk == null) return;
        tvOk.setText(btnTxt);
    }

    public void setRightBtnColor(@ColorInt int colorId) {
        if (tvOk == null) return;
        tvOk.setTextColor(colorId);
    }

    public void setRightTvSize(int size) {
        tvOk.setTextSize(size);
    }

    /**
     * The cancel container and its divider are shown or hidden together, so hiding the left button
     * leaves no stray divider.
     */
    public void setRlLeftBtnVisible(boolean visible) {
        if (visible) {
            rlCancel.setVisibility(View.VISIBLE);
            rlDiv.setVisibility(View.VISIBLE);
        } else {
            rlCancel.setVisibility(View.GONE);
            rlDiv.setVisibility(View.GONE);
        }
    }

    /**
     * Each margin value goes through DensityUtil.dip2px; the row must sit in a LinearLayout for
     * this cast to work.
     */
    public void setRlNoRemindMargin(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) rlNoRemind.getLayoutParams();
        layoutParams.leftMargin = DensityUtil.dip2px(context, left);
        layoutParams.topMargin = DensityUtil.dip2px(context, top);
        layoutParams.rightMargin = DensityUtil.dip2px(context, right);
        layoutParams.bottomMargin = DensityUtil.dip2px(context, bottom);
        rlNoRemind.setLayoutParams(layoutParams);
    }

    public void setTitle(String title) {
        if (tvTitle == null) return;
        tvTitle.setText(title);
    }

    public void setTitleSize(int size) {
        if (tvTitle == null) return;
        tvTitle.setTextSize(size);
    }

    /**
     * Replaces all four message margins, including the top margin that setNoTitle sets, so calling
     * setNoTitle after this overwrites the top value.
     */
    public void setTvMsgMargin(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) tvMsg.getLayoutParams();
        layoutParams.leftMargin = DensityUtil.dip2px(context, left);
        layoutParams.topMargin = DensityUtil.dip2px(context, top);
        layoutParams.rightMargin = DensityUtil.dip2px(context, right);
        layoutParams.bottomMargin = DensityUtil.dip2px(context, bottom);
        tvMsg.setLayoutParams(layoutParams);
    }

    public void setTvNoRemindSize(int size) {
        if (tvNoRemind == null) return;
        tvNoRemind.setTextSize(size);
    }

    public void setTvTitleMargin(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.leftMargin = DensityUtil.dip2px(context, left);
        layoutParams.topMargin = DensityUtil.dip2px(context, top);
        layoutParams.rightMargin = DensityUtil.dip2px(context, right);
        layoutParams.bottomMargin = DensityUtil.dip2px(context, bottom);
        tvTitle.setLayoutParams(layoutParams);
        // Clears the title's padding so its position comes from the margins given here alone.
        tvTitle.setPadding(0, 0, 0, 0);
    }

    /**
     * widthDp is passed through DensityUtil.dip2px before it becomes the divider line's width.
     */
    public void setViewLineWidth(int widthDp) {
        ViewGroup.LayoutParams layoutParams = viewLine.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(context, widthDp);
        viewLine.setLayoutParams(layoutParams);
    }

    /**
     * Replaces the screen width set in initView, for both the window and ll_dialog, with the given
     * value used as is.
     */
    public void setWidth(int width) {
        layoutParams.width = width;
        getWindow().setAttributes(layoutParams);
        ViewGroup.LayoutParams layoutParams = ll_dialog.getLayoutParams();
        layoutParams.width = width;
        ll_dialog.setLayoutParams(layoutParams);
    }

    /**
     * Accepts any CharSequence, so styled or spannable text reaches the message view unchanged.
     */
    public void setMsg(CharSequence msg) {
        if (tvMsg == null) return;
        tvMsg.setText(msg);

    }


    /**
     * Called only after the dialog has been dismissed by the matching button.
     */
    public interface OnCommonDialogClickListener {
        /**
         * 右边点击的点击事件
         */
        void onRightBtnClick();

        /**
         * 左边点击的点击事件
         */
        void onLeftBtnClick();
    }

    /**
     * Receives the checkbox state on each change, true when checked.
     */
    public interface OnNoRemindListener {
        void onNoRemind(boolean isNoRemind);
    }

    public static final class Builder {
        /**
         * -1 means no color was chosen, and CommonDialog keeps the layout's color for that case.
         */
        @ColorRes
        int rightBtnTxtColor = -1;
        @ColorRes
        int leftBtnTxtColor = -1;

        String msg;
        String title;
        String leftBtnTxt;
        String rightBtnTxt;
        Context context;
        int height;
        boolean noRemind;
        boolean isNoTitle;


        /**
         * Leaves the context null, so withContext must be called before build or build throws.
         */
        public Builder() {
            this(null);
        }

        public Builder(Context context) {
            this.context = context;
            // Both button texts start from string resources, so a dialog built without leftBtn or
            // rightBtn still has labels.
            leftBtnTxt = GwContextUtils.getString(R_2.string.cancel_txt);
            rightBtnTxt = GwContextUtils.getString(R_2.string.confirm);
            isNoTitle = false;
            // WRAP_CONTENT is the value initView checks to skip setHeight.
            height = WindowManager.LayoutParams.WRAP_CONTENT;
            noRemind = false;
        }

        /**
         * Fails fast on a missing context, since the dialog constructor and initView need it to
         * inflate views and resolve colors.
         */
        public CommonDialog build() {
            if (this.context == null)
                throw new RuntimeException("context 不能 为 空!");
            return new CommonDialog(context, this);
        }

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder leftBtn(String txt) {
            leftBtnTxt = txt;
            return this;
        }

        public Builder leftBtnTextColor(@ColorRes int colorId) {
            leftBtnTxtColor = colorId;
            return this;
        }

        public Builder rightBtn(String txt) {
            rightBtnTxt = txt;
            return this;
        }

        public Builder height(int h) {
            height = h;
            return this;
        }

        /**
         * Only controls whether the checkbox row starts visible; it does not set whether the box
         * starts checked.
         */
        public Builder noMindTip(boolean noAlert) {
            noRemind = noAlert;
            return this;
        }

        public Builder isNoTitle(boolean isNoTitle) {
            this.isNoTitle = isNoTitle;
            return this;
        }

        public Builder rightBtnTextColor(@ColorRes int colorId) {
            rightBtnTxtColor = colorId;
            return this;
        }

    }
}
