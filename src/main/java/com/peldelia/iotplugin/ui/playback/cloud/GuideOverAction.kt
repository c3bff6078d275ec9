/*
 * Invoking this callback only calls showSwitchGuide on the fragment.
 */
package com.peldelia.iotplugin.ui.playback.cloud

/**
 * 引导完成动作
 */
internal class GuideOverAction(
    private val fragment: CloudPlaybackFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showSwitchGuide()
    }
}
