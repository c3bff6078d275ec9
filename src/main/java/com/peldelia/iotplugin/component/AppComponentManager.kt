/*
 * Keeps one lazily created, shared holder for a log adapter and two public strategy references
 * linking app and plugin; each starts null, so callers must assign before use.
 */
package com.peldelia.iotplugin.component

import com.raltara.loglibs.LogAdapter

/**
 * @description 该类记录App层组件
 */
class AppComponentManager private constructor() {

    //Log框架
    private var mLogAdapter: LogAdapter? = null

    var IHostStrategy: IHostControlPluginStrategy? = null
    var IPluginStrategy: IPluginAccessHostStrategy? = null

    companion object {
        private const val TAG = "AppComponentManager"

        val instance: AppComponentManager by lazy {
            AppComponentManager()
        }
    }

    fun setLogAdapter(logAdapter: LogAdapter?) {
        this.mLogAdapter = logAdapter
    }

}
