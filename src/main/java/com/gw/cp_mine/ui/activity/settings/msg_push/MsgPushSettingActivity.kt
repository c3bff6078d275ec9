/*
 * A routed message-push settings screen that only supplies its layout id and view model class;
 * initView sets nothing up, so the layout is shown as inflated.
 */
package com.gw.cp_mine.ui.activity.settings.msg_push

import androidx.lifecycle.ViewModel
import com.gw.cp_mine.R
import com.gw.cp_mine.databinding.MineActivitySettingMsgPushBinding
import com.peldania.lib_router.JalvovelRouterPath
import com.therouter.router.Route
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = JalvovelRouterPath.MinePath.ACTIVITY_SETTING_MSG_PUSH)
class MsgPushSettingActivity : Hilt_MsgPushSettingActivity<MineActivitySettingMsgPushBinding, MsgPushSettingVM>() {

    override val layoutId: Int
        get() = R.layout.mine_activity_setting_msg_push

    override fun initView() {
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // The cast is unchecked; MsgPushSettingVM's class is returned for any T.
        return MsgPushSettingVM::class.java as Class<T>
    }
}
