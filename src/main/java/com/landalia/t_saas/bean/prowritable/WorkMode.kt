/*
 * Maps each device work mode to an Int code, with 0 meaning not supported.
 */
package com.landalia.t_saas.bean.prowritable

enum class WorkMode(val mode: Int) {
    MODE_NOT_SUPPORT(0),
    MODE_LOW_POWER(1),
    MODE_NOT_DORMANT(2),
    MODE_SENTRY(3),
    MODE_STANDBY(4);

}
