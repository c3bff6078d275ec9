/*
 * Carries the settings of one ad position as a mutable bean that implements IJsonEntity: platform,
 * identifiers, list order, type values and a display timestamp. Both constructors set showTime to
 * the current time in epoch milliseconds, so it records when the object was built until
 * setShowTime replaces it. toString renders the whole object as JSON through Gson.
 */
package com.landalia.lib_ad.entity;

import com.google.gson.Gson;
import com.landalia.lib_json_kit.IJsonEntity;

import java.util.Date;

/**
 * 广告位信息
 */
public class GwAdPositionInfo implements IJsonEntity {

    /**
     * 广告第三方信息
     */
    private int thirdPlatForm;
    /**
     *  广告id
     */
    private String positionId;
    /**
     * 第三方id
     */
    private String appId;
    /**
     * 广告列表顺序
     */
    private int listIndex;
    /**
     * 广告位id
     */
    private int gwAdId;
    /**
     * 广告后台鉴权id
     */
    private int adType;
    /**
     * 鉴权广告id
     */
    private int adSourceId;
    /**
     * nick
     */
    private String advSourceNick;
    /**
     *  展示的广告类型
     */
    private PrinodexAdType prinodexAdType;
    /**
     * 广告展示时间
     */
    private long showTime;

    /**
     * Leaves every field except showTime at its Java default, 0 or null, for the setters to fill.
     */
    public GwAdPositionInfo() {
        showTime = new Date().getTime();
    }

    /**
     * Sets only the platform, position id and app id; list index, the other ids, nick and ad type
     * stay 0 or null.
     */
    public GwAdPositionInfo(int thirdPlatForm, String positionId, String appId) {
        this.thirdPlatForm = thirdPlatForm;
        this.positionId = positionId;
        this.appId = appId;
        showTime = new Date().getTime();
    }

    public int getAdSourceId() {
        return adSourceId;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdvSourceNick() {
        return advSourceNick;
    }

    public String getAppId() {
        return appId;
    }

    public int getGwAdId() {
        return gwAdId;
    }

    /**
     * The accessor says RaltaraAdType but reads the prinodexAdType field. Gson serializes by field
     * name, so the JSON key is prinodexAdType.
     */
    public PrinodexAdType getRaltaraAdType() {
        return prinodexAdType;
    }

    public int getListIndex() {
        return listIndex;
    }

    public String getPositionId() {
        return positionId;
    }

    public long getShowTime() {
        return showTime;
    }

    public int getThirdPlatForm() {
        return thirdPlatForm;
    }

    public void setAdSourceId(int adSourceId) {
        this.adSourceId = adSourceId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAdvSourceNick(String advSourceNick) {
        this.advSourceNick = advSourceNick;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setGwAdId(int gwAdId) {
        this.gwAdId = gwAdId;
    }

    /**
     * Writes the same prinodexAdType field that getRaltaraAdType reads.
     */
    public void setRaltaraAdType(PrinodexAdType prinodexAdType) {
        this.prinodexAdType = prinodexAdType;
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setThirdPlatForm(int thirdPlatForm) {
        this.thirdPlatForm = thirdPlatForm;
    }

    /**
     * A new Gson is built on every call, and with default settings it leaves out null fields, so
     * an object from the no-argument constructor prints only zeros and showTime.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
