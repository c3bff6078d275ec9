/*
 * Declares the commands that can be sent to a device picked by a string id: version query,
 * upgrade, camera on/off, red and white light, pan-tilt, presets, laser mode, storage formatting,
 * focus/zoom and expel control. Every method returns void, takes deviceId first and an
 * OnDeviceActionListener last, so each result comes back through that callback and not as a return
 * value.
 */
package com.landalia.t_saas.dev_model;

import com.landalia.t_saas.kits.dev_model.IotDeviceActionUtils;

public interface ActionIotDevice {

    void actionDeviceVersion(String deviceId, IotDeviceActionUtils.OnDeviceActionListener onDeviceActionListener);

    void actionUpgrade(String deviceId, IotDeviceActionUtils.OnDeviceActionListener onDeviceActionListener);


    void actionTurnOnOrOffCamera(String deviceId, boolean isControl, IotDeviceActionUtils.OnDeviceActionListener onDeviceActionListener);

    void actionRedLight(String deviceId, String data, IotDeviceActionUtils.OnDeviceActionListener onDeviceActionListener);

    void actionWhiteLight(String deviceId, String data, IotDeviceActionUtils.OnDeviceActionListener onDeviceActionListener);

    void actionPTZControl(String deviceId, String action, IotDeviceActionUtils.OnDeviceActionListener onDeviceActionListener);

    void actionPresetPosControl(String deviceId, String action, IotDeviceActionUtils.OnDeviceActionListener onDeviceActionListener);

    void actionLaserMode(String deviceId, String data, IotDeviceActionUtils.OnDeviceActionListener onDeviceActionListener);

    /**
     * Takes two extra arguments between the id and the listener: a storage string and an isSub
     * flag.
     */
    void actionFormatTFCard(String deviceId, String storage, boolean isSub, IotDeviceActionUtils.OnDeviceActionListener onDeviceActionListener);

    void actionPtzCheck(String deviceId, String action, IotDeviceActionUtils.OnDeviceActionListener onDeviceActionListener);

    void actionFocusZoom(String deviceId, String action, IotDeviceActionUtils.OnDeviceActionListener onDeviceActionListener);

    void actionExpelCtrl(String deviceId, String action, IotDeviceActionUtils.OnDeviceActionListener onDeviceActionListener);
}
