package com.landalia.g_saas.constants

object LockState {

    /**
     * -1 marks an unknown state, kept apart from the wired and wireless values 0 and 1.
     */
    const val UNKNOWN = -1// 未知
    const val WIRED = 0   //有线
    const val WIRELESS = 1   //无线
}
