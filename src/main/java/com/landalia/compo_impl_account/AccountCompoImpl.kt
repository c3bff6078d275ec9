/*
 * Registers the account module's implementations with the component mediator when mounted and
 * removes them when unmounted, keyed by their API interfaces. Three bindings are managed: the HTTP
 * one is a Kotlin object passed directly, while the two shared-preference ones are obtained
 * through their classes' accessor calls.
 */
package com.landalia.compo_impl_account

import com.landalia.compo_api_account.api.http.AccountIotHttpApi
import com.landalia.compo_api_account.api.sp.AccountRaltaraSPApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_impl_account.api_impl.http.AccountIotHttpApiImpl
import com.landalia.compo_impl_account.api_impl.sp.AccountRaltaraSPApiImpl
import com.landalia.compo_impl_account.api_impl.sp.AccountSPApiImpl
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_compo_mediator.IMountable

object AccountCompoImpl : IMountable{

    override fun mount() {
        GwCompoMediator.getInstance().mountCompo(AccountIotHttpApi::class.java, AccountIotHttpApiImpl)
        GwCompoMediator.getInstance().mountCompo(AccountSPApi::class.java, AccountSPApiImpl.getInstance())
        GwCompoMediator.getInstance().mountCompo(AccountRaltaraSPApi::class.java, AccountRaltaraSPApiImpl.g())
    }

    /**
     * Unmounts exactly the three interfaces that mount registers, so any API added to or dropped
     * from one list must change in the other too.
     */
    override fun ummount() {
        GwCompoMediator.getInstance().unmountCompo(AccountIotHttpApi::class.java)
        GwCompoMediator.getInstance().unmountCompo(AccountSPApi::class.java)
        GwCompoMediator.getInstance().unmountCompo(AccountRaltaraSPApi::class.java)
    }

}
