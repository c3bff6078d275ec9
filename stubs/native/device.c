/*
 * Stand-in for the camera device SDK's native libraries (gwplayer, iotvideomulti, ...) on this machine,
 * which has no camera: build/natives.py compiles it, with a default answer for every other native method
 * the classes declare. The methods below do the device's part: each hands the call to the device
 * stand-in in Java (stubs/src/standin/device), which keeps the cameras and answers as they do.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdlib.h>

#define MESSAGE_CALLBACK "Lcom/landalia/iotvideo/message/MessageCallback;"

static jmethodID method(JNIEnv *env, jclass *cls, const char *className, const char *name, const char *sig) {
    *cls = (*env)->FindClass(env, className);
    return *cls ? (*env)->GetStaticMethodID(env, *cls, name, sig) : NULL;
}

static void callVoid(JNIEnv *env, const char *className, const char *name, const char *sig, ...) {
    jclass cls;
    jmethodID m = method(env, &cls, className, name, sig);
    if (!m) return;
    va_list args;
    va_start(args, sig);
    (*env)->CallStaticVoidMethodV(env, cls, m, args);
    va_end(args);
}

static jobject callObject(JNIEnv *env, const char *className, const char *name, const char *sig, ...) {
    jclass cls;
    jmethodID m = method(env, &cls, className, name, sig);
    if (!m) return NULL;
    va_list args;
    va_start(args, sig);
    jobject result = (*env)->CallStaticObjectMethodV(env, cls, m, args);
    va_end(args);
    return result;
}

/* Device messages: property model commands, messages to a camera, the HTTP proxy. */

JNIEXPORT void JNICALL Java_com_landalia_iotvideo_message_MessageMgrInternal_nExecuteModelCmd(
        JNIEnv *env, jobject self, jint cmd, jstring deviceId, jstring path, jstring value, jlong timeout, jobject callback) {
    callVoid(env, "standin/device/Camera", "executeModelCmd",
             "(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;" MESSAGE_CALLBACK ")V", self, cmd, deviceId, path, value, callback);
}

JNIEXPORT void JNICALL Java_com_landalia_iotvideo_message_MessageMgrInternal_nSendMsgToDevice(
        JNIEnv *env, jobject self, jstring deviceId, jint domain, jint cmd, jbyteArray data, jlong timeout,
        jboolean wakeupDevice, jboolean expectDataRsp, jint deviceIP, jobject callback) {
    callVoid(env, "standin/device/Camera", "sendMsgToDevice", "(Ljava/lang/String;II[BI" MESSAGE_CALLBACK ")V",
             deviceId, domain, cmd, data, deviceIP, callback);
}

JNIEXPORT void JNICALL Java_com_landalia_iotvideo_message_MessageMgrInternal_nRefreshPropertyOfDevice(
        JNIEnv *env, jobject self, jstring deviceId, jstring path) {
    callVoid(env, "standin/device/Camera", "refresh", "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;)V", self, deviceId, path);
}

JNIEXPORT void JNICALL Java_com_landalia_iotvideo_message_MessageMgrInternal_nHttpProxyRequest(
        JNIEnv *env, jobject self, jstring method, jstring url, jstring params, jlong timeout, jobject callback) {
    callVoid(env, "standin/device/HttpProxy", "request", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;J" MESSAGE_CALLBACK ")V",
             method, url, params, timeout, callback);
}

/* Network setup: the subscription to a newly bound camera. */

JNIEXPORT void JNICALL Java_com_landalia_iotvideo_netconfig_DevNetConfigMgrProxy_nSubscribeDevice(
        JNIEnv *env, jobject self, jstring token, jstring devId, jobject callback) {
    callVoid(env, "standin/device/Camera", "subscribe", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/Object;)V",
             token, devId, callback);
}

/* The SDK's sign-in to the device cloud and its keys. */

JNIEXPORT void JNICALL Java_com_landalia_iotvideo_init_IoTVideoInnerInitializer_nativeSetListener(
        JNIEnv *env, jobject self, jobject listener) {
    callVoid(env, "standin/device/DeviceSdk", "setListener", "(Ljava/lang/Object;)V", listener);
}

JNIEXPORT jint JNICALL Java_com_landalia_iotvideo_init_IoTVideoInnerInitializer_nativeGetState(JNIEnv *env, jobject self) {
    jclass cls;
    jmethodID m = method(env, &cls, "standin/device/DeviceSdk", "state", "()I");
    return m ? (*env)->CallStaticIntMethod(env, cls, m) : 0;
}

JNIEXPORT void JNICALL Java_com_landalia_iotvideo_init_IoTVideoInnerInitializer_nativeRegister(
        JNIEnv *env, jobject self, jlong accessId, jstring accessToken) {
    callVoid(env, "standin/device/DeviceSdk", "register", "(JLjava/lang/String;)V", accessId, accessToken);
}

JNIEXPORT void JNICALL Java_com_landalia_iotvideo_init_IoTVideoInnerInitializer_nativeUnregister(JNIEnv *env, jobject self) {
    callVoid(env, "standin/device/DeviceSdk", "unregister", "()V");
}

JNIEXPORT void JNICALL Java_com_landalia_iotvideo_init_IoTVideoInnerInitializer_nUpdateAccessToken(
        JNIEnv *env, jobject self, jstring accessToken) {
    callVoid(env, "standin/device/DeviceSdk", "updateAccessToken", "(Ljava/lang/String;)V", accessToken);
}

JNIEXPORT jobjectArray JNICALL Java_com_landalia_iotvideo_kits_P2PAlgorithmProxy_nGetAnonymousSecureKey(
        JNIEnv *env, jobject self, jstring token) {
    return callObject(env, "standin/device/DeviceSdk", "anonymousSecureKey", "(Ljava/lang/String;)[Ljava/lang/String;", token);
}

/* The G SDK's sign-in to its P2P server and the message manager its events go to. */

JNIEXPORT jint JNICALL Java_com_landalia_p2p_GwVideoSdkNative_nativeRegister(JNIEnv *env, jobject self, jobject param, jobject info) {
    jclass cls;
    jmethodID m = method(env, &cls, "standin/device/DeviceSdk", "registerP2P", "(Lcom/landalia/p2p/entity/P2PInitParam;)I");
    return m ? (*env)->CallStaticIntMethod(env, cls, m, param) : 0;
}

JNIEXPORT void JNICALL Java_com_landalia_p2p_GwVideoSdkNative_nativeUnregister(JNIEnv *env, jobject self) {
    callVoid(env, "standin/device/DeviceSdk", "unregisterP2P", "()V");
}

static jboolean p2pOnline(JNIEnv *env) {
    jclass cls;
    jmethodID m = method(env, &cls, "standin/device/DeviceSdk", "p2pOnline", "()Z");
    return m ? (*env)->CallStaticBooleanMethod(env, cls, m) : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_landalia_p2p_GwVideoSdkNative_nativeP2PRunning(JNIEnv *env, jobject self) {
    return p2pOnline(env);
}

JNIEXPORT jboolean JNICALL Java_com_landalia_p2p_GwVideoSdkNative_nativeP2PLinkOk(JNIEnv *env, jobject self) {
    return p2pOnline(env);
}

JNIEXPORT void JNICALL Java_com_landalia_p2p_message_GwMsgMgrNative_nMsgMgrInit(JNIEnv *env, jobject self) {
    callVoid(env, "standin/device/DeviceSdk", "setMessageManager", "(Lcom/landalia/p2p/message/GwMsgMgrNative;)V", self);
}

JNIEXPORT void JNICALL Java_com_landalia_p2p_message_GwMsgMgrNative_nMsgMgrUnInit(JNIEnv *env, jobject self) {
    callVoid(env, "standin/device/DeviceSdk", "setMessageManager", "(Lcom/landalia/p2p/message/GwMsgMgrNative;)V", NULL);
}

/* A device id in base 32, as the host hands it to the plugin, back to its decimal id. */
JNIEXPORT jlong JNICALL Java_com_landalia_iotvideo_kits_IoTNativeKits_nTransformDevIdToDecimal(
        JNIEnv *env, jobject self, jstring devId) {
    const char *text = (*env)->GetStringUTFChars(env, devId, NULL);
    jlong id = strtoll(text, NULL, 32);
    (*env)->ReleaseStringUTFChars(env, devId, text);
    return id;
}

/* The player over a camera that sends no stream: play waits for frames, stop stops. */

JNIEXPORT void JNICALL Java_com_gw_player_GwPlayerImpl_nSetListener(JNIEnv *env, jobject self, jobject listener) {
    callVoid(env, "standin/device/Player", "setListener", "(Ljava/lang/Object;Ljava/lang/Object;)V", self, listener);
}

JNIEXPORT void JNICALL Java_com_gw_player_GwPlayerImpl_nPlay(JNIEnv *env, jobject self) {
    callVoid(env, "standin/device/Player", "play", "(Ljava/lang/Object;)V", self);
}

JNIEXPORT void JNICALL Java_com_gw_player_GwPlayerImpl_nStop(JNIEnv *env, jobject self) {
    callVoid(env, "standin/device/Player", "stop", "(Ljava/lang/Object;)V", self);
}

/* The audio call of a live player's intercom: the camera takes it and ends it when asked. */

JNIEXPORT void JNICALL Java_com_landalia_iotvideo_player_intercom_AudioIntercomProxy_nStartIntercom(
        JNIEnv *env, jobject self, jobject player, jobject callback) {
    callVoid(env, "standin/device/Player", "intercom", "(Ljava/lang/Object;ZLjava/lang/Object;)V", self, JNI_TRUE, callback);
}

JNIEXPORT void JNICALL Java_com_landalia_iotvideo_player_intercom_AudioIntercomProxy_nEndIntercom(
        JNIEnv *env, jobject self, jobject player, jobject callback) {
    callVoid(env, "standin/device/Player", "intercom", "(Ljava/lang/Object;ZLjava/lang/Object;)V", self, JNI_FALSE, callback);
}

JNIEXPORT jboolean JNICALL Java_com_landalia_iotvideo_player_intercom_AudioIntercomProxy_nIsIntercomActive(JNIEnv *env, jobject self) {
    jclass cls;
    jmethodID m = method(env, &cls, "standin/device/Player", "intercomActive", "(Ljava/lang/Object;)Z");
    return m ? (*env)->CallStaticBooleanMethod(env, cls, m, self) : JNI_FALSE;
}
