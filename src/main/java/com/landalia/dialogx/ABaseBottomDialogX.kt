/*
 * Base for bottom-sheet dialogs whose content layout is bound with data binding. show() closes any
 * earlier dialog, then passes this binder, the corner radius and the icon setting to
 * createBottomDialogX and keeps the returned dialog. When the layout is bound, onBind stores the
 * binding and then calls initView. binding stays null until that bind happens.
 */
package com.landalia.dialogx

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.landalia.widget_common.ktx.dp
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView

abstract class ABaseBottomDialogX<V : ViewDataBinding> constructor(
    val activity: FragmentActivity,
    @LayoutRes val resId: Int,
) : OnBindView<BottomDialog>(resId) {

    var binding: V? = null

    private var bottomDialogX: BottomDialog? = null

    open val radius: Float = 16f.dp

    open val activityBlackIcon: Boolean? = null

    open fun show() {
        // Closing the previous dialog first means a repeated show() replaces it instead of
        // stacking a second one.
        dismiss()
        bottomDialogX = createBottomDialogX(
            activity, this, radius = radius, activityBlackIcon = activityBlackIcon
        ).show()
    }

    open fun dismiss() {
        bottomDialogX?.dismiss()
        bottomDialogX = null
    }

    /**
     * Final, so subclasses hook in through initView, which runs only after binding is set.
     */
    final override fun onBind(dialog: BottomDialog, view: View) {
        binding = DataBindingUtil.bind<V>(view)
        initView()
    }

    open fun initView() {}

    fun <T : View> findViewById(@IdRes res: Int): T {
        return getCustomView().findViewById(res)
    }
}
