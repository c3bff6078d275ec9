/*
 * Ends the local session by clearing the stored account, then runs the caller's block. Only logout
 * can also relaunch the app. The class also keeps the last language passed in.
 */
package com.peldania.cp_account.api.impl

import android.content.Context
import android.content.Intent
import com.peldania.cp_account.api.kapi.IAccountMgrApi
import com.peldania.cp_account.api.kapi.ILocalUserDataSource
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountMgrImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val localDataSource: ILocalUserDataSource
) : IAccountMgrApi {
    @Volatile
    var language: String? = null
        private set

    override fun loginFailure() {
        logout()
    }

    override fun logout(restart: Boolean, block: () -> Unit) {
        // cleanAccount queues the delete on a background executor and returns at once, so the
        // block and the restart may run before the rows are gone.
        localDataSource.cleanAccount()
        block()
        if (restart) {
            // NEW_TASK with CLEAR_TASK drops the current activity stack so the launch activity
            // starts fresh; nothing happens if the package has no launch intent.
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { intent ->
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            }
        }
    }

    override fun logoutWithoutService(block: () -> Unit) {
        localDataSource.cleanAccount()
        block()
    }

    override fun updateLanguage(language: String) {
        this.language = language
    }
}
