/*
 * Declares how an instance is looked up: by class, with an optional qualifier and optional
 * parameters.
 */
package com.prinodex.kmpbase.di

import kotlin.reflect.KClass

interface DiResolver {

    fun <T : Any> get(
        type: KClass<T>,
        qualifier: String? = null,
        parameters: DiParameters = emptyDiParameters,
    ): T
}
