/*
 * Shows the campaign overview screen and reloads its data when a web view reload event arrives. On
 * start the controller registers itself with the web view reload registry under its id, and on
 * destroy it removes that entry. Each onReloadData call only raises the composer's reload flag.
 * The next composition of MakeView clears the flag and launches a refresh, marking the loading
 * listener busy until the refresh callback fires. Selecting a campaign goes through a debounce,
 * tells the composer about the tap, and passes a campaign detail deep link to the handler.
 */
package com.evvorix.neodaysdk.features.campaigns

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle

import com.evvorix.neodaysdk.classes.NeoDayBaseViewController
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier
import com.evvorix.neodaysdk.components.mgwebview.WebViewReloadDataListener
import com.evvorix.neodaysdk.components.mgwebview.WebViewReloadDataListenerRegistry
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.features.campaigns.composer.StackOverviewScreenComposer
import com.evvorix.neodaysdk.features.campaigns.stacktypemethodview.CampaignTypeFilter
import com.evvorix.neodaysdk.features.deeplink.campaignDetailView
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import com.evvorix.neodaysdk.util.DebounceClickManager

internal class CampaignOverviewViewController(
    private val siteStyle: SiteStyle,
    private val stackOverviewScreenComposer: StackOverviewScreenComposer,
    private val config: CampaignConfig?,
    private val filter : CampaignTypeFilter,
    dataLoadingListener: SDKDataLoadingListener?,
    deepLinkHandler: ((deepLink: DeepLink)-> Unit)? = null
) : NeoDayBaseViewController(deepLinkHandler, dataLoadingListener), WebViewReloadDataListener {
    override var backButtonListener: (() -> Unit)? = null
    override var showBackButton: Boolean = true

    /**
     * Every campaign tap in this view runs through this single debounce instance.
     */
    private val debounceClick = DebounceClickManager.make()

    override fun onReceivedLifecycleEvent(event: Lifecycle.Event) {
        super.onReceivedLifecycleEvent(event)

        when (event) {
            Lifecycle.Event.ON_START -> {
                // The key is the controller id as a string, the same key that ON_DESTROY removes.
                WebViewReloadDataListenerRegistry.getInstance().addObserver(id.toString(), this)
            }
            // Only destroy unregisters, so the controller still receives reload events while it is
            // stopped.
            Lifecycle.Event.ON_DESTROY -> {
                WebViewReloadDataListenerRegistry.getInstance().removeObserver(id.toString())
            }
            else ->{}
        }
    }

    /**
     * The payload is ignored, and any reload event just sets the flag that MakeView reads.
     */
    override fun onReloadData(data: String) {
        stackOverviewScreenComposer.reloadCampaignsOverviewScreen.value = true
    }

    @Composable
    override fun MakeView() {
        // A pending reload request is consumed here and triggers a data refresh.
        if(stackOverviewScreenComposer.reloadCampaignsOverviewScreen.value){
            // The flag is cleared before the refresh starts, so a later composition will not begin
            // a second refresh for the same request.
            stackOverviewScreenComposer.reloadCampaignsOverviewScreen.value= false
            LaunchedEffect(Unit){
                // Busy is set before the refresh and reset in its completion callback whatever
                // result that callback receives.
                dataLoadingListener?.isBusyLoading(true)
                stackOverviewScreenComposer.onDataRefresh { _ ->
                    dataLoadingListener?.isBusyLoading(false)
                }
            }

        }
        CampaignOverviewScreen(
            viewModel = this.stackOverviewScreenComposer,
            siteStyle = this.siteStyle,
            dataLoadingListener = this.dataLoadingListener,
            filter = this.filter,
            onCampaignSelected = {
                item->
                debounceClick.execute{
                    stackOverviewScreenComposer.onTappedStackItem(item)
                    // The deep link carries the stack id as campaignId and the instance id as
                    // campaignInstanceId, which is null when the item has no instance.
                    val deepLink = DeepLink(
                        DeepLinkIdentifier.campaignDetailView,
                        mapOf(
                            "campaignId" to item.stackId, "campaignInstanceId" to item.instance?.stackInstanceId))
                    // With no handler set, a tap only notifies the composer and no navigation
                    // happens.
                    deepLinkHandler?.invoke(deepLink)
                }
            },
            onTapBackButton = {
                backButtonListener?.invoke()
            },
            showBackButton = showBackButton,
           config = this.config,
            title = title.value, modifier = this.modifier ?: Modifier

        )
    }
}
