/*
 * Shows a dialog for renaming a voice entry: it inflates its layout during construction, tracks
 * the name in the input field and reports the two button taps to a caller-supplied listener.
 * Callers should set the listener with setClickListener and the starting name with setEditName;
 * until a listener is set, button taps only hide the keyboard or close the dialog. The right
 * button's enabled state and text color follow the text watcher, and the name given to setEditName
 * is used to skip a callback when the name has not changed.
 */
package com.landalia.compo_impl_dev_setting.audio.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.compo_impl_dev_setting.databinding.DialogVoiceModifyNameBinding
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2
import com.landalia.widget_base_dialog.BaseDialog

/**
 * Construction runs initUI through the init block, so binding is already inflated when setEditName
 * is called.
 */
class VoiceModifyNameDialog(context: Context): BaseDialog(context, R_2.style.dialog_big_radius){
    private lateinit var binding: DialogVoiceModifyNameBinding
    /**
     * Name given to setEditName; the right button compares the trimmed input against it and closes
     * the dialog on a match.
     */
    private var rawName: String? = null
    private var mListener: VoiceModifyNameClickListener? = null

    init {
        initUI(
            context,
            SELECTOR_LEFT_BLUE_TEXT,
            SELECTOR_RIGHT_GARY_TEXT
        )
    }

    /**
     * 隐藏键盘
     */
    private fun hideSoftKeyboard() {
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (currentFocus != null) {
            val manager = context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow((currentFocus as View).windowToken, 0)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initUI(context: Context, leftButtonColor: Int, rightButtonColor: Int) {
        RaltaraLogUtils.i(
            TAG,
            "VoiceModifyNameDialog initUI, default color = $leftButtonColor, $rightButtonColor"
        )

        binding = DialogVoiceModifyNameBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.dialogTitle.text = context.getString(R_2.string.modify_nickname)
        binding.tvMaxLength.text=GwStringUtils.formatStr(context.getString(R_2.string.AA2492),15)
        // These selector colors are used only until the first text change, when afterTextChanged
        // replaces the right button's color with a single color resource.
        binding.btnLeft.setTextColor(ContextCompat.getColorStateList(context, leftButtonColor))
        binding.btnRight.setTextColor(ContextCompat.getColorStateList(context, rightButtonColor))

        // listen left button
        binding.btnLeft.setOnClickListener {
            // The left button does not dismiss the dialog itself; closing is left to
            // onLeftBtnClick.
            hideSoftKeyboard()
            mListener?.onLeftBtnClick()
        }

        // listen name input
        binding.editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text disables the right button and uses one color resource; any other
                // text, even spaces only, enables it and uses the other. Calling setEditName also
                // triggers this.
                binding.btnRight.isEnabled = !TextUtils.isEmpty(s?.toString())
                if (TextUtils.isEmpty(s?.toString())) {
                    binding.btnRight.setTextColor(context.resources.getColor(R_2.color.color_382976FF))
                } else {
                    binding.btnRight.setTextColor(context.resources.getColor(R_2.color.color_2976FF))
                }
            }
        })

        // listen right button
        binding.btnRight.setOnClickListener {
            hideSoftKeyboard()
            val editable = binding.editName.text
            // The empty check is not trimmed, so text of only spaces gets past it and is handled
            // by the comparison below.
            if (editable == null || editable.isEmpty()) {
                GwToast.showLong(context.getString(R_2.string.nickname_empty))
                return@setOnClickListener
            }
            // name is the same with original name, skip
            if (editable.toString().trim() == rawName) {
                dismiss()
                return@setOnClickListener
            }
            // The untrimmed text is passed on, and the dialog stays open here.
            mListener?.onRightBtnClick(editable.toString())
        }
    }

    fun setClickListener(listener: VoiceModifyNameClickListener) {
        mListener = listener
    }

    fun setEditName(name: String?) {
        rawName = name
        // Setting the text fires afterTextChanged, so the right button becomes enabled for a
        // non-empty name.
        binding.editName.setText(name)
    }

    companion object {
        const val TAG = "VoiceModifyNameDialog"

        /**
         * Selector resources that init passes to initUI as the left and right button text colors.
         */
        val SELECTOR_LEFT_BLUE_TEXT = R_2.color.selector_blue_text_button
        val SELECTOR_RIGHT_GARY_TEXT = R_2.color.selector_gray_text_button
    }

    interface VoiceModifyNameClickListener {
        abstract fun onLeftBtnClick()
        abstract fun onRightBtnClick(name: String)
    }
}
