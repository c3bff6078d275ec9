package com.gw.player.entity

/**
 * Edges are mutable and feed hashCode, so don't change a rect while it is a hash key. width and
 * height use absolute differences: left 10, right 4 gives width 6.
 */
data class GwRect(
    /**
     * The X coordinate of the left side of the rectangle.
     */
    var left: Int = 0,

    /**
     * The Y coordinate of the top of the rectangle.
     */
    var top: Int = 0,

    /**
     * The X coordinate of the right side of the rectangle.
     */
    var right: Int = 0,

    /**
     * The Y coordinate of the bottom of the rectangle.
     */
    var bottom: Int = 0
) {

    override fun equals(other: Any?): Boolean {
        return if (other == null) {
            false
        } else if (other !is GwRect) {
            false
        } else {
            val r = other
            r.left == left && r.top == top &&
                    r.bottom == bottom && r.right == right
        }
    }

    /**
     * The height of the rectangle
     */
    val height: Int
        get() = Math.abs(bottom - top)

    /**
     * The width of the rectangle
     */
    val width: Int
        get() = Math.abs(right - left)

    /**
     * 固有ハッシュ値
     */
    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }
}
