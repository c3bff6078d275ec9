/*
 * Works out a device's free cloud-service seconds: productInfo finds the device's product in the
 * cached product list, and freeCloudServiceSecond looks up that product's freeSecs for a region
 * taken from the device's fourCard or from the signed-in user.
 */
package com.gw.gwiotapi.ext

import com.gw.gwiotapi.components.cross_platform.impl.GWIotAccountMangerComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotDevManagerComponent
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.ProductInfo
import com.gw.gwiotapi.log.Log

private const val TAG = "_Device"

val Device.freeCloudServiceSecond: Int
    get() {
        val freeSecs = this.productInfo?.freeSecs
        Log.i(TAG, "Device freeCloudServiceSecond: $freeSecs")
        if (freeSecs != null) {
            // The card region is used only when support is 1 and the region is non-empty.
            if (this.fourCard.support == 1 && this.fourCard.cardRegion.isNotEmpty()) {
                return freeSecs.secsOf(this.fourCard.cardRegion);
            } else {
                GWIotAccountMangerComponent.user.value?.let {
                    return freeSecs.secsOf(it.regRegion)
                }
            }
        }
        // Reached when no product matches, the product has no freeSecs, or no user is signed in.
        return 4;
    }

internal val Device.productInfo: ProductInfo?
    get() {
        return GWIotDevManagerComponent.productList.value?.firstOrNull {
            // With no product model set, the match falls back to the product id.
            if (this.saas.productModel.isEmpty()) {
                it.pid == this.saas.productId
            } else {
                it.model == this.saas.productModel
            }
        }
    }
