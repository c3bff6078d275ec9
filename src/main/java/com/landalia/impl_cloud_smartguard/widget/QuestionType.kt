/*
 * Gives each feedback kind a fixed integer code, exposed as type.
 */
package com.landalia.impl_cloud_smartguard.widget

enum class QuestionType(val type: Int) {
    IIS_FEEDBACK(10),
    DEV_DETECT_FEEDBACK(14),
    BIRD_FEEDBACK(15),
    CLOUD_FEEDBACK(16)
}
