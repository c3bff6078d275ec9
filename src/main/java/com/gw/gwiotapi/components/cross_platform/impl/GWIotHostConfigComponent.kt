/*
 * Publishes the host configuration as LiveData and rebuilds it whenever area, env or
 * initHostConfig is assigned. Each setter starts a coroutine on the default dispatcher that runs
 * suspendUpdate under a mutex, so rebuilds never overlap. The stored user config is cleared when
 * its env differs from the resulting env.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import androidx.lifecycle.MutableLiveData
import com.gw.gwiotapi.components.cross_platform.IHostConfigComponent
import com.gw.gwiotapi.database.DataRepository
import com.gw.gwiotapi.entities.HostConfig
import com.gw.gwiotapi.log.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object GWIotHostConfigComponent : IHostConfigComponent {

    override val hostConfig:  MutableLiveData<HostConfig> = MutableLiveData<HostConfig>()

    private val repo: DataRepository by lazy {
        DataRepository
    }

    internal var area:String? = null
        set(value) {
            field = value
            update()
        }

    internal var env: HostConfig.Env? = null
        set(value) {
            field = value
            update()
        }

    internal var initHostConfig: HostConfig? = null
        set(value) {
            field = value
            update()
        }

    private const val TAG: String = "GWIoT.Host"

    private val updateMutex = Mutex()

    /**
     * Callers return before the rebuilt config is posted, and the returned Deferred is not kept.
     */
    private fun update()  {
        CoroutineScope(Dispatchers.Default).async {
            updateMutex.withLock {
                suspendUpdate()
            }
        }
    }

    suspend fun suspendUpdate() {
        // Nothing is posted while initHostConfig is null, so an area or env set earlier only
        // applies once it arrives.
        val config = initHostConfig ?: return
        val area = area
        // An explicitly set env takes priority over the env inside initHostConfig.
        val env = env ?: config.env
        val data = repo.getUserConfig()
        // Stored data belongs to another environment, so it is dropped
        if(data?.env!=null && data.env!=env.name){
            Log.w(TAG, "env changed from ${data.env} to ${env.name}, delete all data")
            repo.deleteAllData()
        }
        // postValue is used because this runs off the main thread; a null or empty area leaves all
        // three hosts as configured.
        hostConfig.postValue(
            if (!area.isNullOrEmpty()) config.copy(
                env = env,
                prodHost = config.prodHost.with(area),
                betaHost = config.betaHost.with(area),
                testHost = config.testHost.with(area)
            ) else config.copy(env = env)
        )
    }
}
