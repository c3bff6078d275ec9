package com.landalia.lib_utils

/**
 * Registered through LanguageChangeMgr.addOnLanguageChangeListener.
 */
interface OnLanguageChangeListener {

    /**
     * Takes no arguments, so read the new locale inside the callback.
     */
    fun onLanguageChange()
}
