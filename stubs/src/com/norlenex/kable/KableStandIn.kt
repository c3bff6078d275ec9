/*
 * Stand-in for the Kable BLE library's types (com.norlenex.kable) that the tree's BLE layer
 * (com.prinodex.kmpbase.gwble) calls and does not hold: Bluetooth, Peripheral, characteristics,
 * state, write type, scanner and its filters. A plain stand-in over no Bluetooth radio: scanning
 * finds nothing, connecting and every GATT call fail with NotConnectedException. Called members only.
 */
@file:OptIn(ExperimentalUuidApi::class)

package com.norlenex.kable

import com.norlenex.kable.logs.Logging
import java.io.IOException
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow

object Bluetooth {
    /** 0000xxxx-0000-1000-8000-00805F9B34FB: `BaseUuid + 0x180A` gives the 16-bit UUID 0x180A. */
    object BaseUuid {
        operator fun plus(shortUuid: Int): Uuid =
            Uuid.fromLongs((shortUuid.toLong() and 0xFFFFFFFFL shl 32) or 0x1000L, -0x7fffff7fa064cb05L)
    }
}

class ManufacturerData(val code: Int, val data: ByteArray)

interface PlatformAdvertisement : Advertisement

enum class WriteType { WithResponse, WithoutResponse }

interface Characteristic {
    val serviceUuid: Uuid
    val characteristicUuid: Uuid

    /** GATT characteristic property bits (write without response 0x04, write 0x08). */
    data class Properties(val value: Int) {
        val writeWithoutResponse: Boolean get() = value and 0x04 != 0
        val write: Boolean get() = value and 0x08 != 0
    }
}

interface Descriptor {
    val serviceUuid: Uuid
    val characteristicUuid: Uuid
    val descriptorUuid: Uuid
}

private data class LazyCharacteristic(
    override val serviceUuid: Uuid,
    override val characteristicUuid: Uuid,
) : Characteristic

fun characteristicOf(service: Uuid, characteristic: Uuid): Characteristic = LazyCharacteristic(service, characteristic)

class DiscoveredDescriptor(
    override val serviceUuid: Uuid,
    override val characteristicUuid: Uuid,
    override val descriptorUuid: Uuid,
) : Descriptor

class DiscoveredCharacteristic(
    override val serviceUuid: Uuid,
    override val characteristicUuid: Uuid,
    val properties: Characteristic.Properties,
    val descriptors: List<DiscoveredDescriptor>,
) : Characteristic

class DiscoveredService(val serviceUuid: Uuid, val characteristics: List<DiscoveredCharacteristic>)

sealed class State {
    sealed class Connecting : State() {
        object Bluetooth : Connecting()
        object Services : Connecting()
        object Observes : Connecting()
    }
    object Connected : State()
    object Disconnecting : State()
    data class Disconnected(val status: Int? = null) : State()
}

class NotConnectedException(message: String) : IOException(message)

interface Peripheral {
    val scope: kotlinx.coroutines.CoroutineScope
    val state: StateFlow<State>
    val services: StateFlow<List<DiscoveredService>?>
    suspend fun connect()
    suspend fun disconnect()
    suspend fun read(characteristic: Characteristic): ByteArray
    suspend fun write(characteristic: Characteristic, data: ByteArray, writeType: WriteType = WriteType.WithoutResponse)
    fun observe(characteristic: Characteristic): Flow<ByteArray>
}

interface AndroidPeripheral : Peripheral {
    suspend fun requestMtu(mtu: Int): Int
    fun maximumWriteValueLengthForType(writeType: WriteType): Int
}

internal fun SilentSupervisor() = SupervisorJob() + CoroutineExceptionHandler { _, _ -> }

class PeripheralBuilder internal constructor() {
    internal val logging = Logging()
    fun logging(init: Logging.() -> Unit) { logging.init() }
}

fun Peripheral(advertisement: Advertisement, builderAction: PeripheralBuilder.() -> Unit = {}): Peripheral =
    RadiolessPeripheral(advertisement.identifier, PeripheralBuilder().apply(builderAction).logging)

/** A peripheral with no radio under it: it stays disconnected. */
private class RadiolessPeripheral(
    private val identifier: String,
    private val logging: Logging,
) : BasePeripheral(identifier), AndroidPeripheral {

    private val _state = MutableStateFlow<State>(State.Disconnected())
    override val state: StateFlow<State> = _state.asStateFlow()
    override val services: StateFlow<List<DiscoveredService>?> = MutableStateFlow(null)

    private fun notConnected(): NotConnectedException {
        val e = NotConnectedException("No Bluetooth radio to reach $identifier")
        logging.engine?.warn(e, "Kable/Peripheral", e.message!!)
        return e
    }

    override suspend fun connect() = throw notConnected()
    override suspend fun disconnect() { _state.value = State.Disconnected() }
    override suspend fun read(characteristic: Characteristic): ByteArray = throw notConnected()
    override suspend fun write(characteristic: Characteristic, data: ByteArray, writeType: WriteType) = throw notConnected()
    override fun observe(characteristic: Characteristic): Flow<ByteArray> = flow { throw notConnected() }
    override suspend fun requestMtu(mtu: Int): Int = throw notConnected()

    /** The default ATT MTU of 23 less the 3-byte write header. */
    override fun maximumWriteValueLengthForType(writeType: WriteType): Int = 20
}

sealed class Filter {
    data class ManufacturerData(val id: Int) : Filter()
}

class FilterPredicateBuilder internal constructor() {
    var manufacturerData: List<Filter.ManufacturerData>? = null
}

class FiltersBuilder internal constructor() {
    internal val predicates = mutableListOf<List<Filter>>()
    fun match(init: FilterPredicateBuilder.() -> Unit) {
        predicates += FilterPredicateBuilder().apply(init).manufacturerData.orEmpty()
    }
}

class ScannerBuilder internal constructor() {
    internal val filters = FiltersBuilder()
    internal val logging = Logging()
    fun filters(init: FiltersBuilder.() -> Unit) { filters.init() }
    fun logging(init: Logging.() -> Unit) { logging.init() }
}

interface Scanner<out A : Advertisement> {
    val advertisements: Flow<A>
}

fun Scanner(builderAction: ScannerBuilder.() -> Unit = {}): Scanner<PlatformAdvertisement> {
    val builder = ScannerBuilder().apply(builderAction)
    return object : Scanner<PlatformAdvertisement> {
        /** No radio hears an advertisement: the scan runs, finding nothing, until it is cancelled. */
        override val advertisements: Flow<PlatformAdvertisement> = flow {
            builder.logging.engine?.info(null, "Kable/Scanner", "scan started, filters=${builder.filters.predicates}")
            awaitCancellation()
        }
    }
}
