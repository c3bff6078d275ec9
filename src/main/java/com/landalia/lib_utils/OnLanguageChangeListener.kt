package com.landalia.lib_utils

/**
 * Registered through LanguageChangeMgr.addOnLanguageChangeListener.
 */
fun interface OnLanguageChangeListener {

    /**
     * language is the new language code, e.g. "zh" or "en".
     */
    fun onLanguageChange(language: String)
}
