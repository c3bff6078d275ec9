/*
 * Restarts the expand step for the row saved in the given thread by passing that position to the
 * fragment's expandItem.
 */
package com.landalia.device_setting;

import android.view.View;

public class ExpandItemClickListener implements View.OnClickListener {

    final ExpandItemThread thread;

    public ExpandItemClickListener(ExpandItemThread thread) {
        this.thread = thread;
    }

    @Override
    public void onClick(View v) {
        thread.frag.expandItem(thread.position);
    }
}
