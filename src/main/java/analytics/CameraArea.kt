/*
 * Pairs a camera id with point lists keyed by an integer index.
 */
package analytics

import android.graphics.PointF

data class CameraArea(
    var camId: Int,
    var points: Map<Int, List<PointF>>
)
