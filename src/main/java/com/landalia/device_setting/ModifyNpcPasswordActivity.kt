package com.landalia.device_setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.contact.Contact

/**
 * Changes a device's password: the device comes as the "contact" extra, and "isWeakPwd" says the
 * current one was found weak. Without a device the screen closes.
 */
class ModifyNpcPasswordActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contact = intent.getSerializableExtra("contact") as? Contact
        val isWeakPwd = intent.getBooleanExtra("isWeakPwd", false)
        RaltaraLogUtils.i(TAG, "onCreate contact:${contact?.contactId}, isWeakPwd:$isWeakPwd")
        if (contact == null) {
            finish()
        }
    }

    companion object {
        private const val TAG = "ModifyNpcPasswordActivity"
    }
}
