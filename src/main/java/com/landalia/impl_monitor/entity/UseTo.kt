/*
 * Two use modes with integer values: REPLACE is 1 and DOWNLOAD is 0, so the values differ from
 * declaration order.
 */
package com.landalia.impl_monitor.entity

enum class UseTo(val value: Int) {
    REPLACE(1),
    DOWNLOAD(0),
    ;
}
