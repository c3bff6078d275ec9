/*
 * Declares an alarm helper contract bound by CompoApiClass. Two overloads map either a
 * trigger-type code or a tag list to an int alarm type, and a void call handles alarm info for a
 * device channel.
 */
package com.landalia.compo_api_push.api;

import com.landalia.lib_compo_mediator.IBaseCompoApi;
import com.landalia.lib_compo_mediator.annotation.CompoApiClass;

import java.util.List;

@CompoApiClass(apiImplPath = "com.landalia.compo_impl_push.kits.IotAlarmUtils")
public interface IotAlarmUtilsApi extends IBaseCompoApi {
    int getAlarmType(int trgType);

    int getAlarmType(List<String> tags);

    void getAlarmInfo(String devType, String deviceId, int chooseChannel, int type);
}
