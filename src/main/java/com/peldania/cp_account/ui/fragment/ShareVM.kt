/*
 * Resolves the current area through a three-step fallback. It records a new choice both in memory
 * and in AccountDataStoreApi, so a later getDistrict, even on a new ShareVM, can still find it.
 */
package com.peldania.cp_account.ui.fragment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.peldania.cp_account.datastore.AccountDataStoreApi
import com.peldania.cp_account.utils.DistrictCodeUtils
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_http.entities.DistrictEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Shared by the account screens of one activity: the area chosen on the area list.
 */
@HiltViewModel
class ShareVM @Inject constructor(
    private val accountDataStoreApi: AccountDataStoreApi
) : ABaseVM() {

    @Inject
    lateinit var app: Application

    @Inject
    lateinit var districtCodeUtils: DistrictCodeUtils

    /**
     * Starts unset, so observers get nothing until selectDistrict is called; screens therefore
     * draw the initial area themselves.
     */
    val districtBean = MutableLiveData<DistrictEntity?>()

    /**
     * Tries the in-memory pick first, then the stored pick, then DistrictCodeUtils' current
     * district; the result is null only when all three are null.
     */
    fun getDistrict(): DistrictEntity? = districtBean.value
        ?: accountDataStoreApi.userDistrictEntity
        ?: districtCodeUtils.getCurrentDistrict()

    fun selectDistrict(district: DistrictEntity) {
        // The store is written before the LiveData, so any observer triggered by the next line
        // already sees the new value persisted.
        accountDataStoreApi.userDistrictEntity = district
        districtBean.value = district
    }
}
