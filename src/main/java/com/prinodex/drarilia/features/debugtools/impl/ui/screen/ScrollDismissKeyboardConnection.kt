package com.prinodex.drarilia.features.debugtools.impl.ui.screen

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

// Drops focus (and with it the keyboard) as soon as the user drags the list; consumes nothing.
class ScrollDismissKeyboardConnection(
    private val focusManager: FocusManager
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Only user drags clear focus; other scroll sources leave the keyboard as it is.
        if (source == NestedScrollSource.Drag) {
            focusManager.clearFocus()
        }
        // Returning zero leaves the whole delta to the list.
        return Offset.Zero
    }
}
