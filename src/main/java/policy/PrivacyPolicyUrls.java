package policy;

import android.content.Context;

import com.landalia.base_utils.local.LanguageUtils;

/**
 * The privacy policy page, in the app's language.
 */
public class PrivacyPolicyUrls {
    private static final String PRIVACY_POLICY_URL = "https://privacy.example/pages/protocol/privacy/index.html";

    public static String getPrivacyPolicyUrl(Context context) {
        return PRIVACY_POLICY_URL + "?lang=" + LanguageUtils.getLanguage(context);
    }

    /**
     * Back to the release server's policy pages. The address above is fixed and never overridden,
     * so there is nothing stored to restore.
     */
    public static void resetPolicyUrls(Context context) {
    }
}
