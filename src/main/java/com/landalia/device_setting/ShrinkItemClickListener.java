/*
 * Restarts the shrink step for the row saved in the given thread by passing that position to the
 * fragment's shrinkItem.
 */
package com.landalia.device_setting;

import android.view.View;

public class ShrinkItemClickListener implements View.OnClickListener {

    final ShrinkItemThread thread;

    public ShrinkItemClickListener(ShrinkItemThread thread) {
        this.thread = thread;
    }

    @Override
    public void onClick(View v) {
        thread.frag.shrinkItem(thread.position);
    }
}
