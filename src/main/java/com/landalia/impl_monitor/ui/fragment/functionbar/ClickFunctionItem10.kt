/*
 * Handles a tap on the AI definition item by resolving the device id and the AI component,
 * checking entitlement, then either opening the privilege page or toggling the feature.
 */
package com.landalia.impl_monitor.ui.fragment.functionbar

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.contact.Contact
import com.landalia.lib_compo_mediator.GwCompoMediator

private suspend fun MonitorFunctionBarVM.clickFunctionItem10(contact: Contact?) {
    RaltaraLogUtils.i("MonitorFunctionBarVM", "clickFunctionItem.FUNCTION_TYPE_AI_DEFINITION")
    val deviceId = contact?.contactId
    RaltaraLogUtils.i("MonitorFunctionBarVM", "clickFunctionItem.FUNCTION_TYPE_AI_DEFINITION.${"deviceId=$deviceId"}")
    if (deviceId == null) return

    val aiApi = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java)

    RaltaraLogUtils.i("MonitorFunctionBarVM", "clickFunctionItem.FUNCTION_TYPE_AI_DEFINITION.${"aiApi=$aiApi"}")
    if (aiApi == null) return
    // When getAiEntitlementInfo is set and returns non-null, its result wins and the component API
    // is not asked for this device.
    var info = getAiEntitlementInfo?.invoke() ?: aiApi.getAIEntitlementInfo(deviceId)
    RaltaraLogUtils.i("MonitorFunctionBarVM", "clickFunctionItem.FUNCTION_TYPE_AI_DEFINITION.${"info=$info"}")

    // Without entitlement the function returns here, so toggleAIDefinition is never invoked.
    if (info.hasEntitlement().not()) {
        aiApi.gotoOpenPrivilege(deviceId)
        return
    }
    toggleAIDefinition.invoke()
}
