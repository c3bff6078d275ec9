/*
 * Keeps one account manager per string key, each holding its own credentials, product settings and
 * base URL and owning a lazily built HTTP service. Settings go into one AddBaseParamsInterceptor
 * that sits in that service's OkHttp chain, so later requests see changes to credentials, region
 * or platform data without a rebuild. getHttpService builds the service once with a Retrofit
 * interface for the current base URL, and setBaseUrl swaps that interface in place. The
 * synchronized methods share the instance lock, so the lazy build, URL swap, access-info and
 * product-id updates never interleave.
 */
package com.fenrevo.iotvideo.accountmgr;

import com.fenrevo.iotvideo.http.PlatformData;
import com.fenrevo.iotvideo.http.interceptor.AddBaseParamsInterceptor;
import com.fenrevo.iotvideo.http.interceptor.LogInterceptor;
import com.fenrevo.iotvideo.http.interceptor.NetworkErrorCatchInterceptor;
import com.fenrevo.iotvideo.http.interceptor.flow.FlowAdapterFactory;
import com.fenrevo.iotvideo.utils.UrlHelper;
import com.raltara.loglibs.RaltaraLogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 账号管理：保存登录凭证，按key区分实例，持有该实例的http服务
 */
public class AccountMgr {
    private static final String TAG = "AccountMgr";
    /**
     * Registry of instances by key. A ConcurrentHashMap rejects null keys, so get(null) throws
     * NullPointerException.
     */
    private static final Map<String, AccountMgr> INSTANCES = new ConcurrentHashMap<>();

    private final String key;
    private final AddBaseParamsInterceptor baseParamsInterceptor;
    private IIoTVideoAbility iotVideoAbility;
    /**
     * Read once when the instance is created. A later change made through another instance's
     * setBaseUrl updates UrlHelper but not this field.
     */
    private String baseUrl = UrlHelper.getInstance().getAPIUrl();
    private String accessId = "";
    private String accessToken = "";
    private String productId = "";
    /**
     * Stays null until setUserId is called; getUserId covers that case.
     */
    private String userId;
    private String secretId;
    private String secretKey;
    private String token;
    private boolean isGoogle;
    private HttpServiceFlowAdapter httpService;

    private AccountMgr(String key) {
        this.key = key;
        this.baseParamsInterceptor = new AddBaseParamsInterceptor(key);
    }

    public static AccountMgr get(String key) {
        // Double-checked lookup: the lock-free read serves existing keys, and the second read
        // under the lock makes sure that two callers racing on a new key both get the same
        // instance.
        AccountMgr accountMgr = INSTANCES.get(key);
        if (accountMgr == null) {
            synchronized (INSTANCES) {
                accountMgr = INSTANCES.get(key);
                if (accountMgr == null) {
                    accountMgr = new AccountMgr(key);
                    INSTANCES.put(key, accountMgr);
                }
            }
        }
        return accountMgr;
    }

    public void init(String productId, String pkgName, String appVersion, int platform, boolean isGoogle,
                     String language, IIoTVideoAbility ability) {
        // Same as the full form, with an empty region.
        init(productId, pkgName, appVersion, platform, isGoogle, language, "", ability);
    }

    public void init(String productId, String pkgName, String appVersion, int platform, boolean isGoogle,
                     String language, String region, IIoTVideoAbility ability) {
        RaltaraLogUtils.i(TAG, "init key:" + key + " pkgName:" + pkgName + " platform:" + platform);
        this.productId = productId;
        this.iotVideoAbility = ability;
        this.isGoogle = isGoogle;
        // Passes the access id and token stored right now, which stay empty until setAccessInfo
        // runs and re-inits the interceptor with real values.
        baseParamsInterceptor.init(accessId, accessToken, "", productId, pkgName, appVersion, platform, isGoogle);
        baseParamsInterceptor.setRegion(region);
    }

    public IIoTVideoAbility iotVideoAbility() {
        return iotVideoAbility;
    }

    public synchronized HttpService getHttpService() {
        // Built on first use with the access id current at that moment; later setAccessInfo calls
        // push new ids into it.
        if (httpService == null) {
            httpService = new HttpServiceFlowAdapter(accessId);
            httpService.setHttpInterface(createHttpInterface());
        }
        return httpService;
    }

    private HttpInterface createHttpInterface() {
        // Application interceptors run in the order they are added, so the error catcher wraps the
        // other two, and the log interceptor sees each request after the base parameters have been
        // added.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new NetworkErrorCatchInterceptor())
                .addInterceptor(baseParamsInterceptor)
                .addInterceptor(new LogInterceptor(key))
                .build();
        // Retrofit requires a base URL that ends in a slash: host/api becomes host/api/, while
        // host/api/ is kept as it is.
        String url = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        // Call adapter factories are tried in the order they are added, so any return type the
        // flow factory accepts goes to it first, and RxJava2 handles the rest.
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(FlowAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HttpInterface.class);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * 更换服务器地址，已创建的http服务随之切换; it becomes the current api address (UrlHelper)
     */
    public synchronized void setBaseUrl(String baseUrl) {
        RaltaraLogUtils.i(TAG, "setBaseUrl key:" + key + " url:" + baseUrl);
        this.baseUrl = baseUrl;
        UrlHelper.getInstance().setApiUrl(baseUrl);
        // If no service exists yet, nothing is rebuilt; the next getHttpService call picks up the
        // new URL.
        if (httpService != null) {
            httpService.setHttpInterface(createHttpInterface());
        }
    }

    public synchronized void setAccessInfo(String accessId, String accessToken) {
        this.accessId = accessId;
        this.accessToken = accessToken;
        // Re-inits the interceptor with the new credentials, keeping the product, package, version
        // and platform by reading them back from it.
        baseParamsInterceptor.init(accessId, accessToken, "", baseParamsInterceptor.getProductId(),
                baseParamsInterceptor.getPkgName(), baseParamsInterceptor.getAppVersion(),
                baseParamsInterceptor.getPlatForm(), isGoogle);
        if (httpService != null) {
            // Keeps the service's accessId, which some request bodies include, in step with the
            // new value.
            httpService.setAccessId(accessId);
        }
    }

    /**
     * These values are only stored; nothing in this class sends them.
     */
    public void setSecretInfo(String secretId, String secretKey, String token) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
    }

    public void setRegion(String region) {
        baseParamsInterceptor.setRegion(region);
    }

    public void setRegRegion(String regRegion) {
        baseParamsInterceptor.setRegRegion(regRegion);
    }

    public void setUserArea(String area) {
        baseParamsInterceptor.setArea(area);
    }

    public void setGlobalUniqueId(String globalUniqueId) {
        baseParamsInterceptor.setGlobalUniqueId(globalUniqueId);
    }

    public void setPlatformInfo(PlatformData platformData) {
        baseParamsInterceptor.setPlatformInfo(platformData);
    }

    public String getAccessId() {
        return accessId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getProductId() {
        return productId;
    }

    public synchronized void setProductId(String productId) {
        this.productId = productId;
        // Re-inits the interceptor the same way setAccessInfo does, swapping only the product id.
        baseParamsInterceptor.init(accessId, accessToken, "", productId,
                baseParamsInterceptor.getPkgName(), baseParamsInterceptor.getAppVersion(),
                baseParamsInterceptor.getPlatForm(), isGoogle);
    }

    public String getUserId() {
        // Falls back to the access id while no user id has been set, or after it has been set to
        // null.
        return userId != null ? userId : accessId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSecretId() {
        return secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getToken() {
        return token;
    }
}
