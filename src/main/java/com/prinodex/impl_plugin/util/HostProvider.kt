/*
 * Derives API host URLs from one sample URL: it keeps the URL's scheme and its domain just above a
 * listed public suffix, then prefixes "openapi" or "openapi-plugin" subdomains with an optional
 * country suffix.
 */
package com.prinodex.impl_plugin.util

import java.net.URI
import java.util.Arrays
import java.util.regex.Pattern

class HostProvider private constructor(url: String) {
    private var domainName: String? = getDomainName(url)
    private var scheme: String? = getScheme(url)

    @JvmOverloads
    fun getBaseUrl(country: String? = null): String {
        val subdomain = if (!country.isNullOrEmpty()) {
            "openapi-$country"
        } else {
            "openapi"
        }
        return "$scheme://$subdomain.$domainName"
    }

    @JvmOverloads
    fun getPluginUrl(country: String? = null): String {
        val subdomain = if (!country.isNullOrEmpty()) {
            "openapi-plugin-$country"
        } else {
            "openapi-plugin"
        }
        return "$scheme://$subdomain.$domainName"
    }

    companion object {

        /**
         * Only these listed suffixes count; the duplicate com.hk collapses in the set.
         */
        private val PublicSuffixSet: Set<String> = java.util.HashSet<String>(
            Arrays.asList(
                *"com|org|net|gov|edu|co|tv|mobi|info|asia|xxx|onion|cn|com.cn|edu.cn|gov.cn|net.cn|org.cn|jp|kr|tw|com.hk|hk|com.hk|org.hk|se|com.se|org.se"
                    .split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            )
        )
        private val IP_PATTERN = Pattern.compile("(\\d{1,3}\\.){3}(\\d{1,3})")

        /**
         * 获取url的domain
         */
        fun getDomainName(url: String?): String? {
            // URI.create throws on bad syntax, and a URL without a host fails at endsWith; both
            // return null.
            try {
                var host = URI.create(url).host
                var newHost = host
                if (host.endsWith(".")) {
                    newHost = newHost.substring(0, newHost.length - 1)
                }
                // Hosts that look like IPv4 are returned whole.
                if (IP_PATTERN.matcher(newHost).matches()) {
                    return newHost
                }
                // Strips the leftmost label until the remainder is a listed suffix. Example:
                // api.shop.example.com.cn returns example.com.cn.
                while (true) {
                    val i = newHost.indexOf('.')
                    // With no listed suffix, only the last label remains, so a.example.co.uk gives
                    // uk.
                    if (i < 0) {
                        return newHost
                    }
                    host = newHost.substring(i + 1)
                    newHost = if (PublicSuffixSet.contains(host)) {
                        return newHost
                    } else {
                        host
                    }
                }
            } catch (ex: Exception) {
                return null
            }
        }

        /**
         * 获取url的scheme
         */
        fun getScheme(url: String?): String? {
            // Returns null on unparsable input; a relative URL also has a null scheme.
            return try {
                URI.create(url).scheme
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * 创建 HostProvider 实例
         */
        fun from(url: String): HostProvider {
            return HostProvider(url)
        }
    }
}
