/*
 * Registers LogSystemApiImpl with the shared GwCompoMediator as the implementation of
 * ILogSystemApi when the component is mounted, and removes it again when unmounted.
 */
package com.landalia.compo_impl_log_system

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_api_log_system.api.ILogSystemApi
import com.landalia.compo_impl_log_system.api_impl.LogSystemApiImpl
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_compo_mediator.IMountable

/**
 * 日志系统组件实现
 *
 */
object LogSystemCompoImpl : IMountable {

    private const val TAG = "LogSystemCompoImpl"

    override fun mount() {
        RaltaraLogUtils.i(TAG, "mount")
        // Keyed by the interface class, so callers that look up ILogSystemApi receive the
        // LogSystemApiImpl object.
        GwCompoMediator.getInstance().mountCompo(
            ILogSystemApi::class.java,
            LogSystemApiImpl
        )
    }

    override fun ummount() {
        RaltaraLogUtils.i(TAG, "ummount")
        GwCompoMediator.getInstance().unmountCompo(ILogSystemApi::class.java)
    }
}
