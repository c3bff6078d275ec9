/*
 * Fields shared by FirstStep, SecondStep and ThirdStep, which all implement this interface.
 */
package com.landalia.compo_impl_confignet.ui.change_config_result

interface Step {
    val status: StepStatus

    val isTimeout: Boolean
    val isConfigNetCheck: Boolean
}
