/*
 * Helpers for a key-sorted MD5 request signature. buildCommonParams makes the shared fields: key,
 * format, version, timestamp and nonce. buildSignature joins a map's non-empty entries as
 * key=value& in key order, appends the secret constant and hashes the text with md5.
 */
package net.dravetec;

import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * API签名助手类，包含签名助手相关的工具函数
 *
 */
public abstract class ApiSignHelper {

    /**
     * MD5校验
     *
     * @param inStr 输入字符串
     * @return 返回MD5十六进制串（不补前导零）
     */
    public static String md5(String inStr) {
        try {
            // Hashes inStr in the platform default encoding; a null input throws inside the try
            // and comes out wrapped in a RuntimeException like any other failure.
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] array = md5.digest(inStr.getBytes());
            // Signum 1 reads the 16 digest bytes as a positive number, so toString(16) yields
            // lowercase hex.
            BigInteger number = new BigInteger(1, array);
            return number.toString(16);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 随机数
     */
    public static String randomNonce() {
        SecureRandom random = new SecureRandom();
        // Bound 1000 gives 0..999, printed without padding, so the nonce part has one to three
        // digits.
        int i = random.nextInt(1000);
        return "" + i;
    }

    /**
     * 生成签名
     * <p>
     * 按Key排序后拼接 key=value&amp;，追加密钥后取MD5；失败时返回null
     */
    public static String buildSignature(Map parameters) {
        try {
            // 第一步：把字典按Key的字母顺序排序
            List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(parameters.entrySet());
            // Keys compare in natural String order, e.g. app_key before format before nonce.
            Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    return (o1.getKey()).toString().compareTo(o2.getKey());
                }
            });

            // 第二步：把所有参数名和参数值串在一起
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> entry : infoIds) {
                if (null == entry.getKey()) {
                    continue;
                }
                String key = entry.getKey();
                String val = entry.getValue();
                // Null or empty values are dropped, so {b=2, a=1, c=""} becomes "a=1&b=2&" before
                // the secret is appended.
                if (TextUtils.isEmpty(val)) {
                    continue;
                }
                query.append(key + "=" + val + "&");
            }

            // 第三步：使用MD5加密
            query.append("YOUR_APP_SECRET");
            return md5(query.toString());
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 构建公共参数
     */
    public static Map buildCommonParams() {
        Map map = new HashMap();
        map.put("app_key", "YOUR_APP_KEY");
        map.put("format", "json");
        map.put("version", "v2");
        map.put("timestamp", System.currentTimeMillis() + ""); // 只是字符串时间戳
        // Nonce is the millisecond timestamp digits followed by randomNonce, e.g. 5000 and 42 give
        // "500042".
        map.put("nonce", System.currentTimeMillis() + ApiSignHelper.randomNonce());
        return map;
    }

}
