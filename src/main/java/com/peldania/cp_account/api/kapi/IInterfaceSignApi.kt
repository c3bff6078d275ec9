/*
 * Declares one call that returns anonymous-info strings built from context, app ID and version.
 */
package com.peldania.cp_account.api.kapi

import android.content.Context

interface IInterfaceSignApi {
    fun getAnonymousInfo(context:Context,appID:String,appVersion:String):Array<String>
}
