package com.landalia.compo_dev_setting.api

/**
 * Only name and ordinal are stored. The hex codes in the comments are not enum values.
 */
enum class DevModelInfoType {
    PRO_READONLY,//仅仅获取只读参数，0x0外的值
    PRO_WRITABLE,//仅获取可写参数，0x8
    PEO_CONST,//仅获取不变参数，0xa
    ACTION,//仅获取动作参数，0xf
    ALL_INFO//获取以上所有属性
}
