/*
 * Collects definitions through its registration methods, each wrapping the caller's lambda into a
 * DiDefinition keyed by type and qualifier. build then snapshots the list into a DiModule.
 */
package com.prinodex.kmpbase.di

import kotlin.reflect.KClass

public class DiModuleBuilder {
    private val definitions = mutableListOf<DiDefinition<out Any>>()

    private fun <T : Any> addDefinition(
        type: KClass<T>,
        qualifier: String?,
        kind: DiKind,
        acceptsParameters: Boolean,
        creator: (DiResolver, DiParameters) -> T,
    ) {
        // Duplicates are appended, not merged, so when the module is loaded the last one for a key
        // wins.
        definitions += DiDefinition(
            key = DiKey(type = type, qualifier = qualifier),
            kind = kind,
            acceptsParameters = acceptsParameters,
            creator = creator,
        )
    }

    /**
     * Copies the list, so registrations after build do not change the returned module.
     */
    internal fun build(): DiModule = DiModule(definitions.toList())

    /**
     * The reified overloads only capture T::class and delegate to the KClass versions below.
     */
    public inline fun <reified T : Any> factory(
        qualifier: String? = null,
        noinline creator: DiResolver.() -> T,
    ) {
        factory(type = T::class, qualifier = qualifier, creator = creator)
    }

    public inline fun <reified T : Any> factoryWithParams(
        qualifier: String? = null,
        noinline creator: DiResolver.(DiParameters) -> T,
    ) {
        factoryWithParams(type = T::class, qualifier = qualifier, creator = creator)
    }

    public inline fun <reified T : Any> single(
        qualifier: String? = null,
        noinline creator: DiResolver.() -> T,
    ) {
        single(type = T::class, qualifier = qualifier, creator = creator)
    }

    public fun <T : Any> factory(
        type: KClass<T>,
        qualifier: String? = null,
        creator: DiResolver.() -> T,
    ) {
        // Plain factories ignore the parameters argument and are marked as not accepting them, so
        // the container rejects non-empty parameters for them.
        addDefinition(
            type = type,
            qualifier = qualifier,
            kind = DiKind.Factory,
            acceptsParameters = false,
            creator = { resolver, _ -> creator(resolver) },
        )
    }

    public fun <T : Any> factoryWithParams(
        type: KClass<T>,
        qualifier: String? = null,
        creator: DiResolver.(DiParameters) -> T,
    ) {
        // The creator already takes DiParameters, so it is stored unwrapped with acceptsParameters
        // set.
        addDefinition(
            type = type,
            qualifier = qualifier,
            kind = DiKind.Factory,
            acceptsParameters = true,
            creator = creator,
        )
    }

    public fun <T : Any> single(
        type: KClass<T>,
        qualifier: String? = null,
        creator: DiResolver.() -> T,
    ) {
        // Works like factory but with kind Single, so the container caches the first instance per
        // key.
        addDefinition(
            type = type,
            qualifier = qualifier,
            kind = DiKind.Single,
            acceptsParameters = false,
            creator = { resolver, _ -> creator(resolver) },
        )
    }
}
