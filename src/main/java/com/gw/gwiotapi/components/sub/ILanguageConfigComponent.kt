/*
 * Sets the language code. The code may be null, and nothing is returned.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.LanguageCode

interface ILanguageConfigComponent : IComponent {
    fun setLanguage(code: LanguageCode?)
}
