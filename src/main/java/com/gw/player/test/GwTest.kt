/*
 * Exposes a single native smoke-test hook, kept by @Keep.
 */
package com.gw.player.test

import androidx.annotation.Keep

@Keep
object GwTest {

    /**
     * 简单测试接口
     */
    external fun nativeTest()

}
