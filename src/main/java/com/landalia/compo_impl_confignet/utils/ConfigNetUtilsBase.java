/*
 * Declares an abstract class with no members, so it cannot be instantiated directly.
 */
package com.landalia.compo_impl_confignet.utils;

public abstract class ConfigNetUtilsBase {}
