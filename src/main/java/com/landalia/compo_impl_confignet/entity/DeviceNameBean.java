package com.landalia.compo_impl_confignet.entity;

/**
 * The device name list of one language read from the name file: nameKey is the language code,
 * nameValue its names as "id-name" entries joined by commas.
 */
public class DeviceNameBean {
    private String nameKey;
    private String nameValue;

    public String getNameKey() {
        return nameKey;
    }

    public void setNameKey(String nameKey) {
        this.nameKey = nameKey;
    }

    public String getNameValue() {
        return nameValue;
    }

    public void setNameValue(String nameValue) {
        this.nameValue = nameValue;
    }

    @Override
    public String toString() {
        return "DeviceNameBean{nameKey='" + nameKey + "', nameValue='" + nameValue + "'}";
    }
}
