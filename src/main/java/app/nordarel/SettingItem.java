/*
 * Holds the display state for one row of a settings or device list: texts, switch and selection
 * flags, battery readings and visibility. getItemType picks the row layout type from the page the
 * item belongs to, and toString prints a subset of the fields for logging.
 */
package app.nordarel;

import com.landalia.widget_battery.BatteryStateView;

import event.EventItem;

public class SettingItem implements EventItem {
    public int type;
    public String path;
    public String name;
    public String summary;
    public String explanation;
    public String rightName;
    public boolean needSwitch = false;
    public boolean switchType;
    public boolean hasNewVersion;
    public boolean checked;
    public int customType;
    public boolean selected = false;
    /**
     * enabled, clickable, active and isVisible start true, so a new item is shown and usable
     * unless they are cleared.
     */
    public boolean enabled = true;
    public int progress;
    public boolean clickable = true;
    public int page;
    public boolean loading = false;
    public BatteryStateView.Status currentStatus;
    public boolean connected;
    public int voltage;
    public int iconRes;
    public int batteryLevel;
    public BatteryStateView.Status previousStatus;
    public int count;
    public boolean active = true;
    public boolean isVisible = true;
    public boolean showEndDivider;

    /**
     * The page is the only constructor argument, and getItemType depends on it.
     */
    public SettingItem(int page) {
        this.page = page;
    }

    public boolean isNeedSwitch() {
        return needSwitch;
    }

    public void setNeedSwitch(boolean needSwitch) {
        this.needSwitch = needSwitch;
    }

    public boolean isSwitchType() {
        return switchType;
    }

    public void setSwitchType(boolean switchType) {
        this.switchType = switchType;
    }

    @Override
    public int getItemType() {
        // Page 6 always gives type 2, and page 5 defers to customType so rows on that page can
        // differ. Any other page, including 0, gives type 1.
        switch (page) {
            case 6:
                return 2;
            case 5:
                return customType;
            default:
                return 1;
        }
    }

    @Override
    public String toString() {
        return "SettingItem{" +
                "page=" + page +
                ", type=" + type +
                ", path='" + path + '\'' +
                ", name='" + name + '\'' +
                ", explanation='" + explanation + '\'' +
                ", rightName='" + rightName + '\'' +
                ", needSwitch=" + needSwitch +
                ", switchType=" + switchType +
                ", hasNewVersion=" + hasNewVersion +
                ", isVisible=" + clickable +
                '}';
    }
}
