/*
 * Stand-in for the device SDK's native sign-in to its device cloud (stubs/native/device.c hands the calls
 * here): registering with an access token signs the SDK in (ONLINE), unregistering signs it out (IDLE),
 * each change told to the state listener the SDK set, from a thread of its own; the session it signed in
 * with is what the HTTP proxy sends its requests under. The anonymous key pair for requests made before
 * sign-in is derived from the token it is asked for. The G SDK signs in to its P2P server likewise, with a user id; while it
 * is signed in, a camera's ring reaches the message manager it set up as the calling signal event.
 */
package standin.device;

import com.landalia.p2p.entity.P2PInitParam;
import com.landalia.p2p.message.GwMsgMgrNative;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DeviceSdk {
    private static final int IDLE = -10;
    private static final int ONLINE = 1;
    private static volatile int state = IDLE;
    private static volatile Object listener;
    private static volatile int p2pUser;
    private static volatile GwMsgMgrNative messages;
    /** The access id and token the SDK signed in with, or null while signed out. */
    private static volatile String[] session;

    private DeviceSdk() {
    }

    public static int state() {
        return state;
    }

    public static void setListener(Object stateListener) {
        listener = stateListener;
    }

    public static String[] session() {
        return session;
    }

    public static void register(long accessId, String accessToken) {
        session = accessToken.isEmpty() ? null : new String[]{String.valueOf(accessId), accessToken};
        change(accessToken.isEmpty() ? IDLE : ONLINE);
    }

    /** A refreshed token replaces the signed-in session's. */
    public static void updateAccessToken(String accessToken) {
        String[] current = session;
        if (current != null) session = new String[]{current[0], accessToken};
    }

    public static void unregister() {
        session = null;
        change(IDLE);
    }

    /** The G SDK's sign-in: 1 when given a user id. */
    public static int registerP2P(P2PInitParam param) {
        p2pUser = param.getUserId();
        return p2pUser != 0 ? 1 : 0;
    }

    public static void unregisterP2P() {
        p2pUser = 0;
    }

    public static boolean p2pOnline() {
        return p2pUser != 0;
    }

    public static void setMessageManager(GwMsgMgrNative manager) {
        messages = manager;
    }

    /** [deviceId]'s ring: the calling signal its user's signed-in G SDK receives. */
    public static void ring(int deviceId) {
        GwMsgMgrNative current = messages;
        if (p2pUser == 0 || current == null) return;
        String signal = "{\"eventType\":\"callingSignal\",\"eventData\":{\"msgId\":1,\"desId\":" + p2pUser
                + ",\"arg1\":0,\"deviceId\":" + deviceId + ",\"msg\":\"\",\"channelId\":0}}";
        new Thread(() -> current.onEvent(signal.getBytes(StandardCharsets.UTF_8))).start();
    }

    /** The anonymous access id and key for [token]. */
    public static String[] anonymousSecureKey(String token) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8));
            return new String[]{new BigInteger(1, digest).shiftRight(193).toString(), String.format("%064x", new BigInteger(1, digest))};
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void change(int newState) {
        state = newState;
        Object current = listener;
        if (current == null) return;
        new Thread(() -> {
            try {
                current.getClass().getMethod("onReceiveNativeState", int.class).invoke(current, newState);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }).start();
    }
}
