/*
 * Resolves objects by type and optional qualifier from definitions loaded through modules. Single
 * definitions are created once and cached per key until cleared or unloaded, while factory
 * definitions are created on every call. Creators call back into get for their own dependencies,
 * and a stack of in-progress keys catches cycles.
 */
package com.prinodex.kmpbase.di

import kotlin.reflect.KClass

public class DiContainer(modules: List<DiModule> = emptyList()) : DiResolver {
    private val definitions = mutableMapOf<DiKey, DiDefinition<out Any>>()
    private val singletons = mutableMapOf<DiKey, Any>()
    /**
     * Holds the keys whose creators are running, in call order; for example, [A, B] while A's
     * creator asks for B.
     */
    private val resolving = mutableListOf<DiKey>()

    init {
        loadModules(modules)
    }

    private fun buildCircularPath(repeatedKey: DiKey): String {
        return (resolving + repeatedKey).joinToString(" -> ") { key -> key.toString() }
    }

    private fun <T : Any> castDiValue(
        type: KClass<T>,
        value: Any,
        key: DiKey,
    ): T {
        check(type.isInstance(value)) {
            "DI definition for $key returned ${value::class}, expected $type"
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    private fun ensureParametersAccepted(
        key: DiKey,
        definition: DiDefinition<out Any>?,
        parameters: DiParameters,
    ) {
        check(parameters.isEmpty || definition?.acceptsParameters == true) {
            "Runtime parameters are not supported by $key"
        }
    }

    public fun clearInstances() {
        singletons.clear()
        resolving.clear()
    }

    override fun <T : Any> get(
        type: KClass<T>,
        qualifier: String?,
        parameters: DiParameters,
    ): T {
        val key = DiKey(type = type, qualifier = qualifier)
        // A cached singleton is returned without looking up its definition, so any non-empty
        // parameters are rejected here.
        singletons[key]?.let { instance ->
            ensureParametersAccepted(
                key = key,
                definition = null,
                parameters = parameters,
            )
            return castDiValue(type = type, value = instance, key = key)
        }

        val definition = definitions[key]
            ?: error("No DI definition found for $key")
        ensureParametersAccepted(
            key = key,
            definition = definition,
            parameters = parameters,
        )

        // Seeing the key again means a creator depends on itself through the chain; with resolving
        // [A, B], asking for A reports A -> B -> A.
        check(!resolving.contains(key)) {
            "Circular DI dependency detected: ${buildCircularPath(key)}"
        }
        resolving += key
        try {
            val instance: Any = (definition as DiDefinition<T>).creator(this, parameters)
            return when (definition.kind) {
                DiKind.Single -> {
                    singletons[key] = instance
                    castDiValue(type = type, value = instance, key = key)
                }

                DiKind.Factory -> castDiValue(type = type, value = instance, key = key)
            }
        } finally {
            // Pops in finally so that a throwing creator does not leave its key behind to cause
            // false cycle errors later.
            resolving.removeAt(resolving.lastIndex)
        }
    }

    public fun loadModule(module: DiModule) {
        loadModules(listOf(module))
    }

    /**
     * A later definition for a key replaces the earlier one, but an already cached singleton keeps
     * being returned until cleared.
     */
    public fun loadModules(modules: List<DiModule>) {
        modules.forEach { module ->
            module.definitions.forEach { definition ->
                definitions[definition.key] = definition
            }
        }
    }

    public fun unloadModule(module: DiModule) {
        unloadModules(listOf(module))
    }

    public fun unloadModules(modules: List<DiModule>) {
        modules.forEach { module ->
            module.definitions.forEach { definition ->
                definitions.remove(definition.key)
                // Removes by key whichever module registered the current definition, and drops its
                // cached singleton too.
                singletons.remove(definition.key)
            }
        }
    }
}
