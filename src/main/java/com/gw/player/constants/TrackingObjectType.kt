/*
 * Maps tracking object categories to int values, which run contiguously from 0 to 19, plus
 * OBJECT_TYPE_MAX at 255. fromValue scans the entries in declaration order and returns the first
 * whose value equals the input.
 */
package com.gw.player.constants

/**
 * @Description:       {功能模块或功能描述： ObjectType对应值}
 */
enum class TrackingObjectType(val value: Int) {
    OBJECT_TYPE_NONE(0),
    OBJECT_TYPE_PERSON(1), // 人
    OBJECT_TYPE_VEHICLE(2), // 机动车
    OBJECT_TYPE_NON_VEHICLE(3), // 非机动车
    OBJECT_TYPE_FACE(4), // 脸
    OBJECT_TYPE_HEAD(5), // 头
    OBJECT_TYPE_PET(6), // 宠物
    OBJECT_TYPE_MOTORCYCLE(7), // 摩托车
    OBJECT_TYPE_BICYCLE(8), // 自行车
    OBJECT_TYPE_PLATE(9), // 车牌
    OBJECT_TYPE_BABY(10), // 婴儿
    OBJECT_TYPE_PACKAGE(11), // 包裹
    OBJECT_TYPE_BIRD(12), // 鸟
    OBJECT_TYPE_CAT(13), // 猫
    OBJECT_TYPE_DOG(14), // 狗
    OBJECT_TYPE_HORSE(15), // 马
    OBJECT_TYPE_SHEEP(16), // 羊
    OBJECT_TYPE_COW(17), // 牛
    OBJECT_TYPE_DEER(18), // 鹿
    OBJECT_TYPE_SQUIRREL(19), // 松鼠
    OBJECT_TYPE_MAX(255); // MAX

    companion object {
        fun fromValue(value: Int): TrackingObjectType {
            var objectType: TrackingObjectType? = null
            val types = values()
            val length = types.size
            for (index in 0 until length) {
                val type = types[index]
                if (value == type.value) {
                    objectType = type
                    break
                }
            }
            // When nothing matches, objectType stays null, so fromValue(20) or fromValue(-1)
            // returns OBJECT_TYPE_NONE, while fromValue(255) still returns OBJECT_TYPE_MAX because
            // it is a declared entry.
            if (objectType == null) {
                objectType = OBJECT_TYPE_NONE
            }
            return objectType
        }
    }

}
