/*
 * Derives a per-device feature value from the contact's type, its AI and add-type flags, and
 * yes/no answers fetched through the component mediator: traffic, value-added service, cloud
 * permission, ICS and AI box region. The value starts from a type-based constant and is then
 * changed one bit index at a time through BitUtils. Later steps read the running count of set
 * bits, so the order of the steps decides which optional features still fit. A mediator component
 * that is not registered counts as false.
 */
package com.landalia.impl_dev_list.kits

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.local.GwLanguageUtils
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.contact.Contact
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.bit.BitUtils

object DevSupportFunctionKits {
    private const val SUPPORT: Int = 1
    private const val TAG = "DevSupportFunctionKits"

    /**
     * 计算设备功能，按位返回设备支持的功能
     */
    fun computeDevFunction(devInfo: Contact): Int {
        // The mediator and permission lookups in this message are evaluated only in debug builds.
        if(AppEnv.IS_DEBUG) {
            RaltaraLogUtils.i(TAG, "computeDevFunction(..), deviceId = ${devInfo.contactId}, " +
                    "devInfo.isSupport4G = ${devInfo.isSupport4G}, " +
                    "DeviceInfoUtils.getInstance().isSupport4G(devInfo.contactId) = ${GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isSupport4G(devInfo.contactId)}, " +
                    "DevPermissionUtils.hasBuyCloudPermission(devInfo) = ${DevPermissionUtils.hasBuyCloudPermission(devInfo)}, " +
                    "devInfo.supportAiBox = ${devInfo.supportAiBox}, ")
        }
        var devSupportFunction: Int
        //根据设备类型设置
        when (devInfo.contactType) {
            // Types 2 and 11 take fixed values and skip the AI, traffic and VAS checks, but they
            // still pass through the common steps after the when.
            2 -> devSupportFunction = 36
            11 -> devSupportFunction = 4
            else -> {
                var supportCall = 4
                // Index 4 follows supportAI only when addType is not 2; otherwise supportCall
                // keeps its starting value 4 for this step.
                if (devInfo.addType != 2) {//非wifi体验设备
                    supportCall = BitUtils.changeBitValue(
                        supportCall,
                        4,
                        devInfo.supportAI == 1
                    )
                }

                val devSupportTraffic = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)?.devSupportTraffic(devInfo.contactId) ?: false
                supportCall = BitUtils.changeBitValue(
                    supportCall,
                    9,
                    devSupportTraffic
                )

                // Index 8 is passed true only when all three hold: cloud permission, VAS
                // supported, and VAS not hidden.
                val hasBuyCloudPermission = DevPermissionUtils.hasBuyCloudPermission(devInfo)
                val devSupportVas = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)?.devSupportVas(devInfo.contactId) ?: false
                val devHideVas = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)?.devHideVas(devInfo.contactId) ?: false
                supportCall = BitUtils.changeBitValue(
                    supportCall,
                    8,
                    hasBuyCloudPermission && devSupportVas && !devHideVas
                )

                devSupportFunction = supportCall
                RaltaraLogUtils.i(
                    TAG,
                    "computeDevFunction(..), deviceId = ${devInfo.contactId}, " +
                            "devSupportFunction = $devSupportFunction"
                )
            }
        }

        //清除bit2对应的功能
        devSupportFunction = BitUtils.changeBitValue(devSupportFunction, 2, false)

        //已支持的功能少于2个时才开启ics功能
        val count = BitUtils.countSetBits(devSupportFunction)
        val supportICS = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)?.devSupportICS(devInfo.contactId) ?: false
        // The count is taken after index 2 has been cleared. ICS (index 7) is added only when
        // fewer than two set bits remain and the pay-server component reports ICS support.
        if (count < 2 && supportICS) {
            devSupportFunction = BitUtils.changeBitValue(
                devSupportFunction,
                7,
                true
            )
        }

        //已支持的功能少于2个时才开启AiBox功能
        val countAiBox = BitUtils.countSetBits(devSupportFunction)
        // The count is taken again after the ICS step, so ICS can use up the second slot: a value
        // with one set bit plus ICS has a count of 2, and AI box (index 6) is then skipped.
        if (DevAIBoxKits.supportAIBoxRegion(devInfo.contactId) && countAiBox < 2) {
            RaltaraLogUtils.i(TAG, "supportAiBox = ${devInfo.supportAiBox}, true")
            devSupportFunction = BitUtils.changeBitValue(
                devSupportFunction,
                6,
                true
            )
        }

        //非中文环境下清除bit4对应的功能
        if (!GwLanguageUtils.isZh_CNorTW(AppEnv.APP)) {
            // This runs last, so clearing index 4 outside Chinese locales does not free room for
            // ICS or AI box in the checks above.
            devSupportFunction =
                BitUtils.changeBitValue(devSupportFunction, 4, false)
        }
        return devSupportFunction
    }

}
