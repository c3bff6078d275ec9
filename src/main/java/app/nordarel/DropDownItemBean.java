/*
 * Plain holder for one drop-down entry: display name, selected flag, an integer type that starts
 * at -1 and an optional device id that starts as null.
 */
package app.nordarel;

/**
 * 下拉选择列表的item
 */

public class DropDownItemBean {
    public String itemName;
    public boolean isSelected;
    /**
     * Has no accessor here; callers read and write the public field directly.
     */
    public int type = -1;
    public String deviceId = null;//设备ID

    public DropDownItemBean(String itemName, boolean isSelected) {
        this.itemName = itemName;
        this.isSelected = isSelected;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public String toString() {
        return "DropDownItemBean{" +
                "itemName='" + itemName + '\'' +
                ", isSelected=" + isSelected +
                ", type=" + type +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
