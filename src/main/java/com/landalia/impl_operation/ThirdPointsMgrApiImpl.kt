/*
 * Stands in for the third-party points API without doing any work: the lifecycle hooks defer to
 * the interface defaults, and every other call returns at once.
 */
package com.landalia.impl_operation

import android.app.Activity
import com.landalia.api_operation.api.IThirdPointsMgrApi
import com.landalia.api_operation.listener.IThirdPointsChangedListener

class ThirdPointsMgrApiImpl : IThirdPointsMgrApi {

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    override fun startPointsPage(activity: Activity) {

    }

    override fun getUserCoinAndCash() {

    }

    override fun initPoints() {

    }

    /**
     * The listener is not kept, so nothing will call it back and removing it later has no effect.
     */
    override fun addPointsChangedListener(listener: IThirdPointsChangedListener) {

    }

    override fun removePointsChangedListener(listener: IThirdPointsChangedListener) {

    }

    override fun destroy() {

    }
}
