/*
 * Builds the account navigation graph in code when the view is set up and installs it on the
 * NavHostFragment from the layout. The graph starts at LoginFragment. From there the user can open
 * the area list, the account input or the register-area screen. A chain then leads from account
 * input to verify code, to password input, to the retrieve-password result and back to login. The
 * fragments fetch ShareVM through the activity's ViewModelProvider, the same class this activity
 * loads as its own view model, so an area chosen on one screen can be read on the next.
 */
package com.peldania.cp_account.ui.activity.login

import androidx.lifecycle.ViewModel
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.peldania.cp_account.R
import com.peldania.cp_account.databinding.AccountActivityLoginBinding
import com.peldania.cp_account.ui.fragment.ShareVM
import com.peldania.cp_account.ui.fragment.account_input.AccountInputFragment
import com.peldania.cp_account.ui.fragment.area_list.AreaListFragment
import com.peldania.cp_account.ui.fragment.login.LoginFragment
import com.peldania.cp_account.ui.fragment.pwd_input.PwdInputFragment
import com.peldania.cp_account.ui.fragment.register_area.RegisterAreaFragment
import com.peldania.cp_account.ui.fragment.retrieve_pwd.RetrievePwdResultFragment
import com.peldania.cp_account.ui.fragment.verify_code.VerifyCodeFragment
import com.peldania.lib_router.JalvovelRouterPath
import com.therouter.router.Autowired
import com.therouter.router.Route
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the login, register and retrieve-password screens.
 */
@AndroidEntryPoint
@Route(path = JalvovelRouterPath.AccountPath.LOGIN_ACTIVITY_PATH)
class LoginActivity : Hilt_LoginActivity<AccountActivityLoginBinding, ShareVM>() {

    /**
     * Read from the "param_login_entrance" extra; stays 0 when the extra is absent.
     */
    @Autowired(name = "param_login_entrance")
    @JvmField
    var entrance: Int = 0

    override val layoutId: Int
        get() = R.layout.account_activity_login

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ShareVM::class.java as Class<T>
    }

    override fun initView() {
        // The layout must contain a NavHostFragment with the id nav_host_fragment; otherwise this
        // cast throws before any graph is set.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        // Assigning graph replaces any graph already on the controller and shows the start
        // destination. The action ids declared here must match the ids used by the fragments'
        // generated Directions classes: navigating with an action that the current destination
        // lacks throws IllegalArgumentException.
        navController.graph = navController.createGraph(R.id.account_nav_graph, R.id.account_loginfragment) {
            // The entry screen, with three ways out: area list, account input, or register area.
            fragment<LoginFragment>(R.id.account_loginfragment) {
                action(R.id.account_action_account_loginfragment_to_account_arealistfragment) { destinationId = R.id.account_arealistfragment }
                action(R.id.account_action_account_loginfragment_to_account_accountinputfragment) { destinationId = R.id.account_accountinputfragment }
                action(R.id.account_action_account_loginfragment_to_account_registerareafragment) { destinationId = R.id.account_registerareafragment }
            }
            // The register path can also go to the area list before the number is entered.
            fragment<RegisterAreaFragment>(R.id.account_registerareafragment) {
                action(R.id.account_action_account_registerareafragment_to_account_accountinputfragment) { destinationId = R.id.account_accountinputfragment }
                action(R.id.account_action_account_registerareafragment_to_account_arealistfragment) { destinationId = R.id.account_arealistfragment }
            }
            // The area list is reachable here too, so the area can be changed after the number is
            // typed.
            fragment<AccountInputFragment>(R.id.account_accountinputfragment) {
                action(R.id.account_action_account_accountinputfragment_to_account_arealistfragment) { destinationId = R.id.account_arealistfragment }
                action(R.id.account_action_account_accountinputfragment_to_account_verifycodefragment) { destinationId = R.id.account_verifycodefragment }
            }
            // A verification code leads forward only to the password screen.
            fragment<VerifyCodeFragment>(R.id.account_verifycodefragment) {
                action(R.id.account_action_account_verifycodefragment_to_account_pwdinputfragment) { destinationId = R.id.account_pwdinputfragment }
            }
            fragment<PwdInputFragment>(R.id.account_pwdinputfragment) {
                action(R.id.account_action_account_pwdinputfragment_to_account_retrievepwdresultfragment) { destinationId = R.id.account_retrievepwdresultfragment }
            }
            fragment<RetrievePwdResultFragment>(R.id.account_retrievepwdresultfragment) {
                // The route back to the start screen has no popUpTo, so navigating pushes a new
                // login entry on top of the earlier screens.
                action(R.id.account_action_account_retrievepwdresultfragment_to_account_loginfragment) { destinationId = R.id.account_loginfragment }
            }
            // No outgoing actions: AreaListFragment leaves by popping the back stack, after
            // handing its choice to ShareVM.
            fragment<AreaListFragment>(R.id.account_arealistfragment)
        }
    }
}
