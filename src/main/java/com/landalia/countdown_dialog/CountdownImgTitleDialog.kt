/*
 * Shows a modal dialog with a close image, a hint text and a confirm text, and counts down 30
 * seconds each time it starts. Each second the hint is rewritten with the remaining seconds tinted
 * in color_2976FF. onCreate binds the views and click handlers, onStart starts the timer, and
 * dismiss stops it. When the timer runs out, the dialog dismisses itself and then notifies the
 * finish listener.
 */
package com.landalia.countdown_dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.landalia.base_gw_utils.context.GwContextUtils
import com.landalia.res_shared.R as R_2
import com.landalia.widget_base_dialog.BaseDialog

class CountdownImgTitleDialog(context: Context) : BaseDialog(context, R_2.style.dialog_big_radius) {

    interface IDiaOnClickListener {
        fun onCloseClick()
        fun onConfirmClick()
    }

    interface OnCountdownFinishListener {
        fun onCountdownFinished()
    }

    /**
     * Invoked only from the timer's onFinish, after the dialog has been dismissed; a null value is
     * skipped.
     */
    internal var listener: OnCountdownFinishListener? = null
    private var closeImageView: ImageView? = null
    /**
     * Null until onCreate runs, so setHintText called before the dialog is created has no effect,
     * and every tick replaces whatever text was set.
     */
    internal var hintTextView: TextView? = null
    private var confirmTextView: TextView? = null
    private var countDownTimer: CountDownTimer? = null
    private var diaOnClickListener: IDiaOnClickListener? = null

    /**
     * Closes the window only while it is showing but cancels the timer in every case, so a second
     * call (confirm followed by onFinish, for example) does nothing extra; any exception thrown
     * here is swallowed.
     */
    override fun dismiss() {
        try {
            if (isShowing) {
                super.dismiss()
            }
            countDownTimer?.cancel()
        } catch (e: Exception) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.fenrano.gw_dialog_business.R_2.layout.dialog_img_title)
        closeImageView = findViewById(com.fenrano.gw_dialog_business.R_2.id.lv_close)
        hintTextView = findViewById(com.fenrano.gw_dialog_business.R_2.id.tv_hint)
        confirmTextView = findViewById(com.fenrano.gw_dialog_business.R_2.id.tv_confirm)
        // hide() does not pass through the dismiss override, so the timer keeps running and
        // onFinish can still dismiss the dialog and fire the finish listener later.
        closeImageView?.setOnClickListener {
            hide()
            diaOnClickListener?.onCloseClick()
        }
        // Dismissing first cancels the timer before the confirm callback runs.
        confirmTextView?.setOnClickListener {
            dismiss()
            diaOnClickListener?.onConfirmClick()
        }
        setCanceledOnTouchOutside(false)
    }

    /**
     * onStart runs on every show, and each run creates and stores a new 30-second timer in
     * countDownTimer.
     */
    override fun onStart() {
        super.onStart()
        // 开始倒计时，30 秒
        startCountdown(30000)
    }

    private fun startCountdown(timeMillis: Long) {
        // 创建 CountDownTimer 实例
        countDownTimer = object : CountDownTimer(timeMillis, 1000) {
            @SuppressLint("StringFormatInvalid")
            override fun onTick(millisUntilFinished: Long) {
                // 每秒更新一次
                val secondsRemaining = millisUntilFinished / 1000
                // 获取字符串模板
                val formattedText = String.format(
                    GwContextUtils.getString(R_2.string.AA2808),
                    secondsRemaining.toString()
                )
                // 将字符串模板中的秒数数字部分标为蓝色
                val spannableString = SpannableString(formattedText)
                // indexOf takes the first match of the digits, so with the formatted text "Left 12
                // s", start is 5 and end is 7; when the digits are not found, start is -1 and the
                // span is skipped.
                val secondsStartIndex = formattedText.indexOf(secondsRemaining.toString())
                val secondsEndIndex = secondsStartIndex + secondsRemaining.toString().length

                if (secondsStartIndex >= 0 && secondsStartIndex < secondsEndIndex) {
                    spannableString.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R_2.color.color_2976FF)),
                        secondsStartIndex, secondsEndIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Integer division truncates, so 29 400 ms left is shown as 29.
                hintTextView?.let {
                    it.text = spannableString
                }
            }

            override fun onFinish() {
                // 倒计时结束时调用
                dismiss()
                listener?.onCountdownFinished()
            }
        }

        // 启动倒计时
        countDownTimer?.start()
    }

    /**
     * May be set before or after the dialog is shown, because it is read only when a click
     * happens.
     */
    fun setDiaOnClickListener(diaOnClickListener: IDiaOnClickListener?) {
        this.diaOnClickListener = diaOnClickListener
    }

    fun setHintText(text: String) {
        hintTextView?.text = text
    }

    fun setOnCountdownFinishListener(listener: OnCountdownFinishListener) {
        this.listener = listener
    }
}
