package sdkcore;

import p2p.P2PCallback;
import settings.SettingItem;

/**
 * Stand-in for the P2P device SDK's handler: holds the app's settings and P2P callbacks and the
 * privacy policy links the SDK shows; the native layer behind it is the device stand-in, which
 * reports nothing.
 */
public class CompanionHolder {
    /** When set, the app skips the SDK start (GSdkInitor.initSdk). */
    public static boolean skipSdkInit = false;

    private static final CompanionHolder INSTANCE = new CompanionHolder();
    private static String[] privacyPolicyUrls = new String[0];

    private SettingItem settingCallback;
    private P2PCallback p2pListener;

    public static CompanionHolder getInstance() {
        return INSTANCE;
    }

    public static void setPrivacyPolicyUrls(String[] urls) {
        privacyPolicyUrls = urls == null ? new String[0] : urls;
    }

    public void setSettingCallback(SettingItem callback) {
        this.settingCallback = callback;
    }

    public void setP2PListener(P2PCallback listener) {
        this.p2pListener = listener;
    }
}
