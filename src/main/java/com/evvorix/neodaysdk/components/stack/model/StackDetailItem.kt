/*
 * Wraps a stack template together with its instances as a parcelable item for layout and campaign
 * visualization. The template supplies the id, type, layout and visualization. The first instance,
 * if there is one, decides claim and UPR behaviour. ungroupedCampaign splits an item into one item
 * per instance, and the companion builds items from a template alone or from a stack summary.
 */
package com.evvorix.neodaysdk.components.stack.model

import android.os.Parcelable

import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.stack.model.visualization.CampaignVisualization
import com.evvorix.neodaysdk.components.stack.model.visualization.CampaignVisualizing
import com.evvorix.neodaysdk.util.AppLayoutable

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class StackDetailItem(
   val instances:  List<@JvmSuppressWildcards StackInstance>,
   val template:   StackTemplate
) : Parcelable, AppLayoutable, CampaignTypeReferenceable, CampaignVisualizing
{
    // Null when instances is empty; it is not parcelled, so it is recomputed from the restored
    // instances each time the item is constructed.
    @IgnoredOnParcel
    val instance: StackInstance? = instances.firstOrNull()

    @IgnoredOnParcel
    override val type: StackType? = template.stackType

    val stackId: String
        get() = template.stackId

    fun getUprId(): String? {
        return template.uprId
    }

    // True only for a template-only item that has a uprId; for example, build(template) where
    // uprId is set gives true, but any instance makes it false.
    fun isUPREnabled(): Boolean {
        return instance == null && template.uprId != null
    }

    override val appLayout: String?
        get() = template.visualisation?.appLayout?.systemName

    override fun campaignVisualizationData(): CampaignVisualization? {

        return template.visualisation
    }

    // Scratch cards never show the button; other types follow the first instance's claimable
    // state, and an item with no instance gives false.
    fun canShowClaimButton() = if (type == StackType.GAMIFICATION_SCRATCH_CARD)
        false
    else instance?.isClaimable()
        ?: false

    // Challenges only count as grouped when they also carry a visualization template.
    fun isGroupedCampaign(): Boolean {
        var isGroup = BackOfficeNonSuppliedConfig.supportedGroupedCampaignTypes.contains(type)
        if (type == StackType.CHALLENGE) {
            if (isGroup) {
                isGroup = campaignVisualizationData()?.template != null
            }
        }
        return isGroup
    }

    // An item with three instances becomes three items, each holding one instance and sharing the
    // same template; an empty list returns a list holding just this item.
    fun ungroupedCampaign(): List<StackDetailItem> {
        return instances.takeIf {

                    it.isNotEmpty()
                }
                ?.map {

                    StackDetailItem(
                            instances = listOf(it),
                            template = template
                    )
                }
                ?: listOf(this)
    }

    companion object {

        /**
         * With no instances, instance is null, so canShowClaimButton is false and isUPREnabled
         * depends only on the template's uprId.
         */
        fun build(stackTemplate: StackTemplate) : StackDetailItem {

            return StackDetailItem(
                instances = listOf(),
                template = stackTemplate
            )
        }

        fun build(stackSummary: StackSummary) : StackDetailItem {

            return StackDetailItem(
                instances = stackSummary.stackInstances,
                template = stackSummary.stackTemplate
            )
        }
    }
}
