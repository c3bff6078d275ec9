package com.landalia.g_saas.constants

object DoubleCameraZoomStatus {

    /**
     * UNKNOWN (-1) means the status is not known yet, unlike NOT_SUPPORT (0).
     */
    const val UNKNOWN = -1      //未知
    const val NOT_SUPPORT = 0  //不支持
    const val LONG_ZOOM = 1     //长焦
    const val SHORT_ZOOM = 2    //广角
}
