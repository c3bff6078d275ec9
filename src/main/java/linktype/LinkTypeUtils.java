package linktype;

import android.content.Context;

import network.NetworkUtils;

/**
 * The phone's link (network) kinds sent to the device with its chosen link type, as the other
 * config pages send them: the values of NetworkUtils.
 */
public class LinkTypeUtils {
    public static int getAllLinkType(Context context) {
        return NetworkUtils.getNetworkType(context);
    }
}
