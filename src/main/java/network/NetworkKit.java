package network;

import android.content.Context;

/**
 * The phone's current network kind for the link-type page; the values of NetworkUtils.
 */
public class NetworkKit {
    public static int getNetworkType(Context context) {
        return NetworkUtils.getNetworkType(context);
    }
}
