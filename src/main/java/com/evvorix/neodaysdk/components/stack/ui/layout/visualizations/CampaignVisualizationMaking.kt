/*
 * Declares how NeoDay views are built for a stack detail item, and how canMakeViews reports
 * whether a given item can be handled.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.visualizations

import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.views.NeoDayView

interface CampaignVisualizationMaking {

    fun makeViews(item: StackDetailItem): List<NeoDayView>

    fun canMakeViews(item: StackDetailItem): Boolean
}
