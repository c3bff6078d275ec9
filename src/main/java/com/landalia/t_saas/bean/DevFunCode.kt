package com.landalia.t_saas.bean

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

/**
 * Both fields are nullable because Gson leaves a field null when its key is absent.
 */
data class DevFunCode(
    @SerializedName("devfunc")
    val devFunc: Int?,
    val resv: Int?,
) : IJsonEntity {
    /**
     * bit is a bit index within devFunc, not a mask. For example, Fire is set when devFunc and (1
     * shl 4), which is 16, is non-zero. Index 14 has no entry.
     */
    enum class FunCode(val bit: Int) {
        //人形侦测
        Human(0),

        //哭声侦测
        Cry(1),

        //宠物活动
        Pet(2),

        //车辆识别
        Car(3),

        //火警侦测
        Fire(4),

        //手势识别
        Gesture(5),

        //amazon alexa,google home
        Alexa_GoogleHome(6),

        //交通支持vas
        TrafficSupportVas(7),

        //能否加入门铃
        OPEN_LOCK(8),

        //是否基于UC云服务
        UC_CLOUD(9),

        //人工智能对话
        AI_TALK(10),

        //门铃加入4G 、WIFI组网控制
        WIFI_4G(11),

        // 画中画
        WallPaper(12),

        // 智能取放物是否可以使用
        PackageCheck(13),

        // 支持高低清
        SUPPORT_DEFINITION(15),

        // 鸟类召唤
        BIRD_SUMMON(16),

        // 鸟类识别
        BIRD_IDENTIFY(17),

        // 修改rtsp名称
        RTSP_NAME_MODIFY(18),
    }
}
