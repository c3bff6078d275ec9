/*
 * Callback that receives a View to act on when invoked.
 */
package com.landalia.widget_common.float_window.interfaces;

import android.view.View;

public interface OnInvokeView{
    void invoke(View view);
}
