/*
 * Asks the repository for a newer firmware for a device and reports the result through an optional
 * callback as (version, description). A success with both fields non-empty passes them through.
 * Any error, or a success missing either field, is reported as ("", ""). The callback is invoked
 * inside this suspend function, so it runs before getDevVersion returns.
 */
package com.gw.cp_upgrade.api.impl

import com.gw.cp_upgrade.api.interfaces.IDevVersionApi
import com.gw.cp_upgrade.repository.UpgradeRepository
import com.peldania.lib_http.RespResult
import com.raltara.loglibs.RaltaraLogUtils
import javax.inject.Inject

class DevVersionImpl @Inject constructor(private val upgradeRepository: UpgradeRepository) : IDevVersionApi {
    companion object {
        private const val TAG = "DevVersionImpl"
    }

    override suspend fun getDevVersion(
        deviceId: String,
        currentVersion: String,
        callback: ((String?, String?) -> Unit)?
    ) {
        upgradeRepository.queryDeviceNewVersion(deviceId, currentVersion).let {
            when (it) {
                is RespResult.Success -> {
                    it.data?.let { data ->
                        val version = data.version ?: ""
                        // Nulls become "" here so the emptiness check below covers both null and
                        // blank-length values.
                        val upgDescs = data.upgDescs ?: ""
                        RaltaraLogUtils.i(
                            TAG,
                            "getDevVersion onSuccess: newVersion $version, upgDescription $upgDescs"
                        )
                        // Both fields are required: for example, version "2.1.0" with a null
                        // description is reported as ("", ""), the same as an error.
                        if (version.isNotEmpty() && upgDescs.isNotEmpty()) {
                            callback?.invoke(version, upgDescs)
                        } else callback?.invoke("", "")
                    }
                }

                is RespResult.ServerError -> {
                    // Server and local errors are only logged and then reduced to ("", ""), so the
                    // callback cannot tell a failure from an empty result.
                    RaltaraLogUtils.e("DevVersionImpl", "getDevVersion onServerError: code ${it.code}, msg ${it.msg}")
                    callback?.invoke("", "")
                }

                is RespResult.LocalError -> {
                    RaltaraLogUtils.e("DevVersionImpl", "getDevVersion onLocalError: error ${it.t.message}")
                    callback?.invoke("", "")
                }
            }
        }
    }
}
