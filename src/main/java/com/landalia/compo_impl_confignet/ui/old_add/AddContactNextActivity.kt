/*
 * Adds a device found on the LAN, using a password the user types in. The Contact arrives in the
 * launch intent. On confirm, the password goes to WaitDeviceOnlineVM.bindGDevice, and a loading
 * dialog stays up while it runs. The answer comes back on bindDeviceEvent. On a
 * DeviceBindMasterResult, the device list component is asked to refresh that device, an empty
 * event is posted on "key_start_bind" and the page closes. Any other value only dismisses the
 * dialog.
 */
package com.landalia.compo_impl_confignet.ui.old_add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModel
import com.cydara.entity.DeviceBindMasterResult
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.compo_impl_config_net.R_2
import com.landalia.compo_impl_confignet.ui.waitonline.WaitDeviceOnlineVM
import com.landalia.contact.Contact
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMActivity
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import java.util.Locale

/**
 * Old LAN pairing: the found device is added with the password the user enters (the device's
 * password, or a new one when isCreatePassword is set), through the config-net bind call.
 */
class AddContactNextActivity : ABaseMVVMActivity<WaitDeviceOnlineVM>() {
    private var contact: Contact? = null
    private lateinit var etPwd: EditText
    private lateinit var btConfirm: Button

    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        setContentView(R_2.layout.activity_add_contact_next)
        // A missing extra, or one that is not a Contact, gives null, and the page closes before
        // any view is looked up.
        contact = intent.getSerializableExtra(KEY_CONTACT) as? Contact
        if (contact == null) {
            finish()
            return
        }
        RaltaraLogUtils.i(
            TAG, "contact:$contact, ip:${intent.getStringExtra(KEY_IP)}, ipFlag:${intent.getStringExtra(KEY_IP_FLAG)}, " +
                    "isCreatePassword:${intent.getBooleanExtra(KEY_IS_CREATE_PASSWORD, false)}"
        )
        etPwd = findViewById(R_2.id.et_pwd)
        btConfirm = findViewById(R_2.id.bt_confirm)
        // Confirm is enabled only while the field holds text and is disabled again when it is
        // cleared; before the first edit, its state is whatever the layout sets.
        etPwd.doAfterTextChanged { btConfirm.isEnabled = !TextUtils.isEmpty(it) }
        btConfirm.setOnClickListener {
            val pwd = etPwd.text.toString()
            contact?.apply {
                // The password is stored on the contact before the request is sent, so it stays
                // there even if the bind fails.
                contactPassword = pwd
                showLoadDialog()
                // The country code sent is that of the default locale at the moment of the tap.
                mViewModel.bindGDevice(
                    contactId,
                    pwd,
                    "",
                    271L,
                    1,
                    false,
                    Locale.getDefault().country,
                    ""
                )
            }
        }
    }

    override fun initLiveData(viewModel: WaitDeviceOnlineVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // A DeviceBindMasterResult means the device is added; a String is the error code.
        mViewModel.bindDeviceEvent.observe(this) {
            dismissLoadDialog()
            RaltaraLogUtils.i(TAG, "bindDeviceEvent:$it")
            // A result of any other type, such as a String error code, leaves the page open so the
            // user can try again.
            if (it is DeviceBindMasterResult) {
                contact?.let { c ->
                    GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                        ?.deviceConfigRefresh(c.contactId, true)
                }
                // Pages that observe "key_start_bind", such as QRCodeConfigActivity, close on this
                // post.
                LiveEventBus.get<String>("key_start_bind").post("")
                finish()
            }
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // This cast is unchecked; the base class builds the view model from the returned class, so
        // T must be WaitDeviceOnlineVM.
        return WaitDeviceOnlineVM::class.java as Class<T>
    }

    companion object {
        private const val TAG = "AddContactNextActivity"
        private const val KEY_CONTACT = "key_contact"
        private const val KEY_IP_FLAG = "key_ip_flag"
        private const val KEY_IP = "key_ip"
        private const val KEY_IS_CREATE_PASSWORD = "key_is_create_password"

        @JvmStatic
        fun startOldAddActivity(
            context: Context,
            contact: Contact,
            ipFlag: String?,
            ip: String?,
            isCreatePassword: Boolean
        ) {
            val intent = Intent(context, AddContactNextActivity::class.java).apply {
                putExtra(KEY_CONTACT, contact)
                putExtra(KEY_IP_FLAG, ipFlag)
                putExtra(KEY_IP, ip)
                putExtra(KEY_IS_CREATE_PASSWORD, isCreatePassword)
                // Only an Activity context can start an activity in its own task; any other
                // context needs FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }
}
