/*
 * Dialog base class that uses a shared default theme unless a theme is passed in. When its window
 * gains focus while the decor view still has a zero width or height, it requests one more layout
 * pass.
 */
package com.landalia.widget_base_dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.res_shared.R_2;

public class BaseDialog extends Dialog {
    private static final String TAG = "BaseDialog";
    public BaseDialog(Context context) {
        super(context, R_2.style.add_dialog);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 获得焦点时若根布局宽或高为0，重新执行一次 requestLayout
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        Window window = getWindow();
        if(hasFocus && window !=null){
            View decorView = window.getDecorView();
            // The check runs on every focus gain, not just the first. A decor that is already laid
            // out with a non-zero size is left alone.
            if(decorView.getHeight() == 0|| decorView.getWidth()==0){
                decorView.requestLayout();
                RaltaraLogUtils.d(TAG,"dialog requestLayout");
            }
        }
    }
}
