/*
 * Lets a Context or a Fragment fill a ConfigBuilder through a lambda, then build a CommDialog from
 * it and show it at once.
 */
package com.peldania.lib_widget.dialog.comm_dialog.ext

import android.content.Context
import androidx.fragment.app.Fragment
import com.peldania.lib_widget.dialog.comm_dialog.CommDialog

fun Context.showCommDialog(block: (ConfigBuilder.() -> Unit)): CommDialog {
    return CommDialog(this, ConfigBuilder().apply(block).build()).apply {
        show()
    }
}

fun Fragment.showCommDialog(block: (ConfigBuilder.() -> Unit)) {
    // A fragment with no activity gets no dialog. Unlike the Context version, this one returns
    // nothing.
    val activity = activity ?: return
    CommDialog(activity, ConfigBuilder().apply(block).build()).apply {
        show()
    }
}
