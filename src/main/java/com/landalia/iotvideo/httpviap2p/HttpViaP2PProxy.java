/*
 * Turns calls on annotated Java interfaces into HTTP-style requests that travel over the device
 * message channel instead of a direct HTTP connection. create returns a dynamic proxy, and each
 * call on it lands in invoke. invoke reads the url and HTTP method from the method annotation and
 * builds a JSON body from the Field-annotated arguments plus the shared public params. It then
 * hands these to MessageMgr.httpProxyRequest. The reply bytes are decoded as UTF-8 and given to
 * the IIoTCallback that must be the call's last argument. Public params live in one map on the
 * handler, so changing them affects every later request from every proxy it built.
 */
package com.landalia.iotvideo.httpviap2p;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gw.player.entity.ErrorInfo;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.iotvideo.message.IMessageListener;
import com.landalia.iotvideo.message.MessageMgr;
import com.landalia.iotvideo.message.MessageResult;
import com.landalia.iotvideo.player.api.IIoTCallback;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 代理http请求转为消息请求进行处理
 * 只支持json格式的数据
 */
public class HttpViaP2PProxy implements InvocationHandler {
    private static final String TAG = "HttpViaP2PProxy";
    private static final String DATA_KEY = "data";
    private static final String URL_KEY = "url";
    private static final String METHOD_KEY = "method";
    private static final String FUNCTION_TYPE_KEY = "functionType";
    /**
     * Extra key/value pairs merged into the JSON body of every request from every proxy this
     * handler creates. It stays null until the first set or add call, and its values follow the
     * same type rules as annotated arguments.
     */
    private Map<String,Object> mPublicParamsMap;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Calls such as toString, equals and hashCode are answered by the handler itself rather
        // than sent as requests.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        RaltaraLogUtils.i(TAG, "invokeInternal\n" + method.getDeclaringClass().getSimpleName() + "\n" +
                method.toGenericString() + "\n" + Arrays.toString(args));
        // The map holds url and method only when the annotation gives non-empty values, so a
        // missing one falls back to an empty string below; data is always present.
        Map<String, String> params = parseRequestParams(method.getDeclaringClass(), method, args);
        String url = getMapValueOrDefault(params,URL_KEY,"");
        String methodName = getMapValueOrDefault(params,METHOD_KEY,"");
        String content = getMapValueOrDefault(params,DATA_KEY, "");
        RaltaraLogUtils.i(TAG,"request content:"+content);
        // Only the last argument is checked for the callback, so a callback in any other position
        // is not found. On success the proxied call returns null and the result arrives later
        // through the callback.
        if (args.length > 0) {
            Object param = args[args.length - 1];
            if (param instanceof IIoTCallback) {
                sendHttpRequest(methodName,url, content, (IIoTCallback<String>) param);
                return null;
            }
        }
        // Reached when the last argument is not an IIoTCallback. Throwable is a checked type, so
        // the proxy wraps it in UndeclaredThrowableException unless the interface method declares
        // Throwable.
        throw new Throwable("SubscriberListener must not be null");
    }

    @SuppressLint("ObsoleteSdkInt")
    private String getMapValueOrDefault(Map<String, String> map, String key,String defaultValue) {
        if(null==map||map.isEmpty()){
            return defaultValue;
        }
        // getOrDefault returns the default only when the key is absent.
        return map.getOrDefault(key,defaultValue);
    }

    /**
     * The first call keeps a copy of the caller's map. Later calls clear that copy and refill it,
     * so the caller's map is never changed.
     */
    public void setPublicParams(Map<String, Object> params) {
        if (mPublicParamsMap == null) {
            mPublicParamsMap = params == null ? null : new HashMap<>(params);
        } else {
            mPublicParamsMap.clear();
            mPublicParamsMap.putAll(params);
        }
        RaltaraLogUtils.i(TAG, "setPublicParams:" + mPublicParamsMap);
    }

    /**
     * Creates the map on first use; an existing key is replaced, so the latest value is the one
     * sent.
     */
    public void addPublicParams(String key,Object value){
        if(mPublicParamsMap ==null){
            mPublicParamsMap =new HashMap<>();
        }
        mPublicParamsMap.put(key,value);
        RaltaraLogUtils.i(TAG, "addPublicParams:" + mPublicParamsMap);
    }

    /**
     * Empties the map but keeps it, so later requests carry no public params until new ones are
     * added.
     */
    public void clearPublicParams(){
        RaltaraLogUtils.i(TAG, "clearPublicParams");
        if (mPublicParamsMap!=null){
            mPublicParamsMap.clear();
        }
    }

    /**
     * Collects the interface annotation, the method annotation and the call's arguments into a
     * string map keyed by functionType, url, method and data. Only the first matching annotation
     * of each kind is used.
     */
    private Map<String, String> parseRequestParams(Class<?> declaringClass, Method method, Object[] args) {
        Map<String, String> result = new HashMap<>();
        String functionType = "";
        Annotation[] annotations = declaringClass.getAnnotations();
        for (Annotation annotation : annotations) {
            if (annotation instanceof HttpViaP2PClass) {
                functionType = ((HttpViaP2PClass) annotation).functionType();
                break;
            }
        }
        if (!functionType.isEmpty())
            result.put(FUNCTION_TYPE_KEY, functionType);

        String url = "";
        String methodName = "";
        for (Annotation annotation : method.getAnnotations()) {
            if (annotation instanceof HttpViaP2PMethod) {
                HttpViaP2PMethod httpViaP2PMethod = (HttpViaP2PMethod) annotation;
                url = httpViaP2PMethod.url();
                methodName = httpViaP2PMethod.method();
                break;
            }
        }
        if (!url.isEmpty())
            result.put(URL_KEY, url);
        if (!methodName.isEmpty())
            result.put(METHOD_KEY, methodName);
        //遍历所有参数
        Annotation[][] annotationsArray = method.getParameterAnnotations();
        JsonObject jsonObject = new JsonObject();
        // argsIndex advances once per parameter, so it always matches the parameter whose
        // annotations are being read.
        int argsIndex = 0;
        for (Annotation[] annotationArray : annotationsArray) {
            for (Annotation annotation : annotationArray) {
                // Arguments without a Field annotation are left out of the body. An argument with
                // several Field annotations is added once under each key.
                if (annotation instanceof Field) {
                    Object value = args[argsIndex];
                    addJSONProperty(jsonObject, ((Field) annotation).value(), value);
                }
            }
            argsIndex++;
        }
        // Public params go in after the arguments, and JsonObject.add replaces an existing key, so
        // a public param wins over an argument of the same name. For example, argument uid="a"
        // with public uid="b" sends {"uid":"b"}.
        addPublicParamsToJson(jsonObject);
        result.put(DATA_KEY, jsonObject.toString());
        return result;
    }

    /**
     * Adds one value under key according to its runtime type. Null and unsupported types, such as
     * Double, Float, Map or arrays, are logged and left out, so the key is absent rather than JSON
     * null. Lists become arrays through addJsonArrayItem.
     */
    private static void addJSONProperty(JsonObject jsonObject, String key, Object value) {
        if (value instanceof String) {
            jsonObject.addProperty(key, (String) value);
        } else if (value instanceof Integer) {
            jsonObject.addProperty(key, (int) value);
        } else if (value instanceof Long) {
            jsonObject.addProperty(key, (long) value);
        } else if (value instanceof Byte) {
            jsonObject.addProperty(key, (byte) value);
        } else if (value instanceof Short) {
            jsonObject.addProperty(key, (short) value);
        } else if (value instanceof Boolean) {
            jsonObject.addProperty(key, (boolean) value);
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            JsonArray jsonArray = new JsonArray();
            for (Object item : list) {
                addJsonArrayItem(jsonArray, item);
            }
            jsonObject.add(key, jsonArray);
        } else if (value instanceof JsonArray) {
            jsonObject.add(key, (JsonArray) value);
        } else if (value instanceof Locale) {
            // A Locale is sent as language-country, so Locale("zh", "CN") becomes "zh-CN".
            String language = getCountryLanguage((Locale) value);
            if (!TextUtils.isEmpty(language)) {
                jsonObject.addProperty(key, language);
            }
        } else {
            RaltaraLogUtils.i(TAG, "addJSONProperty" + ":don't add key:" + key);
        }
    }

    /**
     * Array items follow the same type rules, except that a Map becomes a nested object whose
     * values go back through addJSONProperty. Null, nested lists and other types are dropped
     * without a log line.
     */
    private static void addJsonArrayItem(JsonArray jsonArray, Object item) {
        if (item instanceof String) {
            jsonArray.add((String) item);
        } else if (item instanceof Integer) {
            jsonArray.add((Integer) item);
        } else if (item instanceof Byte) {
            jsonArray.add((Byte) item);
        } else if (item instanceof Long) {
            jsonArray.add((Long) item);
        } else if (item instanceof Short) {
            jsonArray.add((Short) item);
        } else if (item instanceof Boolean) {
            jsonArray.add((Boolean) item);
        } else if (item instanceof Map) {
            JsonObject jsonObject = new JsonObject();
            Map<String, Object> map = (Map<String, Object>) item;
            Set<String> keys = map.keySet();
            for (String key : keys) {
                addJSONProperty(jsonObject, key, map.get(key));
            }
            jsonArray.add(jsonObject);
        }
    }

    private static String getCountryLanguage(Locale locale) {
        if (locale == null) {
            return null;
        }
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    private void addPublicParamsToJson(JsonObject jsonObject) {
        //附上公共的
        if (mPublicParamsMap != null) {
            Set<String> keySet = mPublicParamsMap.keySet();
            for (String key : keySet) {
                addJSONProperty(jsonObject, key, mPublicParamsMap.get(key));
            }
        }
    }

    /**
     * Hands the method, url and JSON body to MessageMgr; the listener below turns its events into
     * IIoTCallback calls. onStart fires when the message is sent, and onSuccess or onError then
     * ends the exchange, each returning FINISHED.
     */
    private static void sendHttpRequest(String methodName, String url, String content, IIoTCallback<String> listener) {
        MessageMgr.INSTANCE.httpProxyRequest(methodName, url, content, 0L, new IMessageListener<byte[]>() {

            @Override
            public @NonNull MessageResult onSend(long dstAddr) {
                listener.onStart();
                return MessageResult.CONTINUE;
            }

            @Override
            public @NonNull MessageResult onRecvData(byte[] content) {
                // A null payload makes the String constructor throw, and the listener gets error
                // code -1.
                String response;
                try {
                    // The response is passed on as raw UTF-8 text; it is not parsed as JSON here.
                    response = new String(content, StandardCharsets.UTF_8);
                    RaltaraLogUtils.i(TAG, "onRecvData content length:" + (content != null ? content.length : "null") + " str:" + response);
                } catch (Exception e) {
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setErrorCode(-1);
                    listener.onError(errorInfo);
                    RaltaraLogUtils.e(TAG, "parse json error, url:" + url+"; reason:"+e.getMessage());
                    return MessageResult.FINISHED;
                }
                listener.onSuccess(response);
                return MessageResult.FINISHED;
            }

            @Override
            public @NonNull MessageResult onError(ErrorInfo reason) {
                RaltaraLogUtils.e(TAG, "onError, url:" + url + "; reason:" + reason);
                listener.onError(reason);
                return MessageResult.FINISHED;
            }

            // Acks only return CONTINUE, so the callback hears nothing until data or an error
            // arrives.
            @Override
            public @NonNull MessageResult onAck(@NonNull byte[] data) {
                return MessageResult.CONTINUE;
            }
        });
    }


    private static JsonObject string2JsonObject(String content) {
        return new JsonParser().parse(content).getAsJsonObject();
    }


    /**
     * Plain holder for a code and a message; its constructor is private, so only this class can
     * create one.
     */
    public static class HttpRespond {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        private HttpRespond() {
        }
    }

    /**
     * Returns a proxy implementing the given type, which must be an interface or Proxy throws
     * IllegalArgumentException. Each of its methods should carry HttpViaP2PMethod and take an
     * IIoTCallback<String> last. All proxies from one handler share its public params.
     */
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, this);
    }
}
