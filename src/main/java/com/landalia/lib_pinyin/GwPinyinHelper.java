/*
 * Turns a character into pinyin through pinyin4j: either its whole first reading, or one uppercase
 * index letter for a string, with '#' as the catch-all.
 */
package com.landalia.lib_pinyin;

import androidx.annotation.NonNull;

import net.sourceforge.pinyin4j.PinyinHelper;

public class GwPinyinHelper {
    /**
     * get 1st char.
     *
     * @param c char.
     * @return first char of pinyin .
     */
    public static String get1stCharOfPinyin(char c) {
        // Null means pinyin4j has no reading for c; for a character with several readings only the
        // first is kept.
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyins == null) {
            return null;
        }
        return pinyins[0];
    }

    /**
     * get 1st char of string.
     *
     * @param string string.
     * @return first char
     */
    public static String get1stCharOfString(@NonNull String string) {
        // The string must not be empty, since charAt(0) throws on "".
        char firstChar = string.charAt(0);
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(firstChar);
        if (pinyins == null) {
            if (firstChar >= 'a' && firstChar <= 'z') {
                firstChar = (char) (firstChar - 'a' + 'A');
            }

            if (firstChar >= 'A' && firstChar <= 'Z') {
                return String.valueOf(firstChar);
            } else {
                // A '5' or '?' is neither Chinese nor a Latin letter, so it lands here.
                return "#";
            }
        } else {
            // Uppercases the reading's first lowercase letter by arithmetic: a reading starting
            // with 'z' gives "Z".
            char firstPinyinChar = (char) (pinyins[0].charAt(0) - 'a' + 'A');
            return String.valueOf(firstPinyinChar);
        }
    }
}
