/*
 * Maps each HttpResult in an RxJava chain. It first hands the result to HttpManager, then turns
 * any code that HttpUtils2 recognises into an ApiException. In mode 1 it also stores the session
 * and a token built from a successful LoginResult.
 */
package app.http2;

import android.text.TextUtils;

import app.http.HttpManager;
import app.http.HttpMethods;

import com.landalia.base_gw_utils.num.GwNumUtils;
import com.cydara.entity.HttpResult;
import com.cydara.entity.LoginResult;
import com.cydara.utils.ApiException;

import io.reactivex.functions.Function;

import net.dravetec.HttpUtils2;

public class LoginResultMapper implements Function<HttpResult, HttpResult> {

    public LoginResultMapper(int mode) {
        this.mode = mode;
    }

    public int mode;

    @Override
    public HttpResult apply(HttpResult httpResult) throws Exception {
        return mapResult(httpResult);
    }

    public HttpResult mapResult(HttpResult result) {
        HttpManager.getInstance().dispatchResult(result);
        // A recognised code must parse as an integer here, since it becomes the ApiException's
        // code.
        if (HttpUtils2.isKnownCode(result.getError_code())) {
            HttpMethods.getInstance().getServiceHub().recordCurrentPath();
            throw new ApiException(Integer.valueOf(result.getError_code()));
        }
        String token = "";
        // Only mode 1 with code "0" and a LoginResult saves session data; any other result passes
        // through unchanged.
        if (1 == mode && result.getError_code().equals("0") && result instanceof LoginResult) {
            LoginResult loginResult = (LoginResult) result;
            HttpManager.getInstance().saveUserSession(loginResult.getUserID(), loginResult.getSessionID());
            HttpManager.getInstance().setLoginRequired(true);

            // The token joins the hex forms of the user ID, the session ID and both verify codes,
            // in that order; if any of the four is empty, an empty token is saved instead.
            if (!TextUtils.isEmpty(loginResult.getSessionID())
                    && !TextUtils.isEmpty(loginResult.getP2PVerifyCode1())
                    && !TextUtils.isEmpty(loginResult.getP2PVerifyCode2())
                    && !TextUtils.isEmpty(loginResult.getUserID())) {
                int user_id = GwNumUtils.INSTANCE.parseInt(loginResult.getUserID());
                int session = GwNumUtils.INSTANCE.parseInt(loginResult.getSessionID());
                int verifyCode1 = GwNumUtils.INSTANCE.parseInt(loginResult.getP2PVerifyCode1());
                int verifyCode2 = GwNumUtils.INSTANCE.parseInt(loginResult.getP2PVerifyCode2());
                token = HttpUtils2.formatHex(user_id) +
                        HttpUtils2.formatHex(session) +
                        HttpUtils2.formatHex(verifyCode1) +
                        HttpUtils2.formatHex(verifyCode2);
            }

            HttpManager.getInstance().saveToken(token);
        }
        return result;
    }
}
