/*
 * Wraps a chosen district code bean as a JSON-capable event, named by a fixed event key.
 */
package com.landalia.account.event

import com.landalia.lib_district_code.DistrictCodeList
import com.landalia.lib_json_kit.IJsonEntity

class DistrictChangeEvent(var mDistrictCodeBean: DistrictCodeList.DistrictCodeBean) : IJsonEntity {
    companion object{
        const val KEY_DISTRICT_CHANGE = "district_change_event"
    }
}
