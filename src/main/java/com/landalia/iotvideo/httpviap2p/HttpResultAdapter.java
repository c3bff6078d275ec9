/*
 * Converts playback and event-list responses from a device query into lists of time ranges or
 * parsed JSON. transformVasResult picks a converter by exact request path; any other path returns
 * the model object unchanged. Both converters copy msg, code and requestId into a new object and
 * pass their compressed string through decompress. That method Base64-decodes the string and
 * inflates the result. One converter turns the inflated bits into start/end ranges; the other
 * parses the inflated text as a JSON object.
 */
package com.landalia.iotvideo.httpviap2p;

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

    private static final String TAG = "HttpResultAdapter";

    /**
     * These paths are compared exactly in transformVasResult to choose the conversion.
     */
    public static final String URL_REQUEST_FULL_EVENT_LIST = "/vas/event/completelistv2";
    public static final String URL_REQUEST_PLAYBACK_LIST = "/vas/playback/list";
    public static final String URL_REQUEST_PLAYBACK_LISTV2 = "/vas/playback/listv2";


    /**
     * 解压
     */
    public static byte[] decompress(String data) {
        // Null or empty input returns null before decoding, the same value used for failed
        // inflation.
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        // Inflater with default settings expects a zlib-wrapped deflate stream inside the Base64
        // text.
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        Inflater decompresser = new Inflater();

        decompresser.setInput(bytes, 0, bytes.length);
        float inputLength = data.length();
        // The chunk buffer size is only a starting estimate from the text length; output larger
        // than it is still gathered over several loop passes. For example, a 100-character input
        // gives a 220-byte buffer.
        int bufferSize = (int) (inputLength * 2.2F);

        RaltaraLogUtils.i(TAG, "decompress gzipStr length:" + data.length() + "; outLength:" + bufferSize);
        byte[] buffer = new byte[bufferSize];
        byte[] inflated = new byte[0];
        while (!decompresser.finished()) {
            try {
                int inflatedLength = decompresser.inflate(buffer);
                // A zero result while the inflater needs more input or a preset dictionary means
                // the stream cannot advance; without this exit, truncated data would loop forever.
                if (inflatedLength == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    RaltaraLogUtils.e(TAG, "decompress incomplete data");
                    decompresser.end();
                    return null;
                }
                if (inflatedLength > 0) {
                    // Each chunk grows the result by copying the old bytes and then appending the
                    // new ones, so the output is all chunks in order.
                    byte[] tmp = new byte[inflated.length];
                    System.arraycopy(inflated, 0, tmp, 0, inflated.length);
                    inflated = new byte[inflated.length + inflatedLength];
                    System.arraycopy(tmp, 0, inflated, 0, tmp.length);
                    System.arraycopy(buffer, 0, inflated, tmp.length, inflatedLength);
                }
            } catch (DataFormatException e) {
                RaltaraLogUtils.e(TAG, "decompress exception:" + e.getMessage());
                decompresser.end();
                return null;
            }
        }
        // end() is called on every exit path to release the inflater's native memory; a stream
        // that finishes with no output returns an empty array, not null.
        decompresser.end();
        RaltaraLogUtils.i(TAG, "uncompress size decompress data length:" + inflated.length);
        return inflated;
    }


    /**
     * 转换 ts event list 为 cmv 返回的结果
     * Each bit of the decompressed list marks one partition of partitionDuration seconds
     * starting at startTime; adjacent set bits are merged into start/end ranges.
     */
    private static JsonObject transformTsListResult(JsonObject cmvResult, int partitionDuration){
        RaltaraLogUtils.i(TAG, "transformTsListResult:" + cmvResult);
        // Without data.list, the input object itself is returned unconverted.
        if(!cmvResult.has("data") || !cmvResult.getAsJsonObject("data").has("list")){
            return cmvResult;
        }
        JsonArray jsonArray;
        JsonObject  jsonObject;
        jsonObject = new JsonObject();
        jsonObject.add("msg", cmvResult.get("msg"));
        jsonObject.add("code", cmvResult.get("code"));
        jsonObject.add("requestId", cmvResult.get("requestId"));
        jsonArray = new JsonArray();
        String tlist = cmvResult.getAsJsonObject("data").get("list").getAsString();
        if(TextUtils.isEmpty(tlist)){
            jsonObject.add("data", jsonArray);
            return jsonObject;
        }
        byte[] decompress = decompress(tlist);
        if(decompress==null || decompress.length<=0){
            jsonObject.add("data", jsonArray);
            return jsonObject;
        }
        int size = decompress.length;
        // startTime is read only after a non-empty list inflates, so it is required only in that
        // case.
        long time = cmvResult.getAsJsonObject("data").get("startTime").getAsLong();
        long lastEnd = 0;
        List<JsonObject> list = new ArrayList<>();
        int valCount = 0;
        for(int i = 0; i < size; i++){
            // The mask reads the byte as unsigned 0-255; bits go from the high bit down, so the
            // high bit is the earliest partition of that byte.
            int code = decompress[i] & 0xff;

            if(code > 0){
                for(int d = 7; d >=0; d--){
                    int res = (code >> d) & 0x01;
                    if(res > 0){
                        valCount ++;
                        // Example with startTime 1000, duration 4 and bytes C0,00,01 (hex): the
                        // first two bits give one range, 1000 to 1004, then extended to 1008. Time
                        // reaches 1032, then 1064 after the zero byte, and 1092 at the last bit,
                        // giving a new range from 1092 to 1096. The time != 0 test stops a merge
                        // at time 0, where lastEnd starts equal to time and no range exists yet.
                        if(time == lastEnd && time != 0){
                            lastEnd = lastEnd + partitionDuration;
                            JsonObject lastObj = list.get(list.size() -1);
                            lastObj.remove("end");
                            lastObj.addProperty("end", lastEnd);
                        }else{
                            JsonObject rangeObj = new JsonObject();
                            lastEnd = time + partitionDuration;
                            rangeObj.addProperty("start", time);
                            rangeObj.addProperty("end", lastEnd);
                            list.add(rangeObj);
                        }
                    }
                    time = time + partitionDuration;
                }
            }else{
                // An all-zero byte advances time by eight partitions in one step.
                time = time + (partitionDuration * 8L);
            }
        }
        RaltaraLogUtils.i(TAG, "count:" + valCount);
        for(JsonObject ele : list){
            jsonArray.add(ele);
        }
        list.clear();
        // When no bit is set, the result has no data key, unlike the empty-input paths above,
        // which add an empty array.
        if(jsonArray.size() > 0){
            jsonObject.add("data", jsonArray);
        }
        return jsonObject;
    }


    /**
     * Handles responses whose data field is itself a Base64 zlib string of JSON text. The inflated
     * text must parse to a JSON object, which replaces data next to the copied msg, code and
     * requestId.
     */
    private static JsonObject transformTsListResultV2(JsonObject cmvResult){
        RaltaraLogUtils.i(TAG, "transformTsListResultV2:" + cmvResult);
        if(!cmvResult.has("data")){
            return cmvResult;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("msg", cmvResult.get("msg"));
        jsonObject.add("code", cmvResult.get("code"));
        jsonObject.add("requestId", cmvResult.get("requestId"));
        JsonObject jsonElement = new JsonObject();

        String tListRaw = cmvResult.get("data").getAsString();
        if(TextUtils.isEmpty(tListRaw)){
            jsonObject.add("data", jsonElement);
            return jsonObject;
        }

        byte[] uncompressData = decompress(tListRaw);
        if(uncompressData==null || uncompressData.length<=0){
            jsonObject.add("data", jsonElement);
            return jsonObject;
        }

        // The bytes are decoded with the platform default charset.
        String jsonString = new String(uncompressData);
        RaltaraLogUtils.i(TAG, "jsonString == " + jsonString);
        jsonElement = new JsonParser().parse(jsonString).getAsJsonObject();
        jsonObject.add("data", jsonElement);
        return jsonObject;
    }

    public static JsonObject transformVasResult(String url, JsonObject model){
        if(!TextUtils.isEmpty(url)){
            // 根据不同的URL处理返回数据
            switch (url) {
                case URL_REQUEST_PLAYBACK_LIST:
                    // Each bit covers 4 time units for the first playback path and 1 for the
                    // second; the full event list is parsed as JSON instead.
                    return transformTsListResult(model, 4);
                case URL_REQUEST_PLAYBACK_LISTV2:
                    return transformTsListResult(model,1);
                case URL_REQUEST_FULL_EVENT_LIST:
                    return transformTsListResultV2(model);
            }
        }
        return  model;

    }
}
