/*
 * Open base callback whose judgeResult returns -2 by default and whose result ignores its input.
 */
package com.peldelia.iotplugin.starter

open class StarterCallback {

  open fun judgeResult(): Int {
    return -2
  }

  /**
   * 判断方案的结果
   */
  open fun result(result: Int) {

  }

}
