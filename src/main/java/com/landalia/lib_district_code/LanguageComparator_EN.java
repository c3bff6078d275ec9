/*
 * Orders strings alphabetically ignoring case, via String.compareToIgnoreCase.
 */
package com.landalia.lib_district_code;

import java.util.Comparator;

public class LanguageComparator_EN implements Comparator<String> {

    @Override
    public int compare(String o1, String o2) {
        return o1.compareToIgnoreCase(o2);
    }
}
