/*
 * Names three zoom states, with ordinals 0, 1 and 2 in declared order.
 */
package com.peldelia.iotplugin.ui.widget;

public enum ZoomEnum {
    NORMAL,
    /**
     * 内缩
     */
    RETRACT,

    EXPAND,
}
