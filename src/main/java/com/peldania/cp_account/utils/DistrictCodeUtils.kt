/*
 * Picks the district for the locale's current country and falls back to the first listed district.
 * The result is null when the list is empty.
 */
package com.peldania.cp_account.utils

import com.gw.cp_mine.api.kapi.ILocaleApi
import com.peldania.lib_http.entities.DistrictEntity
import javax.inject.Inject

class DistrictCodeUtils @Inject constructor() {

    @Inject
    lateinit var localeApi: ILocaleApi

    @Inject
    lateinit var manager: DistrictCodeListManager

    fun getCurrentDistrict(): DistrictEntity? =
        manager.getDistrict(localeApi.getCurrentCountry()) ?: manager.getDistrictList().firstOrNull()
}
