/*
 * Base Fragment that connects a lazily created ViewModel to its view and turns the ViewModel's
 * LiveData into navigation, toasts, a loading dialog and finishing the activity. Arguments are
 * parsed on attach. The final onCreateView then runs a fixed chain of hooks that subclasses
 * extend. A single nullable dialog reference is shared by the show and dismiss helpers, and
 * onDestroyView clears it.
 */
package com.peldania.lib_base_architecture.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.peldania.lib_base_architecture.protocol.IGwBaseVm
import com.peldania.lib_utils.toast.IToast
import com.raltara.loglibs.RaltaraLogUtils
import com.therouter.TheRouter

import app.dialog.LoadingDialog2

import javax.inject.Inject

/**
 * 带有ViewModel的Fragment的基类
 *
 */
abstract class ABaseMVVMFragment<T : IGwBaseVm> : ABaseFragment() {

    companion object {
        private const val TAG = "ABaseMVVMFragment"
        /**
         * 10,000, passed to show2 as the dialog's maximum show time.
         */
        private const val TIME_LOADING_TIME_OUT = 1000 * 10L //10s
    }

    /**
     * loading窗口
     */
    private var loadingDialog: LoadingDialog2? = null

    /**
     * Being lateinit, it must be assigned before the first toast event arrives, or reading it
     * throws.
     */
    @Inject
    lateinit var toast: IToast

    /**
     * viewModel: 懒加载
     */
    val mFgViewModel: T by lazy {
        // The first read creates or reuses a ViewModel scoped to this fragment, using the class
        // from loadViewModel.
        ViewModelProvider(this).get(loadViewModel())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on attach, so parsed arguments are ready before any view hook in onCreateView.
        onParseParams(arguments)
    }

    /**
     * Final, so subclasses change behaviour only through the hooks. initData runs last, after all
     * observers are registered, so values it posts reach them.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        onPreViewCreate()
        val customizeView = onContentViewLoad(inflater, container, savedInstanceState)
        initView(customizeView, savedInstanceState)
        // Passing mFgViewModel forces the lazy ViewModel creation here if nothing read it earlier.
        initLiveData(mFgViewModel, savedInstanceState)
        initData()
        return customizeView
    }

    /**
     * ViewModel的入参，默认为空
     */
    open fun getVMInParams(): String? = null

    /**
     *  获取当前页面的ViewModel
     */
    abstract fun <T : ViewModel> loadViewModel(): Class<T>

    @CallSuper
    open fun onParseParams(arguments: Bundle?) {}

    @CallSuper
    open fun onPreViewCreate() {}

    /**
     * 加载自定义的View
     */
    abstract fun onContentViewLoad(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View

    /**
     *  初始化控件参数
     *  @param view 内容View
     */
    @CallSuper
    open fun initView(view: View, savedInstanceState: Bundle?) {
        //TheRouter注入
        TheRouter.inject(this)
    }

    /**
     * 绑定ViewModel的一些LiveData
     */
    @SuppressLint("WrongConstant")
    @CallSuper
    open fun initLiveData(viewModel: T, savedInstanceState: Bundle?) {
        //界面跳转数据
        mFgViewModel.obtainPageJumpData().observe(viewLifecycleOwner, {
            it.navigator.navigation(this, it.callback)
        })
        //吐丝数据
        mFgViewModel.obtainToastIntentData().observe(viewLifecycleOwner, {
            // A strResId of 0 means no resource, so the plain string is shown. Any other id wins
            // even when str is set.
            if (it.strResId == 0) {
                toast.show(
                    it.str,
                    it.showTime
                )
            } else {
                toast.show(it.strResId, it.showTime)
            }
        })

        //loading状态（1：隐藏，2：显示）
        mFgViewModel.obtainLoadDialogState().observe(viewLifecycleOwner, {
            when (it) {
                // Only the open state shows the dialog; every other value closes it.
                IGwBaseVm.LOAD_DIALOG_STATE_OPEN -> showLoadingDialog()
                else -> dismissLoadingDialog()
            }
        })

        //loading参数
        mFgViewModel.obtainLoadDialogDataState().observe(viewLifecycleOwner, {
            // Type 1 hides and type 2 shows; any other type is ignored.
            when (it.showType) {
                1 -> dismissLoadingDialog()
                // Empty or null text shows the dialog with no message.
                2 -> if (it.text.isNullOrEmpty()) {
                    showLoadingDialog()
                } else {
                    showLoadingDialog(it.text)
                }
            }
        })

        //销毁当前Activity
        mFgViewModel.finishActivityLD.observe(viewLifecycleOwner, {
            // Only true finishes, and nothing happens once the fragment is detached.
            if (it) {
                activity?.finish()
            }
        })

    }

    /**
     *  初始化数据
     */
    @CallSuper
    open fun initData() {}

    override fun onDestroyView() {
        // Closed before super so the dialog does not outlive the view.
        dismissLoadingDialog()
        super.onDestroyView()
    }

    /**
     * 显示LoadingDialog
     */
    private fun showLoadingDialog(text: String? = null) {
        // Does nothing while the fragment has no activity.
        activity?.let {
            if (loadingDialog == null) {
                // The message is set when the dialog is created and again on every later show,
                // so a second show while it still exists updates the text.
                loadingDialog = LoadingDialog2(it).apply {
                    setMessage(text)
                }
            }
            loadingDialog?.run {
                setMessage(text)
                // A dialog already showing is dismissed first, so every open call re-shows it
                // through show2 with the new message.
                if (isShowing) {
                    dismiss()
                }
                activity?.let {
                    // On a finishing or destroyed activity the show is skipped and only logged.
                    // The reference is kept until dismissLoadingDialog.
                    if (!it.isFinishing && !it.isDestroyed) {
                        //show最大超时时间为10s
                        show2(TIME_LOADING_TIME_OUT, null)
                        return@run
                    }
                    RaltaraLogUtils.i(TAG, "showLoadingDialog: activity isFinishing or isDestroyed")
                }
            }
        }
    }

    /**
     * 关闭loading窗口
     */
    private fun dismissLoadingDialog() {
        loadingDialog?.let {
            it.dismiss()
            // Clearing the reference makes the next show build a new dialog on the current
            // activity.
            loadingDialog = null
        }
    }
}
