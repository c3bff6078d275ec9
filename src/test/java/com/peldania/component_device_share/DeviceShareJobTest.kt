package com.peldania.component_device_share

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.components.cross_platform.impl.GWIotHttpServiceComponent
import com.gw.gwiotapi.entities.AccountType
import com.gw.gwiotapi.entities.DevShareOption
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.QRCodeType
import com.gw.gwiotapi.entities.UserC2CInfo
import com.peldania.component_device_share.ui.qrcode_activity.QRCodeShareActivity
import com.peldania.component_device_share.ui.share_manager.ShareManagerActivity
import com.peldania.component_device_share.ui.share_owner.ShareOwnerActivity
import com.peldania.component_device_share.ui.share_to_user.Share2UserActivity
import com.peldania.component_device_share.ui.share_visitor.ShareVisitorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The owner shows a share code for a device, the guest accepts it and sees the device in
 * the device list and the share manager; a made-up invite is refused; the guest removes the device
 * from its visitor page and the cloud no longer lists it for them. Shared again, the owner's page
 * lists the guest, and stopping the share removes it at the cloud.
 */
@RunWith(StartedRunner::class)
class DeviceShareJobTest : StartedTest() {
    @Test
    fun ownerSharesByCode_guestAcceptsAndSeesTheDevice_badInviteRefused() {
        val app = started()
        logIn("owner19@example.com") { cloud.bindDevice("owner19@example.com", "1919", "1001", "Living room") }
        val device = (await { GWIoT.queryDeviceList() } as GWResult.Success).data!!.single()

        val url = shareCode(app, device)

        assertTrue(await { GWIoT.logout() } is GWResult.Success)
        logIn("guest19@example.com")
        val code = (await { GWIoT.recognizeQRCode(url, false) } as GWResult.Success).data as QRCodeType.ShareDevice
        assertEquals("1919", code.deviceId)
        assertTrue(await { GWIoT.acceptShareDevice(code) } is GWResult.Success)
        listed("1919")
        val shared = GWIoT.deviceList.value!!.single()
        assertEquals("Living room", shared.remarkName)
        assertEquals(Device.Relation.Shared, shared.relation)

        // The guest's share manager lists it among the devices shared with them.
        assertTrue(await { GWIoT.openShareManagerPage() } is GWResult.Success)
        val manager = Robolectric.buildActivity(ShareManagerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val fromShared = manager.findViewById<RecyclerView>(R.id.rv_device_from_shared)
        idleUntil { fromShared.childCount == 1 }
        assertEquals("Living room", fromShared.getChildAt(0).findViewById<TextView>(R.id.tv_device_name).text.toString())
        assertEquals(0, manager.findViewById<RecyclerView>(R.id.rv_device_shared).adapter!!.itemCount)

        val bad = QRCodeType.ShareDevice("1919", "made-up", code.permission, code.expireTime, code.pid, url.replace(code.inviteCode, "made-up"))
        assertTrue(await { GWIoT.acceptShareDevice(bad) } is GWResult.Failure)

        prinodexListed("1919")
        fromShared.getChildAt(0).performClick()
        val visitor = Robolectric.buildActivity(ShareVisitorActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        visitor.findViewById<TextView>(R.id.btn_delete_dev).performClick()
        idleUntil { visitor.isFinishing }
        // queryDeviceList answers from its 2-second merge window first, so ask until the cloud's list shows
        idleUntil { (await { GWIoT.queryDeviceList() } as GWResult.Success).data!!.isEmpty() }

        // Shared again, the owner's page lists the guest; stopping the share removes it at the cloud.
        signIn("owner19@example.com")
        val again = shareCode(app, device)
        signIn("guest19@example.com")
        val code2 = (await { GWIoT.recognizeQRCode(again, false) } as GWResult.Success).data as QRCodeType.ShareDevice
        assertTrue(await { GWIoT.acceptShareDevice(code2) } is GWResult.Success)
        signIn("owner19@example.com")
        val page = ownerPage(app, device)
        val friends = page.findViewById<RecyclerView>(R.id.rv_friends)
        idleUntil { friends.childCount == 1 }
        assertEquals("guest19@example.com", (friends.getChildAt(0) as TextView).text.toString())
        page.findViewById<TextView>(R.id.btn_share_stop).performClick()
        idleUntil { friends.adapter!!.itemCount == 0 }
    }

    /** The owner's share page of [device], opened as a host opens it: the owner's devices listed, then the page. */
    private fun ownerPage(app: android.app.Application, device: Device): ShareOwnerActivity {
        listed(device.deviceId)
        idleUntil { await { GWIoT.openDevSharePage(DevShareOption(device)) } is GWResult.Success }
        return Robolectric.buildActivity(ShareOwnerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** The share code the owner's pages show for [device]. */
    private fun shareCode(app: android.app.Application, device: Device): String {
        val owner = ownerPage(app, device)
        assertEquals("Living room", owner.findViewById<TextView>(R.id.tv_device_name).text.toString())
        owner.findViewById<TextView>(R.id.tv_add_visitor).performClick()
        val share = Robolectric.buildActivity(Share2UserActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        share.findViewById<TextView>(R.id.tv_face_to_face).performClick()
        val codePage = Robolectric.buildActivity(QRCodeShareActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val image = codePage.findViewById<ImageView>(R.id.iv_qrcode)
        idleUntil { image.drawable is BitmapDrawable }
        return decode((image.drawable as BitmapDrawable).bitmap)
    }

    /** Signs [email] in again, through the cloud login and login2 as the host app does. */
    private fun signIn(email: String) {
        assertTrue(await { GWIoT.logout() } is GWResult.Success)
        val info = (await { GWIotHttpServiceComponent.login(AccountType.Email(email), "pw-$email") } as GWResult.Success).data!!
        assertTrue(await { GWIoT.login2(UserC2CInfo(info.accessId, info.accessToken, info.expireTime, info.terminalId, "{}")) } is GWResult.Success)
    }

    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }
}
