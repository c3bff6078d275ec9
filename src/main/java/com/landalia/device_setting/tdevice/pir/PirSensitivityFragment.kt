/*
 * Lets the user pick a PIR sensitivity level on a seek bar, backed by PirSensitivityVM. The view
 * model loads the stored level into oldPirSensivityLD, which positions the bar. Dragging writes
 * newPirSensitity and enables the title's save icon only when the value differs from the stored
 * one. Saving calls changePirMode behind a loading dialog shown for at least one second, closes
 * the screen on success or toasts on failure, and in both cases notifies the ChangeListener given
 * to newInstance. Back navigation asks for confirmation while valueChanged reports unsaved edits,
 * and low battery without sentry mode locks the bar at level 5.
 */
package com.landalia.device_setting.tdevice.pir

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.common.CommonDialog
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.contact.Contact
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.p2p.utils.LogUtils
import com.landalia.res_shared.R as SharedR
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentPirSensitivityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date

class PirSensitivityFragment : ABaseMVVMDBFragment<FragmentPirSensitivityBinding, PirSensitivityVM>() {
    private var loading: LoadingDialog? = null
    private var notSaveDialog: CommonDialog? = null
    /**
     * Kept only in memory, not in the arguments bundle, so a fragment rebuilt by the system
     * through the no-arg constructor ends up with this no-op listener.
     */
    private var onChange: ChangeListener = ChangeListener {}

    companion object {
        private const val TAG = "PirSensitivityFragment"

        /**
         * 构建
         */
        @JvmStatic
        fun newInstance(contact: Contact, onChange: ChangeListener): PirSensitivityFragment {
            return PirSensitivityFragment().apply {
                this.onChange = onChange
                arguments = Bundle().apply {
                    // The contact travels under "put_contact"; onParseParams later hands the whole
                    // bundle to the view model.
                    putSerializable("put_contact", contact)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pir_sensitivity
    }

    override fun initData() {
        super.initData()
        mFgViewModel.loadData()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val isZh = LanguageUtils.isZh(AppEnv.APP)
        // The five level labels use 14sp for Chinese and 13sp for every other language.
        val fontSize = if (isZh) 14f else 13f
        mViewBinding.tvSuperLow.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        mViewBinding.tvLow.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        mViewBinding.tvMiddle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        mViewBinding.tvHight.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        mViewBinding.tvSuperHight.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        mViewBinding.tvPirDescription.text =
            resources.getString(SharedR.string.AA2907) + "\n" + resources.getString(SharedR.string.AA2908) + "\n" + resources.getString(
                SharedR.string.AA2909
            )


        mViewBinding.tvTitle.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View?) {
                onBackPressed()
            }

            override fun onRightClick(view: View?) {
                showLoading()
                val startSet = Date().time
                lifecycleScope.launch(Dispatchers.Main) {
                    mFgViewModel.changePirMode {
                        val endSet = Date().time
                        // Elapsed save time in milliseconds; for example, a save finishing after
                        // 300 ms waits another 700 ms, while one taking 1500 ms dismisses at once.
                        val spc = endSet - startSet
                        // keep the loading dialog visible for at least one second
                        if (spc < 1000) {
                            delay(1000 - spc)
                        }
                        dismissLoading()
                        // The flag reports whether changePirMode succeeded; on success the screen
                        // leaves through the same path as the back arrow.
                        if (it) {
                            onLeftClick(view)
                        } else {
                            GwToast.showShort(SharedR.string.operator_error)
                        }
                        onChange.onChange()
                    }
                }
            }
        })
        // The save icon starts deselected and is only enabled once the bar moves to a different
        // level.
        mViewBinding.tvTitle.selectRightIv(false)

        mFgViewModel.oldPirSensivityLD.observe(this) {
            // The stored value becomes a bar position through its index in sensitivityLevels; a
            // value not in the list falls back to position 0.
            val index = PirSensitivityRes.sensitivityLevels.indexOf(it)
            mViewBinding.seekBar.setProgress(if (index == -1) 0 else index)
            updateTextStatus(it!!)
        }
        mViewBinding.seekBar.setOnProgressChangedListener { progress ->
            val newValue = PirSensitivityRes.sensitivityLevels.getOrNull(progress)
            // A position outside sensitivityLevels disables save and leaves newPirSensitity at its
            // previous value.
            if (newValue == null) {
                mViewBinding.tvTitle.selectRightIv(false)
                return@setOnProgressChangedListener
            }
            mFgViewModel.newPirSensitity = newValue
            val oldValue = mFgViewModel.oldPirSensivityLD.value
            // Save is enabled when no stored value has loaded yet or the chosen level differs from
            // it.
            mViewBinding.tvTitle.selectRightIv(oldValue == null || newValue != oldValue)
            updateTextStatus(newValue)
        }

        mFgViewModel.electricity.observe(this) {
            val contact = mFgViewModel.contact ?: return@observe
            val contactId = contact.contactId ?: return@observe
            val sentryMode = DeviceInfoUtils.getInstance().supportSentryMode(contactId)
            // Only a level above 20 counts as enough battery; for example, 20 itself triggers the
            // lock below.
            val isBattery = it > 20
            // When locked, the tip is shown, the bar jumps to level 5 and is disabled, and the
            // mask covers it.
            if (!sentryMode && !isBattery) {
                mViewBinding.tvTip.visibility = View.VISIBLE
                updateProgress(5)
                mViewBinding.seekBar.isEnabled = false
                mViewBinding.viewMask.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        // Closes any loading dialog before the view goes away, so it cannot outlive the fragment's
        // views.
        dismissLoading()
        super.onDestroyView()
    }

    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        mFgViewModel.onParseParams(arguments)
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return PirSensitivityVM::class.java as Class<T>
    }

    override fun onBackPressed() {
        // Unsaved edits need confirmation before leaving; otherwise the screen closes at once.
        if (mFgViewModel.valueChanged()) {
            showNotSaveDialog()
        } else {
            back()
        }
    }

    override fun interceptBack(): Boolean {
        return true
    }

    private fun back() {
        // With more than one fragment in the activity the back stack is popped; with one fragment,
        // or when the fragment list is unavailable, the activity finishes.
        activity?.supportFragmentManager?.fragments?.size?.let {
            if (it > 1) {
                activity?.supportFragmentManager?.popBackStack()
            } else {
                activity?.finish()
            }
        } ?: activity?.finish()

    }


    private fun showNotSaveDialog() {
        // The dialog is built once and reused; its colour and click listener are applied again on
        // every call.
        if (null == notSaveDialog) {
            notSaveDialog =
                CommonDialog.Builder(activity).isNoTitle(true)
                    .msg(getString(SharedR.string.AA2624)).rightBtn(getString(SharedR.string.confirm))
                    .leftBtn(getString(SharedR.string.cancel_txt)).build()
        }
        notSaveDialog?.apply {
            this.setLeftBtnColor(resources.getColor(SharedR.color.black_40))
            this.setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
                override fun onRightBtnClick() {
                    back()
                }

                override fun onLeftBtnClick() {
                }
            })
            // The check stops a second show when the user presses back while the dialog is already
            // open.
            if (!this.isShowing) this.show()
        }
    }

    private fun updateProgress(sensitity: Int) {
        val index = PirSensitivityRes.sensitivityLevels.indexOf(sensitity)
        mViewBinding.seekBar.setProgress(if (index == -1) 0 else index)
        updateTextStatus(sensitity)
    }

    private fun updateTextStatus(pir: Int) {
        // Stored values map to labels as 5 super low, 4 low, 1 middle, 2 high and 3 super high;
        // only the matching label is enabled.
        mViewBinding.tvSuperLow.isEnabled = pir == 5
        mViewBinding.tvLow.isEnabled = pir == 4
        mViewBinding.tvMiddle.isEnabled = pir == 1
        mViewBinding.tvHight.isEnabled = pir == 2
        mViewBinding.tvSuperHight.isEnabled = pir == 3

        val index = PirSensitivityRes.sensitivityLevels.indexOf(pir)
        if (index != -1) {
            // iconResources is indexed in parallel with sensitivityLevels; an unknown level leaves
            // the current image unchanged.
            mViewBinding.ivPirImg.setImageResource(PirSensitivityRes.iconResources[index])
        }
    }

    fun interface ChangeListener {
        fun onChange()
    }

    internal fun dismissLoading() {
        // Only a dialog that is showing is dismissed and dropped.
        if (loading?.isShowing == true) {
            loading!!.dismiss()
            loading = null
        }
    }

    internal  fun showLoading() {
        // requireContext below would throw while the fragment is detached, so this case logs and
        // returns.
        if (context == null) {
            LogUtils.e(
                TAG,
                "showLoading context==null"
            )
            return
        }
        // A dialog that is already showing is replaced rather than stacked under a new one.
        if (loading?.isShowing == true) {
            loading!!.dismiss()
            loading = null
        }
        loading = LoadingDialog(requireContext())
        loading!!.show()
    }


}
