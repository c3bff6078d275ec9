/*
 * An empty abstract base type with no members, state or behavior.
 */
package com.landalia.lib_saas.utils;

public abstract class SaasUtilsBase {
}
