/*
 * Sets a device's PIN code through the PIN code page, then tries to change it with a wrong old
 * PIN, and checks the PIN the cloud holds after each attempt. Each visit goes through IMainApi,
 * takes the started intent and builds PinCodeSettingActivity from it by hand. Text is typed into
 * the EditText inside each password field view.
 */
package com.landalia.pincode

import android.view.View
import android.widget.EditText
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.prinodex.api_main.IMainApi
import com.prinodex.impl_main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A device's PIN code lock, set and changed at the cloud from the PIN code page. */
@RunWith(StartedRunner::class)
class PinCodeJobTest : StartedTest() {
    @Test
    fun setsAPinThenRefusesAWrongOldPin() {
        logIn("pin@example.com")
        val app = started()
        assertTrue(cloud.bindDevice("pin@example.com", "7200001", "p1", "Door"))
        val mainApi = GwCompoMediator.getInstance().getCompoApi(IMainApi::class.java)!!

        fun open(): PinCodeSettingActivity {
            mainApi.openPinCodeSettingActivity(app, "7200001")
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(PinCodeSettingActivity::class.java.name, intent.component!!.className)
            return Robolectric.buildActivity(PinCodeSettingActivity::class.java, intent).setup().get()
        }
        fun PinCodeSettingActivity.type(id: Int, text: String) =
            findViewById<View>(id).findViewById<EditText>(com.landalia.compo_impl_account.R_2.id.et_password_input).setText(text)

        // no PIN yet: the old-PIN field stays hidden and the new one is stored at the cloud
        val first = open()
        // The tip becoming visible is taken as the page having loaded the device's PIN state.
        idleUntil { first.findViewById<View>(R.id.ll_tip).visibility == View.VISIBLE }
        assertEquals(View.GONE, first.findViewById<View>(R.id.ll_old_passwd).visibility)
        first.type(R.id.pil_new_passwd, "Lock2024x")
        first.type(R.id.pil_confirm_new_passwd, "Lock2024x")
        first.findViewById<View>(R.id.tv_submit).performClick()
        // The page finishes after a successful submit, and the test waits for that before reading
        // the cloud.
        idleUntil { first.isFinishing }
        assertEquals("Lock2024x", cloud.pincodeOf("7200001"))

        // with a PIN set the page asks for the old one; a wrong one is refused and nothing changes
        val second = open()
        // The old-PIN field appears once the page sees that a PIN is set.
        idleUntil { second.findViewById<View>(R.id.ll_old_passwd).visibility == View.VISIBLE }
        second.type(R.id.pil_old_passwd, "Guess2024x")
        second.type(R.id.pil_new_passwd, "Other2024y")
        second.type(R.id.pil_confirm_new_passwd, "Other2024y")
        // Clearing earlier toasts makes the wait below end only on this submit's toast.
        ShadowToast.reset()
        second.findViewById<View>(R.id.tv_submit).performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(com.landalia.res_shared.R.string.old_pwd_error), ShadowToast.getTextOfLatestToast())
        assertFalse(second.isFinishing)
        // The cloud still holds the first PIN.
        assertEquals("Lock2024x", cloud.pincodeOf("7200001"))
    }
}
