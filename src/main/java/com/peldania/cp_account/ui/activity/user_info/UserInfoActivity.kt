/*
 * Shows the signed-in user's profile. It also offers links to change the password and close the
 * account, a button to copy the user id, and logout. The text fields are filled from
 * UserInfoVM.user, a LiveData taken from the repository, so each new user value redraws them.
 * initData asks the view model for a refresh from the server.
 */
package com.peldania.cp_account.ui.activity.user_info

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.peldania.cp_account.R
import com.peldania.cp_account.databinding.AccountActivityUserInfoBinding
import com.peldania.cp_account.ui.activity.user_info.vm.UserInfoVM
import com.peldania.lib_router.JalvovelRouterPath
import com.therouter.TheRouter
import com.therouter.router.Route
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = JalvovelRouterPath.AccountPath.ACTIVITY_USER_INFO)
class UserInfoActivity : Hilt_UserInfoActivity<AccountActivityUserInfoBinding, UserInfoVM>() {

    override val layoutId: Int
        get() = R.layout.account_activity_user_info

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return UserInfoVM::class.java as Class<T>
    }

    override fun initView() {
        mViewBinding.layoutPwd.setOnClickListener {
            TheRouter.build(JalvovelRouterPath.AccountPath.ACTIVITY_MODIFY_PWD).navigation(this)
        }
        mViewBinding.layoutCancel.setOnClickListener {
            TheRouter.build(JalvovelRouterPath.AccountPath.ACTIVITY_CLOSE_ACCOUNT).navigation(this)
        }
        mViewBinding.tvUserIdCopy.setOnClickListener {
            // getSystemService can return null; the safe call below then skips the copy silently.
            val clipboard = getSystemService(ClipboardManager::class.java)
            // Copies whatever tvUserId shows at the time of the tap, which is profile.showId once
            // user data has arrived. The clip label is null.
            clipboard?.setPrimaryClip(ClipData.newPlainText(null, mViewBinding.tvUserId.text))
        }
        // Only the view model is called; any screen change after logout is left to the account
        // manager it invokes.
        mViewBinding.btnLogout.setOnClickListener { mViewModel.logout() }
    }

    override fun initLiveData(viewModel: UserInfoVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Runs for the current user value and for every later one the repository posts.
        viewModel.user.observe(this) { user ->
            val profile = user.profileInfo
            mViewBinding.tvNickname.text = profile.nick
            mViewBinding.tvUserId.text = profile.showId
            mViewBinding.tvEmail.text = profile.email
            mViewBinding.tvMobile.text = profile.mobile
            // An area code with no known entry, or a null code, falls back to showing the raw
            // mobileArea text.
            mViewBinding.tvArea.text = viewModel.areaName(profile.mobileArea) ?: profile.mobileArea
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Called after live data is wired up, so the refreshed user reaches the observer
        // registered above.
        mViewModel.refreshUserInfo()
    }
}
