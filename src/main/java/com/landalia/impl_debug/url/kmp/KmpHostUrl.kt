/*
 * Supplies the debug-build host addresses. Each overridable property reads a value from the debug
 * tools feature's network config, and falls back to the matching ReleaseHostUrl value when that
 * value is null or empty. The charge, third-party login, update, image upload and location upload
 * addresses skip the config and always come from ReleaseHostUrl. Nothing is cached, so every read
 * sees the current config.
 */
package com.landalia.impl_debug.url.kmp

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.web_url.IHostUrl
import com.landalia.impl_debug.url.release.ReleaseHostUrl
import com.prinodex.kmpbase.di.PrinodexDi
import com.prinodex.kmpbase.di.emptyDiParameters
import com.prinodex.drarilia.ext.adSdkTestServer
import com.prinodex.drarilia.ext.customServer
import com.prinodex.drarilia.ext.gPlatformP2PServer
import com.prinodex.drarilia.ext.gPlatformSaasServer
import com.prinodex.drarilia.ext.gPlatformVasServer
import com.prinodex.drarilia.ext.thirdLoginServer
import com.prinodex.drarilia.ext.vasPlaybackServer
import com.prinodex.drarilia.features.debugtools.api.DebugToolsFeatureApi

internal object KmpHostUrl : IHostUrl {
    private const val TAG = "KmpHostUrl"
    private val releaseHostUrl=ReleaseHostUrl
    /**
     * This is looked up from the DI container on every access rather than stored, so a change made
     * through the debug tools shows on the next property read.
     */
    private val featureApi:DebugToolsFeatureApi
        get() = PrinodexDi.container.get(DebugToolsFeatureApi::class, null, emptyDiParameters)
    override val adServer: String
        get() = featureApi.netConfig?.adSdkTestServer.takeIf{!it.isNullOrEmpty()}?:releaseHostUrl.adServer

    override val customServerUrl: String
        get() = featureApi.netConfig?.customServer.takeIf { !it.isNullOrEmpty() }?:releaseHostUrl.customServerUrl

    override val gChargeUrl: String
        get() = releaseHostUrl.gChargeUrl

    override val gNoticeUrl: String
        get() = featureApi.netConfig?.gPlatformVasServer.takeIf { !it.isNullOrEmpty() }?:releaseHostUrl.gVasUrl

    override val gP2PUrl: String
        get() = featureApi.netConfig?.gPlatformP2PServer.takeIf { !it.isNullOrEmpty() }?:releaseHostUrl.gP2PUrl

    override val gSaasUrl: MutableList<String>
        get() {
            // When this is set, the override replaces the whole release list with a single-entry
            // list. Otherwise the release list is returned, which ReleaseHostUrl builds anew on
            // each read.
            val saasUrl=featureApi.netConfig?.gPlatformSaasServer
            RaltaraLogUtils.i(TAG,"envConfig:${featureApi.envConfig}")
            return if (saasUrl.isNullOrEmpty()) releaseHostUrl.gSaasUrl else mutableListOf(saasUrl)
        }

    override val gThirdLoginUrl: String
        get() = releaseHostUrl.gThirdLoginUrl

    override val gUpdateUrl: String
        get() = releaseHostUrl.gUpdateUrl

    override val gUploadImageUrl: String
        get() = releaseHostUrl.gUploadImageUrl

    override val gUploadLocationUrl: String
        get() = releaseHostUrl.gUploadLocationUrl

    override val gVasUrl: String
        get() = featureApi.netConfig?.gPlatformVasServer.takeIf { !it.isNullOrEmpty() }?:releaseHostUrl.gVasUrl

    override val thirdLoginUrl: String
        get() = featureApi.netConfig?.thirdLoginServer.takeIf { !it.isNullOrEmpty() }?:releaseHostUrl.thirdLoginUrl

    /**
     * The release fallback itself switches between two host lists on the IDebugApi
     * vPaasTestServerConfig flag, so without an override this value still follows that flag.
     */
    override val vP2PUrl: String
        get() = featureApi.netConfig?.p2pServer.takeIf { !it.isNullOrEmpty() }?:releaseHostUrl.vP2PUrl

    override val vSaasUrl: String
        get() = featureApi.netConfig?.saasServer.takeIf { !it.isNullOrEmpty() }?:releaseHostUrl.vSaasUrl

    override val vasPlaybackUrl: String
        get() = featureApi.netConfig?.vasPlaybackServer.takeIf { !it.isNullOrEmpty() }?:releaseHostUrl.vasPlaybackUrl
}
