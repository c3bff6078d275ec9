/*
 * Declares an empty abstract class that has no members.
 */
package com.gw.cp_config_net.utils;

public abstract class ReservedUtilF {
}
