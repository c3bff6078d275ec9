/*
 * Declares the Retrofit description of the app's HTTP back end, covering accounts and login,
 * device binding and sharing, network setup, messages, cloud playback and AI events, coupons and
 * value-added service orders. Each abstract method describes one request: its path or URL, its
 * fixed headers, and which arguments become query parameters, headers or the body. Most routes
 * come in pairs with matching path and parameters, one returning an RxJava Observable of the
 * parsed JsonObject and one returning a coroutine Flow of that JsonObject wrapped in HttpAction.
 * No state is kept here, and no call depends on another having run first. For the Observable
 * variants, nothing is sent until something subscribes.
 */
package com.fenrevo.iotvideo.accountmgr;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction;

import io.reactivex.Observable;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Package-private, so only code in this package can name the interface. A path that starts with a
 * slash replaces the whole path of the base URL, while one without a slash is resolved under it.
 * The two spellings of a route therefore reach the same resource only when the base URL's path is
 * just "/".
 */
interface HttpInterface {

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/aiBox/listAIFunc")
    Observable<JsonObject> listAIFunc(@Body RequestBody body);
    /**
     * Flow counterpart of listAIFunc, with the same route, headers and body. The JsonObject
     * reaches the collector inside HttpAction rather than on its own. When either method's path or
     * headers change, the other should change with it, or the two entry points will start to
     * diverge.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/aiBox/listAIFunc")
    Flow<HttpAction<JsonObject>> listAIFuncFlow(@Body RequestBody body);
    // region 设备操作
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/device/bind")
    Observable<JsonObject> deviceBind(@Body RequestBody body);
    /**
     * Flow form of deviceBind. The body is forced to application/json by the fixed headers, just
     * as it is in the Observable form.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/device/bind")
    Flow<HttpAction<JsonObject>> deviceBindFlow(@Body RequestBody body);

    /**
     * The leading slash anchors this route at the host root, so it ignores any path segment in the
     * base URL.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/device/unbind")
    Observable<JsonObject> deviceUnbind(@Body RequestBody body);
    /**
     * Flow form of deviceUnbind, sending the identical request.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/device/unbind")
    Flow<HttpAction<JsonObject>> deviceUnbindFlow(@Body RequestBody body);

    /**
     * The route text matches deviceUnbind but lacks the leading slash, so it is resolved under the
     * base URL's path. With a base path of /v1/ this one reaches
     * /v1/openapi/app/user/device/unbind while deviceUnbind still reaches
     * /openapi/app/user/device/unbind. With a base path of / the two are the same.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/app/user/device/unbind")
    Observable<JsonObject> ptDeviceUnbind(@Body RequestBody body);
    /**
     * Flow form of ptDeviceUnbind; it shares the relative resolution of that method.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/app/user/device/unbind")
    Flow<HttpAction<JsonObject>> ptDeviceUnbindFlow(@Body RequestBody body);

    /**
     * This is a GET, yet the fixed Content-Type is still sent. Retrofit adds it as a plain header
     * when there is no body. If lastDeviceId is null, Retrofit drops the parameter, and the URL
     * carries no query string. A value such as d9 is URL-encoded and sent as ?lastDeviceId=d9.
     */
    @GET("/openapi/app/user/device/listDevice")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<JsonObject> deviceList(@Query("lastDeviceId") String lastDeviceId);
    /**
     * Flow form of deviceList. A null lastDeviceId is omitted here too.
     */
    @GET("/openapi/app/user/device/listDevice")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Flow<HttpAction<JsonObject>> deviceListFlow(@Query("lastDeviceId") String lastDeviceId);

    /**
     * There are no arguments, so the request consists only of the path and the fixed Content-Type
     * header.
     */
    @GET("/openapi/app/user/device/history/list")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<JsonObject> getDeviceHistoryList();
    @GET("/openapi/app/user/device/history/list")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Flow<HttpAction<JsonObject>> getDeviceHistoryListFlow();

    /**
     * devId is the only query parameter. Passing null sends the path with no devId at all;
     * Retrofit does not send an empty value.
     */
    @GET("/openapi/app/user/device/queryDevOwner")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<JsonObject> queryDevOwner(@Query("devId") String devId);
    /**
     * Flow form of queryDevOwner, with the same null handling for devId.
     */
    @GET("/openapi/app/user/device/queryDevOwner")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Flow<HttpAction<JsonObject>> queryDevOwnerFlow(@Query("devId") String devId);

    /**
     * listGuest sends the form Content-Type header, which its Flow twin below does not.
     */
    @GET("/openapi/app/user/device/listGuest")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<JsonObject> listGuest(@Query("devId") String devId);
    @GET("/openapi/app/user/device/listGuest")
    Flow<HttpAction<JsonObject>> listGuestFlow(@Query("devId") String devId);

    /**
     * Both query values are URL-encoded and appended in parameter order. For example, devId d1 and
     * guestAccount g2 give ?devId=d1&guestAccount=g2. A null in either one drops only that
     * parameter.
     */
    @GET("/openapi/app/user/device/queryGuestInfo")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<JsonObject> findUser(@Query("devId") String devId, @Query("guestAccount") String guestAccount);
    /**
     * Flow form of findUser, with the same two query parameters in the same order.
     */
    @GET("/openapi/app/user/device/queryGuestInfo")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Flow<HttpAction<JsonObject>> findUserFlow(@Query("devId") String devId, @Query("guestAccount") String guestAccount);
    /**
     * The path is relative and takes no arguments, so the final URL depends on the base URL's
     * path.
     */
    @GET("openapi/app/user/device/listRecentlyGuest")
    Observable<JsonObject> listRecentlyGuest();
    /**
     * Flow form of listRecentlyGuest; it is also resolved under the base URL's path.
     */
    @GET("openapi/app/user/device/listRecentlyGuest")
    Flow<HttpAction<JsonObject>> listRecentlyGuestFlow();

    /**
     * A relative path combined with forced JSON headers. The /-prefixed cancelShare below names
     * the same route text.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/app/user/device/deleteShare")
    Observable<JsonObject> deleteShare(@Body RequestBody body);
    /**
     * Flow form of deleteShare, resolved relative to the base URL.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/app/user/device/deleteShare")
    Flow<HttpAction<JsonObject>> deleteShareFlow(@Body RequestBody body);

    @POST("/openapi/app/user/device/deleteShare")
    Observable<JsonObject> cancelShare(@Body RequestBody body);
    /**
     * Flow form of cancelShare. Here too the body keeps the media type the caller gave it.
     */
    @POST("/openapi/app/user/device/deleteShare")
    Flow<HttpAction<JsonObject>> cancelShareFlow(@Body RequestBody body);

    /**
     * Only an Observable form exists for this route. Collectors that want a Flow must adapt this
     * stream themselves.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/device/modifyDevInfo")
    Observable<JsonObject> modifyDevInfo(@Body RequestBody body);

    /**
     * Only an Observable form exists. The JSON headers override the RequestBody's media type.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/device/submitQut")
    Observable<JsonObject> submitQut(@Body RequestBody body);

    /**
     * The fixed JSON headers apply, and the body is passed through as the caller built it.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/device/modifyRemarkName")
    Observable<JsonObject> modifyRemarkName(@Body RequestBody body);
    /**
     * Flow form of modifyRemarkName, with identical path and headers.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/device/modifyRemarkName")
    Flow<HttpAction<JsonObject>> modifyRemarkNameFlow(@Body RequestBody body);

    /**
     * The permission change travels entirely in the RequestBody; there is no query or header
     * argument.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/device/modifyGuestPermission")
    Observable<JsonObject> modifyGuestPermission(@Body RequestBody body);
    /**
     * Flow form of modifyGuestPermission.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/device/modifyGuestPermission")
    Flow<HttpAction<JsonObject>> modifyGuestPermissionFlow(@Body RequestBody body);

    @POST("/openapi/app/user/device/modifyGuestRemark")
    Observable<JsonObject> modifyGuestName(@Body RequestBody body);
    /**
     * Flow form of modifyGuestName, likewise without fixed headers.
     */
    @POST("/openapi/app/user/device/modifyGuestRemark")
    Flow<HttpAction<JsonObject>> modifyGuestNameFlow(@Body RequestBody body);

    /**
     * permission is a primitive long, so it is sent on every call, even when it is 0. Only devId
     * can be dropped, by passing null. For example, devId d1 and permission 3 build
     * ?devId=d1&permission=3.
     */
    @GET("/openapi/app/user/device/getQrcodeToken")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<JsonObject> genShareQrcode(@Query("devId") String devId, @Query("permission") long permission);
    /**
     * Flow form of genShareQrcode. The long permission is rendered in decimal in the same way.
     */
    @GET("/openapi/app/user/device/getQrcodeToken")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Flow<HttpAction<JsonObject>> genShareQrcodeFlow(@Query("devId") String devId, @Query("permission") long permission);

    @POST("/openapi/app/user/device/scanShareQrcode")
    Observable<JsonObject> scanShareQrcode(@Body RequestBody jsonObject);
    /**
     * Flow form of scanShareQrcode, with the same pass-through body.
     */
    @POST("/openapi/app/user/device/scanShareQrcode")
    Flow<HttpAction<JsonObject>> scanShareQrcodeFlow(@Body RequestBody jsonObject);

    /**
     * The Gson JsonObject body goes through the request converter registered on the Retrofit
     * instance, not through pass-through. The serialized form and the Content-Type therefore come
     * from that converter. The path is under /openapi/app/share, not /openapi/app/user.
     */
    @POST("/openapi/app/share/device/acceptShare")
    Observable<JsonObject> acceptShare(@Body JsonObject jsonObject);
    /**
     * Flow form of acceptShare. The JsonObject body is converted in the same way.
     */
    @POST("/openapi/app/share/device/acceptShare")
    Flow<HttpAction<JsonObject>> acceptShareFlow(@Body JsonObject jsonObject);

    /**
     * The JSON headers force the body's media type; everything else about the request is in the
     * body.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/device/confirmShare")
    Observable<JsonObject> confirmShare(@Body RequestBody body);
    /**
     * Flow form of confirmShare.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/device/confirmShare")
    Flow<HttpAction<JsonObject>> confirmShareFlow(@Body RequestBody body);

    /**
     * The path is relative, so it is resolved under the base URL, and the JSON headers are forced.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/app/user/device/ownerInfo")
    Observable<JsonObject> ownerInfo(@Body RequestBody body);
    /**
     * Flow form of ownerInfo, also resolved relative to the base URL.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/app/user/device/ownerInfo")
    Flow<HttpAction<JsonObject>> ownerInfoFlow(@Body RequestBody body);

    /**
     * The path is relative. The Observable and Flow forms share the same route text.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/app/user/device/firstBindTime")
    Observable<JsonObject> firstBindTime(@Body RequestBody body);
    /**
     * Flow form of firstBindTime.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/app/user/device/firstBindTime")
    Flow<HttpAction<JsonObject>> firstBindTimeFlow(@Body RequestBody body);

    /**
     * usage is a primitive int, so it is sent on every call: 0 becomes usage=0 and is not omitted.
     * A null devId is dropped. For example, devId d1 and usage 2 give ?devId=d1&usage=2.
     */
    @GET("/openapi/app/user/getCosCredential")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<JsonObject> getCosCredential(@Query("devId") String devId, @Query("usage") int usage);
    /**
     * Flow form of getCosCredential, with the same rule that usage is always sent.
     */
    @GET("/openapi/app/user/getCosCredential")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Flow<HttpAction<JsonObject>> getCosCredentialFlow(@Query("devId") String devId, @Query("usage") int usage);

    /**
     * No headers and no arguments, so the request is just a GET of the path.
     */
    @GET("/openapi/app/user/cos/getAuthInfo")
    Observable<JsonObject> getAuthInfo();
    /**
     * Flow form of getAuthInfo.
     */
    @GET("/openapi/app/user/cos/getAuthInfo")
    Flow<HttpAction<JsonObject>> getAuthInfoFlow();
    // endregion

    // region 推送token获取
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/offlinePush/uploadToken")
    Observable<JsonObject> uploadToken(@Body RequestBody body);
    /**
     * Flow form of uploadToken. It uses the same JSON headers and the root-anchored path.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/offlinePush/uploadToken")
    Flow<HttpAction<JsonObject>> uploadTokenFlow(@Body RequestBody body);
    /**
     * The body is a Gson JsonObject and is serialized by the request converter. This differs from
     * uploadToken, whose RequestBody is passed through.
     */
    @POST("/openapi/app/user/pushTokenBind")
    Observable<JsonObject> pushTokenBind(@Body JsonObject body);
    /**
     * Flow form of pushTokenBind, with the same converter-serialized body.
     */
    @POST("/openapi/app/user/pushTokenBind")
    Flow<HttpAction<JsonObject>> pushTokenBindFlow(@Body JsonObject body);
    // endregion

    // region 注册登录
    @GET("/openapi/app/user/reGenUsrAcceccToken")
    Observable<JsonObject> getAccessToken(@Query("uniqueId") String uniqueId);
    /**
     * uniqueId is the only argument. A null value sends the GET with no query string.
     */
    @GET("/openapi/app/user/reGenUsrAcceccToken")
    Flow<HttpAction<JsonObject>> getAccessTokenFlow(@Query("uniqueId") String uniqueId);

    /**
     * NoNeedAccessid is supplied per call. A null value leaves the header out entirely, and any
     * other string is sent as given. The email is URL-encoded into the query.
     */
    @GET("/openapi/app/user/checkEmailExist")
    @Headers({
            "Content-Type: application/x-www-form-urlencoded"
    })
    Observable<JsonObject> checkEmailExist(@Header("NoNeedAccessid") String token, @Query("email") String email);
    /**
     * Flow form of checkEmailExist, with the same per-call header and its null rule.
     */
    @GET("/openapi/app/user/checkEmailExist")
    @Headers({
            "Content-Type: application/x-www-form-urlencoded"
    })
    Flow<HttpAction<JsonObject>> checkEmailExistFlow(@Header("NoNeedAccessid") String token, @Query("email") String email);

    /**
     * The query parameters go in the order mobileArea, then mobile. Either one is omitted when
     * null. A null token removes the NoNeedAccessid header.
     */
    @GET("/openapi/app/user/checkMobileExist")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<JsonObject> checkMobileExist(@Header("NoNeedAccessid") String token, @Query("mobileArea") String mobileArea, @Query("mobile") String mobile);
    /**
     * Flow form of checkMobileExist, with identical header and query handling.
     */
    @GET("/openapi/app/user/checkMobileExist")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Flow<HttpAction<JsonObject>> checkMobileExistFlow(@Header("NoNeedAccessid") String token, @Query("mobileArea") String mobileArea, @Query("mobile") String mobile);

    /**
     * The fixed x-iotvideo-anonymous: anonymous header is sent along with the JSON headers. Routes
     * that omit it differ only by that line, so it should be copied whenever an anonymous route is
     * added.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/app/user/regist")
    Observable<JsonObject> register(@Body RequestBody body);
    /**
     * Flow form of register, including the anonymous header.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/app/user/regist")
    Flow<HttpAction<JsonObject>> registerFlow(@Body RequestBody body);

    /**
     * Carries the same three fixed headers as register, but the route ends in emailRegist.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/app/user/emailRegist")
    Observable<JsonObject> emailRegist(@Body RequestBody body);
    /**
     * Flow form of emailRegist.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/app/user/emailRegist")
    Flow<HttpAction<JsonObject>> emailRegistFlow(@Body RequestBody body);

    /**
     * This request lacks the anonymous header, unlike register. unregist below sends exactly the
     * same request.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/unregist")
    Observable<JsonObject> unRegister(@Body RequestBody body);
    /**
     * Flow form of unRegister.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/unregist")
    Flow<HttpAction<JsonObject>> unRegisterFlow(@Body RequestBody body);

    /**
     * The path, headers and body type are identical to unRegister. The two names are
     * interchangeable from the server's point of view.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/unregist")
    Observable<JsonObject> unregist(@Body RequestBody body);
    /**
     * Flow form of unregist, matching unRegisterFlow request for request.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/unregist")
    Flow<HttpAction<JsonObject>> unregistFlow(@Body RequestBody body);

    /**
     * Sends the anonymous header, together with forced JSON.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/app/user/sendSmsCode")
    Observable<JsonObject> sendSmsCode(@Body RequestBody body);

    @POST("/openapi/app/user/sendSmsCode")
    Observable<JsonObject> sendSmsCodeWithLogin(@Body RequestBody body);
    /**
     * Flow form of sendSmsCode, not of sendSmsCodeWithLogin, so it keeps the anonymous header.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/app/user/sendSmsCode")
    Flow<HttpAction<JsonObject>> sendSmsCodeFlow(@Body RequestBody body);

    /**
     * Sends the anonymous header along with forced JSON.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/app/user/sendEmailCode")
    Observable<JsonObject> sendEmailCode(@Body RequestBody body);

    /**
     * The JSON headers are kept and only the anonymous header is dropped. This differs from
     * sendSmsCodeWithLogin, which drops every fixed header.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/sendEmailCode")
    Observable<JsonObject> sendEmailCodeWithLogin(@Body RequestBody body);
    /**
     * Flow form of sendEmailCode, with the anonymous header.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/app/user/sendEmailCode")
    Flow<HttpAction<JsonObject>> sendEmailCodeFlow(@Body RequestBody body);

    /**
     * The route is sendSmsCodeSecure, not sendSmsCode. The method name does not match the path, so
     * search by path when tracing server calls.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/app/user/sendSmsCodeSecure")
    Observable<JsonObject> sendSmsCodeNew(@Body RequestBody body);

    /**
     * The same sendSmsCodeSecure route as sendSmsCodeNew, minus the anonymous header. There is no
     * Flow form of either method.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/sendSmsCodeSecure")
    Observable<JsonObject> sendSmsCodeNewWithLogin(@Body RequestBody body);

    /**
     * Sends the anonymous header along with forced JSON.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/app/user/verifyCode")
    Observable<JsonObject> verifyCode(@Body RequestBody body);
    /**
     * Flow form of verifyCode, with the anonymous header.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/app/user/verifyCode")
    Flow<HttpAction<JsonObject>> verifyCodeFlow(@Body RequestBody body);

    /**
     * Identical to verifyCode except that the anonymous header is absent.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/verifyCode")
    Observable<JsonObject> verifyCodeWithLogin(@Body RequestBody body);

    /**
     * A relative path under openapi/v2, resolved beneath the base URL's path. It sends the
     * anonymous header.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("openapi/v2/user/account/rememberPwd")
    Observable<JsonObject> rememberPwd(@Body RequestBody body);
    /**
     * Flow form of rememberPwd.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("openapi/v2/user/account/rememberPwd")
    Flow<HttpAction<JsonObject>> rememberPwdFlow(@Body RequestBody body);

    /**
     * Anonymous, root-anchored and JSON-forced, like the other pre-login account routes.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/app/user/forgotPwd")
    Observable<JsonObject> forgotPwd(@Body RequestBody body);
    /**
     * Flow form of forgotPwd.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/app/user/forgotPwd")
    Flow<HttpAction<JsonObject>> forgotPwdFlow(@Body RequestBody body);

    @POST("/openapi/app/user/logout")
    Observable<JsonObject> logout(@Body JsonObject body);
    /**
     * Flow form of logout, with the same converter-serialized JsonObject.
     */
    @POST("/openapi/app/user/logout")
    Flow<HttpAction<JsonObject>> logoutFlow(@Body JsonObject body);

    /**
     * Same path as logout, but the RequestBody is passed through, and its media type is overridden
     * by the JSON headers. Choose between the two by the kind of body the caller already has.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/logout")
    Observable<JsonObject> userLogout(@Body RequestBody body);

    /**
     * Flow form of userLogout.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/logout")
    Flow<HttpAction<JsonObject>> userLogoutFlow(@Body RequestBody body);

    /**
     * The JsonObject body goes through the converter, and there are no fixed headers.
     */
    @POST("/openapi/app/user/resetPwd")
    Observable<JsonObject> resetPwd(@Body JsonObject body);
    /**
     * Flow form of resetPwd.
     */
    @POST("/openapi/app/user/resetPwd")
    Flow<HttpAction<JsonObject>> resetPwdFlow(@Body JsonObject body);

    @POST("/openapi/app/user/modifyPwd")
    Observable<JsonObject> modifyPwd(@Body RequestBody body);
    /**
     * Flow form of modifyPwd.
     */
    @POST("/openapi/app/user/modifyPwd")
    Flow<HttpAction<JsonObject>> modifyPwdFlow(@Body RequestBody body);

    /**
     * A bare GET with neither arguments nor headers.
     */
    @GET("/openapi/app/user/queryInfo")
    Observable<JsonObject> queryInfo();
    /**
     * Flow form of queryInfo.
     */
    @GET("/openapi/app/user/queryInfo")
    Flow<HttpAction<JsonObject>> queryInfoFlow();

    @POST("/openapi/app/user/modifyInfo")
    Observable<JsonObject> modifyInfo(@Body RequestBody body);
    /**
     * Flow form of modifyInfo.
     */
    @POST("/openapi/app/user/modifyInfo")
    Flow<HttpAction<JsonObject>> modifyInfoFlow(@Body RequestBody body);
    /**
     * 账号绑定
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/accountBind")
    Observable<JsonObject> accountBind(@Body RequestBody body);
    /**
     * Flow form of accountBind, with the same JSON headers.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/accountBind")
    Flow<HttpAction<JsonObject>> accountBindFlow(@Body RequestBody body);

    /**
     * Sends the anonymous header along with forced JSON.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/app/user/login/account")
    Observable<JsonObject> accountLogin(@Body RequestBody body);
    /**
     * Flow form of accountLogin.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/app/user/login/account")
    Flow<HttpAction<JsonObject>> accountLoginFlow(@Body RequestBody body);

    /**
     * Same path as thirdLogin, but without the anonymous header. It adds a ThirdAccountHeader
     * value per call instead, and passing null omits that header completely.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/login/third")
    Observable<JsonObject> overSeaThirdLogin(@Header("ThirdAccountHeader") String header, @Body RequestBody body);
    /**
     * Flow form of overSeaThirdLogin, with the same per-call header.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/login/third")
    Flow<HttpAction<JsonObject>> overSeaThirdLoginFlow(@Header("ThirdAccountHeader") String header, @Body RequestBody body);

    /**
     * The anonymous variant of the login/third route; no dynamic header is attached.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/app/user/login/third")
    Observable<JsonObject> thirdLogin(@Body RequestBody body);
    /**
     * Flow form of thirdLogin.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/app/user/login/third")
    Flow<HttpAction<JsonObject>> thirdLoginFlow(@Body RequestBody body);
    /**
     * Anonymous and JSON-forced. The route ends in thirdIsExist under login.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/app/user/login/thirdIsExist")
    Observable<JsonObject> thirdIsExist(@Body RequestBody body);
    /**
     * Flow form of thirdIsExist.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/app/user/login/thirdIsExist")
    Flow<HttpAction<JsonObject>> thirdIsExistFlow(@Body RequestBody body);
    /**
     * The route is thirdRegist. It is anonymous, as register is.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/app/user/thirdRegist")
    Observable<JsonObject> thirdRegister(@Body RequestBody body);
    /**
     * Flow form of thirdRegister.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/app/user/thirdRegist")
    Flow<HttpAction<JsonObject>> thirdRegisterFlow(@Body RequestBody body);
    /**
     * No anonymous header, so this request goes out as a normal signed-in request would.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/regionConfirm")
    Observable<JsonObject> regionConfirm(@Body RequestBody body);
    /**
     * Flow form of regionConfirm.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/regionConfirm")
    Flow<HttpAction<JsonObject>> regionConfirmFlow(@Body RequestBody body);

    /**
     * The same path and headers as get4GService further down, so the two methods produce identical
     * requests.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/v2/user/device/list")
    Observable<JsonObject> listDeviceV2(@Body RequestBody body);
    /**
     * Flow form of listDeviceV2, identical in request to get4GServiceFlow.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/v2/user/device/list")
    Flow<HttpAction<JsonObject>> listDeviceV2Flow(@Body RequestBody body);
    /**
     * The route is relative and the anonymous header is set. replaceToken reaches the same route
     * without the anonymous header.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("openapi/app/user/refreshUserToken")
    Observable<JsonObject> refreshUserToken(@Body RequestBody body);
    /**
     * Same relative route as refreshUserToken, but without x-iotvideo-anonymous.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/app/user/refreshUserToken")
    Observable<JsonObject> replaceToken(@Body RequestBody body);

    /**
     * The trailing comma inside the header array is legal Java and adds no header. This request
     * matches replaceToken.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/app/user/refreshUserToken")
    Flow<HttpAction<JsonObject>> replaceTokenFlow(@Body RequestBody body);

    /**
     * Flow form of refreshUserToken, keeping the anonymous header.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("openapi/app/user/refreshUserToken")
    Flow<HttpAction<JsonObject>> refreshUserTokenFlow(@Body RequestBody body);
    /**
     * The path is relative, and the body is forced to JSON.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/app/user/listHeadUrl")
    Observable<JsonObject> listHeadUrl(@Body RequestBody body);
    /**
     * Flow form of listHeadUrl.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/app/user/listHeadUrl")
    Flow<HttpAction<JsonObject>> listHeadUrlFlow(@Body RequestBody body);
    // endregion

    // region 配网相关
    @POST("/openapi/netcfg/app/getLinkInfo")
    Flow<HttpAction<JsonObject>> getLinkInfo(@Body RequestBody body);
    /**
     * JSON is forced for this route. Its neighbours getConnectInfo and getConfigDevGiveInfo set no
     * headers.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/netcfg/app/getDevInfoBySN")
    Observable<JsonObject> getDevInfoBySN(@Body RequestBody body);
    /**
     * Flow form of getDevInfoBySN.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/netcfg/app/getDevInfoBySN")
    Flow<HttpAction<JsonObject>> getDevInfoBySNFlow(@Body RequestBody body);
    @POST("/openapi/netcfg/app/getConnectInfo")
    Observable<JsonObject> getConnectInfo(@Body RequestBody body);
    /**
     * Flow form of getConnectInfo.
     */
    @POST("/openapi/netcfg/app/getConnectInfo")
    Flow<HttpAction<JsonObject>> getConnectInfoFlow(@Body RequestBody body);
    /**
     * Only an Observable form exists, and the body keeps its own media type.
     */
    @POST("/openapi/netcfg/app/getGiveInfo")
    Observable<JsonObject> getConfigDevGiveInfo(@Body RequestBody body);
    /**
     * The path is relative and lives under openapi/netcfg/cloud, unlike the app routes next to it.
     */
    @POST("openapi/netcfg/cloud/netcfg/devresult")
    Observable<JsonObject> queryDeviceOnlineStatus(@Body RequestBody body);
    /**
     * Flow form of queryDeviceOnlineStatus.
     */
    @POST("openapi/netcfg/cloud/netcfg/devresult")
    Flow<HttpAction<JsonObject>> queryDeviceOnlineStatusFlow(@Body RequestBody body);

    /**
     * The path is relative and there are no fixed headers.
     */
    @POST("openapi/netcfg/app/ble/getTanKey")
    Observable<JsonObject> getBleConfigTanKey(@Body RequestBody body);
    /**
     * Flow form of getBleConfigTanKey.
     */
    @POST("openapi/netcfg/app/ble/getTanKey")
    Flow<HttpAction<JsonObject>> getBleConfigTanKeyFlow(@Body RequestBody body);
    /**
     * Declared before its Observable twin. Declaration order does not matter to Retrofit, because
     * each method is parsed on its own.
     */
    @POST("/openapi/netcfg/cloud/netcfg/genbindtoken")
    Flow<HttpAction<JsonObject>> getConfigNetTokenFlow(@Body RequestBody body);
    /**
     * Observable form of the genbindtoken route, with the same pass-through body.
     */
    @POST("/openapi/netcfg/cloud/netcfg/genbindtoken")
    Observable<JsonObject> getConfigNetToken(@Body RequestBody body);
    /**
     * Only a Flow form exists. The path appearanceInfo does not match the method name.
     */
    @POST("/openapi/netcfg/app/appearanceInfo")
    Flow<HttpAction<JsonObject>> queryAgentConfig(@Body RequestBody body);
    /**
     * The JSON headers are forced here, while queryDeviceQRCodeFlow below sends the body with its
     * own media type.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/netcfg/app/getDeviceBarcode")
    Observable<JsonObject> queryDeviceQRCode(@Body RequestBody body);
    @POST("/openapi/netcfg/app/getDeviceBarcode")
    Flow<HttpAction<JsonObject>> queryDeviceQRCodeFlow(@Body RequestBody body);
    // endregion

    // region 账号登录相关
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("openapi/app/user/login/oneKey")
    Observable<JsonObject> oneKeyLogin(@Body RequestBody body);
    /**
     * Flow form of oneKeyLogin, with the anonymous header and a relative path.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("openapi/app/user/login/oneKey")
    Flow<HttpAction<JsonObject>> oneKeyLoginFlow(@Body RequestBody body);
    /**
     * The path is relative. scanQrCodeLogin names the same route text anchored at the root.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/app/user/login/loginScanQrcode")
    Observable<JsonObject> loginScanQRCode(@Body RequestBody body);
    /**
     * Flow form of loginScanQRCode.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/app/user/login/loginScanQrcode")
    Flow<HttpAction<JsonObject>> loginScanQRCodeFlow(@Body RequestBody body);


    /**
     * Root-anchored copy of the loginScanQrcode route. It matches loginScanQRCode only when the
     * base URL has no path segment.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/login/loginScanQrcode")
    Observable<JsonObject> scanQrCodeLogin(@Body RequestBody body);
    /**
     * Flow form of scanQrCodeLogin.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/login/loginScanQrcode")
    Flow<HttpAction<JsonObject>> scanQrCodeLoginFlow(@Body RequestBody body);
    // endregion

    // region 账号第三方绑定
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/thirdBind")
    Observable<JsonObject> thirdBindAccount(@Body RequestBody body);
    /**
     * Flow form of thirdBindAccount, with the same JSON headers.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/thirdBind")
    Flow<HttpAction<JsonObject>> thirdBindAccountFlow(@Body RequestBody body);

    /**
     * JSON is forced and no anonymous header is sent.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/thirdUnbind")
    Observable<JsonObject> thirdUnbind(@Body RequestBody body);
    /**
     * Flow form of thirdUnbind.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/thirdUnbind")
    Flow<HttpAction<JsonObject>> thirdUnbindFlow(@Body RequestBody body);
    // endregion

    // region 云存，4G云存套餐相关help功能
    @POST("/openapi/trade/service/describe")
    Observable<JsonObject> checkCloudDescribe(@Body RequestBody body);
    /**
     * Flow form of checkCloudDescribe. Neither form sets headers, so the RequestBody's media type
     * is used.
     */
    @POST("/openapi/trade/service/describe")
    Flow<HttpAction<JsonObject>> checkCloudDescribeFlow(@Body RequestBody body);
    @POST("/openapi/trade/service/changeConfig")
    Observable<JsonObject> changeConfig(@Body RequestBody body);
    /**
     * Flow form of changeConfig.
     */
    @POST("/openapi/trade/service/changeConfig")
    Flow<HttpAction<JsonObject>> changeConfigFlow(@Body RequestBody body);
    /**
     * JSON is forced for this route, unlike describe and changeConfig above it.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/trade/service/openFree")
    Observable<JsonObject> openFree(@Body RequestBody body);
    /**
     * Flow form of openFree.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/trade/service/openFree")
    Flow<HttpAction<JsonObject>> openFreeFlow(@Body RequestBody body);
    /**
     * The path is relative and the body is forced to JSON.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/trade/order/entrance")
    Observable<JsonObject> playBackEntrance(@Body RequestBody body);
    /**
     * Flow form of playBackEntrance.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/trade/order/entrance")
    Flow<HttpAction<JsonObject>> playBackEntranceFlow(@Body RequestBody body);
    /**
     * Only an Observable form exists, and the body is forced to JSON.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/trade/order/reportPayErrorCode")
    Observable<JsonObject> reportPayErrorCode(@Body RequestBody body);
    /**
     * The route is appNotify under trade/pay. Only an Observable form exists.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/trade/pay/appNotify")
    Observable<JsonObject> tradePaymentNotice(@Body RequestBody body);
    /**
     * Only a Flow form exists, and no fixed headers are set.
     */
    @POST("/openapi/trade/ics/voice/list")
    Flow<HttpAction<JsonObject>> getTalkVoiceList(@Body RequestBody body);
    /**
     * Only a Flow form exists. The path ends in update, while the method name says select.
     */
    @POST("/openapi/trade/ics/voice/update")
    Flow<HttpAction<JsonObject>> selectTalkVoice(@Body RequestBody body);
    // endregion

    // region 客服相关
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/cusrvsys/message/readed")
    Observable<JsonObject> readCustomerMsg(@Body RequestBody body);

    /**
     * A GET with a JSON Content-Type header and no body; Retrofit still sends the header. The
     * three query names keep their underscores as written. Any null argument is dropped, so, for
     * example, visitor_id v1 with null ent_id and kefu_id gives ?visitor_id=v1.
     */
    @GET("openapi/cusrvsys/message/offLineMsg/chatUrl")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<JsonObject> queryCustomerUrl(@Query("visitor_id") String visitor_id, @Query("ent_id") String ent_id, @Query("kefu_id") String kefu_id);

    /**
     * The path is outside /openapi. The response is parsed as a JsonObject, so the file's top
     * level has to be a JSON object.
     */
    @GET("/user/device/addapplication/scenarios.json")
    Observable<JsonObject> downloadScenariosFile();
    /**
     * Flow form of downloadScenariosFile.
     */
    @GET("/user/device/addapplication/scenarios.json")
    Flow<HttpAction<JsonObject>> downloadScenariosFileFlow();

    /**
     * Same path as downloadScenariosFile, with snCode added as a query parameter. A null snCode
     * makes the request identical to downloadScenariosFile.
     */
    @GET("/user/device/addapplication/scenarios.json")
    Observable<JsonObject> snCode2DevId(@Query("snCode") String snCode);
    /**
     * Flow form of snCode2DevId.
     */
    @GET("/user/device/addapplication/scenarios.json")
    Flow<HttpAction<JsonObject>> snCode2DevIdFlow(@Query("snCode") String snCode);
    // endregion

    // region 新消息相关
    @GET("/openapi/notice/dynh5")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<JsonObject> getPeldeLiaNotice(@Query("language") String language, @Query("deviceId") String deviceId, @Query("devPid") String pid);
    /**
     * An overload of the three-argument getPeldeLiaNotice. Retrofit parses each Method separately,
     * so overloads can coexist. The primitive notAutoReaded is sent on every call, and pid goes
     * out as devPid. For example, (en, d1, p1, true) builds
     * ?language=en&deviceId=d1&devPid=p1&notAutoReaded=true.
     */
    @GET("/openapi/notice/dynh5")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<JsonObject> getPeldeLiaNotice(@Query("language") String language, @Query("deviceId") String deviceId, @Query("devPid") String pid, @Query("notAutoReaded") boolean notAutoReaded);
    /**
     * Flow form of the three-argument overload only. It has no notAutoReaded parameter, so that
     * value cannot be sent through this Flow.
     */
    @GET("/openapi/notice/dynh5")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Flow<HttpAction<JsonObject>> getPeldeLiaNoticeFlow(@Query("language") String language, @Query("deviceId") String deviceId, @Query("devPid") String pid);

    /**
     * Same path as getPeldeLiaNotice, but sends only notAutoReaded, rendered as "true" or "false".
     */
    @GET("/openapi/notice/dynh5")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<JsonObject> getNotice(@Query("notAutoReaded") boolean notAutoReaded);
    /**
     * Flow form of getNotice. Because the boolean is primitive, notAutoReaded is sent on every
     * call.
     */
    @GET("/openapi/notice/dynh5")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Flow<HttpAction<JsonObject>> getNoticeFlow(@Query("notAutoReaded") boolean notAutoReaded);

    /**
     * The long named tinyId is sent under the query name "deviceId", and the value named page goes
     * out as "pageIndex"; the Java parameter names never reach the server. All five parameters are
     * primitives, so each is always sent. For example, (20, 1, true, false, 42L) builds
     * ?pageSize=20&pageIndex=1&onlyUnread=true&notAutoReaded=false&deviceId=42, in parameter
     * order.
     */
    @GET("/openapi/notice/usrmsg")
    Observable<JsonObject> getUserMsg(@Query("pageSize") int pageSize, @Query("pageIndex") int page, @Query("onlyUnread") boolean onlyUnread, @Query("notAutoReaded") boolean notAutoReaded, @Query("deviceId") long tinyId);
    /**
     * Flow form of getUserMsg, with the same query names, the same order and the same renaming of
     * tinyId and page.
     */
    @GET("/openapi/notice/usrmsg")
    Flow<HttpAction<JsonObject>> getUserMsgFlow(@Query("pageSize") int pageSize, @Query("pageIndex") int page, @Query("onlyUnread") boolean onlyUnread, @Query("notAutoReaded") boolean notAutoReaded, @Query("deviceId") long tinyId);

    @POST("/openapi/notice/setmsgstatus")
    Observable<JsonObject> setUserMsgStatus(@Body RequestBody body);
    /**
     * Flow form of setUserMsgStatus.
     */
    @POST("/openapi/notice/setmsgstatus")
    Flow<HttpAction<JsonObject>> setUserMsgStatusFlow(@Body RequestBody body);

    /**
     * The path ends in setnoticestatus, not setmsgstatus. Both routes take a pass-through body.
     */
    @POST("/openapi/notice/setnoticestatus")
    Observable<JsonObject> setNoticeStatus(@Body RequestBody body);
    /**
     * Flow form of setNoticeStatus.
     */
    @POST("/openapi/notice/setnoticestatus")
    Flow<HttpAction<JsonObject>> setNoticeStatusFlow(@Body RequestBody body);

    /**
     * The JsonObject body is serialized by the converter, not passed through.
     */
    @POST("/openapi/app/eventAlarm/delete")
    Observable<JsonObject> eventAlarmDelete(@Body JsonObject body);
    /**
     * Flow form of eventAlarmDelete.
     */
    @POST("/openapi/app/eventAlarm/delete")
    Flow<HttpAction<JsonObject>> eventAlarmDeleteFlow(@Body JsonObject body);

    /**
     * startTime and endTime are primitive longs and are sent on every call. lastId and pageSize
     * are boxed and disappear when null. For example, (d1, 100, 200, null, 20) builds
     * ?devId=d1&startTime=100&endTime=200&pageSize=20.
     */
    @GET("/openapi/app/eventAlarm/list")
    Observable<JsonObject> eventAlarmList(@Query("devId") String devId, @Query("startTime") long startTime,
                                          @Query("endTime") long endTime, @Query("lastId") Integer lastId,
                                          @Query("pageSize") Integer pageSize);
    /**
     * Flow form of eventAlarmList. The boxed lastId and pageSize are dropped when null, exactly as
     * in the Observable form.
     */
    @GET("/openapi/app/eventAlarm/list")
    Flow<HttpAction<JsonObject>> eventAlarmListFlow(@Query("devId") String devId, @Query("startTime") long startTime,
                                                    @Query("endTime") long endTime, @Query("lastId") Integer lastId,
                                                    @Query("pageSize") Integer pageSize);

    /**
     * Only an Observable form exists, with no arguments or headers.
     */
    @GET("/openapi/app/alarm/position")
    Observable<JsonObject> quakePosition();
    // endregion

    // region APP升级
    @GET("/openapi/app/upg/queryVersion")
    Observable<JsonObject> queryUrl();
    /**
     * Flow form of queryUrl, a bare GET.
     */
    @GET("/openapi/app/upg/queryVersion")
    Flow<HttpAction<JsonObject>> queryUrlFlow();
    /**
     * JSON is forced. This route is under app/user, not app/upg like queryUrl.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/upgrade")
    Observable<JsonObject> upgrade(@Body RequestBody body);
    /**
     * Flow form of upgrade.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/upgrade")
    Flow<HttpAction<JsonObject>> upgradeFlow(@Body RequestBody body);
    // endregion

    // region IES 体验相关接口
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/v2/user/ies/trial")
    Observable<JsonObject> iesTrial(@Body RequestBody body);
    /**
     * Flow form of iesTrial. Both forms are under openapi/v2.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/v2/user/ies/trial")
    Flow<HttpAction<JsonObject>> iesTrialFlow(@Body RequestBody body);

    /**
     * JSON is forced; all the routes in this group are root-anchored v2 paths.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/v2/user/ies/support/list")
    Observable<JsonObject> iesSupportList(@Body RequestBody body);
    /**
     * Flow form of iesSupportList.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/v2/user/ies/support/list")
    Flow<HttpAction<JsonObject>> iesSupportListFlow(@Body RequestBody body);

    /**
     * JSON is forced. The block report below is a separate, longer path.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/v2/user/ies/support/report")
    Observable<JsonObject> iesSupportReport(@Body RequestBody body);
    /**
     * Flow form of iesSupportReport.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/v2/user/ies/support/report")
    Flow<HttpAction<JsonObject>> iesSupportReportFlow(@Body RequestBody body);

    /**
     * The path adds a block segment after support. It does not share a route with
     * iesSupportReport.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/v2/user/ies/support/block/report")
    Observable<JsonObject> iesSupportBlockReport(@Body RequestBody body);
    /**
     * Flow form of iesSupportBlockReport.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/v2/user/ies/support/block/report")
    Flow<HttpAction<JsonObject>> iesSupportBlockReportFlow(@Body RequestBody body);

    /**
     * Only a Flow form exists. It sets the anonymous header and Content-Type but no Accept header.
     */
    @Headers({
            "Content-Type: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("/openapi/v2/user/ipAddrQuery")
    Flow<HttpAction<JsonObject>> ipAddrQueryFlow(@Body RequestBody body);
    // endregion

    // region 意见反馈相关
    @GET("/openapi/app/user/feedback/list")
    Observable<JsonObject> feedbackList();
    /**
     * Flow form of feedbackList, a bare GET.
     */
    @GET("/openapi/app/user/feedback/list")
    Flow<HttpAction<JsonObject>> feedbackListFlow();

    /**
     * A null feedbackId sends the GET with no query string.
     */
    @GET("/openapi/app/user/feedback/detail")
    Observable<JsonObject> feedbackDetail(@Query("feedbackId") String feedbackId);
    /**
     * Flow form of feedbackDetail.
     */
    @GET("/openapi/app/user/feedback/detail")
    Flow<HttpAction<JsonObject>> feedbackDetailFlow(@Query("feedbackId") String feedbackId);

    /**
     * The JsonObject body is serialized by the converter.
     */
    @POST("/openapi/app/user/feedback/submit")
    Observable<JsonObject> feedbackSubmit(@Body JsonObject body);
    /**
     * Flow form of feedbackSubmit.
     */
    @POST("/openapi/app/user/feedback/submit")
    Flow<HttpAction<JsonObject>> feedbackSubmitFlow(@Body JsonObject body);

    @Multipart
    @POST("/openapi/app/user/uploadLog")
    Observable<JsonObject> uploadLog(@Body JsonObject json, @Part MultipartBody.Part file);
    /**
     * Flow form of uploadLog, with the same multipart annotations.
     */
    @Multipart
    @POST("/openapi/app/user/uploadLog")
    Flow<HttpAction<JsonObject>> uploadLogFlow(@Body JsonObject json, @Part MultipartBody.Part file);
    // endregion

    // region 提交问题反馈相关
    @POST("/app/feedback/commit")
    Observable<JsonObject> uploadFeedbackInfo(@Header("x-iotvideo-anonymous") String header, @Body RequestBody body);

    /**
     * x-iotvideo-anonymous is supplied per call here instead of being fixed. Passing null drops
     * the header, so the caller decides whether to send it. The path is /app/feedback, outside
     * /openapi.
     */
    @POST("/app/feedback/commit")
    Flow<HttpAction<JsonObject>> uploadFeedbackInfoFlow(@Header("x-iotvideo-anonymous") String header, @Body RequestBody body);
    // endregion

    // region 问题反馈相关
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/paasProxy/resfile/queryres")
    Observable<JsonObject> queryFileResList(@Body RequestBody body);
    /**
     * JSON is forced, and the trailing comma in the header array adds nothing.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/paasProxy/resfile/modifydesc")
    Observable<JsonObject> modifyResFileInfo(@Body RequestBody body);
    /**
     * JSON is forced. Only an Observable form exists.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/paasProxy/resfile/remove")
    Observable<JsonObject> deleteFileResList(@Body RequestBody body);

    /**
     * JSON is forced for the devconf list route.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/paasProxy/devconf/list")
    Observable<JsonObject> getDevConfList(@Body RequestBody body);

    /**
     * The anonymous header is passed per call and omitted when null. No Content-Type is forced, so
     * the body's media type is sent.
     */
    @POST("/openapi/paasProxy/resfile/getuploadpath")
    Observable<JsonObject> getUploadPath(@Header("x-iotvideo-anonymous") String header, @Body RequestBody body);

    /**
     * Uses the same per-call anonymous header rule as getUploadPath.
     */
    @POST("/openapi/paasProxy/resfile/reportresinfo")
    Observable<JsonObject> reportResFileInfo(@Header("x-iotvideo-anonymous") String header, @Body RequestBody body);

    /**
     * JSON is forced for the devconf upsert route.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/paasProxy/devconf/upsert")
    Observable<JsonObject> uploadDevConfList(@Body RequestBody body);
    // endregion

    // region 获取问题分类
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("app/feedback/questionTypeList")
    Observable<JsonObject> queryFeedbackType(@Body RequestBody body);
    /**
     * The path is relative and outside /openapi. This is the Flow form of queryFeedbackType.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("app/feedback/questionTypeList")
    Flow<HttpAction<JsonObject>> queryFeedbackTypeFlow(@Body RequestBody body);

    // endregion

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/visitlog/list")
    Observable<JsonObject> getVisitLogList(@Body RequestBody body);

    /**
     * JSON is forced. Only an Observable form exists.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/visitlog/upload")
    Observable<JsonObject> uploadVisitLog(@Body RequestBody body);

    /**
     * The path is relative, and the route infoModify is distinct from the root-anchored
     * modifyInfo.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/app/user/infoModify")
    Observable<JsonObject> infoModify(@Body RequestBody body);

    /**
     * Flow form of infoModify.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/app/user/infoModify")
    Flow<HttpAction<JsonObject>> infoModifyFlow(@Body RequestBody body);

    @POST("/openapi/v2/user/device/fourcard/info")
    Observable<JsonObject> getFourCardType(@Body RequestBody body);
    /**
     * Flow form of getFourCardType.
     */
    @POST("/openapi/v2/user/device/fourcard/info")
    Flow<HttpAction<JsonObject>> getFourCardTypeFlow(@Body RequestBody body);

    /**
     * The path is relative and there are no fixed headers.
     */
    @POST("openapi/v2/user/device/fourcard/queryPurchaseUrl")
    Observable<JsonObject> queryPurchaseUrl(@Body RequestBody body);
    /**
     * Flow form of queryPurchaseUrl.
     */
    @POST("openapi/v2/user/device/fourcard/queryPurchaseUrl")
    Flow<HttpAction<JsonObject>> queryPurchaseUrlFlow(@Body RequestBody body);

    @POST("/openapi/app/user/device/shareGuest")
    Observable<JsonObject> shareGuest(@Body RequestBody body);
    /**
     * Flow form of shareGuest.
     */
    @POST("/openapi/app/user/device/shareGuest")
    Flow<HttpAction<JsonObject>> shareGuestFlow(@Body RequestBody body);

    /**
     * The route ends in timeSyn. The path is sent exactly as written.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/timeArea/device/timeSyn")
    Observable<JsonObject> timeSync(@Body RequestBody body);
    /**
     * Flow form of timeSync.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/timeArea/device/timeSyn")
    Flow<HttpAction<JsonObject>> timeSyncFlow(@Body RequestBody body);

    /**
     * JSON is forced, under the same timeArea prefix as timeSync.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/timeArea/device/timeQuery")
    Observable<JsonObject> timeQuery(@Body RequestBody body);
    /**
     * Flow form of timeQuery.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/timeArea/device/timeQuery")
    Flow<HttpAction<JsonObject>> timeQueryFlow(@Body RequestBody body);

    /**
     * Only a Flow form exists. The path sits under cusrvsys/message, next to readCustomerMsg.
     */
    @POST("/openapi/cusrvsys/message/secRead")
    Flow<HttpAction<JsonObject>> msgDetailRead(@Body RequestBody body);

    /**
     * Both arguments are boxed Integers, and each is left out when null. For example, (1, null)
     * builds ?currentPage=1, and (null, null) sends no query string at all.
     */
    @GET("/openapi/app/user/notice/list")
    Observable<JsonObject> noticeList(@Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);
    /**
     * Flow form of noticeList, with the same rule for null parameters.
     */
    @GET("/openapi/app/user/notice/list")
    Flow<HttpAction<JsonObject>> noticeListFlow(@Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    /**
     * A null noticeId removes the only query parameter.
     */
    @GET("/openapi/app/user/notice/detail")
    Observable<JsonObject> noticeDetail(@Query("noticeId") String noticeId);
    /**
     * Flow form of noticeDetail.
     */
    @GET("/openapi/app/user/notice/detail")
    Flow<HttpAction<JsonObject>> noticeDetailFlow(@Query("noticeId") String noticeId);

    /**
     * The path is outside /openapi, and JSON is forced.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/app/feedback/aimisreport")
    Observable<JsonObject> aimisreport(@Body RequestBody body);
    /**
     * Flow form of aimisreport.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/app/feedback/aimisreport")
    Flow<HttpAction<JsonObject>> aimisreportFlow(@Body RequestBody body);

    /**
     * A separate route with the v2 suffix; it does not share a route with aimisreport.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/app/feedback/aimisreportv2")
    Observable<JsonObject> aimisreportv2(@Body RequestBody body);

    /**
     * Flow form of aimisreportv2.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/app/feedback/aimisreportv2")
    Flow<HttpAction<JsonObject>> aimisreportv2Flow(@Body RequestBody body);

    // region 消息中心相关接口
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/msgcenter/msg/list")
    Observable<JsonObject> getMsgInfoList(@Body RequestBody body);
    /**
     * Flow form of getMsgInfoList, the relative msg/list route.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/msgcenter/msg/list")
    Flow<HttpAction<JsonObject>> getMsgInfoListFlow(@Body RequestBody body);

    /**
     * The route is msgtype/list, not msg/list, despite the similar name.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/msgcenter/msgtype/list")
    Observable<JsonObject> getMsgList(@Body RequestBody body);
    /**
     * Flow form of getMsgList.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/msgcenter/msgtype/list")
    Flow<HttpAction<JsonObject>> getMsgListFlow(@Body RequestBody body);

    /**
     * The route is msgtype/unreadCnt, with forced JSON.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/msgcenter/msgtype/unreadCnt")
    Observable<JsonObject> unReadMsgCount(@Body RequestBody body);
    /**
     * Flow form of unReadMsgCount.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/msgcenter/msgtype/unreadCnt")
    Flow<HttpAction<JsonObject>> unReadMsgCountFlow(@Body RequestBody body);

    /**
     * The route is msgtype/readed, which differs from readCustomerMsg's message/readed.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/msgcenter/msgtype/readed")
    Observable<JsonObject> readMsg(@Body RequestBody body);

    /**
     * Flow form of readMsg.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/msgcenter/msgtype/readed")
    Flow<HttpAction<JsonObject>> readMsgFlow(@Body RequestBody body);

    /**
     * The path is under openapi/notice rather than msgcenter, although the method sits in the
     * message-centre group.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/notice/markmsgnoticereaded")
    Observable<JsonObject> readActiveMsg(@Body RequestBody body);
    /**
     * Flow form of readActiveMsg.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/notice/markmsgnoticereaded")
    Flow<HttpAction<JsonObject>> readActiveMsgFlow(@Body RequestBody body);

    /**
     * A relative GET. The form Content-Type is still sent, even though there is no body.
     */
    @GET("openapi/notice/msgcenternotice")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<JsonObject> getNoticeList();
    /**
     * Flow form of getNoticeList.
     */
    @GET("openapi/notice/msgcenternotice")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Flow<HttpAction<JsonObject>> getNoticeListFlow();

    // endregion

    // region 批量设置设备隐私协议
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/app/user/hwzx/batchSetPrivacyProtocol")
    Observable<JsonObject> batchSetPrivacyProtocol(@Body RequestBody body);

    /**
     * Flow form of batchSetPrivacyProtocol, a relative route.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/app/user/hwzx/batchSetPrivacyProtocol")
    Flow<HttpAction<JsonObject>> batchSetPrivacyProtocolFlow(@Body RequestBody body);

    // endregion

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/app/user/hwzx/setPrivacyProtocol")
    Observable<JsonObject> setPtPrivacyProtocol(@Body RequestBody body);

    /**
     * The path is relative, while getPrivacyProtocol below is root-anchored. The two resolve to
     * the same base only when the base URL path is "/".
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/app/user/hwzx/setPrivacyProtocol")
    Flow<HttpAction<JsonObject>> setPtPrivacyProtocolFlow(@Body RequestBody body);

    /**
     * The leading slash anchors this route at the host root.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/hwzx/getPrivacyProtocol")
    Observable<JsonObject> getPrivacyProtocol(@Body RequestBody body);

    /**
     * Flow form of getPrivacyProtocol.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/hwzx/getPrivacyProtocol")
    Flow<HttpAction<JsonObject>> getPrivacyProtocolFlow(@Body RequestBody body);

    // region honor 获取鉴权信息
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous",
    })
    @POST("/openapi/app/user/honor/vertify")
    Observable<JsonObject> getHonorAuthInfo(@Body RequestBody body);

    /**
     * Flow form of getHonorAuthInfo, including the anonymous header. The trailing comma adds
     * nothing.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous",
    })
    @POST("/openapi/app/user/honor/vertify")
    Flow<HttpAction<JsonObject>> getHonorAuthInfoFlow(@Body RequestBody body);

    // endregion

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/honor/getPrivacyProtocol")
    Observable<JsonObject> getHonorPrivacyProtocol(@Body RequestBody body);

    /**
     * Flow form of getHonorPrivacyProtocol, a root-anchored route.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/honor/getPrivacyProtocol")
    Flow<HttpAction<JsonObject>> getHonorPrivacyProtocolFlow(@Body RequestBody body);

    /**
     * The path is relative, unlike its get counterpart above.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/app/user/honor/setPrivacyProtocol")
    Observable<JsonObject> setHonorPrivacyProtocol(@Body RequestBody body);

    /**
     * Flow form of setHonorPrivacyProtocol.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/app/user/honor/setPrivacyProtocol")
    Flow<HttpAction<JsonObject>> setHonorPrivacyProtocolFlow(@Body RequestBody body);

    // region hwzx 刷新token
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/app/user/hwzx/refreshToken")
    Observable<JsonObject> getHwRefreshToken(@Body RequestBody body);

    /**
     * Flow form of getHwRefreshToken. No anonymous header is sent.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/app/user/hwzx/refreshToken")
    Flow<HttpAction<JsonObject>> getHwRefreshTokenFlow(@Body RequestBody body);
    // endregion

    // region hwzx 获取鉴权信息
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous"
    })
    @POST("openapi/app/user/hwzx/vertify")
    Observable<JsonObject> getHinLinkAuthInfo(@Body RequestBody body);
    /**
     * Flow form of getHinLinkAuthInfo, with the same relative path and anonymous header.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous",
    })
    @POST("openapi/app/user/hwzx/vertify")
    Flow<HttpAction<JsonObject>> getHinLinkAuthInfoFlow(@Body RequestBody body);
    // endregion

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/dataservice/h5/query/sim/info")
    Observable<JsonObject> getSimCardInfo(@Body RequestBody body);
    /**
     * Flow form of getSimCardInfo.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/dataservice/h5/query/sim/info")
    Flow<HttpAction<JsonObject>> getSimCardInfoFlow(@Body RequestBody body);
    /**
     * Only a Flow form exists. The route is app/sim/state, not sim/info.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/dataservice/h5/query/app/sim/state")
    Flow<HttpAction<JsonObject>> getSimCardStatusFlow(@Body RequestBody body);
    /**
     * Same path and headers as listDeviceV2; the trailing comma changes nothing. The server
     * receives the same request from either method.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/v2/user/device/list")
    Observable<JsonObject> get4GService(@Body RequestBody body);
    /**
     * Flow form of get4GService, which is identical in request to listDeviceV2Flow.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/v2/user/device/list")
    Flow<HttpAction<JsonObject>> get4GServiceFlow(@Body RequestBody body);
    /**
     * The route is sim/detail under dataservice/h5/query.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/dataservice/h5/query/sim/detail")
    Observable<JsonObject> get4GServiceInfo(@Body RequestBody body);
    /**
     * Flow form of get4GServiceInfo.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/dataservice/h5/query/sim/detail")
    Flow<HttpAction<JsonObject>> get4GServiceInfoFlow(@Body RequestBody body);

    /**
     * The Observable form of this service/disable route is updateIisServiceStatus, declared much
     * later.
     */
    @POST("/openapi/trade/iis/service/disable")
    Flow<HttpAction<JsonObject>> updateIisServiceStatusFlow(@Body RequestBody body);

    /**
     * JSON is forced. The route ends in setMajorSimcard with a lowercase c.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/dataservice/h5/business/sim/setMajorSimcard")
    Observable<JsonObject> setMajorSimCard(@Body RequestBody body);

    /**
     * Flow form of setMajorSimCard.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/dataservice/h5/business/sim/setMajorSimcard")
    Flow<HttpAction<JsonObject>> setMajorSimCardFlow(@Body RequestBody body);



    // region  运营配置相关接口
    @GET("/openapi/app/coupon/avaliable/list")
    Flow<HttpAction<JsonObject>> couponAvailableListFlow(@Header("SaasVasHeader") String header, @Query("packageNo") String packageNo);

    /**
     * SaasVasHeader is passed per call and dropped when null. A null packageNo removes the only
     * query parameter.
     */
    @GET("/openapi/app/coupon/avaliable/list")
    Observable<JsonObject> couponAvailableList(@Header("SaasVasHeader") String header, @Query("packageNo") String packageNo);

    /**
     * couponIds is a single String, so it is sent as one URL-encoded value. Any list of ids has to
     * be packed into it by the caller.
     */
    @GET("/openapi/app/coupon/popAsignedPouponList")
    Observable<JsonObject> couponPopAssignedCouponList(@Header("SaasVasHeader") String header, @Query("couponIds") String couponIds);

    /**
     * Flow form of couponPopAssignedCouponList.
     */
    @GET("/openapi/app/coupon/popAsignedPouponList")
    Flow<HttpAction<JsonObject>> couponPopAssignedCouponListFlow(@Header("SaasVasHeader") String header, @Query("couponIds") String couponIds);

    /**
     * A GET with couponIds as the only query value. It uses the same header rule as the other
     * coupon routes.
     */
    @GET("/openapi/app/coupon/receive")
    Observable<JsonObject> couponPopReceive(@Header("SaasVasHeader") String header, @Query("couponIds") String couponIds);

    /**
     * Flow form of couponPopReceive.
     */
    @GET("/openapi/app/coupon/receive")
    Flow<HttpAction<JsonObject>> couponPopReceiveFlow(@Header("SaasVasHeader") String header, @Query("couponIds") String couponIds);

    /**
     * A null promotionId leaves no query string; the SaasVasHeader is still sent if it is
     * non-null.
     */
    @GET("/openapi/app/coupon/popPromotion")
    Observable<JsonObject> couponPopPromotion(@Header("SaasVasHeader") String header, @Query("promotionId") String promotionId);

    /**
     * Flow form of couponPopPromotion.
     */
    @GET("/openapi/app/coupon/popPromotion")
    Flow<HttpAction<JsonObject>> couponPopPromotionFlow(@Header("SaasVasHeader") String header, @Query("promotionId") String promotionId);

    /**
     * This coupon GET takes no SaasVasHeader and no arguments.
     */
    @GET("/openapi/app/coupon/ownerList")
    Observable<JsonObject> couponOwnerList();

    /**
     * Flow form of couponOwnerList.
     */
    @GET("/openapi/app/coupon/ownerList")
    Flow<HttpAction<JsonObject>> couponOwnerListFlow();

    /**
     * JSON is forced, and the route is under /openapi/coupon rather than /openapi/app/coupon.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/coupon/view/info")
    Observable<JsonObject> getCouponInfo(@Body RequestBody body);

    /**
     * Flow form of getCouponInfo.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/coupon/view/info")
    Flow<HttpAction<JsonObject>> getCouponInfoFlow(@Body RequestBody body);

    @POST("/openapi/memberPoints/task/entrance")
    Observable<JsonObject> displayCoin(@Body RequestBody body);

    /**
     * Flow form of displayCoin.
     */
    @POST("/openapi/memberPoints/task/entrance")
    Flow<HttpAction<JsonObject>> displayCoinFlow(@Body RequestBody body);

    /**
     * JSON is forced under coupon/firstBind.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/coupon/firstBind/freeService")
    Observable<JsonObject> firstBindFreeService(@Body RequestBody body);

    /**
     * Flow form of firstBindFreeService.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/coupon/firstBind/freeService")
    Flow<HttpAction<JsonObject>> firstBindFreeServiceFlow(@Body RequestBody body);

    /**
     * JSON is forced under coupon/freeService.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/coupon/freeService/showConfirm")
    Observable<JsonObject> confirmShowFreeService(@Body RequestBody body);

    /**
     * Flow form of confirmShowFreeService.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/coupon/freeService/showConfirm")
    Flow<HttpAction<JsonObject>> confirmShowFreeServiceFlow(@Body RequestBody body);

    /**
     * JSON is forced under coupon/aifeedback/welfare.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/coupon/aifeedback/welfare/show")
    Observable<JsonObject> welfareShow(@Body RequestBody body);

    /**
     * Flow form of welfareShow.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/coupon/aifeedback/welfare/show")
    Flow<HttpAction<JsonObject>> welfareShowFlow(@Body RequestBody body);

    /**
     * A null voucherCode drops the query; the SaasVasHeader is omitted when null.
     */
    @GET("/openapi/app/coupon/voucher/packInfo")
    Observable<JsonObject> couponVoucherPackInfo(@Header("SaasVasHeader") String header, @Query("voucherCode") String voucherCode);

    /**
     * Flow form of couponVoucherPackInfo.
     */
    @GET("/openapi/app/coupon/voucher/packInfo")
    Flow<HttpAction<JsonObject>> couponVoucherPackInfoFlow(@Header("SaasVasHeader") String header, @Query("voucherCode") String voucherCode);

    /**
     * The SaasVasHeader comes per call, and the body keeps its own media type.
     */
    @POST("/openapi/app/coupon/voucher/exchange")
    Observable<JsonObject> couponVoucherExchange(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Flow form of couponVoucherExchange.
     */
    @POST("/openapi/app/coupon/voucher/exchange")
    Flow<HttpAction<JsonObject>> couponVoucherExchangeFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);
    // endregion

    // region 悬浮窗
    @Headers({
            "Content-type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/promotion/floatWindow/list")
    Observable<JsonObject> proFloatList(@Body RequestBody body);

    /**
     * Content-type is written in lowercase, but Retrofit matches the name without regard to case.
     * It still overrides the body's media type, just as Content-Type does elsewhere.
     */
    @Headers({
            "Content-type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/promotion/floatWindow/list")
    Flow<HttpAction<JsonObject>> proFloatListFlow(@Body RequestBody body);
    // endregion

    // region 商城登录
    @POST("openapi/mall/login")
    Observable<JsonObject> loginShoppingMall(@Body RequestBody body);

    /**
     * The path is relative and there are no headers. It pairs with loginShoppingMall, and neither
     * has a Flow form.
     */
    @POST("openapi/mall/logout")
    Observable<JsonObject> logoutShoppingMall(@Body RequestBody body);
    // endregion

    // region 巡航相关接口
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/app/user/device/preset/listPosition")
    Observable<JsonObject> listPosition(@Body RequestBody body);

    /**
     * Flow form of listPosition, a relative route.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/app/user/device/preset/listPosition")
    Flow<HttpAction<JsonObject>> listPositionFlow(@Body RequestBody body);

    /**
     * This is root-anchored, while the other preset routes with fixed headers are relative. Only
     * an Observable form exists.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/app/user/device/preset/swapPosition")
    Observable<JsonObject> swapPosition(@Body RequestBody body);

    /**
     * The path is relative and JSON is forced. prePositionAdd reaches the root-anchored spelling
     * without headers.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/app/user/device/preset/addPosition")
    Observable<JsonObject> addPosition(@Body RequestBody body);

    /**
     * Flow form of addPosition.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/app/user/device/preset/addPosition")
    Flow<HttpAction<JsonObject>> addPositionFlow(@Body RequestBody body);

    /**
     * The path is relative and JSON is forced.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/app/user/device/preset/deletePosition")
    Observable<JsonObject> deletePosition(@Body RequestBody body);

    /**
     * Flow form of deletePosition.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/app/user/device/preset/deletePosition")
    Flow<HttpAction<JsonObject>> deletePositionFlow(@Body RequestBody body);

    /**
     * The path is relative and JSON is forced.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/app/user/device/preset/modifyPosition")
    Observable<JsonObject> modifyPosition(@Body RequestBody body);

    /**
     * Flow form of modifyPosition.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("openapi/app/user/device/preset/modifyPosition")
    Flow<HttpAction<JsonObject>> modifyPositionFlow(@Body RequestBody body);

    @POST("/openapi/app/user/device/preset/addPosition")
    Observable<JsonObject> prePositionAdd(@Body RequestBody body);

    /**
     * Flow form of prePositionAdd.
     */
    @POST("/openapi/app/user/device/preset/addPosition")
    Flow<HttpAction<JsonObject>> prePositionAddFlow(@Body RequestBody body);

    /**
     * The root-anchored, header-free spelling of deletePosition.
     */
    @POST("/openapi/app/user/device/preset/deletePosition")
    Observable<JsonObject> prePositionDelete(@Body RequestBody body);

    /**
     * Flow form of prePositionDelete.
     */
    @POST("/openapi/app/user/device/preset/deletePosition")
    Flow<HttpAction<JsonObject>> prePositionDeleteFlow(@Body RequestBody body);

    /**
     * The root-anchored, header-free spelling of listPosition.
     */
    @POST("/openapi/app/user/device/preset/listPosition")
    Observable<JsonObject> prePositionList(@Body RequestBody body);

    /**
     * Flow form of prePositionList.
     */
    @POST("/openapi/app/user/device/preset/listPosition")
    Flow<HttpAction<JsonObject>> prePositionListFlow(@Body RequestBody body);

    /**
     * The root-anchored, header-free spelling of modifyPosition.
     */
    @POST("/openapi/app/user/device/preset/modifyPosition")
    Observable<JsonObject> prePositionModify(@Body RequestBody body);

    /**
     * Flow form of prePositionModify.
     */
    @POST("/openapi/app/user/device/preset/modifyPosition")
    Flow<HttpAction<JsonObject>> prePositionModifyFlow(@Body RequestBody body);
    // endregion

    // region CloudAPI相关接口
    @POST("/openapi/paasProxy/cloudapi/resSrv/user/wallpaper/recommendList")
    Flow<HttpAction<JsonObject>> queryWallpaperList(@Body RequestBody body);
    /**
     * Only a Flow form exists, under the same cloudapi proxy prefix as queryWallpaperList.
     */
    @POST("/openapi/paasProxy/cloudapi/resSrv/user/birds/sounds/list")
    Flow<HttpAction<JsonObject>> queryBirdsSoundsList(@Body RequestBody body);
    // endregion

    // region VPASS接口
    @POST("/openapi/vpaasPlayback/vas/birdrec/image")
    Flow<HttpAction<JsonObject>> queryBirdRecImage(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * deviceId goes out under the query name devId, and both queries are dropped when null. For
     * example, d1 and a7 give ?devId=d1&alarmId=a7.
     */
    @GET("/openapi/vpaasPlayback/vas/birdrec/alarm")
    Flow<HttpAction<JsonObject>> queryBirdRecAlarm(@Header("SaasVasHeader")  String header, @Query("devId") String deviceId, @Query("alarmId") String alarmId);
    // endregion

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/app/user/infoQuery")
    Observable<JsonObject> userInfoQuery(@Body RequestBody body);

    /**
     * Flow form of userInfoQuery, with a relative path.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/app/user/infoQuery")
    Flow<HttpAction<JsonObject>> userInfoQueryFlow(@Body RequestBody body);

    // region 隐私协议
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/protocol/get")
    Flow<HttpAction<JsonObject>> protocolGetFlowFromPeldelia(@Body RequestBody body);

    /**
     * The Observable form of /openapi/protocol/get.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/protocol/get")
    Observable<JsonObject> protocolGetFromPeldelia(@Body RequestBody body);

    /**
     * protocolGetFromPeldelia posts to /openapi/protocol/get, while this one posts to
     * /openapi/app/user/hwzx/protocol/get. They are separate endpoints even though both take a
     * RequestBody with forced JSON headers.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/hwzx/protocol/get")
    Observable<JsonObject> protocolGet(@Body RequestBody body);
    /**
     * Flow form of protocolGet, which uses the hwzx route, not /openapi/protocol/get.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/hwzx/protocol/get")
    Flow<HttpAction<JsonObject>> protocolGetFlow(@Body RequestBody body);

    /**
     * The route is /openapi/protocol/user/sign/create, without the hwzx segment.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/protocol/user/sign/create")
    Observable<JsonObject> protocolSignCreateFromPeldelia(@Body RequestBody body);

    /**
     * Flow form of protocolSignCreateFromPeldelia.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/protocol/user/sign/create")
    Flow<HttpAction<JsonObject>> protocolSignCreateFlowFromPeldelia(@Body RequestBody body);

    /**
     * This one goes under app/user/hwzx, not /openapi/protocol, despite the shared name stem.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/hwzx/protocol/user/sign/create")
    Observable<JsonObject> protocolSignCreate(@Body RequestBody body);
    /**
     * Flow form of protocolSignCreate.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/hwzx/protocol/user/sign/create")
    Flow<HttpAction<JsonObject>> protocolSignCreateFlow(@Body RequestBody body);
    // endregion

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/app/user/device/inviteInfo")
    Observable<JsonObject> getInviteInfo(@Body RequestBody body);
    /**
     * Flow form of getInviteInfo.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/app/user/device/inviteInfo")
    Flow<HttpAction<JsonObject>> getInviteInfoFlow(@Body RequestBody body);

    // region vas服务开通
    @GET("/openapi/app/vas/service/list")
    Observable<JsonObject> vasServiceList(@Header("SaasVasHeader") String header, @Query("devId") String devId);

    /**
     * Flow form of vasServiceList. A null devId or header is omitted.
     */
    @GET("/openapi/app/vas/service/list")
    Flow<HttpAction<JsonObject>> vasServiceListFlow(@Header("SaasVasHeader") String header, @Query("devId") String devId);

    /**
     * Both queries are optional: null drops either one. For example, countryCode CN with a null
     * serviceType gives ?countryCode=CN.
     */
    @GET("/openapi/app/vas/package/list")
    Observable<JsonObject> vasList(@Header("SaasVasHeader") String header, @Query("countryCode") String countryCode,
                                   @Query("serviceType") String serviceType);

    /**
     * Flow form of vasList, with the same handling of nulls.
     */
    @GET("/openapi/app/vas/package/list")
    Flow<HttpAction<JsonObject>> vasListFlow(@Header("SaasVasHeader") String header, @Query("countryCode") String countryCode,
                                             @Query("serviceType") String serviceType);

    /**
     * Only countryCode is sent as a query parameter, and it is omitted when null.
     */
    @GET("/openapi/app/vas/package/listHotValue")
    Observable<JsonObject> listHotValue(@Header("SaasVasHeader") String header, @Query("countryCode") String countryCode);

    /**
     * Flow form of listHotValue.
     */
    @GET("/openapi/app/vas/package/listHotValue")
    Flow<HttpAction<JsonObject>> listHotValueFlow(@Header("SaasVasHeader") String header, @Query("countryCode") String countryCode);

    /**
     * The route is vas/payment/result, and the query name is orderId.
     */
    @GET("/openapi/app/vas/payment/result")
    Observable<JsonObject> vasOrderResult(@Header("SaasVasHeader") String header, @Query("orderId") String orderId);

    /**
     * Flow form of vasOrderResult.
     */
    @GET("/openapi/app/vas/payment/result")
    Flow<HttpAction<JsonObject>> vasOrderResultFlow(@Header("SaasVasHeader") String header, @Query("orderId") String orderId);

    /**
     * The route is vas/service/outline, keyed by devId.
     */
    @GET("/openapi/app/vas/service/outline")
    Observable<JsonObject> vasServiceOutline(@Header("SaasVasHeader") String header, @Query("devId") String devId);

    /**
     * Flow form of vasServiceOutline.
     */
    @GET("/openapi/app/vas/service/outline")
    Flow<HttpAction<JsonObject>> vasServiceOutlineFlow(@Header("SaasVasHeader") String header, @Query("devId") String devId);

    /**
     * The body keeps its own media type, and the SaasVasHeader comes per call.
     */
    @POST("/openapi/app/vas/payment/generate")
    Observable<JsonObject> vasPaymentGenerate(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Flow form of vasPaymentGenerate.
     */
    @POST("/openapi/app/vas/payment/generate")
    Flow<HttpAction<JsonObject>> vasPaymentGenerateFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is order/generate, distinct from payment/generate.
     */
    @POST("/openapi/app/vas/order/generate")
    Observable<JsonObject> vasOrderGenerate(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Flow form of vasOrderGenerate.
     */
    @POST("/openapi/app/vas/order/generate")
    Flow<HttpAction<JsonObject>> vasOrderGenerateFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The path segment Field is capitalized and is sent exactly as written. URL paths are
     * case-sensitive.
     */
    @GET("/openapi/app/vas/order/Field")
    Observable<JsonObject> vasOrderQuery(@Header("SaasVasHeader") String header, @Query("orderId") String orderId);

    /**
     * Flow form of vasOrderQuery.
     */
    @GET("/openapi/app/vas/order/Field")
    Flow<HttpAction<JsonObject>> vasOrderQueryFlow(@Header("SaasVasHeader") String header, @Query("orderId") String orderId);

    /**
     * The route is vas/order/overview, keyed by devId.
     */
    @GET("/openapi/app/vas/order/overview")
    Observable<JsonObject> vasOrderOverview(@Header("SaasVasHeader") String header, @Query("devId") String devId);

    /**
     * Flow form of vasOrderOverview.
     */
    @GET("/openapi/app/vas/order/overview")
    Flow<HttpAction<JsonObject>> vasOrderOverviewFlow(@Header("SaasVasHeader") String header, @Query("devId") String devId);

    /**
     * orderStatus is a boxed Integer, so null leaves it out. For example, (d1, 2) gives
     * ?devId=d1&orderStatus=2, and (d1, null) gives ?devId=d1.
     */
    @GET("/openapi/app/vas/order/list")
    Observable<JsonObject> vasOrderList(@Header("SaasVasHeader") String header, @Query("devId") String devId, @Query("orderStatus") Integer orderStatus);

    /**
     * Flow form of vasOrderList, with the same rule for a null orderStatus.
     */
    @GET("/openapi/app/vas/order/list")
    Flow<HttpAction<JsonObject>> vasOrderListFlow(@Header("SaasVasHeader") String header, @Query("devId") String devId, @Query("orderStatus") Integer orderStatus);

    /**
     * The playback list route. The v2 route below is a separate path.
     */
    @POST("/openapi/vpaasPlayback/vas/playback/list")
    Observable<JsonObject> getVideoPlayListWithDeviceId(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Only an Observable form exists. The route is listv2.
     */
    @POST("/openapi/vpaasPlayback/vas/playback/listv2")
    Observable<JsonObject> getVideoPlayListV2WithDeviceId(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Flow form of getVideoPlayListWithDeviceId, on the list route, not listv2.
     */
    @POST("/openapi/vpaasPlayback/vas/playback/list")
    Flow<HttpAction<JsonObject>> getVideoPlayListWithDeviceIdFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is playback/play; playv2 is reached by getVideoPlayUrl.
     */
    @POST("/openapi/vpaasPlayback/vas/playback/play")
    Observable<JsonObject> getVideoPlayAddressWithDeviceId(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Flow form of getVideoPlayAddressWithDeviceId.
     */
    @POST("/openapi/vpaasPlayback/vas/playback/play")
    Flow<HttpAction<JsonObject>> getVideoPlayAddressWithDeviceIdFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The playv2 route, with a per-call SaasVasHeader.
     */
    @POST("/openapi/vpaasPlayback/vas/playback/playv2")
    Observable<JsonObject> getVideoPlayUrl(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Flow form of getVideoPlayUrl.
     */
    @POST("/openapi/vpaasPlayback/vas/playback/playv2")
    Flow<HttpAction<JsonObject>> getVideoPlayUrlFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is speedplayback/play, not playback/play.
     */
    @POST("/openapi/vpaasPlayback/vas/speedplayback/play")
    Observable<JsonObject> getVideoSpeedPlayUrl(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Flow form of getVideoSpeedPlayUrl.
     */
    @POST("/openapi/vpaasPlayback/vas/speedplayback/play")
    Flow<HttpAction<JsonObject>> getVideoSpeedPlayUrlFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The playback datelist route. event/datelist is reached by getCloudEventExistDateList.
     */
    @POST("/openapi/vpaasPlayback/vas/playback/datelist")
    Observable<JsonObject> getVideoDateListWithDeviceId(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Flow form of getVideoDateListWithDeviceId.
     */
    @POST("/openapi/vpaasPlayback/vas/playback/datelist")
    Flow<HttpAction<JsonObject>> getVideoDateListWithDeviceIdFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is playback/remove; removeall and removelist are separate routes.
     */
    @POST("/openapi/vpaasPlayback/vas/playback/remove")
    Observable<JsonObject> deleteVideoFilesWithDeviceId(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Flow form of deleteVideoFilesWithDeviceId.
     */
    @POST("/openapi/vpaasPlayback/vas/playback/remove")
    Flow<HttpAction<JsonObject>> deleteVideoFilesWithDeviceIdFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is playback/removeall.
     */
    @POST("/openapi/vpaasPlayback/vas/playback/removeall")
    Observable<JsonObject> clearCloudVideo(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Flow form of clearCloudVideo.
     */
    @POST("/openapi/vpaasPlayback/vas/playback/removeall")
    Flow<HttpAction<JsonObject>> clearCloudVideoFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * startTime is always sent, while a null speed is dropped. The path contains the segment
     * cloudstoage and is sent as written. For example, (d1, 1000, 2) builds
     * ?devId=d1&startTime=1000&speed=2.
     */
    @GET("/openapi/vpaasPlayback/openapi/app/cloudstoage/speedPlay")
    Flow<HttpAction<JsonObject>> cloudStorageSpeedPlayFlow(@Header("SaasVasHeader") String header, @Query("devId") String devId, @Query("startTime") long startTime, @Query("speed") Integer speed);

    /**
     * Observable form of cloudStorageSpeedPlayFlow, with the same query rules.
     */
    @GET("/openapi/vpaasPlayback/openapi/app/cloudstoage/speedPlay")
    Observable<JsonObject> cloudStorageSpeedPlay(@Header("SaasVasHeader") String header, @Query("devId") String devId, @Query("startTime") long startTime, @Query("speed") Integer speed);

    /**
     * dateTime is primitive and always sent; timeZone is boxed and dropped when null. The path is
     * outside vpaasPlayback.
     */
    @GET("/openapi/app/cloudstoage/download")
    Flow<HttpAction<JsonObject>> cloudStorageDownloadFlow(@Header("SaasVasHeader") String header, @Query("devId") String devId, @Query("timeZone") Integer timeZone, @Query("dateTime") long dateTime);

    /**
     * Observable form of cloudStorageDownloadFlow.
     */
    @GET("/openapi/app/cloudstoage/download")
    Observable<JsonObject> cloudStorageDownload(@Header("SaasVasHeader") String header, @Query("devId") String devId, @Query("timeZone") Integer timeZone, @Query("dateTime") long dateTime);

    /**
     * Both orderId and timeZone are omitted when null.
     */
    @GET("/openapi/app/cloudstoage/list")
    Flow<HttpAction<JsonObject>> cloudStorageListFlow(@Header("SaasVasHeader") String header, @Query("orderId") String orderId, @Query("timeZone") Integer timeZone);

    /**
     * Observable form of cloudStorageListFlow.
     */
    @GET("/openapi/app/cloudstoage/list")
    Observable<JsonObject> cloudStorageList(@Header("SaasVasHeader") String header, @Query("orderId") String orderId, @Query("timeZone") Integer timeZone);

    /**
     * The path spells cloudstorage, unlike the cloudstoage download and list routes, so the
     * spellings are not interchangeable. uid, startTime and endTime are always sent, and timeZone
     * is optional. For example, (d1, 5, null, 10, 20) builds
     * ?devId=d1&uid=5&startTime=10&endTime=20.
     */
    @GET("/openapi/app/cloudstorage/playback")
    Flow<HttpAction<JsonObject>> cloudStoragePlaybackFlow(@Header("SaasVasHeader") String header, @Query("devId") String devId, @Query("uid") int uid, @Query("timeZone") Integer timeZone, @Query("startTime") long startTime, @Query("endTime") long endTime);

    /**
     * Observable form of cloudStoragePlaybackFlow, with the same query rules.
     */
    @GET("/openapi/app/cloudstorage/playback")
    Observable<JsonObject> cloudStoragePlayback(@Header("SaasVasHeader") String header, @Query("devId") String devId, @Query("uid") int uid, @Query("timeZone") Integer timeZone, @Query("startTime") long startTime, @Query("endTime") long endTime);

    /**
     * The event/list route with a per-call SaasVasHeader.
     */
    @POST("/openapi/vpaasPlayback/vas/event/list")
    Flow<HttpAction<JsonObject>> getEventListWithDeviceIdFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Observable form of getEventListWithDeviceIdFlow.
     */
    @POST("/openapi/vpaasPlayback/vas/event/list")
    Observable<JsonObject> getEventListWithDeviceId(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is event/completelistv2. getVideoEventListWithDeviceId uses completelist.
     */
    @POST("/openapi/vpaasPlayback/vas/event/completelistv2")
    Flow<HttpAction<JsonObject>> getFullEventListWithDeviceIdFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Observable form of getFullEventListWithDeviceIdFlow.
     */
    @POST("/openapi/vpaasPlayback/vas/event/completelistv2")
    Observable<JsonObject> getFullEventListWithDeviceId(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is event/completelist, without the v2 suffix.
     */
    @POST("/openapi/vpaasPlayback/vas/event/completelist")
    Observable<JsonObject> getVideoEventListWithDeviceId(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Flow form of getVideoEventListWithDeviceId.
     */
    @POST("/openapi/vpaasPlayback/vas/event/completelist")
    Flow<HttpAction<JsonObject>> getVideoEventListWithDeviceIdFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is event/clear.
     */
    @POST("/openapi/vpaasPlayback/vas/event/clear")
    Flow<HttpAction<JsonObject>> eventClearFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Observable form of eventClearFlow.
     */
    @POST("/openapi/vpaasPlayback/vas/event/clear")
    Observable<JsonObject> eventClear(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is event/remove; removebytime is a separate route.
     */
    @POST("/openapi/vpaasPlayback/vas/event/remove")
    Flow<HttpAction<JsonObject>> deleteEventsWithDeviceIdFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Observable form of deleteEventsWithDeviceIdFlow.
     */
    @POST("/openapi/vpaasPlayback/vas/event/remove")
    Observable<JsonObject> deleteEventsWithDeviceId(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is event/removebytime.
     */
    @POST("/openapi/vpaasPlayback/vas/event/removebytime")
    Flow<HttpAction<JsonObject>> deleteEventsWithStartTimeFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Observable form of deleteEventsWithStartTimeFlow.
     */
    @POST("/openapi/vpaasPlayback/vas/event/removebytime")
    Observable<JsonObject> deleteEventsWithStartTime(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is playback/removelist, under playback, not event.
     */
    @POST("/openapi/vpaasPlayback/vas/playback/removelist")
    Flow<HttpAction<JsonObject>> removeCloudStorageListFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Observable form of removeCloudStorageListFlow.
     */
    @POST("/openapi/vpaasPlayback/vas/playback/removelist")
    Observable<JsonObject> removeCloudStorageList(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is event/query.
     */
    @POST("/openapi/vpaasPlayback/vas/event/query")
    Flow<HttpAction<JsonObject>> queryEventInfoFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Observable form of queryEventInfoFlow.
     */
    @POST("/openapi/vpaasPlayback/vas/event/query")
    Observable<JsonObject> queryEventInfo(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The fixed JSON headers and the per-call SaasVasHeader are both added to the same request.
     * The path is relative and under openapi/playback, not vpaasPlayback.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/playback/event/last")
    Observable<JsonObject> newestEvent(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Flow form of newestEvent.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("openapi/playback/event/last")
    Flow<HttpAction<JsonObject>> newestEventFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is aievent/query. queryImgDownloadUrl reaches it as well.
     */
    @POST("/openapi/vpaasPlayback/vas/aievent/query")
    Observable<JsonObject> getAIEventInfo(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Flow form of getAIEventInfo.
     */
    @POST("/openapi/vpaasPlayback/vas/aievent/query")
    Flow<HttpAction<JsonObject>> getAIEventInfoFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Same route, header and body type as getAIEventInfo, so the two produce identical requests.
     */
    @POST("/openapi/vpaasPlayback/vas/aievent/query")
    Observable<JsonObject> queryImgDownloadUrl(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is aievent/list.
     */
    @POST("/openapi/vpaasPlayback/vas/aievent/list")
    Observable<JsonObject> getAIEventList(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Flow form of getAIEventList.
     */
    @POST("/openapi/vpaasPlayback/vas/aievent/list")
    Flow<HttpAction<JsonObject>> getAIEventListFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is aievent/remove.
     */
    @POST("/openapi/vpaasPlayback/vas/aievent/remove")
    Observable<JsonObject>delAIEvent(@Header("SaasVasHeader") String header, @Body RequestBody body);
    /**
     * Flow form of delAIEvent.
     */
    @POST("/openapi/vpaasPlayback/vas/aievent/remove")
    Flow<HttpAction<JsonObject>>delAIEventFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is event/datelist, not playback/datelist.
     */
    @POST("/openapi/vpaasPlayback/vas/event/datelist")
    Observable<JsonObject> getCloudEventExistDateList(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Flow form of getCloudEventExistDateList.
     */
    @POST("/openapi/vpaasPlayback/vas/event/datelist")
    Flow<HttpAction<JsonObject>> getCloudEventExistDateListFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is aievent/completelist.
     */
    @POST("/openapi/vpaasPlayback/vas/aievent/completelist")
    Observable<JsonObject> getAICompleteEventList(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Flow form of getAICompleteEventList.
     */
    @POST("/openapi/vpaasPlayback/vas/aievent/completelist")
    Flow<HttpAction<JsonObject>> getAICompleteEventListFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is aiface/edit.
     */
    @POST("/openapi/vpaasPlayback/vas/aiface/edit")
    Observable<JsonObject> updateFaceInfo(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Flow form of updateFaceInfo.
     */
    @POST("/openapi/vpaasPlayback/vas/aiface/edit")
    Flow<HttpAction<JsonObject>> updateFaceInfoFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * pageSize and pageFaceId are primitive longs, so both are sent on every call, even as 0.
     * accessId goes in the query, separate from the header. For example, (a1, d1, 20, 0) builds
     * ?accessId=a1&devId=d1&pageSize=20&pageFaceId=0.
     */
    @GET("/openapi/vpaasPlayback/vas/aiface/list")
    Observable<JsonObject> getDeviceFaceList(@Header("SaasVasHeader") String header, @Query("accessId") String accessId, @Query("devId") String devId, @Query("pageSize") long pageSize, @Query("pageFaceId") long pageFaceId);

    /**
     * Flow form of getDeviceFaceList, with the same query rules.
     */
    @GET("/openapi/vpaasPlayback/vas/aiface/list")
    Flow<HttpAction<JsonObject>> getDeviceFaceListFlow(@Header("SaasVasHeader") String header, @Query("accessId") String accessId, @Query("devId") String devId, @Query("pageSize") long pageSize, @Query("pageFaceId") long pageFaceId);

    /**
     * Unlike its aievent neighbours, this takes no SaasVasHeader parameter.
     */
    @POST("/openapi/vpaasPlayback/vas/aievent/search")
    Flow<HttpAction<JsonObject>> iisSearch(@Body RequestBody body);

    /**
     * Also takes no SaasVasHeader. Only a Flow form exists.
     */
    @POST("/openapi/vpaasPlayback/vas/aievent/searchText")
    Flow<HttpAction<JsonObject>> getHotSearchText(@Body RequestBody body);

    /**
     * The route is aiface/remove.
     */
    @POST("/openapi/vpaasPlayback/vas/aiface/remove")
    Flow<HttpAction<JsonObject>> delFaceInfoFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Observable form of delFaceInfoFlow.
     */
    @POST("/openapi/vpaasPlayback/vas/aiface/remove")
    Observable<JsonObject> delFaceInfo(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is aiface/merge.
     */
    @POST("/openapi/vpaasPlayback/vas/aiface/merge")
    Observable<JsonObject> mergeFaceInfo(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Flow form of mergeFaceInfo.
     */
    @POST("/openapi/vpaasPlayback/vas/aiface/merge")
    Flow<HttpAction<JsonObject>> mergeFaceInfoFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is album/remove.
     */
    @POST("/openapi/vpaasPlayback/vas/album/remove")
    Flow<HttpAction<JsonObject>> delAlbumEventFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Observable form of delAlbumEventFlow.
     */
    @POST("/openapi/vpaasPlayback/vas/album/remove")
    Observable<JsonObject> delAlbumEvent(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is album/add.
     */
    @POST("/openapi/vpaasPlayback/vas/album/add")
    Observable<JsonObject> addAlbumEvent(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Flow form of addAlbumEvent.
     */
    @POST("/openapi/vpaasPlayback/vas/album/add")
    Flow<HttpAction<JsonObject>> addAlbumEventFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * The route is album/list.
     */
    @POST("/openapi/vpaasPlayback/vas/album/list")
    Observable<JsonObject> getAlbumEventList(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * Flow form of getAlbumEventList.
     */
    @POST("/openapi/vpaasPlayback/vas/album/list")
    Flow<HttpAction<JsonObject>> getAlbumEventListFlow(@Header("SaasVasHeader") String header, @Body RequestBody body);

    /**
     * This overload sends only tid. The overload below adds chnNum.
     */
    @GET("/openapi/vpaasPlayback/vas/cloudstorage/describe")
    Observable<JsonObject> getCloudStatus(@Header("SaasVasHeader") String header, @Query("tid") String tid);
    /**
     * chnNum is a primitive int, so it is sent on every call. For example, (t1, 0) builds
     * ?tid=t1&chnNum=0.
     */
    @GET("/openapi/vpaasPlayback/vas/cloudstorage/describe")
    Observable<JsonObject> getCloudStatus(@Header("SaasVasHeader") String header, @Query("tid") String tid, @Query("chnNum") int chnNum);

    /**
     * Flow form of the tid-only overload.
     */
    @GET("/openapi/vpaasPlayback/vas/cloudstorage/describe")
    Flow<HttpAction<JsonObject>> getCloudStatusFlow(@Header("SaasVasHeader") String header, @Query("tid") String tid);

    /**
     * Flow form of the overload with chnNum; chnNum is sent even when it is 0.
     */
    @GET("/openapi/vpaasPlayback/vas/cloudstorage/describe")
    Flow<HttpAction<JsonObject>> getCloudStatusFlow(@Header("SaasVasHeader") String header, @Query("tid") String tid, @Query("chnNum") int chnNum);

    /**
     * Only a Flow form exists, under event/hub.
     */
    @POST("/openapi/event/hub/devicePreparePage/save")
    Flow<HttpAction<JsonObject>> saveDevicePreparePageFlow(@Body RequestBody body);

    /**
     * Only a Flow form exists, and there are no fixed headers.
     */
    @POST("/openapi/mall/appTicket")
    Flow<HttpAction<JsonObject>> queryMallTicket(@Body RequestBody body);

    /**
     * Only a Flow form exists, and there are no fixed headers.
     */
    @POST("/openapi/mall/support")
    Flow<HttpAction<JsonObject>> queryMallSupport(@Body RequestBody body);

    /**
     * The path is relative. Only an Observable form exists.
     */
    @POST("openapi/promotion/entranceList")
    Observable<JsonObject> queryEntranceList(@Body RequestBody body);

    /**
     * Sends the anonymous header. getJalvovelConfigFlowWithLogin reaches the same route without
     * it.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous",
    })
    @POST("/openapi/app/user/getConfig")
    Flow<HttpAction<JsonObject>> getJalvovelConfigFlow(@Body RequestBody body);

    /**
     * Same as getJalvovelConfigFlow, without x-iotvideo-anonymous.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/getConfig")
    Flow<HttpAction<JsonObject>> getJalvovelConfigFlowWithLogin(@Body RequestBody body);

    /**
     * Observable form of getJalvovelConfigFlow, with the anonymous header.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "x-iotvideo-anonymous: anonymous",
    })
    @POST("/openapi/app/user/getConfig")
    Observable<JsonObject> getJalvovelConfig(@Body RequestBody body);

    /**
     * Observable form of getJalvovelConfigFlowWithLogin, without the anonymous header.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/getConfig")
    Observable<JsonObject> getJalvovelConfigWithLogin(@Body RequestBody body);
    // endregion

    @GET
    @Streaming
    Observable<Response<ResponseBody>> downloadFile(@Url String fileUrl, @Nullable @HeaderMap Map<String, String> headers);

    /**
     * The JsonObject body is serialized by the converter.
     */
    @POST("/openapi/app/package/create")
    Observable<JsonObject> cloudStorageCreate(@Body JsonObject json);

    /**
     * Flow form of cloudStorageCreate.
     */
    @POST("/openapi/app/package/create")
    Flow<HttpAction<JsonObject>> cloudStorageCreateFlow(@Body JsonObject json);

    /**
     * The route is query/network/info, with forced JSON.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/dataservice/h5/query/network/info")
    Observable<JsonObject> query4GOperatorList(@Body RequestBody body);

    /**
     * The route is under dataservice/h5/business, distinct from getLinkType's v2 device route.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/dataservice/h5/business/app/linkType")
    Observable<JsonObject> appLinkType(@Body RequestBody body);

    /**
     * Only a Flow form exists, and JSON is forced.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/dataservice/h5/business/app/devwhite")
    Flow<HttpAction<JsonObject>> apply4GWhiteListFlow(@Body RequestBody body);

    /**
     * The route is iis/service/query.
     */
    @POST("/openapi/trade/iis/service/query")
    Flow<HttpAction<JsonObject>> queryIisServiceStatusFlow(@Body RequestBody body);

    /**
     * Observable form of queryIisServiceStatusFlow.
     */
    @POST("/openapi/trade/iis/service/query")
    Observable<JsonObject> queryIisServiceStatus(@Body RequestBody body);

    /**
     * Observable counterpart of updateIisServiceStatusFlow declared earlier, on the same disable
     * route.
     */
    @POST("/openapi/trade/iis/service/disable")
    Observable<JsonObject> updateIisServiceStatus(@Body RequestBody body);

    /**
     * JSON is forced on the v2 infoQuery route.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/v2/user/device/infoQuery")
    Flow<HttpAction<JsonObject>> queryDeviceInfoFlow(@Body RequestBody body);

    /**
     * Observable form of queryDeviceInfoFlow.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/v2/user/device/infoQuery")
    Observable<JsonObject> queryDeviceInfo(@Body RequestBody body);

    /**
     * The route is networkLinkAdvise; the method name does not match the path.
     */
    @POST("/openapi/v2/user/device/networkLinkAdvise")
    Observable<JsonObject> queryDeviceFrequency(@Body RequestBody body);

    /**
     * The route is switchQuery. switchUpdate is reached by updateProductImprovePlan.
     */
    @POST("/openapi/v2/user/device/switchQuery")
    Observable<JsonObject> getProductImprovePlan(@Body RequestBody body);

    /**
     * The route is switchUpdate, with the body's own media type.
     */
    @POST("/openapi/v2/user/device/switchUpdate")
    Observable<JsonObject> updateProductImprovePlan(@Body RequestBody body);

    /**
     * The v2 device linkType route, not the dataservice one.
     */
    @POST("/openapi/v2/user/device/linkType")
    Observable<JsonObject> getLinkType(@Body RequestBody body);

    /**
     * Flow form of getLinkType.
     */
    @POST("/openapi/v2/user/device/linkType")
    Flow<HttpAction<JsonObject>> getLinkTypeFlow(@Body RequestBody body);

    /**
     * The path is /visitorpath at the host root. customerSysHeader is per call and dropped when
     * null. The four queries follow parameter order, and each is omitted when null.
     */
    @GET("/visitorpath")
    Observable<JsonObject> queryCustomerSysUrl(@Header("customerSysHeader") String customerSysKey, @Query("userId") String userId, @Query("deviceId") String deviceId, @Query("appVer") String appVer, @Query("entId") String entId);

    /**
     * Flow form of queryCustomerSysUrl.
     */
    @GET("/visitorpath")
    Flow<HttpAction<JsonObject>> queryCustomerSysUrlFlow(@Header("customerSysHeader") String customerSysKey, @Query("userId") String userId, @Query("deviceId") String deviceId, @Query("appVer") String appVer, @Query("entId") String entId);

    /**
     * The path is relative and there are no headers.
     */
    @POST("openapi/dataservice/h5/business/change/subscriptionPackage")
    Observable<JsonObject> subscriptionPackage(@Body RequestBody body);

    /**
     * Only a Flow form exists, and JSON is forced.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("/openapi/v2/user/setpage/cooldownList")
    Flow<HttpAction<JsonObject>> cooldownListFlow(@Body RequestBody body);

    /**
     * The route is dataquery/power_rssi, with an underscore in the path.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/paasProxy/dataquery/power_rssi")
    Observable<JsonObject> powerRssi(@Body RequestBody body);

    /**
     * Flow form of powerRssi.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/paasProxy/dataquery/power_rssi")
    Flow<HttpAction<JsonObject>> powerRssiFlow(@Body RequestBody body);

    /**
     * The route is pincode/modify.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/paasProxy/pincode/modify")
    Observable<JsonObject> pinCodeModify(@Body RequestBody body);

    /**
     * Flow form of pinCodeModify.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/paasProxy/pincode/modify")
    Flow<HttpAction<JsonObject>> pinCodeModifyFlow(@Body RequestBody body);

    /**
     * The route is pincode/support.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/paasProxy/pincode/support")
    Observable<JsonObject> pinCodeSupport(@Body RequestBody body);

    /**
     * Flow form of pinCodeSupport.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/paasProxy/pincode/support")
    Flow<HttpAction<JsonObject>> pinCodeSupportFlow(@Body RequestBody body);

    /**
     * Only a Flow form exists, with the body's own media type.
     */
    @POST("/openapi/paasProxy/usr/push/setting/getAll")
    Flow<HttpAction<JsonObject>> queryOfflineConfig(@Body RequestBody body);

    /**
     * Only a Flow form exists, with the body's own media type.
     */
    @POST("/openapi/paasProxy/usr/push/setting/setDevOfflineNotifyEna")
    Flow<HttpAction<JsonObject>> saveOfflineConfig(@Body RequestBody body);

    /**
     * JSON is forced for the intercom config route.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/device/getIntercomConfig")
    Flow<HttpAction<JsonObject>> getIntercomConfigFlow(@Body RequestBody body);

    /**
     * Observable form of getIntercomConfigFlow.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/app/user/device/getIntercomConfig")
    Observable<JsonObject> getIntercomConfig(@Body RequestBody body);

    /**
     * Only an Observable form exists, on the v2 timeZoneQuery route.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/v2/user/device/timeZoneQuery")
    Observable<JsonObject> deviceTimeZoneQuery(@Body RequestBody body);

    /**
     * Only an Observable form exists, on the v2 timeZoneSync route.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/openapi/v2/user/device/timeZoneSync")
    Observable<JsonObject> deviceTimeZoneSync(@Body RequestBody body);
}
