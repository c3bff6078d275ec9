/*
 * Orders strings char by char, comparing the first pinyin letter that GwPinyinHelper gives for the
 * first differing chars, and falling back to raw char difference when either has none.
 */
package com.landalia.lib_district_code;

import com.landalia.lib_pinyin.GwPinyinHelper;

import java.util.Comparator;

public class LanguageComparator_CN implements Comparator<String> {

    @Override
    public int compare(String o1, String o2) {
        for (int i = 0; i < o1.length() && i < o2.length(); i++) {
            char c1 = o1.charAt(i);
            char c2 = o2.charAt(i);
            if (Character.isSupplementaryCodePoint(c1) || Character.isSupplementaryCodePoint(c2)) {
                i++;
            }
            if (c1 == c2) {
                continue;
            }
            if (Character.isSupplementaryCodePoint(c1) || Character.isSupplementaryCodePoint(c2)) {
                return c1 - c2;
            }
            String pinyin1 = GwPinyinHelper.get1stCharOfPinyin(c1);
            String pinyin2 = GwPinyinHelper.get1stCharOfPinyin(c2);
            if(pinyin1 == null || pinyin2 == null){
                return c1 - c2;
            }
            if (!pinyin1.equals(pinyin2)) {
                return pinyin1.compareTo(pinyin2);
            }
        }
        // Reached when no position decided: the shorter string sorts first, and equal-length
        // strings whose differing chars all share initials compare as 0.
        return o1.length() - o2.length();
    }

}
