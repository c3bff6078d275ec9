/*
 * Holds the state of all three steps, read together by isAllSuccess.
 */
package com.landalia.compo_impl_confignet.ui.change_config_result

data class EveryStepStatus(
    val firstStep: FirstStep,
    val secondStep: SecondStep,
    val thirdStep: ThirdStep
)
