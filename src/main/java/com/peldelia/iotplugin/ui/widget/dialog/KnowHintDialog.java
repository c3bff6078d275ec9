/*
 * Shows a notice dialog with a title, a message and one acknowledge button that dismisses it. init
 * inflates the layout, fills the texts and makes the window non-touch-modal, so touches outside it
 * reach the windows behind. onTouchEvent then dismisses the dialog when an outside touch arrives.
 */
package com.peldelia.iotplugin.ui.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.basic.BaseDialog;

public class KnowHintDialog extends BaseDialog {

    private static final String TAG = "HintDialog";

    private Context context;
    private String title, content;

    public KnowHintDialog(Context context, String title, String content) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        init();
    }

    private void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.xt_plugin_dialog_know_hint, null);
        setContentView(view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent=view.findViewById(R.id.tv_content);
        TextView tvKnow=view.findViewById(R.id.tv_know);
        // Each view is null-checked, so a layout missing one of them still shows the rest.
        if (tvTitle != null){
            tvTitle.setText(title);
        }
        if (tvContent != null){
            tvContent.setText(content);
        }
        if (tvKnow != null){
            tvKnow.setOnClickListener((View v)-> dismiss());
        }
        Window window = getWindow();
        if (window != null){
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }

    @Override
    public boolean isPadShowCenter() {
        return true;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Only an outside touch acts; every event returns false, leaving it unconsumed.
        switch (event.getAction()){
            case MotionEvent.ACTION_OUTSIDE:
                this.dismiss();
                break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return false;
    }

    public void showDialog(){
        super.show();
    }
}
