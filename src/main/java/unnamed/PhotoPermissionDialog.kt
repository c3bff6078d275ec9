/*
 * Shows a modal dialog about photo album permission, with a title, a button that leads to system
 * settings, and a close icon. A Builder gathers optional values through chained setters, then
 * build or show constructs the dialog around that same Builder. The dialog reads the Builder only
 * inside onCreate, which Android runs when the dialog is first shown, not when it is constructed.
 * The close icon gets a larger touch area once layout has finished.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.TouchDelegate
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.landalia.base_utils.ui.DensityUtil
import com.landalia.res_shared.R as R_2
import com.landalia.widget_base_dialog.BaseDialog
import com.fenrano.gw_dialog_business.databinding.DialogPhotoPermissionBinding

//相册权限管理提示
class PhotoPermissionDialog private constructor(context: Context, private val builder: Builder) :
    BaseDialog(context, R_2.style.dialog_normal) {

    private lateinit var binding: DialogPhotoPermissionBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPhotoPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //跳转系统设置
        binding.tvSetting.setOnClickListener {
            // The settings button does not dismiss the dialog: only the listener runs, and the tap
            // does nothing if no listener was set.
            builder.skipSystemSettingListener?.onClick(it)
        }
        binding.ivCancel.setOnClickListener {
            dismiss()
        }
        //扩大取消按钮的触摸范围
        binding.ivCancel.post {
            // A hit rect is only valid after layout, so the work is posted twice, first on the
            // icon and then on its parent. The rect is in parent coordinates, which is why the
            // delegate belongs to the parent. A parent holds one touchDelegate, so this replaces
            // any other delegate it had.
            val parent = binding.ivCancel.parent as View
            parent.post {
                val ivCancelBounds = Rect()
                binding.ivCancel.getHitRect(ivCancelBounds)
                // Each edge moves out by 50dp. At density 3 that is 150 px, so a 24 px wide icon
                // becomes a 324 px wide touch target.
                val dp50 = DensityUtil.dip2px(context, 50)
                ivCancelBounds.left -= dp50
                ivCancelBounds.top -= dp50
                ivCancelBounds.right += dp50
                ivCancelBounds.bottom += dp50
                parent.touchDelegate =
                    TouchDelegate(ivCancelBounds, binding.ivCancel)
            }
        }
        // A null or empty title falls back to the shared album string.
        if (builder.title.isNullOrEmpty()) {
            binding.tvTitle.text = context.getString(R_2.string.album)
        } else {
            binding.tvTitle.text = builder.title
        }

        //修改状态栏颜色
        window?.statusBarColor = ResourcesCompat.getColor(
            context.resources,
            R_2.color.color_1c1c1c,
            context.theme
        )
        // Tapping outside does not close the dialog, so the close icon is the visible way to
        // dismiss it.
        setCanceledOnTouchOutside(false)
    }

    class Builder(val context: Context) {
        var skipSystemSettingListener: View.OnClickListener? = null
        var title: String? = null
            private set
        var viewHeight: Int? = null
            private set
        var bottomHint: String? = null
            private set

        //设置标题文本
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        //设置跳转系统设置监听
        fun setSkipSystemSettingListener(listener: View.OnClickListener): Builder {
            this.skipSystemSettingListener = listener
            return this
        }

        //设置底部提示
        fun setBottomHint(bottomHint: String): Builder {
            this.bottomHint = bottomHint
            return this
        }

        //设置视图高度
        fun setViewHeight(viewHeight: Int): Builder {
            this.viewHeight = viewHeight
            return this
        }

        //创建弹窗
        fun build(): PhotoPermissionDialog {
            return PhotoPermissionDialog(context, this)
        }

        //显示弹窗
        fun show(): PhotoPermissionDialog {
            // Every call builds a new dialog, so calling show twice gives two separate dialogs.
            val dialog = build()
            dialog.show()
            return dialog
        }
    }
}
