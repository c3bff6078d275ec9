/*
 * Models the selectable work modes as a sealed set of data classes. Each class fixes its WorkMode,
 * icon, title and description, and carries its own check, enable and user-mode state. Subclasses
 * override checked, enable and userWorkMode, so base-class reads return the subclass values. There
 * are two copy paths: the member copy replaces the flag and user mode, and a null mode clears it.
 * In the companion copy, a null argument keeps the old value.
 */
package analytics

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.bean.prowritable.WorkMode

/**
 * The base constructor takes only checked, mode and the three resource ids. Here enable and
 * userWorkMode keep their defaults, but every subclass overrides them.
 */
sealed class WorkModeOption(
    open val checked: Boolean = false,
    val mode: WorkMode,
    open val userWorkMode: WorkMode? = null,
    open val enable: Boolean = true,
    @param:DrawableRes
    @field:DrawableRes
    val icon: Int,
    @param:StringRes
    @field:StringRes
    val title: Int,
    @param:StringRes
    @field:StringRes
    val desc: Int
) {
    /**
     * Reads the open checked property, so it returns the value given to the subclass constructor.
     */
    val isChecked: Boolean
        get() = checked

    /**
     * A copy with the check flag and the user's work mode (mode) replaced; a null mode clears it.
     */
    fun copy(isChecked: Boolean = checked, mode: WorkMode? = userWorkMode): WorkModeOption = when (this) {
        is NotDormantMode -> copy(checked = isChecked, userWorkMode = mode)
        is StandbyMode -> copy(checked = isChecked, userWorkMode = mode)
        is SentryMode -> copy(checked = isChecked, userWorkMode = mode)
        is SaveMode -> copy(checked = isChecked, userWorkMode = mode)
    }

    data class NotDormantMode(
        override val checked: Boolean,
        val isChecked2: Boolean = false,
        override val enable: Boolean = true,
        override val userWorkMode: WorkMode? = null
    ) : WorkModeOption(
        checked,
        WorkMode.MODE_NOT_DORMANT,
        icon = R_2.drawable.icon_auto_mode2_buxiumian,
        title = R_2.string.AA2585,// 不休眠
        desc = R_2.string.auto_mode2_not_dormant_mode_desc
    )

    data class StandbyMode(
        override val checked: Boolean,
        val isChecked5: Boolean = false,
        override val enable: Boolean = true,
        override val userWorkMode: WorkMode? = null
    ) : WorkModeOption(
        checked,
        WorkMode.MODE_STANDBY,
        icon = R_2.drawable.icon_auto_mode2_daiji,
        title = R_2.string.auto_mode2_standby_mode,// 待机模式
        desc = R_2.string.auto_mode2_standby_mode_desc
    )

    /**
     * Also carries a record interval and a PIR sensitivity; both are required, so creating one
     * needs values for them.
     */
    data class SentryMode(
        override val checked: Boolean,
        override val userWorkMode: WorkMode? = null,
        val recordInterval: Int,
        val pirSensitive: Int,
        override val enable: Boolean = true,
        val isChecked4: Boolean = false
    ) : WorkModeOption(
        checked,
        WorkMode.MODE_SENTRY,
        icon = R_2.drawable.icon_auto_mode2_shaobing,
        title = R_2.string.auto_mode2_sentry_mode,// 哨兵模式
        desc = R_2.string.auto_mode2_sentry_mode_desc
    )

    /**
     * Carries a required PIR sensitivity but no record interval.
     */
    data class SaveMode(
        override val checked: Boolean,
        override val userWorkMode: WorkMode? = null,
        val pirSensitive: Int,
        override val enable: Boolean = true,
        val isChecked3: Boolean = false
    ) : WorkModeOption(
        checked,
        WorkMode.MODE_LOW_POWER,
        icon = R_2.drawable.icon_auto_model_2_saving_mode,
        title = R_2.string.AA2750,// 省电模式
        desc = R_2.string.AA2751
    )

    companion object {

        // A null checked or workMode keeps the current value, so this path cannot clear
        // userWorkMode. Extra fields such as recordInterval and pirSensitive are copied unchanged.
        // For example, copy(option, checked = true) on a SentryMode changes only its check flag.
        fun copy(
            old: WorkModeOption,
            checked: Boolean? = null,
            workMode: WorkMode? = null
        ): WorkModeOption = with(old) {
            // This when is exhaustive over the four subclasses, so adding a subclass stops
            // compilation until a branch is added here.
            when (this) {
                is NotDormantMode -> copy(checked = checked ?: this.checked, userWorkMode = workMode ?: this.userWorkMode)
                is StandbyMode -> copy(checked = checked ?: this.checked, userWorkMode = workMode ?: this.userWorkMode)
                is SentryMode -> copy(
                    checked = checked ?: this.checked,
                    userWorkMode = workMode ?: this.userWorkMode,
                    recordInterval = this.recordInterval
                )
                is SaveMode -> copy(
                    checked = checked ?: this.checked,
                    userWorkMode = workMode ?: this.userWorkMode,
                    pirSensitive = this.pirSensitive
                )
            }
        }
    }
}
