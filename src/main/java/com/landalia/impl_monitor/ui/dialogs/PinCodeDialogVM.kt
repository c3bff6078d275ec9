package com.landalia.impl_monitor.ui.dialogs

import androidx.lifecycle.ViewModel

/**
 * Scoped to the pin code dialog; the dialog keeps no state in it.
 */
class PinCodeDialogVM : ViewModel()
