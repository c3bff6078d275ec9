/*
 * Lists the frame detection kinds, each tied to a distinct Int from 0 to 9.
 */
package com.landalia.t_saas.bean.prowritable

enum class ShowDetectType(val bit: Int) {
    /**
     * The main switch takes 0, ahead of the detection kinds at 1 onward.
     */
    FRAME_MAIN_SWITCH_BIT(0),
    FRAME_TYPE_MOTION_BIT(1),
    FRAME_TYPE_HUMAN_BIT(2),
    FRAME_TYPE_CAR_BIT(3),
    FRAME_TYPE_FIRE_BIT(4),
    FRAME_TYPE_PET_BIT(5),
    FRAME_TYPE_PACKAGE_BIT(6),
    FRAME_TYPE_BIRD_BIT(7),
    FRAME_TYPE_ANIMAL_BIT(8),
    FRAME_TYPE_SQUIRREL_BIT(9)

}
