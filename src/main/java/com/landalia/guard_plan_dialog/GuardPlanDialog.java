/*
 * Shows a dialog with a text line, two buttons and a tappable check icon, and reports taps to an
 * optional listener. The constructor loads the layout and then calls initUI, which finds the views
 * and wires all three click handlers. Each handler reads the listener field when the tap happens,
 * so the listener can be set at any point before a tap. Both buttons close the dialog before
 * calling back, and the right button passes on the current check state.
 */
package com.landalia.guard_plan_dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalia.res_shared.R_2;
import com.landalia.widget_base_dialog.BaseDialog;

public class GuardPlanDialog extends BaseDialog {
    private TextView content_text4,left_btn;
    private TextView right_btn;
    private View ver_line;
    /**
     * Check state: initUI sets it to false, each tap on notify_iv flips it, and it is passed to
     * onRightClick and onNotifyClick.
     */
    private boolean selected;
    private ImageView notify_iv;
    public GuardPlanDialog(Context context) {
        this(context, R_2.style.dialog);
    }

    public GuardPlanDialog(Context context, int theme) {
        super(context, theme);
        // Must come before initUI, because every findViewById there looks up views in this layout.
        setContentView(com.fenrano.gw_dialog_business.R_2.layout.dialog_guard_plan);
        initUI();
    }

    public void initUI() {
        selected = false;
        right_btn = (TextView) findViewById(com.fenrano.gw_dialog_business.R_2.id.right_btn);
        left_btn = (TextView) findViewById(com.fenrano.gw_dialog_business.R_2.id.left_btn);
        content_text4 = (TextView) findViewById(com.fenrano.gw_dialog_business.R_2.id.content_text4);
        ver_line = findViewById(com.fenrano.gw_dialog_business.R_2.id.ver_line);
        notify_iv = (ImageView) findViewById(com.fenrano.gw_dialog_business.R_2.id.notify_iv);
        // Sets the icon to match selected being false at start.
        notify_iv.setImageResource(R_2.drawable.unselected_icon);
        right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes whether or not a listener is set.
                dismiss();
                if (null != listener) {
                    listener.onRightClick(selected);
                }
            }
        });
        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (null != listener) {
                    listener.onCancelClick();
                }
            }
        });
        notify_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the state and swaps the icon to match, e.g. false becomes true
                // and shows selected_icon.
                if (selected) {
                    selected = false;
                    notify_iv.setImageResource(R_2.drawable.unselected_icon);
                } else {
                    selected = true;
                    notify_iv.setImageResource(R_2.drawable.selected_icon);
                }
                if (null != listener) {
                    listener.onNotifyClick(selected);
                }
            }
        });
    }

    /**
     * Only sets VISIBLE; the starting visibility of the left button and divider comes from the
     * layout.
     */
    public void setLeftVisiable(){
        left_btn.setVisibility(View.VISIBLE);
        ver_line.setVisibility(View.VISIBLE);
    }

    public void setLeft_btn(String left_btn) {
        this.left_btn.setText(left_btn);
    }

    public void setRight_btn(String right_btn) {
        this.right_btn.setText(right_btn);
    }

    public void setTitleText(String text){
        this.content_text4.setText(text);
    }

    /**
     * When null, the buttons only close the dialog and the icon only toggles, with nothing
     * reported.
     */
    public OnBtnClickListener listener;

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Every method has an empty default, so a caller overrides only the callbacks it needs.
     */
    public interface OnBtnClickListener {
        default void onRightClick(boolean type) {}
        default void onCancelClick() {}
        default void onNotifyClick(boolean type) {}
    }
}
