/*
 * The states a right can be in: not active, expired, forever, or timed with a Duration.
 */
package com.landalia.impl_monitor.ui.fragment.title

import kotlin.time.Duration

sealed interface RightAtLeast {
    data object NotActive : RightAtLeast

    data object Expired : RightAtLeast

    data object Forever : RightAtLeast

    data class LeastOnTime(
        val time: Duration,
    ) : RightAtLeast
}
