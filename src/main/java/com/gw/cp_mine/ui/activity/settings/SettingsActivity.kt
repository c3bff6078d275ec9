/*
 * Shows the settings menu as a list in which each row pairs a title string with a router path.
 * Tapping a row navigates to that path with this activity as context, and the left icon of the
 * title bar closes the screen.
 */
package com.gw.cp_mine.ui.activity.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gw.cp_mine.R
import com.gw.cp_mine.databinding.MineActivitySettingsBinding
import com.gw.cp_mine.databinding.MineListSettingItemBinding
import com.peldania.lib_router.JalvovelRouterPath
import com.peldania.lib_router.navigation
import com.therouter.router.Route
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = JalvovelRouterPath.MinePath.ACTIVITY_SETTINGS)
class SettingsActivity : Hilt_SettingsActivity<MineActivitySettingsBinding, SettingsVM>() {

    /**
     * The order here is the on-screen order: language, message push, system permission, about.
     */
    private val items = listOf(
        R.string.mine_setting_language to JalvovelRouterPath.MinePath.ACTIVITY_LANGUAGE,
        R.string.mine_setting_msg_push to JalvovelRouterPath.MinePath.ACTIVITY_SETTING_MSG_PUSH,
        R.string.mine_setting_sys_permission to JalvovelRouterPath.MinePath.ACTIVITY_SETTING_SYSTEM_PERMISSION,
        R.string.mine_setting_about to JalvovelRouterPath.MinePath.ACTIVITY_ABOUT,
    )

    override val layoutId: Int
        get() = R.layout.mine_activity_settings

    override fun initView() {
        // Closes only this screen.
        mViewBinding.appTitle.leftIcon.setOnClickListener { finish() }
        mViewBinding.rvSettingList.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvSettingList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val binding = MineListSettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return object : RecyclerView.ViewHolder(binding.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val binding = MineListSettingItemBinding.bind(holder.itemView)
                val (title, path) = items[position]
                binding.title.setText(title)
                // The path is captured on each bind, so a recycled row navigates to the path for
                // its current position.
                binding.clItem.setOnClickListener { path.navigation(this@SettingsActivity) }
            }

            // Four rows, one per pair in items.
            override fun getItemCount(): Int = items.size
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // The cast is unchecked; SettingsVM's class is returned for any T.
        return SettingsVM::class.java as Class<T>
    }
}
