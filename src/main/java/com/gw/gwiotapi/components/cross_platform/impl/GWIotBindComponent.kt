/*
 * Routes bind requests to the first IBindComponent registered in ComponentManager, calls it on the
 * main dispatcher and returns Failure when none is registered. The singleton also observes its own
 * bind event stream from initialization on, and each BindSuccess event starts a device list query
 * on a background coroutine. All three entry points share the same lookup-then-dispatch steps.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.sub.IBindApiComponent
import com.gw.gwiotapi.components.sub.IBindComponent
import com.gw.gwiotapi.entities.BindEvent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.ProductInfo
import com.gw.gwiotapi.ext.observeForeverInternal
import com.gw.gwiotapi.livedata.MutableLiveEvent
import com.gw.gwiotapi.log.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

object GWIotBindComponent : IBindApiComponent {

    private const val TAG = "GWIoT.Bind"

    /**
     * Events posted here reach the observer set up in init as well as any outside observers.
     */
    override val bindEvents = MutableLiveEvent<BindEvent>()

    /**
     * Runs once, on first access to the object, so the listener is attached before any bind method
     * here can be called.
     */
    init {
        bindEvents.observeForeverInternal {
            Log.i(TAG, "onChanged bindEvent: $it")

            when (it) {
                // Refresh the device list once a device has been bound
                is BindEvent.BindSuccess -> {
                    // The query runs on Dispatchers.Default in its own scope, so the observer
                    // returns without waiting for it.
                    CoroutineScope(Dispatchers.Default).async { GWIotDevManagerComponent.iQueryDeviceList(true) }
                }

                else -> {}
            }
        }
    }

    override suspend fun openBind(qrCodeValue: String): GWResult<Unit> {
        Log.i(
            msg = "openBind with qrCodeValue: $qrCodeValue"
        )

        // Only the first match is used, so when several are registered the order of
        // ComponentManager.components decides which one handles the request.
        val bindComponent = ComponentManager.components
            .filterIsInstance<IBindComponent>()
            .firstOrNull()

        if (bindComponent == null) {
            Log.e(TAG, "openBind no bind component")
            return GWResult.Failure("no bind component")
        }

        // The component method runs on the main dispatcher, and the suspended caller gets its
        // result back in its own context.
        return withContext(Dispatchers.Main) {
            bindComponent.openBind(
                qrCodeValue = qrCodeValue
            )
        }
    }

    override suspend fun openBindableProductList(): GWResult<Unit> {
        Log.i(
            tag = TAG,
            msg = "openBindableProductList"
        )

        val bindComponent = ComponentManager.components
            .filterIsInstance<IBindComponent>()
            .firstOrNull()

        if (bindComponent == null) {
            Log.e(TAG, "openBindableProductList no bind component")
            return GWResult.Failure("no bind component")
        }

        return withContext(Dispatchers.Main) {
            bindComponent.openBindableProductList()
        }
    }

    override suspend fun openBind(product: ProductInfo): GWResult<Unit> {
        Log.i(
            tag = TAG,
            msg = "openBind with product: $product"
        )

        // This uses the same lookup as the other two methods, and a missing component yields
        // Failure before any switch to the main dispatcher.
        val bindComponent = ComponentManager.components
            .filterIsInstance<IBindComponent>()
            .firstOrNull()

        if (bindComponent == null) {
            Log.e(TAG, "openBind no bind component")
            return GWResult.Failure("no bind component")
        }

        return withContext(Dispatchers.Main) {
            bindComponent.openBind(
                product = product
            )
        }
    }
}
