/*
 * Turns calls on the VasService interface into HTTP requests sent through MessageMgr. A dynamic
 * proxy, built once under the class lock, hands each interface method to request. request reads
 * the method's HttpViaP2PMethod and the interface's HttpViaP2PClass, builds a JSON body from
 * Field-annotated arguments and picks out any SubscriberListener argument. MessageMgr callbacks
 * then drive that listener.
 */
package com.fenrevo.iotvideo.vas;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gw.player.entity.ErrorInfo;
import com.fenrevo.iotvideo.httpviap2p.Field;
import com.fenrevo.iotvideo.httpviap2p.HttpViaP2PClass;
import com.fenrevo.iotvideo.httpviap2p.HttpViaP2PMethod;
import com.fenrevo.iotvideo.utils.LogUtils;
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener;
import com.landalia.iotvideo.message.IMessageListener;
import com.landalia.iotvideo.message.MessageMgr;
import com.landalia.iotvideo.message.MessageResult;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

/**
 * 增值服务：VasService的调用转为经P2P转发的http请求
 */
public class VasMgr {
    private static final String TAG = "VasMgr";
    private static final Gson GSON = new Gson();
    private static VasService vasService;

    public static synchronized VasService getVasService() {
        if (vasService == null) {
            vasService = (VasService) Proxy.newProxyInstance(VasService.class.getClassLoader(),
                    new Class<?>[]{VasService.class}, (proxy, method, args) -> {
                        // equals, hashCode and toString reach the handler too. They are answered
                        // here by identity instead of being sent as requests.
                        if (method.getDeclaringClass() == Object.class) {
                            switch (method.getName()) {
                                case "equals":
                                    return proxy == args[0];
                                case "hashCode":
                                    return System.identityHashCode(proxy);
                                case "toString":
                                    return VasService.class.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                                default:
                                    return method.invoke(VasMgr.class, args);
                            }
                        }
                        // Every other method is sent and returns null. A VasService method with a
                        // primitive return type would therefore fail unboxing with
                        // NullPointerException.
                        request(method, args);
                        return null;
                    });
        }
        return vasService;
    }

    private static void request(Method method, Object[] args) {
        HttpViaP2PMethod httpMethod = method.getAnnotation(HttpViaP2PMethod.class);
        // Looked up on the method's declaring interface, so a method inherited from a parent
        // interface uses the parent's functionType.
        HttpViaP2PClass httpClass = method.getDeclaringClass().getAnnotation(HttpViaP2PClass.class);
        JsonObject content = new JsonObject();
        if (httpClass != null) {
            // Added before the arguments, so a Field named functionType would replace it.
            content.addProperty("functionType", httpClass.functionType());
        }
        SubscriberListener listener = null;
        Annotation[][] paramAnnotations = method.getParameterAnnotations();
        for (int i = 0; args != null && i < args.length; i++) {
            // A listener argument is not serialized; if several are passed, the last one wins.
            if (args[i] instanceof SubscriberListener) {
                listener = (SubscriberListener) args[i];
                continue;
            }
            for (Annotation annotation : paramAnnotations[i]) {
                // Null arguments and arguments without Field are left out. Others are converted by
                // Gson, so @Field("deviceId") "abc" and @Field("days") 7 add
                // "deviceId":"abc","days":7. A repeated name replaces the earlier value.
                if (annotation instanceof Field && args[i] != null) {
                    content.add(((Field) annotation).value(), GSON.toJsonTree(args[i]));
                }
            }
        }
        // Copied into a final local because listener is reassigned in the loop, and the anonymous
        // callback can only capture an effectively final variable.
        final SubscriberListener l = listener;
        String url = httpMethod == null ? "" : httpMethod.url();
        String methodName = httpMethod == null ? "GET" : httpMethod.method();
        LogUtils.i(TAG, "request " + methodName + " " + url + " " + content);
        MessageMgr.INSTANCE.httpProxyRequest(methodName, url, content.toString(), 0L, new IMessageListener<byte[]>() {
            @NonNull
            @Override
            public MessageResult onSend(long msgId) {
                if (l != null) {
                    l.onStart();
                }
                return MessageResult.CONTINUE;
            }

            @NonNull
            @Override
            public MessageResult onRecvData(byte[] data) {
                if (l != null) {
                    JsonObject json;
                    try {
                        // The reply is decoded as UTF-8 and must be a JSON object. Invalid text,
                        // an array or a primitive throws and goes to onFail instead.
                        json = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
                    } catch (Exception e) {
                        l.onFail(e);
                        return MessageResult.FINISHED;
                    }
                    // Exceptions from the listener's onSuccess are only logged, so onFail is never
                    // called after onSuccess for the same reply.
                    try {
                        l.onSuccess(json);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "request " + url + " onSuccess error:" + e);
                    }
                }
                return MessageResult.FINISHED;
            }

            @NonNull
            @Override
            public MessageResult onError(ErrorInfo error) {
                LogUtils.e(TAG, "request " + url + " error:" + error);
                if (l != null) {
                    // The error is carried only as its string form; a null error gives the message
                    // "null".
                    l.onFail(new Throwable(String.valueOf(error)));
                }
                return MessageResult.FINISHED;
            }

            @NonNull
            @Override
            public MessageResult onAck(@NonNull byte[] ack) {
                // Acks are ignored and answered with CONTINUE, as onSend is.
                return MessageResult.CONTINUE;
            }
        });
    }
}
