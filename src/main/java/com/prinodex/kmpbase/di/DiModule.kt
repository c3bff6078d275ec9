/*
 * Bundles definitions that a container loads or unloads together by key.
 */
package com.prinodex.kmpbase.di

public class DiModule(
    internal val definitions: List<DiDefinition<out Any>>,
)
