/*
 * Describes a fixed campaign layout called "app-layout-a": a time-left header, reward and info
 * actions, a media background, and a vertical content list of spacers, a title, a padded subtitle,
 * a login prompt and the campaign visualization. Each make method builds a new list or value on
 * every call, so callers never share content objects between calls.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.plans

import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignVisualizationContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.NeedToLoginContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.SpacerContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.SubtitleContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.TitleContentType
import com.evvorix.neodaysdk.util.NeoDayContentPadding

class NeoDayLayoutAPlan: CampaignTypeAppLayoutPlan {

    companion object {

        /**
         * The companion constant lets code refer to the layout's name without creating a plan, and
         * the name property returns this same string.
         */
        const val systemName = "app-layout-a"
    }

    override val name = systemName

    override fun makeHeader(): CampaignHeaderType {
        return CampaignHeaderType.TIME_LEFT
    }

    override fun makeActions(): List<CampaignActionType> {
        return listOf(CampaignActionType.REWARD, CampaignActionType.INFO)
    }

    override fun makeContent(): List<CampaignContentType> {
        // The spacer heights of 80 and 40 and the subtitle padding values are plain integers, and
        // the content types decide their units.
        return listOf(
            SpacerContentType(80),
            TitleContentType(),
            SubtitleContentType(NeoDayContentPadding(24, 16, 24)),
            SpacerContentType(40),
            NeedToLoginContentType(),
            CampaignVisualizationContentType(),
            SpacerContentType(40)
        )
    }

    override fun makeBackground(): CampaignBackgroundType {
        return CampaignBackgroundType.MEDIA_TYPE
    }
}
