/*
 * Opens external screens for the module. The upgrade entry builds a store link from the app's own
 * package name and passes it to the URL opener. The opener starts a view intent and logs the error
 * instead of throwing when the intent cannot be launched.
 */
package com.gw.cp_mine.api.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.gw.cp_mine.api.kapi.IMineModuleApi
import com.raltara.loglibs.RaltaraLogUtils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MineModuleApiImpl @Inject constructor() : IMineModuleApi {

    companion object {
        private const val TAG = "MineModuleApiImpl"
    }

    override fun appVersionUpgrade(context: Context) {
        openPhoneBrowser(context, "market://details?id=${context.packageName}")
    }

    override fun openPhoneBrowser(context: Context, url: String) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start
            // the intent.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "openPhoneBrowser failure:$url", e)
        }
    }
}
