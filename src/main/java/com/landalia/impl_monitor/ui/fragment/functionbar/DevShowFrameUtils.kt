/*
 * Computes an AI frame display bitmask for a device and writes it to the device. changeFrameMode
 * is the entry point: when opening, it asks getAiFrameMode for the mode, which applies a
 * human-only rule to devices without frame support and otherwise delegates to getAIFrameItems.
 * That method combines capability and switch queries from the component mediator APIs. Each
 * detection that is supported but switched off also appends a hint item, built by createPageItem,
 * to a caller-supplied list. After the write succeeds, the cached writable properties get the new
 * showFrame value and a statistics event is sent.
 */
package com.landalia.impl_monitor.ui.fragment.functionbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.impl_monitor.sa.MonitorSAUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.impl_monitor.R as R_2
import com.landalia.t_saas.bean.DevFunCode
import com.landalia.t_saas.bean.prowritable.AiDetectType
import com.landalia.t_saas.bean.prowritable.ShowDetectType
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils
import com.landalia.view_page_dialog.entity.PageItemEntity
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object DevShowFrameUtils {

    private const val TAG = "DevShowFrameUtils"


    /**
     * Resolves the three string ids against the application context and passes the drawable id
     * through unchanged; the first constructor argument is always null.
     */
    private fun createPageItem(
        @StringRes id: Int,
        @DrawableRes drawableId: Int,
        @StringRes title: Int,
        @StringRes hint: Int
    ): PageItemEntity {
        return PageItemEntity(
            null,
            AppEnv.APP.getString(id),
            drawableId,
            AppEnv.APP.getString(title),
            AppEnv.APP.getString(hint)
        )
    }


    /**
     * Returns the bitmask and appends one hint per supported-but-off type to frameItemList. If
     * both component APIs are missing, every query is false, so it returns 0 and adds no hints.
     */
    private fun getAIFrameItems(
        deviceId: String,
        alertOpen: Boolean,
        supportAIBox: Boolean,
        frameItemList: MutableList<PageItemEntity>
    ): Int {
        var flags = 0
        val modelInfoApi = GwCompoMediator.getInstance().getCompoApi(
            IDevModelInfoApi::class.java
        )
        val listApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        // Human and car count as supported from either the AI box flags or the model info
        // capabilities. Pet and fire count only from the AI box, and package, animal, bird and
        // squirrel only from model info.
        val aiBoxHuman = listApi?.enableAIBoxHumanDetect(deviceId) ?: false
        val aiBoxCar = listApi?.enableAIBoxCarDetect(deviceId) ?: false
        val aiBoxPet = listApi?.enableAIBoxPetDetect(deviceId) ?: false
        val aiBoxFire = listApi?.enableAIBoxFireDetect(deviceId) ?: false

        // 支持类型
        val supportHuman = modelInfoApi?.supportHumanDetect(deviceId) ?: false
        val supportCar = modelInfoApi?.supportCarCheck(deviceId) ?: false
        val supportPackage = modelInfoApi?.supportPackageDetect(deviceId) ?: false
        val supportBird = modelInfoApi?.querySupportByDevFunCode(
            deviceId,
            DevFunCode.FunCode.BIRD_IDENTIFY
        ) ?: false
        val supportSquirrel = modelInfoApi?.supportOrOpenDetectByType(
            deviceId,
            AiDetectType.TYPE_SUPPORT_SQUIRREL_DETECT
        ) ?: false
        val supportAnimal = modelInfoApi?.supportOrOpenDetectByType(
            deviceId,
            AiDetectType.TYPE_SUPPORT_ANIMAL_DETECT
        ) ?: false

        // 当前状态：开关是否打开
        val humanDetect = (modelInfoApi?.isHumanDetectOpen(deviceId) ?: false) && alertOpen
        val petDetect = (modelInfoApi?.hasOpenPetDetect(deviceId) ?: false) && alertOpen
        val carDetect = (modelInfoApi?.hasOpenCarDetect(deviceId) ?: false) && alertOpen
        val fireDetect = (modelInfoApi?.hasOpenFireDetect(deviceId) ?: false) && alertOpen
        val packageDetect = (modelInfoApi?.hasOpenPackageDetect(deviceId) ?: false) && alertOpen
        val birdDetect =
            (modelInfoApi?.supportOrOpenDetectByType(deviceId, AiDetectType.TYPE_BIRD_DETECT)
                ?: false) && alertOpen
        val squirrelDetect =
            (modelInfoApi?.supportOrOpenDetectByType(deviceId, AiDetectType.TYPE_SQUIRREL_DETECT)
                ?: false) && alertOpen
        val animalDetect =
            (modelInfoApi?.supportOrOpenDetectByType(deviceId, AiDetectType.TYPE_ANIMAL_DETECT)
                ?: false) && alertOpen


        // Each value has three states: null means unsupported and is ignored, true means on and
        // sets its bit, and false means supported but off and yields a hint. mutableMapOf keeps
        // insertion order, so hints come out as human, car, pet, fire, package, animal, bird,
        // squirrel.
        val detectTypeMap: MutableMap<ShowDetectType, Boolean?> = mutableMapOf(
            ShowDetectType.FRAME_TYPE_HUMAN_BIT to
                    if (aiBoxHuman || supportHuman) {
                        humanDetect
                    } else null,
            ShowDetectType.FRAME_TYPE_CAR_BIT to
                    if (aiBoxCar || supportCar) {
                        carDetect
                    } else null,
            ShowDetectType.FRAME_TYPE_PET_BIT to
                    if (aiBoxPet) {
                        petDetect
                    } else null,
            ShowDetectType.FRAME_TYPE_FIRE_BIT to
                    if (aiBoxFire) {
                        fireDetect
                    } else null,
            ShowDetectType.FRAME_TYPE_PACKAGE_BIT to
                    if (supportPackage) {
                        packageDetect
                    } else null,
            ShowDetectType.FRAME_TYPE_ANIMAL_BIT to
                    if (supportAnimal) {
                        animalDetect
                    } else null,
            ShowDetectType.FRAME_TYPE_BIRD_BIT to
                    if (supportBird) {
                        birdDetect
                    } else null,
            ShowDetectType.FRAME_TYPE_SQUIRREL_BIT to
                    if (supportSquirrel) {
                        squirrelDetect
                    } else null,
        )
        // Starts from 3, which is bits 0 and 1, if at least one entry is true, else from 0, then
        // sets each true entry's bit. For example, with only package on the result is 3 plus the
        // package bit; with nothing on it is 0, even when hints were added.
        flags = detectTypeMap.filterValues {
            it == true
        }.let {
            // 有一个开才默认开人型 和 移动侦测
            if (it.isNotEmpty()) 3
            else 0
        }.let { initFlag ->
            var detectFlags = initFlag
            detectTypeMap.forEach {
                if (it.value == true) {
                    detectFlags =
                        BitUtils.changeBitValue(detectFlags, it.key.bit, true)
                } else if (it.value == false) {
                    // The when yields a PageItemEntity or null, and ?.apply adds only non-null
                    // results, so the else branch adds nothing. Every hint here uses the title
                    // AA2674.
                    when (it.key) {
                        ShowDetectType.FRAME_TYPE_HUMAN_BIT -> {
                            createPageItem(
                                R_2.string.AA2174,
                                R_2.drawable.icon_human_shape_sign,
                                R_2.string.AA2674,
                                R_2.string.human_mark_hint
                            )
                        }

                        ShowDetectType.FRAME_TYPE_CAR_BIT -> {
                            createPageItem(
                                R_2.string.AA2288,
                                R_2.drawable.icon_vehicle_marking,
                                R_2.string.AA2674,
                                R_2.string.ai_mark_hint
                            )
                        }

                        ShowDetectType.FRAME_TYPE_PET_BIT -> {
                            createPageItem(
                                R_2.string.AA2289,
                                R_2.drawable.icon_pet_check,
                                R_2.string.AA2674,
                                R_2.string.ai_mark_pet_hint
                            )
                        }

                        ShowDetectType.FRAME_TYPE_FIRE_BIT -> {
                            createPageItem(
                                R_2.string.AA2592,
                                R_2.drawable.icon_fire_check,
                                R_2.string.AA2674,
                                R_2.string.ai_mark_fire_hint
                            )

                        }

                        ShowDetectType.FRAME_TYPE_PACKAGE_BIT -> {
                            createPageItem(
                                R_2.string.prinodex_package_delivery,
                                com.landalia.impl_monitor.R.drawable.ic_config_net_package,
                                R_2.string.AA2674,
                                R_2.string.prinodex_package_delivery_tips
                            )
                        }

                        ShowDetectType.FRAME_TYPE_BIRD_BIT -> {
                            createPageItem(
                                R_2.string.prinodex_txt_bird_appear,
                                R_2.drawable.prinodex_ic_bird_show_frame,
                                R_2.string.AA2674,
                                R_2.string.prinodex_txt_bird_delivery_tips
                            )
                        }

                        ShowDetectType.FRAME_TYPE_SQUIRREL_BIT -> {
                            createPageItem(
                                R_2.string.prinodex_txt_squirrel_appear,
                                R_2.drawable.prinodex_ic_squirrel_show_frame,
                                R_2.string.AA2674,
                                R_2.string.prinodex_txt_squirrel_delivery_tips
                            )
                        }

                        ShowDetectType.FRAME_TYPE_ANIMAL_BIT -> {
                            createPageItem(
                                R_2.string.prinodex_txt_animal_appear,
                                R_2.drawable.prinodex_ic_animal_show_frame,
                                R_2.string.AA2674,
                                R_2.string.prinodex_txt_animal_delivery_tips
                            )
                        }

                        else -> null
                    }?.apply {
                        frameItemList.add(this)
                    }
                }
            }
            detectFlags
        }
        return flags
    }

    /**
     * Returns true only when the device write reports success and false on write failure. With
     * open false, no detection state is read and mode 0 is written.
     */
    suspend fun changeFrameMode(deviceId: String, open: Boolean): Boolean {
        val frameItemList = arrayListOf<PageItemEntity>()
        val modelInfoApi = GwCompoMediator.getInstance().getCompoApi(
            IDevModelInfoApi::class.java
        )
        // Used only to pick the statistics value after a successful write.
        val supportFrame = modelInfoApi?.supportFrame(deviceId) ?: false

        val frameMode = if (open) {
            getAiFrameMode(deviceId, frameItemList)
        } else {
            0
        }
        RaltaraLogUtils.i(TAG, "changeFrameMode:$frameMode")


        // Suspends until one of the listener callbacks resumes the continuation.
        return suspendCancellableCoroutine {
            val writeUtils = IotDeviceWriteUtils.getInstance()
            writeUtils.writeShowFrame(
                deviceId,
                frameMode.toString(),
                object : IotDeviceWriteUtils.OnDeviceWriteListener {
                    override fun onWriteSuccess() {
                        val proWritAble = GwCompoMediator.getInstance().getCompoApi(
                            IDevModelInfoApi::class.java
                        )?.getProWritable(deviceId)
                        // This whole block, statistics included, is skipped when no writable
                        // record exists for the device; the call still resumes with true.
                        proWritAble?.apply {
                            // The showFrame update needs both guardParm and its param to be
                            // non-null, but refreshProWritAble is called with the record either
                            // way.
                            if (guardParm != null && guardParm.param != null) {
                                guardParm.param.showFrame = frameMode
                            }
                            GwCompoMediator.getInstance().getCompoApi(
                                IDevModelInfoApi::class.java
                            )?.refreshProWritAble(deviceId, proWritAble)

                            // Sends "1" for frame-capable devices and "2" otherwise.
                            if (supportFrame) {
                                MonitorSAUtils.statisticsAIFrame("1")
                            } else {
                                MonitorSAUtils.statisticsAIFrame("2")
                            }
                        }
                        it.resume(true)
                    }


                    override fun onWriteFailed(errorCode: Int, message: String?) {
                        it.resume(false)
                    }
                })
        }
    }


    /**
     * Returns the mode and appends hints to the caller's list as a side effect. The alert switch
     * feeds both paths, while the human detection switch matters only on the non-frame path.
     */
    fun getAiFrameMode(
        deviceId: String,
        frameItemList: MutableList<PageItemEntity>,
    ): Int {
        //显示人形框改变逻辑：
        //1. 不支持AI帧显示的设备：人形侦测和消息推送都打开时才显示人形框，否则不显示任何框并在右上角提示
        //2. 支持AI帧显示的设备：按各识别开关计算显示模式并生成提示
        val modelInfoApi = GwCompoMediator.getInstance().getCompoApi(
            IDevModelInfoApi::class.java
        )
        val supportFrame = modelInfoApi?.supportFrame(deviceId) ?: false
        val humanDetecting = modelInfoApi?.isHumanDetectOpen(deviceId) ?: false
        val alarmSwitch = modelInfoApi?.isAlertOpen(deviceId) ?: false
        val supportAIBox = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.supportAIBoxFunc(deviceId) ?: false
        if (!supportFrame) {
            //不支持AI帧
            if (humanDetecting && alarmSwitch) {
                // Kotlin's infix shl and or share one precedence level and group left to right, so
                // this evaluates as (((1 shl motion bit) or 1) shl human bit) or 1.
                return (1 shl ShowDetectType.FRAME_TYPE_MOTION_BIT.bit or 1) shl ShowDetectType.FRAME_TYPE_HUMAN_BIT.bit or 1
            } else {
                //右上角显示开启识别提醒的提示
                val pageItemEntity = createPageItem(
                    R_2.string.AA2174,
                    R_2.drawable.icon_human_shape_sign,
                    R_2.string.AA2673,
                    R_2.string.human_mark_hint
                )
                frameItemList.add(pageItemEntity)
                return 0
            }
        } else {
            //支持AI帧的设备
            return getAIFrameItems(deviceId, alarmSwitch, supportAIBox, frameItemList)
        }
    }
}
