/*
 * Supplies the area list for AreaListFragment. It filters
 * DistrictCodeListManager.getDistrictList() by an optional search key and publishes the result in
 * areas, replacing the previous list on every call.
 */
package com.peldania.cp_account.ui.fragment.area_list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.gw.cp_config.api.IAppConfigApi
import com.peldania.cp_account.datastore.AccountDataStoreApi
import com.peldania.cp_account.utils.DistrictCodeListManager
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_http.entities.DistrictEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AreaListVM @Inject constructor(
    private val configApi: IAppConfigApi,
    private val accountDataStoreApi: AccountDataStoreApi
) : ABaseVM() {

    @Inject
    lateinit var app: Application

    @Inject
    lateinit var manager: DistrictCodeListManager

    val areas = MutableLiveData<List<DistrictEntity>>()

    fun loadAreas(key: String? = null) {
        // The whole list is filtered again on each call, so narrowing and widening the key both
        // work from the full set.
        areas.value = manager.getDistrictList().filter {
            // A null or empty key keeps every entry. Names match ignoring case and codes match
            // case-sensitively, both as substrings: key "4" keeps any area whose code contains a
            // 4.
            key.isNullOrEmpty() || it.districtName.contains(key, true) || it.districtCode.contains(key)
        }
    }
}
