/*
 * Asks a device for its version over the P2P message API and hands the caller a dotted version
 * string. The caller's listener is wrapped: start and error events are forwarded unchanged, while
 * each JSON reply is logged, parsed into GetDevVersionRetEntity and either decoded into four
 * byte-sized components or reported as an error.
 */
package com.landalia.g_saas.kits

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.g_saas.p2p_entity.GetDevVersionRetEntity
import com.landalia.lib_json_kit.GsonKit
import com.landalia.p2p.GwVideoSdk
import com.landalia.p2p.entity.GwMsgGetDevVersion
import com.landalia.p2p.utils.rxjava.IGwResultListener

object GDeviceVersionKits {
    private const val TAG = "GDeviceVersionKits"

    fun getDevVersionInfo(
        devId: String,
        devPwd: String,
        devIp: Int,
        listener: IGwResultListener<String>,
    ) {
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(GwMsgGetDevVersion(devId, devPwd),
            object : IGwResultListener<String> {
                override fun onStart() {
                    super.onStart()
                    listener.onStart()
                }

                // Returns true for every reply, whether or not it parsed.
                override fun onNext(receiveData: String): Boolean {
                    RaltaraLogUtils.i(TAG, "toCloudService query devInfo callback:$receiveData")
                    var entity = GsonKit.jsonToEntity(
                        receiveData,
                        GetDevVersionRetEntity::class.java
                    )
                    if (entity != null) {
                        val data = entity.msgData[0]
                        // Version is packed one byte per component, lowest byte first
                        listener.onNext(
                            "${(data.curAppVersion and 255)}.${(data.curAppVersion shr 8 and 255)}.${
                                (data.curAppVersion shr 16 and 255)
                            }.${(data.curAppVersion shr 24 and 255)}"
                        )
                    } else {
                        // A null parse result reaches the caller as error code 1001, and the raw
                        // reply is then logged at debug level.
                        listener.onError(1001, "parse data failure")
                        RaltaraLogUtils.d(TAG,"onNext receiveData:" + receiveData)
                    }
                    return true
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    super.onError(errorCode, errorMsg)
                    listener.onError(errorCode, errorMsg)
                }
            })

    }
}
