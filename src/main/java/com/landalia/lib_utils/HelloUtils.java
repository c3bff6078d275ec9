package com.landalia.lib_utils;

/**
 * Declares an empty public class with no fields or methods.
 */
public class HelloUtils {
}
