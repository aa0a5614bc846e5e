/*
 * Renders a campaign whose template system name is "wheel-of-fortune" as one full-width background
 * image loaded through Glide. makeViews calls canMakeViews first, so an item that doesn't match
 * gets an empty list; a matching item gets one NeoDayView that wraps the View composable.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.visualizations.factories

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.visualizations.CampaignVisualizationFactory
import com.evvorix.neodaysdk.components.stdlib2.MediaType
import com.evvorix.neodaysdk.views.NeoDayView
import com.skydoves.landscapist.glide.GlideImage

class WheelOfFortuneVisualizationFactory : CampaignVisualizationFactory {
    override fun canMakeViews(item: StackDetailItem): Boolean {
        // If the visualization data or its template is null, the comparison is false and the item
        // is rejected.
        return item.campaignVisualizationData()?.template?.systemName == systemName
    }

    override fun makeViews(item: StackDetailItem): List<NeoDayView> {
        if (!canMakeViews(item)) return listOf()
        return listOf(NeoDayView({ _, modifier -> View(item, modifier) }))
    }

    @Composable
    private fun View(item: StackDetailItem, modifier: Modifier) {
        // If the backgroundImage lookup yields null, the composable returns before drawing
        // anything, not even the Box.
        val backgroundImage =
            item.campaignVisualizationData()?.template?.getPropertyAs("backgroundImage", MediaType::class.java) ?: return
        Box(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, and
            // FillWidth scaling pins the image's top edge to the Box's width.
            GlideImage(
                imageModel = backgroundImage.data.source,
                modifier = Modifier
                    .fillMaxWidth(),
                requestOptions = { RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL) },
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.FillWidth)
        }
    }

    companion object {
        /**
         * Compared with the template's system name in canMakeViews.
         */
        const val systemName = "wheel-of-fortune"
    }
}
