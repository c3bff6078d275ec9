/*
 * Runs repeated OTA upgrade rounds on one target contact, held in a single process-wide instance.
 * The caller sets the contact and a round count, then calls startUpdate. startUpdate asks the
 * server for a newer version and tells the device to check its version. A later
 * setActionSuccessContact sends the upgrade command and arms a five-minute timeout on the
 * WeakHandler. Each round ends through deviceOnLineNeedUpdate (success) or updateFailed (a failed
 * call or the timeout). Either one lowers residueCount, cancels the pending timeout and calls
 * startUpdate again for the same contact, until residueCount reaches zero.
 */
package com.landalia.impl_debug.auto_update.kits;

import app.http2.SubscriberCallback;

import android.os.Message;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.compo_dev_setting.api.IDevModelInfoApi;
import com.landalia.contact.Contact;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.t_saas.bean.http.VersionInfo;
import com.landalia.t_saas.http.deviceinfomgr.IoTDeviceInfoMgrHttp;
import com.landalia.t_saas.kits.dev_model.IotDeviceActionUtils;

/**
 * 自动OTA升级工具
 *  Auto update utils
 */
public class AutoUpdateKits implements WeakHandler.IHandler {

    /**
     * Tag string passed to every RaltaraLogUtils call in this class.
     */
    private static final String TAG = "AutoUpdateUtils";
    /**
     * Delivers the delayed timeout message back to handleMsg on this instance.
     */
    private WeakHandler weakHandler = new WeakHandler(this);
    private Contact contact;

    /**
     * 需要升级的设备总数
     * The total number of devices that need to be upgraded
     */
    private int updateCount;
    /**
     * 剩余未升级设备数量
     * The number of devices remaining to be upgraded
     */
    private int residueCount;
    /**
     * 设备升级成功次数
     * Device upgrade success count
     */
    private int updateSuccessCount;
    /**
     * 升级指令发送成功的次数
     *  The number of times the upgrade command was sent successfully
     */
    private int actionSuccessCount;
    /**
     * Time in milliseconds of the last counted success. updateFailed and deviceOnLineNeedUpdate
     * ignore reports that arrive 500 ms or less after it.
     */
    private long successTime;
    /**
     * 升级超时消息
     * Upgrade timeout message
     */
    private static final int MSG_OTA_UPDATE_TIME_OUT = 0;

    /**
     * Holder idiom: INSTANCE is built only when getInstance first touches this class, and the same
     * object is returned for the life of the process.
     */
    public  static class SingleHolder {

        private static final  AutoUpdateKits INSTANCE = new AutoUpdateKits();

        private SingleHolder() {}
    }

    public static  AutoUpdateKits getInstance() {
        return SingleHolder.INSTANCE;
    }

    private AutoUpdateKits() {}


    /**
     * 设置自动升级的目标设备
     * Set the target device for automatic upgrade
     */
    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public Contact getUpdateContact() {
        return this.contact;
    }

    /**
     * 设置设备自动升级数量
     * Set the number of devices for automatic upgrades
     */
    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
        // Resets the remaining tally to the new total but leaves the success and action counters
        // as they are; clearUpdate resets those.
        residueCount = updateCount;
    }

    public int getUpdateCount() {
        return this.updateCount;
    }

    public int getResidueCount() {
        return residueCount;
    }

    public int getUpdateSuccessCount() {
        return updateSuccessCount;
    }

    public int getActionSuccessCount() {
        return actionSuccessCount;
    }


    /**
     * 开始设备自动升级流程
     * Begin the automatic upgrade process for the device
     */
    public void startUpdate() {
        // Also the normal stopping point, since every success or failure path ends by calling
        // startUpdate again.
        if (residueCount <= 0) {
            RaltaraLogUtils.d(TAG, "update finished");
            return;
        }

        if (contact == null) {
            RaltaraLogUtils.d(TAG, "please set auto update contact first");
            return;
        }

        String contactId = contact.contactId;
        // The device's current version from the dev-model component is sent to the server, so the
        // server can decide whether a newer one exists.
        String oldVersion = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class).getDevVersion(contactId);
        RaltaraLogUtils.d(TAG, "start update:" + contactId);

        // Asynchronous; no counter changes here. Only the failure paths below end the round early.
        IoTDeviceInfoMgrHttp.getDeviceNewVersion(contactId, oldVersion, new SubscriberCallback<VersionInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(VersionInfo info) {
                RaltaraLogUtils.d(TAG, "get deviceVersion success:" + info.toString() +",contactId:" + contactId);

                // search new version
                IotDeviceActionUtils.getInstance().actionDeviceVersion(contactId, new IotDeviceActionUtils.OnDeviceActionListener() {
                    // Success leaves all state untouched; the round moves on only through a later
                    // setActionSuccessContact call for this contact.
                    @Override
                    public void onActionSuccess() {
                    }

                    @Override
                    public void onActionFailed(int errorCode, String errorMsg) {
                        RaltaraLogUtils.e(TAG, "action device version failed:" + errorCode + ".errorMsg:" + errorMsg + ",contactId:" + contactId);
                        updateFailed(contactId);
                    }
                });
            }

            @Override
            public void onError(String errorMsg, Throwable throwable) {
                RaltaraLogUtils.e(TAG, "get deviceVersion failed:" + errorMsg + ",throwable:" + throwable + ",contactId:" + contactId);
                updateFailed(contactId);
            }
        });
    }


    /**
     * 设备升级成功处理
     * Device upgrade is successful
     */
    private void updateSuccess() {
        residueCount--;
        updateSuccessCount++;
        // Stamping the time makes a failure or online report that follows within 500 ms get
        // ignored, so one round is not counted twice.
        successTime = System.currentTimeMillis();
    }

    /**
     * 设备升级失败处理
     * Device upgrade failed
     */
    public void updateFailed(String deviceId) {
        // Reports for any other device, or arriving after clearUpdate has nulled the contact,
        // change nothing.
        if (deviceId == null || contact == null || !deviceId.equals(contact.contactId)) {
            RaltaraLogUtils.e(TAG, "updateFailed deviceId or contact is null");
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Example: success at t=10000, a failure at t=10400 differs by 400 and is dropped; one at
        // t=10600 differs by 600 and is counted.
        if (currentTime - successTime <= 500) {
            RaltaraLogUtils.e(TAG, "updateFailed less than 1 second");
            return;
        }
        residueCount--;
        // Keeps the tally at zero when more failures arrive than rounds remain, for example 0
        // going to -1 comes back to 0.
        if (residueCount < 0) {
            residueCount = 0;
        }
        // Message code 0 is MSG_OTA_UPDATE_TIME_OUT. Removing it stops a pending timeout from
        // reporting a second failure for the round that just ended.
        weakHandler.removeMessages(0);

        // continue with the next upgrade
        startUpdate();
    }

    /**
     * Afterwards startUpdate returns at once, because residueCount is 0. Device reports are also
     * dropped, because contact is null.
     */
    public void clearUpdate() {
        contact = null;
        updateCount = 0;
        residueCount = 0;
        updateSuccessCount = 0;
        actionSuccessCount = 0;
    }

    /**
     * 设备上线后记为升级成功，并继续下一次升级
     * The device came online: count the upgrade as successful and continue with the next one
     */
    public void deviceOnLineNeedUpdate(String deviceId) {
        // Same target check as updateFailed, so reports for other devices cannot count as success.
        if (deviceId == null || contact == null || !deviceId.equals(contact.contactId)) {
            RaltaraLogUtils.e(TAG, "online update deviceId or contact is null");
            return;
        }

        long currentTime = System.currentTimeMillis();
        if (currentTime - successTime <= 500) {
            RaltaraLogUtils.e(TAG, "online update less than 1 second");
            return;
        }

        // Cancel the timeout before counting the success, or it would later fire and take another
        // round off as a failure.
        weakHandler.removeMessages(0);
        updateSuccess();
        startUpdate();
    }

    /**
     * 升级流程中，发送升级指令成功时
     * When the upgrade command is sent successfully during the upgrade process
     */
    public void setActionSuccessContact(String contactId) {
        // Commands reported after all rounds are used up are ignored, so no new timeout is armed.
        if (residueCount <= 0) {
            RaltaraLogUtils.d(TAG, "residueCount less than 0");
            return;
        }
        if (contactId == null || contact == null || !contactId.equals(contact.contactId)) {
            return;
        }

        // Sends the actual upgrade command. Only its success arms the timeout; its failure ends
        // the round at once.
        IotDeviceActionUtils.getInstance().actionUpgrade(contactId, new IotDeviceActionUtils.OnDeviceActionListener() {
            @Override
            public void onActionSuccess() {
                RaltaraLogUtils.d(TAG, "setActionSuccessContact,contactId:" + contactId);
                actionSuccessCount++;
                // next step, waiting for device to upgrade
                Message message = weakHandler.obtainMessage();
                // Carrying contactId lets handleMsg pass it to updateFailed. There the target
                // check drops the timeout if the contact has since changed.
                message.what = MSG_OTA_UPDATE_TIME_OUT;
                message.obj  = contactId;

                // in 5 min, the device is not online, the upgrade will fail
                // 5分钟内此设备不在线，则升级失败
                weakHandler.sendMessageDelayed(message, 5 * 1000 * 60);
            }

            @Override
            public void onActionFailed(int errorCode, String errorMsg) {
                RaltaraLogUtils.e(TAG, "action device update failed,errorCode:" + errorCode + ",errorMsg:" + errorMsg + ",contactId:" + contactId);
                updateFailed(contactId);
            }
        });
    }

    /**
     * Runs on the handler when the five-minute delay ends without a cancelling success or failure;
     * null or unknown messages are ignored.
     */
    @Override
    public void handleMsg(Message msg) {
        if (msg == null) {
            return;
        }

        if (msg.what == MSG_OTA_UPDATE_TIME_OUT) {
            String contactId = (String) msg.obj;
            RaltaraLogUtils.d(TAG,"ota update time out,contactId:" + contactId);
            updateFailed(contactId);
        }
    }


}
