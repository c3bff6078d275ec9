/*
 * Shows a modal prompt with an optional title, a message and two text buttons, taking its values
 * either from constructor arguments or from a Builder. Each constructor stores its values and then
 * calls init. init inflates one of two layouts, finds the views and wires the buttons, then runs
 * refreshDialogShow, updateContentLayoutParams, lineShowStatus and showTopView in that order. When
 * a Builder is attached, its values overwrite the plain fields on every refresh, so
 * setDialogBuilder can restyle a dialog that already exists. A tap on either button notifies the
 * plain listener, then the listener that receives the extra Bundle, and then dismisses the dialog.
 */
package com.peldelia.iotplugin.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;
import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.basic.BaseDialog;
import com.peldelia.iotplugin.tools.BasicTools;
import com.peldelia.iotplugin.tools.DimensTools;

/**
 * <p>
 * 该类主要功能：（简要描述）：两个按钮的dialog，比如“确定”和“取消”
 */
public class ConfirmOrCancelDialog extends BaseDialog {


    /**
     * Read through isShowCenter() and changed only through the isShowCenter(boolean) overload.
     */
    private     boolean         isShowCenter = false;
    /**
     * When non-null, refreshDialogShow takes the title, content, button texts, colours, message
     * gravity and left-button visibility from this builder instead of the fields below.
     */
    private     Builder         mBuilder     = null;
    private static final String        TAG          = "ConfirmOrCancelDialog";
    private     Context     context;
    private     String      title;
    private     String      content;
    private     String      leftStr;
    private     String      rightStr;
    TextView    txTitle;
    public TextView    txContent;
    TextView    txLeft;
    TextView    txRight;
    View        lineView;
    View        topView;
    LinearLayout idTitleLayout;

    /**
     * The plain listener and the data listener are independent: both may be set, and on a tap the
     * plain one runs first.
     */
    private onClickListener        mListener;
    private OnClickComeBackDataListener     mComebackDataListener;
    /**
     * Passed unchanged to the data listener on either button tap; it stays null until setExtraData
     * is called.
     */
    private Bundle                 mExtraData;
    /**
     * Chooses the layout inside init, so it must be set before init runs; changing it later does
     * not inflate the layout again.
     */
    private boolean                isUpdateFirmware;
    private OnSwitchContextListener onSwitchContextListener;


    public ConfirmOrCancelDialog(Context context, String content) {
        super(context);
        this.context = context;
        this.content = content;
        init();
    }

    public ConfirmOrCancelDialog(Context context, String title, String content) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        init();
    }

    public ConfirmOrCancelDialog(Context context, String content, String leftStr, String rightStr) {
        super(context);
        this.context = context;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        this.content = content;
        init();
    }


    public ConfirmOrCancelDialog(Context context, String title, String content, String leftStr, String rightStr) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        init();
    }

    public ConfirmOrCancelDialog(Context context, boolean isUpdateFirmware, String title, String content, String leftStr, String rightStr) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        this.isUpdateFirmware = isUpdateFirmware;

        init();
    }

    /**
     * The context and the firmware flag are read from the builder before init so that the right
     * layout is inflated; the other builder values are applied by refreshDialogShow inside init.
     */
    public ConfirmOrCancelDialog(@NonNull Builder builder) {
        super(Builder.getContext(builder));
        mBuilder = builder;
        context = Builder.getContext(builder);
        isUpdateFirmware = Builder.isUpdateFirmware(mBuilder);
        init();
    }

    @SuppressLint("InflateParams")
    private void init() {
        // Only the layout file differs between the two branches; both layouts are expected to
        // provide every id looked up below, because those views are cast and used without null
        // checks.
        if (isUpdateFirmware) {
            setContentView(LayoutInflater.from(context).inflate(R.layout.xt_plugin_dialog_firmware_update, null));
        } else {
            setContentView(LayoutInflater.from(context).inflate(R.layout.xt_plugin_dialog_confirm_or_cancel, null));
        }


        txTitle = (TextView) findViewById(R.id.tx_title);
        txContent = (TextView) findViewById(R.id.tx_content);
        txLeft = (TextView) findViewById(R.id.tx_left);
        txRight = (TextView) findViewById(R.id.tx_right);
        lineView = findViewById(R.id.id_line_view);
        topView = findViewById(R.id.id_top_view);
        idTitleLayout = (LinearLayout) findViewById(R.id.id_title_layout);

        txLeft.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onLeftClick(view);
            }
            if (mComebackDataListener != null) {
                mComebackDataListener.onLeftClick(view, mExtraData);
            }
            // The dialog is dismissed only after both listeners have returned.
            dismiss();
        });
        txRight.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onRightClick(view);
            }
            if (mComebackDataListener != null) {
                mComebackDataListener.onRightClick(view, mExtraData);
            }
            dismiss();
        });
        // Returning false leaves the long press unconsumed, so it is reported as not handled.
        txContent.setOnLongClickListener(view -> {
            if (null != onSwitchContextListener) {
                onSwitchContextListener.onSwitchContextPage();
            }
            return false;
        });
        // The order matters: refreshDialogShow sets the title visibility and the left-button
        // visibility, which showTopView and lineShowStatus read afterwards.
        refreshDialogShow();
        updateContentLayoutParams();
        lineShowStatus();
        showTopView();
    }

    /**
     * The divider shows only when both buttons are visible; for example, when a builder hides the
     * left button, only the right one remains and the divider is removed.
     */
    private void lineShowStatus() {
        if (txLeft.getVisibility() == View.VISIBLE && txRight.getVisibility() == View.VISIBLE) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null title hides the title view. Empty content hides the content view, and
     * non-empty content shows it again. Empty button text keeps the text the layout already has.
     */
    private void refreshDialogShow() {
        // Builder values replace whatever the constructor or setters stored, even empty strings,
        // so a builder left at its defaults hides both the title and the message.
        if (null != mBuilder) {
            context = Builder.getContext(mBuilder);
            title = Builder.getTitleText(mBuilder);
            content = Builder.getContentText(mBuilder);
            leftStr = Builder.getLeftButtonText(mBuilder);
            rightStr = Builder.getRightButtonText(mBuilder);
            isUpdateFirmware = Builder.isUpdateFirmware(mBuilder);
        }

        if (!TextUtils.isEmpty(title)) {
            txTitle.setText(title);
            txTitle.setVisibility(View.VISIBLE);
        } else {
            txTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            txContent.setText(content);
            txContent.setVisibility(View.VISIBLE);
        } else {
            txContent.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(leftStr)) {
            txLeft.setText(leftStr);
        }
        if (!TextUtils.isEmpty(rightStr)) {
            txRight.setText(rightStr);
        }
        // A builder colour of 0 counts as unset and falls back to the default colour resource; any
        // other builder value is passed straight to setTextColor as a colour value.
        if (mBuilder != null && Builder.getLeftTextColor(mBuilder) != 0) {
            txLeft.setTextColor(Builder.getLeftTextColor(mBuilder));
        } else {
            txLeft.setTextColor(context.getResources().getColor(R.color.c_0A59F7));
        }

        if (mBuilder != null && Builder.getRightTextColor(mBuilder) != 0) {
            txRight.setTextColor(Builder.getRightTextColor(mBuilder));
        } else {
            txRight.setTextColor(context.getResources().getColor(R.color.c_0A59F7));
        }
        if (txContent != null) {
            // Without a builder the message is left-aligned; a builder defaults to START, which
            // matches LEFT only in left-to-right layouts.
            txContent.setGravity(mBuilder != null ? Builder.getContentViewGravity(mBuilder) : Gravity.LEFT);
        }

        // Left-button visibility changes here only when a builder is attached; otherwise the
        // button keeps its layout state or the effect of an earlier hideLeftButton.
        if (mBuilder != null) {
            boolean isHintLeftButton = Builder.isHintLeftButton(mBuilder);
            txLeft.setVisibility(isHintLeftButton ? View.GONE: View.VISIBLE);
        }
    }

    /**
     * A visible title shows the title bar and hides the top spacer; without a title, the spacer
     * takes the title bar's place.
     */
    private void showTopView() {
        if (txTitle.getVisibility() == View.VISIBLE) {
            topView.setVisibility(View.GONE);
            idTitleLayout.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.VISIBLE);
            idTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏掉左边按键
     */
    public void hideLeftButton() {
        // The divider is refreshed here because a single remaining button has nothing to be
        // separated from.
        txLeft.setVisibility(View.GONE);
        lineShowStatus();
    }

    @Override
    public boolean isShowCenter() {
        return isShowCenter;
    }

    /**
     * A setter overload that shares the getter's name.
     */
    public void isShowCenter(boolean showCenter) {
        isShowCenter = showCenter;
    }

    /**
     * Unlike the spannable overload, this one keeps the current visibility, so a message that was
     * hidden because it was empty stays hidden.
     */
    public void setContent(String content) {
        this.content = content;
        txContent.setText(content);
    }

    /**
     * Keeps a plain-text copy in content while the view shows the styled text.
     */
    public void setContent(SpannableStringBuilder builder) {
        content = builder.toString();
        txContent.setText(builder);
        txContent.setVisibility(View.VISIBLE);
    }

    public void setContentGravity(int gravity) {
        if (txContent != null) {
            txContent.setGravity(gravity);
        }
    }

    /**
     * A null builder is logged and ignored, which keeps the current appearance. The width
     * adjustment from updateContentLayoutParams is not run again here.
     */
    public void setDialogBuilder(Builder builder) {
        if (null == builder) {
            RaltaraLogUtils.e(TAG, "setDialogBuilder failure:null == builder");
            return;
        }
        mBuilder = builder;
        refreshDialogShow();
        lineShowStatus();
        showTopView();
    }

    /**
     * Applies the same empty check as refreshDialogShow, then calls showTopView to swap the spacer
     * and the title bar.
     */
    public void setDialogTitle(String title) {
        this.title = title;
        if (!TextUtils.isEmpty(this.title)) {
            txTitle.setText(this.title);
            txTitle.setVisibility(View.VISIBLE);
        } else {
            txTitle.setVisibility(View.GONE);
        }
        showTopView();
    }

    public void setExtraData(Bundle extraData) {
        mExtraData = extraData;
    }

    /**
     * Expects a colour resource id, which is resolved through the context, whereas builder colours
     * are used directly as colour values.
     */
    public void setLetfTextColor(int color) {
        if (txLeft != null) {
            txLeft.setTextColor(context.getResources().getColor(color));
        }
    }

    public void setOnClickComeBackListener(OnClickComeBackDataListener comeBackDataListener) {
        mComebackDataListener = comeBackDataListener;
    }

    /**
     * Wraps the no-argument callbacks in a data listener that ignores the view and the Bundle; it
     * replaces any data listener set earlier, as the other overload also does.
     */
    public void setOnClickComeBackListener(OnClickComeBackListener comeBackListener) {
        mComebackDataListener = new OnClickComeBackDataListener() {
            @Override
            public void onLeftClick(View view, Bundle data) {
                comeBackListener.onClickLeft();
            }

            @Override
            public void onRightClick(View view, Bundle data) {
                comeBackListener.onClickRight();
            }
        };
    }

    public void setOnSwitchContextListener(OnSwitchContextListener instance) {
        onSwitchContextListener = instance;
    }

    public void setRightTextColor(int color) {
        if (txLeft != null) {
            txRight.setTextColor(context.getResources().getColor(color));
        }
    }

    public void setonClickListener(onClickListener listener) {
        mListener = listener;
    }

    /**
     * Returns true no matter what isShowCenter holds.
     */
    @Override
    public boolean isPadShowCenter() {
        return true;
    }

    public void showDialog() {
        super.show();
    }

    /**
     * Passes the anchor id with null as the second argument to the base dialog's show.
     */
    public void showDialog(int anchorViewId) {
        super.show(anchorViewId, null);
    }

    public void showDialog(int anchorViewId, int offsetY) {
        super.show(anchorViewId, offsetY);
    }

    public void titleCenter() {
        if (idTitleLayout != null) {
            idTitleLayout.setGravity(Gravity.CENTER);
        }
    }

    /**
     * In any orientation other than portrait, the content view width becomes half the real window
     * width; for example, a window 2400 px wide gives 1200 px. In portrait the layout width is
     * left unchanged.
     */
    public void updateContentLayoutParams() {
        int screenOrientation = BasicTools.Companion.getScreenOrientation();
        if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {

            getmContentView().getLayoutParams().width = DimensTools.Companion.getRealWindowSize(context).x / 2;
        }
    }

    /**
     * A variant of onClickListener whose callbacks also receive the Bundle set through
     * setExtraData.
     */
    public interface OnClickComeBackDataListener {


        void onLeftClick(View view, Bundle data);

        void onRightClick(View view, Bundle data);
    }

    public interface OnClickComeBackListener {
        void onClickLeft();

        void onClickRight();
    }

    /**
     * Called when the message text is long-pressed.
     */
    public interface OnSwitchContextListener {


        void onSwitchContextPage();
    }

    public interface onClickListener {

        void onLeftClick(View view);

        void onRightClick(View view);
    }

    /**
     * 描述：建造者设计模式处理参数
     */
    public static class Builder {
        private Context mContext;
        private String  mTitleText;
        private String  mContentText;
        private String  mRightButtonText;
        private String  mLeftButtonText;
        private int     mRightTextColor;
        private int     mLeftTextColor;
        private boolean isUpdateFirmware;
        private int     contentViewGravity;
        private boolean isHintLeftButton;

        /**
         * Starts with empty texts, colours of 0 (which the dialog reads as the default colour),
         * START gravity, the standard layout and a visible left button; each setter returns this
         * so calls can be chained.
         */
        public Builder(Context context) {
            mContext = context;
            mTitleText = "";
            mContentText = "";
            mRightButtonText = "";
            mLeftButtonText = "";
            mRightTextColor = 0;
            mLeftTextColor = 0;

            isUpdateFirmware = false;
            contentViewGravity = Gravity.START;
            isHintLeftButton = false;
        }

        /**
         * The static accessors take the builder as an argument and are how the dialog reads the
         * builder's private fields.
         */
        public static int getContentViewGravity(Builder builder) {
            return builder.contentViewGravity;
        }

        public static boolean isHintLeftButton(Builder builder) {
            return builder.isHintLeftButton;
        }

        public static boolean isUpdateFirmware(Builder builder) {
            return builder.isUpdateFirmware;
        }

        public static String getContentText(Builder mBuilder) {
            return mBuilder.mContentText;
        }

        public static Context getContext(Builder mBuilder) {
            return mBuilder.mContext;
        }

        public static String getLeftButtonText(Builder mBuilder) {
            return mBuilder.mLeftButtonText;
        }

        public static int getLeftTextColor(Builder mBuilder) {
            return mBuilder.mLeftTextColor;
        }

        public static String getRightButtonText(Builder mBuilder) {
            return mBuilder.mRightButtonText;
        }

        public static int getRightTextColor(Builder mBuilder) {
            return mBuilder.mRightTextColor;
        }

        public static String getTitleText(Builder mBuilder) {
            return mBuilder.mTitleText;
        }

        /**
         * 设置dialog内容文本内容
         *
         * @param contentText
         */
        public Builder setContentText(String contentText) {
            mContentText = contentText;
            return this;
        }

        public Builder setContentViewGravity(int contentViewGravity) {
            this.contentViewGravity = contentViewGravity;
            return this;
        }

        /**
         * Passing true hides the left button when the dialog applies this builder.
         */
        public Builder setHintLeftButton(boolean hide) {
            isHintLeftButton = hide;
            return this;
        }

        /**
         * 设置dialog自定义左边按钮文本内容
         *
         * @param leftButtonText
         */
        public Builder setLeftButtonText(String leftButtonText) {
            mLeftButtonText = leftButtonText;
            return this;
        }

        /**
         * 设置左按钮文本颜色
         *
         * @param leftTextColor 颜色值
         */
        public Builder setLeftTextColor(int leftTextColor) {
            // The dialog treats a value of 0 as unset and uses its default colour.
            mLeftTextColor = leftTextColor;
            return this;
        }

        /**
         * 设置dialog自定义右边按钮文本内容
         *
         * @param rightButtonText
         */
        public Builder setRightButtonText(String rightButtonText) {
            mRightButtonText = rightButtonText;
            return this;
        }

        /**
         * 设置右按钮文本颜色
         *
         * @param rightTextColor 颜色值
         */
        public Builder setRightTextColor(int rightTextColor) {
            mRightTextColor = rightTextColor;
            return this;
        }

        /**
         * 设置dialog标题文本内容
         *
         * @param titleText
         */
        public Builder setTitleText(String titleText) {
            mTitleText = titleText;
            return this;
        }
    }

}
