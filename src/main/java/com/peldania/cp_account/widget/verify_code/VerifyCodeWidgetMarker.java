/*
 * Abstract class with no members, so it serves only as a type.
 */
package com.peldania.cp_account.widget.verify_code;

public
abstract class VerifyCodeWidgetMarker {}
