/*
 * Asks the fragment's view model, when present, to show the clarity-change window.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor.vertical_fullscreen

private suspend fun showClarityWindow(fragment: VerticalFullScreenFragment) {
    fragment.monitorViewVM?.showClarityChangeWindow()
}
