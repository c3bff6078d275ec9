package com.landalia.widget_webview.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.landalia.widget_webview.webview.CommonWebView

/**
 * A web page in a dialog. Once the dialog's view exists its CommonWebView goes to the
 * WebViewInitListener, which configures it and loads the page.
 */
class WebViewDialog : DialogFragment() {

    fun interface WebViewInitListener {
        fun onWebViewInit(commonWebView: CommonWebView)
    }

    private var initListener: WebViewInitListener? = null
    private var webView: CommonWebView? = null
    private var marginHorizontal = 0
    private var marginVertical = 0
    private var playAnimate = true

    fun show(activity: FragmentActivity, tag: String) {
        show(activity.supportFragmentManager, tag)
    }

    /**
     * Set before the view exists the listener waits for it; set afterwards it is called at once.
     */
    fun setWebViewInitListener(listener: WebViewInitListener) {
        initListener = listener
        webView?.let { listener.onWebViewInit(it) }
    }

    /**
     * The page's distance in pixels from the dialog's left and right, and top and bottom, edges.
     */
    fun setMargin(horizontal: Int, vertical: Int) {
        marginHorizontal = horizontal
        marginVertical = vertical
        view?.setPadding(horizontal, vertical, horizontal, vertical)
    }

    fun setPlayAnimate(play: Boolean) {
        playAnimate = play
        dialog?.window?.setWindowAnimations(if (play) android.R.style.Animation_Dialog else 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val page = CommonWebView(requireContext())
        webView = page
        return FrameLayout(requireContext()).apply {
            setPadding(marginHorizontal, marginVertical, marginHorizontal, marginVertical)
            addView(page, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPlayAnimate(playAnimate)
        webView?.let { initListener?.onWebViewInit(it) }
    }

    override fun onDestroyView() {
        webView = null
        super.onDestroyView()
    }
}
