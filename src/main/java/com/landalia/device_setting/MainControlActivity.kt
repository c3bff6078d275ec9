package com.landalia.device_setting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import analytics.DeleteDevDialog
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.listener.DeleteDeviceCallback
import com.landalia.contact.Contact
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.receiver.RegisterReceiverUtils
import com.landalia.widget.delete_dev.ClickType

/**
 * The settings screen of a G device, which comes as the "contact" extra; MainControlFrag is its
 * page and gets the screen's extras ("contact", "connectType", "type") as its arguments. Without a
 * device there is nothing to set, so the screen closes. The pages ask for one another with
 * REPLACE_* broadcasts: the main list, record settings, defence areas and the Wi-Fi list.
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
            return
        }
        if (savedInstanceState == null) {
            show(MainControlFrag())
        }
        val filter = IntentFilter()
        filter.addAction("com.prinodex.REPLACE_MAIN_CONTROL")
        filter.addAction("com.prinodex.REPLACE_RECORD_CONTROL")
        filter.addAction("com.prinodex.REPLACE_DEFENCE_CONTROL")
        filter.addAction("com.prinodex.REPLACE_NET_CONTROL")
        RegisterReceiverUtils.autoRegisterDestroyBroadcastReceiver(this, replaceReceiver, filter, false, lifecycle)
    }

    private val replaceReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.prinodex.REPLACE_MAIN_CONTROL" -> show(MainControlFrag())
                "com.prinodex.REPLACE_RECORD_CONTROL" -> show(RecordControlFrag())
                "com.prinodex.REPLACE_DEFENCE_CONTROL" -> show(DefenceAreaControlFrag())
                "com.prinodex.REPLACE_NET_CONTROL" -> show(NetControlFrag())
            }
        }
    }

    /** Shows page with the screen's extras, the device also under "mContact" as the defence page reads it. */
    private fun show(page: Fragment) {
        val args = Bundle(intent.extras)
        args.putSerializable("mContact", contact)
        page.arguments = args
        supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commit()
    }

    /**
     * The unbind row: once the dialog's delete is tapped, the device list deletes the device (at
     * the cloud for a bound one) and the screen closes when it is gone.
     */
    fun showUnbindDialog() {
        val device = contact ?: return
        val dialog = DeleteDevDialog(this, device.contactName, device.contactId)
        dialog.clickListener = { type ->
            if (type == ClickType.DELETE) {
                GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                    ?.deleteDevice(device.contactId, object : DeleteDeviceCallback {
                        override fun onStartDeleteDevice(device: Contact) {}

                        override fun onSuccess(device: Contact) {
                            finish()
                        }

                        override fun onDeviceNotExist() {
                            finish()
                        }

                        override fun onError(device: Contact, errorCode: String, throwable: Throwable?) {
                            RaltaraLogUtils.e(TAG, "unbind ${device.contactId} failed: $errorCode")
                        }
                    })
            }
        }
        dialog.show()
    }

    companion object {
        private const val TAG = "MainControlActivity"
    }
}
