/*
 * Stand-in for the device SDK's native sign-in to its device cloud (stubs/native/device.c hands the calls
 * here): registering with an access token signs the SDK in (ONLINE), unregistering signs it out (IDLE),
 * each change told to the state listener the SDK set, from a thread of its own; the session it signed in
 * with is what the HTTP proxy sends its requests under. The anonymous key pair for requests made before
 * sign-in is derived from the token it is asked for.
 */
package standin.device;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DeviceSdk {
    private static final int IDLE = -10;
    private static final int ONLINE = 1;
    private static volatile int state = IDLE;
    private static volatile Object listener;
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
