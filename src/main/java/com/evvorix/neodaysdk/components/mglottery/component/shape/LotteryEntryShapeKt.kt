package com.evvorix.neodaysdk.components.mglottery.component.shape

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * LotteryEntryShapeLeft
 *
 * Used only as a Clip to the lottery entry area
 *
 */
val lotteryEntryShapeLeft = object : Shape {
    // Sizes are in dp. Each Rect below spans the full value, so these act as bounding-square
    // widths: the big notch is drawn with an 8dp radius and each small one with a 2dp radius.
    private var bigArcRadius = 16f
    private var outerCornerRadius = 16f
    private val smallArcRadius = 4f
    private val arcsGap = 2f

    private var outline: Outline? = null
    private var outlineSize: Size? = null
    private var outlineDensity = 0f

    // Geometry is in pixels, y grows downward and positive sweeps turn clockwise on screen. The
    // notches are cut into the right edge; LotteryEntryShapeRight cuts the same ones into its left
    // edge.
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // Caching previously created outline
        if (size != outlineSize || density.density != outlineDensity) outline = null
        outlineSize = size
        outlineDensity = density.density
        outline?.let { return it }

        // WARNING - must apply density value to be able to scale arcs for proper sizing
        val outerCornerRadiusPts = outerCornerRadius * density.density
        val bigArcRadiusPts = bigArcRadius * density.density
        val smallArcRadiusPts = smallArcRadius * density.density
        val arcGap = arcsGap * density.density

        // Start the path at the top-left corner
        val path = Path()
                // Top edge - left to right
                .apply { moveTo(0f, 0f) }
                // Top arc - right - from center, counterclockwise
                .apply {
                    // Centred on the top-right corner, the implicit line runs along the top edge
                    // to (width - 8dp, 0), then the quarter turns counterclockwise down to (width,
                    // 8dp), leaving a quarter-circle bite.
                    arcTo(
                        rect = Rect(
                            left = size.width - bigArcRadiusPts / 2f,
                            top = -bigArcRadiusPts / 2f,
                            right = size.width + bigArcRadiusPts / 2f,
                            bottom = bigArcRadiusPts / 2f
                        ),
                        startAngleDegrees = 180f,
                        sweepAngleDegrees = -90f,
                        forceMoveTo = false
                    )
                }

            // Create all small arcs between big arcs

        // Along the path, first check how many arcs fit with 2 kerf gaps,
        // then calculate how much to add to standard arcs gap, depending on the leftover space
        var arcsCount = 0
        // Worked example at density 1 and height 100: 100 - 16 - 2 = 82 left; 13 steps of 4 + 2
        // fit, leaving 4, so each of the 14 gaps becomes 2 + 4/14 ≈ 2.29.
        val arcsGapCalculated = run {
            // Remaining length to fill with all the small and normal kerf gaps
            var remainingLength =
                // Full height
                size.height -
                        // - the big cut radius
                        (bigArcRadiusPts / 2f + bigArcRadiusPts / 2f) -
                        // - standard arcs gap
                        arcGap

            // While whole small arc and standard gap fit into current remaining length
            while (
                (remainingLength - (smallArcRadiusPts + arcGap)) > 0f
            ) {
                // Increate the arcs counter
                arcsCount++
                // Add an entire arc length to subtract from remaining length
                remainingLength -= (smallArcRadiusPts + arcGap)
            }
            // If at least some length remains
            // Calculate leftover space / (arcsCount + 1) to divide fairly between (arcsCount + 1) gaps
            if (remainingLength > 0f) {
                // The loop stops once the remaining length is at most one arc plus one gap, so no
                // more than that is spread over the gaps. Because the test is strict, an exact fit
                // still leaves a full step to spread.
                arcGap + (remainingLength / (arcsCount + 1))
            } else {
                // otherwise
                arcGap
            }
        }

            // Bottom of the last drawn arc, starting below the top big arc
            var lastArcEndY = bigArcRadiusPts / 2f
            run {
                repeat(
                    // Draw as many small arcs as were counted above
                    times = arcsCount
                ) {
                    // Each pass draws a straight segment down the right edge, one gap long, then a
                    // half-circle notch.
                    path
                        .apply {
                            // Starts on the edge at the top of the circle and sweeps -180
                            // counterclockwise through its leftmost point, so the half-circle
                            // bites inward.
                            arcTo(
                                rect = Rect(
                                    left = size.width - smallArcRadiusPts / 2f,
                                    top = lastArcEndY + arcsGapCalculated,
                                    right = size.width + smallArcRadiusPts / 2f,
                                    bottom = lastArcEndY + arcsGapCalculated + smallArcRadiusPts
                                ),
                                startAngleDegrees = -90f,
                                sweepAngleDegrees = -180f,
                                forceMoveTo = false
                            )
                        }
                    // Must advance by the same gap and diameter used in the Rect, or later notches
                    // drift from the counted layout.
                    lastArcEndY = lastArcEndY + arcsGapCalculated + smallArcRadiusPts
                }
            }

        path
            // Bottom arc - right - from center, counterclockwise
            .apply {
                // Starts on the edge one gap below the last small notch and turns a quarter
                // counterclockwise inward, ending level with the circle's centre.
                arcTo(
                    rect = Rect(
                        left = size.width - bigArcRadiusPts / 2f,
                        top = lastArcEndY + arcsGapCalculated,
                        right = size.width + bigArcRadiusPts / 2f,
                        bottom = lastArcEndY + arcsGapCalculated + bigArcRadiusPts
                    ),
                    startAngleDegrees = -90f,
                    sweepAngleDegrees = -90f,
                    forceMoveTo = false
                )
            }
            // Bottom edge - right to left, up to rounded left-bottom corner
            .apply {
                // The implicit line from the bottom notch runs left along the bottom edge to (8dp,
                // height); the quarter then rounds up to (0, height - 8dp).
                arcTo(
                    rect = Rect(
                        left = 0f,
                        top = size.height - outerCornerRadiusPts,
                        right = outerCornerRadiusPts,
                        bottom = size.height
                    ),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
            }

            // bottom-left corner rounded to top left corner
            .apply {
                // Quarter from (0, 8dp) to (8dp, 0); close() then joins back to the moveTo point.
                arcTo(
                    rect = Rect(
                        left = 0f,
                        top = 0f,
                        right = outerCornerRadiusPts,
                        bottom = outerCornerRadiusPts
                    ),
                    startAngleDegrees = 180f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
            }
            // Close establishes a direct line back to origin.
            .also { it.close() }

        // A Generic outline keeps the arcs as a path; Surface uses it both to clip and to cast its
        // elevation shadow.
        return Outline.Generic(path)
            .also { outline = it }
    }
}

/**
 * LotteryEntryShapeRight
 *
 * Used only as a Clip to the lottery entry area
 * Simpler than the left one, because here we start from the center of the bigArc
 *
 */
val lotteryEntryShapeRight = object : Shape {
    // Keep these equal to LotteryEntryShapeLeft's values so both edges get the same notch count
    // and spacing.
    private var bigArcRadius = 16f
    private var outerCornerRadius = 16f
    private val smallArcRadius = 4f
    private val arcsGap = 2f

    private var outline: Outline? = null
    private var outlineSize: Size? = null
    private var outlineDensity = 0f

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        if (size != outlineSize || density.density != outlineDensity) outline = null
        outlineSize = size
        outlineDensity = density.density
        outline?.let { return it }

        // WARNING - must apply density value to be able to scale arcs for proper sizing
        val outerCornerRadiusPts = outerCornerRadius * density.density
        val bigArcRadiusPts = bigArcRadius * density.density
        val smallArcRadiusPts = smallArcRadius * density.density
        val arcGap = arcsGap * density.density

        val path = Path()
            // Big arc - from center, top-left
            .apply {
                // With nothing drawn yet, arcTo starts the path at the arc's start, (8dp, 0);
                // close() later returns there. The quarter turns clockwise to (0, 8dp).
                arcTo(
                    rect = Rect(
                        left = 0f - bigArcRadiusPts / 2f,
                        top = 0f - bigArcRadiusPts / 2f,
                        right = 0f + bigArcRadiusPts / 2f,
                        bottom = 0f + bigArcRadiusPts / 2f
                    ),
                    startAngleDegrees = 0f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
            }

            // Small arcs

        // Along the path, first check how many arcs fit with 2 kerf gaps,
        // then calculate how much to add to standard arcs gap, depending on the leftover space
        var arcsCount = 0
        // Same count and gap rule as LotteryEntryShapeLeft; at equal height both produce the same
        // notch positions, as in the 100 → 13 arcs, ≈2.29 gap example.
        val arcsGapCalculated = run {
            // Remaining length to fill with all the small and normal kerf gaps
            var remainingLength =
                // Full height
                size.height -
                        // - the big cut radius
                        (bigArcRadiusPts / 2f + bigArcRadiusPts / 2f) -
                        // - standard arcs gap
                        arcGap

            // While whole small arc and standard gap fit into current remaining length
            while (
                (remainingLength - (smallArcRadiusPts + arcGap)) > 0f
            ) {
                // Increate the arcs counter
                arcsCount++
                // Add an entire arc length to subtract from remaining length
                remainingLength -= (smallArcRadiusPts + arcGap)
            }
            // If at least some length remains
            // Calculate leftover space / (arcsCount + 1) to divide fairly between (arcsCount + 1) gaps
            if (remainingLength > 0f) {
                arcGap + (remainingLength / (arcsCount + 1))
            } else {
                // otherwise
                arcGap
            }
        }

        // Bottom of the last drawn arc, starting below the top big arc
        var lastArcEndY = bigArcRadiusPts / 2f
        run {
            repeat(
                // Draw as many small arcs as were counted above
                times = arcsCount
            ) {
                path
                    .apply {
                        // Mirror of the left shape: a +180 sweep turns clockwise through the
                        // rightmost point, so the notch bites into the left edge.
                        arcTo(
                            rect = Rect(
                                left = 0f - smallArcRadiusPts / 2f,
                                top = lastArcEndY + arcsGapCalculated,
                                right = 0f + smallArcRadiusPts / 2f,
                                bottom = lastArcEndY + arcsGapCalculated + smallArcRadiusPts
                            ),
                            startAngleDegrees = -90f,
                            sweepAngleDegrees = 180f,
                            forceMoveTo = false
                        )
                    }
                lastArcEndY = lastArcEndY + arcsGapCalculated + smallArcRadiusPts
            }
        }


        path
            // big arc bottom
            .apply {
                // Ends at (8dp, centre height) of the bottom notch; the next implicit line runs
                // right along the bottom edge.
                arcTo(
                    rect = Rect(
                        left = 0f - bigArcRadiusPts / 2f,
                        top = lastArcEndY + arcsGapCalculated,
                        right = 0f + bigArcRadiusPts / 2f,
                        bottom = lastArcEndY + arcsGapCalculated + bigArcRadiusPts
                    ),
                    startAngleDegrees = -90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
            }

            // bottom right rounded corner
            .apply {
                // The quarter runs counterclockwise from (width - 8dp, height) to (width, height -
                // 8dp).
                arcTo(
                    rect = Rect(
                        left = size.width - outerCornerRadiusPts,
                        top = size.height - outerCornerRadiusPts,
                        right = size.width,
                        bottom = size.height
                    ),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = -90f,
                    forceMoveTo = false
                )
            }
            // top right rounded corner
            .apply {
                // The quarter runs from (width, 8dp) up to (width - 8dp, 0); close() draws the top
                // edge back to the start.
                arcTo(
                    rect = Rect(
                        left = size.width - outerCornerRadiusPts,
                        top = 0f,
                        right = size.width,
                        bottom = 0f + outerCornerRadiusPts
                    ),
                    startAngleDegrees = 0f,
                    sweepAngleDegrees = -90f,
                    forceMoveTo = false
                )
            }


            // Close line to origin
            .also { it.close() }

        // Putting path as generic outline
        return Outline.Generic(
            path = path
        ).also { outline = it } // Caching created outline
    }
}

/**
 * Previews both shapes at 100dp tall. The second is inset by an extra 20dp on every side, so the
 * two widths differ.
 */
@Preview
@Composable
private fun LotteryEntryShapesPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Surface(
            modifier = Modifier
                .padding(
                    start = 10.dp,
                    top = 10.dp,
                    end = 10.dp,
                    bottom = 0.dp
                )
                .fillMaxWidth()
                .height(100.dp),
            shape = lotteryEntryShapeLeft,
            elevation = 20.dp
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Red),
            )
        }

        Surface(
            modifier = Modifier
                .padding(
                    start = 10.dp,
                    top = 20.dp,
                    end = 10.dp,
                    bottom = 10.dp
                )
                .fillMaxWidth()
                .padding(20.dp)
                .height(100.dp),
            shape = lotteryEntryShapeRight,
            elevation = 20.dp
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Blue),
            )
        }
    }


}
