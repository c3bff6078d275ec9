/*
 * The three outcomes of CameraOn.hasOpenCamera; NOT_SUPPORT covers null or non-positive values.
 */
package com.landalia.t_saas.bean.action

/**
 * 摄像头开关状态
 */
enum class CameraOnStatus{
    NOT_SUPPORT,OPEN,CLOSE
}
