package com.landalia.account.pc_login_confirm

import com.landalia.lib_base_architecture.trash.mvvm.viewmodel.BaseViewModel

/**
 * View model of [PCLoginConfirmActivity]; the screen keeps its token and login call in the activity,
 * so this holds nothing beyond [BaseViewModel].
 */
class PCLoginViewModel : BaseViewModel()
