/*
 * Exposes one fixed user ID string as a public constant for other code to read.
 */
package com.landalia.compo_api_account;

public class AccountDefaultUserId {
    public static final String DEFAULT_USER_ID = "0517401";
}
