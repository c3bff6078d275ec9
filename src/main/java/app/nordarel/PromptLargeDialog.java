/*
 * Shows a dialog with a title, a close icon and a scrolling area that the caller fills through
 * addContentView. Tapping the close icon, or a tx_know view inside the added content, dismisses
 * it.
 */
package app.nordarel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.landalia.widget_base_dialog.BaseDialog;
import com.prinodex.impl_main.R;

public class PromptLargeDialog extends BaseDialog {
    public Context context;
    public ImageView closeIcon;
    public ScrollView contentScroll;
    public TextView titleView;
    public String titleText="";

    public PromptLargeDialog(Context context) {
        // context is assigned only here, so a dialog created through the two-argument constructor
        // keeps it null.
        this(context, com.landalia.res_shared.R.style.dialog);
        this.context = context;
    }
    public PromptLargeDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_prompt_large);
        initViews();
    }

    public void initViews() {
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        contentScroll = (ScrollView) findViewById(R.id.l_content);
        titleView = (TextView) findViewById(R.id.tx_title);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        titleView.setText(titleText);
    }

    public void addContentView(View contentView){
        // A ScrollView holds a single direct child, so calling this a second time on the same
        // dialog throws.
        contentScroll.addView(contentView);
        TextView tv_know = (TextView) contentView.findViewById(R.id.tx_know);
        if(tv_know != null){
            tv_know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
