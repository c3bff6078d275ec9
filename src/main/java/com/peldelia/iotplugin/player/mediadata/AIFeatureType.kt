package com.peldelia.iotplugin.player.mediadata

enum class AIFeatureType(var type: Int) {
    ALL(-1), // 开启标识，所有类型的
    NONE(0),  //不识别
    MOVE(1), //移动物体
    PEOPLE(2),  //检测人体
    CAR(3),  //检测车辆
    PET(4),  //检测宠物，包括猫、狗
    FACE(5),  //检测人脸
    FIRE(6);  //检测明火

    companion object {
        /**
         * Maps a raw code to its entry. -1 gives ALL, and any unknown code falls back to NONE
         * rather than failing.
         */
        fun getType(type: Int): AIFeatureType =
            values().firstOrNull {
                it.type == type
            } ?: NONE
    }
}
