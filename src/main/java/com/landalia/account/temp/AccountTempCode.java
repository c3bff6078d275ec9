/*
 * Declares an empty public class that has no fields or methods.
 */
package com.landalia.account.temp;

public class AccountTempCode {
}
