package com.cydara.entity;

/**
 * The host groups the app talks to; index keys each group's URL list.
 */
public enum WebHostUrlIndex {
    SAAS_URL(0),
    NOTICE(1),
    UPLOAD_IMAGE(2),
    UPLOAD_LOCATION(3),
    DEVICE_UPDATE(4),
    APP_UPDATE(5),
    VAS(6),
    TEST(7),
    CHARGE(8),
    THIRD_LOGIN(9);

    private final int index;

    WebHostUrlIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
