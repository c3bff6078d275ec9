package com.prinodex.kmpbase.di

/**
 * Throws IllegalStateException if PrinodexDi has not been started.
 */
inline fun <reified T : Any> PrinodexDi.get(
    qualifier: String? = null,
    parameters: DiParameters = emptyDiParameters,
): T = container.get(T::class, qualifier, parameters)
