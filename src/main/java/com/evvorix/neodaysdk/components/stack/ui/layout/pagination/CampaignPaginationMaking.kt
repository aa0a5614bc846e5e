/*
 * Declares how a pagination view is built from a type and size, tracking an observable current
 * index and passing clicked indices to onClick.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.pagination

import androidx.compose.runtime.State

import com.evvorix.neodaysdk.components.stack.model.visualization.CampaignVisualizationPaginationType
import com.evvorix.neodaysdk.views.NeoDayView

interface CampaignPaginationMaking {
    fun makeView(
        type: CampaignVisualizationPaginationType,
        size: Int,
        currentIndex: State<Int>,
        onClick: (Int) -> Unit
    ) : NeoDayView
}
