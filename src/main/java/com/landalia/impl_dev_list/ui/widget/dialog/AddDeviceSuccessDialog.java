/*
 * A success dialog shown after a device is added, with a close icon, a check button and a share
 * button. The two context constructors inflate dialog_add_device_success and call init(), which
 * finds the views, routes all three clicks to onClick, and starts a shake animation on the camera
 * image. Each click dismisses the dialog first and then, if a listener is set, passes the stored
 * Contact to onShareClick or onCheckClick. setContact stores the contact and decides whether the
 * share button is shown.
 */
package com.landalia.impl_dev_list.ui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.landalia.contact.Contact;
import com.landalia.impl_dev_list.R;
import com.landalia.widget_base_dialog.BaseDialog;

public class AddDeviceSuccessDialog extends BaseDialog implements View.OnClickListener {
    private ImageView close_iv;
    private ImageView iv_camera;
    private Button bt_share;
    private Context context;
    private Contact contact;
    private AddDevSuccessListener mSuccessListener;

    public AddDeviceSuccessDialog(@NonNull Context context) {
        super(context, com.landalia.res_shared.R.style.normaldialog);
        this.context = context;
        setContentView(R.layout.dialog_add_device_success);
        init();
    }

    public AddDeviceSuccessDialog(@NonNull Context context, Contact contact) {
        super(context, com.landalia.res_shared.R.style.normaldialog);
        this.context = context;
        this.contact = contact;
        setContentView(R.layout.dialog_add_device_success);
        init();
    }

    /**
     * This constructor only applies the theme: it sets no content view, does not store context and
     * does not call init(), so the view fields stay null.
     */
    public AddDeviceSuccessDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    private void init() {
        close_iv = (ImageView) findViewById(R.id.close_iv);
        Button bt_check = (Button) findViewById(R.id.bt_check);
        iv_camera = (ImageView) findViewById(R.id.iv_camera);
        bt_share = (Button) findViewById(R.id.bt_share);
        bt_check.setOnClickListener(this);
        bt_share.setOnClickListener(this);
        close_iv.setOnClickListener(this);
        Animation translateAnim = AnimationUtils.loadAnimation(context, com.landalia.res_shared.R.anim.shake1);
        Animation translateAnim2 = AnimationUtils.loadAnimation(context, com.landalia.res_shared.R.anim.shake2);
        // Starts the camera image's shake2 animation as soon as the dialog is built, before show()
        // is called.
        iv_camera.startAnimation(translateAnim2);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Every branch dismisses before it notifies the listener, so the callback runs after the
        // dialog has begun closing.
        if (R.id.close_iv == id) {
            dismiss();
        } else if (R.id.bt_share == id) {
            dismiss();
            if (mSuccessListener != null) {
                // contact is null here unless it came through the two-argument constructor or
                // setContact.
                mSuccessListener.onShareClick(contact);
            }
        } else if (R.id.bt_check == id) {
            dismiss();
            if (mSuccessListener != null) {
                mSuccessListener.onCheckClick(contact);
            }
        }
    }

    /**
     * The contact must be non-null, and bt_share must already exist, which requires one of the
     * constructors that call init().
     */
    public void setContact(Contact contact) {
        this.contact = contact;
        // An addType of 1 shows the share button; any other value hides it and removes its space
        // with GONE.
        if (contact.getAddType() == 1)
            bt_share.setVisibility(View.VISIBLE);
        else {
            bt_share.setVisibility(View.GONE);
        }
    }


    public void setListener(AddDevSuccessListener listener) {
        this.mSuccessListener = listener;
    }

    ///添加成功之后展示弹窗的监听，一个是分享，一个是查看
    public interface AddDevSuccessListener {
        void onShareClick(Contact contact);

        void onCheckClick(Contact contact);
    }


}
