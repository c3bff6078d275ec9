package com.landalia.dialogx

import androidx.fragment.app.FragmentActivity
import com.landalia.widget_common.immersive.immerSystemUi
import com.landalia.widget_common.ktx.dp
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView

/**
 * 创建一个底部弹出的 BottomDialog
 *
 * @param activity 用于在 dialog 显示和消失时设置系统状态栏。
 * @param customView 必须有的参数，dialog 的主体内容。
 * @param cancelable 用于设置点击蒙层或者点击返回键时，是否需要消失。
 * @param allowInterceptTouch 用于设置触摸事件是否拦截。
 * @param radius 用于设置 dialog 的圆角半径。
 * @param activityBlackIcon 如果不为 null，dialog 显示时把状态栏前景色设为黑色，
 * dialog 消失时按此值设置状态栏前景色。true 表示黑色，false 表示白色。如果为 null，则不改变。
 * */
fun createBottomDialogX(
    activity: FragmentActivity,
    customView: OnBindView<BottomDialog>,
    cancelable: Boolean = true,
    allowInterceptTouch: Boolean = false,
    radius: Float = 16f.dp,
    activityBlackIcon: Boolean? = null,
): BottomDialog {
    return BottomDialog.build()
        .apply {
            this.isCancelable = cancelable
            this.radius = radius
            setDialogImplMode(DialogX.IMPL_MODE.VIEW)
            this@apply.isAllowInterceptTouch = allowInterceptTouch
            setCustomView(customView)
            dialogLifecycleCallback = object : DialogLifecycleCallback<BottomDialog>() {
                override fun onDismiss(dialog: BottomDialog?) {
                    // Restores the icon color for the activity once the dialog closes, black for
                    // true and white for false.
                    activityBlackIcon?.let { activity.immerSystemUi(it) }
                }

                override fun onShow(dialog: BottomDialog?) {
                    (dialog)?.stripTopPadding()

                    // While shown, the status bar icons are always black; the activityBlackIcon
                    // value only applies on dismiss.
                    activityBlackIcon?.let { activity.immerSystemUi(true) }
                }
            }
        }
}
