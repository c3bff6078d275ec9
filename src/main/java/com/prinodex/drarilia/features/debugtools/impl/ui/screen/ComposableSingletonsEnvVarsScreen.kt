/*
 * Holds the composable lambdas for the environment variables screen: labels for a delete
 * confirmation and a prompt, two lazy-list item bodies, and an add-configuration label. Each field
 * is created once through composableLambdaInstance. The screen can then pass the same instance on
 * every recomposition instead of allocating a new lambda each time.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color

object `ComposableSingletons$EnvVarsScreenKt` {
  /**
   * Delete label with an explicit ARGB colour. The file manager screen's delete labels use the
   * same value.
   */
  internal val `lambda$-696210033`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-696210033,
      false, @Composable { scope: RowScope ->
    Text("删除", color = Color(0xFFE53935))
  }) as Function3<RowScope, Composer, Int, Unit>

  internal val `lambda$-1568620595`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1568620595,
      false, @Composable { scope: RowScope ->
    Text("取消")
  }) as Function3<RowScope, Composer, Int, Unit>

  /**
   * Confirm-delete title. It has no receiver, so it fits a title or text slot rather than a button
   * row.
   */
  internal val `lambda$1256687561`: Function2<Composer, Int, Unit> = composableLambdaInstance(1256687561, false,
      @Composable {
    Text("确认删除")
  }) as Function2<Composer, Int, Unit>

  /**
   * Acknowledgement ("知道了") label, kept separate from the cancel label above.
   */
  internal val `lambda$-432513008`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-432513008,
      false, @Composable { scope: RowScope ->
    Text("知道了")
  }) as Function3<RowScope, Composer, Int, Unit>

  internal val `lambda$1520384586`: Function2<Composer, Int, Unit> = composableLambdaInstance(1520384586, false,
      @Composable {
    Text("提示")
  }) as Function2<Composer, Int, Unit>

  /**
   * The LazyItemScope receiver lets this lambda serve as the content of a single lazy list item,
   * which here shows LoadingIndicator.
   */
  internal val `lambda$-695927068`: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-695927068, false, @Composable { scope: LazyItemScope ->
    LoadingIndicator()
  }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * Same lazy-item shape as the previous lambda, but it renders EmptyStateIndicator instead.
   */
  internal val `lambda$2097130459`: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(2097130459, false, @Composable { scope: LazyItemScope ->
    EmptyStateIndicator()
  }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val `lambda$-861936074`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-861936074,
      false, @Composable { scope: RowScope ->
    Text("新增配置")
  }) as Function3<RowScope, Composer, Int, Unit>
}
