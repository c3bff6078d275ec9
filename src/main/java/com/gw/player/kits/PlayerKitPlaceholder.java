/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.gw.player.kits;

public abstract class PlayerKitPlaceholder {
}
