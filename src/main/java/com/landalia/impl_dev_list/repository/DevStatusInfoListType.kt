/*
 * Wraps List<GDevStatusEntity.MsgData.DevInfo> in a Gson TypeToken so that JSON parsing keeps the
 * element type.
 */
package com.landalia.impl_dev_list.repository

import com.google.gson.reflect.TypeToken
import com.landalia.api_dev_list.entity.GDevStatusEntity

class DevStatusInfoListType: TypeToken<List<GDevStatusEntity.MsgData.DevInfo>>()
