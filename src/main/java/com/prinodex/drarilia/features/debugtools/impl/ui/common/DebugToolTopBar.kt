/*
 * Draws a full-width debug-tool header below the status bar: a 56dp row holding an optional back
 * glyph, a single-line centred title and an optional right text action, followed by a thin
 * divider. Passing null callbacks hides either side, while the row keeps the same shape.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun DebugToolTopBar(
    title: String,
    onBackClick: (() -> Unit)? = null,
    rightText: String? = null,
    onRightClick: (() -> Unit)? = null
) {
    // 返回图标与文字保持垂直居中；标题在整行宽度内居中；右侧按钮同样占位以便居中布局。
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
    ) {
        // Both side boxes are 48dp wide, and weight(1f) gives the title all the width that is
        // left. This puts the title's centre on the row's centre. For example, a 360dp row minus
        // 32dp of padding and 96dp of boxes leaves 232dp for the title.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 16.dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // left back icon placed in fixed-size box to keep it vertically centered
            Box(modifier = Modifier.width(48.dp).height(48.dp), contentAlignment = Alignment.Center) {
                // When onBackClick is null the box stays empty but still takes its 48dp, so the
                // title does not shift left.
                onBackClick?.let {
                    // The clickable is on the glyph text only, so the tap area is the glyph's size
                    // rather than the whole 48dp box.
                    Text(
                        text = DebugToolUiConstants.BACK_ARROW,
                        modifier = Modifier.clickable { it() },
                        fontSize = 36.sp,
                        style = MaterialTheme.typography.h6
                    )
                }
            }

            // center title that stretches to center it within the whole row
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.h6,
                textAlign = TextAlign.Center,
                maxLines = 1
            )

            // right placeholder / action occupies the same fixed width to keep the title centered
            Box(modifier = Modifier.width(48.dp).height(48.dp), contentAlignment = Alignment.Center) {
                // The action shows only when both rightText and onRightClick are given. If either
                // one is missing, the slot is left empty as a spacer.
                if (rightText != null && onRightClick != null) {
                    Text(
                        text = rightText,
                        modifier = Modifier.clickable { onRightClick() },
                        style = MaterialTheme.typography.body1.copy(
                            color = MaterialTheme.colors.primary,
                            fontSize = 16.sp
                        )
                    )
                }
            }
        }
        // Full-width divider under the top bar
        Divider(color = Color(0xFFE0E0E0), thickness = 1.dp)
    }
}
