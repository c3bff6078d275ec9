/*
 * Answers account questions about free video allowance, remembered login name and password, cloud
 * playback days and a once-per-day traffic notice, mostly by reading AccountSPUtils. The free
 * video seconds come from the plugin component when it is registered, and fall back to the stored
 * value. One lazily created instance is handed out through g().
 */
package com.landalia.compo_impl_account.api_impl.sp;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.account.mmkv.AccountSPUtils;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.compo_api_account.api.sp.AccountRaltaraSPApi;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.prinodex.component_modules.api_plugin.IPluginApi;

public class AccountRaltaraSPApiImpl implements AccountRaltaraSPApi {

    private static AccountRaltaraSPApiImpl sInstance;

    private static final String TAG = "AccountRaltaraSPApiImpl";


    private AccountRaltaraSPApiImpl() {

    }

    /**
     * Double-checked locking: the synchronized block is entered only while no instance exists, and
     * the second null check stops two racing threads from each creating one.
     */
    public static AccountRaltaraSPApiImpl g() {
        if (null == sInstance) {
            synchronized (AccountRaltaraSPApiImpl.class) {
                if (null == sInstance) {
                    sInstance = new AccountRaltaraSPApiImpl();
                }
            }
        }
        return sInstance;
    }


    /**
     * Example: a plugin value of 3_000_000_000L seconds is outside int range, so Math.toIntExact
     * throws ArithmeticException. The error is logged and the stored free cloud seconds are
     * returned instead. The same fallback applies when the plugin is absent or the value is null.
     */
    @Override
    public int getFreeVideoSecond(@Nullable String oemId) {
        IPluginApi pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        if(pluginApi != null){
            Long freeSeconds = pluginApi.defaultPlaybackSeconds();
            // Outside the Prinodex app, a non-empty oemId replaces the default with that OEM's free
            // event time.
            if(!pluginApi.isPrinodexApp() && !TextUtils.isEmpty(oemId)){
                freeSeconds = (long) pluginApi.getOEMFreeEventTime(oemId);
            }
            if(freeSeconds != null){
                try{
                    return Math.toIntExact(freeSeconds);
                }catch (Exception exception){
                    RaltaraLogUtils.e(TAG,"getFreeVideoSecond error",exception);
                }
            }
        }
        return AccountSPUtils.getInstance().getFreeCloudSecond();
    }

    @Nullable
    @Override
    public String getFreeVideoUrl() {
        return AccountSPUtils.getInstance().getFreeVideoUrl();
    }

    @Nullable
    @Override
    public String getRecentName() {
        // Tries the saved login account, then the recent name, then the email, and takes the first
        // that is neither null nor empty. If all three are, the email's value is returned as is,
        // possibly null or empty.
        String recentName =  AccountSPUtils.getInstance().getUserLoginAccount();
        if(recentName == null || "".equals(recentName)){
            recentName = AccountSPUtils.getInstance().getUserLoginRecentName();
        }
        if(recentName == null || "".equals(recentName)){
            recentName = AccountSPUtils.getInstance().getUserLoginEmail();
        }
        return recentName;
    }

    @Nullable
    @Override
    public String getRecentPwd() {
        // Same fallback with two sources: the saved login password first, then the recent
        // password.
        String recentPwd = AccountSPUtils.getInstance().getUserLoginPwd();
        if(recentPwd == null || "".equals(recentPwd)){
            recentPwd = AccountSPUtils.getInstance().getUserLoginRecentPwd();
        }
        return recentPwd;
    }

    @Override
    public int getSDPlaybackEventDays() {
        return AccountSPUtils.getInstance().getCloudPlaybackDays();
    }

    @Override
    public boolean getTodayHaveShowUsingTrafficView() {
        long time = AccountSPUtils.getInstance().getShowUsingTrafficViewTime();
        // A stored time of 0 means no time was ever saved, so the method answers false without
        // asking GwTimeUtils.
        if(time == 0){
            return false;
        }
        return GwTimeUtils.isToday(time);
    }

    @Override
    public void saveShowUsingTrafficViewTime(long settingTime) {
        AccountSPUtils.getInstance().saveShowUsingTrafficViewTime(settingTime);
    }


    @Override
    public void onMount() {

    }

    @Override
    public void onUnmount() {

    }
}
