/*
 * Builds a ticket-like coupon outline: a rectangle with rounded outer corners, concave
 * quarter-circle corners on one long edge, and evenly spaced semicircular notches between them.
 * createOutline rescales the sizes by density into shared fields, then picks one of two path
 * builders by position. Both builders read those fields, so the rescale has to happen first.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component.shape

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class CouponDetailHeaderShape(val position: Position = Position.TOP) : Shape {
    /**
     * TOP puts the concave corners and notches on the bottom edge; BOTTOM puts them on the top
     * edge.
     */
    enum class Position {
        TOP, BOTTOM
    }

    /**
     * These starting values are overwritten on every createOutline call, so the instance keeps the
     * sizes for the last density it was given.
     */
    private var cornerRadius: Float = 20f
    private var smallRadius: Float = 10f
    private var smallRadiusGap = 8f
    private var inwardCornerRadius: Float = 15f

    override fun createOutline(
        size: Size, layoutDirection: LayoutDirection, density: Density
    ): Outline {
        // At density 2, for example, cornerRadius becomes 40 px and smallRadius becomes 20 px.
        cornerRadius = density.density * 20f
        inwardCornerRadius = density.density * 15f
        smallRadius = density.density * 10f
        smallRadiusGap = density.density * 8f
        return if (position == Position.TOP) createOutlineTopPosition(size) else createOutlineBottomPosition(
            size
        )
    }

    /**
     * Starts at the origin after reset, runs down the left side, around the rounded lower corners
     * and up the right side, then goes leftward along the notched top edge.
     */
    private fun createOutlineBottomPosition(size: Size): Outline {
        val path = Path()
        path.reset()
        path.lineTo(0f, size.height - cornerRadius)
        // The oval is cornerRadius wide, so the rounding radius is half of cornerRadius; arcTo
        // first draws a line to the arc's start point.
        path.arcTo(
            Rect(
                0f, size.height - cornerRadius, cornerRadius, size.height
            ), 180f, -90f, false
        )
        path.lineTo(cornerRadius, size.height)
        path.lineTo(size.width - cornerRadius, size.height)
        path.arcTo(
            Rect(
                size.width - cornerRadius,
                size.height - cornerRadius,
                size.width,
                size.height
            ), 90f, -90f, false
        )
        path.lineTo(size.width, size.height - cornerRadius)
        path.lineTo(size.width, inwardCornerRadius)
        // This quarter circle is centred on the top-right corner and bites into the shape, running
        // from (width, inwardCornerRadius) to (width - inwardCornerRadius, 0).
        path.arcTo(
            Rect(
                size.width - inwardCornerRadius,
                -inwardCornerRadius,
                size.width + inwardCornerRadius,
                inwardCornerRadius
            ), 90f, 90f, false
        )
        path.lineTo(size.width - inwardCornerRadius, 0f)

        // Count the small cutouts that fit and spread the leftover length over their gaps
        var length = size.width - inwardCornerRadius * 2 - smallRadiusGap
        var numSmallCircles = 0
        var extra = smallRadiusGap
        while (length - (smallRadius + smallRadiusGap) > 0) {
            numSmallCircles++
            length -= smallRadius + smallRadiusGap
        }
        if (length > 0) {
            extra += length / numSmallCircles
        }
        // mid moves leftward; each notch is a straight gap of extra followed by a semicircle of
        // diameter smallRadius. In the example, 8 × 20.25 = 162, so mid ends at 23, which leaves
        // the reserved 8 px gap before x = 15.
        var mid = size.width - inwardCornerRadius
        for (i in 0..<numSmallCircles) {
            val nextMid = mid - (smallRadius + extra)
            path.lineTo(mid - extra, 0f)
            val startX = nextMid
            val startY: Float = -smallRadius / 2
            val endX = mid - extra
            val endY = smallRadius / 2
            // With y pointing down, sweeping +180 from angle 0 dips the semicircle below the top
            // edge, into the shape.
            path.arcTo(Rect(startX, startY, endX, endY), 0f, 180f, false)
            path.lineTo(mid - (smallRadius + extra), 0f)
            mid = nextMid
        }
        path.lineTo(inwardCornerRadius * 1f, 0f)
        path.arcTo(
            Rect(
                -inwardCornerRadius,
                -inwardCornerRadius,
                inwardCornerRadius * 1f,
                inwardCornerRadius * 1f
            ), 0f, 90f, false
        )
        path.lineTo(0f, 0f)
        path.close()
        return Outline.Generic(path)
    }


    /**
     * Mirrors the BOTTOM layout. The plain edge is on top, and the concave corners and notches run
     * right to left along the bottom edge.
     */
    private fun createOutlineTopPosition(size: Size): Outline {
        val path = Path()
        path.moveTo(0f, 0f)
        path.lineTo(size.width - cornerRadius, 0f)
        path.arcTo(
            Rect(
                size.width - cornerRadius, 0f, size.width, cornerRadius
            ),
            -90f, 90f, false
        )
        path.lineTo(size.width, cornerRadius)
        path.lineTo(size.width, size.height - inwardCornerRadius)
        path.arcTo(
            Rect(
                size.width - inwardCornerRadius,
                size.height - inwardCornerRadius,
                size.width + inwardCornerRadius,
                size.height + inwardCornerRadius
            ), 270f, -90f, false
        )
        path.lineTo(size.width - inwardCornerRadius, size.height)

        // Count the small cutouts that fit and spread the leftover length over their gaps
        var length = size.width - inwardCornerRadius * 2 - smallRadiusGap
        var numSmallCircles = 0
        var extra = smallRadiusGap
        while (length - (smallRadius + smallRadiusGap) > 0) {
            numSmallCircles++
            length -= smallRadius + smallRadiusGap
        }
        if (length > 0) {
            extra += length / numSmallCircles
        }
        var mid = size.width - inwardCornerRadius
        for (i in 0..<numSmallCircles) {
            val nextMid = mid - (smallRadius + extra)
            path.lineTo(mid - extra, size.height)
            // The negative sweep bends each semicircle upward, into the shape above the bottom
            // edge.
            path.arcTo(
                Rect(
                    nextMid,
                    size.height - smallRadius / 2,
                    mid - extra,
                    size.height + smallRadius / 2
                ),
                0f,
                -180f,
                false
            )
            path.lineTo(mid - (smallRadius + extra), size.height)
            mid = nextMid
        }
        path.lineTo(inwardCornerRadius, size.height)
        path.arcTo(
            Rect(
                -inwardCornerRadius,
                size.height - inwardCornerRadius,
                inwardCornerRadius,
                size.height + inwardCornerRadius
            ),
            0f, -90f, false
        )
        path.lineTo(0f, size.height - inwardCornerRadius)
        path.lineTo(0f, cornerRadius)
        path.arcTo(
            Rect(
                0f, 0f, cornerRadius, cornerRadius
            ),
            180f, 90f, false
        )
        path.close()
        return Outline.Generic(path)
    }
}
