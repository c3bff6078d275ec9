/*
 * Draws a white title bar under the status bar as one row with three slots: a 72dp back button on
 * the left, a title that takes the remaining width, and a 72dp subtitle slot on the right. Because
 * both side slots are 72dp wide, the title's centered text stays centered in the bar. The subtitle
 * reacts to taps only when onSubtitleClick is given.
 */
package com.prinodex.drarilia.features.album.impl.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinodex.kmpbase.resource.CommonDrawableResource
import com.prinodex.kmpbase.theme.PrinodexColors
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.imageResource

@Composable
fun AlbumTitleBar(
    title: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    icon: DrawableResource = CommonDrawableResource.iconCommonBackBlack,
    iconSize: Dp = 24.dp,
    subtitle: String = "",
    onSubtitleClick: (() -> Unit)? = null,
) {
    // The caller's modifier is applied first. The background comes before statusBarsPadding, so
    // the white also fills the status bar area. The height is set after that padding, so the bar's
    // full height is the status bar inset plus 52dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(PrinodexColors.white)
            .statusBarsPadding()
            .height(52.dp)
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The whole 72dp by 52dp box is the tap target for onBack, so it is larger than the icon,
        // which stays at the start edge.
        Box(
            modifier = Modifier
                .width(72.dp)
                .height(52.dp)
                .clickable(onClick = onBack),
            contentAlignment = Alignment.CenterStart,
        ) {
            // contentDescription is null, so accessibility services get no label for the back
            // button.
            Image(
                bitmap = imageResource(icon),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                contentScale = ContentScale.Fit,
            )
        }

        Text(
            text = title,
            color = PrinodexColors.black,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            modifier = Modifier.weight(1f),
        )

        // This Text is drawn even when the subtitle is the default empty string, which keeps the
        // right 72dp slot reserved and the title centered.
        Text(
            text = subtitle,
            color = PrinodexColors.textPrimary,
            fontSize = 15.sp,
            textAlign = TextAlign.End,
            modifier = Modifier
                .width(72.dp)
                .then(
                    if (onSubtitleClick != null) {
                        // The subtitle gets click handling only when a handler is given; otherwise
                        // the plain Modifier adds nothing.
                        Modifier.clickable(onClick = onSubtitleClick)
                    } else {
                        Modifier
                    },
                ),
        )
    }
}
