/*
 * Works on a grid of 9 rows by 16 columns whose cells are named by their top-left corner (x is the
 * column, y is the row). getGridLineCoordinates turns cells into unit edges and keeps only the
 * outline edges. findAllContours runs a pipeline of four steps for each region. separateRegions
 * splits the cells into 4-connected regions, sharing one visited array with findConnectedRegion.
 * findBorderPoints keeps the cells on the region's edge. sortBorderPoints chains those cells
 * greedily through findNextBorderPoint, and fillGaps closes any jump with drawLine.
 */
package com.peldelia.iotplugin.tools

import android.graphics.Point
import java.io.Serializable
import java.util.LinkedList
import kotlin.math.abs

object GridBorderUtils {
    /**
     * Cell x must be in 0..15 and y in 0..8 for the region search, because visited is indexed
     * [y][x].
     */
    private const val ROWS = 9
    private const val COLS = 16

    /**
     * 去除平铺的格子之间的交叉线
     * 因为每一个格子又有上下左右四条边组成，一个格子是有一条边跟另一个格子重叠
     *
     * 比如
     * 11
     * 11
     * 其中 12和21是格子的左上角坐标，上面四个格子的线可以写成 12-13,12-22,13-23,22-23 另一个格子是 21-22,21-31,22-32,31-32
     * 可以看出来有两条边是重叠的
     */
    private fun distinctLine(
        line: GridCoordinateLine,
        gridLineList: MutableList<GridCoordinateLine>
    ) {
        // Each edge is toggled, so an edge added twice cancels out. A cell given twice in the
        // input therefore removes all four of its own edges again.
        if (gridLineList.contains(line)) {
            gridLineList.remove(line)
        } else {
            gridLineList.add(line)
        }
    }

    /**
     * Cells (0,0) and (1,0) yield eight edges, and their shared edge (1,0)-(1,1) cancels, leaving
     * six outline edges in insertion order.
     */
    fun getGridLineCoordinates(leftTopList: List<Point>): List<GridCoordinateLine> {
        val gridLineList = mutableListOf<GridCoordinateLine>()
        leftTopList.forEach {
            //将每个左上角点都转换为格子坐标线
            val leftLine = GridCoordinateLine(it, Point(it.x, it.y + 1))
            // Each edge has its smaller coordinate as start, so neighbours produce equal
            // data-class values for the edge they share.
            val topLine = GridCoordinateLine(it, Point(it.x + 1, it.y))
            val rightLine =
                GridCoordinateLine(Point(it.x + 1, it.y), Point(it.x + 1, it.y + 1))
            val bottomLine =
                GridCoordinateLine(Point(it.x, it.y + 1), Point(it.x + 1, it.y + 1))
            distinctLine(leftLine, gridLineList)
            distinctLine(topLine, gridLineList)
            distinctLine(rightLine, gridLineList)
            distinctLine(bottomLine, gridLineList)
        }
        return gridLineList
    }

    /**
     * 分离出所有不连通的格子区域
     * 先遍历判断点
     */
    private fun separateRegions(points: Set<Point>): MutableList<MutableSet<Point>> {
        val regions = mutableListOf<MutableSet<Point>>()
        // 标记已访问的格子
        val visited = Array(ROWS) { BooleanArray(COLS) }

        // 为每个未访问的方格寻找连通区域
        for (point in points) {
            // A point outside the grid bounds throws ArrayIndexOutOfBoundsException here. An empty
            // set gives an empty list.
            if (!visited[point.y][point.x]) {
                // 找到一个新的连通区域
                val region = findConnectedRegion(point, points, visited)
                regions.add(region)
            }
        }

        return regions
    }

    /**
     * 查找与起始点连通的所有格子
     */
    private fun findConnectedRegion(
        start: Point,
        allPoints: Set<Point>,
        visited: Array<BooleanArray>
    ): MutableSet<Point> {
        val region = mutableSetOf<Point>()
        val queue = LinkedList<Point>()

        // BFS开始
        queue.add(start)
        // Cells are marked when enqueued rather than when polled, so no cell enters the queue
        // twice.
        visited[start.y][start.x] = true

        // 四个方向：上右下左
        val dx = intArrayOf(0, 1, 0, -1)
        val dy = intArrayOf(-1, 0, 1, 0)

        while (queue.isNotEmpty()) {
            val current = queue.poll() ?: continue
            region.add(current)


            // 检查四个方向
            for (i in 0..3) {
                val nx = current.x + dx[i]
                val ny = current.y + dy[i]

                // 边界检查
                if (nx < 0 || nx >= COLS || ny < 0 || ny >= ROWS) {
                    continue
                }

                // 如果是选中的点且未访问过
                val nextPoint = Point(nx, ny)
                if (allPoints.contains(nextPoint) && !visited[ny][nx]) {
                    visited[ny][nx] = true
                    queue.add(nextPoint)
                }
            }
        }

        return region
    }

    /**
     * 第二步，找出每一个区块的边界点
     */
    private fun findBorderPoints(region: Set<Point>): MutableSet<Point> {
        val borderPoints = mutableSetOf<Point>()

        // 四个方向的偏移量 (dx, dy)
        val dx = intArrayOf(0, 1, 0, -1)
        val dy = intArrayOf(-1, 0, 1, 0)

        // In a 3x3 block, the centre (1,1) has all four neighbours inside the region and is
        // skipped. The other eight cells are border cells.
        for (point in region) {
            // 检查当前点的四个方向
            for (i in 0..3) {
                val nx = point.x + dx[i]
                val ny = point.y + dy[i]

                // 边界检查
                if (nx < 0 || nx >= COLS || ny < 0 || ny >= ROWS) {
                    // 点在区域的边界上
                    borderPoints.add(point)
                    break
                }

                // 如果点的某个方向是空格，则当前点是边界点
                if (!region.contains(Point(nx, ny))) {
                    borderPoints.add(point)
                    break
                }
            }
        }

        return borderPoints
    }

    /**
     * 找出区域的边界点
     * 第三步 将边界点转化为一个有序集合
     */
    private fun sortBorderPoints(border: MutableSet<Point>): MutableList<Point> {
        if (border.isEmpty()) {
            return mutableListOf()
        }

        // This is the caller's set, not a copy, so sorting empties it.
        val allPoints = border
        val sortedPoints = mutableListOf<Point>()

        // 从任意一个点开始
        val startPoint = allPoints.first()
        sortedPoints.add(startPoint)
        allPoints.remove(startPoint)
        // 使用贪心算法按顺时针或逆时针方向连接点
        while (allPoints.isNotEmpty()) {
            val last = sortedPoints.last()

            // 查找与最后一个点相邻的下一个点
            var bestNext: Point? = null
            // Start (0,0) in a 2x2 block: down finds (0,1), then right finds (1,1), then up finds
            // (1,0).
            val nextPoint = findNextBorderPoint(last, allPoints)
            if (nextPoint != null) {
                bestNext = nextPoint
            }

            if (bestNext != null) {
                sortedPoints.add(bestNext)
                allPoints.remove(bestNext)
            } else {
                // 如果找不到下一个点，可能是区域有空洞或复杂形状
                val nextStart = allPoints.first()
                sortedPoints.add(nextStart)
                allPoints.remove(nextStart)
            }
        }

        return sortedPoints
    }

    /**
     * 添加缺失的边界点
     */
    private fun fillGaps(border: MutableList<Point>): MutableList<Point> {
        if (border.size < 2) {
            return border
        }
        val processed = mutableListOf<Point>()
        processed.add(border[0])
        for (i in 1 until border.size) {
            val last = processed[processed.size - 1]
            val current = border[i]
            // Diagonal steps count as adjacent. A jump from (0,0) to (3,1) instead inserts
            // (1,0),(2,1),(3,1), skipping the cell that is already in the list.
            if (abs(last.x - current.x) <= 1 && abs(last.y - current.y) <= 1) {
                processed.add(current)
            } else {
                val path = drawLine(last, current)
                processed.addAll(path.subList(1, path.size))
            }
        }
        var first = processed[0]
        var last = processed[processed.size - 1]
        if (first != last) {
            // The ring is closed only when the two ends are not already adjacent. The closing path
            // ends on first again, and findAllContours removes that duplicate.
            if (abs(first.x - last.x) <= 1 && abs(first.y - last.y) <= 1) {
            } else {
                val path = drawLine(last, first)
                processed.addAll(path.subList(1, path.size))
            }
        }

        return processed
    }

    /**
     * 辅助方法：查找当前点的下一个边界点
     */
    private fun findNextBorderPoint(current: Point, border: MutableSet<Point>): Point? {
        // 先检查四个基本方向
        val directions = arrayOf(
            intArrayOf(0, 1),   // 下
            intArrayOf(1, 0),   // 右
            intArrayOf(0, -1),  // 上
            intArrayOf(-1, 0)   // 左
        )

        // 优先检查四个基本方向
        for (dir in directions) {
            // Neighbours are checked in the order down, right, up, left, and the first one found
            // wins.
            val next = Point(current.x + dir[0], current.y + dir[1])
            if (border.contains(next)) {
                return next
            }
        }

        // 如果四个基本方向都没找到，尝试找距离最近的边界点
        var closest: Point? = null
        var minDistance = Double.MAX_VALUE

        // Reached only with no direct neighbour, so a diagonal cell at distance 1.41 wins if one
        // exists. On a tie the strict comparison keeps the first cell seen.
        for (point in border) {
            val distance = Math.sqrt(
                Math.pow((point.x - current.x).toDouble(), 2.0) +
                        Math.pow((point.y - current.y).toDouble(), 2.0)
            )
            if (distance < minDistance) {
                minDistance = distance
                closest = point
            }
        }

        return closest
    }

    /**
     * 处理所有独立的连通区域，获取所有闭环
     */
    fun findAllContours(selectedPoints: Set<Point>): List<List<Point>> {
        val contours = mutableListOf<List<Point>>()
        // 分离所有不连通的格子列表
        val subSelectedPointsList = separateRegions(selectedPoints)
        subSelectedPointsList.forEach { subSelectedPoints ->
            val borderPoints = findBorderPoints(subSelectedPoints)
            val sortedPoints = sortBorderPoints(borderPoints)
            val contour = fillGaps(sortedPoints)
            // distinct keeps the first occurrence of each cell in order, dropping the repeated
            // start and line cells that were already present.
            contours.add(contour.distinct().toMutableList())

        }

        return contours
    }

    /**
     * 画直线算法
     */
    private fun drawLine(from: Point, to: Point): MutableList<Point> {
        val list = mutableListOf<Point>()
        val fx = from.x
        val fy = from.y
        val tx = to.x
        val ty = to.y
        val dx = abs(tx - fx)
        val dy = abs(ty - fy)
        val sx = if (fx < tx) 1 else -1
        val sy = if (fy < ty) 1 else -1
        // Integer line stepping that includes both endpoints and moves at most one cell per axis
        // each step. From (0,0) to (3,1) it gives (0,0),(1,0),(2,1),(3,1).
        var err = dx - dy

        var x = fx
        var y = fy
        while (true) {
            list.add(Point(x, y))
            if (x == tx && y == ty) break
            val e2 = 2 * err
            if (e2 > -dy) {
                err -= dy
                x += sx
            }
            if (e2 < dx) {
                err += dx
                y += sy
            }
        }
        return list
    }

    // 方格坐标线，由两个角点组成
    data class GridCoordinateLine(val startPoint: Point, val endPoint: Point) : Serializable {
        /**
         * Equality comes from the data class over both points in order, so an edge and its reverse
         * are not equal.
         */
        override fun toString(): String {
            return "Point(startPoint xy = ${startPoint.x} ${startPoint.y}, endPoint xy =${endPoint.x} ${endPoint.y})"
        }
    }
}
