/*
 * Chooses whether the container caches an instance or recreates it each time.
 */
package com.prinodex.kmpbase.di

public enum class DiKind {
    Single,
    Factory,
}
