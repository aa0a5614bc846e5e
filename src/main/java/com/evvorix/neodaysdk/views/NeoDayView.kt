package com.evvorix.neodaysdk.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import java.util.UUID

/**
 * A view built ahead of time (by a layout planner, pagination or visualization factory) and drawn
 * later with the site style and modifier of the place that shows it.
 */
class NeoDayView(
    private val content: @Composable (siteStyle: SiteStyle, modifier: Modifier) -> Unit
) {

    /**
     * Unique per instance, so a list of views can key each one in composition.
     */
    val id: String = UUID.randomUUID().toString()

    @Composable
    fun Display(siteStyle: SiteStyle, modifier: Modifier) {
        content(siteStyle, modifier)
    }
}
