/*
 * Restores the account manager's access id and token from the stored active account when either
 * value is empty. The check runs in onActivityCreated for every new activity, but only once a main
 * activity is registered; activities created before that are skipped.
 */
package com.landalia.impl_backstage_task.kits.sdk_status_check

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.base_lifecycle.activity_lifecycle.listener.BaseActivityLifecycleListener
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.fenrevo.iotvideo.accountmgr.AccountMgr
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance

/**
 * [AccountMgr]::accessToken[Invalid access token]检查恢复
 */
class CheckAccountMgrTokenLifecycleListener : BaseActivityLifecycleListener() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)

        // 主界面已存在时才进行检查
        if (ActivityLifecycleManager.getMainActivity() != null) {
            // 进入app后先进行一次[AccountMgr]::accessToken[Invalid access token]检查恢复
            var account: AccountMgr? =
                GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
            // Falls back to the default AccountMgrInstance entry when the AccountMgrApi component
            // is unavailable or returns no manager.
            if (account == null) {
                account = AccountMgrInstance.YOSEE.get()
            }

            val accessToken = account.accessToken
            val accessId = account.accessId


            // The token is logged only as "empty" or "***", while the access id is logged as is.
            RaltaraLogUtils.i(
                TAG,
                "accountMgr accessToken:${if (TextUtils.isEmpty(accessToken)) "empty" else "***"},accessId:${accessId}"
            )
            // A restore happens if either value is missing; when both are present nothing is
            // written.
            if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(accessId)) {
                val activeAccountInfo = GwCompoMediator.getInstance()?.getCompoApi(AccountSPApi::class.java)?.getActiveAccountInfo()
                activeAccountInfo?.let {
                    RaltaraLogUtils.d(TAG, "setAccessId:${it.iotVideoAccessId},accessToken:${if (TextUtils.isEmpty(it.iotVideoAccessToken)) "empty" else "***"}")
                    // The write goes through AccountMgrApi, so when that component is missing, as
                    // in the fallback case, nothing is restored.
                    GwCompoMediator.getInstance()?.getCompoApi(AccountMgrApi::class.java)?.setAccessInfo(it.iotVideoAccessId,it.iotVideoAccessToken)
                }
            }
        }
    }

    companion object {
        private const val TAG = "CheckAccountMgrTokenLif"
    }
}
