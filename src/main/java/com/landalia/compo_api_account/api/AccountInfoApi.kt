/*
 * Declares the account info contract: logging out, opening the account info screen and refreshing
 * account info.
 */
package com.landalia.compo_api_account.api

import android.app.Activity
import android.content.Context
import com.landalia.lib_compo_mediator.IBaseCompoApi

interface AccountInfoApi : IBaseCompoApi {
    fun logout(activity: Activity)
    fun startAccountInfoActivity(context: Context)
    fun refreshAccountInfo()
}
