/*
 * Picks the endpoint set for the current environment: curHost returns prodHost, betaHost or
 * testHost according to env. Each Host holds four endpoint strings, iot, base, plugin and h5. The
 * companion getters build a new Host on each read, so a change to the gwiot.cloud property shows
 * up on the next read. with(area) derives a regional copy by rewriting base, plugin and h5.
 */
package com.gw.gwiotapi.entities

data class HostConfig(
    var env: Env = Env.Prod,
    var prodHost: Host = Host.prod,
    var betaHost: Host = Host.beta,
    var testHost: Host = Host.test,
) {
    /**
     * Passes prodHost explicitly; betaHost and testHost keep their defaults.
     */
    constructor(env: Env = Env.Prod) : this(env, Host.prod)

    val curHost: Host
        get() =
            when (env) {
                Env.Prod -> prodHost
                Env.Beta -> betaHost
                Env.Test -> testHost
            }

    data class Host(
        val iot: String,
        val base: String,
        val plugin: String,
        val h5: String,
    ) {
        companion object {
            val prod get() =
                Host(
                    "|list.video.iotcloud.example",
                    "https://openapi.vendorapp.example",
                    "https://openapi-plugin.vendorapp.example",
                    "https://trade.vendorapp.example",
                ).local()
            val beta get() =
                Host(
                    "|list.video.iotcloud.example",
                    "https://beta-openapi.vendorapp.example",
                    "https://beta-openapi.vendorapp.example",
                    "https://beta-openapi.vendorapp.example",
                ).local()
            val test get() =
                Host(
                    "|list.video.iotcloud.example",
                    "https://openapi-test.testvendor.example",
                    "https://openapi-plugin-test.testvendor.example",
                    "https://trade-test.testvendor.example",
                ).local()

            /** With the system property gwiot.cloud set (e.g. http://127.0.0.1:8080), base, plugin and h5 are that host. */
            private fun Host.local() = System.getProperty("gwiot.cloud")?.let { Host(iot, it, it, it) } ?: this
        }

        // Appends "-area" to the part before the last two dot-separated labels.
        private fun hostWithArea(
            host: String,
            area: String,
        ): String {
            // Keeps only the host name, without scheme, path or port, to test it for an all-digit
            // address.
            val name = host.substringAfter("://").substringBefore("/").substringBefore(":")
            if (name.split(".").all { it.isNotEmpty() && it.all(Char::isDigit) }) {
                return host
            }
            val list = host.split(".")
            if (list.size >= 3) {
                return list.subList(0, list.size - 2).joinToString(".") + "-" + area + "." +
                    list.subList(
                        list.size - 2,
                        list.size,
                    ).joinToString(".")
            }
            return host
        }

        /**
         * iot is copied without the area suffix.
         */
        fun with(area: String): Host =
            Host(
                iot,
                hostWithArea(base, area),
                hostWithArea(plugin, area),
                hostWithArea(h5, area),
            )
    }

    enum class Env { Test, Beta, Prod }
}
