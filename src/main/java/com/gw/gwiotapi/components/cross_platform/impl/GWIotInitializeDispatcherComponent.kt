/*
 * Starts the SDK once, so that repeated calls return success without running anything again.
 * Synchronous setup runs the platform and each registered IInitializeComponent in order, collects
 * their results, then sets up plugin and host config and calls initializeModules. A coroutine on
 * the Default dispatcher then watches repo.platformConfig, runs the async steps and the account
 * and device manager setup, and posts true to sdkInitFinish. The value returned to the caller
 * reflects only the synchronous steps.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.sub.IInitializeComponent
import com.gw.gwiotapi.components.sub.IInitializeDispatcherComponent
import com.gw.gwiotapi.database.DataRepository
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.InitOptions
import com.gw.gwiotapi.entities.PlatformConfig
import com.gw.gwiotapi.ext.observeForeverInternal
import com.gw.gwiotapi.log.Log
import com.gw.gwiotapi.modules.initializeModules
import com.gw.gwiotapi.gwIotApiVersion
import com.gw.gwiotapi.platform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.util.concurrent.atomic.AtomicBoolean

object GWIotInitializeDispatcherComponent : IInitializeDispatcherComponent {
    const val TAG = "GWIoT.init"

    internal val repo by lazy { DataRepository }

    /**
     * Set to true only by the background block in initialize, and only after all async steps
     * finish. Observers can use it to wait for full readiness.
     */
    val sdkInitFinish: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Nothing in this object resets it. After the first call passes the guard, every later call
     * returns success, even if that first run failed.
     */
    private val initStarted = AtomicBoolean(false)

    override suspend fun getPlatformConfig(): PlatformConfig? {
        return repo.getPlatformConfig()
    }

    override fun initialize(opts: InitOptions): GWResult<Unit> {
        Log.i(TAG, "initialize gwIotApiVer: $gwIotApiVersion")

        // Skipped once an earlier call has started, even before the async block below posts true.
        if (sdkInitFinish.value == true || !initStarted.compareAndSet(false, true)) {
            Log.i(TAG, "initialize duplicated, skip")
            return GWResult.Success()
        }

        Log.i(msg = "initialize begin. opts:$opts")

        // A single snapshot of the components. The background block and the platformConfig
        // observer reuse this same list.
        val components = ComponentManager.components.filterIsInstance<IInitializeComponent>()
        val results = mutableListOf<GWResult<Unit>>()

        ///--- 同步初始化 ---///
        results.add(platform.initialize(opts))
        for (component in components) {
            results.add(component.initialize(opts))
        }

        GWIotPluginConfigComponent.initialize(opts.language)
        GWIotHostConfigComponent.initHostConfig = opts.hostConfig

        initializeModules()

        // A copy taken before the background block starts adding to results. Async and manager
        // results therefore never affect the returned value.
        val syncResults = results.toList()

        ///--- 异步初始化 ---///
        CoroutineScope(Dispatchers.Default).async {
            // Registered before the async steps run, so components get platformConfig changes made
            // during those steps. Null values are skipped.
            repo.platformConfig.observeForeverInternal(
                Observer { platformConfig ->
                    Log.i(TAG, "onChanged platformConfig: $platformConfig")
                    platformConfig?.let {
                        for (component in components) {
                            component.onChangePlatformConfig(it)
                        }
                    }
                }
            )

            Log.i(TAG, "initializeAsync begin")

            results.add(platform.initializeAsync(opts))
            for (component in components) {
                // Unlike the platform's initializeAsync, these return values are not collected.
                component.initializeAsync(opts)
            }

            Log.i(TAG, "initializeAsync end")

            results.add(GWIotAccountMangerComponent.initialize(opts))
            results.add(GWIotDevManagerComponent.initialize(opts))

            Log.i(TAG, "initialize e")
            sdkInitFinish.postValue(true)
        }

        // The first Failure wins. For example, [Success, Failure(x), Success] returns Failure(x).
        // If some result is neither Success nor Failure, a new empty Failure is returned.
        return if (!syncResults.all { it is GWResult.Success }) {
            syncResults.find { it is GWResult.Failure } ?: GWResult.Failure()
        } else GWResult.Success()
    }
}
