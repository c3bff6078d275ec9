/*
 * Pairs a Contact with a selection flag so the device list can mark one entry; a new wrapper
 * always starts unselected.
 */
package com.landalia.impl_monitor.ui.widget.device_list_popup_window;

import com.landalia.contact.Contact;

public class ContactDevice {
    private boolean selected;
    private Contact contact;

    public ContactDevice(Contact contact) {
        this.contact = contact;
        this.selected = false;
    }

    public Contact getContact() {
        return contact;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    /**
     * The popup's click handler sets this flag false on every entry and then true on the clicked
     * one.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "ContactDevice{" +
                "contact=" + contact +
                ", selected=" + selected +
                '}';
    }
}
