/*
 * Declares an abstract class with no fields or methods.
 */
package com.gw.cp_config_net.utils;

public abstract class ReservedUtilE {
}
