/*
 * Runs the block on a fresh builder and returns the built module.
 */
@file:JvmName("DiModuleKt")

package com.prinodex.kmpbase.di

public fun diModule(block: DiModuleBuilder.() -> Unit): DiModule =
    DiModuleBuilder().apply(block).build()
