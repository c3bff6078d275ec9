/*
 * Joins the pass-through interface PenetrateIotDevice with IBaseCompoApi and adds lambda versions
 * of the bird-song delete, play and download calls. Each one wraps its lambda with
 * penetrateCallback and forwards it to the listener-based call of the same name.
 */
package com.landalia.compo_dev_setting.api

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import com.landalia.t_saas.message.OnPenetrateListener
import com.landalia.t_saas.message.PenetrateIotDevice

@CompoApiClass(apiImplPath = "com.landalia.compo_impl_dev_setting.iotvideo.api_impl.DevIotPenetrateApiImpl")
interface IDevIotPenetrateApi : PenetrateIotDevice, IBaseCompoApi {

    /**
     * Both lifecycle overrides call IBaseCompoApi's version through a qualified super, which fixes
     * whose implementation runs.
     */
    override fun onMount() {
        super<IBaseCompoApi>.onMount()
    }

    override fun onUnmount() {
        super<IBaseCompoApi>.onUnmount()
    }

    /**
     * Lambda forms of the bird-song calls: the callback gets (true, 0) on success and
     * (false, errorCode) on error.
     */
    fun deleteBirdSong(deviceId: String, data: String, callback: (success: Boolean, errorCode: Int) -> Unit) {
        // penetrateCallback returns an OnPenetrateListener, not a lambda, so this call resolves to
        // the listener-taking overload and does not call itself again.
        deleteBirdSong(deviceId, data, penetrateCallback(callback))
    }

    fun playBirdSong(deviceId: String, data: String, callback: (success: Boolean, errorCode: Int) -> Unit) {
        playBirdSong(deviceId, data, penetrateCallback(callback))
    }

    fun downloadBirdSong(deviceId: String, data: String, callback: (success: Boolean, errorCode: Int) -> Unit) {
        downloadBirdSong(deviceId, data, penetrateCallback(callback))
    }

    private fun penetrateCallback(callback: (success: Boolean, errorCode: Int) -> Unit) =
        object : OnPenetrateListener<String> {
            // The reply text is dropped; only the success flag reaches the lambda.
            override fun onPenetrateSuccess(reply: String?) {
                callback(true, 0)
            }

            override fun onPenetrateError(code: Int) {
                callback(false, code)
            }
        }

}
