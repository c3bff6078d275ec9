/*
 * Pairs a getter with a setter for a Language and for a country string.
 */
package com.gw.cp_mine.data_store

import com.gw.cp_mine.entity.Language

interface ILocaleDataStoreApi {
    fun getCurrentLanguage(): Language
    fun setCurrentLanguage(language: Language)

    fun getCurrentCountry(): String
    fun setCurrentCountry(country: String)
}
