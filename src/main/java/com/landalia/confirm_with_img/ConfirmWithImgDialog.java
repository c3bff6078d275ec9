/*
 * A fixed-width dialog showing a message, an image, a confirm text and a checkbox row, built only
 * through its Builder. The Builder collects values, and build passes it to the private
 * constructor, which copies them into fields through the Builder's static getters. onCreate
 * inflates the layout, looks up the views, applies each value only if it was set, shows or hides
 * the checkbox row, then wires the clicks. Tapping the confirm text reports the checkbox state to
 * the registered OnGetItCallBack. The dialog does not dismiss itself there.
 */
package com.landalia.confirm_with_img;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalia.widget_base_dialog.BaseDialog;
import com.fenrano.gw_dialog_business.R_2;

public class ConfirmWithImgDialog extends BaseDialog {


    private TextView tvMsg;
    private ImageView ivImg;
    private TextView tvIGetIt;
    private ConstraintLayout clNotMind;
    private CheckBox cbNotMind;
    private TextView tvNotMind;
    /**
     * May stay null, in which case tapping the confirm text does nothing.
     */
    private ConfirmWithImgDialog.OnGetItCallBack onGetItCallBack;


    private String msg;
    private int imgRes;
    private String iGetIt;
    /**
     * Copied from the Builder, where it defaults to true.
     */
    private boolean visibleNotMind;
    private String notMind;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R_2.layout.dialog_confirm_with_img);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width comes from the dp_320 dimension resource, which getDimension converts to
        // pixels; the value is truncated to an int.
        params.width = (int)getContext().getResources().getDimension(com.landalia.res_shared.R_2.dimen.dp_320);
        getWindow().setAttributes(params);
        // Views must be looked up before the value lines below, since every one of them
        // dereferences these fields.
        findView();
        // Null or empty strings and an image of 0 leave the layout's own defaults in place.
        if(!TextUtils.isEmpty(msg)) tvMsg.setText(msg);
        if(imgRes != 0) ivImg.setImageResource(imgRes);
        if(!TextUtils.isEmpty(iGetIt)) tvIGetIt.setText(iGetIt);
        if(!TextUtils.isEmpty(notMind)) tvNotMind.setText(notMind);
        clNotMind.setVisibility(visibleNotMind ? View.VISIBLE : View.GONE);
        setView();
    }


    /**
     * Before onCreate the views are null, so this call is silently ignored and the text is not
     * stored; use the Builder for values needed at show time.
     */
    public void setIGetIt(CharSequence text) {
        if (tvIGetIt != null) {
            tvIGetIt.setText(text);
        }
    }
    /**
     * This overload sets the image view's resource, not the confirm text.
     */
    public void setIGetIt(int res) {
        if (ivImg != null) {
            ivImg.setImageResource(res);
        }
    }

    public void setMsg(CharSequence msg){
        if (tvMsg != null) {
            tvMsg.setText(msg);
        }

    }

    private void setView() {
        // Tapping anywhere in the row flips the checkbox, not just the box itself.
        clNotMind.setOnClickListener(v -> {
            cbNotMind.setChecked(!cbNotMind.isChecked());
        });

        // Passes the checkbox state at tap time; closing the dialog is left to the callback.
        tvIGetIt.setOnClickListener(v -> {
            if (onGetItCallBack != null) {
                onGetItCallBack.onGetIt(cbNotMind.isChecked());
            }
        });
    }

    public void setOnGetItCallBack(ConfirmWithImgDialog.OnGetItCallBack onGetItCallBack) {
        this.onGetItCallBack = onGetItCallBack;
    }

    public interface OnGetItCallBack {
        void onGetIt(boolean isCheck);
    }

    /**
     * Private, so instances exist only through Builder.build. Values are copied once here, so
     * later Builder changes do not reach an already built dialog.
     */
    private ConfirmWithImgDialog(Context context, ConfirmWithImgDialog.Builder builder) {
        super(context, com.landalia.res_shared.R_2.style.dialog);
        this.msg = ConfirmWithImgDialog.Builder.getMsg(builder);
        this.imgRes= ConfirmWithImgDialog.Builder.getImgRes(builder);
        this.iGetIt = ConfirmWithImgDialog.Builder.getIGetIt(builder);
        this.visibleNotMind= ConfirmWithImgDialog.Builder.isVisible(builder);
        this.notMind= ConfirmWithImgDialog.Builder.getNotMind(builder);
    }

    private void findView() {
        tvMsg = findViewById(R_2.id.tv_msg);
        ivImg = findViewById(R_2.id.iv_img);
        tvIGetIt = findViewById(R_2.id.tv_i_get_it);
        clNotMind = findViewById(R_2.id.cl_not_mind);
        cbNotMind = findViewById(R_2.id.cb_not_mind);
        tvNotMind = findViewById(R_2.id.tv_not_mind);



    }

    public static class Builder {
        private Context context;
        private String msg;
        private int imgRes;
        private String iGetIt;
        /**
         * The checkbox row is shown unless visibleNotMind(false) is called.
         */
        private boolean visible = true;
        private String notMind;


        public Builder(Context context) {
            this.context = context;
        }


        /**
         * The static getters take the builder as an argument and are used only by the dialog
         * constructor.
         */
        public static String getMsg(Builder builder) {
            return builder.msg;
        }


        public static int getImgRes(Builder builder) {
            return builder.imgRes;
        }

        public static String getIGetIt(Builder builder) {
            return builder.iGetIt;
        }

        public static String getNotMind(Builder builder) {
            return builder.notMind;
        }

        public static boolean isVisible(Builder builder) {
            return builder.visible;
        }

        /**
         * Each call creates a new dialog from the builder's current values.
         */
        public ConfirmWithImgDialog build() {

            return new ConfirmWithImgDialog(context, this);
        }


        public ConfirmWithImgDialog.Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public ConfirmWithImgDialog.Builder visibleNotMind(boolean visible) {
            this.visible = visible;
            return this;
        }

        /**
         * The default of 0 means no image is applied and the layout's image stays.
         */
        public ConfirmWithImgDialog.Builder imgRes(@DrawableRes int imgRes) {
            this.imgRes = imgRes;
            return this;
        }

        public ConfirmWithImgDialog.Builder iGetIt(String iGetIt) {
            this.iGetIt = iGetIt;
            return this;
        }

        public ConfirmWithImgDialog.Builder notMindTxt(String notMind) {
            this.notMind = notMind;
            return this;
        }

    }
}
