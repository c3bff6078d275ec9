/*
 * Holds a display string with a selection flag; toString renders both fields in a brace-wrapped,
 * quoted form.
 */
package com.peldelia.iotplugin.entity

class ChooseInfo(/** 需展示的名称 */
                 var str: String,
                 /** 是否选中 */
                 var isSelect: Boolean) {
  override fun toString(): String {
    return "ChooseeInfo{" +
        "str='" + str + '\''.toString() +
        ", isSelect=" + isSelect +
        '}'.toString()
  }
}
