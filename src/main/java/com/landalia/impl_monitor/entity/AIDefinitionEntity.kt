/*
 * Holds the AI clarity switch state plus a subscription flag and free-use counts.
 */
package com.landalia.impl_monitor.entity

/**
 * ai清晰度开关实体类
 */
data class AIDefinitionEntity(
    override val checked: Boolean = false,
    override val enable: Boolean = true,
    val hasSubscribed: Boolean = false,
    val freeLimit: Int = 3,
    val remainingCount: Int = 3
) : SwitchDefinitionEntity {
    override fun clone(checked: Boolean?): SwitchDefinitionEntity {
        // A null argument returns this same instance unchanged.
        return if (checked != null) copy(checked = checked) else this
    }
}
