/*
 * Passes a language choice from the IoT API on to the host app. The code is first stored on
 * JalvovelPluginConfigComponent, which happens even before the app check, so it is kept when the
 * app is not yet initialised. It is then mapped to the app's Language enum, saved and applied
 * through the language manager, and finally sent as a language string to the account manager. The
 * manager and the account API both come from the Hilt entry point on JalvovelIotApiInit.app.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import android.content.res.Resources
import com.gw.cp_mine.entity.Language
import com.gw.gwiotapi.components.sub.ILanguageConfigComponent
import com.gw.gwiotapi.entities.LanguageCode
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit
import com.raltara.loglibs.RaltaraLogUtils
import dagger.hilt.android.EntryPointAccessors

object JalvovelLanguageConfigComponent : ILanguageConfigComponent {
    override fun setLanguage(code: LanguageCode?) {
        JalvovelPluginConfigComponent.languageCode = code
        RaltaraLogUtils.d(TAG, "code: $code")
        // If the app is not initialised, the method returns after only recording the code, so
        // nothing is saved, applied or sent to the account.
        val context = JalvovelIotApiInit.app ?: return
        val entryPoint =
            EntryPointAccessors.fromApplication(context, JalvovelIotApiInit.PluginProviderEntryPoint::class.java)
        val languageMgr = entryPoint.languageMgr()

        // Null and any code not listed fall to Language.SYSTEM. Some names differ between the two
        // enums: ZH_HANT maps to ZH_HK, and ID maps to IN.
        val language = when (code) {
            LanguageCode.EN -> Language.EN
            LanguageCode.ZH_HANS -> Language.ZH_HANS
            LanguageCode.ZH_HANT -> Language.ZH_HK
            LanguageCode.TH -> Language.TH
            LanguageCode.VI -> Language.VI
            LanguageCode.KO -> Language.KO
            LanguageCode.JA -> Language.JA
            LanguageCode.ID -> Language.IN
            LanguageCode.MS -> Language.MS
            LanguageCode.DE -> Language.DE
            LanguageCode.FR -> Language.FR
            LanguageCode.PT -> Language.PT
            LanguageCode.IT -> Language.IT
            LanguageCode.RU -> Language.RU
            LanguageCode.ES -> Language.ES
            LanguageCode.PL -> Language.PL

            LanguageCode.TR -> Language.TR
            LanguageCode.FA -> Language.FA
            LanguageCode.CS -> Language.CS
            LanguageCode.SK -> Language.SK
            LanguageCode.NL -> Language.NL
            LanguageCode.GR -> Language.GR

            else -> Language.SYSTEM
        }
        RaltaraLogUtils.d(TAG, "language: $language")
        languageMgr.saveAppLocaleLanguage(language)
        languageMgr.applyAppLanguage()

        val accountMgrApi = entryPoint.accountMgrApi()
        // When the chosen Language has no locale, the system configuration's language is used
        // instead, so updateLanguage gets a language string either way.
        val targetLanguage = language.locale?.language ?: Resources.getSystem().configuration.locale.language
        RaltaraLogUtils.i(TAG, "targetLanguage: $targetLanguage")
        accountMgrApi.updateLanguage(targetLanguage)
    }

    private const val TAG = "JalvovelLanguageConfigCom"
}
