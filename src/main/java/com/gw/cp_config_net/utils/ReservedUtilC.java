/*
 * Declares an abstract class that has no members at all.
 */
package com.gw.cp_config_net.utils;

public abstract class ReservedUtilC {
}
