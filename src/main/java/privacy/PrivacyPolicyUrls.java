package privacy;

/**
 * Random password pairs for the password check: the same pairs as common.PrivacyPolicyUrls
 * makes (index 0 the password, index 1 its stored device form).
 */
public class PrivacyPolicyUrls {
    public static String[] getRandomKeys(int type) {
        return common.PrivacyPolicyUrls.generatePwd(type);
    }
}
