package com.landalia.impl_debug.url.release

import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_debug.web_url.IHostUrl
import com.landalia.lib_compo_mediator.GwCompoMediator

/**
 * Fixed release hosts; KmpHostUrl falls back to these when no debug override is set.
 */
internal object ReleaseHostUrl : IHostUrl{
    override val adServer: String
        get() = "https://ads.host-a.example"

    override val customServerUrl: String
        get() = "http://support.host-a.example"

    override val gChargeUrl: String
        get() = "http://charge.host-c.example/"

    override val gNoticeUrl: String
        get() = "https://notice.host-d.example/"

    /**
     * Hosts are '|'-separated with a leading '|', so splitting on '|' yields an empty first
     * element.
     */
    override val gP2PUrl: String
        get() = "|p2p1.host-a.example|p2p3.host-b.example|p2p2.host-a.example|p2p4.host-b.example|p2p5.host-a.example|p2p6.host-a.example|p2p7.host-a.example|p2p8.host-a.example|p2p9.host-a.example|p2p10.host-a.example"

    /**
     * A new mutable list is built on each read, so callers' edits are not kept between reads.
     * With the system property gwiot.cloud set (as HostConfig reads it), each of the five is that host.
     */
    override val gSaasUrl: MutableList<String>
        get() = System.getProperty("gwiot.cloud")?.let { MutableList(5) { _ -> "$it/" } } ?: mutableListOf(
            "https://api1.host-a.example/",
            "https://api2.host-a.example/",
            "https://api3.host-b.example/",
            "https://api4.host-b.example/",
            "https://api4.host-b.example/",
        )

    override val gThirdLoginUrl: String
        get() = "https://login.host-b.example/"

    /** With the system property gwiot.cloud set (as HostConfig reads it), the update host is that host. */
    override val gUpdateUrl: String
        get() = System.getProperty("gwiot.cloud")?.let { "$it/" } ?: "https://upg1.host-a.example/"

    override val gUploadImageUrl: String
        get() = "https://res.host-e.example/"

    override val gUploadLocationUrl: String
        get() = "https://collect.host-b.example/"

    override val gVasUrl: String
        get() = System.getProperty("gwiot.cloud")?.let { "$it/" } ?: "https://vasapi.host-a.example:10443/"

    override val thirdLoginUrl: String
        get() = "https://login-g.host-b.example"

    override val vP2PUrl: String
        get() {
            // Looked up on each read. If the debug component is absent, the null result selects
            // the non-test list host.
            val debugApi= GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
            return if(debugApi?.vPaasTestServerConfig==true){
                "|test-iotvideo.list.host-a.example"
            }else{
                "|list.iotvideo.host-a.example"
            }
        }

    override val vSaasUrl: String
        get() = "https://openapi-iot.host-a.example"

    override val vasPlaybackUrl: String
        get() = "https://saas-playback.host-a.example/"

}
