/*
 * Holds one dialog row: the device contact plus a checked flag and an alpha flag, each changeable
 * through setters. The dialog sets alpha equal to checked for caller-preselected devices and false
 * for rows restored from the saved list.
 */
package com.landalia.impl_monitor.ui.widget.multi_monitor_dev_select_dialog;

import com.landalia.contact.Contact;

public class MultiMonitorDeviceSelectItemEntity {
    private Contact content;
    private boolean checked;
    private boolean alpha;

    public MultiMonitorDeviceSelectItemEntity(Contact content, boolean checked, boolean alpha) {
        this.content = content;
        this.checked = checked;
        this.alpha = alpha;
    }

    public Contact getContent() {
        return content;
    }

    public boolean isAlpha() {
        return alpha;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAlpha(boolean alpha) {
        this.alpha = alpha;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setContent(Contact content) {
        this.content = content;
    }

    @Override
    public String
    toString() {
        // The text includes only the two flags, not the contact.
        return "DeviceItem{" +
                ", checked=" + checked +
                ", alpha=" + alpha +
                '}';
    }
}
