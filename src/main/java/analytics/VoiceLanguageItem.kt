/*
 * A selectable voice language entry whose equality and hash cover all three fields.
 */
package analytics

import com.landalia.device_setting.entity.LanguageType

class VoiceLanguageItem(val language: String, val languageType: LanguageType, var selected: Boolean) {
    /**
     * The selected state counts, so the same language with a different check state is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is VoiceLanguageItem) return false
        return if(language != other.language) false
        else if (languageType != other.languageType) false
        else selected == other.selected
    }

    /**
     * Uses the same fields as equals. Because selected is mutable, changing it while the item sits
     * in a hash set or map leaves it unfindable.
     */
    override fun hashCode(): Int {
        var result = language.hashCode()
        result = 31*result + languageType.hashCode()
        result = 31*result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "VoiceLanguageItem(language=$language, languageType=$languageType, selected=$selected)"
    }


}
