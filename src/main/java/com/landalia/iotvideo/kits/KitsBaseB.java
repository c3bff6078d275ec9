/*
 * Empty abstract base class with no members or behaviour of its own.
 */
package com.landalia.iotvideo.kits;

public abstract class KitsBaseB {
}
