/*
 * Integer codes for a switch state: 0 means open, 1 means closed.
 */
package com.landalia.t_saas.bean.http

enum class ProductImproveStatus(val status: Int) {
    OPEN(0),
    CLOSE(1)
}
