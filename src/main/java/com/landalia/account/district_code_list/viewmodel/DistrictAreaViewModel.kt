/*
 * Loads district code lists from the DistrictCodeListManager singleton, sorts them and publishes
 * them through districtList. Both loaders post to the same LiveData, so the list posted last is
 * what observers see.
 */
package com.landalia.account.district_code_list.viewmodel

import androidx.lifecycle.MutableLiveData
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_district_code.DistrictCodeList
import com.landalia.lib_district_code.DistrictCodeListManager

class DistrictAreaViewModel : ABaseVM() {
    companion object {
        private const val TAG = "DistrictAreaVM"
    }

    val districtBean = MutableLiveData<DistrictCodeList.DistrictCodeBean>()
    val districtList = MutableLiveData<MutableList<DistrictCodeList.DistrictCodeBean>>()

    fun getDistrictAreaAll(loadChinaArea: Boolean) {
        // The manager must not return null here, since !! throws a NullPointerException otherwise.
        val list = DistrictCodeListManager.getInstance().getDistrictCodeList(loadChinaArea)!!
        // Sorts in place by the beans' natural order.
        list.sort()
        districtList.postValue(list)
    }

    fun getDistrictAreaByServer() {
        val list = DistrictCodeListManager.getInstance().getSupportPhoneRegisterAreaList()!!
        list.sort()
        districtList.postValue(list)
    }

}
