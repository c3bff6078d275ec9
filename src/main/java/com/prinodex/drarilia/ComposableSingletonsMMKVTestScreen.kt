/*
 * Holds fixed composable lambdas that each draw one Material Text label. Because they are vals of
 * a single object, every reference to a label reuses the same instance. Lambdas with a RowScope
 * receiver match row-shaped slots such as Material button content, and the receiver-less ones
 * match slots such as a text field label.
 */
package com.prinodex.drarilia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// Shared label contents for the buttons and text fields of the MMKV test screen.
internal object ComposableSingletonsMMKVTestScreenKt {
  /**
   * The RowScope receiver means this can only be passed where a row scope is supplied. The label
   * is a literal, so any change to its wording is made here.
   */
  val lambda1263495335: @Composable RowScope.() -> Unit = { Text("Back") }

  val lambda1416592034: @Composable RowScope.() -> Unit = { Text("Initialize Runtime") }

  /**
   * Having no receiver matches an optional label slot. The text says the mmapID may be left blank,
   * but this lambda only shows text and checks nothing.
   */
  val lambda241748689: @Composable () -> Unit = { Text("Default mmapID (optional)") }

  val lambda232391944: @Composable () -> Unit = { Text("Override mmapID (optional)") }

  val lambda652343863: @Composable () -> Unit = { Text("Key") }

  val lambda1537079670: @Composable () -> Unit = { Text("Value") }

  /**
   * Only states the expected comma-separated format. Nothing here splits or checks the input.
   */
  val lambda1873151819: @Composable () -> Unit = { Text("Keys (comma separated)") }

  /**
   * The Encode labels and the Dec labels below pair up by value type, with EncodeBytes having no
   * Dec partner.
   */
  val lambda839118091: @Composable RowScope.() -> Unit = { Text("EncodeStr") }

  val lambda1627037310: @Composable RowScope.() -> Unit = { Text("EncodeInt") }

  val lambda1221230398: @Composable RowScope.() -> Unit = { Text("EncodeLong") }

  val lambda374623367: @Composable RowScope.() -> Unit = { Text("EncodeFloat") }

  val lambda2105966205: @Composable RowScope.() -> Unit = { Text("EncodeDouble") }

  val lambda1259359174: @Composable RowScope.() -> Unit = { Text("EncodeBool") }

  val lambda1993639455: @Composable RowScope.() -> Unit = { Text("EncodeBytes") }

  val lambda1304265284: @Composable RowScope.() -> Unit = { Text("DecStr") }

  val lambda2144094981: @Composable RowScope.() -> Unit = { Text("DecInt") }

  val lambda419529477: @Composable RowScope.() -> Unit = { Text("DecLong") }

  val lambda1266136508: @Composable RowScope.() -> Unit = { Text("DecFloat") }

  val lambda465206330: @Composable RowScope.() -> Unit = { Text("DecDouble") }

  val lambda381400701: @Composable RowScope.() -> Unit = { Text("DecBool") }

  /**
   * Contains and the labels after it are row-scoped like the encode and decode labels.
   */
  val lambda1349942137: @Composable RowScope.() -> Unit = { Text("Contains") }

  val lambda503335106: @Composable RowScope.() -> Unit = { Text("Remove") }

  val lambda1108903648: @Composable RowScope.() -> Unit = { Text("RemoveKeys") }

  val lambda2060289352: @Composable RowScope.() -> Unit = { Text("AllKeys") }

  val lambda1388070913: @Composable RowScope.() -> Unit = { Text("Count") }

  val lambda1175553545: @Composable RowScope.() -> Unit = { Text("TotalSize") }

  val lambda2022160576: @Composable RowScope.() -> Unit = { Text("ActualSize") }

  val lambda290817738: @Composable RowScope.() -> Unit = { Text("Trim") }

  val lambda1137424769: @Composable RowScope.() -> Unit = { Text("ClearAll") }

  val lambda224167841: @Composable RowScope.() -> Unit = { Text("BatchEncode") }

  /**
   * Like the field labels, this has no receiver, so it suits a label slot rather than button
   * content.
   */
  val lambda1548114353: @Composable () -> Unit = { Text("Result") }

  val lambda2108695708: @Composable RowScope.() -> Unit = { Text("OK") }
}
