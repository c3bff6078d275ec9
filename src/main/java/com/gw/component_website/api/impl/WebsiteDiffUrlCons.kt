/*
 * Holds the fixed URL that WebsiteManagerImpl returns for the update check.
 */
package com.gw.component_website.api.impl

object WebsiteDiffUrlCons {

    /**
     * 软件升级检测的url
     */
    const val ABOUT_US_UPDATE_VERSION = "https://www.legacy-cloud.example/d/"

}
