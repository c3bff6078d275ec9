/*
 * Callback for a tap on an item view at a given position.
 */
package com.landalia.widget_add_bar;

import android.view.View;

public interface OnItemClickListener {
    void onClick(View itemView, int position);
}
