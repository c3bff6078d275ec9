package com.prinodex.kmpsaas.blebind

import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.norlenex.kable.Advertisement
import com.norlenex.kable.ManufacturerData
import com.prinodex.kmpbase.di.PrinodexDi
import com.prinodex.kmpbase.di.get
import com.prinodex.kmpbase.gwble.model.BleCompany
import com.prinodex.kmpbase.gwble.model.BleVersion
import com.prinodex.kmpbase.gwble.model.GwBleAdvertisementData
import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpsaas.blebind.api.BleBindError
import com.prinodex.kmpsaas.blebind.api.IBleBindManager
import com.prinodex.kmpsaas.blebind.internal.BleBindManagerImpl
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The program's start loads the BLE bind module into PrinodexDi (the drarilia runtime's DI task);
 * with no Bluetooth radio, binding a heard device fails with a connect error instead of hanging.
 */
@RunWith(StartedRunner::class)
class BleBindStartTest : StartedTest() {

    @OptIn(ExperimentalUuidApi::class)
    @Test
    fun bleBindModuleLoadsAtStartAndConnectFailsCleanlyWithoutADevice() {
        started()
        val manager = PrinodexDi.get<IBleBindManager>()
        assertTrue(manager is BleBindManagerImpl)

        val heard = object : Advertisement {
            override val name = "cam"
            override val peripheralName = null
            override val uuids = emptyList<Uuid>()
            override val identifier = "AA:BB:CC:DD:EE:01"
            override val rssi = -60
            override val isConnectable = true
            override fun manufacturerData(companyIdentifierCode: Int) = manufacturerData.data
            override val manufacturerData = ManufacturerData(0x0CD4, byteArrayOf(0xB2.toByte(), 0x04))
            override fun serviceData(uuid: Uuid): ByteArray? = null
            override val txPower = null
        }
        val adv = GwBleAdvertisementData(0x0CD4, 2, 0x0B, 0x04, 0, 0, 0, 0L, BleVersion.BLE_4_2,
            false, false, false, isKcpEnabled = true, isEcdhEnabled = false)
        val device = GwBleDevice(BleCompany.JALVOVEL, heard.identifier, "cam", -60, adv, heard)

        val error = runCatching { await { manager.connect(device) } }.exceptionOrNull()
        assertTrue("$error", error is BleBindError.ConnectError && error.message!!.contains(heard.identifier))
    }
}
