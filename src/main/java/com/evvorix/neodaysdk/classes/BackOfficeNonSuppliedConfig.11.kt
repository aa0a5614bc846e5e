package com.evvorix.neodaysdk.classes

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode

/**
 * Every property is a constructor parameter with no default, so each caller has to pass all of
 * them. Because the class is a data class with var properties, equals, hashCode and copy are built
 * from all fields. Changing a field after an instance is placed in a hashed set or used as a map
 * key changes its hash. lotteryEntryEndGradientColor is the only plain Color rather than a
 * ColorStyleMode. lotteryEntryDateTimeFormat is stored as given, with no check that it parses as a
 * pattern.
 */
data class BackOfficeNonSuppliedConfig(
    var stackCurrencyPurchaseFieldBackgroundColor: ColorStyleMode,
    var stackCurrencyPurchaseContentTextColor: ColorStyleMode,
    var stackCurrencyPurchaseContentTextFont: TypographyStyleMode,
    var stackCurrencyPurchaseValueTextFont: TypographyStyleMode,
    var stackCurrencyPurchaseCloseButtonBackgroundColor: ColorStyleMode,
    var stackCurrencyPurchaseContainedButtonBackgroundColor: ColorStyleMode,
    var noActiveCampaignsHeaderImageSize: DpSize,
    var noActiveCampaignsBackgroundColor: ColorStyleMode,
    var noActiveCampaignsTitleColor: ColorStyleMode,
    var noActiveCampaignsDescriptionColor: ColorStyleMode,
    var noActiveCampaignsTitleFont: TypographyStyleMode,
    var noActiveCampaignsDescriptionFont: TypographyStyleMode,
    var noActiveCampaignsTitleTextAlign: TextAlign,
    var noActiveCampaignsDescriptionTextAlign: TextAlign,
    var noActiveCampaignsElevation: Dp,
    var termsTitleColor: ColorStyleMode,
    var termsTitleFont: TypographyStyleMode,
    var termsContentTextColor:ColorStyleMode,
    var termsContentTextFont:TypographyStyleMode,
    var stackUppcDialogTitleColor: ColorStyleMode,
    var stackUppcDialogTitleFont: TypographyStyleMode,
    var stackUppcDialogContainedButtonBackgroundColor:ColorStyleMode,
    var stackUppcDialogContainedButtonDisabledBackgroundColor:ColorStyleMode,
    var stackUppcDialogContainedButtonTextColor:ColorStyleMode,
    var stackUppcDialogContainedButtonDisabledTextColor:ColorStyleMode,
    var stackUppcDialogContainedButtonTextFont:TypographyStyleMode,
    var lotteryEntryEmptyTitleColor: ColorStyleMode,
    var lotteryEntryEmptyTitleFont: TypographyStyleMode,
    var lotteryEntryEmptyDescriptionColor: ColorStyleMode,
    var lotteryEntryEmptyDescriptionFont: TypographyStyleMode,
    var lotteryEntryItemHeight: Dp,
    var lotteryEntryItemEndTailWidth: Dp,
    var lotteryEntryEndGradientColor: Color,
    var lotteryEntryHeaderColor: ColorStyleMode,
    var lotteryEntryHeaderFont: TypographyStyleMode,
    var lotteryEntryReceivedColor: ColorStyleMode,
    var lotteryEntryReceivedFont: TypographyStyleMode,
    var lotteryEntryDateTimeFormat: String,
    var lotteryEntryFooterColor: ColorStyleMode,
    var lotteryEntryNumberColor: ColorStyleMode,
    var lotteryEntryNumberFont: TypographyStyleMode,
    var uprStepPageTitleColor: ColorStyleMode,
    var uprStepPageTitleFont: TypographyStyleMode,
    var uprStepPageDescriptionColor: ColorStyleMode,
    var uprStepPageDescriptionFont: TypographyStyleMode,
)
