/*
 * Second step's state, starting WAITING; isFirstDetect is a flag only this step carries.
 */
package com.landalia.compo_impl_confignet.ui.change_config_result

data class SecondStep(
    override val status: StepStatus = StepStatus.WAITING,
    override val isTimeout: Boolean = false,
    override val isConfigNetCheck: Boolean = true,
    val isFirstDetect: Boolean = false
) : Step
