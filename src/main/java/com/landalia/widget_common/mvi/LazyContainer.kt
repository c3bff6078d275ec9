/*
 * Builds one StateLiveDataContainer on the first read of value and returns that same instance
 * afterwards; the initial states are only kept until then.
 */
package com.landalia.widget_common.mvi

import java.util.concurrent.atomic.AtomicReference

import kotlin.Lazy

internal class LazyContainer<DataState, UIState>(
    private val dataState: DataState,
    private val uiState: UIState
) : Lazy<IStateContainer<DataState, UIState>> {
    private val atomicRef: AtomicReference<IStateContainer<DataState, UIState>> = AtomicReference()
    override fun isInitialized(): Boolean = atomicRef.get() != null

    override val value: IStateContainer<DataState, UIState>
        get() {
            // This CAS succeeds only while the reference is still null. If threads race, each may
            // build a container, but only the first CAS stores one, and every caller returns the
            // stored one.
            if (atomicRef.compareAndSet(null, null)) {
                atomicRef.compareAndSet(
                    null,
                    StateLiveDataContainer(dataState, uiState)
                )
            }
            return atomicRef.get()
        }
}
