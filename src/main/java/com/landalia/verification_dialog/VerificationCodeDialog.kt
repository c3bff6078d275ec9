/*
 * Shows a modal dialog that draws a random code image, lets the user type it, and compares the
 * input, ignoring case, against the code that VerificationCodeUtils last stored. Instances come
 * only from Builder.show(), which hands the builder itself to the private constructor so that
 * onCreate reads the listeners from it. onCreate inflates the binding and then wires the clear
 * icon, the text watcher, refresh, confirm and cancel. The expected code lives in a shared
 * singleton, so each new image (the first one, a refresh, or a failed confirm) replaces the value
 * that the next confirm checks against.
 */
package com.landalia.verification_dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.widget_base_dialog.BaseDialog
import com.fenrano.gw_dialog_business.R_2
import com.fenrano.gw_dialog_business.databinding.DialogVerificationBinding

class VerificationCodeDialog
/**
 * 验证码弹窗
 * @param context 上下文
 */
private constructor(context: Context, private val mBuilder: Builder) :
    BaseDialog(context, com.landalia.res_shared.R_2.style.dialog_big_radius) {

    // Assigned only in onCreate; reading it before the dialog is shown throws
    // UninitializedPropertyAccessException.
    private lateinit var binding: DialogVerificationBinding

    /**
     * 生成验证码图片
     * @return 验证码位图对象
     */
    private fun getVerificationCodeImage(): Bitmap {
        // Asks for 4 characters on a 100x40 dp bitmap with 25 dp text, 1 wave line and 5 dp
        // spacing, all converted to pixels; each call also overwrites the stored expected code.
        val bitmap = VerificationCodeUtils.createBitmap(
            4,
            DensityUtil.dip2px(context, 100),
            DensityUtil.dip2px(context, 40),
            DensityUtil.dip2px(context, 25),
            1,
            DensityUtil.dip2px(context, 5f)
        )
        return bitmap
    }

    /**
     * 获取校验码
     *
     * @return 用户输入的校验码
     */
    fun getVerificationCode(): String {
        // Returns the raw text with no trimming, and works only after onCreate has run.
        return binding.etVercode.text.toString()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // May be null if the resource cannot be loaded; the touch listener then never clears the
        // field.
        var drawable: Drawable? =
            ContextCompat.getDrawable(context, com.landalia.res_shared.R_2.drawable.icon_gray_close)

        // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
        // would have zero size.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        // The field starts empty, so no clear icon is shown yet.
        binding.etVercode.setCompoundDrawables(null, null, null, null)

        /**
         * 监听编辑框内容变化
         */
        binding.etVercode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The icon and blue border appear only while there is text; the next edit also
                // replaces the red error border set by a failed confirm.
                if (!s.isNullOrEmpty()) {
                    binding.etVercode.setCompoundDrawables(null, null, drawable, null)
                    binding.etVercode.setBackgroundResource(R_2.drawable.shape_radius_4_stroke_1_blue)
                } else {
                    binding.etVercode.setCompoundDrawables(null, null, null, null)
                    binding.etVercode.setBackgroundResource(R_2.drawable.shape_radius_4_stroke_1_black_10)
                }
            }
        })

        /**
         * 点击清除编辑框内容。
         */
        binding.etVercode.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP && drawable != null) {
                // The hit test uses x in the view's own coordinates; drawableWidth holds the whole
                // view width, not the icon width.
                val touchX = event.x
                val drawableWidth = binding.etVercode.width
                // Treats the right strip of width paddingEnd plus icon width as the button; for
                // example, view 300, padding 20 and icon 40 means touches at x ≥ 240 clear the
                // field.
                if (touchX >= drawableWidth - binding.etVercode.paddingEnd - drawable!!.intrinsicWidth) {
                    // Clearing the text also fires afterTextChanged, which resets the border;
                    // returning true keeps this ACTION_UP from reaching the EditText's own
                    // handling.
                    binding.etVercode.text?.clear()
                    binding.etVercode.setCompoundDrawables(null, null, null, null)
                    return@setOnTouchListener true
                }
            }
            // All other touches fall through to normal EditText behaviour.
            false
        }

        /**
         * 初始化验证码框
         */
        binding.lvVercode.setImageBitmap(getVerificationCodeImage())

        // Draws a new image, and with it a new expected code, so any earlier input is cleared as
        // well.
        binding.tvRefresh.setOnClickListener {
            binding.lvVercode.setImageBitmap(getVerificationCodeImage())
            binding.etVercode.text?.clear()
            binding.etVercode.setCompoundDrawables(null, null, null, null)
        }

        // The confirm callback fires before validation, whatever the result turns out to be.
        binding.tvConfirm.setOnClickListener {
            //view 确认点击回调
            mBuilder.getViewClickListener()?.onViewConfirm()

            //校验验证码
            val inputVerificationCode = binding.etVercode.text.toString()
            // Ignores case, so "aB3x" matches "ab3X"; empty input never matches, because every
            // generated code has 4 characters.
            val matchesCode = inputVerificationCode.equals(VerificationCodeUtils.getCode(), true)

            // The result listener receives both outcomes, true and false.
            mBuilder.getVerificationCodeListener()?.onVerificationCodeReceivedResult(matchesCode)

            // On failure the dialog stays open and the typed text is kept, but a new image means
            // the retry must match the new code.
            if (!matchesCode) {
                /**
                 * 验证码错误时，标红输入框并刷新验证码。
                 */
                binding.etVercode.setBackgroundResource(R_2.drawable.shape_radius_4_stroke_1_red)
                binding.lvVercode.setImageBitmap(getVerificationCodeImage())
                return@setOnClickListener
            }

            /**
             * 验证码通过，关闭弹窗。
             */
            dismiss()
        }

        // Cancel notifies the listener and then closes the dialog without any verification.
        binding.tvCancel.setOnClickListener {
            //view 取消点击回调
            mBuilder.getViewClickListener()?.onViewDismiss()
            dismiss()
        }

        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false)
    }

    /**
     * Builder 类用于构造 VerificationCodeDialog 实例。
     */
    class Builder(private val context: Context) {

        /** 验证码回调 */
        private var verificationCodeListener: OnVerificationCodeListener? = null

        /** 点击按钮回调 */
        private var viewClickListener: OnViewClickListener? = null

        /** 获取Context */
        fun getContext(): Context = context

        /** 获取验证码回调对象 */
        fun getVerificationCodeListener(): OnVerificationCodeListener? = verificationCodeListener

        /** 获取点击事件回调对象 */
        fun getViewClickListener(): OnViewClickListener? = viewClickListener

        /**
         * 设置验证码回调接口。
         * @param listener 验证码回调实例
         * @return 当前构建者实例
         */
        fun setVerificationCodeListener(listener: OnVerificationCodeListener): Builder = apply {
            // Stores the listener; calling this again replaces the earlier one.
            verificationCodeListener = listener
        }

        /**
         * 设置点击事件回调接口。
         * @param listener 点击事件回调实例
         * @return 当前构建者实例
         */
        fun setViewClickListener(listener: OnViewClickListener): Builder = apply {
            // Stores the listener; calling this again replaces the earlier one.
            viewClickListener = listener
        }

        /**
         * 显示验证码弹窗。
         * @return 已显示的弹窗实例
         */
        fun show(): VerificationCodeDialog {
            // Inside apply the receiver is the new dialog, so show() is Dialog.show() and not a
            // recursive call to Builder.show().
            return VerificationCodeDialog(context, this).apply {
                show()
            }
        }
    }

    /**
     * 验证码回调接口，用于接收验证码校验结果。
     */
    fun interface OnVerificationCodeListener {
        /**
         * 验证码校验结果回调方法。
         * @param result 校验是否成功
         */
        fun onVerificationCodeReceivedResult(result: Boolean)
    }

    /**
     * 点击事件回调接口，提供确认与取消按钮的回调方法。
     */
    interface OnViewClickListener {
        /** 点击确定按钮回调 */
        fun onViewConfirm()

        /** 点击取消按钮回调 */
        fun onViewDismiss()
    }
}
