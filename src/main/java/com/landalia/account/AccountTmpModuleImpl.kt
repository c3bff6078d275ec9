/*
 * Registers the account component's five API implementations with the shared GwCompoMediator
 * instance, each keyed by its interface class, and removes them again by the same keys.
 */
package com.landalia.account

import com.landalia.account.account_info.AccountInfoApiImpl
import com.landalia.account.district_code_list.DistrictCodeListApiImpl
import com.landalia.account.login.LoginApiImpl
import com.landalia.account.pc_login_confirm.PCLoginApiImpl
import com.landalia.account.private_policy.PrivatePolicyApiImpl
import com.landalia.compo_api_account.api.AccountInfoApi
import com.landalia.compo_api_account.api.district_code_list.DistrictCodeListApi
import com.landalia.compo_api_account.api.login.LoginApi
import com.landalia.compo_api_account.api.login.PCLoginApi
import com.landalia.compo_api_account.api.private_policy.PrivatePolicyApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_compo_mediator.IMountable

/**
 * A Kotlin object, so one instance serves as the IMountable for this module.
 */
object AccountTmpModuleImpl: IMountable {
        override fun mount() {
            // Every interface mounted here needs a matching unmountCompo call in ummount, so
            // adding an API means editing both lists.
            GwCompoMediator.getInstance().mountCompo(LoginApi::class.java, LoginApiImpl())
        GwCompoMediator.getInstance().mountCompo(PCLoginApi::class.java, PCLoginApiImpl())
        GwCompoMediator.getInstance().mountCompo(PrivatePolicyApi::class.java, PrivatePolicyApiImpl())
        GwCompoMediator.getInstance().mountCompo(DistrictCodeListApi::class.java, DistrictCodeListApiImpl())
        GwCompoMediator.getInstance().mountCompo(AccountInfoApi::class.java, AccountInfoApiImpl())
    }

    /**
     * Passes only the interface class, the key that mount used, and covers the same five
     * interfaces in the same order.
     */
    override fun ummount() {
        GwCompoMediator.getInstance().unmountCompo(LoginApi::class.java)
        GwCompoMediator.getInstance().unmountCompo(PCLoginApi::class.java)
        GwCompoMediator.getInstance().unmountCompo(PrivatePolicyApi::class.java)
        GwCompoMediator.getInstance().unmountCompo(DistrictCodeListApi::class.java)
        GwCompoMediator.getInstance().unmountCompo(AccountInfoApi::class.java)
    }
}
