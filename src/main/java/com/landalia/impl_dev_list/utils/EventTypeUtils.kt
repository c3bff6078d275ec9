/*
 * Works out which local event-type codes a device can filter on, whether each one is locked, and
 * turns server event labels into the same codes. getSupportEventTypeByDeviceId looks up the device
 * and always adds motion code 0x2. It then walks the detection kinds in a fixed order, checking
 * model capability APIs or AI box kits, and calls the two init helpers where a paid service
 * decides the lock state. The fallback blocks at the end only fill codes 63, 104 and 103 when an
 * earlier block left them out, so earlier blocks win. serverEventTypeToLocal maps label strings to
 * codes, keeps at most four and falls back to 2. The object holds no state, and each call queries
 * components through GwCompoMediator.
 */
package com.landalia.impl_dev_list.utils

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_dev_list.entity.EventFilterEntity
import com.landalia.api_dev_list.entity.EventFilterLockType
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_dev_setting.api.IDeviceInfoUtilApi
import com.landalia.contact.Contact
import com.landalia.impl_dev_list.kits.DevAIBoxKits
import com.landalia.impl_dev_list.repository.DevListRepository
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.bean.DevFunCode
import com.landalia.t_saas.bean.http.EventLabels
import com.landalia.t_saas.bean.prowritable.AiDetectType
import com.landalia.t_saas.kits.IoTDeviceUtils

object EventTypeUtils {
    private const val TAG = "EventTypeUtils"

    /**
     * unlock is read as three states: null leaves the decision to the service rules without the AI
     * box flag, true gives an unlocked entry, and false runs the service rules with isSupportAiBox
     * set so a locked entry can carry AI_BOX_LOCK.
     */
    private fun initEventFilterEntity(
        unlock: Boolean?,
        contact: Contact,
        isShowAI: Boolean,
        isSupportVas: Boolean,
        aiType: Int,
    ): EventFilterEntity {

        unlock ?: return initEventFilterEntityByService(contact, isShowAI, isSupportVas, aiType)

        return if (unlock) {
            EventFilterEntity(isLocked = false)
        } else {
            initEventFilterEntityByService(contact, isShowAI, isSupportVas, aiType, true)
        }
    }

    /**
     * Decides in this order: with neither IIS nor the contact's VAS flag the entry is locked as
     * AI_BOX_LOCK. With VAS and an expired cloud it is locked unless IIS is on with iisStatus 2.
     * With VAS and an active cloud it is unlocked when aiSupport and aiInfo both hold every aiType
     * bit, or iisStatus is 2. With IIS only, it is locked unless iisStatus is 2.
     */
    private fun initEventFilterEntityByService(
        contact: Contact,
        isShowAI: Boolean,
        isSupportVas: Boolean,
        aiType: Int,
        isSupportAiBox: Boolean = false,
    ): EventFilterEntity {
        val entity = EventFilterEntity(false)
        // This is the contact's own VAS flag, which is separate from the isSupportVas parameter
        // supplied by the caller.
        val gSupportSaas = contact.isSupportVas
        val devIIS = isSupportIIS(contact)
        // Every bit of aiType must be present in aiSupport. For example, aiType 3 with aiSupport 1
        // gives 1 and 3 = 1, which is not 3, so this is false. With aiType -1 it holds only when
        // aiSupport is -1.
        val containsVasAI = isSupportVas && (contact.aiSupport and aiType) == aiType
        // Evaluates to false when the pay server component is not registered.
        val supportIsAiBoxChargedRegion =
            GwCompoMediator.getInstance()
                .getCompoApi(IDevPayServerApi::class.java)?.devAIBoxChargedRegion(contact.contactId) ?: false
        // Only AI_BOX_LOCK is used here, whatever isSupportAiBox is.
        if (!devIIS && !gSupportSaas) {
            entity.isLocked = true
            entity.lockType = EventFilterLockType.AI_BOX_LOCK
            return entity
        }
        if (gSupportSaas) {
            if (contact.isCloudExpire) {
                // an IIS status of 2 keeps the event unlocked
                entity.isLocked = !(devIIS && contact.iisStatus == 2)
                // When VAS covers the AI type, the lock is VAS_LOCK unless this is an AI box call
                // in a region that is not charged, which gives AI_BOX_LOCK. Without VAS AI
                // coverage, AI box calls give AI_BOX_LOCK and all others give IIS_LOCK.
                entity.lockType =
                    if (containsVasAI) {
                        if (isSupportAiBox && supportIsAiBoxChargedRegion) {
                            EventFilterLockType.VAS_LOCK
                        } else if (isSupportAiBox) EventFilterLockType.AI_BOX_LOCK else EventFilterLockType.VAS_LOCK
                    } else {
                        if (isSupportAiBox) EventFilterLockType.AI_BOX_LOCK else EventFilterLockType.IIS_LOCK
                    }
                return entity
            }
            // && binds tighter than ||, so this reads (aiSupport has the bits and aiInfo has the
            // bits) or iisStatus is 2. For example, aiType 1 with aiSupport 3 and aiInfo 2 fails
            // the first part, because 2 and 1 = 0.
            if ((contact.aiSupport and aiType) == aiType && (contact.aiInfo and aiType) == aiType ||
                contact.iisStatus == 2
            ){
                entity.isLocked = false
                return entity
            }
            // Uses the same lock-type choice as the expired-cloud branch above.
            entity.isLocked = true
            entity.lockType =
                if (containsVasAI) {
                    if (isSupportAiBox && supportIsAiBoxChargedRegion) {
                        EventFilterLockType.VAS_LOCK
                    } else if (isSupportAiBox) EventFilterLockType.AI_BOX_LOCK else EventFilterLockType.VAS_LOCK
                } else {
                    if (isSupportAiBox) EventFilterLockType.AI_BOX_LOCK else EventFilterLockType.IIS_LOCK
                }
            return entity
        }
        // IIS-only device: iisStatus 2 keeps the default unlocked entry with no lock type, and any
        // other status locks it.
        if (devIIS && contact.iisStatus != 2) {
            entity.isLocked = true
            entity.lockType = if (isSupportAiBox) EventFilterLockType.AI_BOX_LOCK else EventFilterLockType.IIS_LOCK
        }
        return entity
    }

    /*判断是否支持设备服务*/
    private fun isSupportIIS(
        contact: Contact,
    ) = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)?.devSupportIIS(contact.contactId) ?: false


    /**
     * 获取支持的事件类型
     */
    fun getSupportEventTypeByDeviceId(deviceId: String): MutableMap<Int, EventFilterEntity> {
        // An unknown device id skips every block, so the map comes back empty, without even code
        // 0x2.
        val contact = DevListRepository.obtainDevByDevId(deviceId)
        val supportEventType = mutableMapOf<Int, EventFilterEntity>()
        if (contact != null) {
            RaltaraLogUtils.longLog(TAG, "getSupportEventTypeByDeviceId: $contact")
            GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)?.devSupportTraffic(contact.contactId)

            // Unlike the contact flag used in the helpers, this VAS flag comes from the pay server
            // by device id. It is read only by the pet and car fallbacks further down.
            val gSupportSaas =
                GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)?.devSupportVas(deviceId) ?: false
            val defEntity = EventFilterEntity(false)
            // Motion is added for every known device and is never locked.
            supportEventType.put(0x2, defEntity)
            val devModelInfoApi =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            // 动物检测
            if (devModelInfoApi?.supportOrOpenDetectByType(
                    deviceId,
                    AiDetectType.TYPE_SUPPORT_ANIMAL_DETECT
                ) == true
            ) {
                val entity = EventFilterEntity(false)
                // Codes 112, 110 and 111 are added unlocked only when the model API answers true.
                // If the component is missing they are skipped.
                supportEventType.put(112, entity)
            }

            //鸟类检测
            if (devModelInfoApi?.querySupportByDevFunCode(
                    deviceId,
                    DevFunCode.FunCode.BIRD_IDENTIFY
                ) == true
            ) {
                val entity = EventFilterEntity(false)
                supportEventType.put(110, entity)
            }

            //松鼠检测
            if (devModelInfoApi?.supportOrOpenDetectByType(
                    deviceId,
                    AiDetectType.TYPE_SUPPORT_SQUIRREL_DETECT
                ) == true
            ) {
                val entity = EventFilterEntity(false)
                supportEventType.put(111, entity)
            }

            //人形检测(动作检测)
            if (DevAIBoxKits.supportAIBoxFunc(contact.contactId)) {
                if (DevAIBoxKits.supportAIBoxHumanDetect(contact.contactId)) {
                    val unlock = DevAIBoxKits.unLockAIBoxHumanDetect(contact.contactId)
                    val enable = unlock && DevAIBoxKits.enableAIBoxHumanDetect(contact.contactId)
                    // aiType 3 means VAS coverage needs both bit 0 and bit 1 in aiSupport.
                    supportEventType[63] = initEventFilterEntity(
                        unlock = enable,
                        contact = contact,
                        true,
                        true,
                        3
                    )
                }
            } else {
                val isSupportHumanDetect = devModelInfoApi?.isSupportHumanDetect(contact.contactId)
                RaltaraLogUtils.i(TAG, "isSupportHumanDetect $isSupportHumanDetect")
                // Non-IoT devices can also qualify through the contact's own human-check feature.
                if (devModelInfoApi?.isSupportHumanDetect(contact.contactId) == true || (!IoTDeviceUtils.isIoTDevice(
                        deviceId
                    ) && contact.hasHumanCheckFeature())
                ) {
                    supportEventType.put(63, EventFilterEntity(false))
                }
            }
            //宠物
            if (DevAIBoxKits.supportAIBoxFunc(contact.contactId)) {
                if (DevAIBoxKits.supportAIBoxPetDetect(deviceId)) {
                    val unlock = DevAIBoxKits.unLockAIBoxPetDetect(contact.contactId)
                    val enable = unlock && DevAIBoxKits.enableAIBoxPetDetect(contact.contactId)
                    // aiType 0x0002 checks bit 1 of the contact's AI masks, the same bit the pet
                    // fallback tests.
                    supportEventType[104] = initEventFilterEntity(
                        unlock = enable,
                        contact = contact,
                        isShowAI = false,
                        isSupportVas = true,
                        aiType = 0x0002
                    )
                }
            } else {
                if (devModelInfoApi?.isSupportPetCheck(contact.contactId) == true) {
                    supportEventType[104] = EventFilterEntity(false)
                }
            }
            //车辆
            if (DevAIBoxKits.supportAIBoxFunc(contact.contactId)) {
                if (DevAIBoxKits.supportAIBoxCarDetect(contact.contactId)) {
                    val unlock = DevAIBoxKits.unLockAIBoxCarDetect(contact.contactId)
                    val enable = unlock && DevAIBoxKits.enableAIBoxCarDetect(contact.contactId)
                    // aiType 0x0001 checks bit 0, the same bit the car fallback tests.
                    supportEventType[103] = initEventFilterEntity(
                        unlock = enable,
                        contact = contact,
                        isShowAI = false,
                        isSupportVas = true,
                        aiType = 0x0001
                    )
                }
            } else {
                if (devModelInfoApi?.isSupportCarCheck(contact.contactId) == true) {
                    supportEventType[103] = EventFilterEntity(false)
                }
            }
            //物品
            if (devModelInfoApi?.supportPackageDetect(deviceId) == true) {
                supportEventType[107] = EventFilterEntity(false)
            }

            // IoT 在线呼唤
            if (IoTDeviceUtils.isIoTDevice(contact.contactId) && devModelInfoApi?.isSupportKeyCall(contact.contactId) == true) {
                // Code 61 is added only for IoT devices that report key-call support.
                supportEventType[61] = EventFilterEntity(false)
            }

            //火焰
            if (DevAIBoxKits.supportAIBoxFunc(contact.contactId)) {
                if (DevAIBoxKits.supportAIBoxFireDetect(contact.contactId)) {
                    val unlock = DevAIBoxKits.unLockAIBoxFireDetect(contact.contactId)
                    val enable = unlock && DevAIBoxKits.enableAIBoxFireDetect(contact.contactId)
                    // With isSupportVas false, containsVasAI is false, so a locked fire entry here
                    // always gets AI_BOX_LOCK.
                    supportEventType[105] = initEventFilterEntity(
                        unlock = enable,
                        contact = contact,
                        false,
                        false,
                        -1
                    )
                } else {
                    // If the AI box lacks fire detection, IIS alone can add code 105.
                    // isSupportAiBox keeps its default false, so the lock type is IIS_LOCK.
                    if (isSupportIIS(contact)) {
                        supportEventType[105] = initEventFilterEntityByService(
                            contact = contact,
                            isShowAI = false,
                            isSupportVas = false,
                            aiType = -1
                        )
                    }
                }
            } else {
                if (devModelInfoApi?.isSupportFireCheck(contact.contactId) == true) {
                    supportEventType[105] = EventFilterEntity(false)
                } else {
                    if (isSupportIIS(contact)) {
                        supportEventType[105] = initEventFilterEntityByService(
                            contact = contact,
                            isShowAI = false,
                            isSupportVas = false,
                            aiType = -1
                        )
                    }
                }
            }

            //烟灰
            if (devModelInfoApi?.isSupportSmoke(contact.contactId) == true) {
                // Smoke code 40 is unlocked when the model supports it. Otherwise it is added
                // under IIS rules, or left out.
                supportEventType[40] = EventFilterEntity(false)
            } else {
                if (isSupportIIS(contact)) {
                    supportEventType[40] = initEventFilterEntityByService(
                        contact = contact,
                        isShowAI = false,
                        isSupportVas = false,
                        aiType = -1
                    )
                }
            }

            //哭声
            if (DevAIBoxKits.supportAIBoxCryDetect(contact.contactId)) {
                val unlock = DevAIBoxKits.unLockAIBoxCryDetect(contact.contactId)
                val enable = unlock && DevAIBoxKits.enableAIBoxCryDetect(contact.contactId)
                // Cry detection skips the service rules: it is locked exactly when not enabled,
                // and always tagged AI_BOX_LOCK.
                supportEventType[106] =
                    EventFilterEntity(!enable, EventFilterLockType.AI_BOX_LOCK)
            } else {
                if (GwCompoMediator.getInstance()
                        .getCompoApi(IDeviceInfoUtilApi::class.java)?.supportCryDetect(contact.contactId) == true
                ) {
                    // Entries added through this path are unlocked but still carry the AI_BOX_LOCK
                    // tag.
                    supportEventType[106] = EventFilterEntity( false,EventFilterLockType.AI_BOX_LOCK )
                }
            }


            // These fallbacks run after all capability blocks and only fill keys still missing, so
            // an entry set earlier is never replaced.
            if (!supportEventType.contains(63)) {
                // VAS human detection needs the contact VAS flag plus either SaaS cloud or an IoT
                // device.
                val supportVasHuman =
                    contact.isSupportVas && (contact.gSupportSaasCloud || IoTDeviceUtils.isIoTDevice(contact.contactId))
                val supportIIS = isSupportIIS(contact)
                if (supportVasHuman || supportIIS) {
                    supportEventType[63] =
                        initEventFilterEntityByService(contact, true, true, 0x1)
                }
            }

            if (!supportEventType.contains(104)) {
                // 1 shl 1 is 2, the pet bit of aiSupport, and it is combined with the pay-server
                // VAS flag. IIS alone is also enough.
                if (((contact.aiSupport and (1 shl 1)) == (1 shl 1) && gSupportSaas) || isSupportIIS(
                        contact
                    )
                ) {
                    val entity = initEventFilterEntityByService(contact, false, true, 0x0002)
                    supportEventType[104] = entity
                }
            }

            if (!supportEventType.contains(103)) {
                // 1 shl 0 is 1, the car bit, and it follows the same rule as the pet fallback.
                if (((contact.aiSupport and (1 shl 0)) == (1 shl 0) && gSupportSaas) || isSupportIIS(
                        contact
                    )
                ) {
                    val entity = initEventFilterEntityByService(contact, false, true, 0x0001)
                    supportEventType[103] = entity
                }
            }

            // With IIS, 107 is added only when missing, while 108 is always written under IIS
            // rules.
            if (isSupportIIS(contact)) {
                if (!supportEventType.contains(107)) {
                    supportEventType[107] =
                        initEventFilterEntityByService(contact, false, false, -1)
                }
                supportEventType[108] =
                    initEventFilterEntityByService(contact, false, false, -1)
            }
            // Doorbell code 54 is added unlocked only for non-IoT contacts of type 5.
            if (!IoTDeviceUtils.isIoTDevice(contact.contactId) && contact.contactType == 5) {
                val entity = EventFilterEntity(false)
                supportEventType[54] = entity
            }

        }
        // A new map is built on each call, so callers may change it freely.
        return supportEventType
    }


    /**
     * 服务端事件类型，转换成对应的本地事件类型，
     * 服务端数据为集合，本地显示为列表。
     */

    fun serverEventTypeToLocal(
        deviceId: String, saasCloud: Boolean, serverTypes: List<String>
    ): List<Int> {
        // dev may be null. Then the human, pet and car checks rely only on the API results and
        // server status.
        val dev = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevInfoWithDevId(deviceId)
        val serverStatus = GwCompoMediator.getInstance()
            .getCompoApi(IDevPayServerApi::class.java)
            ?.devIIServerStatus(deviceId)
        val types = mutableListOf<Int>()
        // Labels are checked in a fixed order, and that order decides which codes survive the cap
        // of four. For example, Animal, Bird, Smoke, Fire and Motion give [112, 110, 40, 105, 2],
        // which is cut to [112, 110, 40, 105].
        if (saasCloud) {

            //动物
            if (serverTypes.contains(EventLabels.Animal.str)) {
                types.add(112)
            }

            //鸟类
            if (serverTypes.contains(EventLabels.Bird.str)) {
                types.add(110)
            }

            //松鼠
            if (serverTypes.contains(EventLabels.Squirrel.str)) {
                types.add(111)
            }

            //烟感
            if (serverTypes.contains(EventLabels.Smoke.str)) {
                types.add(40)
            }

            //火焰
            if (serverTypes.contains(EventLabels.Fire.str)){
                types.add(105)
            }

            //在线呼叫
            if (serverTypes.contains(EventLabels.Call.str)) {
                types.add(61)
            }

            //哭声
            if (serverTypes.contains(EventLabels.Cry.str)) {
                types.add(106)
            }

            //门铃
            if (serverTypes.contains(EventLabels.Ring.str)) {
                types.add(54)
            }

            //人形
            if (serverTypes.contains(EventLabels.Person.str) || serverTypes.contains(EventLabels.Humanact.str)) {
                val supportHuman =
                    GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.supportHumanDetect(deviceId)

                // A missing dev makes the second test false, since null is not equal to false.
                if ((supportHuman == true) || (dev?.isCloudExpire == false )) {
                    types.add(63)
                }
            }
            //宠物
            if (serverTypes.contains(EventLabels.Pet.str)) {
                val supportPet =
                    GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isSupportPetCheck(deviceId)
                // Bit 1 of aiInfo marks pet. A null dev gives null, which fails the test.
                if ((supportPet == true) || ((dev?.aiInfo?.and(1 shl 1)) == (1 shl 1)) || (serverStatus == IDevPayServerApi.ServerType.ACTIVATED)) {
                    types.add(104)
                }
            }

            //车辆
            if (serverTypes.contains(EventLabels.Car.str)) {
                val supportCar =
                    GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.supportCarCheck(deviceId)
                // Bit 0 of aiInfo marks car. An activated IIS status also admits it.
                if ((supportCar == true) || ((dev?.aiInfo?.and(1 shl 0)) == (1 shl 0)) || (serverStatus == IDevPayServerApi.ServerType.ACTIVATED)) {
                    types.add(103)
                }
            }

            //包裹
            if (serverTypes.contains(EventLabels.Package.str)) {
                types.add(107)
            }

            //车牌
            if (serverTypes.contains(EventLabels.Numberplate.str)) {
                types.add(108)
            }

            //motion|evttest
            if (serverTypes.contains(EventLabels.Motion.str) || serverTypes.contains(
                    EventLabels.Evttest.str
                )
            ) {
                types.add(2)
            }

            //emergency
            if (serverTypes.contains(EventLabels.Emergency.str)) {
                types.add(3)
            }
        } else {
            // Without SaaS cloud the labels are ignored and the result is [2].
            types.add(2)
        }
        // Only the first four codes in check order are kept, returned as a new list.
        if (types.size > 4) {
            return types.take(4).toMutableList()
        }
        if (types.isEmpty()) {
            // SaaS labels that match nothing still give [2].
            types.add(2)
        }
        return types
    }
}
