/*
 * Forwards device-settings requests from the view to several back ends: a device pass-through
 * component looked up through the component mediator, a heartbeat API singleton, static HTTP
 * helpers, and an account manager's HTTP service. Each request method returns at once, and its
 * callback reports back through the matching DeviceInfoView method. Before calling the view, each
 * callback checks the inherited view field for null and drops the result if the view is gone. Some
 * callbacks also update the per-device cache in DeviceInfoUtils. A few synchronous helpers format
 * offsets and highlighted text, and compare device and phone time zones using that cache.
 */
package com.landalia.device_setting.tdevice.deviceinfo;

import app.http2.SubscriberCallback;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.base_utils.time.TimeZoneUtils;
import com.landalia.compo_api_account.api.AccountMgrApi;
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi;
import com.landalia.compo_impl_confignet.entity.FourGOperatorEntity;
import com.landalia.compo_impl_dev_setting.iotvideo.api_impl.DevIotPenetrateApiImpl;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils;
import com.landalia.contact.Contact;
import com.landalia.dev_permisssion.DevPermissionUtils;
import com.landalia.device_setting.entity.DeviceTimeZoneEntity;
import com.landalia.lib_base_architecture.trash.base.IotBasePresenter;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.lib_utils.http.IoTAccountMgrHttp;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.res_shared.R;
import com.landalia.t_saas.bean.ProWritable;
import com.landalia.t_saas.bean.http.VersionInfo;
import com.landalia.t_saas.bean.penetrate.Device;
import com.landalia.t_saas.http.deviceinfomgr.IoTDeviceInfoMgrHttp;
import com.landalia.t_saas.kits.GuestBindAndUnbindUtils;
import com.landalia.t_saas.message.OnPenetrateListener;
import com.cydara.entity.DeviceQrCode;
import com.cydara.entity.HttpResult;
import com.fenrevo.iotvideo.accountmgr.AccountMgr;
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance;
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener;
import com.prinodex.component_modules.api_plugin.IPluginApi;

import app.nordarel.SettingItemUtils;

import java.util.Locale;

/**
 * @desc 设备信息presenter
 */
public class DeviceInfoPresenter extends IotBasePresenter<DeviceInfoPresenter.DeviceInfoView> {
    /**
     * Log tag for this class; formatHighlightedText passes the same text as a literal instead.
     */
    private static final String TAG = "DeviceInfoPresenter";

    /**
     * Results arrive on whatever thread the underlying callbacks use. String codes follow the rule
     * "0" for success, otherwise the back end's error code as text.
     */
    public interface DeviceInfoView extends IotBasePresenter.IView {
        /**
         * 获取设备信息的回调
         * @param code 0—成功 其它—失败
         * @param device
         */
        void onDeviceInfo(String code, Device device);

        /**
         * 重置设备的回调
         * @param result false 重置失败 true 重置成功
         */
        void onResetResult(boolean result);

        /**
         * 获取设备版本信息的回调
         * @param code 0—成功 其它—失败
         * @param version 设备内部版本号
         * @param versionInfo 设备版本号
         */
        void onVersionInfo(String code, String version, String versionInfo);

        /**
         * 删除分享
         */
        void onDeleteShareResult(int errorCode, String errorMessage);

        /**
         * 同步设备时区
         */
        void onSyncTimeZoneResult(int timeZone, String timeArea);

        /**
         * 获取设备信息通过http得到二维码url信息
         */
        void onQrCode(String url);

        /**
         * 获取时区结果
         */
        void onTimeZoneResult(int timeZone, String timeArea);

        /**
         * 定点唤醒
         */
        void onHeartbeatResult(boolean isSuccess);

        /**
         * 4G模块运营商信息查询
         */
        void onFourGOperator(@Nullable FourGOperatorEntity entity);
    }

    /**
     * Hands the view to the base presenter; every callback below reads it back through the
     * inherited view field and treats it as possibly null.
     */
    public DeviceInfoPresenter(DeviceInfoView deviceInfoView) {
        super(deviceInfoView);
    }

    /**
     * 获取设备信息
     */
    public void getDeviceInfo(@NonNull String deviceId) {
        RaltaraLogUtils.i(TAG, "getDeviceInfo(deviceId = " + deviceId + ")");
        // The pass-through component may be unregistered; in that case the method returns without
        // any view callback, so the view must not wait on onDeviceInfo.
        IDevIotPenetrateApi iDevIotPenetrateApi = GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi.class);
        if (iDevIotPenetrateApi == null) {
            return;
        }
        iDevIotPenetrateApi.getDeviceInfo(deviceId,new OnPenetrateListener<Device>() {
            @Override
            public void onPenetrateSuccess(Device device) {
                RaltaraLogUtils.i(TAG, "getDeviceInfo(deviceId = " + deviceId + "), getDeviceInfo.IotDevicePenetrateUtils.OnPenetrateListener.onPenetrateSuccess(device), device = " + device);
                // When the view is already gone, this return also skips the cache refresh below.
                // The device is only cached while a view is attached.
                if (view == null) {
                    return;
                }
                view.onDeviceInfo("0", device);
                // Stores the fresh device in the shared cache that getTimeZoneText,
                // isTimeZoneMatched and get4GNetWorkOperator later read for this id.
                DeviceInfoUtils.getInstance().refreshDevice(deviceId,device);
            }

            @Override
            public void onPenetrateError(int errorCode) {
                RaltaraLogUtils.e(TAG, "getDeviceInfo(deviceId = " + deviceId + "), getDeviceInfo.IotDevicePenetrateUtils.OnPenetrateListener.onPenetrateError(errorCode = " + errorCode + ")");
                if (view == null) {
                    return;
                }
                // Failure carries the numeric error code as a string and a null device, so
                // onDeviceInfo implementations must handle null when the code is not "0".
                view.onDeviceInfo(String.valueOf(errorCode), null);
            }
        });
    }

    /**
     * 重置设备
     */
    public void resetDevice(@NonNull String deviceId) {
        RaltaraLogUtils.i(TAG, "resetDevice(deviceId = " + deviceId + ")");

        IDevIotPenetrateApi iDevIotPenetrateApi = GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi.class);
        // Same silent return as getDeviceInfo: with no pass-through component, onResetResult is
        // never called.
        if (iDevIotPenetrateApi == null) {
            return;
        }

        iDevIotPenetrateApi.resetDevice(deviceId,new OnPenetrateListener<String>() {
            @Override
            public void onPenetrateSuccess(String s) {
                RaltaraLogUtils.i(TAG, "resetDevice(deviceId = " + deviceId + "), resetDevice.IotDevicePenetrateUtils.OnPenetrateListener.onPenetrateSuccess(s), s = " + s);
                if (view == null) {
                    return;
                }
                view.onResetResult(true);
            }

            @Override
            public void onPenetrateError(int errorCode) {
                RaltaraLogUtils.e(TAG, "resetDevice(deviceId = " + deviceId + "), resetDevice.IotDevicePenetrateUtils.OnPenetrateListener.onPenetrateError(errorCode = " + errorCode + ")");
                if (view == null) {
                    return;
                }
                // The error code is only logged; the view learns just that the reset failed.
                view.onResetResult(false);
            }
        });
    }

    /**
     * 发送心跳包
     */
    public void sendHeartbeat(@NonNull String deviceId) {
        // The implementation singleton is called directly, not looked up through the mediator, so
        // no null-component check is needed here.
        DevIotPenetrateApiImpl.Companion.getInstance().lowPowerHeartbeat(deviceId,new OnPenetrateListener<String>() {
            @Override
            public void onPenetrateSuccess(String s) {
                RaltaraLogUtils.i(TAG, "heartBeat(deviceId = " + deviceId);
                if (view == null) {
                    return;
                }
                view.onHeartbeatResult(true);
            }

            @Override
            public void onPenetrateError(int errorCode) {
                RaltaraLogUtils.e(TAG, "heartBeat(deviceId = " + deviceId + ", errorCode = " + errorCode);
                if (view == null) {
                    return;
                }
                view.onHeartbeatResult(false);
            }
        });
    }


    /**
     * 获取设备版本信息
     */
    public void getDeviceNewVersion(@NonNull String tid, @NonNull String currentVersion) {
        RaltaraLogUtils.i(TAG, "getDeviceNewVersion(tid = " + tid + ", currentVersion = " + currentVersion + ")");

        // tid and currentVersion go to the version service, which answers with the version data
        // for that device.
        IoTDeviceInfoMgrHttp.getDeviceNewVersion(tid, currentVersion, new SubscriberCallback<VersionInfo>() {
            /**
             * 做一些该次接口调用成功或失败的初始化工作
             */
            @Override
            public void onStart() {
                RaltaraLogUtils.i(TAG, "getDeviceNewVersion(tid = " + tid + ", currentVersion = " + currentVersion + "), getDeviceNewVersion.onStart()");
            }

            /**
             * 数据请求成功回调
             *
             * @param versionInfo
             */
            @Override
            public void onNext(VersionInfo versionInfo) {
                RaltaraLogUtils.i(TAG, "getDeviceNewVersion(tid = " + tid + ", currentVersion = " + currentVersion + "), getDeviceNewVersion.onNext(versionInfo = " + versionInfo + ")");
                // A missing response or missing info block returns without any view call, unlike
                // the error path, which always reports.
                if (view == null || versionInfo == null || versionInfo.info == null) {
                    return;
                }
                String version = versionInfo.info.version;
                String versionStr = versionInfo.info.versionInfo;
                // Success passes the internal version number and the display version text
                // separately, with code "0".
                view.onVersionInfo("0", version, versionStr);
            }

            /**
             * 数据请求失败回调
             */
            @Override
            public void onError(String errorCode, Throwable throwable) {
                RaltaraLogUtils.e(TAG, "getDeviceNewVersion(tid = " + tid + ", currentVersion = " + currentVersion + "), getDeviceNewVersion.onError(error_code = " + errorCode + ", throwable = " + throwable + ")");
                if (view == null) {
                    return;
                }
                // Errors keep the service's string code and send empty strings for both version
                // fields.
                view.onVersionInfo(errorCode, "", "");
            }
        });
    }

    public boolean isValid(String device) {
        // Returns exactly what SettingItemUtils.isRecentlyUpdating reports for the given string,
        // with no further checks.
        return SettingItemUtils.isRecentlyUpdating(device);
    }

    public CharSequence formatHighlightedText() {
        // Builds the sentence by inserting string AA2733 into template AA2260, then searches for
        // the inserted text to colour it.
        String text = GwStringUtils.formatStr(AppEnv.APP.getString(R.string.AA2260), AppEnv.APP.getString(R.string.AA2733));
        int index = text.indexOf(AppEnv.APP.getString(R.string.AA2733));
        RaltaraLogUtils.i("DeviceInfoPresenter", "index" + index);
        // Returns the plain string when the inserted text is not found (-1) or sits at the very
        // start (0). In those cases no colour spans are applied.
        if (index <= 0) {
            return text;
        }
        // Splits the text into three spans: [0,index) grey, [index,index+length) highlighted, the
        // rest grey. For example, "Tap Help now" with "Help" gives index 4 and length 4, so 0–4
        // and 8–12 are grey and 4–8 is highlighted.
        int length = AppEnv.APP.getString(R.string.AA2733).length();
        Spannable spannable = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(AppEnv.APP.getResources().getColor(R.color.black_60));
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at a span edge from taking that span's
        // colour.
        spannable.setSpan(colorSpan1, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(AppEnv.APP.getResources().getColor(R.color.color_FF7500));
        spannable.setSpan(colorSpan2, index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(AppEnv.APP.getResources().getColor(R.color.black_60));
        spannable.setSpan(colorSpan3, index + length, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public void deleteShare(@NonNull String deviceId, @NonNull String userId, String tid) {
        RaltaraLogUtils.i(TAG, "deleteShare(deviceId = " + deviceId + ", userId = " + userId + ", tid = " + tid + ")");
        // A null or empty tid is normalised to "" before recording the guest unbind.
        String guestTid = TextUtils.isEmpty(tid) ? "" : tid;
        // The unbind is recorded before the HTTP request starts, so it stays recorded even if the
        // deletion then fails.
        GuestBindAndUnbindUtils.getInstance().addGuestUnbind(guestTid, deviceId);

        IoTAccountMgrHttp.deleteGuest(deviceId, userId, new SubscriberCallback<HttpResult>() {
            /**
             * 做一些该次接口调用成功或失败的初始化工作
             */
            @Override
            public void onStart() {
                RaltaraLogUtils.i(TAG, "deleteShare(deviceId = " + deviceId + ", userId = " + userId + ", tid = " + tid + "), deleteGuest.onStart()");
            }

            /**
             * 数据请求成功回调
             */
            @Override
            public void onNext(HttpResult httpResult) {
                RaltaraLogUtils.i(TAG, "deleteShare(deviceId = " + deviceId + ", userId = " + userId + ", tid = " + tid + "), deleteGuest.onNext(httpResult), httpResult = " + httpResult);
                // The cached model info is dropped before the view check, so the cache is cleared
                // even when no view is attached.
                DeviceInfoUtils.getInstance().removeModelInfo(deviceId);
                if (view == null) return;
                view.onDeleteShareResult(0, "");
            }

            /**
             * 数据请求失败回调
             */
            @Override
            public void onError(String errorCode, Throwable throwable) {
                RaltaraLogUtils.e(TAG, "deleteShare(deviceId = " + deviceId + ", userId = " + userId + ", tid = " + tid + "), deleteGuest.onError(error_code = " + errorCode + ", throwable = " + throwable + ")");
                if (view == null) return;
                // The service's string error code is converted to an int by GwNumUtils before
                // being passed to the view, with an empty message.
                view.onDeleteShareResult(GwNumUtils.INSTANCE.parseInt(errorCode), "");
            }
        });
    }

    /**
     * 同步设备时区到设备
     *
     * @param deviceId
     * @param timeZone
     */
    public void syncDeviceTimeZone(@NonNull String deviceId, int timeZone, @NonNull String timeArea) {
        RaltaraLogUtils.i(TAG, "syncDeviceTimeZone(deviceId = " + deviceId + ", timeZone = " + timeZone + ")");
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        // Starts from the YOSEE account manager and switches to the component's manager when that
        // component is registered. queryDeviceTimeZone, getDeviceQrCode and get4GNetWorkOperator
        // repeat this choice.
        AccountMgr accountMgr = AccountMgrInstance.YOSEE.get();
        if (accountMgrApi != null) {
            accountMgr = accountMgrApi.getAccountMgr();
        }
        accountMgr.getHttpService().deviceTimeZoneSync(deviceId, timeZone, timeArea, new SubscriberListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(@NonNull JsonObject data) {
                RaltaraLogUtils.i(TAG, "syncDeviceTimeZone data: " + data);
                // With no view, the whole response is ignored, including the cache update below.
                if (view == null) {
                    return;
                }
                // If the raw JSON cannot be turned into an HttpResult, nothing further happens and
                // the view is not told.
                HttpResult httpResult = GsonKit.Companion.jsonToEntity(data.toString(), HttpResult.class);
                if (httpResult != null) {
                    // Only code 0 notifies the view, echoing back the requested timeZone and
                    // timeArea rather than values from the response.
                    if (httpResult.getCode() == 0) {
                        view.onSyncTimeZoneResult(timeZone, timeArea);
                    }

                    ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);

                    // For any parsed result, whatever its code, the cached writable time zone is
                    // set to the phone's current zone and written back to the cache.
                    if (proWritable != null && proWritable.timeZone != null) {
                        proWritable.timeZone.setVal = TimeZoneUtils.getCurrentTimeZone();
                        DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable);
                    }
                }

            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                // Failures are only logged; onSyncTimeZoneResult is not called.
                RaltaraLogUtils.e(TAG, "syncDeviceTimeZone onFail(throwable = " + throwable.getMessage() + ")");
            }

        });

    }

    public void queryDeviceTimeZone(@NonNull String deviceId) {
        RaltaraLogUtils.i(TAG, "queryDeviceTimeZone(deviceId = " + deviceId + ")");
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        AccountMgr accountMgr = AccountMgrInstance.YOSEE.get();
        if (accountMgrApi != null) {
            accountMgr = accountMgrApi.getAccountMgr();
        }
        accountMgr.getHttpService().deviceTimeZoneQuery(deviceId, new SubscriberListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(@NonNull JsonObject data) {
                RaltaraLogUtils.i(TAG, "deviceTimeZoneQuery(), data: " + data);
                if (view == null) {
                    return;
                }
                DeviceTimeZoneEntity timeZoneEntity = GsonKit.Companion.jsonToEntity(data.toString(), DeviceTimeZoneEntity.class);
                if (timeZoneEntity != null) {
                    // The view hears only about a code-0 response with data. Other codes, an empty
                    // data block or a parse failure end silently.
                    if (timeZoneEntity.getCode() == 0 && timeZoneEntity.getData() != null) {

                        view.onTimeZoneResult(timeZoneEntity.getData().getTimeZone(), timeZoneEntity.getData().getTimeArea());
                    }
                }
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                RaltaraLogUtils.e(TAG, "deviceTimeZoneQuery(), SubscriberListener.onFail(throwable = " + throwable.getMessage() + ")");
            }
        });
    }

    public boolean isTimeZoneMatched(@NonNull String deviceId) {

        // The device zone comes from the DeviceInfoUtils cache, so it reflects only what was last
        // stored there for this id.
        double deviceTimeZone = DeviceInfoUtils.getInstance().getDeviceTimeZone(deviceId);
        double phoneTimeZone = TimeZoneUtils.getCurrentTimeZone();
        IDevListApi iDevListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        Contact contact = iDevListApi != null ? iDevListApi.obtainDevInfoWithDevId(deviceId) : null;
        // The comparison applies only when the device's owner is the current user and onLineState
        // is 1. Guests, offline devices and devices missing from the list all count as matched.
        if (contact != null && DevPermissionUtils.INSTANCE.isMaster(contact) && contact.onLineState == 1) {
            // This is an exact double comparison: 5.5 against 5.5 matches, while 8.0 against 5.5
            // does not.
            return deviceTimeZone == phoneTimeZone;
        } else {
            return true;
        }
    }

    public String getTimeZoneText(@NonNull String deviceId) {
        double deviceTimeZone = DeviceInfoUtils.getInstance().getDeviceTimeZone(deviceId);
        // Formats the cached device offset with formatGmtOffset, e.g. 5.5 becomes "GMT+05:30".
        return formatGmtOffset(deviceTimeZone);

    }

    public String formatGmtOffset(double gmtOffset) {
        // The cast truncates toward zero, and minutes come from the absolute fractional part. For
        // -3.5, hour is -3 and minute is (3.5-3)*60 = 30. For 5.75, hour is 5 and minute is 45.
        int hour = (int) gmtOffset;
        int minute = (int) ((Math.abs(gmtOffset) - Math.abs(hour)) * 60);
        if (gmtOffset >= 0) {
            return String.format(Locale.getDefault(), "GMT+%02d:%02d", hour, minute);
        } else {
            // The negative hour brings its own minus sign, and width 3 includes it: -3 prints as
            // "-03", giving "GMT-03:30".
            return String.format(Locale.getDefault(), "GMT%03d:%02d", hour, minute);
        }
    }

    public void getDeviceQrCode(@NonNull String deviceId) {
        RaltaraLogUtils.i(TAG, "getDeviceQrCode(deviceId = " + deviceId);
        IPluginApi iPluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        // With no plugin component, or inside the Prinodex app, the QR code URL comes from the
        // account HTTP service. Otherwise the plugin supplies it.
        if (iPluginApi == null || iPluginApi.isPrinodexApp()) {
            AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
            AccountMgr accountMgr = AccountMgrInstance.YOSEE.get();
            if (accountMgrApi != null) {
                accountMgr = accountMgrApi.getAccountMgr();
            }
            accountMgr.getHttpService()
                    .queryDeviceQRCode(deviceId, new SubscriberListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(@NonNull JsonObject data) {
                            RaltaraLogUtils.i(TAG, "getDeviceQrCode data: " + data);
                            if (view == null) {
                                return;
                            }
                            DeviceQrCode deviceQrCode = GsonKit.Companion.jsonToEntity(data.toString(), DeviceQrCode.class);
                            // An unparsable response ends silently; the view gets no onQrCode
                            // call.
                            if (deviceQrCode == null) {
                                return;
                            }
                            if (deviceQrCode.getCode() == 0 && deviceQrCode.getData() != null) {
                                // Only code 0 with data yields a URL. Other codes and missing data
                                // are logged without calling the view.
                                view.onQrCode(deviceQrCode.getData().getBarcodeUrl());
                            } else {
                                RaltaraLogUtils.e(TAG, "getDeviceQrCode failed with code: " + deviceQrCode.getCode() + " or data is null");
                            }
                        }

                        @Override
                        public void onFail(@NonNull Throwable throwable) {
                            RaltaraLogUtils.e(TAG, "getDeviceQrCode onFail(throwable = " + throwable.getMessage() + ")");
                        }
                    });
        } else {
            // The plugin supplies the URL through a callback. The lambda returns null on both
            // paths to satisfy the callback's return type.
            iPluginApi.getDeviceQrCodeUrl(deviceId, url -> {
                RaltaraLogUtils.i(TAG, "getDeviceQrCodeUrl url = " + url);
                if (view == null) {
                    RaltaraLogUtils.e(TAG, "getDeviceQrCodeUrl null == view");
                    return null;
                }
                view.onQrCode(url);
                return null;
            });
        }
    }

    public void get4GNetWorkOperator(@NonNull String deviceId, @NonNull String iccId, @NonNull String mccMnc) {
        RaltaraLogUtils.i(TAG, "deviceId = " + deviceId + ", iccId = " + iccId + ", mccMnc = " + mccMnc);
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        IDevListApi iDevListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        AccountMgr accountMgr = AccountMgrInstance.YOSEE.get();
        if (accountMgrApi != null) {
            accountMgr = accountMgrApi.getAccountMgr();
        }
        // The hardware version is taken from the cache. The MCU version is also read from the
        // cache first and sent as the software version.
        String hwVersion = DeviceInfoUtils.getInstance().getDeviceVersion(deviceId);
        String swVersion = DeviceInfoUtils.getInstance().getDevMcuVersion(deviceId);
        // When the cached MCU version is empty, the device list entry's MCU version is used
        // instead. If neither source has one, the empty value is sent as is.
        if (TextUtils.isEmpty(swVersion) && iDevListApi != null) {
            Contact contact = iDevListApi.obtainDevInfoWithDevId(deviceId);
            if (contact != null) {
                swVersion = contact.getDevMcuVersion();
            }
        }
        accountMgr.getHttpService().query4GNetWorkOperator(deviceId, iccId, mccMnc, hwVersion, swVersion, new SubscriberListener() {
            @Override
            public void onStart() {
                RaltaraLogUtils.i(TAG, "get4GNetWorkOperator(), SubscriberListener.onStart()");
            }

            @Override
            public void onSuccess(@NonNull JsonObject data) {
                RaltaraLogUtils.i(TAG, "get4GNetWorkOperator(), data: " + data);
                if (view == null) {
                    return;
                }
                FourGOperatorEntity operatorEntity = GsonKit.Companion.jsonToEntity(data.toString(), FourGOperatorEntity.class);
                if (operatorEntity != null) {
                    // A non-zero code shows the server's message as a short toast and skips the
                    // view, so onFourGOperator is called only on success.
                    if (operatorEntity.code != 0) {
                        GwToast.showShort(operatorEntity.msg);
                        return;
                    }
                    view.onFourGOperator(operatorEntity);
                }
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                // Network failure is only logged; the view receives neither an entity nor null
                // here.
                RaltaraLogUtils.e(TAG, "get4GNetWorkOperator(), SubscriberListener.onFail(throwable = " + throwable.getMessage() + ")");
            }
        });
    }
}
