/*
 * Keeps app-level HTTP settings in shared preferences and passes HTTP results to registered
 * listeners through one shared instance. init must run first because every preference method reads
 * the stored context. It saves the app credentials and then initializes RetrofitManager, whose
 * interceptors read these same preference keys when they add query parameters and headers.
 */
package app.http;

import android.content.Context;
import android.text.TextUtils;

import com.cydara.entity.HttpResult;

import app.http2.HttpResultListener;

import net.dravetec.SharedPrefsHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class HttpManager {

    public Context context;
    /**
     * Copy-on-write list, so dispatchResult iterates a snapshot, and listeners added or removed
     * during a dispatch take effect only on the next one.
     */
    public List<HttpResultListener> listeners = new CopyOnWriteArrayList<>();

    public static final HttpManager getInstance() {
        return ManagerHolder.getInstance();
    }

    public void addListener(HttpResultListener httpResultListener) {
        // A listener already present by equals is skipped, so registering it twice still gets it
        // one call per result.
        if (!listeners.contains(httpResultListener)) {
            listeners.add(httpResultListener);
        }
    }

    public String getToken() {
        return SharedPrefsHelper.getInstance().getString(context, "TOKEN");
    }

    public void init(Context context, String prodAppId, String prodAppToken, String sign) {
        this.context = context;
        // Credentials are saved only after context is set, because saveAppCredentials reads
        // preferences through it.
        saveAppCredentials(prodAppId, prodAppToken, sign);
        RetrofitManager.getInstance().init(context);
    }

    public void updateHeaders(Map headerMap) {
        WebHostManager.getInstance().updateHostUrls(headerMap);
    }

    public void dispatchResult(HttpResult httpResult) {
        for (HttpResultListener httpResultListener : listeners) {
            httpResultListener.onRcvHttpResult(httpResult);
        }
    }

    public final void saveAppCredentials(String prodAppId, String prodAppToken, String sign) {
        String old_prodAppId = SharedPrefsHelper.getInstance().getString(context, "HTTP_APPID");
        String old_prodAppToken = SharedPrefsHelper.getInstance()
                .getString(context, "HTTP_APPTOKEN");
        // Each value is written only if the stored one is empty or differs. For example, a stored
        // id equal to the new one is left alone.
        if (TextUtils.isEmpty(old_prodAppId) || !old_prodAppId.equals(prodAppId)) {
            SharedPrefsHelper.getInstance().putString(context, "HTTP_APPID", prodAppId);
        }
        if (TextUtils.isEmpty(old_prodAppToken) || !old_prodAppToken.equals(prodAppToken)) {
            SharedPrefsHelper.getInstance().putString(context, "HTTP_APPTOKEN", prodAppToken);
        }
    }

    public void setLoginRequired(boolean isLoginRequired) {
        SharedPrefsHelper.getInstance().putBoolean(context, "IS_TO_LOGIN", isLoginRequired);
    }

    public void saveUserSession(String userId, String sessionId) {
        SharedPrefsHelper.getInstance().putString(context, "HTTP_USERID", userId);
        SharedPrefsHelper.getInstance().putString(context, "HTTP_SESSIONID", sessionId);
    }

    public void saveToken(String token) {
        // Read back by getToken, which addCommonParams uses for VAS requests.
        SharedPrefsHelper.getInstance().putString(context, "TOKEN", token);
    }

    /**
     * Holds the one shared instance, created when this holder class is first initialized.
     */
    public static abstract class ManagerHolder {
        public static final HttpManager instance = new HttpManager();

        public static HttpManager getInstance() {
            return instance;
        }
    }
}
