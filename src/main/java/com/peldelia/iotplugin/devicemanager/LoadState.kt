/*
 * Three phases of a load: started, succeeded or failed.
 */
package com.peldelia.iotplugin.devicemanager

enum class LoadState {
    STATE_START,
    STATE_SUCCESS,
    STATE_FAILED
}
