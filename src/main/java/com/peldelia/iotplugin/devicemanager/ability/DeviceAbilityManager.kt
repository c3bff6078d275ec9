/*
 * Aggregates the ability parsers: disposeCurrentTypeAbility hands its modelInfo to each child,
 * runs it and merges the child's entries into this object's own map, which getSingleAbility reads.
 * checkDeviceModelInfo requests a load only while that map is empty.
 */
package com.peldelia.iotplugin.devicemanager.ability

import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd

/**
 * 能力管理
 */
object DeviceAbilityManager : AbstractDeviceAbility() {
    private const val TAG = "DeviceAbilityManager"

    // 时间更新 5s内最多加载一次
    private var mLastUpdateTime: Long = 0
    private var abilityList: MutableList<AbstractDeviceAbility>

    init {
        abilityList = ArrayList()
        //添加能力管理者
        abilityList.add(ActionAbility())
        abilityList.add(ProConstAbility())
        abilityList.add(ProReadonlyAbility())
        abilityList.add(ProUserAbility())
        abilityList.add(ProWritableAbility())
        abilityList.add(FunctionAbility())
    }

    fun checkDeviceModelInfo(liveData: StateLiveData<ModelInfo>) {
        if (getAbilityMap().isEmpty()) {
            val currentTimeMillis = System.currentTimeMillis()
            // With mLastUpdateTime at 0 the first call loads; an empty-map call 3000 ms later is
            // skipped, and one after 6000 ms loads again.
            if (currentTimeMillis - mLastUpdateTime > 5000) {
                mLastUpdateTime = currentTimeMillis
                DeviceReadModel.INSTANCE.loadAllModelData(liveData)
            }
        }
    }

    /**
     * 清空能力列表
     */
    fun clearList() {
        RaltaraLogUtils.i(TAG, "clearList ability")
        abilityList.forEach {
            it.getAbilityMap().clear()
            RaltaraLogUtils.i(TAG, "clearList abilityEntity ${it} size ${it.getAbilityMap()}")
        }
        getAbilityMap().clear()
        // Resetting to 0 lets the next checkDeviceModelInfo load without waiting.
        mLastUpdateTime = 0
    }

    override fun disposeCurrentTypeAbility() {
        RaltaraLogUtils.i(TAG, "disposeCurrentTypeAbility")
        abilityList.forEach {
            // modelInfo must be set on this object before calling, or each child gets null and
            // adds nothing.
            it.modelInfo = modelInfo
            it.disposeCurrentTypeAbility()
            // The merged map is not cleared here, so true entries from earlier runs persist until
            // clearList.
            getAbilityMap().putAll(it.getAbilityMap())
        }
        MacroPluginCmd.deviceAbilityChange()
    }

    fun getSingleAbility(abilityConstant: DeviceAbilityConstant): Boolean {
        // 结果为null时返回false
        return getAbilityMap()[abilityConstant] ?: false
    }
}
