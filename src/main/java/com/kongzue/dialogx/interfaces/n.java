/*
 * Empty abstract class with no members; subclasses inherit only from Object.
 */
package com.kongzue.dialogx.interfaces;

public abstract class n {
}
