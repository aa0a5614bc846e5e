package com.evvorix.neodaysdk.classes

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode
import com.evvorix.neodaysdk.components.stack.model.StackType

/**
 * Private, so instances come only from initialize. siteStyle is a plain parameter, not a property,
 * so only preferredDateFormat is kept on the instance.
 */
internal class BackOfficeNonSuppliedConfig private constructor(siteStyle: SiteStyle, val preferredDateFormat: String) {
    companion object {
        /**
         * Built once when the companion is first used, unlike supportedGroupedCampaignTypes below,
         * which returns a fresh list on every read.
         */
        val supportedCampaignTypes = listOf(
            StackType.CHALLENGE,
            StackType.GAMIFICATION,
            StackType.LOTTERY,
            StackType.WINACTION,
            StackType.RAFFLE,
            StackType.GAMIFICATION_SCRATCH_CARD
        )

        // Built anew on every access.
        val supportedGroupedCampaignTypes: List<StackType>
            get() = listOf(
                StackType.GAMIFICATION_SCRATCH_CARD,
                StackType.GAMIFICATION,
                StackType.CHALLENGE
            )

        /**
         * Reading this before initialize throws UninitializedPropertyAccessException; check
         * isInitialized first where the order is not certain.
         */
        lateinit var instance: BackOfficeNonSuppliedConfig

        val isInitialized get() = ::instance.isInitialized

        /**
         * A second call replaces the instance. Code still holding the earlier one keeps its
         * values, and changes made to those vars are lost from the new instance.
         */
        fun initialize(siteStyle: SiteStyle, preferredDateFormat: String) {
            this.instance = BackOfficeNonSuppliedConfig(siteStyle, preferredDateFormat)
        }
    }

    /**
     * All property initializers run once, in declaration order, during construction. They are not
     * re-evaluated afterwards, so a changed value must be assigned here directly or the config
     * must be built again.
     */
    var customerCardBarCodeColor: ColorStyleMode = css.colors.customerCardBarCodeColor
    var customerCardBarCodeBackgroundColor: ColorStyleMode = css.colors.customerCardBarCodeBackgroundColor
    var customerCardTextCodeBackgroundColor: ColorStyleMode = css.colors.customerCardTextCodeBackgroundColor

    var customerCardAvatarSize: Dp = css.dimen.customerCardAvatarSize

    var customerCardQRCodeSize: Dp = css.dimen.customerCardQRCodeSize
    var customerCardHeight: Dp = css.dimen.customerCardHeight
    var customerCardBarcodeHeight: Dp = css.dimen.customerCardBarcodeHeight
    var customerCardTierLogoHeight: Dp = css.dimen.customerCardTierLogoHeight
    var customerCardTextLineHeight: TextUnit = css.dimen.customerCardTextLineHeight
    var customerCardTierNameTextLineHeight: TextUnit = css.dimen.customerCardTierNameTextLineHeight

    var connectLoyaltyCardBackgroundColor: ColorStyleMode = css.colors.connectCardBackgroundColor
    var connectLoyaltyCardTitleColor: ColorStyleMode = css.colors.connectCardTitleTxtColor
    var connectLoyaltyCardTitleFont = css.typography.connectCardTitleTxtStyle
    var connectLoyaltyCardInstructionColor: ColorStyleMode = css.colors.connectCardInstructionTxtColor
    var connectLoyaltyCardInstructionFont = css.typography.connectCardInstructionTxtStyle

    var stampProgressTextFont = css.typography.stampProgressTextStyle
    var stampProgressSuffixTextFont = css.typography.stampProgressSuffixTextStyle

    var detailScreenTitleTileFont = css.typography.detailsTitleTxtStyle
    var detailScreenTitleTileColor = css.colors.detailsTitleTxtColor
    var detailScreenInstructionTileFont = css.typography.instructionTxtStyle
    var detailScreenInstructionTileColor = css.colors.instructionTxtColor

    var campaignInfoScreenBackgroundColor: ColorStyleMode = css.colors.campaignInfoBackgroundColor
    var campaignInfoScreenHeaderBackgroundColor: ColorStyleMode = css.colors.campaignInfoHeaderBackgroundColor
    var campaignInfoScreenTitleFont = css.typography.textLargeStrong
    var campaignInfoScreenTitleColor = css.colors.textPrimaryStrong
    var campaignInfoScreenSubtitleFont = css.typography.textRegular
    var campaignInfoScreenSubtitleColor = css.colors.textPrimary
    var campaignInfoScreenDeleteButtonBackgroundColor: ColorStyleMode = css.colors.campaignInfoDeleteButtonBackgroundColor

    /**
     * Fixed default rather than taken from the style like its neighbours, so it stays false until
     * assigned.
     */
    var campaignInfoShowBottomBorder = false

    var campaignInfoPeriodTileTextColor = css.colors.textSecondary
    var campaignInfoPeriodTileTextFont = css.typography.textRegularStrong

    var noDataViewHeaderImageSize: DpSize = css.dimen.noDataViewHeaderImageSize
    var noDataViewBackgroundColor: ColorStyleMode = css.colors.noDataViewBackgroundColor
    var noDataViewTitleColor: ColorStyleMode = css.colors.noDataViewTitleColor
    var noDataViewDescriptionColor: ColorStyleMode = css.colors.noDataViewDescriptionColor
    var noDataViewTitleFont: TypographyStyleMode = css.typography.noDataViewTitleTextStyle
    var noDataViewDescriptionFont: TypographyStyleMode = css.typography.noDataViewDescriptionTextStyle
    var noDataViewTitleTextAlign: TextAlign = css.utils.noDataViewTitleTextAlign
    var noDataViewDescriptionTextAlign: TextAlign = css.utils.noDataViewDescriptionTextAlign
    var bottomSheetBackgroundColor = css.colors.bottomSheetBackgroundColor

    var campaignCounterNumberFont = css.typography.counterViewNumberTextStyle
    var campaignCounterTextFont = css.typography.counterViewTextStyle
    var campaignCounterButtonTextFont = css.typography.counterViewButtonTextStyle

}
