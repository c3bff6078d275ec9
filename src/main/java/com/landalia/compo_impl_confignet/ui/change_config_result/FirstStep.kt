/*
 * First step's state; it starts as CHECKING, while the other steps start WAITING.
 */
package com.landalia.compo_impl_confignet.ui.change_config_result

data class FirstStep(
    override val status: StepStatus = StepStatus.CHECKING,
    override val isTimeout: Boolean = false,
    override val isConfigNetCheck: Boolean = true
) : Step
