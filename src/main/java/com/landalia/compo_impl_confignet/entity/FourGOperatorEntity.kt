/*
 * Holds an HTTP result whose data carries the device's current cellular network and the networks
 * it supports. Every field has a default, so a payload with missing parts still builds a complete
 * object.
 */
package com.landalia.compo_impl_confignet.entity

import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult
import java.io.Serializable

data class FourGOperatorEntity(
    val data: FourGOperatorBean = FourGOperatorBean()
) : HttpResult(), IJsonEntity {
    data class FourGOperatorBean(
        val currNetwork: Network = Network(),
        val supportList: List<Network> = listOf(),
    ) : IJsonEntity, Serializable {
        data class Network(
            var factoryId: Int = 0,//工厂Id
            var iso: String = "",//关联地区简写
            var mccMnc: String = "",//移动国家码与移动网络码
            var network: String = "",//网络运营商
            var status: Int = 0,//网络状态
            var changeWay: Int = 0//换卡方式
        ) : IJsonEntity, Serializable {
            /**
             * Leaves out changeWay, so logged networks don't show how the card is changed.
             */
            override fun toString(): String {
                return "Network(factoryId=$factoryId, iso='$iso', mccMnc='$mccMnc', network='$network', status=$status)"
            }
        }
    }

}
