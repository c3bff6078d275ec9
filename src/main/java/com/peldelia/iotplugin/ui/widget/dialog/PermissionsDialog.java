/*
 * A two-button prompt with an optional title and content, set up either by the string constructors
 * or by a Builder. init inflates the layout, wires both buttons and then applies text, colors and
 * visibility in refreshDialogShow, which re-reads every value from the builder when one is set.
 * lineShowStatus and showTopView work out the divider and header from the visibilities
 * refreshDialogShow leaves, so they must run after it, and setDialogBuilder repeats that order. A
 * button press notifies the plain listener, then the extra-data listener with the stored Bundle,
 * and then dismisses the dialog.
 */
package com.peldelia.iotplugin.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;
import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.basic.BaseDialog;
import com.peldelia.iotplugin.tools.BasicTools;
import com.peldelia.iotplugin.tools.DimensTools;

public class PermissionsDialog extends BaseDialog {

    /**
     * Null for the string constructors. When set, its values replace the text fields on each
     * refresh.
     */
    private Builder mBuilder = null;

    private static final String TAG = "ConfirmOrCancelDialog";

    private String title,content,leftStr,rightStr;
    TextView txTitle, txContent, txLeft, txRight;
    View lineView, topView;
    FrameLayout idTitleLayout;
    private onClickListener listener;
    private Context context;
    private boolean isUpdateFirmware;
    /**
     * Passed unchanged to OnClickComeBackDataListener. It is null until setExtraData is called.
     */
    private Bundle mExtraData;

    /**
     * Without a builder the gravity is LEFT, both colors use the default, and the title is hidden
     * because it is null.
     */
    public PermissionsDialog(Context context, String content) {
        super(context);
        this.context = context;
        this.content = content;
        init();
    }

    public PermissionsDialog(Context context, String title, String content) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        init();
    }

    public PermissionsDialog(Context context, String content, String leftStr, String rightStr) {
        super(context);
        this.context = context;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        this.content = content;
        init();
    }

    public PermissionsDialog(Context context, String title, String content, String leftStr, String rightStr) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        init();
    }

    public PermissionsDialog(Context context, boolean isUpdateFirmware, String title, String content, String leftStr, String rightStr) {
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
     * mBuilder must be assigned before init, because refreshDialogShow copies the title, content
     * and button text from it there.
     */
    public PermissionsDialog(@NonNull Builder builder) {
        super(Builder.getContext(builder));

        mBuilder = builder;
        context = Builder.getContext(builder);
        isUpdateFirmware = Builder.isUpdateFirmware(mBuilder);
        init();
    }

    @SuppressLint("InflateParams")
    private void init() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.xt_plugin_dialog_permissions, null));
        txTitle = findViewById(R.id.tx_title);
        txContent = findViewById(R.id.tx_content);
        txLeft = findViewById(R.id.tx_left);
        txRight = findViewById(R.id.tx_right);
        lineView = findViewById(R.id.id_line_view);
        topView = findViewById(R.id.id_top_view);
        idTitleLayout = findViewById(R.id.id_title_layout);

        //左边按钮
        txLeft.setOnClickListener(v -> {
            // Both listener kinds may be set and each gets the click. The dialog is dismissed
            // afterwards even when neither is set.
            if (null != listener) {
                listener.onLeftClick(v);
            }

            if (null != mComebackDataListener) {
                mComebackDataListener.onLeftClick(v, mExtraData);
            }
            dismiss();
        });
        //右边按钮
        txRight.setOnClickListener(v -> {
            if (null != listener) {
                listener.onRightClick(v);
            }

            if (null != mComebackDataListener) {
                mComebackDataListener.onRightClick(v, mExtraData);
            }
            dismiss();
        });

        //更新显示
        refreshDialogShow();
        // Runs after the refresh, because the divider and header checks below read the
        // visibilities it sets.
        updateContentLayoutParams();
        lineShowStatus();

        //显示头部view
        showTopView();
    }

    /**
     * 分割线显示
     */
    private void lineShowStatus() {
        // Example: a builder with setHintLeftButton(true) hides the left button, so the divider is
        // gone and only the right button shows.
        if (View.VISIBLE == txLeft.getVisibility() && View.VISIBLE == txRight.getVisibility()) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新显示
     */
    private void refreshDialogShow() {

        // Builder values overwrite the fields, so text set earlier through setDialogTitle or
        // setContent is replaced on the next refresh. The builder's default empty strings hide the
        // title and content.
        if (null != mBuilder) {
            context = Builder.getContext(mBuilder);
            title = Builder.getTitleText(mBuilder);
            content = Builder.getContentText(mBuilder);
            leftStr = Builder.getLeftButtonText(mBuilder);
            rightStr = Builder.getRightButtonText(mBuilder);
            isUpdateFirmware = Builder.isUpdateFirmware(mBuilder);
        }

        //标题
        if (!TextUtils.isEmpty(title)) {
            txTitle.setText(title);
            txTitle.setVisibility(View.VISIBLE);
        } else {
            txTitle.setVisibility(View.GONE);
        }

        //显示内容
        if (!TextUtils.isEmpty(content)) {
            txContent.setText(content);
            txContent.setVisibility(View.VISIBLE);
        } else {
            // Only this refresh changes the content view's visibility. setContent changes text
            // alone.
            txContent.setVisibility(View.GONE);
        }

        //左边按钮文字
        if (!TextUtils.isEmpty(leftStr)) {
            // Empty button text keeps the layout label rather than clearing it.
            txLeft.setText(leftStr);
        }

        //右边按钮文字
        if (!TextUtils.isEmpty(rightStr)) {
            txRight.setText(rightStr);
        }

        //左边按钮文字颜色
        if (null != mBuilder && 0 != Builder.getLeftTextColor(mBuilder)) {
            txLeft.setTextColor(Builder.getLeftTextColor(mBuilder));
        } else {
            txLeft.setTextColor(context.getResources().getColor(R.color.c_0A59F7));
        }

        //右边按钮文字颜色
        if (null != mBuilder && 0 != Builder.getRightTextColor(mBuilder)) {
            txRight.setTextColor(Builder.getRightTextColor(mBuilder));
        } else {
            txRight.setTextColor(context.getResources().getColor(R.color.c_0A59F7));
        }

        if (null != txContent) {
            // Without a builder, the gravity is reset to LEFT on each refresh, which overrides any
            // earlier setContentGravity.
            txContent.setGravity(null != mBuilder ? Builder.getContentViewGravity(mBuilder) : Gravity.LEFT);
        }

        // Left-button visibility is changed only when a builder is set, so hideLeftButton on a
        // dialog built with strings stays in effect.
        if (null != mBuilder) {
            txLeft.setVisibility(Builder.isHintLeftButton(mBuilder) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean isPadShowCenter() {
        return true;
    }

    /**
     * 显示顶部view
     */
    private void showTopView() {
        // The title layout and the top view are never visible together. A visible title shows the
        // title layout, and otherwise the top view takes its place.
        if (View.VISIBLE == txTitle.getVisibility()) {
            topView.setVisibility(View.GONE);
            idTitleLayout.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.VISIBLE);
            idTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏左边按钮
     */
    public void hideLeftButton() {
        // Runs lineShowStatus again so the divider disappears with the button.
        txLeft.setVisibility(View.GONE);
        lineShowStatus();
    }

    public interface onClickListener {
        void onLeftClick(View view);
        void onRightClick(View view);
    }

    /**
     * A null builder is logged and ignored. Unlike init, this does not call
     * updateContentLayoutParams.
     */
    public void setDialogBuilder(PermissionsDialog.Builder builder) {
        if (null == builder) {
            RaltaraLogUtils.e(TAG, "setDialogBuilder failure:null == builder");
            return;
        }
        mBuilder = builder;
        refreshDialogShow();
        lineShowStatus();
        //显示头部view
        showTopView();
    }

    /**
     * 更新提示标题
     * @param title 标题文本
     */
    public void setDialogTitle(String title) {
        // Also runs showTopView again so the header matches. Null or empty text hides the title.
        this.title = title;
        if (!TextUtils.isEmpty(title)) {
            txTitle.setText(this.title);
            txTitle.setVisibility(View.VISIBLE);
        } else {
            txTitle.setVisibility(View.GONE);
        }
        showTopView();
    }

    /**
     * 设置内容
     * @param content 文本内容
     */
    public void setContent(String content) {
        this.content = content;
        txContent.setText(content);
    }

    /**
     * 左边按钮文字颜色
     * @param colorId 颜色值id
     */
    public void setLetfTextColor(int colorId) {
        // Takes a color resource id and resolves it, unlike the builder setter, which takes a
        // color value.
        if (null != txLeft) {
            txLeft.setTextColor(context.getResources().getColor(colorId));
        }
    }

    /**
     * 设置右边文字色值
     * @param colorId 颜色id
     */
    public void setRightTextColor(int colorId) {
        if (null != txLeft) {
            txRight.setTextColor(context.getResources().getColor(colorId));
        }
    }

    /**
     * 内容显示位置
     * @param gravity gravity
     * @see Gravity
     */
    public void setContentGravity(int gravity) {
        if (null != txContent) {
            txContent.setGravity(gravity);
        }
    }

    public void setonClickListener(onClickListener listener) {
        this.listener = listener;
    }

    /**
     * 额外数据返回
     * @param data 额外数据
     */
    public void setExtraData(Bundle data) {
        mExtraData = data;
    }

    private OnClickComeBackDataListener mComebackDataListener;

    public void setOnClickComeBackListener(OnClickComeBackDataListener listener) {
        mComebackDataListener = listener;
    }

    /**
     * Shows the dialog without changing the width that init set.
     */
    public void showDialg() {
        super.show();
    }

    /**
     * 更新宽度显示
     */
    public void updateContentLayoutParams() {
        // In any orientation other than portrait, the content view width becomes half the real
        // window width, so a window 2400 px wide gives 1200. In portrait the width is left alone.
        // The orientation is read only when this is called.
        if (Configuration.ORIENTATION_PORTRAIT != BasicTools.Companion.getScreenOrientation()) {
            getmContentView().getLayoutParams().width = DimensTools.Companion.getRealWindowSize(context).x / 2;
        }
    }

    public void showDialg(int width, int height) {
        // Boxes the height so the call resolves to BaseDialog's show(int, Integer) overload.
        super.show(width, Integer.valueOf(height));
    }

    public interface OnClickComeBackDataListener {
        void onLeftClick(View v, Bundle extraData);
        void onRightClick(View v, Bundle extraData);
    }

    /**
     * Holds the dialog's display options. Getters are static and take the builder as an argument,
     * and setters return this for chaining. Nothing is read until a dialog is built from the
     * builder or given it through setDialogBuilder.
     */
    public static class Builder {
        private Context mContext;
        private String mTitleText;//标题文字
        private String mContentText;//内容文字
        private String mLeftButtonText;//左边按钮文字
        private String mRightButtonText;//右边按钮文字
        private int mLeftTextColor;//左边文字颜色
        private int mRightTextColor;//右边文字颜色
        private boolean isHintLeftButton;//是否隐藏左边按钮
        private boolean isUpdateFirmware;//是否为升级（true：升级，false：否）
        private int contentViewGravity;//内容显示位置

        /**
         * Defaults: empty strings hide the title and content and keep the layout's button labels,
         * zero colors select the default color, gravity is LEFT and the left button is shown.
         */
        public Builder(Context context) {
            mContext = context;
            mTitleText = "";
            mContentText = "";
            mLeftButtonText = "";
            mRightButtonText = "";
            mLeftTextColor = 0;
            mRightTextColor = 0;
            isUpdateFirmware = false;
            contentViewGravity = Gravity.LEFT;
            isHintLeftButton = false;
        }

        public static boolean isHintLeftButton(Builder builder) {
            return builder.isHintLeftButton;
        }

        public static boolean isUpdateFirmware(Builder builder) {
            return builder.isUpdateFirmware;
        }

        public static int getContentViewGravity(Builder builder) {
            return builder.contentViewGravity;
        }

        public static Context getContext(Builder builder) {
            return builder.mContext;
        }

        public static String getTitleText(Builder builder) {
            return builder.mTitleText;
        }

        public static String getContentText(Builder builder) {
            return builder.mContentText;
        }

        public static String getLeftButtonText(Builder builder) {
            return builder.mLeftButtonText;
        }

        public static String getRightButtonText(Builder builder) {
            return builder.mRightButtonText;
        }

        public static int getLeftTextColor(Builder builder) {
            return builder.mLeftTextColor;
        }

        public static int getRightTextColor(Builder builder) {
            return builder.mRightTextColor;
        }

        /**
         * 隐藏左边按钮显示
         * @param flag  true：隐藏，false：显示
         *
         * @return builder
         */
        public Builder setHintLeftButton(boolean flag) {
            isHintLeftButton = flag;
            return this;
        }

        /**
         * 内容显示位置
         *
         * @param viewGravity gravity
         * @see Gravity
         * @return builder
         */
        public Builder setContentViewGravity(int viewGravity) {
            contentViewGravity = viewGravity;
            return this;
        }
        /**
         * 设置标题文字
         *
         * @param titleText 标题文字
         * @return builder
         */
        public Builder setTitleText(String titleText) {
            mTitleText = titleText;
            return this;
        }
        /**
         * 设置内容文字
         *
         * @param contentText 标题内容文字
         * @return builder
         */
        public Builder setContentText(String contentText) {
            mContentText = contentText;
            return this;
        }
        /**
         * 设置左键按钮文字
         *
         * @param leftText 按钮文字
         * @return builder
         */
        public Builder setLeftButtonText(String leftText) {
            mLeftButtonText = leftText;
            return this;
        }
        /**
         * 设置右键按钮文字
         *
         * @param rightText 按钮文字
         * @return builder
         */
        public Builder setRightButtonText(String rightText) {
            mRightButtonText = rightText;
            return this;
        }
        /**
         * 设置左键按钮文字颜色
         *
         * @param leftColor 颜色
         * @return builder
         */
        public Builder setLeftTextColor(int leftColor) {
            // Color value passed straight to setTextColor, not a resource id. A value of 0 falls
            // back to the default color.
            mLeftTextColor = leftColor;
            return this;
        }

        /**
         * 设置右键按钮文字颜色
         *
         * @param rightColor 颜色
         * @return builder
         */
        public Builder setRightTextColor(int rightColor) {
            mRightTextColor = rightColor;
            return this;
        }
    }
}
