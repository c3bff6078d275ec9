package com.landalia.widget_free_event_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.landalia.res_shared.R;

/**
 * Offers free cloud events: the get button takes the offer, the close icon declines it and the
 * privacy line opens the privacy policy. Each tap is handed to the listener; get and close also
 * dismiss the dialog.
 */
public class FreeEventDialog extends Dialog {

    public interface OnFreeEventClickListener {
        void onGetClick();

        void onClose();

        void onPrivateClick();
    }

    private OnFreeEventClickListener listener;

    public FreeEventDialog(Context context) {
        super(context);
    }

    public void setOnFreeEventClickListener(OnFreeEventClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_free_event);
        findViewById(R.id.btn_free_event_get).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onGetClick();
        });
        findViewById(R.id.iv_free_event_close).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClose();
        });
        findViewById(R.id.tv_free_event_private).setOnClickListener(v -> {
            if (listener != null) listener.onPrivateClick();
        });
    }
}
