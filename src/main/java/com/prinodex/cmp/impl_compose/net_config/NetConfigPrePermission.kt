/*
 * Renders a rounded white panel that lists permission items from a list of PermissinItemBean, then
 * a two-button cancel and confirm row underneath. Data flows one way: each bean's resource ids are
 * resolved here into a painter and strings and handed to the private PermissionItem row. Taps flow
 * back out only through callbacks: a tap on an unchecked item's indicator reports that bean
 * through onItemClick, and the two buttons call onCancel and onConfirm. The panel holds no state
 * of its own, so a check mark changes only when the caller recomposes with updated beans.
 */
package com.prinodex.cmp.impl_compose.net_config

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.landalia.res_shared.R as R_2
import com.prinodex.cmp.api_compose.net_config.PermissinItemBean

/**
 * All three callbacks default to no-ops, so a caller that passes only beanItems gets a panel whose
 * rows and buttons do nothing. Rows appear in the same order as beanItems.
 */
@Composable
fun NetConfigPrePermission(
    beanItems: List<PermissinItemBean>,
    onCancel: () -> Unit = {},
    onConfirm: () -> Unit = {},
    onItemClick :(PermissinItemBean) -> Unit = {}
){
    // wrapContentSize after fillMaxWidth lets the height follow the content. clip comes before
    // background so the white fill is cut to the 16dp rounded corners; in the reverse order the
    // fill would keep square corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R_2.string.prinodex_pre_permission_dialog_title),
            modifier = Modifier
                .padding(start = 12.dp, top = 32.dp, end = 12.dp)
                .fillMaxWidth(),
            color = colorResource(R_2.color.black_90),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        Spacer(
            modifier = Modifier
                .height(32.dp)
        )
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
           // The bean passed to onItemClick is the same instance taken from the list, so the
           // caller can tell which item was tapped, for example by its subtype.
           beanItems.forEachIndexed { index, it ->
               PermissionItem(
                   painter = painterResource(it.imgId),
                   title = stringResource(it.titleId),
                   desc = stringResource(it.descId),
                   checked = it.checked,
                   onClick = {
                       onItemClick(it)
                   }
               )
               // Dividers go only between rows. With three beans, indexes 0 and 1 each get one and
               // index 2 gets none, giving two dividers. An empty list draws no rows and no
               // dividers.
               if(index  != beanItems.lastIndex){
                   HorizontalDivider(
                       modifier =  Modifier.height(1.dp),
                       color = colorResource(R_2.color.color_F6F6F6)
                   )
               }
           }
        }
        Spacer(
            modifier = Modifier
                .height(32.dp)
        )
        HorizontalDivider(
                modifier = Modifier.height(1.dp),
                color = colorResource(R_2.color.color_F6F6F6)
            )

        // The row height is fixed at 55dp. Both button boxes use fillMaxSize with weight(1f), so
        // they split the width left after the 1dp divider evenly and fill the whole height, which
        // makes each entire half a tap target.
        Row(
            modifier = Modifier.height(55.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // indication = null removes the ripple. remember keeps one MutableInteractionSource
            // per box across recompositions instead of creating a new one on each pass.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onCancel
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R_2.string.cancel_txt),
                    color = colorResource(R_2.color.black_38),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }

            VerticalDivider(
                modifier = Modifier
                    .width(1.dp),
                color = colorResource(R_2.color.color_F6F6F6)
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onConfirm
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R_2.string.device_set),
                    color = colorResource(R_2.color.color_2976FF),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        }

    }
}

/**
 * Draws one item from already resolved values and knows nothing about beans. Because of that, the
 * check on checked before reporting a click lives here and not in the caller.
 */
@Composable
private fun PermissionItem(
    painter: Painter,
    title: String,
    desc: String,
    checked: Boolean,
    onClick: () -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painter, contentDescription = null, modifier = Modifier.size(30.dp), contentScale = ContentScale.FillBounds)
        // weight(1F) gives the text column all the width left after the 30dp icon, the 24dp spacer
        // and the indicator, so a long title or description wraps instead of pushing the indicator
        // off the row.
        Column(modifier = Modifier
            .padding(start = 12.dp)
            .fillMaxWidth()
            .weight(1F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = colorResource(R_2.color.black_90),
                fontSize = 16.sp
            )

            Spacer(Modifier.height(2.dp))

            Text(
                text = desc,
                color = colorResource(R_2.color.black_38),
                fontSize =  12.sp
            )
        }
        Spacer(Modifier.width(24.dp))
        // Only this indicator box is clickable, not the whole row. Tapping the icon or the text
        // does nothing.
        Box(modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {
                // Already granted items ignore clicks
                if(!checked){
                    // For an unchecked item this runs the lambda built in the parent loop, which
                    // calls onItemClick with that row's bean.
                    onClick()
                }
            }
        ), contentAlignment = Alignment.TopStart) {
            // The drawable is chosen from checked on every recomposition. Since checked comes from
            // the bean, the indicator flips only after the caller supplies a bean with a new
            // checked value. The 5dp vertical padding sits inside the clickable box, so it
            // enlarges the tap area a little.
            Image(painter = painterResource(
                if(checked){
                    R_2.drawable.prinodex_icon_pre_permission_item_checked
                }else{
                    R_2.drawable.prinodex_icon_pre_permission_item_unchecked
                }
            ), contentDescription = null, modifier = Modifier.padding(top = 5.dp, bottom = 5.dp))
        }
    }
}
/**
 * Preview only: composes the panel 322dp wide with three sample beans, all unchecked, and the
 * default no-op callbacks, so taps in the preview have no effect. The empty permissions lists
 * given to NearDevice and GetLocal are never read by this screen.
 */
@Composable
@Preview(
    showBackground = true,
    widthDp = 322,
    backgroundColor = 0xF00,
)
private fun PreView(){
   NetConfigPrePermission(
       beanItems = listOf(
           PermissinItemBean.LocalService(
               imgId = R_2.drawable.prinodex_icon_pre_permission_item_local_service,
               titleId = R_2.string.prinodex_pre_permission_title_local_service,
               descId = R_2.string.prinodex_pre_permission_title_local_service_desc,
               checked = false
           ),
           PermissinItemBean.NearDevice(
               imgId = R_2.drawable.prinodex_icon_pre_permission_item_bluetooth,
               titleId = R_2.string.prinodex_pre_permission_title_near_device,
               descId = R_2.string.prinodex_pre_permission_title_near_device_desc,
               permissions = emptyList(),
               checked = false
           ),
           PermissinItemBean.GetLocal(
               imgId = R_2.drawable.prinodex_icon_pre_permission_item_get_local,
               titleId = R_2.string.prinodex_pre_permission_title_get_local,
               descId = R_2.string.prinodex_pre_permission_title_get_local_desc,
               permissions = emptyList(),
               checked = false
           )
       )
   )
}
