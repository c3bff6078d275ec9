package com.landalia.base_utils.ui.toast_utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Builds a toast on a custom view; the text goes to the view's android.R.id.message TextView, so
 * the toast can later change it with setText.
 */
public final class ToastCompat {
    private ToastCompat() {
    }

    public static Toast makeText(Context context, View view, CharSequence text, int duration) {
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setText(text);
        return toast;
    }

    public static Toast makeText(Context context, View view, int resId, int duration) {
        return makeText(context, view, context.getText(resId), duration);
    }
}
