/*
 * Shows a dialog with three tappable mode entries, each a TextView with styled text and an icon on
 * its left. Tapping an entry passes a fixed index (1, 2 or 3), plus the stored contact position,
 * to the registered listener and then dismisses the dialog. Callers set both values through the
 * chainable setters. onCreate builds the layout and wires the handlers, and the handlers read the
 * fields only when a tap happens. The dialog can be cancelled with the back key or by touching
 * outside it.
 */
package com.landalia.profile_select_dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.base_utils.ui.TextViewUtils;
import com.landalia.res_shared.R_2;

public class ProfileSelectDialog extends Dialog {

    /**
     * Passed back unchanged as the third argument of every click callback, and stays 0 if
     * setContactPosition is never called.
     */
    private int contactPosition;
    /**
     * Called without a null check, so it must be set before the user taps any entry.
     */
    private OnItemClickedListener itemClick;

    public ProfileSelectDialog(@NonNull Context context) {
        super(context);
    }

    public ProfileSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ProfileSelectDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R_2.style.dialog_normal);
        // Inflated with no parent, so the view gets its layout params only when setContentView
        // attaches it.
        View view = LayoutInflater.from(getContext()).inflate(com.fenrano.gw_dialog_business.R_2.layout.dialog_profile_select, null);
        setContentView(view);
        // The cast expects the content parent to be a FrameLayout, and it must come after
        // setContentView, or getLayoutParams has nothing to return.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // The size is a fraction of the screen, truncated by the int cast. On a 1080x1920 screen
        // the content becomes 756 wide and 960 high.
        params.width = (int) (DensityUtil.getScreenWidth(getContext()) * 0.7);
        params.height = (int)(DensityUtil.getScreenHeight(getContext()) * 0.5);
        view.setLayoutParams(params);
        TextView txHome = findViewById(com.fenrano.gw_dialog_business.R_2.id.tx_mode_home);
        TextViewUtils.setSpannableText(txHome, GwContextUtils.getString(R_2.string.mode_text_home), "", R_2.style.spanstyletitlehome, R_2.style.spanstyletext);
        Drawable drawableHome = AppEnv.APP.getResources().getDrawable(R_2.drawable.bg_mode_center_home);
        // setCompoundDrawables draws with these explicit bounds rather than the drawable's
        // intrinsic size, so the icon is 180x180 pixels at any density.
        drawableHome.setBounds(0, 0, 180, 180);
        txHome.setCompoundDrawables(drawableHome, null, null,null);
        txHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 1 stands for the tx_mode_home entry. The listener runs first, and only
                // then is the dialog dismissed.
                itemClick.onItemClicked(view, 1, contactPosition);
                dismiss();
            }
        });

        TextView txOut = findViewById(com.fenrano.gw_dialog_business.R_2.id.tx_mode_office);
        TextViewUtils.setSpannableText(txOut, GwContextUtils.getString(R_2.string.mode_text_office), "", R_2.style.spanstyletitleoffice, R_2.style.spanstyletext);
        Drawable drawableOut = AppEnv.APP.getResources().getDrawable(R_2.drawable.bg_mode_center_out);
        drawableOut.setBounds(0, 0, 180, 180);
        txOut.setCompoundDrawables(drawableOut, null, null,null);
        txOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 2 stands for the tx_mode_office entry.
                itemClick.onItemClicked(view, 2, contactPosition);
                dismiss();
            }
        });


        TextView txSleep = findViewById(com.fenrano.gw_dialog_business.R_2.id.tx_mode_sleep);
        TextViewUtils.setSpannableText(txSleep, GwContextUtils.getString(R_2.string.mode_text_sleep), "", R_2.style.spanstyletitlesleep, R_2.style.spanstyletext);
        Drawable drawableSleep = AppEnv.APP.getResources().getDrawable(R_2.drawable.bg_mode_center_sleep);
        drawableSleep.setBounds(0, 0, 180, 180);
        txSleep.setCompoundDrawables(drawableSleep, null, null,null);
        txSleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 3 stands for the tx_mode_sleep entry.
                itemClick.onItemClicked(view, 3, contactPosition);
                dismiss();
            }
        });
        // A touch outside or the back key closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Returns this so calls can be chained. The value is read at tap time, so it may change while
     * the dialog is showing.
     */
    public ProfileSelectDialog setContactPosition(int position) {
        this.contactPosition = position;
        return this;
    }

    public ProfileSelectDialog setOnDialogItemClick(OnItemClickedListener click) {
        this.itemClick = click;
        return this;
    }

    /**
     * index is 1, 2 or 3, following the order of the entries above. contactPosition is whatever
     * was last set.
     */
    public interface OnItemClickedListener {
        void onItemClicked(View view, int index, int contactPosition);
    }
}
