/*
 * Builds ACTION_SENDTO mailto intents. hasEmailApp resolves one without an address to see if any
 * app handles mail, and gotoEmailApp starts one only when it resolves.
 */
package com.landalia.base_utils.email

import android.content.Context
import android.content.Intent
import android.net.Uri

object EmailUtils {

    private fun mailIntent(address: String = "") = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"))

    @JvmStatic
    fun hasEmailApp(context: Context): Boolean =
        mailIntent().resolveActivity(context.packageManager) != null

    /** Opens the mail app with a new mail to the address. */
    @JvmStatic
    fun gotoEmailApp(context: Context, address: String) {
        // NEW_TASK lets a non-Activity context start the mail app.
        val intent = mailIntent(address).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Without this resolve check, startActivity would throw ActivityNotFoundException when no
        // app takes mailto.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
