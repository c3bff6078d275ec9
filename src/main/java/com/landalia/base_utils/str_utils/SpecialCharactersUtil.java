package com.landalia.base_utils.str_utils;

import java.util.regex.Pattern;

public class SpecialCharactersUtil {
    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;\",\\[\\].<>/?\\\\]");

    /** Whether a name holds a character the devices cannot take. */
    public static boolean containSpecialChar(String text) {
        return text != null && SPECIAL.matcher(text).find();
    }
}
