/*
 * Holds one registration: its key, caching kind, whether parameters are allowed, and its creator.
 */
package com.prinodex.kmpbase.di

public class DiDefinition<T : Any>(
    public val key: DiKey,
    public val kind: DiKind,
    public val acceptsParameters: Boolean,
    internal val creator: (DiResolver, DiParameters) -> T,
)
