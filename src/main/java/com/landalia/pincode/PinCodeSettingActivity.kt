/*
 * Screen for setting or changing a device PIN. The three input fields pass each text change to the
 * view model. The view model publishes a strength level, a mismatch flag, the submit button's
 * enabled state, whether the old PIN is needed, and the focus state; the activity only draws these
 * values. The device id comes in as an intent extra and is read in initLiveData. Submitting
 * suspends on the view model and closes the screen when it returns true.
 */
package com.landalia.pincode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModel
import com.landalia.dialogx.ConfirmDialogX
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.res_shared.R as R_2
import com.landalia.widget_common.ktx.setSingleClickListener
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.ActivityPinCodeSettingBinding
import kotlinx.coroutines.launch

class PinCodeSettingActivity :
    ABaseMVVMDBActivity<ActivityPinCodeSettingBinding, PinCodeSettingViewModel>() {

    companion object {
        private const val TAG = "PinCodeSettingActivity"
        private const val INTENT_DEV_ID = "devId"

        /**
         * 跳转到 PinCode 设置页
         */
        fun start(context: Context, devId: String) {
            val intent =
                Intent(context, PinCodeSettingActivity::class.java).apply {
                    putExtra(INTENT_DEV_ID, devId)
                }
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context
            // that is not an Activity, such as the application context; otherwise startActivity
            // fails.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pin_code_setting
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return PinCodeSettingViewModel::class.java as Class<T>
    }

    override fun initView() {
        // isInvisible hides these title views but keeps their space, so the title bar layout does
        // not shift.
        mViewBinding.title.tvSetting.isInvisible = true
        mViewBinding.title.tvRight.isInvisible = true
        mViewBinding.title.backBtn.setSingleClickListener {
            finish()
        }

        mViewBinding.pilOldPasswd.setHintText(R_2.string.prinodex_input_old_passwd)
        mViewBinding.pilNewPasswd.setHintText(R_2.string.input_new_pwd)
        mViewBinding.pilConfirmNewPasswd.setHintText(R_2.string.input_again)

        // 忘记密码
        mViewBinding.tvForgetPwd.setSingleClickListener {
            // The variable is declared before the dialog is built so the confirm callback can
            // capture it and dismiss its own dialog; setting it to null afterwards drops that
            // reference.
            var dialog: ConfirmDialogX? = null
            dialog = ConfirmDialogX()
                .build(this) {
                    it.title(R_2.string.forget_pwd)
                    it.msg(getString(R_2.string.prinodex_content_pin_code_dialog))
                    it.confirm(R_2.string.i_get_it)
                    it.onConfirm {
                        dialog?.dismiss()
                        dialog = null
                    }
                }.show()
        }

        // 输入框输入监听
        mViewBinding.pilOldPasswd.addTextChangeWatcher(mViewModel::updateOldPasswd)
        // Each text change in a field is pushed to the view model, which recomputes the observed
        // values handled in initLiveData.
        mViewBinding.pilNewPasswd.addTextChangeWatcher(mViewModel::updateNewPasswd)
        mViewBinding.pilConfirmNewPasswd.addTextChangeWatcher(mViewModel::updateConfirmPasswd)
        // 提交
        mViewBinding.tvSubmit.setSingleClickListener { btn ->
            btn.isEnabled = false
            // The button is disabled first so a second tap cannot start another submit while this
            // one is suspended. It is re-enabled whatever the result, which overrides
            // confirmBtnEnable until its next emission. On failure the screen stays open.
            lifecycleScope.launch {
                val success = mViewModel.submit()
                btn.isEnabled = true
                if (success) {
                    finish()
                }
            }
        }

        // 监听新密码区域焦点变化
        mViewBinding.pilNewPasswd.onFocusChange {
            // The focus flag drives newPwdHasFocus, which shows or hides the strength row at the
            // end of initLiveData.
            mViewModel.updateNewPwdFocus(it)
        }
    }

    override fun initLiveData(
        viewModel: PinCodeSettingViewModel,
        savedInstanceState: Bundle?,
    ) {
        super.initLiveData(viewModel, savedInstanceState)
        val devId = intent.getStringExtra(INTENT_DEV_ID)
        // A missing or empty id skips initData, so the screen keeps whatever initial values the
        // view model has.
        if (!devId.isNullOrEmpty()) {
            lifecycleScope.launch {
                viewModel.initData(devId)
            }
        }

        // 修改密码强度 UI
        viewModel.newPasswdLevel.observe(this) {
            // The label is shown for any level above 0. Level 2, for example, shows the "center"
            // text in orange with the first two bars in the middle style and the third neutral. A
            // value outside 0..3 matches no branch, so the bars keep their previous backgrounds.
            mViewBinding.tvPwdLevel.isVisible = if (it > 0) {
                true
            } else {
                false
            }
            when {
                it == 0 -> {
                    mViewBinding.vLow.setBackgroundResource(R_2.drawable.shape_pwd_normal)
                    mViewBinding.vMiddle.setBackgroundResource(R_2.drawable.shape_pwd_normal)
                    mViewBinding.vHigh.setBackgroundResource(R_2.drawable.shape_pwd_normal)
                }

                it == 1 -> {
                    mViewBinding.tvPwdLevel.setText(R_2.string.weak)
                    mViewBinding.tvPwdLevel.setTextColor(getColor(R_2.color.dialog_btn_red))
                    mViewBinding.vLow.setBackgroundResource(R_2.drawable.shape_pwd_low)
                    mViewBinding.vMiddle.setBackgroundResource(R_2.drawable.shape_pwd_normal)
                    mViewBinding.vHigh.setBackgroundResource(R_2.drawable.shape_pwd_normal)
                }

                it == 2 -> {
                    mViewBinding.tvPwdLevel.setText(R_2.string.center)
                    mViewBinding.tvPwdLevel.setTextColor(getColor(R_2.color.color_FF7500))
                    mViewBinding.vLow.setBackgroundResource(R_2.drawable.shape_pwd_middle)
                    mViewBinding.vMiddle.setBackgroundResource(R_2.drawable.shape_pwd_middle)
                    mViewBinding.vHigh.setBackgroundResource(R_2.drawable.shape_pwd_normal)
                }

                it == 3 -> {
                    mViewBinding.tvPwdLevel.setText(R_2.string.strong)
                    mViewBinding.tvPwdLevel.setTextColor(getColor(R_2.color.color_41BA41))
                    mViewBinding.vLow.setBackgroundResource(R_2.drawable.shape_pwd_high)
                    mViewBinding.vMiddle.setBackgroundResource(R_2.drawable.shape_pwd_high)
                    mViewBinding.vHigh.setBackgroundResource(R_2.drawable.shape_pwd_high)
                }
            }
        }

        // 两次输入新密码不一致的提示
        viewModel.showNewPasswdNotSame.observe(this) {
            // isInvisible keeps the hint's space reserved, so the fields below do not jump when it
            // appears.
            mViewBinding.tvNewPwdNotSame.isInvisible = !it
        }

        // 确认按钮是否可用
        viewModel.confirmBtnEnable.observe(this) {
            mViewBinding.tvSubmit.isEnabled = it
        }

        // 是否需要输入旧密码
        viewModel.needInputOldPasswd.observe(this) {
            // The old-PIN row and the tip are always shown in opposite states: the tip appears
            // only when no old PIN is required.
            mViewBinding.llOldPasswd.isVisible = it

            mViewBinding.llTip.isVisible = !it // 无旧密码时展示提示信息
        }

        // 是否展示密码等级
        viewModel.newPwdHasFocus.observe(this) {
            // The strength row is hidden without collapsing, so focus changes do not move the
            // layout.
            mViewBinding.llPwdLevel.isInvisible = !it
        }
    }

}
