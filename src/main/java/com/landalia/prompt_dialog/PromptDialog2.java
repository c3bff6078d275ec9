/*
 * Builds a prompt dialog in its constructor with a title, a message and one or two buttons. The
 * three- and four-argument constructors show only the left button, and the five-argument one also
 * shows the right button. Empty texts keep the layout's own text, except for the left button,
 * which falls back to a string resource. Button taps dismiss the dialog and forward to the
 * optional onClickListener. The other setters change the message, its gravity and the window
 * height after construction.
 */
package com.landalia.prompt_dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landalia.res_shared.R_2;

public class PromptDialog2 extends Dialog {

    private TextView tx_title;
    private TextView tx_content;
    private TextView tx1;
    private TextView tx2;
    private onClickListener listener;
    /**
     * Kept so init, which runs inside the constructors, can inflate the layout from it.
     */
    private Context context;
    String title;
    String content;
    String text1;
    String text2;

    public PromptDialog2(@NonNull Context context, String title, String content) {
        super(context, R_2.style.dialog);
        this.context = context;
        this.title = title;
        this.content = content;
        // Type 1 hides the right button.
        init(1);
    }

    public PromptDialog2(@NonNull Context context, String title, String content, String text1) {
        super(context, R_2.style.dialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.text1 = text1;
        init(1);
    }

    public PromptDialog2(@NonNull Context context, String title, String content, String text1, String text2) {
        super(context, R_2.style.dialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.text1 = text1;
        this.text2 = text2;
        init(2);
    }

    /**
     * init never runs with this constructor, so no layout is set and every view field stays null.
     */
    public PromptDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void init(int type) {
        View view = LayoutInflater.from(context).inflate(com.fenrano.gw_dialog_business.R_2.layout.dialog_prompt2, null);
        setContentView(view);
        tx_title = view.findViewById(com.fenrano.gw_dialog_business.R_2.id.tx_title);
        tx_content = view.findViewById(com.fenrano.gw_dialog_business.R_2.id.tx_content);
        tx1 = view.findViewById(com.fenrano.gw_dialog_business.R_2.id.tx1);
        tx2 = view.findViewById(com.fenrano.gw_dialog_business.R_2.id.tx2);

        // A null or empty title keeps the text defined in the layout.
        if (!TextUtils.isEmpty(title)) {
            tx_title.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tx_content.setText(content);
        }
        if (!TextUtils.isEmpty(text1)) {
            tx1.setText(text1);
        } else {
            // With no left-button text given, the button shows the i_get_it string resource.
            tx1.setText(R_2.string.i_get_it);
        }
        // The left button always dismisses, whether or not a listener is set, and then notifies
        // the listener if there is one.
        tx1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onLeftButtonClick();
                }
            }
        });
        // Type 1 uses a single button: tx2 is removed from the layout with GONE, and it gets no
        // click handler.
        if (type == 1) {
            tx2.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(text1)) {
                tx1.setText(text1);
            }
            if (!TextUtils.isEmpty(text2)) {
                tx2.setText(text2);
            }
            tx2.setVisibility(View.VISIBLE);
            // The right button dismisses only when a listener is registered. Without one, a tap
            // does nothing.
            tx2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        dismiss();
                        listener.onRightButtonClick();
                    }
                }
            });
        }
    }

    public void setContentGravity(int gravity) {
        // tx_content is null when the themeResId constructor was used, and then this call does
        // nothing.
        if (null != tx_content) {
            tx_content.setGravity(gravity);
        }
    }

    public void setContentMsg(SpannableStringBuilder stringBuilder) {
        // A null builder leaves the current message as it is. Spans in a non-null builder are
        // shown by setText.
        if (null != stringBuilder) {
            tx_content.setText(stringBuilder);
        }
    }

    /**
     * The height is in pixels, or a layout constant such as MATCH_PARENT, and is written straight
     * into the window attributes.
     */
    public void setHeight(int height){
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = height;
        getWindow().setAttributes(params);
    }

    /**
     * The listener is read when a button is tapped, so it can be set at any time before that.
     */
    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    /**
     * onLeftButtonClick belongs to tx1 and onRightButtonClick to tx2.
     */
    public interface onClickListener {
        void onLeftButtonClick();

        void onRightButtonClick();
    }
}
