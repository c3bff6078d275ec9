/*
 * Declares an API that opens the points page, requests the user's coin, cash and EffDays values,
 * and lets callers register listeners for points changes.
 */
package com.landalia.api_operation.api

import android.app.Activity
import com.landalia.api_operation.listener.IThirdPointsChangedListener
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.impl_operation.ThirdPointsMgrApiImpl")
interface IThirdPointsMgrApi: IBaseCompoApi {

    /**
     * Start Points Activity
     */
    fun startPointsPage(activity: Activity);

    /**
     * Get User's Coin&Cash & EffDays
     */
    fun getUserCoinAndCash();

    fun initPoints()

    fun destroy()

    fun addPointsChangedListener(listener: IThirdPointsChangedListener)
    fun removePointsChangedListener(listener: IThirdPointsChangedListener)

    /**
     * Both lifecycle overrides only call the inherited IBaseCompoApi defaults and add no
     * behaviour.
     */
    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }
}
