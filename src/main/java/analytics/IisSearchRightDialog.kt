/*
 * Dialog using the transparent_dialog style with a data-binding layout inflated without a parent;
 * only a tap on viewClick reaches the caller's optional callback, and it does so after the dialog
 * is dismissed.
 */
package analytics

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.landalia.res_shared.R as R_2
import com.landalia.widget_base_dialog.BaseDialog
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.DialogIissearchRightBinding

class IisSearchRightDialog(context: Context, clickListener: (() -> Unit)?) :
    BaseDialog(context, R_2.style.transparent_dialog) {
    lateinit var binding: DialogIissearchRightBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_iissearch_right,
            null,
            false
        )
        setContentView(binding.root)
        // Dismiss runs first, then the listener; with a null listener this tap behaves like the
        // close icon.
        binding.viewClick.setOnClickListener {
            dismiss()
            clickListener?.invoke()
        }
        binding.ivClose.setOnClickListener { dismiss() }
        // Taps outside the dialog do not close it, so viewClick and ivClose are the touch exits.
        setCanceledOnTouchOutside(false)
    }
}
