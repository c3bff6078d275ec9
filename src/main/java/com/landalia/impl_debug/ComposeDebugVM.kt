/*
 * Turns debug-tool config change events into a single requirement: re-login (RE_LOGIN) or restart
 * (RE_START). RE_LOGIN outranks RE_START. pendingChange remembers what env and net changes need,
 * apart from the dev-module switch. When that switch goes back to its value at construction,
 * hasChanged falls back to pendingChange, which may be null.
 */
package com.landalia.impl_debug

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_statistics.sa.utils.SaSpUtils
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.prinodex.kmpbase.di.PrinodexDi
import com.prinodex.kmpbase.di.get
import com.prinodex.drarilia.features.debugtools.api.DebugToolsFeatureApi
import com.prinodex.drarilia.features.debugtools.api.listener.DebugToolConfigChangeEvent
import kotlinx.coroutines.launch

class ComposeDebugVM : ABaseVM() {
    enum class ChangeType {
        RE_LOGIN, RE_START
    }

    companion object {
        private const val TAG = "ComposeDebugVM"
        private const val KEY_OPEN_SA_LOG = "open_sa_log"
    }

    /**
     * Written only from the collector and reStartApp. Event types other than env, net and the
     * dev_module_enabled key leave it unchanged.
     */
    private val _hasChanged = MutableLiveData<ChangeType>()

    /** Change required by env/net/restart requests, independent of the dev-module switch. */
    private var pendingChange: ChangeType? = null


    /**
     * Never lowers RE_LOGIN. For example, a net change followed by an env change stays RE_LOGIN in
     * both fields.
     */
    fun reStartApp() {
        if (pendingChange != ChangeType.RE_LOGIN) pendingChange = ChangeType.RE_START
        if (_hasChanged.value != ChangeType.RE_LOGIN) _hasChanged.value = ChangeType.RE_START
    }

    val hasChanged: LiveData<ChangeType> = _hasChanged

    /**
     * Read once at construction, this is the baseline for dev_module_enabled. featureApi is a
     * getter without a backing field, so it can be used here before its declaration.
     */
    private val debugEnabled = featureApi.isConfigEnable


    private val featureApi get() = PrinodexDi.get<DebugToolsFeatureApi>()


    /**
     * Each call launches another collector in viewModelScope; collectors end when the view model
     * is cleared.
     */
    fun startListener() {
        viewModelScope.launch {
            featureApi.configChangeFlow.collect { debugToolConfigChangeEvent ->
                RaltaraLogUtils.i(TAG, "configChangeFlow:$debugToolConfigChangeEvent")
                // For an env change, a missing config list or a missing open_sa_log entry counts
                // as false. The flag is applied, then a restart is required.
                when (debugToolConfigChangeEvent) {
                    is DebugToolConfigChangeEvent.EnvConfigChanged -> {
                        // 环境
                        val configuration = PrinodexDi.get<DebugToolsFeatureApi>()
                            .envConfig
                            ?.firstOrNull { it.key == KEY_OPEN_SA_LOG }
                            ?.enable ?: false
                        RaltaraLogUtils.i(TAG, "openSaLog:$configuration")
                        SaSpUtils.enableSaLog(configuration)
                        reStartApp()
                    }

                    is DebugToolConfigChangeEvent.NetConfigChanged -> {
                        // 网络
                        pendingChange = ChangeType.RE_LOGIN
                        // A net change sets RE_LOGIN in both fields, replacing any earlier
                        // RE_START.
                        _hasChanged.value = ChangeType.RE_LOGIN
                    }

                    is DebugToolConfigChangeEvent.OtherConfigChanged -> {
                        // 其他
                        when (debugToolConfigChangeEvent.key) {
                            "dev_module_enabled" -> if (debugToolConfigChangeEvent.value != debugEnabled) _hasChanged.value = ChangeType.RE_LOGIN else _hasChanged.value = pendingChange
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
