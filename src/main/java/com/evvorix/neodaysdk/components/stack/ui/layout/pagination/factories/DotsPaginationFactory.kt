/*
 * Draws a row of small round page dots on a rounded, coloured strip for a paged campaign stack.
 * makeView wraps a composable in a NeoDayView, which hands the site style in at render time. The
 * composable reads the dot and background colour settings and the corner radius from the
 * pagination type's properties, then resolves each colour through the site style. The dot whose
 * index equals currentIndex's value gets the active colour and every other dot gets the inactive
 * colour. Reading the State during composition lets the dots redraw when the index changes, and
 * tapping a dot passes its index to onClick.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.pagination.factories

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.getColor
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.stack.model.visualization.CampaignVisualizationPaginationType
import com.evvorix.neodaysdk.components.stack.ui.layout.pagination.CampaignPaginationFactory
import com.evvorix.neodaysdk.views.NeoDayView

class DotsPaginationFactory : CampaignPaginationFactory {
    companion object {
        const val systemName = "dots"
    }

    override fun makeView(
        type: CampaignVisualizationPaginationType,
        size: Int,
        currentIndex: State<Int>,
        onClick: (Int) -> Unit
    ): NeoDayView {
        // The second lambda argument is ignored, so the view depends only on the site style and
        // the captured parameters.
        return NeoDayView { siteStyle, _ ->
            View(type, size, currentIndex, siteStyle, onClick)
        }
    }

    @Composable
    private fun View(
        type: CampaignVisualizationPaginationType,
        size: Int,
        currentIndex: State<Int>,
        style: SiteStyle,
        onClick: (Int) -> Unit
    ) {
        val context = LocalContext.current

        // Each colour mode is rebuilt with the separately configured custom colour
        val activeDotCustomColor = type.getProperty("activeDotColorCustomColor")?.asString
        // When the mode property is absent, the mode stays null and getColor is left with only the
        // custom colour string.
        val activeColorMode: ColorStyleMode? = type.getPropertyAs("activeDotColorMode", ColorStyleMode::class.java)?.let {
            ColorStyleMode(it.mode, it.tint, activeDotCustomColor)
        }

        val inactiveDotCustomColor = type.getProperty("inactiveDotColorCustomColor")?.asString
        val inactiveColorMode: ColorStyleMode? = type.getPropertyAs("inactiveDotColorMode", ColorStyleMode::class.java)?.let {
            ColorStyleMode(it.mode, it.tint, inactiveDotCustomColor)
        }

        val backgroundCustomColor = type.getProperty("backgroundColorCustomColor")?.asString
        val backgroundColorMode: ColorStyleMode? = type.getPropertyAs("backgroundColorMode", ColorStyleMode::class.java)?.let {
            ColorStyleMode(it.mode, it.tint, backgroundCustomColor)
        }

        // A missing radius gives square corners.
        val radius = type.getProperty("backgroundBorderRadius")?.asInt ?: 0
        val activeDotColor = Color(style.getColor(activeColorMode, activeDotCustomColor, context))
        val inactiveDotColor = Color(style.getColor(inactiveColorMode, inactiveDotCustomColor, context))
        val backgroundColor = Color(style.getColor(backgroundColorMode, backgroundCustomColor, context))

        // The height is fixed at 24dp, which fits an 8dp dot plus 4dp of vertical padding on each
        // side, with room to spare for centring.
        Surface(
            modifier = Modifier.height(24.dp),
            shape = RoundedCornerShape(radius.dp),
            color = backgroundColor
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A size of zero or less gives an empty range, so only the background strip is
                // drawn. For three dots the strip is 3×8 + 2×4 spacing + 2×10 padding = 52dp wide.
                for (index in 0 until size) {
                    // clip comes before background, so the colour fills a circle rather than a
                    // square.
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .clip(CircleShape)
                            .background(if (index == currentIndex.value) activeDotColor else inactiveDotColor)
                            .clickable { onClick(index) }
                    )
                }
            }
        }
    }
}
