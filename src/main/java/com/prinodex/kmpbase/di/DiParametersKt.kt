/*
 * Builds parameter lists from varargs, plus a shared empty instance.
 */
@file:JvmName("DiParametersKt")

package com.prinodex.kmpbase.di

public fun parametersOf(vararg values: Any?): DiParameters =
    DiParameters(values.toList())

public val emptyDiParameters: DiParameters = DiParameters(emptyList())
