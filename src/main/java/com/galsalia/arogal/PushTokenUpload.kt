package com.galsalia.arogal

import com.gw.gwiotapi.GWIoT

/**
 * The token is passed on unchanged to GWIoT.uploadPushToken.
 */
private suspend fun sendPushToken(pushToken: String) {
    GWIoT.uploadPushToken(pushToken)
}
