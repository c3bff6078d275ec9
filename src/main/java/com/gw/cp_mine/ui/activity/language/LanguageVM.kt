/*
 * Connects the language screen to ILanguageMgr for reading the saved language and for choosing a
 * new one.
 */
package com.gw.cp_mine.ui.activity.language

import com.gw.cp_mine.api.kapi.ILanguageMgr
import com.gw.cp_mine.entity.Language
import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LanguageVM @Inject constructor(
    private val languageMgr: ILanguageMgr
) : ABaseVM() {

    fun getAppLanguage(): Language = languageMgr.getAppLanguage()

    fun selectLanguage(language: Language) {
        // Saving must come first, because applyAppLanguage reads the language back from
        // preferences.
        languageMgr.saveAppLocaleLanguage(language)
        languageMgr.applyAppLanguage()
        // Set only after the new language has been saved and applied.
        finishActivityLD.value = true
    }
}
