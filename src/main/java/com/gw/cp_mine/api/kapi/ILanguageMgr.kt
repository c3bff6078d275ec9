/*
 * Declares reading, saving and applying a Language; applyAppLanguage's activity and configuration
 * both default to null.
 */
package com.gw.cp_mine.api.kapi

import android.app.Activity
import android.content.res.Configuration
import com.gw.cp_mine.entity.Language

interface ILanguageMgr {
    fun getAppLanguage(): Language
    fun saveAppLocaleLanguage(language: Language)
    fun applyAppLanguage(activity: Activity? = null, newConfig: Configuration? = null)
}
