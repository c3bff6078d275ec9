package com.landalia.device_setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.contact.Contact

/**
 * The settings screen of a G device, which comes as the "contact" extra; MainControlFrag is its
 * page. Without a device there is nothing to set, so the screen closes.
 */
class MainControlActivity : AppCompatActivity() {

    var contact: Contact? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contact = intent.getSerializableExtra("contact") as? Contact
        RaltaraLogUtils.i(TAG, "onCreate contact:${contact?.contactId}")
        if (contact == null) {
            finish()
        }
    }

    companion object {
        private const val TAG = "MainControlActivity"
    }
}
