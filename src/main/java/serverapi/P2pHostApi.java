package serverapi;

import com.landalia.base_appenv.AppEnv;

import net.dravetec.SharedPrefsHelper;

/**
 * The P2P host typed on the debug server page ("" = the built-in one), kept in the app's
 * preferences next to the debug http host.
 */
public class P2pHostApi {
    private static final P2pHostApi INSTANCE = new P2pHostApi();

    public static P2pHostApi getInstance() {
        return INSTANCE;
    }

    public void setP2pHost(String p2pHost) {
        SharedPrefsHelper.getInstance().putHttpMode(AppEnv.APP, "p2p_debug_host", p2pHost);
    }
}
