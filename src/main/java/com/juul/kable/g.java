/*
 * An empty abstract class with no members, usable only through subclasses.
 */
package com.juul.kable;

public abstract class g {}
