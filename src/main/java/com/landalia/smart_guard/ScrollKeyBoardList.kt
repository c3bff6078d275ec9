/*
 * Smoothly scrolls the fragment's alarm list to a position, casting viewDataBinding to the
 * keyboard layout binding.
 */
package com.landalia.smart_guard

import com.prinodex.impl_main.databinding.FragmentKeyboardNewBinding

internal fun KeyBoardFragment.scrollKeyBoardList(position: Int) {
    val binding = viewDataBinding as FragmentKeyboardNewBinding
    binding.listAllarm.smoothScrollToPosition(position)
}
