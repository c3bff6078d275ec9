/*
 * Bottom-anchored, full-width dialog with a scan animation and a tip line that cycles through four
 * texts, plus close, Wi-Fi password search and album QR buttons forwarded to a callback. Each
 * start or repeat of animScanQrcode cancels all pending timers and starts eight new one-shot
 * CountDownTimers. Each timer either slides the tip in with a new text or slides it out. timerList
 * holds only the current cycle's timers. Both showHideText and dismiss cancel and clear it, so no
 * tip change runs after the dialog closes.
 */
package com.landalia.compo_impl_confignet.dialog

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.databinding.DataBindingUtil
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_impl_config_net.databinding.DialogScanWifiQrcodeBinding
import com.landalia.res_shared.R as R_2
import com.landalia.widget_common.immersive.immerSystemUi

class ScanWifiQrCodeDialog : Dialog {
    private val TAG = "ScanWifiQrCodeDialog"
    private val timerList: MutableList<CountDownTimer> = mutableListOf()
    private var viewBinding: DialogScanWifiQrcodeBinding

    private var onScanWifiDialogCallback: OnScanWifiDialogCallback? = null

    constructor(context: Context) : this(context, R_2.style.dialog)
    /**
     * The order matters: the binding must be inflated and set as content before initView wires
     * clicks and replaceText registers the animation listener.
     */
    constructor(context: Context, theme: Int) : super(context, theme) {
        viewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            com.landalia.compo_impl_config_net.R_2.layout.dialog_scan_wifi_qrcode,
            null,
            false
        )
        setContentView(viewBinding.root)
        initView()
        replaceText()
    }

    internal fun hideText() {
        // The tip slides 100 px down from its place over 200 ms. It becomes GONE only when the
        // slide ends, so it stays visible while moving.
        TranslateAnimation(0f, 0f, 0f, 100f).apply {
            duration = 200
        }.also {
            viewBinding.tvGetWifiPwdTip.startAnimation(it)
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) = Unit
                override fun onAnimationEnd(animation: Animation) {
                    viewBinding.tvGetWifiPwdTip.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animation) = Unit

            })
        }
    }

    private fun initView() {
        // The window's own attributes are edited in place, giving a bottom sheet that spans the
        // screen width.
        window?.attributes?.gravity = Gravity.BOTTOM
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setWindowAnimations(R_2.style.prinodex_dialog_bottom_enter_exit_anim)
        viewBinding.clCardBackground.setBackgroundResource(com.landalia.compo_impl_config_net.R_2.drawable.shape_top_16_radius_f5f5f5)
        immerSystemUi()
        viewBinding.ivClose.setOnClickListener {
            onScanWifiDialogCallback?.onClose()
        }
        viewBinding.llSearchWifiPwd.setOnClickListener {
            onScanWifiDialogCallback?.onSearchWifi()
        }
        viewBinding.llUploadQrcodeBitmap.setOnClickListener {
            onScanWifiDialogCallback?.onScanAlbumQRCode()
        }
    }

    private fun releaseTimer() {
        // Every pending timer is cancelled before the list is cleared, so none of them can still
        // fire showText or hideText.
        timerList.forEach {
            it.cancel()
        }
        timerList.clear()
    }

    private fun replaceText() {
        viewBinding.animScanQrcode.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
               showHideText()
            }

            override fun onAnimationEnd(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator)= Unit
            override fun onAnimationRepeat(animation: Animator) {
               showHideText()
            }

        })
    }

    private fun showHideText(){
        // Clearing first keeps a repeat from overlapping the previous cycle's timers. The schedule
        // after each start is: AA2711 shown at 1 s, hidden at 3 s; AA2712 at 4 s, hidden at 5 s;
        // AA2713 at 6 s, hidden at 7.5 s; AA2714 at 8 s, hidden at 12 s. All delays count from
        // this call.
        releaseTimer()
        timerList.add(
            timerToHideShow(
                true,
                AppEnv.APP.getString(R_2.string.AA2711), 1000))
        timerList.add(
            timerToHideShow(
                false,
                time = 3000))
        timerList.add(
            timerToHideShow(
                true,
                AppEnv.APP.getString(R_2.string.AA2712), 4000))
        timerList.add(
            timerToHideShow(
                false,
                time = 5000))
        timerList.add(
            timerToHideShow(
                true,
                AppEnv.APP.getString(R_2.string.AA2713), 6000))
        timerList.add(
            timerToHideShow(
                false,
                time = 7500))
        timerList.add(
            timerToHideShow(
                true,
                AppEnv.APP.getString(R_2.string.AA2714), 8000))
        timerList.add(
            timerToHideShow(
                false,
                time = 12000))
    }

    /**
     * Visibility is restored before the slide-up, because hideText leaves the tip GONE; the text
     * is replaced at the same moment.
     */
    internal fun showText(text:String){
        viewBinding.tvGetWifiPwdTip.visibility = View.VISIBLE
        viewBinding.tvGetWifiPwdTip.text = text
        TranslateAnimation(0f, 0f, 100f, 0f).apply {
            duration = 200
        }.also {
            viewBinding.tvGetWifiPwdTip.startAnimation(it)
        }
    }

    private fun timerToHideShow(
        show: Boolean = true,
        text: String = "",
        time: Long
    ): CountDownTimer {
        // The interval equals the total time, and onTick does nothing, so the timer acts as a
        // single delayed call of onFinish `time` ms after start.
        return object : CountDownTimer(time, time) {
            override fun onFinish() {
                // Hide timers use the default empty text, which is never shown because that branch
                // only calls hideText.
                if (show) {
                    showText(text)
                    return
                }
                hideText()
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }.also {
            it.start()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Timers are cancelled after the dialog closes, so a pending tip change cannot run on the
        // dismissed dialog's views.
        releaseTimer()
    }

    fun setOnScanWifiDialogCallback(callback: OnScanWifiDialogCallback) {
        onScanWifiDialogCallback = callback
    }

    interface OnScanWifiDialogCallback {
        fun onClose()
        fun onSearchWifi()
        fun onScanAlbumQRCode()
    }

}
