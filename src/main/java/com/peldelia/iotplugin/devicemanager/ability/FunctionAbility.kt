/*
 * Turns a device's constant function bitmask (funcSupport) and its extended mask (funcSupportExt)
 * into boolean entries of the inherited map, keyed by DeviceAbilityConstant.
 * disposeCurrentTypeAbility reads each bit through BitValueParser. It combines several alarm bits
 * with isAiBoxSupportAlarmType, which narrows them by the writable AI mode, and then applies
 * product-ID overrides. Later writes replace earlier ones, so the overrides must stay after the
 * bit-derived entries. When modelInfo or its constant data is null, the method writes nothing.
 */
package com.peldelia.iotplugin.devicemanager.ability

import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProConst
import com.iot.saaslibs.message.bean.ProReadOnly
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.tools.BitValueParser

class FunctionAbility : AbstractDeviceAbility() {

    /**
     * FRAME_CHANGE, MAN_MOVE, CAR_ALARM, PET_ALARM, CRY_SOUND_ALARM and FIRE_ALARM serve only as
     * selectors for isAiBoxSupportAlarmType, not as bit positions, while GESTURE and CAREBELL are
     * used directly as bit indexes into funcSupport.
     */
    companion object{
        const val TAG:String = "FunctionAbility"

        const val DEV_TYPE:String = "DPH-OP-100"

        /**
         * Width passed to BitValueParser for the 32-bit funcSupport and aiCtrl masks.
         */
        const val BIT_COUNT:Int = 32
        const val FRAME_CHANGE:Int = 0//画面变化
        const val MAN_MOVE:Int = 1//人形
        const val SCREEN_LINK:Int = 3//画面联动
        const val AI_FACE:Int = 4//人脸
        const val SCREEN_LINK_BIT:Int = 5//画面联动能力集bit5
        const val PET_ALARM:Int = 20//宠物检测
        const val CAR_ALARM:Int = 21//车辆移动检测
        const val CRY_SOUND_ALARM:Int = 23//婴儿哭声
        const val FIRE_ALARM:Int = 24//火焰检测
        const val GESTURE:Int = 26//手势识别
        const val CAREBELL:Int=31//照护

    }

    override fun disposeCurrentTypeAbility() {
        // A null modelInfo or constant block skips the whole method and leaves the map unchanged.
        val proConst: ProConst? = modelInfo?.getDeviceConst()
        proConst?.run {
            val stVal: ProReadOnly.DevInfo.StVal? = modelInfo?.getReadOnly()?.devInfo?.stVal
            val ability: Int = funcSupport
            val abilityExt: Int = funcSupportExt
            // Each entry below takes one bit index of funcSupport, so bit 4 set gives
            // FUNCTION_HUMANOID_TRACKING true and a clear bit gives false; every key here is
            // written, whether true or false.
            val bit32: BitValueParser = BitValueParser(ability, BIT_COUNT)
            map[DeviceAbilityConstant.FUNCTION_DYNAMIC_RECORD] = bit32.isSupportByBitIndex(0)
            map[DeviceAbilityConstant.FUNCTION_LDC] = bit32.isSupportByBitIndex(1)
            map[DeviceAbilityConstant.FUNCTION_DRAW_BOX] = bit32.isSupportByBitIndex(2)
            map[DeviceAbilityConstant.FUNCTION_SELF_TEST] = bit32.isSupportByBitIndex(3)
            map[DeviceAbilityConstant.FUNCTION_HUMANOID_TRACKING] = bit32.isSupportByBitIndex(4)
            map[DeviceAbilityConstant.FUNCTION_MOTION_TRACKING] = bit32.isSupportByBitIndex(5)
            map[DeviceAbilityConstant.FUNCTION_FRAME_FLIP] = bit32.isSupportByBitIndex(6)
            map[DeviceAbilityConstant.FUNCTION_INFRARED_NIGHT_VISION] = bit32.isSupportByBitIndex(7)
            map[DeviceAbilityConstant.FUNCTION_FULL_COLOR_DAY_AND_NIGHT] =
                bit32.isSupportByBitIndex(8)
            map[DeviceAbilityConstant.FUNCTION_INTELLIGENT_FULL_COLOR] =
                bit32.isSupportByBitIndex(9)
            map[DeviceAbilityConstant.FUNCTION_VOICE_REMINDER] = bit32.isSupportByBitIndex(10)
            map[DeviceAbilityConstant.FUNCTION_ENCRYPT] = bit32.isSupportByBitIndex(11)
            map[DeviceAbilityConstant.FUNCTION_DV_KIT] = bit32.isSupportByBitIndex(12)
            map[DeviceAbilityConstant.FUNCTION_WHITE_LIGHT_CHANGE] = bit32.isSupportByBitIndex(13)
            map[DeviceAbilityConstant.FUNCTION_WHITE_LIGHT_SWITCH] = bit32.isSupportByBitIndex(14)
            map[DeviceAbilityConstant.FUNCTION_RECORD_DEFINITION] = bit32.isSupportByBitIndex(15)
            map[DeviceAbilityConstant.FUNCTION_RECORD_TIME] = bit32.isSupportByBitIndex(16)
            map[DeviceAbilityConstant.FUNCTION_4G_DEVICE] = bit32.isSupportByBitIndex(17)
            map[DeviceAbilityConstant.FUNCTION_LINK_QUALITY] = bit32.isSupportByBitIndex(18)


            // The FUNCTION_ONLY_ entries keep the raw bits 20 to 25, while the matching entries
            // below gate the same bits by the AI mode, so both views stay available.
            map[DeviceAbilityConstant.FUNCTION_ONLY_FRAME_CHANGE] = bit32.isSupportByBitIndex(20)
            map[DeviceAbilityConstant.FUNCTION_ONLY_HUMAN_ACTIVITY] = bit32.isSupportByBitIndex(21)
            map[DeviceAbilityConstant.FUNCTION_ONLY_CAR_MOVE] = bit32.isSupportByBitIndex(22)
            map[DeviceAbilityConstant.FUNCTION_ONLY_FIRE_CHECK] = bit32.isSupportByBitIndex(23)
            map[DeviceAbilityConstant.FUNCTION_ONLY_CRYING_SOUND] = bit32.isSupportByBitIndex(24)
            map[DeviceAbilityConstant.FUNCTION_ONLY_PET_CHECK] = bit32.isSupportByBitIndex(25)


            // Frame change skips the AI check, which would return true for FRAME_CHANGE in every
            // case anyway.
            map[DeviceAbilityConstant.FUNCTION_FRAME_CHANGE] =
                bit32.isSupportByBitIndex(20)
            // Example: bit 21 set, AI mode enabled and aiCtrl bit 0 clear gives
            // FUNCTION_ONLY_HUMAN_ACTIVITY true but FUNCTION_HUMAN_ACTIVITY false.
            map[DeviceAbilityConstant.FUNCTION_HUMAN_ACTIVITY] =
                bit32.isSupportByBitIndex(21) && isAiBoxSupportAlarmType(MAN_MOVE)
            map[DeviceAbilityConstant.FUNCTION_CAR_MOVE] =
                bit32.isSupportByBitIndex(22) && isAiBoxSupportAlarmType(CAR_ALARM)
            map[DeviceAbilityConstant.FUNCTION_FIRE_CHECK] =
                bit32.isSupportByBitIndex(23) && isAiBoxSupportAlarmType(FIRE_ALARM)
            map[DeviceAbilityConstant.FUNCTION_CRYING_SOUND] =
                bit32.isSupportByBitIndex(24) && isAiBoxSupportAlarmType(CRY_SOUND_ALARM)
            map[DeviceAbilityConstant.FUNCTION_PET_CHECK] =
                bit32.isSupportByBitIndex(25) && isAiBoxSupportAlarmType(PET_ALARM)
            // GESTURE is bit 26 of funcSupport, stored under the one-touch-call key.
            map[DeviceAbilityConstant.FUNCTION_ONE_TOUCH_CALL] = bit32.isSupportByBitIndex(GESTURE)
            map[DeviceAbilityConstant.FUNCTION_AI_FACE_CHECK] = bit32.isSupportByBitIndex(27)
            map[DeviceAbilityConstant.FUNCTION_ONE_KEY_CRUISE] = bit32.isSupportByBitIndex(30) //一键巡航

            //加上产品ID去判断
            if("2LC9" == BasicCls.getCurrentProductID(TAG) || "2LIK" == BasicCls.getCurrentProductID(TAG) || "2M6T" == BasicCls.getCurrentProductID(TAG) || "2KFV" == BasicCls.getCurrentProductID(TAG) || "15032386049" == BasicCls.getCurrentProductID(TAG) || "15032386053" == BasicCls.getCurrentProductID(TAG)){
                // Runs after the bit 30 read, so these product IDs get one-key cruise whatever
                // that bit says; placed above it, the bit would overwrite it.
                map[DeviceAbilityConstant.FUNCTION_ONE_KEY_CRUISE] = true
            }

            //照护
            map[DeviceAbilityConstant.FUNCTION_CARE_BELL] = bit32.isSupportByBitIndex(CAREBELL)


            // Extended flags come from funcSupportExt through a second parser, and only indexes 0,
            // 1, 6 and 11 to 14 are read.
            val bitExt: BitValueParser = BitValueParser(abilityExt, 64)
            map[DeviceAbilityConstant.FUNCTION_EARLY_WARNING] = bitExt.isSupportByBitIndex(0)
            map[DeviceAbilityConstant.FUNCTION_HDR] = bitExt.isSupportByBitIndex(1)
            /**
             * 设置录音
             */
            map[DeviceAbilityConstant.FUNCTION_RECORD_VOICE_SETTING] = bitExt.isSupportByBitIndex(6)
            /**
             * 设置-防闪烁设置
             */
            map[DeviceAbilityConstant.FUNCTION_ANTI_FLASH_SETTING] = bitExt.isSupportByBitIndex(11)

            /**
             * 人体红外夜视
             */
            map[DeviceAbilityConstant.FUNCTION_INFRARED_NIGHT_VISION_CLOSE] = bitExt.isSupportByBitIndex(12)

            /**
             * 设置-图片水印设置
             */
            map[DeviceAbilityConstant.FUNCTION_TIMESTAMP_WATERMARK_SETTING] = bitExt.isSupportByBitIndex(13)

            /**
             * 设置rtsp用户名
             */
            map[DeviceAbilityConstant.FUNCTION_SUPPORT_RTSP_USERNAME] = bitExt.isSupportByBitIndex(14)

            // Logs the extended parser's text form, showing which extended bits arrived.
            RaltaraLogUtils.i(TAG,"disposeCurrentTypeAbility: bitExt=${bitExt.toString()}")

            //处理25R1
            if("25R1" == BasicCls.getCurrentProductID(TAG)){
                // This product-ID block runs last, so its fixed values replace whatever the bits
                // and AI checks produced, including forcing FUNCTION_DV_KIT,
                // FUNCTION_WHITE_LIGHT_SWITCH and FUNCTION_FIRE_CHECK to false even when their
                // bits are set.
                map[DeviceAbilityConstant.FUNCTION_HUMANOID_TRACKING] = true
                map[DeviceAbilityConstant.FUNCTION_MOTION_TRACKING] = true
                map[DeviceAbilityConstant.FUNCTION_INFRARED_NIGHT_VISION] = true
                map[DeviceAbilityConstant.FUNCTION_FULL_COLOR_DAY_AND_NIGHT] = true

                map[DeviceAbilityConstant.FUNCTION_INTELLIGENT_FULL_COLOR] = true
                map[DeviceAbilityConstant.FUNCTION_VOICE_REMINDER] = true
                map[DeviceAbilityConstant.FUNCTION_ENCRYPT] = true
                map[DeviceAbilityConstant.FUNCTION_DV_KIT] = false //TODO:这个接口默认false，后期可能需要修改

                map[DeviceAbilityConstant.FUNCTION_WHITE_LIGHT_CHANGE] = true
                map[DeviceAbilityConstant.FUNCTION_WHITE_LIGHT_SWITCH] = false //TODO:这个接口默认false，后期可能需要修改
                map[DeviceAbilityConstant.FUNCTION_FRAME_CHANGE] = true
                map[DeviceAbilityConstant.FUNCTION_HUMAN_ACTIVITY] = true


                map[DeviceAbilityConstant.FUNCTION_CAR_MOVE] = true
                map[DeviceAbilityConstant.FUNCTION_FIRE_CHECK] = false //TODO:这个接口默认false，后期可能需要修改
                map[DeviceAbilityConstant.FUNCTION_ONE_KEY_CRUISE] = true

            }
        }
    }

    /**
     * bitFunc：告警类型
     * 判断ai版是否支持某个告警
     * **/
    private fun isAiBoxSupportAlarmType(bitFunc:Int): Boolean{
        // Returns true, meaning no narrowing, when the writable AI mode is null, when its t is
        // negative, or when param.enable is anything but 1; only enable == 1 consults aiCtrl.
        val aiMode = modelInfo?.writable?.aiMode
        aiMode?.run {
            if (t < 0) {
                return true
            }
            if (param.enable == 1) {
                //如果当前是ai的模式，就去和设备能力集取交集
                val aiCtrl = DeviceManager.modelInfo?.writable?.aiMode?.param?.aiCtrl
                val parser = BitValueParser(aiCtrl ?: -1, BIT_COUNT)
                val isSupportMove: Boolean = parser.isSupportByBitIndex(0)//人形
                val isSupportCryingAlarm: Boolean = parser.isSupportByBitIndex(1)//婴儿哭声
                val isSupportPetAlarm: Boolean = parser.isSupportByBitIndex(2)//宠物检测
                val isSupportCarAlarm: Boolean = parser.isSupportByBitIndex(3)//车辆移动检测
                val isSupportFireAlarm: Boolean = parser.isSupportByBitIndex(4)//火焰检测
                // The selector maps to aiCtrl bits regardless of its own value: MAN_MOVE uses bit
                // 0, CRY_SOUND_ALARM bit 1, PET_ALARM bit 2, CAR_ALARM bit 3 and FIRE_ALARM bit 4.
                // For example, aiCtrl = 5 (bits 0 and 2) allows MAN_MOVE and PET_ALARM but not
                // CAR_ALARM, and an unknown selector returns false.
                when(bitFunc){
                    FRAME_CHANGE -> return true //画面变化
                    MAN_MOVE -> return isSupportMove//人形
                    CAR_ALARM -> return isSupportCarAlarm//车辆移动检测
                    PET_ALARM -> return isSupportPetAlarm //宠物检测
                    CRY_SOUND_ALARM -> return isSupportCryingAlarm //婴儿哭声
                    FIRE_ALARM -> return isSupportFireAlarm//火焰检测
                    else -> return false
                }
            }else{
                return true
            }
        }
        return true
    }
}
