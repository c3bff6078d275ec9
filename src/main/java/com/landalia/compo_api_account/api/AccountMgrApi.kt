/*
 * Declares the account manager contract, which exposes nullable credential, token and region
 * related properties together with setters that change them. The annotation names the implementing
 * class by its path.
 */
package com.landalia.compo_api_account.api

import com.landalia.compo_api_account.entity.AccountInfoEntity
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import com.fenrevo.iotvideo.accountmgr.AccountMgr
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance

/**
 * The implementation is named only by this string, so the compiler does not check that the class
 * exists.
 */
@CompoApiClass(apiImplPath = "com.landalia.compo_impl_account.api_impl.accountmgr.AccountMgrApiImpl")
interface AccountMgrApi : IBaseCompoApi {
    val token: String?
    val productId: String?
    val accessId: String?
    val accessToken: String?
    val accountMgr: AccountMgr
    val secretId: String?
    val secretKey: String?

    fun changeAccountMgr(accountMgrInstance: AccountMgrInstance): AccountMgr

    fun setRegRegion(regRegion: String?)

    fun resetUserInfo()

    fun setAccessInfo(accessId: String?, accessToken: String?)

    fun setSecretInfo(secretId: String?, secretKey: String?, token: String?)

    fun setAnonymousSecureSecretInfo()

    fun setUserArea(area: String?)


    /**
     * The entity is nullable, so implementations must handle a null argument.
     */
    fun deleteUser(infoEntity: AccountInfoEntity?)
}
