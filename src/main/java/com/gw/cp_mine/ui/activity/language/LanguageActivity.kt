/*
 * Lists every Language in declaration order. Each row is labelled with the locale's name in its
 * own language, or with a string resource for SYSTEM, and the row for the language the view model
 * reports as current is marked. Tapping a row passes that language to LanguageVM, which saves and
 * applies it.
 */
package com.gw.cp_mine.ui.activity.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gw.cp_mine.R
import com.gw.cp_mine.databinding.MineActivityLanguageBinding
import com.gw.cp_mine.databinding.MineRvLanguageItemBinding
import com.gw.cp_mine.entity.Language
import com.peldania.lib_router.JalvovelRouterPath
import com.therouter.router.Route
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = JalvovelRouterPath.MinePath.ACTIVITY_LANGUAGE)
class LanguageActivity : Hilt_LanguageActivity<MineActivityLanguageBinding, LanguageVM>() {

    override val layoutId: Int
        get() = R.layout.mine_activity_language

    override fun initView() {
        val languages = Language.values()
        // This value is read once, so the highlight shows the language at the moment the screen
        // opened, not later taps.
        val current = mViewModel.getAppLanguage()
        mViewBinding.rvLanguageList.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvLanguageList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val binding = MineRvLanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return object : RecyclerView.ViewHolder(binding.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val binding = MineRvLanguageItemBinding.bind(holder.itemView)
                val language = languages[position]
                // Each language names itself; for example Locale.GERMAN shows as "Deutsch"
                // whatever the current app language is.
                binding.tvLangName.text = language.locale?.let { it.getDisplayName(it) }
                    ?: getString(R.string.mine_language_system)
                // Compares enum constants; with nothing saved both sides are SYSTEM, so the first
                // row is selected.
                binding.clItem.isSelected = language == current
                // The listener is replaced on each bind, so a recycled row sends the language at
                // its current position.
                binding.clItem.setOnClickListener { mViewModel.selectLanguage(language) }
            }

            // 23 rows, one for each Language constant.
            override fun getItemCount(): Int = languages.size
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // The cast is unchecked; LanguageVM's class is returned for any T.
        return LanguageVM::class.java as Class<T>
    }
}
