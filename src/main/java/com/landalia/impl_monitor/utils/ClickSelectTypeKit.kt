/*
 * Reacts to taps on alarm event types in the monitor UI. Selecting a type shows a toast for that
 * type code. Tapping a locked type records a statistics event, then either opens a web page for an
 * IIS or AI box lock or starts the free-video flow for any other lock type. The private helpers
 * map the same integer event codes to an AI capacity id and to the label string handed to the web
 * page.
 */
package com.landalia.impl_monitor.utils

import android.app.Activity
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_debug.web_url.AiCapacityId
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.entity.EventFilterLockType
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.global.constants.FreeVideoType
import com.landalia.impl_monitor.sa.MonitorSAUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.landalia.impl_monitor.R as R_2
import com.landalia.t_saas.bean.http.EventLabels

object ClickSelectTypeKit {

    private const val TAG = "ClickSelectTypeKit"
    /**
     * Only a selection shows feedback; clearing a type returns silently.
     */
    fun onSelectTypeClick(deviceId: String?, eventType: Int, selected: Boolean) {
        if (!selected) {
            return
        }
        // Toast text for the selected alarm type code
        val msgId: Int = when (eventType) {
            // Any code not listed here, for example 0, falls back to the generic AA2311 text.
            2 -> R_2.string.AA2247
            40 -> R_2.string.AA2652
            54 -> R_2.string.AA2173
            61 -> R_2.string.AA2412
            63 -> R_2.string.AA2174
            103 -> R_2.string.AA2288
            104 -> R_2.string.AA2289
            105 -> R_2.string.AA2592
            106 -> R_2.string.baby_cried
            107 -> R_2.string.prinodex_package_delivery
            108 -> R_2.string.tip_alarm_number_plate
            110 -> R_2.string.prinodex_txt_bird_appear
            111 -> R_2.string.prinodex_txt_squirrel_appear
            112 -> R_2.string.prinodex_txt_animal_appear
            else -> R_2.string.AA2311
        }
        GwToast.showShort(AppEnv.APP.getString(msgId))
    }

    fun onClickLockItem(activity: Activity, eventType: Int, lockType: EventFilterLockType, deviceId: String, fromPage: String) {
        RaltaraLogUtils.i(TAG, "onClickLockItem eventType:$eventType, lockType:$lockType, deviceId:$deviceId")
        // Statistics bucket for the lock tap: 104 gives "2", 103 gives "3", 105 gives "4", 106
        // gives "5", and every other code, including 63, reports "1".
        val where = when(eventType){
            104 ->{
                "2"
            }
            103 ->{
                "3"
            }
            105 ->{
                "4"
            }
            106 ->{
                "5"
            }
            else ->{
                "1"
            }
        }

        MonitorSAUtils.statisticsLockItem(where)

        // The contact is only needed for the web page; if the device list API or the device is
        // missing it is null and no page opens.
        val contact = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevInfoWithDevId(deviceId)

        var url: String? = null
        // Only the IIS and AI box branches set url; the other branch starts the free-video flow
        // instead, so url stays null and the web-page step below is skipped.
        when (lockType) {
            EventFilterLockType.IIS_LOCK -> {
                url = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.getIISUrl()
            }

            EventFilterLockType.AI_BOX_LOCK -> {
               // For example, eventType 105 requests the AI box URL for capacity FIRE.
               url = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl
                    ?.getAIBoxUrl(getAiCapacityId(eventType))
            }

            else -> {
                val monitorRealApi = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                monitorRealApi?.onFreeVideoClick(
                    activity, deviceId,
                    FreeVideoType.Free_lock_event, fromPage
                )
            }
        }
        // Both a contact and a URL are required; the page is started with the application context
        // rather than the given activity and receives the label from getAlarmType, e.g. Fire for
        // 105.
        if (contact != null && url != null) {
            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                ?.startWebActivity(
                    AppEnv.APP, url, contact.contactId, null, null,
                    fromPage, null, null, null, false,
                    getAlarmType(eventType), null
                )
        }

    }



    /**
     * Only codes 104, 103, 105, 106 and 63 have a capacity; everything else, including 107 and
     * 108, maps to NONE.
     */
    private fun getAiCapacityId(alarmType: Int): AiCapacityId {
        when (alarmType) {
            104 -> return AiCapacityId.PET
            103 -> return AiCapacityId.CAR
            105 -> return AiCapacityId.FIRE
            106 -> return AiCapacityId.CRY
            63 -> return AiCapacityId.HUMAN
            else -> return AiCapacityId.NONE
        }
    }


    /**
     * Label sent to the web page; any code not listed, such as 110 or 112, becomes the Motion
     * label.
     */
    private fun getAlarmType(alarmType: Int): String {
        when (alarmType) {
            104 -> return EventLabels.Pet.str
            63 -> return EventLabels.Person.str
            103 -> return EventLabels.Car.str
            105 -> return EventLabels.Fire.str
            106 -> return EventLabels.Cry.str
            107 -> return EventLabels.`Package`.str
            108 -> return EventLabels.Numberplate.str
            40 -> return EventLabels.Smoke.str
            61 -> return EventLabels.Call.str
            54 -> return EventLabels.Ring.str
            else -> return EventLabels.Motion.str
        }
    }


}
