/*
 * Generic two-button dialog with an image and a message whose clickable spans work. Callers fill
 * the texts and image through setters and receive the pressed button as a type code. Clicks do not
 * dismiss the dialog, so the listener decides what happens next.
 */
package com.landalia.account.private_policy;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.landalia.res_shared.R;
import com.landalia.widget_base_dialog.BaseDialog;

public class UpAndDownBtnDialog extends BaseDialog {
    private TextView tvAgree,tvNotAgree,tvMsg;
    private OnDialogClickListener onDialogClickListener;
    private ImageView imageView;

    public UpAndDownBtnDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        initView();
    }

    private void initView(){
        setContentView(com.landalia.compo_impl_account.R.layout.dialog_user_agreement);
        tvAgree=findViewById(com.landalia.compo_impl_account.R.id.tv_agree);
        tvNotAgree=findViewById(com.landalia.compo_impl_account.R.id.tv_not_agree);
        tvMsg = findViewById(com.landalia.compo_impl_account.R.id.tv_dialog_agreement);
        imageView = findViewById(com.landalia.compo_impl_account.R.id.iv_dialog_image);
        // The agree view is the lower button and reports TYPE_DOWN_BTN (1); the not-agree view is
        // the upper one and reports TYPE_UP_BTN (0). With no listener set, taps do nothing.
        tvAgree.setOnClickListener(v -> {
            if (onDialogClickListener!=null) onDialogClickListener.onDialogClick(OnDialogClickListener.TYPE_DOWN_BTN);
        });
        tvNotAgree.setOnClickListener(v -> {
            if (onDialogClickListener!=null) onDialogClickListener.onDialogClick(OnDialogClickListener.TYPE_UP_BTN);
        });
        // Lets link spans in text passed to setMsg respond to taps.
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());

    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener){
        this.onDialogClickListener=onDialogClickListener;
    }

    public interface OnDialogClickListener {
        int TYPE_UP_BTN = 0;
        int TYPE_DOWN_BTN = 1;
        void onDialogClick(int type);
    }

    /**
     * The setters work right after construction because initView runs in the constructor.
     */
    public void setDownText(CharSequence text){
        tvAgree.setText(text);
    }

    public void setUpText(CharSequence text){
        tvNotAgree.setText(text);
    }

    public void setMsg(CharSequence text){
        tvMsg.setText(text);
    }

    public void setImageRes(@DrawableRes int res){
        imageView.setImageResource(res);
    }
}
