/*
 * Single-method callback for the close-ad event, registered through ICloseAdMgrApi.
 */
package com.landalia.api_operation.ad.close_ad

interface OnCloseAdListener {
    fun onCloseAd()
}
