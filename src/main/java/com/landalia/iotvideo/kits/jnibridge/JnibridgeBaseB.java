/*
 * Empty abstract base class with no members or behaviour of its own.
 */
package com.landalia.iotvideo.kits.jnibridge;

public abstract class JnibridgeBaseB {
}
