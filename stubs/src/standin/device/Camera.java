/*
 * Stand-in for the cameras behind the device SDK's native layer, which stubs/native/device.c hands its
 * calls to. Each camera keeps its property model (ProConst, ProReadonly, ProWritable ...) as JSON: a model
 * command reads the value at a path of it, writes one there or takes the action there (kept at its path),
 * and a refresh reports the value at a path to the SDK's listener, as a write reports the value written.
 * A camera is known from the first time it is asked for, with a new camera's model.
 * A camera serving its own access point takes the network setup, joins the Wi-Fi it is given and reports
 * itself to the cloud stand-in with the setup token; a newly bound camera is subscribed with its token.
 * Answers come from a thread of their own, as the native layer's do.
 */
package standin.device;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.gw.player.entity.ErrorInfo;
import com.landalia.iotvideo.message.BuiltInCmd;
import com.landalia.iotvideo.message.IMessageMgr;
import com.landalia.iotvideo.message.MessageCallback;
import com.landalia.iotvideo.message.MessageDomain;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.cloud.CloudServer;

public final class Camera {
    /** Each camera's property model by device id. */
    public static final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    /** Cameras in access-point mode by the address the phone reaches them at: ip -> device id. */
    public static final Map<Integer, String> accessPoints = new ConcurrentHashMap<>();
    /** The Wi-Fi each camera was set up to join: device id -> SSID. */
    public static final Map<String, String> joined = new ConcurrentHashMap<>();
    /** Subscribed cameras: device id -> the device token of its bind. */
    public static final Map<String, String> subscribed = new ConcurrentHashMap<>();
    /** The cloud the cameras report to. */
    public static volatile CloudServer cloud;

    private Camera() {
    }

    /** The abilities a new camera's model reports (ProConst.funcSupport bits): event recording, frame-change and human alarms. */
    private static final int FUNCTIONS = 1 | 1 << 20 | 1 << 21;

    /**
     * The camera's model; the first time, a new camera's: its abilities, firmware 1.0.0, events kept at the cloud, online,
     * powered on, guarding, recording to its card, alarms on, in the phone's time zone (the setup gave it), no permission
     * bits granted (ProWritable.permission 0, until the plugin writes them), each value set now.
     */
    public static JsonObject model(String deviceId) {
        return devices.computeIfAbsent(deviceId, id -> {
            long now = System.currentTimeMillis() / 1000;
            double zone = java.util.TimeZone.getDefault().getOffset(now * 1000) / 3600000.0;
            return JsonParser.parseString(("""
                {"ProConst":{"funcSupport":FUNCS,"_versionInfo":{"sdkVer":"1.0.0","swVer":"1.0.0","hwVer":"1.0"},"devFuncCfg":8388608},"ProReadonly":{"_online":{"stVal":1,"t":NOW},"tfInfo":{"stVal":{"total":1024,"remain":1024,"stat":1},"t":NOW}},
                "ProWritable":{"cameraOnEn":{"setVal":1,"t":NOW},"permission":{"setVal":0,"t":NOW},"timeZone":{"setVal":ZONE,"t":NOW},"volume":{"setVal":4,"t":NOW},
                "csVideoRes":{"setVal":0,"t":NOW},"recordParm":{"setVal":{"mode":0,"loop":1,"dur":60,"alldayEn":1,"recordAudioEn":1,
                "plan":{"start":{"hour":0,"min":0},"end":{"hour":0,"min":0},"weekdayEn":127}},"t":NOW},
                "guardParm":{"setVal":{"enable":1,"plan":{"start":{"hour":0,"min":0},"end":{"hour":0,"min":0},"weekdayEn":127}},"t":NOW},
                "_almEvtSetting":{"setVal":{"enable":3,"uploadImgEna":1},"t":NOW}},
                "ProUser":{"_buildIn":{"val":{"pushmask":0},"t":NOW}}}""").replace("NOW", String.valueOf(now))
                .replace("ZONE", String.valueOf(zone)).replace("FUNCS", String.valueOf(FUNCTIONS))).getAsJsonObject();
        });
    }

    /** The value at [path] ("" for the whole model) as JSON text, or null where the camera holds none. */
    public static String read(String deviceId, String path) {
        JsonObject model = model(deviceId);
        synchronized (model) {
            JsonElement node = model;
            for (String key : path.isEmpty() ? new String[0] : path.split("\\.")) {
                node = node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
                if (node == null) return null;
            }
            return node.toString();
        }
    }

    private static void write(String deviceId, String path, String value) {
        JsonElement element;
        try {
            element = JsonParser.parseString(value);
        } catch (RuntimeException e) {
            element = new JsonPrimitive(value);
        }
        JsonObject model = model(deviceId);
        synchronized (model) {
            JsonObject node = model;
            String[] keys = path.split("\\.");
            for (int i = 0; i < keys.length - 1; i++) {
                if (!(node.get(keys[i]) instanceof JsonObject)) node.add(keys[i], new JsonObject());
                node = node.getAsJsonObject(keys[i]);
            }
            node.add(keys[keys.length - 1], element);
        }
    }

    /** A model command: 0 writes [value] at [path] and reports it back as a refresh does, 1 reads [path], 2 takes the action at [path] (kept there). */
    public static void executeModelCmd(Object messageMgr, int cmd, String deviceId, String path, String value, MessageCallback<Object> callback) {
        new Thread(() -> {
            if (cmd == 0 || cmd == 2) {
                write(deviceId, path, value);
                answer(callback, new byte[0]);
                if (cmd == 0) report(messageMgr, deviceId, path);
            } else if (cmd == 1) {
                String found = read(deviceId, path);
                if (found != null) answer(callback, found.getBytes(StandardCharsets.UTF_8));
                else fail(callback, 8022, "no such property " + path);
            } else {
                fail(callback, -1, "unsupported cmd " + cmd);
            }
        }).start();
    }

    /** A refresh of the property at the request's leaf_path: the camera reports its value to the SDK's listener. */
    public static void refresh(Object messageMgr, String deviceId, String request) {
        new Thread(() -> report(messageMgr, deviceId, JsonParser.parseString(request).getAsJsonObject().get("leaf_path").getAsString())).start();
    }

    /** The camera reports the value at [path] to the SDK's listener. */
    private static void report(Object messageMgr, String deviceId, String path) {
        String value = read(deviceId, path);
        if (value != null) ((IMessageMgr.Listener) messageMgr).onUpdateProperty(value, path, deviceId);
    }

    /**
     * A message to a camera. Over the cloud or P2P no camera answers here; a camera serving its own
     * access point at [deviceIP] takes the network setup (AP_NET_CONFIG).
     */
    public static void sendMsgToDevice(String deviceId, int domain, int cmd, byte[] data, int deviceIP, MessageCallback<byte[]> callback) {
        String camera = accessPoints.get(deviceIP);
        if (camera == null) return;
        new Thread(() -> {
            if (domain != MessageDomain.BUILT_IN.getValue() || cmd != BuiltInCmd.AP_NET_CONFIG.getCmd()) {
                fail(callback, -1, "no device takes cmd " + cmd + " at " + deviceIP);
                return;
            }
            // the setup fields: index digit, byte length in two hex digits, content
            Map<Integer, String> fields = new HashMap<>();
            for (int i = 0; i + 3 <= data.length; ) {
                int length = Integer.parseInt(new String(data, i + 1, 2, StandardCharsets.UTF_8), 16);
                fields.put(data[i] - '0', new String(data, i + 3, length, StandardCharsets.UTF_8));
                i += 3 + length;
            }
            answer(callback, new byte[0]);
            joined.put(camera, fields.getOrDefault(0, ""));
            cloud.deviceOnline(fields.getOrDefault(5, ""), camera);
        }).start();
    }

    /** Subscribes to a newly bound camera; one without a token is refused. */
    public static void subscribe(String token, String deviceId, Object callback) {
        new Thread(() -> {
            boolean ok = !token.isEmpty() && !deviceId.isEmpty();
            if (ok) subscribed.put(deviceId, token);
            if (callback == null) return;
            try {
                Method method = callback.getClass().getDeclaredMethod(ok ? "onSuccess" : "onError", int.class);
                method.setAccessible(true);
                method.invoke(callback, ok ? 0 : -1);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }).start();
    }

    private static <T> void answer(MessageCallback<T> callback, byte[] data) {
        try {
            callback.onRecvData(data, 0);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void fail(MessageCallback<?> callback, int code, String message) {
        ErrorInfo error = new ErrorInfo();
        error.setErrorCode(code);
        error.setErrorMsg(message);
        callback.onError(error);
    }
}
