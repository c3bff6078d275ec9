package com.landalia.impl_monitor.player

/**
 * Several can be added; removeNumberChangedListener returns a Boolean result.
 */
interface INumberChangedListener {

    fun onNumberChanged(number: Int)
}
