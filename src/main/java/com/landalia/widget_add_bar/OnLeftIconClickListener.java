/*
 * Callback for a left-icon tap with item view, position and a permission string.
 */
package com.landalia.widget_add_bar;

import android.view.View;

public interface OnLeftIconClickListener {
    void onClick(View itemView, int position, String isPermission);
}
