/*
 * Dismisses the fragment's photo permission dialog, or does nothing when it is null.
 */
package com.landalia.impl_webview.ui.fragment

class PhotoPermissionDismissTask(private val fragment: WebViewFragment) {
    fun run() {
        fragment.photoPermissionDialog?.dismiss()
    }
}
