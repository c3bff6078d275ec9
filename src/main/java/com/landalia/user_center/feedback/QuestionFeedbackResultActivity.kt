/*
 * Result screen shown after feedback, opened with an entrance extra that decides what the back
 * button does; without that extra it closes at once. Coming from the launch flow, the back button
 * checks the active account's token expiry. A valid token requests messages and opens the main
 * screen, an expired one resets the active account and opens login marked as expired, and no
 * account opens login normally. From any other entrance, the back button just closes the screen.
 */
package com.landalia.user_center.feedback

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.compo_api_account.api.login.LoginApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_api_account.entity.Account
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.fenrano.api_msg_center.notice.INoticeMgrApi
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.ActivityQuestionFeedbackResultBinding

/**
 * 反馈结果界面
 */
class QuestionFeedbackResultActivity :
    BaseMVVMDBActivity<ActivityQuestionFeedbackResultBinding, FeedbackVM>() {

    /**
     * Set once in initView from the intent and compared against ENTRANCE_LAUNCH on each back tap.
     */
    private var mEntrance: String? = null


    companion object {
        private const val TAG = "QuestionFeedbackResultA"
        private const val ENTRANCE = "entrance"
        const val ENTRANCE_LAUNCH = "entrance_launch"
        const val ENTRANCE_SETTING = "entrance_setting"
    }

    //跳转登录界面
    private fun toLoginActivity(isExpire: Boolean) {
        GwCompoMediator.getInstance().getCompoApi((LoginApi::class.java))?.startLoginActivity(this@QuestionFeedbackResultActivity,isExpire,false)
        // This screen closes once login starts, so going back from login does not return here.
        finish()
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return FeedbackVM::class.java as Class<T>
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_question_feedback_result
    }

    override fun initView() {
        mEntrance = intent.extras?.getString(ENTRANCE)
        // A null or empty extra closes the screen before any listener is set.
        if (TextUtils.isEmpty(mEntrance)){
            finish()
            return
        }

        mViewBinding.viewTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View?) {
                finish()
            }
            override fun onRightClick(view: View?) {
            }
        })
        mViewBinding.btnBack.setOnClickListener {
            //从启动流程进入时，根据Token判断是否需要重新登录
            if (ENTRANCE_LAUNCH == mEntrance) {
                val activeAccountInfo =
                    GwCompoMediator.getInstance().getCompoApi((AccountSPApi::class.java))?.getActiveAccountInfo()
                activeAccountInfo?.let {
                    // expireTime is treated as seconds: e.g. 100 becomes 100000 ms, which is then
                    // compared with the current epoch milliseconds.
                    val finalTokenExpire = it.expireTime * 1000L
                    if (System.currentTimeMillis() < finalTokenExpire) {
                        //Token 没过期 进入 MainActivity  Token 过期 跳转登录界面
                        GwCompoMediator.getInstance().getCompoApi((INoticeMgrApi::class.java))?.requestMsg(false)
                        GwCompoMediator.getInstance().getCompoApi((IAppShellApi::class.java))?.startMainActivity(this)
                        finish()
                    } else {
                        //accessToken 过期
                        RaltaraLogUtils.e(TAG, "accessToken is expire")
                        // The new active account carries only the old login type, so the expired
                        // session's other fields are dropped from the active account.
                        val tempAccount = Account()
                        tempAccount.logintype = activeAccountInfo.logintype
                        GwCompoMediator.getInstance().getCompoApi((AccountSPApi::class.java))?.setActiveAccount(tempAccount)
                        toLoginActivity(true)
                    }
                }?:let {
                    toLoginActivity(false)
                }
            }else{
                finish()
            }
        }
    }
}
