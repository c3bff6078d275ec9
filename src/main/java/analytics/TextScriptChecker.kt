/*
 * Flags text holding characters to reject: whitespace, UTF-16 surrogate halves, kana, half-width
 * katakana and three symbol blocks. containsSpecialChar walks the text and applies the two range
 * checks to each character.
 */
package analytics

object TextScriptChecker {
    /**
     * 判断字符是否属于补充字符区域（非 BMP 字符）或代理项对（emoji 等扩展字符）
     */
    fun isSurrogateOrSupplementary(c: Char): Boolean {
        // High Surrogates: U+D800 ~ U+DBFF
        // Low Surrogates: U+DC00 ~ U+DFFF
        return (c.code in 0xD800..0xDFFF) || c.code > 0xFFFF
    }

    // 判断是否包含空格/emoji/日文字符
    fun containsSpecialChar(text: String):Boolean{
        // Stops at the first match, and an empty string returns false; each surrogate half counts,
        // so one emoji beyond U+FFFF is caught.
        text.forEach {
            //unicode校验空格 包含
            if (Character.isWhitespace(it) || it == ' '){
                return true
            }
            //emoji检验
            if (isSurrogateOrSupplementary(it) || isJapaneseChar(it)) {
                return true
            }
        }
        return false
    }

    /**
     * 判断是否为日文字符（平假名、片假名）及部分符号的简单范围判断
     */
    fun isJapaneseChar(c: Char): Boolean {
        //平假名
        if (c.code in 0x3040..0x309F) return true
        //片假名
        if (c.code in 0x30A0..0x30FF) return true
        // 半角片假名
        if (c.code in 0xFF65..0xFF9F) return true
        //其他符号
        if (c.code in 0x25A0..0x25FF) return true
        // Miscellaneous Symbols and Dingbats; together with Geometric Shapes above, these catch
        // BMP symbols such as U+2600.
        if (c.code in 0x2600..0x26FF) return true
        if (c.code in 0x2700..0x27BF) return true
        return false
    }
}
