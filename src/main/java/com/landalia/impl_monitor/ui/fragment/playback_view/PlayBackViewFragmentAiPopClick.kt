/*
 * Calls the fragment's aiPopClick from a suspending context, adding nothing else.
 */
package com.landalia.impl_monitor.ui.fragment.playback_view

private suspend fun PlayBackViewFragment.runAiPopClick() {
    aiPopClick()
}
