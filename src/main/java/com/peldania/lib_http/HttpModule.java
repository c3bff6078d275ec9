/*
 * Empty abstract class with no members; it cannot be instantiated.
 */
package com.peldania.lib_http;

public abstract class HttpModule {
}
