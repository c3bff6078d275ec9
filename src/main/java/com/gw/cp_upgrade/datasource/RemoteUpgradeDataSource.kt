/*
 * Turns the callback-based device firmware queries into suspend functions that return a
 * RespResult. Each method makes a one-slot Channel and passes the service a callback that sends
 * either Success or ServerError into it. It then suspends on receive until that callback has
 * fired. Both methods share one service, which is built through the HTTP-via-P2P proxy.
 */
package com.gw.cp_upgrade.datasource

import com.peldania.lib_http.DeviceInfoService
import com.peldania.lib_http.IotHttpCallback
import com.peldania.lib_http.RespResult
import com.peldania.lib_http.entities.VersionInfoEntity
import com.peldania.lib_http.entities.VersionInfoListEntity
import com.landalia.iotvideo.httpviap2p.HttpViaP2PProxy
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

class RemoteUpgradeDataSource @Inject constructor() {

    /**
     * Created only on first access, so constructing this class does no proxy work.
     */
    private val devService: DeviceInfoService by lazy {
        HttpViaP2PProxy().create(DeviceInfoService::class.java)
    }

    /**
     * 获取设备最新固件信息列表
     *
     * @param devInfoList
     * @return
     */
    suspend fun getDevUpdateList(devInfoList: List<Map<String, Any>>): RespResult<VersionInfoListEntity> {
        // Capacity 1 lets trySend succeed with no waiting receiver, so a callback fired before
        // receive is reached, even synchronously, is not lost.
        return Channel<RespResult<VersionInfoListEntity>>(1).run {
            devService.queryDeviceListNewVersionInfo(
                devInfoList,
                IotHttpCallback.create<VersionInfoListEntity>(
                    {
                        this.trySend(RespResult.Success(it))
                    },
                    { code, errorMessage ->
                        this.trySend(
                            RespResult.ServerError(code, errorMessage)
                        )
                    }
                )
            )
            // Suspends until either callback sends, and returns that result.
            this.receive()
        }
    }

    /**
     * 根据设备ID获取设备固件信息
     *
     * @param deviceId
     * @param currentVersion
     * @return
     */
    suspend fun getDevVersionById(
        deviceId: String,
        currentVersion: String
    ): RespResult<VersionInfoEntity> {
        return Channel<RespResult<VersionInfoEntity>>(1).run {
            // The query's language is the device's default Locale at call time.
            devService.queryDeviceNewVersionInfoLocale(
                tid = deviceId,
                forceVersion = "",
                language = Locale.getDefault(),
                currentVersion = currentVersion,
                listener = IotHttpCallback.create<VersionInfoEntity>(
                    {
                        this.trySend(RespResult.Success(it))
                    },
                    { code, errorMessage ->
                        this.trySend(
                            RespResult.ServerError(code, errorMessage)
                        )
                    }
                )
            )
            this.receive()
        }
    }

    companion object {
        private const val TAG = "RemoteUpgradeDataSource"
    }

}
