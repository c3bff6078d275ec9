/*
 * Shows the app version and a three-row list: user agreement, privacy policy and version upgrade.
 * Each row pairs a title string resource with a click action. The first two rows open website URLs
 * in the injected web view, titled with the same string, and the upgrade row hands off to
 * IMineModuleApi, which opens the store page for this package.
 */
package com.gw.cp_mine.ui.activity.about

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gw.component_website.api.interfaces.IWebsiteApi
import com.gw.component_webview.api.interfaces.IWebViewApi
import com.gw.cp_config.api.IAppParamApi
import com.gw.cp_mine.R
import com.gw.cp_mine.api.kapi.IMineModuleApi
import com.gw.cp_mine.databinding.MineActivityAboutBinding
import com.peldania.lib_router.JalvovelRouterPath
import com.therouter.router.Route
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = JalvovelRouterPath.MinePath.ACTIVITY_ABOUT)
class AboutActivity : Hilt_AboutActivity<MineActivityAboutBinding, AboutVM>() {

    @Inject
    lateinit var appParamApi: IAppParamApi

    @Inject
    lateinit var iWebViewApi: IWebViewApi

    @Inject
    lateinit var mineApi: IMineModuleApi

    @Inject
    lateinit var websiteAPi: IWebsiteApi

    override val layoutId: Int
        get() = R.layout.mine_activity_about

    override fun initView() {
        // versionName is read from this app's own package info, with no flags.
        mViewBinding.tvAppVersion.text = packageManager.getPackageInfo(packageName, 0).versionName
        // The order here is the display order; getItemCount follows the list size, so adding a
        // pair adds a row.
        val items = listOf<Pair<Int, () -> Unit>>(
            R.string.mine_about_user_protocol to {
                iWebViewApi.openWebView(websiteAPi.getUserProtocolUrl(), getString(R.string.mine_about_user_protocol))
            },
            R.string.mine_about_user_privacy to {
                iWebViewApi.openWebView(websiteAPi.getUserPrivacyUrl(), getString(R.string.mine_about_user_privacy))
            },
            R.string.mine_about_version_upgrade to { mineApi.appVersionUpgrade(this) },
        )
        mViewBinding.rvAbout.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvAbout.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.mine_about_list_item, parent, false)
                // A plain holder keeps no view references; views are looked up again on each bind.
                return object : RecyclerView.ViewHolder(view) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val (title, action) = items[position]
                // If the item layout lacks function_name, the safe call skips the title while the
                // click still works.
                holder.itemView.findViewById<TextView>(R.id.function_name)?.setText(title)
                // The listener is set again on every bind, so a recycled row always runs the
                // action for its current position.
                holder.itemView.setOnClickListener { action() }
            }

            override fun getItemCount(): Int = items.size
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // The cast is unchecked; AboutVM's class is returned whatever T is.
        return AboutVM::class.java as Class<T>
    }
}
