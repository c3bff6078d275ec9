/*
 * Returns true only when all three steps report SUCCESS; FAILED, WAITING or CHECKING in any step
 * gives false.
 */
@file:JvmName("StepStatusKt")

package com.landalia.compo_impl_confignet.ui.change_config_result

fun EveryStepStatus.isAllSuccess() =
    this.firstStep.status == StepStatus.SUCCESS && this.secondStep.status == StepStatus.SUCCESS && this.thirdStep.status == StepStatus.SUCCESS
