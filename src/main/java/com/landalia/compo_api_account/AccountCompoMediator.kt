/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.landalia.compo_api_account

class AccountCompoMediator
