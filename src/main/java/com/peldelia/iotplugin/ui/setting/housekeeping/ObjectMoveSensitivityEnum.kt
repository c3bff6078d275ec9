package com.peldelia.iotplugin.ui.setting.housekeeping

import com.peldelia.iotplugin.R

/**
 * Picture-change (object move) detection levels as the device stores them in mdSen: 0 is off,
 * 1 to 3 are on, from low to high sensitivity. The declaration order is the order of the choice
 * list, and label and shortLabel are string resources.
 */
enum class ObjectMoveSensitivityEnum(val mdSen: Int, val label: Int, val shortLabel: Int) {
    CLOSE(0, R.string.close, R.string.close),
    LOW(1, R.string.pir_mode_low, R.string.pir_mode_low),
    MIDDLE(2, R.string.pir_mode_middle, R.string.pir_mode_middle),
    HIGH(3, R.string.pir_mode_high, R.string.pir_mode_high);

    companion object {
        fun isEnabled(mdSen: Int): Boolean = mdSen != CLOSE.mdSen

        fun getLabelList(): List<Int> = values().map { it.label }

        fun getIndexByMdSen(mdSen: Int): Int? = values().indexOfFirst { it.mdSen == mdSen }.takeIf { it >= 0 }

        fun getShortLabelByMdSen(mdSen: Int): Int? = values().firstOrNull { it.mdSen == mdSen }?.shortLabel
    }
}
