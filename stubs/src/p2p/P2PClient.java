package p2p;

/**
 * Stand-in for the P2P SDK's client of the older (non-IoT) devices: keeping a device's connection
 * alive is the native library's work, absent here, so the call does nothing.
 */
public class P2PClient {
    private static final P2PClient INSTANCE = new P2PClient();

    public static P2PClient getInstance() {
        return INSTANCE;
    }

    public void keepClient(String contactId, String password) {
    }
}
