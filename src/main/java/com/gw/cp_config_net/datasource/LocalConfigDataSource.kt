/*
 * Looks up system scene names for the current language and country through the app config API.
 */
package com.gw.cp_config_net.datasource

import com.gw.cp_config.api.IAppConfigApi
import com.gw.cp_mine.api.kapi.ILocaleApi

import java.util.Locale

import javax.inject.Inject

class LocalConfigDataSource @Inject constructor(
    private val api: IAppConfigApi,
    private val iLocaleApi: ILocaleApi
) {
    companion object {
        private const val TAG = "LocalDeviceDSImpl"
    }

    fun getDevNames(): List<String>? {
        // Language comes from the default locale while country comes from ILocaleApi, so the two
        // can disagree.
        val language = Locale.getDefault().language
        val country = iLocaleApi.getCurrentCountry()
        return api.getSystemScenes(language, country)
    }
}
