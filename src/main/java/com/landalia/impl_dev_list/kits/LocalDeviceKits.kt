/*
 * Keeps the local contact database in step with DeviceSync lists. Each device is converted to a
 * Contact through DevicesOptionUtils and then inserted, deleted, or merged into the stored row.
 * Stored contacts are also read back as devices for a listener. Rows are keyed by the active user
 * id from the account component, which most methods replace with an empty string when the
 * component is missing.
 */
package com.landalia.impl_dev_list.kits

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.contact.Contact
import com.landalia.database_shared.olddb.contact.ContactDB
import com.landalia.database_shared.olddb.prepoint.PrepointDB
import com.landalia.impl_dev_list.listener.IGetDevFromDBListener
import com.landalia.impl_dev_list.utils.DevicesOptionUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.cydara.entity.DeviceSync

object LocalDeviceKits {

    private const val TAG = "LocalDeviceKits"

    /**
     * 向本地数据库插入设备
     */
    private fun addLocalDevice(device: DeviceSync) {
        val contact = DevicesOptionUtils.castDevice2Contact(device)
        // Contacts whose dropFlag is not 1 are skipped without logging.
        if (contact.dropFlag == 1) {
            ContactDB.insertContact(AppEnv.APP, contact)
        }
    }

    /**
     * 从本地数据库删除设备
     */
    private fun delLocalDevice(device: DeviceSync) {
       with(DevicesOptionUtils.castDevice2Contact(device)) {
           var activeUser = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
           // Deleting removes both the contact row and that contact's prepoint entries for the
           // same user.
           ContactDB.deleteContactByActiveUserAndContactId(AppEnv.APP, activeUser, this)
           PrepointDB.deletePrepoint(AppEnv.APP, activeUser, this.contactId)
       }
    }

    /**
     * 添加本地设备
     */
    fun addLocalDevices(devices: List<DeviceSync>) {
        // An empty list skips both logging and database work.
        if(devices.isNotEmpty()) {
            RaltaraLogUtils.i(TAG, "addLocalDevices devices = ${devices.joinToString { it.toString() }}")
            devices.forEach{ addLocalDevice(it) }
        }
    }

    /**
     * 删除本地设备
     */
    fun delLocalDevices(devices: List<DeviceSync>) {
        if(devices.isNotEmpty()) {
            RaltaraLogUtils.i(TAG, "delLocalDevices devices = ${devices.joinToString { it.toString() }}")
            devices.forEach{ delLocalDevice(it) }
        }
    }

    /**
     * 查询所有本地设备，结果通过listener返回
     */
    fun queryLocalDevices(listener: IGetDevFromDBListener?) {
        val activeUser = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        RaltaraLogUtils.i(TAG, "queryLocalDevices userId=$activeUser")
        val contacts = ContactDB.findContactByActiveUserAll(activeUser)
        val devices = DevicesOptionUtils.castContacts2Devices(contacts)
        // A null conversion result is delivered as an empty list, and a null listener receives
        // nothing.
        listener?.onSuccess(devices ?: arrayListOf())
    }

    /**
     * 更新设备信息
     */
    fun updateLocalDevice(device: DeviceSync) {
        RaltaraLogUtils.i(TAG, "updateLocalDevice device = ${device.toString()}")
        // There is no empty-string fallback here, so a missing account component passes a null
        // user id to the lookup.
        val activeUser = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId()
        var oldContact = ContactDB.findContactByActiveUserAndContactId(activeUser, device.deviceID)
        // If no stored contact is found, the device is merged into a new Contact, which is then
        // passed to updateContact.
        ContactDB.updateContact(
            AppEnv.APP,
            DevicesOptionUtils.mergeDeviceAndContact(oldContact ?: Contact(), device)
        )
    }

    /**
     * 更新设备信息
     */
    fun updateLocalDevices(devices: List<DeviceSync>) {
        if (devices.isNotEmpty()){
            devices.forEach{updateLocalDevice(it)}
        }
    }

}
