/*
 * Reified shortcut that passes T::class to DiResolver.get and forwards the qualifier and
 * parameters unchanged.
 */
package com.prinodex.kmpbase.di

inline fun <reified T : Any> DiResolver.get(
    qualifier: String? = null,
    parameters: DiParameters = emptyDiParameters,
): T = get(T::class, qualifier, parameters)
