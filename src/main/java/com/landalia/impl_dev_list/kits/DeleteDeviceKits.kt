/*
 * Removes a device from the user's list. The contact's addType selects one of two unbind paths,
 * and progress goes back through the caller's DeleteDeviceCallback. For addType 1, the server is
 * asked through HttpMethods; only when it answers with error_code "0" does the code delete the
 * local record, send a command to the device, broadcast and report success. The other path hands
 * server removal to ISyncServerDevApi, then clears the local list entry and the device's per-user
 * folder. Every forwarded callback passes the caller's own contact, not the device object the
 * lower layer returns.
 */
package com.landalia.impl_dev_list.kits

import command.DeviceCommandApi
import app.http.HttpMethods
import android.content.Intent
import app.http2.SubscriberCallback
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.api_dev_list.api.ISyncServerDevApi
import com.landalia.api_dev_list.listener.DeleteDeviceCallback
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.file.GwFileUtils
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.contact.Contact
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils
import com.landalia.lib_utils.view.GwToast
import com.cydara.entity.HttpResult
import java.io.File

object DeleteDeviceKits {
    fun deleteDevice(
        contact: Contact,
        deleteDeviceCallback: DeleteDeviceCallback
    ) {
        // Only addType exactly 1 takes the master path; every other value is handled as a visitor
        // unbind.
        if (contact.addType == 1) {
            masterUnbindDevice(contact, deleteDeviceCallback)
        } else {
            visitorUnbindDevice(contact, deleteDeviceCallback)
        }
    }

    /**
     * 主账号解除绑定
     */
    private fun masterUnbindDevice(contact: Contact, deleteDeviceCallback: DeleteDeviceCallback) {
        val deviceVersionApi = HttpMethods.getInstance()
        deviceVersionApi.queryDeviceStatusById(
            contact.contactId,
            "1",
            object : SubscriberCallback<HttpResult> {
                override fun onError(
                    code: String,
                    error: Throwable
                ) {
                    deleteDeviceCallback.onError(contact, code, error)
                }

                override fun onStart() {
                    deleteDeviceCallback.onStartDeleteDevice(contact)
                }

                override fun onNext(response: HttpResult) {
                    // This check runs before error_code is read, so a toast-type response is shown
                    // and reported as an error whatever its error_code holds.
                    if (ErrorCodeUtils.isToastCmd(response)) {
                        val msg = ErrorCodeUtils.GetToastCMDString(response)
                        GwToast.showLong(msg)
                        val errorCode = response.error_code
                        deleteDeviceCallback.onError(contact, errorCode, null)
                        return
                    }
                    // Local cleanup, the command and both broadcasts all happen before onSuccess,
                    // so the caller hears of success last.
                    if (response.error_code == "0") {
                        deleteDevice(contact)
                        autoReset(contact)
                        val intent = Intent()
                        intent.action = "com.prinodex.EXIT_MONITOR"
                        AppEnv.APP.sendBroadcast(intent)
                        deleteDeviceCallback.onSuccess(contact)
                    } else {
                        val errorCode = response.error_code
                        deleteDeviceCallback.onError(contact, errorCode, null)
                    }
                }
            })
    }

    /**
     * 访客 解除绑定
     */
    private fun visitorUnbindDevice(contact: Contact, deleteDeviceCallback: DeleteDeviceCallback) {
        // Whole seconds as a string, truncated: 5999 ms becomes "5".
        contact.modifyTime = (System.currentTimeMillis() / 1000).toString()

        val compoApi = GwCompoMediator.getInstance().getCompoApi(
            ISyncServerDevApi::class.java
        )
        compoApi?.delServerDevice(contact, object : DeleteDeviceCallback {
            // This case is dropped, so the caller's callback receives nothing for it.
            override fun onDeviceNotExist() {}
            override fun onError(device: Contact, error: String, throwable: Throwable?) {
                deleteDeviceCallback.onError(contact, error, throwable)
            }

            override fun onStartDeleteDevice(device: Contact) {
                deleteDeviceCallback.onStartDeleteDevice(contact)
            }

            override fun onSuccess(device: Contact) {
                val compoApi =
                    GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)
                compoApi?.fListInstance?.delete(contact)
                // Falls back to an empty user id when the account component is absent, and that
                // empty value goes into the folder path deleted below.
                val userId = GwCompoMediator.getInstance().getCompoApi(
                    AccountSPApi::class.java
                )?.getUserId() ?: ""
                GwFileUtils.deleteFile(File("/sdcard/prinodex/$userId/" + contact.contactId))
                //删除sd卡中该设备的目录
                deleteDeviceCallback.onSuccess(contact)
            }

        })
    }

    /**
     *删除 设备 数据库
     */
    private fun deleteDevice(contact: Contact) {
        // One-parameter private overload of deleteDevice; dropFlag and modifyTime are set first so
        // the contact handed to the list store carries them.
        contact.dropFlag = 0
        contact.modifyTime = (System.currentTimeMillis() / 1000).toString()
        val dbApi = GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)
        // The !! throws NullPointerException if no IFListApi component is registered, after the
        // server has already accepted the unbind.
        dbApi!!.fListInstance.delete(contact)
        val intent = Intent()
        intent.action = "com.prinodex.refresh.contants"
        AppEnv.APP.sendBroadcast(intent)
    }

    /**
     * Sends a fixed numeric command addressed by the device's id, password and IP; nothing here
     * waits for or checks its result.
     */
    private fun autoReset(contact: Contact) {
        DeviceCommandApi.getInstance().sendCommand(
            contact.contactId,
            contact.password,
            196608,
            contact.deviceIp
        )
    }
}
