/*
 * Reacts to an account-kicked notification by logging the login status and broadcasting a fixed
 * action to the app.
 */
package com.landalia.impl_backstage_task.g_event

import android.content.Intent
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.g_saas.event.account_kicked.AccountKickedManager

object AccountKickedEventProcessor : AccountKickedManager.AccountKickedListener {

    private const val TAG = "AccountKickedEventListener"
    override fun onAccountKicked(loginStatus: Int) {
        // The status is only logged; the broadcast below is sent whatever its value.
        RaltaraLogUtils.d(TAG, "loginStatus:$loginStatus")
        //other device login
        val intent = Intent()
        intent.action = "com.prinodex.RET_LOGIN_ANOTHER"
        AppEnv.APP.sendBroadcast(intent)
    }
}
