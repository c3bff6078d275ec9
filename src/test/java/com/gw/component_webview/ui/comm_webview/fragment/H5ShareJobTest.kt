package com.gw.component_webview.ui.comm_webview.fragment

import android.content.Intent
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.component_webview.ui.base_webview.WebFragActivity
import com.gw.gwiotapi.GWIoT
import com.peldania.widget_webview.jsinterface.WebViewJSInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * From the program's start: a page of the H5 container asks the app, through its
 * JS bridge, to share a link; the container offers it to the other apps with the system's share
 * sheet. A share message without its title shares nothing.
 */
@RunWith(StartedRunner::class)
class H5ShareJobTest : StartedTest() {
    @Test
    fun aPageSharesItsLinkThroughTheShareSheetAndNothingWithoutATitle() {
        val app = started()
        GWIoT.isCustomHelperPage = true
        GWIoT.helperPageUrl = cloud.url() + "/h5/views/helpCenter/helpFeedback"
        await { GWIoT.openHelperPage() }
        val web = Robolectric.buildActivity(WebFragActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { webViewOf(web.window.decorView)?.let { shadowOf(it).getJavascriptInterface("nativeObj") } != null }
        val page = shadowOf(webViewOf(web.window.decorView)!!).getJavascriptInterface("nativeObj") as WebViewJSInterface

        page.postMsg("""{"mesgType":"share","mesgContent":{"url":"${cloud.url()}/h5/a","msg":"hi"}}""")
        page.postMsg("""{"mesgType":"share","mesgContent":{"url":"${cloud.url()}/h5/b","title":"Invite","msg":"hi"}}""")
        idleUntil { shadowOf(web).peekNextStartedActivity() != null }
        val sheet = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, sheet.action)
        assertEquals("Invite", sheet.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
        val link = sheet.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, link.action)
        assertEquals(cloud.url() + "/h5/b", link.getStringExtra(Intent.EXTRA_TEXT))
        assertNull(shadowOf(web).nextStartedActivity)
    }
}
