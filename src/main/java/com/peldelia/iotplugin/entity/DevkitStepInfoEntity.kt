/*
 * Holds one setup step as resource ids. descImgRes and startIndex sit outside the constructor, so
 * equals, hashCode and copy ignore them, but toString prints them.
 */
package com.peldelia.iotplugin.entity

data class DevkitStepInfoEntity(var titleStrRes: Int, var imgRes: Int, var descStrRes: Int) {
    var descImgRes: Int = 0
    var startIndex: Int = 0

    override fun toString(): String {
        return "DevkitStepInfoEntity(titleStrRes=$titleStrRes, imgRes=$imgRes, descStrRes=$descStrRes" +
                ", descImgRes=$descImgRes, startIndex=$startIndex)"
    }
}
