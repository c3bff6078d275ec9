/*
 * Prepares every outgoing OkHttp request for the video service backend, in a fixed order that
 * `intercept` drives. First it stamps shared headers. For GET requests it then appends common
 * query parameters. It may then move the request to another scheme, host and port chosen by a
 * marker header. Last, it adds a signature header over the host, selected headers, and either the
 * query parameters or a hash of the body. Per-request values come from fields filled in by the
 * `init` overloads and setters, plus the account object looked up with `key`. Signing must run
 * last because it reads the headers, query string and host produced by the earlier steps.
 */
package com.fenrevo.iotvideo.http.interceptor;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.raltara.loglibs.RaltaraLogUtils;
import com.fenrevo.iotvideo.accountmgr.AccountMgr;
import com.fenrevo.iotvideo.accountmgr.IIoTVideoAbility;
import com.fenrevo.iotvideo.http.PlatformData;
import com.fenrevo.iotvideo.http.utils.HttpUtils;
import com.fenrevo.iotvideo.utils.Constants;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;

/**
 * One interceptor instance holds the mutable client state (ids, token, region, platform) that
 * every request made through it reads.
 */
public class AddBaseParamsInterceptor implements Interceptor {
    public static final String CHANNEL_GOOGLE = "googleplay";
    public static final String CHANNEL_CHINA = "china";

    public static final String PARAMS_APP_VERSION = "appVersion";
    public static final String PARAMS_API_VERSION = "apiVersion";
    public static final String PARAMS_PLATFORM = "platform";
    public static final String PARAMS_CHANNEL = "channel";

    public static final String PARAMS_APP_ID = "appId";
    public static final String PARAMS_APP_NAME = "appName";
    public static final String PARAMS_APP_TOKEN = "appToken";

    public static final String PARAMS_SDK_VERSION = "sdkVersion";
    public static final String PARAMS_FUNC_SUPPORT = "funcSupport";
    public static final String PARAMS_LANGUAGE = "language";
    public static final String PARAMS_TARGET_OS = "terminalOS";
    public static final String PARAMS_ACCESS_TOKEN = "accessToken";
    public static final String PARAMS_ACCESSID = "accessId";
    public static final String PARAMS_PRODUCT_ID = "productId";
    public static final String PARAMS_PKGNAME = "pkgName";
    public static final String PARAMS_REGION = "region";
    public static final String PARAMS_REGREGION = "regRegion";

    static final String PAYLOAD = "payload";

    static final String XIotVideoAccessID = "x-iotvideo-accessid";
    static final String XIotVideoSignature = "x-iotvideo-signature";
    static final String XIotVideoNonce = "x-iotvideo-nonce";
    static final String XIotVideoTimestamp = "x-iotvideo-timestamp";
    static final String XIotVideoArea = "x-iotvideo-area";
    static final String XIotVideoAppId = "x-iotvideo-appid";
    static final String XIotVideoAppVer = "x-iotvideo-appver";
    public static final String PARAMS_ANONYMOUS = "x-iotvideo-anonymous";
    public static final String NO_NEED_ACCESSID = "NoNeedAccessid";

    public static final String THIRD_ACCOUNT = "ThirdAccount";
    public static final String THIRD_ACCOUNT_HEADER = "ThirdAccountHeader";
    public static final String SAAS_VAS = "saasVas";
    public static final String SAAS_VAS_HEADER = "SaasVasHeader";
    public static final String CUSTOMER_SYS = "customerSys";
    public static final String CUSTOMER_SYS_HEADER = "customerSysHeader";
    public static final String IIS_SEARCH_HEADER = "IISSearch";

    /**
     * Sent as the x-iotvideo-area header on every request, empty until `setArea` is called.
     */
    private String area = "";
    /**
     * Added as the x-iotvideo-uniqueid header only when non-empty.
     */
    private String globalUniqueId = "";
    /**
     * When non-null, its app name, id and token replace the `platForm`-based values in both query
     * parameters and headers.
     */
    private PlatformData platformData = null;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String TAG = "AddBaseParamsInterceptor";
    /**
     * Status code of the synthetic response returned without any network call when signing
     * produces an empty signature.
     */
    private static final int SIGNATURE_IS_NULL = 2021;
    /**
     * One shared generator used for the per-request nonce header.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    private String region;
    private String regRegion;
    /**
     * Selects the account via `AccountMgr.get(key)` for anonymous keys, redirect URLs,
     * function-support flags and the access token used in signing.
     */
    private final String key;
    private String accessId;
    private String accessToken;
    private String productId;
    private String pkgName;
    private String appVersion;
    private int platForm;
    private boolean isGoogle;

    /**
     * All string state starts empty and `platForm` starts at 0 until an `init` overload or setter
     * replaces it.
     */
    public AddBaseParamsInterceptor(String key) {
        this.key = key;
        this.isGoogle = false;
        this.accessId = "";
        this.accessToken = "";
        this.productId = "";
        this.pkgName = "";
        this.appVersion = "";
        this.platForm = 0;
        this.region = "";
        this.regRegion = "";
    }

    @NotNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Both stay empty unless the request carries the anonymous header and the account returns
        // an array with at least two entries.
        String anonymousAccessID = "";
        String anonymousSecurityKey = "";

        // 匿名请求，获取临时accessid和密钥
        if (!TextUtils.isEmpty(chain.request().header(PARAMS_ANONYMOUS))) {
            IIoTVideoAbility iotVideoAbility = AccountMgr.get(key).iotVideoAbility();
            if (null != iotVideoAbility) {
                String[] secureKey = iotVideoAbility.getAnonymousSecureKey();
                // Index 0 is used as the temporary access id and index 1 as the signing key, so
                // shorter arrays are ignored.
                if (secureKey.length >= 2) {
                    anonymousAccessID = secureKey[0];
                    anonymousSecurityKey = secureKey[1];
                    RaltaraLogUtils.i(TAG, "getAnonymousSecureKey: anonymousAccessId:" + anonymousAccessID);
                }
            }
        }

        // 添加公有头部
        Request addPubRequest = addPublicHeader(chain.request(), anonymousAccessID);
        String method = addPubRequest.method();
        RaltaraLogUtils.i(TAG, "method " + method);
        // Only GET gets the shared query parameters. POST and PUT bodies are left untouched and
        // are covered by a payload hash during signing instead.
        if (method.equals("GET")) {
            // 添加公有参数
            addPubRequest = addGETPublicParameter(addPubRequest);
        }

        // 如果自定义了header字段，做一次url转换
        Request redirectRequest = redirectUrlByCustomHeader(addPubRequest);
        // 生成签名阶段
        Request signatureRequest = addSignatureHeader(null == redirectRequest ? addPubRequest : redirectRequest, anonymousSecurityKey);
        // A null result means the signature came out empty. The caller then gets a code 2021
        // response with an empty body, and the chain is not called.
        if (null == signatureRequest) {
            return new Response.Builder()
                    .protocol(Protocol.HTTP_1_1)
                    .code(SIGNATURE_IS_NULL)
                    .message("signature is null")
                    .body(ResponseBody.create(MediaType.get("text/html; charset=utf-8"), ""))
                    .request(chain.request())
                    .build();
        } else {
            // The signed request, or the unchanged one when it had no access id, continues down
            // the chain.
            return chain.proceed(signatureRequest);
        }
    }

    /**
     * 添加公有参数，GET
     *
     * @param request
     * @return Request
     */
    private Request addGETPublicParameter(Request request) {
        RaltaraLogUtils.i(TAG, "addGETPublicParameter");
        // When this marker header is absent or empty, the accessId query parameter is added below.
        String needAccessID = request.header(NO_NEED_ACCESSID);
        // addQueryParameter appends, so a name already in the URL appears twice. With default
        // state (platForm 0, isGoogle false) this adds terminalOS=3, apiVersion=2, platform=0 and
        // channel=china.
        HttpUrl httpUrl = request.url().newBuilder()
                .addQueryParameter(PARAMS_LANGUAGE, HttpUtils.getLanguage())
                .addQueryParameter(PARAMS_TARGET_OS, String.valueOf(3))
                .addQueryParameter(PARAMS_ACCESS_TOKEN, accessToken)
                .addQueryParameter(PARAMS_PKGNAME, pkgName)
                .addQueryParameter(PARAMS_APP_VERSION, HttpUtils.getAppVersionParam(appVersion))
                .addQueryParameter(PARAMS_API_VERSION, String.valueOf(2))
                .addQueryParameter(PARAMS_PLATFORM, String.valueOf(platForm))
                .addQueryParameter(PARAMS_CHANNEL, isGoogle ? CHANNEL_GOOGLE : CHANNEL_CHINA).build();

        if (TextUtils.isEmpty(needAccessID)) {
            request.newBuilder().removeHeader(NO_NEED_ACCESSID);
            // Skipped for requests that carry a non-empty NoNeedAccessid header.
            httpUrl = httpUrl.newBuilder().addQueryParameter(PARAMS_ACCESSID, accessId).build();
        }
        // 平台参数
        if (platformData != null) {
            // Values from `setPlatformInfo` take precedence over every `platForm` branch below.
            httpUrl = httpUrl.newBuilder()
                    .addQueryParameter(PARAMS_APP_NAME, platformData.getAppName())
                    .addQueryParameter(PARAMS_APP_ID, platformData.getAppID())
                    .addQueryParameter(PARAMS_APP_TOKEN, platformData.getAppToken()).build();
        } else if (platForm == 2) {
            // Platforms 2 and 3 add the same name, id and token.
            httpUrl = httpUrl.newBuilder()
                    .addQueryParameter(PARAMS_APP_NAME, "Peldelia")
                    .addQueryParameter(PARAMS_APP_ID, "YOUR_APP_ID_1")
                    .addQueryParameter(PARAMS_APP_TOKEN, "YOUR_APP_TOKEN_1").build();
        } else if (3 == platForm) {
            httpUrl = httpUrl.newBuilder()
                    .addQueryParameter(PARAMS_APP_NAME, "Peldelia")
                    .addQueryParameter(PARAMS_APP_ID, "YOUR_APP_ID_1")
                    .addQueryParameter(PARAMS_APP_TOKEN, "YOUR_APP_TOKEN_1").build();
        } else if (platForm == 4) {
                // Platform 4 has its own name, id and token.
                httpUrl = httpUrl.newBuilder()
                        .addQueryParameter(PARAMS_APP_NAME, "jalvovel.android")
                        .addQueryParameter(PARAMS_APP_ID, "YOUR_APP_ID_2")
                        .addQueryParameter(PARAMS_APP_TOKEN, "YOUR_APP_TOKEN_2").build();
        } else {
            // Every other platform value, including the default 0, falls here.
            httpUrl = httpUrl.newBuilder()
                    .addQueryParameter(PARAMS_APP_NAME, "Prinodex")
                    .addQueryParameter(PARAMS_APP_ID, "YOUR_APP_ID_1")
                    .addQueryParameter(PARAMS_APP_TOKEN, "YOUR_APP_TOKEN_1").build();
        }
        // A region header on the request changes which region query parameter is added, if any.
        String headRegion = request.header(PARAMS_REGION);
        // With no region header, platforms 2 and 3 use the device locale's country and fall back
        // to "CN" when it is empty, so an en_US locale yields region=US. Other platforms send the
        // `region` field.
        if (TextUtils.isEmpty(headRegion)) {
            RaltaraLogUtils.i(TAG, "region is null platForm " + platForm);
            if (platForm == 2 || 3 == platForm) {
                String country = Locale.getDefault().getCountry();
                RaltaraLogUtils.i(TAG, "country " + country);
                if (TextUtils.isEmpty(country)) {
                    httpUrl = httpUrl.newBuilder().addQueryParameter(PARAMS_REGION, "CN").build();
                } else {
                    httpUrl = httpUrl.newBuilder().addQueryParameter(PARAMS_REGION, country).build();
                }
            } else {
                httpUrl = httpUrl.newBuilder().addQueryParameter(PARAMS_REGION, region).build();
            }
        } else {
            RaltaraLogUtils.i(TAG, "region is null platForm " + platForm);
            // With a region header present, platforms 2 and 3 still append the locale country.
            // Other platforms add no region query parameter, and the header remains on the
            // request.
            if (platForm == 2 || 3 == platForm) {
                String country = Locale.getDefault().getCountry();
                RaltaraLogUtils.i(TAG, "country " + country);
                if (TextUtils.isEmpty(country)) {
                    httpUrl = httpUrl.newBuilder().addQueryParameter(PARAMS_REGION, "CN").build();
                } else {
                    httpUrl = httpUrl.newBuilder().addQueryParameter(PARAMS_REGION, country).build();
                }
            }
            RaltaraLogUtils.d(TAG, "have region param:" + request.header(PARAMS_REGION));
        }
        // Appended on every GET, even when `regRegion` is still empty.
        httpUrl = httpUrl.newBuilder().addQueryParameter(PARAMS_REGREGION, regRegion).build();

        IIoTVideoAbility iotVideoAbility = AccountMgr.get(key).iotVideoAbility();
        if (null != iotVideoAbility) {
            Long funcSupport = iotVideoAbility.getVersionFuncSupport();
            // funcSupport is added only when both the account ability and its value are non-null.
            if (null != funcSupport) {
                httpUrl = httpUrl.newBuilder().addQueryParameter(PARAMS_FUNC_SUPPORT, funcSupport.toString()).build();
            }
        }
        // Rebuilds the request with the same method and body but the extended URL. Headers,
        // including any region or NoNeedAccessid header, are kept.
        return request.newBuilder().method(request.method(), request.body()).url(httpUrl).build();
    }

    /**
     * 添加公有header
     *
     * @param chain
     * @param anonymousAccessID
     * @return Request
     */
    private Request addPublicHeader(Request chain, String anonymousAccessID) {
        // The parameter named `chain` is the incoming request. The returned request is a copy with
        // the extra headers appended.
        RaltaraLogUtils.i(TAG, "addPublicHeader: XIotVideoArea = " + area);
        Request.Builder request = chain.newBuilder();
        // Anonymous requests carry the temporary access id from `intercept`, which may be empty.
        // All others carry the `accessId` field.
        if (!TextUtils.isEmpty(chain.header(PARAMS_ANONYMOUS))) {
            RaltaraLogUtils.i(TAG, "addPublicHeader anonymousAccessId:" + anonymousAccessID);
            request.addHeader(XIotVideoAccessID, anonymousAccessID);
        } else {
            request.addHeader(XIotVideoAccessID, accessId);
        }
        // The nonce is the absolute value of a random int. The timestamp is whole seconds, so
        // 12345678 ms becomes 12345. These headers are later read back into the signature map.
        request.addHeader(XIotVideoNonce, String.valueOf(Math.abs(NONCE_RANDOM.nextInt())))
                .addHeader(XIotVideoTimestamp, String.valueOf(new Date().getTime() / 1000))
                .addHeader(XIotVideoArea, area)
                .addHeader(XIotVideoAppVer, HttpUtils.getAppVersionParam(appVersion));
        RaltaraLogUtils.i(TAG, "platformData: " + platformData);
        // App id choice follows the same precedence as the query parameters: platform data first,
        // then platform 4, then a common default.
        if (platformData != null) {
            request.addHeader(XIotVideoAppId, platformData.getAppID());
        }else if (platForm == 4){
            request.addHeader(XIotVideoAppId, "YOUR_APP_ID_2");
        }else {
            request.addHeader(XIotVideoAppId, "YOUR_APP_ID_3");
        }
        // Content-Type is set only for GET and POST. Other methods such as PUT get no added
        // Content-Type here.
        if ("GET".equals(chain.method())) {
            request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        } else if ("POST".equals(chain.method())) {
            request.addHeader("Content-Type", "application/json");
            request.addHeader("Accept", "application/json");
        }
        if (null != globalUniqueId && !globalUniqueId.isEmpty()) {
            request.addHeader("x-iotvideo-uniqueid", globalUniqueId);
        }
        return request.build();
    }

    /**
     * 添加签名头部
     *
     * @param request
     * @param securityKey
     * @return Request
     */
    private Request addSignatureHeader(Request request, String securityKey) {
        // A TreeMap keeps keys in sorted order, so the data handed to the signature routine is
        // ordered the same way on every call.
        TreeMap<String, Object> map = new TreeMap<>();
        String method = request.method();
        String host = request.url().host();
        map.put("host", host);
        // A request with an empty access id header goes on unsigned and unchanged, which is
        // different from the null returned for a failed signature.
        if (TextUtils.isEmpty(request.header(XIotVideoAccessID))) {
            return request;
        }
        String anonymousHeader = request.header(PARAMS_ANONYMOUS);
        map.put(XIotVideoAccessID, request.header(XIotVideoAccessID));
        map.put(XIotVideoNonce, request.header(XIotVideoNonce));
        map.put(XIotVideoTimestamp, request.header(XIotVideoTimestamp));
        // Only anonymous requests also bring the app id and app version headers into the signed
        // data.
        if (null != anonymousHeader && !TextUtils.isEmpty(anonymousHeader)) {
            map.put(XIotVideoAppId, request.header(XIotVideoAppId));
            map.put(XIotVideoAppVer, request.header(XIotVideoAppVer));
        }
        // queryParameter returns the first value for a name, so a duplicated parameter contributes
        // only its first value.
        if (method.equalsIgnoreCase("get")) {
            Set<String> nameSet = request.url().queryParameterNames();
            for (String key : nameSet) {
                String value = request.url().queryParameter(key);
                if (!TextUtils.isEmpty(key)) {
                    map.put(key, value);
                }
            }
        } else if (method.equalsIgnoreCase("post") || method.equalsIgnoreCase("put")) {
            Buffer buffer = new Buffer();
            RequestBody requestBody = request.body();
            if (null != requestBody) {
                try {
                    requestBody.writeTo(buffer);
                    Charset charset = Charset.forName("UTF-8");
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(charset);
                        if (charset != null) {
                            String value = buffer.readString(charset);
                            map.put(PAYLOAD, HttpUtils.sha256Hex(value));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String signature = "";
        try {
            // The boolean tells the signature routine whether the anonymous path applies. Both
            // paths pass the anonymous secret key and the account's current access token.
            if (null != anonymousHeader && !TextUtils.isEmpty(anonymousHeader)) {
                signature = HttpUtils.iotVideoSignature(true, map, securityKey,
                        AccountMgr.get(key).getAccessToken(), AccountMgr.get(key).iotVideoAbility());
            } else {
                signature = HttpUtils.iotVideoSignature(false, map, securityKey,
                        AccountMgr.get(key).getAccessToken(), AccountMgr.get(key).iotVideoAbility());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty signature, including one left empty after an exception, makes `intercept`
        // return the synthetic 2021 response.
        if (TextUtils.isEmpty(signature)) {
            RaltaraLogUtils.e(TAG, "signature is null");
            return null;
        } else {
            return request.newBuilder().addHeader(XIotVideoSignature, signature).build();
        }
    }

    /**
     * 自定义header用于转发到第三方路由服务器\saas增值服务服务器
     *
     * @param request
     * @throws IOException
     */
    private Request redirectUrlByCustomHeader(Request request) throws IOException {
        // The builder already holds the request with its marker header still present. Only the
        // branch that matches removes its own marker.
        Request.Builder builder = request.newBuilder();
        HttpUrl originUrl = request.url();
        HttpUrl mOpenUrl = null;
        // The dev or release fallback URL is chosen by whether the current URL starts with the dev
        // base URL.
        boolean isDebug = originUrl.toString().startsWith(Constants.API_URL.DEV_URL);
        IIoTVideoAbility iotVideoAbility = AccountMgr.get(key).iotVideoAbility();
        // 第三方登陆路由
        if (request.header(THIRD_ACCOUNT_HEADER) != null) {
            builder.removeHeader(THIRD_ACCOUNT_HEADER);
            if (null != iotVideoAbility && !TextUtils.isEmpty(iotVideoAbility.onRedirectRequest(RedirectType.THIRD_LOGIN))) {
                mOpenUrl = okhttp3.HttpUrl.parse(iotVideoAbility.onRedirectRequest(RedirectType.THIRD_LOGIN));
            } else {
                if (isDebug) {
                    mOpenUrl = okhttp3.HttpUrl.parse(Constants.API_URL.THIRD_DEV_URL);
                } else {
                    mOpenUrl = okhttp3.HttpUrl.parse(Constants.API_URL.THIRD_RELEASE_URL);
                }
            }
            // 客户系统路由
        } else if (request.header(CUSTOMER_SYS_HEADER) != null) {
            builder.removeHeader(CUSTOMER_SYS_HEADER);
            if (null != iotVideoAbility && !TextUtils.isEmpty(iotVideoAbility.onRedirectRequest(RedirectType.CUSTOM_SERVER))) {
                mOpenUrl = HttpUrl.parse(iotVideoAbility.onRedirectRequest(RedirectType.CUSTOM_SERVER));
            } else {
                if (isDebug) {
                    mOpenUrl = HttpUrl.parse(Constants.API_URL.CUSTOMER_SYS_DEV_URL);
                } else {
                    mOpenUrl = HttpUrl.parse(Constants.API_URL.CUSTOMER_SYS_RELEASE_URL);
                }
            }
            // saas增值服务路由
        } else if (request.header(SAAS_VAS_HEADER) != null) {
            builder.removeHeader(SAAS_VAS_HEADER);
            if (null != iotVideoAbility && !TextUtils.isEmpty(iotVideoAbility.onRedirectRequest(RedirectType.SAAS_VAS))) {
                mOpenUrl = HttpUrl.parse(iotVideoAbility.onRedirectRequest(RedirectType.SAAS_VAS));
            } else {
                if (isDebug) {
                    mOpenUrl = HttpUrl.parse(Constants.API_URL.SAAS_VAS_DEV_URL);
                } else {
                    mOpenUrl = HttpUrl.parse(Constants.API_URL.SAAS_VAS_RELEASE_URL);
                }
            }
        }
        // 自定义路由 end
        if (mOpenUrl == null) {
            return null;
        }
        // Only scheme, host and port are taken from the target, so an original path and query such
        // as /v1/x?y=1 are kept. Because this runs before signing, the new host is the one signed.
        HttpUrl realUrl = originUrl.newBuilder()
                .scheme(mOpenUrl.scheme())
                .host(mOpenUrl.host())
                .port(mOpenUrl.port())
                .build();
        RaltaraLogUtils.d(TAG, "realUrl:" + realUrl);
        return builder.url(realUrl).build();
    }

    private static JsonObject string2JsonObject(String data) {
        JsonParser parser = new JsonParser();
        JsonObject json = null;
        try {
            json = parser.parse(data).getAsJsonObject();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Affects both the GET query parameters and the app id header on later requests. Passing null
     * restores the `platForm`-based defaults.
     */
    public void setPlatformInfo(PlatformData platformData) {
        this.platformData = platformData;
    }

    public String getProductId() {
        return productId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getPlatForm() {
        return platForm;
    }

    /**
     * Delegates with empty access id and token, so requests send empty values until a full `init`
     * is called.
     */
    public void init(String productId, String pkgName, String appVersion, int platForm, boolean isGoogle) {
        this.init("", "", "", productId, pkgName, appVersion, platForm, isGoogle);
    }

    /**
     * Region is assigned after delegating because the full `init` leaves the region field
     * untouched.
     */
    public void init(String productId, String pkgName, String appVersion, int platForm, boolean isGoogle, String region) {
        this.init("", "", "", productId, pkgName, appVersion, platForm, isGoogle);
        this.region = region;
    }

    /**
     * Only the fields listed below are replaced. Area, region, regRegion, global unique id and
     * platform data keep their earlier values.
     */
    public void init(String accessId, String accessToken, String deviceUniqueId, String productId, String pkgName, String version, int platForm, boolean isGoogle) {
        this.isGoogle = isGoogle;
        this.accessId = accessId;
        this.accessToken = accessToken;
        this.productId = productId;
        this.pkgName = pkgName;
        this.appVersion = version;
        this.platForm = platForm;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setGlobalUniqueId(String globalUniqueId) {
        this.globalUniqueId = globalUniqueId;
    }

    /**
     * Used as the GET region parameter only when the request has no region header and the platform
     * is neither 2 nor 3.
     */
    public void setRegion(String region) {
        RaltaraLogUtils.i(TAG, "setRegion:" + region);
        this.region = region;
    }

    /**
     * Appended as regRegion to every GET request.
     */
    public void setRegRegion(String regRegion) {
        RaltaraLogUtils.i(TAG, "setRegRegion:" + regRegion);
        this.regRegion = regRegion;
    }
}
