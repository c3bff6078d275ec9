/*
 * Rewrites the JSON body of two cloud storage endpoints, picked by exact path in
 * transformVasResult; any other URL passes through unchanged. Both converters copy msg, code and
 * requestId. Each takes a Base64 string of zlib data and inflates it with decompress. The event
 * list payload inflates to JSON, which is placed under data. The playback list payload is a
 * bitmap, turned into a data array of start and end ranges.
 */
package com.landalia.compo_impl_monitor_playback.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltara.loglibs.RaltaraLogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class HttpResultAdapter {


    private final static String TAG = "HttpResultAdapter";

    /**
     * 返回数据加密接口
     */
    public static final String URL_REQUEST_FULL_EVENT_LIST = "/vas/event/completelistv2";

    /**
     * 历史录像接口
     */
    public static final String URL_REQUEST_PLAYBACK_LIST = "/vas/playback/list";

    /**
     * Returns null for an empty string, truncated input, input that needs a preset dictionary, or
     * a malformed stream; otherwise it returns all the inflated bytes.
     */
    public static byte[] decompress(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        byte[] output = Base64.decode(data, Base64.DEFAULT);
        Inflater decompresser = new Inflater();
        decompresser.setInput(output, 0, output.length);
        // The buffer only bounds each inflate call. For example, 100 input characters give a
        // 220-byte buffer, and the loop keeps appending until the stream finishes.
        int bufferSzie = (int) (data.length() * 2.2f);
        RaltaraLogUtils.i(TAG, "decompress gzipStr length:" + data.length() + "; outLength:" + bufferSzie);
        byte[] buf = new byte[bufferSzie];
        byte[] result = new byte[0];
        while (!decompresser.finished()) {
            try {
                int resultLength = decompresser.inflate(buf);
                // Zero output while the inflater wants more input means the stream ended early;
                // inflating again would never reach finished.
                if (resultLength == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    RaltaraLogUtils.e(TAG, "decompress incomplete data");
                    decompresser.end();
                    return null;
                }
                // Grows result by resultLength and appends the new bytes from buf after the
                // existing ones.
                if (resultLength > 0) {
                    byte[] bt = result;
                    result = new byte[result.length];
                    System.arraycopy(bt, 0, result, 0, result.length);
                    bt = result;
                    result = new byte[result.length + resultLength];
                    System.arraycopy(bt, 0, result, 0, bt.length);
                    System.arraycopy(buf, 0, result, bt.length, resultLength);
                }
            } catch (DataFormatException e) {
                RaltaraLogUtils.e(TAG, "decompress exception:" + e.getMessage());
                decompresser.end();
                return null;
            }
        }
        // Each return made after the inflater is created calls end first, which releases its
        // native memory.
        decompresser.end();
        RaltaraLogUtils.i(TAG, "uncompress size decompress data length:" + result.length);
        return result;
    }

    /**
     * 回放事件位图解析
     *
     * @param result
     * @return
     */
    private static JsonObject transformTsListResult(JsonObject result) {
        // {"msg":"OK","code":0,"requestId":"","data":{"list":"//8AAA==","days":1,"startTime":1571846400000,"endTime":1571932800000}}
        RaltaraLogUtils.i(TAG, "transformTsListResult:" + result);
        if (!result.has("data") || !result.getAsJsonObject("data").has("list")) {
            return result;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("msg", result.get("msg"));
        jsonObject.add("code", result.get("code"));
        jsonObject.add("requestId", result.get("requestId"));
        JsonArray dataArray = new JsonArray();
        String data = result.getAsJsonObject("data").get("list").getAsString();
        if (TextUtils.isEmpty(data)) {
            jsonObject.add("data", dataArray);
            return jsonObject;
        }
        byte[] bs = decompress(data);
        if (bs == null || bs.length <= 0) {
            jsonObject.add("data", dataArray);
            return jsonObject;
        }
        int count = 0;
        int bteLen = bs.length;
        // startTime is the start of the first slot, and each bit covers 4 units, so a byte spans
        // 32.
        long startTime = result.getAsJsonObject("data").get("startTime").getAsLong();
        List<JsonObject> tempList = new ArrayList<>();
        long lastEndTs = 0;
        // 每一位代表一段，置位的相邻段合并为一个区间
        for (int i = 0; i < bteLen; i++) {
            // Bits are read most significant first. Example: byte 0xC0 at start S gives one range
            // from S to S+8, because the second bit begins where the first ended and extends it.
            // The six clear bits then move startTime on to S+32.
            int b = bs[i] & 0xff;
            if (b > 0) {
                for (int j = 7; j >= 0; j--) {
                    int index = (b >> j) & 0x01;
                    if (index > 0) {
                        count++;
                        // The startTime != 0 check stops the first set slot from extending a range
                        // when both values are still 0, since tempList would be empty.
                        if (startTime == lastEndTs && startTime != 0) {
                            lastEndTs += 4;
                            JsonObject lastTs = tempList.get(tempList.size() - 1);
                            lastTs.remove("end");
                            lastTs.addProperty("end", lastEndTs);
                        } else {
                            JsonObject item = new JsonObject();
                            lastEndTs = startTime + 4;
                            item.addProperty("start", startTime);
                            item.addProperty("end", lastEndTs);
                            tempList.add(item);
                        }
                    }
                    startTime += 4;
                }
            } else {
                // An all-zero byte skips its eight slots at once.
                startTime += 8 * 4;
            }
        }
        RaltaraLogUtils.i(TAG, "count:" + count);
        for (JsonObject tempItem : tempList) {
            dataArray.add(tempItem);
        }
        tempList.clear();
        // When no bit is set, data is left out of the result entirely.
        if (dataArray.size() > 0) {
            jsonObject.add("data", dataArray);
        }
        return jsonObject;
    }

    /**
     * 转换加密数据
     *
     * @param result
     * @return
     */
    private static JsonObject transformTsListResultV2(JsonObject result) {
        RaltaraLogUtils.i(TAG, "transformTsListResultV2:" + result);
        if(!result.has("data")){
            return result;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("msg", result.get("msg"));
        jsonObject.add("code", result.get("code"));
        jsonObject.add("requestId", result.get("requestId"));
        JsonObject dataArray = new JsonObject();
        // Here data is itself the encoded string, not an object that holds list.
        String data = result.get("data").getAsString();
        if (TextUtils.isEmpty(data)) {
            jsonObject.add("data", dataArray);
            return jsonObject;
        }
        byte[] bs = decompress(data);
        if (bs == null || bs.length <= 0) {
            jsonObject.add("data", dataArray);
            return jsonObject;
        }
        // The bytes are decoded with the platform default charset and must form a JSON object, or
        // parsing throws.
        String jsonString = new String(bs);
        RaltaraLogUtils.i(TAG,"jsonString == "+jsonString);
        JsonParser parser = new JsonParser();
        JsonObject jsonObject1 =parser.parse(jsonString).getAsJsonObject();
        jsonObject.add("data",jsonObject1);
        return jsonObject;
    }


    /**
     * Http 返回数据格式转换
     *
     * @param jsonObject
     * @return
     */
    public static JsonObject transformVasResult(String url, JsonObject jsonObject) {
        if (!TextUtils.isEmpty(url)) {
            // Matching uses the exact string, so a URL with a host or query does not match and is
            // passed through.
            switch (url) {
                case URL_REQUEST_FULL_EVENT_LIST:

                    return transformTsListResultV2(jsonObject);
                case URL_REQUEST_PLAYBACK_LIST:

                    return transformTsListResult(jsonObject);

            }
        }
        return jsonObject;
    }

}
