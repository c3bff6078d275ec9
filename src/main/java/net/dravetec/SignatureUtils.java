/*
 * Builds an HMAC-SHA1 request signature. buildSignParams collects the URL query parameters and,
 * for POST or PUT, the body as a key-sorted JSON string under "payload", all in a TreeMap.
 * signRequest joins those sorted entries as key:value lines and hands the text with the secret to
 * hmacSha1Base64. sortJson and sortJsonKeys do the recursive key sorting, while toHexString and
 * sha256Hex offer a separate lowercase SHA-256 hex digest.
 */
package net.dravetec;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public abstract class SignatureUtils {

    /**
     * Writes two lowercase hex digits per byte, padding single digits with 0, e.g. {0x0A, 0xFF}
     * gives "0aff"; an empty array gives "".
     */
    public static String toHexString(byte[] bytes) {
        String strDigest = "";
        for (int i = 0; i < bytes.length; i++) {
            String s = Integer.toHexString(bytes[i] & 0xFF);
            if (s.length() == 1) {
                strDigest += "0";
            }
            strDigest += s;
        }
        return strDigest;
    }

    /**
     * Natural String order, the same order a TreeMap uses with no comparator; null keys throw.
     */
    public static Comparator keyComparator() {
        return new Comparator<String>() {
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }

        };
    }
    /**
     * 构建签名请求的参数
     */
    public static TreeMap buildSignParams(Request request) {
        RequestBody body = request.body();
        TreeMap params = new TreeMap<String, String>();

        HttpUrl httpUrl = request.url();
        Iterator<String> iterator = httpUrl.queryParameterNames().iterator();
        while (iterator.hasNext()) {
            String name = iterator.next();
            if (TextUtils.isEmpty(name) || "signature".equals(name)) {
                continue;
            }
            // queryParameter returns the first value of a repeated name, so later values are left
            // out; names that are empty or "signature" were skipped above.
            params.put(name, httpUrl.queryParameter(name));
        }
        // The method is compared in upper case; other methods, such as GET, sign only the query.
        if ("POST".equals(request.method().toUpperCase())
                || "PUT".equals(request.method().toUpperCase())) {

            Log.d("SignUitl","request method:"+request.method().toString());
            String requestPayload = "";
            try {
                Buffer buffer = new Buffer();
                // Any failure writing the body, including a null body, leaves the payload empty,
                // so no "payload" entry is added.
                body.writeTo(buffer);
                requestPayload = buffer.readUtf8();
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("SignUitl","e:"+e.getMessage()+","+e.getCause());
                requestPayload = "";
            }
            Log.d("SignUitl","requestPayload:"+requestPayload);
            if (!TextUtils.isEmpty(requestPayload)) {

                String requestPayloadSort=null;
                try{
                    // Invalid JSON makes sortJson throw; the catch leaves requestPayloadSort null,
                    // so the raw body text is signed instead.
                    requestPayloadSort= sortJson(requestPayload);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(requestPayloadSort)) {
                    requestPayload = requestPayloadSort;
                }

                Log.d("SignUitl","requestPayload sort:"+requestPayload);
                // Overwrites any query parameter that was also named payload.
                params.put("payload", requestPayload);
            }
        }

        return params;
    }


    /**
     * 构建待签名的字符串
     */
    public static String buildSignString(TreeMap params) {
        StringBuilder signBuilder = new StringBuilder();
        // TreeMap keys arrive in ascending order; entries with null values or the key "signature"
        // are skipped. For {a=1, b=x} the text is "a:1\nb:x" once the final newline is trimmed
        // below; an empty map gives "".
        for (Iterator sortedKeys = params.keySet().iterator(); sortedKeys.hasNext(); ) {
            String key = (String) sortedKeys.next();
            if (params.get(key) == null) {
                continue;
            }
            if ("signature".equals(key)) {
                continue;
            }
            signBuilder.append(key);
            signBuilder.append(":");
            String values = params.get(key).toString();
            signBuilder.append(values);
            signBuilder.append("\n");
        }
        String signString = signBuilder.toString();
        if (signString.isEmpty()) {
            return signString;
        }
        return signString.substring(0, signString.length() - 1); // 去掉最后面的换行符
    }

    /**
     * Hash Algorithms,使用SHA256算法，输出为十六进制的数字字符（小写字母）
     */
    public static String sha256Hex(String input) {
        // Uses the platform default charset; the result is 64 lowercase hex characters, or null if
        // SHA-256 is unavailable.
        byte[] inputByte = input.getBytes();
        try {
            //获取摘要器 MessageDigest
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            //通过摘要器对字节数组计算哈希值
            messageDigest.update(inputByte);
            //获取密文
            byte[] outputByte = messageDigest.digest();
            return toHexString(outputByte);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }



    /**
     * 计算 HMAC-SHA1 签名，结果为Base64
     */
    public static String hmacSha1Base64(String strToSign, String secret)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        Log.d("SignUitl","strToSign:"+strToSign);
        Mac mac = Mac.getInstance("HmacSHA1");
        // Key and message are both UTF-8 encoded. With Base64.DEFAULT the 20-byte HMAC becomes 28
        // characters followed by a line break, which stays in the returned string.
        byte[] keyBytes = secret.getBytes("UTF-8");
        mac.init(new SecretKeySpec(keyBytes, mac.getAlgorithm()));
        byte[] signatureBytes = mac.doFinal(strToSign.getBytes("UTF-8"));
        return Base64.encodeToString(signatureBytes,Base64.DEFAULT);

    }

    /**
     * 对请求进行签名
     *
     * @throws UnsupportedEncodingException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     */
    public static String signRequest(TreeMap params, String secret)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        String strToSigne = SignatureUtils.buildSignString(params);
        return SignatureUtils.hmacSha1Base64(strToSigne, secret);
    }


    /**
     * 对 JsonElement 中的 key 进行排序
     */
    public static void sortJsonKeys(JsonElement element) {
        try{
            if (element.isJsonNull()) {
                return;
            } else if (element.isJsonPrimitive()) {
                return;
            } else if (element.isJsonArray()) {
                // Array elements keep their order; only objects inside them are sorted.
                JsonArray array = element.getAsJsonArray();
                Iterator it = array.iterator();
                while (it.hasNext()) {
                    JsonElement e = (JsonElement) it.next();
                    sortJsonKeys(e);
                }
            } else if (element.isJsonObject()) {
                // The TreeMap copy gives the sorted key order without changing the object yet.
                Map<String, JsonElement> map = new TreeMap(keyComparator());
                JsonObject object = element.getAsJsonObject();
                Iterator it = object.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, JsonElement> entry = (java.util.Map.Entry<String, JsonElement>) it.next();
                    map.put(entry.getKey(), entry.getValue());
                }

                Iterator sortedEntries = map.entrySet().iterator();
                while (sortedEntries.hasNext()) {
                    Map.Entry<String, JsonElement> entry = (java.util.Map.Entry<String, JsonElement>) sortedEntries.next();
                    // JsonObject keeps insertion order, so removing and re-adding each key in
                    // sorted order moves it to the end and leaves the object sorted; each value is
                    // then sorted recursively.
                    object.remove(entry.getKey());
                    object.add(entry.getKey(), entry.getValue());
                    sortJsonKeys(entry.getValue());
                }
            }
        }catch (Exception e){
            // Errors are printed and swallowed, which can leave the element partly sorted.
            e.printStackTrace();
        }

    }

    public static String sortJson(String json) {
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        // parse throws on malformed JSON, and buildSignParams catches that.
        JsonElement element = parser.parse(json);
        sortJsonKeys(element);
        return gson.toJson(element);
    }
}
