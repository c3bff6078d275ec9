/*
 * Callback that receives the new coin, cash and EffDays values, all as strings.
 */
package com.landalia.api_operation.listener

interface IThirdPointsChangedListener {
    fun onPointsChanged(coin: String, cash: String, effDays: String)
}
