/*
 * Sends the URL as plain text through a system chooser that shows the given title and is started
 * from the fragment.
 */
package com.landalia.impl_webview.ui.fragment

import android.content.Intent

class ShareLinkTask(private val url: String, private val fragment: WebViewFragment, private val title: String) {
    fun run() {
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, url)
            type = "text/plain"
        }.also {
            // The chooser asks the user to pick a target app each time.
            val shareIntent = Intent.createChooser(it, title)
            fragment.startActivity(shareIntent)
        }
    }
}
