package privacy;

/**
 * Random password pairs for the password check: the same pairs as common.PrivacyPolicyUrls
 * makes (index 0 the password, index 1 its stored device form).
 */
public class PrivacyPolicyUrls {
    public static String[] getRandomKeys(int type) {
        return common.PrivacyPolicyUrls.generatePwd(type);
    }

    /**
     * The privacy policy links handed to the P2P SDK at start: none of the app's own, so the SDK
     * keeps its defaults.
     */
    public static String[] getUrls() {
        return new String[0];
    }
}
