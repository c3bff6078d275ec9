/*
 * Opens the custom helper page through GWIoT and checks that WebFragActivity loads the cloud's
 * URL, that a bridge message without data leaves the activity open, and that on the recharge page
 * the container's WebViewClient loads a tapped link in the same view. Each web view is found by
 * walking the decor view, and loads are awaited because they finish after setup.
 */
package com.gw.component_webview.ui.base_webview

import android.content.Intent
import android.os.Looper
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.GWIoT
import com.peldania.widget_webview.jsinterface.WebViewJSInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The H5 container (WebFragActivity) loading the pages the cloud serves. A page message
 * without data is ignored.
 */
@RunWith(StartedRunner::class)
class WebContainerJobTest : StartedTest() {
    @Test
    fun customHelperPageOpensInTheH5Container() {
        val app = started()
        val page = cloud.url() + "/h5/views/helpCenter/helpFeedback"
        // Both values are set before openHelperPage, so the page it opens is the given URL.
        GWIoT.isCustomHelperPage = true
        GWIoT.helperPageUrl = page
        await { GWIoT.openHelperPage() }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebFragActivity::class.java.name, intent.component!!.className)
        val web = Robolectric.buildActivity(WebFragActivity::class.java, intent).setup().get()
        // The web view may be added and loaded after setup, so the looper turns until it records a
        // URL.
        idleUntil { webViewOf(web.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals(page, shadowOf(webViewOf(web.window.decorView)!!).lastLoadedUrl)

        (shadowOf(webViewOf(web.window.decorView)!!).getJavascriptInterface("nativeObj") as WebViewJSInterface).postMsg(null)
        // Idling lets any reaction to the null message run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(web.isFinishing)

        // On the partner's recharge page, a tapped link is loaded itself.
        val recharge = "https://card.qiyu-m2m.com/weixin/card/index"
        val partner = Robolectric.buildActivity(WebFragActivity::class.java, Intent(app, WebFragActivity::class.java).putExtra("url", recharge)).setup().get()
        idleUntil { webViewOf(partner.window.decorView)?.let { shadowOf(it).lastLoadedUrl } == recharge }
        val view = webViewOf(partner.window.decorView)!!
        val link = "https://card.qiyu-m2m.com/weixin/card/detail"
        // A true result means the client handled the URL itself; lastLoadedUrl shows it loaded the
        // link in this view.
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, link))
        assertEquals(link, shadowOf(view).lastLoadedUrl)
    }
}
