/*
 * Holds an interval in milliseconds, read from the account key-value store when the singleton is
 * built and refreshed by a server strategy request. getInstance returns the single instance
 * created when Holder is first loaded. loadHttpStrategy sends the upper-cased device brand and, on
 * a parsed response, updates the interval, persists it with the event duration, and pushes player,
 * playback-day, free cloud storage, log upload, guide URL and entry switch settings to other
 * components. A failed request changes nothing.
 */
package com.landalia.account;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.landalia.account.entity.RememberPwdEntity;
import com.landalia.account.mmkv.AccountKeyValueKit;
import com.landalia.account.mmkv.AccountSPUtils;
import com.landalia.api_cloud_smartguard.api.ISmartGuardApi;
import com.landalia.api_debug.api.IDebugApi;
import com.landalia.base_utils.device.DeviceUtils;
import com.landalia.compo_api_account.api.AccountMgrApi;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_config_net.api.api.ConfigDeviceApi;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.lib_key_value.IKeyValueService;
import com.fenrevo.iotvideo.accountmgr.AccountMgr;
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance;
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener;

/**
 * @Desc 热启动间隔管理
 */
public class HotRebootIntervalManager {
    public static final String KEY_MONITOR_ALARM_EVENT_DURATION = "key_monitor_alarm_event_duration";
    private static final String KEY_HOT_REBOOT_AD_TIME = "key_hot_reboot_ad_time";
    /**
     * Despite the name, holds milliseconds; 60000 applies when nothing is stored or no key-value
     * service exists.
     */
    private int hotRebootAdvSec = 60 * 1000;
    private final IKeyValueService accountKeyValueService;


    private HotRebootIntervalManager() {
        // May be null; then the default stays in memory and loadHttpStrategy persists nothing.
        accountKeyValueService = AccountKeyValueKit.INSTANCE.getAccountKeyValueService();
        if (accountKeyValueService != null) {
            hotRebootAdvSec = accountKeyValueService.getInt(KEY_HOT_REBOOT_AD_TIME, 60 * 1000);
        }

    }

    public static HotRebootIntervalManager getInstance() {
        return Holder.getInstance2();
    }

    public int getHotRebootAdvSec() {
        return hotRebootAdvSec;
    }



    public void loadHttpStrategy() {
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        // Fallback account manager, replaced by the component's own when AccountMgrApi is
        // registered.
        AccountMgr accountMgr = AccountMgrInstance.YOSEE.get();

        if (accountMgrApi != null) {
            accountMgr = accountMgrApi.getAccountMgr();
        }

        accountMgr.getHttpService().rememberPwd(DeviceUtils.getDeviceBrand().toUpperCase(), new SubscriberListener() {
            @Override
            public void onSuccess(@NonNull JsonObject result) {
                RememberPwdEntity rememberPwdEntity = GsonKit.Companion.jsonToEntity(result.toString(), RememberPwdEntity.class);
                // Every setting below is applied only when the response parsed and carries a
                // rememberPwd object.
                if (rememberPwdEntity != null && rememberPwdEntity.rememberPwd != null) {
                    // The server sends seconds and the field keeps milliseconds, e.g. 30 becomes
                    // 30000; memory is updated even when nothing can be persisted.
                    hotRebootAdvSec = rememberPwdEntity.rememberPwd.hotRebootAdvSec * 1000;
                    if (accountKeyValueService != null) {
                        accountKeyValueService.writeData(KEY_HOT_REBOOT_AD_TIME, hotRebootAdvSec);
                        // Stored as received, without the ×1000 conversion.
                        accountKeyValueService.writeData(KEY_MONITOR_ALARM_EVENT_DURATION, rememberPwdEntity.rememberPwd.eventJumpControlSec);
                    }

                    // apk播放方式：1：Qlplayer
                    int type = rememberPwdEntity.rememberPwd.playerType;
                    IDebugApi debugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi.class);
                    if (debugApi != null) {
                        // Only a type of 1 enables the QL player; any other value disables it.
                        debugApi.enableQLPlayer(1 == type);
                    }

                    // 设置云回放天数
                    int days = rememberPwdEntity.rememberPwd.cardPlayDays;
                    AccountSPUtils.getInstance().setCloudPlaybackDays(days);
                    //自服务免费云存秒数
                    AccountSPUtils.getInstance().setFreeCloudSecond(rememberPwdEntity.rememberPwd.freeCloudServiceSecond);
                    //设置自服务免费云存地址
                    if (rememberPwdEntity.rememberPwd.thirdFlowUrl != null) {
                        AccountSPUtils.getInstance().setFreeVideoUrl(rememberPwdEntity.rememberPwd.thirdFlowUrl);
                    }


                    ConfigDeviceApi configDeviceApi = GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi.class);
                    if (configDeviceApi != null) {
                        boolean autoUpload = rememberPwdEntity.rememberPwd.autoUploadLog == RememberPwdEntity.AutoUploadLog.AUTO_UPLOAD.getValue();
                        configDeviceApi.setConfigFailedUploadLog(autoUpload, rememberPwdEntity.rememberPwd.maxDayTimes);
                    }

                    if (rememberPwdEntity.rememberPwd.iisSearchLeadUrl != null) {
                        ISmartGuardApi smartGuardApi = GwCompoMediator.getInstance().getCompoApi(ISmartGuardApi.class);
                        if (smartGuardApi != null) {
                            smartGuardApi.saveIISGuideWebUrl(rememberPwdEntity.rememberPwd.iisSearchLeadUrl);
                        }
                    }





                    // May be null and is handed on unchanged.
                    Integer fgVssEntrySwitcher  = rememberPwdEntity.rememberPwd.fgVssEntrySwitcher;

                    AccountSPApi accountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
                    if(accountSPApi != null){
                        accountSPApi.setFgVssEntrySwitcher(fgVssEntrySwitcher);
                    }

                }
            }

            @Override
            public void onFail(@NonNull Throwable e) {

            }

            @Override
            public void onStart() {

            }
        });

    }

    /**
     * The JVM creates INSTANCE once, when this class is first used, so construction waits until
     * getInstance or getInstance2 is called.
     */
    public static class Holder {
        private static final HotRebootIntervalManager INSTANCE = new HotRebootIntervalManager();

        private Holder() {
        }

        public static HotRebootIntervalManager getInstance2() {
            return INSTANCE;
        }
    }
}
