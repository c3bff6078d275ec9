/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method describes one request,
 * and Retrofit builds the implementation, which returns an RxJava Observable that makes the call
 * when subscribed and emits the parsed response. Most calls pass their data as URL query
 * parameters, even on POST. Only the @FormUrlEncoded methods send form fields, and uploadPicture
 * sends one multipart part. Paths that start with a slash resolve against the host root of the
 * base URL, while the others are appended to the base URL's path. The url_name headers on the
 * charge and wx calls are the only marks here that set those requests apart.
 */
package app.http;

import com.cydara.entity.AccountInfoResult;
import com.cydara.entity.AppUpdateResult;
import com.cydara.entity.ChargeHttpResult;
import com.cydara.entity.CloudEventListResult;
import com.cydara.entity.DeviceBindMasterResult;
import com.cydara.entity.DeviceBindedStatusResult;
import com.cydara.entity.DeviceVersionUpdateInfoResult;
import com.cydara.entity.ExpiringServiceDetail;
import com.cydara.entity.FeedbackInfoResult;
import com.cydara.entity.GetGuestListResult;
import com.cydara.entity.GetInviteCodeResult;
import com.cydara.entity.GetSharedDeviceInfoResult;
import com.cydara.entity.GetVisitorInformationResult;
import com.cydara.entity.HttpResult;
import com.cydara.entity.ModifyLoginPasswordResult;
import com.cydara.entity.ModifyPermissionResult;
import com.cydara.entity.OptionDeviceResult;
import com.cydara.entity.SmartDefencePlayableResult;
import com.cydara.entity.SupportAIResult;
import com.cydara.entity.SupportVasResult;
import com.cydara.entity.UpdateDevicePwdResult;
import com.cydara.entity.UploadPictureResult;
import com.cydara.entity.VasBaseResult;
import com.cydara.entity.VasDevicePermissionListResult;
import com.cydara.entity.VasPlayBackListResult;
import com.cydara.entity.VasPlaybackableResult;
import com.cydara.entity.WXAccessAndRefreshToken;
import com.cydara.entity.WXSubscribeAccessToken;
import com.cydara.entity.WXSubscribePostReq;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * retrofit
 */
public interface ApiService {
    //获取设备已绑定的主从用户
    @POST("/Relationship/V2/GetBindedStatus.ashx")
    Observable<DeviceBindedStatusResult> getBindedStatus(@Query("DeviceID") String deviceID);

    //删除事件
    @POST("/vas/ja/v2/vas/app/event/delete")
    Observable<HttpResult> deleteEvent(@Query("device_id") String deviceId, @Query("ids") String ids);

    //绑定主从设备
    @POST("Relationship/BindOwner.ashx")
    Observable<DeviceBindMasterResult> bindOwner(@QueryMap Map<String, Object> params);


    //开放权限
    @POST("Relationship/OpenAuthority.ashx")
    Observable<HttpResult> openAuthority(@Query("DeviceID") int deviceID);

    //更新家庭防护用户密码
    @POST("/Relationship/SwitchOwner.ashx")
    Observable<UpdateDevicePwdResult> switchOwner(@QueryMap Map<String, Object> params);

    @POST("Users/UploadPushParam.ashx")
    Observable<HttpResult> uploadPushParam(@Query("isInland") String isInland, @Query("GeTuiID") String GeTuiID, @Query("MeiZuID") String MeiZuID,
                                           @Query("AliID") String AliID, @Query("isDebug") String isDebug, @Query("Brand") String Brand,
                                           @Query("XingeID") String XingeID, @Query("XingeVip") String XingeVip, @Query("JgID") String JgID, @Query("GoogleID") String GoogleID);

    //更新安全设置
    @POST("Users/UpdateSafeSet.ashx")
    Observable<AccountInfoResult> updateSafeSet(@Query("Opion") String opion);

    /**
     * 添加家庭防护设备
     */
    @POST("Relationship/AddDevice.ashx")
    Observable<OptionDeviceResult> addDevice(@QueryMap Map<String, Object> params);

    /**
     * 修改密码
     */
    @POST("Users/ModifyPwd.ashx")
    Observable<ModifyLoginPasswordResult> modifyPassword(@Query("OldPwd") String oldPwd, @Query("Pwd") String pwd, @Query("RePwd") String reRwd);

    //取消接收推送
    @POST("Relationship/CancelReceivePush.ashx")
    Observable<HttpResult> cancelReceivePush(@Query("DeviceID") String deviceId);

    //客户版本检查更新
    @POST("api/app/checkupgrade.ashx")
    Observable<AppUpdateResult> appUpdate();

    //修改账户昵称
    @POST("Users/ModifyNickname.ashx")
    Observable<HttpResult> modifyNickname(@Query("NickName") String nickName);

    //根据共享获取共享链接
    @POST("Relationship/GetShareLink.ashx")
    Observable<GetInviteCodeResult> getShareLink(@Query("DeviceID") String deviceId, @Query("Permission") String permission,
                                                 @Query("FixedPermission") String fixedPermission);

    //查询设备配置
    @GET("vas/ja/v2/vas/app/devconfig/query")
    Observable<VasBaseResult<Map<String, String>>> queryDevConfig(@Query("device_id") String deviceId);

    //查询云存储录像列表
    @POST("vas/ja/v1/vas/video/list")
    Observable<VasBaseResult<List<VasPlaybackableResult>>> getVideoList(@Query("device_id") String deviceId, @Query("timezone") String timezone);

    //设备绑定时，领取首绑优惠券
    @POST("/vas/ja/v2/vas/coupon/receiveFirstBindCoupon")
    Observable<VasBaseResult> receiveFirstBindCoupon(@Query("device_id") String device_id, @Query("timezone") String timezone, @Query("osType") int osType,
                                                     @Query("appPackageName") String appPackageName, @Query("promotionSource") String promotionSource,
                                                     @Query("language") String language, @Query("appVersion") String appVersion);

    //获取即将过期的服务详情
    @GET("vas/ja/v1/vas/service/getExpiringServiceDetail")
    Observable<VasBaseResult<ExpiringServiceDetail>> getExpiringServiceDetail(@Query("deviceId") String deviceId);

    //查询支持vas的设备
    @FormUrlEncoded
    @POST("vas/ja/v2/vas/device/support")
    Observable<SupportVasResult> getDeviceVasSupport(@Field("devices") String devices);

    //查询设备的服务权限
    @POST("vas/ja/v1/vas/package/deviceown")
    Observable<VasBaseResult<VasDevicePermissionListResult>> getDevicePermissionList(@Query("device_id") String deviceId);

    /**
     * 根据共享码获取共享设备信息
     */
    @POST("Relationship/GetSharedDevInfo.ashx")
    Observable<GetSharedDeviceInfoResult> getSharedDeviceInfo(@Query("InviteCode") String inviteCode, @Query("ModifyTime") String modifyTime);

    /**
     * 获得用户在家庭防护设备的共享对象列表
     */
    @POST("Relationship/GetGuestList.ashx")
    Observable<GetGuestListResult> getGuestList(@Query("DeviceID") String deviceId);

    /**
     * 获得用户在家庭防护设备的单个共享对象
     */
    @POST("Relationship/GetGuestInfo.ashx")
    Observable<GetVisitorInformationResult> getGuestInfo(@Query("DeviceID") String deviceId, @Query("GuestAccount") String guestAccount);

    /**
     * 修改共享对象备注名
     */
    @POST("Relationship/ModifyGuestRemarkname.ashx")
    Observable<HttpResult> modifyGuestRemarkName(@Query("DeviceID") String deviceId, @Query("GuestID") String guestId, @Query("RemarkName") String remarkName);

    /**
     * 修改已共享对象的权限
     */
    @POST("Relationship/ModifyPermission.ashx")
    Observable<ModifyPermissionResult> modifyPermission(@Query("DeviceID") String deviceId, @Query("GuestID") String guestId, @Query("Permission") String permission);

    /**
     * 删除共享对象
     */
    @POST("Relationship/DeleteGuestInfo.ashx")
    Observable<HttpResult> deleteGuestInfo(@Query("DeviceID") String deviceId, @Query("GuestID") String guestId);

    /**
     * 获取专属的共享链接(Extension参数不再进行URL编码)
     */
    @POST("Relationship/GetShareLink.ashx")
    Observable<GetInviteCodeResult> getGuestShareLink(@Query("DeviceID") String deviceId, @Query("Permission") String permission,
                                                      @Query("GuestID") String guestId, @Query("GuestRemark") String guestRemark,
                                                      @Query("AppendMsg") String appendMsg, @Query(value = "Extension", encoded = true) String extension,
                                                      @Query("FixedPermission") String fixedPermission);

    /**
     * 解绑指定的家庭防护设备
     */
    @POST("Relationship/DeleteOwnerInfo.ashx")
    Observable<HttpResult> deleteOwnerInfo(@Query("DeviceID") String deviceId, @Query("PackageOption") String packageOption);

    /**
     * 修改设备
     */
    @POST("Relationship/ModifyDevice.ashx")
    Observable<OptionDeviceResult> modifyDevice(@QueryMap Map<String, Object> param);


    /**
     * 删除共享
     */
    @POST("Relationship/CancelShare.ashx")
    Observable<HttpResult> cancelShare(@Query("DeviceID") String deviceId, @Query("GuestID") String guestId);

    /**
     * 删除设备
     */
    @POST("Relationship/DeleteDevice.ashx")
    Observable<OptionDeviceResult> deleteDevice(@QueryMap Map<String, Object> param);

    /**
     * 设置外网密码
     */
    @POST("/Relationship/extranet/setPwd")
    Observable<HttpResult> setExtranetPassword(@QueryMap Map<String, String> param);

    /**********************************************设置相关**********************************************************/
    /**
     * 校验邮箱验证码是否正确，并更新账号密码信息
     */
    @POST("Users/MailCodeCheck.ashx")
    Observable<HttpResult> checkMailCode(@Query("UserPwd") String userPwd, @Query("Email") String email, @Query("MailCode") String mailCode);

    /**
     * 客户问题反馈
     */
    @POST("api/feedback/addFeedback")
    Observable<FeedbackInfoResult> addFeedback(@Query("sessionid") String sessionId, @Query("email") String email,
                                               @Query("content") String content, @Query("url") String pictureStr,
                                               @Query("type") String type, @Query("appVersion") String appVersion,
                                               @Query("userId") String userId, @Query("phoneType") String phoneType);

    /**
     * 上传图片
     */
    @Multipart
    @POST("res/pic/upload")
    Observable<UploadPictureResult> uploadPicture(@Query("ftag") String fTag, @Part MultipartBody.Part imageName);

    //回放时间段
    @POST("vas/ja/v1/vas/video/play")
    Observable<VasBaseResult<List<VasPlayBackListResult>>> getPlaybackList(@Query("device_id") String deviceId, @Query("date") String date,
                                                                           @Query("timezone") String timezone);

    //云存储下载地址
    @POST("vas/ja/v1/vas/video/downloadUrl")
    Observable<VasBaseResult<String>> getVideoDownloadUrl(@Query("device_id") String deviceId, @Query("begin") String begin, @Query("end") String end);

    //智能防护事件列表
    @GET("/vas/ja/v1/vas/video/eventList")
    Observable<VasBaseResult<List<SmartDefencePlayableResult>>> getSmartDefenceEventList(@QueryMap Map<String, String> param);

    //支持AI查询
    @FormUrlEncoded
    @POST("vas/ja/v2/vas/ai/getDeviceAISupportItem")
    Observable<SupportAIResult> getDeviceAiSupport(@Field("devices") String devices);

    //查询设备升级信息
    @POST("api/Device/GetUpgInfo.ashx")
    Observable<DeviceVersionUpdateInfoResult> getDeviceUpgradeInfo(@Query("VersionList") String upgraideList);

    //查询历史事件
    @GET("vas/ja/v2/vas/app/event/list")
    Observable<VasBaseResult<CloudEventListResult>> getEventList(@QueryMap Map<String, Object> param);

    //播放事件
    @GET("/vas/ja/v2/vas/app/event/play")
    Observable<VasBaseResult<String>> playEvent(@QueryMap Map<String, String> param);

    //下载情景素材
    @GET("/user/device/addapplication/scenarios.json")
    Observable<ResponseBody> downloadScenariosFile();

    //发送手机验证码
    @Headers("url_name:charge")
    @FormUrlEncoded
    @POST("/v2/verify/send")
    Observable<ChargeHttpResult> sendVerifyCode(@Field("mobile") String mobile);

    //使用验证码登录
    @Headers("url_name:charge")
    @FormUrlEncoded
    @POST("/v2/app/auth/mobile-login")
    Observable<ChargeHttpResult> loginByMobile(@Field("mobile") String mobile, @Field("code") String code);

    //获取订阅消息的access_token
    @GET("cgi-bin/token")
    @Headers("url_name:wx")
    Observable<WXSubscribeAccessToken> getWxSubscribeAccessToken(@QueryMap Map<String, String> param);

    /**
     * Posts the WXSubscribePostReq as the request body, serialized by the converter Retrofit was
     * built with. The token travels separately as the access_token query parameter. It is taken as
     * a plain argument, so the caller must already hold one. getWxSubscribeAccessToken is the
     * endpoint in this interface that returns a WXSubscribeAccessToken. The reply is read as the
     * general HttpResult type rather than a wx-specific result.
     */
    @Headers("url_name:wx")
    @POST("cgi-bin/message/template/subscribe")
    Observable<HttpResult> subscribeWxTemplate(@Query("access_token") String accessToken, @Body WXSubscribePostReq req);

    @GET("sns/oauth2/access_token")
    @Headers("url_name:wx")
    Observable<WXAccessAndRefreshToken> getWxAccessAndRefreshToken(@QueryMap Map<String, String> param);

}
