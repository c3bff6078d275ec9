/*
 * Shows a device's name and ID with cancel and delete buttons. Each button reports its ClickType
 * through clickListener and then dismisses the dialog. At construction the window is sized to 80%
 * of screen width, and after layout the content area is capped at 70% of screen height. Touching
 * outside the dialog does not close it.
 */
package analytics

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.res_shared.R as R_2
import com.landalia.widget.delete_dev.ClickType
import com.landalia.widget_base_dialog.BaseDialog
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.DialogDeleteDevBinding

/**
 * 删除设备的弹窗
 */
class DeleteDevDialog(context: Context, private var devName: String?, private var devId: String?) :
    BaseDialog(context, R_2.style.dialog_big_radius) {

    /**
     * Inflated with no parent; init then makes its root the dialog's content view.
     */
    private val binding: DialogDeleteDevBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_delete_dev, null, false)

    /**
     * If this is still null when a button is tapped, the tap only dismisses.
     */
    var clickListener: ((clickType: ClickType) -> Unit)? = null

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        // The width only takes effect once the attributes are assigned back to the window; a 1080
        // px wide screen gives 864 px.
        var layoutParams = window?.attributes
        layoutParams?.width = (DensityUtil.getScreenWidth(AppEnv.APP) * 0.8).toInt()
        window?.attributes = layoutParams

        initViews()
    }

    private fun initViews() {
        val maxContentHeight = (DensityUtil.getScreenHeight(AppEnv.APP) * 0.7).toInt()
        // Posted so the height is read after layout; read earlier, it would still be zero.
        binding.llContent.post {
            adjustContentHeight(maxContentHeight)
        }
        binding.tvDevName.text = devName
        // A null devId is shown as "ID: null".
        binding.tvDevId.text = "ID: $devId"

        binding.tvCancel.setOnClickListener {
            clickListener?.invoke(ClickType.CANCEL)
            dismiss()
        }

        binding.tvDelete.setOnClickListener {
            clickListener?.invoke(ClickType.DELETE)
            dismiss()
        }
    }

    /**
     * Only shrinks the content. With a 2000 px tall screen the cap is 1400, so a 1600 px content
     * area becomes 1400 while 1200 stays as it is.
     */
    private fun adjustContentHeight(maxContentHeight: Int) {
        if (binding.llContent.height > maxContentHeight) {
            binding.llContent.updateLayoutParams<ViewGroup.LayoutParams> { height = maxContentHeight }
        }
    }

}
