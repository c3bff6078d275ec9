/*
 * Prepares the app at startup: init keeps the Application, sets up the storage directory, then
 * starts crash handling only after the privacy policy has been agreed to.
 */
package analytics

import android.app.Application
import com.landalia.api_backstage_task.api.ICrashInitApi
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.compo_api_account.api.private_policy.PrivatePolicyApi
import com.landalia.lib_compo_mediator.GwCompoMediator

class AppInitializer : AppInitCallback {

    lateinit var application: Application

    companion object {

    }

    override fun init(application: Application) {
        this.application = application
        //初始化数据储存目录
        StorageManager.init()

        //初始化crash
        GwCompoMediator.getInstance().getCompoApi(PrivatePolicyApi::class.java)?.let {
            // Crash setup is skipped if either API is missing from the mediator or the policy is
            // not yet agreed.
            if (it.hasAgreedPrivatePolicy()) {
                GwCompoMediator.getInstance().getCompoApi(
                    ICrashInitApi::class.java)?.initCrash()
            }
        }
    }


}
