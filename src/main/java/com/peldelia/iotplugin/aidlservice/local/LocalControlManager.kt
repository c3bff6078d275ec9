/*
 * Adapts a host-side control manager for local use: construction opens, by reflection, the
 * iHostRemoteControlInterface field of the object returned by getInstance(), and the connection
 * callbacks write or clear that field as a bound service comes and goes.
 * bindRemoteService(context, callback) starts the binding and keeps the callback, which later
 * hears about connect and disconnect through the shared serviceConnection. call answers each
 * request from fixed responses held in this class, chosen by the functionName key of its JSON
 * argument, and never goes through the bound interface. The one-argument bindRemoteService hands
 * binding to controlManager, and isBind reports true in every state.
 */
package com.peldelia.iotplugin.aidlservice.local

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.raltara.loglibs.RaltaraLogUtils
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager
import com.huawei.smarthome.plugin.communicate.ICallback
import com.huawei.smarthome.plugin.communicate.IHostRemoteControlInterface
import java.lang.reflect.Field
import org.json.JSONException
import org.json.JSONObject

class LocalControlManager : HostRemoteControlManager() {

    companion object {
        private const val TAG = "LocalControlManager"
        }

    /**
     * Object returned by getInstance() during init; the reflected field is written into this
     * object rather than into this class, and it stays null only if getInstance() returns null.
     */
    private var controlManager: HostRemoteControlManager? = null

    /**
     * Reflected handle to the iHostRemoteControlInterface field of controlManager's runtime class;
     * it is null when controlManager is null or that class declares no such field, in which case
     * connection events still reach the callback but nothing is written.
     */
    private var iInterfaceField: Field? = null

    /**
     * Last callback passed to bindRemoteService with a non-null context; each such call replaces
     * it, so connect and disconnect events go only to the most recent caller.
     */
    private var callback: ICallback? = null

    /**
     * 连接远程服务
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        // Runs once the bind started in bindRemoteService connects; the field is set before the
        // callback fires, so code reacting to onSuccess already finds the interface on
        // controlManager.
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            try {
                if (null != iInterfaceField) {
                    // asInterface wraps the binder as the AIDL interface, as a local object if the
                    // service lives in this process and as a proxy otherwise; an
                    // IllegalAccessException here is only printed, and the success report still
                    // follows.
                    iInterfaceField!!.set(
                        controlManager,
                        IHostRemoteControlInterface.Stub.asInterface(iBinder)
                    )
                }
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            RaltaraLogUtils.i(TAG, "remote service bind success")
            // Success is reported with code 2000 and a null third argument; when no callback is
            // stored, the connection is silent.
            if (callback != null) {
                callback?.onSuccess(
                    2000,
                    "service connected",
                    null
                )
            }
        }

        // Called when the connected service goes away without an unbind; clearing the field stops
        // controlManager from holding an interface whose binder is gone.
        override fun onServiceDisconnected(componentName: ComponentName) {
            RaltaraLogUtils.i(TAG, "remote service disconnected")
            try {
                if (null != iInterfaceField) {
                    iInterfaceField!!.set(controlManager, null)
                }
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            if (callback != null) {
                // Failure code 4000 is sent after the field is cleared, in the same order as the
                // connect path.
                callback?.onFailure(
                    4000,
                    "service Disconnected",
                    null
                )
            }
        }
    }

    /**
     * Runs after the property initializers above, so serviceConnection already exists; a missing
     * field is only printed and leaves iInterfaceField null.
     */
    init {
        RaltaraLogUtils.i(TAG, "AIDLMangerAdapter init")
        controlManager = getInstance()
        try {
            if (null != controlManager) {
                // getDeclaredField looks only at fields declared by the exact runtime class of
                // controlManager, not by its superclasses, and finds them whatever their
                // visibility.
                iInterfaceField =
                    controlManager!!.javaClass.getDeclaredField("iHostRemoteControlInterface")
            }
            // setAccessible(true) lets the later set() calls write the field even when it is not
            // public; without it those calls could throw IllegalAccessException.
            iInterfaceField?.setAccessible(true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
    }

    /**
     * Binds this process to the service class named below and routes that connection's lifecycle
     * to callback through serviceConnection.
     */
    override fun bindRemoteService(
        context: Context?,
        callback: ICallback?
    ) {
        RaltaraLogUtils.i(TAG, "start bind local service")
        // A null context ends the call with failure code 4004 before the stored callback is
        // replaced, so an earlier callback stays registered.
        if (null == context) {
            if (null != callback) {
                callback.onFailure(
                    4004,
                    "context is null",
                    null
                )
            }
            return
        }
        val intent = Intent()
        // The intent is explicit: it names the service class inside the context's own package.
        intent.setClassName(context, "com.peldelia.plugin.remote.AIDLLocalService")
        this.callback = callback
        // BIND_AUTO_CREATE creates the service if it is not running; the boolean bindService
        // returns is not checked, and the callback hears nothing until onServiceConnected or
        // onServiceDisconnected runs.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Answers one request synchronously on the caller's thread from values held here; each branch
     * invokes callback at most once and then returns.
     */
    override fun call(paramJsonStr: String, callback: ICallback?) {
        RaltaraLogUtils.d(TAG, "send call message paramJsonStr = $paramJsonStr")
        //模拟取本地设备信息
        try {
            // Invalid JSON or a missing functionName throws JSONException, which the catch below
            // only prints, so the callback then receives nothing.
            val paramJSO = JSONObject(paramJsonStr)
            val value = paramJSO.getString("functionName")
            when (value) {
                "getHmsCode" -> {
                    // The code comes from a new TestLocalDeviceInfo on each call and is sent as
                    // the second argument, with code 100 and an empty third argument.
                    val hmsCode: String = TestLocalDeviceInfo().getHmsCode()
                    if (callback != null) {
                        callback.onSuccess(100, hmsCode, "")
                    }
                    return
                }
                "getCameraList" -> {
                    if (callback != null) {
                        // The camera list goes back as a JSON array string in the third argument,
                        // with code 0 and message success.
                        callback.onSuccess(
                            0, "success",
                            "[{\"vendorDevId\":\"C00CVHZ\",\"role\":\"family\",\"productId\":\"2MZN\",\"verifyId\":\"AAAAAAAAm0dgxHaXv+4jsj6a+MzTs0SEoL/262Uyisetb/6AOoCmPD7YsGg=\",\"sn\":\"123123414141\",\"deviceId\":\"bf49f092-bde1-4c6c-a2c2-bd8cebb3f69a\",\"deviceName\":\"没电机\"},{\"vendorDevId\":\"C006MNY\",\"role\":\"family\",\"productId\":\"2KFV\",\"verifyId\":\"AAAAAAAAEqvMQNd/rMyjHESWlhh0rjkjZSc0WV2GMgeHXQ/dBKw4OwrpL6Y=\",\"sn\":\"68080301233U0093\",\"deviceId\":\"f5fd90c6-4ca8-4f9d-8016-bc3b7f08e5c3\",\"deviceName\":\"x31下载\"},{\"vendorDevId\":\"C00CVHH\",\"role\":\"family\",\"productId\":\"2KFV\",\"verifyId\":\"AAAAAAAAJowNiTruUrzq8TmiOGMqcabF1A2OHOwi0dojtqwsI0+pZXwsY40=\",\"sn\":\"AzoQWEzSOP0DjFO1VPxGA==\",\"deviceId\":\"bb8b17d3-c358-41c3-b0df-39875c1364bd\",\"deviceName\":\"h40裸板\"},{\"vendorDevId\":\"C00CVHN\",\"role\":\"family\",\"productId\":\"2MZN\",\"verifyId\":\"AAAAAAAAhiCts+r7XVcLC9tIAadnW2RbKPm4bsM8Eha1vPvW0ulh5ZBpAu4=\",\"sn\":\"6dDDmxxqfHTE/sdfrNWR5ZJq4yXQ==\",\"deviceId\":\"089619e3-22ec-4c06-b0e0-6b7a26f45c56\",\"deviceName\":\"有电机\"}]"
                        )
                    }
                    return
                }
                "submitNpsQuestionnaireQuestions" -> {//提交nps数据调这里  返回数据
                    // Submission is acknowledged with code 200 and empty strings; nothing else in
                    // paramJsonStr is read.
                    if (callback != null) {
                        callback.onSuccess(200, "", "")
                    }
                    return
                }
                "getNpsQuestionnaireQuestions" -> {
                    if (callback != null) {
                        // The questionnaire goes back as one string in the third argument, with
                        // code 200 and an empty message.
                        callback.onSuccess(
                            200, "", "\"{\"responseDesc\":\"success\"," +
                                    "\"responseData\":{\"firstTime\":\"2021-07-05 05:50:12\",\"queryTimes\":\"1\"" +
                                    ",\"id\":\"1623295527683\"," +
                                    "\"npsContent\":{\"endDesc\":\"问卷调查提交成功，非常感谢您的参与。\",\"" +
                                    "questions\":[{\"subTitle\":\"推荐意愿\",\"question\":\"综合考虑您目前使用本产品的" +
                                    "各方面因素，您有多大可能向您的朋友或同事推荐本产品？\",\"options\":[{\"name\":\"1" +
                                    "0分\",\"remark\":\"（非常愿意）\"},{\"name\":\"9分\"},{\"name\":\"8分\"},{\"name" +
                                    "\":\"7分\"},{\"name\":\"6分\"},{\"name\":\"5分\"},{\"name\":\"4分\"},{\"name\":\"" +
                                    "3分\"},{\"name\":\"2分\"},{\"name\":\"1分\"},{\"name\":\"0分\",\"remark\":\"（非常" +
                                    "不愿意）\"}],\"id\":\"100001\",\"type\":\"option\",\"required\":\"true\"},{\"" +
                                    "subTitle\":\"产品体验\",\"question\":\"根据您的使用体会，您对本产品是否满意？\",\"o" +
                                    "ptions\":[{\"name\":\"10分\",\"remark\":\"（非常满意）\"},{\"name\":\"9分\"},{\"na" +
                                    "me\":\"8分\"},{\"name\":\"7分\"},{\"name\":\"6分\"},{\"name\":\"5分\"},{\"name\":\"" +
                                    "4分\"},{\"name\":\"3分\"},{\"name\":\"2分\"},{\"name\":\"1分\"},{\"name\":\"0分\",\"remark\":\"（非常不满意）\"}],\"id\":\"200001\",\"type\":\"option\",\"required\":\"true\"},{\"subTitle\":\"反馈与建议\",\"question\":\"感谢您的评分，请给出您对以上问题打分的原因。\",\"id\":\"900004\",\"type\":\"essay\",\"required\":\"false\"},{\"subTitle\":\"产品满意度\",\"question\":\"您对本产品是否满意？\",\"pictureUrl\":\"\",\"options\":[{\"name\":\"5\",\"remark\":\"非常满意，谢谢\"},{\"name\":\"4\",\"remark\":\"\"},{\"name\":\"3\",\"remark\":\"\"},{\"name\":\"2\",\"remark\":\"\"},{\"name\":\"1\",\"remark\":\"非常不满意，多方面需要改进\"}],\"id\":\"600099\",\"type\":\"star\",\"required\":\"true\"},{\"subTitle\":\"购买因素\",\"question\":\"请问哪些因素是您在购买本类产品时最为看重的？（多选）\",\"options\":[{\"name\":\"产品外观\"},{\"name\":\"图像清晰度\"},{\"name\":\"连接稳定性（不掉线）\"},{\"name\":\"消息记录（不漏报、不误报）\"},{\"name\":\"对讲效果（无回音、无杂音等）\"},{\"name\":\"隐私安全\"},{\"name\":\"品牌形象\"},{\"name\":\"促销活动\"},{\"name\":\"性价比\"},{\"name\":\"售后服务\"}],\"id\":\"300015\",\"type\":\"multioption\",\"required\":\"true\"}," +
                                    "{\"subTitle\":\"视频画质体验\",\"question\":\"您对本产品的视频画质是否满意？\",\"options\":[{\"name" +
                                    "\":\"10分\",\"remark\":\"（非常满意）\"},{\"name\":\"9分\"},{\"nextId\":\"242906" +
                                    "\",\"name\":\"8分\"},{\"nextId\":\"242906\",\"name\":\"7分\"},{\"nextId\":\"2429" +
                                    "06\",\"name\":\"6分\"},{\"nextId\":\"242906\",\"name\":\"5分\"},{\"nextId\":\"242" +
                                    "906\",\"name\":\"4分\"},{\"nextId\":\"242906\",\"name\":\"3分\"},{\"nextId\":\"2" +
                                    "42906\",\"name\":\"2分\"},{\"nextId\":\"242906\",\"name\":\"1分\"},{\"nextId\":\"" +
                                    "242906\",\"name\":\"0分\",\"remark\":\"（非常不满意）\"}],\"id\":\"242901\",\"type" +
                                    "\":\"option\",\"required\":\"true\"},{\"subTitle\":\"视频画质待提升项\",\"question" +
                                    "\":\"您觉得在哪些方面还需要提升？\",\"options\":[{\"name\":\"色彩不真实\"},{\"na" +
                                    "me\":\"图像不清晰\"},{\"name\":\"夜视效果差\"},{\"name\":\"视频卡顿\"},{\"name" +
                                    "\":\"视频延迟\"},{\"feedback_flag\":\"true\",\"name\":\"其他______\"}],\"id\":\"" +
                                    "242906\",\"type\":\"multioption\",\"required\":\"true\"},{\"subTitle\":\"音质体验" +
                                    "\",\"question\":\"您对本产品的音质是否满意？\",\"options\":[{\"name\":\"10分\",\"re" +
                                    "mark\":\"（非常满意）\"},{\"name\":\"9分\"},{\"nextId\":\"243006\",\"name\":\"8分\"},{\"" +
                                    "nextId\":\"243006\",\"name\":\"7分\"},{\"nextId\":\"243006\",\"name\":\"6分\"},{\"nextId\":\"243006\",\"name\":\"5分\"},{\"nextId\":\"243006\",\"name\":\"4分\"},{\"nextId\":\"243006\",\"name\":\"3分\"},{\"nextId\":\"243006\",\"name\":\"2分\"},{\"nextId\":\"243006\",\"name\":\"1分\"},{\"nextId\":\"243006\",\"name\":\"0分\",\"remark\":\"（非常不满意）\"}],\"id\":\"243201\",\"type\":\"option\",\"required\":\"true\"}]," +
                                    "\"title\":\"用户体验改进问卷调查\",\"startDesc\":\"感谢您使用本产品。为了不断提升我们的产品" +
                                    "和服务，给您提供更好的体验，我们诚意邀请您回答几个小问题。\"" +
                                    "}},\"responseCode\":\"200\"}\""
                        )
                    }
                    return
                }
                "deleteDevice" -> {
                    if (callback != null) {
                        // deleteDevice is the only named function answered through onFailure, with
                        // code 20, message test code and fail as the third argument.
                        callback.onFailure(20, "test code", "fail")
                    }
                    return
                }
                "getNpsIntervalQuestions" -> {
                    if (callback != null) {
                        // Interval settings go back as one string in the third argument, with code
                        // 200 and an empty message, like the questionnaire branch.
                        callback.onSuccess(
                            200, "", "\"{\"" + "responseDesc\":\"success\"" + "," + "\"" + "responseData\":{\"" +
                                    "intervals\":\"30,180\",\"" + "qty\":\"2\",\"" +
                                    "batch\":\"2:1-179;2:180-539;\"," +
                                    "\"npsId\":\"33\",\"npsTitle\":\"IOT生态产品-专项类\"}," +
                                    "\"responseCode\":\"200\"" + "}\"" + ""
                        )
                    }
                    return
                }
                else -> if (callback != null) {
                    callback.onSuccess(0, "test code", "success")
                }
            }
        } catch (e: JSONException) {
            // Parse failures end here without any callback, so a caller waiting on one never hears
            // back.
            e.printStackTrace()
        }
    }

    /**
     * Unlike the two-argument overload, this uses none of this class's connection handling; it
     * forwards to controlManager and does nothing when that is null.
     */
    override fun bindRemoteService(context: Context?) {
        if (null != controlManager) {
            controlManager!!.bindRemoteService(context)
        }
    }

    /**
     * Reports true whether or not any service is bound, so callers cannot use it to wait for
     * onServiceConnected.
     */
    override fun isBind(): Boolean {
        return true
    }
}
