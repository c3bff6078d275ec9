/*
 * Hilt-injected view model for the feedback result screen that adds nothing to ABaseVM.
 */
package com.peldania.cp_app_setting.ui.activity.feedback.result.vm

import com.peldania.lib_base_architecture.vm.ABaseVM

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class FeedbackResultVM @Inject constructor(): ABaseVM() {

}
