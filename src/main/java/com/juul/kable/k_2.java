package com.juul.kable;

/**
 * An interface declaring nothing beyond what it inherits from Descriptor.
 */
public interface k_2 extends Descriptor {}
