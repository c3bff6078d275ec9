/*
 * An abstract base class with no members, so it gives subclasses nothing to inherit.
 */
package com.peldelia.iotplugin.ui.call;

public abstract class CallBaseA {
}
