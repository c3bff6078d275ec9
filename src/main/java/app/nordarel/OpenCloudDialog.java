/*
 * Shows the cloud storage prompt with a privacy agreement line, an agree box and a never-remind
 * box, both checked at start. Cancel and confirm report to the CloudDialogListener and then close
 * the dialog, while tapping the agreement text reports without closing. Unchecking the agree box
 * makes confirm unclickable and grey, and confirm passes on the never-remind box's state. Each box
 * change is also logged as an analytics event through GA.
 */
package app.nordarel;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.landalia.base_statistics.ga.kits.GA;
import com.landalia.lib_utils.text.GwTextUtils;
import com.landalia.res_shared.R;
import com.landalia.widget_base_dialog.BaseDialog;

/**
 * 开启云存储提示弹窗, 需勾选同意隐私协议后才能确认
 */

public class OpenCloudDialog extends BaseDialog {
    public TextView privateTextView;
    public TextView cancelView;
    public TextView confirmView;
    public CheckBox agreeCheckBox;
    public CheckBox neverRemindCheckBox;
    public CloudDialogListener listener;
    /**
     * Starts true to match the never-remind box's initial checked state. The change listeners are
     * attached after setChecked, so setup logs no analytics events.
     */
    public boolean neverRemind=true;
    public Context context;

    public OpenCloudDialog(Context context) {
        // Uses the transparent dialog style by default.
        this(context, R.style.transparent_dialog);

    }

    public OpenCloudDialog(Context context, int style) {
        super(context, style);
        this.context=context;
        setContentView(com.prinodex.impl_main.R.layout.dialog_open_cloud_defence);
        // findViews must run before setupViews, which uses every view it looks up.
        findViews();
        setupViews();
    }

    public final void findViews() {
        privateTextView = (TextView) findViewById(com.prinodex.impl_main.R.id.private_tv);
        confirmView = (TextView) findViewById(com.prinodex.impl_main.R.id.confirm_tv);
        cancelView = (TextView) findViewById(com.prinodex.impl_main.R.id.cancel_tv);
        agreeCheckBox = (CheckBox) findViewById(com.prinodex.impl_main.R.id.cb1);
        neverRemindCheckBox = (CheckBox) findViewById(com.prinodex.impl_main.R.id.cb2);
    }

    public final void setupViews() {
        // Builds the agreement line from two strings in two colours, both at the 14 text-size
        // dimension.
        SpannableStringBuilder builder = GwTextUtils.getTwoColorSizeStyleString(context.getResources().getString(R.string.relative_agreement),
                context.getResources().getString(R.string.private_agreement),context.getResources().getColor(R.color.gray7),
                context.getResources().getColor(R.color.green_online2),
                (int) context.getResources().getDimension(R.dimen.text_size_14), (int) context.getResources().getDimension(R.dimen.text_size_14));
        privateTextView.setText(builder);
        agreeCheckBox.setChecked(true);
        neverRemindCheckBox.setChecked(true);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the buttons still close the dialog.
                if(null!=listener){
                    listener.onCancelClick();
                }
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current neverRemind value. Unchecking the agree box clears this
                // view's clickability, so confirm reaches here only while the box allows it.
                if(null!=listener){
                    listener.onConfirmClick(neverRemind);
                }
                dismiss();
            }
        });
        // Unlike the buttons, tapping the agreement text leaves the dialog open.
        privateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=listener){
                    listener.onPrivateClick();
                }
            }
        });
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    GA.onEvent("check_privacy_policy_cloud","CHECK_PRIVACY_POLICY_CLOUD");
                    confirmView.setClickable(true);
                    confirmView.setTextColor(context.getResources().getColor(R.color.bg_btn_blue));
                }else {
                    GA.onEvent("uncheck_privacy_policy_cloud","UNCHECK_PRIVACY_POLICY_CLOUD");
                    confirmView.setClickable(false);
                    confirmView.setTextColor(context.getResources().getColor(R.color.bg_tv_input));
                }
            }
        });
        neverRemindCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    GA.onEvent("check_never_remind_cloud","CHECK_NEVER_REMIND_CLOUD");
                    neverRemind=true;
                }else {
                    GA.onEvent("uncheck_never_remind_cloud","UNCHECK_NEVER_REMIND_CLOUD");
                    neverRemind=false;
                }
            }
        });


    }

    /**
     * A null listener is allowed and only skips the callbacks.
     */
    public void setListener(CloudDialogListener listener) {
        this.listener = listener;
    }

    public  interface  CloudDialogListener{
        void onCancelClick();
        void onConfirmClick(boolean neverRemind);
        void onPrivateClick();
    }

}
