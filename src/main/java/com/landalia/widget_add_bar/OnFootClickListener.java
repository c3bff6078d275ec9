/*
 * Callback for a tap on a footer view, passed that view.
 */
package com.landalia.widget_add_bar;

import android.view.View;

public interface OnFootClickListener {
    void onFootClick(View footLayout);
}
