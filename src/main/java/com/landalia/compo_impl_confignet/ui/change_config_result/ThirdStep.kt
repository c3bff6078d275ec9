/*
 * Third step's state, starting WAITING, plus two flags, notGwSimCard and shutdownCard, that only
 * this step carries.
 */
package com.landalia.compo_impl_confignet.ui.change_config_result

data class ThirdStep(
    override val status: StepStatus = StepStatus.WAITING,
    override val isTimeout: Boolean = false,
    override val isConfigNetCheck: Boolean = true,
    val notGwSimCard: Boolean = false,
    val shutdownCard: Boolean = false
) : Step
