/*
 * Persists the active account in a key-value file named account_shared, and derives the user id,
 * token, server user id and per-device pin-code flags from it. setActiveAccount writes the
 * account's fields under the keys below, and getActiveAccountInfo reads them back into an Account.
 * getToken and getServerUserId build on those stored fields, so they reflect only what was last
 * written. The store is opened once, in the private constructor of the single instance returned by
 * getInstance. Only the alarm monitor duration is read from a separate account key-value service.
 */
package com.landalia.compo_impl_account.api_impl.sp;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.account.mmkv.AccountKeyValueKit;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.file.StorageManager;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_utils.byte_utils.ByteUtils;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_account.entity.Account;
import com.landalia.lib_key_value.GwKeyValueManager;
import com.landalia.lib_key_value.IKeyValueService;
import com.landalia.lib_key_value.KeyValueConfig;

import org.jetbrains.annotations.NotNull;

public class AccountSPApiImpl implements AccountSPApi {


    /**
     * Name of the key-value file. The constructor registers a config under this name and then
     * fetches the service by the same name, so both uses must match.
     */
    private static final String KV_FILE_ACCOUNT_SHARED = "account_shared";

    /**
     * Backing store for every read and write in this class except getAlarmEventMonitorDuration; it
     * is set once in the constructor.
     */
    private IKeyValueService mKVService;

    private static final String ACC_INFO_3C = "account_info_3c";
    private static final String ACC_INFO_PHONE = "account_info_phone";
    private static final String ACC_INFO_EMAIL = "account_info_email";
    private static final String ACC_INFO_SESSION_ID = "account_info_session_id";
    private static final String CODE1 = "code1";
    private static final String CODE2 = "code2";
    private static final String ACC_INFO_COUNTRY_CODE = "account_info_country_code";
    private static final String LOGINTYPE = "logintype";
    private static final String WXNICKNAME = "wxnickname";
    private static final String WXHEADIMGURL = "wxheadimgurl";
    private static final String WXAUTOID = "wxautoid";
    private static final String SESSIONID2 = "SessionId2";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_RESERVE = "Reserve";
    private static final String KEY_EMAILVALID = "emailValided";
    private static final String KEY_USER_REGION = "keyUserRegion";


    private static final String KEY_IOT_ACCESS_TOKEN = "iotAccessToken";
    private static final String KEY_IOT_ACCESS_ID = "iotAccessId";
    private static final String KEY_IOT_TOKEN_EXPIRED_TIME = "iotTokenExpiredTime";

    public static final String KEY_REG_REGION = "regRegion";
    private static final String TAG = "AccountSPApiImpl";
    public static final String KEY_TERMINAL_ID = "terminalId";
    /**
     * vss 入口开关
     */
    public static final String KEY_FG_VSS_ENTRY_SWITCHER = "KEY_FG_VSS_ENTRY_SWITCHER";
    /**
     * 是否需要显示绑定设备的pincode弹框
     */
    public final static String KEY_SHOULD_SHOW_PIN_CODE = "KEY_SHOULD_SHOW_PIN_CODE";

    private static AccountSPApiImpl sInstance;

    private AccountSPApiImpl() {
        // The config must be added before getService is called with the same name, otherwise the
        // lookup has nothing registered to return.
        KeyValueConfig keyValueConfig = new KeyValueConfig(AppEnv.APP, StorageManager.getKeyValuePath(), KV_FILE_ACCOUNT_SHARED,null, 2);
        GwKeyValueManager.Companion.getInstance().addConfig(keyValueConfig);
        mKVService = GwKeyValueManager.Companion.getInstance().getService(KV_FILE_ACCOUNT_SHARED);
    }

    public static AccountSPApiImpl getInstance() {
        if (null == sInstance) {
            synchronized (AccountSPApiImpl.class) {
                if (null == sInstance) {
                    sInstance = new AccountSPApiImpl();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void clearShowPinCodeDialogDeviceId(@NotNull String devId) {
        // Keys are built as prefix + current user id + device id, so the flag belongs to one user
        // and one device. Removing the key makes shouldShowPinCodeDialog read the -1 default and
        // return false.
        java.lang.String key = KEY_SHOULD_SHOW_PIN_CODE + getUserId() + devId;
        mKVService.remove(key);
    }

    @Override
    public boolean fgVssEntryEnable() {
        // Only a stored value of exactly 1 enables the entry; an unset value (null) or any other
        // number gives false.
        Integer switcher = getFgVssEntrySwitcher();
        if(switcher == null){
            return false;
        }
        return switcher == 1;
    }

    @Override
    public Account getActiveAccountInfo() {
        // All fields are read with their defaults first. The result is still null whenever the
        // user id under ACC_INFO_3C is empty, so a missing account never yields a partial Account.
        String accountThree = mKVService.getString(ACC_INFO_3C, "");

        String accountPhone = mKVService.getString(ACC_INFO_PHONE, "");
        String accountEmail = mKVService.getString(ACC_INFO_EMAIL, "");
        String sessionId = mKVService.getString(ACC_INFO_SESSION_ID, "");
        String type1 = mKVService.getString(CODE1, "");
        String type2 = mKVService.getString(CODE2, "");
        String countryCode = mKVService.getString(ACC_INFO_COUNTRY_CODE, "");
        String loginType = mKVService.getString(LOGINTYPE,"0");
        String wxNickName = mKVService.getString(WXNICKNAME,"");
        String wxHeadImgUrl = mKVService.getString(WXHEADIMGURL,"");
        String wxAutoId = mKVService.getString(WXAUTOID,"0");
        String sessionId2 = mKVService.getString(SESSIONID2, "0");
        String nickName = mKVService.getString(KEY_NICKNAME,"");
        int reserve = mKVService.getInt(KEY_RESERVE, -1);
        String emailValided = mKVService.getString(KEY_EMAILVALID, "1");
        String region = mKVService.getString(KEY_USER_REGION, "");
        if (TextUtils.isEmpty(accountThree)) return null;

        Account activeAccount = new Account(accountThree, accountEmail, accountPhone, sessionId, type1, type2, countryCode, loginType, wxNickName, wxHeadImgUrl, wxAutoId, sessionId2, reserve, nickName, emailValided, region);

        // The IoT access fields, terminal id and registration region are not constructor
        // arguments, so they are filled in afterwards; the expire time reads as 0 when it was
        // never written.
        activeAccount.iotVideoAccessId = mKVService.getString(KEY_IOT_ACCESS_ID, "");
        activeAccount.iotVideoAccessToken = mKVService.getString(KEY_IOT_ACCESS_TOKEN, "");
        activeAccount.expireTime = mKVService.getInt(KEY_IOT_TOKEN_EXPIRED_TIME, 0);
        activeAccount.terminalId = mKVService.getString(KEY_TERMINAL_ID, "");
        activeAccount.regRegion = mKVService.getString(KEY_REG_REGION, "");
        return activeAccount;
    }

    @Override
    public int getAlarmEventMonitorDuration() {
        // Reads from the account key-value service provided by AccountKeyValueKit, not from
        // mKVService. It returns 30 both when that service is null and when the key is missing.
        IKeyValueService keyValueService = AccountKeyValueKit.INSTANCE.getAccountKeyValueService();
        if (keyValueService == null) {
            return 30;
        }
        return keyValueService.getInt("key_monitor_alarm_event_duration", 30);
    }

    @Nullable
    @Override
    public Integer getFgVssEntrySwitcher() {
        // -1 is the unset marker and maps to null, so a stored -1 cannot be told apart from no
        // value.
        int vssEntrySwitcher = mKVService.getInt(KEY_FG_VSS_ENTRY_SWITCHER, -1);
        if(vssEntrySwitcher == -1){
            return null;
        }
        return vssEntrySwitcher;
    }

    @Override
    public String getLoginType() {
        // Defaults to "-1" when unset, whereas getActiveAccountInfo reads the same key with a
        // default of "0".
        return mKVService.getString(LOGINTYPE,"-1");
    }

    @Nullable
    @Override
    public String getRegRegion() {
        return mKVService.getString(KEY_REG_REGION, "");
    }

    @Nullable
    @Override
    public Integer getServerUserId() {
        //服务端用户id为本地用户id置最高位
        String userId = getUserId();
        try {
            return GwNumUtils.INSTANCE.parseInt(userId) | 0x80000000;
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG,"getServerUserId error",e);
            return null;
        }
    }

    @Override
    public String getToken() {
        Account account = getActiveAccountInfo();
        // All four parts must be present; otherwise the token is an empty string rather than a
        // partial one.
        if (account == null || TextUtils.isEmpty(account.sessionId) || TextUtils.isEmpty(account.rCode1) || TextUtils.isEmpty(account.rCode2) || TextUtils.isEmpty(account.three_number)) {
            return "";
        }

        // The token is the ByteUtils.numToHex32 forms of user id, session id, code1 and code2,
        // joined in that order.
        int userId = GwNumUtils.INSTANCE.parseInt(account.three_number);
        int sessionId = GwNumUtils.INSTANCE.parseInt(account.sessionId);
        int token1 = GwNumUtils.INSTANCE.parseInt(account.rCode1);
        int token2 = GwNumUtils.INSTANCE.parseInt(account.rCode2);
        return ByteUtils.numToHex32(userId) + ByteUtils.numToHex32(sessionId) + ByteUtils.numToHex32(token1) + ByteUtils.numToHex32(token2);
    }

    @Override
    public String getUserId() {
        // Defaults to "1" when no account is stored, so pin-code keys and getServerUserId still
        // get a value. getActiveAccountInfo, by contrast, treats a missing key as no account.
        return mKVService.getString(ACC_INFO_3C, "1");
    }

    @Override
    public void refreshRegRegion(@Nullable String region) {
        mKVService.writeData(KEY_REG_REGION, region);
    }

    @Override
    public void refreshToken(String accessToken, int tokenExpiredTime) {
        // Only the token and its expiry are replaced; the stored access id and the other account
        // fields stay as they were.
        mKVService.writeData(KEY_IOT_ACCESS_TOKEN, accessToken);
        mKVService.writeData(KEY_IOT_TOKEN_EXPIRED_TIME, tokenExpiredTime);
    }

    @Override
    public void saveBindDeviceIdShouldShowPinCodeDialog(@NotNull String deviceId) {
        java.lang.String key = KEY_SHOULD_SHOW_PIN_CODE + getUserId() + deviceId;
        // The value 1 only marks presence, since shouldShowPinCodeDialog checks just that the
        // stored int differs from -1.
        mKVService.writeData(key, 1);
    }

    @Override
    public void setActiveAccount(Account account) {
        // The first nine fields and the last four are written on every call whatever their value.
        // The guarded fields in between keep their earlier stored value when the new one is null
        // or empty, and expireTime keeps its earlier value when the new one is 0.
        mKVService.writeData(ACC_INFO_3C, account.three_number);
        mKVService.writeData(ACC_INFO_PHONE, account.phone);
        mKVService.writeData(ACC_INFO_EMAIL, account.email);
        mKVService.writeData(ACC_INFO_SESSION_ID, account.sessionId);
        mKVService.writeData(CODE1, account.rCode1);
        mKVService.writeData(CODE2, account.rCode2);
        mKVService.writeData(ACC_INFO_COUNTRY_CODE, account.countryCode);
        mKVService.writeData(SESSIONID2, account.SessionId2);
        mKVService.writeData(KEY_NICKNAME, account.nickName);
        if (account.logintype != null) mKVService.writeData(LOGINTYPE, account.logintype);
        if (account.wxnickname != null) mKVService.writeData(WXNICKNAME, account.wxnickname);
        if (account.wxheadimgurl != null) mKVService.writeData(WXHEADIMGURL, account.wxheadimgurl);
        if (account.autoid != null) mKVService.writeData(WXAUTOID, account.autoid);
        if (!TextUtils.isEmpty(account.emailValided)) mKVService.writeData(KEY_EMAILVALID, account.emailValided);

        if (!TextUtils.isEmpty(account.iotVideoAccessId)) {
            mKVService.writeData(KEY_IOT_ACCESS_ID, account.iotVideoAccessId);
        }
        if (!TextUtils.isEmpty(account.iotVideoAccessToken)) {
            mKVService.writeData(KEY_IOT_ACCESS_TOKEN, account.iotVideoAccessToken);
        }
        if (account.expireTime != 0) {
            mKVService.writeData(KEY_IOT_TOKEN_EXPIRED_TIME, account.expireTime);
        }
        mKVService.writeData(KEY_RESERVE, account.reserve);
        mKVService.writeData(KEY_USER_REGION, account.region);
        mKVService.writeData(KEY_TERMINAL_ID, account.terminalId);
        mKVService.writeData(KEY_REG_REGION, account.regRegion);
    }

    @Override
    public void setFgVssEntrySwitcher(@Nullable Integer vssEntrySwitcher) {
        // Null removes the key, so getFgVssEntrySwitcher returns null and fgVssEntryEnable returns
        // false.
        if(vssEntrySwitcher == null){
            mKVService.remove(KEY_FG_VSS_ENTRY_SWITCHER);
            return ;
        }
        mKVService.writeData(KEY_FG_VSS_ENTRY_SWITCHER,vssEntrySwitcher);
    }

    @Override
    public boolean shouldShowPinCodeDialog(@NotNull String deviceId) {
        java.lang.String showPinCodeKey = KEY_SHOULD_SHOW_PIN_CODE + getUserId() + deviceId;
        // True for any stored int other than -1, which for a given user and device means after
        // saveBindDeviceIdShouldShowPinCodeDialog and before clearShowPinCodeDialogDeviceId.
        return mKVService.getInt(showPinCodeKey,-1) != -1;
    }

    @Override
    public void onMount() {

    }

    @Override
    public void onUnmount() {

    }
}
