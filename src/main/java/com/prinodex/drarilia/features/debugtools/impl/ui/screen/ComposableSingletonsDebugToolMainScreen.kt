/*
 * Holds four composable lambdas for the debug tool main screen. Each one is built once by
 * composableLambdaInstance and kept in this object, so callers reuse the same instance across
 * recompositions. Two take a RowScope receiver and two take none.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color

object `ComposableSingletons$DebugToolMainScreenKt` {
  /**
   * Confirm ("确定") label. Its RowScope receiver matches the content slot of a Material button.
   */
  internal val `lambda$-192880133`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-192880133,
      false, @Composable { scope: RowScope ->
    Text("确定")
  }) as Function3<RowScope, Composer, Int, Unit>

  internal val `lambda$367292545`: Function2<Composer, Int, Unit> = composableLambdaInstance(367292545, false,
      @Composable {
    Text("提示")
  }) as Function2<Composer, Int, Unit>

  /**
   * Body text saying the master switch is off, so the navigation cannot be completed.
   */
  internal val `lambda$-1735160958`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1735160958, false,
      @Composable {
    Text("总开关已关闭，无法完成跳转")
  }) as Function2<Composer, Int, Unit>

  /**
   * Label for exiting and closing the shortcut entry. It is the only text in this object drawn in
   * Color.White.
   */
  internal val `lambda$-14801573`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-14801573,
      false, @Composable { scope: RowScope ->
    Text("退出并关闭快捷入口", color = Color.White)
  }) as Function3<RowScope, Composer, Int, Unit>
}
