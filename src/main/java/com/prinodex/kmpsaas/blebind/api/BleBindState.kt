/*
 * Steps of a bind flow, ending in SUCCESS or FAILED.
 */
package com.prinodex.kmpsaas.blebind.api

/** 绑定流程当前状态 */
enum class BleBindState {
    IDLE,
    CONNECTING,
    AUTHENTICATING,
    SCANNING_WIFI,
    CONFIGURING,
    BINDING,
    SUCCESS,
    FAILED
}
