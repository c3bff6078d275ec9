/*
 * Two privacy choices, each carrying a typeStr equal to its own constant name.
 */
package com.peldelia.iotplugin.entity

 enum class PrivacyLicense(var typeStr : String) {
    AGREE("AGREE"),
    REFUSE("REFUSE"),
}
