/*
 * Declares an empty abstract class without any fields or methods.
 */
package com.gw.cp_config_net.utils;

public abstract class ReservedUtilD {
}
