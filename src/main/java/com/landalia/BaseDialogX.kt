/*
 * Wraps a DialogX custom dialog whose content view is bound by this class, and makes the dialog
 * the lifecycle owner and view model store owner for that view. The lifecycle reaches CREATED on
 * construction, RESUMED when DialogX reports the dialog shown, and DESTROYED on dismissal. The
 * show and dismiss callbacks that callers register run between those lifecycle steps. Subclasses
 * fill the bound layout through initView and then initData.
 */
package com.landalia

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.landalia.res_shared.R as R_2
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import java.lang.ref.WeakReference
import java.util.Collections

/**
 * Base class for DialogX custom dialogs. The dialog acts as its own lifecycle owner and
 * view model store owner, so views inside it can use lifecycle-aware components and
 * dialog-scoped view models.
 */
abstract class BaseDialogX<Binding : ViewBinding>(
    context: Context,
    layoutId: Int,
    cancelable: Boolean = false,
) : OnBindView<CustomDialog>(layoutId), ViewModelStoreOwner, LifecycleOwner {

    /**
     * Held weakly so the dialog does not keep the context alive, which means getContext returns
     * null once the context has been collected.
     */
    private val contextRef = WeakReference(context)

    /**
     * Callbacks run in the order they were added. The same lambda added twice runs twice, and no
     * callback is ever removed.
     */
    private val onShowBlocks: MutableList<(BaseDialogX<Binding>) -> Unit> =
        Collections.synchronizedList(ArrayList())
    private val onDismissBlocks: MutableList<(BaseDialogX<Binding>) -> Unit> =
        Collections.synchronizedList(ArrayList())

    /**
     * 创建DialogX
     */
    val dialogX: CustomDialog = CustomDialog.build()
        .setCancelable(cancelable)
        .setDialogImplMode(DialogX.IMPL_MODE.VIEW)
        .setMaskColor(context.getColor(R_2.color.black_30))
        .setCustomView(this).setDialogLifecycleCallback(object :
            DialogLifecycleCallback<CustomDialog>() {
            override fun onDismiss(dialog: CustomDialog) {
                // Dismiss callbacks run after ON_STOP but before ON_DESTROY. At that point the
                // lifecycle is still CREATED and dialog-scoped view models are still readable,
                // because the store is cleared only afterwards.
                this@BaseDialogX.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                this@BaseDialogX.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                for (onDismissBlock in onDismissBlocks) {
                    onDismissBlock(this@BaseDialogX)
                }
                this@BaseDialogX.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                this@BaseDialogX.viewModelStore.clear()
            }

            override fun onShow(dialog: CustomDialog) {
                // Show callbacks run only after the lifecycle has reached RESUMED.
                this@BaseDialogX.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                this@BaseDialogX.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                for (onShowBlock in onShowBlocks) {
                    onShowBlock(this@BaseDialogX)
                }
            }

        })

    override val viewModelStore: ViewModelStore = ViewModelStore()

    /**
     * Declared after dialogX, but dialogX's callbacks read it only when the dialog shows or
     * dismisses, by which time it is set.
     */
    val lifecycleRegistry = LifecycleRegistry(this).apply {
        handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    var binding: Binding? = null

    /**
     * Returns a view model scoped to this dialog.
     */
    inline fun <reified VM : ViewModel> dialogViewModel(): VM {
        // The provider is backed by this dialog's viewModelStore, so repeated calls for the same
        // class return one instance until dismissal clears the store.
        val viewModelProvider = ViewModelProvider(this)
        return viewModelProvider.get(VM::class.java)
    }

    fun dismiss() {
        dialogX.dismiss()
    }

    fun getContext(): Context? = contextRef.get()

    override fun onBind(dialog: CustomDialog?, v: View) {
        // Let views inside the dialog find this dialog as their lifecycle and view model store owner.
        v.setViewTreeLifecycleOwner(this)
        v.setViewTreeViewModelStoreOwner(this)
        // Bind the layout's data binding, if it has one.
        binding = DataBindingUtil.bind<ViewDataBinding>(v) as Binding?
        binding?.let {
            // The binding is null when DataBindingUtil finds no data binding for the view, and
            // then neither init method runs. Otherwise initView always runs before initData.
            initView(it)
            initData(it)
        }
    }

    abstract fun initView(binding: Binding)

    abstract fun initData(binding: Binding)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun onDismiss(onDismissBlock: (BaseDialogX<Binding>) -> Unit) {
        onDismissBlocks.add(onDismissBlock)
    }

    fun onShow(onShowBlock: (BaseDialogX<Binding>) -> Unit) {
        onShowBlocks.add(onShowBlock)
    }

    fun show() {
        // A null context, or one that is not an Activity, falls through to DialogX's show() with
        // no argument. Only an Activity is passed to show explicitly.
        getContext().let {
            if (it is Activity) {
                dialogX.show(it)
            } else {
                dialogX.show()
            }
        }
    }
}
