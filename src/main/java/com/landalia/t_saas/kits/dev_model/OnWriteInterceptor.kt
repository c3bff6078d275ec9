/*
 * Lets a caller choose, per device id, how a write is handled.
 */
package com.landalia.t_saas.kits.dev_model

interface OnWriteInterceptor {
    fun onBeforeWrite(deviceId: String): WriteType
}
