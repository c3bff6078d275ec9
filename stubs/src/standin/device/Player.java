/*
 * Stand-in for the native player (stubs/native/device.c hands GwPlayerImpl's calls here) over a camera
 * that sends no stream: it keeps the listener each player hands it, and reports play as loading (waiting
 * for the camera's frames) and stop as stopped, through that listener as the native layer does.
 */
package standin.device;

import com.gw.player.constants.PlayerStateEnum;
import com.gw.player.kits.PlayerListenerAdapter;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class Player {
    private static final Map<Object, PlayerListenerAdapter> listeners = Collections.synchronizedMap(new WeakHashMap<>());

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
}
