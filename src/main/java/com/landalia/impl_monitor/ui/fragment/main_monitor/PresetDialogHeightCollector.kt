/*
 * Turns each emitted navigation bar height into the preset dialog height of the fragment's
 * ptzFragment.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor

import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.impl_monitor.ui.fragment.ptzcontrol.PtzControlFragment
import kotlinx.coroutines.flow.FlowCollector

final class PresetDialogHeightCollector(
    private val fragment: MainMonitorFragment,
    private val bottomHeight: Int
) : FlowCollector<Int> {
    public override suspend fun emit(navigationHeight: Int) {
        // When threeCamPorSplit is true, a fixed 366 dp converted to px is used and the emitted
        // value ignored; otherwise, for example, 48 + 200 gives 248.
        val height: Int =
            if (this.fragment.threeCamPorSplit) DensityUtil.dip2px(
                AppEnv.APP,
                366
            ) else navigationHeight + this.bottomHeight
        val ptzFragment: PtzControlFragment? = this.fragment.ptzFragment
        // A null ptzFragment simply drops the value.
        ptzFragment?.setPresetDialogHeight(height)
    }
}
