/*
 * One cell of a care-area grid, holding its grid coordinates, screen rectangle and area type, and
 * building keys for its eight neighbouring cells.
 */
package com.peldelia.iotplugin.entity

import android.graphics.RectF
import java.io.Serializable

class CareAreaItemEntity:Serializable {
  companion object {
    private val serialVersionUID: Long = -16832L

  }
  var index: Int = 0
  var subArea = 0 // 该数据的区域 0代表未选中 1代表布避区 2代表监视区
  var isSelect = false
  var rect = RectF()
  var indexX: Int = 0
  var indexY: Int = 0
  var downUUID: Long = 0
  /**
   * Steps round the cell from index 1 at (x-1, y-1) to index 8 at (x-1, y), joining the two
   * numbers as text; e.g. indexX=2, indexY=3, index 4 gives "33", and any index outside 1..8 gives
   * null.
   */
  fun getRoundIndexKey(index: Int): String? {
    return when (index) {
      1 -> "" + (indexX - 1) + (indexY - 1)
      2 -> "" + indexX + (indexY - 1)
      3 -> "" + (indexX + 1) + (indexY - 1)
      4 -> "" + (indexX + 1) + indexY
      5 -> "" + (indexX + 1) + (indexY + 1)
      6 -> "" + indexX + (indexY + 1)
      7 -> "" + (indexX - 1) + (indexY + 1)
      8 -> "" + (indexX - 1) + indexY
      else -> null
    }
  }
}
