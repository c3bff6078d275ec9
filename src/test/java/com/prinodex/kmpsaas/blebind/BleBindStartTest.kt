package com.prinodex.kmpsaas.blebind

import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import com.juul.kable.Advertisement
import com.prinodex.kmpbase.di.PrinodexDi
import com.prinodex.kmpbase.di.get
import com.prinodex.kmpbase.gwble.model.BleCompany
import com.prinodex.kmpbase.gwble.model.BleVersion
import com.prinodex.kmpbase.gwble.model.GwBleAdvertisementData
import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpsaas.blebind.api.BleBindError
import com.prinodex.kmpsaas.blebind.api.IBleBindManager
import com.prinodex.kmpsaas.blebind.internal.BleBindManagerImpl
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The program's start loads the BLE bind module into PrinodexDi (the drarilia runtime's DI task);
 * with no Bluetooth radio, binding a heard device fails with a connect error instead of hanging.
 */
@RunWith(StartedRunner::class)
class BleBindStartTest : StartedTest() {

    @Test
    fun bleBindModuleLoadsAtStartAndConnectFailsCleanlyWithoutADevice() {
        started()
        val manager = PrinodexDi.get<IBleBindManager>()
        assertTrue(manager is BleBindManagerImpl)

        val remote = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01")
        // Kable connects only to what its scanner reports; its advertisement class is internal.
        val heard = Class.forName("com.juul.kable.ScanResultAndroidAdvertisement")
            .getConstructor(ScanResult::class.java).newInstance(ScanResult(remote, null, -60, 0L)) as Advertisement
        val adv = GwBleAdvertisementData(0x0CD4, 2, 0x0B, 0x04, 0, 0, 0, 0L, BleVersion.BLE_4_2,
            false, false, false, isKcpEnabled = true, isEcdhEnabled = false)
        val device = GwBleDevice(BleCompany.JALVOVEL, heard.identifier, "cam", -60, adv, heard)

        val error = runCatching { await { manager.connect(device) } }.exceptionOrNull()
        assertTrue("$error", error is BleBindError.ConnectError)
    }
}
