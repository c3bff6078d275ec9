/*
 * Builds anonymous credentials for signing requests. It appends the formatted app version to the
 * app ID and passes the result to the IoT SDK's P2P algorithm, which returns the string array.
 */
package com.peldania.cp_account.api.impl

import android.content.Context
import com.fenrevo.iotvideo.http.utils.HttpUtils
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.peldania.cp_account.api.kapi.IInterfaceSignApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InterfaceSignImpl @Inject constructor() : IInterfaceSignApi {
    override fun getAnonymousInfo(context: Context, appID: String, appVersion: String): Array<String> =
        IoTVideoInitializer.getP2pAlgorithm().getAnonymousSecureKey(appID + HttpUtils.getAppVersionParam(appVersion))
}
