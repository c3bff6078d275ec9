package com.gw.lib_plugin_service.host

/**
 * Reordering constants changes their ordinal and compareTo results, so add new ones with care.
 */
enum class ProductType {
    PID_25R1,//25R1
    PID_2KFV,//2KFV
    PID_2LIK,//2LIK
    PID_2LC9,//2LC9
    PID_X10,//X10
    PID_UN_KNOW//未知
}
