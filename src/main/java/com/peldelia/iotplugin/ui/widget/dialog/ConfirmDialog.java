/*
 * Builds a single-button confirmation dialog from an inflated layout with an optional title, a
 * message and a button label, each keeping the layout's text when empty. The button forwards its
 * click to the listener and does not close the dialog itself.
 */
package com.peldelia.iotplugin.ui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peldelia.iotplugin.PluginAppObj;
import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.basic.BaseDialog;

public class ConfirmDialog extends BaseDialog {

    private Context context;

    private String title;
    private String content;
    private String btnStr;
    private TextView txContent;

    public interface onClickListener {
        void confirmClick(View v);
    }

    private onClickListener listener;


    /**
     * btnStr stays null here, so the button keeps the layout's label.
     */
    public ConfirmDialog(Context con, int themeResId, String title, String content) {
        super(con, themeResId);
        context = con;
        this.title = title;
        this.content = content;

        init();
    }

    public ConfirmDialog(Context con, String title, String content, String btnStr) {
        super(con);
        context = con;
        this.title = title;
        this.content = content;
        this.btnStr = btnStr;
        init();
    }

    /**
     * No title is given, so init hides the title view.
     */
    public ConfirmDialog(Context con, String content, String btnStr) {
        super(con);
        context = con;
        this.content = content;
        this.btnStr = btnStr;
        init();
    }

    private void init() {
        View root = LayoutInflater.from(context).inflate(R.layout.xt_plugin_dialog_confirm, null);
        setContentView(root);
        TextView txTite = root.findViewById(R.id.tx_title);
        TextView txConfirm = root.findViewById(R.id.tx_confirm);
        txContent = root.findViewById(R.id.tx_content);
        if (!TextUtils.isEmpty(title)) {
            txTite.setText(title);
            txTite.setVisibility(View.VISIBLE);
        } else {
            txTite.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            txContent.setText(content);
        }

        if (!TextUtils.isEmpty(btnStr)) {
            txConfirm.setText(btnStr);
        }

        // When this host check passes, the title and message are centred; otherwise they keep the
        // layout's gravity.
        if (PluginAppObj.INSTANCE.hostJalvoVel()) {
            txTite.setGravity(Gravity.CENTER);
            txContent.setGravity(Gravity.CENTER);
        }

        // The listener is read at click time, so setting it after construction still works; with
        // none set, the click does nothing.
        txConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.confirmClick(v);
            }
        });
    }

    /**
     * Every constructor runs init, so txContent is already set; empty or null text is ignored and
     * the current message stays.
     */
    public void setContentText(String content) {
        if(TextUtils.isEmpty(content)){
            return;
        }
        txContent.setText(content);
    }

    public void setonClickListener(onClickListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        super.show();
    }
}
