/*
 * An empty class that holds no constants or other members.
 */
package com.landalia.compo_api_account.constants;

public class AccountConst {

}
