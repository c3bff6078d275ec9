/*
 * Mounts the monitor module with the component mediator. mount publishes the monitor API and the
 * call API, then subscribes the calling-signal listener. ummount undoes these steps in reverse
 * order, removing the listener before either API is unmounted.
 */
package com.landalia.impl_monitor

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.api.CallApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.g_saas.event.calling_signal.NotifyCallingSignalManager
import com.landalia.impl_monitor.api_impl.CallApiImpl
import com.landalia.impl_monitor.api_impl.MonitorCompoApiImpl
import com.landalia.impl_monitor.observer.CallingSignalEventListener
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_compo_mediator.IMountable

object MonitorCompoImpl: IMountable {

    override fun mount() {
        RaltaraLogUtils.i(TAG, "MonitorCompoImpl mount")
        GwCompoMediator.getInstance().mountCompo(IMonitorCompoApi::class.java, MonitorCompoApiImpl)
        // The call API is mounted as the instance that CallApiImpl.getInstance() returns, while
        // the monitor API is mounted as the MonitorCompoApiImpl object itself.
        GwCompoMediator.getInstance().mountCompo(CallApi::class.java, CallApiImpl.getInstance())
        NotifyCallingSignalManager.addCallingSignalListener(CallingSignalEventListener)
    }

    override fun ummount() {
        RaltaraLogUtils.i(TAG, "MonitorCompoImpl ummount")
        NotifyCallingSignalManager.removeCallingSignalListener(CallingSignalEventListener)
        GwCompoMediator.getInstance().unmountCompo(CallApi::class.java)
        GwCompoMediator.getInstance().unmountCompo(IMonitorCompoApi::class.java)
    }

    private const val TAG = "MonitorCompoImpl"
}
