/*
 * Wraps the account manager's HTTP service in static calls that turn each JSON answer into a typed
 * bean and report it through a SubscriberCallback. All requests except getScanBestAddWay reach the
 * service through getAccountMgr. That method lazily takes a default AccountMgr on first use unless
 * changeAccountMgr has already set one, so switching the manager redirects every later request.
 * Most request methods build an anonymous SubscriberListener: a failure goes to onError with a
 * code derived from the throwable, and a success is reparsed from the JsonObject's text by GsonKit
 * and passed to onNext. Some of them also forward onStart or skip a null listener, while the rest
 * call the listener unconditionally.
 */
package com.landalia.lib_utils.http;

import app.http2.SubscriberCallback;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.t_saas.bean.http.CardInfo;
import com.landalia.t_saas.bean.http.ConfirmShareResponse;
import com.landalia.t_saas.bean.http.CouponResult;
import com.landalia.t_saas.bean.http.DeviceMaster;
import com.landalia.t_saas.bean.http.InviteInfoResponse;
import com.landalia.t_saas.bean.http.IoTListGuestResponse;
import com.landalia.t_saas.bean.http.IoTShareQRCode;
import com.landalia.t_saas.bean.http.IoTUserInfo;
import com.landalia.t_saas.bean.http.RefreshToken;
import com.landalia.t_saas.bean.http.ScanShareQRCode;
import com.landalia.t_saas.bean.http.SetMsgStatusResponse;
import com.landalia.t_saas.bean.http.SetNoticeStatusResponse;
import com.landalia.t_saas.bean.http.SystemMessage;
import com.landalia.t_saas.kits.IoTHttpUtils;
import com.cydara.entity.ConfirmShowFreeServiceResponse;
import com.cydara.entity.FirstBindFreeServiceResponse;
import com.cydara.entity.HttpResult;
import com.fenrevo.iotvideo.accountmgr.AccountMgr;
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance;
import com.fenrevo.iotvideo.accountmgr.HttpService;
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener;
import com.landalia.impl_monitor.ui.fragment.monitor_view.IoTVideoSDK;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds no per-instance state: every member is static, and the only shared data is the account
 * manager field below.
 */
public class IoTAccountMgrHttp {

    public static final String TAG = "IoTAccountMgrHttp";
    /**
     * Manager behind the requests. It stays null until getAccountMgr or changeAccountMgr sets it,
     * and each call to changeAccountMgr overwrites it.
     */
    private static AccountMgr accountMgr;


    /**
     * Takes the manager from the given instance, so requests issued after this call go through it
     * instead of the default chosen in getAccountMgr. Nothing here locks, and requests already
     * sent are not touched.
     */
    public static void changeAccountMgr(AccountMgrInstance accountMgrInstance) {
        accountMgr = accountMgrInstance.get();
    }


    /**
     * Accepts a share invite and reports a ConfirmShareResponse. A null listener is allowed: the
     * request still runs, but its outcome is dropped in both callbacks.
     */
    public static void confirmShare(String token, final SubscriberCallback listener) {
        // The invite token grants access to a shared device, so it is not written to the log
        RaltaraLogUtils.i(TAG, "confirmShare(inviteToken = " + (token == null ? "null" : "***") + ")");
        getAccountMgr().getHttpService().confirmShare(token, null, new SubscriberListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                if (listener != null) {
                    // getErrorCode derives the code the callback takes from the throwable, and the
                    // throwable itself is passed along as well. Every failure path in this class
                    // reports errors this way.
                    listener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
                }
            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                if (listener != null) {
                    // The JsonObject is serialized back to text and parsed by GsonKit into the
                    // response bean. The typed methods below use the same round trip.
                    final GsonKit.Companion shared = GsonKit.Companion;
                    final ConfirmShareResponse response = shared.jsonToEntity(jsonObject.toString(), ConfirmShareResponse.class);
                    listener.onNext(response);
                }
            }
        });
    }

    /**
     * Unlike confirmShare, this method calls the listener without a null check, so callers must
     * pass one. onStart is not forwarded, so the listener first hears from this call on success or
     * failure.
     */
    public static void confirmShowFreeService(String token, String deviceID, SubscriberCallback listener) {
        getAccountMgr().getHttpService().confirmShowFreeService(token, deviceID, new SubscriberListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                RaltaraLogUtils.e(TAG, "getCoupon Failed:" + throwable.toString());
                listener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onSuccess(@NonNull JsonObject resultString) {
                // The whole answer is logged at debug level before it is parsed.
                RaltaraLogUtils.d(TAG, "getCoupon success:" + resultString.toString());
                final GsonKit.Companion shared = GsonKit.Companion;
                final ConfirmShowFreeServiceResponse response = shared.jsonToEntity(resultString.toString(), ConfirmShowFreeServiceResponse.class);
                listener.onNext(response);

            }
        });
    }

    /**
     * Removes a guest's share of a device through cancelShare. The device id and the guest id
     * string are passed unchanged, and success is reported as the generic HttpResult.
     */
    public static void deleteGuest(String deviceId, String idStr, SubscriberCallback subscriberListener) {
        getAccountMgr().getHttpService().cancelShare(deviceId, idStr, new SubscriberListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                final HttpResult response = GsonKit.Companion.jsonToEntity(jsonObject.toString(), HttpResult.class);
                subscriberListener.onNext(response);
            }
        });
    }

    /**
     * Looks up a user by account and nation code. This method forwards onStart, so a caller can
     * react before the IoTUserInfo or the error arrives.
     */
    public static void findUser(String account, String nationCode, SubscriberCallback subscriberListener) {
        getAccountMgr().getHttpService().findUser(account, nationCode, new SubscriberListener() {
            @Override
            public void onStart() {
                subscriberListener.onStart();
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                final GsonKit.Companion shared = GsonKit.Companion;
                IoTUserInfo response = shared.jsonToEntity(jsonObject.toString(), IoTUserInfo.class);
                subscriberListener.onNext(response);
            }
        });
    }

    /**
     * Sends only the device id and reports a FirstBindFreeServiceResponse. Failures are logged at
     * error level and successes at info level before the listener is called, and the listener must
     * be non-null.
     */
    public static void firstBindFreeService(String deviceID, SubscriberCallback listener) {
        getAccountMgr().getHttpService().firstBindFreeService(deviceID, new SubscriberListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                RaltaraLogUtils.e(TAG, "confirmShowFreeService Failed:" + throwable.toString());
                listener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onSuccess(@NonNull JsonObject resultString) {
                RaltaraLogUtils.i(TAG, "confirmShowFreeService success:" + resultString.toString());
                final GsonKit.Companion shared = GsonKit.Companion;
                final FirstBindFreeServiceResponse response = shared.jsonToEntity(resultString.toString(), FirstBindFreeServiceResponse.class);
                listener.onNext(response);
            }

        });
    }

    /**
     * Double-checked lazy access. The outer test skips the lock once a manager exists, and the
     * inner test, run under the class lock, keeps two first callers from each fetching the
     * default. A manager set earlier by changeAccountMgr is returned as it is and is never
     * replaced here.
     */
    public static AccountMgr getAccountMgr() {
        if (accountMgr == null) {
            synchronized (IoTAccountMgrHttp.class) {
                if (accountMgr == null) {
                    // The default manager, used only when nothing was set before the first
                    // request.
                    accountMgr = AccountMgrInstance.YOSEE.get();
                }
            }
        }
        return accountMgr;
    }

    /**
     * Takes no arguments and reports a CouponResult. The listener must be non-null, and onStart is
     * not forwarded.
     */
    public static void getCoupon(SubscriberCallback listener) {
        getAccountMgr().getHttpService().getCouponInfo(new SubscriberListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                RaltaraLogUtils.e(TAG, "getCoupon Failed:" + throwable.toString());
                listener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onSuccess(@NonNull JsonObject resultString) {
                RaltaraLogUtils.d(TAG, "getCoupon success:" + resultString.toString());
                final GsonKit.Companion shared = GsonKit.Companion;
                final CouponResult response = shared.jsonToEntity(resultString.toString(), CouponResult.class);
                listener.onNext(response);
            }
        });
    }

    /**
     * Asks for the device owner through queryDevOwner and reports a DeviceMaster. onStart is
     * forwarded, and the listener must be non-null.
     */
    public static void getDeviceMaster(String deviceId, SubscriberCallback subscriberListener) {
        getAccountMgr().getHttpService().queryDevOwner(deviceId, new SubscriberListener() {
            @Override
            public void onStart() {
                subscriberListener.onStart();
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                final GsonKit.Companion shared = GsonKit.Companion;
                final DeviceMaster response = shared.jsonToEntity(jsonObject.toString(), DeviceMaster.class);
                subscriberListener.onNext(response);
            }
        });
    }

    /**
     * Fetches the details behind an invite for a numeric device id. As in confirmShare, a null
     * listener is tolerated and the result is then discarded.
     */
    public static void getInviteInfo(long deviceId, String inviteToken, final SubscriberCallback listener) {
        // The invite token grants access to a shared device, so it is not written to the log
        RaltaraLogUtils.i(TAG, "getInviteInfo(deviceId = " + deviceId + ", inviteToken = " + (inviteToken == null ? "null" : "***") + ")");
        getAccountMgr().getHttpService().getInviteInfo(deviceId, inviteToken, new SubscriberListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                if (listener != null) {
                    listener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
                }
            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                if (listener != null) {
                    final GsonKit.Companion shared = GsonKit.Companion;
                    final InviteInfoResponse response = shared.jsonToEntity(jsonObject.toString(), InviteInfoResponse.class);
                    listener.onNext(response);
                }
            }
        });
    }

    /**
     * Turns the serial string into a long with GwNumUtils and delegates to the long overload, so
     * both forms share its logging and its null checks.
     */
    public static void getInviteInfo(String snStr, String inviteToken, final SubscriberCallback listener) {
        getInviteInfo(GwNumUtils.INSTANCE.parseLong(snStr), inviteToken, listener);
    }

    /**
     * The isReadOnly flag goes to the service unchanged. The full answer is logged at info level
     * and then parsed into a SystemMessage.
     */
    public static void getNotice(boolean isReadOnly, SubscriberCallback subscriberListener) {
        RaltaraLogUtils.i(TAG, "getNotice");
        getAccountMgr().getHttpService().getNotice(isReadOnly, new SubscriberListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                RaltaraLogUtils.e(TAG, "getNotice failed:" + throwable.toString());
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                RaltaraLogUtils.i(TAG, "getNotice success:" + jsonObject.toString());
                final GsonKit.Companion shared = GsonKit.Companion;
                final SystemMessage systemMessage = shared.jsonToEntity(jsonObject.toString(), SystemMessage.class);
                subscriberListener.onNext(systemMessage);
            }

        });
    }

    /**
     * Uses the HTTP service supplied by the caller instead of getAccountMgr, so the query runs
     * against whatever service is passed in. The answer is not parsed into a bean: the data member
     * is delivered to onNext as a boxed Integer, so {"data":2} delivers 2.
     */
    public static void getScanBestAddWay(HttpService httpService, String qrCodeInfo, SubscriberCallback listener) {
        httpService.getLinkType(qrCodeInfo, new SubscriberListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                RaltaraLogUtils.e(TAG, "getScanBestAddWay failed:" + throwable.getMessage());
                listener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                RaltaraLogUtils.d(TAG, "getScanBestAddWay success:" + jsonObject.toString());
                // Only data is read, and the other members of the answer are ignored here.
                JsonElement resultData = jsonObject.get("data");
                int connectBestType = resultData.getAsInt();
                listener.onNext(connectBestType);
            }
        });
    }

    /**
     * Requests a share QR code for the device. validTime is passed through unchanged, with no unit
     * conversion here, and onStart is forwarded before the IoTShareQRCode result.
     */
    public static void getShareQRCodeToKen(String deviceID, long validTime, SubscriberCallback subscriberListener) {
        getAccountMgr().getHttpService().genShareQrcode(deviceID, validTime, new SubscriberListener() {
            @Override
            public void onStart() {
                subscriberListener.onStart();
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                final GsonKit.Companion shared = GsonKit.Companion;
                final IoTShareQRCode response = shared.jsonToEntity(jsonObject.toString(), IoTShareQRCode.class);
                subscriberListener.onNext(response);

            }
        });
    }

    /**
     * Lists the guests of a device as an IoTListGuestResponse. onStart is forwarded, and the
     * listener must be non-null.
     */
    public static void listGuest(String deviceID, SubscriberCallback subscriberListener) {
        getAccountMgr().getHttpService().listGuest(deviceID, new SubscriberListener() {
            @Override
            public void onStart() {
                subscriberListener.onStart();
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                final GsonKit.Companion shared = GsonKit.Companion;
                final IoTListGuestResponse response = shared.jsonToEntity(jsonObject.toString(), IoTListGuestResponse.class);
                subscriberListener.onNext(response);
            }

        });
    }

    /**
     * Sends the new permission value for one guest unchanged and reports the generic HttpResult.
     * onStart is forwarded.
     */
    public static void modifyGuestPermission(String deviceID, String guestID, long permission, SubscriberCallback subscriberListener) {
        getAccountMgr().getHttpService().modifyGuestPermission(deviceID, guestID, permission, new SubscriberListener() {
            @Override
            public void onStart() {
                subscriberListener.onStart();
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                final GsonKit.Companion shared = GsonKit.Companion;
                final HttpResult result = shared.jsonToEntity(jsonObject.toString(), HttpResult.class);
                subscriberListener.onNext(result);
            }

        });
    }

    /**
     * The user id, nikeName and name go to modifyGuestName in that order. onStart is not
     * forwarded, and success yields an HttpResult.
     */
    public static void modifyVisitorName(String userId, String nikeName, String name, SubscriberCallback subscriberListener) {
        getAccountMgr().getHttpService().modifyGuestName(userId, nikeName, name, new SubscriberListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                final GsonKit.Companion shared = GsonKit.Companion;
                HttpResult httpResult = shared.jsonToEntity(jsonObject.toString(), HttpResult.class);
                subscriberListener.onNext(httpResult);
            }
        });
    }

    /**
     * Traffic state of a 4G device, read from the card info request of the current account
     * manager, which signs it with that account's own credentials, so authKey is not sent.
     */
    public static Flow<DeviceStreamsReply> getDeviceStreamsFlow(long deviceId, IoTVideoSDK.IoTVideoAuthKey authKey) {
        // Uses the listener-free getFourCardType overload and hands its result to
        // DeviceStreamsReply.of, so no callback from this class is involved.
        return DeviceStreamsReply.of(getAccountMgr().getHttpService().getFourCardType(deviceId));
    }

    /**
     * Same query; the listener gets the raw answer of the card type request.
     */
    public static void queryCard(long deviceId, SubscriberListener listener) {
        // Passes the caller's listener straight to the service, so that listener receives the raw
        // JsonObject and its own onStart. Nothing is parsed or logged here.
        getAccountMgr().getHttpService().getFourCardType(deviceId, listener);
    }

    /**
     * Typed overload of the same request, which parses the answer into CardInfo. A null listener
     * is tolerated, and the request still runs.
     */
    public static void queryCard(long deviceId, SubscriberCallback listener) {
        getAccountMgr().getHttpService().getFourCardType(deviceId, new SubscriberListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                if (listener != null) {
                    listener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
                }
            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                if (listener != null) {
                    final GsonKit.Companion shared = GsonKit.Companion;
                    CardInfo response = shared.jsonToEntity(jsonObject.toString(), CardInfo.class);
                    listener.onNext(response);
                }
            }
        });
    }

    /**
     * Asks the service to replace the current token. onStart and onFail use the listener directly,
     * so it must not be null.
     */
    public static void refreshToken(SubscriberCallback subscriberListener) {
        getAccountMgr().getHttpService().replaceToken(new SubscriberListener() {
            @Override
            public void onStart() {
                subscriberListener.onStart();
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                final GsonKit.Companion shared = GsonKit.Companion;
                RefreshToken refreshToken = shared.jsonToEntity(jsonObject.toString(), RefreshToken.class);
                // Success is reported only when parsing yields a RefreshToken. An answer that
                // parses to null therefore produces neither onNext nor onError.
                if (refreshToken != null && subscriberListener != null) {
                    subscriberListener.onNext(refreshToken);
                }
            }
        });
    }

    /**
     * Resolves a scanned share token into a ScanShareQRCode, with null as the second service
     * argument. onStart is forwarded, and the listener must be non-null.
     */
    public static void scanQRCode(String token, SubscriberCallback subscriberListener) {
        getAccountMgr().getHttpService().scanShareQrcode(token, null, new SubscriberListener() {
            @Override
            public void onStart() {
                subscriberListener.onStart();
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                final GsonKit.Companion shared = GsonKit.Companion;
                final ScanShareQRCode response = shared.jsonToEntity(jsonObject.toString(), ScanShareQRCode.class);
                subscriberListener.onNext(response);
            }
        });
    }

    /**
     * Sends an access token together with the scanned QR data, and success is reported as an
     * HttpResult.
     */
    public static void scanQrCodeLogin(String acessToken, String qrData, SubscriberCallback subscriberListener) {
        getAccountMgr().getHttpService().scanQrCodeLogin(acessToken, qrData,
                new SubscriberListener() {
                    @Override
                    public void onStart() {
                        // Each of the three callbacks returns early on a null listener, so passing
                        // null still fires the request and discards every outcome.
                        if (subscriberListener == null) {
                            return;
                        }
                        subscriberListener.onStart();
                    }

                    @Override
                    public void onFail(@NonNull Throwable throwable) {
                        if (subscriberListener == null) {
                            return;
                        }
                        subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
                    }

                    @Override
                    public void onSuccess(@NonNull JsonObject jsonObject) {
                        if (subscriberListener == null) {
                            return;
                        }
                        final GsonKit.Companion shared = GsonKit.Companion;
                        HttpResult response = shared.jsonToEntity(jsonObject.toString(), HttpResult.class);
                        subscriberListener.onNext(response);
                    }
                });

    }

    /**
     * tag and type go to the service unchanged. Both are logged at info level before the request,
     * and the full answer is logged again on success before it is parsed into a
     * SetNoticeStatusResponse.
     */
    public static void setNoticeStatus(String tag, int type, SubscriberCallback subscriberListener) {
        RaltaraLogUtils.i(TAG, "setNoticeStatus(tag = " + tag + ", status = " + type + ")");
        getAccountMgr().getHttpService().setNoticeStatus(tag, type, new SubscriberListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                RaltaraLogUtils.e(TAG, "setNoticeStatus failed:" + throwable.toString());
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                RaltaraLogUtils.i(TAG, "setNoticeStatus success:" + jsonObject.toString());
                final GsonKit.Companion shared = GsonKit.Companion;
                final SetNoticeStatusResponse response = shared.jsonToEntity(jsonObject.toString(), SetNoticeStatusResponse.class);
                subscriberListener.onNext(response);
            }

        });
    }

    /**
     * Updates the status of one message by id. The arguments are logged before sending, the
     * failure is logged at error level, and the success is logged at debug level before it is
     * parsed into a SetMsgStatusResponse.
     */
    public static void setUserMsgStatus(long msgId, int status, SubscriberCallback subscriberListener) {
        RaltaraLogUtils.i(TAG, "setUserMsgStatus(msgId = " + msgId + ", status = " + status + ")");
        getAccountMgr().getHttpService().setUserMsgStatus(msgId, status, new SubscriberListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                RaltaraLogUtils.e(TAG, "setUserMsgStatus failed:" + throwable.toString());
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                RaltaraLogUtils.d(TAG, "setUserMsgStatus success:" + jsonObject.toString());
                final GsonKit.Companion shared = GsonKit.Companion;
                final SetMsgStatusResponse response = shared.jsonToEntity(jsonObject.toString(), SetMsgStatusResponse.class);
                subscriberListener.onNext(response);
            }
        });
    }

    /**
     * Shares the device with a guest account under the given name and permission, and passes a
     * fixed true as the extra service flag. onStart is forwarded, and success yields an
     * HttpResult.
     */
    public static void shareGuest(String deviceId, String guestAccount, String guestName, long permission, SubscriberCallback subscriberListener) {
        getAccountMgr().getHttpService().shareGuest(deviceId, guestAccount, guestName, permission, true, new SubscriberListener() {
            @Override
            public void onStart() {
                subscriberListener.onStart();
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                subscriberListener.onError(IoTHttpUtils.getErrorCode(throwable), throwable);
            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                final GsonKit.Companion shared = GsonKit.Companion;
                final HttpResult response = shared.jsonToEntity(jsonObject.toString(), HttpResult.class);
                subscriberListener.onNext(response);
            }

        });
    }

}
