/*
 * Groups base URLs by backend, with each enum pairing a test address and a production address.
 */
package com.gw.component_debug.constants

object ApiUrlConstant {

    /**
     * The production entries of WebServer, HostServer and ValueAddedServer are the fallback values
     * for the stored hosts in DebugDataStoreImpl.
     */
    enum class WebServer(val url: String) {
        API_TEST_URL("https://trade-test.service.example/"),
        API_PRO_URL("https://trade.service.example/"),
    }
    enum class HostServer(val url: String) {
        API_TEST_URL("https://openapi-test.service.example/"),
        API_PRO_URL("https://openapi.service.example/"),
    }

    enum class PluginHostServer(val url: String) {
        API_TEST_URL("https://openapi-test-plugin.service.example/"),
        API_PRO_URL("https://openapi-plugin.service.example/"),
    }

    enum class ValueAddedServer(val url: String) {
        API_TEST_URL("https://trade-test.service.example/"),
        API_PRO_URL("https://trade.service.example/"),
    }

    /**
     * These entries are named URL_TEST and URL_PRO rather than API_TEST_URL and API_PRO_URL, so
     * code that picks an entry by name must match that naming.
     */
    enum class AppUpgradeUrl(val url: String) {
        URL_TEST("https://upg-test.upgrade.example/"),
        URL_PRO("https://portal.example/"),
    }

    enum class NoticeUrl(val  url: String) {
        URL_TEST("https://203.0.113.10:7777/"),
        URL_PRO("https://portal.example/")
    }

}
