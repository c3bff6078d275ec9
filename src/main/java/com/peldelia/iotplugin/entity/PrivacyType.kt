package com.peldelia.iotplugin.entity

/**
 * Protocol types of the privacy agreements: 1 the camera clause, 2 the user experience plan.
 */
enum class PrivacyType(val num: Int) {
    CAMERA_CLAUSE(1),
    EXPERIENCE_PLAN(2)
}
