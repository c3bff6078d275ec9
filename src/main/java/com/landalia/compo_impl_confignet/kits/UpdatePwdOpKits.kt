/*
 * Keeps at most one UpdatePwdKits, bound to a single device, behind a shared instance, and routes
 * a web page's result code to it. Callers must run initUpdatePwd before goUpdatePwd or
 * getCallBack. destroyPwdKit drops the kit so the next init builds a fresh one.
 */
package com.landalia.compo_impl_confignet.kits

import android.app.Activity
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.compo_config_net.api.listener.IUpdatePwdListener
import com.landalia.lib_compo_mediator.GwCompoMediator

class UpdatePwdOpKits{
    companion object{
        private const val TAG = "UpdatePwdOpKits"
        /**
         * Created on first access without locking.
         */
        val sInstance: UpdatePwdOpKits by lazy(LazyThreadSafetyMode.NONE) { UpdatePwdOpKits() }
    }

    var updatePwdKits: UpdatePwdKits? = null

    fun initUpdatePwd(activity: Activity, deviceId: String, loadingView: IUpdatePwdListener.ILoadingView, listener: IUpdatePwdListener.OnUpdatePwdDialogListener) {
        // A kit for a different device is destroyed first; a kit for the same device is kept as it
        // is.
        if (updatePwdKits != null && updatePwdKits?.deviceId != deviceId) {
            destroyPwdKit()
        }
        if (updatePwdKits == null) {
            val devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            // Null when the device-list API is absent; the value is passed to the kit unchanged.
            val contact = devListApi?.obtainDevInfoWithDevId(deviceId)

            updatePwdKits = UpdatePwdKits(activity, contact, loadingView, listener)
        }
    }

    //注册密码管理器广播
    fun registerPwdBroadcast() {
        updatePwdKits?.registerPwdBroadcast()
    }

    fun isPwdUpdating(): Boolean {
        return updatePwdKits?.dialogShowing() ?: false
    }

    fun destroyPwdKit() {
        updatePwdKits?.destroyManager()
        updatePwdKits = null
    }

    fun goUpdatePwd() {
        if (updatePwdKits == null) {
            RaltaraLogUtils.i(TAG, "goUpdatePwd failed: init updatePwdKits first")
            return
        }
        // Registers the broadcast on every call, before the update starts.
        registerPwdBroadcast()
        updatePwdKits?.updateDevicePwd()
    }

    fun getCallBack(): IUpdatePwdListener.OnResultFromH5WebCallback? {
        // Returns null until a kit exists, which signals that init has not run.
        return if (updatePwdKits != null) callback else null
    }

    val callback = object : IUpdatePwdListener.OnResultFromH5WebCallback {
        override fun onResult(resultCode: Int) {
            // Looks up the current kit at call time, so a result that arrives after destroyPwdKit
            // is only logged.
            val kits = updatePwdKits
            if (kits != null) {
                kits.onResult(resultCode)
            } else {
                RaltaraLogUtils.i(TAG, "OnResultFromH5WebCallback: updatePwdKits is null")
            }
        }
    }
}
