package policy;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.landalia.api_webview.IWebViewApi;
import com.landalia.base_utils.local.LanguageUtils;
import com.landalia.lib_compo_mediator.GwCompoMediator;

/**
 * The privacy policy page, in the app's language; whether the app may show notifications (told to
 * the cloud with the push token); whether the AI service can open.
 */
public class PrivacyPolicyUrls {
    private static final String PRIVACY_POLICY_URL = "https://privacy.example/pages/protocol/privacy/index.html";

    public static String getPrivacyPolicyUrl(Context context) {
        return PRIVACY_POLICY_URL + "?lang=" + LanguageUtils.getLanguage(context);
    }

    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Back to the release server's policy pages. The address above is fixed and never overridden,
     * so there is nothing stored to restore.
     */
    public static void resetPolicyUrls(Context context) {
    }

    /**
     * The AI service opens as a web page: it is there when the web view component is mounted.
     */
    public static boolean isAiServiceAvailable(Context context) {
        return GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class) != null;
    }
}
