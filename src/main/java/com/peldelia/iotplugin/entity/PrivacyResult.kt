/*
 * Maps agreeing to "1" and disagreeing to "0" through its result string.
 */
package com.peldelia.iotplugin.entity

enum class PrivacyResult (var result: String) {
    AGREE("1"),
    DISAGREE("0")
}
