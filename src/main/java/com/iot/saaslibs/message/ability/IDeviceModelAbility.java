/*
 * Contract through which model services send commands to a device identified by id, whether
 * writing or reading data, invoking an action, or changing a user. Each command reports its
 * outcome through a listener type specific to that kind of command.
 */
package com.iot.saaslibs.message.ability;

import com.iot.saaslibs.message.listener.OnDeviceActionListener;
import com.iot.saaslibs.message.listener.OnDeviceWriteListener;
import com.iot.saaslibs.message.listener.OnReadDeviceListener;
import com.iot.saaslibs.message.listener.OnWriteUserListener;

public interface IDeviceModelAbility {

    void writeProperty(String id, String data, String value, OnDeviceWriteListener listener);

    void takeAction(String id, String function, String value, OnDeviceActionListener listener);

    void readProperty(String id, String data, OnReadDeviceListener listener);

    void modifyProUser(String id, String code, String manager_user, OnWriteUserListener listener);

}
