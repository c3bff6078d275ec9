/*
 * Reports the platform WebView's user-agent string, along with a browser label and a version
 * number parsed from it. getDetailedBrowserInfo creates a short-lived WebView, reads its user
 * agent, runs both private parsers on it and destroys the view before returning the map.
 */
package com.landalia.lib_utils.webview

import android.app.Application
import android.webkit.WebView

object SystemBrowserInfo {
    // 检测浏览器类型
    private fun detectBrowserType(userAgent: String): String {
        // The first matching token decides the label, so a user agent naming both Chrome and
        // Safari is reported as Chrome.
        return when {
            userAgent.contains("Chrome") -> "Chrome"
            userAgent.contains("Safari") -> "Safari"
            userAgent.contains("Firefox") -> "Firefox"
            userAgent.contains("Edge") -> "Edge"
            else -> "Other"
        }
    }                                                                                           

    // 从UserAgent提取内核版本
    private fun extractKernelVersion(userAgent: String): String {
        val patterns = listOf(
            "Chrome/(\\d+\\.\\d+\\.\\d+\\.\\d+)",
            "AppleWebKit/(\\d+\\.\\d+)",
            "Gecko/(\\d+\\.\\d+)",
            "Version/(\\d+\\.\\d+)"
        )

        // Patterns are tried in list order and the first match wins, so a user agent holding both
        // Chrome/120.0.6099.43 and AppleWebKit/537.36 yields 120.0.6099.43.
        for (pattern in patterns) {
            val regex = Regex(pattern)
            val match = regex.find(userAgent)
            if (match != null) {
                return match.groupValues[1]
            }
        }
        return "Unknown"
    }

    fun getDetailedBrowserInfo(context: Application): Map<String, String> {
        val webView = WebView(context)

        val userAgent = webView.settings.userAgentString

        val info = mutableMapOf<String, String>()

        // 获取UserAgent和提取内核版本
        info["UserAgent"] = userAgent
        info["KernelVersion"] = extractKernelVersion(userAgent)

        // 检测浏览器类型
        info["BrowserType"] = detectBrowserType(userAgent)

        // 清理资源
        webView.destroy()

        return info
    }
    }
