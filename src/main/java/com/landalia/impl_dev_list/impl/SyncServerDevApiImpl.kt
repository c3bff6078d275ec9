/*
 * Converts between local Contact records and server DeviceSync records, and sends a contact's add,
 * update or delete to the server through the shared HttpMethods client. The add, update and delete
 * methods first convert the contact with DevicesOptionUtils; if that returns null, no request is
 * made and no callback runs. Add and update only log the server's answer. Delete reports start,
 * success and error, with the contact, to an optional DeleteDeviceCallback. deleteDevice takes a
 * raw id and modify time and checks the result's error_code before it reports completion.
 */
package com.landalia.impl_dev_list.impl

import app.http.HttpMethods
import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.ISyncServerDevApi
import com.landalia.api_dev_list.listener.DeleteDeviceCallback
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_utils.listener.IBaseListener
import com.landalia.contact.Contact
import com.landalia.impl_dev_list.utils.DevicesOptionUtils
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.cydara.entity.DeviceSync
import com.cydara.entity.OptionDeviceResult

class SyncServerDevApiImpl : ISyncServerDevApi, IBaseCompoApi {

    companion object {
        private const val TAG = "SyncServerDevApiImpl"
    }

    override fun onMount() {
        super<ISyncServerDevApi>.onMount()
    }

    override fun onUnmount() {
        super<ISyncServerDevApi>.onUnmount()
    }

    override fun serverDev2LocalDev(device: DeviceSync): Contact? {
        return DevicesOptionUtils.castDevice2Contact(device)
    }

    override fun localDev2ServerDev(contact: Contact): DeviceSync? {
        return DevicesOptionUtils.castContact2Device(contact)
    }

    /**
     * The contact's modifyTime is copied onto the converted device before the request; the caller
     * is not told whether the request worked.
     */
    override fun addServerDevice(contact: Contact) {
        val device = localDev2ServerDev(contact)
        device?.apply {
            modifyTime = contact.modifyTime
            HttpMethods.getInstance().addDevice(this, object : SubscriberCallback<OptionDeviceResult?> {
                override fun onStart() {}
                override fun onNext(optionDeviceResult: OptionDeviceResult?) {
                    RaltaraLogUtils.i(TAG, "addServerDevice success, result = $optionDeviceResult")
                }

                override fun onError(error_code: String?, throwable: Throwable?) {
                    RaltaraLogUtils.i(
                        TAG,
                        "addServerDevice failed: error_code = $error_code, error = ${throwable?.message}"
                    )
                }
            })

        }
    }

    /**
     * The converted device is given the contact's modifyTime and groupID, and deviceInfoVersion is
     * set to "0", replacing whatever the conversion set.
     */
    override fun updateServerDevice(contact: Contact) {
        val device = localDev2ServerDev(contact)
        device?.apply {
            modifyTime = contact.modifyTime
            deviceInfoVersion = "0"
            groupID = contact.groupID
            HttpMethods.getInstance().updateDevice(this, object : SubscriberCallback<OptionDeviceResult> {
                override fun onStart() {}
                override fun onNext(result: OptionDeviceResult) {
                    RaltaraLogUtils.i(TAG, "updateServerDevice success, result = $result")
                }

                override fun onError(error_code: String, throwable: Throwable) {
                    RaltaraLogUtils.i(
                        TAG,
                        "updateServerDevice failed: error_code = $error_code, error = ${throwable.message}"
                    )
                }
            })

        }
    }

    /**
     * Only the id and modify time are sent, not the whole device; the conversion here just decides
     * whether the request is made at all.
     */
    override fun delServerDevice(contact: Contact, listener: DeleteDeviceCallback?) {
        val device = localDev2ServerDev(contact)
        device?.apply {
            // The server id is taken from the contact's contactId and overrides the converted
            // value.
            deviceID = contact.contactId
            modifyTime = contact.modifyTime
            HttpMethods.getInstance().deleteDevice(deviceID, modifyTime, object : SubscriberCallback<OptionDeviceResult> {

                override fun onStart() {
                    listener?.onStartDeleteDevice(contact)
                }

                override fun onNext(result: OptionDeviceResult) {
                    RaltaraLogUtils.i(TAG, "delServerDevice success, result = $result")
                    listener?.onSuccess(contact)
                }

                override fun onError(error_code: String, throwable: Throwable) {
                    RaltaraLogUtils.i(
                        TAG,
                        "delServerDevice failed: error_code = $error_code, error = ${throwable.message}"
                    )
                    listener?.onError(contact, error_code, throwable)
                }

            })


        }
    }

    /**
     * Works without a Contact: it calls onStart, then onCompleted only when error_code is "0" and
     * lastUpgradeFlag parses as a number. Every other outcome goes to onError.
     */
    fun deleteDevice(deviceSyncId: String, modifyTime: String, listener: IBaseListener) {
        HttpMethods.getInstance().deleteDevice(deviceSyncId, modifyTime, object : SubscriberCallback<OptionDeviceResult?> {
            override fun onStart() {
                listener.onStart()
            }

            override fun onNext(optionDeviceResult: OptionDeviceResult?) {
                // An empty response counts as a server failure: code "500" with no throwable.
                if (optionDeviceResult == null) {
                    listener.onError("500", null)
                    return
                }
                // Any other code is passed through as it is, for example error_code "3" leads to
                // onError("3", null).
                if ("0" == optionDeviceResult.error_code) {
                    try {
                        // a non-numeric upgrade flag is reported as an error
                        strToInt(optionDeviceResult.lastUpgradeFlag)
                        listener.onCompleted()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        listener.onError("500", e)
                    }
                } else {
                    listener.onError(optionDeviceResult.error_code, null)

                }
            }

            // Transport errors are passed to the listener unchanged, with their own code and
            // throwable.
            override fun onError(error_code: String, throwable: Throwable) {
                listener.onError(error_code, throwable)
            }
        })
    }

}
