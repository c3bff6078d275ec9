package com.landalia.impl_monitor.player

/**
 * Several can be added; removeNumberChangedListener returns a Boolean result.
 */
interface INumberChangedListener {

    fun onNumberChanged(number: Int)

    /** Current values (for example pts) of each stream. */
    fun onCurrentNumberChanged(current: LongArray) {}

    /** Totals of each stream. */
    fun onTotalNumberChanged(total: LongArray) {}
}
