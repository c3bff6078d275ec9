/*
 * Shows an app-update prompt in a translucent, untitled dialog with two controls, close and update
 * now, and reports which one was tapped. Each tap dismisses the dialog first and then calls the
 * optional EventListener, so listener code runs after the dismiss has been requested.
 */
package com.landalia.widget_app_update_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrano.gw_dialog_business.R_2;

public class AppUpdateDialog extends Dialog {
    private Context mContext;
    private EventListener mEventListener;


    public AppUpdateDialog(@NonNull Context context) {
        super(context, R_2.style.Translucent_NoTitle);
        this.mContext = context;
        // Touching outside the dialog does not close it, so the two buttons are the on-screen ways
        // out.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated with no parent, and setContentView then makes it the whole dialog
        // body.
        View view = LayoutInflater.from(mContext).inflate(R_2.layout.dialog_update_app_strong, null);
        setContentView(view);

        ImageView cancel_btn = findViewById(R_2.id.close_dialog_iv);
        cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // With no listener set, a tap only dismisses the dialog. The listener is read at
                // click time, so setEventListener works before or after show.
                if(null != mEventListener){
                    mEventListener.onCloseBtClicked();
                }
            }
        });

        TextView ok_btn = findViewById(R_2.id.update_now);
        ok_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if(null != mEventListener){
                    mEventListener.onUpdateBtClicked();
                }
            }
        });
    }


    public interface EventListener{
        void onCloseBtClicked();
        void onUpdateBtClicked();
    }
    public void setEventListener(EventListener eventListener){
        this.mEventListener = eventListener;
    }

}
