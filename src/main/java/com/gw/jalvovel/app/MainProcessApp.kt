package com.gw.jalvovel.app

import com.gw.component_debug.api.interfaces.IAppEvnApi
import javax.inject.Inject

/**
 * The main process part of the app: holds the core init task and the debug environment api.
 */
class MainProcessApp @Inject constructor() {
    @Inject
    lateinit var appCoreInitTask: AppCoreInitTask

    @Inject
    lateinit var addDebugApi: IAppEvnApi
}
