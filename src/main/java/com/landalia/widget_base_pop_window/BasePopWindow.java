/*
 * Full-width popup that slides with a shared animation style and dims the host activity to 40%
 * alpha while it is shown. The two overridden show methods apply the dim, and a dismiss listener
 * set at construction restores full alpha. The context must be an Activity, because both steps
 * cast it to reach its window.
 */
package com.landalia.widget_base_pop_window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.landalia.res_shared.R_2;

public class BasePopWindow extends PopupWindow {

    private int height;
    private Context context;

    public BasePopWindow(Context context, int height) {
        super(context);
        this.context = context;
        initPop(height);
    }

    public BasePopWindow(Context context, AttributeSet attrs, int height) {
        super(context, attrs);
        this.context = context;
        initPop(height);
    }


    public BasePopWindow(Context context) {
        super(context);
        this.context = context;
        // Without an explicit height the popup wraps its content; the width is always
        // MATCH_PARENT.
        initPop(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initPop(int height) {

        setHeight(height);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        setAnimationStyle(R_2.style.popdown_up);

        // A colour of 0x00000000 has zero alpha, so the background is fully transparent and only
        // the content view shows.
        PaintDrawable dw = new PaintDrawable(0x00000000);

        setBackgroundDrawable(dw);

        // Focusable together with INPUT_METHOD_NEEDED lets an input field in the popup raise the
        // soft keyboard, and ADJUST_RESIZE resizes the popup for it.
        setFocusable(true);
        setOutsideTouchable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // This listener is the only place the dim is undone. A caller that later sets its own
        // OnDismissListener replaces it, and the activity then stays at 0.4 alpha after dismissal.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    // The dimming happens each time the popup is shown.
    private void dimWindow() {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // 0.4f is applied to the whole activity window and is restored to 1f on dismiss.
        lp.alpha = 0.4f;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        dimWindow();
    }

    /**
     * The dim comes after super, so the window is only dimmed once the popup is actually showing.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        dimWindow();
    }
}
