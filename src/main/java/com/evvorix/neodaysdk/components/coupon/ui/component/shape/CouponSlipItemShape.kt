/*
 * Builds Compose Shape outlines for a coupon slip shaped like a ticket: two inner pieces meant to
 * sit side by side, and one whole outer outline. Each outline is one Path traced with lineTo and
 * arcTo. Because arcTo is called with forceMoveTo false, it first draws a straight line to the
 * arc's start, so the order of calls fixes the contour. The two inner pieces mirror each other,
 * with small bites along their shared edge at the same spacing, and they cache their last outline
 * in object fields. layoutDirection is never read, so nothing is mirrored for right-to-left
 * layouts.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component.shape

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Right piece of the ticket: square left corners with bites cut down the left edge, rounded right
 * corners, and a half-circle notch centred on the right edge. This is a single top-level object,
 * so its cache fields are shared by every composable that uses this value.
 */
val couponSlipItemInnerShapeRight: Shape = object : Shape {
    // Value in dp. It is scaled by density below and used as the full height of each bite's oval,
    // so each bite is 8dp tall and reaches 4dp into the piece.
    private val arcsRadius = 8.0f
    // Straight stretch, in dp, left between one bite and the next, so bites repeat every 12dp,
    // starting 4dp below the top.
    private val arcsGap   = 4.0f
    // The outline is reused only while the size and density match those it was built for.
    private var outline : Outline?  = null
    // Size the cached outline was built for, compared with equals on the next call.
    private var outlineSize : Size? = null
    // Density the cache was built for. It starts at 0, and outline starts null, so the first call
    // always builds.
    private var outlineDensity = 0f
    override fun createOutline(
        size        : Size,
        layoutDirection : LayoutDirection,
        density     : Density
    ) : Outline {
        // A hit needs both an equal Size and an exactly equal density float; any change rebuilds
        // the path and overwrites all three cache fields.
        if (outline != null && outlineSize == size && outlineDensity == density.density)
            return outline!!
        // Both 20dp values are used as the side of a bounding square, so the notch and the corners
        // have a 10dp radius.
        val notchCircleDiameter = 20.0f * density.density
        val rightTopAngleRadius = 20.0f * density.density
        val arcDiameter = arcsRadius * density.density
        val arcMargin   = arcsGap * density.density
        val path = Path().apply {
            moveTo(0f, 0f)
            var startArcPoint   = 0f
            // Walks down the left edge in 12dp steps (a 4dp gap, then an 8dp bite) and starts a
            // bite only if its gap ends above the bottom. With a height of 100 at density 1, bites
            // start at y = 4, 16, ..., 88; the next step starts at 96, and 96 + 4 is not below
            // 100, so the loop stops.
            while (startArcPoint + arcMargin <  size.height) {
                val endArcPoint  = startArcPoint + arcMargin
                var sweepAngle = 180f
                // The oval is centred on x = 0, so a 270 degree start is its top point and a
                // positive sweep runs clockwise through its rightmost point, biting into the
                // piece.
                val arcRect  : Rect = Rect(-arcDiameter / 2, endArcPoint, arcDiameter / 2, endArcPoint + arcDiameter)
                // A bite that would run past the bottom gets its sweep cut in proportion to the
                // part of its box still inside. With height 95 and a bite from 88, the sweep is
                // 180 * 7 / 8 = 157.5 degrees.
                if (endArcPoint + arcDiameter > size.height)
                    sweepAngle = 180 * ((size.height - endArcPoint) / ((endArcPoint + arcDiameter ) - endArcPoint))
                arcTo(arcRect, 270f, sweepAngle, false)
                // The next gap starts where this bite's box ends.
                startArcPoint = endArcPoint + arcDiameter
            }
            // Carries the left edge down to the square bottom-left corner from wherever the last
            // bite ended.
            lineTo(0f, size.height)
            val bottomRightAngleLayerStart  = size.height - rightTopAngleRadius
            val bottomRightAngleLayerEnd    = size.height
            val bottomRightAngleRectLeft    = size.width - rightTopAngleRadius
            val bottomRightAngleRect        = Rect(
                bottomRightAngleRectLeft,
                bottomRightAngleLayerStart,
                size.width,
                bottomRightAngleLayerEnd
            )
            lineTo(bottomRightAngleRectLeft, size.height)
            // Starts at the bottom of the 20dp corner box and runs counterclockwise to its right
            // side, giving a convex rounded corner that ends at (width, height - 10dp).
            arcTo(bottomRightAngleRect, 90.0f,  -90.0f, false)
            lineTo(size.width, bottomRightAngleLayerStart)
            val rightAngleRecRectLeft    = size.width - notchCircleDiameter / 2
            val rightAngleRectTop       = size.height / 2 -  notchCircleDiameter / 2
            val rightAngleRect       = Rect(
                rightAngleRecRectLeft,
                rightAngleRectTop,
                size.width + notchCircleDiameter / 2,
                size.height / 2 + notchCircleDiameter / 2
            )
            lineTo(size.width, size.height / 2 + notchCircleDiameter / 2)
            // The box is centred on (width, height / 2), with half of it outside the piece.
            // Sweeping 180 degrees clockwise from its bottom passes through its leftmost point, so
            // the edge is cut inward. For a height of 100dp, the notch spans y = 40 to 60, clear
            // of the corner boxes at 0 to 20 and 80 to 100.
            arcTo(rightAngleRect, 90.0f, 180.0f, false)
            lineTo(size.width, rightAngleRectTop)
            val rightTopAngleLayerStart  = size.width - rightTopAngleRadius
            val rightTopAngleLayerTop    = 0f
            val rightTopAngleLayerEnd    = rightTopAngleRadius
            val rightTopAngleRect        = Rect(
                rightTopAngleLayerStart,
                rightTopAngleLayerTop,
                size.width,
                rightTopAngleRadius
            )
            lineTo(size.width, rightTopAngleLayerEnd)
            // Runs from the right side of the top-right box counterclockwise to its top; close()
            // then draws the top edge back to the start at (0, 0).
            arcTo(rightTopAngleRect, 0.0f, -90.0f, false)
            lineTo(rightTopAngleLayerStart, 0.0f)
            close()
        }
        // Stored together with the inputs it was built for, so the check at the top of the method
        // can return it.
        outline = Outline.Generic(path)
        outlineSize = size
        outlineDensity = density.density
        return outline!!
    }
}

/**
 * Left piece, the mirror of the right one: bites down the right edge, rounded left corners, and a
 * half-circle notch in the left edge. Its bite loop uses the same start, gap and size, so at equal
 * heights its bites sit at the same y values as those of the right piece.
 */
val couponSlipItemInnerShapeLeft: Shape = object : Shape {
    private val arcsRadius  = 8.0f
    private val arcsGap     =  4.0f
    private var outline     : Outline?  = null
    private var outlineSize : Size? = null
    private var outlineDensity = 0f

    override fun createOutline(
        size        : Size,
        layoutDirection : LayoutDirection,
        density     : Density
    ) : Outline {
        // Cached like the right piece: reused only while size and density stay the same.
        if (outline != null && outlineSize == size && outlineDensity == density.density)
            return outline!!
        val arcDiameter             = arcsRadius * density.density
        val arcMargin               = arcsGap * density.density
        val notchCircleDiameter     = 20.0f * density.density
        val leftTopAngleRadius      = 20.0f * density.density
        val path = Path().apply {
            moveTo(0f, 0f)
            var startArcPoint   = 0f
            // The top edge is drawn first here, so the bites are cut while walking down the right
            // edge.
            lineTo(size.width, 0f)
            while (startArcPoint + arcMargin <  size.height) {
                val endArcPoint     = startArcPoint + arcMargin
                val endArcMargin    = (endArcPoint + arcDiameter)
                val arcLeft         = (size.width - (arcDiameter / 2))
                val arcTop          = endArcPoint
                val arcRight        = (size.width + arcDiameter / 2)
                // A negative sweep from the oval's top runs counterclockwise through its leftmost
                // point at width - 4dp, so here too the bite goes into the piece.
                var sweepAngle      = -180f
                val arcBottom       = endArcMargin
                val arcRect         = Rect(arcLeft, arcTop, arcRight, arcBottom)
                if (endArcMargin > size.height)
                    // Same proportional cut as in the right piece, with the sweep kept negative.
                    sweepAngle = -180f * ((size.height - arcTop) / (endArcMargin - arcTop))
                arcTo(arcRect, 270f, sweepAngle, false)
                startArcPoint = endArcMargin
            }
            lineTo(size.width, size.height)
            val bottomLeftAngleTop      = size.height - leftTopAngleRadius
            val bottomLeftAngleRect     = Rect(
                0f,
                bottomLeftAngleTop,
                leftTopAngleRadius,
                size.height
            )
            lineTo(leftTopAngleRadius, size.height)
            // Runs clockwise from the bottom of the corner box to its left side, rounding the
            // bottom-left corner and ending at (0, height - 10dp).
            arcTo(bottomLeftAngleRect, 90f,  90f, false)
            lineTo(0f, bottomLeftAngleTop)
            val leftAngleRecRectLeft    = -notchCircleDiameter / 2
            val leftAngleRectTop        = size.height / 2 -  notchCircleDiameter / 2
            val leftAngleRectRight      = notchCircleDiameter / 2
            val leftAngleRect = Rect(
                leftAngleRecRectLeft,
                leftAngleRectTop,
                leftAngleRectRight,
                size.height / 2 + notchCircleDiameter / 2
            )
            lineTo(0f, size.height / 2 + notchCircleDiameter / 2)
            // Runs counterclockwise from the bottom of a box centred on (0, height / 2), through
            // its rightmost point at x = 10dp, cutting the notch into the left edge.
            arcTo(leftAngleRect, 90.0f, -180.0f, false)
            lineTo(0f, leftTopAngleRadius)
            val leftTopAngleLayerStart  = 0f
            val leftTopAngleLayerTop    = 0f
            val leftTopAngleRect        = Rect(
                leftTopAngleLayerStart,
                leftTopAngleLayerTop,
                leftTopAngleRadius,
                leftTopAngleRadius
            )
            // Rounds the top-left corner from (0, 10dp) to (10dp, 0); close() then draws back
            // along the top edge to the start.
            arcTo(leftTopAngleRect, 180.0f, 90f, false)
            close()
        }
        outline = Outline.Generic(path)
        outlineSize = size
        outlineDensity = density.density
        return outline!!
    }
}

/**
 * Whole-ticket outline with all four corners rounded and a half-circle notch at the middle of each
 * side edge, but no bites. It holds no cache, so a new Path is built on every call.
 */
val CouponSlipItemOuterShape: Shape = object : Shape {
    override fun createOutline(
        size        : Size,
        layoutDirection : LayoutDirection,
        density     : Density
    ) : Outline {
        val notchCircleDiameter = 20.0f * density.density
        val rightTopAngleRadius = 20.0f * density.density
        val path = Path().apply {
            moveTo(0f, 0f)
            // Top Right Angle
            val rightTopAngleLayerStart = size.width - rightTopAngleRadius
            val rightTopAngleLayerTop   = 0f
            val rightTopAngleLayerEnd   = rightTopAngleRadius
            val rightTopAngleRect       = Rect(
                rightTopAngleLayerStart,
                rightTopAngleLayerTop,
                size.width,
                rightTopAngleLayerEnd
            )
            lineTo(rightTopAngleLayerStart, 0.0f)
            // Runs from the top of the corner box clockwise to its right side; the rounding is
            // 10dp because the box is 20dp square.
            arcTo(rightTopAngleRect, -90.0f, 90.0f, false)
            lineTo(size.width, rightTopAngleLayerEnd)
            // Right Angle
            val rightAngleRecRectLeft   = size.width - notchCircleDiameter / 2
            val rightAngleRectTop       = size.height / 2 -  notchCircleDiameter / 2
            val rightAngleRectRight     = size.width + notchCircleDiameter / 2
            val rightAngleRect          = Rect(
                rightAngleRecRectLeft,
                rightAngleRectTop,
                rightAngleRectRight,
                size.height / 2 + notchCircleDiameter / 2
            )
            lineTo(size.width, size.height / 2 -  notchCircleDiameter / 2)
            // Runs from the notch box's top counterclockwise through its leftmost point to its
            // bottom, cutting the right edge inward. The path runs downward here, the opposite
            // direction from the right inner piece.
            arcTo(rightAngleRect, -90.0f, -180.0f, false)
            lineTo(size.width, size.height / 2 + notchCircleDiameter / 2)
            // Bottom Right Angle
            val bottomRightAngleLayerTop  = size.height - rightTopAngleRadius
            val bottomRightAngleLayerEnd = size.width - rightTopAngleRadius
            val bottomRightAngleLayerBottom  = size.height
            val rightBottomAngleRect = Rect(
                bottomRightAngleLayerEnd,
                bottomRightAngleLayerTop,
                size.width,
                bottomRightAngleLayerBottom
            )
            lineTo(size.width, bottomRightAngleLayerTop)
            // Rounds clockwise, as do all four corners of this shape, because the contour goes
            // round clockwise on screen.
            arcTo(rightBottomAngleRect, 0f,  90f, false)
            lineTo(bottomRightAngleLayerEnd, size.height)
            // Bottom Left Angle
            val bottomLeftAngleLeft = 0f
            val bottomLeftAngleTop  = size.height - rightTopAngleRadius
            val bottomLeftAngleRect = Rect(
                bottomLeftAngleLeft,
                bottomLeftAngleTop,
                rightTopAngleRadius,
                size.height
            )
            lineTo(rightTopAngleRadius, size.height)
            arcTo(bottomLeftAngleRect, 90f, 90f, false)
            lineTo(0f, bottomLeftAngleTop)
            // Left Angle
            val leftAngleRecRectLeft    = -notchCircleDiameter / 2
            val leftAngleRectTop        = size.height / 2 -  notchCircleDiameter / 2
            val leftAngleRectRight      = notchCircleDiameter / 2
            val leftAngleRect = Rect(
                leftAngleRecRectLeft,
                leftAngleRectTop,
                leftAngleRectRight,
                size.height / 2 + notchCircleDiameter / 2
            )
            lineTo(0f, size.height / 2 + notchCircleDiameter / 2)
            // The left notch is traced upward, from the box's bottom through x = 10dp to its top,
            // because the contour is heading up the left side.
            arcTo(leftAngleRect, 90.0f, -180.0f, false)
            val leftTopAngleLayerStart  = 0f
            val leftTopAngleLayerTop    = 0f
            val leftTopAngleLayerEnd    = rightTopAngleRadius
            val leftTopAngleRect        = Rect(
                leftTopAngleLayerStart,
                leftTopAngleLayerTop,
                rightTopAngleRadius,
                leftTopAngleLayerEnd
            )
            lineTo(0f,leftTopAngleLayerEnd)
            // The final corner ends at (10dp, 0), and close() joins it to the starting point.
            arcTo(leftTopAngleRect, 180f, 90f, false)
            close()
        }
        return Outline.Generic(path)
    }
}

/**
 * Lays the two inner pieces side by side in a 100dp tall row, each on an elevated Surface with
 * empty content. Both fill the row's height, so the bites of the two pieces face each other at the
 * seam.
 */
@Composable
fun CustomShapePreview() {
    Box(
        modifier =  Modifier
            .padding(10.dp)
            .fillMaxWidth()
            .height(100.dp)
    ) {
        Box(
            modifier =  Modifier
                .height(100.dp)
                .fillMaxWidth()
        ) {
            Row(
                modifier =  Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The 0.30 and 0.70 weights put the seam at 30 percent of the row width, and the
                // elevation casts a shadow that follows each custom outline.
                Surface(
                    modifier = Modifier
                        .weight(0.30f)
                        .fillMaxHeight(),
                    shape    = couponSlipItemInnerShapeLeft,
                    elevation    = 5.dp,
                    content  = { }
                )
                Surface(
                    modifier = Modifier
                        .weight(0.70f)
                        .fillMaxHeight(),
                    shape    = couponSlipItemInnerShapeRight,
                    elevation    = 5.dp,
                    content  = { }
                )
            }
        }
    }
}
