/*
 * Adds country code, email, email-validated text and phone to HttpResult's fields; only the last
 * three have getters.
 */
package com.cydara.entity;

/**
 * Account profile answer.
 */
public class AccountInfoResult extends HttpResult {
    public String CountryCode;
    public String Email;
    public String EmailValided;
    public String Phone;

    public String getEmail() {
        return Email;
    }

    public String getEmailValided() {
        return EmailValided;
    }

    public String getPhone() {
        return Phone;
    }
}
