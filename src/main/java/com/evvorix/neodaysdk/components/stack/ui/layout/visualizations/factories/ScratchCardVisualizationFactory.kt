/*
 * Builds the views for stack detail items whose visualization template system name is
 * "scratch-card", with one image card per shown instance. makeViews wraps each instance in a
 * NeoDayView that composes View, which picks an available or unavailable image based on whether
 * the instance is claimable. Tapping a claimable card runs onClick, which sets the shared
 * loadingListener busy, fetches gamification results for the instance, reports the tap to the
 * stack detail composer and sends a deep link for the first result to interactableHandler. A card
 * is only made tappable if interactableHandler is non-null when View composes it.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.visualizations.factories

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier
import com.evvorix.neodaysdk.components.gamification.viewmodel.GamificationViewModel
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.model.StackInstance
import com.evvorix.neodaysdk.components.stack.ui.layout.CampaignDetailInteractable
import com.evvorix.neodaysdk.components.stack.ui.layout.RequiresCampaignDetailInteractable
import com.evvorix.neodaysdk.components.stack.ui.layout.visualizations.CampaignVisualizationFactory
import com.evvorix.neodaysdk.components.stdlib2.MediaType
import com.evvorix.neodaysdk.features.campaigns.composer.StackDetailScreenComposer
import com.evvorix.neodaysdk.features.deeplink.campaignGamificationView
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import com.evvorix.neodaysdk.views.NeoDayView
import com.skydoves.landscapist.glide.GlideImage

internal class ScratchCardVisualizationFactory(
    private val gamificationViewModel : GamificationViewModel,
    private val loadingListener : MutableState<SDKDataLoadingListener?>,
    private val stackDetailScreenViewModel: StackDetailScreenComposer,
) : CampaignVisualizationFactory, RequiresCampaignDetailInteractable {

    companion object {
        /**
         * Template system name that canMakeViews compares against.
         */
        const val systemName = "scratch-card"
    }

    /**
     * Assigned by the owner of this factory; while it is null, View draws every card without click
     * handling.
     */
    override var interactableHandler : ((CampaignDetailInteractable) -> Unit)? = null

    override fun canMakeViews(item: StackDetailItem): Boolean {
        return item.campaignVisualizationData()?.template?.systemName == systemName
    }

    override fun makeViews(item: StackDetailItem): List<NeoDayView> {
        // Items with any other template produce an empty list.
        if(!canMakeViews(item)) return listOf()
        val allInstances = item.instances
        // When any card can be claimed, only the claimable cards are shown
        val anyClaimable = allInstances.any { it.isClaimable() }
        // Example: instances [A claimable, B not, C claimable] give cards A and C; if none is
        // claimable, all three are shown with the unavailable image.
        val cards = allInstances
            .filter { !anyClaimable || it.isClaimable() }
            .map { instance ->
            NeoDayView { _, modifier ->
                View(item, instance, modifier)
            }

        }.toMutableList()
        return cards
    }

    /**
     * Fetches the gamification results for the tapped instance and turns the first result into a
     * deep link for interactableHandler.
     */
    private fun onClick(item: StackDetailItem, stackInstance: StackInstance){
        loadingListener.value?.isBusyLoading(true)
        gamificationViewModel.getResultsByInstance(stackInstance.stackInstanceId) {
            // The busy flag is cleared before the result is checked, so it is reset on failure as
            // well as success.
            loadingListener.value?.isBusyLoading(false)
            try {
                // getOrThrow rethrows a failed lookup, which the catch below prints, so a failure
                // ends without reporting or navigating.
                val gamificationView = it.getOrThrow()
                // A missing gamification type is reported as an empty string.
                stackDetailScreenViewModel.onTappedCampaignVisualization(item, gamificationView.gamification?.type ?: "" )
                // Only the first result is used; with no results the tap is still reported but no
                // deep link is sent.
                gamificationView.results.firstOrNull()?.let {
                        interactableHandler?.invoke(
                            CampaignDetailInteractable.DeepLinkHandler(
                                DeepLink(
                                    DeepLinkIdentifier.campaignGamificationView,
                                mapOf(
                                    "campaignInstanceId" to stackInstance.stackInstanceId,
                                    "gamificationResultId" to it.id
                                ))
                            )
                        )

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Composable
    private fun View(item: StackDetailItem, instance: StackInstance, modifier: Modifier) {
        // Nothing is drawn if the item has no visualization data or template.
        val viewData = item.campaignVisualizationData() ?: return
        val template = viewData.template ?: return
        // Only claimable cards with a handler set get a click action.
        val mod =
            if (!instance.isClaimable() || interactableHandler == null) modifier
            else {
                // Passing this source with a null indication means no ripple or press effect is
                // drawn on tap.
                val interactionSource = remember { MutableInteractionSource() }

                modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            onClick(item, instance)

                        }
                    )
            }

        val url =
            if (instance.isClaimable())
                // The template property is chosen by claimability; if it is absent, the url falls
                // back to an empty string below.
                template.getPropertyAs("availableImage", MediaType::class.java)?.data?.source
            else
                template.getPropertyAs("unavailableImage", MediaType::class.java)?.data?.source
        VisualImageView(url ?: "", mod)

    }

    @Composable
    private fun VisualImageView(url: String, mod: Modifier) {
        Column(
            modifier = mod.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // DiskCacheStrategy.ALL keeps both the original and the transformed image on disk, and
            // FillWidth scales the image to the card width.
            GlideImage(
                imageModel = url,
                modifier = Modifier.fillMaxWidth(),
                requestOptions = { RequestOptions().diskCacheStrategy(
                    DiskCacheStrategy.ALL)
                },
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
