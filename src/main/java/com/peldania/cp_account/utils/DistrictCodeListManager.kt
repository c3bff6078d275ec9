/*
 * Wraps the district code library singleton and maps each of its entries to a DistrictEntity.
 * getDistrict picks the first entry whose district matches, ignoring case.
 */
package com.peldania.cp_account.utils

import android.app.Application
import com.gw.cp_mine.api.kapi.ILocaleApi
import com.peldania.lib_http.entities.DistrictEntity
import javax.inject.Inject
import javax.inject.Singleton
import com.landalia.lib_district_code.DistrictCodeListManager as DistrictCodeList

@Singleton
class DistrictCodeListManager @Inject constructor() {

    @Inject
    lateinit var app: Application

    @Inject
    lateinit var localeApi: ILocaleApi

    fun getDistrictList(): List<DistrictEntity> =
        DistrictCodeList.getInstance().getDistrictCodeList(true).map {
            DistrictEntity(it.districtCode, it.district, it.districtName)
        }

    /**
     * Rebuilds the full list on every call. "us" matches "US", and no match gives null, as does a
     * null argument.
     */
    fun getDistrict(district: String?): DistrictEntity? =
        getDistrictList().firstOrNull { it.district.equals(district, true) }
}
