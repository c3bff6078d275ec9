/*
 * Shows a mall web page inside a fragment, taking the URL and app ticket from ShoppingMallHttp.
 * loadUrl shows the web view when both a ticket and a URL exist, shows the pull-to-refresh frame
 * when there is a ticket but no URL, and changes nothing when the ticket is empty. A pull on that
 * frame, or an auth-expired event from the SDK, calls ShoppingMallHttp.loginShoppingMall(true).
 * When the ticket-update callback fires, it takes the new URL and loads it. The callbacks
 * registered in initData are cleared in onDestroy.
 */
package com.landalia.impl_webview.shopping_mall.ui

import `in`.srain.cube.views.ptr.PtrHandler
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_webview.R as R_2
import com.landalia.impl_webview.databinding.FragmentShoppingMallBinding
import com.landalia.impl_webview.shopping_mall.http.ShoppingMallHttp
import com.landalia.lib_base_architecture.view.ABaseMVCDBFragment
import com.web.library.groups.webviewsdk.core.WMWebView
import com.web.library.groups.webviewsdk.core.WebViewSdk
import `in`.srain.cube.views.ptr.PtrClassicDefaultHeader
import `in`.srain.cube.views.ptr.setLoadingType
import `in`.srain.cube.views.ptr.PtrFrameLayout

class ShoppingMallWebViewFragment : ABaseMVCDBFragment<FragmentShoppingMallBinding>(), PtrHandler {

    companion object {
        private const val TAG = "ShoppingMallWebViewFragment"

        @JvmStatic
        fun newInstance(): ShoppingMallWebViewFragment {
            return ShoppingMallWebViewFragment()
        }
    }

    /**
     * Null until onParseParams or the ticket callback copies ShoppingMallHttp.mallUrl; while it is
     * null and a ticket is present, loadUrl shows the pull frame instead of the web view.
     */
    private var shoppingMallUrl: String? = null
    private var firstIn = true

    override fun getLayoutId(): Int {
        return R_2.layout.fragment_shopping_mall
    }

    override fun initData() {
        super.initData()
        // Runs when ShoppingMallHttp reports an updated ticket: it copies the latest mall URL,
        // loads it and closes any pull-to-refresh header still showing.
        ShoppingMallHttp.setUpdateAppTicketCallback {
            shoppingMallUrl = ShoppingMallHttp.mallUrl
            loadUrl()
            mViewBinding.mPtrFrame.refreshComplete()
        }
        // An expired authorization requests a forced login; the resulting page is then loaded
        // through the ticket callback above.
        WebViewSdk.getInstance().setOnAuthExpiredListener {
            RaltaraLogUtils.i(TAG, "OnAuthExpired refresh token")
            reloadShoppingMall()
        }
    }

    override fun initView() {
        super.initView()
        mViewBinding.ivBack.setOnClickListener {
            mViewBinding.webShoppingMall.goBack()
        }
        mViewBinding.ivRefresh.setOnClickListener{
            // Reloads from the current URL and ticket without requesting a new login.
            loadUrl()
        }
        // The state client is set before the first load, so the progress and page events of that
        // load are logged too.
        initWebView()
        loadUrl()
        initPtr()
    }

    private fun initPtr(){
        val ptrClassicDefaultHeader = PtrClassicDefaultHeader(this.context)
        ptrClassicDefaultHeader.setLoadingType(1)
        mViewBinding.mPtrFrame.setLoadingMinTime(10)
        mViewBinding.mPtrFrame.setDurationToCloseHeader(500)
        mViewBinding.mPtrFrame.resistance = 1.7f
        mViewBinding.mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f)
        mViewBinding.mPtrFrame.setDurationToClose(100)
        // Refresh starts when the pull is released, not as soon as it passes the threshold. A pull
        // of 1.2 times the header height is needed, and the header stays visible while refreshing.
        mViewBinding.mPtrFrame.setPullToRefresh(false)
        mViewBinding.mPtrFrame.setKeepHeaderWhenRefresh(true)
        mViewBinding.mPtrFrame.headerView = ptrClassicDefaultHeader
        mViewBinding.mPtrFrame.addPtrUIHandler(ptrClassicDefaultHeader)
        // This fragment answers checkCanDoRefresh and onRefreshBegin for the frame.
        mViewBinding.mPtrFrame.setPtrHandler(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        RaltaraLogUtils.i(
            TAG,
            "onActivityResult: requestCode=$requestCode, resultCode=$resultCode"
        )
        mViewBinding.webShoppingMall.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        RaltaraLogUtils.i(
            TAG,
            "onRequestPermissionsResult: requestCode=$requestCode, permissions=$permissions, grantResults=$grantResults"
        )
        mViewBinding.webShoppingMall.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    private fun initWebView() {
        mViewBinding.webShoppingMall.setWebStateClient(object : WMWebView.WMWebStateClient {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                RaltaraLogUtils.i(TAG, "onProgressChanged: $newProgress")
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                RaltaraLogUtils.i(TAG, "onReceivedTitle: $title")
            }

            override fun pageFinished(view: WebView?, url: String?) {
                RaltaraLogUtils.i(TAG, "pageFinished: $url")
            }

            override fun pageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                RaltaraLogUtils.i(TAG, "pageStarted: $url")
            }
        })
    }

    private fun loadUrl() {
        // A null or empty ticket returns here without touching visibility, so whichever view was
        // showing stays shown.
        if (TextUtils.isEmpty(ShoppingMallHttp.appTicket)){
            RaltaraLogUtils.e(TAG, "loadUrl: appTicket is empty")
            return
        }
        RaltaraLogUtils.i(TAG, "loadUrl: appTicket present")
        // Only one of the two views is visible at a time: the frame is hidden while a page loads,
        // and shown when no URL is known so the user can pull to request a login.
        shoppingMallUrl?.let{
            mViewBinding.mPtrFrame.visibility = View.GONE
            mViewBinding.webShoppingMall.visibility = View.VISIBLE
            mViewBinding.webShoppingMall.loadUrl(it) //进行页面跳转
        }?: kotlin.run {
            mViewBinding.mPtrFrame.visibility = View.VISIBLE
            mViewBinding.webShoppingMall.visibility = View.GONE
        }
    }

    override fun checkCanDoRefresh(
        frame: PtrFrameLayout?,
        content: View?,
        header: View?
    ): Boolean {
        // A pull is allowed at all times, whatever state the frame's content is in.
        return true
    }

    override fun onRefreshBegin(frame: PtrFrameLayout?) {
        // A login is requested only when the ticket or URL is missing. loadUrl then runs with
        // whatever values are current, and the ticket callback loads again when ShoppingMallHttp
        // reports a new ticket.
        if (TextUtils.isEmpty(ShoppingMallHttp.appTicket) || shoppingMallUrl == null) {
            reloadShoppingMall()
        }
        loadUrl()
        // The header is closed at once here; the ticket callback calls refreshComplete again when
        // it fires.
        mViewBinding.mPtrFrame.refreshComplete()
    }


    override fun onResume() {
        super.onResume()
        mViewBinding.webShoppingMall.onResume()
    }

    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        shoppingMallUrl = ShoppingMallHttp.mallUrl
    }

    private fun reloadShoppingMall() {
        ShoppingMallHttp.loginShoppingMall(true)
    }

    override fun onDestroy() {
        // Both listeners are held by shared objects, so clearing them stops later callbacks from
        // reaching this fragment's binding after it is destroyed.
        ShoppingMallHttp.setUpdateAppTicketCallback(null)
        WebViewSdk.getInstance().setOnAuthExpiredListener(null)
        super.onDestroy()
    }

    /**
     * These hooks are empty, so nothing here reacts to header position or refresh state.
     */
    fun onPositionChange(change: Int) {
    }
    fun onUIRefresh(frame: PtrFrameLayout?) {
    }
    fun onRefreshComplete(frame: PtrFrameLayout?) {
    }
}
