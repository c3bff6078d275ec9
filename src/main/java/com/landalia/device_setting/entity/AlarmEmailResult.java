/*
 * Holds the device's alarm email reply as fixed values, which callers read through isBound,
 * getReceiveEmail and isSupportManual.
 */
package com.landalia.device_setting.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The device's alarm email reply: result flags, bound address, SMTP details, encryption and whether
 * manual SMTP setup is supported.
 */
public class AlarmEmailResult implements Serializable {
    private final int bindingMail;
    private final String receiveEmail;
    private final String[] smtpMessage;
    private final int smtpPort;
    private final int encrypt;
    private final int isSupport;

    public AlarmEmailResult(int bindingMail, String receiveEmail, String[] smtpMessage, int smtpPort,
                            int encrypt, int isSupport) {
        this.bindingMail = bindingMail;
        this.receiveEmail = receiveEmail;
        this.smtpMessage = smtpMessage;
        this.smtpPort = smtpPort;
        this.encrypt = encrypt;
        this.isSupport = isSupport;
    }

    /**
     * Bound means an address came back, whatever bindingMail says. A null address and an empty one
     * both count as not bound.
     */
    public boolean isBound() {
        return !TextUtils.isEmpty(receiveEmail);
    }

    public String getReceiveEmail() {
        return receiveEmail;
    }

    /**
     * Only exactly 1 counts, so the -1 that ModifyBoundEmailActivity uses when the reply lacks the
     * field reads as false.
     */
    public boolean isSupportManual() {
        return isSupport == 1;
    }
}
