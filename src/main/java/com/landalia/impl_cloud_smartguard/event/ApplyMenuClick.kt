/*
 * Handles a tap on the AI definition menu item. Enabling needs an entitlement first; without one
 * the user is sent to the privilege page instead. The change goes through the event VM and is
 * copied to the activity VM only when that call returns true.
 */
package com.landalia.impl_cloud_smartguard.event

import android.app.Activity
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.impl_cloud_smartguard.event.activity.GuardEventAcVM
import com.landalia.lib_compo_mediator.GwCompoMediator

internal suspend fun applyMenuClick(
    wantEnable: Boolean,
    activityVM: GuardEventAcVM,
    deviceId: String,
    eventVM: GuardEventVM,
    activity: Activity,
) {
    // 检测 ai 权限，没有的
    if (wantEnable) {
        // If the entitlement info has not been loaded (null), the click does nothing.
        val entitlementInfo = activityVM.aiEntitlementInfo.value
            ?: return

        if (!entitlementInfo.hasEntitlement()) {
            val api =
                GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java)
            api?.gotoOpenPrivilege(deviceId)
            return
        }
    }
    val isOpen = eventVM.optEnableAIDefinition(activity, wantEnable)
    if (isOpen) {
        activityVM.setAIDefinitionEnable(wantEnable)
    }
}
