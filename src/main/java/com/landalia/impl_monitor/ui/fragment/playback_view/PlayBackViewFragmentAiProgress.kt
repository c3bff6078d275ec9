/*
 * Hides the AI progress view when the status flag is true; any status other than Gone throws on
 * the cast.
 */
package com.landalia.impl_monitor.ui.fragment.playback_view

import androidx.core.view.isGone
import com.landalia.api_monitor.entity.AIDefinitionProcessStatus

private fun PlayBackViewFragment.setAiProgressVisibility(status: AIDefinitionProcessStatus) {
    mViewBinding.aiProgress.isGone = (status as AIDefinitionProcessStatus.Gone).gone
}
