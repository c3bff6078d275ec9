package com.landalia.widget_common.ktx

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.UUID

/**
 * Runs onUpdate whenever any non-null source emits. It passes the current values of all sources in
 * array order, with null for null or unset sources. The result has no value until the first
 * emission.
 */
fun <T, LiveDataType : LiveData<*>> combineLiveData(sources: Array<out LiveDataType?>, onUpdate: (source: List<Any?>) -> T): LiveData<T> {
    // Observing the mediator keeps its sources active while the result is observed.
    var mergeLiveData = MediatorLiveData<UUID>()

    var liveData = object : MutableLiveData<T>() {
        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner, observer)
            // The value is ignored. This observer exists only so the mediator becomes active and
            // starts observing its sources.
            mergeLiveData.observe(owner, Observer { UUID.randomUUID() })
        }

        // Mediator observers added for forever observers, released when those observers are removed.
        private val foreverObservers = HashMap<Observer<in T>, Observer<UUID>>()

        override fun observeForever(observer: Observer<in T>) {
            super.observeForever(observer)
            foreverObservers.getOrPut(observer) {
                Observer<UUID> { UUID.randomUUID() }.also { mergeLiveData.observeForever(it) }
            }
        }

        override fun removeObserver(observer: Observer<in T>) {
            super.removeObserver(observer)
            foreverObservers.remove(observer)?.let { mergeLiveData.removeObserver(it) }
        }
    }

    sources.forEach {
        it?.let { data ->
            mergeLiveData.addSource(data) {
                // Reads every source, not only the one that changed, so each result reflects the
                // latest value of all of them.
                val results = sources.map { it?.value }
                liveData.value = onUpdate(results)
            }
        }
    }

    return liveData
}

/**
 * The same combination with the sources listed one by one.
 */
@JvmName("combineLiveDataOf")
fun <T> combineLiveData(vararg sources: LiveData<*>, onUpdate: (source: List<Any?>) -> T): LiveData<T> =
    combineLiveData(arrayOf<LiveData<*>>(*sources), onUpdate)

operator fun <A, B> LiveData<A>.plus(other: LiveData<B>): LiveData<Pair<A?, B?>> =
    combineLiveData(arrayOf(this, other)) { results ->
        Pair(results[0] as? A, results[1] as? B)
    }

@JvmName("plusTriple")
operator fun <A, B, C> LiveData<Pair<A, B>>.plus(other: LiveData<C>): LiveData<Triple<A?, B?, C?>> =
    combineLiveData(arrayOf(this, other)) { results ->
        val aAndB = results[0] as? Pair<A, B>
        // Until the pair source has a value, both A and B are null.
        Triple(aAndB?.first, aAndB?.second, results[1] as? C)
    }

@JvmName("plusQuad")
operator fun <A, B, C, D> LiveData<Triple<A, B, C>>.plus(other: LiveData<D>): LiveData<Quad<A?, B?, C?, D?>> =
    combineLiveData(arrayOf(this, other)) { results ->
        val abc = results[0] as? Triple<A, B, C>
        Quad(abc?.first, abc?.second, abc?.third, results[1] as? D)
    }

/** The named form of the pair-plus-one [plus]: callers write plusTriple(other). */
@JvmName("plusTripleNamed")
fun <A, B, C> LiveData<Pair<A, B>>.plusTriple(other: LiveData<C>): LiveData<Triple<A?, B?, C?>> = plus(other)

/** Function form with the pair as the first argument. */
@JvmName("plusTripleOf")
fun <A, B, C> plusTriple(pair: LiveData<Pair<A, B>>, other: LiveData<C>): LiveData<Triple<A?, B?, C?>> = pair.plus(other)

/** The named form of the triple-plus-one [plus]: callers write plusQuad(other). */
@JvmName("plusQuadNamed")
fun <A, B, C, D> LiveData<Triple<A, B, C>>.plusQuad(other: LiveData<D>): LiveData<Quad<A?, B?, C?, D?>> = plus(other)

/** Function form with the triple as the first argument. */
@JvmName("plusQuadOf")
fun <A, B, C, D> plusQuad(triple: LiveData<Triple<A, B, C>>, other: LiveData<D>): LiveData<Quad<A?, B?, C?, D?>> = triple.plus(other)

@JvmName("plusQuint")
operator fun <A, B, C, D, E> LiveData<Quad<A, B, C, D>>.plus(other: LiveData<E>): LiveData<Quint<A?, B?, C?, D?, E?>> =
    combineLiveData(arrayOf(this, other)) { results ->
        val abcd = results[0] as? Quad<A, B, C, D>
        Quint(abcd?.a, abcd?.b, abcd?.c, abcd?.d, results[1] as? E)
    }

/** The named form of the quad-plus-one [plus]: callers write plusQuint(other). */
@JvmName("plusQuintNamed")
fun <A, B, C, D, E> LiveData<Quad<A, B, C, D>>.plusQuint(other: LiveData<E>): LiveData<Quint<A?, B?, C?, D?, E?>> = plus(other)
