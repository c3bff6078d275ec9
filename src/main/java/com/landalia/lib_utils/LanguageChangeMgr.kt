/*
 * Tracks the app's current language and country, and notifies registered listeners when a
 * configuration change switches the language or, for Chinese only, the country. initComponent must
 * be called first: it seeds both fields from LanguageUtils and registers callbacks on the
 * application context, and until then both are empty strings. Listeners sit in a plain list and
 * are called in registration order with the language code. Separate helpers classify a zh Locale
 * as simplified or traditional, by script first and then by variant and string form.
 */
package com.landalia.lib_utils

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.local.LanguageUtils
import java.util.Locale

object LanguageChangeMgr {

    private const val TAG = "LanguageChangeMgr"
    /**
     * Empty until initComponent; after that it changes only inside onConfigurationChanged.
     */
    internal var currentLanguage = "";
    /**
     * For languages other than Chinese this is updated only together with a language change, so
     * en_US to en_GB leaves it at US.
     */
    internal var currentCountry = "";

    /**
     * Duplicates are allowed: a listener added twice is called twice, and remove drops only its
     * first occurrence.
     */
    private val languageChangeListenerList: MutableList<OnLanguageChangeListener> = mutableListOf()

    /**
     * 获取Locale的书写脚本（如 Hans、Hant），获取不到时返回null
     */
    private fun getLocaleScript(locale: Locale): String? {

        // Method 1: Check Unicode locale attributes
        val attributes = locale.unicodeLocaleAttributes
        for (script in attributes) {
            if (script.startsWith("numbers=")) {
                // Attribute like "numbers=arab"
            }
        }


        // Locale.script is empty when no script is set, so the check falls through to the string
        // form.
        val script = locale.script
        if (!script.isNullOrEmpty()) {
            return script
        }

        // Method 3: Parse toString() (fallback)
        val localeString = locale.toString()
        // This takes the text after "@script=" up to the first comma, e.g. a form ending
        // "@script=Hans,x" yields "Hans".
        if (localeString.contains("@script=")) {
            val parts = localeString.split("@script=")
            if (parts.size > 1) {
                return parts[1].split(',')[0]
            }
        }

        return null
    }


    /**
     * 通知语言变更
     */
    internal fun notifyLanguageChange() {
        // Each listener gets currentLanguage only, so a zh_CN to zh_TW switch reaches listeners as
        // "zh" with no country.
        languageChangeListenerList.forEach { listener ->
            listener.onLanguageChange(currentLanguage)
        }
    }

    /**
     * 是否简体中文
     */
    fun isSimplifiedChinese(locale: Locale): Boolean {
        val isZh = locale.language == "zh"
        if (!isZh) return false

        val variant = locale.variant
        val script = getLocaleScript(locale)

        // Check by script
        if (null != script) {
            // The script decides on its own, so zh-Hant-CN returns false despite its CN region.
            return script == "Hans"
        }

        // For simplified Chinese
        if (variant.contains("PINYIN", ignoreCase = true) ||
            locale.toString().contains("_Hans", ignoreCase = true) ||
            locale.toString().endsWith("_CN")) {
            // This is the fallback when there is no script: Locale("zh", "CN") prints as "zh_CN"
            // and returns true, while Locale("zh", "TW") returns false.
            return true
        }
        return false
    }

    /**
     * 是否繁体中文
     */
    fun isTraditionalChinese(locale: Locale): Boolean {
        val isZh = locale.language == "zh"
        if (!isZh) return false
        val script = getLocaleScript(locale)
        if (null != script) {
            return script == "Hant"
        }
        // Without a script, a zh locale counts as traditional unless it counts as simplified.
        return !isSimplifiedChinese(locale)
    }


    /** 添加语言变更监听 */
    fun addOnLanguageChangeListener(listener: OnLanguageChangeListener) {
        // The listener is held until it is removed, because the list belongs to a process-wide
        // object.
        languageChangeListenerList.add(listener)
    }

    /** 移除语言变更监听 */
    fun removeOnLanguageChangeListener(listener: OnLanguageChangeListener) {
        languageChangeListenerList.remove(listener)
    }

    /**
     * 初始化组件
     */
    fun initComponent(context: Context) {
        // These seed values are compared against on the first configuration change.
        currentLanguage = LanguageUtils.getLanguage(context)
        currentCountry = LanguageUtils.getCountry(context)
        // Registered on the application context so the callback is not tied to whichever context
        // the caller passed.
        context.applicationContext.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                // Only the configuration's primary locale is read.
                val newLanguage = newConfig.locale.language
                val newCountry = newConfig.locale.country

                RaltaraLogUtils.i(
                    TAG,
                    "Language changed to newLanguage: $newLanguage, newCountry: $newCountry, currentLanguage: $currentLanguage, currentCountry: $currentCountry"
                )

                // A language change updates both fields before notifying, e.g. en_US to zh_TW
                // notifies with "zh".
                if (newLanguage != currentLanguage) {
                    currentLanguage = newLanguage
                    currentCountry = newCountry
                    notifyLanguageChange()
                    return
                }

                if (newLanguage == currentLanguage) {
                    // With the language unchanged, only Chinese country changes notify, e.g. zh_CN
                    // to zh_TW.
                    if (newLanguage.equals("zh", ignoreCase = true)) {
                        if (newCountry != currentCountry) {
                            currentCountry = newCountry
                            notifyLanguageChange()
                        }
                    }
                }
            }

            override fun onLowMemory() {

            }
        })
    }

}
