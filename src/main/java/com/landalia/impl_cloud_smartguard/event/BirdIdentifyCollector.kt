/*
 * Turns each bird identification result emitted by a flow into a bird menu entry. It hands that
 * entry to the view model through addBirdMenu, once per emission.
 */
package com.landalia.impl_cloud_smartguard.event

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_cloud_smartguard.entity.BirdIdentify
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.impl_cloud_smartguard.entities.PlayBarMenu
import kotlinx.coroutines.flow.FlowCollector

internal class BirdIdentifyCollector(
    private val bisStatus: IDevPayServerApi.ServerType?,
    private val vm: GuardEventVM
) : FlowCollector<BirdIdentify?> {

    override suspend fun emit(value: BirdIdentify?) {
        RaltaraLogUtils.i("GuardEventVM", "queryBirdDetail->_identify=$value")

        // Only the identification list of the first pet is read. A null anywhere in the chain, or
        // an empty pets list, leads to the normal menu.
        val bird = value?.identifyData?.pets?.getOrNull(0)?.identification
        // The normal menu stays locked unless the status is ACTIVATED, so an EXPIRED service shows
        // a locked normal menu.
        val menu = if (bird.isNullOrEmpty()) {
            // 当前无可展示的鸟信息
            PlayBarMenu.BirdIdentifyMenu.normal(
                locked = bisStatus != IDevPayServerApi.ServerType.ACTIVATED,
            )
        } else {
            PlayBarMenu.BirdIdentifyMenu.identify(
                locked = false,
                imageUrl = bird?.get(0)
                    ?.birdDetail
                    ?.birdImgUrl
                    ?: "",
                birdDetail = value
            )
        }

        vm.addBirdMenu(menu)
    }
}
