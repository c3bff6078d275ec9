/*
 * Declares two Context-taking operations: an app version upgrade and opening a URL.
 */
package com.gw.cp_mine.api.kapi

import android.content.Context

interface IMineModuleApi {
    fun appVersionUpgrade(context: Context)
    fun openPhoneBrowser(context: Context, url: String)
}
