/*
 * Registers six API implementations with GwCompoMediator, each under its API interface, so other
 * modules can look them up through getCompoApi. AppInitializer2.init calls mount right after
 * AccountCompoImpl.mount and before the other component mounts. ummount removes each of these
 * interfaces, along with ShareApi.
 */
package analytics

import com.landalia.album.image_see.ImageSeeApiImpl
import com.landalia.compo_api_album.ImageSeeApi
import com.landalia.compo_api_push.api.IotAlarmUtilsApi
import com.landalia.compo_api_push.api.OnlineAlarmApi
import com.landalia.compo_api_push.api.PushUtilsApi
import com.landalia.compo_api_push.api.UpdateMgrApi
import com.landalia.compo_api_user_center.FeedbackApi
import com.landalia.compo_api_user_center.ShareApi
import com.landalia.compo_impl_push.impl.OnlineAlarmApiImpl
import com.landalia.compo_impl_push.impl.PushUtils
import com.landalia.compo_impl_push.kits.IotAlarmUtils
import com.landalia.impl_backstage_task.t_message.UpdateMgr
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_compo_mediator.IMountable
import com.landalia.user_center.feedback.FeedbackApiImpl

object ComponentMounter : IMountable {

    /**
     * Pairs each API interface with a single instance taken from its implementation's getInstance
     * or g accessor. Each call fetches the mediator again through getInstance.
     */
    override fun mount() {
        GwCompoMediator.getInstance()
            .mountCompo(IotAlarmUtilsApi::class.java, IotAlarmUtils.getInstance())
        GwCompoMediator.getInstance()
            .mountCompo(UpdateMgrApi::class.java, UpdateMgr.getInstance())
        GwCompoMediator.getInstance()
            .mountCompo(PushUtilsApi::class.java, PushUtils.getInstance())
        GwCompoMediator.getInstance()
            .mountCompo(OnlineAlarmApi::class.java,OnlineAlarmApiImpl.getInstance())
        GwCompoMediator.getInstance()
            .mountCompo(ImageSeeApi::class.java,ImageSeeApiImpl.getInstance())
        GwCompoMediator.getInstance()
            .mountCompo(FeedbackApi::class.java,FeedbackApiImpl.g())
    }

    /**
     * Unregisters by interface class only, without passing the implementation instances.
     */
    override fun ummount() {
        //公共 Api
        GwCompoMediator.getInstance().unmountCompo(IotAlarmUtilsApi::class.java)
        GwCompoMediator.getInstance().unmountCompo(UpdateMgrApi::class.java)
        GwCompoMediator.getInstance().unmountCompo(PushUtilsApi::class.java)
        GwCompoMediator.getInstance().unmountCompo(OnlineAlarmApi::class.java)
        GwCompoMediator.getInstance().unmountCompo(ImageSeeApi::class.java)
        GwCompoMediator.getInstance().unmountCompo(FeedbackApi::class.java)
        GwCompoMediator.getInstance().unmountCompo(ShareApi::class.java)
    }
}
