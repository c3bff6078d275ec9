package wificonfig;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The Wi-Fi payload an AP-mode device of the G kind receives over UDP (UDPApManager). Like the
 * device's other messages it starts with a little-endian int command (0x33), then the Wi-Fi
 * encryption type as a little-endian int, then four strings, each one length byte and its UTF-8
 * bytes (at most 255): device id, SSID, Wi-Fi password, device password.
 */
public class WifiPayloadBuilder {
    public static final int CMD_WIFI_INFO = 0x33;

    public static byte[] buildWifiPayload(Context context, String deviceId, String ssid, String pwd,
                                          int wifiType, String devPwd) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeIntLE(out, CMD_WIFI_INFO);
        writeIntLE(out, wifiType);
        writeString(out, deviceId);
        writeString(out, ssid);
        writeString(out, pwd);
        writeString(out, devPwd);
        return out.toByteArray();
    }

    private static void writeIntLE(ByteArrayOutputStream out, int value) {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
        out.write((value >> 16) & 0xff);
        out.write((value >> 24) & 0xff);
    }

    private static void writeString(ByteArrayOutputStream out, String text) {
        byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        int length = Math.min(bytes.length, 255);
        out.write(length);
        out.write(bytes, 0, length);
    }
}
