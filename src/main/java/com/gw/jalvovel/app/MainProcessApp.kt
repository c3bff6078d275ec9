package com.gw.jalvovel.app

import com.gw.component_debug.api.interfaces.IAppEvnApi
import com.gw.jalvovel.app.api.IJalvovelSdkService
import javax.inject.Inject

/**
 * The main process part of the app: holds the core init task and the debug environment api.
 */
class MainProcessApp @Inject constructor() : IJalvovelSdkService {
    @Inject
    lateinit var appCoreInitTask: AppCoreInitTask

    @Inject
    lateinit var addDebugApi: IAppEvnApi

    override fun initSync() {
        appCoreInitTask.initSync()
    }

    override fun initService() {
        appCoreInitTask.initService()
    }
}
