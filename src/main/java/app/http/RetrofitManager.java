/*
 * Builds and holds the app's single OkHttp and Retrofit stack and rewrites every outgoing request
 * through three interceptors. init stores the context and calls setupClient, which must run before
 * setBaseUrl because setBaseUrl builds Retrofit from the builder that setupClient creates. Each
 * request first passes hostInterceptor, which may swap scheme, host and port. It then passes
 * routingInterceptor, which uses the url_name header to add a signed query, rebuild a signed JSON
 * body, or append common query parameters. The logging interceptor runs last. The request helpers
 * read app ids, tokens and login state from SharedPrefsHelper under keys that HttpManager writes.
 */
package app.http;

import net.dravetec.ApiSignHelper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.version.VersionUtils;
import com.landalia.base_utils.local.LanguageUtils;
import com.cydara.entity.HttpMode;

import app.http2.ProgressSubscriber;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.tls.OkHostnameVerifier;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import net.dravetec.HttpUtils2;
import net.dravetec.SharedPrefsHelper;
import net.dravetec.SignatureUtils;

public class RetrofitManager {

    /**
     * Null until setBaseUrl runs; getRetrofit returns it as is.
     */
    public Retrofit retrofit;
    /**
     * Created by setupClient around the configured client. Each setBaseUrl call reuses it, so
     * every Retrofit built shares that one client.
     */
    public Retrofit.Builder retrofitBuilder;
    public OkHttpClient.Builder clientBuilder;
    public HttpMode mode = HttpMode.RELEASE;
    /**
     * Set by init. addCommonParams and buildPhoneCodeRequest call context.getPackageName(), so
     * they need init to have run first.
     */
    public Context context;

    // [0] 为 accessid，[1] 为签名密钥
    public String[] appKeys;

    /**
     * Returns the instance created once in RetrofitHolder, so every caller shares one client
     * setup.
     */
    public static RetrofitManager getInstance() {
        return RetrofitHolder.getInstance();
    }

    // okhttp 日志记录拦截器
    public HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
            new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    // Forwards each line from the logging interceptor to RaltaraLogUtils under the
                    // RetrofitLog tag. Because setupClient sets level BODY, these lines include
                    // headers and bodies.
                    RaltaraLogUtils.i("RetrofitLog", "retrofitBack = " + message);
                }
            });

    // 路由的拦截器
    public Interceptor routingInterceptor = new Interceptor() {
        // Only the first url_name value picks a branch. The header stays on the request in the
        // charge and default branches, while buildPhoneCodeRequest replaces all headers.
        @Override public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder();
            List<String> headerValues = request.headers("url_name");
            if (headerValues.size() > 0) {
                String url_name = headerValues.get(0);
                switch (url_name) {
                    case "charge":
                        // A charge request arrives here after hostInterceptor has already pointed
                        // it at the charge host. It then gets the signed common parameters
                        // appended to its query.
                        Request newRequest = addSignedQuery(chain.request());
                        return chain.proceed(newRequest);
                    case "phoneCode":
                        return chain.proceed(buildPhoneCodeRequest(chain.request()));
                    default:
                        // Any other url_name value passes through unchanged and gets no common
                        // parameters.
                        return chain.proceed(request);
                }
            } else {
                // Untagged requests get the app and session query parameters from addCommonParams.
                request = addCommonParams(chain.request());
                Response originalResponse = chain.proceed(request);
                int responseCode = originalResponse.code();
                String Location = originalResponse.headers().get("Location");
                // On a 301, 302 or 307 with a non-empty Location, the request is reissued once to
                // that location, and any further redirect in the second response is returned as
                // is. The new URL replaces the whole URL, so the common parameters added above are
                // lost unless Location carries them.
                if ((responseCode == 302 || responseCode == 301 || responseCode == 307)
                        && !TextUtils.isEmpty(Location)) {
                    request = request.newBuilder().url(Location).build();
                    // The first response is closed before the retry so its body and connection are
                    // released.
                    originalResponse.close();
                    return chain.proceed(request);
                }
                return originalResponse;
            }
        }
    };

    /**
     * Empty by default. addCommonParams prints the full rebuilt URL only when this equals the one
     * value it compares against.
     */
    public String debugKey = "";

    // 按 url_name 请求头替换请求的 scheme、host 和 port
    public Interceptor hostInterceptor = new Interceptor() {
        // Not read by intercept, which uses its own local targetUrl for each call.
        public HttpUrl targetUrl = null;

        @Override public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            HttpUrl originalUrl = originalRequest.url();
            HttpUrl targetUrl;
            // The builder copies all headers, url_name included, so routingInterceptor, which runs
            // next, can still branch on it.
            Request.Builder requestBuilder = originalRequest.newBuilder();
            List<String> headerValues = originalRequest.headers("url_name");
            if (headerValues.size() > 0) {
                String url_name = headerValues.get(0);
                switch (url_name) {
                    case "charge":
                        targetUrl = HttpUrl.parse("http://uc.api.china-m2m.com/");
                        break;
                    case "wx":
                        targetUrl = HttpUrl.parse("https://api.weixin.qq.com/");
                        break;
                    default:
                        targetUrl = originalUrl;
                }
            } else {
                targetUrl = originalUrl;
            }

            HttpUrl newUrl = originalUrl.newBuilder()
                    .scheme(targetUrl.scheme())
                    .host(targetUrl.host())
                    .port(targetUrl.port())
                    .build();
            Request newRequest = requestBuilder.url(newUrl).build();
            return chain.proceed(newRequest);
        }
    };

    public RetrofitManager() {

    }

    /**
     * Appends each entry from ApiSignHelper.buildCommonParams as a query parameter, then a sign
     * value computed from that same map. Query parameters already in the URL stay but are not part
     * of the signed map. The method and body are kept; only the URL changes.
     */
    public final Request addSignedQuery(Request request) {
        Map<String, String> signParams = ApiSignHelper.buildCommonParams();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        Set<String> keys = signParams.keySet();
        for (String key : keys) {
            urlBuilder.addQueryParameter(key, signParams.get(key));
        }
        String sign = ApiSignHelper.buildSignature(signParams);
        urlBuilder.addQueryParameter("sign", sign);

        Request.Builder newRequestBuilder =
                request.newBuilder().method(request.method(), request.body()).url(urlBuilder.build());
        return newRequestBuilder.build();
    }

    /**
     * Rebuilds the request with a JSON body and signed x-iotvideo headers. The payload entry from
     * SignatureUtils.buildSignParams is parsed for countryCode, phoneNumber and type and merged
     * with app and session fields. The result is serialized once, then signed together with a
     * fresh nonce and timestamp that are also sent as headers.
     */
    public final Request buildPhoneCodeRequest(Request request) {
        HttpUrl reqUrl = request.url();

        TreeMap<String, String> sortMap = SignatureUtils.buildSignParams(request);
        String payLoad = sortMap.get("payload");
        JSONObject jsonObject = null;
        String countryCode = "";
        String phoneNumber = "";
        String type = "";
        // If the payload is not valid JSON, the three fields stay empty strings and the request is
        // still sent with them.
        try {
            jsonObject = new JSONObject(payLoad);
            countryCode = jsonObject.optString("countryCode");
            phoneNumber = jsonObject.optString("phoneNumber");
            type = jsonObject.optString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The raw payload is removed so it is not sent again; its parsed fields are added back one
        // by one below.
        sortMap.remove("payload");

        Random random = new Random();
        // The nonce lies in 0 to 9999999. It is reused unchanged in the signed map and in the
        // headers, so the headers carry exactly the values that were signed.
        int nonce = random.nextInt(10000000);
        long currentMillis = System.currentTimeMillis();
        // Whole seconds since the epoch; the division and int cast drop the milliseconds, so 5999
        // ms gives 5.
        int timestamp = (int) (currentMillis / 1000);

        String host = reqUrl.host();
        String appVer = VersionUtils.syncGetIntStringVersionNoException(AppEnv.VERSION_NAME);
        String appId = SharedPrefsHelper.getInstance().getString(context, "HTTP_APPID");
        // appKeys must already hold the access id at index 0 and the signing secret at index 1;
        // this class never assigns it.
        String appKey = appKeys[0];
        String appSecret = appKeys[1];

        sortMap.put("AppID", appId);
        sortMap.put("AppToken",
                SharedPrefsHelper.getInstance().getString(context, "HTTP_APPTOKEN"));
        sortMap.put("Language", HttpUtils2.getLocale(context));
        sortMap.put("AppOS", "3");
        sortMap.put("AppName", context.getPackageName());
        sortMap.put("AppVersion", appVer);
        sortMap.put("PackageName", context.getPackageName());
        sortMap.put("ApiVersion", "1");
        // 从 payload 中解析出的字段
        sortMap.put("countryCode", countryCode);
        sortMap.put("phoneNumber", phoneNumber);
        sortMap.put("type", type);

        // UserID and SessionID are included only while the IS_TO_LOGIN flag, set through
        // HttpManager.setLoginRequired, is true.
        if (SharedPrefsHelper.getInstance().getBoolean(context, "IS_TO_LOGIN")) {
            sortMap.put("UserID", SharedPrefsHelper.getInstance().getString(context, "HTTP_USERID"));
            sortMap.put("SessionID",
                    SharedPrefsHelper.getInstance().getString(context, "HTTP_SESSIONID"));
        }

        JSONObject reqBodyJson = new JSONObject(sortMap);
        // The body string is built once, and this same string is hashed into the signed payload
        // field, so the bytes sent are the bytes that were signed.
        String requestJsonStr = reqBodyJson.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                requestJsonStr);

        Log.d("HttpSender", "requestBody：" + body.toString());
        // 只记录字段名，避免把 token、session 写入日志
        Log.d("HttpSender", "payLoad:" + sortMap.keySet().toString());
        Log.d("HttpSender", "url:" + request.url().toString());

        // The signed map holds the header values plus the SHA-256 hex of the body under payload.
        // signRequest with the secret from appKeys turns it into the signature.
        TreeMap<String, String> signTreeMap = new TreeMap<>();
        signTreeMap.put("x-iotvideo-accessid", appKey);
        signTreeMap.put("x-iotvideo-nonce", String.valueOf(nonce));
        signTreeMap.put("x-iotvideo-timestamp", String.valueOf(timestamp));
        signTreeMap.put("x-iotvideo-appid", appId);
        signTreeMap.put("x-iotvideo-appver", appVer);
        signTreeMap.put("x-iotvideo-host", host);
        signTreeMap.put("payload", SignatureUtils.sha256Hex(requestJsonStr));

        // If signing throws, the request still goes out with an empty x-iotvideo-signature header.
        String signatureCal = "";
        try {
            signatureCal = SignatureUtils.signRequest(signTreeMap, appSecret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("HttpSender", "signatureCal:" + signatureCal);

        Request.Builder requestBuilder = request.newBuilder();
        Headers headers = null;
        Map<String, String> headersMap = new HashMap<>();
        headersMap.put("x-iotvideo-accessid", appKey);
        headersMap.put("x-iotvideo-nonce", String.valueOf(nonce));
        headersMap.put("x-iotvideo-timestamp", String.valueOf(timestamp));
        headersMap.put("x-iotvideo-signature", signatureCal);
        headersMap.put("x-iotvideo-appid", appId);
        headersMap.put("x-iotvideo-appver", appVer);
        headersMap.put("x-iotvideo-host", host);
        headers = Headers.of(headersMap);
        // headers() replaces every header of the original request, so url_name and any caller
        // headers are dropped. Only the seven x-iotvideo headers remain.
        requestBuilder.headers(headers);

        Request.Builder newRequestBuilder =
                requestBuilder.method(request.method(), body).url(reqUrl);
        return newRequestBuilder.build();
    }

    /**
     * Appends app identity, locale, OS code, package and version on top of any query already in
     * the URL. The values come from preferences written by HttpManager, so they reflect the last
     * saveAppCredentials and saveUserSession calls.
     */
    public final Request addCommonParams(Request request) {
        HttpUrl.Builder builder = request.url().newBuilder()
                .addQueryParameter("AppID", SharedPrefsHelper.getInstance().getString(context, "HTTP_APPID"))
                .addQueryParameter("AppToken", SharedPrefsHelper.getInstance().getString(context, "HTTP_APPTOKEN"))
                .addQueryParameter("Language", LanguageUtils.getLanguage2(context))
                .addQueryParameter("AppOS", "3")
                .addQueryParameter("AppName", context.getPackageName())
                .addQueryParameter("AppVersion",
                        VersionUtils.syncGetIntStringVersionNoException(AppEnv.VERSION_NAME))
                .addQueryParameter("PackageName", context.getPackageName())
                .addQueryParameter("ApiVersion", "1");
        if (SharedPrefsHelper.getInstance().getBoolean(context, "IS_TO_LOGIN")) {
            // 账号 ID
            builder.addQueryParameter("UserID", SharedPrefsHelper.getInstance().getString(context, "HTTP_USERID"));
            // 会话 ID
            builder.addQueryParameter("SessionID",
                    SharedPrefsHelper.getInstance().getString(context, "HTTP_SESSIONID"));
        }
        // The VAS check matches against the whole request string, not just the host, so the base
        // URL or a VAS host appearing anywhere in it adds the Token and JavaApiVersion parameters.
        if (request.toString().contains(WebHostManager.vasBaseUrl) || WebHostManager.getInstance()
                .containsVasHost(request.toString())) {
            // 在 vas 环境需要添加的参数 token
            builder.addQueryParameter("Token", HttpManager.getInstance().getToken());
            // 接口版本号
            builder.addQueryParameter("JavaApiVersion", "V1");
        }
        // Calling equals on the constant keeps this check from throwing if debugKey is set to
        // null.
        if ("15AC56B9D04278CE86D888BE52667ABF".equals(debugKey)) {
            Log.e("httpsender",
                    "\n\n------------------------------------\n\n" + builder.build()
                            + "\n\n------------------------------------\n\n");
        }
        // Method and body pass through unchanged; only the URL is replaced.
        return request.newBuilder().method(request.method(), request.body()).url(builder.build()).build();
    }

    /**
     * Needs setupClient to have run, since retrofitBuilder is null before that. Retrofit also
     * rejects a base URL whose path does not end in a slash.
     */
    public void setBaseUrl(String url) {
        retrofitBuilder.baseUrl(url);
        retrofit = retrofitBuilder.build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * HttpManager.init calls this after saving credentials. It must come before the request
     * helpers and setBaseUrl, because it stores the context they read and creates the builders
     * through setupClient.
     */
    public void init(Context context) {
        this.context = context;
        HttpMethods.getInstance().setContext(context);
        SSLContext sslContext = createSslContext();
        setupClient(sslContext);
    }

    /**
     * Returns null if setting up the SSL context, trust manager factory or key store fails, and
     * callers receive that null. Server chains are checked by the first trust manager the
     * platform's default factory returns. Client chains are checked only for being non-empty and
     * within their validity dates.
     */
    public static SSLContext createSslContext() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            // 服务端证书交给系统默认的 TrustManager 校验
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final X509TrustManager systemTrustManager =
                    (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            sslContext.init(null, new TrustManager[] { new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] x509Certificates, String s)
                        throws CertificateExpiredException, CertificateNotYetValidException {
                    // A null or empty chain is rejected, with CertificateNotYetValidException
                    // reused as the error type.
                    if (x509Certificates == null || x509Certificates.length == 0) {
                        throw new CertificateNotYetValidException(
                                "chain is null, please check");
                    }
                    for (X509Certificate certificate : x509Certificates) {
                        certificate.checkValidity();
                    }
                }

                @Override
                public void checkServerTrusted(X509Certificate[] x509Certificates, String s)
                        throws CertificateException {
                    systemTrustManager.checkServerTrusted(x509Certificates, s);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            } }, new SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            e.printStackTrace();
            return null;
        }
        return sslContext;
    }

    /**
     * Interceptor order sets what each one sees: hostInterceptor rewrites the host first,
     * routingInterceptor then signs or adds parameters to that rewritten request, and
     * loggingInterceptor logs the final form. Each call replaces clientBuilder and
     * retrofitBuilder, so setBaseUrl must run again afterwards to rebuild retrofit.
     */
    public final void setupClient(SSLContext sslContext) {
        // log 用拦截器
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        //开启 follow 重定向
        clientBuilder = new OkHttpClient.Builder().followRedirects(true).followSslRedirects(true);

        // Connect, read and write timeouts are each 10 seconds.
        int CONNECT_TIMEOUT = 10;
        int READ_TIMEOUT = 10;
        int WRITE_TIMEOUT = 10;

        clientBuilder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(hostInterceptor)
                .addInterceptor(routingInterceptor)
                .addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(true)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override public boolean verify(String hostname, SSLSession session) {
                        // Hostname checks go to OkHttp's default verifier, so the certificate must
                        // match the requested host.
                        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
                    }
                });

        retrofitBuilder = new Retrofit.Builder().client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    /**
     * Stores the mode and an added debug host in preferences and returns this for chaining. The
     * mode field itself is not changed.
     */
    public RetrofitManager setAddedDebugHost(String mode, String debugHost) {
        SharedPrefsHelper.getInstance().putHttpMode(context, "http_mode", mode);
        SharedPrefsHelper.getInstance().putHttpMode(context, "added_server_debug_host", debugHost);
        return this;
    }

    /**
     * Same as setAddedDebugHost, except the host is stored under http_debug_host.
     */
    public RetrofitManager setDebugHost(String mode, String debugHost) {
        SharedPrefsHelper.getInstance().putHttpMode(context, "http_mode", mode);
        SharedPrefsHelper.getInstance().putHttpMode(context, "http_debug_host", debugHost);
        return this;
    }

    /**
     * 在 io 线程订阅、主线程回调，订阅时先通知 subscriber 开始
     */
    public void subscribeWithCallback(Observable observable,
            final ProgressSubscriber subscriber) {
        // Because doOnSubscribe sits upstream of subscribeOn, sendStartMessage runs on an io
        // thread, not on the caller's thread. Disposal also happens on io.
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                subscriber.sendStartMessage();
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static abstract class RetrofitHolder {
        /**
         * Created once, when this holder class is first initialized.
         */
        public static final RetrofitManager instance = new RetrofitManager();

        public static RetrofitManager getInstance() {
            return instance;
        }
    }
}
