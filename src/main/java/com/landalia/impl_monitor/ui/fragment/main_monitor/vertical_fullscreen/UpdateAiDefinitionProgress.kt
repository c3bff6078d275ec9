/*
 * Shows or hides the AI definition progress view; the status must be the Gone subtype, because the
 * cast is unchecked.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor.vertical_fullscreen

import android.view.View
import com.landalia.api_monitor.entity.AIDefinitionProcessStatus

internal fun updateAiDefinitionProgress(fragment: VerticalFullScreenFragment, status: AIDefinitionProcessStatus) {
    fragment.mViewBinding.vAiDefinitionProgress.visibility =
        if ((status as AIDefinitionProcessStatus.Gone).gone) View.GONE else View.VISIBLE
}
