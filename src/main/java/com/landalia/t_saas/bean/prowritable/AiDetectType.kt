package com.landalia.t_saas.bean.prowritable

/**
 * Bit values skip 12 to 16, so ordinal never equals bit; look types up by bit.
 */
enum class AiDetectType(val bit: Int) {
    //车辆检测
    TYPE_CAR_DETECT(3),

    //火星检测-1
    TYPE_FIRE_DETECT(4),

    //烟雾检测-1
    TYPE_SMOKE_DETECT(5),

    //宠物检测
    TYPE_PET_DETECT(6),

    //鸟类检测
    TYPE_BIRD_DETECT(7),

    //动物检测
    TYPE_ANIMAL_DETECT(8),

    //松鼠检测
    TYPE_SQUIRREL_DETECT(9),

    //包裹检测
    TYPE_PACKAGE_DETECT(10),

    //松鼠驱赶
    TYPE_SQUIRREL_REPELLING(11),
    //关注动物检测
    TYPE_SUPPORT_ANIMAL_DETECT(17),
    //松鼠检测
    TYPE_SUPPORT_SQUIRREL_DETECT(18),

    //包裹检测
    TYPE_SUPPORT_PACKAGE_DETECT(19),
    //松鼠驱赶
    TYPE_SUPPORT_SQUIRREL_EXPEL(20)
}
