/*
 * Singleton that answers IWebsiteManagerApi with compile-time constants: four come from
 * WebsiteManagerConstant and the update-check URL comes from WebsiteDiffUrlCons. It keeps no
 * state, so calls need no order and their results never change.
 */
package com.gw.component_website.api.impl

import com.gw.component_website.api.constants.WebsiteManagerConstant
import com.gw.component_website.api.interfaces.IWebsiteManagerApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WebsiteManagerImpl @Inject constructor() : IWebsiteManagerApi {


    override fun getOldPeldeliaDownloadUrl() = WebsiteManagerConstant.OLD_PELDELIA_DOWNLOAD_URL

    override fun getOldPeldeliaPrefix() = WebsiteManagerConstant.OLD_PELDELIA_PREFIX

    override fun getAboutUsUpdateUrl() = WebsiteDiffUrlCons.ABOUT_US_UPDATE_VERSION

    override fun getToFeedbackUrl() = WebsiteManagerConstant.GO_TO_FEEDBACK

    override fun getToDebugUrl() = WebsiteManagerConstant.GO_TO_DEBUG_MODE


}
