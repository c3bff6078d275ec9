/*
 * Shows a consent dialog built from dialog_upload_image_cloud. The constructor inflates the
 * layout, initView binds the views and builds the tappable policy link, and initData wires the
 * click handlers. The get button responds only while the checkbox is checked. Cancel, close and
 * get each notify the optional OnDialogItemClickListener and then dismiss, while the policy link
 * only notifies. setType with 1 turns the dialog into a single-button tip whose content is
 * formatted with the given text; other types change nothing.
 */
package com.landalia.upload_image_cloud_dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.res_shared.R;
import com.landalia.widget_base_dialog.BaseDialog;

public class UploadImageCloudDialog extends BaseDialog {

    private Context mContext;
    private static final String TAG = "UploadImageCloudDialog";
    private ImageView close_iv;
    private CheckBox cb;
    private TextView private_tv;
    private TextView get_tv;
    private TextView title;
    private TextView content;
    private TextView cancel;
    /**
     * Only the value 1 changes the layout in setType; the default 0 leaves the layout as inflated.
     */
    private int type = 0;
    private View line, line2;

    public UploadImageCloudDialog(Context context) {
        this(context, R.style.transparent_dialog);
    }

    public UploadImageCloudDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        setContentView(com.fenrano.gw_dialog_business.R.layout.dialog_upload_image_cloud);
        // initView must run before initData, because initData sets listeners on fields that
        // initView assigns; in the reverse order it would throw NullPointerException.
        initView();
        initData();
    }

    private void initData() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onCloseClick();
                }
                // Cancel and close behave the same: they notify if a listener is set, and they
                // dismiss even when no listener is set.
                UploadImageCloudDialog.this.dismiss();
            }
        });


        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onCloseClick();
                }
                UploadImageCloudDialog.this.dismiss();
            }
        });

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Color and clickability change together, so the get button both looks and acts
                // enabled only while the box is checked.
                if (b) {
                    get_tv.setTextColor(mContext.getResources().getColor(R.color.clickable_color));
                    get_tv.setClickable(true);
                } else {
                    get_tv.setTextColor(mContext.getResources().getColor(R.color.unclickable_color));
                    get_tv.setClickable(false);
                }
            }
        });

        get_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onGetClick();
                }
                UploadImageCloudDialog.this.dismiss();
            }
        });
        // setOnClickListener makes a view clickable, so this line brings clickability back in step
        // with the checkbox's initial state; the text color is left as the layout sets it until
        // the box is toggled.
        get_tv.setClickable(cb.isChecked());


    }

    private void initView() {
        close_iv = findViewById(com.fenrano.gw_dialog_business.R.id.close_iv);
        cb = findViewById(com.fenrano.gw_dialog_business.R.id.cb);
        private_tv = findViewById(com.fenrano.gw_dialog_business.R.id.private_tv);
        // A LinkMovementMethod is needed for the ClickableSpan on this TextView to receive taps.
        private_tv.setMovementMethod(LinkMovementMethod.getInstance());
//      隐私政策
        String text = getContext().getString(R.string.relative_agreement) + getContext().getString(R.string.private_agreement);
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The link only reports the tap; the dialog stays open.
                if (itemClickListener != null) {
                    itemClickListener.onPrivateClick();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link color from super but removes the underline.
                ds.setUnderlineText(false);
            }
        };
        // The span covers only the trailing private_agreement part. For example, with a
        // 5-character prefix and a 4-character agreement, the text is 9 long and the span runs
        // from 5 to 9.
        spannableString.setSpan(clickableSpan, text.length() - getContext().getString(R.string.private_agreement).length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        private_tv.setText(spannableString);
        get_tv = findViewById(com.fenrano.gw_dialog_business.R.id.get_tv);
        title = findViewById(com.fenrano.gw_dialog_business.R.id.title);
        line = findViewById(com.fenrano.gw_dialog_business.R.id.line);
        line2 = findViewById(com.fenrano.gw_dialog_business.R.id.line2);
        content = findViewById(com.fenrano.gw_dialog_business.R.id.content);
        cancel = findViewById(com.fenrano.gw_dialog_business.R.id.cancel);
    }

    public interface OnDialogItemClickListener {
        void onCloseClick();

        void onGetClick();

        void onPrivateClick();
    }

    /**
     * Every callback site checks this for null, so the dialog works without a listener.
     */
    public OnDialogItemClickListener itemClickListener;

    public void setOnDialogItemClickListener(OnDialogItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setType(int type, String more) {
        this.type = type;
        // Hides both dividers and the cancel button, fills the title and formatted content, and
        // relabels get as confirm; the checkbox still gates it. Nothing here is restored for other
        // types, so a later call with a different type keeps this single-button layout.
        if (this.type == 1) {
            line.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            title.setText(R.string.fireware_need_get_tip);
            content.setText(GwStringUtils.formatStr(mContext.getResources().getString(R.string.fireware_need_get), more));
            get_tv.setText(R.string.confirm);
        }
    }
}
