/*
 * Hosts the bind flow in a NavHostFragment whose graph is built in code. The input screen is the
 * start destination and carries actions to the verify-code screen and the area list. ShareVM is
 * the view model type handed to the base class, and the entrance parameter arrives through
 * TheRouter as an int that defaults to 0.
 */
package com.peldania.cp_account.ui.activity.bind_account

import androidx.lifecycle.ViewModel
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.peldania.cp_account.R
import com.peldania.cp_account.databinding.AccountActivityBindBinding
import com.peldania.cp_account.ui.fragment.ShareVM
import com.peldania.cp_account.ui.fragment.area_list.AreaListFragment
import com.peldania.cp_account.ui.fragment.bind_account_input.AccountBindInputFragment
import com.peldania.cp_account.ui.fragment.bind_verify_code.BindVerifyCodeFragment
import com.peldania.lib_router.JalvovelRouterPath
import com.therouter.router.Autowired
import com.therouter.router.Route
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the screens that bind a mobile number or email to the account.
 */
@AndroidEntryPoint
@Route(path = JalvovelRouterPath.AccountPath.ACTIVITY_BIND_ACCOUNT)
class BindAccountActivity : Hilt_BindAccountActivity<AccountActivityBindBinding, ShareVM>() {

    @Autowired(name = "param_login_entrance")
    @JvmField
    var accountType: Int = 0

    override val layoutId: Int
        get() = R.layout.account_activity_bind

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ShareVM::class.java as Class<T>
    }

    override fun initView() {
        // The cast fails unless nav_host_fragment in the layout is a NavHostFragment, and it must
        // already exist when initView runs.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        // Setting the graph shows the start destination, bindinputfragment; the two actions
        // declared on it lead to the verify-code and area-list screens.
        navController.graph = navController.createGraph(R.id.account_bind_graph, R.id.bindinputfragment) {
            fragment<AccountBindInputFragment>(R.id.bindinputfragment) {
                action(R.id.to_account_bindverifycodefragment) { destinationId = R.id.account_bindverifycodefragment }
                action(R.id.to_account_bindarealistfragment) { destinationId = R.id.bindarealistfragment }
            }
            fragment<BindVerifyCodeFragment>(R.id.account_bindverifycodefragment)
            fragment<AreaListFragment>(R.id.bindarealistfragment)
        }
    }
}
