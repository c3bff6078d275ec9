/*
 * Holds composable label lambdas for two delete confirmations on the file manager screen, each
 * made of a delete, a cancel and a title lambda. Every field is built once by
 * composableLambdaInstance and kept here, so the screen reuses one instance rather than creating a
 * lambda on each recomposition. The two sets have identical content but separate keys and fields.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color

object `ComposableSingletons$FileManagerScreenKt` {
  /**
   * Delete label of the first set, coloured with the same ARGB value as the environment screen's
   * delete label.
   */
  internal val `lambda$1163575739`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1163575739,
      false, @Composable { scope: RowScope ->
    Text("删除", color = Color(0xFFE53935))
  }) as Function3<RowScope, Composer, Int, Unit>

  internal val `lambda$1733847545`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1733847545,
      false, @Composable { scope: RowScope ->
    Text("取消")
  }) as Function3<RowScope, Composer, Int, Unit>

  internal val `lambda$-1245454859`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1245454859, false,
      @Composable {
    Text("确认删除")
  }) as Function2<Composer, Int, Unit>

  /**
   * Start of the second set. Its text and colour repeat the first set, so editing one set does not
   * change the other.
   */
  internal val `lambda$616425074`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(616425074,
      false, @Composable { scope: RowScope ->
    Text("删除", color = Color(0xFFE53935))
  }) as Function3<RowScope, Composer, Int, Unit>

  internal val `lambda$-1108183248`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1108183248,
      false, @Composable { scope: RowScope ->
    Text("取消")
  }) as Function3<RowScope, Composer, Int, Unit>

  /**
   * Title of the second confirmation, with the same text as the first.
   */
  internal val `lambda$525392940`: Function2<Composer, Int, Unit> = composableLambdaInstance(525392940, false,
      @Composable {
    Text("确认删除")
  }) as Function2<Composer, Int, Unit>
}
