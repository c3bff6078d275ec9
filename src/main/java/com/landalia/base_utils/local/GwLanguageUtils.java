/*
 * Tests only the language code through LanguageUtils.isZh, so script and region are ignored.
 */
package com.landalia.base_utils.local;

import android.content.Context;

public class GwLanguageUtils {

    /** Chinese, simplified or traditional. */
    public static boolean isZh_CNorTW(Context context) {
        return LanguageUtils.isZh(context);
    }
}
