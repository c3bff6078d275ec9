/*
 * Static, stateless helpers for request parameters: the locale language, a packed numeric app
 * version, hex digests and the request signature. iotVideoSignature joins a TreeMap's entries in
 * key order. It signs them through the host's IIoTVideoAbility when one is given, otherwise with
 * HMAC-SHA1 and Base64.
 */
package com.fenrevo.iotvideo.http.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.fenrevo.iotvideo.accountmgr.IIoTVideoAbility;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HttpUtils {

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 版本名转为数值参数："1.2.3.4" -> (1<<24)|(2<<16)|(3<<8)|4，无法解析时原样返回
     */
    public static String getAppVersionParam(String appVersion) {
        if (TextUtils.isEmpty(appVersion)) {
            return "";
        }
        String[] parts = appVersion.split("[^0-9]+");
        long value = 0;
        int count = 0;
        for (String part : parts) {
            // Empty parts from a leading separator are skipped, and groups after the fourth are
            // ignored. Each group keeps only its low 8 bits, so 256 becomes 0.
            if (part.isEmpty() || count == 4) {
                continue;
            }
            value = (value << 8) | (Long.parseLong(part) & 0xFF);
            count++;
        }
        if (count == 0) {
            // No digit group at all, as in "beta", returns the input unchanged.
            return appVersion;
        }
        // Fewer than four groups are padded on the right: "1.2.3" gives 0x010203, which the shift
        // by 8 turns into 0x01020300 = 16909056.
        value <<= 8 * (4 - count);
        return String.valueOf(value);
    }

    public static String md5(String text) {
        return digestHex("MD5", text);
    }

    public static String sha256Hex(String text) {
        return digestHex("SHA-256", text);
    }

    private static String digestHex(String algorithm, String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte, so MD5 gives 32 characters and SHA-256 gives
                // 64.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 签名：按key排序拼接成 key=value&... ，匿名请求以临时密钥签名，其它请求以accessToken签名
     */
    public static String iotVideoSignature(boolean anonymous, TreeMap<String, Object> map, String securityKey,
                                           String accessToken, IIoTVideoAbility ability) throws Exception {
        StringBuilder content = new StringBuilder();
        // TreeMap iterates in ascending key order, so {b=2, a=1, c=null} becomes "a=1&b=2&c=".
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        String key = anonymous ? securityKey : accessToken;
        if (ability != null) {
            // With a host ability the chosen key is passed through even when empty, and its result
            // is returned as is.
            return ability.sha1WithBase256(content.toString(), key);
        }
        // SecretKeySpec rejects an empty key, so without a key the signature is an empty string.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        byte[] sign = mac.doFinal(content.toString().getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(sign, Base64.NO_WRAP);
    }
}
