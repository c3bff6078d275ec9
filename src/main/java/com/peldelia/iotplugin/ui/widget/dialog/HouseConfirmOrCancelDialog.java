/*
 * A confirm-or-cancel dialog with a title, body text and two buttons, usually assembled through
 * the nested Builder. build() calls the public constructor, which hands off to the private one.
 * That one runs init() to inflate the layout and bind the four text views, so the text setters
 * work only after construction. Each button calls the optional IDialogButtonClickListener first
 * and then dismisses the dialog.
 */
package com.peldelia.iotplugin.ui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.basic.BaseDialog;

public class HouseConfirmOrCancelDialog extends BaseDialog {
    private AppCompatTextView mTvContent;
    private AppCompatTextView mTvTitle;
    private AppCompatTextView mTvLeft;
    private AppCompatTextView mTvRight;
    private IDialogButtonClickListener mBtnClickListener;
    private float mAlpha = (float) 0.5;

    /**
     * The placeholder argument is never read. Delegating to the private constructor ensures init()
     * has bound the views before callers such as Builder.build() set any text.
     */
    public HouseConfirmOrCancelDialog(Context context, AbstractDialogPlaceholder abstractDialogPlaceholder) {
        this(context);
    }

    /**
     * Inflates with no parent and binds all four views. Every public text setter dereferences
     * these fields, so they must be assigned here before any setter runs.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.xt_plugin_dialog_house_confirm_or_cancel, null, false);
        mTvTitle = (AppCompatTextView) view.findViewById(R.id.tv_title);
        mTvContent = (AppCompatTextView) view.findViewById(R.id.tv_content);
        mTvLeft = (AppCompatTextView) view.findViewById(R.id.tv_left);
        mTvRight = (AppCompatTextView) view.findViewById(R.id.tv_right);
        // The listener is called before dismiss(), so the callback runs while the dialog is still
        // showing. With no listener set, the button only closes the dialog.
        mTvLeft.setOnClickListener(aView -> {
            if (null != mBtnClickListener) {
                mBtnClickListener.onLeftBtnClick();
            }
            dismiss();
        });

        // Same order as the left button: right callback first, then dismiss.
        mTvRight.setOnClickListener(aView -> {
            if (null != mBtnClickListener) {
                mBtnClickListener.onRightBtnClick();
            }
            dismiss();
        });

        setNeedTopMargin(false);
        setContentView(view);
    }

    public void setAlpha(final Float alpha) {
        mAlpha = alpha;
    }

    public void setButtonClickListener(IDialogButtonClickListener aBtnClickListener) {
        mBtnClickListener = aBtnClickListener;
    }

    public void setContent(final String content) {
        mTvContent.setText(content);
    }

    public void setLeftButtonText(final String aContent) {
        mTvLeft.setText(aContent);
    }

    public void setRightButtonText(final String aContent) {
        mTvRight.setText(aContent);
    }

    public void setTitle(final String title) {
        mTvTitle.setText(title);
    }

    private HouseConfirmOrCancelDialog(Context context) {
        super(context);
        init();
    }


    /**
     * 弹窗构建者
     */
    public static class Builder {

        private String mBtnLeftStr;
        private String mBtnRightStr;
        private String mContent;
        private Context mContext;
        private IDialogButtonClickListener mDialogButtonClickListener;
        private String mTitle;
        /**
         * Zero here means "not set", which is the Java default for an unassigned float.
         */
        private float mAlpha;

        /**
         * Needs mContext to be non-null, because it is used both to construct the dialog and to
         * load fallback button labels. For example, setBtnLeftStr("") or never setting it yields
         * the R.string.cancel label.
         */
        public HouseConfirmOrCancelDialog build() {
            HouseConfirmOrCancelDialog aDialog = new HouseConfirmOrCancelDialog(mContext, null);
            aDialog.setContent(mContent);
            aDialog.setTitle(mTitle);
            aDialog.setLeftButtonText(TextUtils.isEmpty(mBtnLeftStr) ? mContext.getString(R.string.cancel) : mBtnLeftStr);
            aDialog.setRightButtonText(TextUtils.isEmpty(mBtnRightStr) ? mContext.getString(R.string.confirm) : mBtnRightStr);
            // Because zero counts as unset, passing 0 through the builder leaves the dialog's own
            // default of 0.5 in place.
            if (0 != mAlpha) {
                aDialog.setAlpha(mAlpha);
            }
            // Skipping null leaves the dialog's listener field null, so both buttons just dismiss.
            if (null != mDialogButtonClickListener) {
                aDialog.setButtonClickListener(mDialogButtonClickListener);
            }
            return aDialog;
        }

        public Builder setAlpha(final float alpha) {
            mAlpha = alpha;
            return this;
        }

        public Builder setBtnLeftStr(final String aBtnLeft) {
            mBtnLeftStr = aBtnLeft;
            return this;
        }

        public Builder setBtnRightStr(final String aBtnRight) {
            mBtnRightStr = aBtnRight;
            return this;
        }

        public Builder setButtonClickListener(IDialogButtonClickListener aBtnClickListener) {
            mDialogButtonClickListener = aBtnClickListener;
            return this;
        }

        public Builder setContent(final String content) {
            mContent = content;
            return this;
        }

        public Builder setContext(final Context context) {
            mContext = context;
            return this;
        }

        public Builder setTitle(final String aTitle) {
            mTitle = aTitle;
            return this;
        }
    }
}
