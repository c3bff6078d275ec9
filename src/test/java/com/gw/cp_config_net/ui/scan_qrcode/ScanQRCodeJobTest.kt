/*
 * Drives GWIoT's QR code handling end to end on one started app and one signed-in account.
 * `recognizeQRCode` is checked on a share link, a bind link and plain text. The scan page is then
 * fed a decoded share link through its camera callback, and the bound device's own code is read
 * back. Last, the share link is drawn as a PNG and handed to the page's gallery picker. Each
 * `openScanQRCodePage` call must finish before its activity is built, because the build takes the
 * intent from the app's started-activity queue.
 */
package com.gw.cp_config_net.ui.scan_qrcode

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.camera.view.PreviewView
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.QRCodeType
import com.gw.gwiotapi.entities.ScanQRCodeOptions
import com.peldania.component_family.ui.recv_scan_share.RecvScanShareActivity
import com.peldania.lib_qrcode.JalvovelQRCodeScanView
import com.peldania.lib_qrcode.QRCodeUtil
import com.peldania.lib_qrcode.impl.QRCodeGoogle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** Recognizing a scanned value, the scan page handing what its camera reads back to the caller, a device's QR code, and a code read from an image. */
@RunWith(StartedRunner::class)
class ScanQRCodeJobTest : StartedTest() {
    /**
     * One link feeds all three share checks: direct recognition, the camera callback and the
     * picked image. Its query maps to the fields asserted below: DeviceID 4242 → deviceId,
     * InviteCode inv-7 → inviteCode, Permission 117 → permission, Pid 1001 → pid.
     */
    private val shareUrl = "https://share.example/share?InviteCode=inv-7&DeviceID=4242&Permission=117&ExpireTime=1781774719&Pid=1001"

    @Test
    fun recognizesCodes_theScanPageHandsTheCameraCodeOn_aDeviceQrCode_andAPickedImage() {
        val app = started()
        // Binding device 7001 gives the account exactly one device, which the `single()` further
        // down depends on.
        logIn("scan7@example.com") { cloud.bindDevice("scan7@example.com", "7001", "1001", "Porch") }

        val share = (await { GWIoT.recognizeQRCode(shareUrl, false) } as GWResult.Success).data as QRCodeType.ShareDevice
        assertEquals(listOf("4242", "inv-7", "117", "1001"), listOf(share.deviceId, share.inviteCode, share.permission, share.pid))
        // In a bind link the `u` parameter becomes `sn` ("SN123456") and `p` becomes `model`
        // ("C1").
        val bind = (await { GWIoT.recognizeQRCode("https://dl.example/d?u=SN123456&p=C1&mac=aa:bb:cc&n=cam", false) } as GWResult.Success).data
        assertEquals("SN123456", (bind as QRCodeType.BindDevice).sn)
        assertEquals("C1", bind.model)
        // Text that is no known code still yields `Success`, carrying `QRCodeType.Unknown` rather
        // than a failure.
        val garbage = (await { GWIoT.recognizeQRCode("not a code", false) } as GWResult.Success).data
        assertTrue(garbage is QRCodeType.Unknown)

        var got: QRCodeType? = null
        // The callback gets the recognized type and a close function. Calling `close()` here is
        // what lets the page finish, which the wait below checks.
        await { GWIoT.openScanQRCodePage(ScanQRCodeOptions(false, "Scan the camera", "Point at the code")) { type, close -> got = type; close() } }
        val page = Robolectric.buildActivity(ScanQRCodeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("Scan the camera", page.title)
        assertEquals("Point at the code", page.description)

        // The camera decodes the share code: the page passes it on and the caller closes the page.
        val camera = page.findViewById<JalvovelQRCodeScanView>(com.gw.cp_config_net.R.id.capture_preview).getChildAt(0) as QRCodeGoogle
        assertTrue(camera.findViewById<View>(com.peldania.lib_qrcode.R.id.preview_view) is PreviewView)
        @Suppress("UNCHECKED_CAST")
        (camera.getOnScanResultCallback() as (Map<String, Any?>) -> Unit)(mapOf(shareUrl to null))
        idleUntil { got != null && page.isFinishing }
        assertEquals("inv-7", (got as QRCodeType.ShareDevice).inviteCode)

        // A device's QR code reads back as the bind code of that device.
        val device = (await { GWIoT.queryDeviceList() } as GWResult.Success).data!!.single()
        idleUntil { GWIoT.deviceList.value?.size == 1 }
        val code = await { GWIoT.getDeviceQrCode(device) }!!
        // Device id 7001 reads back from its own code as sn "SN7001".
        assertEquals("SN7001", ((await { GWIoT.recognizeQRCode(code, false) } as GWResult.Success).data as QRCodeType.BindDevice).sn)

        // An image the user picks: the page reads the share code in it and sends it on to the share page.
        await { GWIoT.openScanQRCodePage(ScanQRCodeOptions(false, "Scan", "From an image")) { _, _ -> } }
        val albumPage = Robolectric.buildActivity(ScanQRCodeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The share link is rendered as a 300×300 bitmap.
        val qr = await { QRCodeUtil.createQRCode(shareUrl, 300, 300, null) }!!
        val png = BufferedImage(qr.width, qr.height, BufferedImage.TYPE_INT_ARGB)
        // The bitmap's pixels are copied into the `BufferedImage` with a row stride equal to the
        // width, so ImageIO can write a real PNG file.
        IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height); png.setRGB(0, 0, qr.width, qr.height, it, 0, qr.width) }
        val image = File(app.cacheDir, "share7.png").apply { ImageIO.write(png, "png", this) }
        albumPage.findViewById<View>(com.gw.cp_config_net.R.id.iv_gallery).performClick()
        // The gallery click started an activity for a result. That same intent is answered with
        // `RESULT_OK` and the file's URI, as a picker would.
        shadowOf(albumPage).receiveResult(shadowOf(albumPage).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // the page sends it on after a 200 ms pause
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); shadowOf(app).peekNextStartedActivity()?.component?.className == RecvScanShareActivity::class.java.name }
    }
}
