/*
 * Declares an empty abstract class that has no fields or methods.
 */
package com.peldania.lib_saas;

public abstract class ResUploadConstants {
}
