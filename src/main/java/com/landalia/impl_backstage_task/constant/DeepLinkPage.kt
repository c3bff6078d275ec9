/*
 * Enum that pairs each deep-link page constant with its string page name.
 */
package com.landalia.impl_backstage_task.constant

enum class DeepLinkPage(val pageName: String) {
    PAGE_WEB("web")
}
