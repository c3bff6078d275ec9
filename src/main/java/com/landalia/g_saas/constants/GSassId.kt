/*
 * Declares an empty singleton object that holds no constants or methods.
 */
package com.landalia.g_saas.constants

object GSassId
