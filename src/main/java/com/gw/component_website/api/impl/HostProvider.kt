/*
 * Turns one configured url into service base URLs. The init parses the scheme and the registrable
 * domain once, and each getter joins the scheme, a label with an optional country suffix, and that
 * domain. When the host is a dotted-quad IP, the stored address replaces all of that.
 */
package com.gw.component_website.api.impl

import java.net.URI
import java.util.regex.Pattern

/**
 * Built only through from(url). The scheme and domain are parsed once here, and every getter puts
 * a service label in front of that domain; a url of an IP address names one machine (as the
 * gwiot.cloud setting does) and every getter gives it whole, with its port.
 */
class HostProvider private constructor(url: String) {

    private var domainName: String? = null
    private var scheme: String? = null

    private val address = runCatching { URI.create(url) }.getOrNull()
        ?.takeIf { IP_PATTERN.matcher(it.host ?: "").matches() }?.let { "${it.scheme}://${it.authority}" }

    init {
        domainName = getDomainName(url)
        scheme = getScheme(url)
    }

    fun getBaseUrl(country: String? = null) : String {
        val api = if (country.isNullOrEmpty()) {
            "openapi"
        } else {
            "openapi-${country}"
        }
        return address ?: "${scheme}://${api}.${domainName}"
    }

    fun getH5Url(country: String? = null) : String {
        val api = if (country.isNullOrEmpty()) {
            "trade"
        } else {
            "trade-${country}"
        }
        return address ?: "${scheme}://${api}.${domainName}"
    }

    fun getPluginUrl(country: String? = null) : String {
        val api = if (country.isNullOrEmpty()) {
            "openapi-plugin"
        } else {
            "openapi-plugin-${country}"
        }
        return address ?: "${scheme}://${api}.${domainName}"
    }

    companion object {

        private val PublicSuffixSet = hashSetOf(
            "com",
            "org",
            "net",
            "gov",
            "edu",
            "co",
            "tv",
            "mobi",
            "info",
            "asia",
            "xxx",
            "onion",
            "cn",
            "com.cn",
            "edu.cn",
            "gov.cn",
            "net.cn",
            "org.cn",
            "jp",
            "kr",
            "tw",
            "com.hk",
            "hk",
            "com.hk",
            "org.hk",
            "se",
            "com.se",
            "org.se")

        /**
         * matches() needs the whole host to fit, and group values are not range-checked.
         */
        private val IP_PATTERN = Pattern.compile("(\\d{1,3}\\.){3}(\\d{1,3})")

        fun from(url: String): HostProvider {
            return HostProvider(url)
        }

        /**
         * 去掉子域名前缀,直到剩余部分的后缀是公共后缀为止;IP地址原样返回。
         */
        fun getDomainName(url: String?): String? {
            return try {
                var host = URI.create(url).host

                if (host.endsWith(".")) {
                    host = host.substring(0, host.length - 1)
                }

                if (IP_PATTERN.matcher(host).matches()) {
                    return host
                }

                // For "a.b.example.com.cn", the loop tries "b.example.com.cn", then
                // "example.com.cn", then matches "com.cn", returning "example.com.cn".
                var index = 0
                var candidate: String = host
                // If no suffix matches, indexOf gives -1 on the last label, substring(0) keeps it,
                // and the loop exits, so "host.local" gives "local".
                while (index >= 0) {
                    index = candidate.indexOf('.')
                    val subCandidate: String = candidate.substring(index + 1)
                    if (PublicSuffixSet.contains(subCandidate)) {
                        return candidate
                    }
                    candidate = subCandidate
                }

                candidate
            } catch (e: Exception) {
                // This covers a null url, an unparsable url, and a url without a host, where
                // endsWith throws on the null host.
                null
            }
        }

        fun getScheme(url: String?): String? {
            return try {
                URI.create(url).scheme
            } catch (e: Exception) {
                null
            }
        }
    }
}
