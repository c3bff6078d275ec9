/*
 * Passes the benefits manager's notice list straight to the view and forwards mark-all-read to it,
 * so the state lives in the manager.
 */
package com.gw.cp_msg.ui.fragment.event_benefits.vm

import androidx.lifecycle.LiveData
import com.gw.cp_msg.entity.http.Notice
import com.gw.cp_msg.manger.BenefitsMgrImpl
import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EventBenefitsVM @Inject constructor(
    private val benefitsMgr: BenefitsMgrImpl
) : ABaseVM() {

    val benefits: LiveData<List<Notice>> = benefitsMgr.benefits

    fun readAllBenefits() {
        benefitsMgr.readAllBenefits()
    }
}
