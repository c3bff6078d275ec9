/*
 * Overrides the two trade web-server addresses for debug builds. Each takes a value from the debug
 * tools feature's network config and drops any trailing slashes from it. When that value is null
 * or empty, the property returns what ReleaseWebServerUrl.instance reports instead. The feature is
 * resolved from the DI container on every read, so config changes apply at once.
 */
package com.landalia.impl_debug.url.kmp

import com.landalia.impl_debug.url.release.ReleaseWebServerUrl
import com.prinodex.kmpbase.di.PrinodexDi
import com.prinodex.kmpbase.di.emptyDiParameters
import com.prinodex.drarilia.ext.gPlatformVasServer
import com.prinodex.drarilia.features.debugtools.api.DebugToolsFeatureApi

internal object KmpWebServerUrl : ReleaseWebServerUrl() {
    private val featureApi:DebugToolsFeatureApi
        get() = PrinodexDi.container.get(DebugToolsFeatureApi::class, null, emptyDiParameters)
    override val gTradeWebServer: String
        get() {
            val gTradeWebServer=featureApi.netConfig?.gPlatformVasServer
            return if(gTradeWebServer.isNullOrEmpty()){
                // This falls back to the shared ReleaseWebServerUrl.instance, not to this object's
                // inherited implementation.
                ReleaseWebServerUrl.instance.gTradeWebServer
            }else{
                // strip trailing '/' characters
                var pos = ""
                for ((index, char) in gTradeWebServer.withIndex().reversed()) {
                    if(char=='/'){
                        continue
                    }else{
                        pos=gTradeWebServer.take(index+1)
                        break
                    }
                }
                pos
            }
        }

    override val vTradeWebServer: String
        get() {
            // This reads the vasServer field, which is separate from the gPlatformVasServer value
            // used above. Slash stripping works the same way.
            val vTradeWebServer= featureApi.netConfig?.vasServer
            return if(vTradeWebServer.isNullOrEmpty()){
                ReleaseWebServerUrl.instance.vTradeWebServer
            }else{
                // strip trailing '/' characters
                var pos = ""
                for ((index, char) in vTradeWebServer.withIndex().reversed()) {
                    if(char=='/'){
                        continue
                    }else{
                        pos=vTradeWebServer.take(index+1)
                        break
                    }
                }
                pos
            }
        }
}
