/*
 * Shows a dialog of Bluetooth LE devices found by a scan. It has a title, a middle area and an
 * ignore button at the bottom. The middle area plays a looping Lottie scan animation while no
 * devices are present and switches to a lazy list once any arrive. BleScanDevicesDialogView
 * de-duplicates the input, passes it to DeviceList and forwards add and ignore taps to the
 * caller's callbacks.
 */
package com.prinodex.cmp.impl_compose.net_config

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.landalia.res_shared.R
import com.prinodex.cmp.api_compose.net_config.ScanBleEntity
import com.prinodex.cmp.api_compose.net_config.devMac

/**
 * The de-duplicated list is remembered per devices instance, so a new list recomputes it. For
 * example, A(mac m1, id 1), B(mac m1, id 2) and C(no mac, id 1) give [A]: the first pass drops B
 * because its m1 key repeats, and the second pass drops C because id 1 repeats. Since the first
 * pass uses the same mac-or-id expression as DeviceList's keys, the keys stay distinct, which
 * LazyColumn requires.
 */
@Composable
fun BleScanDevicesDialogView(
    devices: List<ScanBleEntity>,
    onIgnoreClick: () -> Unit = {},
    onItemClick: (ScanBleEntity) -> Unit = {},
    @DrawableRes iconRes: Int = R.drawable.icon_device_head
) {
    // Drop duplicates by MAC (device id where there is none) first, then by device id
    val uniqueDevices = remember(devices) { devices.distinctBy { it.devMac ?: it.deviceId }.distinctBy { it.deviceId } }
    // The clip comes before the background, so the white fill follows the 16dp rounded corners.
    Column(modifier = Modifier
        .fillMaxSize()
        .clip(RoundedCornerShape(16.dp))
        .background(colorResource(id = R.color.white_100)),
        verticalArrangement = Arrangement.Top
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.AA2676),
                color = colorResource(id = R.color.black_90),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
        // weight(1f) gives this box all the height left after the 72dp title and the button, which
        // keeps the button pinned to the bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // The target is only the emptiness flag, so the crossfade runs when the list goes from
            // empty to non-empty or back. Devices added to a non-empty list are animated by
            // animateItem in DeviceList instead.
            AnimatedContent(
                targetState = uniqueDevices.isEmpty(),
                modifier = Modifier.fillMaxSize()
            ) { it ->
                if (it) {
                    Loading()
                } else {
                    DeviceList(uniqueDevices,iconRes, onItemClick)
                }
            }
        }

        // Modifier order matters here. The 24dp top padding and the 12dp side and 16dp bottom
        // padding sit outside the border, so the 44dp height and the tap area cover only the
        // bordered pill. A 24.5dp radius is more than half of 44dp, so the ends are fully round.
        Box(modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth()
            .padding(12.dp, 0.dp, 12.dp, 16.dp)
            .height(44.dp)
            .border(
                1.dp, color = colorResource(id = R.color.color_e5e5e5),
                RoundedCornerShape(24.5.dp)
            )
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                // The clickable has no indication, so no ripple shows. The default callback does
                // nothing.
                onIgnoreClick()
            },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.ignore),
                color = colorResource(id = R.color.black_90),
                fontSize = 16.sp
            )
        }
    }
}

/**
 * Expects devices whose mac-or-id keys are already distinct, as BleScanDevicesDialogView provides.
 */
@Composable
fun DeviceList(
    devices: List<ScanBleEntity>,
    @DrawableRes iconRes:Int,
    onItemClick: (ScanBleEntity) -> Unit
) {
    LazyColumn {
        // Keying by MAC, or by device id when there is no MAC, ties each row's state and item
        // animation to the device across list updates. contentType is the entity's runtime class,
        // so rows of the same class can reuse each other's compositions.
        itemsIndexed(
            items = devices,
            key = { _, item -> item.devMac ?: item.deviceId },
            contentType = { _, item -> item::class }
        ) { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(72.dp)
                    .animateItem(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(12.dp, 0.dp, 0.dp, 0.dp)
                        .size(48.dp),
                    contentScale = ContentScale.Inside
                )
                // weight(1f) lets the id text take all the width between the icon and the add
                // button.
                Box(
                    modifier = Modifier
                        .padding(8.dp, 16.dp)
                        .fillMaxSize()
                        .weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Text(
                        text = stringResource(id = R.string.device_id) + ": " + item.deviceId,
                        style = TextStyle(
                            color = colorResource(id = R.color.black_100),
                            fontSize = 14.sp
                        )
                    )
                }
                // The interaction source is remembered inside the item lambda, so each row keeps
                // its own source.
                Box(
                    modifier = Modifier
                        .padding(0.dp, 0.dp, 12.dp, 0.dp)
                        .height(32.dp)
                        .widthIn(min = 64.dp)
                        .background(
                            colorResource(id = R.color.color_2976FF),
                            RoundedCornerShape(16.dp)
                        )
                        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                            onItemClick(item)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.add),
                        color = colorResource(id = R.color.white_100),
                        fontSize = 14.sp,
                        modifier = Modifier.padding(8.dp, 0.dp, 8.dp, 0.dp)
                    )
                }

            }
            // Dividers go only between rows. With three devices, lastIndex is 2, so dividers
            // follow rows 0 and 1; a single device gets none.
            if (index != devices.lastIndex) {
                HorizontalDivider(
                    color = colorResource(id = R.color.black_10),
                    thickness = 0.5.dp
                )
            }
        }
    }

}

@Composable
fun Loading() {
    // The composition is loaded from the app's assets by file name and stays unavailable until
    // loading finishes.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("scan_ble.json"))
    // Int.MAX_VALUE iterations keep the animation looping for as long as Loading stays composed.
    // restartOnPlay false avoids jumping back to the start when play is requested again.
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = true,
        restartOnPlay = false,
        iterations = Int.MAX_VALUE
    )
    // Progress is passed as a lambda, so it is read inside LottieAnimation rather than in this
    // function's own composition.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = Modifier.fillMaxSize()
    )
}

/**
 * Renders the dialog under a Chinese locale at 320 by 365 dp.
 */
@Preview(locale = "zh", showBackground = true, widthDp = 320, heightDp = 365, backgroundColor = 0xF00)
@Composable
fun PreviewBleScanDevicesDialogView() {
    // Five entities with ids ending in 0 to 4. Because the list is non-empty, the preview shows
    // the device list rather than the scan animation.
    BleScanDevicesDialogView(List(5) {
        ScanBleEntity(deviceId = "12345678$it", deviceName = "设备$it")
    })
}
