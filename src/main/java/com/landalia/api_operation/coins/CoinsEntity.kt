/*
 * Holds the coins gained and the total, plus the minimum and maximum reward coins.
 */
package com.landalia.api_operation.coins

data class CoinsEntity(
    val gainedCoins: Int,
    val totalCoins: Int,
    val minRewardCoins: Int,
    val maxRewardCoins: Int,
)
