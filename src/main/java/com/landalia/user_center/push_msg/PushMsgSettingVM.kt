/*
 * Builds the two rows of the push-message settings screen and passes the online-push load and
 * toggle requests on to PushMsgManager. The offline row reflects whether the push component
 * reports notifications as enabled. The online row is filled with fixed defaults: no arrow, an
 * empty right text and the switch on. Reading and changing the online setting happen through the
 * two callback methods, which hand the caller's callback straight to PushMsgManager.
 */
package com.landalia.user_center.push_msg

import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.compo_api_push.api.IPushApi
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.res_shared.R as R_2

class PushMsgSettingVM : ABaseVM() {


    fun initSettingItemList(): List<PushMsgSettingItem> {
        val list = mutableListOf<PushMsgSettingItem>()
        // Defaults to enabled, so when the mediator returns no push component the offline row
        // shows as switched on.
        var notificationServiceEnable = true

        val pushService = GwCompoMediator.getInstance().getCompoApi(IPushApi::class.java)
        pushService?.run {
            notificationServiceEnable = isNotificationEnabled()

        }

        // The positional arguments after subTitle fill rightName and switchType. For example, with
        // notifications off this row gets the AA2950 text and switchType false; with them on, the
        // AA1971 text and true.
        list.add(
            PushMsgSettingItem(
                PushMsgSettingType.OFFLINE.type,
                AppEnv.APP.getString(R_2.string.prinodex_offline_push_title),
                true,
                subTitle = GwStringUtils.formatStr(
                    AppEnv.APP.getString(R_2.string.prinodex_offline_push_content),
                    AppEnv.APP.getString(R_2.string.AA18)
                ),
                if (notificationServiceEnable) AppEnv.APP.getString(R_2.string.AA1971) else AppEnv.APP.getString(
                    R_2.string.AA2950
                ),
                notificationServiceEnable
            )
        )
        // This list never queries the online state itself; the fixed true here is only a starting
        // value, and loadPushMsgSetting is the separate call that asks PushMsgManager for it.
        list.add(
            PushMsgSettingItem(
                PushMsgSettingType.ONLINE.type,
                AppEnv.APP.getString(R_2.string.prinodex_online_push_title),
                false,
                subTitle = GwStringUtils.formatStr(
                    AppEnv.APP.getString(R_2.string.prinodex_online_push_content),
                    AppEnv.APP.getString(R_2.string.AA18)
                ),
                "",
                true
            )
        )
        return list
    }


    /**
     * The callback is passed on unchanged, and this class keeps no copy of the result.
     */
    fun loadPushMsgSetting(callback: (Boolean) -> Unit) {
        PushMsgManager.getOnlineEventPushEnable(callback)
    }

    fun openOrCloseOnLineMsgPush(isOpen: Boolean, callback: (Boolean) -> Unit) {
        PushMsgManager.openOrCloseOnLineMsgPush(isOpen, callback = callback)
    }
}
