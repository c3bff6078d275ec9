package weburl;

import android.content.Context;

import com.landalia.base_utils.local.LanguageUtils;

/**
 * The help pages the device password-update flow shows, in the app's language.
 */
public class LocalizedUrls {
    public static String getUrl(Context context, String url) {
        return url + "?lang=" + LanguageUtils.getLanguage(context);
    }
}
