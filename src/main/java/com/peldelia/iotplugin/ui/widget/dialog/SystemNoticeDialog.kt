/*
 * Displays a CommWebView inside a full-screen dialog and loads URLs into the WebView it wraps. It
 * can also record when a lifecycle owner is destroyed. The binding is inflated in the init block,
 * so getWebView() and loadUrl() work right after construction. isFinish turns true only after
 * setLifeObserver() has been called and the owner reaches ON_DESTROY. Nothing in the class sets it
 * back to false.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BaseDialog
import com.peldelia.iotplugin.databinding.XtPluginDialogSystemNoticeBinding
import com.peldelia.iotplugin.ui.webview.CommWebView

class SystemNoticeDialog(context: Context): BaseDialog(context) {

    /**
     * Anyone can read this flag, but only the lifecycle observer registered in setLifeObserver()
     * writes it.
     */
    var isFinish = false
        private set
    private lateinit var mBinding: XtPluginDialogSystemNoticeBinding

    init {
        initView()
    }

    private fun initView() {
        // Inflated without a parent, so no layout params come from a container; they are passed to
        // setContentView below instead.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIds.layout.xt_plugin_dialog_system_notice, null,false)
        // -1 is MATCH_PARENT, so the content fills the dialog window in both width and height.
        val attrs = ViewGroup.LayoutParams(-1, -1)
        // A transparent WebView background lets the dialog's backdrop show until the page paints.
        mBinding.webView.webView.setBackgroundColor(ContextCompat.getColor(context,ResourceIds.color.transparent))
        setContentView(mBinding.root, attrs)
    }


    /**
     * Returns the wrapper view, and callers reach the WebView itself through its webView property.
     */
    fun getWebView(): CommWebView {
        return mBinding.webView
    }

    fun loadUrl(url: String) {
        RaltaraLogUtils.i(TAG,"loadUrl url : $url")
        mBinding.webView.webView.loadUrl(url)
    }

    fun setLifeObserver(lifecycleOwner: LifecycleOwner) {
        // Each call registers one more observer on the owner, so calling it twice adds two
        // observers.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            RaltaraLogUtils.i(TAG, "SystemNoticeDialog onStateChanged $event")
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    isFinish = true
                }
                else -> {}
            }
        })
    }

    //在pad上居中显示
    override fun isPadShowCenter(): Boolean {
        return true
    }

    companion object {
        private const val TAG = "SystemNoticeDialog"
    }

}
