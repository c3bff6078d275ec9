/*
 * Chooses how battery level is shown: as a percentage or as cells.
 */
package com.landalia.t_saas.bean.readonly

enum class BatteryShowType {
    //显示百分比
    PERCENTAGE,
    //显示格数
    CELLS
}
