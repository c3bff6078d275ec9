/*
 * Hilt-provided view model that keeps a single district as observable LiveData for the
 * register-area screen.
 */
package com.peldania.cp_account.ui.fragment.register_area

import androidx.lifecycle.MutableLiveData
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_http.entities.DistrictEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RegisterAreaVM @Inject constructor() : ABaseVM() {
    /**
     * Created empty, so observers receive nothing until a district is set or posted.
     */
    var mDistrictBean: MutableLiveData<DistrictEntity> = MutableLiveData()
}
