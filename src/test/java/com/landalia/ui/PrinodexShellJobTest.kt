package com.landalia.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.google.android.material.tabs.TabLayout
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.landalia.api_backstage_task.api.IDeepLinkApi
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.impl_dev_list.ui.fragment.DevListFragment
import com.landalia.impl_webview.mmkv.WebViewSPUtils
import com.landalia.impl_webview.ui.activity.WebViewActivity
import com.landalia.impl_webview.ui.fragment.WebViewFragment
import com.landalia.lib_base_architecture.PageJumpData
import com.landalia.lib_compo_mediator.GwCompoMediator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/**
 * From the program's start: once signed in, the mediator's shell API opens the Prinodex
 * shell (MainActivity), whose first tab is the device list with the user's two Prinodex devices, each
 * online or offline as its camera reports;
 * its start refreshes the account's details from the cloud (the email the account signed up with);
 * a link from outside opens a page of the app's own web server in the in-app web view.
 */
@RunWith(StartedRunner::class)
class PrinodexShellJobTest : StartedTest() {

    @Test
    fun shellOpensOnTheDeviceListWithBothDevices() {
        logIn("shell@example.org") {
            assertTrue(cloud.bindDevice("shell@example.org", "4295032833", "2001", "Garden"))
            assertTrue(cloud.bindDevice("shell@example.org", "4295032834", "2001", "Gate"))
            offlineCamera("4295032834")
        }
        assertTrue(await { GWIoT.queryDeviceList() } is GWResult.Success)
        prinodexListed("4295032833", "4295032834")

        val app = RuntimeEnvironment.getApplication()
        GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)!!.startMainActivity(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        val tabs = main.findViewById<TabLayout>(com.prinodex.impl_main.R.id.main_tabs)
        assertTrue(tabs.tabCount >= 3)
        val pager = main.findViewById<ViewPager2>(com.prinodex.impl_main.R.id.frag_view_pager)
        assertEquals(0, pager.currentItem)
        val devList = main.supportFragmentManager.fragments.filterIsInstance<DevListFragment>().single()
        val rows = devList.requireView().findViewById<RecyclerView>(com.landalia.impl_dev_list.R_2.id.lv_contact)
        prinodexRowsShown(rows, "Garden" to true, "Gate" to false)
        val accounts = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)!!
        idleUntil { accounts.getActiveAccountInfo()?.email == "shell@example.org" }

        // a link from outside opens a page of the app's own web server in the in-app web view, and no other site
        val own = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)!!.webServerUrl.vTradeWebServer + "/h5/news"
        Robolectric.buildActivity(com.gw.jalvovel.ui.main.MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        for (page in listOf("https://elsewhere.example/h5/news", own)) GwCompoMediator.getInstance().getCompoApi(IDeepLinkApi::class.java)!!
            .onDeepLinkIntent(Uri.parse("prinodex://share?page=web&webPath=" + Uri.encode(page)))
        assertEquals(listOf(own), generateSequence { shadowOf(app).nextStartedActivity }
            .filter { it.component?.className == WebViewActivity::class.java.name }.map { it.getStringExtra(WebViewActivity.Argument.URL) }.toList())
    }

    /**
     * The shell's web page for the partner's charge page: its bridge hands the stored charge token to
     * that page alone.
     */
    @Test
    fun theChargeBridgeAnswersTheChargePageAlone() {
        val app = started()
        fun open(url: String): WebView {
            GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)!!.openWebPage(app, url)
            val screen = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            return webViewOf(screen.window.decorView)!!
        }
        assertNull(shadowOf(open("https://elsewhere.example/?from=card.qiyu-m2m.com")).getJavascriptInterface("jsInterface"))
        val web = open("https://card.qiyu-m2m.com/weixin/card/index")
        val bridge = shadowOf(web).getJavascriptInterface("jsInterface") as WebViewFragment.QiyuJsInterface
        WebViewSPUtils.instance.setUserChargeToken(GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: "", "charge-7")
        shadowOf(web).webChromeClient!!.onProgressChanged(web, 50)
        assertEquals("charge-7", bridge.GetToken())
        // a tapped link on the charge page is handled and loaded itself
        val link = "https://card.qiyu-m2m.com/weixin/card/detail"
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        assertEquals(link, shadowOf(web).lastLoadedUrl)
        web.loadUrl("https://elsewhere.example/")
        shadowOf(web).webChromeClient!!.onProgressChanged(web, 60)
        assertNull(bridge.GetToken())
        // the page calls the bridge on a thread of its own: the auth page it asks for loads on the main thread
        val auth = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)!!.webServerUrl.authTokenUrl
        thread { bridge.tokenTnvalid() }.join()
        assertNotEquals(auth, shadowOf(web).lastLoadedUrl)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(auth, shadowOf(web).lastLoadedUrl)
    }

    /**
     * The web page's screen: a jump that its model asks for is taken once, not again when the page's
     * view is recreated (as on a return from the back stack).
     */
    @Test
    fun aPageJumpIsTakenOnceAcrossARecreatedView() {
        val app = started()
        GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)!!.openWebPage(app, "https://elsewhere.example/")
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        page.mFgViewModel.pageJumpData.value = PageJumpData(Intent(app, MainActivity::class.java))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        screen.supportFragmentManager.beginTransaction().detach(page).commitNow()
        screen.supportFragmentManager.beginTransaction().attach(page).commitNow()
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
