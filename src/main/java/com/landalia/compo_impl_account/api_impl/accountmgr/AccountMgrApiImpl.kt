package com.landalia.compo_impl_account.api_impl.accountmgr

import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.local.LocalUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_api_account.entity.AccountInfoEntity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.fenrevo.iotvideo.accountmgr.AccountMgr
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp

class AccountMgrApiImpl : AccountMgrApi {

    private var mAccountMgr: AccountMgr? = null
    private var mIsInit = false

    /**
     * Falls back to the YOSEE instance when none has been chosen. The !! throws if get() yields
     * null, and the cache stays null, so the next read retries.
     */
    override val accountMgr: AccountMgr
        get() {
            val curAccMgr = mAccountMgr
            if (curAccMgr != null) {
                return curAccMgr
            }
            val accountMgr = AccountMgrInstance.YOSEE.get()
            mAccountMgr = accountMgr
            return accountMgr!!
        }

    override fun deleteUser(infoEntity: AccountInfoEntity?) {
        RaltaraLogUtils.d(TAG, "deleteUser")
    }

    override fun getAccessId(): String? {
        return accountMgr.accessId
    }

    override fun getAccessToken(): String? {
        return accountMgr.accessToken
    }

    override fun getProductId(): String? {
        return accountMgr.productId
    }

    override fun getSecretId(): String? {
        return accountMgr.secretId
    }

    override fun getSecretKey(): String? {
        return accountMgr.secretKey
    }

    override fun getToken(): String? {
        return accountMgr.token
    }

    /**
     * Replaces the cached manager, so every later getter and setter uses this instance. On a null
     * result the cache is cleared before the !! throws, so the next read falls back to YOSEE.
     */
    override fun changeAccountMgr(instance: AccountMgrInstance): AccountMgr {
        val accountMgr = instance.get()
        mAccountMgr = accountMgr
        return accountMgr!!
    }

    override fun resetUserInfo() {
        val accessToken = accountMgr.accessToken
        val accessId = accountMgr.accessId
        val accountSPApi: AccountSPApi? = GwCompoMediator.getInstance()
            .getCompoApi<AccountSPApi>(AccountSPApi::class.java)
        val account = accountSPApi?.getActiveAccountInfo()
        // Restores saved credentials only when either live value is empty; a session that already
        // has both is left untouched.
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(accessId)) {
            // Without a stored active account there is nothing to restore, and the manager stays
            // empty.
            if (account != null) {
                accountMgr.setAccessInfo(
                    account.iotVideoAccessId,
                    account.iotVideoAccessToken
                ) //设置位置：使用setAccessInfo方法恢复注册和登陆过的用户信息。
                accountMgr.setRegion(LocalUtils.getCountry())
                accountMgr.setUserArea(account.region)
                accountMgr.setRegRegion(account.regRegion)
            }
        }
    }

    override fun setAccessInfo(accessId: String?, accessToken: String?) {

        //目前只有yoosee支持
        val pluginApi: IPluginApi? = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        // Outside the Prinodex app this returns without touching the manager.
        if (!inPrinodexApp(pluginApi)) {
            return
        }
        // Empty or null values are logged and dropped, never passed to the manager.
        if (TextUtils.isEmpty(accessId) || TextUtils.isEmpty(accessToken)) {
            RaltaraLogUtils.e(TAG, "setAccessInfo failure, accessId is null, accessToken is null")
            return
        }
        accountMgr.setAccessInfo(accessId, accessToken)
        accountMgr.setRegion(LocalUtils.getCountry())
    }

    override fun setRegRegion(regRegion: String?) {
        // A null region is ignored, so the previous value is kept.
        if (regRegion != null) {
            accountMgr.setRegRegion(regRegion)
        }
    }

    override fun setSecretInfo(secretId: String?, secretKey: String?, token: String?) {
        //目前只有yoosee支持
        val pluginApi: IPluginApi? = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        if (!inPrinodexApp(pluginApi)) {
            return
        }
        accountMgr.setSecretInfo(secretId, secretKey, token)
    }

    override fun setUserArea(area: String?) {
        if (area != null) {
            accountMgr.setUserArea(area)
        }
    }

    override fun setAnonymousSecureSecretInfo() {

    }

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    companion object {
        private const val TAG = "AccountImpl"
    }
}
