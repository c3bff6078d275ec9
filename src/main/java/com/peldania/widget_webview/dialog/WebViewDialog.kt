/*
 * Dialog that hosts a CommonWebView from its inflated layout and exposes it through webView. The
 * close icon only forwards the tap to the listener given to setListener. Showing the dialog can
 * also start an entrance animation on the content root.
 */
package com.peldania.widget_webview.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import com.peldania.lib_webview.R
import com.peldania.lib_webview.databinding.GwJalvovelLibWebviewDialogWebviewBinding
import com.peldania.lib_widget.dialog.base_dialog.BaseDialog
import com.peldania.widget_webview.webview.CommonWebView

/**
 * 承载网页的弹框
 */
class WebViewDialog(context: Context) : BaseDialog(context, R.style.Red_Dialog) {

    interface DialogStateChangeListener {
        fun onBtnClose()
    }

    /**
     * Declared before the init block, so the layout is inflated by the time setContentView uses
     * it.
     */
    private val binding = GwJalvovelLibWebviewDialogWebviewBinding.inflate(LayoutInflater.from(context))

    private var listener: DialogStateChangeListener? = null

    private var playAnimate = true

    val webView: CommonWebView
        get() = binding.dialogWebview

    init {
        setContentView(binding.root)
        // If no listener is set, tapping the close icon does nothing.
        binding.ivCloseDialog.setOnClickListener { listener?.onBtnClose() }
    }

    fun setListener(listener: DialogStateChangeListener) {
        this.listener = listener
    }

    fun setPlayAnimate(play: Boolean) {
        playAnimate = play
    }

    override fun show() {
        super.show()
        if (playAnimate) {
            binding.root.startAnimation(AnimationUtils.loadAnimation(context, R.anim.peldania_anim_in))
        }
    }
}
