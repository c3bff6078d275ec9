/*
 * Empty abstract class with no members; it declares nothing for subclasses to implement.
 */
package com.landalia.lib_compo_mediator;

public abstract class CompoMarker {
}
