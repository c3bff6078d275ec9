/*
 * Empty abstract class with no members, usable only as a supertype.
 */
package com.galsalia.arogal;

public abstract class BaseMarker {

}
