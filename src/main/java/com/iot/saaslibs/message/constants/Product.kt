/*
 * Lists products by numeric id; DOPHIGO, with id 1, is the only entry.
 */
package com.iot.saaslibs.message.constants

/**
 * 物模型所属产品
 */
enum class Product(val productId: Int) {
    DOPHIGO(1)
}
