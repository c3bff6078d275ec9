/*
 * Stand-in for the native player (stubs/native/device.c hands GwPlayerImpl's calls here) over a camera
 * that sends no stream: it keeps the listener each player hands it, and reports play as loading (waiting
 * for the camera's frames) and stop as stopped, through that listener as the native layer does. The
 * camera takes a live player's audio call (AudioIntercomProxy's start) and ends it when asked, each
 * answered to the call's callback from a thread of its own.
 */
package standin.device;

import com.gw.player.constants.PlayerStateEnum;
import com.gw.player.kits.PlayerListenerAdapter;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class Player {
    private static final Map<Object, PlayerListenerAdapter> listeners = Collections.synchronizedMap(new WeakHashMap<>());
    /** The intercoms whose call the camera has taken. */
    private static final Set<Object> calls = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private Player() {
    }

    public static void setListener(Object player, Object listener) {
        listeners.put(player, (PlayerListenerAdapter) listener);
    }

    public static void play(Object player) {
        PlayerListenerAdapter listener = listeners.get(player);
        if (listener != null) listener.onUpdateState(PlayerStateEnum.LOADING.getValue());
    }

    public static void stop(Object player) {
        PlayerListenerAdapter listener = listeners.get(player);
        if (listener != null) listener.onUpdateState(PlayerStateEnum.STOPPED.getValue());
    }

    /** Starts ([start]) or ends an intercom's audio call; the camera answers success to [callback], if any. */
    public static void intercom(Object intercom, boolean start, Object callback) {
        if (start) calls.add(intercom);
        else calls.remove(intercom);
        if (callback == null) return;
        new Thread(() -> {
            try {
                Method onSuccess = callback.getClass().getDeclaredMethod("onSuccess", int.class);
                onSuccess.setAccessible(true);
                onSuccess.invoke(callback, 0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }).start();
    }

    public static boolean intercomActive(Object intercom) {
        return calls.contains(intercom);
    }
}
