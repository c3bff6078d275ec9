/*
 * Builds the token kept by HttpManager from four login values: user ID, session ID and the two P2P
 * verify codes. Each value is parsed to an int and passed through HttpUtils2.formatHex, and the
 * four results are joined in that order. The two overloads share this logic. One reads the values
 * from a LoginResult, and the other takes them as strings.
 */
package com.landalia.account.utils;

import app.http.HttpManager;

import net.dravetec.HttpUtils2;

import android.text.TextUtils;

import com.landalia.base_gw_utils.num.GwNumUtils;
import com.cydara.entity.LoginResult;

public class VasToken {


    /**
     * loginResult must not be null, because its getters are called without a check.
     */
    public static void saveVasToken(LoginResult loginResult) {
        String token = "";
        // All four values must be non-empty. If any one is empty, the token stays "" and that
        // empty string is still passed to saveToken.
        if (!TextUtils.isEmpty(loginResult.getSessionID()) && !TextUtils.isEmpty(loginResult.getP2PVerifyCode1()) && !TextUtils.isEmpty(loginResult.getP2PVerifyCode2()) && !TextUtils.isEmpty(loginResult.getUserID())) {
            int uid = GwNumUtils.INSTANCE.parseInt(loginResult.getUserID());
            int sid = GwNumUtils.INSTANCE.parseInt(loginResult.getSessionID());
            int vc1 = GwNumUtils.INSTANCE.parseInt(loginResult.getP2PVerifyCode1());
            int vc2 = GwNumUtils.INSTANCE.parseInt(loginResult.getP2PVerifyCode2());
            token =
                    HttpUtils2.formatHex(uid) +
                            HttpUtils2.formatHex(sid) +
                            HttpUtils2.formatHex(vc1) +
                            HttpUtils2.formatHex(vc2);
        }
        HttpManager.getInstance().saveToken(token);
    }

    /**
     * u, s, v1 and v2 feed uid, sid, vc1 and vc2. The token is joined in that argument order, even
     * though the emptiness check tests s first.
     */
    public static void saveVasToken(String u, String s, String v1, String v2) {
        String token = "";
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(v1) && !TextUtils.isEmpty(v2) && !TextUtils.isEmpty(u)) {
            int uid = GwNumUtils.INSTANCE.parseInt(u);
            int sid = GwNumUtils.INSTANCE.parseInt(s);
            int vc1 = GwNumUtils.INSTANCE.parseInt(v1);
            int vc2 = GwNumUtils.INSTANCE.parseInt(v2);
            token = HttpUtils2.formatHex(uid) +
                    HttpUtils2.formatHex(sid) +
                    HttpUtils2.formatHex(vc1) +
                    HttpUtils2.formatHex(vc2);
        }
        // Runs on every path, so input with any empty value also reaches saveToken, as an empty
        // string.
        HttpManager.getInstance().saveToken(token);

    }

}
