/*
 * Base fragment that builds its view model through GwViewModelFactory and passes the model's
 * page-jump, toast and finish events to the host activity. onAttach passes the arguments to
 * onParseParams. onCreateView then calls onPreViewCreate, onContentViewLoad, initView,
 * initLiveData and initData in that order and returns the view. Subclasses supply the view through
 * onContentViewLoad and the model class through loadViewModel.
 */
package com.landalia.lib_base_architecture.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import com.landalia.lib_base_architecture.PageJumpData
import com.landalia.lib_base_architecture.ToastIntentData
import com.landalia.lib_base_architecture.protocol.IGwBaseVm
import com.landalia.lib_base_architecture.vm.GwViewModelFactory
import com.landalia.lib_utils.view.GwToast

abstract class ABaseMVVMFragment<T : IGwBaseVm> : ABaseFragment() {

    abstract fun onContentViewLoad(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View

    @CallSuper
    open fun onPreViewCreate() {
    }

    @CallSuper
    open fun onParseParams(arguments: Bundle?) {
    }

    @CallSuper
    open fun initView(view: View, savedInstanceState: Bundle?) {
    }

    @SuppressLint("WrongConstant")
    @CallSuper
    open fun initLiveData(viewModel: T, savedInstanceState: Bundle?) {
        mFgViewModel.apply {
            // Tying observers to viewLifecycleOwner removes them when the view is destroyed, so a
            // recreated view does not get duplicates. The model outlives the view, so a jump, toast
            // or finish is cleared once handled: a view recreated from the back stack does not
            // handle it again.
            obtainPageJumpData().observe(viewLifecycleOwner) { pageJumpData: PageJumpData? ->
                pageJumpData ?: return@observe
                // Null is the cleared value written here, so the check above skips it when it
                // comes back to the observer.
                obtainPageJumpData().value = null
                // A requestCode of -1 means no result is expected.
                if (-1 == pageJumpData.requestCode) {
                    startActivity(pageJumpData.pageIntent)
                } else {
                    startActivityForResult(pageJumpData.pageIntent, pageJumpData.requestCode)
                }
            }

            obtainToastIntentData().observe(viewLifecycleOwner) { toastIntentData: ToastIntentData? ->
                toastIntentData ?: return@observe
                obtainToastIntentData().value = null
                // A strResId of 0 means no string resource, so the literal str is shown.
                if (0 == toastIntentData.strResId) {
                    GwToast.show(toastIntentData.str, toastIntentData.showTime)
                } else {
                    GwToast.show(toastIntentData.strResId, toastIntentData.showTime)
                }
            }

            finishActivityLD.observe(viewLifecycleOwner, {
                if (it == true) {
                    // Reset to false so a recreated view does not finish the activity again.
                    finishActivityLD.value = false
                    // If the fragment has no activity at this point, nothing is finished.
                    activity?.finish()
                }
            })
        }
    }

    @CallSuper
    open fun initData() {}
    /**
     * Passed to GwViewModelFactory; null unless a subclass overrides it.
     */
    open fun getVMInParams(): String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs at attach, before onCreateView, so the parsed arguments are ready for every view
        // hook.
        onParseParams(arguments)
    }

    abstract fun <T : ViewModel> loadViewModel(): Class<T>

    val mFgViewModel: T by lazy {
        // create is called directly, not through ViewModelProvider, so no ViewModelStore keeps the
        // model; this fragment's lazy field holds it.
        GwViewModelFactory(getVMInParams()).create(loadViewModel()) as T
    }

    /**
     * Final, so subclasses change the view setup only through the hooks it calls.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        onPreViewCreate()
        val view = onContentViewLoad(inflater, container, savedInstanceState)
        initView(view, savedInstanceState)
        initLiveData(mFgViewModel, savedInstanceState)
        initData()
        return view
    }
}
