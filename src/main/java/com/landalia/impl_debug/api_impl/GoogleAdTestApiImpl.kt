package com.landalia.impl_debug.api_impl

import android.content.Context
import com.landalia.api_debug.api.GoogleAdTestApi
import com.landalia.lib_ad.PrinodexAdMgr

class GoogleAdTestApiImpl : GoogleAdTestApi {

    /**
     * Each method only forwards the context to the matching PrinodexAdMgr inspector call.
     */
    override fun openMyAdInspector(context: Context) {
        PrinodexAdMgr.openMyAdInspector(context)
    }

    override fun openAdInspector(context: Context) {
        PrinodexAdMgr.openGoogleAdInspector(context)
    }
}
