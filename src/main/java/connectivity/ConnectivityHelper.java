package connectivity;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.network_utils.NetworkUtils;

/**
 * Whether the phone has a network connection; the state is read again on refresh() and on every
 * isActive().
 */
public class ConnectivityHelper {
    private static final ConnectivityHelper INSTANCE = new ConnectivityHelper();
    private volatile boolean active;

    public static ConnectivityHelper getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        active = AppEnv.APP != null && NetworkUtils.isNetworkConnected(AppEnv.APP);
    }

    public boolean isActive() {
        refresh();
        return active;
    }
}
