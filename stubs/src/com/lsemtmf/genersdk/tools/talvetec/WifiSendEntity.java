/*
 * Stand-in for the larksmart sonic (EMTMF) Wi-Fi configuration SDK, which is not served.
 * Called members only.
 */
package com.lsemtmf.genersdk.tools.talvetec;

public class WifiSendEntity {
    private final byte[] finalWave;
    private final byte[] result;

    public WifiSendEntity(byte[] finalWave, byte[] result) {
        this.finalWave = finalWave;
        this.result = result;
    }

    public byte[] getFinalWave() {
        return finalWave;
    }

    public byte[] getResult() {
        return result;
    }
}
