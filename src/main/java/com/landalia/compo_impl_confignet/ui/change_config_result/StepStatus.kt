/*
 * Possible step states; by default a step starts at WAITING or CHECKING.
 */
package com.landalia.compo_impl_confignet.ui.change_config_result

enum class StepStatus {
    WAITING, CHECKING, FAILED, SUCCESS
}
