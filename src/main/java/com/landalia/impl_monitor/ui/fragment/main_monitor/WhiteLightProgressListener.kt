/*
 * Implements WhiteLightSeekBarView.OnProgressChangedListener with an onProgressChanged body that
 * leaves each progress value unhandled.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor

import com.landalia.impl_monitor.ui.widget.white_light_seekbar.WhiteLightSeekBarView

class WhiteLightProgressListener : WhiteLightSeekBarView.OnProgressChangedListener {
    override fun onProgressChanged(progress: Int) {
    }

}
