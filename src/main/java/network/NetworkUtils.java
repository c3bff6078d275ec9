package network;

import android.text.TextUtils;

/**
 * Checks on the mobile network (operator) values a 4G device reports.
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * A network value is valid when it holds more than blanks.
     */
    public static boolean isValidNetwork(String network) {
        return !TextUtils.isEmpty(network) && !TextUtils.isEmpty(network.trim());
    }
}
