/*
 * Handles the server's link-info reply for ChangeConfigTypeVM. The JSON body is parsed into
 * DevLinkInfo. The server link type seeds the VM's currentConnectType only if initLinkType left it
 * null. The raw link type is also pushed to the device-list module, and the parsed linkInfo is
 * posted to linkInfoLD. Fail and Loading emissions do nothing.
 */
package com.landalia.device_setting.tdevice.change_config_type

import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.contact.DevLinkType
import com.landalia.device_setting.entity.DevLinkInfo
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * 链接信息收集器
 *
 * @property vm VM
 */
class LinkInfoCollector(
    private val vm: ChangeConfigTypeVM,
    private val deviceId: String,
) : FlowCollector<HttpAction<JsonObject>> {
    override suspend fun emit(value: HttpAction<JsonObject>) {
        handleLinkInfoAction(value)
    }

    private fun handleLinkInfoAction(action: HttpAction<JsonObject>) {
        when (action) {
            is HttpAction.Success -> {
                // Parses the whole response body; a null body or a failed parse gives null.
                val devLinkInfo =
                    GsonKit.jsonToEntity(action.data?.toString(), DevLinkInfo::class.java)
                RaltaraLogUtils.i(ChangeConfigTypeVM.TAG, "queryDevLinkInfo: devLinkInfo=$devLinkInfo")
                devLinkInfo?.linkInfo?.let { linkInfo ->
                    if (vm.currentConnectType == null){
                        // Server linkType 1 maps to WIFI and 2 to FOUR_G; other values leave the
                        // field null.
                        when (linkInfo.linkType) {
                            1 -> vm.currentConnectType = DevLinkType.WIFI.type
                            2 -> vm.currentConnectType = DevLinkType.FOUR_G.type
                        }
                    }
                    val apiModule =
                        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                    // Passes the server's raw linkType, not the mapped DevLinkType value.
                    apiModule?.updateLinkType(deviceId, linkInfo.linkType)
                }
                // Posted even when parsing failed, so observers may receive null.
                vm.linkInfoLD.postValue(devLinkInfo?.linkInfo)
            }

            is HttpAction.Fail -> {
            }

            is HttpAction.Loading -> {
            }
        }
    }
}
